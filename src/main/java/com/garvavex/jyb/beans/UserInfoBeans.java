/*
 * Holds a reply with msg, an int code and a Data of three String profile fields.
 */
package com.garvavex.jyb.beans;

/**
 * @hide 查询用户信息
 */
public class UserInfoBeans  {
	public String msg;
	
	public int code;
	
	public Data data;
	
	public class Data {
		/**
		 * 昵称
		 */
		public String nick_name;
		
		/**
		 * 图片链接
		 */
		public String photo;
		
		/**
		 * 签名
		 */
		public String style_sign;
		
	}
}
