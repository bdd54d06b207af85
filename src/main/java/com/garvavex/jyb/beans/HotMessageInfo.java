/*
 * Describes a message-feed response: code and msg plus a data object whose list holds one
 * HotTopic_MessageInfo_List per post. Each post carries images, likers, comments, forward ids and
 * fund notes, and each note nests its own list of title and value pairs in Last_Other. Every
 * nested class is non-static, so building any of them by hand needs an enclosing HotMessageInfo
 * instance, for example info.new Last_Note(). Counters such as haszan and zannum are held as
 * Strings, so numeric use requires parsing first.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class HotMessageInfo {
	/**
	 * code : string
	 * msg : string
	 * data : {"list":[{"msg_id":"string","user_id":"string","photo":"string","nick_name":"string","real_nick":"string","level_icon":"string","create_time":"string","msg_update_time":"string","forward_msgid":"string","is_orig":0,"praise_num":0,"prize_num":0,"user_update_time":"string","imgs":[{"Bimg":"string","Simg":"string"}],"zandata":[{"user_id":"string","photo":"string","nick_name":"string"}],"haszan":0,"zannum":0,"forwardarr":"string","comment_list":[{"comment_id":"string","user_id":"string","photo":"string","real_nick":"string","nick_name":"string","content":"string","comment_uid":0,"create_time":"string","comment_name":"string","type":0}],"forward_list":["string"],"operate":"string","note":[{"fund_id":"string","fund_name":"string","investment_type":"string","other":[{"title":"string","value":"string"}]}]}]}
	 */

	public String code;
	public String msg;
	/**
	 * The posts sit one level down, so reaching the first one means data.list.get(0), which throws
	 * a NullPointerException when data or list was never set.
	 */
	public HotTopic_MessageInfo data;
	
	public class HotTopic_MessageInfo {
		/**
		 * user_id : string
		 * photo : string
		 * nick_name : string
		 * real_nick : string
		 * level_icon : string
		 * create_time : string
		 * msg_update_time : string
		 * forward_msgid : string
		 * is_orig : 0
		 * praise_num : 0
		 * prize_num : 0
		 * user_update_time : string
		 * imgs : [{"Bimg":"string","Simg":"string"}]
		 * zandata : [{"user_id":"string","photo":"string","nick_name":"string"}]
		 * haszan : 0
		 * zannum : 0
		 * forwardarr : string
		 * comment_list : [{"comment_id":"string","user_id":"string","photo":"string","real_nick":"string","nick_name":"string","content":"string","comment_uid":0,"create_time":"string","comment_name":"string","type":0}]
		 * forward_list : ["string"]
		 * operate : string
		 * note : [{"fund_id":"string","fund_name":"string","investment_type":"string","other":[{"title":"string","value":"string"}]}]
		 */
		
		public List<HotTopic_MessageInfo_List> list;
	}
		
	/**
	 * Declared beside HotTopic_MessageInfo rather than inside it, so both share the same enclosing
	 * HotMessageInfo and either can be created from it directly.
	 */
	public class HotTopic_MessageInfo_List {
		public String msg_id;
		public String user_id;
		public String level_icon;
		public String create_time;
		public String msg_update_time;
		public String forward_msgid;
		public String haszan;
		/**
		 * Bimg : string
		 * Simg : string
		 */
		
		public List<HotTopic_Imgs> imgs;
		/**
		 * user_id : string
		 * photo : string
		 * nick_name : string
		 */
		
		public List<HotTopic_ZanData> zandata;
		/**
		 * comment_id : string
		 * user_id : string
		 * photo : string
		 * real_nick : string
		 * nick_name : string
		 * content : string
		 * comment_uid : 0
		 * create_time : string
		 * comment_name : string
		 * type : 0
		 */
		
		public List<HotTopic_Comment> comment_list;
		/**
		 * A plain String array rather than a List, so its length is fixed once assigned.
		 */
		public String[] forward_list;
		public String operate;
		
		/**
		 * fund_id : string
		 * fund_name : string
		 * investment_type : string
		 */
		
		public List<Last_Note> note;
		public String user_update_time;
		public String zannum;
		public String forwardarr;
	}
		
	public class HotTopic_Imgs {
		public String bimg;
		public String simg;
	}
	
	public class HotTopic_ZanData {
		public String user_id;
		public String nick_name;
		public String photo;			
	
		@Override
		public String toString() {
			return "HotTopic_ZanData [user_id=" + user_id + ", nick_name="
					+ nick_name + ", photo=" + photo + "]";
		}
	}
	
	/**
	 * comment_uid and type are Strings, so comparing them with numbers needs parsing first.
	 */
	public class HotTopic_Comment {
		public String comment_id;
		public String user_id;
		public String photo;
		public String real_nick;
		public String nick_name;
		public String content;
		public String comment_uid;
		public String create_time;
		public String comment_name;
		public String type;
	
		@Override
		public String toString() {
			return "HotTopic_Comment [comment_id=" + comment_id + ", user_id="
					+ user_id + ", photo=" + photo + ", real_nick=" + real_nick
					+ ", nick_name=" + nick_name + ", content=" + content
					+ ", comment_uid=" + comment_uid + ", create_time="
					+ create_time + ", comment_name=" + comment_name + ", type="
					+ type + "]";
		}
		
	}
	
	public class HotTopic_Forwardarr {
		public String user_id;
		public String nick_name;
		public String dynamic_content;
		public String create_time;
		public String photo;
	
		@Override
		public String toString() {
			return "HotTopic_Forwardarr [user_id=" + user_id + ", nick_name="
					+ nick_name + ", dynamic_content=" + dynamic_content
					+ ", create_time=" + create_time + ", photo=" + photo + "]";
		}
		
	}
	
	/**
	 * Fund note attached to a post; other holds any number of extra title and value rows. toString
	 * labels itself HotTopic_Note and relies on Last_Other.toString to print each row.
	 */
	public class Last_Note {
		/**
		 * value : string
		 * title : string
		 */
		
		public String fund_id;
		public String fund_name;
		public String investment_type;
		public List<Last_Other> other;
	
		@Override
		public String toString() {
			return "HotTopic_Note [fund_id=" + fund_id + ", fund_name="
					+ fund_name + ", investment_type=" + investment_type
					+ ", other=" + other + "]";
		}
		
	}
	
	public class Last_Other {
		public String value;
		public String title;
	
		@Override
		public String toString() {
			// Prints title before value, reversing the field order.
			return "HotTopic_Other [title=" + title + ", value=" + value + "]";
		}
		
	}

	@Override
	public String toString() {
		// data is a HotTopic_MessageInfo, which declares no toString, so this prints its default
		// class-and-hash text rather than the posts.
		return "HotMessageInfo [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}
	
}
