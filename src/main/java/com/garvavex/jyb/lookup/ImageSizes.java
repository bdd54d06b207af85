/*
 * Keeps a static, mutable list of image size strings, filled once at class load; "120x120" and
 * "120X120" differ only by case.
 */
package com.garvavex.jyb.lookup;

import java.util.ArrayList;

public class ImageSizes {

	/**
	 * 定义图片所有的尺寸
	 */
	public static ArrayList<String> sizes = new ArrayList<String>();

	static {
		sizes.add("400x0xs");
		sizes.add("120x120");
		sizes.add("130x130xc");
		sizes.add("130x130xs");
		sizes.add("120x120xc");
		sizes.add("120x120xs");
		sizes.add("120X120");
	}

}
