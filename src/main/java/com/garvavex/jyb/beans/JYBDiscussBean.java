/*
 * Holder for a parsed discussion reply, nested three deep: data wraps list, which holds has_next
 * and the page of posts in its own data field.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Discussion posts of a fund (code 1091).
 */
public class JYBDiscussBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public ItemList list;
	}

	public static class ItemList {
		public int has_next;
		public List<Item> data;
	}

	public static class Item {
		public String msg_id;
		public String msg_title;
		public String user_id;
		public String nick_name;
		public String create_time;
		public String comment_num;
		public String fund_id;
		public String FundCode;
		public String FundName;
		public String investment_type;
		/**
		 * A single object, not a list: each post carries at most one comment, with its text and
		 * like count.
		 */
		public CommentList comment_list;
	}

	public static class CommentList {
		public String comment_content;
		public String like_count;
	}
}
