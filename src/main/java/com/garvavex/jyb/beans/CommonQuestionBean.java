/*
 * Holds an integer code, a message and a list of items with msg_id and title.
 */
package com.garvavex.jyb.beans;

import java.util.List;

//常见问题的Bean

public class CommonQuestionBean {
	public int code;
	public String msg;
	public List<Item> data;
	public class Item{
		public String msg_id;
		public String title;
	}
}
