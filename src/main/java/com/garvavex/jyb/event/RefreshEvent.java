package com.garvavex.jyb.event;

/**
 * Tells subscribers to reload; the type says which screen or reason (3: a post was deleted).
 */
public class RefreshEvent {
	private int type;

	public RefreshEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
