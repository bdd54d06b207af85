/*
 * Response holding an int code, a message and a list of users' id, nickname and photo.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBUserInfo {

	public List<Value> data;
	
	public class Value {
		public String user_id;
		public String nick_name;
		public String photo;
	}
	
	public int code;
	public String msg;
}
