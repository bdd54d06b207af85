/*
 * Holds a page of fund comments: Values gives has_next, comment_total and a list of CommentValues.
 * Each CommentValues has its text, a like count, an author User and a list of CommentList replies.
 * CommentList and User are nested inside CommentValues and are non-static, so creating one needs a
 * CommentValues instance. The toString methods chain through the nesting, so printing the outer
 * bean prints every comment and reply.
 */
package com.garvavex.jyb.beans;

import java.util.List;

//基金热评
public class FundCommentBean {
	public String code;
	public String msg;
	public Values data;
	@Override
	public String toString() {
		return "FundCommentBean [code=" + code + ", msg=" + msg + ", data="
				+ data + "]";
	}
	public class Values{
		public int has_next;
		/**
		 * Prints has_next and list but not comment_total.
		 */
		@Override
		public String toString() {
			return "Values [has_next=" + has_next + ", list=" + list + "]";
		}
		public List<CommentValues> list;
		public int comment_total;

	}
	public class CommentValues{
		public String fp_id;//主键
		public String create_time;//创建时间
		public String fund_id;//基金id
		public String msg_id;//观点id
		public String comment_msg;//评论内容
		public List<CommentList> comment_list;//回复内容
		public int zannum;//点赞数
		/**
		 * Kept as an int flag, not a boolean.
		 */
		public int haszan;//是否赞
		public String hot_sign;//热评标识
		public String type;
		public String operate;//转发 评论 打赏
		public User user;
		/**
		 * Held apart from user.user_name, so the two can differ for the same comment.
		 */
		public String user_name;//用户姓名
		/**
		 * Leaves out hot_sign, so the hot comment flag never shows in the printed text.
		 */
		@Override
		public String toString() {
			return "CommentValues [fp_id=" + fp_id + ", create_time="
					+ create_time + ", fund_id=" + fund_id + ", msg_id="
					+ msg_id + ", comment_msg=" + comment_msg
					+ ", comment_list=" + comment_list + ", zannum="
					+ zannum + ", haszan=" + haszan + ", user=" + user
					+ ", type=" + type + ", operate=" + operate
					+ ", user_name=" + user_name + "]";
		}
		
		/**
		 * Inner class of CommentValues, so each reply object is tied to an enclosing comment
		 * object.
		 */
		public class CommentList{
			public String fp_id;//主键
			public String create_time;//评论时间
			public String msg_id;//观点id
			public String comment_msg;//回复内容
			public String user_id;//回复人用户id
			public String photo;//回复人头像
			public String user_name;//回复人名称
			@Override
			public String toString() {
				return "CommentList [fp_id=" + fp_id + ", create_time="
						+ create_time + ", msg_id=" + msg_id
						+ ", comment_msg=" + comment_msg + ", user_id="
						+ user_id + ", photo=" + photo + ", user_name="
						+ user_name + "]";
			}
			
		}
		
		public class User{
			public String user_id;//用户id
			public String photo;//评论人头像
			public String user_name;//评论人姓名
			public String level_icon;//等级图标
			public String verified_icon;//认证图标
			public int is_fs;//是否是观澜用户（0 否 1 是）
			public String is_daren;
			/**
			 * Leaves out is_fs and is_daren.
			 */
			@Override
			public String toString() {
				return "User [user_id=" + user_id + ", photo=" + photo
						+ ", user_name=" + user_name + ", level_icon="
						+ level_icon + ", verified_icon=" + verified_icon
						+ "]";
			}
			
		}
	}
}
