/*
 * Holds the circle home-feed response: a code, msg and Data that wraps the viewer's UserInfo and a
 * States page, whose StatesItem posts each carry optional fund Note, question info, images,
 * comments, likes and forwarded or quoted posts. Most nested types are non-static inner classes,
 * so each instance needs an enclosing JYBJhCircleIndexBean, and Java serialization writes that
 * outer object along with it. Img, Comment, Zan and SubComment are static and stand alone. Img
 * alone also implements Parcelable. Several toString methods print only a subset of their fields.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 聚好圈首页bean类
 * 
 * 
 */
public class JYBJhCircleIndexBean implements Serializable {


	/**
	 * Concatenation calls Data.toString, which in turn calls UserInfo.toString; a null data prints
	 * as the text null rather than throwing.
	 */
	@Override
	public String toString() {
		return "JYBJhCircleIndexBean [code=" + code + ", msg=" + msg + ", data=" + data + "]";
	}

	public int code;
	public String msg;
	/**
	 * Data is a non-static inner class, so code outside this bean must create it as outer.new
	 * Data().
	 */
	public Data data;

	/**
	 * Top-level payload: the viewer's profile, the first page of feed posts and an icon string.
	 */
	public class Data implements Serializable {
		public UserInfo user_info;
		public States states;
		public String newstates_icon;

		@Override
		public String toString() {
			// Leaves out states, so the feed list never appears in this text.
			return "Data [newstates_icon=" + newstates_icon + ", user_info=" + user_info;
		}


	}

	/**
	 * Profile and counters for one user; counts are ints, but yield_3m, total_inrate and
	 * pro_collect_num are strings and need parsing before any arithmetic.
	 */
	public class UserInfo implements Serializable {
		public String real_nick;
		public String hide_nick_name;

		public int bao_ling;
		public String photo;
		public String nick_name;
		public String sex;
		public String user_id;
		public String style_sign;
		public String level_icon;
		public String verified_icon;

		public int focus_num;
		public int funs_num;
		public int collect_num;
		public int group_num;
		public int new_funs_num;
		public int new_contact_count;
		public String big_photo;
		public String yield_3m;
		public String total_inrate;
		public String pro_collect_num;
		public int investing_num;
		public int msg_collect_num;
		public int msg_column_num;
		public int relation;
		public int is_fs;
		public String is_daren;

		public String specolumn;

		@Override
		public String toString() {
			// Prints only some fields; is_fs, is_daren, specolumn, investing counts beyond
			// investing_num, msg_collect_num and msg_column_num are left out.
			return "UserInfo [user_id=" + user_id + ", hide_nick_name=" + hide_nick_name + ", real_nick=" + real_nick
					+ ", nick_name=" + nick_name + ", yield_3m=" + yield_3m + ", total_inrate=" + total_inrate
					+ ", style_sign=" + style_sign + ", focus_num=" + focus_num + ", funs_num=" + funs_num + ", collect_num=" + collect_num
					+ ", group_num=" + group_num + ", investing_num=" + investing_num + ", photo=" + photo
					+ ", relation=" + relation + ", level_icon=" + level_icon + ", big_photo=" + big_photo + ", verified_icon=" + verified_icon
					+ ", new_funs_num=" + new_funs_num + ", new_contact_count=" + new_contact_count + ", bao_ling=" + bao_ling + ", sex=" + sex
					+ "]";
		}

	}

	/**
	 * 推荐用户
	 */
	public class Item implements Serializable {
		/**
		 * Same code/msg/data shape as the outer response, with data typed as States, so a
		 * standalone page can be read with the same list type.
		 */
		public int code;
		public States data;
		public String msg;

		@Override
		public String toString() {
			return "Item [code=" + code + ", msg=" + msg + ", data=" + data + "]";
		}


	}

	public class States implements Serializable {
		public int has_next;
		/**
		 * Left null until assigned; no empty list is created, so callers must check before
		 * iterating.
		 */
		public List<StatesItem> list;

		@Override
		public String toString() {
			return "States [has_next=" + has_next + ", list=" + list + "]";
		}

	}

	public class StatesItem implements Serializable {

		public String msg_id;
		public int cat_id;
		public String user_id;
		public String photo;
		public String nick_name;
		public String real_nick;
		public String is_recommend; // 1是推荐 2不是推荐 3官方的
		public String msg_title;
		public String create_time;
		public String grade_icon;
		public String msg_update_time;
		public int comment_num; // 评论数量
		public int zan_num; // 点赞数量
		public String forward_msgid; // 转发信息id
		public String pv;
		public String verified_icon; // V认证图标

		public String content;
		public String source;
		public Note note;
		public NoteQuestioninfo questionsinfo;
		public List<Img> imgs;
		public int user_zan; // 用户是否点过赞，0表示没有，1表示有点过
		public List<Comment> comment_list;
		public List<Zan> zandata;
		public String operate; // 收到分享类型
		public String level_icon; // 用户等级图标
		public String is_daren;
		public Transmsginfo transmsginfo;
		/**
		 * Holds one Forward object, not a List.
		 */
		public Forward forward_list;
		public Notemsginfo notemsginfo;
		/**
		 * Reuses the Notemsginfo type, so both this and notemsginfo share one field set.
		 */
		public Notemsginfo gtmsginfo;
		public String view_all;
		public int is_fs;

		public String state; // 成功图标

		/**
		 * Sets defaults that hold until fields are assigned.
		 */
		public StatesItem() {
			super();
			this.state = "serivce";
			// 2 lies outside the 0 and 1 values described on the field, so a new item reads as
			// neither liked nor unliked.
			this.user_zan = 2;
		}

		@Override
		public String toString() {
			// Prints a subset; for example msg_title, zan_num, pv, transmsginfo and user_zan are
			// not shown.
			return "StatesItem [msg_id=" + msg_id + ", user_id=" + user_id + ", photo=" + photo + ", nick_name=" + nick_name
					+ ", real_nick=" + real_nick + ", create_time=" + create_time + ", grade_icon=" + grade_icon + ", level_icon="
					+ level_icon + ", content=" + content + ", source=" + source + ", note=" + note + ", comment_list=" + comment_list
					+ ", operate=" + operate + ", verified_icon=" + verified_icon + ", imgs=" + imgs + ", state=" + state + ", forward_list="
					+ forward_list + ", is_recommend=" + is_recommend + ", comment_num=" + comment_num + ", zandata=" + zandata
					+ ", forward_msgid=" + forward_msgid + ", view_all=" + view_all + "]";
		}

	}

	/**
	 * Fund summary attached to a post; rates, amounts and net values are strings, so they must be
	 * parsed before comparing or summing.
	 */
	public class Note implements Serializable {
		public String fund_id; // 基金ID
		public String fund_name; // 基金名称
		public int investment_type; // 投资期限类型
		public String oldinvestmenttype; // 1=日 2=周 3=月
		public String money; // 投资金额
		public String anticipated_income; // 基金预期收益
		public String investment_horizon; // 投资期限
		public String sold_time; // 时效
		public String buy_count;
		public String comment_num;
		public String yield_1m; // 近一月收益率
		public String yield_3m; // 近三月收益率
		public String income_per_ten_thousand; // 万份收益
		public String percent_seven_days; // 七日年化收益率
		public String netvalue; // 净值
		public String percent; // 累积净值
		public String position_change; // 涨跌幅

		@Override
		public String toString() {
			return "Note [fund_id=" + fund_id + ", fund_name=" + fund_name + ", investment_type=" + investment_type + ", anticipated_income="
					+ anticipated_income + ", investment_horizon=" + investment_horizon + ", sold_time=" + sold_time + ", buy_count="
					+ buy_count + ", comment_num=" + comment_num + "]";
		}

	}

	/**
	 * Question summary reached from StatesItem.questionsinfo; counts are strings, not ints.
	 */
	public class NoteQuestioninfo implements Serializable {
		public String dynamic_content;
		public String title;
		public String foucs_num; // 关注数
		public String answered_num; // 回答数
		public String msg_id;
		public String user_id;
		public String photo;
		public String nick_name;
		public String is_qa;
		public String level_icon;

	}

	/**
	 * Summary of a quoted post, used by both StatesItem.notemsginfo and StatesItem.gtmsginfo.
	 */
	public class Notemsginfo implements Serializable {
		public String msg_id;
		public String user_id;
		public String photo;
		public String nick_name;
		public String pv;
		public String is_qa;
		public String level_icon;
		public String dynamic_content;
		public String title;
		public String yield_all;
		public String yield_1m;
		public String comment_num; // 评论数

	}

	/**
	 * Two sets of fund code, name and change fields, one set with an or prefix.
	 */
	public class Transmsginfo implements Serializable {
		public String orfundname;
		public String orfundcode;
		public String orposition_change;
		public String fundcode;
		public String fundname;
		public String position_change;

	}

	/**
	 * A forwarded post with its own Note and an img_json list of Img, and is_del as a "1"/"0"
	 * string.
	 */
	public class Forward implements Serializable {
		public String msg_id;
		public String forward_msgid;
		public String create_time;
		public String update_time;
		public String user_id;
		public String photo;
		public String dynamic_content;
		public String source;
		public String comment_num; // 评论数
		public String is_del; // 是否删除：1是删除，0没删除
		public String nick_name;
		public String real_nick; // 真实姓名
		public String level_icon;
		public String verified_icon; // V认证图标
		public Note note;
		public String operate; // 收到分享类型
		public List<Img> img_json;

		@Override
		public String toString() {
			return "Forward [msg_id=" + msg_id + ", create_time=" + create_time + ", update_time=" + update_time + ", user_id=" + user_id
					+ ", dynamic_content=" + dynamic_content + ", source=" + source + ", comment_num=" + comment_num + ", is_del=" + is_del
					+ ", forward_msgid=" + forward_msgid + ", nick_name=" + nick_name + ", real_nick=" + real_nick + ", level_icon="
					+ level_icon + ", verified_icon=" + verified_icon + ", operate=" + operate + ", photo=" + photo + ", note=" + note
					+ ", img_json=" + img_json + "]";
		}

	}

	/**
	 * Static so that CREATOR can build instances without an enclosing bean; implements both
	 * Parcelable and Serializable.
	 */
	public static class Img implements Parcelable, Serializable {
		public String bimg;
		public String simg;

		public Img() {
			super();
		}

		/**
		 * Reads in the same order writeToParcel writes, bimg then simg; changing either order
		 * swaps the two fields.
		 */
		public Img(Parcel source) {
			this.bimg = source.readString();
			this.simg = source.readString();
		}

		public Img(String bimg, String simg) {
			super();
			this.bimg = bimg;
			this.simg = simg;
		}

		/**
		 * Parcelable requires this public static final field named CREATOR; createFromParcel
		 * delegates to the Parcel constructor and newArray returns an array of nulls.
		 */
		public static final Creator<Img> CREATOR = new Creator<Img>() {

			@Override
			public Img[] newArray(int size) {
				return new Img[size];
			}

			@Override
			public Img createFromParcel(Parcel source) {

				return new Img(source);
			}
		};

		@Override
		public String toString() {
			return "Img [bimg=" + bimg + ", simg=" + simg + "]";
		}

		@Override
		public int describeContents() {
			// 0 because only two strings are written and no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order here must match the Parcel constructor's reads.
			dest.writeString(bimg);
			dest.writeString(simg);

		}

	}

	/**
	 * One comment on a post; info holds its SubComment replies and is null until assigned.
	 */
	public static class Comment implements Serializable {
		public String comment_id;
		public String user_id;
		public String nick_name;
		public String photo;
		public String create_time;
		public String content;
		public String is_daren;
		public String level_icon;
		public int is_fs;
		public int is_praise; // 是否有点过赞 0为没有，1为有点过
		public int praise_num; // 评论中的点赞的数量
		public String hot_sign; // 热评标签，0为不是热评，1为是热评
		public List<SubComment> info; // 子评论
		public String comment_uid;
		public int type; // 0为发表评论 1为回复他人的评论
		public String msg_id; // 好友动态ID
		public String comment_name; // 评论用户名

		/**
		 * Only comment_name has a getter and setter; every other field is read and written
		 * directly.
		 */
		public String getComment_name() {
			return comment_name;
		}

		public void setComment_name(String comment_name) {
			this.comment_name = comment_name;
		}

		@Override
		public String toString() {
			return "Comment [comment_id=" + comment_id + ", user_id=" + user_id + ", nick_name="
					+ nick_name + ", content=" + content + ", comment_uid=" + comment_uid + ", comment_name=" + comment_name + ", type=" + type
					+ "]";
		}

	}

	/**
	 * One user in a post's zandata list; the no-argument constructor leaves all three fields null.
	 */
	public static class Zan implements Serializable {
		public String nick_name;
		public String photo;
		public String user_id;

		public Zan(String nick_name, String photo, String user_id) {
			super();
			this.nick_name = nick_name;
			this.photo = photo;
			this.user_id = user_id;
		}

		public Zan() {
			super();
		}

		@Override
		public String toString() {
			return "Zan [nick_name=" + nick_name + ", photo=" + photo + ", user_id=" + user_id + "]";
		}

	}

	/**
	 * 动态评论实体类
	 * 
	 */
	public static class SubComment implements Serializable {
		public String user_id;
		public String comment_id; // 被回复评论ID
		public String nick_name;
		public String photo;
		public String create_time;
		public String content; // 被回复的评论内容
		public String level_icon;
		public String comment_uid; // 回复他的评论的用户UId
		public String comment_name; // 回复他的评论的用户名
		/**
		 * Meaning differs from Comment.type: there 0 means a new comment, here 0 means a reply to
		 * one's own comment.
		 */
		public int type; // 0为回复自己的评论 1为回复他人的评论
		public int is_praise; // 是否有点过赞
		public int praise_num; // 评论的点赞数
	}


}
