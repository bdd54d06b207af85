package com.garvavex.jyb.beans;

/**
 * Share texts of a page (code 1077): subject, content, url, image and type.
 */
public class ShareContentBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public String subject;
		public String content;
		public String url;
		public String img;
		public int type;
	}
}
