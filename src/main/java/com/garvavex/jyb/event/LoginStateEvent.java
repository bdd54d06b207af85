package com.garvavex.jyb.event;

/**
 * Carries a login state to subscribers.
 */
public class LoginStateEvent {
	private int state;

	public LoginStateEvent(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
