package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One file of the plugin bundle: its path relative to the bundle root and the MD5 of its
 * content. Two entries are equal when both path and MD5 match.
 */
public class FileMD5Bean {
	@SerializedName("path")
	private String path;
	@SerializedName("md5")
	private String md5;

	public FileMD5Bean() {
	}

	public FileMD5Bean(String path, String md5) {
		this.path = path;
		this.md5 = md5;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FileMD5Bean)) {
			return false;
		}
		FileMD5Bean other = (FileMD5Bean) o;
		return eq(path, other.path) && (md5 == null ? other.md5 == null : other.md5 != null && md5.equalsIgnoreCase(other.md5));
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		return (path == null ? 0 : path.hashCode()) * 31 + (md5 == null ? 0 : md5.toLowerCase().hashCode());
	}

	@Override
	public String toString() {
		return path + ":" + md5;
	}
}
