package com.elsavik.garvavex;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

class JYBFundDetailsActivity$25 implements TextWatcher {
	final JYBFundDetailsActivity this$0;
	final JYBEditText val$jyb_et_money;
	final JYBEditText val$jyb_et_day;
	final JYBTextView val$jyt_yuqi;

	JYBFundDetailsActivity$25(JYBFundDetailsActivity jybfunddetailsactivity,
			JYBEditText jybedittext, JYBEditText jybedittext1,
			JYBTextView jybtextview) {
		this$0 = jybfunddetailsactivity;
		val$jyb_et_money = jybedittext;
		val$jyb_et_day = jybedittext1;
		val$jyt_yuqi = jybtextview;
	}

	public void afterTextChanged(Editable editable) {
		// Recalculation as the money text changes happens only for investment type 101.
		if (this$0.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101) {
			try {
				// Empty edited text counts as 0. Otherwise the amount is read from the money
				// field.
				this$0.buyMoney = Double.parseDouble(editable.toString().trim()
						.equals("") ? "0" : val$jyb_et_money
						.getText().toString().trim().toString());
			} catch (Exception ex) {
				JYBConversionUtils.showToast("请输入正确的数字");
			}
			float f = 0.0F;
			float f1 = 0.0F;
			if (this$0.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null)
				f1 = Float
						.valueOf(
								this$0.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income)
						.floatValue();
			// Same rate rule as the button: "0.5" plus "6%" gives 0.065.
			f = (f1 + Float
					.parseFloat(this$0.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income
							.replace("%", ""))) / 100F;
			// The day field is forced to investment_horizon before it is read below.
			val$jyb_et_day
					.setText((new StringBuilder())
							.append(this$0.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon)
							.toString());
			// For example, 10000 over 90 days at 0.065 gives 650 × 90/365 = 160.27.
			float f3 = Float.parseFloat(val$jyb_et_day.getText().toString()) / 365F;
			val$jyt_yuqi
					.setText((new StringBuilder())
							.append(String.format("%.2f",
									new Object[] { Double
											.valueOf(f3 * (this$0.buyMoney * f)) }))
							.toString());
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
