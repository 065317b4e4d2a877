/*
 * Caches posts and categories in a local SQLite database, creating the two tables on first open
 * and rebuilding them whenever the version number changes. Each public method opens its own
 * database handle, runs one insert, query or update, copies the cursor rows into model objects or
 * string maps, and closes the handle before returning, so no connection stays open between calls.
 * Post lists come back with the highest ID first, optionally filtered by category and capped by a
 * row limit. The map-based list also rewrites certain HTML entities in its text fields.
 */
package com.galrotec.egyptnewsus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * discards all stored rows.
	 */
	private static final int DATABASE_VERSION = 2;

	private static final String DATABASE_NAME = "egyptnewsusDB";

	private static final String TABLE_posts = "posts";
	/**
	 * Declared INTEGER PRIMARY KEY, so this column is the SQLite rowid and the ID that addPost
	 * supplies becomes the row key.
	 */
	private static final String KEY_ID_posts = "ID"; // Post ID
	private static final String KEY_post_author = "post_author"; // Post Author
																	// name
	private static final String KEY_post_date = "post_date"; // Post date
	private static final String KEY_post_date_gmt = "post_date_gmt";
	private static final String KEY_post_content = "post_content"; // post
																	// content
	private static final String KEY_post_title = "post_title"; // post Title
	private static final String KEY_post_status = "post_status"; // post status
	private static final String KEY_post_modified = "post_modified"; // post
																		// modify
																		// date
	private static final String KEY_post_modified_gmt = "post_modified_gmt";
	private static final String KEY_guid = "guid"; // guid url
	private static final String KEY_post_type = "post_type"; // post type
	private static final String KEY_imgUrl = "imgUrl"; // image thambnail
	private static final String KEY_imgUrl150_150 = "imgUrl150_150"; // image
																		// thambnail
																		// 150_150
	private static final String KEY_imgUrl300_150 = "imgUrl300_150"; // image
																		// thambnail
																		// 300_150
	private static final String KEY_orignalURL = "orignalURL"; // orginal URL
	private static final String KEY_categoryPost = "categoryPost";
	private static final String KEY_post_description = "post_description";
	private static final String KEY_categoryID = "categoryID";
	/**
	 * SQLite does not enforce the CHAR(255) lengths, so longer text such as a long description is
	 * stored whole.
	 */
	private static final String CREATE_TABLE_posts = "CREATE TABLE "
			+ TABLE_posts + "(" + KEY_ID_posts + " INTEGER PRIMARY KEY,"
			+ KEY_post_author + " CHAR(255)," + KEY_post_date + " DATETIME,"
			+ KEY_post_date_gmt + " DATETIME,"
			+ KEY_post_content + " TEXT," + KEY_post_title + " TEXT,"
			+ KEY_post_status + " CHAR(255)," + KEY_post_modified
			+ " DATETIME," + KEY_post_modified_gmt + " DATETIME,"
			+ KEY_guid + " TEXT," + KEY_post_type + " CHAR(255),"
			+ KEY_imgUrl + " CHAR(255),"
			+ KEY_imgUrl150_150 + " CHAR(255)," + KEY_imgUrl300_150
			+ " CHAR(255)," + KEY_orignalURL + " CHAR(255)," + KEY_categoryPost
			+ " CHAR(255)," + KEY_post_description + " CHAR(255),"
			+ KEY_categoryID + " INT" + ");";

	private static final String TABLE_categories= "categories";

	private static final String KEY_term_id = "term_id";
	private static final String KEY_name = "name";
	private static final String KEY_status = "status";

	/**
	 * term_id is INT PRIMARY KEY, which unlike INTEGER PRIMARY KEY is not a rowid alias but still
	 * rejects a second row with the same term_id.
	 */
	private static final String CREATE_TABLE_categories = "CREATE TABLE "
			+ TABLE_categories + "(" + KEY_term_id + " INT PRIMARY KEY,"
			+ KEY_name + " CHAR(255)," + KEY_status + " BOOLEAN DEFAULT 1);";

	/**
	 * Holds the list last built by getLatestPosts_ArrayList; each call assigns a new list, so a
	 * reference a caller already holds is not changed by later calls.
	 */
	ArrayList<HashMap<String, String>> postsList;

	/**
	 * The file is not opened here; it is created or upgraded on the first getWritableDatabase or
	 * getReadableDatabase call.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet.
		db.execSQL(CREATE_TABLE_posts);
		db.execSQL(CREATE_TABLE_categories);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS websites");
		// Tables are dropped rather than migrated, so after an upgrade both tables are empty until
		// posts and categories are added again.
		db.execSQL("DROP TABLE IF EXISTS posts");
		db.execSQL("DROP TABLE IF EXISTS categories");

		// Create tables again
		onCreate(db);

	}

	/**
	 * Create, read and update operations
	 */

	// Adding new post
	public void addPost(Model_Class_Posts Posts) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The post's own ID is the primary key, so inserting an ID already stored makes insert
		// return -1 without throwing, and the existing row is kept unchanged.
		values.put(KEY_ID_posts, Long.valueOf(Posts.getID()));
		values.put(KEY_post_description, Posts.getpost_description());
		values.put(KEY_post_author, Posts.getpost_author());
		values.put(KEY_post_date, Posts.getpost_date());
		values.put(KEY_post_date_gmt, Posts.getpost_date_gmt());
		values.put(KEY_post_content, Posts.getpost_content());
		values.put(KEY_post_title, Posts.getpost_title());
		values.put(KEY_post_status, Posts.getpost_status());
		values.put(KEY_post_modified, Posts.getpost_modified());
		values.put(KEY_post_modified_gmt, Posts.getpost_modified_gmt());
		values.put(KEY_guid, Posts.getguid());
		values.put(KEY_post_type, Posts.getpost_type());
		values.put(KEY_imgUrl, Posts.getimgUrl());
		values.put(KEY_imgUrl150_150, Posts.getimgUrl150_150());
		values.put(KEY_imgUrl300_150, Posts.getimgUrl300_150());
		values.put(KEY_orignalURL, Posts.getorignalURL());
		values.put(KEY_categoryPost, Posts.getcategoryPost());
		values.put(KEY_categoryID, Posts.getcategoryID());

		// Inserting Row
		db.insert(TABLE_posts, null, values);
		db.close(); // Closing database connection
	}

	// Getting single post
	public Model_Class_Posts getPost(int ID) {
		// Only the projected columns are read, so fields such as status, GMT dates and description
		// stay unset on the returned post.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_posts, new String[] { KEY_ID_posts,
				KEY_post_author, KEY_post_date, KEY_post_content,
				KEY_post_title, KEY_imgUrl, KEY_imgUrl150_150,
				KEY_imgUrl300_150, KEY_orignalURL, KEY_categoryPost,
				KEY_categoryID, KEY_guid }, KEY_ID_posts + "=?",
				new String[] { String.valueOf(ID) }, null, null, null, null);
		cursor.getCount();
		if (cursor != null)
			cursor.moveToFirst();

		Model_Class_Posts post = new Model_Class_Posts();

		// Indexes follow the order of the projection array above; adding or reordering a column
		// there means shifting every index here. The ID must exist: with no matching row the
		// cursor stays before the first row and getString throws.
		post.setID(Integer.parseInt(cursor.getString(0)));
		post.setpost_author(cursor.getString(1));
		post.setpost_date(cursor.getString(2));
		post.setpost_content(cursor.getString(3));
		post.setpost_title(cursor.getString(4));
		post.setimgUrl(cursor.getString(5));
		post.setimgUrl150_150(cursor.getString(6));
		post.setimgUrl300_150(cursor.getString(7));
		post.setorignalURL(cursor.getString(8));
		post.setcategoryPost(cursor.getString(9));
		post.setcategoryID(cursor.getString(10));
		post.setguid(cursor.getString(11));
		cursor.close();
		// close database
		db.close();

		return post;
	}

	// Getting All latest Posts
	public List<Model_Class_Posts> getLatestPosts() {
		List<Model_Class_Posts> postList = new ArrayList<Model_Class_Posts>();

		// Sorting by ID descending puts the highest IDs first; with no limit, every stored post is
		// returned.
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_posts, new String[] { KEY_ID_posts,
				KEY_post_author, KEY_post_date, KEY_post_description,
				KEY_post_title, KEY_imgUrl, KEY_imgUrl150_150,
				KEY_imgUrl300_150, KEY_categoryPost, KEY_categoryID }, null,
				null, null, null, KEY_ID_posts + " DESC");

		// moveToFirst is false on an empty table, so the result is then an empty list, not null.
		if (cursor.moveToFirst()) {
			do {
				Model_Class_Posts post = new Model_Class_Posts();

				post.setID(Integer.parseInt(cursor.getString(0)));
				post.setpost_author(cursor.getString(1));
				post.setpost_date(cursor.getString(2));
				post.setpost_description(cursor.getString(3));

				post.setpost_title(cursor.getString(4));
				post.setimgUrl(cursor.getString(5));
				post.setimgUrl150_150(cursor.getString(6));
				post.setimgUrl300_150(cursor.getString(7));
				post.setcategoryPost(cursor.getString(8));
				post.setcategoryID(cursor.getString(9));
				// Adding post to list
				postList.add(post);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// close database
		db.close();

		// return post list
		return postList;
	}

	// Getting latest Posts of a category
	public ArrayList<HashMap<String, String>> getLatestPosts_ArrayList(
			String CategoryID, String num) {

		postsList = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = this.getWritableDatabase();

		// num becomes the SQL LIMIT clause as text; for example "10" returns at most ten rows of
		// the category, and null means no limit.
		Cursor cursor = db.query(TABLE_posts, new String[] { KEY_ID_posts,
				KEY_post_title, KEY_post_description, KEY_post_date,
				KEY_imgUrl150_150 }, KEY_categoryID + "=?",
				new String[] { String.valueOf(CategoryID) }, null, null,
				KEY_ID_posts + " DESC", num);

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();

				// These keys are the ones LazyAdapter reads when binding each row.
				map.put("ID", cursor.getString(0));
				// Title, description and date pass through ReplaceenCodeData, so each of these
				// columns must be non-null for the row; the image URL is stored as read and may be
				// null.
				map.put("post_title", ReplaceenCodeData(cursor.getString(1)));
				map.put("post_description",
						ReplaceenCodeData(cursor.getString(2)));
				map.put("post_date", ReplaceenCodeData(cursor.getString(3)));
				map.put("imgUrl150_150", cursor.getString(4));

				// Adding post to list
				postsList.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// close database
		db.close();

		// return post list
		return postsList;
	}

	// Getting latest Posts of a category
	public List<Model_Class_Posts> getLatestPosts(String CategoryID, String num) {
		List<Model_Class_Posts> postList = new ArrayList<Model_Class_Posts>();

		SQLiteDatabase db = this.getWritableDatabase();

		// Same filter, order and limit as the map version, but returns model objects with more
		// columns and no entity rewriting.
		Cursor cursor = db.query(TABLE_posts, new String[] { KEY_ID_posts,
				KEY_post_author, KEY_post_date, KEY_post_description,
				KEY_post_title, KEY_imgUrl, KEY_imgUrl150_150,
				KEY_imgUrl300_150, KEY_categoryPost, KEY_categoryID },
				KEY_categoryID + "=?", new String[] { String.valueOf(CategoryID) }, null,
				null, KEY_ID_posts + " DESC", num);

		if (cursor.moveToFirst()) {
			do {
				Model_Class_Posts post = new Model_Class_Posts();

				post.setID(Integer.parseInt(cursor.getString(0)));
				post.setpost_author(cursor.getString(1));
				post.setpost_date(cursor.getString(2));
				post.setpost_description(cursor.getString(3));

				post.setpost_title(cursor.getString(4));
				post.setimgUrl(cursor.getString(5));
				post.setimgUrl150_150(cursor.getString(6));
				post.setimgUrl300_150(cursor.getString(7));
				post.setcategoryPost(cursor.getString(8));
				post.setcategoryID(cursor.getString(9));
				// Adding post to list
				postList.add(post);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// close database
		db.close();

		// return post list
		return postList;
	}

	// Adding new Category
	public void addCategory(Model_Class_Categories Category) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// A term_id already stored makes insert return -1, so the existing category row is kept
		// unchanged.
		values.put(KEY_term_id, Long.valueOf(Category.getterm_id()));
		values.put(KEY_name, Category.getname());
		values.put(KEY_status, Category.getstatus());

		// Inserting Row
		db.insert(TABLE_categories, null, values);
		db.close(); // Closing database connection
	}

	// Getting single Category
	public Model_Class_Categories getCategory(int ID) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_categories, new String[] { KEY_term_id,
				KEY_name, KEY_status }, KEY_term_id + "=?",
				new String[] { String.valueOf(ID) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		Model_Class_Categories Category = new Model_Class_Categories();

		// As with getPost, the ID must exist, or reading column 0 throws.
		Category.setterm_id(Integer.parseInt(cursor.getString(0)));
		Category.setname(cursor.getString(1));
		// Status is read as text, so a stored true value arrives as "1".
		Category.setstatus(cursor.getString(2));
		cursor.close();

		// close database
		db.close();

		return Category;
	}

	// Getting All Categories
	public List<Model_Class_Categories> getCategories() {
		List<Model_Class_Categories> CategoriesList = new ArrayList<Model_Class_Categories>();

		SQLiteDatabase db = this.getWritableDatabase();

		// Categories come back sorted by ascending term_id, the same order on every call.
		Cursor cursor = db.query(TABLE_categories, new String[] { KEY_term_id,
				KEY_name, KEY_status }, null, null, null, null, KEY_term_id
				+ " ASC");

		cursor.getCount();
		if (cursor.moveToFirst()) {
			do {
				Model_Class_Categories Category = new Model_Class_Categories();

				Category.setterm_id(Integer.parseInt(cursor.getString(0)));
				Category.setname(cursor.getString(1));
				Category.setstatus(cursor.getString(2));

				// Adding Category to list
				CategoriesList.add(Category);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// close database
		db.close();

		// return Category list
		return CategoriesList;
	}

	// Updating single Category
	public int updateCategory(Model_Class_Categories Category) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// The WHERE clause matches on the same term_id written here, so the key never changes; the
		// returned count is 0 when no category has that term_id.
		values.put(KEY_term_id, Long.valueOf(Category.getterm_id()));
		values.put(KEY_name, Category.getname());
		values.put(KEY_status, Category.getstatus());

		// updating row
		int rows = db.update(TABLE_categories, values, KEY_term_id + " = ?",
				new String[] { String.valueOf(Category.getterm_id()) });
		db.close();

		return rows;
	}

	// Closing database connection
	public void closeDB() {
		// getReadableDatabase returns the helper's cached connection, opening it if needed, so
		// this closes the same handle the other methods use.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}

	public String ReplaceenCodeData(String Data) {

		// Order matters: an entity followed by "s" is turned into "'s" before the bare entity is
		// removed, so only the "s" forms keep an apostrophe. One entity becomes the dash shown and
		// the rest are deleted. Data must be non-null, since replace is called on it directly.
		return Data.replace("&#8217;s", "'s").replace("&#8216;s", "'s")
				.replace("&#8217;", "").replace("&#8216;", "")
				.replace("&#8212;", "—").replace("&#8211;", "")
				.replace("&#039;", "").replace("&#8220;", "")
				.replace("&#8221;", "").replace("&#8221;", "")
				.replace("&#8221;", "").replace("&#8221;", "")
				.replace("&#8221;", "").replace("&#8221;", "")
				.replace("&#8221;", "");
	}

}
