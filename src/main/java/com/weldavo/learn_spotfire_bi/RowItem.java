/*
 * Holds a post name and a post link as two strings, with a getter and a setter for each and no
 * other logic.
 */
package com.weldavo.learn_spotfire_bi;

public class RowItem {
	private String post_names;
	private String post_links;
	
public RowItem(String post_names, String post_links) {
this.post_names = post_names;
		this.post_links = post_links;
	}

	public String getpost_names() {
		return post_names;
	}

	public void setpost_names(String post_names) {
		this.post_names = post_names;
	}

	public String getpost_links() {
		return post_links;
	}

	public void setpost_links(String post_links) {
		this.post_links = post_links;
	}
}
