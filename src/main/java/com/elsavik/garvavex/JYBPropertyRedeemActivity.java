/*
 * Lets the user redeem part or all of the holding held in the static dingQiItem. initData copies
 * that item's figures into fields and labels, and recomputes interest, fee and payout on every
 * keystroke in the amount field. The commit button validates the amount, asks for confirmation in
 * a dialog, and redeemHuoQi sends the request, whose reply arrives in redeemHandler as message
 * 1123. On success the handler closes the detail screens, sets refresh flags and opens the
 * deal-details screen with the returned record. initWidget must run before initData, because
 * initData writes to the views that initWidget looks up.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.HuoQiApplyRecords;
import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.JYBRedeemData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.view.JYBDialog;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

public class JYBPropertyRedeemActivity extends JYBBaseActivity implements
		View.OnClickListener {

	/**
	 * 页面控件
	 */
	private ImageView jyb_iv_back;

	/**
	 * Set in onCreate so other screens can reach the live instance through getInstance; it is null
	 * until the first onCreate.
	 */
	private static JYBPropertyRedeemActivity jYBPropertyRedeemActivity;
	private double cityValue;
	/**
	 * Kept as text; initData cuts it at the first '%' so the watcher can parse it, e.g. "4.5%"
	 * becomes "4.5".
	 */
	String anticipated_income;

	int keepday;
	/**
	 * Fee rate as a fraction of the amount: the fee is poundage × amount.
	 */
	double poundage;

	private JYBTextView jyb_instruction_1, jyb_instruction_2, jyb_instruction_5;
	private LinearLayout jyb_ll_1, jyb_ll_2, jyb_ll_3, jyb_ll_4, jyb_ll_5,
			jyb_ll_ratereel;
	private View line_1, line_2, line_3, line_4, line_5;

	private JYBTextView jyb_value_1;
	JYBTextView jyb_value_3, jyb_value_4, jyb_value_5;
	JYBEditText jyb_value_2;
	JYBTextView jyb_commit;

	public static JYBPropertyRedeemActivity getInstance() {
		return jYBPropertyRedeemActivity;
	}

	public void doHttp() {
		super.doHttp();
	}

	public void initData() {
		super.initData();

		cityValue = Double.valueOf(dingQiItem.CityValue);
		anticipated_income = dingQiItem.anticipated_income;
		keepday = dingQiItem.keepday;
		poundage = Double.valueOf(dingQiItem.poundage);
		
		
		// Set before the '%' is stripped below, so this label still shows the percent sign.
		jyb_value_1.setText(anticipated_income + "");
		jyb_instruction_1.setText("持有" + keepday + "天");
		jyb_instruction_5.setText("赎回本金+利息-手续费（费率=" + poundage + ")");

		jyb_value_2.setHint("可赎回金额" + cityValue + "元");

		// Posts through redeemHandler's looper, so the keyboard is requested 300 ms after setup
		// rather than immediately.
		redeemHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				JYBConversionUtils.showInputMethod(jyb_value_2);
			}
		}, 300);

		if (anticipated_income.contains("%")) {
			anticipated_income = (String) anticipated_income.subSequence(0,
					anticipated_income.indexOf("%"));
		}
		jyb_value_2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field itself rather than s; empty text greys the commit button, any
				// other text turns it red.
				String jyb_value_2_str = jyb_value_2.getText().toString()
						.trim();
				if (TextUtils.isEmpty(jyb_value_2_str)) {
					jyb_commit.setBackgroundColor(Color.parseColor("#d5d5d5"));
				} else {
					jyb_commit.setBackgroundColor(Color.parseColor("#d00000"));
				}

				// Empty or non-numeric input leaves this at 0, so every figure below shows as
				// zero.
				double jyb_value_2_double = 0;

				try {
					jyb_value_2_double = Double.parseDouble(jyb_value_2_str);
				} catch (Exception e) {
				}

				// Simple daily interest: days × amount × annual percent / 100 / 365, e.g. 365 days
				// × 1000 × 4.5 gives 45.00.
				double jyb_value_3_double = keepday * jyb_value_2_double
						* Double.parseDouble(anticipated_income) * 0.01 / 365;

				jyb_value_3.setText(""
						+ JYBConversionUtils.getStringByFloat(
								jyb_value_3_double, 2));

				// The fee is shown without rounding, unlike the two figures around it.
				jyb_value_4.setText("" + poundage * jyb_value_2_double);

				// Payout is amount + interest − fee; continuing the example with poundage 0.005
				// gives 1000 + 45 − 5 = 1040.00.
				jyb_value_5.setText(""
						+ JYBConversionUtils.getStringByFloat(
								jyb_value_3_double + jyb_value_2_double
										- jyb_value_2_double * poundage, 2));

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

	public void initWidget() {
		super.initWidget();

		jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);

		jyb_value_5 = (JYBTextView) this.findViewById(R.id.jyb_value_5);
		jyb_value_4 = (JYBTextView) this.findViewById(R.id.jyb_value_4);
		jyb_value_3 = (JYBTextView) this.findViewById(R.id.jyb_value_3);
		jyb_value_2 = (JYBEditText) this.findViewById(R.id.jyb_value_2);
		jyb_value_1 = (JYBTextView) this.findViewById(R.id.jyb_value_1);
		jyb_instruction_1 = (JYBTextView) this
				.findViewById(R.id.jyb_instruction_1);
		jyb_instruction_2 = (JYBTextView) this
				.findViewById(R.id.jyb_instruction_2);
		jyb_instruction_5 = (JYBTextView) this
				.findViewById(R.id.jyb_instruction_5);
		jyb_ll_1 = (LinearLayout) this.findViewById(R.id.jyb_ll_1);
		jyb_ll_2 = (LinearLayout) this.findViewById(R.id.jyb_ll_2);
		jyb_ll_3 = (LinearLayout) this.findViewById(R.id.jyb_ll_3);
		jyb_ll_4 = (LinearLayout) this.findViewById(R.id.jyb_ll_4);
		jyb_ll_5 = (LinearLayout) this.findViewById(R.id.jyb_ll_5);

		line_1 = this.findViewById(R.id.line_1);
		line_2 = this.findViewById(R.id.line_2);

		line_3 = this.findViewById(R.id.line_3);

		line_4 = this.findViewById(R.id.line_4);

		line_5 = this.findViewById(R.id.line_5);

		jyb_commit = (JYBTextView) this.findViewById(R.id.jyb_commit);
		jyb_commit.setOnClickListener(this);

		jyb_instruction_2.setOnClickListener(this);

	}

	public void onClick(View v) {

		switch (v.getId()) {

		// Fills the field with the full redeemable amount, which fires the TextWatcher and
		// refreshes every computed figure.
		case R.id.jyb_instruction_2:
			jyb_value_2.setText("" + cityValue);
			break;
		case R.id.jyb_iv_back:
			finish();

			overridePendingTransition(R.anim.jyb_slide_from_left,
					R.anim.jyb_slide_to_right);

			break;
		case R.id.jyb_commit:

			// Checks run in order (empty, not a number, zero or less, above cityValue), and each
			// failure shows a toast and stops; with cityValue 500, an input of 600 is rejected.
			String jyb_value_2_str = jyb_value_2.getText().toString().trim();

			if (TextUtils.isEmpty(jyb_value_2_str)) {
				JYBConversionUtils.showToast("赎回金额不能为空");
				return;
			}

			double jyb_value_2_num;
			try {
				jyb_value_2_num = Double.parseDouble(jyb_value_2_str);
			} catch (NumberFormatException e) {
				JYBConversionUtils.showToast("赎回金额格式不正确");
				return;
			}

			if (jyb_value_2_num <= 0) {
				JYBConversionUtils.showToast("赎回金额不能为零");
				return;
			}
			if (jyb_value_2_num > cityValue) {
				JYBConversionUtils.showToast("赎回金额不能超出全部本金");
				return;
			}

			// The request sends the field's text as typed, not the parsed number.
			final JYBDialog jybDialog = new JYBDialog(
					JYBPropertyRedeemActivity.this);
			jybDialog.setTitleText("赎回确认");
			jybDialog.setMessageText("确认赎回" + jyb_value_2_str + "元"
					+ dingQiItem.FundName + "吗？");

			jybDialog.setPositiveButton("赎回", new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					redeemHuoQi();
					jybDialog.dismissDialog();
				}
			});

			jybDialog.setNegativeButton("取消", new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					jybDialog.dismissDialog();
				}

			});

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_property_redeem);
		// Stored before init() so that getInstance already returns this screen while it is being
		// set up.
		jYBPropertyRedeemActivity = this;
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Must be assigned before this activity is created, because initData and redeemHuoQi read it.
	 */
	public static JYBDingQiBean.Value.Value2 dingQiItem;

	/**
	 * Returning false lets Handler's own handleMessage run as well; a reply whose obj is null is
	 * ignored.
	 */
	public Handler redeemHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case 1123: {
				JYBRedeemData obj = (JYBRedeemData) msg.obj;
				if (obj != null) {

					// Code 0 means success; any other code shows the server's message and keeps
					// this screen open.
					if (obj.code == 0) {
						JYBConversionUtils.showToast("赎回成功！");

						if (JYBPropertyItemDetailsActivity.getInstance() != null)
							JYBPropertyItemDetailsActivity.getInstance()
									.finish();
						
						if (JYBHuoQiDetailsActivity.getInstance() != null)
							JYBHuoQiDetailsActivity.getInstance()
									.finish();

						JYBBuyFundActivity.goBankToProperty = true;
						JYBPropertyFragment.needRefresh = true;

						HuoQiApplyRecords.Record record = obj.data;
						// The record is marked with type 2 before being passed on to the details
						// screen.
						record.type = 2;

						Intent intent = new Intent();
						intent.setClass(JYBPropertyRedeemActivity.this,
								JYBHuoQiDealDetailsActivity.class);
						intent.putExtra("record", record);
						startActivity(intent);
						overridePendingTransition(R.anim.jyb_slide_from_right,
								R.anim.jyb_slide_to_left);
						// Finishes after starting the details screen, so Back does not return to
						// this form.
						finish();

					} else {
						JYBConversionUtils.showToast(obj.msg);
					}
				}
				break;
			}

			default:
				break;
			}
			return false;
		}
	});

	public void redeemHuoQi() {
		// The what value 1123 must match the case in redeemHandler; the session id comes from
		// shared preferences.
		getDataByUrl(
				JYBAllMethodUrl.redeemHuoQi(dingQiItem.FundCode,
						jyb_value_2.getText().toString()), redeemHandler,
				1123,
				false,
				JYBConversionUtils
						.getDataFromSharedPrefer("sess_id"));

	}

}
