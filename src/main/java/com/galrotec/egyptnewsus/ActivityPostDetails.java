package com.galrotec.egyptnewsus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galrotec.egyptnewsus.imageloading.ImageLoader;

public class ActivityPostDetails extends Activity {

	// Create private Adview member within the scope of the activity
	private AdView adView;
	// Ad unit id
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	// Progress Dialog
	private ProgressDialog pDialog;

	String PostID, Title, Article, ImageUrL, guid;
	DatabaseHandler db;
	public ImageLoader imageLoader;

	TextView textViewArticle, textTitle;
	ImageView imageViewImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postdetails);

		// Create the Adview and set it to our adView member
		// Then load it and add it to the top of the layout
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout ll = (LinearLayout) findViewById(R.id.LinearLayoutPost);
		// Index 0 places the banner above every other child of the post layout.
		ll.addView(adView, 0);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		imageLoader = new ImageLoader(this);

		db = new DatabaseHandler(getApplicationContext());

		// getExtras() is null when the activity is started without extras, so callers must always
		// pass "PostID".
		PostID = getIntent().getExtras().getString("PostID");

		textViewArticle = (TextView) findViewById(R.id.textViewArticle);

		textTitle = (TextView) findViewById(R.id.textTitle);

		imageViewImage = (ImageView) findViewById(R.id.imageViewImage);

		// Load the post off the UI thread
		new LoadPost().execute();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.postdetails_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		if (itemId == R.id.exitmepost) {
			Intent intent = new Intent(ActivityPostDetails.this, index.class);
			// CLEAR_TOP brings the existing index activity forward and removes this activity from
			// the stack. The extras tell index that the exit came from a post screen and which
			// post it was.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Exit me", true);
			intent.putExtra("ActivityPostDetails", true);
			intent.putExtra("PostID", PostID);
			startActivity(intent);
			finish();

		} else if (itemId == R.id.sharepost) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Title);
			// The shared text is the post's guid URL; it stays null until LoadPost has finished.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, guid);
			startActivity(Intent.createChooser(sharingIntent, Title));

		} else if (itemId == R.id.moreappspost) {
			Uri uri = Uri.parse("market://search?q=pub:Example Publisher");

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			// The market: scheme needs a store app; without one, the web search URL opens instead.
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
			}

		} else if (itemId == R.id.rateuspost) {
			AppRater.showRateDialog(this, null);

		}

		// Every branch also falls through to the superclass, which returns false for ids it does
		// not handle.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before super.onPause, mirroring onResume, where it resumes after
		// super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {

		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		// Close the loading dialog with its window; LoadPost's later dismiss is then a no-op.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Background Async Task to load the post from the local database
	 * */

	class LoadPost extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ActivityPostDetails.this);

			pDialog.setMessage("Loading News ...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting the post from the database
		 * */
		protected String doInBackground(String... args) {

			// PostID comes from the launching intent as a string; Integer.valueOf throws
			// NumberFormatException on a missing or non-numeric id, and getPost expects a matching
			// row to exist.
			Model_Class_Posts Post = db.getPost(Integer.valueOf(PostID));

			Title = Post.getpost_title();
			Article = Post.getpost_content();
			ImageUrL = Post.getimgUrl();
			guid = Post.getguid();

			// The connection is closed here on the worker thread after the fields are copied, so
			// the UI step only reads the copied strings.
			db.closeDB();
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String result) {

			// dismiss the dialog after loading the post
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {

					// Set post content to Post Activity
					textTitle.setText(Html.fromHtml(Title));

					textViewArticle.setText(Html.fromHtml(Article));

					// A post with no image hides the ImageView entirely, so the layout leaves no
					// blank gap.
					if (ImageUrL != null && !ImageUrL.isEmpty()) {
						imageViewImage.setContentDescription(Title);
						imageViewImage.setVisibility(View.VISIBLE);
						imageLoader.DisplayImage(ImageUrL, imageViewImage);
					} else {
						imageViewImage.setVisibility(View.GONE);
					}

				}
			});

		}

	}
}
