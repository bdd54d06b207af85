package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Products falling due (code 1119).
 */
public class JYBDaoQiBean {
	public int code;
	public String msg;
	public List<Data> data;

	public static class Data {
		public String fundname;
		public long huankuantime; // seconds
		public float applysum;
		public String type;
		public String typename;
		public String fundcode;
		/** "0" while the money is not yet paid back. */
		public String pay_back;
	}
}
