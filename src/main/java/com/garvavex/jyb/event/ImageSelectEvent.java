package com.garvavex.jyb.event;

/**
 * An image picked for a slot: the slot position and the image path.
 */
public class ImageSelectEvent {
	private int position;
	private String path;

	public ImageSelectEvent(int position, String path) {
		this.position = position;
		this.path = path;
	}

	public int getPosition() {
		return position;
	}

	public String getPath() {
		return path;
	}
}
