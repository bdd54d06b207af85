/*
 * Holds a response whose data nests one level deeper, in Value.data, before reaching its four
 * String fields.
 */
package com.garvavex.jyb.beans;

public class ExperInfo {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		
		public Value1 data;
		public class Value1{
			public String sign_name;
			public String spec_col;
			public String mark;
			public String status;
		}
	}
}
