/*
 * Plain holder for a parsed comments reply: a status code and msg at the top, then one page of
 * comment items with its has_next paging flag.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Comments of a post (code 1094).
 */
public class JYBCommentListBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int has_next;
		public List<Item> comment_list;
	}

	public static class Item {
		public String comment_id;
		public String comment_content;
		public String create_time;
		public String nick_name;
		public String photo;
	}
}
