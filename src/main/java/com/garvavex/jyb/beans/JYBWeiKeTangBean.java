package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Course category list, paged under data.list. Each category carries its articles in sublist.
 */
public class JYBWeiKeTangBean implements Serializable{
	/**
	{
	    "code": "1",
	    "msg": "成功",
	    "data": {
	        "list": {
	            "page": 1,
	            "has_next": 1,
	            "data": [
	                {
	                    "cat_color": "#EC7F49",
	                    "cat_name": "基础篇",
	                    "cat_smallname": "基础篇",
	                    "icon": "...",
	                    "bgimg_url": "...",
	                    "describe": "基础描述",
	                    "cat_id": "1",
	                    "pcat_id": "0",
	                    "newcat_id": "42",
	                    "sort_order": "12",
	                    "is_show": "1",
	                    "mark": "1",
	                    "add_time": "0",
	                    "sublist": [
	                        {
	                            "title": "1-基金基础知识详解",
	                            "pv": "25555",
	                            "nick_name": "...",
	                            "img_url": "...",
	                            "user_id": "...",
	                            "is_video": "0",
	                            "photo": "",
	                            "is_hot": "1",
	                            "comment_num": "28",
	                            "msg_id": "18",
	                            "hot_sort_num": "1"
	                        }
	                    ],
	                    "logoimg_url": "...",
	                    "xuniguanzhu": "2585",
	                    "is_guanzhu": "0"
	                }
	            ]
	        }
	    }
	}
	 */
	
	public static class Data implements Serializable{
		/**
		"page": 1,
        "has_next": 1,
        "data": [
                {
                    "cat_color": "#EC7F49",
                    "cat_name": "基础篇",
                    "cat_smallname": "基础篇",
                    "icon": "...",
                    "bgimg_url": "...",
                    "describe": "基础描述",
                    "cat_id": "1",
                    "pcat_id": "0",
                    "newcat_id": "42",
                    "sort_order": "12",
                    "is_show": "1",
                    "mark": "1",
                    "add_time": "0",
                    "sublist": [
                        {
                            "title": "1-基金基础知识详解",
                            "pv": "25555",
                            "nick_name": "...",
                            "img_url": "...",
                            "user_id": "...",
                            "is_video": "0",
                            "photo": "",
                            "is_hot": "1",
                            "comment_num": "28",
                            "msg_id": "18",
                            "hot_sort_num": "1"
                        }
                    ],
                    "logoimg_url": "...",
                    "xuniguanzhu": "2585",
                    "is_guanzhu": "0"
                }
            ]
		 */
		
		public int page;
		/**
		 * The sample shows page 1 with has_next 1.
		 */
		public int has_next;
		public List<Item> data;
	}
	
	/**
	 * Must stay Serializable like every nested type here. Most numeric-looking values, such as
	 * cat_id, sort_order and xuniguanzhu, stay text; only is_guanzhu is an int.
	 */
	public static class Item implements Serializable{

		public String cat_id;
		public String cat_name;
		/**
		 * A colour string such as #EC7F49.
		 */
		public String cat_color;
		public String cat_smallname;
		public String icon;
		public String bgimg_url;
		public String describe;
		public String pcat_id;
		public String newcat_id;
		public String xuniguanzhu;
		public int is_guanzhu;

		public String sort_order;
		public String is_show;
		public String mark;
        public String add_time;
		public String logoimg_url;
		public List<Article> sublist;
	}
	
	public static class Article implements Serializable{
		/**
		"title": "1-基金基础知识详解",
        "pv": "25555",
        "nick_name": "...",
        "img_url": "...",
        "user_id": "...",
        "is_video": "0",
        "photo": "",
        "is_hot": "1",
        "comment_num": "28",
        "msg_id": "18",
        "hot_sort_num": "1"
		 */

		public String msg_id;
		public String title;
		public String img_url;
		public String nick_name;
		public String user_id;
		public String pv;
		/**
		 * is_video, comment_num, is_hot and hot_sort_num are ints, while pv and msg_id stay text.
		 * The sample quotes all of them, for example "28" and "25555".
		 */
		public int is_video;

		public String photo;
		public int comment_num;
		public int is_hot;
		public int hot_sort_num;
	}

	/**
	 * Wraps the page under the list key.
	 */
	public static class AllData implements Serializable{
		public Data list;
	}
	public AllData data;
	public int code;
	public String msg;
}
