// Stand-in for the app's content servers (every *.example host in the code): a small HTTP server, reached as the JVM's HTTP proxy, that answers GET by URL path from a data folder and logs every request line.
package com.zenlavel.ooredootn.ohandball.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers each request (GET, and the ringtone's POST) with the file under dataDir that the
 * request's URL path names, whatever the host, or 404. Each request line ("METHOD target") is
 * appended to the log file, by default dataDir/requests.log.
 */
public class ContentServer {

	private final File dataDir;
	private final File logFile;
	private HttpServer server;

	public ContentServer(File dataDir) {
		this(dataDir, new File(dataDir, "requests.log"));
	}

	public ContentServer(File dataDir, File logFile) {
		this.dataDir = dataDir;
		this.logFile = logFile;
	}

	/** Listens on 127.0.0.1:port; port 0 takes any free port (see getPort). */
	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The request lines logged so far, oldest first. */
	public synchronized List<String> requests() throws IOException {
		return logFile.isFile() ? Files.readAllLines(logFile.toPath()) : new ArrayList<String>();
	}

	private void handle(HttpExchange exchange) throws IOException {
		synchronized (this) {
			Files.write(logFile.toPath(), (exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n")
					.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		File file = new File(dataDir, exchange.getRequestURI().getPath());
		if (file.isFile()) {
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file.toPath(), out);
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	/** Runs the server by hand: ContentServer dataDir port [logFile]. */
	public static void main(String[] args) throws Exception {
		File dir = new File(args[0]);
		ContentServer server = args.length > 2 ? new ContentServer(dir, new File(args[2])) : new ContentServer(dir);
		server.start(Integer.parseInt(args[1]));
		System.out.println("ContentServer serving " + dir.getAbsolutePath() + " on 127.0.0.1:" + server.getPort());
	}
}
