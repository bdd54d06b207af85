/*
 * Holder for a parsed reply: code and msg, then a page (has_next plus list) of items whose counts,
 * times, titles and texts all arrive as strings.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Liked comments (code 1096).
 */
public class JYBCommentZan {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int has_next;
		public List<Item> list;
	}

	public static class Item {
		public String comment_content;
		public String comment_num;
		public String create_time;
		public String like_count;
		public String msg_title;
		public String nick_name;
		public String photo;
	}
}
