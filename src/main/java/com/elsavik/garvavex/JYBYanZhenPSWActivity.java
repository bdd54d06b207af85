/*
 * Checks a typed password against the value stored in shared preferences under "userPsw". On a
 * match it either closes the gesture password or opens JYBGestureEditActivity, depending on the
 * "type" extra. initData wires listeners onto views that initWidget looks up, so initWidget must
 * run first.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.gesture.JYBGestureEditActivity;

import de.greenrobot.event.EventBus;

public class JYBYanZhenPSWActivity extends JYBBaseActivity implements View.OnClickListener {

	private ImageView jyb_iv_back;
	private JYBEditText jyb_psw;
	private JYBTextView jyb_agree;
	/**
	 * Set from the "type" extra. Only the exact value "close" takes the close branch in onClick;
	 * null or any other value opens the edit screen.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_yanzhen_psw);
		init();
	}

	@Override
	public void initData() {
		super.initData();
		type = getIntent().getStringExtra("type");
		jyb_iv_back.setOnClickListener(this);
		jyb_agree.setOnClickListener(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_psw = (JYBEditText) findViewById(R.id.jyb_psw);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.base_slide_remain,
					R.anim.base_slide_right_out);
			break;
		case R.id.jyb_agree:
			// Input must be non-null, non-empty and at least 6 characters long. Shorter input gets
			// the same error toast as a wrong password, so the message does not say which check
			// failed.
			if (jyb_psw.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(jyb_psw.getText()
							.toString())
					&& jyb_psw.getText().toString().length() >= 6) {
				// This is an exact, case-sensitive match against the value read from shared
				// preferences.
				if (jyb_psw.getText().toString()
						.equals(JYBConversionUtils.getDataFromSharedPrefer("userPsw"))) {
					// type is null-checked before equals, so a missing extra falls through to the
					// else branch instead of throwing.
					if(type!=null&&type.equals("close")){
						// The close branch posts MessageEvent 5 and then 4. The edit branch posts
						// only 5.
						EventBus.getDefault().post(new MessageEvent(5));
						EventBus.getDefault().post(new MessageEvent(4));
						JYBConversionUtils.showToast("已关闭手势密码");
					}else{
						EventBus.getDefault().post(new MessageEvent(5));
						intent = new Intent(this, JYBGestureEditActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.left_into_center,
								R.anim.center_into_left);
						JYBConversionUtils.showToast("请重新绘制新的手势密码");
					}
					// After a matching password, both branches close this screen.
					finish();
				} else {
					JYBConversionUtils.showToast("密码错误！");
				}
			} else {
				JYBConversionUtils.showToast("密码错误！");
			}
			break;
		default:
			break;
		}
	}
}
