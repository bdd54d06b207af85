/*
 * Screen for setting up an automatic-purchase reservation on the savings balance. It loads the
 * user's current settings from the server, shows them in editable fields and popups, and sends
 * changes back. The load (myYuYue) and the save (updataYuYue) both post their replies to
 * orderCQGHandler under code 1110. That handler stores the reply in orderCQGBean and redraws the
 * fields from it. The click handlers copy the inputs, the popup-chosen day range and rate, and the
 * chosen coupon rule back into that same bean before a save; when no data came back they start
 * from an empty bean with isclose 1.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBOrderCQGBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.view.GifView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Each listened view in this activity uses this one onClick, dispatched by view id; the popups add
 * their own inner listeners.
 */
public class JYBOrderCQGActivity extends JYBBaseActivity implements
		OnClickListener {
	private ImageView jyb_iv_back;
	ImageView jyb_iv_yuyue;
	JYBTextView jyb_cqg_total;// 总额
	JYBTextView jyb_yuyue_days;// 预约时间
	JYBTextView jyb_yuyue_rate;// 预约利率
	ImageView jyb_iv_transfer;// 转帐开关
	JYBEditText jyb_yuyue_total;// 总资金
	JYBEditText jyb_yuyue_maxmoney;// 最大金额
	JYBEditText jyb_yuyue_minmoney;// 最小金额
	JYBTextView jyb_yuyue;
	private LinearLayout jyb_ll_days;
	private LinearLayout jyb_ll_rate;
	TextView reservation_number_tv;
	JYBTextView jyb_yuyue_rule;
	private JYBTextView jyb_yuyue_change;
	private LinearLayout expandable_container;
	private LinearLayout jyb_gif_ll;

	private JYBTextView ordercqg_help_tv;// 帮助

	View jyb_yuyue_total_view;
	RelativeLayout jyb_rl_background;
	PopupWindow pw;
	private View view;
	/**
	 * Holds the coupon rules shown by showList, copied from the server bean on the first popup
	 * opened after rule data arrives.
	 */
	private Map<String, String> couponMap;
	private GifView gifview;

	/**
	 * Sent with every save as the transfer flag; only the transfer switch changes it, between "0"
	 * and "1".
	 */
	private String type = "0";// 转帐标识

	/**
	 * minDay and maxDay stay 0 until a server reply or the day dialog sets them; the click
	 * handlers copy them into pstarttime and pendtime before a save.
	 */
	int maxDay = 0;
	int minDay = 0;
	/**
	 * Starts at 9 and is used as is if the screen is left before a reply sets it; the rate popup
	 * and each reply overwrite it.
	 */
	int minRate = 9;

	boolean extiFlag = false;// 标识是否点击返回直接更新预约

	private boolean isRuleGeted = false;// 是否拿到规则数据
	/**
	 * Shared by the handler, which replaces it with each successful reply, and by the click
	 * handlers, which create it lazily and write user input into it.
	 */
	JYBOrderCQGBean orderCQGBean;

	/**
	 * Splits on "&" and returns everything after the first "=" in the first piece that contains
	 * str, or "" when none does. For example, "a?msg_id=5&x=1" with "msg_id" gives "5". Matching
	 * uses contains, so a key that is a substring of another key also matches.
	 */
	public String getKeyFromUrl(String url, String str) {
		String[] strs = url.split("&");
		for (String s : strs) {
			if (s.contains(str)) {
				String num = s.substring(s.indexOf("=") + 1, s.length());
				return num;
			}
		}
		return "";
	}

	/**
	 * Adds the load of the current reservation to the base request step; its reply arrives as
	 * message 1110.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		myYuYue();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_orderofcqg);
		// The loading indicator shown here is cleared by cancelLoading when the 1110 reply reaches
		// the handler.
		showLoading();
		init();
	}

	/**
	 * Sends the user id from shared preferences along with the request, so the reply reflects that
	 * user's saved settings.
	 */
	private void myYuYue() {
		String url = JYBAllMethodUrl.myYuYue();
		JYBConversionUtils.outputLog("zts", url, "myYuYue");
		getDataByUrl(url, orderCQGHandler, 1110, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void initWidget() {
		super.initWidget();
		this.gifview = (GifView) findViewById(R.id.gifview);
		this.ordercqg_help_tv = (JYBTextView) findViewById(R.id.ordercqg_help_tv);
		this.reservation_number_tv = (TextView) findViewById(R.id.reservation_number_tv);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_yuyue = (ImageView) findViewById(R.id.jyb_iv_yuyue);
		// The on/off toggle stays hidden until a server reply decides which state to show.
		jyb_iv_yuyue.setVisibility(View.GONE);
		jyb_iv_transfer = (ImageView) findViewById(R.id.jyb_iv_transfer);
		jyb_cqg_total = (JYBTextView) findViewById(R.id.jyb_cqg_total);
		jyb_yuyue = (JYBTextView) findViewById(R.id.jyb_yuyue);
		jyb_yuyue_total_view = findViewById(R.id.jyb_yuyue_total_view);
		// This view covers the total field while auto-buy is on; tapping it only shows a toast
		// telling the user to switch auto-buy off first.
		jyb_yuyue_total_view.setOnClickListener(this);
		jyb_yuyue_total = (JYBEditText) findViewById(R.id.jyb_yuyue_total);
		jyb_yuyue_maxmoney = (JYBEditText) findViewById(R.id.jyb_yuyue_maxmoney);
		jyb_yuyue_minmoney = (JYBEditText) findViewById(R.id.jyb_yuyue_minmoney);
		jyb_yuyue_days = (JYBTextView) findViewById(R.id.jyb_yuyue_days);
		jyb_yuyue_rate = (JYBTextView) findViewById(R.id.jyb_yuyue_rate);
		jyb_ll_days = (LinearLayout) findViewById(R.id.jyb_ll_days);// 预约期限
		jyb_ll_rate = (LinearLayout) findViewById(R.id.jyb_ll_rate);// 预约年化
		jyb_yuyue_change = (JYBTextView) findViewById(R.id.jyb_yuyue_change);// pop
		jyb_yuyue_rule = (JYBTextView) findViewById(R.id.jyb_yuyue_rule);// 预约方案
		jyb_rl_background = (RelativeLayout) findViewById(R.id.jyb_rl_background);
	}

	@Override
	public void initData() {
		super.initData();
		gifview.setMovieResource(R.drawable.dialog_anim);
		reservation_number_tv.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_yuyue.setOnClickListener(this);
		jyb_iv_transfer.setOnClickListener(this);
		ordercqg_help_tv.setOnClickListener(this);
		jyb_ll_days.setOnClickListener(this);
		jyb_ll_rate.setOnClickListener(this);
		jyb_yuyue_days.setOnClickListener(this);
		jyb_yuyue_rate.setOnClickListener(this);
		jyb_yuyue.setOnClickListener(this);
		jyb_yuyue_change.setOnClickListener(this);
	}

	/**
	 * Handles the back key itself and returns true, so the default back handling does not run for
	 * this key. Unlike the back arrow, it always closes the screen, and it saves only when a rate,
	 * a day range and a positive maximum are all set.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Same bean preparation as the click handlers: create missing objects, stamp the time
			// and user, then copy the non-empty inputs. Double.valueOf throws
			// NumberFormatException on text that is not a number.
			if (orderCQGBean == null) {
				orderCQGBean = new JYBOrderCQGBean();
			}
			if (orderCQGBean.data == null) {
				orderCQGBean.data = new JYBOrderCQGBean.Data();
				orderCQGBean.data.isclose = 1;
				orderCQGBean.data.ytmoney = 0;
			}
			orderCQGBean.data.add_time = System.currentTimeMillis() + "";// 预约申请时间
			orderCQGBean.data.user_id = JYBConversionUtils
					.getDataFromSharedPrefer("user_id");// 用户id
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_total.getText()
					.toString())) {
				orderCQGBean.data.ytotalmoney = Double.valueOf(jyb_yuyue_total
						.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_maxmoney.getText()
					.toString())) {
				orderCQGBean.data.maxmoney = Double
						.valueOf(jyb_yuyue_maxmoney.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_minmoney.getText()
					.toString())) {
				orderCQGBean.data.minmoney = jyb_yuyue_minmoney.getText()
						.toString();
			}
			orderCQGBean.data.anticipated_income = "" + minRate;// 收益率
			orderCQGBean.data.pstarttime = "" + minDay;
			orderCQGBean.data.pendtime = "" + maxDay;// 预约期限
			// "请输入" is the placeholder text, so this checks that the user has set both a rate and
			// a day range.
			if (!"请输入".equals(jyb_yuyue_rate.getText().toString())
					&& !"请输入".equals(jyb_yuyue_days.getText().toString())
					&& orderCQGBean.data.maxmoney > 0) {
				// With extiFlag set, the handler also calls finish when the save reply arrives.
				extiFlag = true;
				updataYuYue();
			}

			// The screen closes at once, before the save reply arrives.
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * After the default back handling, replays the back-arrow click so its checks and save also
	 * run.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		jyb_iv_back.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ordercqg_help_tv:
			// The help address contains "getmsg", so the else branch is the one taken: it opens
			// the detail screen with the msg_id value taken from the query string.
			if (!"http://finance.example/index/getmsg?msg_id=1292706".contains("xiaoxixianqing")
					&& !"http://finance.example/index/getmsg?msg_id=1292706".contains("getmsg")) {
				Intent intent = new Intent(this, JYBHtmlActivity.class);
				intent.putExtra("title", "帮助");
				intent.putExtra("url", "http://finance.example/index/getmsg?msg_id=1292706");
				startActivity(intent);
				this.overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			} else {
				Intent intent = new Intent(this,
						JYBDynamicDetailsActivity.class);
				intent.putExtra("msg_id", getKeyFromUrl("http://finance.example/index/getmsg?msg_id=1292706",
						"msg_id"));
				startActivity(intent);
				this.overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			}
			break;
		case R.id.jyb_iv_back:
			if (orderCQGBean == null) {
				orderCQGBean = new JYBOrderCQGBean();
			}
			if (orderCQGBean.data == null) {
				orderCQGBean.data = new JYBOrderCQGBean.Data();
				orderCQGBean.data.isclose = 1;
				orderCQGBean.data.ytmoney = 0;
			}
			orderCQGBean.data.add_time = System.currentTimeMillis() + "";// 预约申请时间
			orderCQGBean.data.user_id = JYBConversionUtils
					.getDataFromSharedPrefer("user_id");// 用户id
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_total.getText()
					.toString())) {
				orderCQGBean.data.ytotalmoney = Double.valueOf(jyb_yuyue_total
						.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_maxmoney.getText()
					.toString())) {
				orderCQGBean.data.maxmoney = Double
						.valueOf(jyb_yuyue_maxmoney.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_minmoney.getText()
					.toString())) {
				orderCQGBean.data.minmoney = jyb_yuyue_minmoney.getText()
						.toString();
			}
			orderCQGBean.data.anticipated_income = "" + minRate;
			orderCQGBean.data.pstarttime = "" + minDay;
			orderCQGBean.data.pendtime = "" + maxDay;// 预约期限
			// Either value still showing the placeholder stops the exit. extiFlag is still set, so
			// the next 1110 reply of any kind closes the screen.
			if ("请输入".equals(jyb_yuyue_rate.getText().toString())
					|| "请输入".equals(jyb_yuyue_days.getText().toString())) {
				JYBConversionUtils.showToast("请设置预约方案");
				extiFlag = true;
				return;
			}
			// A missing or zero maximum keeps the screen open with a prompt; ytotalmoney keeps its
			// earlier value when the field is empty.
			if (orderCQGBean.data.maxmoney <= 0) {
				JYBConversionUtils.showToast("请填写最高投资金额");
				return;
			}
			// Both this branch and the code below it save and close, so a zero total does not
			// block leaving the screen.
			if (orderCQGBean.data.ytotalmoney <= 0) {
				updataYuYue();
				finish();
				this.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				return;
			}
			updataYuYue();
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.jyb_iv_yuyue:
			if (orderCQGBean == null) {
				orderCQGBean = new JYBOrderCQGBean();
			}
			if (orderCQGBean.data == null) {
				orderCQGBean.data = new JYBOrderCQGBean.Data();
				orderCQGBean.data.isclose = 1;
				orderCQGBean.data.ytmoney = 0;
			}
			orderCQGBean.data.add_time = System.currentTimeMillis() + "";// 预约申请时间
			orderCQGBean.data.user_id = JYBConversionUtils
					.getDataFromSharedPrefer("user_id");// 用户id
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_total.getText()
					.toString())) {
				orderCQGBean.data.ytotalmoney = Double.valueOf(jyb_yuyue_total
						.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_maxmoney.getText()
					.toString())) {
				orderCQGBean.data.maxmoney = Double
						.valueOf(jyb_yuyue_maxmoney.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_minmoney.getText()
					.toString())) {
				orderCQGBean.data.minmoney = jyb_yuyue_minmoney.getText()
						.toString();
			}
			orderCQGBean.data.anticipated_income = "" + minRate;
			orderCQGBean.data.pstarttime = "" + minDay;
			orderCQGBean.data.pendtime = "" + maxDay;// 预约期限
			// yuyueClick runs after the checks below, so the bean's isclose is toggled only when
			// the save is sent.
			if ("请输入".equals(jyb_yuyue_rate.getText().toString())
					|| "请输入".equals(jyb_yuyue_days.getText().toString())) {
				JYBConversionUtils.showToast("请设置预约方案");
				return;
			}
			// Unlike the back arrow, switching auto-buy on also requires a positive reservation
			// total.
			if (orderCQGBean.data.maxmoney <= 0) {
				JYBConversionUtils.showToast("请填写最高投资金额");
				return;
			}
			if (orderCQGBean.data.ytotalmoney <= 0) {
				JYBConversionUtils.showToast("请填写预约金额");
				return;
			}
			// The loading indicator stays until the save reply is handled, and that reply redraws
			// the toggle from the server's isclose.
			yuyueClick();
			showLoading();
			updataYuYue();
			break;
		case R.id.jyb_iv_transfer:
			// Switches on the server's closezrfund: "1" turns the switch off and sets type "0".
			// Anything else, including no bean or a null value, turns it on and sets type "1".
			if ((orderCQGBean != null && orderCQGBean.data != null
					&& orderCQGBean.data.closezrfund != null && orderCQGBean.data.closezrfund
					.equals("1"))) {
				type = "0";
				jyb_iv_transfer.setImageResource(R.drawable.jyb_switch_off);
				// closezrfund is rewritten only when it already exists, while type always changes;
				// updataYuYue sends both.
				if ((orderCQGBean != null && orderCQGBean.data != null && orderCQGBean.data.closezrfund != null)) {
					orderCQGBean.data.closezrfund = "0";
				}
			} else {
				jyb_iv_transfer.setImageResource(R.drawable.jyb_switch_on);
				type = "1";
				if ((orderCQGBean != null && orderCQGBean.data != null && orderCQGBean.data.closezrfund != null)) {
					orderCQGBean.data.closezrfund = "1";
				}
			}

			break;
		// Tapped only while auto-buy is on, because that is when yuyue(false) and the handler make
		// this cover visible.
		case R.id.jyb_yuyue_total_view:
			JYBConversionUtils.showToast("请先关闭自动购买，方可修改金额");
			break;
		case R.id.jyb_ll_days:
		case R.id.jyb_yuyue_days:
			showInputDialog();
			break;
		// Builds a fresh full-screen popup on every tap, prefilled with the current minRate.
		case R.id.jyb_yuyue_rate:
			PopupWindow window = null;
			View views = this.layoutInflater.inflate(R.layout.jyb_cqg_pop_rate, null);
			window = new PopupWindow(views, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					false);
			window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			final JYBEditText minRateText = (JYBEditText) views
					.findViewById(R.id.jyb_min_rate);
			minRateText.setText(minRate + "");
			final PopupWindow window2 = window;
			JYBTextView confirm = (JYBTextView) views
					.findViewById(R.id.tv_default);
			confirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty field keeps the popup open. Integer.valueOf throws on text that is
					// not a whole number. A valid value, e.g. 8, updates minRate and shows "8%起".
					if (!JYBConversionUtils.isNullOrEmpter(minRateText.getText()
							.toString())) {
						minRate = (Integer.valueOf(minRateText.getText()
								.toString()));
						jyb_yuyue_rate.setText(minRate + "%起");
					} else {
						JYBConversionUtils.showToast("年化不能为空");
						return;
					}
					window2.dismiss();
					// Once the popup is dismissed, the keyboard is kept hidden for the activity
					// window.
					JYBOrderCQGActivity.this.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
									| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				}
			});
			window.setAnimationStyle(R.style.PopupAnimation);
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setOutsideTouchable(true);
			window.setFocusable(true);
			// Anchored to the days row only to reach its window; Gravity.CENTER places the popup
			// in the middle of the screen.
			window.showAtLocation(jyb_ll_days, Gravity.CENTER, 0, 0);
			// 弹出后立即显示软键盘
			minRateText.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Forces the keyboard up so the focused rate field can be typed into right away.
			inputManager.showSoftInput(jyb_ll_days, InputMethodManager.SHOW_FORCED);
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			break;
		case R.id.jyb_yuyue_change:
			showPopList(v);
			break;
		default:
			break;
		}

	}

	/**
	 * Only the total field's enabled state depends on isopen; the other inputs and the day and
	 * rate views are always re-enabled. Passing false, as the handler does when auto-buy is on,
	 * locks the total field and shows its cover view.
	 */
	final void yuyue(boolean isopen) {
		jyb_yuyue_total.setEnabled(isopen);
		jyb_yuyue_maxmoney.setEnabled(true);
		jyb_yuyue_minmoney.setEnabled(true);
		jyb_ll_days.setClickable(true);
		jyb_ll_rate.setClickable(true);
		jyb_yuyue_days.setClickable(true);
		jyb_yuyue_days.setEnabled(true);
		jyb_ll_days.setClickable(true);
		jyb_ll_days.setEnabled(true);
		jyb_yuyue_rate.setClickable(true);
		jyb_yuyue_rate.setEnabled(true);

		if (isopen) {
			jyb_yuyue_total.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_total_view.setVisibility(View.GONE);
			jyb_yuyue_maxmoney.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_minmoney.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_rate.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_days.setBackgroundResource(R.drawable.edittexts);
		} else {
			jyb_yuyue_total_view.setVisibility(View.VISIBLE);
			jyb_yuyue_total.setBackgroundResource(R.drawable.moneylayout);
			jyb_yuyue_maxmoney.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_minmoney.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_rate.setBackgroundResource(R.drawable.edittexts);
			jyb_yuyue_days.setBackgroundResource(R.drawable.edittexts);
		}

	}

	/**
	 * Prepares the bean for an auto-buy save triggered by the toggle.
	 */
	private void yuyueClick() {

		if (orderCQGBean == null) {
			orderCQGBean = new JYBOrderCQGBean();
		}
		if (orderCQGBean.data == null) {
			orderCQGBean.data = new JYBOrderCQGBean.Data();
			orderCQGBean.data.isclose = 1;
			orderCQGBean.data.ytmoney = 0;
		}
		// When the bean is currently open (isclose 0) and the total check passes, the bean is only
		// marked closed.
		if (!JYBConversionUtils.isNullOrEmpter("" + orderCQGBean.data.ytotalmoney)
				&& orderCQGBean.data.isclose == 0) {
			orderCQGBean.data.isclose = 1;
		} else {
			orderCQGBean.data.add_time = System.currentTimeMillis() + "";// 预约申请时间
			orderCQGBean.data.user_id = JYBConversionUtils
					.getDataFromSharedPrefer("user_id");// 用户id
			// Otherwise the bean is refreshed from the inputs and the popup values, and isclose is
			// flipped.
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_total.getText()
					.toString())) {
				orderCQGBean.data.ytotalmoney = Double.valueOf(jyb_yuyue_total
						.getText().toString());
			}
			if (!JYBConversionUtils.isNullOrEmpter(jyb_yuyue_maxmoney.getText()
					.toString())) {
				orderCQGBean.data.maxmoney = Double
						.valueOf(jyb_yuyue_maxmoney.getText().toString());
			}
			// Flips the state, e.g. a fresh bean created with isclose 1 becomes 0 here before
			// being sent.
			orderCQGBean.data.isclose = orderCQGBean.data.isclose == 1 ? 0 : 1;
			orderCQGBean.data.anticipated_income = "" + minRate;
			orderCQGBean.data.pstarttime = "" + minDay;
			orderCQGBean.data.pendtime = "" + maxDay;// 预约期限
		}

	}

	/**
	 * Runs on the thread whose looper created the activity, so it can update views directly; both
	 * the load and the save replies arrive here.
	 */
	private Handler orderCQGHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1110:
				cancelLoading();
				if (msg.obj != null) {
					JYBOrderCQGBean data = (JYBOrderCQGBean) msg.obj;
					// 服务端要求先完成设置时跳转到设置页
					if (data.code == -99) {
						// On code -99 the server's message is shown and its url opens in the web
						// screen; this reads data.data.url, so that reply needs a data object.
						JYBConversionUtils.showToast(data.msg + "");
						Intent intent = new Intent(JYBOrderCQGActivity.this,
								JYBHtmlActivity.class);
						intent.putExtra("url", data.data.url);
						intent.putExtra("isTiaoZhuan", true);
						intent.putExtra("title", "设置");
						startActivity(intent);
						overridePendingTransition(R.anim.slide_right_in,
								R.anim.slide_right_out);
					} else if (data.code == 0) {
						// A code 0 reply replaces the whole bean, so edits not yet sent are
						// overwritten by server values.
						orderCQGBean = data;
						// With no saved reservation, the toggle shows the off state and all
						// inputs, including the total, become editable.
						if (orderCQGBean.data == null) {
							jyb_iv_yuyue.setImageResource(R.drawable.shoushi_off);
							jyb_iv_yuyue.setVisibility(View.VISIBLE);
							yuyue(true);
						} else {

							// Only an explicit "0" shows the transfer switch as off; null or any
							// other value shows it on.
							if ((orderCQGBean.data.closezrfund != null && orderCQGBean.data.closezrfund
									.equals("0"))) {
								jyb_iv_transfer
										.setImageResource(R.drawable.jyb_switch_off);
							} else {
								jyb_iv_transfer
										.setImageResource(R.drawable.jyb_switch_on);
							}
							if (orderCQGBean.data.minmoney != null) {
								jyb_yuyue_minmoney.setText(""
										+ orderCQGBean.data.minmoney);
							}
							// Colours just the user's rank. With prefix "您当前绝对排名：" (8 characters)
							// and mysortnum "12", the span runs from 8 to 10 and covers "12" in
							// "…12/300".
							if (orderCQGBean.data.mysortnum != null
									&& orderCQGBean.data.totalsortnum != null) {
								String numString = "您当前绝对排名："
										+ orderCQGBean.data.mysortnum + "/"
										+ orderCQGBean.data.totalsortnum;
								reservation_number_tv
										.setText(JYBConversionUtils
												.getAssignColorString(
														numString,
														"您当前绝对排名：".length(),
														("您当前绝对排名："
																+ orderCQGBean.data.mysortnum)
																.length(),
														JYBConversionUtils
																.getColorById(R.color.MainColor)));
							}

							if (JYBConversionUtils
									.isNullOrEmpter(orderCQGBean.data.available_balance)) {
								jyb_cqg_total.setText("存钱罐有0.00元");
							} else {
								jyb_cqg_total.setText("存钱罐有"
										+ orderCQGBean.data.available_balance
										+ "元");
								// Replaces the plain text above with four styled pieces: completed
								// amount, label, balance and unit. The amounts are formatted as
								// "#,##0.00" and their click listeners do nothing.
								SpannableStringBuilder sp = new SpannableStringBuilder(
										"已完成");
								sp.append(JYBLinkTextViewClickUtils.getClickableSpan(
										JYBConversionUtils.formatTosepara(
												orderCQGBean.data.ytmoney + "",
												"#,##0.00"),
										JYBConversionUtils
												.getDataFromSharedPrefer("user_id"),
										R.color.text_color_308,
										new Clickable(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										})));
								sp.append(JYBLinkTextViewClickUtils.getClickableSpan(
										"元  存钱罐有",
										JYBConversionUtils
												.getDataFromSharedPrefer("user_id"),
										R.color.text_color_888,
										new Clickable(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										})));
								sp.append(JYBLinkTextViewClickUtils.getClickableSpan(
										JYBConversionUtils.formatTosepara(
												orderCQGBean.data.available_balance
														+ "", "#,##0.00"),
										JYBConversionUtils
												.getDataFromSharedPrefer("user_id"),
										R.color.text_color_308,
										new Clickable(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										})));
								sp.append(JYBLinkTextViewClickUtils.getClickableSpan(
										"元",
										JYBConversionUtils
												.getDataFromSharedPrefer("user_id"),
										R.color.text_color_888,
										new Clickable(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										})));

								JYBLinkTextViewClickUtils
										.setSpannableStringBuilderToTextView(
												jyb_cqg_total, sp);
							}
							// A zero or negative maximum falls back to 50000.00 in the field;
							// other values are shown with two decimals.
							if (JYBConversionUtils
									.isNullOrEmpter(""
											+ orderCQGBean.data.maxmoney)) {
								jyb_yuyue_maxmoney.setText("50000.00");
							} else if (orderCQGBean.data.maxmoney <= 0) {
								jyb_yuyue_maxmoney.setText("50000.00");
							} else {
								jyb_yuyue_maxmoney
										.setText(""
												+ JYBConversionUtils
														.getStringByFloat(
																orderCQGBean.data.maxmoney,
																2));
							}
							if (JYBConversionUtils
									.isNullOrEmpter(""
											+ orderCQGBean.data.ytotalmoney)) {
								jyb_yuyue_total.setText("0.00");
							} else {
								jyb_yuyue_total
										.setText(""
												+ JYBConversionUtils
														.getStringByFloat(
																orderCQGBean.data.ytotalmoney,
																2));
							}
							// In the else branch the bounds come from the server strings, and
							// Integer.valueOf throws if either is not a whole number. For example,
							// "30" and "90" give minDay 30, maxDay 90 and "30-90天".
							if (JYBConversionUtils
									.isNullOrEmpter(""
											+ orderCQGBean.data.pstarttime)) {
								minDay = 15;
								maxDay = 180;
								jyb_yuyue_days.setText("15-180天");
							} else {
								minDay = Integer
										.valueOf(orderCQGBean.data.pstarttime);
								maxDay = Integer
										.valueOf(orderCQGBean.data.pendtime);
								jyb_yuyue_days
										.setText(orderCQGBean.data.pstarttime
												+ "-"
												+ orderCQGBean.data.pendtime
												+ "天");
							}

							// In the else branch the rate comes from the server string, e.g. "12"
							// sets minRate 12 and shows "12%起".
							if (JYBConversionUtils
									.isNullOrEmpter(""
											+ orderCQGBean.data.anticipated_income)) {
								minRate = 10;
								jyb_yuyue_rate.setText("10%起");
							} else {
								minRate = Integer
										.valueOf(orderCQGBean.data.anticipated_income);
								jyb_yuyue_rate
										.setText(orderCQGBean.data.anticipated_income
												+ "%起");// 收益率
							}

							// The rule label is the coupon_type_list entry whose key is the string
							// form of coupon_type.
							if (!JYBConversionUtils
									.isNullOrEmpter(""
											+ orderCQGBean.data.coupon_type)) {
								jyb_yuyue_rule
										.setText(orderCQGBean.data.coupon_type_list
												.get(""
														+ orderCQGBean.data.coupon_type));
							}

							// Auto-buy counts as on only when a start day exists and isclose is 0;
							// that state is also saved to preferences as "yuyueisclose" "0", and
							// "1" otherwise.
							if (!JYBConversionUtils.isNullOrEmpter(""
									+ orderCQGBean.data.pstarttime)
									&& orderCQGBean.data.isclose == 0) {
								if (!"请输入".equals(jyb_yuyue_rate.getText()
										.toString()) && !extiFlag) {
									JYBOrderCQGActivity.this.getWindow()
											.setSoftInputMode(
													WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
															| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								}
								jyb_iv_yuyue
										.setImageResource(R.drawable.shoushi_on);
								jyb_iv_yuyue.setVisibility(View.VISIBLE);
								jyb_yuyue.setText("自动购买已开启");
								jyb_yuyue_total_view.setVisibility(View.VISIBLE);

								Map<String, String> map = new HashMap<String, String>();
								map.put("yuyueisclose", "0");
								JYBConversionUtils.saveToSharedPrefer(map);
								yuyue(false);
							} else {
								jyb_yuyue_total_view.setVisibility(View.GONE);
								Map<String, String> map = new HashMap<String, String>();
								map.put("yuyueisclose", "1");
								JYBConversionUtils.saveToSharedPrefer(map);

								// The "closed" toast is skipped while exiting or while the rate is
								// still unset.
								if (!"请输入".equals(jyb_yuyue_rate.getText()
										.toString()) && !extiFlag) {
									JYBConversionUtils.showToast("自动购买已关闭");
								}

								JYBOrderCQGActivity.this.getWindow()
										.setSoftInputMode(
												WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
														| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								jyb_iv_yuyue
										.setImageResource(R.drawable.shoushi_off);
								jyb_iv_yuyue.setVisibility(View.INVISIBLE);
								jyb_yuyue.setText("自动购买已关闭");
								yuyue(true);
							}

						}

						// Runs after both branches, so for every code 0 reply the toggle ends up
						// visible, whatever the branches set.
						jyb_iv_yuyue.setVisibility(View.VISIBLE);
					} else {
						JYBConversionUtils.showToast(data.msg + "");
					}
				}
				// Checked for every 1110 message, even an empty or failed reply, so an exit
				// requested earlier always closes the screen.
				if (extiFlag) {
					finish();
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_right_out);
				}
				break;
			}
			// Returning false also passes the message on to the Handler's own handleMessage.
			return false;
		}
	});

	/**
	 * The bean must already hold the user's values; the URL builder takes the bean and the
	 * transfer flag type, and the reply redraws the screen.
	 */
	private void updataYuYue() {
		String url = JYBAllMethodUrl.updataYuYue(orderCQGBean, type);
		getDataByUrl(url, orderCQGHandler, 1110, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 把预约方案列表填入弹窗
	 */
	private void showList(View pop) {
		expandable_container = (LinearLayout) pop
				.findViewById(R.id.expandable_container);
		// isRuleGeted flips to true once, so later popups reuse the first rule map even if a newer
		// reply brings a different one.
		if (!isRuleGeted && orderCQGBean != null && orderCQGBean.data != null
				&& orderCQGBean.data.coupon_type_list != null) {
			couponMap = orderCQGBean.data.coupon_type_list;
			isRuleGeted = !isRuleGeted;
		}
		if (couponMap != null) {
			// 取数据
			Iterator<String> it = couponMap.keySet().iterator();
			int index = 0;
			while (it.hasNext()) {

				final String key = it.next();
				// Adds one row per map entry, in the map's key order; each row's id is its index.
				if (index == 0) {
					LayoutInflater inflater = this.layoutInflater;
					View one = LayoutInflater.from(this).inflate(
							R.layout.jyb_order_yuyuerule_child, null);
					final String val = couponMap.get(key);
					one.setId(index);
					TextView ruletext = (TextView) one
							.findViewById(R.id.jyb_text);
					ruletext.setText(val);
					// Picking a row shows its text, stores its key as coupon_type for the next
					// save, and closes the popup via the shared pw field.
					one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							jyb_yuyue_rule.setText(val);
							orderCQGBean.data.coupon_type = key;
							if (pw != null) {
								pw.dismiss();
							}
						}
					});
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					expandable_container.addView(one, params);
				} else {
					View one = getLayoutInflater().inflate(
							R.layout.jyb_order_yuyuerule_child, null);
					final String val = couponMap.get(key);
					one.setId(index);
					TextView ruletext = (TextView) one
							.findViewById(R.id.jyb_text);
					ruletext.setText(val);
					one.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							jyb_yuyue_rule.setText(val);
							orderCQGBean.data.coupon_type = key;
							if (pw != null) {
								pw.dismiss();
							}
						}
					});
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Rows after the first ask to sit below the row whose id is index - 1.
					params.addRule(RelativeLayout.BELOW, index - 1);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					expandable_container.addView(one, params);
				}

				index++;
			}

		}

	}

	/**
	 * Inflates a new popup layout each time, so rows from earlier openings are not reused.
	 */
	private void showPopList(View v) {
		view = layoutInflater.inflate(R.layout.jyb_order_yuyuerule_parent, null);

		showList(view);

		// Keeps the activity window fully opaque; the separate background layout shown below is
		// what appears behind the popup.
		final WindowManager.LayoutParams p = getWindow().getAttributes();
		p.alpha = 1;
		getWindow().setAttributes(p);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.setOutsideTouchable(false);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		// The background layout stays visible until the dismiss listener hides it and resets
		// alpha.
		jyb_rl_background.setVisibility(View.VISIBLE);
		// 添加pop窗口关闭事件
		pw.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				jyb_rl_background.setVisibility(View.GONE);
				lp.alpha = 1;
				getWindow().setAttributes(lp);
			}
		});

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		pw.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	/**
	 * Day-range popup; like the rate popup, it is rebuilt on each tap and prefilled from minDay
	 * and maxDay.
	 */
	private void showInputDialog() {
		final PopupWindow window;
		View views = this.layoutInflater.inflate(R.layout.jyb_cqg_pop_date,
				null);
		window = new PopupWindow(views, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final JYBEditText minDayText = (JYBEditText) views
				.findViewById(R.id.jyb_min_date);
		final JYBEditText maxDayText = (JYBEditText) views
				.findViewById(R.id.jyb_max_date);
		minDayText.setText(minDay + "");
		maxDayText.setText(maxDay + "");
		JYBTextView confirm = (JYBTextView) views
				.findViewById(R.id.tv_default);
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields must be filled and max must be at least min, e.g. 30 and 15 shows an
				// error and keeps the popup open; equal values such as 30 and 30 are accepted.
				// Non-numeric text throws from Integer.valueOf.
				if (!JYBConversionUtils.isNullOrEmpter(maxDayText.getText()
						.toString())
						&& !JYBConversionUtils.isNullOrEmpter(minDayText
								.getText().toString())) {
					int maxday = (Integer.valueOf(maxDayText.getText()
							.toString()));
					int minday = (Integer.valueOf(minDayText.getText()
							.toString()));
					if (maxday >= minday) {
						maxDay = maxday;
						minDay = minday;
						jyb_yuyue_days.setText(minDay + "-" + maxDay + "天");

					} else {
						JYBConversionUtils.showToast("最大日期不能小于最小日期");
						return;
					}
				} else {
					JYBConversionUtils.showToast("期限不能为空");
					return;
				}
				// Dismissed only after valid input, then the activity window is set to keep the
				// keyboard hidden.
				window.dismiss();
				JYBOrderCQGActivity.this.getWindow()
						.setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
										| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		});
		window.setAnimationStyle(R.style.PopupAnimation);

		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.showAtLocation(jyb_ll_days, Gravity.CENTER, 0, 0);
		// 弹出后立即显示软键盘
		minDayText.requestFocus();
		// Forces the keyboard open so the focused minimum-day field can be edited right away.
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(jyb_ll_days, InputMethodManager.SHOW_FORCED);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
