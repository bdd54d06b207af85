/*
 * Holds an icon string, states and user info, along with a final Mine set at construction.
 * toString leaves that Mine out.
 */
package com.garvavex.jyb.beans;

public class MineMineData {
	final Mine mine;

	public MineMineData(Mine mine) {
		super();
		this.mine = mine;
	}

	public String newstates_icon;
	public MineMineDataStates states;
	public MineMineDataUserInfo user_info;
	@Override
	public String toString() {
		return "Mine_Data [newstates_icon=" + newstates_icon + ", states="
				+ states + ", user_info=" + user_info + "]";
	}
	
	
}
