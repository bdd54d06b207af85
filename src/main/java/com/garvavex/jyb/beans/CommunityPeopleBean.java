/*
 * Holds an integer code, a message and a payload with total and month strings, an int has_next,
 * and one page of users. Each user has profile fields, is_fs as an int, mark, is_daren and
 * investnum.
 */
package com.garvavex.jyb.beans;

import java.util.List;

// 圆桌派人群数量的Bean
public class CommunityPeopleBean {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		public String total;
		public String month;
		public List<Value2> list;
		public int has_next;
		public class Value2{
			public String user_id;
			public String photo;
			public int is_fs;
			public String nickname;
			public String level_icon;
			public String mark;
			public String is_daren;
			public String investnum;
		}
	}
}
