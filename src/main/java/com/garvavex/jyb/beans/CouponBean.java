/*
 * Holds a coupon response made of an int code, a msg and a Data payload. The payload has a list of
 * coupon items, a list of red packet items and a vantage_score double. Every field of the two item
 * classes is a String.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

public class CouponBean {
	public int code;
	public String msg;
	public Data data;
	
	/**
	 * Inner classes here are non-static, so creating one needs an enclosing CouponBean instance.
	 */
	public class Data{
		public ArrayList<Item> list;
		public ArrayList<redpacketItem> redpacket;
		public double vantage_score;
	}
	public class Item{
		public String title;
		public String user_id;
		public String state;
		public String addday;
		public String couponstarttime;
		public String couponid;
		public String titlename;
		public String couponendtime;
		public String add_time;
		public String interest;
	}
	public class redpacketItem{
		public String redpacketretid;
		public String money;
		public String useday;
		public String user_id;
		public String title;
		public String packetsendtime;
		public String usemoney;
		public String packetsstarttime;
	}

}
