/*
 * Profile data for the user tied to the Mine passed at construction. Every field is a String,
 * including counts such as funs_num and rates such as yield_3m, so any arithmetic on them needs
 * parsing first.
 */
package com.garvavex.jyb.beans;

public class MineMineDataUserInfo {
	final Mine mine;

	/**
	 * Only the owner is set here; all nineteen profile strings start null.
	 */
	public MineMineDataUserInfo(Mine mine) {
		super();
		this.mine = mine;
	}

	public String yield_3m;
	public String new_funs_num;
	public String hide_nick_name;
	public String collect_num;
	public String investing_num;
	public String total_inrate;
	public String big_photo;
	public String real_nick;
	public String verified_icon;
	public String relation;
	public String nick_name;
	public String funs_num;
	public String user_id;
	public String level_icon;
	public String style_sing;
	public String new_contact_count;
	public String group_num;
	public String photo;
	public String focus_num;
	/**
	 * Prints all nineteen profile fields in alphabetical order, from big_photo to yield_3m, and
	 * leaves out the owning Mine.
	 */
	@Override
	public String toString() {
		return "MineData_User_Info [big_photo=" + big_photo
				+ ", collect_num=" + collect_num + ", focus_num=" + focus_num
				+ ", funs_num=" + funs_num + ", group_num=" + group_num
				+ ", hide_nick_name=" + hide_nick_name + ", investing_num="
				+ investing_num + ", level_icon=" + level_icon
				+ ", new_contact_count=" + new_contact_count
				+ ", new_funs_num=" + new_funs_num + ", nick_name=" + nick_name
				+ ", photo=" + photo + ", real_nick=" + real_nick
				+ ", relation=" + relation + ", style_sing=" + style_sing
				+ ", total_inrate=" + total_inrate + ", user_id=" + user_id
				+ ", verified_icon=" + verified_icon + ", yield_3m=" + yield_3m
				+ "]";
	}
	
	
}
