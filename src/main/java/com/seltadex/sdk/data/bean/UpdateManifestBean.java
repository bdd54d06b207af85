package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * update.android.manifest served by the trading server: the current bundle's build number, where
 * to download it, the MD5 of its version manifest and the text shown when asking to update.
 */
public class UpdateManifestBean {
	@SerializedName("buildNo")
	private int buildNo;
	@SerializedName("updateURL")
	private String updateURL;
	@SerializedName("versionManifestMD5")
	private String versionManifestMD5;
	@SerializedName("updateDescribe")
	private String updateDescribe;

	private transient String etag;
	private transient long lastTouched;

	public int getBuildNo() {
		return buildNo;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public String getVersionManifestMD5() {
		return versionManifestMD5;
	}

	public String getUpdateDescribe() {
		return updateDescribe;
	}

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	/**
	 * Marks the manifest as just received.
	 */
	public void touch() {
		lastTouched = System.currentTimeMillis();
	}

	@Override
	public String toString() {
		return "UpdateManifestBean [buildNo=" + buildNo + ", updateURL=" + updateURL + ", versionManifestMD5="
				+ versionManifestMD5 + ", etag=" + etag + "]";
	}
}
