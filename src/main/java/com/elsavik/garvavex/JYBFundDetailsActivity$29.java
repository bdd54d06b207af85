package com.elsavik.garvavex;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

/**
 * Recomputes the expected return on every text change, but only for the three investment types
 * that take their rate and horizon from the product.
 */
class JYBFundDetailsActivity$29 implements TextWatcher {
    final JYBFundDetailsActivity activity;
    final JYBEditText jyb_et_money;
    final JYBEditText jyb_et_day;
    final JYBTextView jyt_yuqi;

    JYBFundDetailsActivity$29(JYBFundDetailsActivity activity, JYBEditText jyb_et_money, JYBEditText jyb_et_day, JYBTextView jyt_yuqi) {
        this.activity = activity;
        this.jyb_et_money = jyb_et_money;
        this.jyb_et_day = jyb_et_day;
        this.jyt_yuqi = jyt_yuqi;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101 || activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 104 || activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 105) {
            float rate = 0.0F;

            float plus_package_income = 0.0F;
            try {
                // Blank input counts as 0. The blank check reads editable, but the number itself
                // is read from jyb_et_money.
                activity.buyMoney = Double.parseDouble(editable.toString().trim().equals("") ? "0" : jyb_et_money.getText().toString().trim());
            } catch (Exception e) {
                JYBConversionUtils.showToast("请输入正确的数字");
            }
            if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null) {
                plus_package_income = Float.valueOf(activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income);
            }
            rate = (Float.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replace("%", "")) + plus_package_income) / 100.0F;
            // Writing the day field fires any watcher on that field. The horizon must be set
            // before yearRatio reads it.
            jyb_et_day.setText((activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon + "") + "");
            float yearRatio = Float.parseFloat(jyb_et_day.getText().toString()) / 365.0F;
            double expectedIncome = yearRatio * (rate * activity.buyMoney);
            jyt_yuqi.setText("" + String.format("%.2f", new Object[]{expectedIncome}));
        }

    }
}
