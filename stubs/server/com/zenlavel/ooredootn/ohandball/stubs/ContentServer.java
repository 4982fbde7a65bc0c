// Stand-in for the app's content servers (every *.example host in the code): a small HTTP server, reached as the JVM's HTTP proxy, that answers GET by URL path from a data folder and logs every request line.
package com.zenlavel.ooredootn.ohandball.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers GET (also HEAD and POST) by the path of the request target, whatever the host: the
 * absolute form "GET http://host/a/b?q HTTP/1.1" (as a proxy sees it) and the origin form
 * "GET /a/b?q" both look up dataDir/a/b. The query string is ignored. A file found is sent with
 * 200 and a Content-Type from its extension; anything else gets 404 (405 for other methods).
 * Every request line ("METHOD target") is appended to the log file, by default
 * dataDir/requests.log; give another file to the two-argument constructor to keep the data
 * folder clean.
 */
public class ContentServer {

	private final File dataDir;
	private final File logFile;
	private final Object logLock = new Object();
	private ServerSocket serverSocket;
	private Thread acceptThread;

	public ContentServer(File dataDir) {
		this(dataDir, new File(dataDir, "requests.log"));
	}

	public ContentServer(File dataDir, File logFile) {
		this.dataDir = dataDir.getAbsoluteFile();
		this.logFile = logFile.getAbsoluteFile();
	}

	/** Listens on 127.0.0.1:port; port 0 takes any free port (see getPort). */
	public synchronized void start(int port) throws IOException {
		if (serverSocket != null) {
			throw new IllegalStateException("already started");
		}
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		final ServerSocket socket = serverSocket;
		acceptThread = new Thread(new Runnable() {
			@Override
			public void run() {
				acceptLoop(socket);
			}
		}, "ContentServer-" + socket.getLocalPort());
		acceptThread.setDaemon(true);
		acceptThread.start();
	}

	/** The port listened on, or -1 when not running. */
	public synchronized int getPort() {
		return serverSocket == null ? -1 : serverSocket.getLocalPort();
	}

	public synchronized void stop() {
		if (serverSocket == null) {
			return;
		}
		try {
			serverSocket.close();
		} catch (IOException e) {
			// closing anyway
		}
		try {
			acceptThread.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		serverSocket = null;
		acceptThread = null;
	}

	/** Where request lines are appended (default dataDir/requests.log). */
	public File getLogFile() {
		return logFile;
	}

	/** The request lines logged so far, oldest first (empty when there is no log yet). */
	public List<String> requests() {
		synchronized (logLock) {
			if (!logFile.isFile()) {
				return new ArrayList<String>();
			}
			try {
				return new ArrayList<String>(Files.readAllLines(logFile.toPath(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private void acceptLoop(ServerSocket socket) {
		while (!socket.isClosed()) {
			final Socket client;
			try {
				client = socket.accept();
			} catch (IOException e) {
				return; // closed by stop()
			}
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					handle(client);
				}
			}, "ContentServer-client");
			worker.setDaemon(true);
			worker.start();
		}
	}

	private void handle(Socket client) {
		try {
			client.setSoTimeout(30000);
			InputStream in = client.getInputStream();
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.isEmpty()) {
				return;
			}
			// Headers are skipped; a body (POST) is read and dropped.
			long bodyLength = 0;
			String header;
			while ((header = readLine(in)) != null && !header.isEmpty()) {
				if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
					try {
						bodyLength = Long.parseLong(header.substring(15).trim());
					} catch (NumberFormatException e) {
						bodyLength = 0;
					}
				}
			}
			byte[] drop = new byte[4096];
			for (long left = Math.min(bodyLength, 1 << 20); left > 0; ) {
				int n = in.read(drop, 0, (int) Math.min(drop.length, left));
				if (n < 0) {
					break;
				}
				left -= n;
			}
			String[] parts = requestLine.split(" ");
			String method = parts[0];
			String target = parts.length > 1 ? parts[1] : "";
			log(method + " " + target);

			OutputStream out = client.getOutputStream();
			// POST is answered like GET: on Android, setDoOutput(true) turns a GET into a POST
			// (SonnerieActivity does that for the ringtone).
			if (!method.equals("GET") && !method.equals("HEAD") && !method.equals("POST")) {
				respond(out, 405, "Method Not Allowed", "text/plain", new byte[0], true);
				return;
			}
			File file = fileFor(target);
			if (file == null) {
				respond(out, 404, "Not Found", "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8),
						!method.equals("HEAD"));
			} else {
				respond(out, 200, "OK", contentType(file.getName()), Files.readAllBytes(file.toPath()),
						!method.equals("HEAD"));
			}
		} catch (SocketException e) {
			// client went away
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}

	/** The data file a request target names, or null when there is none (or it leaves dataDir). */
	File fileFor(String target) {
		String path = target;
		int schemeEnd = path.indexOf("://");
		if (schemeEnd >= 0) {
			int pathStart = path.indexOf('/', schemeEnd + 3);
			path = pathStart < 0 ? "/" : path.substring(pathStart);
		}
		int cut = path.indexOf('?');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		cut = path.indexOf('#');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		try {
			path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return null;
		}
		if (!path.startsWith("/")) {
			return null;
		}
		try {
			File file = new File(dataDir, path.substring(1)).getCanonicalFile();
			String root = dataDir.getCanonicalPath() + File.separator;
			if (!file.getPath().startsWith(root) || !file.isFile() || file.equals(logFile.getCanonicalFile())) {
				return null;
			}
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	static String contentType(String name) {
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
		switch (ext) {
		case "json":
			return "application/json; charset=utf-8";
		case "html":
		case "htm":
			return "text/html; charset=utf-8";
		case "png":
			return "image/png";
		case "jpg":
		case "jpeg":
			return "image/jpeg";
		case "gif":
			return "image/gif";
		case "mp3":
			return "audio/mpeg";
		default:
			return "text/plain; charset=utf-8";
		}
	}

	private void log(String line) throws IOException {
		synchronized (logLock) {
			File parent = logFile.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			Files.write(logFile.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}

	private static void respond(OutputStream out, int code, String reason, String type, byte[] body,
			boolean withBody) throws IOException {
		String head = "HTTP/1.1 " + code + " " + reason + "\r\n"
				+ "Content-Type: " + type + "\r\n"
				+ "Content-Length: " + body.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		if (withBody) {
			out.write(body);
		}
		out.flush();
	}

	/** One CRLF- or LF-terminated line, or null at end of stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			if (b == '\n') {
				break;
			}
			if (b != '\r') {
				line.write(b);
			}
		}
		if (b == -1 && line.size() == 0) {
			return null;
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Runs the server by hand: ContentServer dataDir port [logFile]. */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: ContentServer dataDir port [logFile]");
			System.exit(2);
		}
		File dir = new File(args[0]);
		ContentServer server = args.length > 2 ? new ContentServer(dir, new File(args[2])) : new ContentServer(dir);
		server.start(Integer.parseInt(args[1]));
		System.out.println("ContentServer serving " + dir.getAbsolutePath() + " on 127.0.0.1:" + server.getPort()
				+ ", log " + server.getLogFile());
		Thread.currentThread().join();
	}
}
