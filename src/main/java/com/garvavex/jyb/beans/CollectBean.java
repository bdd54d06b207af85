/*
 * Holds an integer code, a message and a payload that carries jhfundnum.
 */
package com.garvavex.jyb.beans;

public class CollectBean {
	public int code;
	public String msg;
	public Value data;
	public class Value{
		public String jhfundnum;
	}
}
