package com.garvavex.jyb.event;

/**
 * App-wide notice on the default EventBus. The number says what happened (for example 12: logged
 * in, 9: a request failed, 8: reload the holdings). getWhat gives the same number.
 */
public class EventMessage {
	private int type;

	public EventMessage(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public int getWhat() {
		return type;
	}
}
