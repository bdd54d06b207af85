/*
 * Holder for a parsed user search reply. Its status is in errcode, not code, and data is a plain
 * list of users.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Users found by nick name.
 */
public class UserIdByNameBean {
	public int errcode;
	public String msg;
	public List<Data> data;

	public static class Data {
		public String user_id;
		public String nick_name;
		public String photo;
		public String personal_sign;
	}
}
