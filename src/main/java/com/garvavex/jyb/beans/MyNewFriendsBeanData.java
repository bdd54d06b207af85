package com.garvavex.jyb.beans;

import java.util.List;

public class MyNewFriendsBeanData {
	final MyNewFriendsBean bean;

	public MyNewFriendsBeanData(MyNewFriendsBean bean) {
		super();
		this.bean = bean;
	}

	/**
	 * has_next is an int flag, while total is kept as a string.
	 */
	public int has_next;
	public String total;
	public List<MyNewFriendsBeanDataValue> list;
}
