/*
 * Holds a login reply: a result code, a message and a data block with session, profile,
 * unread-message counts, verification states and two kinds of provider credentials. Credentials
 * sit in two places: liantaiUserid directly on data, and tokens, which itself holds a liantai
 * block and a seltadex block. Each of the two setter methods fills one of these after a later
 * step, creating missing inner objects on demand, so data must be set before either is called. The
 * toString methods chain down through the nested blocks to build one line.
 */
package com.garvavex.jyb.beans;

public class RetJhUserLogin {
	public int code;
	public String msg;
	public retjhuserlogin_data data;
	public class retjhuserlogin_data {
		public String user_name;
		public String sess_id;
		public String photo;
		public String big_photo;
		public String user_id;
		public String nick_name;
		public String hide_nick_name;
		public String style_sign;
		public int income_display;
		public String verified_icon;
		public int proud;
		public String level_icon;
		public String mobile;
		public int new_sysmsg_count; // 未读系统消息
		public int new_msg_count; // 未读用户信箱消息
		public int new_at_my_count; // 未读@消息
		public String identity_verify_state;
		public String card_verify_state;
		public String isbuy; 
		public retjhuserlogin_datatokens tokens;
		public retjhuserlogin_datatokenliantai liantaiUserid;
		/**
		 * Leaves out isbuy and liantaiUserid; tokens is printed through its own toString.
		 */
		@Override
		public String toString() {
			return "retjhuserlogin_data [user_name=" + user_name
					+ ", sess_id=" + sess_id + ", photo=" + photo
					+ ", user_id=" + user_id + ", nick_name=" + nick_name
					+ ", hide_nick_name=" + hide_nick_name + ", style_sign="
					+ style_sign + ", tokens=" + tokens
					+ ", new_sysmsg_count=" + new_sysmsg_count
					+ ", income_display=" + income_display
					+ ", new_at_my_count=" + new_at_my_count
					+ ", new_msg_count=" + new_msg_count + ", big_photo="
					+ big_photo + ", verified_icon=" + verified_icon
					+ ", proud=" + proud + ", mobile=" + mobile
					+ ", level_icon=" + level_icon
					+ ", identity_verify_state=" + identity_verify_state
					+ ", card_verify_state=" + card_verify_state+"]";
		}
		
	}
	/**
	 * Groups per-provider credential blocks; settoken fills only seltadex, and no shown method
	 * writes liantai here.
	 */
	public class retjhuserlogin_datatokens {
		public retjhuserlogin_datatokenliantai liantai;
		public retjhuserlogin_datatokenshumi seltadex;
		/**
		 * Prints only seltadex, so a liantai block inside tokens never shows.
		 */
		@Override
		public String toString() {
			return "retjhuserlogin_datatokens [seltadex=" + seltadex+ "]";
		}
		
	}
	public class retjhuserlogin_datatokenliantai{
		public String userId;
		public String realName;
		public String idNumber;
		@Override
		public String toString() {
			return "retjhuserlogin_datatokenliantai [userId=" + userId + ", realName=" + realName + ", idNumber=" + idNumber+"]";
		}
		
	}
	public class retjhuserlogin_datatokenshumi{
		public String authorizedToken;
		public String tokenSecret;
		public String realName;
		public String idNumber;
	
		@Override
		public String toString() {
			return "retjhuserlogin_datatokenshumi [authorizedToken=" + authorizedToken + ", tokenSecret=" + tokenSecret + ", realName=" + realName + ", idNumber=" + idNumber+"]";
		}
		
	}

	//注册通联，拿到realname idnumber  uerid之后，填充充值信息
	public void setLiantaiUser_id(String liantai_user_id, String realName, String idNumber){
		// Throws NullPointerException if data is still null; an existing liantaiUserid is reused,
		// so only its three fields are overwritten.
		if(data.liantaiUserid==null) data.liantaiUserid= new retjhuserlogin_datatokenliantai();
		data.liantaiUserid.idNumber=idNumber;
		data.liantaiUserid.realName=realName;
		data.liantaiUserid.userId=liantai_user_id;
	}
	//绑定卡的时候，拿到tokens（authorizedToken  tokenSecret）realname idnumber之后，填充充值信息
	public void settoken(String authorizedToken, String tokenSecret, String realName, String idNumber){
		// Creates each missing level without replacing existing ones, so tokens.liantai survives;
		// the arguments, null included, overwrite the old seltadex fields.
		if(data.tokens==null) data.tokens= new retjhuserlogin_datatokens();
		if(data.tokens.seltadex==null) data.tokens.seltadex= new retjhuserlogin_datatokenshumi();
		// These realName and idNumber copies are separate from the ones in liantaiUserid, and
		// neither setter keeps the two in step.
		data.tokens.seltadex.idNumber=idNumber;
		data.tokens.seltadex.realName=realName;
		data.tokens.seltadex.authorizedToken=authorizedToken;
		data.tokens.seltadex.tokenSecret=tokenSecret;
		
	}
	@Override
	public String toString() {
		return "RetJhUserLogin [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}



}
