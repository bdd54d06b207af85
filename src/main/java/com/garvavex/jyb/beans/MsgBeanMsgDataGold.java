/*
 * Holds a url and an image string, tied to the message data given.
 */
package com.garvavex.jyb.beans;

public class MsgBeanMsgDataGold {
	final MsgBeanMsgData data;
	public String url;
	public String img;
	public MsgBeanMsgDataGold(MsgBeanMsgData data) {
		super();
		this.data = data;
	}
	
	
	
}
