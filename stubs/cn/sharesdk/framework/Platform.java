/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Written from the app's calls.
 * No platform client is installed here: sign-in (showUser, authorize) and sharing report
 * cancelled to the PlatformActionListener.
 */
package cn.sharesdk.framework;

import android.content.Context;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;
	public static final int ACTION_USER_INFOR = 8;
	public static final int SHARE_WEBPAGE = 4;

	/** What to share. */
	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String imageUrl;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public String getTitle() {
			return title;
		}

		public String getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public int getShareType() {
			return shareType;
		}
	}

	protected final Context context;
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public Context getContext() {
		return context;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** True turns off sign-in through the platform's own app. */
	public void SSOSetting(boolean disable) {
		ssoDisabled = disable;
	}

	public void authorize() {
		cancelled(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		cancelled(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		cancelled(ACTION_SHARE);
	}

	private void cancelled(int action) {
		if (listener != null) {
			listener.onCancel(this, action);
		}
	}
}
