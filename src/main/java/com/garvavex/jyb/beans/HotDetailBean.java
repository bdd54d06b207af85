/*
 * Holds the response for a single post's detail view as plain public fields: a code and msg pair
 * plus one Data object carrying the post, its author, counters, images, likers, comments, a
 * forwarded post, an attached fund note, a category and a linked message summary. Nothing here
 * validates or converts values; every field is read and written directly by other code. Several
 * element types are borrowed from JYBJhCircleIndexBean and JhCircleIndexDataStatesList, so
 * changing those classes changes the shape of this one. The toString methods only build debug
 * text.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;

/**
 * code is held as a String, so it has to be compared as text, not as a number.
 */
public class HotDetailBean {	
	/**
	 * code : string
	 * msg : string
	 * data : StatesValue
	 */

	public String code;
	public String msg;
	/**
	 * Stays null until assigned; toString then prints data=null instead of failing, because string
	 * concatenation turns a null reference into the text null.
	 */
	public Data data;

	@Override
	public String toString() {
		return "HotDetailBean [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}


	/**
	 * Static nested class, so a Data can be created without an enclosing HotDetailBean. Counter
	 * and flag fields are ints and default to 0 when never set, while text fields default to null.
	 */
	public static class Data {
		/**
		 * msg_id : string
		 * user_id : string
		 * photo : string
		 * nick_name : string
		 * real_nick : string
		 * level_icon : string
		 * create_time : string
		 * msg_update_time : string
		 * content : string
		 * source : string
		 * operate : string
		 * is_orig : true
		 * praise_num : 0
		 * prize_num : 0
		 * user_update_time : string
		 * total_integral : 0
		 * imgs : []
		 * is_qa : string
		 * answered_num : 0
		 * answered_id : string
		 * is_foucs : string
		 * foucs_num : 0
		 * share_url : string
		 * zandata : [{"user_id":"string","photo":"string","nick_name":"string"}]
		 * is_praise : 0
		 * is_collect : 0
		 * has_prize : 0
		 * comment_num : 0
		 * comment_list : [{"comment_id":"string","user_id":"string","photo":"string","real_nick":"string","nick_name":"string","level_icon":"string","content":"string","comment_uid":0,"create_time":"string","comment_name":"string","type":0}]
		 * forward_msgid : string
		 * forward_list : {"note":{"fund_id":"string","fund_name":"string","fund_code":"string","percent":"string","comment_num":"string","income_per_ten_thousand":"string","yield_1m":"string","yield_3m":"string","percent_seven_days":"string","anticipated_income":"string","sold_time":"string","buy_count":"string","investment_type":false,"investment_horizon":"string"},"nick_name":"string","user_id":"string","dynamic_content":"string","img_json":[],"msg_id":"string"}
		 * note : {"fund_id":"string","fund_name":"string","fund_code":"string","percent":"string","anticipated_income":"string","income_per_ten_thousand":"string","yield_1m":"string","yield_3m":"string","percent_seven_days":"string","comment_num":"string","buy_count":"string","investment_type":"string","investment_horizon":"string"}
		 * is_column : string
		 * cat_foucs : string
		 * cat_list : {"cat_id":"string","pcat_id":"string","cat_name":"string","cat_smallname":"string","logoimg_url":"string","bgimg_url":"string","icon":"string","cat_color":"string","describe":"string","add_time":"string","sort_order":"string","is_show":"string","xuniguanzhu":"string"}
		 * is_edit : string
		 * notemsginfo : {"msg_id":"string","user_id":"string","title":"string","photo":"string","nick_name":"string","level_icon":"string","is_qa":"string","comment_num":"string","dynamic_content":"string","pv":"string"}
		 */

		public String msg_id;
		public String msg_title;
		public String user_id;
		public String photo;
		public String nick_name;
		public String real_nick;
		public String level_icon;
		public String create_time;
		public String msg_update_time;
		public String content;
		public String source;
		public String operate;
		public int is_orig;
		public int praise_num;
		public int prize_num;
		public String user_update_time;
		public int total_integral;
		public String is_qa;
		public int answered_num;
		public String answered_id;
		public String is_foucs;
		public int foucs_num;
		public String share_url;
		public int is_praise;
		public int is_collect;
		public int has_prize;
		public int comment_num;
		/**
		 * Only the id of the forwarded post; its content is held separately in forward_list.
		 */
		public String forward_msgid;
		/**
		 * fund_id : string
		 * fund_name : string
		 * fund_code : string
		 * percent : string
		 * comment_num : string
		 * income_per_ten_thousand : string
		 * yield_1m : string
		 * yield_3m : string
		 * percent_seven_days : string
		 * anticipated_income : string
		 * sold_time : string
		 * buy_count : string
		 * investment_type : false
		 * investment_horizon : string
		 */

		public Note note;
		public String is_column;
		public String cat_foucs;
		/**
		 * Holds a single CatItem object rather than a collection.
		 */
		public CatItem cat_list;
		public String is_edit;
		public Notemsginfo notemsginfo;
		/**
		 * Element types come from JYBJhCircleIndexBean, so images and comments here share their
		 * shape with that bean.
		 */
		public List<JYBJhCircleIndexBean.Img> imgs;
		public List<JYBJhCircleIndexBean.Comment> comment_list;
		/**
		 * Holds one Forward_list object, not a list.
		 */
		public Forward_list forward_list;
		/**
		 * Each Zandata entry carries a user id, photo and nickname.
		 */
		public List<Zandata> zandata;

		/**
		 * Static, so instances can be built without a Data; it declares no toString, so printing
		 * one shows only the default Object text.
		 */
		public static class CatItem {
			public String cat_id;
			public String pcat_id;
			public String cat_name;
			public String cat_smallname;
			public String logoimg_url;
			public String bgimg_url;
			public String icon;
			public String cat_color;
			public String describe;
			public String add_time;
			public String sort_order;
			public String is_show;
			public String xuniguanzhu;
			public String catpv;
		}

		/**
		 * Non-static inner class: creating one requires an existing Data instance, for example
		 * data.new Comment_list().
		 */
		public class Comment_list {
			public String comment_id;
			public String user_id;
			public String photo;
			public String real_nick;
			public String nick_name;
			public String level_icon;
			public String content;
			public String comment_uid;
			public String create_time;
			public String comment_name;
			public String type;

			@Override
			public String toString() {
				// Prints all eleven fields in declaration order.
				return "Comment_list [comment_id=" + comment_id + ", user_id="
						+ user_id + ", photo=" + photo + ", real_nick="
						+ real_nick + ", nick_name=" + nick_name
						+ ", level_icon=" + level_icon + ", content=" + content
						+ ", comment_uid=" + comment_uid + ", create_time="
						+ create_time + ", comment_name=" + comment_name
						+ ", type=" + type + "]";
			}

		}

		/**
		 * Non-static, like Comment_list, Note and Notemsginfo, so each instance is tied to an
		 * enclosing Data. Its note field uses
		 * JhCircleIndexDataStatesList.JhCircleIndexDataStatesNote instead of the Note class
		 * declared below.
		 */
		public class Forward_list {
			/**
			 * note : {"fund_id":"string","fund_name":"string","fund_code":"string","percent":"string","comment_num":"string","income_per_ten_thousand":"string","yield_1m":"string","yield_3m":"string","percent_seven_days":"string","anticipated_income":"string","sold_time":"string","buy_count":"string","investment_type":false,"investment_horizon":"string"}
			 * nick_name : string
			 * user_id : string
			 * dynamic_content : string
			 * img_json : []
			 * msg_id : string
			 */

			public JhCircleIndexDataStatesList.JhCircleIndexDataStatesNote note;
			public String nick_name;
			public String user_id;
			public String dynamic_content;
			public List<JYBJhCircleIndexBean.Img> img_json;
			public String msg_id;

			@Override
			public String toString() {
				// Prints img_json last, after msg_id, so the output order differs from the field
				// order.
				return "Forward_list [note=" + note + ", nick_name="
						+ nick_name + ", user_id=" + user_id
						+ ", dynamic_content=" + dynamic_content + ", msg_id="
						+ msg_id + ", img_json=" + img_json + "]";
			}
		}

		/**
		 * Fund attachment on the post itself, separate from the note inside a forward;
		 * investment_type is an int, so an unset value reads 0.
		 */
		public class Note {
			/**
			 * fund_id : string
			 * fund_name : string
			 * fund_code : string
			 * percent : string
			 * anticipated_income : string
			 * income_per_ten_thousand : string
			 * yield_1m : string
			 * yield_3m : string
			 * percent_seven_days : string
			 * comment_num : string
			 * buy_count : string
			 * investment_type : 0
			 * investment_horizon : string
			 */

			public String fund_id;
			public String fund_name;
			public String fund_code;
			public String percent;
			public String anticipated_income;
			public String income_per_ten_thousand;
			public String yield_1m;
			public String yield_3m;
			public String percent_seven_days;
			public String comment_num;
			public String sold_time;
			public String buy_count;
			public int investment_type;
			public String investment_horizon;

			@Override
			public String toString() {
				// Prints only fund_id and fund_name, so the yield, income and count fields never
				// show up in Data's debug text.
				return "Note [fund_id=" + fund_id + ", fund_name=" + fund_name
						+ "]";
			}

		}

		/**
		 * Summary of a linked message; every field, including comment_num and pv, is kept as a
		 * String, so numeric use needs parsing.
		 */
		public class Notemsginfo implements Serializable {
			/**
			 * msg_id : string
			 * user_id : string
			 * title : string
			 * photo : string
			 * nick_name : string
			 * level_icon : string
			 * is_qa : string
			 * comment_num : string
			 * dynamic_content : string
			 * pv : string
			 */

			public String msg_id;
			public String user_id;
			public String title;
			public String photo;
			public String nick_name;
			public String level_icon;
			public String is_qa;
			public String comment_num;
			public String dynamic_content;
			public String pv;
		}

		/**
		 * Static, and unlike the other nested types it declares a constructor with arguments,
		 * which removes the implicit no-argument constructor; any code creating a Zandata must
		 * pass all three values.
		 */
		public static class Zandata {
			/**
			 * user_id : string
			 * photo : string
			 * nick_name : string
			 */

			public String user_id;
			public String photo;
			public String nick_name;

			/**
			 * Parameter order is nick_name, user_id, photo, which differs from the field order;
			 * because all three are Strings, swapping two arguments still compiles.
			 */
			public Zandata(String nick_name, String user_id, String photo) {
				super();
				this.nick_name = nick_name;
				this.user_id = user_id;
				this.photo = photo;
			}

			@Override
			public String toString() {
				// Omits photo; only the nickname and id are printed.
				return "Zandata [nick_name=" + nick_name + ", user_id="
						+ user_id + "]";
			}

		}

		public int user_zan = 0;// 是否显示过大拇指点赞（0表示否，1表示是）

		@Override
		public String toString() {
			// Labels its output StatesValue and prints only a subset of fields; counters, content,
			// create_time, cat_list and notemsginfo are left out. Nested objects are printed
			// through their own toString, so note contributes just its fund id and name.
			return "StatesValue [msg_id=" + msg_id + ", user_id=" + user_id
					+ ", photo=" + photo + ", nick_name=" + nick_name
					+ ", real_nick=" + real_nick + ", level_icon="
					+ level_icon + ", msg_update_time=" + msg_update_time
					+ ", note=" + note + ", comment_list=" + comment_list
					+ ", forward_list=" + forward_list + ", forward_msgid="
					+ forward_msgid + ", zandata=" + zandata + ", operate="
					+ operate + ", imgs=" + imgs + "]";
		}

	}
}
