package com.garvavex.jyb.beans;

/**
 * Response envelope whose data holds a paged list and a composite entry.
 */
public class LuckyNum {
	public int code;
	public String msg;
	public LuckyNumValue data;
	
}
