package com.garvavex.jyb.events;

/**
 * The nick name picked in the friend list, sent back to the screen that asked for it.
 */
public class AddFriendEvent {
	private String name;

	public AddFriendEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
