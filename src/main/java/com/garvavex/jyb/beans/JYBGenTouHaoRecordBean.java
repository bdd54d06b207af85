/*
 * Holder for a parsed reply: a page of entries, each grouping buy and sale lists of Record_Item
 * under one dtime value.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Position changes of a followed portfolio (code 1207).
 */
public class JYBGenTouHaoRecordBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int has_next;
		public List<Item> list;
	}

	public static class Item {
		public String dtime;
		public List<Record_Item> buy;
		public List<Record_Item> sale;
	}

	public static class Record_Item {
		public String fund_id;
		public String fundName;
		public String netvalue;
		public String transAmount;
		public String position_change; // e.g. "10%-20%"
	}
}
