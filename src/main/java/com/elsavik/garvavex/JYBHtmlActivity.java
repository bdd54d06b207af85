/*
 * Hosts a WebView screen that loads an address or raw HTML handed over in the launching intent.
 * Before loading, web addresses get a session id (for the jyblc and baolc hosts only), a timestamp
 * and client query parameters. Every link the page follows passes through
 * shouldOverrideUrlLoading. There it is matched by substring against an ordered chain of markers,
 * and the first match either opens a native screen, starts a network request, fires a system
 * intent, or loads the page in place. Network replies come back to the htmlActivity Handler and
 * are routed by message code. Picked images are uploaded by UploadImageAsycn tasks, which add
 * their URLs to imgurl and open a preview page once every selected image has finished. Static
 * fields such as instance, title and the isTiaoZhuanJiLu / goBankToInvestment / isGoTianTianDetail
 * flags are shared with other screens.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.GetfundId;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.ShareContentBean;
import com.garvavex.jyb.beans.getImgData;
import com.garvavex.jyb.beans.utils.EscapeUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.ImageBrowseEvent;
import com.garvavex.jyb.event.ImageUploadEvent;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.JYBWebView;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.publish.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 所有页面url地址跳转,加载网页
 */
@SuppressLint("SetJavaScriptEnabled")
public class JYBHtmlActivity extends JYBBaseActivity implements OnClickListener {
	private static final int MY_PERMISSIONS_REQUEST_LOCATION = 0;
	/**
	 * Request code passed to requestPermissions by requestPermission(int);
	 * onRequestPermissionsResult switches on the request code it gets back.
	 */
	private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;
	JYBWebView jyb_wb;
	/**
	 * url starts as the intent's "url" extra and is rewritten in initData before loading.
	 * overrideUrl keeps the last address seen by shouldOverrideUrlLoading and is read by both back
	 * handlers. fundCode is forwarded to the deposit-result screen.
	 */
	String url, overrideUrl, fundCode;
	/**
	 * Static, so it is shared by every open instance of this screen. onPageFinished fills it from
	 * the page title when it is null or blank, and the flag_load_activity branch passes it on to
	 * the next instance.
	 */
	public static String title;
	private ImageView jyb_iv_back;
	/**
	 * When isTiaoZhuan is true, both back handlers close the screen at once instead of walking
	 * WebView history. requestLocation is set to false in onCreate, so the permission request
	 * guarded by it does not run.
	 */
	private boolean isTiaoZhuan = false, requestLocation;
	/**
	 * When true, a link that reaches the end of the marker chain opens in a new JYBHtmlActivity
	 * instead of replacing the current page.
	 */
	boolean flag_load_activity = false;
	public static boolean isGoTianTianDetail;
	public JYBTextView jyb_jijin_title;
	/**
	 * Set to the newest instance in onCreate. The tiantiansgshstatus branch finishes whatever
	 * instance it points to.
	 */
	public static JYBHtmlActivity instance = null;
	/**
	 * Set elsewhere. The sinapaychongzhilist branch reads it to choose between just closing and
	 * opening the deposit screen, then resets it to false.
	 */
	public static boolean isTiaoZhuanJiLu = false;
	public static boolean goBankToInvestment = false;
	/**
	 * Starts as the "title" extra; onDestroy overwrites it with the visible title when that is
	 * non-blank and uses it to decide whether to post MessageEvent(1).
	 */
	private String cepingTag = "";
	/**
	 * Compared with the string "true" in the message-detail branch; a null extra simply fails that
	 * check.
	 */
	String isclose = "false";
	JYBTextView jyb_jijin_details;
	/**
	 * Remembers the red-packet link while the card list request with code 1188 is in flight. The
	 * 1188 handler takes the amount from the text after its last '='.
	 */
	String linghongbao_url = "";
	/**
	 * Defaults to "1" and is replaced by the from= value of any intercepted link. It is sent with
	 * the share-content request and the invite screen intent.
	 */
	String from = "1";
	/**
	 * Images found on the last finished page. getImages replaces the whole list from a background
	 * thread, and the image-zoom branch reads it to find the tapped picture's position.
	 */
	List<JYBJhCircleIndexBean.Img> imgs = new ArrayList<JYBJhCircleIndexBean.Img>();
	RelativeLayout jyb_share_rl;
	/**
	 * Passed to the share popup only when non-empty; otherwise an empty string is passed.
	 */
	String fenxiangImgUrl = "";
	/**
	 * Blocks a second image-browser launch for one second after a tap, since a single tap can
	 * report the same link more than once.
	 */
	boolean imgClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before the layout and WebView are set up, so other screens can reach this
		// instance right away.
		instance = this;
		setContentView(R.layout.jyb_html_activity);
		// Registration is paired with unregister in onDestroy; the onEventMainThread methods only
		// receive events between the two.
		EventBus.getDefault().register(this);
		init();
		requestLocation = false;
		if (requestLocation) {
			if (Build.VERSION.SDK_INT >= 23) {
				requestPermission();
			}
		}
		// Must exist before any upload starts, because upLoadImg and onActivityResult add every
		// started task to it.
		threads =  new ArrayList<UploadImageAsycn>();
	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void finish() {
		// Leaving this screen sets the isreflsh flag on the open fund details screen, if there is
		// one.
		if (JYBFundDetailsActivity.instance != null) {
			JYBFundDetailsActivity.instance.isreflsh = true;
		}
		super.finish();
	}

	@Override
	@TargetApi(11)
	public void initData() {
		super.initData();
		// All intent extras are read here. A missing "url" extra leaves url null, and then the
		// loading block at the end of this method is skipped entirely.
		url = getIntent().getStringExtra("url");
		isclose = getIntent().getStringExtra("isclose");
		isTiaoZhuan = getIntent().getBooleanExtra("isTiaoZhuan", false);
		fundCode = getIntent().getStringExtra("fundCode");
		flag_load_activity = getIntent().getBooleanExtra("flag_load_activity",
				false);
		title = getIntent().getStringExtra("title");
		// Also reads the "title" extra; onDestroy may later replace it with the title shown on
		// screen.
		cepingTag = getIntent().getStringExtra("title");
		JYBConversionUtils.disableAccessibility(this);
		jyb_wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		String agent = jyb_wb.getSettings().getUserAgentString();
		// Appends a marker to the stock user agent so the served pages can detect they are running
		// inside this client.
		jyb_wb.getSettings().setUserAgentString(agent + ";JYBLCWEB");
		jyb_wb.getSettings().setJavaScriptEnabled(true);
		jyb_wb.getSettings().setSupportZoom(true);
		jyb_wb.getSettings().setBuiltInZoomControls(true);
		jyb_wb.getSettings().setDisplayZoomControls(false);
		jyb_wb.getSettings().setLoadWithOverviewMode(true);
		jyb_wb.getSettings().setDomStorageEnabled(true);
		jyb_wb.getSettings().setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 the WebView blocks http sub-resources on https pages; older versions
			// keep the platform default.
			jyb_wb.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		// Downloads are not saved inside the app: http and https links are handed to ACTION_VIEW,
		// and any other scheme is ignored.
		jyb_wb.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				if (url != null
						&& (url.startsWith("http://") || url
								.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				}
			}
		});
		jyb_wb.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, final String url) {
				// Keeps an intent-supplied title and only falls back to the page title when none
				// was given.
				if (title == null || title.trim().isEmpty()) {
					title = jyb_wb.getTitle();
				}

				// Jsoup fetches the page again over the network, so it runs on a new thread to
				// keep the main thread free. imgs is filled some time after the page appears.
				new Thread() {
					@Override
					public void run() {
						getImages(url);
					}
				}.start();
				if (jyb_wb != null && jyb_wb.getTitle() != null) {
					if (jyb_jijin_title != null) {
						jyb_jijin_title.setText(jyb_wb.getTitle());
					}
					// The header title is shown for every page except one with this exact trimmed
					// title; the page title replaces the header text either way.
					if (!jyb_wb.getTitle().trim().equals("关于金元宝")) {
						if (jyb_jijin_title != null) {
							jyb_jijin_title.setVisibility(View.VISIBLE);
						}
					}
					// Only on this exact page title does the right-hand header button become a
					// help link; onClick checks the same text.
					if (jyb_wb.getTitle().equals("我的卡券")) {
						jyb_jijin_details.setText("帮助");
						jyb_jijin_details.setVisibility(View.VISIBLE);
					}
				}
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					final String url) {
				JYBConversionUtils.outputLog("html", url,
						"shouldOverrideUrlLoading");
				// Recorded before any branching, so the back handlers see every intercepted
				// address, including ones that open other screens.
				overrideUrl = url;
				// Only http and https links are handled. Any other scheme falls through to return
				// true and is neither loaded nor passed to the system.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					Intent jyb_i = null;
					// 解析 from 参数
					if (url.contains("&")) {
						// The from value is taken from the last '&' segment that contains "from=".
						// For example, "...?a=1&from=3&b=2" gives "3". If the link has no '&',
						// such as "...?from=3", from keeps its old value.
						String[] str = url.split("&");

						String tmp = null;
						for (int i = 0; i < str.length; i++) {
							if (str[i].contains("from=")) {
								tmp = str[i];
							}
						}

						if (tmp != null && tmp.contains("=")) {
							String[] arr = tmp.split("=");
							if (arr.length >= 2) {
								from = arr[1];
							}
						}

					}

					// The branches below use substring tests and the first match wins. For
					// example, a link holding both "from=client_jyblc" and "sinapayorder" takes
					// the client_jyblc branch, and "tiantianaipstatus=2" is tested before "=1".
					if (url.contains("zhengwenlan=1")) {
						Intent intent = new Intent(JYBHtmlActivity.this,
								JYBCollectArtilceDetail.class);
						intent.putExtra("type",
								JYBConversionUtils.getKeyFromUrl(url, "title"));
						intent.putExtra("key",
								JYBConversionUtils.getKeyFromUrl(url, "key"));
						startActivity(intent);
						overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					}

					else if (url.contains("tiantianlinghongbao")) {
						// A fast double tap is ignored. The card list reply arrives under code
						// 1188, whose handler reads linghongbao_url, so the link is stored
						// alongside the request.
						if (!JYBConversionUtils.isFastDoubleClick()) {
							getBankCardList(1188);
							linghongbao_url = url;
						}

					} else if (url.contains("followstatus=2")) { // 登出跳转地址
						Intent addTiantianButton_intent = new Intent(
								JYBHtmlActivity.this, JYBLoginActivity.class);
						// A logout bean cached under the "jh.user.logout" key is attached when
						// present, so the login screen can receive it.
						Object obj = JYBObjectCacheToFile.getCache(
								"jh.user.logout",
								new TypeToken<LoginOutBean.Bean>() {
								}, JYBHtmlActivity.this);
						if (obj != null && ((LoginOutBean.Bean) obj) != null) {
							addTiantianButton_intent.putExtra("loginOut",
									(LoginOutBean.Bean) obj);
						}
						addTiantianButton_intent
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(addTiantianButton_intent);
						overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					}

					else if (url.contains("android=upimg")) { // 上传图片
						Intent upImgintent = new Intent(JYBHtmlActivity.this,
								JYBUpImgActivity.class);
						startActivity(upImgintent);
						overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					} else if (url.contains("upsucc=1")) {
						// Reuses the Handler so that code 2000 sends the accumulated imgurl list
						// to the upload endpoint.
						htmlActivity
								.sendMessage(htmlActivity
										.obtainMessage(2000));
					} else if (url.contains("yuanbaonobangka")) { // 微博添加卡
						String realName = JYBConversionUtils
								.getDataFromSharedPrefer("realName");
						// An empty stored realName means the user must first open the real-name
						// page in a new instance of this screen with their user_id.
						if (realName.length() == 0) {
							JYBConversionUtils.showToast("您还没有认证，请先认证!");
							Intent realNameintent = new Intent(
									JYBHtmlActivity.this, JYBHtmlActivity.class);
							realNameintent.putExtra("url",
									"https://finance-app.example/pay/mobilesinrealname?user_id="
											+ JYBConversionUtils
													.getDataFromSharedPrefer("user_id"));
							startActivity(realNameintent);
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						} else {
							Intent addButton_intent = new Intent(
									JYBHtmlActivity.this,
									JYBAddWBCardActivity.class);
							startActivity(addButton_intent);
						}

					} else if (url.contains("sendEmail")) { // 发送邮件
						try {
							// The address is everything after the last '='. For example,
							// "...&sendEmail=1&to=a@b" gives "a@b".
							String email = url.substring(
									url.lastIndexOf("=") + 1, url.length());
							Uri uri = Uri.parse("mailto:" + email);
							Intent intent = new Intent(Intent.ACTION_SENDTO,
									uri);
							intent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(intent);
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						} catch (Exception e) {
							e.printStackTrace();
							JYBConversionUtils.showToast("无法启动邮箱!");
						}

					} else if (url.contains("callPhone")) {
						// getKeyFromUrl returns "" when "num" is absent, which gives an empty tel:
						// URI. A missing dialer is caught and shown as a toast.
						String callNum = JYBConversionUtils.getKeyFromUrl(url,
								"num");
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + callNum));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(intent);
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						} catch (ActivityNotFoundException e) {
							JYBConversionUtils.showToast("无法启动拨号!");
						}
					} else if (url.contains("sendSMS")) {
						String sendNum = JYBConversionUtils.getKeyFromUrl(url,
								"sendNum");
						String sendStr = JYBConversionUtils.getKeyFromUrl(url,
								"sendStr");
						sendSMS(sendNum, sendStr);

					} else if (url.contains("payext/product?")) { // 产品详情跳转
						// The value is passed to getFundCodeByFundId, which resolves it on the
						// server and then opens fund details.
						String fund_code = getKeyFromUrl(url, "fund_code");
						getFundCodeByFundId(fund_code);
					} else if (url.contains("copyText")) { // 复制文本
						String str = JYBConversionUtils.getKeyFromUrl(url,
								"copyText");
						// str is the copyText parameter value and wxCopyStr is the text after the
						// last '='. When str is "2", the URL-decoded text is copied as is.
						String wxCopyStr = url.substring(
								url.lastIndexOf("=") + 1, url.length());
						if (str != null && str.equals("2")) {
							JYBConversionUtils.showToast("已复制到粘贴板!");
							if (Build.VERSION.SDK_INT >= 11) {
								android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText("" + URLDecoder.decode(wxCopyStr));
							} else {
								android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								cmb.setText("" + URLDecoder.decode(wxCopyStr));
							}
						} else {
							// 需要判断微信还是qq
							if (Pattern.compile("[0-9]*").matcher(wxCopyStr)
									.matches()) {
								JYBConversionUtils jyb = new JYBConversionUtils();
								jyb.joinQQGroup(
										JYBHtmlActivity.this,
										""
												+ JYBConversionUtils
														.getDataFromSharedPrefer("androidqqkey"));
							} else {
								JYBConversionUtils.showToast("本平台微信号已复制到粘贴板!");
								if (Build.VERSION.SDK_INT >= 11) {
									android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									cmb.setText("" + URLDecoder.decode(wxCopyStr));
								} else {
									android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									cmb.setText("" + URLDecoder.decode(wxCopyStr));
								}
							}

						}

					} else if (url.contains("tiantianaipstatus=2")) {
						JYBConversionUtils.showToast("定投修改/关闭成功");
						// The 2-second delay leaves the success toast visible before the fund
						// screens are closed and the property tab is selected.
						htmlActivity.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 关闭全部界面
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundDetailsActivity");
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBPropertyItemDetailsActivity");
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBJiJinDetailsActivity");
								// Selects the property tab both through the tab adapter and by
								// checking its RadioButton, so the content and the button state
								// agree.
								JYBMainScreenActivity.instance.fragmentTabAdapter
										.onCheckedChanged(
												JYBMainScreenActivity
														.getInstance().tabGroup,
												R.id.jyb_property_rb);
								RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
										.getInstance().tabGroup
										.findViewById(R.id.jyb_property_rb);
								propertyRb.setChecked(true);

								Intent intent = new Intent(
										JYBHtmlActivity.this,
										JYBJiJinDetailsActivity.class);
								startActivity(intent);
								JYBHtmlActivity.this.finish();
								overridePendingTransition(
										R.anim.note_details_in,
										R.anim.note_details_hold);
							}
						}, 2000);
					} else if (url.contains("tiantianaipstatus=1")) {
						JYBConversionUtils.showToast("定投设置成功");
						// 关闭全部界面
						htmlActivity.postDelayed(new Runnable() {

							@Override
							public void run() {
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundDetailsActivity");
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBPropertyItemDetailsActivity");
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBJiJinDetailsActivity");
								JYBMainScreenActivity.instance.fragmentTabAdapter
										.onCheckedChanged(
												JYBMainScreenActivity
														.getInstance().tabGroup,
												R.id.jyb_property_rb);
								RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
										.getInstance().tabGroup
										.findViewById(R.id.jyb_property_rb);
								propertyRb.setChecked(true);

								Intent intent = new Intent(
										JYBHtmlActivity.this,
										JYBJiJinDetailsActivity.class);
								startActivity(intent);
								JYBHtmlActivity.this.finish();
								overridePendingTransition(
										R.anim.note_details_in,
										R.anim.note_details_hold);
							}
						}, 2000);
					} else if (url.contains("sinapaytixiansucc")) {// 投资提现成功
						// Flags the property fragment for refresh and posts EventMessage(8) so
						// listeners can update after a withdrawal.
						JYBPropertyFragment.needRefresh = true;
						Intent intent = new Intent(JYBHtmlActivity.this,
								JYBCQGInOrOutActivity.class);
						startActivity(intent);
						JYBHtmlActivity.this.finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
						JYBConversionUtils.showToast("取现成功!");
						EventBus.getDefault().post(
								new EventMessage(8));
					} else if (url.contains("from=client_jyblc")) {
						if (JYBFundDetailsActivity.instance != null) {
							JYBFundDetailsActivity.instance.finish();
						}

						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
						JYBMainScreenActivity.instance.fragmentTabAdapter
								.onCheckedChanged(JYBMainScreenActivity
										.getInstance().tabGroup,
										R.id.jyb_property_rb);
						RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
								.getInstance().tabGroup
								.findViewById(R.id.jyb_property_rb);
						propertyRb.setChecked(true);
						JYBPropertyFragment.needRefresh = true;
						Intent dealIntent = new Intent(JYBHtmlActivity.this,
								JYBDealAllDetailsActivity.class);
						// inver_type "" with flag 0 here, and "105" with flag 7 in the baolc
						// branch, pick which deal list the details screen shows. The sinapayorder
						// branch later reads inver_type back.
						JYBApplication.inver_type = "";
						dealIntent.putExtra("flag", 0);
						startActivity(dealIntent);
						JYBHtmlActivity.this.finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
					} else if (url.contains("from=client_baolc")) {
						if (JYBFundDetailsActivity.instance != null) {
							JYBFundDetailsActivity.instance.finish();
						}
						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
						JYBMainScreenActivity.instance.fragmentTabAdapter
								.onCheckedChanged(JYBMainScreenActivity
										.getInstance().tabGroup,
										R.id.jyb_property_rb);
						RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
								.getInstance().tabGroup
								.findViewById(R.id.jyb_property_rb);
						propertyRb.setChecked(true);
						JYBPropertyFragment.needRefresh = true;
						Intent dealIntent = new Intent(JYBHtmlActivity.this,
								JYBDealAllDetailsActivity.class);

						JYBApplication.inver_type = "105";

						dealIntent.putExtra("flag", 7);
						startActivity(dealIntent);
						JYBHtmlActivity.this.finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
					} else if (url.contains("sinapayorder")) {// 投资购买成功
						if (JYBFundDetailsActivity.instance != null) {
							JYBFundDetailsActivity.instance.finish();
						}
						if (JYBBuyFundActivity.instance != null) {
							JYBBuyFundActivity.instance.finish();
						}
						// 关闭全部界面
						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
						SysApplication.getInstance().exitNameActivity(
								"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
						JYBMainScreenActivity.instance.fragmentTabAdapter
								.onCheckedChanged(JYBMainScreenActivity
										.getInstance().tabGroup,
										R.id.jyb_property_rb);
						RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
								.getInstance().tabGroup
								.findViewById(R.id.jyb_property_rb);
						propertyRb.setChecked(true);
						JYBPropertyFragment.needRefresh = true;
						Intent dealIntent = new Intent(JYBHtmlActivity.this,
								JYBDealAllDetailsActivity.class);
						// Reuses the inver_type left by an earlier client_jyblc or client_baolc
						// link: "105" selects flag 7, and anything else, null included, selects
						// flag 0.
						if (JYBApplication.inver_type != null
								&& JYBApplication.inver_type.equals("105")) {
							dealIntent.putExtra("flag", 7);
						} else {
							dealIntent.putExtra("flag", 0);
						}
						startActivity(dealIntent);
						JYBHtmlActivity.this.finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
						JYBConversionUtils.showToast("购买成功");
					} else if (url.contains("sinapaynopayreturn")) {
						// EventMessage(11) is posted before closing so other screens can react to
						// the abandoned payment.
						EventBus.getDefault().post(
								new EventMessage(11));
						JYBHtmlActivity.this.finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
					} else if (url.contains("sinapaychongzhilist")) {
						JYBPropertyFragment.needRefresh = true;
						// When the flag is set, the screen just closes; when it is not, the
						// deposit screen opens with fundCode. Both paths flag a refresh and post
						// EventMessage(8).
						if (isTiaoZhuanJiLu) {
							JYBHtmlActivity.this.finish();
							overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
							JYBConversionUtils.showToast("存钱罐充值成功!");
							isTiaoZhuanJiLu = false;
							EventBus.getDefault().post(
									new EventMessage(8));
						} else {
							Intent intent = new Intent(JYBHtmlActivity.this,
									JYBCQGInOrOutActivity.class);
							intent.putExtra("fundCode", fundCode);
							startActivity(intent);
							JYBHtmlActivity.this.finish();
							overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);

							JYBConversionUtils.showToast("存钱罐充值成功!");
							EventBus.getDefault().post(
									new EventMessage(8));
						}
					} else if (url.contains("yaoqinghaoyou")
							|| url.contains("userhaoyoujilu")) {// 邀请好友
						// Only prepares the intent; the shared launch step after the chain starts
						// it, with the from value parsed earlier.
						jyb_i = new Intent(JYBHtmlActivity.this,
								JYBRequestRegistActivity.class);
						jyb_i.putExtra("value", 1000);
						jyb_i.putExtra("from", from);
					} else if (url.contains("showWelcomePage")) {// 引导页面
						Intent welcomeIntent = new Intent(JYBHtmlActivity.this,
								JYBNavigationActivity.class);
						welcomeIntent.putExtra("isdo", "false");
						startActivity(welcomeIntent);
						overridePendingTransition(
								R.anim.navigation_page_in,
								R.anim.loading_page_out);
					} else if (url.contains("fenxiang")) {
						getShareContent();
					} else if (url.contains("xiaoxixianqing")
							|| url.contains("getmsg")) {
						jyb_i = new Intent(JYBHtmlActivity.this,
								JYBDynamicDetailsActivity.class);
						jyb_i.putExtra("msg_id", getKeyFromUrl(url, "msg_id"));
						// When isclose is "true", this screen is finished here, and the shared
						// launch step still starts the message detail.
						if (isclose != null && isclose.equals("true")) {
							finish();
						}
					} else if (url.contains("pengyouquan")) {
						jyb_i = new Intent(JYBHtmlActivity.this,
								JYBDynamicDetailsActivity.class);
						jyb_i.putExtra("msg_id", getKeyFromUrl(url, "msg_id"));
					} else if (url.contains("huatixiangqing")) {
						jyb_i = new Intent(JYBHtmlActivity.this,
								JYBDynamicDetailsActivity.class);
						jyb_i.putExtra("msg_id", getKeyFromUrl(url, "msg_id"));
					} else if (url.contains("chanpinxianqing")) {
						jyb_i = new Intent(JYBHtmlActivity.this,
								JYBFundDetailsActivity.class);
						jyb_i.putExtra("fundId",
								"" + getKeyFromUrl(url, "fund_id"));
						jyb_i.putExtra("fundCode",
								"" + getKeyFromUrl(url, "fund_id"));
						jyb_i.putExtra("fundName", "");
						if (url.contains("investment_type")) {
							// Values below 100 select type 2, and 100 or more select type 0. For
							// example, investment_type=50 gives 2. A non-numeric value makes
							// Integer.valueOf throw NumberFormatException.
							int investment_type = Integer.valueOf(getKeyFromUrl(
									url, "investment_type"));
							if (investment_type < 100) {
								jyb_i.putExtra("type", 2);
							} else {
								jyb_i.putExtra("type", 0);
							}
						} else {
							jyb_i.putExtra("type", 0);
						}
					} else if (url.contains("goLogin")) {
						JYBConversionUtils.checkLogined(JYBHtmlActivity.this);
					} else if (url.contains("toInvestment")) {
						// With from=1, MessageEvent(1) is posted and this screen closes. Otherwise
						// goBankToInvestment is set before switching the main screen to tab 2.
						if (url.contains("from=1")) {
							EventBus.getDefault().post(
									new MessageEvent(1));
							finish();
						} else {
							goBankToInvestment = true;
							JYBConversionUtils.skitToMainTag(2,
									JYBHtmlActivity.this);
						}
					} else if (url.contains("toprofile")) {
						// checkLogined's result gates the intent, so a user who is not logged in
						// gets no profile screen from this link.
						if (JYBConversionUtils
								.checkLogined(JYBHtmlActivity.this)) {
							jyb_i = new Intent(JYBHtmlActivity.this,
									JYBCenterActivity.class);
							String user_id = getKeyFromUrl(url, "user_id");
							jyb_i.putExtra("user_id", "" + user_id);
						}
					} else if (url.contains("tel:")) {

						// Dials the whole link as the URI, so it only runs for http or https links
						// that contain "tel:".
						jyb_i = new Intent(Intent.ACTION_CALL, Uri.parse(url));

					} else if (url.contains("&jyblcimg")
							|| url.contains("&;jyblcimg")
							|| url.contains("&amp;jyblcimg")) { // 帖子图片放大
						if (imgs != null && imgs.size() > 0) {
							// The position ends up as the last index that isContains matches, and
							// stays 0 when none match.
							int position = 0;
							for (int i = 0; i < imgs.size(); i++) {
								JYBJhCircleIndexBean.Img img = imgs.get(i);
								if (isContains(img.bimg, url)) {
									position = i;
								}
							}

							// Stores imgs in a static field on the browser screen before posting
							// ImageBrowseEvent, so the browser reads the current list.
							if (!imgClicked) {
								jyb_i = new Intent(JYBHtmlActivity.this,
										JYBBrowseImageActivity.class);
								JYBBrowseImageActivity.imgs = imgs;
								EventBus.getDefault().post(
										new ImageBrowseEvent());
								jyb_i.putExtra("position", position);
								imgClicked = true;
							}

							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									imgClicked = false;
								}
							}, 1000);
						}
					} else {
						// Links that name a product with fundcode and clientcfundname are resolved
						// on the server, the same way as the payext/product branch.
						if (url.contains("product") && url.contains("fundcode")
								&& url.contains("clientcfundname")) {
							getFundCodeByFundId(getKeyFromUrl(url, "fundcode"));
						} else {
							if (url.contains("addtiantianbankcardok=1")) {
								getBankCardList(1062);
							} else if (url.contains("tiantiantransstatus=1")) {
								// 关闭全部界面
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundDetailsActivity");
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBPropertyItemDetailsActivity");
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBJiJinDetailsActivity");
								JYBMainScreenActivity.instance.fragmentTabAdapter
										.onCheckedChanged(
												JYBMainScreenActivity
														.getInstance().tabGroup,
												R.id.jyb_property_rb);
								RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
										.getInstance().tabGroup
										.findViewById(R.id.jyb_property_rb);
								propertyRb.setChecked(true);
								JYBPropertyFragment.needRefresh = true;
								Intent detailIntent = new Intent(JYBHtmlActivity.this,
										JYBTiantiandealDetailsActivity.class);
								isGoTianTianDetail = true;
								// The ApplyId is the text after "ApplyId=" (8 characters) in the
								// last '&' segment that mentions it. For example,
								// "...&ApplyId=A1&x=2" gives "A1".
								String[] str = url.split("&");
								String applyId = "";
								for (int i = 0; i < str.length; i++) {
									if (str[i].contains("ApplyId")) {
										applyId = str[i].substring(str[i]
												.indexOf("ApplyId=") + 8,
												str[i].length());
									}
								}
								detailIntent.putExtra("ApplyId", "" + applyId);
								startActivity(detailIntent);
								overridePendingTransition(
										R.anim.tiyanjin_page_in,
										R.anim.tiyanjin_page_hold);
								JYBHtmlActivity.this.finish();
							} else if (url.contains("tiantiansgshstatus=1")) { // 申购或赎回申请成功
								isGoTianTianDetail = true;
								if (JYBFundDetailsActivity.instance != null) {
									JYBFundDetailsActivity.instance.finish();
								}
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBFundSearchActivity");// 基金主界面
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBSearchFund");// 基金搜索界面
								if (instance != null) {
									instance.finish();
								}

								if (JYBPropertyItemDetailsActivity
										.getInstance() != null) {
									JYBPropertyItemDetailsActivity
											.getInstance().finish();
								}
								if (JYBJiJinDetailsActivity.getInstance() != null) {
									JYBJiJinDetailsActivity.getInstance()
											.finish();
								}

								JYBMainScreenActivity.instance.fragmentTabAdapter
										.onCheckedChanged(
												JYBMainScreenActivity
														.getInstance().tabGroup,
												R.id.jyb_property_rb);
								RadioButton propertyRb = (RadioButton) JYBMainScreenActivity
										.getInstance().tabGroup
										.findViewById(R.id.jyb_property_rb);
								propertyRb.setChecked(true);
								JYBPropertyFragment.needRefresh = true;
								Intent detailIntent = new Intent(JYBHtmlActivity.this,
										JYBTiantiandealDetailsActivity.class);
								// Unlike the branch above, this takes everything after "ApplyId="
								// to the end of the link, including any later parameters.
								detailIntent.putExtra("ApplyId", ""
										+ url.substring(
												url.indexOf("ApplyId=") + 8,
												url.length()));
								startActivity(detailIntent);
								overridePendingTransition(
										R.anim.tiyanjin_page_in,
										R.anim.tiyanjin_page_hold);
								JYBHtmlActivity.this.finish();

								// After finishing itself, this screen also hands its own class
								// name to exitNameActivity, which reaches other open instances of
								// this screen.
								SysApplication
										.getInstance()
										.exitNameActivity(
												"com.elsavik.garvavex.JYBHtmlActivity");
							} else if (url.contains("useexperiencesendshouyi=1")) {
								finish();
								jyb_i = new Intent(JYBHtmlActivity.this,
										JYBMyAwardActivity.class);
							} else if (flag_load_activity) {
								// The new instance gets the shared title and the raw link. Because
								// isTiaoZhuan is not passed, back in it walks history.
								jyb_i = new Intent(JYBHtmlActivity.this,
										JYBHtmlActivity.class);
								if (title != null) {
									jyb_i.putExtra("title", "" + title);
								}
								jyb_i.putExtra("url", url);
							} else {
								// The only path where a link loads in this WebView; every other
								// branch opens something else or does nothing.
								jyb_wb.loadUrl(url);
							}
						}
					}
					// One shared launch for the branches that only fill jyb_i, so they all use the
					// same transition.
					if (jyb_i != null) {
						startActivity(jyb_i);
						overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					}
				}
				// Always true, so the WebView never follows a link by itself; loading happens only
				// through the explicit loadUrl calls.
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load, so such a page never displays.
				handler.cancel();
			}

		});
		if (url != null) {
			// An extra holding markup is shown as an HTML document with a null base URL, instead
			// of being fetched.
			if (url.contains("<html>") || url.contains("<script>")) {
				jyb_wb.loadDataWithBaseURL(null, url, "text/html", "utf-8",
						null);
			} else {
				if (url.contains("chanpinxianqing")) {
					// A product-detail address never loads here: it opens fund details and this
					// screen closes at once.
					if (!url.contains("http://")) {
						url = "http://" + url;
					}
					Intent jyb_i = new Intent(JYBHtmlActivity.this,
							JYBFundDetailsActivity.class);
					jyb_i.putExtra("fundId", "" + getKeyFromUrl(url, "fund_id"));
					jyb_i.putExtra("fundCode",
							"" + getKeyFromUrl(url, "fund_id"));
					jyb_i.putExtra("fundName", "");
					if (url.contains("investment_type")) {
						int investment_type = Integer.valueOf(getKeyFromUrl(
								url, "investment_type"));
						if (investment_type < 100) {
							jyb_i.putExtra("type", 2);
						} else {
							jyb_i.putExtra("type", 0);
						}
					} else {
						jyb_i.putExtra("type", 0);
					}
					startActivity(jyb_i);
					overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					finish();
				} else if (url.contains("product") && url.contains("fundcode")
						&& url.contains("clientcfundname")) {
					String url2 = getKeyFromUrl(url, "fundcode");
					getFundCodeByFundId(url2);
					finish();
				} else {
					if (url.contains("experience")) {
						JYBPropertyFragment.needRefresh = true;
					}
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					// The session id is attached only for hosts that isSessionHost accepts.
					if (isSessionHost(url)) {
						if (url.contains("?")) {
							url += "&sess_id="
									+ JYBConversionUtils
											.getDataFromSharedPrefer("sess_id");
						} else {
							url += "?sess_id="
									+ JYBConversionUtils
											.getDataFromSharedPrefer("sess_id");
						}
					}
					if (url.contains("?")) {
						url += "&time=" + new Date().getTime();
					} else {
						url += "?time=" + new Date().getTime();
					}
					if (url.contains("acshare")) {
						url += "&acshare=1";
					}
					
					url += "&ver=5.2.5";
					url += "&ct=2";
					url += "&neverbaolc=0";
					// The channel comes from the app's UMENG_CHANNEL manifest metadata.
					url += "&downchannel=" + JYBConversionUtils.getAppMetaData(JYBApplication.getContext(), "UMENG_CHANNEL");
					
					
					// 日志中隐藏会话id
					JYBConversionUtils.outputLog("html", url.replaceAll("sess_id=[^&]*", "sess_id=***"), "html_url");
					// The logged copy above masks sess_id, while this loaded address keeps it.
					jyb_wb.loadUrl(url);
				}
			}
		}
	}

	/**
	 * 根据基金代码获取基金id并跳转到基金详情
	 */
	final void getFundCodeByFundId(String fund_id) {
		// Asks the server for the fund id that matches a code and opens fund details on success. A
		// reply without data or fund_id does nothing, and request errors go to the listener built
		// from baseHandler and htmlActivity.
		String getFundCodeUrl = JYBAllMethodUrl.getGetFundIdByCode(fund_id);
		JYBGsonRequest<GetfundId> jyb_gosonrequest = new JYBGsonRequest<GetfundId>(
				Method.GET, getFundCodeUrl, GetfundId.class, null,
				new Listener<GetfundId>() {
					@Override
					public void onResponse(GetfundId jyb_bd) {
						if (jyb_bd != null && jyb_bd.data != null
								&& jyb_bd.data.fund_id != null) {
							Intent jyb_i = new Intent(JYBHtmlActivity.this,
									JYBFundDetailsActivity.class);
							jyb_i.putExtra("fundId", jyb_bd.data.fund_id);
							if (jyb_i != null) {
								startActivity(jyb_i);
								overridePendingTransition(R.anim.note_details_in,
										R.anim.note_details_hold);
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						htmlActivity));
		// The request runs asynchronously on the shared Volley queue, so callers that finish right
		// afterwards still get the details screen when the reply arrives.
		gsonDataQueue.add(jyb_gosonrequest);
	}

	/**
	 * True only when the host's second-to-last label is jyblc or baolc, ignoring case. For
	 * example, "m.JYBLC.x" splits into m, jyblc, x and matches. A single-label host or an address
	 * without a host returns false.
	 */
	static boolean isSessionHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		String[] labels = host.toLowerCase(Locale.US).split("\\.");
		if (labels.length < 2) {
			return false;
		}
		String domain = labels[labels.length - 2];
		return domain.equals("jyblc") || domain.equals("baolc");
	}

	/**
	 * 截取url后某参数的值
	 */
	public static String getKeyFromUrl(String url, String key) {
		String value = "";
		String[] str = url.split("&");
		for (String item : str) {
			if (item.contains(key)) {
				value = item.substring(item.indexOf("=") + 1, item.length());
				break;
			}
		}
		return value;
	}

	/**
	 * 获取分享的内容
	 */
	final void getShareContent() {
		// The reply arrives at the Handler as code 1077, which shows the share popup.
		String getReascxy = JYBAllMethodUrl.getShareContent(from);
		getDataByUrl(getReascxy, htmlActivity, 1077, false, "getShareContent@"
				+ from);
	}

	/**
	 * 获取图片地址列表
	 */
	public void getShareImg() {
		// The reply arrives as code 1379, which appends the returned URLs to imgurl.
		String imagesUrl = JYBAllMethodUrl.getImagesUrl();
		Log.i("html", "getShareImg====" + imagesUrl);
		getDataByUrl(imagesUrl, htmlActivity, 1379, false, "");
	}

	/**
	 * 获取添加过的卡列表
	 */
	final void getBankCardList(int flag) {
		// flag becomes the reply's message code: 1188 for the red-packet check and 1062 after a
		// card has been added.
		String bankCardListUrl = JYBAllMethodUrl.getBankCardListWeiBo();
		getDataByUrl(bankCardListUrl, htmlActivity, flag, false,
				"getBankCardList");
	}

	/**
	 * 发送短信
	 */
	final void sendSMS(String smsNumber, String smsBody) {
		// The text arrives escaped in the link and is unescaped before it fills the SMS composer.
		smsBody = EscapeUtils.unescape(smsBody);
		Uri smsToUri = Uri.parse("smsto:" + smsNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		// 附加信息。
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Views are found here, and initData configures jyb_wb, so this must run before initData.
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_title_back);
		jyb_share_rl = (RelativeLayout) findViewById(R.id.jyb_share_rl);
		jyb_iv_back.setOnClickListener(this);
		jyb_wb = (JYBWebView) findViewById(R.id.jyb_wb_web);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_jijin_details = (JYBTextView) findViewById(R.id.jyb_jijin_details);
		jyb_jijin_details.setOnClickListener(this);
	}

	/**
	 * 获取图片地址
	 */
	public void getImages(String url) {
		// Downloads the page itself and collects the src of every img tag. It runs on a background
		// thread from onPageFinished.
		Document doc = null;
		List<JYBJhCircleIndexBean.Img> pageImgs = new ArrayList<JYBJhCircleIndexBean.Img>();
		try {
			// Waits up to 10 seconds. A malformed address or an I/O failure leaves doc null, and
			// imgs is then replaced with an empty list.
			doc = Jsoup.parse(new URL(url), 10000);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (doc != null) {
			Elements imgsElement = doc.getElementsByTag("img");
			for (Element element : imgsElement) {
				// The same src value is used for both fields of each Img, and relative sources
				// stay as they are written.
				String bimgUrl = element.select("img").attr("src");
				pageImgs.add(new JYBJhCircleIndexBean.Img(bimgUrl, bimgUrl));
			}
		}
		// The list is replaced in one assignment, so the zoom branch sees either the previous list
		// or the complete new one.
		imgs = pageImgs;
	}

	@SuppressWarnings("unchecked")
	Handler htmlActivity = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 2000:
				// Code 2000 sends the comma-joined imgurl list to the upload endpoint, and the
				// reply comes back as 1179.
				String imgurl2 = JYBAllMethodUrl.upImage(""+imgurl);
				getDataByUrl(imgurl2, htmlActivity, 1179, false, "");
				break;
			
			
			
			// 上传认证图片
			case 1179:
				if (msg.obj != null) {
					BaseData bd = (BaseData) msg.obj;
					if (bd!=null) {
						 if (bd.code == 0) {
							 JYBConversionUtils.showToast(""+bd.msg);
							 String url = "https://www.finance-app.example/acshare/indexcopy";
								if (url.contains("jyblc") && !url.contains("&sess_id")) {
									if (url.contains("?")) {
										url += "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
									}else {
										url += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
									}
								}
								if (url.contains("?")) {
									url += "&time=" + new Date().getTime();
								}else {
									url += "?time=" + new Date().getTime();
								}
								if (url.contains("acshare")) {
									url += "&acshare=1";
								}
								
								jyb_wb.loadUrl(url);
						}else {
							JYBConversionUtils.showToast(""+bd.msg);
						}
					}
				}
				break;
		
			// 上传图片(获取图片地址)
			case 1379:
				if (msg.obj != null) {
					getImgData  bd = (getImgData)msg.obj;
					if (bd.data!=null) {
						if (bd.data.list!=null) {
							if (bd.data.list.url!=null && bd.data.list.url.length()>0) {
								// Each non-empty url, url1, url2 and url3 is appended followed by
								// a comma. For example, two returned URLs give "a,b,".
								imgurl+=""+bd.data.list.url+",";
							}
							if (bd.data.list.url1!=null && bd.data.list.url1.length()>0) {
								imgurl+=""+bd.data.list.url1+",";
							}
							if (bd.data.list.url2!=null && bd.data.list.url2.length()>0) {
								imgurl+=""+bd.data.list.url2+",";
							}
							if (bd.data.list.url3!=null && bd.data.list.url3.length()>0) {
								imgurl+=""+bd.data.list.url3+",";
							}
						}
					}
				}
				break;
			// 绑卡后记录是否已有银行卡
			case 1062:
				if (msg.obj != null) {
					JhCardListBean jb = (JhCardListBean) msg.obj;
					if (jb != null) {
						if (jb.code == 0) {
							if (jb.data != null && jb.data.size() > 0) {
								// Stores addbank as "true" or "false" depending on whether any
								// card came back, then closes this screen. A non-zero code only
								// shows the message.
								Map<String, String> map = new HashMap<String, String>();
								map.put("addbank", "true");
								JYBConversionUtils.saveToSharedPrefer(map);
								finish();
							} else {
								Map<String, String> map = new HashMap<String, String>();
								map.put("addbank", "false");
								JYBConversionUtils.saveToSharedPrefer(map);
								finish();
							}
						} else {
							JYBConversionUtils.showToast("" + jb.msg);
						}
					}
					cancelLoading();
				}
				break;
			// 查询已绑定的卡
			case 1188:
					if (msg.obj != null) {
						JhCardListBean jb = (JhCardListBean) msg.obj;
						if (jb != null) {
							if (jb.code == 0) {
								if (jb.data != null && jb.data.size() > 0) {
									if (linghongbao_url != null
											&& linghongbao_url.length() > 0) {
										Intent jyb_i = new Intent(
												JYBHtmlActivity.this,
												JYBAwardDayActivity.class);
										// The amount is the text after the last '='. For example,
										// "...&total=50" gives 50, while an empty or non-digit
										// value gives 0. A digit string too large for an int makes
										// Integer.valueOf throw.
										String total = linghongbao_url
												.substring(linghongbao_url
														.lastIndexOf("=") + 1,
														linghongbao_url.length());
										if (total != null && total.length() > 0) {
											if (Pattern.compile("[0-9]*")
													.matcher(total).matches()) {
												jyb_i.putExtra("total",
														Integer.valueOf(total));
											} else {
												jyb_i.putExtra("total", 0);
											}
										} else {
											jyb_i.putExtra("total", 0);
										}
										startActivity(jyb_i);
										overridePendingTransition(
												R.anim.note_details_in,
												R.anim.note_details_hold);

									}
								} else {
									// With no cards, the add-card page opens in a new instance of
									// this screen, carrying the stored user_id.
									JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
									Intent jyb_i = new Intent(
											JYBHtmlActivity.this,
											JYBHtmlActivity.class);
									jyb_i.putExtra(
											"url",
											"https://finance-app.example/pay/mobilesinaddbankcard?user_id="
													+ JYBConversionUtils
															.getDataFromSharedPrefer("user_id"));
									startActivity(jyb_i);
									overridePendingTransition(
											R.anim.note_details_in,
											R.anim.note_details_hold);
								}
							} else {
								JYBConversionUtils.showToast("" + jb.msg);
							}
						}
						cancelLoading();
					}
				break;
			// 修改微博钱包支付密码 
			case 1097:
				cancelLoading();
				if (msg.obj != null) {
					P2pTradNumberBean pn = (P2pTradNumberBean) msg.obj;
					if (pn.code == 0) {
						// The returned URL opens in a new instance with isTiaoZhuan set, so back
						// there closes it directly.
						Intent jyb_i = new Intent(JYBHtmlActivity.this,
								JYBHtmlActivity.class);
						jyb_i.putExtra("url", pn.data);
						jyb_i.putExtra("title", "修改支付密码");
						jyb_i.putExtra("isTiaoZhuan", true);
						startActivity(jyb_i);
						overridePendingTransition(R.anim.note_details_in,
								R.anim.note_details_hold);
					} else {
						JYBConversionUtils.showToast("" + pn.msg);
					}
				}
				break;
			case 1020:
				cancelLoading();
				if (msg.obj != null) {
					SearchAllBean sab = (SearchAllBean) msg.obj;
					if (sab.code == 0) {
						if (sab.data != null && sab.data.list != null
								&& sab.data.list.size() > 0) {
							// Only the first search result is used.
							SearchAllBean.Content.Value value = sab.data.list
									.get(0);
							Intent jyb_i = new Intent(JYBHtmlActivity.this,
									JYBFundDetailsActivity.class);
							jyb_i.putExtra("fundId", value.fund_id);
							startActivity(jyb_i);
							overridePendingTransition(R.anim.note_details_in,
									R.anim.note_details_hold);
						} else {
							JYBConversionUtils.showToast("不存在该产品!");
						}
					} else {
						JYBConversionUtils.showToast("" + sab.msg);
					}
				}
				break;
			// 分享的文本内容
			case 1077:
				if (msg.obj != null) {
					ShareContentBean scb = (ShareContentBean) msg.obj;
					if (scb.code == 0) {
						if (scb.data != null && scb.data.subject != null
								&& scb.data.url != null && scb.data.img != null) {
							// The popup needs subject, url and img all non-null. An empty img
							// falls back to the fixed logo address, while an empty content or type
							// is passed through.
							jyb_share_rl.setVisibility(View.VISIBLE);
							String url = scb.data.url;
							JYBShareModel jsm = new JYBShareModel(
									scb.data.subject, scb.data.content, url,
									scb.data.img.isEmpty() ? "http://static.finance-app.example/pic/logo.jpg"
											: scb.data.img, scb.data.type);

							PopupWindow window;
							if (!fenxiangImgUrl.isEmpty()) {
								window = JYBConversionUtils.getSharePopupWindow("",
										0, "", false, "", "", "", false,
										JYBHtmlActivity.this.url,
										JYBHtmlActivity.this, layoutInflater,
										jyb_share_rl, jsm, false,
										fenxiangImgUrl);
							}else {
								window = JYBConversionUtils.getSharePopupWindow("",
										0, "", false, "", "", "", false,
										JYBHtmlActivity.this.url,
										JYBHtmlActivity.this, layoutInflater,
										jyb_share_rl, jsm, false, 
										"");
							}
							// Showing a popup on a finishing activity's window would fail, so it
							// is skipped then.
							if (JYBHtmlActivity.this != null
									&& !JYBHtmlActivity.this.isFinishing()) {
								window.showAtLocation(
										(View) findViewById(R.id.rl_main),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					} else {
						JYBConversionUtils.showToast("" + scb.msg);
					}
				}
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_title_back:
			// When the page can go back, the action depends on the page title or on the last
			// intercepted link. Some titles close the screen, some load a fixed page with the
			// session id, and any other page goes one step back. With no history the screen
			// closes.
			if (isTiaoZhuan) {
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in,
						R.anim.tiyanjin_page_hold);
			} else {
				if (jyb_wb.canGoBack()) {
					if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("首页")) {
						finish();
						overridePendingTransition(R.anim.tiyanjin_page_in,
								R.anim.tiyanjin_page_hold);
					} else if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("订单")) {
						// Only the first matching title or overrideUrl test applies. onKeyDown
						// repeats this same chain.
						jyb_wb.loadUrl("https://shop.example/gold/?sess_id="
								+ JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
					}
					else if (overrideUrl != null && overrideUrl.contains("ordersucc?")) {
						jyb_wb.loadUrl("https://shop.example/gold/myorder?sess_id="+
								JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
					}
					else if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("上传截图")) {
						jyb_wb.goBack();
					}
                    else if (overrideUrl != null && overrideUrl.contains("upsucc=1")) {
						finish();
						overridePendingTransition(R.anim.tiyanjin_page_in,
								R.anim.tiyanjin_page_hold);
					}
					else if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("测评结果")) {
						finish();
						overridePendingTransition(R.anim.tiyanjin_page_in,
								R.anim.tiyanjin_page_hold);
					}
					else if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("兑换商城")) {
						jyb_wb.loadUrl("https://www.finance-app.example/acshare/jianli?sess_id="+
								JYBConversionUtils.getDataFromSharedPrefer("sess_id")+"&user_id="+
								JYBConversionUtils.getDataFromSharedPrefer("user_id"));
					}
					else if (jyb_wb != null && jyb_wb.getTitle() != null
							&& jyb_wb.getTitle().equals("我的奖励")) {
						finish();
						overridePendingTransition(R.anim.tiyanjin_page_in,
								R.anim.tiyanjin_page_hold);
					}
					else {
						// Going back shows the right-hand header button again, since a page on the
						// history stack may have used it.
						jyb_wb.goBack();
						jyb_jijin_details.setVisibility(View.VISIBLE);
					}
				} else {
					finish();
					overridePendingTransition(R.anim.tiyanjin_page_in,
							R.anim.tiyanjin_page_hold);
				}
			}
			break;
		case R.id.jyb_jijin_details:
			// The button shows "帮助" only on the card page (set in onPageFinished). It then opens
			// one fixed help message; any other text closes the screen.
			if (jyb_jijin_details.getText().toString().equals("帮助")) {
				Intent jyb_i = new Intent(this,JYBDynamicDetailsActivity.class);
				String bzxinxi_msg_id = "2494915";
				jyb_i.putExtra("msg_id", bzxinxi_msg_id);
				startActivity(jyb_i);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}else {
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in,
						R.anim.tiyanjin_page_hold);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The visible title takes priority over the launch title, so the event reflects the page
		// the user ended on.
		if (!jyb_jijin_title.getText().toString().trim().isEmpty()) {
			cepingTag = jyb_jijin_title.getText().toString().trim();
		}

		// Leaving one of these three titled pages posts MessageEvent(1) so listeners can react to
		// the finished assessment or signature.
		if (cepingTag != null
				&& (cepingTag.equals("风险测评")
						|| cepingTag.equals("个人电子签章") || cepingTag
							.equals("测评结果"))) {
			EventBus.getDefault().post(
					new MessageEvent(1));
		}
		// Must match the register call in onCreate.
		EventBus.getDefault().unregister(this);
		if (jyb_wb != null) {
			// Child views are removed before destroy so the WebView holds nothing when it is torn
			// down.
			jyb_wb.removeAllViews();
			jyb_wb.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here only when the WebView has history; the title chain matches onClick.
		// Otherwise the default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && jyb_wb.canGoBack()) {
			if (jyb_wb.canGoBack()) {
				jyb_jijin_details.setVisibility(View.VISIBLE);
			}
			if (isTiaoZhuan) {
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in,
						R.anim.tiyanjin_page_hold);
			} else {
				if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("首页")) {
					finish();
					overridePendingTransition(R.anim.tiyanjin_page_in,
							R.anim.tiyanjin_page_hold);
				} else if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("订单")) {
					jyb_wb.loadUrl("https://shop.example/gold/?sess_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
				}
				else if (overrideUrl != null && overrideUrl.contains("ordersucc?")) {
					jyb_wb.loadUrl("https://shop.example/gold/myorder?sess_id="+
							JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
				}
				else if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("上传截图")) {
					jyb_wb.goBack();
				}
                else if (overrideUrl != null && overrideUrl.contains("upsucc=1")) {
					finish();
					overridePendingTransition(R.anim.tiyanjin_page_in,
							R.anim.tiyanjin_page_hold);
				}
				else if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("测评结果")) {
					finish();
					overridePendingTransition(R.anim.tiyanjin_page_in,
							R.anim.tiyanjin_page_hold);
				}
				else if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("兑换商城")) {
					jyb_wb.loadUrl("https://www.finance-app.example/acshare/jianli?sess_id="+
							JYBConversionUtils.getDataFromSharedPrefer("sess_id")+"&user_id="+
							JYBConversionUtils.getDataFromSharedPrefer("user_id"));
				}
				else if (jyb_wb != null && jyb_wb.getTitle() != null
						&& jyb_wb.getTitle().equals("我的奖励")) {
					finish();
					overridePendingTransition(R.anim.tiyanjin_page_in,
							R.anim.tiyanjin_page_hold);
				}
				else {
					jyb_wb.goBack();
					jyb_jijin_details.setVisibility(View.VISIBLE);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onEventMainThread(EventMessage msg) {
		// Type 7 reloads the current page; other types are ignored.
		if (msg.getType() == 7) {
			jyb_wb.reload();
		}
	}

	public void onEventMainThread(ImageUploadEvent event) {
		int type = event.getType();
		String imgPath = event.getPath();

		// Only type 4 starts an upload, and it does not change images, which onPostExecute
		// compares against.
		if (type == 4) {
			upLoadImg(imgPath);
		}
	}

	@Override
	@TargetApi(11)
	protected void onResume() {
		super.onResume();
		// Resumes the WebView and refreshes the header from the current page title, using the same
		// rule as onPageFinished.
		jyb_wb.onResume();

		if (jyb_wb != null && jyb_wb.getTitle() != null) {
			if (jyb_jijin_title != null) {
				jyb_jijin_title.setText(jyb_wb.getTitle());
			}
			if (!jyb_wb.getTitle().trim().equals("关于金元宝")) {
				if (jyb_jijin_title != null) {
					jyb_jijin_title.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	@TargetApi(11)
	protected void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity.
		jyb_wb.onPause();
	}

	@TargetApi(23)
	public void requestPermission(int selectedCount) {

		int hasWriteContactsPermission;
		try {
			// A RuntimeException from the check shows a toast and opens no picker.
			hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
			return;
		}
		if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
			// When access is missing, only the request is made. The picker opens only when access
			// is already granted.
			requestPermissions(
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					MY_PERMISSIONS_REQUEST_STORAGE);
		} else {
			// 授权同意
			Intent intent = new Intent(this, ImageSelectorActivity.class);
			intent.putExtra("mode", 1);
			// The picker allows 5 minus the count already chosen. For example, 2 already chosen
			// allows 3 more, and the result arrives in onActivityResult as request 66.
			intent.putExtra("maxselectnum", 5 - selectedCount);

			startActivityForResult(intent, 66);
			overridePendingTransition(R.anim.share_page_in, 0);
		}

	}
	
	private ArrayList<UploadImageAsycn> threads;

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// For request code 0 the method returns before super is called, and a grant causes no
		// further action here.
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_LOCATION: { // 判断请求码
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 有权限

			}
			return;
		}
	default:
		break;
	}
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
}

/**
 * photo_url holds the last uploaded address, numImges counts finished uploads, and imgurl is the
 * comma-joined list of uploaded URLs. imgurl grows from both upload replies and the 1379 handler.
 */
String photo_url = "";
int numImges = 0;
String imgurl = "";
public void addPic(int num){
	// Below Android M, storage needs no runtime grant, so the picker opens directly. From M on,
	// requestPermission checks first.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
		
		Intent intent = new Intent(this, ImageSelectorActivity.class);
		intent.putExtra("mode", 1);
		// 允许选择的最大数量
		intent.putExtra("maxselectnum", 5 - num);
		startActivityForResult(intent, 66);
		overridePendingTransition(R.anim.share_page_in, 0);

	} else {
		requestPermission(num);
	}
}
/**
 * Paths picked in the last picker result; their count sets when the preview page loads.
 */
ArrayList<String> images;
/**
 * Resizes one picked image, writes it as a JPEG under external storage, uploads it, and reports
 * back on the main thread.
 */
class UploadImageAsycn extends AsyncTask<Void, Void, String> {
	public UploadImageAsycn(String imgPath) {
		this.imgPath = imgPath;
	}

	private String imgPath = "";

	@Override
	protected String doInBackground(Void... params) {
		// Named by the start time in milliseconds. Two tasks that start in the same millisecond
		// would write the same file name.
		String upPath = Environment.getExternalStorageDirectory()
				+ "/jyb/uploads/card/";
		final long time = System.currentTimeMillis();
		Bitmap bitmap = FileUtils.getScaledBitmap(imgPath);
		if (bitmap != null) {
			FileUtils.saveBitmap(upPath, bitmap, time + ".JPEG");
		}
		// The upload runs whether or not the bitmap could be decoded and saved.
		final String result = JYBUploadImage.uploadImage(upPath + time
				+ ".JPEG", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		// Written on the worker thread to the shared field, and read in onPostExecute.
		photo_url = "https://img.finance-app.example"+result;
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Counts completions. When the count equals the number of picked paths (for example, the
		// third of 3), the preview page loads with all the URLs.
		numImges ++;
		imgurl+=""+photo_url+",";
		if (images!=null && numImges==images.size()) {
			if(!JYBConversionUtils.isNullOrEmpter(imgurl)){
				String url = "https://www.finance-app.example/acshare/picpreview";
				if(url.contains("jyblc") && !url.contains("&sess_id")){
					if (url.contains("?")) {
						url += "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					}else {
						url += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					}
				}
				if (url.contains("?")) {
					url += "&time=" + new Date().getTime();
				}else {
					url += "?time=" + new Date().getTime();
				}
				if(url.contains("acshare")){
					url += "&acshare=1";
				}
				
				// imgurl is appended as it is, including its trailing comma.
				url += "&imgurl=" + imgurl;
				
				jyb_wb.loadUrl(url);
				
				// Resets the count so the next batch starts from zero.
				numImges = 0;
				JYBConversionUtils.showToast("添加成功");
			}
		}
	}

}

public void upLoadImg(String imgPath) {
	// Uploads one image reported by ImageUploadEvent.
	UploadImageAsycn task = new UploadImageAsycn(imgPath);
	task.execute();
	threads.add(task);
}

public void changPayPwd(String phone){
	// The reply arrives as code 1097, which opens the returned address.
	String url = JYBAllMethodUrl.changPayPwd(phone);
	getDataByUrl(url, htmlActivity, 1097, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only a successful picker result with request code 66 starts uploads, one task per selected
	// path.
	if (resultCode == RESULT_OK) {
		switch (requestCode) {
		case 66:
			// 获取选择的图片
			images = (ArrayList<String>) data
					.getSerializableExtra("outputList");
			if (images!=null) {
				for (int i = 0; i < images.size(); i++) {
					UploadImageAsycn task = new UploadImageAsycn(images.get(i));
					task.execute();
					threads.add(task);
				}
			}
			break;
		}
	}
}

}
