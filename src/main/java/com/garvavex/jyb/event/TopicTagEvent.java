package com.garvavex.jyb.event;

/**
 * The topic tag the user picked.
 */
public class TopicTagEvent {
	private String tag;

	public TopicTagEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
