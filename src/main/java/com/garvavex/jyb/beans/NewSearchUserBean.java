/*
 * A search response with a string code, a message and the found user's data.
 */
package com.garvavex.jyb.beans;

public class NewSearchUserBean {
	public String code;
	public String msg;
	public NewSearchUserBeanData data;
}
