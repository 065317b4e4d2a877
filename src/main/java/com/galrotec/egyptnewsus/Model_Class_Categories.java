/*
 * Holds one category's term_id, name and status, filled either by a constructor or by the setters
 * and read back through the getters, with no checks or conversion on any value.
 */
package com.galrotec.egyptnewsus;

public class Model_Class_Categories {
	// private variables
	int term_id;
	String name;
	String status;

	// Empty constructor
	public Model_Class_Categories() {

	}

	// constructor
	public Model_Class_Categories(int term_id, String name, String status) {
		this.term_id = term_id;
		this.name = name;
		this.status = status;
	}

	/**
	 * constructor without term_id
	 * */
	public Model_Class_Categories(String name, String status) {
		// term_id is not set here, so it keeps the int default of 0 until setterm_id is called.
		this.name = name;
		this.status = status;
	}

	// setting functions
	public void setterm_id(int term_id) {
		this.term_id = term_id;
	}

	public void setname(String name) {
		this.name = name;
	}

	public void setstatus(String status) {
		this.status = status;
	}

	// getting functions
	public long getterm_id() {
		// The int field widens to long, so a term_id of 7 comes back as 7L.
		return this.term_id;
	}

	public String getname() {
		return this.name;
	}

	public String getstatus() {
		return this.status;
	}
}
