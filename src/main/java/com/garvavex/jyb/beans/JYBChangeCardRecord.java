package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Records of card change requests (code 1190).
 */
public class JYBChangeCardRecord {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int is_on;
		public List<Record> data;
	}

	/**
	 * One request with its photos and remark.
	 */
	public static class Record {
		public String id;
		public String type;
		public String mark;
		public String photo_front;
		public String photo_back;
		public String photo_hand;
	}
}
