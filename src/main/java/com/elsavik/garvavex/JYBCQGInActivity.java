/*
 * Runs a top-up screen for a savings balance: it loads the user's bound bank cards, preselects
 * one, takes an amount and asks the server to start the payment. Every network reply and timer
 * tick comes back through the single Handler cqgInHandler, keyed by the message's what value.
 * getBankCardList feeds 1062, getCode feeds 1097, getXianE feeds 1089 and buy feeds 1098. Fields
 * such as selectItem, inputValue, response and pw are shared between click handlers, popups and
 * the Handler. initData relies on the views that initWidget has already found.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBankLimit;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.lookup.BankLimitStore;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @Description: 存钱罐充值界面
 */
public class JYBCQGInActivity extends JYBBaseActivity implements
		OnClickListener {

	/**
	 * 银行卡
	 */
	JYBTextView jyb_bank_name;

	/**
	 * 充值限额
	 */
	JYBTextView jyb_bank_limit;

	/**
	 * 银行卡号尾号
	 */
	JYBTextView jyb_bank_num;

	/**
	 * 确认充值
	 */
	JYBTextView jyb_agree;

	/**
	 * 同意协议布局
	 */
	private LinearLayout jyb_ll_agreement;

	/**
	 * 输入金额
	 */
	JYBEditText jyb_in_money;

	/**
	 * Hidden in initWidget and made visible only once the 1062 reply has preselected a card.
	 */
	RelativeLayout cardLayout;

	/**
	 * 银行卡号布局
	 */
	private LinearLayout jyb_line_bankum;

	/**
	 * 银行卡号布局
	 */
	private LinearLayout jyb_ll_bankum;

	/**
	 * 返回
	 */
	private ImageView jyb_iv_back;

	/**
	 * 提示弹窗的背景遮罩
	 */
	View jyb_bg_view;

	/**
	 * 获取的银行卡列表
	 */
	JhCardListBean jhCardListBean;

	/**
	 * 当前选择的银行卡
	 */
	JhCardListBean.Data selectItem;

	/**
	 * 输入金额的数值
	 */
	private double inputValue;

	/**
	 * 充值类型，标示父级从那里跳转进来
	 */
	private String typemethod;

	/**
	 * 在线客服
	 */
	private ImageView jyb_connection_service;

	/**
	 * 查询交易号的Response
	 */
	P2pTradNumberBean response;

	/**
	 * 交易号
	 */
	String trade_no;

	/**
	 * 上个界面传过来的产品code
	 */
	String fundCode;

	/**
	 * 录音权限请求码
	 */
	private final static int MY_PERMISSIONS_REQUEST_AUDIO = 0;

	/**
	 * Holds the most recently inflated popup content; showPopList, onPopWindow and
	 * onPopWindowByCQG each overwrite it.
	 */
	private View view;

	/**
	 * Read from the intent in initData and shown as the product name in the verification popup.
	 */
	private String fundName;

	/**
	 * Container inside the card-list popup that showList fills with one row per card.
	 */
	private LinearLayout expandable_container;

	/**
	 * Holds whichever non-message popup was opened last; each popup's button handlers dismiss the
	 * popup pw refers to at the moment of the click.
	 */
	PopupWindow pw;

	/**
	 * 请求结果及倒计时Handler
	 */
	Handler cqgInHandler = new Handler(new Handler.Callback() {
		// Runs on the main thread, so it may touch views even when the message was sent from the
		// timer thread in startTimer.
		@SuppressWarnings("deprecation")
		@Override
		public boolean handleMessage(Message msg) {
			// Values 1 and 2 come from the countdown in startTimer; the four-digit values are the
			// what codes passed to getDataByUrl.
			switch (msg.what) {
			case 1:
				// Shows the seconds left in the shared counter i, e.g. i = 59 gives 重发(59).
				jyb_code_send.setText("重发(" + i + ")");
				break;
			case 2:
				// The countdown has reached zero, so the resend button is enabled again.
				jyb_code_send.setText("获取验证码");
				jyb_code_send.setClickable(true);
				break;
			// Reply to getCode, sent after the user confirms an amount.
			case 1097:
				cancelLoading();
				if (msg.obj != null) {
					// Stored in the field because the confirm button of the -97 prompt later reads
					// response.data.
					response = (P2pTradNumberBean) msg.obj;
					if(response.code == 0){
						// On code 0, data carries a URL that opens in the web screen, and this
						// screen finishes so Back does not return to it.
						Intent intent = new Intent(JYBCQGInActivity.this, JYBHtmlActivity.class);
						intent.putExtra("url", response.data);
						intent.putExtra("title", "充值");
						intent.putExtra("isTiaoZhuan", true);
						intent.putExtra("fundCode", fundCode);
						startActivity(intent);
						JYBCQGInActivity.this.overridePendingTransition(
								R.anim.activity_right_in, R.anim.activity_left_out);
						JYBCQGInActivity.this.finish();
						
					}else if(response.code == -97){
						// pageType 0 makes the prompt's confirm button open response.data.
						onPopWindowByCQG(findViewById(R.id.jyb_iv_back), "按照央行新规，请先设置新浪支付密码，并开通【委托扣款-账户余额】", "提示",0);
					}else{
						// show_popview is set to the pressed confirm button just before getCode;
						// while it is null, no message popup is shown.
						if(show_popview != null){
							onPopWindowMsg(show_popview, response.msg +"");
						}
					}
					
				}
				break;
				
			// Reply to getBankCardList, requested from doHttp.
			case 1062:
				cancelLoading();
				if (msg.obj != null) {
					JhCardListBean temp = (JhCardListBean) msg.obj;
					if (temp.code == 0) {
						if (temp != null && temp.data != null
								&& temp.data.size() > 0) {
							// The loop keeps the last card whose issafety is 1. For flags [0, 1,
							// 1] it picks index 2; with no flagged card, index 0 is used.
							JhCardListBean.Data setData = null;
								jhCardListBean = temp;
								// 优先选中安全卡
								for (int i = 0; i < jhCardListBean.data.size(); i++) {
									setData = jhCardListBean.data.get(i).issafety == 1 ? jhCardListBean.data.get(i) : setData;
								}
								if(setData == null)
									setData = jhCardListBean.data.get(0);
								if (setData != null) {
									selectItem = setData;
									// Appending "" makes the decrypted number a String; the label
									// shows the bank name and the last four characters, e.g. a
									// number ending in 1234 shows "<bank>  1234".
									String bank_num = JYBRsaUtils.decryptByPublic(setData.bank_no) + "";
									jyb_bank_name.setText(setData.bankname + "  "
											+ bank_num.substring(bank_num
													.length() - 4, bank_num.length()));
									// The masked number fills jyb_bank_num, and onClick requires
									// that text to be non-empty before a top-up can start.
									jyb_bank_num.setText(getSecretString(
											JYBRsaUtils.decryptByPublic(setData.bank_no) + ""));
									// Builds a two-line limit text from the three fields of
									// weibobankdesc: per-payment and daily limits, then the
									// first-payment limit.
									jyb_bank_limit.setText("已绑卡支付:单笔"
											+ setData.weibobankdesc.duocixiane
											+ "/日"
											+ setData.weibobankdesc.rixiane
											+ "\n首次绑卡支付:"
											+ setData.weibobankdesc.shoucixiane);
									cardLayout.setVisibility(View.VISIBLE);
									// Asks for the keyboard 500 ms later on the main thread, after
									// the card details have been set.
									cqgInHandler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											InputMethodManager inputMethodManager = (InputMethodManager) jyb_in_money
													.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
											inputMethodManager.showSoftInput(jyb_in_money, 0);
										}
									}, 500);
									
								}
						}
					} else {
						// A non-zero code leaves the card area hidden and only shows the server
						// message.
						JYBConversionUtils.showToast(temp.msg + "");
					}
				}
				break;

			// Reply to getXianE; it changes no view here and only stores the limits in the static
			// BankLimitStore.bankLimit.
			case 1089:
				if (msg.obj != null) {
					JYBBankLimit temp = (JYBBankLimit) msg.obj;
					BankLimitStore.bankLimit = (temp);
				}
				break;
			// Reply to buy, sent from the verification popup.
			case 1098:
				if (msg.obj != null) {
					BaseData temp = (BaseData) msg.obj;
					if (temp.code == 0) {
						// Static flag that tells the property fragment to reload its data.
						JYBPropertyFragment.needRefresh = true;
						cqgInHandler.postDelayed(new Runnable() {
			                          public void run() {
			                              cancelLoading();
			                              Intent intent = new Intent(JYBCQGInActivity.this,JYBCQGInOrOutActivity.class);
			                              intent.putExtra("fundCode",fundCode);
			                              startActivity(intent);
			                              finish();
			                              overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			                            }  
						}, 2200);
						// The toast appears at once. The main-thread callback waits 2200 ms before closing
						// loading and moving to the in/out screen.
						JYBConversionUtils.showToast("存钱罐充值成功!");
					} else {
						// On failure the loading indicator closes at once instead of after the
						// delay.
						JYBConversionUtils.showToast(temp.msg + "");
						cancelLoading();
					}
				}
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well; this Handler does
			// not override it.
			return false;
		}
	});

	/**
	 * 获取银行卡列表
	 */
	private void getBankCardList() {
		// The reply arrives as what 1062; the last argument is the request's tag string.
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		getDataByUrl(url, cqgInHandler, 1062, false, "getBankCardList");
	}

	/**
	 * 获取验证码
	 */
	private void getCode(String method) {
		// The stored card number is decrypted and encrypted again with the public key before it is
		// sent, and the amount goes as a double string, e.g. 150.0. selectItem must be non-null,
		// which onClick checks first.
		String url = JYBAllMethodUrl.getCqgInCode(method,JYBRsaUtils.encryptByPublic(JYBRsaUtils.decryptByPublic(selectItem.bank_no)), inputValue + "",fundCode);
		JYBConversionUtils.outputLog("zts", url, "getCode");
		// The request tag includes the user_id kept in shared preferences.
		getDataByUrl(url, cqgInHandler, 1097, false,"getCqgInCode"+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * 获取银行限额
	 */
	private void getXianE() {
		// The reply arrives as what 1089 and is only stored.
		String url = JYBAllMethodUrl.getBankLimit();
		getDataByUrl(url, cqgInHandler, 1089, true, "getXianE");
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.jyb_property_cqg_in_activity);
		// Runs after setContentView because the init steps look up views in that layout.
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any loading indicator still open on return, such as the one started by the -97
		// prompt before it opens the web screen.
		cancelLoading();
	}

	@Override
	protected void onDestroy() {
		// Drops queued work (the delayed keyboard request, the 2200 ms navigation and the 2000 ms
		// popup dismiss) so none of it runs on a destroyed activity.
		cqgInHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_bg_view = findViewById(R.id.jyb_bg_view);	
		jyb_connection_service = (ImageView) findViewById(R.id.jyb_connection_service);
		cardLayout = (RelativeLayout) findViewById(R.id.cardLayout);
		// INVISIBLE keeps the card area's space in the layout until a card is chosen.
		cardLayout.setVisibility(View.INVISIBLE);
		jyb_ll_bankum = (LinearLayout) findViewById(R.id.jyb_ll_bankum);
		jyb_line_bankum = (LinearLayout) findViewById(R.id.jyb_line_bankum);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_bank_name = (JYBTextView) findViewById(R.id.jyb_bank_name);
		jyb_bank_num = (JYBTextView) findViewById(R.id.jyb_bank_num);
		jyb_bank_limit = (JYBTextView) findViewById(R.id.jyb_bank_limit);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
		jyb_in_money = (JYBEditText) findViewById(R.id.jyb_in_money);
		jyb_ll_agreement = (LinearLayout) findViewById(R.id.jyb_ll_agreement);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// The loading indicator is closed in the 1062 branch of cqgInHandler.
		showLoading();
		getBankCardList();
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		// onClick uses typemethod to choose the server method name.
		typemethod = intent.getStringExtra("typemethod");
		fundCode = getIntent().getStringExtra("fundCode");
		fundName = getIntent().getStringExtra("fundName");
			// Both bank-number rows are hidden on every entry to the screen.
			jyb_line_bankum.setVisibility(View.GONE);
			jyb_ll_bankum.setVisibility(View.GONE);
		jyb_iv_back.setOnClickListener(this);
		jyb_bank_name.setOnClickListener(this);
		jyb_connection_service.setOnClickListener(this);
		jyb_agree.setOnClickListener(this);
		jyb_ll_agreement.setOnClickListener(this);
		jyb_in_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text leaves the button as it was. Text starting with "." shows a toast and
				// also leaves the button unchanged. Otherwise "99.5" turns it gray and
				// unclickable, while "100" turns it red and clickable.
				if(s.toString() != null && !s.toString().equals("") ){
					if(s.toString().startsWith(".")){
						JYBConversionUtils.showToast("您输入的金额有误，金额只能以数字开头");
						return;
					}else{
						// 金额不低于100时才可点击确认
						double d = Double.parseDouble(s.toString().equals("") ? "0" : s.toString());
						if(d >= 100.0){
							jyb_agree.setBackgroundResource(R.color.jyb_font_red);
							jyb_agree.setClickable(true);
						}else{
							jyb_agree.setBackgroundResource(R.color.jyb_font_gray);
							jyb_agree.setClickable(false);
						}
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
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Dispatches clicks from the screen's views and from the verification popup's resend
		// button, which onPopWindow registers with this listener.
		switch (v.getId()) {
		case R.id.jyb_ll_agreement:
			Intent intent = new Intent(JYBCQGInActivity.this, JYBHtmlActivity.class);
			intent.putExtra("title", "协议");
			// The fund code and the stored user_id are added as query parameters of the agreement
			// page.
			intent.putExtra("url", "https://www.p2p-portal.example/index/P2Pxieyi?fund_code="+fundCode+"%&user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id")+"%");
			startActivity(intent);
			JYBCQGInActivity.this.overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
			break;
		case R.id.jyb_iv_back:
			JYBCQGInActivity.this.finish();
			overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
			break;
		case R.id.jyb_agree:
			// Empty text parses as 0; inputValue is what getCode sends and what the verification
			// popup shows.
			inputValue = Double
					.parseDouble(jyb_in_money.getText().toString()
							.equals("") ? "0" : jyb_in_money.getText()
							.toString());
			if (jyb_in_money.getText().toString().length() == 0) {
				JYBConversionUtils.showToast("请输入充值金额!");
			} else {
				// A card needs both a shown masked number and a selected item; either one missing
				// blocks the request.
				if (jyb_bank_num.getText() == null || JYBConversionUtils.isNullOrEmpter(jyb_bank_num.getText().toString())	|| selectItem == null) {
					JYBConversionUtils.showToast("请选择充值银行!");
				} else {
					showLoading();
					String methodName;
					// "cunguan" picks one payment method and sets the global
					// JYBApplication.CQG_type to match; any other value, null included, picks the
					// other.
					if(typemethod != null && typemethod.equals("cunguan")){
						JYBApplication.CQG_type = "cunguan";
						methodName = "jh.user.testweishangpayavailablebalance";
					}else{
						JYBApplication.CQG_type = "sina";
						methodName = "jh.user.newpayavailablebalance";
					}
					// Anchor for the error message popup shown in the 1097 branch.
					show_popview =v;
					getCode(methodName);
				}
			}
			break;
		case R.id.jyb_code_send:
			showLoading();
			// 重发
			i = 60;
			break;
		case R.id.jyb_bank_name:// 触发支付方式选择
			// The card list can be opened only after the 1062 reply has stored jhCardListBean.
			if(jhCardListBean != null){
				showPopList(jyb_bank_name);
			}
			break;
		case R.id.jyb_connection_service://客服系统
			// Before Android 6 there are no runtime permissions, so the chat opens directly; from
			// Android 6 on, requestAudioPermission runs first.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				if (RongIM.getInstance() != null) {
					CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName(
							"融云").build();
					RongIM.getInstance().startCustomerServiceChat(
							JYBCQGInActivity.this, "YOUR_KEFU_ID", "在线客服",
							info);
				}
            } else {
            	requestAudioPermission();
            }
			break;
		}
	}

	/**
	 * popwindow popuplist
	 * 
	 * @param v
	 */
	private void showPopList(View v) {
		// Inflates the card-selection popup, fills it through showList and shows it centered;
		// window alpha is set to 1, so the screen behind is not dimmed.
		view = this.layoutInflater.inflate(
				R.layout.jyb_property_cqg_in_activity_select, null);
		showList(jhCardListBean, view);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		pw = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pw.setAnimationStyle(R.style.popwin_anim_style);
		pw.setOutsideTouchable(false);
		// Focusable means the Back key and touches go to the popup while it is shown.
		pw.setFocusable(true);

		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		int[] location1 = new int[2];
		v.getLocationOnScreen(location1);
		int yoff = 0;
		pw.showAtLocation(v, Gravity.CENTER, 0, yoff);
	}

	TextView jyb_code_send;

	/**
	 * 输入验证码
	 */
	protected void onPopWindow(JYBTextView v) {
		// Builds the verification-code popup with the product name, the amount, the bank with its
		// last four digits and the decrypted reserved phone number; selectItem must be set.
		view = this.getLayoutInflater().inflate(R.layout.verifybox, null);
		pw = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		jyb_code_send = (TextView) view.findViewById(R.id.jyb_code_send);
		jyb_code_send.setOnClickListener(this);
		final EditText codeEdit = (EditText) view.findViewById(R.id.codeEdit);

		TextView m_jyb_bank_name = (TextView) view.findViewById(R.id.m_jyb_bank_name);
		TextView m_jyb_bank_money = (TextView) view.findViewById(R.id.m_jyb_bank_money);
		TextView m_jyb_productname = (TextView) view.findViewById(R.id.m_jyb_productname);
		TextView jyb_load_phone = (TextView) view.findViewById(R.id.jyb_load_phone);
		m_jyb_productname.setText("" + fundName);
		// inputValue prints as a double, e.g. an amount of 150 shows 充值150.0元.
		m_jyb_bank_money.setText("充值" + inputValue + "元");
		String endNumber = getEndNum(JYBRsaUtils.decryptByPublic(selectItem.bank_no));
		m_jyb_bank_name.setText(selectItem.bankname + endNumber);
		jyb_load_phone.setText("已发送验证码到：+(86)"
				+ JYBRsaUtils.decryptByPublic(selectItem.yuliumoblie));

		Button setOnPwClick = (Button) view.findViewById(R.id.jyb_forhead_btn_click);
		Button setOnPwCancel = (Button) view.findViewById(R.id.jyb_forhead_btn_click_cancel);

		setOnPwClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code shows a toast and keeps the popup open. A missing trade_no closes
				// it with an error. Otherwise buy sends the code and the reply arrives as 1098.
				if (JYBConversionUtils.isNullOrEmpter(codeEdit.getText().toString())) {
					JYBConversionUtils.showToast("请输入验证码");
				} else {
					if (trade_no == null) {
						JYBConversionUtils.showToast("订单失败，请重新下单");
						pw.dismiss();
					} else {
						showLoading();
						buy(trade_no, codeEdit.getText().toString());
						pw.dismiss();
					}
				}
			}
		});
		setOnPwCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		pw.setAnimationStyle(R.style.popwin_anim_style);
		pw.setFocusable(true);

		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		int[] location1 = new int[2];
		v.getLocationOnScreen(location1);
		int yoff = 0;
		pw.showAtLocation(v, Gravity.CENTER, 0, yoff);
		// Set after showAtLocation.
		pw.setOutsideTouchable(false);
	}

	/**
	 * 确认充值
	 */
	protected void buy(String trade_no, String pay_password) {
		// The code typed in the verification popup is passed as the pay_password argument.
		getDataByUrl(JYBAllMethodUrl.getCqgInSure(trade_no, pay_password), cqgInHandler,
				1098, false,
				"getCqgInSure@"+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 将银行卡列表集合数据显示在PopupList列表
	 */
	private void showList(JhCardListBean cardList, View myView4) {
		// Row i gets view id i and, from the second row on, a rule to sit below id i - 1, so the
		// rows stack in list order inside the RelativeLayout container.
		expandable_container = (LinearLayout) myView4.findViewById(R.id.expandable_container);
		for (int i = 0; i < cardList.data.size(); i++) {
			final JhCardListBean.Data data = cardList.data.get(i);
			// Cards whose decrypted number equals this marker get no row in the list.
			if("cunqianguan".equals(JYBRsaUtils.decryptByPublic(data.bank_no)+""))
				continue;
			// The first row has no BELOW rule, so it sits at the top of the container.
			if (i == 0) {
				// 在选项内填入数据
				View view = getLayoutInflater().inflate(R.layout.jyb_property_hupdatecard_list_item, null);
				view.setId(i);
				TextView banknumView = (TextView) view.findViewById(R.id.jyb_tv_bankcard);
					String bank_num = JYBRsaUtils.decryptByPublic(data.bank_no)+"";
					banknumView.setText(data.bankname
							+ "  "
							+ bank_num.substring(
									bank_num.length() - 4,
									bank_num.length()));
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Choosing a card updates selectItem, the name label and the limit text,
						// then closes the popup.
						selectItem = data;
							String bank_num = JYBRsaUtils.decryptByPublic(data.bank_no)+"";
							jyb_bank_name.setText(data.bankname
									+ "  "
									+ bank_num.substring(
											bank_num.length() - 4,
											bank_num.length()));
							jyb_bank_limit.setText("已绑卡支付:单笔"
									+ data.weibobankdesc.duocixiane
									+ "/日"
									+ data.weibobankdesc.rixiane
									+ "\n首次绑卡支付:"
									+ data.weibobankdesc.shoucixiane);
						if (pw != null) {
							pw.dismiss();
						}
					}
				});
				LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				expandable_container.addView(view, layoutParams);
			} else {
				// 在选项内填入数据
				View view = getLayoutInflater().inflate(R.layout.jyb_property_hupdatecard_list_item, null);
				view.setId(i);
				// The row also carries its card object as its tag.
				view.setTag(cardList.data.get(i));
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selectItem = data;
						String bank_num = JYBRsaUtils.decryptByPublic(data.bank_no)+"";
							jyb_bank_name.setText(data.bankname + "  "
									+ bank_num.substring(bank_num.length() - 4,	bank_num.length()));
						jyb_bank_limit.setText("已绑卡支付:单笔"
								+ data.weibobankdesc.duocixiane
								+ "/日"
								+ data.weibobankdesc.rixiane
								+ "\n首次绑卡支付:"
								+ data.weibobankdesc.shoucixiane);
						if (pw != null) {
							pw.dismiss();
						}
					}
				});
				TextView banknumView = (TextView) view.findViewById(R.id.jyb_tv_bankcard);
				String bank_num = JYBRsaUtils.decryptByPublic(cardList.data.get(i).bank_no)+"";
					banknumView.setText(cardList.data.get(i).bankname + "  " + bank_num.substring(bank_num.length() - 4, bank_num.length()));
				LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.BELOW, i - 1);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				expandable_container.addView(view, layoutParams);
			}
		}
	}

	// 倒计时更新
	public void startTimer() {
		// Ticks start at once and repeat every 1000 ms. Starting from i = 60, the first tick shows
		// 59, and the 60th tick, about 59 s after the start, reaches 0, sends 2 and cancels the
		// timer.
		if (mTimer == null) {
			mTimer = new Timer();
		}

		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// This runs on the Timer's own thread, so views are updated only through
				// cqgInHandler.
				i--;
				if (i > 0) {
					cqgInHandler.sendEmptyMessage(1);
				} else {
					cqgInHandler.sendEmptyMessage(2);
					mTimer.cancel();
					mTimer = null;
				}
			}
		}, 0, 1000);
	}

	/**
	 * Created lazily and set back to null when the countdown ends, so a later startTimer builds a
	 * new Timer.
	 */
	Timer mTimer;
	/**
	 * Countdown seconds, shared between the timer task, the resend click and the text shown by the
	 * Handler.
	 */
	int i = 60;

	/**
	 * 银行卡末四位
	 * 
	 * @param endNum
	 * @return
	 */
	private String getEndNum(String endNum) {
		// Returns the last four characters, e.g. a number ending in 1234 gives "1234".
		String num = endNum.substring(endNum.length() - 4, endNum.length());
		return num;
	}

	/**
	 * 返回隐藏位数的银行卡号
	 * 
	 * @param bankNum
	 * @return
	 */
	final String getSecretString(String bankNum) {
		// Null gives "". Eight characters or fewer are returned unchanged. Otherwise the result is
		// the first four characters, length minus 8 stars and the last four. A 16-digit number
		// gives 4 + 8 stars + 4, 16 characters in all.
		if(bankNum !=null){
			if(bankNum .length() > 8){
				String star = bankNum.substring(0, 4);
				// Adds one star for each character beyond the first eight.
				for (int i = 8; i < bankNum.length(); i++) {
					star += "*";
				}
				bankNum = star	+ bankNum.substring(bankNum.length() - 4, bankNum.length());
				return bankNum;
			}else{
				return bankNum;
			}
		}else{
			return "";
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
    public void requestAudioPermission() {
		// Both permissions are checked. A RuntimeException from the check ends the method without
		// opening the chat.
		int permissionCheck;
		int permissionCheck2;
		try {
			permissionCheck = this.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
			permissionCheck2 = this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			
		} catch (RuntimeException e) {

			return;
		}

		// If either permission is missing, both are requested under code 0 and the chat opens from
		// onRequestPermissionsResult.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);
        } else {
            if (RongIM.getInstance() != null) {
				CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName(
						"融云").build();
				RongIM.getInstance().startCustomerServiceChat(
						JYBCQGInActivity.this, "YOUR_KEFU_ID", "在线客服",
						info);
			}
        }
    }
	
	@TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 0 the chat opens whether or not the permissions were granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_AUDIO){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if (RongIM.getInstance() != null) {
				CSCustomServiceInfo info = new CSCustomServiceInfo.Builder().nickName(
						"融云").build();
				RongIM.getInstance().startCustomerServiceChat(
						JYBCQGInActivity.this, "YOUR_KEFU_ID", "在线客服",
						info);
			}
        }else {
            // Other request codes are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
	
	/**
	 * View used to anchor the message popup for the 1097 reply.
	 */
	View show_popview;

	public void onPopWindowMsg(View v, String msg) {
		// A non-null cqgpw means a message popup is already showing, so the new message is
		// dropped.
		if(this == null || cqgpw != null){
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
		// Hides the keyboard of the amount field so it does not cover the popup.
		imm.hideSoftInputFromWindow(jyb_in_money.getWindowToken(), 0);
		// Shows the mask behind the popup; the dismiss listener hides it again.
		jyb_bg_view.setVisibility(View.VISIBLE);
		View msgView = this.getLayoutInflater().inflate(
				R.layout.jyb_popwindow_cqg, null);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		// Fixed 280 x 180 dp size, converted to pixels for this device.
		cqgpw = new PopupWindow(msgView,JYBConversionUtils.dp2px(this, 280f), JYBConversionUtils.dp2px(this,180f), false);
		
		TextView tv_msg = (TextView) msgView.findViewById(R.id.id_j_y_b_friend_fragment_103);
		tv_msg.setText(msg);
		
		// A background drawable is set together with outside-touchable so taps outside can close
		// the popup.
		cqgpw.setBackgroundDrawable(new BitmapDrawable());  
		cqgpw.setAnimationStyle(R.style.popwin_anim_style_two);
		cqgpw.setOutsideTouchable(true);
		cqgpw.setFocusable(true);
		
		// Replaced at the end of the method by a listener that also cancels the auto-dismiss
		// callback.
		cqgpw.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				cqgpw = null;
				jyb_bg_view.setVisibility(View.GONE);
			}
		});

		int[] location1 = new int[2];
		v.getLocationOnScreen(location1);
		int yoff = 0;
		cqgpw.showAtLocation(v, Gravity.CENTER, 0, yoff);
		// 两秒后自动关闭
		final Runnable dismissRunnable = new Runnable() {
			
			@Override
			public void run() {
				if(cqgpw != null){
					cqgpw.dismiss();
				}
			}
		};
		cqgInHandler.postDelayed(dismissRunnable, 2000);
		// Clears cqgpw so the next message can show, hides the mask, and removes the 2000 ms
		// callback so a manual dismiss leaves nothing queued.
		cqgpw.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				cqgpw = null;
				jyb_bg_view.setVisibility(View.GONE);
				if(dismissRunnable != null){
					cqgInHandler.removeCallbacks(dismissRunnable);
				}
			}
		});
		
	}
	/**
	 * 提示popwindow
	 */
	PopupWindow cqgpw;
	/**
	 * Shows a full-screen prompt with a title and a message. With pageType 0, confirm opens
	 * response.data in the web screen, so it depends on the 1097 reply having set response.
	 */
	public void onPopWindowByCQG( View v, String string,String title,final int pageType) {
		view = this.getLayoutInflater().inflate(
				R.layout.jyb_popwindow_cardexchg_warning, null);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		pw = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TextView confirmButton = (TextView) view.findViewById(R.id.jyb_forhead_btn_click);
		TextView cancelButton = (TextView) view.findViewById(R.id.jyb_forhead_btn_click_cancel);
		
		TextView tv_title = (TextView) view.findViewById(R.id.jyb_title_exchange);
		tv_title.setText(title+"");
		
		TextView tv_msg = (TextView) view.findViewById(R.id.id_j_y_b_friend_fragment_103);
		tv_msg.setText(string+"");

		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
				// The loading indicator started here is closed by onResume when the user comes
				// back.
				showLoading();
				switch (pageType) {
				case 0://去设置支付密码
					Intent intent = new Intent(JYBCQGInActivity.this, JYBHtmlActivity.class);
					intent.putExtra("url", response.data);
					intent.putExtra("isTiaoZhuan", true);
					intent.putExtra("title", "设置");
					startActivity(intent);
					JYBCQGInActivity.this.overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
					break;
				default:
					break;
				}
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		pw.setAnimationStyle(R.style.popwin_anim_style);
		pw.setOutsideTouchable(false);
		pw.setFocusable(true);

		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		int[] location1 = new int[2];
		v.getLocationOnScreen(location1);
		int yoff = 0;
		pw.showAtLocation(v, Gravity.CENTER, 0, yoff);
	}
}
