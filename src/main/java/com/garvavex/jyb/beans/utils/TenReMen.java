/*
 * Holds one parsed reply: status code, message and a data block whose list has one entry per post
 * with id, title, nick name, text, comment count and pv.
 */
package com.garvavex.jyb.beans.utils;

import java.util.List;

/**
 * Ten hot posts (code 1136).
 */
public class TenReMen {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public List<TenReMen_ListData> list;
	}

	public static class TenReMen_ListData {
		public String msg_id;
		public String msg_title;
		public String nick_name;
		public String dynamic_content;
		public String comment_num;
		public String pv;
	}
}
