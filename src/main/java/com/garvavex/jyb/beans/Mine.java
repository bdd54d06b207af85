/*
 * Wraps a string code, a message and user data; toString prints all three.
 */
package com.garvavex.jyb.beans;

public class Mine {
	public String code;
	public String msg;
	public MineMineData data;
	@Override
	public String toString() {
		return "Mine [code=" + code + ", msg=" + msg + ", data=" + data + "]";
	}
	
	
}
