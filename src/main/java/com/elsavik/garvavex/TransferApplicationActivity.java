/*
 * Runs the screen where a user offers a held fund position for transfer: it loads the position's
 * figures, recomputes fee, payout and annualized rate as a price is typed, then confirms with an
 * SMS-style verification code before submitting. The request methods pass the codes 1174, 1288 and
 * 1175 to getDataByUrl along with transferHandler, and that handler has matching cases that fill
 * the fields and views. The field values set by case 1174 feed the price watcher, whose results
 * feed the confirmation popup and the verification request. The fields pw, tv_VerfiCode,
 * transferTimer and i are shared by the popup, the handler and the countdown timer.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.fraudmetrix.android.FMAgent;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.TransFerApplyRecords;
import com.garvavex.jyb.beans.TransFerApplyRecords.Record;
import com.garvavex.jyb.beans.TransferInfoBean;
import com.garvavex.jyb.beans.VerfCode;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener itself so one onClick switch serves the back arrow, the agree button
 * and the help row, each registered with this activity as listener.
 */
public class TransferApplicationActivity extends JYBBaseActivity implements
		OnClickListener {
	/**
	 * Price typed by the user as a whole number, with commas stripped; it stays 0 until the
	 * watcher or case 1174 parses it.
	 */
	int transfer_priaces;
	/**
	 * Inclusive price bounds from case 1174; the agree button is enabled in style and allowed
	 * through onClick only when transfer_priaces lies between them.
	 */
	public int lowlimit;
	public int highlimit;
	JYBTextView transfer_collectmoney_explain;
	/**
	 * Fee rate stored as a percentage: the server value is multiplied by 100 on load, so poundage
	 * later divides by 100 again.
	 */
	public float rate;
	JYBTextView transfer_rate;
	JYBTextView transfer_tijiao;
	JYBTextView transfer_poundagemoney;
	JYBTextView transfer_final_money;
	JYBTextView transfer_jianlicollectmoney;
	JYBTextView transfer_money;
	private JYBTextView tansferapplication_xieyi;
	private JYBTextView jyb_transferapplication_range;
	JYBTextView transfer_money_explain;
	EditText transfer_priace;
	JYBTextView jyb_agree;
	/**
	 * Amount the position pays at maturity; it is the numerator of the annualized rate in the
	 * price watcher.
	 */
	public float futuremoney;
	float jiaxi;
	float benjin;
	float lixi;
	/**
	 * Days to maturity from the server; a value of 0 or less makes the watcher report a rate of 0
	 * instead of dividing by it.
	 */
	float day;
	/**
	 * Current worth of the position, benjin plus lixi, against which the price change and its
	 * percentage are measured.
	 */
	float value;
	/**
	 * Kept as a fraction; it is multiplied by 100 both for display and when sent in
	 * getyanzhenCode.
	 */
	float trans_rate;// 增长率
	float poundage;// 手续费
	float finalmoney;// 实际到账金额
	PopupWindow pw;
	PopupWindow tipw;
	/**
	 * Price minus value, and that difference as a percentage of value; their signs pick red or
	 * green styling in the summary line.
	 */
	float tiaojia;
	float fudu;
	private JYBTextView jyb_transger_help;
	/**
	 * Non-null only while the resend countdown runs; onClick uses that to skip requesting a new
	 * code when the popup is reopened mid-countdown.
	 */
	Timer transferTimer;
	String fundcode;
	private ImageView jyb_iv_back;
	/**
	 * Intent extra; the string "1" selects the first set of agreement pages, anything else
	 * (including null) the second set.
	 */
	String fundforcetojyblc;
	/**
	 * Requests a verification code for the current user; the reply arrives as case 1288, which
	 * starts the resend countdown on success.
	 */
	final void getVerfiCode() {
		getDataByUrl(JYBAllMethodUrl.getTransferCode(), transferHandler,
				1288, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Shows the loading indicator that case 1174 cancels once the position data has been handled.
	 */
	private void gettransferinfo() {
		showLoading();
		getDataByUrl(JYBAllMethodUrl.getTransferInfo("" + fundcode),
				transferHandler, 1174, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));

	}

	/**
	 * Submits the entered code together with the figures the price watcher last computed, so the
	 * server receives exactly what the user saw; the rate goes as a percentage with two decimals.
	 */
	final void getyanzhenCode(String verCode) {
		getDataByUrl(JYBAllMethodUrl.getYanZhenTransferCode(verCode, fundcode,
				"" + value, "" + transfer_priaces, "" + formatTosepara(
						trans_rate * 100.0f, "0.00"), "" + jiaxi, ""
						+ finalmoney, "" + poundage, "" + day),
				transferHandler, 1175, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Built in a field initializer, so it binds to the looper of the thread creating the activity,
	 * the main thread; timer callbacks from a background thread therefore reach the views safely
	 * through it.
	 */
	Handler transferHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message arg0) {
			switch (arg0.what) {
			case 1174:
				if (arg0.obj != null) {
					TransferInfoBean tfb = (TransferInfoBean) arg0.obj;
					if (tfb != null) {
						if (tfb.code == 0) {
							if (tfb.data != null) {
								// Every server field treats an empty string as "0" before parsing,
								// so a missing value yields zero rather than a
								// NumberFormatException.
								rate = Float
										.valueOf((tfb.data.rate.equals("") ? "0"
												: tfb.data.rate)) * 100;
								transfer_collectmoney_explain.setText("转让价格x"
										+ rate + "%");
								lowlimit = Integer
										.valueOf((tfb.data.lowlimit.equals("") ? "0"
												: tfb.data.lowlimit));
								highlimit = Integer
										.valueOf((tfb.data.highlimit.equals("") ? "0"
												: tfb.data.highlimit));
								futuremoney = Float
										.valueOf((tfb.data.futuremoney.equals("") ? "0"
												: tfb.data.futuremoney));
								jiaxi = Float.valueOf((tfb.data.jianli
										.equals("") ? "0" : tfb.data.jianli));
								benjin = Float.valueOf((tfb.data.benjin
										.equals("") ? "0" : tfb.data.benjin));
								day = Float.valueOf((tfb.data.matdays
										.equals("") ? "0" : tfb.data.matdays));
								lixi = Float.valueOf((tfb.data.shouyi
										.equals("") ? "0" : tfb.data.shouyi));
								// Example: benjin 10000 and lixi 50 give value 10050, which is
								// shown in transfer_money and becomes the reference for the price
								// change.
								value = benjin + lixi;
								// Re-reads a price already present in the box only when it
								// contains commas, then moves the cursor to the end of the text.
								if (transfer_priace.getText().toString()
										.contains(",")) {
									String transName = transfer_priace
											.getText().toString()
											.replaceAll(",", "");
									transfer_priaces = Integer
											.valueOf((transfer_priace.getText()
													.toString().equals("") ? "0"
													: transName));
								}
								if (transfer_priace.getText().toString()
										.length() > 0) {
									transfer_priace.setSelection(transfer_priace
											.getText().toString().length());
								}
								transfer_money_explain
										.setText("剩余本金"
												+ formatTosepara(
														Float.valueOf(benjin)
																.floatValue(),
														"#,##0.00")
												+ "+至今未付利息"
												+ formatTosepara(
														Float.valueOf(lixi)
																.floatValue(),
														"#,##0.00") + "元");
								transfer_money
										.setText(""
												+ formatTosepara(
														Float.valueOf(value)
																.floatValue(),
														"#,##0.00"));
								// The hint shows the allowed range using the local DecimalFormat
								// pattern, for example 1000 and 20000 become "1,000" and "20,000".
								transfer_priace
										.setHint("需在"
												+ formatTosepara(
														lowlimit,
														"#,##0")
												+ "~"
												+ formatTosepara(
														highlimit,
														"#,##0") + "元之间");
								transfer_jianlicollectmoney
										.setText(tfb.data.jianli + "");
							}
						} else {
							JYBConversionUtils.showToast(tfb.msg + "");
						}
					}
				}
				cancelLoading();
				break;
			// Code sent: the resend label stops accepting clicks and the countdown restarts from
			// 60 seconds; on failure the server message is shown instead.
			case 1288:
				cancelLoading();
				if (arg0.obj != null) {
					VerfCode vf = (VerfCode) arg0.obj;
					if (vf != null) {
						if (vf.code == 0) {
							tv_VerfiCode.setClickable(false);
							i = 60;
							transferTtartTimer();
						} else {
							JYBConversionUtils.showToast(vf.msg + "");
						}
					}
				}
				break;
			// Whatever the verification outcome, the popup is closed and pw cleared so the next
			// agree tap builds a fresh one; only code 0 proceeds to transFer.
			case 1175:
				if (arg0.obj != null) {
					BaseData baseData = (BaseData) arg0.obj;
					if (baseData != null) {
						if (pw != null) {
							pw.dismiss();
							pw = null;
						}
						if (baseData.code == 0) {
							transFer();
						} else {
							JYBConversionUtils.showToast(baseData.msg + "");
						}
					}
				}
				break;
			// 1: 倒计时刷新，2: 倒计时结束
			case 1:
				tv_VerfiCode.setText("重发(" + i + ")");
				break;
			case 2:
				tv_VerfiCode.setText("重发");
				tv_VerfiCode.setTextColor(Color.parseColor("#d00000"));
				tv_VerfiCode.setClickable(true);
				break;
			}
			return false;
		}
	});
	/**
	 * Seconds left in the resend countdown, shared between case 1288, which resets it to 60, and
	 * the timer task, which decrements it.
	 */
	int i = 60;

	/**
	 * Formats with java.text.DecimalFormat, so "#,##0.00" turns 10050f into "10,050.00" and "0.00"
	 * keeps two decimals without grouping.
	 */
	public String formatTosepara(float value, String str) {
		DecimalFormat df = new DecimalFormat(str);
		return df.format(value);
	}

	/**
	 * Loads the position data each time the base class runs its request step.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		gettransferinfo();

	}

	/**
	 * Reads the fund code and page-variant flag from the launching intent, attaches the price
	 * watcher and builds the agreement text with its two links.
	 */
	@Override
	public void initData() {
		super.initData();
		fundcode = getIntent().getStringExtra("fundcode");
		fundforcetojyblc = getIntent().getStringExtra("fundforcetojyblc");
		transfer_priace.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Commas are removed before parsing so a grouped entry such as "10,000" is read as
				// 10000.
				String trans_name = s.toString();
				if (s.toString().contains(",")) {
					trans_name = s.toString().replace(",", "");
				}
				int transName_length = trans_name.length();
				// Fewer than 10 characters keeps the number at most 999,999,999, which fits in an
				// int; longer entries leave every computed figure unchanged.
				if (transName_length < 10) {
					transfer_priaces = Integer
							.valueOf((trans_name.equals("") ? "0" : trans_name));
					// Only the button background changes here; the range is enforced again in
					// onClick before anything is sent.
					if (transfer_priaces >= lowlimit
							&& transfer_priaces <= highlimit) {
						jyb_agree.setBackgroundResource(R.drawable.btn_selector);
					} else {
						jyb_agree
								.setBackgroundResource(R.drawable.grey_btn_bg_selector);
					}
					// Annualized yield of buying at this price: with futuremoney 10300, price
					// 10000 and 73 days, (1.03 − 1) × 365 / 73 gives 0.15, shown as 15%.
					if (day > 0) {
						trans_rate = (futuremoney / ((float) transfer_priaces) - 1) * 365 / (day);
					} else {
						trans_rate = 0f;
					}
					// With rate 0.2 (a server rate of 0.002) and price 10000 the fee is 10000 ×
					// 0.2 / 100 = 20; with jiaxi 5 the payout is 10000 − 20 − 5 = 9975.
					poundage = (float) transfer_priaces * rate / 100;
					finalmoney = transfer_priaces - poundage - jiaxi;
					tiaojia = transfer_priaces - value;
					// With value 10050 and price 10000, tiaojia is −50 and fudu is −50 / 10050 ×
					// 100, about −0.50.
					fudu = (transfer_priaces - value) / value * 100;
					// A zero price, zero fee or non-positive payout resets the three result fields
					// to zero and returns before the summary line is rebuilt, leaving its previous
					// text in place.
					if (transfer_priaces == 0 || poundage == 0
							|| finalmoney <= 0) {
						transfer_poundagemoney.setText("0.00");
						transfer_final_money.setText("0.00");
						transfer_rate.setText("0.00%");
						return;
					}
					transfer_rate
							.setText(JYBConversionUtils.formatTosepara(""
									+ trans_rate * 100, "#,##0.00") + "%");
					transfer_poundagemoney.setText(JYBConversionUtils
							.formatTosepara("" + poundage, "#,##0.00"));
					transfer_final_money.setText(JYBConversionUtils
							.formatTosepara("" + finalmoney, "#,##0.00"));
					// The first span starts at index 4, just past the four-character label, and
					// ends where the amount ends, so only the figure is coloured.
					String s2 = "调价金额"
							+ JYBConversionUtils.formatTosepara(tiaojia + "",
									"#,##0.00") + "元  降价幅度"
							+ JYBConversionUtils.formatTosepara("" + fudu,
									"#,##0.00") + "%";
					SpannableString builder = new SpannableString(s2);
					if (tiaojia >= 0) {
						// A price at or above value styles the amount red; below value it is
						// styled green.
						builder.setSpan(new TextAppearanceSpan(
								TransferApplicationActivity.this,
								R.style.buttonRedText), 4, ("调价金额"
								+ JYBConversionUtils.formatTosepara(tiaojia
										+ "", "#,##0.00")).length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						builder.setSpan(new TextAppearanceSpan(
								TransferApplicationActivity.this,
								R.style.buttonGreenText), 4, ("调价金额"
								+ JYBConversionUtils.formatTosepara(tiaojia
										+ "", "#,##0.00")).length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// The second span runs from just after the second label to the end, covering
					// the percentage and its sign; only a strictly positive percentage is red.
					if (fudu > 0) {
						builder.setSpan(new TextAppearanceSpan(
								TransferApplicationActivity.this,
								R.style.buttonRedText), ("调价金额"
								+ JYBConversionUtils.formatTosepara(tiaojia
										+ "", "#,##0.00") + "元  降价幅度").length(), s2
								.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						builder.setSpan(new TextAppearanceSpan(
								TransferApplicationActivity.this,
								R.style.buttonGreenText), ("调价金额"
								+ JYBConversionUtils.formatTosepara(tiaojia
										+ "", "#,##0.00") + "元  降价幅度").length(), s2
								.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					transfer_tijiao.setText(builder, BufferType.SPANNABLE);
				}
			}
		});
		// The back arrow and the agree button share the activity's onClick; the help row was
		// registered in initWidget.
		jyb_iv_back.setOnClickListener(TransferApplicationActivity.this);
		jyb_agree.setOnClickListener(TransferApplicationActivity.this);
		// Text reads as an agreement phrase followed by two tappable document links and a grey
		// notice line whose click does nothing.
		SpannableStringBuilder builder = new SpannableStringBuilder("同意");
		builder.append(JYBLinkTextViewClickUtils.getClickableSpan("《债权转让风险提示函》",
				JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				R.color.tv_link_text_color, new Clickable(
						new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(
										TransferApplicationActivity.this,
										JYBHtmlActivity.class);
								// Both links choose their page from the same flag, so one flag
								// switches the whole set of agreement pages.
								if (fundforcetojyblc != null
										&& fundforcetojyblc.equals("1")) {
									intent.putExtra("url",
											"https://static.wealth-app.example/pic/xinwu/transferXieyi.html");
								} else {
									intent.putExtra("url",
											"https://static.wealth-app.example/pic/xinwu/baolctransferXieyi.html");
								}

								intent.putExtra("title", "债权转让风险提示函");
								TransferApplicationActivity.this
										.startActivity(intent);
								TransferApplicationActivity.this
										.overridePendingTransition(
												R.anim.slide_right_in,
												R.anim.slide_left_out);
							}
						})));
		builder.append(JYBLinkTextViewClickUtils.getClickableSpan("《债权转让协议》",
				JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				R.color.tv_link_text_color, new Clickable(
						new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(
										TransferApplicationActivity.this,
										JYBHtmlActivity.class);
								if (fundforcetojyblc != null
										&& fundforcetojyblc.equals("1")) {
									intent.putExtra("url",
											"https://www.wealth-app.example/index/P2Pxieyi?fund_code="
													+ fundcode
													+ "&user_id="
													+ JYBConversionUtils
															.getDataFromSharedPrefer("user_id")
													+ "&type=1");
								} else {
									intent.putExtra("url",
											"https://www.treasure-app.example/index/P2Pxieyi?fund_code="
													+ fundcode
													+ "&user_id="
													+ JYBConversionUtils
															.getDataFromSharedPrefer("user_id")
													+ "&type=1");
								}
								intent.putExtra("title", "债权转让协议");
								TransferApplicationActivity.this
										.startActivity(intent);
								TransferApplicationActivity.this
										.overridePendingTransition(
												R.anim.slide_right_in,
												R.anim.slide_left_out);
							}
						})));
		// Added as a clickable span with an empty handler so it takes the grey colour through the
		// same helper as the links.
		builder.append(JYBLinkTextViewClickUtils
				.getClickableSpan(
						"\n转让发起次日,停止计息；发起后3个自然日未能转让成功,自动取消",
						JYBConversionUtils.getDataFromSharedPrefer("user_id"),
						R.color.text_grey_color, new Clickable(
								new OnClickListener() {
									@Override
									public void onClick(View arg0) {

									}
								})));
		JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(
				tansferapplication_xieyi, builder);
	}

	/**
	 * Binds every view field; initData uses transfer_priace, jyb_agree and the agreement text
	 * view, so those views must already be bound when it runs.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		transfer_collectmoney_explain = (JYBTextView) findViewById(R.id.item_transferapplication_transfer_collectmoney_explain_tv);
		transfer_rate = (JYBTextView) findViewById(R.id.jyb_transferapplication_transferjia_rate);
		jyb_transger_help = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_transger_help_rl);
		jyb_transger_help.setOnClickListener(TransferApplicationActivity.this);
		transfer_tijiao = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_tijiao_tv);
		transfer_poundagemoney = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_transfer_poundagemon_tv);
		transfer_priace = (EditText) findViewById(R.id.item_jyb_transferapplication_transferjia_tv);
		transfer_final_money = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_transfer_final_money);
		transfer_jianlicollectmoney = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_transfer_jianlicollectmoney);
		jyb_transferapplication_range = (JYBTextView) findViewById(R.id.jyb_transferapplication_range);
		tansferapplication_xieyi = (JYBTextView) findViewById(R.id.item_jyb_tansferapplication_xieyi_tv);
		transfer_money_explain = (JYBTextView) findViewById(R.id.jyb_transferapplication_transfer_money_explain_tv);
		transfer_money = (JYBTextView) findViewById(R.id.jyb_transferapplication_transfer_money_tv);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_agree = (JYBTextView) findViewById(R.id.item_jyb_transferapplication_agree_tv);
	}

	/**
	 * Dispatches on view id because one listener serves all three registered views.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			TransferApplicationActivity.this.finish();
			TransferApplicationActivity.this.overridePendingTransition(
					R.anim.slide_left_in, R.anim.slide_right_out);
			break;
		case R.id.item_jyb_transferapplication_agree_tv:
			// The same bounds as the watcher's styling check; an out-of-range price only shows a
			// toast.
			if (transfer_priaces < lowlimit || transfer_priaces > highlimit) {
				JYBConversionUtils.showToast("转让价格超出限定范围");
			} else {
				// The popup is built before the code is requested because case 1288 and the
				// countdown messages write to tv_VerfiCode, which only this method assigns.
				onPopWindowByCQG(v);
				tishiv = v;
				if (transferTimer == null) {
					getVerfiCode();
				}
			}
			break;
		case R.id.item_jyb_transferapplication_transger_help_rl:
			Intent intent = new Intent(TransferApplicationActivity.this,
					JYBHtmlActivity.class);
			intent.putExtra("title", "更多信息");
			intent.putExtra("url", "http://static.wealth-app.example/pic/xinwu/transferInfo.html");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in,
					R.anim.slide_left_out);
			break;
		}
	}

	/**
	 * Sets the layout before init so the widget lookups can find their views; FMAgent.init is
	 * called with this activity first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._jyb_transferapplication_layout);
		FMAgent.init(this, true);
		init();
	}

	/**
	 * Holds the agree button that opened the verification popup.
	 */
	private View tishiv;

	/**
	 * Builds and shows the full-screen verification popup only when none is open; while pw is
	 * non-null a call changes nothing but the window alpha and the view field.
	 */
	public void onPopWindowByCQG(View v) {
		view = getLayoutInflater().inflate(R.layout._jyb_cqg_layout, null);
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		// Keeps the window fully opaque; the dismiss listener sets the same value back.
		getWindow().setAttributes(lp);
		// The popup and its listeners are built only while pw is null. Dismissing it, by the cancel
		// button, the back key or message 1175, resets pw.
		if (pw == null) {
			pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, false);
			pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			TextView tv_cancel = (TextView) view
					.findViewById(R.id._jyb_protecttwolifit_cancle_tv);

			TextView tv_quchise_tv = (TextView) view
					.findViewById(R.id._jyb_cqg_quchise_tv);
			TextView tv_tips = (TextView) view
					.findViewById(R.id._jyb_protecttwolifit_tv);
			final EditText ed_verfcode = (EditText) view
					.findViewById(R.id._jyb_protecttwolifit_tips_tv);

			// Stored in a field rather than a local because the handler's countdown cases and case
			// 1288 update this label.
			tv_VerfiCode = (TextView) view
					.findViewById(R.id._jyb_cqg_getverficode_tv);
			// The confirmation line restates the price and the computed payout so the user checks
			// them before entering the code.
			String tv_quchise_tv_tr = "转让金额"
					+ JYBConversionUtils.formatTosepara(transfer_priaces + "",
							"###0.00") + "，实际到账"
					+ JYBConversionUtils.formatTosepara(finalmoney + "",
							"###0.00") + "，请确认";
			SpannableString spann = new SpannableString(tv_quchise_tv_tr);
			// Colours the price: starts after the four-character label and stops one character
			// before the payout label, excluding the full-width comma.
			spann.setSpan(new ForegroundColorSpan(Color.parseColor("#d00000")),
					"转让金额".length(),
					tv_quchise_tv_tr.indexOf("实") - "，".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Colours the payout in the same way, between the character after the label and the
			// comma before the closing phrase.
			spann.setSpan(new ForegroundColorSpan(Color.parseColor("#d00000")),
					tv_quchise_tv_tr.lastIndexOf("账") + "，".length(),
					tv_quchise_tv_tr.lastIndexOf("请") - "，".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_quchise_tv.setText(spann);
			ed_verfcode.setInputType(InputType.TYPE_CLASS_PHONE);

			// Raises the keyboard after 200 ms, once the popup has had time to be shown and the
			// input can take focus.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) ed_verfcode
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(ed_verfcode, 0);
				}

			}, 200);
			// Tapping the resend label greys it and asks for a new code; case 1288 then disables
			// it until the countdown ends.
			tv_VerfiCode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					tv_VerfiCode.setTextColor(Color.parseColor("#ababab"));
					getVerfiCode();
				}
			});
			// Requires a non-empty code before submitting; the reply comes back as case 1175.
			tv_tips.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ed_verfcode.getText().toString().equals("")) {
						JYBConversionUtils.showToast("验证码不能为空");
					} else {
						getyanzhenCode(ed_verfcode.getText().toString());
					}
				}
			});
			tv_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (pw != null) {
						pw.dismiss();
						pw = null;
					}
				}
			});
			pw.setAnimationStyle(R.style.MyPopupWindow_anim_style);
			pw.setOutsideTouchable(false);
			pw.setFocusable(true);
			// Any dismissal, including the back key, clears pw so a later agree tap rebuilds the
			// popup with current figures.
			pw.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					pw = null;
					LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			// The location is read but not used; the popup is centred on the window regardless.
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			pw.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	private View view;
	TextView tv_VerfiCode;

	/**
	 * Shows a separate full-screen prompt restating price and payout; like the other popup it is
	 * built only while tipw is null.
	 */
	public void onPopWindowTiShi(View v, String code) {
		view = getLayoutInflater().inflate(R.layout._jyb_protecttwolifit_layout,
				null);
		LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		if (tipw == null) {
			tipw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, false);
			tipw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			TextView tv_cancel = (TextView) view
					.findViewById(R.id._jyb_protecttwolifit_cancle_tv);
			TextView tv_quchise_tv = (TextView) view
					.findViewById(R.id._jyb_protecttwolifit_tv);
			TextView tv_tips = (TextView) view
					.findViewById(R.id._jyb_protecttwolifit_tips_tv);
			tv_tips.setText("转让价格:"
					+ JYBConversionUtils.formatTosepara(transfer_priaces + "",
							"#,##0.00") + "元,实际到账:"
					+ JYBConversionUtils.formatTosepara(finalmoney + "",
							"#,##0.00") + "元，是否继续？");
			tv_quchise_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});
			// Its cancel button closes both popups and clears both fields so neither blocks a
			// rebuild.
			tv_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (pw != null) {
						pw.dismiss();
						pw = null;
					}
					if (tipw != null) {
						tipw.dismiss();
						tipw = null;
					}
				}
			});
			tipw.setAnimationStyle(R.style.MyPopupWindow_anim_style);
			tipw.setOutsideTouchable(false);
			tipw.setFocusable(true);
			tipw.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			tipw.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Runs after the code is accepted: it fetches the first transfer record, page 1 with size 1,
	 * and opens its detail screen.
	 */
	protected void transFer() {
		showLoading();
		String url = JYBAllMethodUrl.getTransferDerlist(1, 1);
		JYBGsonRequest<TransFerApplyRecords> gsonQequest = new JYBGsonRequest<TransFerApplyRecords>(
				Method.GET, url, TransFerApplyRecords.class, null,
				new Listener<TransFerApplyRecords>() {
					@Override
					public void onResponse(TransFerApplyRecords response) {
						cancelLoading();
						if (response != null) {
							if (response.code == 0) {
								// Success needs code 0 and a non-empty list; an empty list closes
								// the loading indicator and nothing else happens.
								if (response != null && response.data != null
										&& response.data.list != null
										&& response.data.list.size() > 0) {
									JYBConversionUtils.showToast("转让申请成功");
									JYBPropertyFragment.needRefresh = true;
									// 为跳转准备一个record对象
									Record re=response.data.list.get(0);
									// Copies each field of the first record into a new Record that
									// is passed in the intent as the "record" extra.
									Record record=new Record(re.id, re.FundID, re.FundCode, re.FundName, re.ApplyDateTime, re.FundType, re.pro_value, re.tans_price, re.trans_rate, re.jianli, re.act_arrival, re.satename, re.add_time, re.poundage);
									
									Intent intent = new Intent(
											TransferApplicationActivity.this,
											JYBTransferApplictionDealDetailsActivity.class);
									intent.putExtra("record", record);
									intent.putExtra("is_quxian", true);
									TransferApplicationActivity.this.startActivity(intent);
									TransferApplicationActivity.this.overridePendingTransition(
											R.anim.slide_right_in,
											R.anim.slide_left_out);
									
									// Closes this screen and, when open, the two detail screens it
									// was reached from, so back navigation skips the position that
									// was just offered.
									finish();//当前的界面finish
									if(JYBPropertyItemDetailsActivity.getInstance()!=null){
										JYBPropertyItemDetailsActivity.getInstance().finish();
									}
									if(JYBDingQiDetailsActivity.getInstance()!=null){
										JYBDingQiDetailsActivity.getInstance().finish();
									}
	
								}
							} else {
								JYBConversionUtils.showToast("" + response.msg);
							}
						}
					}
				},
				JYBErrorListener.getRespnseErrorListener(baseHandler,
						transferHandler));
		gsonDataQueue.add(gsonQequest);
	}

	/**
	 * Stops the countdown and clears queued handler messages so no tick or callback touches views
	 * after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		Timer timer = transferTimer;
		if (timer != null) {
			timer.cancel();
		}
		transferHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Reuses a running timer if one exists; case 1288 resets i to 60 before calling this.
	 */
	public void transferTtartTimer() {
		if (transferTimer == null) {
			transferTimer = new Timer();
		}
		// The first tick runs at once and then every second: i goes 60 → 59 on the first run, and
		// the sixtieth run reaches 0.
		transferTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the timer's own thread and only posts messages, so all label changes
				// happen in the handler.
				i--;
				if (i > 0) {
					transferHandler.sendEmptyMessage(1);
				} else {
					transferHandler.sendEmptyMessage(2);
					// Cancelling and clearing the field lets onClick request a new code again the
					// next time the popup opens.
					transferTimer.cancel();
					transferTimer = null;
				}

			}
		}, 0, 1000);
	}

}
