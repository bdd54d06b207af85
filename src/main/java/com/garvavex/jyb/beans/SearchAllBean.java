/*
 * Holds a combined search reply: an int result code, a message and a Content block with an int
 * has_next flag and a list of Value entries. Each Value mixes fund figures such as yields and net
 * value with label text, a nested labels pair of value and title, and an int investment_type;
 * every other number arrives as a string.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 综合搜索
 */
public class SearchAllBean {
	
	public int code;
	public String msg;
	public Content data;

	public class Content{
		public int has_next;
		public List<Value> list;
		public class Value{
			public Value2 labels;
			public String label;
			public String icon;
			public String netvalue;
			public String is_on_sale;
			public String FundCode;
			public String FundName;
			public String yield_12m;
			public int investment_type;
			public String yield_this_year;
			public String fund_id;
			public String yield_6m;
			public String percent;
			public String anticipated_income;
			public String label_text;
			public String sold_momey;
			public String sold_time;
			public String curr_date;
			public String buy_count;
			public String percent_seven_days;
			public String income_per_ten_thousand;
			public String manbiaojine;
			public String time_icon;
			public String yield_1m;
			public String investment_horizon;
			public String yield_3m;
			public class Value2{
				public String value;
				public String title;
			}
			
		}
	}
}
