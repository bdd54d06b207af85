package com.garvavex.jyb.event;

/**
 * An image path for a slot: the slot position and the image path.
 */
public class ImagePathEvent {
	private int position;
	private String path;

	public ImagePathEvent(int position, String path) {
		this.position = position;
		this.path = path;
	}
}
