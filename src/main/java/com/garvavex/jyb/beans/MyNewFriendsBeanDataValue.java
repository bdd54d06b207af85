package com.garvavex.jyb.beans;

public class MyNewFriendsBeanDataValue {
	final MyNewFriendsBeanData data;

	public MyNewFriendsBeanDataValue(MyNewFriendsBeanData data) {
		super();
		this.data = data;
	}

	public String user_id;
	public String nick_name;
	public String investing_count;
	public String funs_count;
	public String total_inrate;
	public String collect_count;
	/**
	 * The only int field here. The counts above are kept as strings.
	 */
	public int is_mutual;
	public String level_icon;
	public String friend_name;
	public String verified_icon;
	public String style_sign;
	public String photo;
}
