/*
 * Second step of the flow. It takes a verification code and a password, then submits either a
 * registration or a password change for the phone number passed from the previous screen. A Timer
 * thread counts down from the shared field i and posts messages 1 and 2 to completeHandler, which
 * toggles the resend control. The same handler also processes network replies 1008, 1009 and 1039.
 * On success it stores the password in shared preferences and finishes earlier screens through
 * their static instances.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fraudmetrix.android.FMAgent;

import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户完成注册
 * 
 */
public class JYBRegisterCompleteActivity extends JYBBaseActivity implements
		View.OnClickListener {
	private ImageView jyb_iv_back;
	private JYBTextView jyb_next;
	JYBTextView jyb_code_send;
	JYBTextView jyb_code_resend;
	RelativeLayout jyb_resend;
	Timer mTimer;
	private JYBEditText jyb_code;
	JYBEditText jyb_phone;
	private JYBTextView jyb_jijin_title;
	private View view2;
	/**
	 * Taken from the "phone" intent extra. getCode, forgetPsw and completeRegister all use it as
	 * the number that received the code.
	 */
	private String phoneNum = "";// 收到 验证码的手机号
	private LinearLayout jyb_ll_ask_phone;
	private JYBEditText jyb_ask_phone;
	boolean forgetPsw = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_register_completeact);
		FMAgent.init(this, true);
		init();
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown and drops queued messages, so ticks that arrive after destruction
		// never touch the views.
		Timer timer = mTimer;
		if (timer != null) {
			timer.cancel();
		}
		completeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		view2 = findViewById(R.id.view2);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_next = (JYBTextView) findViewById(R.id.jyb_next);
		jyb_code_send = (JYBTextView) findViewById(R.id.jyb_code_send);
		jyb_code_resend = (JYBTextView) findViewById(R.id.jyb_code_resend);
		jyb_resend = (RelativeLayout) findViewById(R.id.jyb_resend);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_code = (JYBEditText) findViewById(R.id.jyb_code);
		jyb_phone = (JYBEditText) findViewById(R.id.jyb_phone);
		jyb_ask_phone = (JYBEditText) findViewById(R.id.jyb_ask_phone);
		jyb_ll_ask_phone = (LinearLayout) findViewById(R.id.jyb_ll_ask_phone);
	}

	@Override
	public void initData() {
		super.initData();
		phoneNum = getIntent().getStringExtra("phone"); // 手机号

		forgetPsw = getIntent().getBooleanExtra("forgetPsw", false);
		jyb_iv_back.setOnClickListener(this);

		jyb_next.setOnClickListener(this);

		jyb_resend.setOnClickListener(this);

		// In both modes, jyb_phone holds the password. Reset mode hides the extra phone field and
		// relabels the inputs.
		if (forgetPsw) { // 密码找回
			jyb_ll_ask_phone.setVisibility(View.GONE);
			jyb_code.setHint("验证码");
			jyb_phone.setHint("新密码");
			view2.setVisibility(View.GONE);
			jyb_jijin_title.setText("重置密码");
		}
		// The previous screen has just sent a code, so resend stays disabled and the countdown
		// starts immediately.
		jyb_resend.setClickable(false);
		startTimer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.jyb_next: // 完成 按钮
			// The code must be non-empty and the password at least 6 characters long. Example:
			// "12345" has length 5 and is rejected.
			if (jyb_code.getText() == null
					|| JYBConversionUtils.isNullOrEmpter(jyb_code.getText()
							.toString())) {
				JYBConversionUtils.showToast("请输入验证码!");
			} else if (jyb_phone.getText() == null
					|| JYBConversionUtils.isNullOrEmpter(jyb_phone.getText()
							.toString())
					|| jyb_phone.getText().toString().length() < 6) {
				JYBConversionUtils.showToast("登录密码不能为空并且不能小于6位!");
			}
			else {
				showLoading();
				if (forgetPsw)
					forgetPsw(); // 密码找回
				else
					completeRegister(); // 注册
			}

			break;
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.center_to_right, R.anim.right_to_center);
			break;
		case R.id.jyb_resend:
			// i goes back to 60 here, but the countdown restarts only when the 1039 reply succeeds
			// and calls startTimer.
			showLoading();
			i = 60;
			getCode("2"); // 重新获取验证码
			break;

		default:
			break;
		}
	}

	/**
	 * 完成 注册
	 */
	Handler completeHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Messages 1 and 2 are posted from the Timer thread. 1008, 1009 and 1039 are the reply
			// codes given to getDataByUrl for registration, password change and code resend.
			switch (msg.what) {
			case 1: // 倒计时进行中
				jyb_code_send.setVisibility(View.VISIBLE);
				jyb_code_resend.setVisibility(View.GONE);
				// Shows i as it stands when the message is handled. The first tick after 60
				// displays "重发(59)".
				jyb_code_send.setText("重发(" + i + ")");
				break;
			case 2: // 倒计时结束，允许重发
				jyb_code_send.setVisibility(View.GONE);
				jyb_code_resend.setVisibility(View.VISIBLE);
				jyb_resend.setClickable(true);
				break;
			case 1008:
				cancelLoading();
				if (msg.obj != null) {
					RetJhUserLogin baseData = (RetJhUserLogin) msg.obj;
					// On success, saves the password and the login session, finishes the register,
					// settings and login screens where their instances exist, opens
					// JYBEditInfoActivity and finishes this screen.
					if (baseData.code == 0) {
						Map<String, String> maps = new HashMap<String, String>();
						maps.put("userPsw", jyb_phone.getText().toString() + ""); // 将密码存到本地
						JYBConversionUtils.saveToSharedPrefer(maps);
						LoginSession.saveLogin(baseData);
						if (JYBRegisterActivity.instance != null) {
							JYBRegisterActivity.instance.finish(); // 注册页面
						}
						if (JYBSettingActivity.getInstance() != null) {
							JYBSettingActivity.getInstance().finish(); // 设置页面
						}

						if (JYBLoginActivity.instance != null) {
							JYBLoginActivity.instance.finish();
						}
						Intent intent = new Intent(
								JYBRegisterCompleteActivity.this,
								JYBEditInfoActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.left_to_center,
								R.anim.center_to_left);
						finish();

					} else {
						JYBConversionUtils.showToast(baseData.msg + "");
					}
				}
				break;
			case 1039:
				cancelLoading();
				if (msg.obj != null) {
					BaseData baseData = (BaseData) msg.obj;
					if (baseData != null) {
						if (baseData.code == 0) {
							jyb_resend.setClickable(false);
							JYBConversionUtils.showToast("验证码已发送!");
							startTimer();

						} else {

							JYBConversionUtils.showToast(baseData.msg + "");
						}
					}
				}
				break;
			case 1009:
				cancelLoading();
				// A 1009 reply is acted on only in reset mode. Otherwise only the spinner is
				// closed.
				if (forgetPsw) {
					if (msg.obj != null) {
						BaseData baseData = (BaseData) msg.obj;
						if (baseData != null) {
							if (baseData.code == 0) {
								Map<String, String> maps = new HashMap<String, String>();
								maps.put("userPsw", jyb_phone.getText()
										.toString() + ""); // 将密码存到本地
								JYBConversionUtils.saveToSharedPrefer(maps);
								JYBConversionUtils.showToast("密码修改成功!");

								if (JYBRegisterActivity.instance != null) {
									JYBRegisterActivity.instance.finish(); // 注册页面
								}
								finish();
								overridePendingTransition(R.anim.center_to_right,
										R.anim.right_to_center);
							} else {
								JYBConversionUtils.showToast(baseData.msg + "");
								cancelLoading();
							}
						}
					}
				}
				break;
			}
			return false;
		}

	});
	/**
	 * Countdown value shared between threads: the Timer thread decrements it and the main thread
	 * reads it in message 1.
	 */
	int i = 60;

	/**
	 * Reuses a running Timer or creates one and runs the task immediately, then every second with
	 * fixed delay. Starting from 60, runs one to 59 post message 1 (59 down to 1). The 60th run
	 * brings i to 0, posts message 2 and stops the Timer.
	 */
	public void startTimer() {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// <start> 重发验证码的倒计时
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {

				i--;
				if (i > 0) {
					completeHandler.sendEmptyMessage(1);
				} else {
					completeHandler.sendEmptyMessage(2);
					// A cancelled Timer cannot schedule again, so clearing the field makes the
					// next startTimer create a fresh one.
					mTimer.cancel();
					mTimer = null;
				}

			}
		}, 0, 1000);
		// <end>
	}

	/**
	 * Sends the jyb_ask_phone text, the password, the code, phoneNum and the FMAgent fingerprint.
	 * The reply arrives as 1008.
	 */
	private void completeRegister() { // 完成注册
		String deviceFingerprint = FMAgent.onEvent();
		String BaseData_Register = JYBAllMethodUrl.getRegister(jyb_ask_phone
				.getText().toString(), jyb_phone.getText().toString(), jyb_code
				.getText().toString(), phoneNum, deviceFingerprint);
		getDataByUrl(BaseData_Register, completeHandler,
				1008, false, "Register@");

	}

	/**
	 * Sends phoneNum, the new password, type "2" and the code, without a fingerprint. The reply
	 * arrives as 1009.
	 */
	private void forgetPsw() {
		String BaseData_Register = JYBAllMethodUrl.getChangePsw(phoneNum,
				jyb_phone.getText().toString(), "2", jyb_code.getText()
						.toString());
		getDataByUrl(BaseData_Register, completeHandler,
				1009, false, "Register@");
	}

	/**
	 * Requests a new code for phoneNum rather than for any edit field. A successful 1039 reply
	 * restarts the countdown.
	 */
	private void getCode(String type) { // 获取验证码接口
		String deviceFingerprint = FMAgent.onEvent();
		String BaseData_Register = JYBAllMethodUrl.getCetCode(phoneNum, type,
				deviceFingerprint);
		getDataByUrl(BaseData_Register, completeHandler,
				1039, false,
				"getCodeRegister@");
	}
}
