package com.garvavex.jyb.event;

/**
 * Tells a topic page whether its top part shows; the type says which state.
 */
public class TopShowEvent {
	private int type;

	public TopShowEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
