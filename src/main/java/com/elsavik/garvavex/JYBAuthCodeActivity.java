/*
 * Logs the user in with a phone number and an SMS code. Tapping tv_send checks for an 11-digit
 * number, disables the button and requests a code (reply 1039). After a successful send, a
 * one-second Timer counts countdown down from 60 and posts messages 1 and 2 to authHandler, so the
 * label changes on the UI thread. Tapping jyb_agree checks the number and code and sends the login
 * request (reply 1040); success stores the session, closes any open JYBLoginActivity and this
 * screen, flags two fragments to refresh and can switch the main screen to a tab. Leaving by the
 * back arrow or the back key calls LoginSession.resetUserPrefs.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.fraudmetrix.android.FMAgent;

import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录验证
 * 
 */
public class JYBAuthCodeActivity extends JYBBaseActivity implements OnClickListener {
	
	private ImageView jyb_iv_back;
	private JYBEditText et_ipone_num,et_verfy;
	private JYBTextView jyb_agree;
	/**
	 * 用户输入的手机号和验证码
	 */
	private String phone,code;
	/**
	 * Main-screen tab to switch to after login, read from the "tabIndex" extra; -1 means no
	 * switch.
	 */
	int tabIndex = -1;

	/**
	 * 发送（重发）验证码按钮
	 */
	JYBTextView tv_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_code);
		FMAgent.init(this, true);
		init();
	}

	@Override
	public void initData() {
		super.initData();
		tabIndex = getIntent().getIntExtra("tabIndex", -1);
		jyb_iv_back.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		jyb_agree.setOnClickListener(this);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
		tv_send = (JYBTextView) this.findViewById(R.id.tv_send);
		jyb_agree = (JYBTextView) this.findViewById(R.id.jyb_agree);
		
		et_ipone_num = (JYBEditText) this.findViewById(R.id.et_ipone_num);
		et_verfy = (JYBEditText) this.findViewById(R.id.et_verfy);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			LoginSession.resetUserPrefs();
			finish();
			break;
		case R.id.tv_send: // 发送验证码
			if (et_ipone_num.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(et_ipone_num.getText()
							.toString())) {
				// Together the two bounds accept exactly 11 characters, so 10 or 12 digits get the
				// error toast.
				if (et_ipone_num.getText().toString().length() >= 11
						&& et_ipone_num.getText().toString().length() <= 11) {
					phone = et_ipone_num.getText().toString();
					// The button stays unclickable until the code request fails or the countdown
					// ends; resetting countdown makes every new send count from 60 again.
					tv_send.setClickable(false);
					countdown=60;
					showLoading();
					getCode();
					
				} else {
					JYBConversionUtils.showToast("输入的手机号有误!");
				}
			} else {
				JYBConversionUtils.showToast("请输入手机号!");
			}
			break;
		case R.id.jyb_agree:
			
			
			if (et_ipone_num.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(et_ipone_num.getText()
							.toString())) {
				// Here only numbers shorter than 11 are rejected. complete() sends this field's
				// current text as the phone.
				if (et_ipone_num.getText().toString().length() < 11) {
					JYBConversionUtils.showToast("输入的手机号有误!");
					return;
				}
			} else {
				JYBConversionUtils.showToast("请输入手机号!");
				return;
			}
			if (et_verfy.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(et_verfy.getText()
							.toString())) {

				code =et_verfy.getText().toString();
				phone = et_ipone_num.getText().toString();
				
			} else {
				JYBConversionUtils.showToast("验证码不能为空!");
				return;
			}
			
			showLoading();
			complete();
			break;
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void getCode(){
		// FMAgent.onEvent supplies a string that is sent with the code request, along with the
		// phone and a fixed argument.
		String cev=FMAgent.onEvent();
		
		getDataByUrl(JYBAllMethodUrl.getCetCode(phone,"1000086",cev),
				authHandler, 1039, false,"getCetCode");
	}
	
	/**
	 * 完成注册登录流程
	 */
	private void complete(){
		// Sends the phone and code that the jyb_agree branch stored just before this call.
		getDataByUrl(
				JYBAllMethodUrl.getOtherLoginMobile(
						phone, code),
				authHandler, 1040, false,"getOtherLoginMobile");
	}
	
	/**
	 * 控制倒计时的次数
	 */
	int countdown = 60;
	Timer mTimer;
	Handler authHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Messages 1 and 2 come from the timer thread, which only posts them so that tv_send
			// is updated here on the handler's thread.
			case 1:
				// 更新text
				tv_send.setText("重发("+ countdown +")");
				break;
			case 2:
				// 执行结束，将按钮恢复
				tv_send.setText("获取验证码");
				tv_send.setClickable(true);
				break;
			case 1039:
				cancelLoading();
				if (msg.obj != null) {
					BaseData obj = (BaseData) msg.obj;
					if (obj != null) {
						// Only a successful send starts the countdown; a failure re-enables the
						// button at once so the user can retry.
						if (obj.code == 0) {
							JYBConversionUtils.showToast("验证码已发送!");
							startTimer();
						} else {
							tv_send.setClickable(true);
							JYBConversionUtils.showToast(obj.msg + "");
						}
						
					}
				}
				break;
			case 1040:
				cancelLoading();
				if (msg.obj != null) {
				
					RetJhUserLogin obj = (RetJhUserLogin) msg.obj;
				
					if (obj != null) {
						if (obj.code == 0) {
							// An open JYBLoginActivity is finished too, so neither login screen
							// stays behind after a successful login.
							if(JYBLoginActivity.instance != null){
								JYBLoginActivity.instance.finish();
							}
							LoginSession.saveLogin( (RetJhUserLogin) msg.obj);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
							finish();
							JYBFriendFragment.needRefresh = true;
							JYBConversionUtils.showToast("登录成功!");
							JYBPropertyFragment.needRefresh = true;
							// Only a tab index passed in by the caller switches the main screen to
							// that tab.
							if(tabIndex != -1){
								JYBConversionUtils.skitToMainTag(tabIndex , JYBAuthCodeActivity.this);
							}
							
						} else {
							JYBConversionUtils.showToast(obj.msg + "");
						}
					}
				}
				break;
			}
			return false;
		}
	});

	@Override
	protected void onDestroy() {
		// Cancelling the timer and dropping queued messages keeps ticks from updating tv_send
		// after the activity is gone.
		Timer timer = mTimer;
		if (timer != null) {
			timer.cancel();
		}
		authHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void startTimer() {
		// An existing Timer is reused; schedule runs the task at once and then every 1000 ms.
		// Starting from 60, the first run posts "重发(59)", later runs count down to "重发(1)", and
		// the 60th run reaches 0, posts message 2 and cancels the timer, so the button returns
		// about 59 seconds after the send.
		if (mTimer == null) {
			mTimer = new Timer();
		}
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				countdown--;
				if (countdown > 0) {
					authHandler.sendEmptyMessage(1);
				} else {
					authHandler.sendEmptyMessage(2);
					// 停止timer
					mTimer.cancel();
					mTimer = null;
				}
			}
		}, 0, 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key clears the stored user prefs, just like the back arrow, and the
		// key is still passed on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			LoginSession.resetUserPrefs();
		}
		return super.onKeyDown(keyCode, event);
	}
}
