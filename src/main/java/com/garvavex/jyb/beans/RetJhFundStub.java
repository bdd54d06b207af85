/*
 * Holds only an int result code and a message, with no data block.
 */
package com.garvavex.jyb.beans;

/**
 * 首发申购
 */
public class RetJhFundStub {

	//[0] 返回业务码
	public int code;
	public String msg;
}
