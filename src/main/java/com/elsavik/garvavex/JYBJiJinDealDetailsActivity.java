/*
 * Shows the details of one fund trade record from the "item" intent extra, then may load a
 * three-step tracking timeline for it. initData reads the record's business type, amount, shares,
 * fee and status, fills the amount rows and picks the tracking kind in type. doHttp either hides
 * the tracking area or sends a GET request, and the response is posted to detailHandler as message
 * 1068. detailHandler then fills the timeline steps. initData writes to the views found in
 * initWidget, so those lookups must run first, and type must be set before doHttp reads it.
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
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.garvavex.jyb.beans.JYBTradeApplyRecordItem;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.JhOrderTradedetail.DataList;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBSeltadexSdkDict;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 基金交易详情
 * 
 */
public class JYBJiJinDealDetailsActivity extends JYBBaseActivity implements
		OnClickListener {

	/**
	 * Icons for the three timeline steps; detailHandler sets each to the selected or unselected
	 * green drawable from the step's is_active flag.
	 */
	ImageView jyb_detail_select_1, jyb_detail_select_2, jyb_detail_select_3;
	JYBTextView jyb_detail_select_1_tip, jyb_detail_select_2_tip,
			jyb_detail_select_3_tip;
	JYBTextView jyb_detail_select_1_title, jyb_detail_select_2_title,
			jyb_detail_select_3_title;
	private ImageView jyb_iv_back;
	private JYBTradeApplyRecordItem item;
	private JYBTextView jyb_jijin_title;
	private JYBTextView jyb_buy_money;
	private JYBTextView ji_jin_value;
	private JYBTextView ji_jin_feiyong;
	private JYBTextView ji_jin_real_value;
	private JYBTextView jyb_fenhong;
	private JYBTextView jyb_detail_type;
	private JYBTextView jyb_title_buy_money;
	private JYBTextView ji_jin_real_value_title;
	private JYBTextView ji_jin_percetn;
	private JYBTextView ji_jin_percetn_title;
	/**
	 * Tracking kind sent as the type parameter of the trade-detail URL; initData sets it to 1, 2,
	 * 3 or -1, and -1 makes doHttp hide the tracking area instead of sending a request.
	 */
	private int type = 1;
	/**
	 * Connector lines between steps 1 and 2 and between steps 2 and 3; each turns green only when
	 * the later step of its pair is active.
	 */
	View line_1, line_2;
	LinearLayout ll_follow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() so that any view lookup made during it can find ids in
		// this layout.
		setContentView(R.layout.jyb_activity_jijin_deal_detail);
		init();
	}

	@Override
	public void initData() {
		super.initData();

		// The record is required: getParcelableExtra returns null when the "item" extra is
		// missing, and the field reads below then throw a NullPointerException.
		item = (JYBTradeApplyRecordItem) getIntent().getParcelableExtra("item");

		// The dividend label is shown only for business type "143"; every other type hides it.
		if ("143".equals(item.BusinessType)) {
			jyb_fenhong.setVisibility(View.VISIBLE);
		} else {
			jyb_fenhong.setVisibility(View.GONE);
		}
		// Types "024" and "098" use the redemption labels, and the amount they show is gross, that
		// is Amount plus PoundAge.
		if ("024".equals(item.BusinessType) || "098".equals(item.BusinessType)) {
			jyb_jijin_title.setText(item.FundName + "("
					+ JYBSeltadexSdkDict.getBusinFlag(item.BusinessType) + ")");
			// A "098" record with zero Amount shows its share count in place of the amount.
			if ("098".equals(item.BusinessType) && item.Amount.doubleValue() == 0.0) {
				jyb_buy_money.setText(JYBConversionUtils.getStringByFloat(
						item.Shares.doubleValue(), 2));
			} else {
				// Example: Amount 100 and PoundAge 2 give 102.
				jyb_buy_money.setText(JYBConversionUtils.getStringByFloat(
						item.Amount.doubleValue() + item.PoundAge.doubleValue(), 2));
			}
			jyb_title_buy_money.setText("赎回金额");
			ji_jin_real_value_title.setText("净赎回金额");
			jyb_detail_type.setText("卖出跟踪");
			ji_jin_percetn.setText(JYBConversionUtils.getStringByFloat(
					item.Shares.doubleValue(), 2));

			ji_jin_feiyong.setText(JYBConversionUtils.getStringByFloat(
					item.PoundAge.doubleValue(), 2));
			// Unit value is the gross amount divided by shares, e.g. (100 + 2) / 50 = 2.04; zero
			// shares shows "0.00" instead of dividing by zero.
			if (item.Shares.doubleValue() != 0.0) {
				ji_jin_value
						.setText(JYBConversionUtils.getStringByFloat(
								(item.Amount.doubleValue() + item.PoundAge.doubleValue())
										/ item.Shares.doubleValue(),
								2));
			} else {
				ji_jin_value.setText("0.00");
			}

			// 098 类型净值固定显示 1.00
			if ("098".equals(item.BusinessType)) {
				ji_jin_value.setText("1.00");
			}

			ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat(
					item.Amount.doubleValue() - item.PoundAge.doubleValue(), 2));
			// This block sets the final net amount text and replaces the Amount minus PoundAge
			// value written just above: zero-Amount "098" records show Shares, and every other
			// record shows Amount.
			if ("098".equals(item.BusinessType) && item.Amount.doubleValue() == 0.0) {
				ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat(
						item.Shares.doubleValue(), 2));
			} else {
				ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat(
						item.Amount.doubleValue(), 2));
			}

			// Any status other than 1 or 3 counts as unconfirmed. The amount cells then show
			// "待确认", and the share cell shows Shares through its toString, not passed through the
			// two-decimal formatter.
			if (item.Status.intValue() != 1 && item.Status.intValue() != 3) {
				jyb_buy_money.setText("待确认");
				ji_jin_percetn.setText("" + item.Shares);
				ji_jin_feiyong.setText("待确认");
				ji_jin_value.setText("待确认");
				ji_jin_real_value.setText("待确认");
			}

			// 根据业务类型和状态确定跟踪类型，-1 表示不显示跟踪
			if ("024".equals(item.BusinessType) && item.Status.intValue() != 0
					&& item.Status.intValue() != 4) {
				// Redemption tracking: "024" records get type 2 and "098" records get type 3. When
				// the status is 0 or 4, either type gets -1.
				type = 2;
			} else if (item.Status.intValue() != 0 && item.Status.intValue() != 4) {
				type = 3;
			} else {
				type = -1;
			}

		} else {

			// Every other business type uses the purchase labels: Amount is shown as paid, and the
			// fee is subtracted from it to give the net amount.
			jyb_jijin_title.setText(item.FundName + "("
					+ JYBSeltadexSdkDict.getBusinFlag(item.BusinessType) + ")");
			jyb_buy_money.setText(JYBConversionUtils.getStringByFloat(
					item.Amount.doubleValue(), 2));
			ji_jin_percetn.setText(JYBConversionUtils.getStringByFloat(
					item.Shares.doubleValue(), 2));
			ji_jin_feiyong.setText(JYBConversionUtils.getStringByFloat(
					item.PoundAge.doubleValue(), 2));
			ji_jin_percetn_title.setText("确认份额");
			// Unit value here is the net amount over shares, e.g. (100 - 2) / 49 = 2; zero shares
			// shows "0.00".
			if (item.Shares.doubleValue() != 0.0) {
				ji_jin_value
						.setText(JYBConversionUtils.getStringByFloat(
								(item.Amount.doubleValue() - item.PoundAge.doubleValue())
										/ item.Shares.doubleValue(),
								2));
			} else {
				ji_jin_value.setText("0.00");
			}
			ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat(
					item.Amount.doubleValue() - item.PoundAge.doubleValue(), 2));

			// Unconfirmed purchases show the unformatted Amount, while shares, fee, unit value and
			// net amount show "待确认".
			if (item.Status.intValue() != 1 && item.Status.intValue() != 3) {
				jyb_buy_money.setText("" + item.Amount);
				ji_jin_percetn.setText("待确认");
				ji_jin_feiyong.setText("待确认");
				ji_jin_value.setText("待确认");
				ji_jin_real_value.setText("待确认");
			}
			// 根据业务类型、状态和支付结果确定跟踪类型，-1 表示不显示跟踪
			if ("022".equals(item.BusinessType) && item.Status.intValue() != 0
					&& item.Status.intValue() != 4 && item.PayResult.intValue() != 101) {
				// Only a "022" record whose status is neither 0 nor 4 and whose PayResult is not
				// 101 gets purchase tracking.
				type = 1;
			} else {
				type = -1;
			}

		}

	}

	/**
	 * Looks up every view that initData and detailHandler write to, and makes this activity the
	 * back icon's click listener.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_detail_select_1 = (ImageView) this
				.findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2 = (ImageView) this
				.findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3 = (ImageView) this
				.findViewById(R.id.jyb_detail_select_3);
		jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_head_back);
		jyb_iv_back.setOnClickListener(this);
		line_1 = this.findViewById(R.id.jyb_detail_line_1);
		line_2 = this.findViewById(R.id.jyb_detail_line_2);
		ll_follow = (LinearLayout) this.findViewById(R.id.ll_follow);
		jyb_detail_select_1_tip = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_1_tip);
		jyb_detail_select_2_tip = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_2_tip);
		jyb_detail_select_3_tip = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_3_tip);
		jyb_detail_select_1_title = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title = (JYBTextView) this
				.findViewById(R.id.jyb_detail_select_3_title);
		jyb_buy_money = (JYBTextView) this.findViewById(R.id.jyb_buy_money);
		ji_jin_value = (JYBTextView) this.findViewById(R.id.ji_jin_value);
		ji_jin_percetn_title = (JYBTextView) this
				.findViewById(R.id.ji_jin_percetn_title);
		ji_jin_percetn = (JYBTextView) this.findViewById(R.id.ji_jin_percetn);

		ji_jin_feiyong = (JYBTextView) this.findViewById(R.id.ji_jin_feiyong);

		ji_jin_real_value = (JYBTextView) this
				.findViewById(R.id.ji_jin_real_value);
		jyb_detail_type = (JYBTextView) this.findViewById(R.id.jyb_detail_type);
		jyb_jijin_title = (JYBTextView) this.findViewById(R.id.jyb_jijin_title);
		jyb_fenhong = (JYBTextView) this.findViewById(R.id.jyb_fenhong);
		jyb_title_buy_money = (JYBTextView) this
				.findViewById(R.id.jyb_title_buy_money);
		ji_jin_real_value_title = (JYBTextView) this
				.findViewById(R.id.ji_jin_real_value_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_head_back:
			// finish() runs first, so any screen it opens starts before this back transition is
			// applied.
			finish();
			overridePendingTransition(R.anim.jyb_left_in, R.anim.jyb_right_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// When the static flag on JYBBuyFundActivity is set, closing this screen also opens
		// JYBDealDetailsActivity with "is_quxian" set to true; the flag is read here but not
		// cleared.
		if (JYBBuyFundActivity.goBankToProperty) {
			Intent intent = new Intent(this, JYBDealDetailsActivity.class);
			intent.putExtra("is_quxian", true);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_left_in, R.anim.jyb_right_out);
		}
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// type comes from initData; any value other than -1 sends the request, while -1 hides both
		// the timeline and its heading.
		if (type != -1) {
			tradeDetails();
		} else {
			ll_follow.setVisibility(View.GONE);
			jyb_detail_type.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取交易跟踪数据
	 */
	private void tradeDetails() {
		// The URL carries the record's apply time, type as a decimal string and the fund code.
		// Success goes to detailHandler as message 1068, so the views change on the main thread.
		// Errors go through JYBErrorListener with both handlers.
		String urlString = JYBAllMethodUrl.getTradeDetail(item.ApplyDateTime, ""
				+ type, item.FundCode);
		JYBGsonRequest<JhOrderTradedetail> gsonRequest = new JYBGsonRequest<JhOrderTradedetail>(
				Method.GET, urlString, JhOrderTradedetail.class, null,
				new Listener<JhOrderTradedetail>() {

					@Override
					public void onResponse(JhOrderTradedetail response) {
						detailHandler.sendMessage(detailHandler.obtainMessage(
								1068, response));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						detailHandler));
		gsonDataQueue.add(gsonRequest);
	}

	/**
	 * A null response, or null or empty data, leaves the tracking area as it was. Otherwise the
	 * area becomes visible, and entries 0 to 2 fill steps 1 to 3. Any further entries are ignored.
	 */
	Handler detailHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1068:
				if (msg.obj != null) {
					JhOrderTradedetail followingDetails = (JhOrderTradedetail) msg.obj;
					if (followingDetails.data != null)
						if (followingDetails.data.size() > 0) {
							ll_follow.setVisibility(View.VISIBLE);
							for (int index = 0; index < followingDetails.data.size(); index++) {
								DataList dataList = followingDetails.data
										.get(index);
								switch (index) {
								case 0:
									jyb_detail_select_1_title
											.setText(dataList.date);
									jyb_detail_select_1_tip
											.setText(dataList.tips);
									if (dataList.is_active == 1) {
										jyb_detail_select_1
												.setImageResource(R.drawable.jyb_dingqi_green_selected);
									} else {
										jyb_detail_select_1
												.setImageResource(R.drawable.jyb_dingqi_green_unselected);
									}
									break;
								case 1:
									jyb_detail_select_2_title
											.setText(dataList.date);
									jyb_detail_select_2_tip
											.setText(dataList.tips);
									// An inactive step leaves its incoming line's color unchanged,
									// so the line turns green only for an active step.
									if (dataList.is_active == 1) {
										jyb_detail_select_2
												.setImageResource(R.drawable.jyb_dingqi_green_selected);
										line_1
												.setBackgroundColor(JYBConversionUtils
														.getColorById(R.color.jyb_green_money));
									} else {
										jyb_detail_select_2
												.setImageResource(R.drawable.jyb_dingqi_green_unselected);
									}
									break;
								case 2:
									jyb_detail_select_3_title
											.setText(dataList.date);
									jyb_detail_select_3_tip
											.setText(dataList.tips);
									if (dataList.is_active == 1) {
										jyb_detail_select_3
												.setImageResource(R.drawable.jyb_dingqi_green_selected);
										line_2
												.setBackgroundColor(JYBConversionUtils
														.getColorById(R.color.jyb_green_money));
									} else {
										jyb_detail_select_3
												.setImageResource(R.drawable.jyb_dingqi_green_unselected);
									}
									break;
								default:
									break;
								}
							}

						}
				}
				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});

}
