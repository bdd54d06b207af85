package com.garvavex.jyb.event;

/**
 * Notice about settings such as the gesture lock. The code is both its type and its code.
 */
public class MessageEvent {
	private int code;

	public MessageEvent(int code) {
		this.code = code;
	}

	public int getType() {
		return code;
	}

	public int getCode() {
		return code;
	}
}
