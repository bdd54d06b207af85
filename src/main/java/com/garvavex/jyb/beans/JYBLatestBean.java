/*
 * Wraps a page of latest-feed posts, reusing JYBJhCircleIndexBean.StatesItem, with has_next and
 * page for paging.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBLatestBean {

	public int code;
	public String msg;
	public Data data;
	public class Data {
		public AllList list;
	}

	public class AllList {
		public List<JYBJhCircleIndexBean.StatesItem> data;
		public int has_next;
		public int page;
	}
}
