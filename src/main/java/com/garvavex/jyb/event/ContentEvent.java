package com.garvavex.jyb.event;

/**
 * Carries a piece of text (e.g. an edited column description) back to the screen that shows it.
 */
public class ContentEvent {
	private String content;

	public ContentEvent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
