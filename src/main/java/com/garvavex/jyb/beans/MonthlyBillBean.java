/*
 * A response with an int code, a message and the bill data.
 */
package com.garvavex.jyb.beans;

public class MonthlyBillBean {
	public int code;
	public String msg;
	public MonthlyBillBeanBillData data;
}
