/*
 * Holds a reply whose data is a list of Items, each grouping a type with msg_id/title pairs.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * @hide 常用问题返回值bean
 *
 */
public class UsualQuestionBean {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public List<Item> data;
	
	public class Item{
		public String type;
		public List<Data> list;
	}
	
	public class Data{
		public String msg_id;
		public String title;
	}
}
