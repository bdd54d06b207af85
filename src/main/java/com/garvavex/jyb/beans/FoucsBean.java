/*
 * Holds a response whose data carries three String fields: user_info, states and newstates_icon.
 */
package com.garvavex.jyb.beans;

public class FoucsBean {
	public String code;
	public String msg;
	public Value data;
	public class Value{
		public String user_info;
		public String states;
		public String newstates_icon;
		
	}
}
