/*
 * Holds one share's title, text, link, picture address and kind, fixed by the constructor and read
 * back through the getters.
 */
package com.garvavex.jyb.beans;

/**
 * What a share sends: title, text, link, picture address and kind.
 */
public class JYBShareModel {
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private int type;

	/**
	 * Arguments are stored as given, without checks, so a null or empty value reaches the getters
	 * unchanged.
	 */
	public JYBShareModel(String title, String content, String url, String imageUrl, int type) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.imageUrl = imageUrl;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

}
