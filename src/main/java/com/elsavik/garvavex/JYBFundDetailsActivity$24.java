package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

class JYBFundDetailsActivity$24 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final JYBEditText val$jyb_et_money;
	final JYBEditText val$jyb_et_day;
	final JYBTextView val$jyt_yuqi;

	JYBFundDetailsActivity$24(JYBFundDetailsActivity jybfunddetailsactivity,
			JYBEditText jybedittext, JYBEditText jybedittext1,
			JYBTextView jybtextview) {
		this$0 = jybfunddetailsactivity;
		val$jyb_et_money = jybedittext;
		val$jyb_et_day = jybedittext1;
		val$jyt_yuqi = jybtextview;
	}

	public void onClick(View view) {
		// Money is checked first, then days, and only the first missing field is reported.
		if (val$jyb_et_money.getText() == null
				|| JYBConversionUtils.isNullOrEmpter(val$jyb_et_money
						.getText().toString())) {
			JYBConversionUtils.showToast("请输入购买金额!");
		} else if (val$jyb_et_day.getText() == null
				|| JYBConversionUtils.isNullOrEmpter(val$jyb_et_day
						.getText().toString()))
			JYBConversionUtils.showToast("请输入购买天数!");
		else {
			try {
				// Blank text after trimming parses as 0. If parsing fails, a toast is shown and
				// buyMoney keeps its previous value.
				this$0.buyMoney = Double.parseDouble(val$jyb_et_money.getText()
						.toString().trim().equals("") ? "0" : val$jyb_et_money
						.getText().toString().trim().toString());
			} catch (Exception ex) {
				JYBConversionUtils.showToast("请输入正确的数字");
			}
			float f1 = 0.0F;
			float f2 = 0.0F;
			if (this$0.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null)
				f2 = Float
						.valueOf(
								this$0.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income)
						.floatValue();
			// Type 101 uses (plus_income + anticipated_income) / 100 as the annual rate. For
			// example, "0.5" and "6%" give 0.065.
			if (this$0.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101) {
				f1 = (f2 + Float
						.parseFloat(this$0.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income
								.replace("%", ""))) / 100F;
				// For type 101, the day field is overwritten with investment_horizon before f3
				// reads it, so the product's horizon always wins.
				val$jyb_et_day
						.setText((new StringBuilder())
								.append(this$0.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon)
								.toString());
			} else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 1
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 30)
				f1 = 0.065F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 31
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 60)
				f1 = 0.07F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 61
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 90)
				f1 = 0.075F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 91
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 120)
				f1 = 0.08F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 121
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 150)
				f1 = 0.085F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 151
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 180)
				f1 = 0.09F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) >= 181
					&& Integer.parseInt(val$jyb_et_day.getText().toString()) <= 360)
				f1 = 0.095F;
			else if (Integer.parseInt(val$jyb_et_day.getText().toString()) > 360)
				f1 = 0.11F;
			// Simple interest over a 365-day year. For example, 10000 for 45 days at 0.07 gives
			// 45/365 × 700 = 86.30.
			float f3 = Float.parseFloat(val$jyb_et_day.getText().toString()) / 365F;
			val$jyt_yuqi
					.setText((new StringBuilder())
							.append(String.format("%.2f",
									new Object[] { Double
											.valueOf(f3 * (this$0.buyMoney * f1)) }))
							.toString());
		}
	}
}
