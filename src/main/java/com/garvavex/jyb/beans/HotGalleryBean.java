/*
 * Holds the gallery response: a code and msg pair plus Data with a color string, a list of ad
 * entries and one paged list of gallery items whose page and has_next arrive as strings. All
 * nested classes are non-static, so each instance needs its enclosing instance to be created.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 描述	： 画廊请求接口响应bean
 */

public class HotGalleryBean {
	public String msg;
	public String code;
	public Data data;

	public class Data {
		public String color;
		public List<GalleryState> ad;
		public MyGalleryList list;
		
		public class MyGalleryList {
			public String page;
			public String has_next;
			public List<GalleryValue> data;

			public class GalleryValue {				
				public String show_id;
				public String show_name;
				public String icon;
				public String type;
				public String gather_num;
				public String buy_count;
				public String labeltype;
				public String mark;
				public String suggest;
				public String block;
			}
		}

		public class GalleryState {
			public String ad_title;
			public String material_url;
			public String redirect_url;
			public String is_ad;
		}
		
		public class star_funds {
			public List<GalleryFund> list;
			
			public class GalleryFund {
				public String ad_title;
				public String material_url;
				public String redirect_url;
				public String is_ad;
			}
		}
		
	}
}
