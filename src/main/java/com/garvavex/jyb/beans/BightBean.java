/*
 * Holds a string code, a message and a chart payload. The payload has date and value bounds as
 * strings, is_7yield, date_est, and two point series, data and data_hs. Each point carries a date,
 * a value, a net value, is_buy and is_sale fields, and buy and sale lists of fund records.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class BightBean {

	public String code;
	public String msg;
	public Info data;
	
	public class Info{
		public String min_date;
		public String max_date;
		public String min_value;
		public String max_value;
		public String is_7yield;
		public String date_est;
		
		public List<Value> data;
		
		public List<Value> data_hs;
		
		
		public class Value{
			public String date;
			public String value;
			public String net_value;
			
			public String is_buy;
			public String is_sale;
			
			public List<BuyInfo> buylist;
			public List<BuyInfo> salelist;
			
			/**
			 * Prints only date, value and net_value, so the buy and sale lists never show up in
			 * log output.
			 */
			@Override
			public String toString() {
				return "Value [date=" + date + ", value=" + value
						+ ", net_value=" + net_value + "]";
			}
			
		}

		public class BuyInfo{
			public String fundcode;
			public String fundname;
			public String buy_date;
			public String realapplysum;
		}

		/**
		 * Leaves out date_est and data_hs, so the second series is not printed.
		 */
		@Override
		public String toString() {
			return "Info [min_date=" + min_date + ", max_date=" + max_date
					+ ", min_value=" + min_value + ", max_value=" + max_value
					+ ", is_7yield=" + is_7yield + ", data=" + data + "]";
		}
	}

	@Override
	public String toString() {
		return "BightBean [code=" + code + ", msg=" + msg + ", data=" + data
				+ "]";
	}
	
}
