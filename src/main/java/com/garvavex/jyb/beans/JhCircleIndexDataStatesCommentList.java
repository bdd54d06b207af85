package com.garvavex.jyb.beans;

/**
 * One comment entry inside a state's comment_list.
 */
public class JhCircleIndexDataStatesCommentList{
	public String user_id;//	用户id
	public String comment_id;//	回覆神IDid
	public String content;//	备注内容
	public String nick_name;//	昵称
	public String comment_uid;//	评论用户ID
	public String comment_name;//	评论用户昵称
	/**
	 * Only the value 1 is given meaning here.
	 */
	public int type;//	1、系统买入净值
	}
