/*
 * Signs the user in with a mobile number and password or through QQ/WeChat. On the password path,
 * onClick checks the input, login sends the request, and loginHandler handles reply 1008: on
 * success it stores the password, blanks the third-party fields, saves the session through
 * LoginSession and a file cache, and calls loggedIn. The third-party path starts at JYBLogin, and
 * its result reaches onComplete, which posts to loginHandler's thread, records thirdParty and
 * sends the otherlogin request. That reply returns as 1030, while errors and cancels come as 1031.
 * loggedIn posts EventBus events, marks the friend and property tabs for refresh, routes by
 * tabIndex and finishes.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import cn.fraudmetrix.android.FMAgent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.OtherLoginBean;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.LoginStateEvent;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.share.JYBLogin;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.gesture.JYBGestureEditActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录: mobile number and password (jh.user.login), or QQ / WeChat through ShareSDK
 * (jh.user.otherlogin; a new third-party account binds a mobile on JYBAuthCodeActivity).
 * <p>
 * Extras: "loginOut" (LoginOutBean.Bean, the account that logged out last: its number and photo
 * are shown, and it is kept under "jh.user.logout" for later openers), "tabIndex" (main tab to
 * show after login; 6 = the gesture screens' "forgot gesture", with "type" "close" or "changer").
 */
public class JYBLoginActivity extends JYBBaseActivity implements View.OnClickListener,
		PlatformActionListener {

	/**
	 * Points at the live login screen; onDestroy clears it only if it still points here, so an
	 * older screen's destroy does not wipe a newer one.
	 */
	public static JYBLoginActivity instance;
	/** Set by screens that open a page needing login right after (read by no screen now). */
	public static boolean istiaozhuan = false;

	private ImageView jyb_iv_back;
	private JYBCircleImageView jyb_login_photo;
	JYBEditText jyb_user_name;
	JYBEditText jyb_psw;
	private ImageView jyb_psw_eye;
	private ImageView jyb_user_delete;
	private JYBTextView jyb_login;
	private JYBTextView jyb_register;
	private JYBTextView jyb_forget_psw;
	private ImageView jyb_login_qq;
	private ImageView jyb_login_weixin;

	/**
	 * Whether the password field shows plain text; the eye icon toggles it.
	 */
	private boolean showPsw = false;
	/**
	 * -1 means no tab was asked for, so loggedIn only toasts and finishes.
	 */
	int tabIndex = -1;
	String type;
	/** The password sent with the login now under way (stored on success). */
	private String password = "";
	/** source_sn, source, nick name of the third-party sign-in under way. */
	private String[] thirdParty = new String[] { "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_login_activity);
		instance = this;
		// Set up here because login passes FMAgent.onEvent() into the login URL.
		FMAgent.init(this, true);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_login_photo = (JYBCircleImageView) findViewById(R.id.jyb_login_photo);
		jyb_user_name = (JYBEditText) findViewById(R.id.jyb_user_name);
		jyb_psw = (JYBEditText) findViewById(R.id.jyb_psw);
		jyb_psw_eye = (ImageView) findViewById(R.id.jyb_psw_eye);
		jyb_user_delete = (ImageView) findViewById(R.id.jyb_user_delete);
		jyb_login = (JYBTextView) findViewById(R.id.jyb_login);
		jyb_register = (JYBTextView) findViewById(R.id.jyb_register);
		jyb_forget_psw = (JYBTextView) findViewById(R.id.jyb_forget_psw);
		jyb_login_qq = (ImageView) findViewById(R.id.jyb_login_qq);
		jyb_login_weixin = (ImageView) findViewById(R.id.jyb_login_weixin);
		jyb_login_qq.setImageResource(R.drawable.qq);
		jyb_login_weixin.setImageResource(R.drawable.weixin);
	}

	@Override
	public void initData() {
		super.initData();
		tabIndex = getIntent().getIntExtra("tabIndex", -1);
		type = getIntent().getStringExtra("type");
		jyb_iv_back.setOnClickListener(this);
		jyb_psw_eye.setOnClickListener(this);
		jyb_user_delete.setOnClickListener(this);
		jyb_login.setOnClickListener(this);
		jyb_register.setOnClickListener(this);
		jyb_forget_psw.setOnClickListener(this);
		jyb_login_qq.setOnClickListener(this);
		jyb_login_weixin.setOnClickListener(this);

		// With this extra, its number and photo fill the screen; otherwise a saved user_name, if
		// there is one, prefills the field.
		LoginOutBean.Bean loginOut = getIntent().getParcelableExtra("loginOut");
		if (loginOut != null) {
			JYBObjectCacheToFile.doCache("jh.user.logout", loginOut, this);
			if (!JYBConversionUtils.isNullOrEmpter(loginOut.user_name)) {
				jyb_user_name.setText(loginOut.user_name);
				// Puts the cursor after the prefilled number.
				jyb_user_name.setSelection(loginOut.user_name.length());
			}
			setBitmapPicassoSample(this, loginOut.photo, jyb_login_photo, R.drawable.zhanwei);
		} else if (!JYBConversionUtils.isNullOrEmpter(JYBConversionUtils.getDataFromSharedPrefer("user_name"))) {
			jyb_user_name.setText(JYBConversionUtils.getDataFromSharedPrefer("user_name"));
		}
		// Set once for prefilled text, because the watcher below fires only on later changes.
		jyb_user_delete.setVisibility(jyb_user_name.getText().length() > 0 ? View.VISIBLE : View.GONE);
		jyb_user_name.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				jyb_user_delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			back();
			break;
		case R.id.jyb_user_delete:
			jyb_user_name.setText("");
			break;
		case R.id.jyb_psw_eye:
			showPsw = !showPsw;
			// HideReturnsTransformationMethod shows the text as typed; the selection is then moved
			// back to the end of the field.
			jyb_psw.setTransformationMethod(showPsw ? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			jyb_psw_eye.setImageResource(showPsw ? R.drawable.open_eye : R.drawable.close_eye);
			jyb_psw.setSelection(jyb_psw.getText().length());
			break;
		case R.id.jyb_login:
			// The checks run in order (empty number, length not 11, password under 6 characters),
			// so a 10-digit number stops at the second toast and nothing is sent.
			String phone = jyb_user_name.getText() == null ? "" : jyb_user_name.getText().toString().trim();
			String psw = jyb_psw.getText() == null ? "" : jyb_psw.getText().toString();
			if (JYBConversionUtils.isNullOrEmpter(phone)) {
				JYBConversionUtils.showToast("请输入手机号");
			} else if (phone.length() != 11) {
				JYBConversionUtils.showToast("您输入手机号不正确");
			} else if (JYBConversionUtils.isNullOrEmpter(psw) || psw.length() < 6) {
				JYBConversionUtils.showToast("登录密码不能为空并且不能小于6位!");
			} else {
				login(phone, psw);
			}
			break;
		case R.id.jyb_register:
			Intent register = new Intent(this, JYBRegisterActivity.class);
			startActivity(register);
			overridePendingTransition(R.anim.left_to_center, R.anim.center_to_left);
			break;
		case R.id.jyb_forget_psw:
			// The same register screen serves password reset, with forgetPsw set to true.
			Intent forget = new Intent(this, JYBRegisterActivity.class);
			forget.putExtra("forgetPsw", true);
			startActivity(forget);
			overridePendingTransition(R.anim.left_to_center, R.anim.center_to_left);
			break;
		case R.id.jyb_login_qq:
			// loginHandler cancels this loading on 1030 or 1031.
			showLoading();
			new JYBLogin(this).qqLogin(this);
			break;
		case R.id.jyb_login_weixin:
			showLoading();
			new JYBLogin(this).wechatLogin();
			break;
		default:
			break;
		}
	}

	private void back() {
		finish();
		overridePendingTransition(R.anim.center_to_right, R.anim.right_to_center);
	}

	final void login(String phone, String psw) {
		showLoading();
		// Kept in a field because the reply handler stores it, and only on success.
		password = psw;
		// The reply comes back to loginHandler as what 1008; "login@" is passed as getDataByUrl's
		// last argument.
		getDataByUrl(JYBAllMethodUrl.getGetLoginMethod(phone, psw, FMAgent.onEvent()), loginHandler,
				1008, false, "login@");
	}

	Handler loginHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1008:
				cancelLoading();
				if (msg.obj != null) {
					RetJhUserLogin res = (RetJhUserLogin) msg.obj;
					// Success needs code 0 and data; otherwise the server's msg is shown, and a
					// null msg.obj shows nothing.
					if (res.code == 0 && res.data != null) {
						Map<String, String> maps = new HashMap<String, String>();
						maps.put("userPsw", password); // 将密码存到本地
						// Blanking source_sn and source drops any third-party identity left from
						// an earlier sign-in.
						maps.put("source_sn", "");
						maps.put("source", "");
						JYBConversionUtils.saveToSharedPrefer(maps);
						LoginSession.saveLogin(res);
						JYBObjectCacheToFile.doCache("jh.user.login", res, JYBLoginActivity.this);
						loggedIn();
					} else {
						JYBConversionUtils.showToast(res.msg + "");
					}
				}
				break;
			case 1030:
				cancelLoading();
				OtherLoginBean other = (OtherLoginBean) msg.obj;
				// Here code is a string compared with "0", unlike the numeric code of reply 1008.
				if (other != null && "0".equals(other.code) && other.data != null) {
					Map<String, String> maps = new HashMap<String, String>();
					maps.put("sess_id", other.data.sess_id);
					maps.put("user_id", other.data.user_id);
					maps.put("user_name", other.data.user_name);
					maps.put("photo", other.data.photo);
					maps.put("big_photo", other.data.big_photo);
					maps.put("style_sign", other.data.style_sign);
					maps.put("level_icon", other.data.level_icon);
					maps.put("mobile", other.data.mobile);
					// kept for logging in again when the session runs out (JYBConversionUtils.login)
					maps.put("source_sn", thirdParty[0]);
					maps.put("source", thirdParty[1]);
					maps.put("nick_name", thirdParty[2]);
					JYBConversionUtils.saveToSharedPrefer(maps);
					// The session is already saved, but loggedIn is not called on this branch, so
					// this screen stays open under the binding screen.
					if (JYBConversionUtils.isNullOrEmpter(other.data.mobile)) {
						// a new third-party account binds a mobile first (back there clears the session)
						Intent intent = new Intent(JYBLoginActivity.this, JYBAuthCodeActivity.class);
						intent.putExtra("tabIndex", tabIndex);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} else {
						loggedIn();
					}
				} else if (other != null) {
					JYBConversionUtils.showToast(other.msg + "");
				}
				break;
			case 1031:
				cancelLoading();
				// msg.obj holds a text such as the ones onError and onCancel send.
				JYBConversionUtils.showToast("" + msg.obj);
				break;
			}
			return false;
		}
	});

	/** The session is kept: tell the screens, then go where the opener asked. */
	final void loggedIn() {
		EventBus.getDefault().post(new EventMessage(12));
		EventBus.getDefault().post(new LoginStateEvent(1));
		JYBFriendFragment.needRefresh = true;
		JYBPropertyFragment.needRefresh = true;
		// 6 comes from the gesture screens. MessageEvent 5 goes out first; then type "close" posts
		// 4 and turns the gesture off, while any other type, "changer" included, opens the gesture
		// editor.
		if (tabIndex == 6) {
			// forgot the gesture: logging in again stands for the gesture
			EventBus.getDefault().post(new MessageEvent(5));
			if ("close".equals(type)) {
				EventBus.getDefault().post(new MessageEvent(4));
				JYBConversionUtils.showToast("已关闭手势密码");
			} else {
				startActivity(new Intent(this, JYBGestureEditActivity.class));
				JYBConversionUtils.showToast("请重新绘制新的手势密码");
			}
		} else {
			JYBConversionUtils.showToast("登录成功!");
			// Other values switch the main screen to that tab; with -1 the screen just closes.
			if (tabIndex != -1) {
				JYBConversionUtils.skitToMainTag(tabIndex, this);
			}
		}
		finish();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// ---- QQ / WeChat sign-in (ShareSDK calls back off the main thread)

	@Override
	public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
		// Posting to loginHandler runs the rest on its thread, where thirdParty and the request
		// queue are used.
		loginHandler.post(new Runnable() {
			@Override
			public void run() {
				// value returns the first key present, so with both unionid and openid set,
				// unionid wins; with none of them present the id is empty.
				String sourceSn = value(res, "unionid", "openid", "id");
				String nick = value(res, "nickname");
				String photo = value(res, "headimgurl", "figureurl_qq_2", "figureurl_qq_1");
				String source = platform.getName();
				thirdParty = new String[] { sourceSn, source, nick };
				// The nick name fills both of the first two parameters of getThirdLogin.
				String url = JYBAllMethodUrl.getThirdLogin(nick, nick, photo, sourceSn, source);
				addToRequestQueue(new JYBGsonRequest<OtherLoginBean>(Request.Method.GET, url, OtherLoginBean.class,
						null, new Response.Listener<OtherLoginBean>() {
							@Override
							public void onResponse(OtherLoginBean response) {
								// The parsed reply goes back through the handler as 1030, so case
								// 1030 does the saving.
								loginHandler.sendMessage(loginHandler.obtainMessage(1030, response));
							}
						}, JYBErrorListener.getRespnseErrorListener(baseHandler, loginHandler)));
			}
		});
	}

	/**
	 * Gives "" for a null map or when no key is present, never null; a found value is turned to
	 * text with String.valueOf.
	 */
	private static String value(HashMap<String, Object> res, String... keys) {
		if (res != null) {
			for (String key : keys) {
				if (res.get(key) != null) {
					return String.valueOf(res.get(key));
				}
			}
		}
		return "";
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Both onError and onCancel end as 1031, which drops the loading and toasts the text.
		loginHandler.sendMessage(loginHandler.obtainMessage(1031, "登录失败"));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		loginHandler.sendMessage(loginHandler.obtainMessage(1031, "取消登录"));
	}
}
