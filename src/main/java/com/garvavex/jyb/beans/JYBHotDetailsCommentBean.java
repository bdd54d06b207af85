package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Comments of a hot topic (code 1101).
 */
public class JYBHotDetailsCommentBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int has_next;
		public List<JYBJhCircleIndexBean.Comment> list;
	}
}
