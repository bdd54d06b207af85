/*
 * Shows one transfer application passed in the intent as a Parcelable record, then fetches its
 * trade progress and draws it as up to three stages. initData fills the amount fields straight
 * from the record. doHttp sends a GET built from the record's ApplyDateTime, the fixed type and
 * FundCode, and the response reaches detailHandler as message 1068. The handler writes each
 * stage's date, tip and marker, and colours the line leading into an active stage red. The back
 * icon and the back key both close the screen through finish, which can open the full deal-details
 * list when the intent asked for it.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.JhOrderTradedetail.DataList;
import com.garvavex.jyb.beans.TransFerApplyRecords.Record;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 转让交易详情activity类
 */
public class JYBTransferApplictionDealDetailsActivity extends JYBBaseActivity
		implements View.OnClickListener {

	/* 转让申请记录 */
	private Record record;
	/** 数据存储 */
	private SharedPreferences login_sp;
	/* 头部返回键 */
	private ImageView jyb_iv_back;
	private JYBTextView jyb_dingqi_title;
	/* 转让标题 */
	private JYBTextView jyb_transfer_title;
	/* 原基金入口 */
	private JYBTextView jyb_transfer_yuanfund;

	/**
	 * These four, with the fee and arrival views below, are filled from the record in initData.
	 */
	private JYBTextView jyb_detail_pro_value;
	private JYBTextView jyb_detail_tans_price;
	private JYBTextView jyb_detail_predict_tans_rate;
	private JYBTextView jyb_detail_jianli;
	/* 手续费 */
	private JYBTextView jyb_detail_predict_pro_shouxufei;
	/* 实际到账额 */
	private JYBTextView jyb_detail_final_money;
	private JYBTextView jyb_detail_buy_money;
	private JYBTextView jyb_title_buy_money;
	private JYBTextView jyb_detail_predict_get;
	private JYBTextView jyb_title_predict_get;
	private JYBTextView jyb_detail_predict_get_year;
	private JYBTextView jyb_title_predict_get_year;
	/* 收益类型 */
	private JYBTextView jyb_detail_type;
	/** 交易进度列表 */
	LinearLayout ll_follow;
	/** 第一个阶段 */
	JYBTextView jyb_detail_select_1_title;
	JYBTextView jyb_detail_select_1_tip;
	ImageView jyb_detail_select_1;
	/** 第二个阶段 */
	JYBTextView jyb_detail_select_2_title;
	JYBTextView jyb_detail_select_2_tip;
	ImageView jyb_detail_select_2;
	/** 第三个阶段 */
	JYBTextView jyb_detail_select_3_title;
	JYBTextView jyb_detail_select_3_tip;
	ImageView jyb_detail_select_3;
	/** 分隔线，1-2和2-3 */
	View line_1;
	View line_2;
	/** 存钱罐 */
	private RelativeLayout rl_cunqianguan;
	/** 关闭时是否跳转到交易明细 */
	private boolean is_quxian = false;

	/**
	 * Sent as the type parameter of the trade-detail request.
	 */
	private String type = "5";

	private LinearLayout ll_interest;
	private JYBTextView jyb_title_predict_get_interest;
	private JYBTextView jyb_detail_predict_get_interest;

	/**
	 * Maps response entries by index: entry 0 to stage one, 1 to stage two, 2 to stage three. Any
	 * further entries are ignored, and with fewer entries the missing stages keep their layout
	 * state.
	 */
	Handler detailHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case 1068:
				if (msg.obj != null) {
					JhOrderTradedetail detail = (JhOrderTradedetail) msg.obj;
					// The progress list stays as laid out when the server sends no entries.
					if (detail.data != null && detail.data.size() > 0) {
						ll_follow.setVisibility(View.VISIBLE);
						for (int i = 0; i < detail.data.size(); i++) {
							DataList dataList = detail.data.get(i);
							switch (i) {
							case 0:
								jyb_detail_select_1_title.setText(dataList.date);
								// Zero extra spacing with a multiplier of 1 gives plain single
								// line spacing.
								jyb_detail_select_1_title.setLineSpacing(0, 1);
								jyb_detail_select_1_tip.setText(dataList.tips);
								jyb_detail_select_1_tip.setLineSpacing(0, 1);
								jyb_detail_select_1.setVisibility(View.VISIBLE);
								// is_active of 1 marks a reached stage with the selected icon; any
								// other value gets the default icon.
								if (dataList.is_active == 1) {
									jyb_detail_select_1
											.setImageResource(R.drawable.jyb_follow_select_pic);
								} else {
									jyb_detail_select_1
											.setImageResource(R.drawable.jyb_follow_select_default_pic);
								}
								break;
							case 1:
								jyb_detail_select_2_title.setText(dataList.date);
								jyb_detail_select_2_tip.setText(dataList.tips);
								jyb_detail_select_2_tip.setLineSpacing(0, 1);
								jyb_detail_select_2_title.setLineSpacing(0, 1);
								jyb_detail_select_2.setVisibility(View.VISIBLE);
								// line_1 joins stages one and two, so it shows with stage two and
								// turns red only when stage two is active.
								line_1.setVisibility(View.VISIBLE);
								if (dataList.is_active == 1) {
									jyb_detail_select_2
											.setImageResource(R.drawable.jyb_follow_select_pic);
									line_1.setBackgroundColor(JYBConversionUtils
											.getColorById(R.color.jyb_red_one));
								} else {
									jyb_detail_select_2
											.setImageResource(R.drawable.jyb_follow_select_default_pic);
								}
								break;
							case 2:
								jyb_detail_select_3_title.setText(dataList.date);
								// 把字面的 "\n" 转成换行
								if (dataList.tips.contains("\\n")) {
									jyb_detail_select_3_tip
											.setText(dataList.tips.replace(
													"\\n", "\n"));
								} else {
									jyb_detail_select_3_tip
											.setText(dataList.tips);
								}
								jyb_detail_select_3_title.setLineSpacing(0, 1);
								jyb_detail_select_3_tip.setLineSpacing(0, 1);
								jyb_detail_select_3.setVisibility(View.VISIBLE);
								// line_2 joins stages two and three and follows stage three's
								// active flag the same way.
								line_2.setVisibility(View.VISIBLE);
								if (dataList.is_active == 1) {
									jyb_detail_select_3
											.setImageResource(R.drawable.jyb_follow_select_pic);
									line_2.setBackgroundColor(JYBConversionUtils
											.getColorById(R.color.jyb_red_one));
								} else {
									jyb_detail_select_3
											.setImageResource(R.drawable.jyb_follow_select_default_pic);
								}
								break;

							default:
								break;
							}
						}
					}
				}
				break;
			}
			return false;
		}
	});

	/**
	 * Reads record without a null check, so it depends on initData having found one in the intent.
	 * The error listener is given both baseHandler and detailHandler.
	 */
	private void tradeDetails() {
		String path = JYBAllMethodUrl.getTradeDetail(record.ApplyDateTime,
				type, record.FundCode);
		JYBGsonRequest<JhOrderTradedetail> certificationGsonRequest = new JYBGsonRequest<JhOrderTradedetail>(
				Method.GET, path, JhOrderTradedetail.class, null,
				new Response.Listener<JhOrderTradedetail>() {

					@Override
					public void onResponse(JhOrderTradedetail response) {
						// Wraps the parsed response as message 1068 for detailHandler.
						detailHandler.sendMessage(detailHandler.obtainMessage(
								1068, response));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						detailHandler));

		gsonDataQueue.add(certificationGsonRequest);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		tradeDetails();
	}

	@Override
	public void finish() {
		super.finish();
		if (is_quxian) {
			JYBPropertyFragment.needRefresh = true;
			Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
			intent.putExtra("flag", 4);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_f0, R.anim.jyb_to_right_out);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The amount fields are filled only when the intent holds a record. Each number becomes
		// text by appending an empty string, and the rate gets a percent sign.
		record = getIntent().getParcelableExtra("record");
		is_quxian = getIntent().getBooleanExtra("is_quxian", false);
		if (record != null) {
			jyb_transfer_title.setText(record.FundName + "(转让)");
			jyb_detail_pro_value.setText(record.pro_value + "");
			jyb_detail_tans_price.setText(record.tans_price + "");
			jyb_detail_predict_tans_rate.setText(record.trans_rate + "%");
			jyb_detail_jianli.setText(record.jianli + "");
			jyb_detail_final_money.setText(record.act_arrival + "");
			jyb_detail_predict_pro_shouxufei.setText(record.poundage + "");
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();

		jyb_transfer_yuanfund = (JYBTextView) findViewById(R.id.jyb_transfer_yuanfund);
		jyb_transfer_yuanfund.setOnClickListener(this);
		jyb_detail_pro_value = (JYBTextView) findViewById(R.id.jyb_detail_pro_value);
		jyb_detail_tans_price = (JYBTextView) findViewById(R.id.jyb_detail_tans_price);
		jyb_detail_predict_tans_rate = (JYBTextView) findViewById(R.id.jyb_detail_predict_tans_rate);
		jyb_detail_predict_pro_shouxufei = (JYBTextView) findViewById(R.id.jyb_detail_predict_pro_shouxufei);
		jyb_detail_jianli = (JYBTextView) findViewById(R.id.jyb_detail_jianli);
		jyb_detail_final_money = (JYBTextView) findViewById(R.id.jyb_detail_final_money);
		jyb_transfer_title = (JYBTextView) findViewById(R.id.jyb_transfer_title);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

		jyb_iv_back.setOnClickListener(this);

		jyb_dingqi_title = (JYBTextView) findViewById(R.id.jyb_dingqi_title);
		jyb_detail_buy_money = (JYBTextView) findViewById(R.id.jyb_detail_buy_money);
		jyb_detail_predict_get = (JYBTextView) findViewById(R.id.jyb_detail_predict_get);
		jyb_detail_predict_get_year = (JYBTextView) findViewById(R.id.jyb_detail_predict_get_year);
		jyb_detail_type = (JYBTextView) findViewById(R.id.jyb_detail_type);
		jyb_detail_select_1_title = (JYBTextView) findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title = (JYBTextView) findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title = (JYBTextView) findViewById(R.id.jyb_detail_select_3_title);

		jyb_title_buy_money = (JYBTextView) findViewById(R.id.jyb_title_buy_money);
		jyb_title_predict_get = (JYBTextView) findViewById(R.id.jyb_title_predict_get);
		jyb_title_predict_get_year = (JYBTextView) findViewById(R.id.jyb_title_predict_get_year);
		jyb_detail_select_1_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_1_tip);
		jyb_detail_select_2_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_2_tip);
		jyb_detail_select_3_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_3_tip);
		jyb_detail_select_1 = (ImageView) findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2 = (ImageView) findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3 = (ImageView) findViewById(R.id.jyb_detail_select_3);
		line_1 = findViewById(R.id.view_1);
		line_2 = findViewById(R.id.view_2);
		ll_follow = (LinearLayout) findViewById(R.id.ll_follow);

		ll_interest = (LinearLayout) findViewById(R.id.ll_interest);
		jyb_title_predict_get_interest = (JYBTextView) findViewById(R.id.jyb_title_predict_get_interest);
		jyb_detail_predict_get_interest = (JYBTextView) findViewById(R.id.jyb_detail_predict_get_interest);
		rl_cunqianguan = (RelativeLayout) findViewById(R.id.rl_cunqianguan);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.jyb_f0, R.anim.jyb_to_right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_f0, R.anim.jyb_to_right_out);
			break;
		case R.id.jyb_transfer_yuanfund:
			// Opens the details of the fund this transfer came from, passing its id, code and name
			// with type 0.
			if (record != null) {
				Intent intent = new Intent(
						JYBTransferApplictionDealDetailsActivity.this,
						JYBFundDetailsActivity.class);
				intent.putExtra("fundId", record.FundID);
				intent.putExtra("fundCode", record.FundCode);
				intent.putExtra("fundName", record.FundName);
				intent.putExtra("type", 0);
				if (intent != null) {
					startActivity(intent);
					overridePendingTransition(R.anim.jyb_to_left_in,
							R.anim.jyb_f1);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() so the widget lookups can find their views.
		setContentView(R.layout.jyb_activity_transferapplicationdealdetails);
		init();
	}
}
