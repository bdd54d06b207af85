/*
 * Runs the two-draw setup of a gesture password. A GestureContentView in the container reports
 * each finished draw to onGestureCodeInput. The first valid draw is kept in mFirstPassword and
 * shown on the LockIndicator, and the second draw must equal it. On a match, the code is saved
 * through JYBConversionUtils, MessageEvent(3) is posted on the default EventBus and the screen
 * closes. On a mismatch, the tip shakes and the next draw counts as a first draw again, while the
 * reset text starts over at any time.
 */
package com.elsavik.garvavex.gesture;

import android.app.Activity;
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
import com.elsavik.garvavex.R;
import com.wujay.fund.widget.GestureContentView;
import com.wujay.fund.widget.GestureDrawline;
import com.wujay.fund.widget.LockIndicator;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置手势密码: the new gesture is drawn twice; when both draws match it is saved under
 * "type_save_gesture" and MessageEvent(3) turns the lock on (JYBSettingActivity keeps the flags).
 */
public class JYBGestureEditActivity extends Activity implements View.OnClickListener {

	private LockIndicator mLockIndicator;
	TextView mTextTip;
	private FrameLayout mGestureContainer;
	GestureContentView mGestureContentView;
	TextView mTextReset;
	private TextView mTextCancel;
	private TextView text_title;

	/**
	 * Tells which draw comes next, and is shared between the gesture callback and the reset click.
	 */
	boolean mIsFirstInput = true;
	String mFirstPassword = null;

	/**
	 * A gesture needs at least 4 points, as on the change screen.
	 */
	final boolean isInputPassValidate(String inputPassword) {
		// TextUtils.isEmpty covers both null and empty. A code of length 3 fails and length 4
		// passes.
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
			return false;
		}
		return true;
	}

	private void setUpViews() {
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mTextReset = (TextView) findViewById(R.id.text_reset);
		mTextReset.setText("重新设置");
		mTextReset.setClickable(false);
		text_title = (TextView) findViewById(R.id.text_title);
		text_title.setText("设置手势密码");
		mLockIndicator = (LockIndicator) findViewById(R.id.view_lock_indicator);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		mTextTip.setText(Html.fromHtml("<font color='#575757'>请绘制手势密码!</font>"));

		// Every finished draw arrives in onGestureCodeInput, while the two checked callbacks are
		// left empty here.
		mGestureContentView = new GestureContentView(this, false, "",
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
						if (!isInputPassValidate(inputCode)) {
							mTextTip.setText(Html
									.fromHtml("<font color='#c70c1e'>手势密码过于简单，请重新输入!</font>"));
							// Clearing with a 0 delay removes the drawn path at once, so the next
							// draw starts clean.
							mGestureContentView.clearDrawlineState(0L);
							return;
						}
						if (mIsFirstInput) {
							mFirstPassword = inputCode;
							// The first draw is shown on the small indicator as the pattern to
							// repeat.
							updateCodeList(inputCode);
							mGestureContentView.clearDrawlineState(0L);
							mTextReset.setClickable(true);
							mTextTip.setText(Html.fromHtml("<font color='#575757'>请再次绘制以确认!</font>"));
							mIsFirstInput = false;
						} else {
							// Compared as strings, so the second draw needs the same points in the
							// same order.
							if (inputCode.equals(mFirstPassword)) {
								Map<String, String> map = new HashMap<String, String>();
								map.put("type_save_gesture", mFirstPassword);
								JYBConversionUtils.saveToSharedPrefer(map);
								Toast.makeText(JYBGestureEditActivity.this,
										"手势密码设置成功!", Toast.LENGTH_SHORT).show();
								mGestureContentView.clearDrawlineState(0L);
								// Posted after the save, so a subscriber that reads the stored
								// gesture finds the new one.
								EventBus.getDefault().post(new MessageEvent(3));
								finish();
							} else {
								mTextTip.setText(Html
										.fromHtml("<font color='#c70c1e'>手势密码不符!</font>"));
								Animation shakeAnimation = AnimationUtils.loadAnimation(
										JYBGestureEditActivity.this, R.anim.shake);
								mTextTip.startAnimation(shakeAnimation);
								// The wrong path stays visible for 1300 ms before it clears.
								// mFirstPassword and the indicator keep the old first draw until
								// the next valid draw replaces both.
								mGestureContentView.clearDrawlineState(1300L);
								// as on the change screen: both draws again
								mIsFirstInput = true;
							}
						}
					}

					@Override
					public void checkedSuccess() {
					}

					@Override
					public void checkedFail() {
					}
				});
		mGestureContentView.setParentView(mGestureContainer);
		// An empty path leaves the indicator blank until a first draw.
		updateCodeList("");
	}

	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
		mTextReset.setOnClickListener(this);
	}

	final void updateCodeList(String inputCode) {
		mLockIndicator.setPath(inputCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		setUpViews();
		setUpListeners();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so every close through this method, whether by cancel, success
		// or back, uses the same exit animation.
		overridePendingTransition(R.anim.animatetop1, R.anim.animatetop2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		case R.id.text_reset:
			// Starts over from the first draw.
			mIsFirstInput = true;
			// Dropping the stored first draw and blanking the indicator means nothing from the old
			// attempt can match the next draw.
			mFirstPassword = null;
			updateCodeList("");
			mTextReset.setClickable(false);
			mTextTip.setText(Html.fromHtml("<font color='#575757'>请绘制手势密码!</font>"));
			break;
		default:
			break;
		}
	}
}
