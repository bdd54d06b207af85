/*
 * Describes a reply nested four levels deep: Value1 holds a Value2 page, whose list of Value3
 * entries each carry Value4 title/value pairs and a Value5 note. All nested classes are
 * non-static, so each instance needs an enclosing one.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * @hide
 *获取交易动态返回值
 */
public class TradTimeBean {
	   public String msg;
	   public String code;
	public Value1 data;
	
	public class Value1{
		public Value2 list;
		public class Value2{
			public String page;
			public String has_next;
			public List<Value3> data;
			public class Value3{
				public String msg_id;
				public String user_id;
				public String fund_name;
				public String photo;
				public String nick_name;
				public String level_icon;
				public String msg_update_time;
				public String investment_type;
				public String operate;
				public List<Value4> other;
				public class Value4{
					/**
					 * 买入/卖出
					 */
					public String title;
					public String value;
				}
				public Value5 note;
				public class Value5{
					public String fund_id;
					public String fund_name;
				}
			}
		}
	}
}
