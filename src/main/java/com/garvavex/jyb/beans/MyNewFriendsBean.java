/*
 * Models a response listing new friends, with a string total and an int has_next. Each Value row
 * describes one user; its is_mutual field is an int while the other counts are strings. The nested
 * classes are static and need no outer instance.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class MyNewFriendsBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int has_next;
		public String total;
		public List<Value> list;

		public static class Value {
			public String user_id;
			public String nick_name;
			public String investing_count;
			public String funs_count;
			public String total_inrate;
			public String collect_count;
			public int is_mutual;
			public String level_icon;
			public String friend_name;
			public String verified_icon;
			public String style_sign;
			public String photo;
		}
	}
}
