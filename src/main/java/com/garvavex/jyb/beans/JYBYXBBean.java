/*
 * Response holder whose data is a list of entries with user, time and income fields, and whose
 * code is an int.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBYXBBean {
	/**
	{
	    "code": 1,
	    "msg": "成功",
	    "data": [
	        {
	            "id": "1",
	            "sort": "1",
	            "user_id": "...",
	            "add_time": "1466560800",
	            "is_up": "1",
	            "is_send": "0",
	            "yucetime": "2016-07-22",
	            "todayincome": "1436.6",
	            "ybnum": "2017.10",
	            "todayincomerate": "936.59%",
	            "nick_name": "...",
	            "level_icon": "...",
	            "photo": "..."
	        }
	    ]
	}
	 */

	public static class Data{
		public String id;
		public String add_time;
		public String sort;
		public String user_id;
		public String is_up;
		public String is_send;
		public String yucetime;
		/**
		 * todayincome is the only number in an entry; ybnum and todayincomerate stay strings, so a
		 * rate such as 936.59% keeps its percent sign as text.
		 */
		public double todayincome;
		public String ybnum;
		public String todayincomerate;
		public String nick_name;
		public String level_icon;
		public String photo;
	}

	public List<Data> data;
	public int code;
	public String msg;
}
