/*
 * A WebView that shows the SDK's trading pages from local HTML files and connects them to native
 * code. The constructors install the SDK's own WebViewClient and WebChromeClient and locate the
 * local HTML folder. initWebViewInfo must then be called with a data bridge to apply settings and
 * register the JavaScript interfaces, and only after that does loadSeltadexSdkPluginPage load a
 * page for a trading function. Going back and quitting use this view's own history first, then the
 * optional ISeltadexSdkWebViewDelegator; without a delegator, quitting finishes the hosting
 * Activity.
 */
package com.seltadex.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.delegate.chinapay.IChinaPaySdkDelegate;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.javascript.SeltadexSdkHtmlProxy;
import com.seltadex.sdk.javascript.SeltadexSdkUrlTransform;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.oauth.OAuthUtils;
import com.seltadex.sdk.utils.SeltadexSdkSdCardUtil;

/**
 * 
 * WebView组件
 *
 */
@SuppressLint("SetJavaScriptEnabled") public final class SeltadexSdkWebView extends WebView {
	static String LogTag = SeltadexSdkWebView.class.getName();
	
	/**
	 * Sixteen random characters, fixed for the life of each instance.
	 */
	public final String RandomId = OAuthUtils.getRandomString(16);  // 随机标识
	
	public SeltadexSdkWebView(Context context) {
		super(context);
		// isInEditMode is true in a layout editor preview, and there the SDK setup is skipped.
		// Setup failures are logged, not thrown.
		if (!isInEditMode()) {
			try {
				mContext = context;
				// Calls super directly, which bypasses this class's override below that filters
				// client types.
				super.setWebViewClient(new SeltadexSdkWebViewClient(mContext));
				super.setWebChromeClient(new SeltadexSdkWebChromeClient());
				htmlPath = SeltadexSdkSdCardUtil.locateHtmlFilePath(mContext);
			} catch (Exception e) {			
				SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);			
			}
		}
	}

	public SeltadexSdkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Same setup as the one-argument constructor; this is the constructor used when the view
		// is inflated from XML.
		if (!isInEditMode()) {
			try {
				mContext = context;
				super.setWebViewClient(new SeltadexSdkWebViewClient(mContext));
				super.setWebChromeClient(new SeltadexSdkWebChromeClient());
				htmlPath = SeltadexSdkSdCardUtil.locateHtmlFilePath(mContext);
			} catch (Exception e) {			
				SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
			}
		}
	}
	
	/**
	 * Shows a dialog with errMsg and a single button, and touching outside the dialog does not
	 * close it. On click, a set delegator quits the SDK. Without one, if the context is an
	 * Activity, local storage is cleared and the Activity finishes.
	 */
	public void alertAndQuitSdk(final String errMsg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
		ad.setMessage(errMsg);
		ad.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
				if (hasDelegator()) {
					mDelegator.quitSdk(SeltadexSdkWebView.this);
				} else if (Activity.class.isInstance(getContext())) {
					clearLocalStorage();
					Activity.class.cast(getContext()).finish();
				}
			}
		});
		AlertDialog adialog = ad.create();
		adialog.setCanceledOnTouchOutside(false);
		adialog.show();
	}
	
	@Override
	public boolean canGoBack() {
		boolean ret = super.canGoBack();
		// This view's own history takes priority; the delegator is asked only when there is
		// nothing left to go back to here.
		if (hasDelegator() && (!ret)) {
			ret = mDelegator.canGoBack(this);
		}
		return ret;
	}
	
	public void clearLocalStorage() {
		// Runs localStorage.clear() in the current page through a javascript: URL, so it clears
		// storage for the origin of whatever page is loaded when it runs.
		this.loadUrl("javascript:localStorage.clear();");
	}
	
	@Override
	public void goBack() {
		// When history exists, a storage clear is requested before going back; only when it does
		// not is the delegator's goBack called, and with no delegator nothing happens.
		if (super.canGoBack()) {
			clearLocalStorage();
			super.goBack();
			return;
		}
		
		if (hasDelegator()) {
			mDelegator.goBack(this);
		}
	}
	
	public boolean hasDelegator() {
		return mDelegator != null;
	}

	/**
	 * Must run after a constructor, because it reads mContext, and before pages that use urloauth
	 * or smbproxy are loaded. An exception is logged as text, and the remaining settings after the
	 * failing step are not applied.
	 */
	@SuppressLint("NewApi") public void initWebViewInfo(ISeltadexSdkDataBridge bridge, IChinaPaySdkDelegate chinaPaySdkDelegate) {
		try {			
			// 初始化成员
			mBridgeProxy = new SeltadexSdkDataBridgeProxy(bridge);
			
			// 滚动条覆盖在内容区域内
			setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
			
			// 初始化WebView参数
			WebSettings settings = getSettings();
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);		// 设置渲染优先级为高
			settings.setLoadWithOverviewMode(true);								// 默认以缩放模式展现内容
			settings.setJavaScriptEnabled(true);								// 必须支持JavaScript	
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);					// 不使用缓存
			settings.setAllowFileAccess(true);									// 允许访问文件
			settings.setAppCacheEnabled(true);                                 	// 使用H5缓存
			// 10 * 1024 * 1024 = 10,485,760 bytes for the HTML5 application cache.
			getSettings().setAppCacheMaxSize(10 * 1024 * 1024);                 // 设置最大的缓存空间
			settings.setDomStorageEnabled(true);								// 使用dom缓存
			settings.setDatabaseEnabled(true);									// 使用数据库
			settings.setDatabasePath(mContext.getApplicationContext().getDir("seltadex-sdk-db", 0).getPath());		// 设置数据库存储路径
			// Together with LOAD_NO_CACHE, clearCache(true) empties the resource cache, including
			// files on disk, each time this runs.
			clearCache(true);													// 清除缓存
			// setAllowUniversalAccessFromFileURLs exists from API level 16, so older systems skip
			// it; it lets pages loaded from file URLs reach other origins.
			if (Build.VERSION.SDK_INT >= 16) {
				settings.setAllowUniversalAccessFromFileURLs(true);
			}
			
			/**
			 * 添加定制化接口
			 */
			// 增加请求转换接口
			addJavascriptInterface(new SeltadexSdkUrlTransform(mBridgeProxy), "urloauth");
			
			// 增加与HTML侧的交换数据代理类
			addJavascriptInterface(new SeltadexSdkHtmlProxy(mBridgeProxy, this, chinaPaySdkDelegate), "smbproxy");
			
			// 处理点击下载事件
			setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					
					String info =  "url=" + url;
					String info2 = ", userAgent=" + userAgent;
					String info3 = ", contentDisposition=" + contentDisposition;
					String info4 = ", mimetype=" + mimetype;
					String info5 = ", contentLength=" + contentLength;
					SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,  info + info2 + info3 + info4 + info5);
					// Downloads are not handled in the WebView. The URL goes to whichever app
					// answers ACTION_VIEW, started from this view's context.
					Uri uri = Uri.parse(url);
					Intent intent = new  Intent(Intent.ACTION_VIEW, uri);                    
					getContext().startActivity(intent);
				}
			});			
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().log(Log.ERROR, LogTag, e.toString());
		}
	}

	/**
	 * Returns quietly if the trading function has no page. If the plugin is unsupported or no
	 * local HTML folder is found, it shows the error dialog and quits. Otherwise the page name is
	 * appended directly to htmlPath to form the URL.
	 */
	public void loadSeltadexSdkPluginPage(SeltadexSdkFundTradingFunction tradingType) {
		String tradingPageFileName = SeltadexSdkFundTradingHelper.getTradingPageFileName(tradingType);
		if (tradingPageFileName == null) {
			return;
		}
		
		if (!SeltadexSdkEnv.isSdkPluginSupported()) {
			String errorMsg = String.format("对不起，交易模块不支持您的当前系统版本(Android %s)", android.os.Build.VERSION.RELEASE);
			alertAndQuitSdk(errorMsg);
			return;
		}
		
		// The path is looked up again here rather than reused from the constructor, so it reflects
		// storage changes since then. A result starting with android_asset_html_not_exist means no
		// HTML folder was found.
		htmlPath = SeltadexSdkSdCardUtil.locateHtmlFilePath(mContext);
		if (htmlPath.startsWith("android_asset_html_not_exist")) {
			alertAndQuitSdk("未检测到SD卡，请检查设置");
			return;
		}
		
		// 显示WebView界面
		loadUrl(htmlPath + tradingPageFileName);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Takes focus on a touch if the view does not already have it, then handles the event as
		// usual.
		if (!hasFocus()) {
			// 确保获得焦点
			requestFocus();
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setWebChromeClient(WebChromeClient client) {
		super.setWebChromeClient(client);
	}
	
	@Override
	public void setWebViewClient(WebViewClient client) {
		// Only SeltadexSdkWebViewClient instances are accepted. Any other client, including null,
		// is ignored with a warning and the current client stays.
		if (SeltadexSdkWebViewClient.class.isInstance(client)) {
			super.setWebViewClient(client);
		} else {
			SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, "SeltadexSdkWebView.setWebViewClient必须为ShumiSdkWebView类型，本次设置无效，将使用默认设置");
		}
	}
	
	public void setWebViewDelegator(ISeltadexSdkWebViewDelegator delegator) {
		mDelegator = delegator;
	}
	
	private Context mContext;
	
	private final String JS_INTERFACE_URLOAUTH = "urloauth";
	private final String JS_INTERFACE_SMBPROXY = "smbproxy";
	
	private SeltadexSdkDataBridgeProxy mBridgeProxy;
	
	/**
	 * Package-private, and null until setWebViewDelegator is called; hasDelegator tests it.
	 */
	ISeltadexSdkWebViewDelegator mDelegator = null;
	
	{
		// The initializer runs before the constructor bodies, so htmlPath is empty rather than
		// null if locating the HTML folder throws.
		htmlPath = "";
	}
	private String htmlPath;
	
	/**
	 * WebView的返回与退出代理接口
	 */
	public interface ISeltadexSdkWebViewDelegator {
		/**
		 * 本WebView无法后退时，判断是否还能后退
		 */
		public boolean canGoBack(final SeltadexSdkWebView webView);
		
		/**
		 * 本WebView无法后退时执行后退
		 */
		public void goBack(final SeltadexSdkWebView webView);
		
		/**
		 * 退出SDK
		 */
		public void quitSdk(final SeltadexSdkWebView webView);
	}
}
