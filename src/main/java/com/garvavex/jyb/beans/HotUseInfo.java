package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Unlike the other responses, data here is the list itself, not an object wrapping a list.
 */
public class HotUseInfo {
	/**
	 * msg : string
	 * code : string
	 * data : [{"user_id":"string","photo":"string","nick_name":"string","real_nick":"string","user_update_time":"string","level_icon":"string","verified_icon":"string"}]
	 */
	
	public String code;
	public String msg;
	/**
	 * user_id : string
	 * photo : string
	 * nick_name : string
	 * real_nick : string
	 * user_update_time : string
	 * level_icon : string
	 * verified_icon : string
	 */
	
	public List<HotTopic_Userid> data;
	
	/**
	 * Non-static, so an instance needs an enclosing HotUseInfo.
	 */
	public class HotTopic_Userid {
		public String user_id;
		public String photo;
		public String nick_name;
		public String real_nick;
		public String user_update_time;
		public String level_icon;
		public String verified_icon;
	
		@Override
		public String toString() {
			return "HotTopic_Userid [user_id=" + user_id + ", photo=" + photo
					+ ", nick_name=" + nick_name + ", real_nick="
					+ real_nick + ", user_update_time=" + user_update_time
					+ ", level_icon=" + level_icon + ", verified_icon="
					+ verified_icon + "]";
		}
		
	}
}
