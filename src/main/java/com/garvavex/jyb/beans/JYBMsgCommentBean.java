package com.garvavex.jyb.beans;

/**
 * 互动消息，评论bean类
 * 
 * 
 */
public class JYBMsgCommentBean {
	public int code;
	public String msg;
	public Data data;

	public class Data {
		public String create_time; // 评论创建时间
		public String user_id; // 用户uid
		public String photo; // 用户头像
		public String comment_content; // 评论内容
		public String nick_name; // 用户昵称
		/**
		 * has_zan is an int 0/1, while like_count and comment_num are Strings that must be parsed
		 * before adjusting counts.
		 */
		public int has_zan; // 当前登录用户是否有点过赞，0为没有 1为有点过赞
		public String msg_id; // 原动态Id
		public String like_count; // 评论点赞数量（this）
		public String comment_id; // 评论Id（this）
		public String comment_num; // 好友动态中的评论数量
		public String level_icon; // 用户等级图标
		public String verified_icon; // V认证图标
		public String msg_title; // 原动态评论
	}
}
