/*
 * Holds one circle post for a user, wrapped with a status code and message.
 */
package com.garvavex.jyb.beans;

/**
 * 获取圈子里面的个人信息
 */
public class JhCircleGetstate {
	public String code;
	public String msg;
	public JhCircleIndexDataStatesList data;
	
}
