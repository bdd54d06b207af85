package com.garvavex.jyb.event;

/**
 * Tells the friend tab to reload its group list; the type says why (1, 2, 3).
 */
public class GroupListRefreshEvent {
	private int type;

	public GroupListRefreshEvent(int type) {
		this.type = type;
	}
}
