/*
 * Holds every field of one news post as received from the feed, plus an int ID. In
 * ListActivityItems, each object in the response's "posts" array becomes one instance built with
 * the empty constructor and filled by one setter per JSON key, then passed to
 * DatabaseHandler.addPost. The class does no parsing or checks itself: whatever string the caller
 * passes is kept as is, and getters return the same references. The two full constructors differ
 * only in whether ID is supplied.
 */
package com.galrotec.egyptnewsus;

public class Model_Class_Posts {

	/**
	 * Numeric key of the post; ListActivityItems converts the feed's "ID" string with
	 * Integer.parseInt before calling setID, so a value such as "1532" arrives here as 1532.
	 */
	int ID;
	String post_description;
	String post_author;
	String post_date;
	String post_date_gmt;
	String post_content;
	String post_title;
	String post_status;
	String post_modified;
	String post_modified_gmt;
	String guid;
	String post_type;
	String imgUrl;
	String imgUrl150_150;
	String imgUrl300_150;
	/**
	 * The name matches the JSON key "orignalURL" read in ListActivityItems, so renaming the key on
	 * either side would leave this field unfilled by that path.
	 */
	String orignalURL;
	/**
	 * categoryPost and categoryID are both copied straight from the feed as strings; categoryID
	 * stays a String, unlike ID, and is never parsed to a number here.
	 */
	String categoryPost;
	String categoryID;

	// Empty constructor
	public Model_Class_Posts() {

	}

	// constructor
	public Model_Class_Posts(int ID, String post_description, String post_author, String post_date,
			String post_date_gmt, String post_content, String post_title, String post_status,
			String post_modified, String post_modified_gmt, String guid, String post_type,
			String imgUrl, String imgUrl150_150, String imgUrl300_150, String orignalURL,
			String categoryPost, String categoryID) {
		this.ID = ID;
		this.post_description = post_description;
		this.post_author = post_author;
		this.post_date = post_date;
		this.post_date_gmt = post_date_gmt;
		this.post_content = post_content;
		this.post_title = post_title;
		this.post_status = post_status;
		this.post_modified = post_modified;
		this.post_modified_gmt = post_modified_gmt;
		this.guid = guid;
		this.post_type = post_type;
		this.imgUrl = imgUrl;
		this.imgUrl150_150 = imgUrl150_150;
		this.imgUrl300_150 = imgUrl300_150;
		this.orignalURL = orignalURL;
		this.categoryPost = categoryPost;
		this.categoryID = categoryID;

	}

	/**
	 * Same as the full constructor except that ID is not assigned, so it stays 0 until setID is
	 * called; an object built this way and stored without setID would carry ID 0.
	 */
	public Model_Class_Posts(String post_description, String post_author, String post_date,
			String post_date_gmt, String post_content, String post_title, String post_status,
			String post_modified, String post_modified_gmt, String guid, String post_type,
			String imgUrl, String imgUrl150_150, String imgUrl300_150, String orignalURL,
			String categoryPost, String categoryID) {
		this.post_description = post_description;
		this.post_author = post_author;
		this.post_date = post_date;
		this.post_date_gmt = post_date_gmt;
		this.post_content = post_content;
		this.post_title = post_title;
		this.post_status = post_status;
		this.post_modified = post_modified;
		this.post_modified_gmt = post_modified_gmt;
		this.guid = guid;
		this.post_type = post_type;
		this.imgUrl = imgUrl;
		this.imgUrl150_150 = imgUrl150_150;
		this.imgUrl300_150 = imgUrl300_150;
		this.orignalURL = orignalURL;
		this.categoryPost = categoryPost;
		this.categoryID = categoryID;

	}

	// setting functions
	public void setID(int ID) {
		// Called by ListActivityItems with the already parsed value, so any NumberFormatException
		// from a non-numeric ID is raised in that caller before this setter runs.
		this.ID = ID;
	}

	public void setpost_description(String post_description) {
		this.post_description = post_description;
	}

	public void setpost_author(String post_author) {
		this.post_author = post_author;
	}

	public void setpost_date(String post_date) {
		this.post_date = post_date;
	}

	public void setpost_date_gmt(String post_date_gmt) {
		this.post_date_gmt = post_date_gmt;
	}

	public void setpost_content(String post_content) {
		this.post_content = post_content;
	}

	public void setpost_title(String post_title) {
		this.post_title = post_title;
	}

	public void setpost_status(String post_status) {
		this.post_status = post_status;
	}

	public void setpost_modified(String post_modified) {
		this.post_modified = post_modified;
	}

	public void setpost_modified_gmt(String post_modified_gmt) {
		this.post_modified_gmt = post_modified_gmt;
	}

	public void setguid(String guid) {
		this.guid = guid;
	}

	public void setpost_type(String post_type) {
		this.post_type = post_type;
	}

	public void setimgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setimgUrl150_150(String imgUrl150_150) {
		this.imgUrl150_150 = imgUrl150_150;
	}

	public void setimgUrl300_150(String imgUrl300_150) {
		this.imgUrl300_150 = imgUrl300_150;
	}

	public void setorignalURL(String orignalURL) {
		this.orignalURL = orignalURL;
	}

	public void setcategoryPost(String categoryPost) {
		this.categoryPost = categoryPost;
	}

	public void setcategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	// getting functions
	public long getID() {
		// The int ID is widened to long on return, for example 1532 becomes 1532L, so callers that
		// need an int must cast it back.
		return this.ID;
	}

	public String getpost_description() {
		return this.post_description;
	}

	public String getpost_author() {
		return this.post_author;
	}

	public String getpost_date() {
		return this.post_date;
	}

	public String getpost_date_gmt() {
		return this.post_date_gmt;
	}

	public String getpost_content() {
		return this.post_content;
	}

	public String getpost_title() {
		return this.post_title;
	}

	public String getpost_status() {
		return this.post_status;
	}

	public String getpost_modified() {
		return this.post_modified;
	}

	public String getpost_modified_gmt() {
		return this.post_modified_gmt;
	}

	public String getguid() {
		return this.guid;
	}

	public String getpost_type() {
		return this.post_type;
	}

	public String getimgUrl() {
		return this.imgUrl;
	}

	public String getimgUrl150_150() {
		return this.imgUrl150_150;
	}

	public String getimgUrl300_150() {
		return this.imgUrl300_150;
	}

	public String getorignalURL() {
		return this.orignalURL;
	}

	public String getcategoryPost() {
		return this.categoryPost;
	}

	public String getcategoryID() {
		// Returns the category string exactly as it was set; for posts filled from the feed this
		// is the raw "categoryID" value from the JSON object.
		return this.categoryID;
	}

}
