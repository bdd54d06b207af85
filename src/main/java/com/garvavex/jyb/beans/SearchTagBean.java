/*
 * Holds a reply whose data wraps a list of entries that each carry only a labelname.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 热门标签json解析
 */
public class SearchTagBean {
	
	public int code;
	public String msg;
	public Data data;
	
		public class Data {
			
			public List<TagValue> list;
			
			public class TagValue{
				
				public String labelname;
				
			}
		}
}
