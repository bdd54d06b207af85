/*
 * Holds a small and a large image path with plain setters.
 */
package com.garvavex.jyb.beans;

public class ImageBean {
	public String simg;
	public String bimg;

	public void setBimg(String bimg) {
		this.bimg = bimg;
	}

	public void setSimg(String simg) {
		this.simg = simg;
	}
}
