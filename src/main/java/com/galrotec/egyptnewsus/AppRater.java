package com.galrotec.egyptnewsus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app in the store.
 */
public class AppRater {

	/**
	 * Shows the rating dialog. Its rate button opens this app's store page, or the store's web
	 * page when no store app is installed; the other button closes it. The editor is not used.
	 */
	public static void showRateDialog(final Context context, SharedPreferences.Editor editor) {
		// The app name fills a placeholder in both the title and the message strings.
		String appName = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.rate_title, appName))
				.setMessage(context.getString(R.string.rate_message, appName))
				.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String id = context.getPackageName();
						try {
							// The market: URI needs a store app. Without one this throws
							// ActivityNotFoundException, and the web page is opened instead.
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + id)));
						} catch (ActivityNotFoundException e) {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
						}
					}
				})
				.setNegativeButton(R.string.rate_no, null)
				.show();
	}
}
