/*
 * Builds the app's main screen: a banner and a full-screen ad above a TabHost whose tabs each host
 * a ListActivityItems list for one category. At startup DownloadPosts calls DownloadinDB to fetch
 * categories and latest posts from the news API into the DatabaseHandler, and its onPostExecute
 * then runs GetCategories, which reads the categories back and adds one tab per category. The
 * Connected field is the shared result of each download: callers read it afterwards to show either
 * a success toast or the "Unable to connect server" note with the Reload button. The menu item and
 * the Reload button rerun the download on a plain thread, and an "Exit me" extra opens the exit
 * confirmation instead of loading anything.
 */
package com.galrotec.egyptnewsus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tabs hold whole activities through a LocalActivityManager, which this activity has to drive
 * itself, so the lifecycle methods at the end forward create, resume, pause and destroy to it.
 */
public class index extends Activity 
{
    // This is the ad unit id for the full-screen ad.
	private static final String AD_UNIT_ID_fullScreen = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    // The interstitial ad.
	private InterstitialAd interstitial;
	//-------------------------------------------------------------------------------------------------
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	//-------------------------------------------------------------------------------------------------
	TextView Notes;
	//-------------------------------------------------------------------------------------------------
	List<Model_Class_Categories> CategoriesList;

	//-------------------------------------------------------------------------------------------------
	private final int RESET_DIALOG = 0;
	//--------------
	ArrayList<HashMap<String, String>> categoriesList;
	ArrayList<HashMap<String, String>> postsList;
	//-------------------------------------------------------------------------------------------------
	private ProgressDialog pDialog;
	// URLs of the news API
	private static String urlCategories = "https://newsportal.example/news_api/v1/categories";
	private static String urllatestNews = "https://newsportal.example/news_api/v1/latestNews/50";
	// JSON arrays read from the API
	JSONArray categories = null;
	JSONArray latestNews = null;
	//-------------------------------------------------------------------------------------------------
	private TabHost mytabhost;
	private LocalActivityManager mLocalActivityManager;
	/**
	 * Written by DownloadinDB on a background thread and read after it returns; true means only
	 * that CommonMethods reported internet access, not that either API call returned data.
	 */
	Boolean Connected = false;
	//-------------------------------------------------------------------------------------------------
	Model_Class_Categories Categories_table;
	Model_Class_Posts post;
	//-------------------------------------------------------------------------------------------------	
    DatabaseHandler db;
    Intent postsIntent;
	//-------------------------------------------------------------------------------------------------
    Button tryaginbtn1;// Reload button
	//-------------------------------------------------------------------------------------------------
 	GetCategories getcategories;
 	DownloadPosts downloadposts;
    //-------------------------------------------------------------------------------------------------
    CommonMethods commonmethods;
	//-------------------------------------------------------------------------------------------------
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_test);
        /** **************************************For Admob********************************************/
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AD_UNIT_ID_fullScreen);
        // Create ad request.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Loading starts here so the ad has time to become ready before onStart calls
        // displayInterstitial.
        interstitial.loadAd(adRequest2);
        //-------------------------------------------------------------------------------------------------
        adView = new AdView(this);
        // SMART_BANNER lets the ad size itself to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayoutindex);
   	    layout.addView(adView, 0);// 0 adds the banner at the top
   	    AdRequest adRequest = new AdRequest.Builder().build();
   	    adView.loadAd(adRequest); 	    
        /** **************************************For Admob********************************************/
    	//-------------------------------------------------------------------------------------------------
        mytabhost = (TabHost) findViewById(R.id.TabHost01);
        // With false the manager can keep several tab activities alive at once instead of one.
        mLocalActivityManager = new LocalActivityManager(this, false);
        // dispatchCreate has to precede setup, and setup with the manager is required before any
        // tab can take an Intent as its content; without it, addTab fails at setContent.
        mLocalActivityManager.dispatchCreate(savedInstanceState); // state will be bundle your activity state which you get in onCreate
        mytabhost.setup(mLocalActivityManager);
 
   	  //-------------------------------------------------------------------------------------------------
	   	  tryaginbtn1 = (Button)findViewById(R.id.tryaginbtn1);
	      // Both the Reload button and the note stay hidden until a download finds no connection.
	      tryaginbtn1.setVisibility(View.GONE);
	    //-------------------------------------------------------------------------------------------------
	      Notes = (TextView)findViewById(R.id.list_textView1);
	   	  Notes.setVisibility(View.GONE);
	   	 //-------------------------------------------------------------------------------------------------
				db = new DatabaseHandler(getApplicationContext());
				postsIntent = new Intent(index.this, ListActivityItems.class);
   	 // When launched with this extra the activity only asks to exit; no download runs, so no tabs
   	 // are built.
   	 if(getIntent().getBooleanExtra("Exit me", false))
   	 {
   	  showDialog(RESET_DIALOG);
   	 }
   	 else
   	 {
			//-------------------------------------------------------------------------------------------------
				getcategories = new GetCategories();
				downloadposts = new DownloadPosts();
						// Startup order matters. DownloadPosts writes the server data into the
						// database first, and its onPostExecute then starts GetCategories, which
						// reads the categories back to build the tabs.
						downloadposts.execute();
		    // Calling async task to get json
   	 }    	 
    }
    /** **************************************For Admob********************************************/
    // interstitial Ad      
    public void displayInterstitial() {
      // If the ad is loaded show it, otherwise create and load a new one and try to show it.
      if (interstitial.isLoaded()) {
            interstitial.show();
      } else {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(AD_UNIT_ID_fullScreen);
            // Create ad request.
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest2);
            interstitial.show();
      }
    } 
    //-------------------------------------------------------------------------------------------------
    @Override 
    protected Dialog onCreateDialog(int id) {
      // Only RESET_DIALOG is handled; any other id falls through to return null.
      switch(id){
      case RESET_DIALOG: return new AlertDialog.Builder(this) 
           // dialog title 
           .setTitle("Exit") 
           // dialog message 
           .setMessage("Are you sure to Exit?") 
           // negative button 
           .setNegativeButton("No", new DialogInterface.OnClickListener() { 
          public void onClick(DialogInterface dialog, int which) { 
              // message to show 
           Toast.makeText(index.this, "Cancel Exit.", Toast.LENGTH_SHORT).show();
	           // If this activity was opened from a post's details with the ActivityPostDetails
	           // extra, declining to exit reopens that post; getExtras is non-null here because
	           // the boolean extra was found.
	           if(getIntent().getBooleanExtra("ActivityPostDetails", false))
	           {
   				Intent in_ActiviPostDetail = new Intent(index.this, ActivityPostDetails.class);
   				// CLEAR_TOP reuses an ActivityPostDetails already in the task and removes the
   				// activities above it, rather than stacking a second copy.
   				in_ActiviPostDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   				String PostID = getIntent().getExtras().getString("PostID");
   				in_ActiviPostDetail.putExtra("PostID", PostID);
   				startActivity(in_ActiviPostDetail);
	           }
          } 
           }).setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
          //Overriding onClick function 
          public void onClick(DialogInterface dialog, int which) { 
           // Finishing current activity, Closing Application
        	  finish();
          } 
           }).create(); 
      } 
      return null; 
    }
   // to add menu on action bar
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
			// list_menu supplies the exitme, getlatestnews, moreapps and rateus items handled
			// below.
			getMenuInflater().inflate(R.menu.list_menu, menu);
			return true;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every case breaks out to the super call, so handled items still return the base class's
		// result.
		switch (item.getItemId())
		{
    		case R.id.exitme:
    				showDialog(RESET_DIALOG);
           			break;
    		case R.id.getlatestnews:
    					 Connected = false;
	   					// Shown on the main thread here; the worker thread below may dismiss it,
	   					// because Dialog.dismiss posts itself to the dialog's own thread.
	   					final ProgressDialog pDialog = ProgressDialog.show(index.this, "Please wait ...", "Checking Server ...", true);
	   					pDialog.setCancelable(true);
			    		// The download runs off the main thread, since Android rejects network
			    		// calls on the main thread; all view changes go back through
			    		// runOnUiThread.
			    		Thread threadDownload = new Thread() {
			            	public void run() {
			            		try
			            		{
			            			DownloadinDB();	        	  	
			            			if(pDialog.isShowing()) {
			            				pDialog.dismiss();
			        	  		    }
			            			// Connected was set by DownloadinDB during this run, as it
			            			// assigns the field on both its connected and offline paths.
			            			if(!Connected)
			            			{
			                	  		runOnUiThread(new Runnable() {
			                      		@Override
			                      		public void run() {
			                      			// The listener is attached again before showing the
			                      			// button, so Reload always starts button1Listener.
			                      			tryaginbtn1.setOnClickListener(button1Listener);
    			                      		tryaginbtn1.setVisibility(View.VISIBLE);
    			                      		Notes.setVisibility(View.VISIBLE);
    			                      		Notes.setText("Unable to connect server");  	
			                      			}
			                      		});
			            			}
			            			else
			            			{
			            				runOnUiThread(new Runnable() {
				                      		@Override
				                      		public void run() {
				                      			tryaginbtn1.setVisibility(View.GONE);
	    			                      		Notes.setVisibility(View.GONE);    			                      				
	    			                	   		Toast.makeText(index.this, "Successful download latest news.", Toast.LENGTH_LONG).show();
				                      			}
				                      		});
			            			}
			            		}
			            		catch (Exception e)
			            		{ 
			            			// On an exception the dialog is closed but neither the note
			            			// nor the toast is shown.
			            			pDialog.dismiss();
			            			e.printStackTrace();
			            	    } 
			                  }
			            };
			        threadDownload.start();
 
           			break;
    			case R.id.moreapps:
    				  // The market scheme opens the store app; if no app handles it,
    				  // ActivityNotFoundException makes the fallback open the same search as a web
    				  // page.
    				  Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
				  Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				  try {
						  startActivity(goToMarket);
				  		  } catch (ActivityNotFoundException e) {
				  		  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher")));
				  		  }
				  break;
    			case R.id.rateus:
                    AppRater.showRateDialog(this, null);
            break;
			default:
    					break;
		}
		return super.onOptionsItemSelected(item);
	}	

 // button1Listener for Reload button to process download json file .
    View.OnClickListener button1Listener = 
 	    new View.OnClickListener() {
 	        public void onClick(View v) {
		   	  Connected = false;
	   		final ProgressDialog pDialog = ProgressDialog.show(index.this, "Please wait ...", "Checking Server ...", true);
	   		pDialog.setCancelable(true);
      // download json and write to database
				 Thread threadDownload = new Thread() {
		        	public void run() {
		        		try
		        		{
		        			DownloadinDB();	        	  	
		        			if(pDialog.isShowing()) {
		        				pDialog.dismiss();
		    	  		 	}
		        			if(!Connected)
		        			{
			        	  		runOnUiThread(new Runnable() {
		                  		@Override
		                  		public void run() {
		                  			// Reassigning the same listener keeps the button wired for a
		                  			// later retry.
		                  			tryaginbtn1.setOnClickListener(button1Listener);
			                      		tryaginbtn1.setVisibility(View.VISIBLE);
			                      		Notes.setVisibility(View.VISIBLE);
			                      		Notes.setText("Unable to connect server");        				         				
		                  			}
		                      		});
		        			}
		        			else
		        			{
		        				runOnUiThread(new Runnable() {
		                      		@Override
		                      		public void run() {
		                      			tryaginbtn1.setVisibility(View.GONE);
			                      		Notes.setVisibility(View.GONE);
		                	   		Toast.makeText(index.this, "Successful download latest news." , Toast.LENGTH_LONG).show();
		                      			}
		                      		});
		        			}
		                		}
		                		catch (Exception e)
		                		{ 
		                			pDialog.dismiss();
		                			e.printStackTrace();
		                	    }
		                      } 
		                };
		              // Each tap starts a new thread; the synchronized DownloadinDB makes
		              // overlapping taps run one after another.
		              threadDownload.start();
 	         }// end onClick
 		 };// end OnClickListener

    /**
     * First stage of the startup chain, started once from onCreate.
     */
    private class DownloadPosts extends AsyncTask<Void, Void, Void> {
    	 
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(index.this);
            // This dialog is stored in the shared pDialog field. GetCategories later replaces that
            // field with its own dialog, after this one has been dismissed.
            pDialog.setMessage("Download wait...");
            // Back can close this dialog, but the task keeps running and still starts
            // GetCategories when done.
            pDialog.setCancelable(true);
            pDialog.show();
 
        }
 
        @Override
        protected Void doInBackground(Void... arg0) {
//------------------get json file from url and write in database---------------------------------------------                
           DownloadinDB();
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The field still holds this task's dialog, because GetCategories only replaces it
            // when it is executed a few lines below.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }        
    		// With no connection nothing was written, yet the chain still continues, so tabs are
    		// built from whatever db.getCategories returns.
    		if(!Connected)
    		{
        	  	tryaginbtn1.setOnClickListener(button1Listener);
          		tryaginbtn1.setVisibility(View.VISIBLE);
          		Notes.setVisibility(View.VISIBLE);
          		Notes.setText("Unable to connect server");
    		}
    		else
    		{
          		tryaginbtn1.setVisibility(View.GONE);
          		Notes.setVisibility(View.GONE);
         		Toast.makeText(index.this, "Successful download latest news.", Toast.LENGTH_LONG).show();
    		}        
          //--------------Get categories------------------------------------------------
          getcategories.execute();
			//----------------------------------------------------          
        }
 
    }
    
    //------------------------------------
    private class GetCategories extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(index.this);
            pDialog.setMessage("Please wait...");
            // Unlike the download dialog this one cannot be cancelled, so the screen stays blocked
            // until the tabs exist.
            pDialog.setCancelable(false);
            pDialog.show();
 
        }
 
        @Override
        protected Void doInBackground(Void... arg0) {
            // get categories from database
            CategoriesList = db.getCategories();
            return null;
        }
 
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // add all tabs
            for(Model_Class_Categories cn:CategoriesList) 
            {
   				addTab(cn.getname(), String.valueOf(cn.getterm_id()), R.drawable.tab_home);
            }
					// Selects the second tab, e.g. three categories give tabs 0, 1 and 2 and tab 1
					// opens; with fewer than two tabs TabHost ignores the out-of-range index and
					// the call does nothing.
					mytabhost.setCurrentTab(1);
        }
 
    }
    
/**
 * The category id arrives as a string built from getterm_id and is passed to the tab's
 * ListActivityItems as the CategoryID extra.
 */
private void addTab(String labelId, String CategoryID, int drawableId) {
	
    Intent intent_name = new Intent();   
    intent_name.setClass(getApplicationContext(), ListActivityItems.class); // each tab shows the posts list of its category
    intent_name.putExtra("CategoryID", CategoryID);
    @SuppressWarnings("deprecation")
	TabHost.TabSpec spec = mytabhost.newTabSpec(" "+labelId+" ");	 // tag used only to identify the tab

    // Set the name and icon of the tab on the custom tab-view
    View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, mytabhost.getTabWidget(), false);
    TextView title = (TextView) tabIndicator.findViewById(R.id.title123);
    title.setText(labelId);
	ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon123);
	icon.setImageResource(drawableId);

    spec.setIndicator(tabIndicator);
    // Intent content is started through the LocalActivityManager passed to setup in onCreate.
    spec.setContent(intent_name);  // it is the Intent Class you want to call for that tab
    mytabhost.addTab(spec);
	 }
/**
 * Runs on whatever thread calls it: the AsyncTask's background thread at startup, or a plain
 * Thread from the menu and the Reload button. It must not touch views; callers read Connected
 * afterwards and update the UI on the main thread. Calls run one at a time, as they share the
 * fields and the database handle.
 */
private synchronized void DownloadinDB() {
	// A new CommonMethods is built on every call, using the application context.
	commonmethods = new CommonMethods(getApplicationContext());
   if (commonmethods.isOnTheInternet())// check the internet connection.   	   
   {	   		
   			// Set before either request, so a connected run reports true even when both responses
   			// are null or unparsable.
   			Connected = true;
   			// Creating service handler class instance
           ServiceHandler sh = new ServiceHandler();
        // Making a GET request to url and getting response categories
           String jsonStr2 = sh.makeServiceCall(urlCategories, 1);
           // A null response is only logged, and the posts request below still runs.
           if (jsonStr2 != null) {
               try {
                   // Expects a categories array whose elements carry term_id and name; a
                   // JSONException stops the loop at that element, and rows already added stay in
                   // the database.
                   JSONObject jsonObj2 = new JSONObject(jsonStr2);
                   // Getting JSON Array node
                   categories = jsonObj2.getJSONArray("categories");
                   // looping through all categories
                   for (int i = 0; i < categories.length(); i++) {
                       JSONObject c = categories.getJSONObject(i);
                       String term_id = c.getString("term_id");
                       String name = c.getString("name");
                       // creating category row 
                       Categories_table = new Model_Class_Categories();
                       // term_id arrives as a string and is stored as an int, which becomes the
                       // CategoryID of the matching tab.
                       Categories_table.setterm_id(Integer.parseInt(term_id));
                       Categories_table.setname(name);
                       // Each fetched category is stored with status "1".
                       Categories_table.setstatus("1");
                       db.addCategory(Categories_table);
                   }
               } 
               catch (JSONException e) 
               {
                   e.printStackTrace();
               }
           } 
           else 
           {
               Log.e("ServiceHandler", "Couldn't get any data from the " + urlCategories);

           }
           //-----------------------------------------------------------------------------------------------           
           // Making a GET request to url and getting response latest news
           String jsonStr3 = sh.makeServiceCall(urllatestNews, 1);
           if (jsonStr3 != null) {
               try {
                   JSONObject jsonObj3 = new JSONObject(jsonStr3);
                   // Getting JSON Array node
                   latestNews = jsonObj3.getJSONArray("posts");
                   // looping through all posts
                   for (int i = 0; i < latestNews.length(); i++) {
                       JSONObject c = latestNews.getJSONObject(i);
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
                       // Kept as a string, like the CategoryID extra addTab puts on each tab.
                       String categoryID = c.getString("categoryID");
                       String post_description = c.getString("post_description");
                       post = new Model_Class_Posts();
                       // The post ID is the only post field converted to an int.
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

                       db.addPost(post);
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           } 
           else 
           {
               Log.e("ServiceHandler", "Couldn't get any data from the " + urllatestNews);

           }
           //-----------------------------------------------------------------------------------------------           

           db.closeDB();//Close database after write in it to read latest news.

     }// end if        
      else
      {
    		// Without internet no request is made and nothing is written.
    		Connected = false;
      } 
	 }// end method 
    @Override
    public void onStart() {
        super.onStart();
		// activityStart and activityStop are paired in onStart and onStop so the tracker sees when
		// this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
		// Runs on every start, including returns from other activities, so the full-screen ad can
		// appear repeatedly.
		displayInterstitial(); // display Interstitial.
    }
    //-------------------------------------------------------------------------------------------------
	@Override
	public void onStop() {

		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		
	}
    //-------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
      super.onResume();
      // Resumes the embedded tab activities together with this one.
      mLocalActivityManager.dispatchResume();
      if (adView != null) {
          adView.resume();
        }
      }
      //-----------------------------------------------------------------------------------------------------------------
      @Override
      public void onPause() {
      if (adView != null) {
          adView.pause();
      }
      // Pauses the tab activities before super.onPause; isFinishing tells the manager whether they
      // are ending too.
      mLocalActivityManager.dispatchPause(isFinishing());
      super.onPause();
      }
      //-----------------------------------------------------------------------------------------------------------------
      @Override
      public void onDestroy() {
      if (adView != null) {
          adView.destroy();
       }
      // Destroys the tab activities, passing whether this activity is finishing.
      mLocalActivityManager.dispatchDestroy(isFinishing());
      /** **************************************For Admob********************************************/
      displayInterstitial();
      super.onDestroy();
      }
      
}
