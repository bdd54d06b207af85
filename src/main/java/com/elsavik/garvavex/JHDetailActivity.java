/*
 * Screen for one fund circle, built entirely from intent extras. initData reads the fund code,
 * category id and name and the flags, shows them and sets the follow label. Tapping follow needs a
 * login, then sends an add or a remove for the category depending on is_guanzhu. The reply returns
 * to jhHandler as 1201 (added) or 1202 (removed), which sets is_guanzhu and redraws the label. The
 * fund link opens the fund details screen for jhCode.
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

import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * A fund's circle: opened from a fund link in a post with the fund code (jhCode) and the circle
 * category it belongs to (cat_id, cat_nam). It shows them, follows or unfollows the circle
 * (jh.circle.addCircleCat / delCircleCat) and leads to the fund's details.
 */
public class JHDetailActivity extends JYBBaseActivity implements OnClickListener {

	private ImageView jyb_iv_back;
	JYBTextView jyb_title, jyb_jh_code, jyb_jh_focus, jyb_jh_fund;
	String jhCode, cat_id, cat_nam;
	/**
	 * is_guanzhu is 1 when the circle is followed; any other value shows the follow button.
	 */
	int is_show, is_top1, isdingqi, is_guanzhu;

	private Handler jhHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Both replies are handled together. The request code says which action it was, so
			// code 0 on 1201 sets followed and code 0 on 1202 sets unfollowed.
			case 1201:
			case 1202:
				cancelLoading();
				// A null reply only closes the loading dialog; the state and label stay as they
				// were.
				if (msg.obj != null) {
					JYBAllRenSayBean bean = (JYBAllRenSayBean) msg.obj;
					if (bean.code == 0) {
						is_guanzhu = msg.what == 1201 ? 1 : 0;
						JYBConversionUtils.showToast(msg.what == 1201 ? "关注成功" : "取消关注成功");
						showFocus();
					} else {
						JYBConversionUtils.showToast(bean.msg + "");
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_jh_detail_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_jh_code = (JYBTextView) findViewById(R.id.jyb_jh_code);
		jyb_jh_focus = (JYBTextView) findViewById(R.id.jyb_jh_focus);
		jyb_jh_fund = (JYBTextView) findViewById(R.id.jyb_jh_fund);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		// jhCode and cat_id are read with get and turned into text, so both number and string
		// extras work; a missing one becomes an empty string.
		Object code = intent.getExtras() == null ? null : intent.getExtras().get("jhCode");
		jhCode = code == null ? "" : String.valueOf(code);
		Object cat = intent.getExtras() == null ? null : intent.getExtras().get("cat_id");
		cat_id = cat == null ? "" : String.valueOf(cat);
		cat_nam = intent.getStringExtra("cat_nam");
		is_show = intent.getIntExtra("is_show", 0);
		is_top1 = intent.getIntExtra("is_top1", 0);
		isdingqi = intent.getIntExtra("isdingqi", 0);
		is_guanzhu = intent.getIntExtra("is_guanzhu", 0);
		jyb_title.setText(cat_nam == null ? "" : cat_nam);
		jyb_jh_code.setText(jhCode);
		showFocus();
		jyb_iv_back.setOnClickListener(this);
		jyb_jh_focus.setOnClickListener(this);
		jyb_jh_fund.setOnClickListener(this);
	}

	/**
	 * Called at setup and after each successful change, so the label always matches is_guanzhu.
	 */
	final void showFocus() {
		jyb_jh_focus.setText(is_guanzhu == 1 ? "已关注" : "+关注");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.caibo_enter_downtoup, R.anim.caibo_exit_downtoup);
			break;
		case R.id.jyb_jh_focus:
			// When checkLogined returns false, no request is sent and no loading dialog shows.
			if (!JYBConversionUtils.checkLogined(this)) {
				return;
			}
			showLoading();
			String user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
			// The current state picks the action: a followed circle sends the removal, otherwise
			// the add.
			if (is_guanzhu == 1) {
				getDataByUrl(JYBAllMethodUrl.delCircleCat(user_id, cat_id), jhHandler, 1202, false, user_id);
			} else {
				getDataByUrl(JYBAllMethodUrl.addCircleCat(user_id, cat_id), jhHandler, 1201, false, user_id);
			}
			break;
		case R.id.jyb_jh_fund:
			Intent intent = new Intent(this, JYBFundDetailsActivity.class);
			// The fund code fills both the id and the code extras of the details screen.
			intent.putExtra("fundId", jhCode);
			intent.putExtra("fundCode", jhCode);
			intent.putExtra("fundName", cat_nam);
			intent.putExtra("type", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_in_from_right, R.anim.jyb_out_to_left);
			break;
		default:
			break;
		}
	}
}
