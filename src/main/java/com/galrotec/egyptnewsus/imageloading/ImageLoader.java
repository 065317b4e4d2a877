package com.galrotec.egyptnewsus.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images off the UI thread and sets them on their views. A view keeps its placeholder until
 * its image arrives, and a failed load leaves it there.
 */
public class ImageLoader {

	// The URL each view asked for last: a recycled list row takes only its newest image.
	private final Map<ImageView, String> wanted = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler uiHandler;

	public ImageLoader(Context context) {
		uiHandler = new Handler(context.getMainLooper());
	}

	/**
	 * The URL is recorded before the download starts, so a later call for the same view replaces
	 * this one. Nothing is cached; every call downloads again.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		wanted.put(imageView, url);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed or undecodable download posts nothing, so the view keeps what it shows.
				if (bitmap == null) {
					return;
				}
				// The view is set and the wanted map is checked on the main thread. A newer
				// DisplayImage for this view makes this result get dropped.
				uiHandler.post(new Runnable() {
					public void run() {
						if (url.equals(wanted.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("ImageLoader", "Could not load " + url, e);
			return null;
		}
	}
}
