/*
 * Holder for a parsed reply that carries one post's header (id, title, author, content, comment
 * count) together with a page of its comments in one Data object.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * A discussion post with its comments (code 1092).
 */
public class JYBDiscussCommentBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public String msg_id;
		public String msg_title;
		public String nick_name;
		public String dynamic_content;
		public String comment_num;
		/**
		 * The paging flag here is named hasNext, unlike the has_next of the sibling list beans.
		 */
		public int hasNext;
		public List<CommentList> comment_list;
	}

	public static class CommentList {
		public String comment_id;
		public String comment_content;
		public String like_count;
		public String nick_name;
		public String photo;
	}
}
