package com.garvavex.jyb.event;

/**
 * Posted on the default EventBus; its type tells subscribers what happened.
 */
public class GroupChatEvent {
	private int type;

	public GroupChatEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
