/*
 * Holds a paged reply: Data wraps a DataList with int page and has_next fields and a list of Item
 * entries. Each Item is all Strings except is_fs, which is an int. All three classes are
 * non-static inner classes.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * @hide 用户收藏咨询返回值
 */
public class UserMsgCollectBean {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public Data data;
	
	public class Data {
		public DataList list;
	}
	
	public class DataList {
		public int page;
		public int has_next;
		public List<Item> data;
	}
	
	public class Item {
		public String answered_num;
		public String collect_time;
		public String comment_num;
		public String dynamic_content;
		public String foucs_num;
		public String img_url;
		public String is_del;
		public String is_qa;
		public String level_icon;
		public String msg_id;
		public String nick_name;
		public String photo;
		public String pv;
		public String user_id;
		public String title;
		public int is_fs;
	}
}
