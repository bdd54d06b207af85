/*
 * Shows the account's verification steps: login, identity and bank card. The doHttp override
 * requests the current states with the stored user_id, and the reply reaches safeHandler as
 * message 1078. The handler keeps the reply in verifyBean and marks each completed step. Taps on
 * the step icons first pass the login check, then use verifyBean to decide whether to open the
 * identity or add-card screen.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.garvavex.jyb.beans.VerifyBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * 安全中心
 */

public class JYBSafeActivity extends JYBBaseActivity implements OnClickListener{

	private ImageView jyb_iv_back,jyb_iv_1,jyb_iv_2,jyb_iv_3;
	private ImageView imageView1,imageView2,imageView3;
	private View jyb_line_1,jyb_line_2;
	/**
	 * This is the last 1078 reply, read by onClick. It is null until the reply arrives and is
	 * stored even when its code is nonzero.
	 */
	private VerifyBean verifyBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_safe_activity);
		init();
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_line_1 = findViewById(R.id.jyb_line_1);								// 线
		jyb_line_2 = findViewById(R.id.jyb_line_2);								// 线
		
		jyb_iv_1 = (ImageView) findViewById(R.id.jyb_iv_1);
		jyb_iv_2 = (ImageView) findViewById(R.id.jyb_iv_2);	
		jyb_iv_3 = (ImageView) findViewById(R.id.jyb_iv_3);				
		
		imageView3 = (ImageView) findViewById(R.id.imageView3);					// 后缀图标
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		
	}
	
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_1.setOnClickListener(this);
		jyb_iv_2.setOnClickListener(this);
		jyb_iv_3.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		imageView1.setOnClickListener(this);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		
		verify();
	}
	
	@SuppressWarnings("unchecked")
	private Handler safeHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1078:
				if (msg.obj != null) {
					if ((VerifyBean) msg.obj != null) {
						VerifyBean responseData = (VerifyBean) msg.obj;
						
						verifyBean = (VerifyBean) msg.obj;
						
						if (responseData != null) {
							if (responseData.code == 0) {
								// A flag equal to 1 switches that step's icon to
								// deal_detail_select. The identity and card steps also make their
								// connector view visible. Any other value leaves the views as laid
								// out.
								if (responseData.data.login_verify == 1) {
									jyb_iv_1.setImageResource(R.drawable.deal_detail_select);
								}
								if (responseData.data.identity_verify_state == 1) {
									jyb_iv_2.setImageResource(R.drawable.deal_detail_select);
									jyb_line_1.setVisibility(View.VISIBLE);
								}
								if (responseData.data.card_verify_state == 1) {
									jyb_iv_3.setImageResource(R.drawable.deal_detail_select);
									jyb_line_2.setVisibility(View.VISIBLE);
								}
							} else {
								JYBConversionUtils.showToast(responseData.msg + "");
							}
						}

					}
				}
				break;
			}

			return false;
		}
	});
	

	private void verify(){
		String loadUrl = JYBAllMethodUrl.getVerify();
		// Passes the user_id stored in shared preferences as the last argument. The reply returns
		// to safeHandler with code 1078.
		getDataByUrl(loadUrl, safeHandler,
				1078, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:		// 返回事件监听
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		// After the login check, the identity screen opens unless identity_verify_state is 1.
		// Until verifyBean has arrived, identity counts as unverified here.
		case R.id.imageView2:
		case R.id.jyb_iv_2:
			if (JYBConversionUtils.checkLogined(JYBSafeActivity.this)) {
				if (verifyBean != null && verifyBean.data != null
						&& verifyBean.data.identity_verify_state == 1) {
					
				} else {
					Intent intent = new Intent(JYBSafeActivity.this,
							JYBVerifyWBActivity.class);
					startActivity(intent);
				}
			}
			break;
		// For the login step, only the login check runs.
		case R.id.imageView1:
		case R.id.jyb_iv_1:
			if (JYBConversionUtils.checkLogined(JYBSafeActivity.this)) {
				
			}
			break;
		// The card step needs identity first, and opens the identity screen while
		// identity_verify_state is not 1. With identity verified, it opens JYBAddWBCardActivity
		// unless card_verify_state is already 1, in which case nothing happens.
		case R.id.imageView3:
		case R.id.jyb_iv_3:
			if (JYBConversionUtils.checkLogined(JYBSafeActivity.this)) {
				if (verifyBean != null && verifyBean.data != null
						&& verifyBean.data.identity_verify_state == 1) {									// 已添加身份验证
					if (verifyBean != null && verifyBean.data != null
							&& verifyBean.data.identity_verify_state == 0) {								// 未添加身份验证
						Intent intent = new Intent(JYBSafeActivity.this,
								JYBVerifyWBActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
					} else if (verifyBean != null && verifyBean.data != null
							&& verifyBean.data.card_verify_state == 1) {									// 已添加银行卡

					} else {
						Intent intent = new Intent();
						intent.setClass(JYBSafeActivity.this,
								JYBAddWBCardActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right,
								R.anim.out_from_left);
					}
				} else {
					Intent intent = new Intent(JYBSafeActivity.this,
							JYBVerifyWBActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_from_left);
				}
				
			}
			break;

		default:
			break;
		}
		
	}

	
}
