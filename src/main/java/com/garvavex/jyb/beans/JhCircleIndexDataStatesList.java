/*
 * Describes one post in a circle feed: author fields, text, images, comments, likes, a fund note
 * and any forwarded posts. It is the single item in JhCircleGetstate and the element type of
 * JhCircleStatesList.list. Forwarded posts and the note use classes nested here, and toString
 * embeds their toString output.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JhCircleIndexDataStatesList {
	public String msg_id;//主键id
	public String user_id;//用户id
	public String photo;//头像id，根据用户信息来判断是否隐藏名字
	public String nick_name;//昵称
	public String real_nick;//用户名称
	public String create_time;//动态创建时间
	public String grade_icon;//	等级图标地址
	public String level_icon;//	等级图标地址
	public String content;//	动态内容
	public String source;//	信息来源
	public String view_all;//	是否全文显示，如果为y则全文显示
	public JhCircleIndexDataStatesNote note;//系统生成的数据
	public List<JhCircleIndexDataStatesCommentList> comment_list;//	备注信息
	public String operate;//	操作状态，如果为dynamic_forward，无需跳转基金页面，直接转到动态页面
	public String verified_icon;//	加V图标
	public List<ImageBean> imgs;//	图片
	/**
	 * The only field given a starting value, so it is non-null on a fresh instance while every
	 * other reference field starts null.
	 */
	public String state="serivce";
	public List<ForwardList> forward_list;//	转发信息，如果有值，则需要显示转发信息
	public String is_recommend;//是否是推荐定投,是则显示推荐图标，否则不显示
	/**
	 * The post's comment count is an int here, while ForwardList.comment_num keeps the same kind
	 * of count as a String.
	 */
	public int comment_num;//评论数
	public String forward_msgid;//	被转发的动态的msg_id
	public List<JhUserZoneHeaderBean.Data.States.StatesValue.Zandata> zandata;//	点赞内容

	/**
	 * Non-static inner class, so each ForwardList needs an enclosing JhCircleIndexDataStatesList
	 * instance. Its images are held in img_json rather than imgs.
	 */
	public class ForwardList{
		public String msg_id;//	动态ID
		public String create_time;//	创建时间
		public String update_time;//	修改时间
		public String user_id;//	动态用户ID
		public String dynamic_content;//	动态内容
		public String source;//"信息来源"
		public String comment_num;//"评论数"
		public String is_del;//"是否被删除"
		public String forward_msgid;//被转发的动态的msg_id
		public String nick_name;//"昵称"
		public String real_nick;//"真实姓名"
		public String level_icon;//等级图标地址
		public String verified_icon;//"加V图标"
		public String operate;//"操作状态"
		public String photo;//"头像"
		/**
		 * Resolves to the eight-field note nested in this class, not the two-field one in
		 * JhCircleIndex.
		 */
		public JhCircleIndexDataStatesNote note;//基金详细内容
		public List<ImageBean> img_json;//"动态图片"
		@Override
		public String toString() {
			return "ForwardList [msg_id=" + msg_id + ", create_time="
					+ create_time + ", update_time=" + update_time
					+ ", user_id=" + user_id + ", dynamic_content="
					+ dynamic_content + ", source=" + source + ", comment_num="
					+ comment_num + ", is_del=" + is_del + ", forward_msgid="
					+ forward_msgid + ", nick_name=" + nick_name
					+ ", real_nick=" + real_nick + ", level_icon="
					+ level_icon + ", verified_icon=" + verified_icon
					+ ", operate=" + operate + ", photo=" + photo + ", note="
					+ note + ", img_json=" + img_json + "]";
		}
		
	}
	/**
	 * Every field here, including numeric-looking ones such as buy_count and comment_num, is a
	 * String, so callers must parse them before doing arithmetic.
	 */
	public class JhCircleIndexDataStatesNote{
		public String fund_id;//	基金ID
		public String fund_name;//	基金用户
		public String investment_type;//	负收益概率
		public String anticipated_income;//	预计收益
		public String investment_horizon;//	投资期限
		public String sold_time;//	销售时间
		public String buy_count;//	买入份额
		public String comment_num;//	评论数
		@Override
		public String toString() {
			return "JhCircleIndexDataStatesNote [fund_id=" + fund_id
					+ ", fund_name=" + fund_name + ", investment_type="
					+ investment_type + ", anticipated_income="
					+ anticipated_income + ", investment_horizon="
					+ investment_horizon + ", sold_time=" + sold_time
					+ ", buy_count=" + buy_count + ", comment_num="
					+ comment_num + "]";
		}
		
	}
	/**
	 * Lists every field of the post except view_all and forward_msgid.
	 */
	@Override
	public String toString() {
		return "JhCircleIndexDataStatesList [msg_id=" + msg_id + ", user_id="
				+ user_id + ", photo=" + photo + ", nick_name=" + nick_name
				+ ", real_nick=" + real_nick + ", create_time=" + create_time
				+ ", grade_icon=" + grade_icon + ", level_icon=" + level_icon
				+ ", content=" + content + ", source=" + source + ", note="
				+ note + ", comment_list=" + comment_list + ", operate="
				+ operate + ", verified_icon=" + verified_icon + ", imgs="
				+ imgs + ", state=" + state + ", forward_list=" + forward_list
				+ ", is_recommend=" + is_recommend + ", comment_num="
				+ comment_num + ", zandata=" + zandata + "]";
	}

	
	
}
