/*
 * Event object that pairs an image path with an integer position; the constructor sets both values
 * and setters can replace them.
 */
package com.garvavex.jyb.events;

public class AddImageEvent {
	private String imgPath;
	private int position;
	
	public AddImageEvent(int position,String imgPath) {
		this.position=position;
		this.imgPath=imgPath;
	}

	public String getImgPath() {
		return imgPath;
	}

	public int getPosition() {
		return position;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
}
