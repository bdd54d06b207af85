package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.JYBLoginActivity;

class JYBDiscoverFragment$30 extends WebViewClient {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$30(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void onPageFinished(WebView paramWebView, String paramString) {
		super.onPageFinished(paramWebView, paramString);
		this.fragment.hideLoadingView();
		if (this.fragment.newsRefreshScroll != null)
			this.fragment.newsRefreshScroll.onRefreshComplete();
	}

	public void onReceivedSslError(WebView paramWebView,
			SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		paramSslErrorHandler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		JYBConversionUtils.outputLog("dev", paramString, "url");
		if (paramString.contains("followstatus=1")) {
			if (JYBConversionUtils.checkLogined(this.fragment.getActivity())) {
				Intent localIntent3 = new Intent(this.fragment.getActivity(),
						JYBCenterActivity.class);
				localIntent3.putExtra("user_id",
						JYBHtmlActivity.getKeyFromUrl(paramString, "userid"));
				this.fragment.startActivity(localIntent3);
				this.fragment.getActivity().overridePendingTransition(
						2130968595, 0);
			}
		} else if (paramString.contains("followstatus=2")) {
			Intent localIntent2 = new Intent(this.fragment.getActivity(),
					JYBLoginActivity.class);
			LoginOutBean.Bean localBean = (LoginOutBean.Bean) JYBObjectCacheToFile
					.getCache("jh.user.logout", new TypeToken<LoginOutBean.Bean>() {
					}, this.fragment.getActivity());
			if (localBean != null)
				localIntent2.putExtra("loginOut", localBean);
			localIntent2.setFlags(268435456);
			this.fragment.startActivity(localIntent2);
			this.fragment.getActivity().overridePendingTransition(
					2130968597, 2130968610);
			JYBDiscoverFragment.loadJijinUrl = true;
		} else {
			Intent localIntent1 = new Intent(this.fragment.getActivity(),
					JYBHtmlActivity.class);
			localIntent1.putExtra("url", paramString);
			this.fragment.startActivity(localIntent1);
			this.fragment.getActivity().overridePendingTransition(
					2130968597, 2130968610);
		}
		return true;
	}
}
