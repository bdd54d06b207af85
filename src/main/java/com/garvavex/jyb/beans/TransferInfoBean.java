/*
 * Holds a reply whose data Bean carries eight String values, including rate, highlimit and
 * lowlimit, all kept unparsed.
 */
package com.garvavex.jyb.beans;

/**
 * 获取转换信息返回值
 */
public class TransferInfoBean {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public Bean data;
	public class Bean{
		public String shouyi;
		public String benjin;
		public String futuremoney;
		public String jianli;
		/**
		 * 费率
		 */
		public String rate;
		public String matdays;
		public String highlimit;
		public String lowlimit;
	}
}
