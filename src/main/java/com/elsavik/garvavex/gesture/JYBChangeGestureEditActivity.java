/*
 * Lets the user change a stored gesture password in three stages. The first drawing must equal the
 * value saved under type_save_gesture; then a new pattern of at least four characters is drawn and
 * drawn again to confirm. The stage is tracked by is_truepwd and mIsFirstInput inside the gesture
 * callback, with mFirstPassword holding the first new drawing. On a match the new pattern is
 * saved, a MessageEvent with code 3 is posted on EventBus and the screen closes. It also closes on
 * receiving code 5, and the forgot link opens the login screen.
 */
package com.elsavik.garvavex.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.MessageEvent;
import com.elsavik.garvavex.JYBLoginActivity;
import com.elsavik.garvavex.R;
import com.wujay.fund.widget.GestureContentView;
import com.wujay.fund.widget.GestureDrawline;
import com.wujay.fund.widget.LockIndicator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手势密码
 *
 */
public class JYBChangeGestureEditActivity extends Activity implements View.OnClickListener {
	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	private LockIndicator mLockIndicator;
	TextView mTextTip;

	
	private FrameLayout mGestureContainer;
	GestureContentView mGestureContentView;

	/**
	 * True while the next valid new pattern is the first of the pair; it is reset to true after
	 * any mismatch.
	 */
	boolean mIsFirstInput = true;
	String mFirstPassword = null;

	/**
	 * Set once the old pattern matches and never cleared, so a failed confirmation restarts only
	 * the new-pattern entry, not the old-pattern check.
	 */
	boolean is_truepwd=false;
	TextView mTextReset;
	private TextView text_title;
	private TextView mTextCancel;

	/**
	 * Rejects null, empty and too-short input: "123" fails, while "1234" passes.
	 */
	final boolean isInputPassValidate(String inputPassword) {
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}

		return true;
	}

	private void setUpListeners() {
		
		mTextCancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}} );

		// Routes the forgot-password link to onClick below.
		mTextReset.setOnClickListener(this);

	}

	private void setUpViews() {
		
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mTextReset = (TextView) findViewById(R.id.text_reset);
		mTextReset.setText("忘记密码？" );
		text_title = (TextView) findViewById(R.id.text_title);
		text_title.setText("" );
		mLockIndicator = (LockIndicator) findViewById(R.id.view_lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextTip.setText(Html.fromHtml("<font color='#575757'>请输入原手势密码!</font>"));

		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void checkedFail() {
					}

					@Override
					public void checkedSuccess() {
					}

					@Override
					public void onGestureCodeInput(String inputCode) {

							// 先校验原手势密码
							if(!is_truepwd)
							{
								// Old-pattern stage: the drawing is compared with the saved value;
								// on failure mIsFirstInput is set to true, the tip shakes and the
								// drawing is cleared with 1300L instead of the 0L used on success.
								if(inputCode.equals(JYBConversionUtils.getDataFromSharedPrefer("type_save_gesture")))
								{
									is_truepwd=true;
									mTextTip.setText(Html.fromHtml("<font color='#575757'>密码正确，请输入新手势密码!</font>"));
									mGestureContentView.clearDrawlineState(0L);
								}else {
									mTextTip.setText(Html
											.fromHtml("<font color='#575757'>原密码输入错误!</font>"));
									Animation shakeAnimation = AnimationUtils.loadAnimation(
											JYBChangeGestureEditActivity.this, R.anim.shake);
									mTextTip.startAnimation(shakeAnimation);
									mGestureContentView.clearDrawlineState(1300L);
									mIsFirstInput = true;
								} 
							}else if (!isInputPassValidate(inputCode)) {
								mTextTip.setText(Html
										.fromHtml("<font color='#c70c1e'>手势密码过于简单，请重新输入!</font>"));
								mGestureContentView.clearDrawlineState(0L);
							}else {
								
								// First valid new pattern: it is kept in mFirstPassword, shown on
								// the lock indicator and followed by a request to draw it again.
								if(mIsFirstInput) {
									mFirstPassword = inputCode;
									
									updateCodeList(inputCode);
									
									mGestureContentView.clearDrawlineState(0L);
									mTextReset.setClickable(true);
									mTextTip.setText(Html.fromHtml("<font color='#575757'>请再次绘制以确认!</font>"));
									mIsFirstInput = false;
								} else {
									// Confirmation: only an exact match with mFirstPassword is
									// saved; drawing "1234" and then "1243" shows the mismatch tip
									// and waits for a fresh first drawing.
									if (inputCode.equals(mFirstPassword)) {
										
										// 保存当前手势密码
										Map<String, String> map = new HashMap();
										map.put("type_save_gesture", mFirstPassword);
										JYBConversionUtils.saveToSharedPrefer(map);
										
										
										Toast.makeText(JYBChangeGestureEditActivity.this,
												"手势密码设置成功!", Toast.LENGTH_SHORT).show();
										mGestureContentView.clearDrawlineState(0L);
										// Posted after saving so that other subscribers can react;
										// this class itself acts only on code 5.
										EventBus.getDefault().post(new MessageEvent(3));
										finish();
										overridePendingTransition(R.anim.animatetop1, R.anim.animatetop2);
									} else {
										mTextTip.setText(Html
												.fromHtml("<font color='#c70c1e'>手势密码不符!</font>"));
										Animation shakeAnimation = AnimationUtils.loadAnimation(
												JYBChangeGestureEditActivity.this, R.anim.shake);
										mTextTip.startAnimation(shakeAnimation);
										mGestureContentView.clearDrawlineState(1300L);
										mIsFirstInput = true;
									}
								}
							}
			}
		});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);

		// Starts the lock indicator with an empty path.
		updateCodeList("");
	}

	final void updateCodeList(String inputCode) {
		// 更新选择的图案
		mLockIndicator.setPath(inputCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_gesture);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives events only
		// while the activity exists.
		EventBus.getDefault().register(this);
		setUpViews();
		setUpListeners();
		
	}
	
	// 在ui线程执行
	public void onEventMainThread(MessageEvent event) {  
		// EventBus calls this on the main thread for each posted MessageEvent; code 5 closes the
		// screen, and all other codes are ignored.
		if (event != null) {
			switch (event.getCode()) {// 通过消息实体的标识区分具体事件
				case 5:
					finish();
					break;
				default:
					break;
			}
		}
		
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// Every close, including the cancel button and code 5, uses the same exit animation.
		overridePendingTransition(R.anim.animatetop1, R.anim.animatetop2);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:
			// Forgot-password path: opens the login screen with tabIndex 6 and type changer,
			// without finishing this screen.
			Intent intent=new Intent(JYBChangeGestureEditActivity.this,JYBLoginActivity.class);
			intent.putExtra("tabIndex",6);
			intent.putExtra("type","changer");
			startActivity(intent);
			overridePendingTransition(R.anim.animatephone1, R.anim.animatephone2);
			break;
		}
	}
}
