package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Response for a paged list of trade posts. The page sits under data.list, and that page's own
 * data list holds the posts.
 */
public class JYBTradeTimeBean {
	/**
	 * {
    "code": "1",
    "msg": "成功",
    "data": {
        "list": {
            "page": 1,
            "has_next": 2,
            "data": [
                {
                    "user_id": "...",
                    "nick_name": "...",
                    "photo": "...",
                    "level_icon": "...",
                    "customer_name": "...",
                    "operate": "买入",
                    "fund_name": "混合型证券投资基金",
                    "juese": "投资者",
                    "tradeDay": "2016-03-30",
                    "msg_id": "39714",
                    "msg_update_time": "2016-03-31 16:04:53",
                    "note": {
                        "anticipated_income": "预计收益",
                        "sold_time": "卖出时间",
                        "buy_count": "买入份额",
                        "investment_horizon": "投资时间",
                        "fund_name": "混合型证券投资基金",
                        "fund_id": "18983",
                        "costprice": "卖出/买入总价",
                        "comment_num": "已有12条评论",
                        "is_show": "1"
                    },
                    "other": [
                        {
                            "title": "卖出时间",
                            "value": "2016-06-27"
                        },
                        {
                            "title": "买入份额",
                            "value": "2000.00"
                        },
                        {
                            "title": "投资时间",
                            "value": "0年3月27天"
                        },
                        {
                            "title": "预计收益",
                            "value": "1353.30"
                        }
                    ],
                    "investment_type": "4"
                }
            ]
        }
    }
}
	 */
	public Data data;
	public int code;
	public String msg;
	
	/**
	 * The inner classes here are non-static, so each instance refers to an enclosing object and
	 * has to be created through an outer instance.
	 */
	public class Data{
		public DataItem list;
	}
	
	public class DataItem{
		/**
    "page": 1,
    "has_next": 2,
    "data": [
        {
            "user_id": "...",
            "nick_name": "...",
            "photo": "...",
            "level_icon": "...",
            "customer_name": "...",
            "operate": "买入",
            "fund_name": "混合型证券投资基金",
            "juese": "投资者",
            "tradeDay": "2016-03-30",
            "msg_id": "39714",
            "msg_update_time": "2016-03-31 16:04:53",
            "note": {
                "anticipated_income": "预计收益",
                "sold_time": "卖出时间",
                "buy_count": "买入份额",
                "investment_horizon": "投资时间",
                "fund_name": "混合型证券投资基金",
                "fund_id": "18983",
                "costprice": "卖出/买入总价",
                "comment_num": "已有12条评论",
                "is_show": "1"
            },
            "other": [
                {
                    "title": "卖出时间",
                    "value": "2016-06-27"
                },
                {
                    "title": "买入份额",
                    "value": "2000.00"
                },
                {
                    "title": "投资时间",
                    "value": "0年3月27天"
                },
                {
                    "title": "预计收益",
                    "value": "1353.30"
                }
            ],
            "investment_type": "4"
        }
    ]
		 */
		public int page;
		public int has_next;
		public List<DataItemData> data;
	}
	
	public class DataItemData{
		/**
		 * "user_id": "...",
            "nick_name": "...",
            "photo": "...",
            "level_icon": "...",
            "customer_name": "...",
            "operate": "买入",
            "fund_name": "混合型证券投资基金",
            "juese": "投资者",
            "tradeDay": "2016-03-30",
            "msg_id": "39714",
            "msg_update_time": "2016-03-31 16:04:53",
		 */
		public String user_id;
		public String nick_name;
		public String photo;
		public String level_icon;
		/**
		 * operate holds display text such as 买入, not a code. The sample keys customer_name, juese
		 * and tradeDay have no field here.
		 */
		public String operate;
		public String fund_name;
		public String msg_id;
		public String msg_update_time;
		/**
		 *     {
                "anticipated_income": "预计收益",
                "sold_time": "卖出时间",
                "buy_count": "买入份额",
                "investment_horizon": "投资时间",
                "fund_name": "混合型证券投资基金",
                "fund_id": "18983",
                "costprice": "卖出/买入总价",
                "comment_num": "已有12条评论",
                "is_show": "1"
            }
		 */
		public Note note;
		/**
		 * Extra label/value rows in display order, for example 买入份额 with 2000.00 or 预计收益 with
		 * 1353.30.
		 */
		public List<Other> other;
		/**
		 * The sample sends investment_type as the quoted "4".
		 */
		public int investment_type;
	}
	
	/**
	 * The values here are labels and text. For example, comment_num is the sentence 已有12条评论, not a
	 * count. The sample keys costprice and is_show have no field here.
	 */
	public class Note{
		public String anticipated_income;
		public String sold_time;
		public String buy_count;
		public String investment_horizon;
		public String fund_name;
		public String fund_id;
		public String comment_num;
		public int investment_type;
	}
	
	/**
	 * One label/value pair. value is always a String, whether it holds a date, a share amount or a
	 * duration like 0年3月27天.
	 */
	public class Other{
		/**
		 * {
                "title": "卖出时间",
                "value": "2016-06-27"
            }
		 */
		public String title;
		public String value;
	}
}
