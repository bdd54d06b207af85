/*
 * Paged list response; code starts at -1, so an unset code reads -1, and each entry holds six
 * string fields.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Integrallist {
	public String msg;
	public int code = -1;
	public Data data;

	public class Data {
		public int has_next;
		public List<DataInner> list;
	}

	public class DataInner {
		public String date;
		public String detail;
		public String status;
		public String statustocn;
		public String method;
		public String value;
	}
}
