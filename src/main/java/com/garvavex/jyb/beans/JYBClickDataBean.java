package com.garvavex.jyb.beans;

import android.view.View;

/**
 * What a tap on a name or comment in a feed item refers to. flag 0 opens userId's page, 1 opens
 * commentUserId's page, 2 replies to comment (isComment) or opens the post msgId.
 */
public class JYBClickDataBean {
	public int flag;
	public String userId;
	public String commentUserId;
	public String msgId;
	public boolean isComment;
	public JYBJhCircleIndexBean.StatesItem statesItem;
	public JYBJhCircleIndexBean.Comment comment;
	/** The view that was tapped (anchor of the comment menu). */
	public View view;
}
