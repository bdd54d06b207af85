/*
 * Holds a reply whose data is directly a list of name-only entries.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 搜索框上方数据json解析
 */
public class SearchBoxBean {
	
	public int code;
	public String msg;
	public List<ThinkValue> data;
	
	public class ThinkValue{
		public String name;
	}

}
