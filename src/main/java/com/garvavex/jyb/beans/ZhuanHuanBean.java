package com.garvavex.jyb.beans;

/**
 * @hide 转换列表
 *
 */
public class ZhuanHuanBean {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public Temp data;
	/**
	 * Both the rate and the minimum purchase arrive as strings needing parsing.
	 */
	public class Temp{
		/**
		 * 费率
		 */
		public String fund_trans;
		/**
		 * 起购价
		 */
		public String minshare;
	}
}
