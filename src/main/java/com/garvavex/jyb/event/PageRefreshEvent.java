package com.garvavex.jyb.event;

/**
 * Tells a topic page to refresh; the type says which list.
 */
public class PageRefreshEvent {
	private int type;

	public PageRefreshEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
