package com.garvavex.jyb.beans;

/**
 * Response envelope. code is an int here, while Liantaibean and Mine use String.
 */
public class LoginOutBean {
	public int code;
	public String msg;
	public LoginOutBeanBean data;

}
