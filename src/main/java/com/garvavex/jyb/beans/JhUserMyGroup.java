/*
 * Holds a page of the user's circles. Each entry has fund and user IDs, a photo, counts kept as
 * Strings and one title/value label.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 用户的我的圈子bean类
 *
 */
public class JhUserMyGroup{
	public class JhUserMyGroupData{
		
		public 	int has_next;
		public List<JhUserMyGroupInfo> list;
	}
	public class JhUserMyGroupLabel{
		public String title;
		public String value;
	}
	public class JhUserMyGroupInfo{
		public String user_id;
		public String fund_id;
		public String fund_name;
		public String photo;
		public String verified_icon;
		public String buy_count;
		public String zan_num;
		public JhUserMyGroupLabel label;
	}
	
	public String code;
	public String msg;
	public JhUserMyGroupData data;
}
