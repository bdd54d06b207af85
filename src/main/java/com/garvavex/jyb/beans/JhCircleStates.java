/*
 * Wraps one page of circle posts with a status code and message.
 */
package com.garvavex.jyb.beans;

/**
 * 获取圈子的动态
 */
public class JhCircleStates {
	public String code;
	public String msg;
	public JhCircleStatesList data;
		
	
}
