/*
 * Models a response whose data holds a string total, an int has_next flag, a list of user rows and
 * one composite record. The nested classes are static, so each can be created without an enclosing
 * instance.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class LuckyNum {
	public int code;
	public String msg;
	public Value data;

	public static class Value {
		public String total;
		public int has_next;
		public List<Value2> list;
		public Value3 composite;

		public static class Value2 {
			public String user_id;
			public int is_fs;
			public String is_daren;
			public String photo;
			public String level_icon;
			public String nickname;
			public String investnum;
			public String shouyi;
			public String yb_num;
		}

		public static class Value3 {
			public String date;
			public String openindex;
			public String wed;

		}
	}
}
