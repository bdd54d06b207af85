/*
 * Holds an avatar upload reply in which code and data are both text.
 */
package com.garvavex.jyb.beans;

/**
 * 上传头像
 */
public class Retjhuserupload {

	//[0] 结果码 	
	public String code;
	
	public String msg;
	
	public String data;
	
}
