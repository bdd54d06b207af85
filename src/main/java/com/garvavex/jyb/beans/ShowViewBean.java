/*
 * Holds a popup ad reply: an int is_on switch, and list holds a single Value entry rather than a
 * collection.
 */
package com.garvavex.jyb.beans;

/**
 * 弹出页广告页内容
 */
public class ShowViewBean {
	
	public int code;
	public String msg;
	public Info data;
	
	public class Info {
		
		public int is_on;
		public Value list;
		public class Value {
			
			public  String mark;
			public String material_url;
			public String redirect_url;
			public String ad_title;
		}
	}
}
