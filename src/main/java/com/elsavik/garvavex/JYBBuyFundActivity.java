package com.elsavik.garvavex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvavex.jyb.beans.CouponBean;
import com.garvavex.jyb.beans.JYBJiJinFundDetailsBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.beans.utils.JYBTimeUtil;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JYBBuyFundActivity extends JYBBaseActivity implements
		android.view.View.OnClickListener {

	private ImageView jyb_iv_back;
	private JYBTextView jyb_title;
	public static boolean goBankToProperty = false;
	JYBTextView jyb_predict_get, jyb_total, jyb_bank_limit;
	JYBEditText jyb_buy_money, jyb_yb;
	JYBTextView jyb_allbuy;
	JYBTextView jyb_bank_num_title;
	JYBTextView jyb_bank_name, jyb_bank_num;
	String remain_money, investment_type;
	private LinearLayout jyb_bank, jyb_ll_limitbank, jyb_line_limitbank;
	String fundCode, is_on_sale, fundName, investment_horizon,
			anticipated_income;
	TextView change_quan;
	View show_popview;
	JYBTextView jyb_agree;
	private ImageView register;
	boolean flag = true;
	PopupWindow tishi_pw, tishi_system_pw;
	LinearLayout jyb_ll_money_ratereel, jyb_ll_ratereel;
	private LinearLayout expandable_container;
	RelativeLayout jyb_choose_quan_rl;
	boolean userJiaXi = true;
	/**
	 * "0" means no coupon or red packet is sent with the purchase.
	 */
	String couponid = "0", redpacketretid = "0";
	/**
	 * The ids last confirmed in the picker. "0" means none.
	 */
	String choose_couponid = "0", choose_redpacketretid = "0";
	int maxmoney = 0;
	HashMap<Integer, Boolean> isSelected;
	HashMap<Integer, Boolean> isMoneySelected;
	CouponBean couponBean;
	JhCardListBean jhCardListBean;
	private JYBTextView tv_theme_select, tv_ratereel_use, tv_ratereel_type,
			tv_ratereel_value, tv_ratereel_changer;
	ImageView iv_ratereel_use;
	private LinearLayout dianji_ll;
	private View view;
	PopupWindow pw;
	private int biaotype;
	private String fundforcetojyblc;
	// 限额
	String purchase_limit_min;
	JiaXiAdapter jiaxiadapter;
	MoneyAdapter moneyadapter;
	/**
	 * Indices chosen in the picker lists. -1 means none.
	 */
	int choose_money_num = -1, choose_jiaxi_num = -1;
	float maxjiaxi = 0;
	private ListView xianjin_listview, jiaxi_listview;
	PopupWindow popuWindow;
	private RelativeLayout quan_rl;
	private String investment_type2;
	double limit_max;
	private String purchase_limit_max;
	private JYBTextView agree_deal;
	private double inputValue;
	double vantage_score;
	public static JYBBuyFundActivity instance = null;
	public static JYBJiJinFundDetailsBean jiJinFundDetailsBean;

	/**
	 * Coupons are fetched only when investment_type2 is neither "103" nor "104" and biaotype is
	 * not 1.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		if(!investment_type2.equals("103")&&biaotype!=1&&!investment_type2.equals("104")){
			getCoupon();	
		}
	}

	

	/**
	 * Tells the details screen to refresh on return, closes a pending system tip, and stops the
	 * countdown.
	 */
	@Override
	public void finish() {
		if (JYBFundDetailsActivity.instance != null) {
			JYBFundDetailsActivity.instance.isreflsh = true;
		}
		if (tishi_system_pw != null)
			tishi_system_pw.dismiss();
		if (fundbuyTimer != null) {
			fundbuyTimer.cancel();
			fundbuyTimer = null;
		}
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling and clearing the field here lets the type-6 event start a fresh timer after
		// the screen returns. Without the null, that check would never pass.
		if (fundbuyTimer != null) {
			fundbuyTimer.cancel();
			fundbuyTimer = null;
		}
	}

	@Override
	public void initData() {
		super.initData();
		is_on_sale = getIntent().getStringExtra("is_on_sale");
		fundforcetojyblc = getIntent().getStringExtra("fundforcetojyblc");
		fundCode = getIntent().getStringExtra("fundCode");
		fundName = getIntent().getStringExtra("fundName");
		anticipated_income = getIntent().getStringExtra("anticipated_income");
		investment_horizon = getIntent().getStringExtra("investment_horizon");
		remain_money = getIntent().getStringExtra("remain_money");
		investment_type = getIntent().getStringExtra("investment_type");
		investment_type2 = getIntent().getStringExtra("investment_type2");

		purchase_limit_min = getIntent().getStringExtra("purchase_limit_min");
		purchase_limit_max = getIntent().getStringExtra("purchase_limit_max");
		// An empty purchase_limit_max becomes 0. A limit of 0 then falls back to remain_money,
		// which is itself 0 when empty. Max "" with remaining "5000" gives limit_max 5000.
		// limit_max caps the "buy all" amount.
		limit_max = Double.parseDouble(purchase_limit_max.equals("") ? "0"
				: purchase_limit_max);
		if (limit_max == 0) {
			String remain_money2;
			if (remain_money.equals("")) {
				remain_money2 = "0";
			} else {
				remain_money2 = remain_money;
			}
			limit_max = Double.parseDouble(remain_money2);
		}
		biaotype = getIntent().getIntExtra("biaotype", 0);
	
		jyb_iv_back.setOnClickListener(this);
		jyb_bank.setOnClickListener(this);
		jyb_agree.setOnClickListener(this);
		jyb_allbuy.setOnClickListener(this);
		if (is_on_sale != null && is_on_sale.equals("0")) {
			if (fundbuyTimer == null) {
				if (JYBFundDetailsActivity.instance != null
						&& JYBFundDetailsActivity.instance.fund_num > 0) {
					fundCountdown = JYBFundDetailsActivity.instance.fund_num;
					startTimerfund();
				}
			}
		}

		if (is_on_sale != null && is_on_sale.equals("1")) {

			jyb_agree.setBackgroundResource(R.drawable.btn_shape);
			jyb_agree.setText("立即购买");
			jyb_agree.setClickable(true);
		}
		if (is_on_sale != null && is_on_sale.equals("0")) {
			jyb_agree.setBackgroundResource(R.drawable.btn_shape_f1);
			jyb_agree.setClickable(false);
			jyb_agree.setText("即将发售 ");
		}
		jyb_title.setText("" + fundName);

		jyb_total.setText("可投金额:"
				+ JYBConversionUtils.formatTosepara(remain_money, "#,##0.00"));
		jyb_buy_money.setHint("起购金额：" + purchase_limit_min);
		initBaseBackData();
		SpannableStringBuilder agreestr = new SpannableStringBuilder();
		agreestr.append(JYBLinkTextViewClickUtils.getClickableSpan(
				"  我已阅读并同意",
				JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				R.color.cBF0909,
				new Clickable(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isFastDoubleClick()) {
							return;
						}
						Intent intent = new Intent(JYBBuyFundActivity.this,
								JYBWebActivity.class);
						intent.putExtra("url", JYBAllMethodUrl.getZXYTiaoKuan());
						intent.putExtra("top", "自选易筛选股票银行存管三方协议");
						startActivity(intent);
					}
				})));
		// The clickable agreement text is given to agree_deal only after the last item is
		// appended. With a null or empty xiyi_url list, agree_deal is never set here.
		if(jiJinFundDetailsBean!=null&&jiJinFundDetailsBean.fundDetailBean!=null&&jiJinFundDetailsBean.fundDetailBean.data!=null&&jiJinFundDetailsBean.fundDetailBean.data.info!=null&&
				jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url!=null){
			for (int i = 0; i < jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url.size(); i++) {
				// Copied into a final local so each link's click handler opens its own item.
				final int index = i;
				agreestr.append(JYBLinkTextViewClickUtils.getClickableSpan(
						"《"
								+ jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
										.get(i).name + "》\n",
						JYBConversionUtils.getDataFromSharedPrefer("user_id"),
						R.color.c2D2D2D, new Clickable(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(
												JYBBuyFundActivity.this,
												JYBWebActivity.class);
										intent.putExtra("url",
												jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
														.get(index).url);
										intent.putExtra("top",
												jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
														.get(index).name);
										startActivity(intent);
									}
								})));
				
					if (i == jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
							.size() - 1) {
						JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(
								agree_deal, agreestr);
					}
				
			}
		}
		jyb_buy_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// A positive whole amount makes the button dark. Otherwise the button goes back to
				// the on-sale or not-on-sale style.
				int registered_money2 = 0;
				if (jyb_buy_money.getText().toString() != null
						&& jyb_buy_money.getText().toString().length() > 0) {
					registered_money2 = Integer.valueOf(jyb_buy_money.getText()
							.toString());
				}
				if (registered_money2 > 0) {
					jyb_agree.setBackgroundResource(R.drawable.btn_shape_dark);
				} else {
					if(is_on_sale != null && is_on_sale.equals("1")){
						jyb_agree.setBackgroundResource(R.drawable.btn_shape);
					}
					else{
						jyb_agree.setBackgroundResource(R.drawable.btn_shape_f1);
					}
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
		jyb_yb.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				int registered_money2 = 0;
				if (jyb_yb.getText().toString() != null
						&& jyb_yb.getText().toString().length() > 0) {
					registered_money2 = Integer.valueOf(jyb_yb.getText()
							.toString());
				}
				if (registered_money2 > 0) {
					jyb_agree.setBackgroundResource(R.drawable.btn_shape_dark);
				} else {
					jyb_agree.setBackgroundResource(R.drawable.btn_shape);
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
	}

	@Override
	public void initWidget() {
		super.initWidget();
		dianji_ll = (LinearLayout) findViewById(R.id.dianji_ll);
		dianji_ll.setOnClickListener(this);
		register = (ImageView) findViewById(R.id.register);
		jyb_choose_quan_rl = (RelativeLayout) findViewById(R.id.jyb_choose_quan_rl);
		jyb_choose_quan_rl.setOnClickListener(this);
		change_quan = (TextView) findViewById(R.id.change_quan);
		change_quan.setOnClickListener(this);
		quan_rl = (RelativeLayout) findViewById(R.id.quan_rl);
		agree_deal = (JYBTextView) findViewById(R.id.agree_deal);
		jyb_ll_ratereel = (LinearLayout) findViewById(R.id.jyb_ll_ratereel);
		jyb_ll_money_ratereel = (LinearLayout) findViewById(R.id.jyb_ll_money_ratereel);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_predict_get = (JYBTextView) findViewById(R.id.jyb_predict_get);
		jyb_total = (JYBTextView) findViewById(R.id.jyb_total);
		jyb_allbuy = (JYBTextView) findViewById(R.id.jyb_allbuy);
		jyb_bank_name = (JYBTextView) findViewById(R.id.jyb_bank_name);
		jyb_bank_name.setLineSpacing(0f, 1.0f);
		jyb_bank_num = (JYBTextView) findViewById(R.id.jyb_bank_num);
		jyb_bank = (LinearLayout) findViewById(R.id.jyb_bank);
		jyb_ll_limitbank = (LinearLayout) findViewById(R.id.jyb_ll_limitbank);
		jyb_line_limitbank = (LinearLayout) findViewById(R.id.jyb_line_limitbank);
		jyb_bank_num_title = (JYBTextView) findViewById(R.id.jyb_bank_num_title);
		jyb_bank_limit = (JYBTextView) findViewById(R.id.jyb_bank_limit);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
		jyb_buy_money = (JYBEditText) findViewById(R.id.jyb_buy_money);
		jyb_yb_format = (JYBTextView) findViewById(R.id.jyb_yb_format);
		
		jyb_yb = (JYBEditText) findViewById(R.id.jyb_yb);
	}

	JYBTextView jyb_yb_format;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			break;
		case R.id.jyb_bank:
			// 换卡
			flag = false;
			Intent intent = new Intent(JYBBuyFundActivity.this,
					JYBCQGInActivity.class);
			JYBHtmlActivity.isTiaoZhuanJiLu = true;
			intent.putExtra("typemethod", "sina");
			intent.putExtra("fundCode", "000397");
			intent.putExtra("fundName", fundName);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_translate_in_sourceup,
					R.anim.activity_translate_out_sourceup);
			break;

		case R.id.jyb_agree:
			// 购买
			if (jyb_buy_money.getText().toString().length() == 0) {
				if (!isFinishing())
					onPopWindowSystem_Msg(v, "请输入投资金额");
				return;
			}
			// 输入金额大于可投资金额
			if (remain_money != null && remain_money.length() > 0
					&& Double.parseDouble(jyb_buy_money.getText().toString()) > Double
							.parseDouble(remain_money)) {
				if (!isFinishing())
					onPopWindowSystem_Msg(v, "投资金额不能超过可投资额度");
				return;
			}
			// An amount above the shown balance opens the type-1 popup, whose OK leads to the card
			// bag screen. This needs either a stored piggy-bank total of exactly "0.00" or a
			// balance above zero. The balance text has commas stripped in initBaseBackData so
			// parseDouble can read it.
			if (jyb_bank_num.getText().toString().length() > 0
					&& Double.parseDouble(jyb_buy_money.getText().toString()) > Double
							.parseDouble(jyb_bank_num.getText().toString())
					&& (JYBConversionUtils.getDataFromSharedPrefer(
							"jyb_property_cqg_total").equals("0.00") || Double
							.parseDouble(jyb_bank_num.getText().toString()) > 0)) {
				onPopWindowByCQG(v, "存钱罐余额不足，请先充值", "提示", 1);
				return;
			}
			if (Double.parseDouble(jyb_buy_money.getText().toString()) > 0) {
				if (isFastDoubleClick()) {
					return;
				}
				// Stored here because the confirm button's callback reads inputValue later, when
				// it calls buyByCQG.
				inputValue = Double
						.parseDouble(jyb_buy_money.getText().toString());
				show_popview = v;
				onPopWindowByCQG(v, "使用存钱罐购买" + Double.parseDouble(jyb_buy_money.getText().toString()) + "元," + fundName, "存钱罐",
						0);
			} else {

				if (!isFinishing())
					onPopWindowSystem_Msg(v, "投资的最小额度不能为0元");

			}
			break;

		case R.id.jyb_allbuy:
			// Fills in the largest whole amount allowed by the balance, limit_max and
			// remain_money, with the fraction dropped by the int cast. Balance "1,234.56", limit
			// 5000, remaining 3000 gives 1234. Balance 9000, limit 1000, remaining 800 gives 800.
			// An empty remain_money counts as 0, so the field is set to "0".
			if (jyb_bank_num.getText().toString().length() > 0) {
				float bankdouble;
				if (jyb_bank_num.getText().toString().contains(",")) {
					bankdouble = Float.valueOf(jyb_bank_num.getText()
							.toString().replace(",", ""));
				} else {
					bankdouble = Float.valueOf(jyb_bank_num.getText()
							.toString());
				}
				float resultremain_money = 0.0f;
				if (remain_money != null && remain_money.length() > 0) {
					resultremain_money = Float.valueOf(""
							+ remain_money);
				}
				if (bankdouble >= limit_max) {
					if (limit_max > resultremain_money) {
						jyb_buy_money.setText(""
								+ (int) resultremain_money);
						if (jyb_buy_money.getText().toString().length() > 0) {
							jyb_buy_money.setSelection(jyb_buy_money.getText()
									.toString().length());
						}
					} else {
						jyb_buy_money.setText(""
								+ (int) limit_max);
						if (jyb_buy_money.getText().toString().length() > 0) {
							jyb_buy_money.setSelection(jyb_buy_money.getText()
									.toString().length());
						}
					}
				} else {
					if (bankdouble > resultremain_money) {
						jyb_buy_money.setText(""
								+ (int) resultremain_money);
						if (jyb_buy_money.getText().toString().length() > 0) {
							jyb_buy_money.setSelection(jyb_buy_money.getText()
									.toString().length());
						}
					} else {
						jyb_buy_money.setText(""
								+ (int) bankdouble);
						if (jyb_buy_money.getText().toString().length() > 0) {
							jyb_buy_money.setSelection(jyb_buy_money.getText()
									.toString().length());
						}
					}
				}
			}
			break;

		case R.id.dianji_ll:
			// 协议
			if (jyb_agree.getVisibility() == View.VISIBLE) {
				register.setImageResource(R.drawable.gou_nor);
				jyb_agree.setVisibility(View.GONE);
			} else {
				register.setImageResource(R.drawable.up);
				jyb_agree.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.change_quan:
			// 更换加息券
			change_quan.setClickable(false);
			choose_redpacketretid = "0";
			choose_couponid = "0";
			num1 = -1;
			num2 = -1;
			showlog();
			break;
		default:
			break;
		}
	}

	/**
	 * Type 0 confirms the purchase and calls buyByCQG("101"). Type 1 opens the card bag screen to
	 * top up. Either OK dismisses the popup.
	 */
	public void onPopWindowByCQG(View view, final String text,
			final String title, final int type) {
		this.view = this.getLayoutInflater().inflate(R.layout.dialog_choice,
				null);
		WindowManager.LayoutParams lp2 = getWindow().getAttributes();
		lp2.alpha = 1f;
		getWindow().setAttributes(lp2);
		pw = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		TextView btn_ok = (TextView) this.view.findViewById(R.id.btn_ok);
		TextView btn_canel = (TextView) this.view.findViewById(R.id.btn_canel);
		TextView show_text = (TextView) this.view.findViewById(R.id.show_msg);
		show_text.setText("" + text);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type == 0) {
					buyByCQG("101");
				} else if (type == 1) {
					Intent intent = new Intent(JYBBuyFundActivity.this,
							JYBCardbagActivity.class);
					intent.putExtra("remain_money",
							JYBConversionUtils.getDataFromSharedPrefer("remain_money"));
					intent.putExtra("fundCode", "000397");
					intent.putExtra("fundName", "" + fundName);
					intent.putExtra("user_flag", "JYBBuyFundActivity");
					intent.putExtra("fundforcetojyblc", fundforcetojyblc);
					startActivity(intent);
					overridePendingTransition(R.anim.activity_translate_in,
							R.anim.activity_translate_out);
					if (tishi_pw != null) {
						tishi_pw.dismiss();
						tishi_pw = null;
					}
					
				}

				if (pw != null && pw.isShowing()) {
					pw.dismiss();
					pw = null;
				}
			}
		});
		btn_canel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tishi_pw != null) {
					tishi_pw.dismiss();
					tishi_pw = null;
				}
				if (pw != null && pw.isShowing()) {
					pw.dismiss();
					pw = null;
				}
			}
		});
		pw.setAnimationStyle(R.style.mypopupwindow_anim_style);
		pw.setOutsideTouchable(false);

		pw.setFocusable(true);// 获取焦点
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);

			}
		});
		// 读取控件具体位置
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	private static long lastClickTime;

	/**
	 * Shared by every instance because it is static, so a tap on one screen can block a tap on
	 * another. It returns true when the click comes less than 1200 ms after the last accepted
	 * click. Only accepted clicks move lastClickTime, so a burst is measured from its first click:
	 * accepted at 0 ms, rejected at 1000 ms, accepted at 1300 ms. A difference of zero or less
	 * (same millisecond, clock set back) counts as a new click.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1200) {
			return true;
		}
		lastClickTime = time;
		return false;

	}

	public void onPopWindowMsg(View view, final String text) {
		// Only one tip at a time: while tishi_pw exists, a new text is dropped, not queued. The
		// tip closes itself after 2000 ms. Its dismiss listener removes the pending close and
		// hides jyb_choose_quan_rl again.
		if (tishi_pw == null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(jyb_buy_money.getWindowToken(), 0);
			jyb_choose_quan_rl.setVisibility(View.VISIBLE);
			View popupView = getLayoutInflater()
					.inflate(R.layout.pop_buy, null);
			WindowManager.LayoutParams lp2 = getWindow().getAttributes();
			lp2.alpha = 1f;
			getWindow().setAttributes(lp2);
			tishi_pw = new PopupWindow(popupView, JYBConversionUtils.dp2px(this,
					280), JYBConversionUtils.dp2px(this, 180), false);

			TextView show_msg = (TextView) popupView
					.findViewById(R.id.show_msg);
			show_msg.setText(text);
			tishi_pw.setBackgroundDrawable(new BitmapDrawable());
			tishi_pw.setAnimationStyle(R.style.mypopupwindow_anim_style);
			tishi_pw.setOutsideTouchable(true);
			tishi_pw.setFocusable(true);// 获取焦点
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			tishi_pw.showAtLocation(view, Gravity.CENTER, 0, 0);
			final Runnable r = new Runnable() {
				public void run() {
					if (tishi_pw != null) {
						tishi_pw.dismiss();
						tishi_pw = null;
					}
				}
			};
			buyFundHandler.postDelayed(r, 2000);
			tishi_pw.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					buyFundHandler.removeCallbacks(r);
					jyb_choose_quan_rl.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Skipped while finishing, because a window cannot be shown for a finishing activity. As with
	 * onPopWindowMsg, a second message is dropped while one is showing. It closes itself after
	 * 2000 ms and sits 200 px above the bottom.
	 */
	public void onPopWindowSystem_Msg(View view, final String text) {
		if (isFinishing())
			return;
		if (tishi_system_pw == null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(jyb_buy_money.getWindowToken(), 0);
			View popupView = getLayoutInflater().inflate(
					R.layout.pop_system_msg, null);
			WindowManager.LayoutParams lp2 = getWindow().getAttributes();
			lp2.alpha = 1f;
			getWindow().setAttributes(lp2);
			tishi_system_pw = new PopupWindow(popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

			TextView show_system_msg = (TextView) popupView
					.findViewById(R.id.show_msg);
			show_system_msg.setText(text);
			tishi_system_pw.setBackgroundDrawable(new BitmapDrawable());
			tishi_system_pw.setAnimationStyle(R.style.mypopupwindow_anim_style);
			tishi_system_pw.setOutsideTouchable(false);
			tishi_system_pw.setFocusable(false);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			tishi_system_pw.showAtLocation(view, Gravity.BOTTOM, 0, 200);

			final Runnable r = new Runnable() {
				public void run() {
					if (tishi_system_pw != null) {
						tishi_system_pw.dismiss();
						tishi_system_pw = null;
					}
				}
			};
			buyFundHandler.postDelayed(r, 2000);
			tishi_system_pw.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {

					buyFundHandler.removeCallbacks(r);
				}
			});

		}
	}

	/**
	 * Counted down by one per timer tick, every 1000 ms. -1000 stops the ticks.
	 */
	private int fundCountdown = 0;
	Timer fundbuyTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static reference for other screens to reach this activity. It is not cleared here.
		instance = this;
		setContentView(R.layout.activity_buyfund);
		// Registered for onEventMainThread and unregistered in onDestroy.
		EventBus.getDefault().register(this);
		init();
	}

	/**
	 * Event type 6 has two effects. If the fund is not yet on sale and no timer is running, it
	 * restarts the countdown from the details screen's fund_num. Otherwise, a fund_num of -1000
	 * switches this screen to the on-sale state and enables the buy button.
	 */
	public void onEventMainThread(EventMessage message) {
		if (message.getType() == 6) {
			if (is_on_sale != null && is_on_sale.equals("0")
					&& fundbuyTimer == null
					&& JYBFundDetailsActivity.instance != null
					&& JYBFundDetailsActivity.instance.fund_num > 0) {
				fundCountdown = JYBFundDetailsActivity.instance.fund_num;
				startTimerfund();
			} else if (JYBFundDetailsActivity.instance != null
					&& JYBFundDetailsActivity.instance.fund_num == -1000) {
				int registered_money2 = 0;
				if (jyb_buy_money.getText().toString() != null
						&& jyb_buy_money.getText().toString().length() > 0) {
					registered_money2 = Integer.valueOf(jyb_buy_money.getText()
							.toString());
				}
				if (registered_money2 > 0) {
					jyb_agree.setBackgroundResource(R.drawable.btn_shape_dark);
				} else {
					jyb_agree.setBackgroundResource(R.drawable.btn_shape);
				}
				is_on_sale = "1";
				jyb_agree.setText("立即购买");
				jyb_agree.setClickable(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		cancelLoading();
		// Both branches clear flag, so only the first resume after creation skips the post. Every
		// later resume, including the return from the card screen, posts event type 5. The card
		// list is fetched again on every resume.
		if (flag) {
			flag = false;
		} else {
			flag = false;
			EventBus.getDefault().post(new EventMessage(5));
		}

		getBankCardList();

	}

	private void getBankCardList() {
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		getDataByUrl(url, buyFundHandler, 1062, false, "getBankCardList");
	}

	/**
	 * Ticks once per 1000 ms on the Timer's own thread, starting at once, and talks to the UI only
	 * through buyFundHandler. Each tick lowers fundCountdown by one and sends 1054. When it has
	 * already dropped below 1, the tick sends 1055 instead, and the 1055 handler cancels the
	 * timer. With fundCountdown at 3, the ticks send 1054 at 2, 1 and 0, then 1055. A value of
	 * -1000 makes every tick return without sending anything.
	 */
	public void startTimerfund() {
		// Reuses an existing timer. A second call before cancel() therefore schedules a second
		// task on the same timer, and the count drops twice per second.
		if (fundbuyTimer == null) {
			fundbuyTimer = new Timer();
		}
		fundbuyTimer.schedule(new TimerTask() {
			public void run() {
				Message msg = new Message();
				if (fundCountdown == -1000L) {
					return;
				}
				if (fundCountdown < 1L) {
					buyFundHandler.sendEmptyMessage(1055);
					return;
				}
				fundCountdown -= 1;
				msg.what = 1054;
				buyFundHandler.sendMessage(msg);
			}
		}, 0L, 1000L);
	}

	Handler buyFundHandler = new Handler(new Handler.Callback() {

		@SuppressWarnings("deprecation")
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {

			case 1037:
				String responses1 = (String) msg.obj;
				if (responses1 != null && responses1.length() > 0) {
					try {
						
						JSONObject json = new JSONObject(responses1);
						String   return_type = json.optString("return_type");

						if (return_type != null
								&& return_type.equals("SUCCESS")) {
							JYBConversionUtils.outputLog("ss","responses1:" + responses1, "url");
							
							Intent intent1 = new Intent(JYBBuyFundActivity.this,
									JYBBuyResultActivity.class);
							intent1.putExtra("fundName", fundName);
							intent1.putExtra("fundCode", fundCode);
							startActivity(intent1);
							
							finish();
						} else {

							String error_return = json.optString("return_msg");
							if (!isFinishing())
								onPopWindowSystem_Msg(jyb_iv_back, error_return);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;

			case 1062:

				String response3 = (String) msg.obj;
				if (response3 != null && response3.length() > 0) {
					try {
						jhCardListBean = JSON.parseObject(response3,
								JhCardListBean.class);
						// Only a non-SUCCESS return_code is shown. The parsed list stays in
						// jhCardListBean for showPopList.
						if (jhCardListBean != null
								&& !jhCardListBean.return_code.equals("SUCCESS")) {
							if (!isFinishing())
								onPopWindowSystem_Msg(dianji_ll,
										"" + jhCardListBean.return_msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				break;

			case 1063:
				String response6 = (String) msg.obj;
				if (response6 != null && response6.length() > 0) {
					couponBean = JSON.parseObject(response6, CouponBean.class);
					// Reply to getCoupon. While the picker is open, the first coupon is always
					// shown.
					if (jyb_choose_quan_rl.getVisibility()==View.VISIBLE) {
						
						chooseQuan();	
					
					}else {
						// When the coupons reload while the picker is closed and nothing is
						// confirmed, the first coupon is shown again. A confirmed coupon is
						// redrawn from its index.
						if (choose_couponid.equals("0")) {
							chooseQuan();
						}else {
							jyb_ll_ratereel.setVisibility(View.VISIBLE);
							addJiaXiQuan(choose_jiaxi_num);
						}
						
					}
					
				}
				break;
			
			case 1054:
				// 血拼基金定时器
				if (jyb_agree != null) {
					jyb_agree.setBackgroundColor(getResources().getColor(R.color.batn_click_not));
					jyb_agree.setText(JYBTimeUtil.formatleavetime(fundCountdown)
							+ "后可购买");

				}

				break;
			case 1055:
				// 定时器结束
				int registered_money2 = 0;
				if (jyb_agree != null) {
					if (jyb_buy_money.getText().toString() != null
							&& jyb_buy_money.getText().toString().length() > 0) {
						registered_money2 = Integer.valueOf(jyb_buy_money.getText()
								.toString());
					}
					if (registered_money2 > 0) {
						jyb_agree.setBackgroundResource(R.drawable.btn_shape_dark);
					} else {
						jyb_agree.setBackgroundResource(R.drawable.btn_shape);
					}
					jyb_agree.setText("立即购买");
				}
				// After cancelling, the countdown is reloaded from the details screen when that
				// value is positive. A later startTimerfund then begins from that value and not
				// from zero.
				if (fundbuyTimer != null) {
					fundbuyTimer.cancel();
					fundbuyTimer = null;
					if (JYBFundDetailsActivity.instance != null
							&& JYBFundDetailsActivity.instance.fund_num > 0) {
						fundCountdown = JYBFundDetailsActivity.instance.fund_num;
					}
				}
				break;

			default:
				break;

			}

			return false;
		}

	});

	// 存钱罐购买
	final void buyByCQG(String payType) {
		if (payType.equals("105")) {
			JYBApplication.inver_type = "105";
		} else {
			JYBApplication.inver_type = "101";
		}
		
		String url = JYBAllMethodUrl.getCreateHostIngcolLectTrade(
				fundforcetojyblc != null && fundforcetojyblc.equals("1") ? "101" : "105",
				JYBRsaUtils.encryptByPublic(JYBRsaUtils
						.decryptByPublic(JYBConversionUtils.getDataFromSharedPrefer("cqg_bank_no"))), fundCode, inputValue + "",
				couponid, userJiaXi, redpacketretid);
		JYBConversionUtils.outputLog("zts", "" + url, "buyfund");
		getDataByUrl(url, buyFundHandler, 1037, userJiaXi,
				"getCreateHostIngcolLectTrade");
	}

	// 卡号只保留首尾各四位，中间用*遮盖
	final String getSecretString(String s) {
		if (s != null) {
			if (s.length() > 2) {
				String secret = s.substring(0, 4);
				for (int i = 1; i < s.length() - 1; i++) {
					secret = secret + "*";
				}
				s = secret + s.substring(s.length() - 4, s.length());
			}
		} else {
			s = "";
		}
		return s;
	}

	final void showJiaXiList(final View view, final List<String> list,
			final List<String> qualitys, final List<String> ids,
			final CouponBean bean) {
		this.view = this.getLayoutInflater().inflate(
				R.layout.popup_jiaxi_select, null);

		TextView title = (TextView) this.view.findViewById(R.id.message);
		title.setText("请选择加息卷");
		showJiaXiListItem(list, this.view, qualitys, ids, bean);
		WindowManager.LayoutParams lp2 = getWindow().getAttributes();
		lp2.alpha = 1f;
		getWindow().setAttributes(lp2);
		pw = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pw.setAnimationStyle(R.style.popupwindow_list_anim_style);
		pw.setOutsideTouchable(false);

		pw.setFocusable(true);// 获取焦点
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);

			}
		});

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	// 选择银行卡
	private void showPopList(View view) {
		if (jhCardListBean != null && jhCardListBean.data != null) {
			this.view = layoutInflater.inflate(R.layout.popup_jiaxi_select,
					null);
			showList(jhCardListBean, this.view);
			WindowManager.LayoutParams lp2 = getWindow().getAttributes();
			lp2.alpha = 1f;
			getWindow().setAttributes(lp2);
			pw = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			pw.setAnimationStyle(R.style.popupwindow_list_anim_style);
			pw.setOutsideTouchable(true);
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setFocusable(true);// 获取焦点
			pw.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			pw.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	private void showList(final JhCardListBean bean, final View view) {

		expandable_container = (LinearLayout) view
				.findViewById(R.id.expandable_container);

		for (int i = 0; i < bean.data.size(); i++) {
			final JhCardListBean.Data info = bean.data.get(i);
			if (i == 0) {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_bank, null);
				// The view id is the row index, and the next row's BELOW rule refers to it.
				item.setId(i);
				TextView bankName = (TextView) item
						.findViewById(R.id.bank_name);
				bankName.setText("" + info.bankname);
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jyb_bank_name.setText(info.bankname);
						if (pw != null) {
							pw.dismiss();
							pw = null;
						}
					}
				});
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				expandable_container.addView(item, lp);
			} else {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_bank, null);
				item.setId(i);
				item.setTag(bean.data.get(i));
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// SUCCESS opens the result screen and closes this one. Any other
						// return_type shows return_msg. Unparseable JSON only prints a stack
						// trace.
						jyb_bank_name.setText(info.bankname);
						if (pw != null) {
							pw.dismiss();
							pw = null;
						}
					}
				});
				((TextView) item.findViewById(R.id.bank_name))
						.setText(bean.data.get(i).bankname);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW, i - 1);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				expandable_container.addView(item, params);
			}
		}
	}

	// 选择加息券
	private void showJiaXiListItem(final List<String> ids,
			final View popupWindow, final List<String> is_jiaxi,
			final List<String> names, final CouponBean bean) {
		expandable_container = (LinearLayout) popupWindow
				.findViewById(R.id.expandable_container);
		for (int i = 0; i < ids.size(); i++) {
			if (i == 0) {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_jiaxi, null);
				item.setId(i);
				TextView jiaxi_name = (TextView) item
						.findViewById(R.id.bank_name);
				TextView jiaxi_date = (TextView) item.findViewById(R.id.jiaxi_date);
				jiaxi_name.setText(is_jiaxi.get(i));
				jiaxi_date.setText("到期日期: "+bean.data.list.get(i).couponendtime);
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Each row's view id is its index, set by setId(i). The handler reads it
						// back to take the same position from all three lists.
						String quality = names.get(v.getId());
						String filter = is_jiaxi.get(v.getId());
						String id = ids.get(v.getId());
						setCouponText(quality, filter, id);
						if (pw != null) {
							pw.dismiss();
							pw = null;
						}
					}
				});
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				expandable_container.addView(item, lp);
			} else {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_jiaxi, null);
				item.setId(i);
				item.setTag(ids.get(i));
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						String quality = names.get(v.getId());
						String filter = is_jiaxi.get(v.getId());
						String id = ids.get(v.getId());
						setCouponText(quality, filter, id);
						if (pw != null) {
							pw.dismiss();
							pw = null;
						}
					}
				});
				((TextView) item.findViewById(R.id.bank_name)).setText(is_jiaxi
						.get(i));
				((TextView) item.findViewById(R.id.jiaxi_date)).setText("到期日期: "+bean.data.list.get(i).couponendtime);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW, i - 1);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				expandable_container.addView(item, params);
			}
		}
	}

	// 换加息券
	final void setCouponText(String quality, String desc, String id) {
		iv_ratereel_use.setImageResource(R.drawable.icon_select);
		userJiaXi = true;
		tv_theme_select.setText("已选择" + quality);
		// Any "%" is removed before one is appended, so "5%" and "5" both show "5%". The chosen id
		// becomes the coupon sent with the purchase.
		tv_ratereel_value.setText(desc.replace("%", "") + "%");
		 tv_ratereel_type.setText("加息券");
		couponid = id;
	}
  
	final void chooseQuan(){
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.list != null
				&& couponBean.data.list.size() > 0) {
			
			quan_rl.setVisibility(View.VISIBLE);
			jyb_ll_ratereel.setVisibility(View.VISIBLE);
			View item = LayoutInflater.from(this).inflate(
					R.layout.item_ratereel, null);
			TextView item_name = (TextView) item
					.findViewById(R.id.item_name);
			TextView item_fare = (TextView) item
					.findViewById(R.id.item_fare);
			TextView item_con = (TextView) item
					.findViewById(R.id.item_con);
			TextView item_len = (TextView) item
					.findViewById(R.id.item_len);

			item_name.setText(couponBean.data.list
					.get(0).titlename + "");

			SpannableString multiTypeString = new SpannableString(
					couponBean.data.list.get(0).interest);
			// Splits the interest text at its "%": the number before it gets text_16559, and the
			// "%" and everything after it get text_14559. "8.5%" becomes "8.5" and "%".
			multiTypeString.setSpan(new TextAppearanceSpan(this,
					R.style.text_16559), 0,
					couponBean.data.list.get(0).interest
							.indexOf("%"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
					.setSpan(
							new TextAppearanceSpan(
									this, R.style.text_14559),
							couponBean.data.list
									.get(0).interest.indexOf("%"),
							couponBean.data.list.get(0).interest
									.length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

			// An addday of "0" shows the product's investment horizon as the number of interest
			// days.
			if (couponBean.data.list.get(0).addday
					.equals("0")) {
				item_con.setText("加息天数:" + investment_horizon + "天");
			} else {
				item_con.setText("加息天数:"
						+ couponBean.data.list.get(0).addday);
			}
			item_len.setText("有效期:"
					+ couponBean.data.list.get(0).couponstarttime
					+ "-"
					+ couponBean.data.list.get(0).couponendtime);

			// Showing the first coupon also applies it to the purchase, so a buy made without
			// opening the picker uses this coupon.
			couponid = couponBean.data.list.get(0).couponid;
			jyb_ll_ratereel.addView(item);
		} 
		// Red packets only make the coupon area visible here. None is selected until the user
		// picks one.
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.redpacket != null
				&& couponBean.data.redpacket.size() > 0) {
			quan_rl.setVisibility(View.VISIBLE);
		}
		
		}
	public void showlog() {
		jyb_choose_quan_rl.setVisibility(View.VISIBLE);
		final View invest_view = LayoutInflater.from(this).inflate(
				R.layout.pop_invest, null);

		// The height is half of the second value from screenWidth() plus 200 px.
		popuWindow = new PopupWindow(invest_view, ViewGroup.LayoutParams.MATCH_PARENT,
				JYBConversionUtils.screenWidth()[1] / 2 + 200);
		TextView tv_sure_choice = (TextView) invest_view
				.findViewById(R.id.btn_ok);
		TextView tv_can_select = (TextView) invest_view
				.findViewById(R.id.btn_canel);
		jiaxi_listview = (ListView) invest_view.findViewById(R.id.lv_rate);
		xianjin_listview = (ListView) invest_view.findViewById(R.id.lv_money);
		jiaxiadapter = new JiaXiAdapter();
		moneyadapter = new MoneyAdapter();
		jiaxi_listview.setAdapter(jiaxiadapter);
		xianjin_listview.setAdapter(moneyadapter);
		if (jiaxiadapter != null && jiaxi_listview != null) {
			shePeiHeigh(jiaxi_listview);
		}
		if (moneyadapter != null && xianjin_listview != null) {
			shePeiMoneyListHeigh(xianjin_listview);
		}

		tv_can_select.setOnClickListener(new OnClickListener() {
				@Override
			public void onClick(View arg0) {
					popuWindow.dismiss();
					jyb_choose_quan_rl.setVisibility(View.GONE);
				}
			});

		tv_sure_choice.setOnClickListener(new OnClickListener() {
				@Override
			public void onClick(View arg0) {
					// Both ids are reset to "0" and then set again only for lists with a selection
					// (index other than -1). Anything left unpicked is sent as "0".
					jyb_choose_quan_rl.setVisibility(View.GONE);
						popuWindow.dismiss();
					couponid = "0";
						redpacketretid = "0";
					if (choose_jiaxi_num != -1) {
						couponid = couponBean.data.list.get(choose_jiaxi_num).couponid;
						choose_couponid = couponBean.data.list
								.get(choose_jiaxi_num).couponid;
					} else if (choose_couponid.equals("0")) {
						couponid = "0";
					}
					if (choose_money_num != -1) {
						redpacketretid = couponBean.data.redpacket.get(
								choose_money_num).redpacketretid;
						choose_redpacketretid = couponBean.data.redpacket
								.get(choose_money_num).redpacketretid;
					} else if (choose_redpacketretid.equals("0")) {
						redpacketretid = "0";
					}
					
						// An empty coupon list hides the coupon row. Otherwise addQuanView redraws
						// the rows from the chosen indices, and -1 means nothing picked in that
						// list.
						if (jiaxi_listview.getCount() < 1) {
						jyb_ll_ratereel.setVisibility(View.GONE);
						
					} else {
						jyb_ll_ratereel.setVisibility(View.VISIBLE);
						
							if (choose_couponid.equals("0")) {
								addQuanView(0, 0);

							}
							addQuanView(choose_jiaxi_num, choose_money_num);

							}
					}
			});
		popuWindow.setFocusable(false);
		popuWindow.setAnimationStyle(R.style.mypopupwindow_anim_style_choice);
		popuWindow.setOutsideTouchable(false);
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popuWindow.setBackgroundDrawable(cd);
		
		if (popuWindow != null) {
			popuWindow.showAtLocation(findViewById(R.id.rl_root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * The last row tapped in each picker list, used to toggle a choice off. -1 means none.
	 */
	int num1 = -1;
	int num2 = -1;

	class JiaXiAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater1;

		public JiaXiAdapter() {
			this.context = JYBBuyFundActivity.this;
			this.inflater1 = LayoutInflater.from(context);
			isSelected = new HashMap<Integer, Boolean>();
				// A choose_couponid of "0" means no coupon is confirmed. Otherwise the last index
				// picked reapplies that coupon's id before the list is drawn.
				if (choose_couponid.equals("0")) {
					couponid = "0";
				}
				else if(choose_jiaxi_num != -1){
					couponid = couponBean.data.list.get(
							choose_jiaxi_num).couponid;
					choose_couponid = couponBean.data.list
							.get(choose_jiaxi_num).couponid;
				}
				// Fills isSelected for every row, with true only at choose_jiaxi_num (-1 selects
				// none). getView unboxes isSelected.get(position), so every position must have an
				// entry.
				if (couponBean != null && couponBean.data != null
						&& couponBean.data.list != null) {
					for (int i = 0; i < couponBean.data.list.size(); i++) {
						if (choose_jiaxi_num == i) {
							isSelected.put(i, true);
						} else {
							isSelected.put(i, false);
						}
					}
				}

		}

		@Override
		public int getCount() {
			if (couponBean == null || couponBean.data == null
					|| couponBean.data.list == null
					|| couponBean.data.list.size() <= 0) {
				return 0;
			}
			return couponBean.data.list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;

			if (convertView == null) {
				convertView = inflater1.inflate(R.layout.item_ratereel, null);
				holder = new ViewHolder();
				holder.item_name = (TextView) convertView
						.findViewById(R.id.item_name);
				holder.item_fare = (TextView) convertView
						.findViewById(R.id.item_fare);
				holder.item_con = (TextView) convertView
						.findViewById(R.id.item_con);
				holder.item_len = (TextView) convertView
						.findViewById(R.id.item_len);
				holder.iv_choice = (ImageView) convertView
						.findViewById(R.id.iv_choice);
				holder.ll_choice = (LinearLayout) convertView
						.findViewById(R.id.ll_choice);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			SpannableString multiTypeString = new SpannableString(
					couponBean.data.list.get(position).interest);
			multiTypeString.setSpan(new TextAppearanceSpan(context,
					R.style.text_16559), 0, 
					couponBean.data.list.get(position).interest
					.indexOf("%"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
			.setSpan(
					new TextAppearanceSpan(
							context, R.style.text_14559),
							couponBean.data.list
							.get(position).interest.indexOf("%"),
							couponBean.data.list.get(position).interest
							.length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

			if (couponBean.data.list.get(position).addday
					.equals("0")) {
				holder.item_con.setText("加息天数:" + investment_horizon + "天");
			} else {
				holder.item_con.setText("加息天数:"
						+ couponBean.data.list.get(position).addday);
			}
				holder.item_name.setText(couponBean.data.list
						.get(position).titlename + "");
			
			holder.item_len.setText("有效期:"
					+ couponBean.data.list.get(position).couponstarttime
					+ "-"
					+ couponBean.data.list.get(position).couponendtime);
			
			
			if (isSelected.get(position)) {
				
				holder.iv_choice.setImageResource(R.drawable.icon_select);
			} else {
				
				holder.iv_choice.setImageResource(R.drawable.select_means);
			}
			
			holder.ll_choice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 再次点击已选中的券则取消选择
					if (num1 != position) {
						choose_jiaxi_num = position;
						num1 = position;
					} else {
						choose_jiaxi_num = -1;
						num1 = -1;
					}
					for (int i = 0; i < couponBean.data.list.size(); i++) {
						if (choose_jiaxi_num == i) {
							isSelected.put(i, true);
						} else {
							isSelected.put(i, false);
						}
					}
					notifyDataSetChanged();
				}
			});
			
			return convertView;
		}

	}

	class MoneyAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;

		public MoneyAdapter() {
			this.context = JYBBuyFundActivity.this;
			this.inflater = LayoutInflater.from(context);
			isMoneySelected = new HashMap<Integer, Boolean>();

				if (choose_redpacketretid.equals("0")) {
					redpacketretid = "0";
				}
				else if(choose_money_num != -1){
					redpacketretid = couponBean.data.redpacket.get(
							choose_money_num).redpacketretid;
					choose_redpacketretid = couponBean.data.redpacket
							.get(choose_money_num).redpacketretid;
				} 
				if (couponBean != null && couponBean.data != null
						&& couponBean.data.redpacket != null) {
					for (int i = 0; i < couponBean.data.redpacket.size(); i++) {
						if (choose_money_num == i) {
							isMoneySelected.put(i, true);
						} else {
							isMoneySelected.put(i, false);
						}
					}
				}
			
		}

		@Override
		public int getCount() {
			if (couponBean == null || couponBean.data == null
					|| couponBean.data.redpacket == null
					|| couponBean.data.redpacket.size() <= 0) {
				return 0;
			}
			return couponBean.data.redpacket.size();
		}

		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_ratereel, null);
				holder.item_name = (TextView) convertView
						.findViewById(R.id.item_name);
				holder.item_fare = (TextView) convertView
						.findViewById(R.id.item_fare);
				holder.item_con = (TextView) convertView
						.findViewById(R.id.item_con);
				holder.item_len = (TextView) convertView
						.findViewById(R.id.item_len);
				holder.iv_choice = (ImageView) convertView
						.findViewById(R.id.iv_choice);
				holder.ll_choice = (LinearLayout) convertView
						.findViewById(R.id.ll_choice);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SpannableString multiTypeString = new SpannableString(
					"￥"+couponBean.data.redpacket.get(position).money);
			multiTypeString.setSpan(new TextAppearanceSpan(context,
					R.style.text_22558), 0, 
					("￥"+couponBean.data.redpacket.get(position).money).indexOf("￥"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The amount span starts just after the leading "￥". "￥20" styles "20" with
			// text_16558.
			multiTypeString
			.setSpan(
					new TextAppearanceSpan(
							context, R.style.text_16558),
							("￥"+couponBean.data.redpacket.get(position).money).indexOf("￥")+1,
							("￥"+couponBean.data.redpacket.get(position).money).length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

				holder.item_name.setText(couponBean.data.redpacket
						.get(position).title
						+ "");
			
			// Thresholds of 10000 or more are shown in units of 10000 (万). A remainder keeps the
			// decimal, so 25000 shows "2.5万元". An exact multiple is cast to int, so 30000 shows
			// "3万元". 9999 shows "9999元".
			if (Integer.valueOf(couponBean.data.redpacket
					.get(position).usemoney) >= 10000) {

					float s = (float) (Float.valueOf(couponBean.data.redpacket
							.get(position).usemoney) / 10000);
					if (Float
							.valueOf(couponBean.data.redpacket.get(position).usemoney) % 10000 != 0) {

						holder.item_con
								.setText("使用条件:≥"
										+ (s)
										+ "万元;≥"
										+ couponBean.data.redpacket.get(position).useday
										+ "天");

					} else {

						holder.item_con
								.setText("使用条件:≥"
										+ (int) (s)
										+ "万元;≥"
										+ couponBean.data.redpacket.get(position).useday
										+ "天");

					}

				} else {
					holder.item_con.setText("使用条件:≥"
							+ couponBean.data.redpacket.get(position).usemoney
							+ "元;≥"
							+ couponBean.data.redpacket.get(position).useday
							+ "天");
				}
			
				holder.item_len.setText("有效期:"
						+ couponBean.data.redpacket.get(position).packetsstarttime
						+ "-"
						+ couponBean.data.redpacket.get(position).packetsendtime);
			
				if (isMoneySelected.get(position)) {
					
					holder.iv_choice.setImageResource(R.drawable.icon_select);
				} else {
					
					holder.iv_choice.setImageResource(R.drawable.select_means);
				}
			
			
			holder.ll_choice.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 再次点击已选中的红包则取消选择
					if (num2 != position) {
						choose_money_num = position;
						num2 = position;
					} else {
						choose_money_num = -1;
						num2 = -1;
					}
					for (int i = 0; i < couponBean.data.redpacket.size(); i++) {
						if (choose_money_num == i) {
							isMoneySelected.put(i, true);
						} else {
							isMoneySelected.put(i, false);
						}
						notifyDataSetChanged();
					}
				}
			});
			
			return convertView;
		}

	}

	class ViewHolder {
		TextView item_name;
		TextView item_fare;
		TextView item_con;
		TextView item_len;
		ImageView iv_choice;
		LinearLayout ll_choice;

	}

	private void getCoupon() {
		
		String url = JYBAllMethodUrl.getGetCoupon(fundCode);
		JYBConversionUtils.outputLog("zts", "" + url, "getCoupon");
		getDataByUrl(url, buyFundHandler, 1063, false, "getCoupon");
	}

	/**
	 * Either index may be -1. A row is redrawn only for an index of zero or more. With no index
	 * and nothing confirmed ("0"), the row is cleared and hidden. Ends by closing the picker and
	 * re-enabling change_quan, which the change click disabled.
	 */
	final void addQuanView(int i1,int i2) {		
		quan_rl.setVisibility(View.VISIBLE);
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.list != null
				&& couponBean.data.list.size() > 0 && i1 >= 0) {
				jyb_ll_ratereel.removeAllViews();
				jyb_ll_ratereel.setVisibility(View.VISIBLE);
				View item = LayoutInflater.from(this).inflate(
						R.layout.item_ratereel, null);
				TextView item_name = (TextView) item
						.findViewById(R.id.item_name);
				TextView item_fare = (TextView) item
						.findViewById(R.id.item_fare);
				TextView item_con = (TextView) item
						.findViewById(R.id.item_con);
				TextView item_len = (TextView) item
						.findViewById(R.id.item_len);

				item_name.setText(couponBean.data.list
						.get(i1).titlename + "");
				SpannableString multiTypeString = new SpannableString(
						couponBean.data.list.get(i1).interest);
				multiTypeString.setSpan(new TextAppearanceSpan(this,
						R.style.text_16559), 0,
						couponBean.data.list.get(i1).interest
								.indexOf("%"),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				multiTypeString
						.setSpan(
								new TextAppearanceSpan(
										this, R.style.text_14559),
								couponBean.data.list
										.get(i1).interest.indexOf("%"),
								couponBean.data.list.get(i1).interest
										.length(),
								SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				item_fare.setText(multiTypeString,
						TextView.BufferType.SPANNABLE);

				if (couponBean.data.list.get(i1).addday
						.equals("0")) {
					item_con.setText("加息天数:" + investment_horizon + "天");
				} else {
					item_con.setText("加息天数:"
							+ couponBean.data.list.get(i1).addday);
				}
				item_len.setText("有效期:"
						+ couponBean.data.list.get(i1).couponstarttime
						+ "-"
						+ couponBean.data.list.get(i1).couponendtime);

				couponid = couponBean.data.list.get(i1).couponid;
				jyb_ll_ratereel.addView(item);
		} else if (choose_couponid.equals("0")) {
			jyb_ll_ratereel.removeAllViews();
			jyb_ll_ratereel.setVisibility(View.GONE);
		}
		
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.redpacket != null
				&& couponBean.data.redpacket.size() > 0 && i2 >= 0) {
			jyb_ll_money_ratereel.removeAllViews();
			jyb_ll_money_ratereel.setVisibility(View.VISIBLE);
			View item = LayoutInflater.from(this).inflate(
					R.layout.item_ratereel, null);
			TextView item_name = (TextView) item
					.findViewById(R.id.item_name);
			TextView item_fare = (TextView) item
					.findViewById(R.id.item_fare);
			TextView item_con = (TextView) item
					.findViewById(R.id.item_con);
			TextView item_len = (TextView) item
					.findViewById(R.id.item_len);

			item_name.setText(couponBean.data.redpacket
					.get(i2).title + "");

			SpannableString multiTypeString = new SpannableString(
					"￥"+couponBean.data.redpacket.get(i2).money);
			multiTypeString.setSpan(new TextAppearanceSpan(this,
					R.style.text_22558), 0, 
					("￥"+couponBean.data.redpacket.get(i2).money).indexOf("￥"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
					.setSpan(
							new TextAppearanceSpan(
									this, R.style.text_16558),
									("￥"+couponBean.data.redpacket.get(i2).money).indexOf("￥")+1,
									("￥"+couponBean.data.redpacket.get(i2).money).length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

					if (Integer.valueOf(couponBean.data.redpacket
							.get(i2).usemoney) >= 10000) {

						float s = (float) (Float.valueOf(couponBean.data.redpacket
								.get(i2).usemoney) / 10000);
						if (Float
								.valueOf(couponBean.data.redpacket.get(i2).usemoney) % 10000 != 0) {

							item_con
									.setText("使用条件:≥"
											+ (s)
											+ "万元;≥"
											+ couponBean.data.redpacket.get(i2).useday
											+ "天");

						} else {

							item_con
									.setText("使用条件:≥"
											+ (int) (s)
											+ "万元;≥"
											+ couponBean.data.redpacket.get(i2).useday
											+ "天");

						}

					} else {
						item_con.setText("使用条件:≥"
								+ couponBean.data.redpacket.get(i2).usemoney
								+ "元;≥"
								+ couponBean.data.redpacket.get(i2).useday
								+ "天");
					}
			
			
			item_len.setText("有效期:"
					+ couponBean.data.redpacket.get(i2).packetsstarttime
					+ "-"
					+ couponBean.data.redpacket.get(i2).packetsendtime);
			redpacketretid = couponBean.data.redpacket.get(i2).redpacketretid;
		
			jyb_ll_money_ratereel.addView(item);
		} else if (choose_redpacketretid.equals("0")) {
			jyb_ll_money_ratereel.removeAllViews();
			jyb_ll_money_ratereel.setVisibility(View.GONE);
		}

		if (popuWindow != null) {
			popuWindow.dismiss();
		}
		change_quan.setClickable(true);
		jyb_choose_quan_rl.setVisibility(View.GONE);
		
	}
	final void addJiaXiQuan(int i1) {		
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.list != null
				&& couponBean.data.list.size() > 0) {
			if (i1 >= 0) {
				jyb_ll_ratereel.removeAllViews();
				jyb_ll_ratereel.setVisibility(View.VISIBLE);
				View item = LayoutInflater.from(this).inflate(
						R.layout.item_ratereel, null);
				TextView item_name = (TextView) item
						.findViewById(R.id.item_name);
				TextView item_fare = (TextView) item
						.findViewById(R.id.item_fare);
				TextView item_con = (TextView) item
						.findViewById(R.id.item_con);
				TextView item_len = (TextView) item
						.findViewById(R.id.item_len);

				item_name.setText(couponBean.data.list
						.get(i1).titlename + "");
				SpannableString multiTypeString = new SpannableString(
						couponBean.data.list.get(i1).interest);
				multiTypeString.setSpan(new TextAppearanceSpan(this,
						R.style.text_16559), 0,
						couponBean.data.list.get(i1).interest
								.indexOf("%"),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				multiTypeString
						.setSpan(
								new TextAppearanceSpan(
										this, R.style.text_14559),
								couponBean.data.list
										.get(i1).interest.indexOf("%"),
								couponBean.data.list.get(i1).interest
										.length(),
								SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				item_fare.setText(multiTypeString,
						TextView.BufferType.SPANNABLE);

				if (couponBean.data.list.get(i1).addday
						.equals("0")) {
					item_con.setText("加息天数:" + investment_horizon + "天");
				} else {
					item_con.setText("加息天数:"
							+ couponBean.data.list.get(i1).addday);
				}
				item_len.setText("有效期:"
						+ couponBean.data.list.get(i1).couponstarttime
						+ "-"
						+ couponBean.data.list.get(i1).couponendtime);

				couponid = couponBean.data.list.get(i1).couponid;
				jyb_ll_ratereel.addView(item);
			}
			
		} 
		
	}
	final void addMoneyQuan(int i2) {		
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.redpacket != null
				&& couponBean.data.redpacket.size() > 0) {

		// Indices outside 0..size-1 leave the red-packet row as it is.
		if (i2 >= 0 &&i2 <= couponBean.data.redpacket.size()-1) {
			jyb_ll_money_ratereel.removeAllViews();
			jyb_ll_money_ratereel.setVisibility(View.VISIBLE);
			View item = LayoutInflater.from(this).inflate(
					R.layout.item_ratereel, null);
			TextView item_name = (TextView) item
					.findViewById(R.id.item_name);
			TextView item_fare = (TextView) item
					.findViewById(R.id.item_fare);
			TextView item_con = (TextView) item
					.findViewById(R.id.item_con);
			TextView item_len = (TextView) item
					.findViewById(R.id.item_len);

			item_name.setText(couponBean.data.redpacket
					.get(i2).title + "");

			SpannableString multiTypeString = new SpannableString(
					"￥"+couponBean.data.redpacket.get(i2).money);
			multiTypeString.setSpan(new TextAppearanceSpan(this,
					R.style.text_22558), 0, 
					("￥"+couponBean.data.redpacket.get(i2).money).indexOf("￥"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
					.setSpan(
							new TextAppearanceSpan(
									this, R.style.text_16558),
									("￥"+couponBean.data.redpacket.get(i2).money).indexOf("￥")+1,
									("￥"+couponBean.data.redpacket.get(i2).money).length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

					if (Integer.valueOf(couponBean.data.redpacket
							.get(i2).usemoney) >= 10000) {

						float s = (float) (Float.valueOf(couponBean.data.redpacket
								.get(i2).usemoney) / 10000);
						if (Float
								.valueOf(couponBean.data.redpacket.get(i2).usemoney) % 10000 != 0) {

							item_con
									.setText("使用条件:≥"
											+ (s)
											+ "万元;≥"
											+ couponBean.data.redpacket.get(i2).useday
											+ "天");

						} else {

							item_con
									.setText("使用条件:≥"
											+ (int) (s)
											+ "万元;≥"
											+ couponBean.data.redpacket.get(i2).useday
											+ "天");

						}

					} else {
						item_con.setText("使用条件:≥"
								+ couponBean.data.redpacket.get(i2).usemoney
								+ "元;≥"
								+ couponBean.data.redpacket.get(i2).useday
								+ "天");
					}
			
			
			item_len.setText("有效期:"
					+ couponBean.data.redpacket.get(i2).packetsstarttime
					+ "-"
					+ couponBean.data.redpacket.get(i2).packetsendtime);
			redpacketretid = couponBean.data.redpacket.get(i2).redpacketretid;
		
			jyb_ll_money_ratereel.addView(item);
		}
			
		
	} 
		
	}
	/**
	 * Sizes the ListView to the full height of its rows so the whole list shows in the popup. Each
	 * row is measured with unspecified specs, and one qb_px_1 divider is added per gap. Three rows
	 * of 120 px with a 1 px divider give 362.
	 */
	private void shePeiHeigh(ListView m) {
		if (m == null || jiaxiadapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < jiaxiadapter.getCount(); i++) {
			View listItem = jiaxiadapter.getView(i, null, m);
			if (listItem != null) {
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		// 获取listview的布局参数
		ViewGroup.LayoutParams params = m.getLayoutParams();
		// 条目高度加上各条目间Divider的高度
		params.height = (int) (totalHeight + JYBConversionUtils
				.getDimenById(R.dimen.qb_px_1) * (jiaxiadapter.getCount() - 1));
		// 设置layout参数
		m.setLayoutParams(params);
	}

	private void shePeiMoneyListHeigh(ListView m) {
		if (m == null || moneyadapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < moneyadapter.getCount(); i++) {
			View listItem = moneyadapter.getView(i, null, m);
			if (listItem != null) {
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		// 获取listview的布局参数
		ViewGroup.LayoutParams params = m.getLayoutParams();
		// 条目高度加上各条目间Divider的高度
		params.height = (int) (totalHeight + JYBConversionUtils
				.getDimenById(R.dimen.qb_px_1) * (moneyadapter.getCount() - 1));
		// 设置layout参数
		m.setLayoutParams(params);
	}

	

	/**
	 * The piggy-bank balance comes from shared preferences with commas removed, so later
	 * parseDouble calls can read it. A missing or empty value shows "0".
	 */
	final void initBaseBackData() {
		jyb_bank_name.setText("存钱罐");
		showCQGLimit();
		jyb_allbuy.setVisibility(View.VISIBLE);
		jyb_bank_num_title.setText("可用余额");
		if ( JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total")!=null
				&&JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total").length() > 0) {
			if (JYBConversionUtils.getDataFromSharedPrefer(
					"jyb_property_cqg_total").contains(",")) {
				jyb_bank_num.setText(""
						+ JYBConversionUtils.getDataFromSharedPrefer(
								"jyb_property_cqg_total")
								.replace(",", ""));
			} else {
				jyb_bank_num.setText(""
						+ JYBConversionUtils.getDataFromSharedPrefer(
								"jyb_property_cqg_total"));
			}

		} else {
			jyb_bank_num.setText("0");
		}

	}

	/**
	 * Shows the card limit row and its divider.
	 */
	final void hideCQGLimit() {
		jyb_ll_limitbank.setVisibility(View.VISIBLE);
		jyb_line_limitbank.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the card limit row and its divider.
	 */
	final void showCQGLimit() {
		jyb_ll_limitbank.setVisibility(View.GONE);
		jyb_line_limitbank.setVisibility(View.GONE);
	}

	private void layoutRatereel(CouponBean.Item item) {
		jyb_ll_ratereel.removeAllViews();
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_ratereel_layout, null);
		tv_theme_select = (JYBTextView) view
				.findViewById(R.id.tv_theme_select);
		tv_ratereel_use = (JYBTextView) view.findViewById(R.id.tv_ratereel_use);
		tv_ratereel_type = (JYBTextView) view
				.findViewById(R.id.tv_ratereel_type);
		tv_ratereel_value = (JYBTextView) view
				.findViewById(R.id.tv_ratereel_value);
		tv_ratereel_changer = (JYBTextView) view
				.findViewById(R.id.tv_ratereel_changer);
		final LinearLayout expandable_head = (LinearLayout) view
				.findViewById(R.id.expandable_head);
		iv_ratereel_use = (ImageView) view.findViewById(R.id.iv_ratereel_use);
		tv_ratereel_type.setLineSpacing(0f, 1.0f);
		tv_ratereel_use.setLineSpacing(0f, 1.0f);
		tv_theme_select.setLineSpacing(0f, 1.0f);
		tv_theme_select.setText("已选择" + item.title);
		tv_ratereel_value.setText("" + item.interest);
	     expandable_head.setOnClickListener(new OnClickListener() { 
	            @Override 
	            public void onClick(View v) { 
						tv_ratereel_use.setText("无加息券用券");
	    	            iv_ratereel_use.setImageResource(R.drawable.select);
	    	            userJiaXi = true;
	                    }
	     }); 
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, JYBConversionUtils.dp2px(
						JYBBuyFundActivity.this, 85));
		lp.setMargins(JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 20),
				JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 10),
				JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 20), 0);
		tv_ratereel_changer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showlog();
				change_quan.setClickable(false);
			}
		});
		jyb_ll_ratereel.addView(view, lp);
	}

	/**
	 * The keyboard counts as shown when the space below the visible frame, minus the navigation
	 * bar, is more than 100 px. Decor 1920, frame bottom 1100 and no bar give 820, so it is shown.
	 */
	boolean isSoftShowing() {
		// 获取当前Activity布局的高度
		int usableHeightNow = getWindow().getDecorView().getHeight();
		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = usableHeightNow - r.bottom
				- getSoftButtonsBarHeight();
		int heightDifference = screenHeight;
		boolean visible = heightDifference > 100;
		return visible;
	}

	/***** 获取虚拟按键栏高度 ****/
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private int getSoftButtonsBarHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		// 这个方法获取可能不是真实屏幕的高度
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		// 获取当前屏幕的真实高度
		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}

	}
	
	
}
