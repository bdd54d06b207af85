/*
 * One entry in a states list: a message id, a user id and two update times.
 */
package com.garvavex.jyb.beans;

public class MineMineDataStateList {
	public String msg_id;
	public String user_update_time;
	public String msg_update_time;
	public String user_id;
}
