package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * version.android.manifest of a plugin bundle: its build number, the files it holds with their
 * MD5, the plugin version and whether each page opens in its own web view.
 */
public class VersionManifestBean {
	@SerializedName("buildNo")
	public int buildNo;
	@SerializedName("files")
	private List<FileMD5Bean> fileMD5List;
	@SerializedName("pluginBundleVersion")
	private Integer pluginBundleVersion;
	@SerializedName("separateWebView")
	private Integer separateWebView;

	public List<FileMD5Bean> getFileMD5List() {
		if (fileMD5List == null) {
			fileMD5List = new ArrayList<FileMD5Bean>();
		}
		return fileMD5List;
	}

	public Integer getPluginBundleVersion() {
		return pluginBundleVersion;
	}

	public Integer getSeparateWebView() {
		return separateWebView;
	}
}
