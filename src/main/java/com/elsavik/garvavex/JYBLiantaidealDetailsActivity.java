/*
 * Shows the details of one trade record from the "record" intent extra and loads a three-step
 * tracking timeline for it. initData parses the transaction amount and applies the buy labels with
 * type 1 when businessType is "申购". Any other businessType gets redemption labels built from that
 * text and type 2. doHttp skips the request and hides the tracking area when transStatus contains
 * "失败". Otherwise tradeDetails builds a date-time from operdate and opertime, and the GET response
 * reaches detailHandler as message 1068, which fills up to three timeline steps.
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
import com.garvavex.jyb.beans.LiantaiApplyRecords.Record;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 交易详情
 * 
 */
public class JYBLiantaidealDetailsActivity extends JYBBaseActivity implements
		OnClickListener {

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
	 * Tracking kind sent in the trade-detail URL; initData sets 1 for "申购" records and 2 for all
	 * others.
	 */
	private int type = 1;
	View line_1, line_2;
	LinearLayout ll_follow;
	
	/**
	 * Numeric value parsed from record.transAmount in initData; it is shown as the amount row for
	 * both kinds of record.
	 */
	private float transAmoutStr;
	private Record record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_liantaijijin_deal_detail);
		init();
	}

	@Override
	public void initData() {
		super.initData();

		// A missing "record" extra throws on the field read. A transAmount that is null or not a
		// number throws here, as Float.parseFloat does for such input.
		record = getIntent().getParcelableExtra("record");
		transAmoutStr = Float.parseFloat(record.transAmount);
		
		// Only the exact text "申购" selects the buy labels; any other businessType appears verbatim
		// in the title and heading, with the amount labelled as redeemed shares.
		if("申购".equals(record.businessType)){
			
			jyb_jijin_title.setText(record.fundName + "(买入)");
			jyb_detail_type.setText("买入跟踪");
			jyb_title_buy_money.setText("购买金额");
			jyb_buy_money.setText(JYBConversionUtils.getStringByFloat(
					transAmoutStr, 2));
			
			type = 1;
		}else{
			jyb_jijin_title.setText(record.fundName + "("+record.businessType+")");
			jyb_detail_type.setText(record.businessType+"跟踪");
			jyb_title_buy_money.setText("赎回份额");
			jyb_buy_money.setText(JYBConversionUtils.getStringByFloat(
					transAmoutStr, 2));
			type = 2;
		}

	}

	/**
	 * Only the views this screen writes to are looked up; fields such as ji_jin_value stay null,
	 * so code that starts using them must add their lookups here first.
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
		jyb_detail_type = (JYBTextView) this.findViewById(R.id.jyb_detail_type);
		jyb_jijin_title = (JYBTextView) this.findViewById(R.id.jyb_jijin_title);
		jyb_fenhong = (JYBTextView) this.findViewById(R.id.jyb_fenhong);
		jyb_title_buy_money = (JYBTextView) this
				.findViewById(R.id.jyb_title_buy_money);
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
		// When the static flag on JYBBuyFundActivity is set, closing also opens
		// JYBDealDetailsActivity with "is_quxian" true; the flag is not cleared here.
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
		// With a record present, a transStatus containing "失败" hides the timeline and its heading
		// without a request. With a null record, this method neither sends a request nor hides
		// anything.
		if (type != -1) {
			if(record!= null){
				String str = record.transStatus;
				if(str.contains("失败")){
					ll_follow.setVisibility(View.GONE);
					jyb_detail_type.setVisibility(View.GONE);
				}else{
					tradeDetails();
				}
			}
		} else {
			ll_follow.setVisibility(View.GONE);
			jyb_detail_type.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取交易跟踪数据
	 */
	private void tradeDetails() {
		
		// yyyyMMdd 转为 yyyy-MM-dd
		String str = record.operdate;
		// Only values of eight or more characters are split; anything past the eighth character is
		// dropped, and shorter values pass through unchanged.
		if(str.length()>7){
			str = str.substring(0, 4)+ "-" + str.substring(4,6)+"-" + str.substring(6,8);
		}
		// The date part is joined to opertime with "T", giving "yyyy-MM-ddT" followed by opertime.
		// It fills the apply-time slot that the fund detail screen fills from ApplyDateTime.
		String urlString = JYBAllMethodUrl.getTradeDetail(str+"T"+record.opertime, ""
				+ type, record.fundCode);
		
		// Success is posted to detailHandler as message 1068 so the views change on the main
		// thread; errors go through JYBErrorListener with both handlers.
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
	 * A null response, or null or empty data, leaves the tracking area unchanged. Otherwise it
	 * becomes visible, and entries 0 to 2 fill steps 1 to 3, with later entries ignored.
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
									// The line leading to a step turns green only when that step's
									// is_active is 1; an inactive step leaves the line's color as
									// it was.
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
