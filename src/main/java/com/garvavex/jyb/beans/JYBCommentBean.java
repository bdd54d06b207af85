package com.garvavex.jyb.beans;

/**
 * Reply of sending a comment (codes 1028, 1000, 2000): the new comment in data, and beside it the
 * post commented on with its comments (msg_id, comment_list), which the feed reads as the updated
 * StatesItem.
 */
public class JYBCommentBean extends JYBJhCircleIndexBean.StatesItem {
	public int code;
	public String msg;
	public Data data;

	public JYBCommentBean() {
		new JYBJhCircleIndexBean().super();
	}

	public static class Data {
		public String comment_id;
		public String comment;
		public String create_time;
		public String nick_name;
		public String photo;
		public String like_num;
	}
}
