package com.garvavex.jyb.beans;

/**
 * Reply of a form sent from a web page.
 */
public class SubitInfoBean {
	public int errcode;
	public String msg;
}
