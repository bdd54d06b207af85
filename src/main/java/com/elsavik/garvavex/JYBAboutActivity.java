/*
 * Shows the About screen, where each row opens a contact or information channel: dialing the
 * hotline, composing an email, opening in-app web pages or the product welcome pages, or copying a
 * group number or an official account name to the clipboard. initWidget binds the views, and
 * initData then registers this activity as their click listener and fills the hotline label from
 * the "jybmobile" preference, so initWidget must run first. onClick dispatches on view id.
 */
package com.elsavik.garvavex;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

public class JYBAboutActivity extends JYBBaseActivity implements View.OnClickListener {
	/**
	 * Clickable rows, each handled by its own case in onClick.
	 */
	private LinearLayout jyb_ll_phone, jyb_ll_email, jyb_ll_qq, jyb_ll_sina,
			jyb_ll_jyb, jyb_ll_welcome,jyb_ll_weixing_num;

	private ImageView jyb_iv_back;

	private JYBTextView jyb_phone;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_about);
		init();
	}

	@Override
	public void initData() {
		super.initData();
		// Registration happens here rather than in initWidget, so the views must already be bound.
		jyb_iv_back.setOnClickListener(this);
		jyb_ll_phone.setOnClickListener(this);
		jyb_ll_email.setOnClickListener(this);
		jyb_ll_qq.setOnClickListener(this);
		jyb_ll_sina.setOnClickListener(this);
		jyb_ll_jyb.setOnClickListener(this);
		jyb_ll_welcome.setOnClickListener(this);
		jyb_ll_weixing_num.setOnClickListener(this);

		// If "jybmobile" is unset, concatenation shows the text "null" after the label.
		jyb_phone.setText("客户热线: " + JYBConversionUtils.getDataFromSharedPrefer("jybmobile"));

	}

	@Override
	public void initWidget() {
		super.initWidget();

		jyb_phone = (JYBTextView) findViewById(R.id.jyb_phone);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

		jyb_ll_phone = (LinearLayout) findViewById(R.id.jyb_ll_phone);
		jyb_ll_email = (LinearLayout) findViewById(R.id.jyb_ll_email);
		jyb_ll_qq = (LinearLayout) findViewById(R.id.jyb_ll_qq);
		jyb_ll_sina = (LinearLayout) findViewById(R.id.jyb_ll_sina);
		jyb_ll_jyb = (LinearLayout) findViewById(R.id.jyb_ll_jyb);
		jyb_ll_welcome=(LinearLayout)findViewById(R.id.jyb_ll_welcome);
		jyb_ll_weixing_num=(LinearLayout)findViewById(R.id.jyb_ll_weixing_num);


	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.jyb_iv_back:
				finish();
				overridePendingTransition(R.anim.activity_no_alpha, R.anim.main_alpha_out);
				break;

			case R.id.jyb_ll_welcome:  // 产品欢迎页
				Intent welcom = new Intent(JYBAboutActivity.this, JYBNavigationActivity.class);
				welcom.putExtra("isdo", "false");
				startActivity(welcom);
				overridePendingTransition(R.anim.activity_newpage, R.anim.newpage_outtoleft);
				break;

			case R.id.jyb_ll_phone: // 打客服电话
				try {
					// ACTION_DIAL opens the dialer with the hotline number filled in but does not
					// place the call; it reads the same preference as the label.
					Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + JYBConversionUtils.getDataFromSharedPrefer("jybmobile")));
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent1);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					JYBConversionUtils.showToast("无法启动拨号!");
				}

				break;
			case R.id.jyb_ll_email: // 客服邮箱
				try {
					Uri uri = Uri
							.parse("mailto:service@mail.example");
					// ACTION_SENDTO with a mailto URI targets only apps that handle email.
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra(Intent.EXTRA_TEXT, "");
					startActivity(intent);
					overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

				} catch (Exception e) {
					e.printStackTrace();
					JYBConversionUtils.showToast("无法启动邮箱!");
				}

				break;
			case R.id.jyb_ll_jyb:  // 移动理财
				// JYBHtmlActivity receives the page address and screen title as the "url" and
				// "title" extras.
				Intent ll_jyb = new Intent(JYBAboutActivity.this, JYBHtmlActivity.class);
				ll_jyb.putExtra("url", "http://www.app.example");
				ll_jyb.putExtra("title", "星河 移动理财");
				startActivity(ll_jyb);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);


				break;
			case R.id.jyb_ll_sina:  // 微博
				Intent ll_sina = new Intent(JYBAboutActivity.this, JYBHtmlActivity.class);
				ll_sina.putExtra("url", "http://weibo.com/example");
				ll_sina.putExtra("title", "星河 新浪微博");
				startActivity(ll_sina);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

				break;
			case R.id.jyb_ll_qq:  // Q群
				// API 11 and later use android.content.ClipboardManager, and older versions fall
				// back to the deprecated android.text one; both branches copy the same text.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cmb.setText("100000000");

				} else {

					android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cmb.setText("100000000");

				}
				// The toast repeats the copied number, so the two strings must be changed
				// together.
				JYBConversionUtils.showToast("星河QQ群:100000000 已复制到粘贴板!");
				break;

			case R.id.jyb_ll_weixing_num:  // 微信公众号，复制到粘贴板
				// Same version split as the group-number case, copying the account name instead.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cmb.setText("星河资讯");

				} else {

					android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cmb.setText("星河资讯");

				}
				JYBConversionUtils.showToast("微信公众号:星河资讯已复制到粘贴板!");
				break;

			default:
				break;
		}
	}
}
