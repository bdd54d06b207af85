/*
 * Runs the settings screen, which doubles as a password-management screen when started with the
 * "密码管理" title extra: initWidget binds the views, and initData wires the rows to onClick and hides
 * one of two row groups. Clicks either open web pages and other activities, or start network
 * requests whose results come back as messages to settingsHandler (1062, 1097, 1171) or, for
 * logout, to settingHandler (1011). Switch states such as gesture lock, text type and the exit
 * label are read from and written to shared preferences, and EventBus MessageEvents keep them in
 * step when other screens change them. The static showPop and updataVersion show an update popup
 * built from views inflated in onCreate, so they depend on an instance of this screen having been
 * created.
 */
package com.elsavik.garvavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.Retbasicdochannel;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.LoginStateEvent;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.service.JYBDownloadService;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.gesture.JYBChangeGestureEditActivity;
import com.elsavik.garvavex.gesture.JYBCloseGestureEditActivity;
import com.elsavik.garvavex.gesture.JYBGestureEditActivity;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JYBSettingActivity extends JYBBaseActivity implements OnClickListener {

	private LinearLayout jyb_ll_changer_cunguan_psw;
	private LinearLayout jyb_ll_changer_pay_psw;
	private ImageView jyb_iv_back;
	JYBTextView jyb_exit;
	private LinearLayout jyb_ll_changer_gesture;
	private LinearLayout jyb_ll_changer_login_psw;
	private ImageView jyb_gesture_iv;
	private LinearLayout jyb_ll_gesture;
	/**
	 * The update-popup views are static so the static showPop can reach them; they are reassigned
	 * from a freshly inflated layout each time onCreate runs.
	 */
	private static ImageView close;
	private static TextView version_name;
	private static TextView update_info;
	private static TextView update_btn;
	/**
	 * Assigned in initWidget and refreshed from shared preferences in initData, onResume and on
	 * MessageEvent type 2.
	 */
	public static JYBTextView ceping_jieguo;
	public static JYBTextView qianzhang_jieguo;
	private LinearLayout jyb_fx_ceping;
	LinearLayout jyb_ll_qianzhang;

	/**
	 * Holds the last logout response with code 0; read by the 1011 case and by the not-logged-in
	 * exit path for its data.
	 */
	LoginOutBean loginOutBean;

	/**
	 * Time of the last accepted click in ms; it starts at 0, so the first call to
	 * isFastDoubleClick always passes.
	 */
	private long lastClickTime;

	/**
	 * Sends a GET to the logout URL on the shared Volley queue; the success path continues through
	 * message 1011 on settingHandler.
	 */
	private void doLogout() {
		String loginOut = JYBAllMethodUrl.getLoginOut();

		JYBGsonRequest<LoginOutBean> gsonRequest = new JYBGsonRequest<LoginOutBean>(
				Method.GET, loginOut, LoginOutBean.class, null,
				new Listener<LoginOutBean>() {
					@Override
					public void onResponse(LoginOutBean resp) {
						if (resp != null) {
							if (resp.code == 0) {
								loginOutBean = resp;
							} else {
								JYBConversionUtils.showToast("" + resp.msg);
							}
						}
						// Sent after every response. The 1011 case logs out only when loginOutBean
						// holds a response with code 0, which is set just above.
						settingHandler.sendMessage(settingHandler
								.obtainMessage(1011));
					}
				},
				JYBErrorListener.getRespnseErrorListener(baseHandler,
						settingHandler));
		gsonDataQueue.add(gsonRequest);

	}

	/**
	 * Handles the logout outcome (1011) and a chat reconnect (1001); returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	Handler settingHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1011:
				if (loginOutBean != null && loginOutBean.code == 0) {
					// Broadcasts the logout over EventBus before this screen hands over to the
					// login screen.
					EventBus.getDefault()
							.post(new EventMessage(12));
					jyb_exit.setText("登录");
					JYBConversionUtils.showToast("退出成功");
					JYBFriendFragment.needRefresh = true;
					cancelLoading();
					EventBus.getDefault().post(
							new EventMessage(2));
					EventBus.getDefault().post(new LoginStateEvent(0));
					Intent logoutIntent = new Intent(JYBSettingActivity.this,
							JYBLoginActivity.class);
					// The extra is taken from loginOutBean before the session prefs are reset at
					// the end of this branch.
					logoutIntent.putExtra("loginOut", loginOutBean.data);
					startActivity(logoutIntent);
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
					LoginSession.resetUserPrefs();
					// This break keeps a successful logout from falling through into the 1001
					// reconnect.
					break;
				}
				// The logout failed: the user stays logged in, so the loading closes and the chat
				// disconnected before the request connects again.
				cancelLoading();
			case 1001:
				// Reconnects the chat client with the token kept under "rytoken"; reached directly
				// for 1001 and by fall-through from a failed 1011.
				JYBLoadingActivity.connect(JYBSettingActivity.this,
						JYBConversionUtils.getDataFromSharedPrefer("rytoken"));
				break;
			}
			return false;
		}
	});
	private JYBTextView jyb_version;
	private LinearLayout jyb_ll_version;
	private LinearLayout jyb_ll_about;
	private LinearLayout jyb_ll_clear;
	private LinearLayout jyb_ll_safe;
	private LinearLayout jyb_ll_text_type;
	private JYBTextView jyb_title;
	private ImageView jyb_text_type_iv;
	private LinearLayout jyb_ll_cs;
	private ImageView jyb_cs;
	public static boolean isCs = false;
	private LinearLayout jyb_ll_changer_phone;
	private View line_11;
	private View line_13;
	private View jyb_changer_gestrue_view;
	/**
	 * Receives the results of getDataByUrl requests started by this screen: 1097 for the
	 * pay-password page, 1171 for the phone change page, 1062 for the bank-card check; msg.obj is
	 * cast to the bean for that request.
	 */
	private Handler settingsHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case 1097:
				// Loading is closed before the code check so it is hidden on both success and
				// error.
				cancelLoading();
				if (msg.obj != null) {
					P2pTradNumberBean obj = (P2pTradNumberBean) msg.obj;
					if (obj.code == 0) {
						Intent mIntent = new Intent(JYBSettingActivity.this,
								JYBHtmlActivity.class);
						// On code 0 the response data is the page URL to open.
						mIntent.putExtra("url", obj.data);
						mIntent.putExtra("title", "修改支付密码");
						mIntent.putExtra("isTiaoZhuan", true);
						startActivity(mIntent);
						overridePendingTransition(R.anim.activity_right_in,
								R.anim.activity_left_out);
					} else {
						JYBConversionUtils.showToast("" + obj.msg);
					}
				}
				break;
			case 1171:
				cancelLoading();
				if (msg.obj != null) {
					P2pTradNumberBean obj = (P2pTradNumberBean) msg.obj;
					if (obj != null) {
						P2pTradNumberBean tmp = obj;
						if (tmp.code == 0) {
							Intent mIntent = new Intent(JYBSettingActivity.this,
									JYBHtmlActivity.class);
							mIntent.putExtra("url", tmp.data);
							mIntent.putExtra("title", "修改新浪认证手机号");
							mIntent.putExtra("isTiaoZhuan", true);
							startActivity(mIntent);
							overridePendingTransition(R.anim.activity_right_in,
									R.anim.activity_left_out);
						} else {
							JYBConversionUtils.showToast("" + obj.msg);
						}
					}
				}
				break;
			case 1062:
				// The row disabled in onClick is re-enabled in each branch below.
				if (msg.obj != null) {
					JhCardListBean data = (JhCardListBean) msg.obj;
					if (data != null) {
						if (data.code == 0) {
							// A non-empty card list opens the signature page with the session id;
							// an empty or null list shows a toast and opens the add-card page with
							// the user id instead.
							if (data.data != null && data.data.size() > 0) {
								Intent intent = new Intent(
										JYBSettingActivity.this,
										JYBHtmlActivity.class);
								intent.putExtra(
										"url",
										"https://app-host.example/user/personsignature?sess_id="
												+ JYBConversionUtils
														.getDataFromSharedPrefer("sess_id"));
								startActivity(intent);
								overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
								jyb_ll_qianzhang.setClickable(true);
							} else {
								JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
								Intent intent = new Intent(
										JYBSettingActivity.this,
										JYBHtmlActivity.class);
								intent.putExtra(
										"url",
										"https://app-host.example/pay/mobilesinaddbankcard?user_id="
												+ JYBConversionUtils
														.getDataFromSharedPrefer("user_id"));
								startActivity(intent);
								overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
								jyb_ll_qianzhang.setClickable(true);
							}
						} else {
							JYBConversionUtils.showToast("" + data.msg);
							jyb_ll_qianzhang.setClickable(true);
						}
					}
					cancelLoading();
				}
				break;
			}
			return false;
		}
	});
	/**
	 * Dimmed backdrop inside the popup layout, made visible 300 ms after the popup shows and
	 * hidden on dismiss.
	 */
	static View back_view;
	/**
	 * Set to true by showPop when version_type is 1; while true the popup is non-focusable and the
	 * update button leaves it open.
	 */
	static boolean isForce = false;
	public static AlertDialog builder = null;
	private static View popView;
	static PopupWindow pub_pop;
	/**
	 * Last instance created, set in onCreate and returned by getInstance; null until then.
	 */
	private static JYBSettingActivity instance = null;
	private String userriskname = "";
	private String usersignature = "";

	/**
	 * Asks for the user's bank cards; the result is handled on settingsHandler as 1062.
	 */
	private void getBankCardList() {
		getDataByUrl(JYBAllMethodUrl.getBankCardListWeiBo(), settingsHandler,
				1062, false, "getBankCardList");
	}

	public static JYBSettingActivity getInstance() {
		return instance;
	}

	/**
	 * Shows the update popup at the bottom of the screen with the given version and notes. context
	 * must be an Activity because it is cast for the isFinishing check, and onCreate must have run
	 * to fill the static views. Any popup already showing is dismissed first so only one is open.
	 */
	public static void showPop(final Context context, int version_type,
			String newVersion, String upgrade_msg, final String url) {
		if (context == null || ((Activity) context).isFinishing())
			return;
		if (pub_pop != null && pub_pop.isShowing()) {
			pub_pop.dismiss();
		}
		// version_type 1 is a forced update: no close button
		if (version_type == 1) {
			close.setVisibility(View.GONE);
			isForce = true;

		} else {
			close.setVisibility(View.VISIBLE);
		}

		// A null or empty version or message leaves whatever text those views already hold.
		if (newVersion != null && !newVersion.isEmpty()) {
			version_name.setText("v " + newVersion);
		}
		if (upgrade_msg != null && !upgrade_msg.isEmpty()) {
			update_info.setText(upgrade_msg);
		}
		pub_pop = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// A non-focusable popup does not take key input, so a forced update cannot be closed with
		// Back; its close button is hidden as well.
		if (isForce) {
			pub_pop.setFocusable(false);
		} else {
			pub_pop.setFocusable(true);
		}
		pub_pop.setBackgroundDrawable(new BitmapDrawable());
		pub_pop.setOutsideTouchable(false);
		pub_pop.setTouchable(true);
		pub_pop.setAnimationStyle(R.style.AnimBottom);
		pub_pop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				back_view.setVisibility(View.GONE);
			}
		});
		pub_pop.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

		// The backdrop is shown 300 ms after the popup.
		popView.postDelayed(new Runnable() {

			@Override
			public void run() {
				back_view.setVisibility(View.VISIBLE);
			}
		}, 300);

		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pub_pop.dismiss();
			}
		});

		update_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands the download URL to JYBDownloadService; for a forced update the popup
				// stays open after the download starts.
				Intent intent = new Intent(context, JYBDownloadService.class);
				intent.putExtra("downloadUrl", url);
				context.startService(intent);
				if (!isForce) {
					pub_pop.dismiss();
				}
			}
		});
	}

	/**
	 * Fetches the setting page data and decides on an update: code 202 shows a forced popup, 201
	 * an optional one, any other code a toast saying the version is current. Volley delivers the
	 * response on the main thread, so showPop may touch views there.
	 */
	public static void updataVersion(final Handler baseHandler,
			final Handler settingHandler, RequestQueue gsonDataQueue,
			final Context context, ErrorListener error) {
		String setting = JYBAllMethodUrl.getGetSettingPageMethod();
		JYBGsonRequest<Retbasicdochannel> settingRequest = new JYBGsonRequest<Retbasicdochannel>(
				Request.Method.GET, setting, Retbasicdochannel.class, null,
				new Response.Listener<Retbasicdochannel>() {

					@Override
					public void onResponse(Retbasicdochannel response) {
						if (response != null) {
							// The jiugongge value is saved whenever present, before and regardless
							// of the version check.
							if (response.data != null
									&& response.data.jiugongge != null) {
								Map<String, String> map = new HashMap<>();
								map.put("jiugongge", ""
										+ response.data.jiugongge);
								JYBConversionUtils.saveToSharedPrefer(map);
							}
							// Example: code 202 with data calls showPop(context, 1, ...), which
							// hides the close button; code 201 calls it with 0. A 202 with null
							// data falls through to the toast.
							if (response.code == 202 && response.data != null) {
								showPop(context, 1, response.data.version,
										response.data.feature,
										response.data.download_url);
							} else if (response.code == 201 && response.data != null) {
								showPop(context, 0, response.data.version,
										response.data.feature,
										response.data.download_url);
							} else {
								JYBConversionUtils.showToast("当前版本已经是最新版！");
							}

						}

					}

				}, error);
		gsonDataQueue.add(settingRequest);

	}

	/**
	 * type is "sina" or "cunguan" from onClick; the page URL is handled on settingsHandler as
	 * 1097.
	 */
	public void changPayPwd(String type) {// cunguan sina
		getDataByUrl(JYBAllMethodUrl.changPayPwd(type), settingsHandler,
				1097, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Same flow as changPayPwd, handled as 1171.
	 */
	public void changPhone() {
		getDataByUrl(JYBAllMethodUrl.changPhone(), settingsHandler,
				1171, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Removes the two WebView database files, then passes the app cache directory to deleteFile;
	 * an exception from deleteDatabase is only printed, so cache deletion still runs.
	 */
	public void clearCache() {
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		final File file = new File(getCacheDir()
				.getAbsolutePath());
		if (file.exists()) {
			JYBConversionUtils.deleteFile(file);
		}
	}

	/**
	 * Uses the views from initWidget, so initWidget must have run first. Sets the row listeners
	 * and labels, then shows either the password rows (title extra "密码管理") or the general settings
	 * rows, hiding the other group.
	 */
	@Override
	public void initData() {
		super.initData();
		jyb_ll_changer_cunguan_psw.setOnClickListener(this);
		jyb_ll_changer_pay_psw.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);
		jyb_exit.setOnClickListener(this);
		jyb_ll_gesture.setOnClickListener(this);
		jyb_ll_changer_gesture.setOnClickListener(this);
		jyb_ll_changer_login_psw.setOnClickListener(this);
		jyb_ll_text_type.setOnClickListener(this);
		jyb_fx_ceping.setOnClickListener(this);
		jyb_ll_version.setOnClickListener(this);
		jyb_ll_about.setOnClickListener(this);
		jyb_ll_clear.setOnClickListener(this);
		jyb_ll_safe.setOnClickListener(this);
		jyb_ll_cs.setOnClickListener(this);
		jyb_ll_changer_phone.setOnClickListener(this);
		jyb_ll_qianzhang.setOnClickListener(this);
		jyb_version.setText("版本升级    Ver:5.2.5");
		userriskname = JYBConversionUtils.getDataFromSharedPrefer("userriskname");
		usersignature = JYBConversionUtils.getDataFromSharedPrefer("usersignature");
		ceping_jieguo.setText(""+userriskname);
		qianzhang_jieguo.setText("" + usersignature);
		// type_default_open "1" means the gesture lock is on; only then are the change-gesture row
		// and its divider shown.
		if ("1".equals(JYBConversionUtils
				.getDataFromSharedPrefer("type_default_open"))) {
			jyb_gesture_iv.setImageResource(R.drawable.bind_account_on);
			jyb_changer_gestrue_view.setVisibility(View.VISIBLE);
			jyb_ll_changer_gesture.setVisibility(View.VISIBLE);
		} else {
			jyb_gesture_iv.setImageResource(R.drawable.bind_account_off);
			jyb_changer_gestrue_view.setVisibility(View.GONE);
			jyb_ll_changer_gesture.setVisibility(View.GONE);
		}

		// Password-management mode, reached from the about row in onClick, which restarts this
		// activity with this title.
		if ("密码管理".equals(getIntent().getStringExtra("title"))) {
			jyb_title.setText("密码管理");
			jyb_fx_ceping.setVisibility(View.GONE);
			jyb_ll_version.setVisibility(View.GONE);
			jyb_ll_about.setVisibility(View.GONE);
			jyb_ll_clear.setVisibility(View.GONE);
			jyb_ll_safe.setVisibility(View.GONE);
			jyb_version.setVisibility(View.GONE);
			jyb_exit.setVisibility(View.GONE);
			findViewById(R.id.id_j_y_b_setting_activity_72b).setVisibility(View.GONE);
			findViewById(R.id.id_j_y_b_setting_activity_730).setVisibility(View.GONE);
			findViewById(R.id.id_j_y_b_setting_activity_736).setVisibility(View.GONE);
			findViewById(R.id.line_11).setVisibility(View.GONE);
		} else {
			jyb_title.setText("设置");
			jyb_ll_changer_cunguan_psw.setVisibility(View.GONE);
			line_13.setVisibility(View.GONE);
			jyb_ll_safe.setVisibility(View.GONE);
			jyb_ll_changer_pay_psw.setVisibility(View.GONE);
			jyb_ll_gesture.setVisibility(View.GONE);
			jyb_ll_changer_gesture.setVisibility(View.GONE);
			jyb_ll_changer_login_psw.setVisibility(View.GONE);
			jyb_ll_changer_phone.setVisibility(View.GONE);
			jyb_ll_qianzhang.setVisibility(View.GONE);
			findViewById(R.id.line_6).setVisibility(View.GONE);
			findViewById(R.id.line_7).setVisibility(View.GONE);
			findViewById(R.id.line_8).setVisibility(View.GONE);
			findViewById(R.id.line_10).setVisibility(View.GONE);
			findViewById(R.id.line_14).setVisibility(View.GONE);
			findViewById(R.id.line_15).setVisibility(View.GONE);
			findViewById(R.id.id_j_y_b_setting_activity_72b).setVisibility(View.GONE);
			findViewById(R.id.line_11).setVisibility(View.GONE);
			jyb_ll_text_type.setVisibility(View.VISIBLE);
			jyb_text_type_iv.setVisibility(View.VISIBLE);
			line_11.setVisibility(View.VISIBLE);

			// Seeds isDefaultTextType with "0" on first run so the check below and the toggle in
			// onClick see a value.
			if (JYBConversionUtils.isNullOrEmpter(JYBConversionUtils
					.getDataFromSharedPrefer("isDefaultTextType"))) {
				Map<String, String> map0 = new HashMap<String, String>();
				map0.put("isDefaultTextType", "0");
				JYBConversionUtils.saveToSharedPrefer(map0);
			}
			if ("0".equals(JYBConversionUtils
					.getDataFromSharedPrefer("isDefaultTextType"))) {
				jyb_text_type_iv.setImageResource(R.drawable.bind_account_off);
			} else {
				jyb_text_type_iv.setImageResource(R.drawable.bind_account_on);
			}
		}
		// isCs lives only in the static field, so the toggle survives between instances of this
		// screen within the process but is not stored in preferences.
		if (isCs) {
			jyb_cs.setImageResource(R.drawable.bind_account_on);
		} else {
			jyb_cs.setImageResource(R.drawable.bind_account_off);
		}
	}

	/**
	 * Looks up every row and label; jyb_changer_gestrue_view is the line_6 divider, so hiding
	 * line_6 in settings mode also hides it.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		line_13 = findViewById(R.id.line_13);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_exit = (JYBTextView) findViewById(R.id.jyb_exit);
		jyb_gesture_iv = (ImageView) findViewById(R.id.jyb_gesture_iv);
		jyb_ll_gesture = (LinearLayout) findViewById(R.id.jyb_ll_gesture);
		jyb_ll_changer_cunguan_psw = (LinearLayout) findViewById(R.id.jyb_ll_changer_cunguan_psw);
		jyb_ll_changer_pay_psw = (LinearLayout) findViewById(R.id.jyb_ll_changer_pay_psw);
		jyb_ll_changer_gesture = (LinearLayout) findViewById(R.id.jyb_ll_changer_gesture);
		jyb_changer_gestrue_view = findViewById(R.id.line_6);
		jyb_ll_changer_login_psw = (LinearLayout) findViewById(R.id.jyb_ll_changer_login_psw);
		jyb_ll_changer_phone = (LinearLayout) findViewById(R.id.jyb_ll_changer_phone);
		jyb_ll_qianzhang = (LinearLayout) findViewById(R.id.jyb_ll_qianzhang);
		jyb_fx_ceping = (LinearLayout) findViewById(R.id.jyb_fx_ceping);
		ceping_jieguo = (JYBTextView) findViewById(R.id.ceping_jieguo);
		qianzhang_jieguo = (JYBTextView) findViewById(R.id.qianzhang_jieguo);
		jyb_ll_version = (LinearLayout) findViewById(R.id.jyb_ll_version);
		jyb_version = (JYBTextView) findViewById(R.id.jyb_version);
		jyb_ll_about = (LinearLayout) findViewById(R.id.jyb_ll_about);
		jyb_ll_clear = (LinearLayout) findViewById(R.id.jyb_ll_clear);
		jyb_ll_safe = (LinearLayout) findViewById(R.id.jyb_ll_safe);
		jyb_ll_text_type = (LinearLayout) findViewById(R.id.jyb_ll_text_type);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_text_type_iv = (ImageView) findViewById(R.id.jyb_text_type_iv);
		jyb_ll_cs = (LinearLayout) findViewById(R.id.jyb_ll_cs);
		jyb_cs = (ImageView) findViewById(R.id.jyb_cs);
		line_11 = findViewById(R.id.line_11);

	}

	// true when the previous accepted click was less than 2 seconds ago
	public boolean isFastDoubleClick() {
		// Example: an accepted click at 10000 ms and another at 11500 gives timeD 1500, which
		// returns true without moving lastClickTime; a click at 12100 gives 2100, returns false
		// and stores 12100. A negative timeD from a clock change also counts as a new click.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Flips the static isCs and redraws its switch icon.
		case R.id.jyb_ll_cs:
			if (!isCs) {
				isCs = true;
			} else {
				isCs = false;
			}
			if (isCs) {
				jyb_cs.setImageResource(R.drawable.bind_account_on);
			} else {
				jyb_cs.setImageResource(R.drawable.bind_account_off);
			}
			break;
		case R.id.jyb_ll_qianzhang:
			// Runs only when checkLogined passes; a second tap within 2 s is dropped before the
			// row is disabled, and the 1062 case re-enables it.
			if (JYBConversionUtils.checkLogined(this)) {
				if (isFastDoubleClick()) {
					break;
				}
				jyb_ll_qianzhang.setClickable(false);
				getBankCardList();
			}
			break;
		case R.id.jyb_ll_changer_phone:
			// An empty realName sends the user to the real-name verification page instead of
			// starting the change request; the two rows below use the same check.
			if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() == 0) {
				JYBConversionUtils.showToast("您还没有认证，请先认证!");
				Intent mIntent = new Intent(this, JYBHtmlActivity.class);
				mIntent.putExtra(
						"url",
						"https://app-host.example/pay/mobilesinrealname?user_id="
								+ JYBConversionUtils
										.getDataFromSharedPrefer("user_id"));
				startActivity(mIntent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			} else {
				changPhone();
			}
			break;
		case R.id.jyb_ll_changer_pay_psw:
			if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() == 0) {
				JYBConversionUtils.showToast("您还没有认证，请先认证!");
				Intent mIntent = new Intent(this, JYBHtmlActivity.class);
				mIntent.putExtra(
						"url",
						"https://app-host.example/pay/mobilesinrealname?user_id="
								+ JYBConversionUtils
										.getDataFromSharedPrefer("user_id"));
				startActivity(mIntent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			} else {
				changPayPwd("sina");
			}
			break;
		case R.id.jyb_ll_changer_cunguan_psw:
			if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() == 0) {
				JYBConversionUtils.showToast("您还没有认证，请先认证!");
				Intent mIntent = new Intent(this, JYBHtmlActivity.class);
				mIntent.putExtra(
						"url",
						"https://app-host.example/pay/mobilesinrealname?user_id="
								+ JYBConversionUtils
										.getDataFromSharedPrefer("user_id"));
				startActivity(mIntent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			} else {
				changPayPwd("cunguan");
			}

			break;
		case R.id.jyb_ll_text_type:
			Map<String, String> map = new HashMap<>();
			// Toggles the stored value: "0" becomes "1", anything else becomes "0", and the icon
			// follows.
			if ("0".equals(JYBConversionUtils
					.getDataFromSharedPrefer("isDefaultTextType"))) {
				jyb_text_type_iv.setImageResource(R.drawable.bind_account_on);
				map.put("isDefaultTextType", "1");
			} else {
				jyb_text_type_iv.setImageResource(R.drawable.bind_account_off);
				map.put("isDefaultTextType", "0");

			}
			JYBConversionUtils.saveToSharedPrefer(map);
			break;
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.jyb_exit:
			// A non-empty sess_id counts as logged in: show loading, disconnect the chat client,
			// post EventMessage 4 and request logout; settingHandler 1011 finishes the flow.
			if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
				showLoading();
				if (RongIM.getInstance() != null
						&& RongIM.getInstance().getRongIMClient() != null) {
					RongIM.getInstance().getRongIMClient().disconnect();
				}
				EventBus.getDefault()
						.post(new EventMessage(4));
				doLogout();
			} else {
				// Not logged in: open login, passing the last logout data held in memory or,
				// failing that, the copy cached under "jh.user.logout".
				Intent loginIntent = new Intent(JYBSettingActivity.this,
						JYBLoginActivity.class);
				if (loginOutBean != null && loginOutBean.data != null) {
					loginIntent.putExtra("loginOut", loginOutBean.data);
				} else {
					LoginOutBean.Bean loginOut = (LoginOutBean.Bean) JYBObjectCacheToFile
							.getCache(
									"jh.user.logout",
									new TypeToken<LoginOutBean.Bean>() {
									}, JYBSettingActivity.this);
					if (loginOut != null)
						loginIntent.putExtra("loginOut", loginOut);
				}
				startActivity(loginIntent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
			break;
		case R.id.jyb_ll_gesture:
			Intent shouShiMiMaIntent = null;
			// The gesture state is stored per user, so user_id 42 gives the key shouShiPwd42;
			// "true" opens the close-gesture screen, anything else the set-gesture screen.
			String shouShiMiMa = "shouShiPwd"
					+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
			if (JYBConversionUtils
					.checkLogined(JYBSettingActivity.this)) {
				if (JYBConversionUtils.getDataFromSharedPrefer(shouShiMiMa)
						.equals("true")) {
					shouShiMiMaIntent = new Intent(JYBSettingActivity.this,
							JYBCloseGestureEditActivity.class);
					startActivity(shouShiMiMaIntent);
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				} else {

					shouShiMiMaIntent = new Intent(JYBSettingActivity.this,
							JYBGestureEditActivity.class);
					startActivity(shouShiMiMaIntent);
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				}
			}
			break;
		case R.id.jyb_ll_changer_gesture:
			if (JYBConversionUtils
					.checkLogined(JYBSettingActivity.this)) {
				startActivity(new Intent(JYBSettingActivity.this,
						JYBChangeGestureEditActivity.class));
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
			break;
		case R.id.jyb_ll_about:
			// This row opens another instance of this activity in password-management mode.
			if (JYBConversionUtils
					.checkLogined(JYBSettingActivity.this)) {
				Intent intent = new Intent(JYBSettingActivity.this,
						JYBSettingActivity.class);
				intent.putExtra("title", "密码管理");
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
			break;
		case R.id.jyb_ll_changer_login_psw:
			if (JYBConversionUtils
					.checkLogined(JYBSettingActivity.this)) {
				Intent intent = new Intent(JYBSettingActivity.this,
						JYBChangerPSWActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
			break;
		case R.id.jyb_fx_ceping:
			if (JYBConversionUtils
					.checkLogined(JYBSettingActivity.this)) {
				Intent intent = new Intent(JYBSettingActivity.this,
						JYBHtmlActivity.class);
				intent.putExtra("title", "风险测评");
				intent.putExtra("url", "https://www.app-host.example/userrisk/index?type=1&user_id="
						+ JYBConversionUtils
								.getDataFromSharedPrefer("user_id") + "&from=0");
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}
			break;
		case R.id.jyb_ll_version:
			// The version check passes this activity as context, which showPop needs to be an
			// Activity.
			updataVersion(settingHandler, baseHandler, gsonDataQueue, this,
					JYBErrorListener.getRespnseErrorListener(baseHandler,
							baseHandler));
			break;
		case R.id.jyb_ll_clear:
			showLoading();
			// The handler runs the Runnable on the main thread, so the one-second sleep and the
			// cache clear happen there after showLoading has been called.
			settingHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						clearCache();
						cancelLoading();
						JYBConversionUtils.showToast("清除成功!");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sertting);
		// The popup layout is inflated here, before init(), so the static views used by showPop
		// exist once this screen is created.
		popView = getLayoutInflater().inflate(R.layout.version_update_tip, null);
		close = (ImageView) popView.findViewById(R.id.close);
		version_name = (TextView) popView.findViewById(R.id.version_name);
		update_info = (TextView) popView.findViewById(R.id.update_info);
		update_btn = (TextView) popView.findViewById(R.id.update_btn);
		back_view = popView.findViewById(R.id.back_view);
		instance = this;
		// Registered here and unregistered in onDestroy; onEventMainThread receives MessageEvent
		// posts while registered.
		EventBus.getDefault().register(this);
		requestStoragePermission = true;
		init();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Type 2 reloads the risk and signature labels; type 3 turns the gesture lock on and type 4
	 * turns it off, saving type_default_open and the per-user shouShiPwd key together and updating
	 * the rows to match. Other types are ignored.
	 */
	public void onEventMainThread(MessageEvent event) {
		if (event != null && event.getType() == 2) {
			userriskname = JYBConversionUtils.getDataFromSharedPrefer("userriskname");
			usersignature = JYBConversionUtils.getDataFromSharedPrefer("usersignature");
			ceping_jieguo.setText(userriskname);
			qianzhang_jieguo.setText(usersignature);
		} else if (event != null && event.getType() == 3) {
			jyb_changer_gestrue_view.setVisibility(View.VISIBLE);
			jyb_ll_changer_gesture.setVisibility(View.VISIBLE);
			jyb_gesture_iv.setImageResource(R.drawable.bind_account_on);
			Map<String, String> map = new HashMap<>();
			map.put("type_default_open", "1");
			String shouShiMiMa = "shouShiPwd"
					+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
			map.put(shouShiMiMa, "true");
			JYBConversionUtils.saveToSharedPrefer(map);
		} else if (event != null && event.getType() == 4) {
			Map<String, String> map = new HashMap<>();
			map.put("type_default_open", "0");
			jyb_changer_gestrue_view.setVisibility(View.GONE);
			jyb_ll_changer_gesture.setVisibility(View.GONE);
			jyb_gesture_iv.setImageResource(R.drawable.bind_account_off);
			String shouShiMiMa = "shouShiPwd"
					+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
			map.put(shouShiMiMa, "false");
			JYBConversionUtils.saveToSharedPrefer(map);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the cached label values and sets the exit button to logout or login depending on
		// whether sess_id is empty.
		ceping_jieguo.setText(""+userriskname);
		qianzhang_jieguo.setText("" + usersignature);
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
			jyb_exit.setText("退出登录");
		} else {
			jyb_exit.setText("登录");
		}
	}
}
