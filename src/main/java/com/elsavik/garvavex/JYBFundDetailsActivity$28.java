package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

/**
 * Click handler that computes the expected return from the entered amount and days, and shows it
 * with two decimals.
 */
class JYBFundDetailsActivity$28 implements View.OnClickListener {
    final JYBFundDetailsActivity activity;
    final JYBEditText jyb_et_money;
    final JYBEditText jyb_et_day;
    final JYBTextView jyt_yuqi;

    JYBFundDetailsActivity$28(JYBFundDetailsActivity activity, JYBEditText jyb_et_money, JYBEditText jyb_et_day, JYBTextView jyt_yuqi) {
        this.activity = activity;
        this.jyb_et_money = jyb_et_money;
        this.jyb_et_day = jyb_et_day;
        this.jyt_yuqi = jyt_yuqi;
    }

    @Override
    public void onClick(View view) {
        float rate = 0.0F;
        if (jyb_et_money.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_et_money.getText().toString())) {
            if (jyb_et_day.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_et_day.getText().toString())) {

                try {
                    // A value that is blank after trimming counts as 0. If parsing fails, the
                    // toast shows and buyMoney keeps its earlier value.
                    activity.buyMoney = Double.parseDouble(jyb_et_money.getText().toString().trim().equals("") ? "0" : jyb_et_money.getText().toString().trim().toString());
                } catch (Exception e) {
                    JYBConversionUtils.showToast("请输入正确的数字");
                }
                float plus_package_income = 0.0F;
                if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null) {
                    plus_package_income = Float.valueOf(activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income);
                }
                // For these three investment types the rate comes from the product rather than the
                // day tiers. Otherwise, days of 0 or below match no tier, so rate stays 0 and the
                // result is 0.00.
                if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 101 && activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 105 && activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 104) {
                    // 按购买天数分档的年化收益率
                    if (Integer.parseInt(jyb_et_day.getText().toString()) >= 1 && Integer.parseInt(jyb_et_day.getText().toString()) <= 30) {
                        rate = 0.065F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 31 && Integer.parseInt(jyb_et_day.getText().toString()) <= 60) {
                        rate = 0.07F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 61 && Integer.parseInt(jyb_et_day.getText().toString()) <= 90) {
                        rate = 0.075F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 91 && Integer.parseInt(jyb_et_day.getText().toString()) <= 120) {
                        rate = 0.08F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 121 && Integer.parseInt(jyb_et_day.getText().toString()) <= 150) {
                        rate = 0.085F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 151 && Integer.parseInt(jyb_et_day.getText().toString()) <= 180) {
                        rate = 0.09F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 181 && Integer.parseInt(jyb_et_day.getText().toString()) <= 360) {
                        rate = 0.095F;
                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) > 360) {
                        rate = 0.11F;
                    }
                } else {
                    // anticipated_income is a percent string, and plus_income is added in percent
                    // points. For example, "6.5%" and "0.5" give 0.07.
                    rate = (Float.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replace("%", "")) + plus_package_income) / 100.0F;
                    // The day field is overwritten with the product horizon before it is read
                    // below, so for these types the typed days are ignored.
                    jyb_et_day.setText((activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon + "") + "");
                }
                float yearRatio = Float.parseFloat(jyb_et_day.getText().toString()) / 365.0F;
                // Example: 10000 for 90 days falls in the 61 to 90 tier and gives 90/365 × 0.075 ×
                // 10000 ≈ 184.93.
                double expectedIncome = yearRatio * (rate * activity.buyMoney);
                jyt_yuqi.setText("" + String.format("%.2f", new Object[]{expectedIncome}));
            } else {
                JYBConversionUtils.showToast("请输入购买天数!");
            }
        } else {
            JYBConversionUtils.showToast("请输入购买金额!");
        }
    }
}
