package com.galrotec.egyptnewsus;

import android.content.Context;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class CommonMethods {

	private Context context;

	public CommonMethods(Context cont) {
		context = cont;
	}

	// Checks if external storage is available for read and write
	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	// Checks if external storage is available to at least read
	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("rawtypes")
	public Boolean checkArrayListIsNulls(ArrayList myArrayList) {
		// it was an array list but does the reference still exist? if yes..is
		// it an empty arraylist?
		if (myArrayList != null && !myArrayList.isEmpty()) {
			// it is a valid ArrayList and has some values
			return true;
		} else {
			return false;
		}
	}

	// get Width in screen pixels
	public int getScreenWidth() {

		WindowManager wm = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int columnWidth = 0;

		try {
			// getWidth is a deprecated Display call; if it is missing the width stays 0, and
			// callers treat 0 as unknown.
			columnWidth = display.getWidth();
		} catch (NoSuchMethodError e) {
		}
		return columnWidth;

	}

	// thambnilsize for images of posts view in list activity
	public int thambnilsize() {

		int screensize = getScreenWidth();
		int size;

		// Pixel width picks the thumbnail edge, for example 720 px gives 120 and 1080 px gives
		// 150. A width of 0 falls to 70.
		if (screensize > 900) {
			size = 150;
		} else if (screensize > 600 && screensize <= 900) {
			size = 120;
		} else if (screensize > 400 && screensize <= 600) {
			size = 100;
		} else {
			size = 70;
		}

		return size;

	}

	public boolean isOnTheInternet() {

		boolean exist;

		try {
			URL url = new URL("http://news-site.example");
			URLConnection urlConnection = url.openConnection();
			// The 300 ms timeout is for connecting only. Any failure, including a timeout or a
			// malformed URL, counts as offline.
			urlConnection.setConnectTimeout(300);
			urlConnection.connect();
			((HttpURLConnection) urlConnection).disconnect();
			exist = true;
		} catch (Exception e) {
			exist = false;
		}

		return exist;

	}

}
