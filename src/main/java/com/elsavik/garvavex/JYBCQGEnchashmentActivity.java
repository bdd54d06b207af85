/*
 * A withdrawal screen for one fund holding. On load it fetches the user's account, picks the
 * holding to withdraw from, and fills the title, bank, tips and amount hint. When the user submits
 * an amount, it is checked against the holding's minimum and sent as a withdrawal request. The
 * reply comes back through `cqgEnchashmentHandler`, which either opens a web page at the returned
 * URL or shows the message in a popup. The static `cqgItem` is shared across the class: `doHttp`
 * clears it, `dingQi` fills it, and the click handlers read it, so it must be set before any
 * submit goes through.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.garvavex.jyb.beans.GetMoneyBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.RetJhUserAccount;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.http.JYBErrorListenerSpecified;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 存钱罐取现
 **/
public class JYBCQGEnchashmentActivity extends JYBBaseActivity implements
		View.OnClickListener {
	/**
	 * Comes from the "typemethod" intent extra. The value "cunguan" selects one withdrawal method
	 * name; anything else, including null, selects the other.
	 */
	private String typemethod;
	/**
	 * The "balance" intent extra. When it is non-empty it takes precedence over
	 * `cqgItem.available_balance`, both for the hint and for the fill-all button.
	 */
	private String balance;
	private TextView yuji_daozhang;
	private JYBTextView jyb_enchashment_all;
	private ImageView jyb_iv_back;

	private JYBTextView jyb_jijin_details;

	/**
	 * Passed together with `dingQiTimes` to the error listener each time `dingQi` builds a
	 * request.
	 */
	private int requestTimes = 2;
	public static boolean is_quxian = false;

	/**
	 * Static, so it outlives this instance. It is reset to null in `doHttp`, and submit does
	 * nothing while it is null.
	 */
	public static RetJhUserAccount.NewFundHoldGather cqgItem;
	View jyb_bg_view;
	JYBTextView jyb_jijin_title;
	JYBTextView jyb_bank;
	EditText jyb_enchashment_total;
	JYBTextView jyb_agree;
	JYBTextView jyb_tips;

	/**
	 * Incremented before each retry so that the next error listener is built with the updated
	 * count.
	 */
	int dingQiTimes = 0;

	/**
	 * Requests the user account and takes the holding from the reply; on error, `repeatMethod`
	 * reruns this whole method.
	 */
	final void dingQi() {
		String url_list = JYBAllMethodUrl.getGetUserAccount();
		JYBGsonRequest<RetJhUserAccount> httpBoribaoRequest = new JYBGsonRequest<RetJhUserAccount>(
				Method.GET, url_list, RetJhUserAccount.class, null,
				new Response.Listener<RetJhUserAccount>() {
					@Override
					public void onResponse(RetJhUserAccount response) {
						if (response != null && response.data != null && response.data.list != null) {
							// If several entries match the name literal, the last match wins.
							for (int i = 0; i < response.data.list.size(); i++) {
								if ("存钱罐".equals(response.data.list.get(i).FundName)) {
									cqgItem = response.data.list.get(i);
								}
							}
							// When present, `cunqianguan` overrides any match found in the list.
							if (response.data.cunqianguan != null) {
								cqgItem = response.data.cunqianguan;
							}
							if (cqgItem != null) {
								jyb_jijin_title.setText(cqgItem.FundName
										+ "取现");
								// The balance extra is preferred, so this hint agrees with what
								// the fill-all button inserts.
								if(getIntent().getStringExtra("balance") != null && getIntent().getStringExtra("balance").length() > 0){
									jyb_enchashment_total.setHint("可取现份额："+ JYBConversionUtils.formatTosepara(
											""+getIntent().getStringExtra("balance"), "###0.00"));
								}else{
									jyb_enchashment_total.setHint("可取现份额："+ JYBConversionUtils.formatTosepara(
											""+cqgItem.available_balance, "###0.00"));
								}
								jyb_bank.setText(cqgItem.bankname
										+ cqgItem.bankacco);
								jyb_tips.setText(cqgItem.tishi);
								// Loading is only dismissed when a holding was found; otherwise
								// the spinner remains.
								cancelLoading();
								// After 500 ms the keyboard opens on the amount field. The timer
								// cancels itself inside `run`, so it fires once.
								final Timer timer = new Timer();
								timer.schedule(new TimerTask() {

									@Override
									public void run() {
										timer.cancel();
										InputMethodManager inputManager = (InputMethodManager) jyb_enchashment_total
												.getContext().getSystemService(
														Context.INPUT_METHOD_SERVICE);
										inputManager.showSoftInput(
												jyb_enchashment_total, 0);
									}
								}, 500);
							}
						}
					}
				}, new JYBErrorListenerSpecified(baseHandler,
						cqgEnchashmentHandler, requestTimes, dingQiTimes) {
					@Override
					public void repeatMethod() {
						dingQiTimes++;
						dingQi();
					}
				});

		gsonDataQueue.add(httpBoribaoRequest);
	}

	/**
	 * Picks the withdrawal method name from `typemethod`, records the choice in
	 * `JYBApplication.CQG_type`, and sends the request with what-code 1168. The result therefore
	 * arrives in `cqgEnchashmentHandler`.
	 */
	private void enchashment(String withdraw_amount){
		String url_full;
		if(typemethod != null && typemethod.equals("cunguan")){
			JYBApplication.CQG_type = "cunguan";
			url_full = JYBAllMethodUrl.getEnchashment(
					"jh.user.testnewcreatehostingwithdraw",cqgItem.bankname,cqgItem.FundCode,withdraw_amount);
		}else{
			JYBApplication.CQG_type = "sina";
			url_full = JYBAllMethodUrl.getEnchashment(
					"jh.user.newcreatehostingwithdraw",cqgItem.bankname,cqgItem.FundCode,withdraw_amount);
		}
			
		// The request carries the `user_id` stored in shared preferences.
		String user_id = JYBConversionUtils
				.getDataFromSharedPrefer("user_id");
		getDataByUrl(url_full,
				cqgEnchashmentHandler, 1168, false, user_id);
	}
	GetMoneyBean getMoneyBean;

	Handler cqgEnchashmentHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String mes = "";
			switch (msg.what) {
			// Code 0 opens the returned URL and closes this screen. Code -97 opens the returned
			// URL with a different title but keeps this screen open. Any other code shows `msg`.
			case 1168:
				cancelLoading();
				if(msg.obj != null){
					P2pTradNumberBean p2pTradNumberBean = (P2pTradNumberBean) msg.obj;	
					if(p2pTradNumberBean.code == 0){
						Intent intent = new Intent(JYBCQGEnchashmentActivity.this, JYBHtmlActivity.class);
						intent.putExtra("url", p2pTradNumberBean.data);
						intent.putExtra("title", "取现");
						intent.putExtra("isTiaoZhuan", true);
					    JYBCQGEnchashmentActivity.this.startActivity(intent);
					    overridePendingTransition(R.anim.jyb_activity_enter, R.anim.jyb_activity_exit);
					    finish();
					}else if(p2pTradNumberBean.code == -97){
						mes = p2pTradNumberBean.msg;
						JYBConversionUtils.showToast(""+p2pTradNumberBean.msg);
						Intent intent = new Intent(JYBCQGEnchashmentActivity.this, JYBHtmlActivity.class);
						intent.putExtra("url", p2pTradNumberBean.data);
						intent.putExtra("isTiaoZhuan", true);
						intent.putExtra("title", "设置");
					    JYBCQGEnchashmentActivity.this.startActivity(intent);
					    overridePendingTransition(R.anim.jyb_activity_enter, R.anim.jyb_activity_exit);
						return false;
					}else{
						mes = p2pTradNumberBean.msg;
						// `cqgea_view` is the submit button saved in `onClick`, used as the popup
						// anchor. Without it, a toast is shown instead.
						if(cqgea_view != null){
							onPopWindowMsg(cqgea_view, "" + mes);
						}else{
							JYBConversionUtils.showToast("" + mes);
						}
					}
				}
				break;
			case 1058:
				
				
					// Only acts when `getMoneyBean` holds data; nothing in this class assigns it.
					if (getMoneyBean != null && getMoneyBean.data != null) {
						if (getMoneyBean.data != null) {
							JYBPropertyFragment.needRefresh = true;

							// The success toast appears at once while this thread sleeps 2.2 s.
							// The thread then opens `JYBCQGInOrOutActivity` and finishes this
							// screen.
							new Thread(new Runnable() {
								public void run() {
									try {
										Thread.sleep(2200);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									JYBCQGEnchashmentActivity.this
											.cancelLoading();
									Intent i = new Intent(
											JYBCQGEnchashmentActivity.this,
											JYBCQGInOrOutActivity.class);
									JYBCQGEnchashmentActivity.this
											.startActivity(i);

									JYBCQGEnchashmentActivity.this.finish();
									JYBCQGEnchashmentActivity.this
											.overridePendingTransition(
													R.anim.jyb_anim_not_change,
													R.anim.jyb_anim_slide_left_out);
								}
							}).start();
							JYBConversionUtils.showToast("取现成功!");
						} else {
							JYBConversionUtils.showToast("" + getMoneyBean.msg);
							cancelLoading();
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
		setContentView(R.layout.jyb_activity_cqg_enchashment);
		init();
	}

	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		// Clears any holding left by an earlier instance, so submit stays blocked until this fetch
		// fills it.
		cqgItem = null;
		dingQi();
	}

	/**
	 * 格式化为 MM月dd日
	 */
	public String getDateToString(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		Date d = new Date(time);
		return sdf.format(d);
	}

	@Override
	public void initData() {
		super.initData();
		
		Calendar ca = Calendar.getInstance();
		
		int hour = ca.get(Calendar.HOUR_OF_DAY);

		// Works in seconds, then multiplies by 1000 for `getDateToString`. At 15:00 or later the
		// estimate is two days ahead, earlier it is one day ahead: 16:30 on the 3rd gives the 5th,
		// 09:00 on the 3rd gives the 4th.
		long currentData = System.currentTimeMillis()/1000;
		if(hour >= 15){
			currentData = currentData + 2*24*3600;
		}else{
			currentData = currentData + 1*24*3600;
		}
		
		String time = "现在取现，预计" + getDateToString(currentData*1000) + "到银行卡";
		// Colours red the span from just after "计" through "日" inclusive, which is the date part
		// of the text.
		yuji_daozhang.setText(JYBConversionUtils.getStyleString2(time, time.indexOf("计") + 1,time.indexOf("日")+1, Color.parseColor("#d00000")));
		
		typemethod  = getIntent().getStringExtra("typemethod");
		balance = getIntent().getStringExtra("balance");
		
		// The submit button is clickable only while the field is non-empty; an empty field resets
		// it to the disabled background.
		jyb_enchashment_total.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().equals("")) {
					jyb_agree
							.setBackgroundResource(R.drawable.jyb_btn_bg_selector);
					jyb_agree.setClickable(true);
				} else {
					jyb_agree.setBackgroundResource(R.drawable.jyb_btn_n_bg);
					jyb_agree.setClickable(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Sets an early hint from the extra; `dingQi` sets the hint again once the account
		// arrives.
		if(balance != null && balance.length() > 0){
			jyb_enchashment_total.setHint("可取现份额："+ JYBConversionUtils.formatTosepara(
					""+balance, "###0.00"));
		}
		
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Every view used by `initData` and by the `dingQi` callback is looked up here, so these
		// must exist before those run.
		yuji_daozhang = (TextView) findViewById(R.id.yuji_daozhang);
		jyb_bg_view = findViewById(R.id.jyb_bg_view);
		jyb_iv_back = (ImageView) findViewById(R.id.iv_back);
		jyb_iv_back.setOnClickListener(this);

		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_jijin_details = (JYBTextView) findViewById(R.id.jyb_jijin_details);
		jyb_jijin_details.setVisibility(View.GONE);

		jyb_bank = (JYBTextView) findViewById(R.id.jyb_bank);
		jyb_enchashment_all = (JYBTextView) findViewById(R.id.enchashment_all);
		jyb_enchashment_all.setOnClickListener(this);

		jyb_enchashment_total = (EditText) findViewById(R.id.enchashment_total);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
		jyb_agree.setOnClickListener(this);

		jyb_tips = (JYBTextView) findViewById(R.id.jyb_tips);
	}

	/**
	 * Holds the submit button pressed most recently, used to anchor the reply popup.
	 */
	View cqgea_view;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_anim_not_change,
					R.anim.jyb_anim_slide_left_out);
			break;

		case R.id.jyb_agree:
			if (cqgItem != null
					&& !JYBConversionUtils
							.isNullOrEmpter(jyb_enchashment_total.getText()
									.toString())) {
				// Input starting with "." is rejected with a toast before it is parsed as a
				// number.
				if (!jyb_enchashment_total.getText().toString()
						.startsWith(".")) {// 金额不能以.开头
					// An amount below `paylimit` is refused: with `paylimit` 100 and input 50, a
					// popup reports the minimum and no request is sent.
					if (cqgItem.paylimit > Double
							.valueOf(jyb_enchashment_total.getText()
									.toString())) {
						onPopWindowMsg(v, "取现金额不能小于"
								+ JYBConversionUtils.formatTosepara(
										"" + cqgItem.paylimit, "###0.00"));
					} else {
						// The anchor is stored before the request so that the 1168 handler can
						// place its popup.
						cqgea_view = v;
						
						showLoading();
						enchashment(jyb_enchashment_total.getText().toString());
						
					}
				} else {
					JYBConversionUtils.showToast("您输入的金额有误，金额只能以数字开头");
				}
			}
			break;
		case R.id.enchashment_all:
			// The balance extra wins, and the early `break` skips `cqgItem` entirely.
			if(getIntent().getStringExtra("balance") != null && getIntent().getStringExtra("balance").length() > 0){
				jyb_enchashment_total.setText(JYBConversionUtils
						.formatTosepara(""+getIntent().getStringExtra("balance"), "###0.00"));
				// Moves the cursor to the end of the inserted amount.
				if (jyb_enchashment_total.getText().toString().length() > 0) {
					jyb_enchashment_total.setSelection(jyb_enchashment_total
							.getText().toString().length());
				}
				break;
			}
			if (cqgItem != null) {
				jyb_enchashment_total.setText(JYBConversionUtils
						.formatTosepara(""+cqgItem.available_balance, "###0.00"));
				if (jyb_enchashment_total.getText().toString().length() > 0) {
					jyb_enchashment_total.setSelection(jyb_enchashment_total
							.getText().toString().length());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Non-null while a popup is showing; the dismiss listener resets it.
	 */
	PopupWindow pw;

	@SuppressLint("InflateParams")
	public void onPopWindowMsg(final View parent, final String text) {

		// Returns early while a popup is already showing, so messages never stack.
		if (this == null || pw != null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard and shows the backdrop view; the backdrop, not the window alpha, does
		// the dimming.
		imm.hideSoftInputFromWindow(jyb_enchashment_total.getWindowToken(), 0);
		jyb_bg_view.setVisibility(View.VISIBLE);
		View view = getLayoutInflater().inflate(
				R.layout.jyb_item_view_dialog_msg, null);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = 1f;
		getWindow().setAttributes(layoutParams);
		// The popup is 280 by 180 dp, converted to pixels.
		pw = new PopupWindow(view,
				JYBConversionUtils.dp2px(JYBCQGEnchashmentActivity.this,
						Float.valueOf(280f)),
				JYBConversionUtils.dp2px(JYBCQGEnchashmentActivity.this,
						Float.valueOf(180f)), false);

		((TextView) view.findViewById(R.id.jyb_msg)).setText(text);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);

		OnDismissListener dismissListener = new OnDismissListener() {
			public void onDismiss() {
				pw = null;
				jyb_bg_view.setVisibility(View.GONE);
			};
		};
		pw.setOnDismissListener(dismissListener);
		final int[] location = new int[2];
		parent.getLocationOnScreen(location);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);

		// 2 秒后自动关闭弹窗
		final Runnable disMissRun = new Runnable() {

			@Override
			public void run() {
				if (pw != null) {
					pw.dismiss();
				}
			}
		};
		// Schedules an automatic dismissal after 2000 ms on the same handler.
		cqgEnchashmentHandler.postDelayed(disMissRun, 2000);
		// Replaces the listener set above. It also removes the pending auto-dismiss when the popup
		// is closed by a touch, so the runnable does not fire afterwards.
		pw.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				pw = null;
				jyb_bg_view.setVisibility(View.GONE);
				if (disMissRun != null) {
					cqgEnchashmentHandler.removeCallbacks(disMissRun);
				}
			};
		});
	}

	/**
	 * Adds nothing beyond the superclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
