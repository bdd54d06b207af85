/*
 * Groups an Investion, a circle index bean and a FollowInvestion in one object, with no logic.
 */
package com.garvavex.jyb.beans;

public class JYBCenterAllData {

	/**
	 * 投资中全部数据
	 */
	public Investion investion;
	public JYBJhCircleIndexBean jhCircleIndex;
	/**
	 * 关注中的全部数据
	 */
	public FollowInvestion followInvestion;
}
