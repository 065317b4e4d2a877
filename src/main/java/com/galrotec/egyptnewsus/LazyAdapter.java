/*
 * Binds a list of post maps to list rows, one row per map, filling ID, title, description, date
 * and an optional thumbnail. A recycled row view is reused when the list passes one back, and
 * images are fetched through one ImageLoader per adapter. The map keys match those built by
 * DatabaseHandler.getLatestPosts_ArrayList.
 */
package com.galrotec.egyptnewsus;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrotec.egyptnewsus.imageloading.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	CommonMethods commonmethods;

	// Initialize the image loader instance
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// instantiate the imageLoader
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the post map for that row.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Inflates only when no recycled view is given; a reused row still carries the previous
		// post's values until they are set below.
		if (convertView == null)
			vi = inflater.inflate(R.layout.item_listactivity, null);

		LinearLayout thumbnail = (LinearLayout) vi.findViewById(R.id.thumbnail); // thumbnail
		TextView KEY_ID_posts = (TextView) vi.findViewById(R.id.KEY_ID_posts); // post id
		TextView title_item = (TextView) vi.findViewById(R.id.title_item); // title
		TextView description_item = (TextView) vi
				.findViewById(R.id.description_item); // description
		TextView date_item = (TextView) vi.findViewById(R.id.date_item); // date

		ImageView list_image = (ImageView) vi.findViewById(R.id.list_image); // thumb
																				// image

		HashMap<String, String> post = data.get(position);

		// Setting all values in listview
		KEY_ID_posts.setText(post.get("ID"));
		title_item.setText(Html.fromHtml(post.get("post_title")));
		description_item.setText(Html.fromHtml(post.get("post_description")));
		date_item.setText(ConvertDateToFormatLocaly(post.get("post_date")));

		// A missing or empty URL hides the whole thumbnail container, which also clears one left
		// visible on a recycled row.
		if (post.get("imgUrl150_150") != null
				&& !post.get("imgUrl150_150").isEmpty()) {
			commonmethods = new CommonMethods(activity.getApplicationContext());
			// The square side depends on screen width: 720 pixels falls in the 601 to 900 band and
			// gives 120, and any width of 400 or less, zero included, gives 70.
			int thambnilsizenum = commonmethods.thambnilsize();
			if (thambnilsizenum != 0) {
				list_image.getLayoutParams().width = thambnilsizenum;
				list_image.getLayoutParams().height = thambnilsizenum;
			}
			list_image.setContentDescription(post.get("post_title"));
			thumbnail.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(post.get("imgUrl150_150"), list_image);
		} else {
			thumbnail.setVisibility(View.GONE);
		}

		return vi;
	}

	/**
	 * Parses the stored "yyyy-MM-dd HH:mm:ss" text and reformats it with the device's date format,
	 * so the time of day is dropped and the day, month and year order follows the user's settings.
	 */
	public String ConvertDateToFormatLocaly(String datestring) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(datestring);

		} catch (ParseException e) {
		}
		DateFormat dateFormat = android.text.format.DateFormat
				.getDateFormat(activity);
		return dateFormat.format(date);
	}
}
