/*
 * Carries a settings response whose data holds one status string.
 */
package com.garvavex.jyb.beans;

/**
 * 互动消息 设置类的bean类
 *
 * 
 */
public class JYBMsgSettingBean {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		public String status;
	}
}
