/*
 * Plain holder for one image folder: its name, its images and a count field that starts at 0 and
 * is not tied to the list size.
 */
package com.garvavex.jyb.beans.utils;

import java.util.List;

/**
 * 类功能说明：图片目录
 *
 *
 */
public class JYBImageBucket {
	public int count = 0;

	public String bucketName;           //路径名称
	public List<JYBImageItem> imageList;//包含的图片
}
