package com.galrotec.egyptnewsus;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL of the news API and returns its body as text.
 */
public class ServiceHandler {

	/**
	 * Makes the request and returns the response body, or null when the request fails. The app
	 * only asks with method 1, a GET, which is HttpURLConnection's default.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status but 200 returns null, the same result as a network failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e("ServiceHandler", "HTTP " + connection.getResponseCode() + " from " + url);
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// All bytes are collected before decoding as UTF-8, so a multi-byte character split
			// across two reads stays whole.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("ServiceHandler", "Request to " + url + " failed", e);
			return null;
		} finally {
			// Runs on every return path, the null ones included.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
