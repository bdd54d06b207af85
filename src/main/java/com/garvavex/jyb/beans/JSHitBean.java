package com.garvavex.jyb.beans;

/**
 * Reply of a hit count request from a web page.
 */
public class JSHitBean {
	public int errcode;
	public String msg;
}
