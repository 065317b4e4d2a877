package com.galrotec.egyptnewsus;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * This class loads all latest news in a specific category
 * */

public class ListActivityItems extends ListActivity {

	// JSON Node names
	static final String KEY_ID_posts = "ID";
	static final String KEY_post_date = "post_date";
	static final String KEY_post_description = "post_description";
	static final String KEY_post_title = "post_title";
	static final String KEY_imgUrl150_150 = "imgUrl150_150";

	/******* Variables Declartaions **********/

	Button tryaginbtn1;
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> postsList;
	LazyAdapter adapter;
	CommonMethods commonmethods;
	DatabaseHandler db;
	Model_Class_Posts post;
	private String urllatestNews = "";
	TextView CheckData1;
	Boolean Connected = false;
	JSONArray latestNews = null;
	private String CategoryID;

	/******* Override functions **********/

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.items_listactivity);
		tryaginbtn1 = (Button) findViewById(R.id.tryagainbtn1);
		tryaginbtn1.setVisibility(View.GONE);
		Bundle bundle = this.getIntent().getExtras();
		CategoryID = bundle.getString("CategoryID");
		CheckData1 = (TextView) findViewById(R.id.CheckData1);
		CheckData1.setVisibility(View.GONE);
		// The category id is appended raw as the last path segment; the 20 before it matches the
		// limit passed to getLatestPosts_ArrayList, so fetch and display sizes agree only while
		// both stay at 20.
		urllatestNews = "http://feed-service.example/feed_api/v1/latestNewsByCategory/20/" + CategoryID;

		// loading stored news from the database
		new LoadPosts().execute();

	}

	// if person press't on the list item .........//
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// getting values from selected ListItem
		super.onListItemClick(l, v, position, id);
		// The row's hidden ID view must hold a plain integer string, or Integer.valueOf throws and
		// the click crashes the activity.
		int PostID = Integer.valueOf(((TextView) v.findViewById(R.id.KEY_ID_posts)).getText()
				.toString());
		Intent in = new Intent(ListActivityItems.this, ActivityPostDetails.class);
		in.putExtra("PostID", String.valueOf(PostID));
		startActivity(in);
	}

	// check connection and store latest news in DB ..........//
	private void Downloadnewscategories() {
		// Runs on a background thread, from both GetPostByCategories and the try-again thread, so
		// it must touch no views; results reach the UI only through the Connected field.
		commonmethods = new CommonMethods(getApplicationContext());
		Connected = commonmethods.isOnTheInternet();
		if (Connected) {

			// creating connection for the first time using url
			ServiceHandler sh = new ServiceHandler();
			// Making a request to url and getting response
			String jsonStr3 = sh.makeServiceCall(urllatestNews, 1);

			// A null response leaves Connected true, so callers still report success and reload
			// from the database.
			if (jsonStr3 != null) {
				try {

					// A JSONException on any post stops the loop, but posts already added stay in
					// the database.
					JSONObject jsonObj3 = new JSONObject(jsonStr3);

					// get all JSON objects in the array
					latestNews = jsonObj3.getJSONArray("posts");

					// Every field below is read with getString, which throws if the key is
					// missing, so one incomplete post ends the whole import.
					for (int i = 0; i < latestNews.length(); i++) {

						JSONObject c = latestNews.getJSONObject(i);

						// Storing each json item in variable
						String ID = c.getString("ID");
						String post_author = c.getString("post_author");
						String post_date = c.getString("post_date");
						String post_date_gmt = c.getString("post_date_gmt");
						String post_content = c.getString("post_content");
						String post_title = c.getString("post_title");
						String post_status = c.getString("post_status");
						String post_modified = c.getString("post_modified");
						String post_modified_gmt = c.getString("post_modified_gmt");
						String guid = c.getString("guid");
						String post_type = c.getString("post_type");
						String imgUrl = c.getString("imgUrl");
						String imgUrl150_150 = c.getString("imgUrl150_150");
						String imgUrl300_150 = c.getString("imgUrl300_150");
						String orignalURL = c.getString("orignalURL");
						String categoryPost = c.getString("categoryPost");
						String categoryID = c.getString("categoryID");
						String post_description = c.getString("post_description");
						/************ Add data into DB *********************/
						post = new Model_Class_Posts();
						// Integer.parseInt throws NumberFormatException, which the JSONException
						// catch does not handle.
						post.setID(Integer.parseInt(ID));
						post.setpost_author(post_author);
						post.setpost_date(post_date);
						post.setpost_date_gmt(post_date_gmt);
						post.setpost_content(post_content);
						post.setpost_title(post_title);
						post.setpost_status(post_status);
						post.setpost_modified(post_modified);
						post.setpost_modified_gmt(post_modified_gmt);
						post.setguid(guid);
						post.setpost_type(post_type);
						post.setimgUrl(imgUrl);
						post.setimgUrl150_150(imgUrl150_150);
						post.setimgUrl300_150(imgUrl300_150);
						post.setorignalURL(orignalURL);
						post.setcategoryPost(categoryPost);
						post.setcategoryID(categoryID);
						post.setpost_description(post_description);
						// Add post to db
						db.addPost(post);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the " + urllatestNews);
			}
			// db is the handler created by LoadPosts; this method needs LoadPosts to have run
			// first, or db is null here.
			db.closeDB();
		} else {
			// Reset explicitly because the try-again listener also reads this flag after the call.
			Connected = false;
		}

	}

	// google analytics tracking.....//
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so each visible session is counted once.
		EasyTracker.getInstance(this).activityStart(this);
	}

	// google analytics tracking....//
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**************
	 * Background Async Task to Load all latest news by making http request
	 **************/
	private class GetPostByCategories extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(ListActivityItems.this);
			pDialog.setMessage("Please wait...");
			// Not cancelable, so the user waits until the download finishes.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Call connecting method for Downloadnewscategories
			Downloadnewscategories();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			// Check if server is connected or not .
			if (!Connected) {
				// This branch covers only the offline case; failed requests or bad JSON still take
				// the success branch.
				CheckData1.setVisibility(View.VISIBLE);
				CheckData1.setText("Unable to connect server");
			} else {
				// Reloads from the database so newly stored posts appear; this task does not fill
				// the list itself.
				new LoadPosts().execute();
				Toast.makeText(ListActivityItems.this, "Successful get latest news.",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	// loads the stored posts of the category into the list
	class LoadPosts extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared pDialog field; if another task is still showing a dialog, that
			// one can no longer be dismissed through the field.
			pDialog = new ProgressDialog(ListActivityItems.this);
			pDialog.setMessage("Loading News ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// Reading all posts
			db = new DatabaseHandler(getApplicationContext());
			// Get latest posts of this category
			postsList = db.getLatestPosts_ArrayList(CategoryID, "20");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismiss the progress dialog after receiving all posts
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					commonmethods = new CommonMethods(getApplicationContext());
					// Check if any data exists on the database
					if (commonmethods.checkArrayListIsNulls(postsList)) {
						// Updating stored data into ListView
						adapter = new LazyAdapter(ListActivityItems.this, postsList);
						setListAdapter(adapter);
						CheckData1.setVisibility(View.GONE);
						tryaginbtn1.setVisibility(View.GONE);
						// The stored posts show first; until a download has succeeded, the
						// category's latest news is then fetched and the list reloaded.
						if (!Connected)
							new GetPostByCategories().execute();

					} else {
						CheckData1.setVisibility(View.VISIBLE);
						CheckData1.setText("No News Found");
						// The listener is attached only when the list is empty, the one case where
						// the button is visible.
						tryaginbtn1.setOnClickListener(button1Listener);
						tryaginbtn1.setVisibility(View.VISIBLE);

					}
				}
			});

		}

	}

	View.OnClickListener button1Listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Cleared first so an exception inside the download reads as not connected.
			Connected = false;
			final ProgressDialog progressDialog = ProgressDialog.show(ListActivityItems.this,
					"Please wait ...", "Checking Server ...", true);
			// Cancelling hides the dialog but does not stop the download thread.
			progressDialog.setCancelable(true);
			new Thread() {
				public void run() {
					try {
						// Runs on a plain thread, not an AsyncTask, so the UI changes below must
						// go through runOnUiThread.
						Downloadnewscategories();
						// dissmiss the progressdialog when the latest news was
						// downloaded
						if (progressDialog.isShowing())
							progressDialog.dismiss();
						if (!Connected) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									CheckData1.setVisibility(View.VISIBLE);
									CheckData1.setText("Unable to connect server");
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// AsyncTask.execute must be called on the UI thread, which is
									// why it sits inside runOnUiThread.
									new LoadPosts().execute();
									Toast.makeText(ListActivityItems.this,
											"Successful get latest news.", Toast.LENGTH_LONG)
											.show();
								}
							});
						}
					}

					catch (Exception e) {
						progressDialog.dismiss();
						e.printStackTrace();
					}

				};
			}.start();

		}
	};

}
