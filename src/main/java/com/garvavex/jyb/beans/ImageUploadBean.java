/*
 * Upload response whose data object carries a single path string.
 */
package com.garvavex.jyb.beans;

/**
 * 描述： 图片上传接口响应bean
 */
public class ImageUploadBean {
	public String msg;
	public Path data;
	public String code;

	public class Path {
		public String path;
	}
}
