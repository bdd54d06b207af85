package com.garvavex.jyb.beans;

/**
 * 发表 点赞 评论 
 * 
 * 
 */
public class JYBPublicBean {
	public int code;
	public String msg;
	/**
	 * The result has the same type as feed list entries, so it fits into those lists without
	 * conversion.
	 */
	public JYBJhCircleIndexBean.StatesItem data;
	/**
	 * Outcome of a topic post: succeed ("1" / "0") and the reason when it failed.
	 */
	public Status status;

	public static class Status {
		public String succeed;
		public String error_desc;
	}
}
