/*
 * Runs fund-trading plugin pages in a stack of SDK web views inside a FrameLayout, and hands the
 * host app control back through doQuitSdk. onAttach, onCreate, onCreateView and onActivityCreated
 * must run in that order: the activity, clients, verification singleton and content view are built
 * before onActivityCreated checks the network and storage and asks the verification singleton
 * whether plugins need updating. A clean check calls doAction, which picks a loader by plugin
 * version; an update goes through the update-listener callbacks and a progress dialog, then calls
 * doAction again. The web-view client callbacks rewrite local-page URLs to files on storage, may
 * push a new web view per page, and inject the trade parameters into each finished page. A payment
 * delegate starts a separate activity, and onResume hands its result back to the page as a script
 * call.
 */
package com.seltadex.sdk.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fund123.sdk.bridge.DataBridge;
import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.b.a_2;
import com.lanvilio.chinapay.b.b;
import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.bridge.SeltadexSdkDataBridgeProxy;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.bean.UpdateManifestBean;
import com.seltadex.sdk.data.param.SeltadexSdkChinaPayParam;
import com.seltadex.sdk.data.param.SeltadexSdkChinaPayResult;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;
import com.seltadex.sdk.delegate.chinapay.IChinaPaySdkDelegate;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.update.SeltadexSdkWbPluginVerification;
import com.seltadex.sdk.update.SeltadexSdkWbPluginVerification.CheckAssetsResult;
import com.seltadex.sdk.update.SeltadexSdkWbPluginVerification.ISeltadexCheckUpdateListener;
import com.seltadex.sdk.utils.SeltadexSdkClipboardUtil;
import com.seltadex.sdk.utils.SeltadexSdkNetWorkUtil;
import com.seltadex.sdk.utils.SeltadexSdkSdCardUtil;
import com.seltadex.sdk.widget.SeltadexSdkWebChromeClient;
import com.seltadex.sdk.widget.SeltadexSdkWebView;
import com.seltadex.sdk.widget.SeltadexSdkWebViewClient;

import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * SDK用来进行基金交易交互的基础Fragment
 */
@SuppressWarnings("deprecation")
public abstract class SeltadexSdkFundTradingFragment extends Fragment implements KeyEvent.Callback,
		SeltadexSdkWbPluginVerification.ISeltadexUpdateListener, SeltadexSdkWebViewClient.ISeltadexSdkWebViewClientEvtHandler {

	/**
	 * Tag for every log call in this class and its nested classes.
	 */
	static final String LogTag = SeltadexSdkFundTradingFragment.class.getName();

	/**
	 * Set by setPageAnimation; a null animation skips that effect, and the payment delegate
	 * changes the activity transition only when both are set.
	 */
	Animation mAnimationPageEnter;
	Animation mAnimationPageLeave;

	/**
	 * Assigned in onAttach; onCreate and the dialog builders rely on it being set first.
	 */
	Activity mActivity;
	/**
	 * Root view built in onCreateView; the loading view and every web view are its children, and
	 * the last child counts as the top page.
	 */
	FrameLayout mContentView;
	/**
	 * Web views added to mContentView, in push order; a size above one means a page can still be
	 * popped.
	 */
	Stack<SeltadexSdkWebView> mWebViewContainer;

	/**
	 * Default title for every dialog built here; setDialogTitle replaces it, and an empty title
	 * makes the builders skip setTitle.
	 */
	private String dialogTitle = "\u57fa\u91d1\u4ea4\u6613";

	/**
	 * Defaults to true, which leaves the details button out of the update-failure dialog.
	 */
	boolean disableShowDetailError = true;// 是否禁止显示详细错误提示

	/**
	 * Set when the update prompt appears and consumed with getAndSet in the loaders, so the enter
	 * animation plays only on the first load after an update prompt.
	 */
	AtomicBoolean needUpdated = new AtomicBoolean(false);
	/**
	 * True from the payment launch until the next backPassChinaPayResult, whose getAndSet(false)
	 * forwards at most one result per launch.
	 */
	AtomicBoolean acquiringChinaPayResult = new AtomicBoolean(false);

	/**
	 * Holds only the update prompt; the other alerts are kept in locals.
	 */
	AlertDialog mAlertDialog;
	/**
	 * Created by showCustomProgressDialog; setMessage and dismiss calls on it are wrapped so a
	 * dialog that was never shown only logs a warning.
	 */
	private ProgressDialog mProgressDialog;

	// 外部视图对象
	private View mLoadingView;

	/**
	 * The current web view; pushing a page replaces it, and popping the current page resets it to
	 * the new stack top.
	 */
	private SeltadexSdkWebView mWebView;
	private SeltadexSdkWebViewClient mWebViewClient;
	private SeltadexSdkDataBridgeProxy dataBridgeProxy;
	private SeltadexSdkWebChromeClient mWebWebChromeClient;

	/**
	 * JSON of the trade parameters, written by the loaders and taken and cleared by
	 * onPageFinished, so only the first finished page receives it.
	 */
	private AtomicReference<String> mNecessaryData;

	/**
	 * Last local-page URL that shouldOverrideUrlLoading redirected; onPageStarted compares and
	 * clears it so that URL is not redirected a second time.
	 */
	private AtomicReference<String> mLastOverrideUrl;

	/**
	 * Built in the constructor so it already exists when web views are created; every web view
	 * shares this one instance.
	 */
	private ChinaPaySdkDelegate cpay;
	SeltadexSdkWbPluginVerification verification;
	/**
	 * Bound to the looper of the thread that constructs the fragment; the posted runnables that
	 * build dialogs and touch views depend on that being the UI thread.
	 */
	Handler mHandler = new Handler();

	public SeltadexSdkFundTradingFragment() {
		cpay = new ChinaPaySdkDelegate(this);
	}

	/**
	 * Delays the dismissal so the last progress text stays readable; onUpdateFinish passes 1000
	 * ms.
	 */
	private void dismissProgressDialog(int delayMillis) {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					dismissCustomProgressDialog();
				} catch (Exception e) {
					SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
				}
			}

		}, delayMillis);
	}

	/**
	 * Returns the most recently added child, or null when the container is empty; it can be the
	 * loading view rather than a web view.
	 */
	private View getTopView() {
		View topView = null;
		if (mContentView.getChildCount() != 0) {
			int index = mContentView.getChildCount() - 1;
			topView = mContentView.getChildAt(index);
		}
		return topView;
	}

	private void setProgressDialogText(String msg) {
		try {
			mProgressDialog.setMessage(msg);
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
		}
	}

	private void showProgressDialog() {
		try {
			showCustomProgressDialog(mActivity, "\u4ea4\u6613\u529f\u80fd\u66f4\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u5019..");
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
		}
	}

	/**
	 * Runs only when a payment launch is pending. The string from b.a() is parsed and, when
	 * non-empty, sent to the page as javascript:chinaPayCallBack(true); or (false); a_2.a() runs
	 * afterwards whether or not a string came back.
	 */
	protected void backPassChinaPayResult() {
		try {
			if (acquiringChinaPayResult.getAndSet(false)) {
				String chinaPayResult = b.a();
				if (!TextUtils.isEmpty(chinaPayResult)) {
					SeltadexSdkChinaPayResult payResult = SeltadexSdkChinaPayResult
							.parseChinaPayResult(chinaPayResult);
					SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, chinaPayResult);
					if (mWebView != null) {
						String callScript = String.format(Locale.CHINA,
								"javascript:chinaPayCallBack(%s);",
								payResult.isSuccessed());
						mWebView.loadUrl(callScript);
					}
				}
				a_2.a();
			}
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
	}

	/**
	 * isDestroyed exists only from API 17, so the version test short-circuits before calling it on
	 * older devices; every posted callback checks this because it may run after the activity has
	 * gone.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected boolean canContinue() {
		return getActivity() != null
				&& !getActivity().isFinishing()
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !getActivity()
						.isDestroyed());
	}

	/**
	 * verification is assigned in onCreate, so this may only be called after that.
	 */
	public void cancelDownloading() {
		verification.cancelDownloading();
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	protected SeltadexSdkWebView createAndInitiateSeltadexSdkWebView() {
		SeltadexSdkWebView webView = new SeltadexSdkWebView(mActivity);
		webView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.initWebViewInfo(dataBridgeProxy, cpay);

		webView.setWebViewDelegator(new SeltadexSdkWebView.ISeltadexSdkWebViewDelegator() {

			@Override
			public boolean canGoBack(SeltadexSdkWebView webView) {
				// A page can be popped only while another web view would remain beneath it.
				return mWebViewContainer.size() > 1;
			}

			@Override
			public void goBack(SeltadexSdkWebView webView) {
				// Clears local storage before the view leaves the stack, as quitSdk does for the
				// current view.
				webView.clearLocalStorage();
				showPageLeaveAnim(webView);
				mContentView.removeView(webView);
				mWebViewContainer.remove(webView);
				// If the popped view was current, the most recently pushed remaining view becomes
				// current.
				if (webView == mWebView && !mWebViewContainer.isEmpty()) {
					mWebView = mWebViewContainer.peek();
				}
			}

			@Override
			public void quitSdk(SeltadexSdkWebView webView) {
				SeltadexSdkFundTradingFragment.this.quitSdk();
			}
		});

		webView.setWebViewClient(mWebViewClient);
		webView.setWebChromeClient(mWebWebChromeClient);
		return webView;
	}

	protected void dismissCustomProgressDialog() {
		mProgressDialog.dismiss();
	}

	/**
	 * Posted through mHandler because the check callback may call it off the UI thread; plugin
	 * version 2 uses doFundTrading and any other value uses doTraditionalFundTrading.
	 */
	protected final void doAction() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				switch (SeltadexSdkEnv.getWBPluginVersion()) {
				case 2:
					doFundTrading();
					break;
				default:
					doTraditionalFundTrading();
					break;
				}
			}
		});
	}

	/**
	 * Reads the function and parameters from the arguments, stores the JSON for onPageFinished,
	 * attaches mWebView only if it is not already stacked, then loads the plugin page. The
	 * contains check keeps the view from being added twice when doAction runs again after an
	 * update.
	 */
	protected final void doFundTrading() {
		try {
			Bundle arguments = getArguments();
			SeltadexSdkFundTradingFunction function = SeltadexSdkFundTradingHelper
					.getTradingFunction(arguments);
			SeltadexSdkTradeParamBase param = SeltadexSdkFundTradingHelper
					.getTradingParam(arguments, function,
							SeltadexSdkTradeParamBase.class);
			// A null parameter object stores an empty string, which onPageFinished turns into
			// undefined.
			mNecessaryData.set((param == null) ? "" : param.toJsonString());

			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
					"FundTradingFunction 2.0: => " + function);
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
					"NecessaryData => data:" + mNecessaryData.get());

			if (mWebView instanceof SeltadexSdkWebView) {
				SeltadexSdkWebView webView = mWebView;
				if (!mWebViewContainer.contains(webView)) {
					mContentView.addView(webView);
					mWebViewContainer.add(webView);
					if (needUpdated.getAndSet(false)) {
						showPageEnterAnim(webView);
					}
				}
			}

			mWebView.loadSeltadexSdkPluginPage(function);
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
	}

	public abstract void doQuitSdk();

	/**
	 * Same flow as doFundTrading apart from the log labels; the two plugin versions differ in how
	 * onPageFinished injects the data.
	 */
	protected final void doTraditionalFundTrading() {
		try {
			Bundle arguments = getArguments();
			SeltadexSdkFundTradingFunction functionType = SeltadexSdkFundTradingHelper
					.getTradingFunction(arguments);
			SeltadexSdkTradeParamBase tradeParam = SeltadexSdkFundTradingHelper
					.getTradingParam(arguments, functionType,
							SeltadexSdkTradeParamBase.class);
			mNecessaryData
					.set((tradeParam == null) ? "" : tradeParam.toJsonString());

			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
					"FundTradingFunction 1.0: => " + functionType);
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
					"NecessaryData => " + mNecessaryData.get());

			if (mWebView instanceof SeltadexSdkWebView) {
				SeltadexSdkWebView webView = mWebView;
				if (!mWebViewContainer.contains(webView)) {
					mContentView.addView(webView);
					mWebViewContainer.add(webView);
					if (needUpdated.getAndSet(false)) {
						showPageEnterAnim(webView);
					}
				}
			}

			mWebView.loadSeltadexSdkPluginPage(functionType);
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
	}

	/**
	 * With two stacked views and no history in the top one, the history check fails and the
	 * stack-size check returns true; an empty container always returns false.
	 */
	public boolean fragCanGoBack() {
		boolean canGoBack = false;
		View topView = getTopView();
		if (topView != null) {
			canGoBack = (topView instanceof WebView) ? ((WebView) topView)
					.canGoBack() : false;
			if (!canGoBack) {
				canGoBack = mWebViewContainer.size() > 1;
			}
		}
		return canGoBack;
	}

	/**
	 * An empty stack quits; a web view on top goes back in its own history; any other top child is
	 * animated out and removed. Any exception also ends in quitSdk.
	 */
	public void fragGoBack() {
		try {
			if (mWebViewContainer.size() == 0) {
				quitSdk();
			} else {
				View topView = getTopView();
				if (topView instanceof WebView) {
					((WebView) topView).goBack();
				} else {
					showPageLeaveAnim(topView);
					mContentView.removeView(topView);
					mWebViewContainer.remove(topView);
					if (topView == mWebView) {
						mWebViewClient = null;
					}
				}
			}
		} catch (Exception e) {
			quitSdk();
		}
	}

	protected String getDialogTitle() {
		return dialogTitle;
	}

	/**
	 * 获取子类需要显示的加载视图
	 */
	protected View getLoadingView() {
		return null;
	}

	// ////////////////////////////////////////////
	// / Fragment Methods
	// ////////////////////////////////////////////

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Checks run in order: network, then the storage base directory, then the plugin manifest;
		// each early failure shows an alert whose OK button quits.
		super.onActivityCreated(savedInstanceState);

		// Clears any payment flag left from before, so an old result is not forwarded into the new
		// page.
		acquiringChinaPayResult.set(false);

		if (mLoadingView != null) {
			mContentView.addView(mLoadingView);
		}

		// The web view is created even when a check fails, so quitSdk has a view whose storage it
		// can clear.
		mWebView = createAndInitiateSeltadexSdkWebView();
		if (!SeltadexSdkNetWorkUtil.isConnected(getActivity())) {
			showAlertDialog("\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
			SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
		} else if (!SeltadexSdkSdCardUtil.existBaseDir(getActivity())) {
			showAlertDialog("\u672a\u68c0\u6d4b\u5230SD\u5361\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e");
			SeltadexSdkLogger.getInstance().log(Log.WARN, LogTag, "\u672a\u68c0\u6d4b\u5230SD\u5361\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e");
		} else {
			verification.checkPluginsNeedUpdate(new ISeltadexCheckUpdateListener() {

				@Override
				public void onCheckDone(Object tag) {
					// No post is needed here because doAction posts its work itself.
					if (canContinue()) {
						doAction();
					}
				}

				@Override
				public void onCheckFailed(final String reason,
						Throwable exception, Object tag) {
					// Posted because the listener may be called off the UI thread and dialogs must
					// be built on it.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (canContinue()) {
								showAlertDialog(reason);
							}
						}
					});
				}

				@Override
				public void onCheckNeedUpdate(CheckAssetsResult result,
						final UpdateManifestBean updateBean, Object tag) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (canContinue()) {
								// Set before the prompt so the first load after the update plays
								// the enter animation.
								needUpdated.set(true);

								AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
										mActivity);
								if (!TextUtils.isEmpty(getDialogTitle())) {
									alertBuilder.setTitle(getDialogTitle());
								}
								// Uses the manifest's update description when present, otherwise a
								// fixed prompt.
								alertBuilder
										.setMessage((updateBean != null && !TextUtils
												.isEmpty(updateBean
														.getUpdateDescribe())) ? updateBean
												.getUpdateDescribe() : "\u57fa\u91d1\u4ea4\u6613\u63d2\u4ef6\u6709\u66f4\u65b0\uff0c\u662f\u5426\u66f4\u65b0\uff1f");
								alertBuilder.setPositiveButton("\u7acb\u5373\u66f4\u65b0",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												// A null manifest cannot supply a download URL, so
												// an error alert is shown instead; its OK button
												// quits.
												if (updateBean == null) {
													showAlertDialog("\u670d\u52a1\u5668\u901a\u8fc5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
													return;
												}
												// Passing this fragment as the listener routes
												// onUpdateStart, Progress, Finish, Done and Failed
												// back here.
												verification.executeUpdate(
														updateBean
																.getUpdateURL(),
														SeltadexSdkFundTradingFragment.this);
											}
										});
								alertBuilder.setNegativeButton("\u6682\u4e0d\u66f4\u65b0",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												quitSdk();
											}
										});
								// Cancelling with the back key quits, just like the negative
								// button.
								alertBuilder.setCancelable(true);
								alertBuilder
										.setOnCancelListener(new DialogInterface.OnCancelListener() {

											@Override
											public void onCancel(
													DialogInterface dialog) {
												dialog.dismiss();
												quitSdk();
											}
										});
								mAlertDialog = alertBuilder.create();
								mAlertDialog.setCanceledOnTouchOutside(false);
								mAlertDialog.show();
							}
						}
					});
				}
			});
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the shared state; mActivity is already set by onAttach.
		mWebViewClient = new SeltadexSdkWebViewClient(mActivity);
		mWebViewClient.setWebViewEvtHandler(this);
		mWebWebChromeClient = new SeltadexSdkWebChromeClient();
		mNecessaryData = new AtomicReference<String>("");
		mLastOverrideUrl = new AtomicReference<String>("");
		mWebViewContainer = new Stack<SeltadexSdkWebView>();

		mLoadingView = getLoadingView();
		// The same singleton instance is fetched again in onResume.
		verification = SeltadexSdkWbPluginVerification.getInstance(mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContentView = new FrameLayout(mActivity);
		FrameLayout.LayoutParams contentParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mContentView.setLayoutParams(contentParam);
		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// ////////////////////////////////////////////
	// / KeyEvent.Callback Methods
	// ////////////////////////////////////////////

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed: it either goes back one step or quits. Every other key
		// is left unhandled.
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fragCanGoBack()) {
				fragGoBack();
			} else {
				quitSdk();
			}
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	// ////////////////////////////////////////////
	// / SeltadexSdkWebViewClient.ISeltadexSdkWebViewClientEvtHandler Methods
	// ////////////////////////////////////////////

	@Override
	public void onPageFinished(WebView view, String url,
			SeltadexSdkWebViewClient client) {
		// getAndSet hands the data to one page only, and an empty value becomes the literal
		// undefined. For data {"a":1}, version 2 runs setNecessaryData({"a":1}) while other
		// versions run setNecessaryData('{"a":1}'); with no data, version 2 passes undefined and
		// the others pass the string 'undefined'.
		String necessaryData = mNecessaryData.getAndSet("");
		necessaryData = TextUtils.isEmpty(necessaryData) ? "undefined"
				: necessaryData;
		String setScript;
		switch (SeltadexSdkEnv.getWBPluginVersion()) {
		case 2:
			setScript = String
					.format("javascript:if (typeof setNecessaryData == 'function') { setNecessaryData(%s); }",
							necessaryData);
			break;
		default:
			setScript = String
					.format("javascript:if (typeof setNecessaryData == 'function') { setNecessaryData('%s'); }",
							necessaryData);
			break;
		}
		view.loadUrl(setScript);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon,
			SeltadexSdkWebViewClient client) {
		// Only below API 11: local-page URLs that shouldOverrideUrlLoading did not already handle
		// are redirected to the HTML files on storage.
		if (Build.VERSION.SDK_INT < 11) {// 低于API11时在此将本地页面地址重定向到SD卡文件
			if (url.startsWith("http://smbclient.localpage/")) {
				// getAndSet clears the recorded URL, so the match applies only once; a URL that
				// was just redirected is skipped instead of being loaded twice.
				if (!mLastOverrideUrl.getAndSet("").equals(url)) {
					// The local-page prefix is swapped for the storage HTML directory, keeping the
					// relative path that follows it.
					String realpath = url.replace(
							"http://smbclient.localpage/",
							SeltadexSdkSdCardUtil.locateHtmlFilePath(mActivity));
					// Stops the original request before the file path is loaded.
					view.stopLoading();

					// In separate-view mode each page gets its own web view, pushed and made
					// current, so back can pop it.
					if (SeltadexSdkEnv.isSeperateWebView()) {
						SeltadexSdkWebView v = createAndInitiateSeltadexSdkWebView();
						mContentView.addView(v);
						mWebViewContainer.add(v);
						mWebView = v;
						v.requestFocus();
						showPageEnterAnim(v);
						v.loadUrl(realpath);
					} else {
						view.requestFocus();
						view.loadUrl(realpath);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		backPassChinaPayResult();
		try {
			SeltadexSdkWbPluginVerification
					.getInstance(getActivity()).requestUpdateManifest();
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
		}
	}

	// ////////////////////////////////////////////
	// / SeltadexSdkWbPluginVerification.ISeltadexUpdateListener Methods
	// ////////////////////////////////////////////

	@Override
	public void onUpdateDone(Object tag) {
		// Waits one second, matching the progress dialog's delayed dismissal, before loading the
		// page.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				doAction();
			}
		}, 1000);
	}

	@Override
	public void onUpdateFailed(final String reason, final Throwable exception,
			Object tag) {
		// Posted and guarded by canContinue; the dialog cannot be cancelled, so OK, which quits,
		// is the only way out apart from the optional details.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (!canContinue()) {
					return;
				}
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
						mActivity);
				if (!TextUtils.isEmpty(getDialogTitle())) {
					alertBuilder.setTitle(getDialogTitle());
				}
				alertBuilder.setMessage(reason);
				alertBuilder.setCancelable(false);
				if (!disableShowDetailError) {
					// The details button shows the exception's stack trace in
					// ExceptionAlertDialogFragment.
					alertBuilder.setNegativeButton("\u8be6\u60c5",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									(new ExceptionAlertDialogFragment())
											.showDialog(
													SeltadexSdkFundTradingFragment.this,
													exception);
								}
							});
				}
				alertBuilder.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								quitSdk();
							}
						});
				AlertDialog alertDialog = alertBuilder.create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
			}
		});
	}

	@Override
	public void onUpdateFinish(Object tag) {
		// Forces the text to 100 percent whatever the last progress was, then dismisses the dialog
		// a second later.
		setProgressDialogText(String.format("\u63d2\u4ef6\u4e0b\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019 %d%%", 100));
		dismissProgressDialog(1000);
	}

	@Override
	public void onUpdateProgress(int retval, int total, Object tag) {
		// Integer percentage: 512 of 2048 gives 25. A zero total is skipped to avoid dividing by
		// zero, and retval * 100 is computed in int, so it is exact only up to retval 21474836.
		if (total != 0) {
			setProgressDialogText(String.format("\u63d2\u4ef6\u4e0b\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019 %d%%",
					retval * 100 / total));
		}
	}

	@Override
	public void onUpdateStart(Object start) {
		showProgressDialog();
	}

	/**
	 * Clears only the current view's local storage; other stacked views are left as they are.
	 */
	public void quitSdk() {
		if (mWebView != null) {
			mWebView.clearLocalStorage();
		}
		doQuitSdk();
	}

	/**
	 * 设置交易SDK的数据桥梁
	 */
	public void setDataBridge(final DataBridge bridge) {
		// Web views capture the proxy when they are created, so this must run before
		// onActivityCreated; a later call affects only views created afterwards.
		dataBridgeProxy = new SeltadexSdkDataBridgeProxy(bridge);
	}

	public void setDataBridge(ISeltadexSdkDataBridge dataBridge) {
		dataBridgeProxy = new SeltadexSdkDataBridgeProxy(dataBridge);
	}

	/**
	 * 设置交易对话框的标题
	 */
	public void setDialogTitle(String title) {
		dialogTitle = title;
	}

	/**
	 * 设置是否禁止显示详细错误
	 */
	public void setDisableShowError(boolean disable) {
		disableShowDetailError = disable;
	}

	/**
	 * 设置Fragment的参数
	 */
	public void setFundTradingArguments(Bundle args) {
		setArguments(args);
	}

	/**
	 * The same Animation instances are reused for every page, which is why the show methods reset
	 * the start offset before each run.
	 */
	public void setPageAnimation(Animation enterAnimation,
			Animation leaveAnimation) {
		mAnimationPageEnter = enterAnimation;
		mAnimationPageLeave = leaveAnimation;
	}

	// ////////////////////////////////////////////
	// / SeltadexSdkWebViewClient.ISeltadexSdkWebViewClientEvtHandler Methods
	// ////////////////////////////////////////////

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url,
			SeltadexSdkWebViewClient client) {
		if (url.startsWith("http://smbclient.localpage/")) {

			mLastOverrideUrl.set(url);

			String realpath = url.replace(
					"http://smbclient.localpage/",
					SeltadexSdkSdCardUtil.locateHtmlFilePath(mActivity));

			if (SeltadexSdkEnv.isSeperateWebView()) {
				SeltadexSdkWebView v = createAndInitiateSeltadexSdkWebView();
				if (!mWebViewContainer.contains(v)) {
					mContentView.addView(v);
					mWebViewContainer.add(v);
					mWebView = v;
					v.requestFocus();
					showPageEnterAnim(v);
					v.loadUrl(realpath);
				}
			} else {
				view.requestFocus();
				view.loadUrl(realpath);
			}

		} else if (url.startsWith("tel:") || url.startsWith("market://")) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mActivity.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		return true;
	}

	/**
	 * 显示一个对话框
	 */
	public void showAlertDialog(String message) {
		// An empty message shows nothing; otherwise the dialog cannot be cancelled and OK
		// dismisses it and quits.
		if (!TextUtils.isEmpty(message)) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					getActivity());
			if (!TextUtils.isEmpty(getDialogTitle())) {
				alertBuilder.setTitle(getDialogTitle());
			}

			alertBuilder.setMessage(message);
			alertBuilder.setCancelable(false);
			alertBuilder.setPositiveButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							quitSdk();
						}
					});
			AlertDialog alertDialog = alertBuilder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		}
	}

	/**
	 * Overridable; each call replaces the reference that the dismiss and setMessage calls use.
	 */
	protected void showCustomProgressDialog(Context context, String message) {
		mProgressDialog = ProgressDialog.show(context, getDialogTitle(),
				message);
	}

	protected void showPageEnterAnim(View v) {
		if (mAnimationPageEnter != null) {
			mAnimationPageEnter.setStartOffset(0);
			v.startAnimation(mAnimationPageEnter);
		}
	}

	protected void showPageLeaveAnim(View v) {
		if (mAnimationPageLeave != null) {
			mAnimationPageLeave.setStartOffset(0);
			v.startAnimation(mAnimationPageLeave);
		}
	}

	// ////////////////////////////////////////////
	// / Inner Class
	// ////////////////////////////////////////////

	static class ChinaPaySdkDelegate implements IChinaPaySdkDelegate {

		final SeltadexSdkFundTradingFragment fundtradingFragment;

		ChinaPaySdkDelegate(SeltadexSdkFundTradingFragment fundtradingFragment) {
			this.fundtradingFragment = fundtradingFragment;
		}

		@Override
		public void callChinaPayPlugin(SeltadexSdkChinaPayParam payParam) {
			try {
				SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
						"Call ChinaPay Sdk..");
				// Set before the launch so onResume forwards the result when the payment activity
				// returns.
				fundtradingFragment.acquiringChinaPayResult.set(true);
				Intent intent = new Intent(fundtradingFragment.mActivity,
						Initialize.class);
				String chinapayString = payParam.toChinaPayLunchPay();
				intent.putExtra("xml", chinapayString);
				SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
						"Order =>" + chinapayString);
				fundtradingFragment.mActivity.startActivity(intent);
			} catch (Exception e) {
				SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR,
						LogTag, e);
				// On a failed launch the transition change is skipped.
				return;
			}
			try {
				// The fade transition is used only when the host has configured both page
				// animations; failures here are ignored.
				if (fundtradingFragment.mAnimationPageEnter != null
						&& fundtradingFragment.mAnimationPageLeave != null) {
					fundtradingFragment.mActivity.overridePendingTransition(
							android.R.anim.fade_in, android.R.anim.fade_out);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows a stack trace in a read-only scrollable field; its single button copies the text, then
	 * quits the fragment found through the ID stored in the arguments.
	 */
	public static class ExceptionAlertDialogFragment extends DialogFragment {

		private String TAG = "ExceptionAlertDialogFragment";
		private EditText mEtDetailMessage;

		private String dialogTitle = null;
		String detailMessage = null;

		SeltadexSdkFundTradingFragment fundtradingFragment;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Values are read from the arguments rather than the fields, so a recreated dialog
			// still has them.
			dialogTitle = getArguments().getString("dialogTitle");
			detailMessage = getArguments().getString("detailMessage");
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity())
					.setPositiveButton("\u590d\u5236\u5e76\u5173\u95ed",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Copies the detail text before the owning fragment quits.
									SeltadexSdkClipboardUtil.copyToClipboard(
											getActivity(), detailMessage);
									((SeltadexSdkFundTradingFragment) getFragmentManager().findFragmentById(
											getArguments().getInt("fragmentId"))).quitSdk();
								}
							});

			// Not focusable and without a cursor, so the field cannot be edited, yet it stays
			// multi-line and scrolls.
			mEtDetailMessage = new EditText(getActivity());
			mEtDetailMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mEtDetailMessage.setCursorVisible(false);
			mEtDetailMessage.setSingleLine(false);
			mEtDetailMessage.setFocusable(false);
			mEtDetailMessage.setFocusableInTouchMode(false);
			mEtDetailMessage.setMovementMethod(ScrollingMovementMethod
					.getInstance());
			mEtDetailMessage.setVerticalScrollBarEnabled(true);

			alertBuilder.setView(mEtDetailMessage);

			if (!TextUtils.isEmpty(dialogTitle)) {
				alertBuilder.setTitle(dialogTitle);
			}
			AlertDialog dialog = alertBuilder.create();
			// Cancelling closes only this dialog; the SDK keeps running.
			dialog.setCancelable(true);
			mEtDetailMessage.setText(detailMessage);
			return dialog;
		}

		/**
		 * Log.getStackTraceString turns the throwable into the text shown; any failure while
		 * showing is logged and the dialog does not appear.
		 */
		public void showDialog(
				SeltadexSdkFundTradingFragment fundtradingFragment, Throwable e) {
			try {
				this.detailMessage = Log.getStackTraceString(e);
				this.dialogTitle = fundtradingFragment.getDialogTitle();
				this.fundtradingFragment = fundtradingFragment;
				// 对话框重建后字段为空：标题、详情和所属Fragment的ID随参数保存
				Bundle arguments = new Bundle();
				arguments.putString("dialogTitle", dialogTitle);
				arguments.putString("detailMessage", detailMessage);
				arguments.putInt("fragmentId", fundtradingFragment.getId());
				setArguments(arguments);
				show(fundtradingFragment.getFragmentManager(), TAG);
			} catch (Exception exception) {
				SeltadexSdkLogger.getInstance().logThrowable(Log.WARN,
						LogTag, exception);
			}
		}
	}
}
