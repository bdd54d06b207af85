/*
 * Holds a reply code and msg plus a Data with photo, name and style.
 */
package com.garvavex.jyb.beans;

/**
 * 获取用户信息
 *
 */
public class UserInforBean {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public Data data;
	
	public class Data{
		public String photo;
		public String name;
		public String style;
	}
}
