/*
 * Holds an integer code, a message and one comment record with ids, time, text, user id, photo and
 * user name.
 */
package com.garvavex.jyb.beans;

// 评论对应的Bean

public class CommentBean {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		public String fp_id;
		public String create_time;
		public String msg_id;
		public String comment_msg;
		public String user_id;
		public String photo;
		public String user_name;
	}
}
