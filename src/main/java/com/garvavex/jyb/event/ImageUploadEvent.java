package com.garvavex.jyb.event;

/**
 * An image to upload from a web page: its kind and its path.
 */
public class ImageUploadEvent {
	private int type;
	private String path;

	public ImageUploadEvent(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public String getPath() {
		return path;
	}
}
