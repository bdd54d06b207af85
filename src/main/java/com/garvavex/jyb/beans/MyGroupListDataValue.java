/*
 * One group entry with images, a name, a mark and an id; the maximum size is an int, but the
 * current count is a string.
 */
package com.garvavex.jyb.beans;

public class MyGroupListDataValue {
	public String img_url;
	public String name;
	public String mark;
	public int groupmaxpeople;
	public String grouppeople;
	public String id;
	public String bgimg_url;

	final MyGroupListData data;

	public MyGroupListDataValue(MyGroupListData data) {
		super();
		this.data = data;
	}

}
