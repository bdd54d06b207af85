package com.garvavex.jyb.beans;

/**
 * Response envelope. data wraps the list with its paging fields.
 */
public class MyNewFriendsBean {
	public int code;
	public String msg;
	public MyNewFriendsBeanData data;
}
