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
}
