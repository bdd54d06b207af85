/*
 * Runs a fund purchase screen. It reads the product's terms from the launching Intent and shows
 * the 存钱罐 balance cached in shared preferences. As the user types an amount, BuyMoneyWatcher
 * checks it against the limits, projects the earnings and auto-picks the best interest coupon and
 * red packet. Network replies for the card list, coupons, bank limits and the purchase all arrive
 * as Message codes on buyFundHandler, where SaleHandlerCallback updates fields and views on the
 * main thread. While the product is not yet on sale, SaleCountdownTask ticks on a Timer thread and
 * posts messages 1 and 2 to the same handler, which turns jyb_agree from a countdown into a buy
 * button. Coupon choices live in shared fields (couponid, redpacketretid, their choose_ copies and
 * the index fields) that the adapters, popups and addQuanView read and write; initData wires
 * listeners onto views that initWidget looks up, so the lookups must run first.
 */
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

import com.garvavex.jyb.beans.CouponBean;
import com.garvavex.jyb.beans.JYBJiJinFundDetailsBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;


import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import android.widget.RadioButton;
import com.garvavex.jyb.beans.CQGBuyBean;
import com.garvavex.jyb.beans.JYBBankLimit;
import com.garvavex.jyb.beans.P2pBuySuccData;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.lookup.BankLimitStore;
import java.util.regex.Pattern;
import java.util.ArrayList;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.graphics.Color;

/**
 * Also implements View.OnClickListener, so a single onClick switch on the view id serves the back
 * arrow, the payment row, the buy button, the fill-all link, the agreement toggle and the
 * change-coupon link.
 */
public class JYBBuyFundActivity extends JYBBaseActivity implements
		android.view.View.OnClickListener {

	private ImageView jyb_iv_back;
	private JYBTextView jyb_title;
	/**
	 * Set to true by both success branches of SaleHandlerCallback (1037 and 1038) and never reset
	 * in this class; being static, it outlives the instance that set it.
	 */
	public static boolean goBankToProperty = false;
	JYBTextView jyb_predict_get, jyb_total, jyb_bank_limit;
	JYBEditText jyb_buy_money, jyb_yb;
	JYBTextView jyb_allbuy;
	JYBTextView jyb_bank_num_title;
	JYBTextView jyb_bank_name, jyb_bank_num;
	/**
	 * Both are strings taken from the Intent. BuyMoneyWatcher turns a null remain_money into "",
	 * and a failed 1037 reply can overwrite it with the figure cut out of the server message.
	 */
	String remain_money, investment_type;
	private LinearLayout jyb_bank, jyb_ll_limitbank, jyb_line_limitbank;
	String fundCode, is_on_sale, fundName, investment_horizon,
			anticipated_income;
	TextView change_quan;
	View show_popview;
	JYBTextView jyb_agree;
	private ImageView register;
	/**
	 * Starts true, and the first onResume clears it. Every later resume finds it false and posts
	 * EventMessage(5); the card-row and agreement clicks set it false before leaving the screen.
	 */
	boolean flag = true;
	PopupWindow tishi_pw, tishi_system_pw;
	LinearLayout jyb_ll_money_ratereel, jyb_ll_ratereel;
	private LinearLayout expandable_container;
	RelativeLayout jyb_choose_quan_rl;
	/**
	 * Goes into the purchase URL and is also passed as the fourth argument of getDataByUrl for the
	 * 1037 request. UseJiaXiClickListener toggles it, and setCouponText and the coupon summary
	 * header set it back to true.
	 */
	boolean userJiaXi = true;
	/**
	 * IDs actually sent with the purchase, with "0" meaning none. The choose_ pair below holds
	 * what the picker popup currently marks, and is copied into these only when a choice is
	 * confirmed.
	 */
	String couponid = "0", redpacketretid = "0";
	String choose_couponid = "0", choose_redpacketretid = "0";
	/**
	 * Money of the best red packet found so far during BuyMoneyWatcher's scan; the scan resets it
	 * to 0 at its start.
	 */
	int maxmoney = 0;
	/**
	 * Maps a position in couponBean.data.list to whether that row is checked. JiaXiAdapter and
	 * JiaXiCheckAdapter each replace it with a fresh map when they are constructed.
	 */
	HashMap<Integer, Boolean> isSelected;
	/**
	 * Red packet counterpart of isSelected, keyed by a position in couponBean.data.redpacket;
	 * MoneyAdapter and MoneyCheckAdapter rebuild it.
	 */
	HashMap<Integer, Boolean> isMoneySelected;
	CouponBean couponBean;
	/**
	 * Latest reply to the card-list request (code 1062). It is stored only when the reply has code
	 * 0 and a non-empty data list.
	 */
	JhCardListBean jhCardListBean;
	private JYBTextView tv_theme_select, tv_ratereel_use, tv_ratereel_type,
			tv_ratereel_value, tv_ratereel_changer;
	ImageView iv_ratereel_use;
	private LinearLayout dianji_ll;
	private View view;
	PopupWindow pw;
	/**
	 * Read from the Intent with a default of 0. A value of 1 makes doHttp skip the coupon request.
	 */
	private int biaotype;
	/**
	 * When it is "1", buyByCQG asks for trade type "101"; any other value, null included, asks for
	 * "105". It is also forwarded to JYBCardbagActivity by the top-up popup.
	 */
	private String fundforcetojyblc;
	// 限额
	String purchase_limit_min;
	/**
	 * Recreated on every showlog call, so the measured list heights and the selection maps always
	 * match the couponBean of that moment.
	 */
	JiaXiAdapter jiaxiadapter;
	MoneyAdapter moneyadapter;
	/**
	 * Indexes into couponBean.data.redpacket and couponBean.data.list, with -1 meaning no choice.
	 * BuyMoneyWatcher's auto-pick writes them, and so do row taps in the picker.
	 */
	int choose_money_num = -1, choose_jiaxi_num = -1;
	/**
	 * Best days-times-rate score seen during BuyMoneyWatcher's interest coupon scan. For example,
	 * a "2%" coupon over 30 days scores 60.
	 */
	float maxjiaxi = 0;
	private ListView xianjin_listview, jiaxi_listview;
	PopupWindow popuWindow;
	private RelativeLayout quan_rl;
	private String investment_type2;
	/**
	 * Upper bound on the typed amount, used by BuyMoneyWatcher and by the fill-all link. initData
	 * takes it from purchase_limit_max and falls back to remain_money when that is empty or 0.
	 */
	double limit_max;
	private String purchase_limit_max;
	private JYBTextView agree_deal;
	/**
	 * Snapshot of the amount, taken when the confirm popup opens. buyByCQG sends this value rather
	 * than the field's text at the moment the request is made.
	 */
	private double inputValue;
	/**
	 * Ceiling that YuanBaoWatcher enforces on jyb_yb; larger entries are replaced by this value.
	 */
	double vantage_score;
	/**
	 * Set in onCreate. onDestroy clears it only while it still points at this instance, so a newer
	 * screen's reference survives an older one being destroyed.
	 */
	public static JYBBuyFundActivity instance = null;
	/**
	 * Static fund details read by initData to build the agreement links and by the 1037 success
	 * path. Every read there guards each level against null, except AgreementClickListener, which
	 * is only ever created behind that guard.
	 */
	public static JYBJiJinFundDetailsBean jiJinFundDetailsBean;

	@Override
	public void doHttp() {
		super.doHttp();
		// investment_type2 is dereferenced here, so the Intent must have carried it. Coupons are
		// fetched only when the type is neither "103" nor "104" and biaotype is not 1; the reply
		// comes back as 1063.
		if(!investment_type2.equals("103")&&biaotype!=1&&!investment_type2.equals("104")){
			getCoupon();	
		}
	}

	

	@Override
	public void finish() {
		// Tells the details screen to refresh before this screen closes, then drops the bottom tip
		// so it is not left attached to a finishing window.
		if (JYBFundDetailsActivity.instance != null) {
			JYBFundDetailsActivity.instance.isreflsh = true;
		}
		if (tishi_system_pw != null)
			tishi_system_pw.dismiss();
		// SaleCountdownTask.run locks on the same activity and may itself null fundbuyTimer, so
		// the check and the cancel must happen under this monitor to avoid cancelling a timer that
		// was just cleared.
		synchronized (this) {
			if (fundbuyTimer != null) {
				fundbuyTimer.cancel();
				fundbuyTimer = null;
			}
		}
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The countdown stops whenever the screen leaves the foreground. It restarts only through
		// initData or a type-6 event, and both reload j from
		// JYBFundDetailsActivity.instance.fund_num.
		synchronized (this) {
			if (fundbuyTimer != null) {
				fundbuyTimer.cancel();
				fundbuyTimer = null;
			}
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
		// An empty maximum counts as 0, and a 0 maximum then falls back to remain_money. For
		// example, max "" with remain "5000" gives limit_max 5000. Both extras must be non-null,
		// because equals is called on them.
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
		// Starts the countdown only when the product is not on sale, no timer exists yet, and the
		// details screen has a positive number of seconds left to copy into j.
		if (is_on_sale != null && is_on_sale.equals("0")) {
			if (fundbuyTimer == null) {
				if (JYBFundDetailsActivity.instance != null
						&& JYBFundDetailsActivity.instance.fund_num > 0) {
					j = JYBFundDetailsActivity.instance.fund_num;
					startTimerfund();
				}
			}
		}

		// Values of is_on_sale other than "1" and "0" leave jyb_agree as the layout defines it.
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
		// Fills the payment row with the 存钱罐 balance before any watcher is attached, so that the
		// first keystroke can already be compared with it.
		initBaseBackData();
		SpannableStringBuilder agreestr = new SpannableStringBuilder();
		// The opening link is fixed and opens JYBWebActivity. The links appended after it come
		// from the fund details, one per xiyi_url entry.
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
		if(jiJinFundDetailsBean!=null&&jiJinFundDetailsBean.fundDetailBean!=null&&jiJinFundDetailsBean.fundDetailBean.data!=null&&jiJinFundDetailsBean.fundDetailBean.data.info!=null&&
				jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url!=null){
			for (int i = 0; i < jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url.size(); i++) {
				// Each link gets its own index copy, and AgreementClickListener uses it later to
				// look up that entry's url.
				final int index = i;
				agreestr.append(JYBLinkTextViewClickUtils.getClickableSpan(
						"《"
								+ jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
										.get(i).name + "》\n",
						JYBConversionUtils.getDataFromSharedPrefer("user_id"),
						R.color.c2D2D2D, new Clickable(new AgreementClickListener(this, index))));
				
					// The builder is pushed to agree_deal only after the last entry has been
					// appended. With an empty or missing xiyi_url, agree_deal never receives even
					// the opening link.
					if (i == jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url
							.size() - 1) {
						JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(
								agree_deal, agreestr);
					}
				
			}
		}
		// From here on, every change to the amount field runs the full BuyMoneyWatcher pass. That
		// includes setText calls made by this class, such as the fill-all link or a card switch.
		jyb_buy_money.addTextChangedListener(new BuyMoneyWatcher(this));
		jyb_yb.addTextChangedListener(new YuanBaoWatcher(this));
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Looks up every view that initData and onClick later use. Several of them
		// (tv_theme_select and the other tv_ratereel_ fields, iv_ratereel_use) are assigned only
		// by layoutRatereel, not here.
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
		// Zero extra spacing and a multiplier of 1 give the plain font line height, whatever the
		// style set.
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
			// finish runs first so that the transition override applies to this closing screen.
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

		// Checks run in order: empty amount, amount above remain_money, amount above the shown
		// balance, and finally amount above zero. Only the last of these opens the confirm popup.
		// For example, an amount of 3000 with remain_money 2000 stops at the second check; 1500
		// against a balance of 1000 opens the top-up popup. The field must hold a parseable number
		// from here on.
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
			// jyb_bank_num holds a plain number here, because initBaseBackData and the card
			// listeners strip commas. The top-up prompt appears when the cached total is "0.00" or
			// the shown balance is positive.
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
				// The double-click guard sits after validation, so a rejected tap does not start
				// the 1200 ms window that would block the next real attempt.
				if (isFastDoubleClick()) {
					return;
				}
				inputValue = Double
						.parseDouble(jyb_buy_money.getText().toString());
				show_popview = v;
				// The amount is printed from a double, so an input of 1000 shows as 1000.0 in the
				// prompt.
				onPopWindowByCQG(v, "使用存钱罐购买" + Double.parseDouble(jyb_buy_money.getText().toString()) + "元," + fundName, "存钱罐",
						0);
			} else {

				if (!isFinishing())
					onPopWindowSystem_Msg(v, "投资的最小额度不能为0元");

			}
			break;

		case R.id.jyb_allbuy:
			// Fills in the smallest of the balance, limit_max and remain_money, truncated to a
			// whole number. For example, a balance of 5000 with limit 3000 and remain 2000 gives
			// 2000, while a balance of 800 with the same limits gives 800. Nothing happens while
			// the balance text is empty.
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
						// setText runs BuyMoneyWatcher at once; setSelection then puts the cursor
						// after the last digit.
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
			// The choose_ ids and both last-tap indexes are reset before showlog. This makes the
			// new adapters start with nothing marked and a first tap on any row select it.
			num1 = -1;
			num2 = -1;
			showlog();
			break;
		default:
			break;
		}
	}

	public void onPopWindowByCQG(View view, final String text,
			final String title, final int type) {
		// The popup is full screen and ignores outside touches, so only its two buttons close it.
		// Type 0 confirms a purchase and type 1 sends the user to the card bag.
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
					// The "101" argument only sets JYBApplication.inver_type; the trade type in
					// the URL comes from fundforcetojyblc.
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
				// Dropping tishi_pw and nulling it lets onPopWindowMsg show a tip again later.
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
		// The dismiss listener resets the window alpha to 1 however the popup closes.
		pw.setOnDismissListener(new PayDismissListener(this));
		// 读取控件具体位置
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * Static, so every instance and every button that calls isFastDoubleClick shares one
	 * timestamp.
	 */
	private static long lastClickTime;

	/**
	 * Only accepted clicks move lastClickTime, so the window runs from the last accepted tap. For
	 * example, accepted at 0 ms, a tap at 800 ms returns true and a tap at 1300 ms returns false
	 * and becomes the new base. A clock that moved backwards gives timeD of zero or less, which
	 * counts as accepted.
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
		// Only one such tip can show at a time, and a message that arrives while one is up is
		// dropped. The soft keyboard is hidden first so the centred tip is not covered.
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
			// Closes itself after 2000 ms. Because the dismiss listener removes this runnable, an
			// earlier manual dismissal cancels the pending close and TipDismissListener can clear
			// tishi_pw.
			final Runnable r = new TipCloseRunnable(this);
			buyFundHandler.postDelayed(r, 2000);
			tishi_pw.setOnDismissListener(new TipDismissListener(this, r));
		}
	}

	public void onPopWindowSystem_Msg(View view, final String text) {
		if (isFinishing())
			return;
		// Later messages are dropped while this tip is showing. Since it is neither focusable nor
		// outside-touchable, typing in the amount field continues underneath it.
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
			// Anchored 200 px above the bottom of the window.
			tishi_system_pw.showAtLocation(view, Gravity.BOTTOM, 0, 200);

			final Runnable r = new SystemTipCloseRunnable(this);
			buyFundHandler.postDelayed(r, 2000);
			tishi_system_pw.setOnDismissListener(new SystemTipDismissListener(this, r));

		}
	}

	/**
	 * Seconds left until sale, counted down by one per timer tick, every 1000 ms.
	 */
	int j = 0;
	/**
	 * Created and cancelled only while holding the activity's monitor, both here and in
	 * SaleCountdownTask.
	 */
	Timer fundbuyTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance is published before init runs, so code reached from init can already see this
		// screen. The EventBus registration is undone in onDestroy.
		instance = this;
		setContentView(R.layout.activity_buyfund);
		EventBus.getDefault().register(this);
		init();
	}

	/**
	 * Only type 6 is handled. It either restarts the countdown from JYBFundDetailsActivity's
	 * fund_num, or, when fund_num is -1000, switches straight to the on-sale state without waiting
	 * for the timer.
	 */
	public void onEventMainThread(EventMessage message) {
		if (message.getType() == 6) {
			if (is_on_sale != null && is_on_sale.equals("0")
					&& fundbuyTimer == null
					&& JYBFundDetailsActivity.instance != null
					&& JYBFundDetailsActivity.instance.fund_num > 0) {
				j = JYBFundDetailsActivity.instance.fund_num;
				startTimerfund();
			} else if (JYBFundDetailsActivity.instance != null
					&& JYBFundDetailsActivity.instance.fund_num == -1000) {
				int registered_money2 = 0;
				// The amount must be digits only here, because Integer.valueOf throws on anything
				// else, such as "12.5".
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
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Removes any loading view left by a request started before the user navigated away.
		cancelLoading();
		if (flag) {
			flag = false;
		} else {
			flag = false;
			EventBus.getDefault().post(new EventMessage(5));
		}

		// The card list is fetched on every resume, so a balance changed elsewhere (for example
		// after a top-up) reaches the payment row through reply 1062.
		getBankCardList();

	}

	private void getBankCardList() {
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		// Reply code 1062; the false argument is passed through to getDataByUrl unchanged.
		getDataByUrl(url, buyFundHandler, 1062, false, "getBankCardList");
	}

	/**
	 * Ticks once per 1000 ms on the Timer's own thread, starting at once, and talks to the UI only
	 * through buyFundHandler (see SaleCountdownTask): message 1 while seconds are left, then 2
	 * once, which ends the countdown.
	 */
	public void startTimerfund() {
		synchronized (this) {
			if (fundbuyTimer == null) {
				fundbuyTimer = new Timer();
			}
			// The zero delay makes the first tick decrement j at once. For example, j = 90 shows
			// 01:29 first.
			fundbuyTimer.schedule(new SaleCountdownTask(this), 0L, 1000L);
		}
	}

	/**
	 * Built as a field, so it runs on the thread that constructs the activity. The callback
	 * returns false, which lets Handler.handleMessage see each message as well.
	 */
	Handler buyFundHandler = new Handler(new SaleHandlerCallback(this));

	// 存钱罐购买
	final void buyByCQG(String payType) {
		// payType only chooses the inver_type recorded on JYBApplication. Anything other than
		// "105", null excepted, becomes "101".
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
		// The reply arrives as message 1037, which SaleHandlerCallback turns into navigation or an
		// error tip.
		getDataByUrl(url, buyFundHandler, 1037, userJiaXi,
				"getCreateHostIngcolLectTrade");
	}

	// 卡号只保留首尾各四位，中间用*遮盖
	final String getSecretString(String s) {
		// Keeps the first and last four characters and stars the rest. For example,
		// "1234567890123456" becomes "1234********3456". Strings of eight characters or fewer come
		// back unchanged, and null becomes "".
		if (s != null) {
			if (s.length() > 8) {
				String secret = s.substring(0, 4);
				for (int i = 4; i < s.length() - 4; i++) {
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
		// The inflated view replaces this.view and pw. Whichever popup was held there before is no
		// longer reachable from these fields.
		this.view = this.getLayoutInflater().inflate(
				R.layout.popup_jiaxi_select, null);

		TextView title = (TextView) this.view.findViewById(R.id.message);
		title.setText("请选择加息卷");
		// showJiaXiListItem takes list as its first parameter and qualitys as its third, and row
		// text comes from the third. The listeners it builds receive ids, qualitys and list in
		// that order.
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
		pw.setOnDismissListener(new JiaXiDismissListener(this));

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		pw.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	// 选择银行卡
	private void showPopList(View view) {
		// Nothing is shown until a 1062 reply has stored jhCardListBean.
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
			pw.setOnDismissListener(new BankListDismissListener(this));
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			pw.showAtLocation(view, Gravity.CENTER, 0, 0);
		}
	}

	private void showList(final JhCardListBean bean, final View view) {

		// The first entry always gets CQGItemClickListener; every later one gets
		// BankItemClickListener. Each row's view id is its index in bean.data.
		expandable_container = (LinearLayout) view
				.findViewById(R.id.expandable_container);

		for (int i = 0; i < bean.data.size(); i++) {
			final JhCardListBean.Data info = bean.data.get(i);
			if (i == 0) {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_bank, null);
				item.setId(i);
				TextView bankName = (TextView) item
						.findViewById(R.id.bank_name);
				bankName.setText("" + info.bankname);
				item.setOnClickListener(new CQGItemClickListener(this, info));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				expandable_container.addView(item, lp);
			} else {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_bank, null);
				item.setId(i);
				item.setTag(bean.data.get(i));
				item.setOnClickListener(new BankItemClickListener(this, info));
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
		// Each row's date comes from bean.data.list at the same index, so that list must be at
		// least as long as ids. The row's view id is its index, which the item listeners use to
		// read their lists.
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
				item.setOnClickListener(new JiaXiFirstItemClickListener(this, names, is_jiaxi, ids));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				expandable_container.addView(item, lp);
			} else {
				View item = getLayoutInflater().inflate(
						R.layout.expandable_item_jiaxi, null);
				item.setId(i);
				item.setTag(ids.get(i));
				item.setOnClickListener(new JiaXiItemClickListener(this, names, is_jiaxi, ids));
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
		// Relies on layoutRatereel having assigned iv_ratereel_use and the tv_ fields. The "%" is
		// stripped and then added back, so both "1.5" and "1.5%" display as "1.5%".
		iv_ratereel_use.setImageResource(R.drawable.icon_select);
		userJiaXi = true;
		tv_theme_select.setText("已选择" + quality);
		tv_ratereel_value.setText(desc.replace("%", "") + "%");
		 tv_ratereel_type.setText("加息券");
		couponid = id;
	}
  
	final void chooseQuan(){
		// Shows the first interest coupon as the default choice and makes couponid its id. Red
		// packets only make quan_rl visible; they are picked later, by BuyMoneyWatcher.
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
			// The larger style covers the digits and the smaller one covers the "%" onward. For
			// example, "2.5%" splits at index 3. Without a "%", the whole text takes the larger
			// style.
			int percentIndex = couponBean.data.list.get(0).interest.indexOf("%");
			if (percentIndex < 0) {
				percentIndex = couponBean.data.list.get(0).interest.length();
			}
			multiTypeString.setSpan(new TextAppearanceSpan(this,
					R.style.text_16559), 0,
					percentIndex,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
					.setSpan(
							new TextAppearanceSpan(
									this, R.style.text_14559),
							percentIndex,
							couponBean.data.list.get(0).interest
									.length(),
							SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			item_fare.setText(multiTypeString,
					TextView.BufferType.SPANNABLE);

			// An addday of "0" is shown as the product's investment_horizon days;
			// BuyMoneyWatcher's scan scores such a coupon the same way.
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

			couponid = couponBean.data.list.get(0).couponid;
			jyb_ll_ratereel.addView(item);
		} 
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.redpacket != null
				&& couponBean.data.redpacket.size() > 0) {
			quan_rl.setVisibility(View.VISIBLE);
		}
		
		}
	public void showlog() {
		// Captured before the adapters are built, because the adapter constructors set couponid
		// and redpacketretid to "0" while nothing is chosen. The cancel button restores these
		// values.
		final String shown_couponid = couponid, shown_redpacketretid = redpacketretid;
		jyb_choose_quan_rl.setVisibility(View.VISIBLE);
		final View invest_view = LayoutInflater.from(this).inflate(
				R.layout.pop_invest, null);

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
		// The lists are sized to their full content height by measuring each row, so the rows are
		// laid out at full height inside the popup.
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
					couponid = shown_couponid;
					redpacketretid = shown_redpacketretid;
					change_quan.setClickable(true);
				}
			});

		// Both ids are zeroed first and then filled from the chosen indexes. With no coupon
		// recorded, addQuanView(0, 0) first fills both slots from the first entries and the ids
		// are zeroed right after; the second addQuanView call then shows or clears each slot by
		// the chosen indexes.
		tv_sure_choice.setOnClickListener(new OnClickListener() {
				@Override
			public void onClick(View arg0) {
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
					
						if (jiaxi_listview.getCount() < 1) {
						jyb_ll_ratereel.setVisibility(View.GONE);
						
					} else {
						jyb_ll_ratereel.setVisibility(View.VISIBLE);
						
							if (choose_couponid.equals("0")) {
								addQuanView(0, 0);
								couponid = "0";
								redpacketretid = "0";

							}
							addQuanView(choose_jiaxi_num, choose_money_num);

							}
					}
			});
		// The popup is not focusable, so the activity keeps receiving key events. The backdrop is
		// black at alpha 0xB0.
		popuWindow.setFocusable(false);
		popuWindow.setAnimationStyle(R.style.mypopupwindow_anim_style_choice);
		popuWindow.setOutsideTouchable(false);
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popuWindow.setBackgroundDrawable(cd);
		
		if (popuWindow != null) {
			popuWindow.showAtLocation((View) findViewById(R.id.rl_root),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Last tapped row in the interest (num1) and red packet (num2) lists, with -1 meaning none. A
	 * tap on the row already recorded deselects it.
	 */
	int num1 = -1;
	int num2 = -1;

	/**
	 * Rows read couponBean.data.list directly. The constructor syncs couponid with choose_couponid
	 * and choose_jiaxi_num, and marks only the choose_jiaxi_num row as checked.
	 */
	class JiaXiAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater1;

		public JiaXiAdapter() {
			this.context = JYBBuyFundActivity.this;
			this.inflater1 = LayoutInflater.from(context);
			isSelected = new HashMap<Integer, Boolean>();
				if (choose_couponid.equals("0")) {
					couponid = "0";
				}
				else if(choose_jiaxi_num != -1){
					// Reached only when an index is chosen. This requires couponBean to be loaded,
					// since it is dereferenced without a check.
					couponid = couponBean.data.list.get(
							choose_jiaxi_num).couponid;
					choose_couponid = couponBean.data.list
							.get(choose_jiaxi_num).couponid;
				}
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
			// Returns 0 when the bean or its list is missing, so an empty picker never reaches
			// getView.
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

			// Inflated rows are reused through the ViewHolder stored as the tag, so every field
			// must be set on each call or old text would remain.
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
			// Appending "%" makes indexOf return the real "%" position, or the text length when
			// there is none. That keeps the span ends inside the string; for example, "2.5" yields
			// 3, the same as "2.5%".
			multiTypeString.setSpan(new TextAppearanceSpan(context,
					R.style.text_16559), 0, 
					(couponBean.data.list.get(position).interest + "%")
					.indexOf("%"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			multiTypeString
			.setSpan(
					new TextAppearanceSpan(
							context, R.style.text_14559),
							(couponBean.data.list
							.get(position).interest + "%").indexOf("%"),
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
			
			
			// The value is unboxed, so the map must have an entry for every position. The
			// constructor and the click handler fill one for each index.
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

	/**
	 * Red packet counterpart of JiaXiAdapter. The constructor syncs redpacketretid with
	 * choose_redpacketretid and choose_money_num, and marks only the choose_money_num row.
	 */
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
			// The text always starts with "￥", so indexOf returns 0 and the text_16558 style
			// covers the amount after the sign.
			SpannableString multiTypeString = new SpannableString(
					"￥"+couponBean.data.redpacket.get(position).money);
			multiTypeString.setSpan(new TextAppearanceSpan(context,
					R.style.text_22558), 0, 
					("￥"+couponBean.data.redpacket.get(position).money).indexOf("￥"),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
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
			
			// usemoney must be an integer string. Values of 10000 and up are divided by 10000:
			// 15000 shows as 1.5, and 20000 divides evenly and is cast, showing as 2 rather than
			// 2.0.
			if (Integer.valueOf(couponBean.data.redpacket
					.get(position).usemoney) >= 10000) {

					float s = Float.valueOf(couponBean.data.redpacket
							.get(position).usemoney) / 10000;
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
						// Same toggle as the interest list. num2 remembers the last tapped row, so
						// a second tap on it resets choose_money_num to -1.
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

	/**
	 * Holds one row's subviews so recycled rows skip repeated findViewById calls; both list
	 * adapters share it.
	 */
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
		// Reply code 1063, which stores the bean and runs chooseQuan.
		getDataByUrl(url, buyFundHandler, 1063, false, "getCoupon");
	}

	final void addQuanView(int i1,int i2) {		
		// A negative index clears its slot only while the matching choose_ id is "0"; otherwise
		// the slot keeps its current view. For example, (-1, 0) with choose_couponid "0" hides the
		// coupon slot and shows the first red packet. Non-negative indexes must be within their
		// list, because only the lower bound is checked.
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
						(couponBean.data.list.get(i1).interest + "%")
								.indexOf("%"),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				multiTypeString
						.setSpan(
								new TextAppearanceSpan(
										this, R.style.text_14559),
								(couponBean.data.list
										.get(i1).interest + "%").indexOf("%"),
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

				// The displayed coupon becomes the one sent with the purchase.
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

						float s = Float.valueOf(couponBean.data.redpacket
								.get(i2).usemoney) / 10000;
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

		// Closes the picker and restores the change link, so this call also ends a showlog
		// session.
		if (popuWindow != null) {
			popuWindow.dismiss();
		}
		change_quan.setClickable(true);
		jyb_choose_quan_rl.setVisibility(View.GONE);
		
	}
	/**
	 * Used by BuyMoneyWatcher's auto-pick. It replaces only the coupon slot; the red packet slot,
	 * the picker popup and change_quan are left alone, and a negative index changes nothing.
	 */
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
						(couponBean.data.list.get(i1).interest + "%")
								.indexOf("%"),
						SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				multiTypeString
						.setSpan(
								new TextAppearanceSpan(
										this, R.style.text_14559),
								(couponBean.data.list
										.get(i1).interest + "%").indexOf("%"),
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
	/**
	 * Like addJiaXiQuan but for red packets, with a bounds check on both ends, so an out-of-range
	 * index changes nothing.
	 */
	final void addMoneyQuan(int i2) {		
		if (couponBean != null && couponBean.data != null
				&& couponBean.data.redpacket != null
				&& couponBean.data.redpacket.size() > 0) {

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

						float s = Float.valueOf(couponBean.data.redpacket
								.get(i2).usemoney) / 10000;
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
	private void shePeiHeigh(ListView m) {
		if (m == null || jiaxiadapter == null) {
			return;
		}
		// Each row is built through the adapter and measured with unspecified size, then a qb_px_1
		// divider is added between neighbours. For example, three 120 px rows with a 1 px divider
		// give 362.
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
		// Same measurement as shePeiHeigh, applied to the red packet list through moneyadapter.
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

	

	final void initBaseBackData() {
		// Resets the payment row to 存钱罐 from cached data. Commas are stripped, for example
		// "12,345.67" becomes "12345.67", so onClick can parseDouble the balance. A missing or
		// empty cache shows "0".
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

	final void hideCQGLimit() {
		// Makes the limit row and its divider visible for a card whose limits are written to
		// jyb_bank_limit; BankItemClickListener calls it for cards other than 存钱罐.
		jyb_ll_limitbank.setVisibility(View.VISIBLE);
		jyb_line_limitbank.setVisibility(View.VISIBLE);
	}

	final void showCQGLimit() {
		// Hides the limit row and its divider; used for the 存钱罐 entry, which shows a balance
		// instead.
		jyb_ll_limitbank.setVisibility(View.GONE);
		jyb_line_limitbank.setVisibility(View.GONE);
	}

	private void layoutRatereel(CouponBean.Item item) {
		// Assigns the tv_ fields and iv_ratereel_use that setCouponText and UseJiaXiClickListener
		// rely on, replacing whatever jyb_ll_ratereel held.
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
		// The summary card is 85 dp tall, with 20 dp side margins and a 10 dp top margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, JYBConversionUtils.dp2px(
						JYBBuyFundActivity.this, 85));
		lp.setMargins(JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 20),
				JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 10),
				JYBConversionUtils.dp2px(JYBBuyFundActivity.this, 20), 0);
		// Opens the picker and disables change_quan, just as the change_quan link does, but
		// without resetting the choose_ ids or tap indexes.
		tv_ratereel_changer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showlog();
				change_quan.setClickable(false);
			}
		});
		jyb_ll_ratereel.addView(view, lp);
	}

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
		// getRealMetrics needs API 17, hence the TargetApi annotation. For example, a real height
		// of 1920 and a usable height of 1794 return 126; equal heights return 0.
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
	
	

	/**
	 * 购买基金界面
	 */
	static class SaleHandlerCallback implements Handler.Callback {
		SaleHandlerCallback(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		/**
		 * Runs on the thread of buyFundHandler's looper. Codes 1 and 2 come from
		 * SaleCountdownTask; the four-digit codes are the request codes given to getDataByUrl.
		 */
		public boolean handleMessage(Message msg) {
	            switch (msg.what) {
				case 1:
	                    // Formats j as two-digit minutes and seconds. For example, 125 becomes
	                    // "02:05"; 100 minutes or more shows three minute digits.
	                    int f = activity.j / 60;
	                    int d = activity.j % 60;
	                    String gg= "";
	                    String hh= "";
	                    if(d<10){
	                    	gg = "0"+d;
	                    }else{
	                    	gg = d+"";
	                    }
	                    if(f<10){
	                    	hh = "0"+f;
	                    }else{
	                    	hh = f+"";
	                    }
	                    activity.jyb_agree.setText("即将发售 "+hh+":"+gg);
	                    activity.is_on_sale = "0";
					break;
				case 2:
	                                double buyMoney = 0.0;
	                                // "[0-9]*" also matches the empty string, which the
	                                // conditional turns into 0. Text with a dot or sign counts as
	                                // 0.
	                                if (Pattern.compile("[0-9]*").matcher(activity.jyb_buy_money.getText().toString()).matches()) {
	                                	buyMoney = Double.parseDouble(activity.jyb_buy_money.getText().toString().equals("") ? "0":activity.jyb_buy_money.getText().toString());
	                                }
	        				if (buyMoney
	        						>= Double.parseDouble(activity.purchase_limit_min.equals("")?"0":activity.purchase_limit_min)) {
	        					activity.jyb_agree.setBackgroundResource(R.drawable.onsale_btn);
	        				}else{
	        					activity.jyb_agree.setBackgroundResource(R.drawable.selltime3_btn);
	        				}
	                            activity.is_on_sale = "1";
	                            activity.jyb_agree.setText("立即购买");
	                            activity.jyb_agree.setClickable(true);
					break;
				case 1037:
					// Code 0 with data closes the details and search screens, switches the main
					// tab to the property page, opens the deal record and finishes. Codes -99 and
					// -100 open data.url; every other code shows the message.
					if(msg.obj != null){
						CQGBuyBean cqgBuyBean = (CQGBuyBean) msg.obj;
						if (cqgBuyBean.code == 0) {
							if (cqgBuyBean.data != null) {
								if(JYBFundDetailsActivity.instance != null){
									JYBFundDetailsActivity.instance.finish();
								}
								SysApplication.getInstance().exitNameActivity(
					 					"com.elsavik.garvavex.JYBFundSearchActivity");
								SysApplication.getInstance().exitNameActivity(
										"com.elsavik.garvavex.JYBSearchFund");
								JYBBuyFundActivity.goBankToProperty = true;
			                    Intent intent = new Intent();
			        			intent.setClass(activity, JYBDingQiDealDetailsActivity.class);
			        			intent.putExtra("record", new WBApplyRecords.Record(cqgBuyBean.data.FundCode, cqgBuyBean.data.FundName, cqgBuyBean.data.ApplyDateTime, cqgBuyBean.data.Amount, cqgBuyBean.data.PayResult, 0,cqgBuyBean.data.detailamount,cqgBuyBean.data.detailbankname,cqgBuyBean.data.detailbankacco,cqgBuyBean.data.detailrate_value,cqgBuyBean.data.detailshouyi));
			        			intent.putExtra("beginners_guide_isdoing", 2);
			        			if(JYBConversionUtils.getDataFromSharedPrefer("rytokenshowbuyproduct").equals("1")){
			        				if(JYBBuyFundActivity.jiJinFundDetailsBean != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data.info != null){
			        					JYBConversionUtils.sendMessage(JYBBuyFundActivity.jiJinFundDetailsBean, "购买了", JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
			        				}
								}
			        			// JYBMainScreenActivity.instance is dereferenced without a check,
			        			// so that screen must still exist for a success reply.
			        			JYBMainScreenActivity.instance.fragmentTabAdapter.onCheckedChanged(JYBMainScreenActivity.getInstance().tabGroup, R.id.jyb_property_rb) ;
			        			RadioButton btn = (RadioButton) JYBMainScreenActivity.getInstance().tabGroup.findViewById(R.id.jyb_property_rb);
			        			btn.setChecked(true);
			        			activity.startActivity(intent);
			        			activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			        			EventBus.getDefault().post(new EventMessage(3));
								JYBConversionUtils.showToast("存钱罐购买成功");
								activity.finish();
							}
						}else if(cqgBuyBean.code == -99){
							JYBConversionUtils.showToast(cqgBuyBean.msg+"");
							Intent intent = new Intent(activity,
									JYBHtmlActivity.class);
							intent.putExtra("url", cqgBuyBean.data.url);
							intent.putExtra("isTiaoZhuan", true);
							intent.putExtra("title", "设置");
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}
						else if(cqgBuyBean.code == -100){
							Intent intent = new Intent(activity,
									JYBHtmlActivity.class);
							intent.putExtra("url", cqgBuyBean.data.url);
							intent.putExtra("isTiaoZhuan", true);
							intent.putExtra("title", "支付");
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}else{
							// The phrase is 12 characters long, so the rest of the message becomes
							// the new amount and remain_money. For example, the phrase followed by
							// 500 yields "500".
							if(cqgBuyBean.msg.contains("剩余标量不足,剩余金额为")){
								activity.jyb_buy_money.setText(cqgBuyBean.msg.substring(cqgBuyBean.msg.indexOf("剩余标量不足,剩余金额为")+12, cqgBuyBean.msg.length()));
								activity.remain_money = cqgBuyBean.msg.substring(cqgBuyBean.msg.indexOf("剩余标量不足,剩余金额为")+12, cqgBuyBean.msg.length());
								if(activity.remain_money != null && activity.remain_money.length() > 0){
									activity.jyb_total.setText("可投金额:"+JYBConversionUtils.formatTosepara(activity.remain_money, "#,##0.00"));
								}
							}
							if(activity.show_popview != null){
								if(!activity.isFinishing()){
									activity.onPopWindowSystem_Msg(activity.show_popview,cqgBuyBean.msg+"");
								}
							}else{
								JYBConversionUtils.showToast(cqgBuyBean.msg+"");
							}
						}
					}
					// cancelLoading runs on every 1037 path, including a null reply.
					activity.cancelLoading();
					break;				
				case 1038:
					// Same success flow as 1037 for a card payment, without the search-screen
					// cleanup or the tab switch.
					if(msg.obj != null && (P2pBuySuccData)msg.obj != null){
						P2pBuySuccData p2pBuySuccData = (P2pBuySuccData) msg.obj;
						if (p2pBuySuccData.code == 0) {
							if(JYBFundDetailsActivity.instance != null){
								JYBFundDetailsActivity.instance.finish();
							}
							JYBBuyFundActivity.goBankToProperty = true;
		                    Intent intent = new Intent();
		        			intent.setClass(activity, JYBDingQiDealDetailsActivity.class);
		        			intent.putExtra("record", new WBApplyRecords.Record(p2pBuySuccData.data.FundCode, p2pBuySuccData.data.FundName, p2pBuySuccData.data.ApplyDateTime, p2pBuySuccData.data.Amount, p2pBuySuccData.data.PayResult, 0,p2pBuySuccData.data.detailamount,p2pBuySuccData.data.detailbankname,p2pBuySuccData.data.detailbankacco,p2pBuySuccData.data.detailrate_value,p2pBuySuccData.data.detailshouyi));
		        			intent.putExtra("beginners_guide_isdoing", 2);
		        			if(JYBFundDetailsActivity.instance != null){
								JYBFundDetailsActivity.instance.finish();
							}
		        			activity.startActivity(intent);
		        			activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
		        			activity.finish();
		        			JYBConversionUtils.showToast("银行卡购买成功");
						}else{
							JYBConversionUtils.showToast(p2pBuySuccData.msg + "");
						}
					}
					activity.cancelLoading();				
					break;
				case 1062:
					if(msg.obj != null && (JhCardListBean)msg.obj != null){
						JhCardListBean jhCardListBean = (JhCardListBean) msg.obj;
						// Only the first entry whose bankname is 存钱罐 is used. Its balance and
						// bank_no are cached and redrawn only when the balance differs from the
						// cache and is neither "0.00" nor "0", so a zero from the server never
						// overwrites a cached balance.
						if (jhCardListBean.code == 0) {
							if(jhCardListBean.data != null && jhCardListBean.data.size() > 0){
								activity.jhCardListBean = jhCardListBean;
								for (int i = 0; i < jhCardListBean.data.size(); i++) {
									if("存钱罐".equals(activity.jhCardListBean.data.get(i).bankname)){
										if(jhCardListBean.data.get(i).available_balance != null && 
												!jhCardListBean.data.get(i).available_balance.equals(JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total")) 
												&& !jhCardListBean.data.get(i).available_balance.equals("0.00")
												&& !jhCardListBean.data.get(i).available_balance.equals("0")
												){
											HashMap<String, String> filed = new HashMap<String, String>();
											filed.put("jyb_property_cqg_total", jhCardListBean.data.get(i).available_balance);
											if(jhCardListBean.data.get(i).bank_no != null){
												filed.put("cqg_bank_no", jhCardListBean.data.get(i).bank_no);
											}
											JYBConversionUtils
											.saveToSharedPrefer(filed);
											activity.initBaseBackData();
										}
										break;
									}
								}
							}
						}else {
							JYBConversionUtils.showToast(jhCardListBean.msg+"");
						}				
					}
					activity.cancelLoading();
					break;
				case 1063:
					// The reply is stored and chooseQuan shows the default coupon; no amount-based
					// pick runs until the field next changes.
					if(msg.obj != null && (CouponBean)msg.obj != null){
						CouponBean couponBean = (CouponBean) msg.obj;
						if(couponBean != null){
							activity.couponBean = couponBean;
							activity.chooseQuan();
						}
					}
					activity.cancelLoading();
					break;
				case 1089:
					// Stores the limits in BankLimitStore and redraws the payment row; unlike the
					// other codes, this one does not call cancelLoading.
					if(msg.obj != null && (JYBBankLimit)msg.obj != null){
						BankLimitStore.bankLimit = (JYBBankLimit) msg.obj;
						activity.initBaseBackData();
					}				
					break;
				default:
					break;
				}
			return false;
		}
		final JYBBuyFundActivity activity;
	}

	static class NoOpClickListener implements View.OnClickListener {
		/**
		 * Its onClick is empty, so attaching it makes a view clickable without any effect.
		 */
		NoOpClickListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onClick(View view) {
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * Click handler for one agreement link; index picks which xiyi_url entry to open.
	 */
	static class AgreementClickListener implements View.OnClickListener {
	     final JYBBuyFundActivity activity;
	    final int index;

	     AgreementClickListener(JYBBuyFundActivity activity,int i) {
	        this.activity = activity;
	        this.index = i;
	    }

	    @Override
	    public void onClick(View v) {
	        // Clearing flag makes the next onResume post EventMessage(5).
	        this.activity.flag = false;
	        String url = JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url.get(this.index).url;
	        Intent mIntent = new Intent(this.activity, JYBHtmlActivity.class);
	        // A URL that already has a query gets the fund code and user id joined with "&";
	        // otherwise "?" starts the query.
	        if (url.contains("?")) {
	            url = url + "&fundCode=" + this.activity.fundCode + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id");
	        } else {
	            url = url + "?fundCode=" + this.activity.fundCode + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id");
	        }
	        mIntent.putExtra("url", url);
	        this.activity.startActivity(mIntent);
	        this.activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	    }
	}

	static class BuyMoneyWatcher implements TextWatcher {
	    final JYBBuyFundActivity activity;

	    BuyMoneyWatcher(JYBBuyFundActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void afterTextChanged(Editable arg0) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        // Null limits become "" so the equals checks and parsing below cannot fail on them.
	        if (this.activity.purchase_limit_min == null) {
	            this.activity.purchase_limit_min = "";
	        }
	        if (this.activity.remain_money == null) {
	            this.activity.remain_money = "";
	        }
	        double amount = 0.0d;
	        // Anything other than plain digits, for example "12.5", counts as an amount of 0 for
	        // every check and estimate below.
	        if (Pattern.compile("[0-9]*").matcher(s.toString()).matches()) {
	            String str = s.toString().equals("") ? "0" : s.toString();
	            amount = Double.parseDouble(str);
	        }
	        // Removes the last character. The setText call re-enters this watcher with the shorter
	        // text; for example, with a limit of 5000, typing "50001" leaves "5000".
	        if (amount > this.activity.limit_max) {
	            JYBConversionUtils.showToast("投资金额不能超过限额" + ((int) this.activity.limit_max));
	            this.activity.jyb_buy_money.setText(s.toString().substring(0, s.length() - 1));
	            this.activity.jyb_buy_money.setSelection(this.activity.jyb_buy_money.getText().toString().length());
	            return;
	        }
	        double min_amount = Double.parseDouble(this.activity.purchase_limit_min.equals("") ? "0" : this.activity.purchase_limit_min);
	        double remain_amount = Double.parseDouble(this.activity.remain_money.equals("") ? "0" : this.activity.remain_money);
	        // is_on_sale must be non-null here, and the button background only changes once the
	        // product is on sale.
	        if (this.activity.is_on_sale.equals("1")) {
	            this.activity.jyb_agree.setBackgroundResource(R.drawable.onsale_btn);
	        }
	        // Estimate = amount × rate × days / 365. For example, 10000 at "6%" over "90" days
	        // gives 10000 × 0.06 × 90 / 365 ≈ 147.95. anticipated_income and investment_horizon
	        // must parse, and the horizon is later parsed as an integer.
	        float rate = Float.parseFloat(this.activity.anticipated_income.replace("%", "")) / 100.0f;
	        float days = Float.parseFloat(this.activity.investment_horizon) / 365.0f;
	        this.activity.jyb_predict_get.setText("预计收益:" + String.format("%.2f", new Object[]{Double.valueOf(days * (rate * amount))}));
	        if (amount >= min_amount) {
	            if (this.activity.is_on_sale.equals("1")) {
	                this.activity.jyb_agree.setBackgroundResource(R.drawable.onsale_btn);
	            }
	            // Shows the remaining-amount toast but keeps the text; the buy button's own check
	            // blocks the purchase.
	            if (amount > remain_amount) {
	                JYBConversionUtils.showToast("投资金额不能超过可投资额度");
	                if (this.activity.is_on_sale.equals("1")) {
	                    this.activity.jyb_agree.setBackgroundResource(R.drawable.jyb_can_not_buy);
	                }
	            }
	        } else if (this.activity.is_on_sale.equals("1")) {
	            this.activity.jyb_agree.setBackgroundResource(R.drawable.jyb_can_not_buy);
	        }
	        // Pick the largest red packet the amount qualifies for; ties go to the earlier send date
	        if (this.activity.couponBean != null && this.activity.couponBean.data != null && this.activity.couponBean.data.redpacket != null && this.activity.couponBean.data.redpacket.size() > 0) {
	            this.activity.choose_money_num = -1;
	            this.activity.maxmoney = 0;
	            for (int i = 0; i < this.activity.couponBean.data.redpacket.size(); i++) {
	                // A red packet qualifies when the amount reaches usemoney and the horizon
	                // reaches useday. For example, with A (money 10, usemoney 1000) and B (money
	                // 20, usemoney 5000), an amount of 3000 picks A and 6000 picks B.
	                if (amount >= ((double) Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).usemoney).intValue()) && Integer.valueOf(this.activity.investment_horizon).intValue() >= Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).useday).intValue()) {
	                    if (Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).money).intValue() > this.activity.maxmoney) {
	                        this.activity.maxmoney = Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).money).intValue();
	                        this.activity.choose_money_num = i;
	                    }
	                    if (Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).money).intValue() == this.activity.maxmoney && this.activity.choose_money_num != -1) {
	                        Long tiyantime = JYBConversionUtils.getdaytime(this.activity.couponBean.data.redpacket.get(i).packetsendtime + "", "yy.MM.dd");
	                        Long createtime1 = JYBConversionUtils.getdaytime(this.activity.couponBean.data.redpacket.get(this.activity.choose_money_num).packetsendtime + "", "yy.MM.dd");
	                        if (tiyantime.longValue() < createtime1.longValue()) {
	                            this.activity.maxmoney = Integer.valueOf(this.activity.couponBean.data.redpacket.get(i).money).intValue();
	                            this.activity.choose_money_num = i;
	                        }
	                    }
	                }
	                // The result is applied on the last iteration: either the chosen packet is
	                // shown, or the slot and ids are cleared when nothing qualifies.
	                if (i == this.activity.couponBean.data.redpacket.size() - 1) {
	                    if (this.activity.choose_money_num != -1) {
	                        this.activity.addMoneyQuan(this.activity.choose_money_num);
	                    } else {
	                        this.activity.num2 = -1;
	                        this.activity.choose_redpacketretid = "0";
	                        this.activity.redpacketretid = "0";
	                        this.activity.jyb_ll_money_ratereel.removeAllViews();
	                        this.activity.jyb_ll_money_ratereel.setVisibility(View.GONE);
	                    }
	                }
	            }
	        }
	        // Pick the interest coupon with the largest rate times days; ties go to the earlier expiry
	        if (this.activity.couponBean != null && this.activity.couponBean.data != null && this.activity.couponBean.data.list != null && this.activity.couponBean.data.list.size() > 0) {
	            float jiaxi_i = 0.0f;
	            this.activity.maxjiaxi = 0.0f;
	            this.activity.choose_jiaxi_num = -1;
	            // The auto-pick restarts from -1 on every keystroke, so it overrides any coupon
	            // chosen earlier by hand.
	            for (int i2 = 0; i2 < this.activity.couponBean.data.list.size(); i2++) {
	                if (this.activity.couponBean.data.list.get(i2).interest.contains("%")) {
	                    jiaxi_i = Float.valueOf(this.activity.couponBean.data.list.get(i2).interest.replace("%", "")).floatValue();
	                } else {
	                    jiaxi_i = Float.valueOf(this.activity.couponBean.data.list.get(i2).interest).floatValue();
	                }
	                // An addday of "0" scores with the product's horizon instead. For example,
	                // with a 90-day horizon, "1%" with addday 0 scores 90 and beats "2%" with
	                // addday 30, which scores 60.
	                if (this.activity.couponBean.data.list.get(i2).addday.equals("0")) {
	                    if (Float.valueOf(this.activity.investment_horizon) * jiaxi_i > this.activity.maxjiaxi) {
	                        this.activity.maxjiaxi = Float.valueOf(this.activity.investment_horizon) * jiaxi_i;
	                        this.activity.choose_jiaxi_num = i2;
	                    }
	                    if (Float.valueOf(this.activity.investment_horizon) * jiaxi_i == this.activity.maxjiaxi && this.activity.choose_jiaxi_num != -1) {
	                        Long tiyantime2 = JYBConversionUtils.getdaytime(this.activity.couponBean.data.list.get(i2).couponendtime + "", "yy.MM.dd");
	                        Long createtime12 = JYBConversionUtils.getdaytime(this.activity.couponBean.data.list.get(this.activity.choose_jiaxi_num).couponendtime + "", "yy.MM.dd");
	                        if (tiyantime2.longValue() < createtime12.longValue()) {
	                            this.activity.maxjiaxi = jiaxi_i * Float.valueOf(this.activity.investment_horizon);
	                            this.activity.choose_jiaxi_num = i2;
	                        }
	                    }
	                } else {
	                    if (Float.valueOf(this.activity.couponBean.data.list.get(i2).addday) * jiaxi_i > this.activity.maxjiaxi) {
	                        this.activity.maxjiaxi = Float.valueOf(this.activity.couponBean.data.list.get(i2).addday) * jiaxi_i;
	                        this.activity.choose_jiaxi_num = i2;
	                    }
	                    if (Float.valueOf(this.activity.couponBean.data.list.get(i2).addday) * jiaxi_i == this.activity.maxjiaxi && this.activity.choose_jiaxi_num != -1) {
	                        Long tiyantime3 = JYBConversionUtils.getdaytime(this.activity.couponBean.data.list.get(i2).couponendtime + "", "yy.MM.dd");
	                        Long createtime13 = JYBConversionUtils.getdaytime(this.activity.couponBean.data.list.get(this.activity.choose_jiaxi_num).couponendtime + "", "yy.MM.dd");
	                        if (tiyantime3.longValue() < createtime13.longValue()) {
	                            this.activity.maxjiaxi = jiaxi_i * Float.valueOf(this.activity.couponBean.data.list.get(i2).addday);
	                            this.activity.choose_jiaxi_num = i2;
	                        }
	                    }
	                }
	                // Applied only when some coupon scored above 0; otherwise the current coupon
	                // slot and couponid stay as they were.
	                if (i2 == this.activity.couponBean.data.list.size() - 1 && this.activity.choose_jiaxi_num != -1) {
	                    this.activity.addJiaXiQuan(this.activity.choose_jiaxi_num);
	                }
	            }
	        }
	    }
	}

	static class YuanBaoWatcher implements TextWatcher {
	     final JYBBuyFundActivity activity;

	     YuanBaoWatcher(JYBBuyFundActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void afterTextChanged(Editable arg0) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	        // Entered values are read as whole units and divided by 100 for display. For example,
	        // 250 shows as 2.5. An entry above vantage_score is replaced by that cap, and the
	        // replacement re-enters this watcher.
	        if (this.activity.jyb_yb.getText() == null || JYBConversionUtils.isNullOrEmpter(this.activity.jyb_yb.getText().toString())) {
	            this.activity.jyb_yb_format.setText("当前可抵0元");
	        } else if (Double.valueOf(this.activity.jyb_yb.getText().toString()).doubleValue() > this.activity.vantage_score) {
	            JYBConversionUtils.showToast("可用元宝最多" + this.activity.vantage_score);
	            this.activity.jyb_yb.setText("" + this.activity.vantage_score);
	        } else {
	            this.activity.jyb_yb_format.setText("当前可抵" + (Double.valueOf(this.activity.jyb_yb.getText().toString()).doubleValue() / 100.0d) + "元");
	        }
	    }
	}

	/**
	 * Confirm button of the popup; type chooses the action. Loading is shown for every type,
	 * including unknown ones, which do nothing more.
	 */
	static class PayConfirmClickListener implements View.OnClickListener {
	     final JYBBuyFundActivity activity;
	    final int type;

	     PayConfirmClickListener(JYBBuyFundActivity activity,int i) {
	        this.activity = activity;
	        this.type = i;
	    }

	    @Override
	    public void onClick(View v) {
	        // Assumes pw still holds the popup this listener belongs to, because it dismisses
	        // through the field.
	        this.activity.pw.dismiss();
	        this.activity.showLoading();
	        switch (this.type) {
	            case 0:
	                // The purchase starts 500 ms after the loading view appears. The runnable
	                // passes investment_type as payType, so only "105" selects inver_type 105.
	                this.activity.buyFundHandler.postDelayed(new BuyByCQGRunnable(this), 500);
	                return;
	            case 1:
	                Intent intent = new Intent(this.activity, JYBCQGInActivity.class);
	                JYBHtmlActivity.isTiaoZhuanJiLu = true;
	                intent.putExtra("fundCode", "000397");
	                intent.putExtra("fundName", this.activity.fundName);
	                this.activity.startActivity(intent);
	                this.activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	                return;
	            default:
	                return;
	        }
	    }
	}

	static class BuyByCQGRunnable implements Runnable {
	     final PayConfirmClickListener listener;

	     BuyByCQGRunnable(PayConfirmClickListener listener) {
	        this.listener = listener;
	    }

	    @Override
	    public void run() {
	        // Runs on buyFundHandler's thread and reads investment_type at run time, not at the
	        // moment of the click.
	        this.listener.activity.buyByCQG(this.listener.activity.investment_type);
	    }
	}

	static class PayCancelClickListener implements View.OnClickListener {
	     final JYBBuyFundActivity activity;

	     PayCancelClickListener(JYBBuyFundActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(View v) {
	        // Only dismisses the popup; the ids and the amount stay as they are.
	        this.activity.pw.dismiss();
	    }
	}

	static class PayDismissListener implements PopupWindow.OnDismissListener {
	     final JYBBuyFundActivity activity;

	     PayDismissListener(JYBBuyFundActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onDismiss() {
	        // Restores full window opacity whenever the popup closes, whichever button or path
	        // closed it.
	        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
	        lp.alpha = 1.0f;
	        this.activity.getWindow().setAttributes(lp);
	    }
	}

	static class UseJiaXiClickListener implements View.OnClickListener {
	    final JYBBuyFundActivity activity;

	     UseJiaXiClickListener(JYBBuyFundActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(View v) {
	        // Needs iv_ratereel_use, which layoutRatereel assigns.
	        this.activity.userJiaXi = !this.activity.userJiaXi;
	        if (this.activity.userJiaXi) {
	            this.activity.iv_ratereel_use.setImageResource(R.drawable.user_ratereel);
	        } else {
	            this.activity.iv_ratereel_use.setImageResource(R.drawable.no_use_ratereel);
	        }
	    }
	}

	static class JiaXiListClickListener implements View.OnClickListener {
		JiaXiListClickListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onClick(View view) {
			// Builds three parallel lists in couponBean order (interest, title, couponid), so an
			// index taken from a row's view id addresses the same coupon in each. couponBean must
			// already be loaded.
			List<String> interest = new ArrayList<String>();
			List<String> description = new ArrayList<String>();
			List<String> couponid = new ArrayList<String>();
	        for (CouponBean.Item item : activity.couponBean.data.list) {
	        	interest.add(item.interest);
	        	description.add(item.title);
	        	couponid.add(item.couponid);
			 }
	        activity.showJiaXiList(view,interest, description,couponid,activity.couponBean);
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class JiaXiDismissListener implements PopupWindow.OnDismissListener {
		JiaXiDismissListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onDismiss() {
			// Same opacity reset as PayDismissListener, for the coupon list popup.
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = 1f;
			activity.getWindow().setAttributes(lp);
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class JiaXiFirstItemClickListener implements View.OnClickListener {
		JiaXiFirstItemClickListener(JYBBuyFundActivity activity, List items, List cardList,
				List ids) {
			this.activity = activity;
			this.items = items;
			this.cardList = cardList;
			this.ids = ids;
		}
		public void onClick(View v) {
			// Uses the row's view id as the index into all three lists and passes the entries on
			// to setCouponText.
			activity.setCouponText((String) items.get(v.getId()), (String) cardList.get(v.getId()), (String) ids.get(v.getId()));;
			if (activity.pw != null) {
		     	activity.pw.dismiss();
		     }
		}
		final JYBBuyFundActivity activity;
		final List items;
		final List cardList;
		final List ids;
	}

	/**
	 * 购买基金界面
	 */
	static class JiaXiItemClickListener implements View.OnClickListener {
		JiaXiItemClickListener(JYBBuyFundActivity activity, List items, List cardList,
				List ids) {
			this.activity = activity;
			this.items = items;
			this.cardList = cardList;
			this.ids = ids;
		}
		public void onClick(View v) {
			// Same as JiaXiFirstItemClickListener, for the rows after the first.
			activity.setCouponText((String) items.get(v.getId()), (String) cardList.get(v.getId()), (String) ids.get(v.getId()));;
			if (activity.pw != null) {
		     	activity.pw.dismiss();
		     }
		}
		final JYBBuyFundActivity activity;
		final List items;
		final List cardList;
		final List ids;
	}

	/**
	 * 购买基金界面
	 */
	static class BankListDismissListener implements PopupWindow.OnDismissListener {
		BankListDismissListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onDismiss() {
			// Same opacity reset, for the card list popup.
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = 1f;
			activity.getWindow().setAttributes(lp);
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class CQGItemClickListener implements View.OnClickListener {
		CQGItemClickListener(JYBBuyFundActivity activity, JhCardListBean.Data item) {
			this.activity = activity;
			this.item = item;
		}
		public void onClick(View v) {
			// Switches the payment row back to 存钱罐 using this entry's balance, or "0" when it has
			// none. The typed amount is kept.
			activity.jyb_bank_name.setText("存钱罐");
			activity.showCQGLimit();
			activity.jyb_bank_num_title.setText("可用余额");
			if(item.available_balance != null){
				activity.jyb_bank_num.setText(item.available_balance+"");
			}else{
				activity.jyb_bank_num.setText("0");
			}
			activity.jyb_allbuy.setVisibility(View.VISIBLE);
			if (activity.pw != null) {
				activity.pw.dismiss();
			}
		}
		final JYBBuyFundActivity activity;
		final JhCardListBean.Data item;
	}

	/**
	 * 购买基金界面
	 */
	static class BankItemClickListener implements View.OnClickListener {
		BankItemClickListener(JYBBuyFundActivity activity, JhCardListBean.Data item) {
			this.activity = activity;
			this.item = item;
		}
		public void onClick(View v) {
			// The decrypted bank_no decides the kind of card. A value equal to "cunqianguan" is
			// shown as a balance; any other card clears the amount (which reruns BuyMoneyWatcher),
			// shows its masked number and requires weibobankdesc for the limit text.
			activity.jyb_bank_name.setText(item.bankname + "");
			if ("cunqianguan".equals(JYBRsaUtils.decryptByPublic(item.bank_no) + "")) {
				activity.showCQGLimit();
				activity.jyb_bank_num_title.setText("可用余额");
				activity.jyb_bank_num.setText(item.available_balance +"");
				activity.jyb_allbuy.setVisibility(View.VISIBLE);
			} else {
				activity.hideCQGLimit();
				activity.jyb_allbuy.setVisibility(View.GONE);
				activity.jyb_bank_num_title.setText("卡号");
				activity.jyb_buy_money.setText("");
				activity.jyb_bank_num.setText(activity
						.getSecretString(JYBRsaUtils.decryptByPublic(item.bank_no) + ""));
				activity.jyb_bank_limit.setText("已绑卡支付:" + "单笔"
						+ item.weibobankdesc.duocixiane
						+ "/日" + item.weibobankdesc.rixiane + "\n"
						+ "首次绑卡支付:" + item.weibobankdesc.shoucixiane);
			}
			if (activity.pw != null) {
				activity.pw.dismiss();
			}
		}
		final JYBBuyFundActivity activity;
		final JhCardListBean.Data item;
	}

	/**
	 * 购买基金界面
	 */
	static class SaleCountdownTask extends TimerTask {
		SaleCountdownTask(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		/**
		 * Runs on the Timer thread; only the handler messages touch the UI. For example, j = 3
		 * sends 1 (j=2), then 1 (j=1), then 2 (j=0). Cancelling the Timer from inside its own task
		 * is allowed by java.util.Timer.
		 */
		public void run() {
			synchronized (activity) {
				activity.j -= 1;
		        if (activity.j > 0) {
		        	activity.buyFundHandler.sendEmptyMessage(1);
		        }else{
		        	activity.buyFundHandler.sendEmptyMessage(2);
		        	if(activity.fundbuyTimer != null){
		        		activity.fundbuyTimer.cancel();
		        		activity.fundbuyTimer = null;
		        	}
		        }
			}
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class QuanCancelClickListener implements View.OnClickListener {
		QuanCancelClickListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onClick(View view) {
			// Closes the picker without restoring couponid or redpacketretid, unlike the cancel
			// button built in showlog.
			if (activity.popuWindow != null) {
	            activity.popuWindow.dismiss();
	        }
			activity.jyb_choose_quan_rl.setVisibility(View.GONE);
			activity.change_quan.setClickable(true);
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class QuanSureClickListener implements View.OnClickListener {
		QuanSureClickListener(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void onClick(View view) {
			// When neither a coupon nor a red packet is chosen, a dialog asks for confirmation.
			// Otherwise the chosen ids become the applied ones and addQuanView shows the rows at
			// num1 and num2.
			if(activity.choose_redpacketretid.equals("0") && activity.choose_couponid.equals("0")){
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage("确定不使用我的卡券？");
					builder.setPositiveButton("确定", new NoQuanConfirmListener(this));
					builder.setNegativeButton("取消", new NoQuanCancelListener(this));
					builder.show();
		    	}
			else{
				activity.redpacketretid = activity.choose_redpacketretid;
				activity.couponid = activity.choose_couponid;
				activity.addQuanView(activity.num1, activity.num2);
			}
		}
		final JYBBuyFundActivity activity;
	}

	static class NoQuanConfirmListener implements DialogInterface.OnClickListener {
		NoQuanConfirmListener(QuanSureClickListener listener) {
			this.listener = listener;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Clears every chosen, applied and index field, so the purchase goes out with "0" for
			// both ids and both summary slots are hidden.
			listener.activity.num1 = -1;
			listener.activity.choose_couponid = "0";
			listener.activity.num2 = -1;
			listener.activity.choose_redpacketretid = "0";
			listener.activity.couponid = "0";
			listener.activity.redpacketretid = "0";
			listener.activity.jyb_ll_ratereel.removeAllViews();
			listener.activity.jyb_ll_ratereel.setVisibility(View.GONE);
			listener.activity.jyb_ll_money_ratereel.removeAllViews();
			listener.activity.jyb_ll_money_ratereel.setVisibility(View.GONE);
			if (listener.activity.popuWindow != null) {
	            listener.activity.popuWindow.dismiss();
	        }
			listener.activity.jyb_choose_quan_rl.setVisibility(View.GONE);
			listener.activity.change_quan.setClickable(true);
		}
		final QuanSureClickListener listener;
	}

	static class NoQuanCancelListener implements DialogInterface.OnClickListener {
		NoQuanCancelListener(QuanSureClickListener listener) {
			this.listener = listener;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
		final QuanSureClickListener listener;
	}

	/**
	 * 购买基金界面
	 */
	static class TipCloseRunnable implements Runnable {
		TipCloseRunnable(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void run() {
			// The dismissal triggers TipDismissListener, which clears tishi_pw so that a later tip
			// can show.
			if (activity.tishi_pw != null) {
				activity.tishi_pw.dismiss();
			}
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class TipDismissListener implements PopupWindow.OnDismissListener {
		TipDismissListener(JYBBuyFundActivity activity, Runnable runnable) {
			this.activity = activity;
			this.runnable = runnable;
		}
		public void onDismiss() {
			// Also hides jyb_choose_quan_rl, which onPopWindowMsg makes visible. Removing the
			// runnable stops a delayed close from reaching a tip shown later.
			activity.tishi_pw = null;
			activity.jyb_choose_quan_rl.setVisibility(View.GONE);
			if(runnable != null){
				activity.buyFundHandler.removeCallbacks(runnable);
			}
		}
		final JYBBuyFundActivity activity;
		final Runnable runnable;
	}

	/**
	 * 购买基金界面
	 */
	static class SystemTipCloseRunnable implements Runnable {
		SystemTipCloseRunnable(JYBBuyFundActivity activity) {
			this.activity = activity;
		}
		public void run() {
			// The dismissal triggers SystemTipDismissListener, which clears tishi_system_pw.
			if (activity.tishi_system_pw != null) {
	    		activity.tishi_system_pw.dismiss();
	    	}
		}
		final JYBBuyFundActivity activity;
	}

	/**
	 * 购买基金界面
	 */
	static class SystemTipDismissListener implements PopupWindow.OnDismissListener {
		SystemTipDismissListener(JYBBuyFundActivity activity, Runnable runnable) {
			this.activity = activity;
			this.runnable = runnable;
		}
		public void onDismiss() {
			// Clearing the field lets the next onPopWindowSystem_Msg call show again, and removing
			// the runnable cancels the pending 2000 ms close.
			activity.tishi_system_pw = null;
			if(runnable != null){
				activity.buyFundHandler.removeCallbacks(runnable);
			}
		}
		final JYBBuyFundActivity activity;
		final Runnable runnable;
	}

	/**
	 * Marks the row whose couponid equals the applied couponid, and sets num1 and choose_couponid
	 * to match. Rows are inflated fresh on every getView call, without recycling.
	 */
	static class JiaXiCheckAdapter extends BaseAdapter {
	    final JYBBuyFundActivity activity;

	    public JiaXiCheckAdapter(JYBBuyFundActivity activity) {
	        this.activity = activity;
	        this.activity.isSelected = new HashMap<>();
	        if (!(this.activity.couponBean == null || this.activity.couponBean.data == null || this.activity.couponBean.data.list == null || this.activity.couponBean.data.list.size() <= 0)) {
	            initDate();
	        }
	    }

	    private void initDate() {
	        for (int i = 0; i < this.activity.couponBean.data.list.size(); i++) {
	            if (this.activity.couponid.equals(this.activity.couponBean.data.list.get(i).couponid)) {
	                this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(true));
	                this.activity.num1 = i;
	                this.activity.choose_couponid = this.activity.couponBean.data.list.get(i).couponid;
	            } else {
	                this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
	            }
	        }
	    }

	    final void inithuanyuanDate() {
	        // Unchecks every position but leaves num1 and choose_couponid to the caller.
	        for (int i = 0; i < this.activity.couponBean.data.list.size(); i++) {
	            this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
	        }
	    }

	    @Override
	    public int getCount() {
	        if (this.activity.couponBean != null && this.activity.couponBean.data != null && this.activity.couponBean.data.list != null && this.activity.couponBean.data.list.size() > 0) {
	            return this.activity.couponBean.data.list.size();
	        }
	        return 0;
	    }

	    @Override
	    public Object getItem(int position) {
	        return this.activity.couponBean.data.list.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return (long) position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View view = LayoutInflater.from(this.activity).inflate(R.layout.jyb_detail_item_rateought, null);
	        CouponBean.Item item = this.activity.couponBean.data.list.get(position);
	        TextView jiaxi_quan_title = (TextView) view.findViewById(R.id.jiaxi_quan);
	        TextView jiaxi_text = (TextView) view.findViewById(R.id.jiaxi_text);
	        TextView jiaxi_day = (TextView) view.findViewById(R.id.jiaxi_day);
	        TextView jiaxi_deaftime = (TextView) view.findViewById(R.id.jiaxi_deaftime);
	        CheckBox jiaxi_checkbox = (CheckBox) view.findViewById(R.id.jiaxi_checkbox);
	        if (item.addday.equals("0")) {
	            jiaxi_day.setText("加息天数:" + this.activity.investment_horizon + "天");
	        } else {
	            jiaxi_day.setText("加息天数:" + item.addday + "天");
	        }
	        jiaxi_quan_title.setText(item.titlename + "");
	        SpannableString hkeyword = new SpannableString(item.interest);
	        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The first span covers the text
	        // before "%" and the second covers "%" to the end.
	        hkeyword.setSpan(new TextAppearanceSpan(this.activity, R.style.jzjh_jiaxiquaninterest), 0, item.interest.indexOf("%"), 33);
	        hkeyword.setSpan(new TextAppearanceSpan(this.activity, R.style.jzjh_jiaxiquanbai), item.interest.indexOf("%"), item.interest.length(), 33);
	        jiaxi_text.setText(hkeyword, TextView.BufferType.SPANNABLE);
	        if (this.activity.isSelected == null || this.activity.isSelected.get(Integer.valueOf(position)) == null) {
	            jiaxi_checkbox.setChecked(false);
	        } else {
	            jiaxi_checkbox.setChecked(this.activity.isSelected.get(Integer.valueOf(position)).booleanValue());
	        }
	        jiaxi_deaftime.setText("有限期:" + item.couponstarttime + "-" + item.couponendtime);
	        view.setTag(Integer.valueOf(position));
	        view.setOnClickListener(new JiaXiCheckClickListener(this, view));
	        return view;
	    }
	}

	static class JiaXiCheckClickListener implements View.OnClickListener {
	     final JiaXiCheckAdapter adapter;
	    final View view;

	     JiaXiCheckClickListener(JiaXiCheckAdapter jiaXiAdapter,View view) {
	        this.adapter = jiaXiAdapter;
	        this.view = view;
	    }

	    @Override
	    public void onClick(View v) {
	        // The position comes from the row's tag. Tapping a checked row clears everything; any
	        // other tap checks only that row and records its couponid. Both branches refresh the
	        // activity's jiaxiadapter.
	        int curtag = (Integer) this.view.getTag();
	        if (this.adapter.activity.isSelected != null && this.adapter.activity.isSelected.get(curtag) != null
	                && this.adapter.activity.isSelected.get(curtag).booleanValue()) {
	            this.adapter.inithuanyuanDate();
	            this.adapter.activity.choose_couponid = "0";
	            this.adapter.activity.num1 = -1;
	            this.adapter.activity.jiaxiadapter.notifyDataSetChanged();
	            this.adapter.activity.jiaxiadapter.notifyDataSetInvalidated();
	        } else {
	            this.adapter.activity.num1 = curtag;
	            this.adapter.inithuanyuanDate();
	            this.adapter.activity.isSelected.put(curtag, Boolean.valueOf(true));
	            this.adapter.activity.choose_couponid = this.adapter.activity.couponBean.data.list.get(curtag).couponid;
	            this.adapter.activity.jiaxiadapter.notifyDataSetChanged();
	            this.adapter.activity.jiaxiadapter.notifyDataSetInvalidated();
	        }
	    }
	}

	/**
	 * Red packet counterpart of JiaXiCheckAdapter. The row matching the applied redpacketretid
	 * starts checked and sets num2 and choose_redpacketretid.
	 */
	static class MoneyCheckAdapter
	  extends BaseAdapter
	{
	  final JYBBuyFundActivity activity;

	  public MoneyCheckAdapter(JYBBuyFundActivity activity)
	  {
	    this.activity = activity;
	    activity.isMoneySelected = new HashMap();
	    if ((activity.couponBean != null) && (activity.couponBean.data != null) && (activity.couponBean.data.redpacket != null) && (activity.couponBean.data.redpacket.size() > 0)) {
	      initDate();
	    }
	  }

	  private void initDate()
	  {
	    for (int i = 0; i < activity.couponBean.data.redpacket.size(); i++) {
	      if (activity.redpacketretid.equals(activity.couponBean.data.redpacket.get(i).redpacketretid))
	      {
	        activity.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(true));
	        activity.num2 = i;
	        activity.choose_redpacketretid = activity.couponBean.data.redpacket.get(i).redpacketretid;
	      }
	      else
	      {
	        activity.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(false));
	      }
	    }
	  }

	  final void inithuanyuanDate()
	  {
	    // Unchecks every position but leaves num2 and choose_redpacketretid to the caller.
	    for (int i = 0; i < activity.couponBean.data.redpacket.size(); i++) {
	      activity.isMoneySelected.put(Integer.valueOf(i), Boolean.valueOf(false));
	    }
	  }

	  public int getCount()
	  {
	    if ((activity.couponBean == null) || (activity.couponBean.data == null) || (activity.couponBean.data.redpacket == null) || (activity.couponBean.data.redpacket.size() <= 0)) {
	      return 0;
	    }
	    return activity.couponBean.data.redpacket.size();
	  }

	  public Object getItem(int position)
	  {
	    return activity.couponBean.data.redpacket.get(position);
	  }

	  public long getItemId(int position)
	  {
	    return position;
	  }

	  public View getView(int position, View convertView, ViewGroup parent)
	  {
	    View itemView = LayoutInflater.from(activity).inflate(R.layout.jiaxiquan_list_item, null);
	    CouponBean.redpacketItem item = activity.couponBean.data.redpacket.get(position);
	    TextView titleView = (TextView)itemView.findViewById(R.id.titleView);
	    TextView moneyView = (TextView)itemView.findViewById(R.id.moneyView);
	    TextView conditionView = (TextView)itemView.findViewById(R.id.conditionView);
	    TextView periodView = (TextView)itemView.findViewById(R.id.periodView);
	    LinearLayout itemLayout = (LinearLayout)itemView.findViewById(R.id.itemLayout);
	    CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
	    // Amounts of 10000 and more are shown in units of ten thousand
	    if (Integer.valueOf(item.usemoney).intValue() >= 10000)
	    {
	      float f = Float.valueOf(item.usemoney).floatValue() / 10000.0F;
	      if (Float.valueOf(item.usemoney).floatValue() % 10000.0F != 0.0F) {
	        conditionView.setText("使用条件:≥" + f + "万元" + ";" + "≥" + item.useday + "天");
	      } else {
	        conditionView.setText("使用条件:≥" + (int)f + "万元" + ";" + "≥" + item.useday + "天");
	      }
	    }
	    else
	    {
	      conditionView.setText("使用条件:≥" + item.usemoney + "元" + ";" + "≥" + item.useday + "天");
	    }
	    conditionView.setTextColor(Color.parseColor("#676767"));
	    titleView.setText("" + item.title);
	    String moneyString = "￥" + item.money;
	    SpannableString moneyText = new SpannableString(moneyString);
	    // The text always starts with "￥", so indexOf returns 0 and buy_coupon_money_value covers
	    // the amount after the sign.
	    moneyText.setSpan(new TextAppearanceSpan(activity, R.style.buy_coupon_money_sign), 0, moneyString.indexOf("￥"), 33);
	    moneyText.setSpan(new TextAppearanceSpan(activity, R.style.buy_coupon_money_value), moneyString.indexOf("￥") + 1, moneyString.length(), 33);
	    moneyView.setText(moneyText, TextView.BufferType.SPANNABLE);
	    if ((activity.isMoneySelected != null) && (activity.isMoneySelected.get(Integer.valueOf(position)) != null)) {
	      checkBox.setChecked(activity.isMoneySelected.get(Integer.valueOf(position)).booleanValue());
	    } else {
	      checkBox.setChecked(false);
	    }
	    periodView.setText("有限期:" + item.packetsstarttime + "-" + item.packetsendtime);
	    itemView.setTag(Integer.valueOf(position));
	    // setOnClickListener makes the row clickable, so the disabling checks below must come
	    // after it to take effect. The amount must be digits only, because it is parsed with
	    // Integer.valueOf.
	    itemView.setOnClickListener(new MoneyCheckClickListener(this, itemView));
	    // No amount entered yet: the coupon can't be chosen
	    if ((activity.jyb_buy_money.getText().toString() == null) || (activity.jyb_buy_money.getText().toString().length() == 0))
	    {
	      itemView.setClickable(false);
	      checkBox.setVisibility(View.GONE);
	      itemLayout.setBackgroundResource(R.drawable.no_use_quan);
	      conditionView.setTextColor(Color.parseColor("#d00000"));
	    }
	    // Amount or investment horizon below the coupon's conditions: the coupon can't be chosen
	    if ((activity.jyb_buy_money.getText().toString() != null) && (activity.jyb_buy_money.getText().toString().length() > 0)
	        && ((Integer.valueOf(activity.jyb_buy_money.getText().toString()).intValue() < Integer.valueOf(item.usemoney).intValue())
	        || (Integer.valueOf(activity.investment_horizon).intValue() < Integer.valueOf(item.useday).intValue())))
	    {
	      itemView.setClickable(false);
	      checkBox.setVisibility(View.GONE);
	      itemLayout.setBackgroundResource(R.drawable.no_use_quan);
	      conditionView.setTextColor(Color.parseColor("#d00000"));
	    }
	    return itemView;
	  }
	}

	static class MoneyCheckClickListener implements View.OnClickListener {
	     final MoneyCheckAdapter adapter;
	    final View view;

	     MoneyCheckClickListener(MoneyCheckAdapter moneyAdapter,View view) {
	        this.adapter = moneyAdapter;
	        this.view = view;
	    }

	    @Override
	    public void onClick(View v) {
	        // Same toggle as JiaXiCheckClickListener. A checked row clears all, and any other row
	        // becomes the only checked one with its redpacketretid recorded; the refresh goes to
	        // the activity's moneyadapter.
	        int curtag = (Integer) this.view.getTag();
	        if (this.adapter.activity.isMoneySelected != null && this.adapter.activity.isMoneySelected.get(curtag) != null
	                && this.adapter.activity.isMoneySelected.get(curtag).booleanValue()) {
	            this.adapter.inithuanyuanDate();
	            this.adapter.activity.choose_redpacketretid = "0";
	            this.adapter.activity.num2 = -1;
	            this.adapter.activity.moneyadapter.notifyDataSetChanged();
	            this.adapter.activity.moneyadapter.notifyDataSetInvalidated();
	            return;
	        }
	        this.adapter.activity.num2 = curtag;
	        this.adapter.inithuanyuanDate();
	        this.adapter.activity.isMoneySelected.put(curtag, Boolean.valueOf(true));
	        this.adapter.activity.choose_redpacketretid = this.adapter.activity.couponBean.data.redpacket.get(curtag).redpacketretid;
	        this.adapter.activity.moneyadapter.notifyDataSetChanged();
	        this.adapter.activity.moneyadapter.notifyDataSetInvalidated();
	    }
	}
}
