/*
 * Event with no fields: posting it is the whole signal.
 */
package com.garvavex.jyb.event;

public class RefreshEvent3 {
	public RefreshEvent3() {
	}
}
