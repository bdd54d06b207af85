/*
 * Carries no data; the event's type alone is its whole message.
 */
package com.garvavex.jyb.events;

public class RefreshCenterEvent {
	public RefreshCenterEvent() {

	}
}
