package com.seltadex.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltadex.sdk.utils.SeltadexSdkSdCardUtil;

/**
 * 
 * 封装的WebViewClient对象
 *
 */
public final class SeltadexSdkWebViewClient extends WebViewClient {
	
	/**
	 * @param context
	 */
	public SeltadexSdkWebViewClient(Context context) {
		mContext = context;
	}
	
	/**
	 * 判断是否存在WebViewClient事件处理器
	 * 
	 * @return
	 */
	protected boolean hasWebVewClientEvtHandler() {
		return mEvtHandler != null;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The base callback runs first, then the handler, which also receives this client.
		super.onPageFinished(view, url);
		if (hasWebVewClientEvtHandler()) {
			mEvtHandler.onPageFinished(view, url, this);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {       
		if (hasWebVewClientEvtHandler()) {
			mEvtHandler.onPageStarted(view, url, favicon, this);
		} else {
			// Only below API level 11, and only without a handler, is a page starting with the
			// local prefix reloaded from the local HTML folder; the rewritten url is also what
			// super receives.
			if (Build.VERSION.SDK_INT < 11) {
				String loclocalPagePrefix = "http://smbclient.localpage/";
				if (url.startsWith(loclocalPagePrefix)) {
					url = url.replace(loclocalPagePrefix, SeltadexSdkSdCardUtil.locateHtmlFilePath(mContext));
					view.loadUrl(url);
				}
			}
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书校验失败时取消加载
		handler.cancel();
	}

	/**
	 * 设置WebViewClient事件处理器
	 * 
	 * @param evtHandler
	 */
	public void setWebViewEvtHandler(ISeltadexSdkWebViewClientEvtHandler evtHandler) {
		mEvtHandler = evtHandler;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Without a handler this returns true on every path, so the WebView never loads the URL by
		// itself; this method loads it through view.loadUrl or an Intent instead. With a handler,
		// the handler's return value decides.
		boolean handled = true;
		if (hasWebVewClientEvtHandler()) {
			handled = mEvtHandler.shouldOverrideUrlLoading(view, url, this);
		} else {
			String localPagePrefix = "http://smbclient.localpage/";
			if (url.startsWith(localPagePrefix)) {		
				url = url.replace(localPagePrefix, SeltadexSdkSdCardUtil.locateHtmlFilePath(mContext));
				view.loadUrl(url);
			} else if (url.startsWith("tel:") || url.startsWith("market://")) {		// 处理电话和应用商店链接的特殊情况
		        // Starts the dialer or the app store through mContext, the context given to the
		        // constructor.
		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri   .parse(url));
		        mContext.startActivity(intent);
			} else {
				view.loadUrl(url);
			}
		}
		
		return handled;
	}
	
	private Context mContext;
	
	private ISeltadexSdkWebViewClientEvtHandler mEvtHandler = null;
	
	/**
	 * 
	 * WebViewClient事件处理接口类
	 *
	 */
	public interface ISeltadexSdkWebViewClientEvtHandler {
		
		public void onPageFinished(WebView view, String url, SeltadexSdkWebViewClient in);
		
		public void onPageStarted(WebView view, String url, Bitmap favicon, SeltadexSdkWebViewClient in);
		
		public boolean shouldOverrideUrlLoading(WebView view, String url, SeltadexSdkWebViewClient in);
	}
}
