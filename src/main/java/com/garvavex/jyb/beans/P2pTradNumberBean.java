/*
 * Holds a reply made of an int result code, a message and a plain string payload.
 */
package com.garvavex.jyb.beans;

public class P2pTradNumberBean {
	
	
	public int code;
	public String msg;
	public String data;
	

}
