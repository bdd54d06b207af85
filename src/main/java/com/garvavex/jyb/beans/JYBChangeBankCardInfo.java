package com.garvavex.jyb.beans;

/**
 * Reply of a card change request (code 1191).
 */
public class JYBChangeBankCardInfo {
	public int code;
	public String msg;
}
