/*
 * Holds a reply whose Data wraps a Value of four URL strings, url through url3.
 */
package com.garvavex.jyb.beans;

/**
 * @hide 获取引导页bean
 *
 */
public class getImgData {
	public int code;//返回代码
	public String msg;//返回信息（中文）
	public Data data;

	public class Data {
		public Value list;

		public class Value {
			public String url;
			public String url1;
			public String url2;
			public String url3;
		}
	}
}
