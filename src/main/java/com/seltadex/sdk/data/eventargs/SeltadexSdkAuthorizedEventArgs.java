package com.seltadex.sdk.data.eventargs;

import java.util.Map;

/**
 * Sent when the user has authorised the app: the access token pair and who the user is.
 */
public class SeltadexSdkAuthorizedEventArgs extends SeltadexSdkEventArgs {
	private static final long serialVersionUID = 1L;

	public SeltadexSdkAuthorizedEventArgs(Map<String, String> params) {
		super(params);
	}

	public String getAccessToken() {
		return getValue("accessToken", null);
	}

	public String getAccessTokenSecret() {
		return getValue("accessTokenSecret", null);
	}

	public String getRealName() {
		return getValue("realName", "");
	}

	public String getIdNumber() {
		return getValue("idNumber", "");
	}

	public int getUserId() {
		return getIntValue("userId", 0);
	}

	public String getUserName() {
		return getValue("userName", "");
	}
}
