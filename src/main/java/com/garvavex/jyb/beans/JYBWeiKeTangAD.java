/*
 * Serializable holders for a response whose data block carries a list of ad entries and a nested
 * list of items. The root's data field maps to AllData, whose ad field holds ADBean entries and
 * whose data field holds a Data with its Item list. Every nested class is static and implements
 * Serializable, so the whole object graph from the root is Serializable.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

public class JYBWeiKeTangAD implements Serializable {
	/**
	 * 微课堂轮播图
	 * 
	{
	    "code": "1",
	    "msg": "成功",
	    "data": {
	        "ad": [
	        	{
	        	"ad_title":"ad1",
	        	"material_url":"www",
	        	}],
	        "data": {
	            "items": [
	                {
	                    "img_url": "...",
	                    "title": "尊敬的用户：喜迎四大节日",
	                    "msg_id": 384
	                }
	            ]
	        }
	    }
	}

	{
	    "code": "1",
	    "msg": "成功",
	    "data": { 
	        "ad": [
	        {
	            "material_url": "...",
	            "ad_title":"跳出dialog链接",
	            "mark":"0",
	            "is_jieshu":"0",
	            "huodongstart_time":"2016-01-19",
	            "huodongend_time":"2016-01-28"
	        }]
	     }
	}
    
	 */

    /**
     * 只有活动广告的内容
     *
{
    "code": "1",
    "msg": "成功",
    "data": {
        "ad": [
                {
                    "material_url": "...",
		        	"ad_title":"跳出dialog链接",
	        		"mark":"0",
	        		"is_jieshu":"0",
                    "huodongstart_time":"2016-01-19",
                    "huodongend_time":"2016-01-28"
                }
            ]
    }
}
     *
     */

    public static class AD implements Serializable{
        public List<ADBean> ads;
    }

    /**
     * Every ad field is a String, including mark and is_jieshu and the start and end dates.
     */
    public static class ADBean implements Serializable{
        public String ad_title;
        public String material_url;
        public String redirect_url;
        public String mark;
        public String is_jieshu;
        public String huodongstart_time;
        public String huodongend_time;
    }
    /**
     * Holds the inner items list found at data.data in the response.
     */
    public static class Data implements Serializable{
        public List<Item> items;
    }
	/**
	 * msg_id is kept as a String here.
	 */
	public static class Item implements Serializable{
		public String img_url;
		public String title;
		public String msg_id;
	}
	public static class AllData implements Serializable{
        public List<ADBean> ad;
		public Data data;
	}
	public AllData data;
	public int code;
	public String msg;
}
