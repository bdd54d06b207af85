/*
 * Collects a phone number for registration or password recovery and, after a confirmation popup,
 * requests a verification code for it. onClick validates the number and, in registration mode, the
 * agreement toggle before it calls showFaSong. The popup's confirm button calls getCode, whose
 * reply comes back to registerHandler under message code 1039. On success, registerHandler opens
 * JYBRegisterCompleteActivity with the phone text and the forgetPsw mode. The static instance lets
 * that next screen finish this one later.
 */
package com.elsavik.garvavex;

import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.fraudmetrix.android.FMAgent;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

public class JYBRegisterActivity extends JYBBaseActivity implements
		View.OnClickListener {
	/**
	 * Assigned in onCreate and read by JYBRegisterCompleteActivity, which finishes this screen
	 * after a successful registration or password reset.
	 */
	public static JYBRegisterActivity instance;
	private LinearLayout dianji_ll;
	JYBTextView jyb_agree;
	private ImageView register;

	/**
	 * Agreement state flipped by each tap on dianji_ll. It starts true, so a fresh screen counts
	 * as agreed. When it is false, registration mode refuses to send a code.
	 */
	private boolean flag = true;

	RelativeLayout jyb_yanzhengma_rl;
	private View view;

	PopupWindow pw;
	JYBTextView agree_deal;
	JYBEditText jyb_phone;
	private ImageView jyb_iv_back;
	/**
	 * Read from the launching intent in initData. It picks the title, skips the agreement check,
	 * selects code type "2" over "1" and is forwarded to the next screen.
	 */
	boolean forgetPsw = false;

	private JYBTextView jyb_jijin_title;
	private LinearLayout delete_ll;
	ImageView delete_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_register_activity);
		// Set before init so that the reference exists as soon as this screen is created.
		instance = this;
		// FMAgent is initialised here, before getCode calls FMAgent.onEvent for the device
		// fingerprint that goes into the request.
		FMAgent.init(this, true);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		delete_pwd = (ImageView) findViewById(R.id.delete_pwd);
		delete_ll = (LinearLayout) findViewById(R.id.delete_ll);
		delete_ll.setOnClickListener(this);
		agree_deal = (JYBTextView) findViewById(R.id.jyb_xieyi);
		dianji_ll = (LinearLayout) findViewById(R.id.dianji_ll);
		dianji_ll.setOnClickListener(this);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
		jyb_agree.setOnClickListener(this);
		register = (ImageView) findViewById(R.id.register);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_phone = (JYBEditText) findViewById(R.id.jyb_phone);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_yanzhengma_rl = (RelativeLayout) findViewById(R.id.jyb_yanzhengma_rl);

	}

	@Override
	public void initData() {
		super.initData();
		agree_deal.setHighlightColor(getResources().getColor(
				android.R.color.transparent));

		SpannableStringBuilder spanString = new SpannableStringBuilder();
		// The lead-in text is built as a span with an empty click listener, so only the agreement
		// titles that follow open a page.
		spanString.append(JYBLinkTextViewClickUtils.getClickableSpan("我已阅读并同意",
				JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				R.color.jyb_text_tow, new JYBLinkTextViewClickUtils.Clickable(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						})));
		spanString.append(JYBLinkTextViewClickUtils.getClickableSpan(
				"《云帆用户协议》", JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				R.color.jyb_orange_two, new JYBLinkTextViewClickUtils.Clickable(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The highlight is set back to transparent on each tap so the link
								// shows no colored press highlight.
								agree_deal.setHighlightColor(getResources()
										.getColor(android.R.color.transparent));
								Intent intent = new Intent(
										JYBRegisterActivity.this,
										JYBHtmlActivity.class);
								intent.putExtra("url",
										"https://docs.example/pic/event/xieyi.html");
								startActivity(intent);
								overridePendingTransition(R.anim.left_to_center,
										R.anim.center_to_left);

							}
						})));
		// A second agreement link is appended only when the stored "istwoxieyi" value equals "1".
		// The null check comes first so equals is never called on null.
		if (JYBConversionUtils.getDataFromSharedPrefer("istwoxieyi") != null
				&& JYBConversionUtils.getDataFromSharedPrefer("istwoxieyi")
						.equals("1")) {
			spanString.append(JYBLinkTextViewClickUtils.getClickableSpan("《星途用户协议》",
					JYBConversionUtils.getDataFromSharedPrefer("user_id"),
					R.color.jyb_orange_two,
					new JYBLinkTextViewClickUtils.Clickable(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									agree_deal.setHighlightColor(getResources()
											.getColor(android.R.color.transparent));
									Intent intent = new Intent(
											JYBRegisterActivity.this,
											JYBHtmlActivity.class);
									intent.putExtra("url",
											"https://partner.example/pic/event/xieyi.html");
									startActivity(intent);
									overridePendingTransition(R.anim.left_to_center,
											R.anim.center_to_left);

								}
							})));
		}
		JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(
				agree_deal, spanString);

		// Defaults to false, so a plain launch without the extra shows the registration title.
		forgetPsw = getIntent().getBooleanExtra("forgetPsw", false);
		if (forgetPsw) {
			jyb_jijin_title.setText("忘记密码");
		} else {
			jyb_jijin_title.setText("注册");
		}
		jyb_iv_back.setOnClickListener(this);
		// The send button is enabled and the clear icon shown only while the field has text.
		// s.toString() is never null, so the length test decides. Example: typing one digit
		// enables the button; the delete_ll tap sets "" and this callback disables it again.
		jyb_phone.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						if (s.toString() != null && s.toString().length() > 0) {
							jyb_agree
									.setBackgroundResource(R.drawable.jyb_btn_selector);
							jyb_agree.setClickable(true);
							delete_pwd.setVisibility(View.VISIBLE);
						} else {
							jyb_agree
									.setBackgroundResource(R.drawable.jyb_disable);
							jyb_agree.setClickable(false);
							delete_pwd.setVisibility(View.GONE);
						}
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_ll:
			jyb_phone.setText("");
			break;
		case R.id.dianji_ll:
			// Each tap inverts flag. The jyb_register1 image shows the not-agreed state (flag
			// false), and jyb_register2 shows the agreed state.
			if (flag == true) {
				flag = false;
				register.setImageResource(R.drawable.jyb_register1);
			} else {
				flag = true;
				register.setImageResource(R.drawable.jyb_register2);
			}

			break;
		case R.id.jyb_agree:
			// Checks run in order: empty number, then missing agreement (registration only), then
			// exact length. Example: a 10-digit entry passes the first two checks and gets the
			// incorrect-number toast; 11 characters opens the popup. In forgetPsw mode the
			// agreement is never checked.
			if (jyb_phone.getText() == null
					|| JYBConversionUtils.isNullOrEmpter(jyb_phone.getText()
							.toString())) {
				JYBConversionUtils.showToast("请输入手机号");
			} else if (!forgetPsw && !flag) {
				JYBConversionUtils.showToast("请先阅读并同意用户协议");
			} else if (jyb_phone.getText().toString().length() == 11) {
				showFaSong(jyb_agree);
			} else {
				JYBConversionUtils.showToast("您输入手机号不正确");
			}
			break;
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.center_to_right, R.anim.right_to_center);
			break;

		default:
			break;

		}
	}

	/**
	 * Receives the code-request reply under what 1039. cancelLoading closes the spinner that the
	 * popup's confirm button opened. The phone number is read from the field at reply time and
	 * sent to the next screen with the mode. The handler returns false.
	 */
	private Handler registerHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1039:
				cancelLoading();
				// With a null reply, only the spinner is dismissed and no message is shown.
				if (msg.obj != null) {
					BaseData baseData = (BaseData) msg.obj;
					if (baseData.code == 0) {
						JYBConversionUtils.showToast("验证码已发送!");
						Intent intent = new Intent(JYBRegisterActivity.this,
								JYBRegisterCompleteActivity.class);
						intent.putExtra("phone", jyb_phone.getText().toString());
						intent.putExtra("forgetPsw", forgetPsw);
						startActivity(intent);
						overridePendingTransition(R.anim.left_to_center,
								R.anim.center_to_left);
					} else {
						JYBConversionUtils.showToast(baseData.msg + "");
					}
				}
				break;
			}
			return false;
		}
	});

	//发送验证码对话框 
	private void showFaSong(final View parent) {
		// A new view and a new PopupWindow are built on every call, and the pw field is
		// overwritten each time.
		view = layoutInflater.inflate(R.layout.jyb_register_dialog, null);
		JYBTextView wugang = (JYBTextView) view.findViewById(R.id.wugang);
		JYBTextView cance = (JYBTextView) view.findViewById(R.id.cance);
		JYBTextView queding = (JYBTextView) view.findViewById(R.id.jyb_agree);

		wugang.setText("我们将发送验证码到这个手机：\n(+86)"
				+ jyb_phone.getText().toString());
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The window is created non-focusable and then made focusable below. The background
		// drawable together with outside touchability lets a touch outside the popup dismiss it.
		pw = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pw.setAnimationStyle(R.style.AnimLeftFade);
		pw.setBackgroundDrawable(new BitmapDrawable());

		pw.setOutsideTouchable(true);

		pw.setFocusable(true);
		// The jyb_yanzhengma_rl layer stays visible while the popup is open, and the dismiss
		// listener hides it again.
		jyb_yanzhengma_rl.setVisibility(View.VISIBLE);

		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				jyb_yanzhengma_rl.setVisibility(View.GONE);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;

			}
		});
		int[] location = new int[2];
		parent.getLocationOnScreen(location);

		cance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View parent) {
				pw.dismiss();
			}
		});
		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The spinner starts before the request and is closed in registerHandler. The
				// dismiss call then runs the dismiss listener and hides the layer.
				showLoading();
				if (forgetPsw) // 忘记密码
					getCode("2");
				else
					getCode("1");// 注册
				pw.dismiss();

			}
		});
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Takes the fingerprint from FMAgent.onEvent and builds the request from the current phone
	 * text, the type and the fingerprint. The result is delivered to registerHandler with code
	 * 1039.
	 */
	final void getCode(String type) { // 获取验证码接口
		String deviceFingerprint = FMAgent.onEvent();
		String BaseData_Register = JYBAllMethodUrl.getCetCode(jyb_phone
				.getText().toString(), type, deviceFingerprint);
		getDataByUrl(BaseData_Register, registerHandler,
				1039, false,
				"getCodeRegister@");
	}

	
}
