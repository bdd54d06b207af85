/*
 * A response with an int code, a message and a list of group entries.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class MyGroupListData {
	public int code;
	public String msg;
	public List<MyGroupListDataValue> data;
}
