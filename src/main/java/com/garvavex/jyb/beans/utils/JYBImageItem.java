/*
 * Serializable record of one image: its id, thumbnail and full paths, a creation time used for
 * newest-first sorting, and a selection flag that starts false.
 */
package com.garvavex.jyb.beans.utils;

import java.io.Serializable;

/**
 * 类功能说明：图片JavaBean
 *
 *
 */
public class JYBImageItem implements Serializable {
	public long createTime;
	
	public String imageId;        //图片ID
	public String thumbnailPath;  //缩略图路径
	public String imagePath;      //图片路径
	public boolean isSelected = false; //是否已经被选择
}
