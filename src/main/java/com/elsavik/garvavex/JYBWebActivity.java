/*
 * Shows one web page in a WebView. initData sets the title from extra "top", turns on JavaScript
 * and DOM storage, and loads extra "url" when it is not empty, with a loading indicator that
 * onPageFinished dismisses. When no title was passed, the page's own title fills the title view as
 * it arrives. The back key steps back through the page history before leaving, and onDestroy
 * releases the WebView.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * A plain web page (e.g. the three-party custody agreement of the buy screen): extra "url" is
 * the page, extra "top" the title shown above it.
 */
public class JYBWebActivity extends JYBBaseActivity implements View.OnClickListener {

	private ImageView jyb_iv_back;
	private JYBTextView jyb_jijin_title;
	WebView jyb_web;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_web_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_web = (WebView) findViewById(R.id.jyb_web);
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		url = getIntent().getStringExtra("url");
		String top = getIntent().getStringExtra("top");
		jyb_jijin_title.setText(top == null ? "" : top);
		WebSettings settings = jyb_web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		jyb_web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String address) {
				cancelLoading();
			}
		});
		jyb_web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Only an empty title is replaced, so a title from the opener is kept even when
				// the page reports its own.
				if (JYBConversionUtils.isNullOrEmpter(jyb_jijin_title.getText().toString()) && title != null) {
					jyb_jijin_title.setText(title);
				}
			}
		});
		// Without a url nothing loads and no loading is shown, since only onPageFinished would
		// dismiss it.
		if (!JYBConversionUtils.isNullOrEmpter(url)) {
			showLoading();
			jyb_web.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jyb_iv_back) {
			// The back arrow closes at once, while the back key first goes back within the page
			// history.
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and closes the screen only when there is nothing to
		// go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && jyb_web.canGoBack()) {
			jyb_web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed along with the screen, before the base onDestroy runs.
		jyb_web.destroy();
		super.onDestroy();
	}
}
