/*
 * A response with an int code, a message and the property account data.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccount {
	public int code;
	public String msg;
	public NewPropertyAccountData data;
}
