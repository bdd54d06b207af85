package com.garvavex.jyb.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvavex.jyb.beans.JYBShareModel;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares one JYBShareModel (title, text, link, picture) as a web page through ShareSDK, and
 * tells the user how it went: shared, cancelled or failed.
 * WeChat scenes are numbered 1 for friends and 2 for moments.
 */
public class ShareCallback implements PlatformActionListener {

	private final Context context;
	private final JYBShareModel shareModel;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ShareCallback(Context context, JYBShareModel shareModel) {
		this.context = context;
		this.shareModel = shareModel;
	}

	/** Shares to WeChat: 1 friends, 2 moments. */
	public void share(int type) {
		shareWeChat(type);
	}

	/** Shares to WeChat: 1 friends, 2 moments; any other value does nothing. */
	public void shareWeChat(int type) {
		if (type == 1) {
			share(Wechat.NAME);
		} else if (type == 2) {
			share(WechatMoments.NAME);
		}
	}

	public void shareToWeChat(int type) {
		shareWeChat(type);
	}

	public void shareQQ() {
		share(QQ.NAME);
	}

	public void shareToQQ() {
		shareQQ();
	}

	public void shareQzone() {
		share(QZone.NAME);
	}

	public void shareToWeibo() {
		share(SinaWeibo.NAME);
	}

	private void share(String platformName) {
		Platform platform = ShareSDK.getPlatform(context, platformName);
		if (platform == null) {
			toast("分享失败");
			return;
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		if (shareModel != null) {
			sp.setTitle(shareModel.getTitle());
			sp.setText(shareModel.getContent());
			sp.setUrl(shareModel.getUrl());
			sp.setImageUrl(shareModel.getImageUrl());
		}
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		toast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		toast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		toast("取消分享");
	}

	/** ShareSDK may answer off the main thread, so the toast is posted to it. */
	private void toast(final String text) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
