/*
 * Shape of the net worth reply: a status code and message, plus one page of dated value rows and a
 * next-page marker.
 */
package com.elsavik.garvavex;

import java.util.List;

public class JYBNetWorthBean {
	public Data data;
	public int code;
	public String msg;

	public class Data {
		public List<NetWorth> list;
		/**
		 * 0 means there is no further page, and the activity then stops loading more.
		 */
		public int next_page;

		public class NetWorth{
			public String curr_date;//交易日期
			public String unit_net_value;//净值
			public String dayrate;//日涨幅
			public String total_net_value;
		}
	}

}
