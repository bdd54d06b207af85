/*
 * Holds a reply whose data is a list of Item entries, each a flat set of twenty-eight String
 * fields, including balance and status, all kept unparsed. Item is non-static, so creating one
 * directly needs an enclosing WeiboCardItem.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

/**
 * @hide 微额宝卡信息返回bean
 *
 */
public class WeiboCardItem {
	public int code;
	public String msg;
	public ArrayList<Item> data;

	public class Item {
		public String weibocard_id;
		public String user_id;
		public String tradeaccount;
		public String subtradeaccount;
		public String status;
		public String statustocn;
		public String bankserial;
		public String bank_no;
		public String bankname;
		public String yuliumoblie;
		public String is_verified;
		public String bindway;
		public String supportautopay;
		public String tickettime;
		public String ticket;
		public String balance;
		public String isfreeze;
		public String is_weibo;
		public String capitalmode;
		public String id;
		public String isvaild;
		public String source;
		public String discountrat;
		public String limitdescribe;
		public String priority;
		public String contentdescribe;
		public String tokens;
		public String TIMESTAMP;
	}
}
