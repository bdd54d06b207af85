package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Reply of the reward (打赏) details (code 1117): the users who gave one.
 */
public class JYBDaShangDetailsBean {
	public int code;
	public String msg;
	public List<HotDetailBean.Data.Zandata> data;
}
