/*
 * A full-screen popup that shows one image named in the local pubs.json, with a close button. The
 * constructor reads the URL, inflates the layout, sizes the image to 320 by 460 dp, initialises
 * the shared image loader and queues the image load. startMe stores the anchor view and runs
 * ShowMeTask, whose onPreExecute calls show. show then posts a showAtLocation call, delayed 100 ms
 * and centred in the anchor's window.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class MyPub extends PopupWindow{
	

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	protected DisplayImageOptions options;
	private String url;
	Context m_context;
	private ImageButton close;
	private ImageView img;
	/**
	 * Set by startMe and read later inside show's delayed runnable.
	 */
	private View anchor;

	public MyPub(Context context) {
		super(context);
		m_context = context;

		LocallyFiles mFiles = new LocallyFiles(m_context);
		try {
			JSONObject pubsJsonObject = new JSONObject(mFiles.getFileContentText("pubs.json"));
			JSONArray imagesArray = pubsJsonObject.optJSONArray("images");
			// Only the first entry of "images" is used; without the array no image is shown.
			if (imagesArray != null) {
				url = imagesArray.optString(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		setContentView(LayoutInflater.from(context).inflate(R.layout.pub_activity, null)); // load the popup layout
		close = (ImageButton)getContentView().findViewById(R.id.close);
		img = (ImageView)getContentView().findViewById(R.id.pub_img);
		setBackgroundDrawable(m_context.getResources().getDrawable(R.drawable.transparent));
		
		// Converts the fixed image size from dp to pixels. At 480 dpi (scale 3) this gives 960 by
		// 1380 px.
		int width = (int)convertDpToPixel(320, m_context);
		int height = (int)convertDpToPixel(460, m_context);
		// Edits the image view's own params object in place. The popup window itself is then set
		// to match its parent in both dimensions.
		ViewGroup.LayoutParams params = img.getLayoutParams();
		params.width=width;
	    params.height=height;
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.transparent)
		.showImageForEmptyUri(R.drawable.transparent)
		.showImageOnFail(R.drawable.transparent)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		
		// Must run before the displayImage call below, because the loader rejects display requests
		// until it is initialised.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPub.this.dismiss();
			}
		});
		
		// A null url falls back to the empty-URI image, which here is the transparent drawable.
		imageLoader.displayImage(url, img, options, animateFirstListener);
	}
	
	public static float convertDpToPixel(float dp,Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // densityDpi / DENSITY_DEFAULT (160) is the scale factor, e.g. 240 dpi gives 1.5, so 320 dp
	    // becomes 480 px.
	    float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	    return px;
	}

	/**
	 * The inverse of convertDpToPixel: at 240 dpi, 480 px gives 480 / 1.5 = 320 dp.
	 */
	public static float convertPixelsToDp(float px, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	    return dp;
	}
	public void startMe(View anchor){
		this.anchor = anchor;
		// onPreExecute runs on the thread that calls execute, and show creates a Handler on that
		// thread's looper. So startMe should be called from the UI thread.
		new ShowMeTask().execute();
	}
	private void show(){
		// The 100 ms delay lets the anchor's window attach before showing; if the anchor's
		// activity is gone by then, the popup is not shown.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					// The NullPointerException branch also covers a null anchor passed to startMe.
					showAtLocation(anchor, Gravity.CENTER, 0, 0); // show the popup centered
				} catch (WindowManager.BadTokenException e) {

				} catch (NullPointerException e) {

				}
			}
		}, 100);
	}
	class ShowMeTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected void onPreExecute() {
			// show is called before the background step, so the 100 ms timer starts at once and
			// not after the sleep.
			show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The background thread only waits 3000 ms. onPostExecute does nothing further
				// with the popup.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return null;
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		
	}
	
}
