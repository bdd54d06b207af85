package com.garvavex.jyb.beans;

/**
 * Reply of sending a comment (codes 1028, 1000, 2000): the new comment.
 */
public class JYBCommentBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public String comment_id;
		public String comment;
		public String create_time;
		public String nick_name;
		public String photo;
		public String like_num;
	}
}
