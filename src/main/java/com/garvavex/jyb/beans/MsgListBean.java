/*
 * A response holding a states list; its code starts at -1 rather than 0 until it is set.
 */
package com.garvavex.jyb.beans;

public class MsgListBean {
	public int code = -1;
	public String msg;
	public JhCircleStatesList data;
}
