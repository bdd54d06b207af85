/*
 * Models a response whose Data holds a goodcomment string, one AdList and a list of AdList
 * entries, each with image urls, a redirect url and a title.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

public class JYBBaseDataActivityBean implements Serializable {
	public int code;
	public String msg;
	public Data data;

	public class Data implements Serializable {
		public String goodcomment;
		public AdList ad_list;
		public List<AdList> all_ad_list;
	}

	public static class AdList implements Serializable {
		public String androidimg_url;
		public String sandroidimg_url;
		public String iosbigimg_url;
		public String iossmallimg_url;
		public String redirect_url;
		public String ad_title;
	}

	/**
	 * Data defines no toString, so data prints as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "JYBBaseDataActivityBean [code=" + code + ", msg=" + msg + ", data=" + data + "]";
	}

}
