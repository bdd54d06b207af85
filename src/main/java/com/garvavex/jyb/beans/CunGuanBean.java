/*
 * Holds a response with an int code and msg, plus one CGData record whose fund fields and balance
 * are all Strings.
 */
package com.garvavex.jyb.beans;

public class CunGuanBean {
	public int code;
	public String msg;
	public CGData data;
	
	public class CGData{
		public String FundCode;
		public String FundName;
		public String tishi;
		public String available_balance;
	}
}
