package com.elsavik.garvavex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.regex.Pattern;

/**
 * Runs on every edit of the buy amount. It recomputes expected income, the buy button state, and
 * the auto-picked red packet and interest coupon.
 */
class JYBBuyFundActivity$4 implements TextWatcher {
    final JYBBuyFundActivity this$0;

    JYBBuyFundActivity$4(JYBBuyFundActivity fundActivity) {
        this.this$0 = fundActivity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null limits become "", which the parses below read as 0.
        if (this.this$0.purchase_limit_min == null) {
            this.this$0.purchase_limit_min = "";
        }
        if (this.this$0.remain_money == null) {
            this.this$0.remain_money = "";
        }
        double amount = 0.0d;
        // Only digit-only text is parsed, and empty counts as 0. Anything else, such as "12.5",
        // leaves amount at 0.
        if (Pattern.compile("[0-9]*").matcher(s.toString()).matches()) {
            String str = s.toString().equals("") ? "0" : s.toString();
            amount = Double.parseDouble(str);
        }
        // Over the maximum: drop the last typed character and move the cursor to the end. setText
        // fires this watcher again with the shorter text.
        if (amount > this.this$0.limit_max) {
            JYBConversionUtils.showToast("投资金额不能超过限额" + ((int) this.this$0.limit_max));
            this.this$0.jyb_buy_money.setText(s.toString().substring(0, s.length() - 1));
            this.this$0.jyb_buy_money.setSelection(this.this$0.jyb_buy_money.getText().toString().length());
            return;
        }
        double min_amount = Double.parseDouble(this.this$0.purchase_limit_min.equals("") ? "0" : this.this$0.purchase_limit_min);
        double remain_amount = Double.parseDouble(this.this$0.remain_money.equals("") ? "0" : this.this$0.remain_money);
        if (this.this$0.is_on_sale.equals("1")) {
            this.this$0.jyb_agree.setBackgroundResource(2130838256);
        }
        // Expected income is amount × rate × days / 365. Example: 10000 at "6%" for 90 days gives
        // 10000 × 0.06 × 90 / 365 ≈ 147.95.
        float rate = Float.parseFloat(this.this$0.anticipated_income.replace("%", "")) / 100.0f;
        float days = Float.parseFloat(this.this$0.investment_horizon) / 365.0f;
        this.this$0.jyb_predict_get.setText("预计收益:" + String.format("%.2f", new Object[]{Double.valueOf(days * (rate * amount))}));
        // Below the minimum or above the remaining quota marks the button not buyable, but only
        // when is_on_sale is "1".
        if (amount >= min_amount) {
            if (this.this$0.is_on_sale.equals("1")) {
                this.this$0.jyb_agree.setBackgroundResource(2130838256);
            }
            if (amount > remain_amount) {
                JYBConversionUtils.showToast("投资金额不能超过可投资额度");
                if (this.this$0.is_on_sale.equals("1")) {
                    this.this$0.jyb_agree.setBackgroundResource(R.drawable.jyb_can_not_buy);
                }
            }
        } else if (this.this$0.is_on_sale.equals("1")) {
            this.this$0.jyb_agree.setBackgroundResource(R.drawable.jyb_can_not_buy);
        }
        // Pick the largest red packet the amount qualifies for; ties go to the earlier send date
        if (this.this$0.couponBean != null && this.this$0.couponBean.data != null && this.this$0.couponBean.data.redpacket != null && this.this$0.couponBean.data.redpacket.size() > 0) {
            // Reset on every edit so the pick reflects the current amount; -1 means no packet
            // qualifies.
            this.this$0.choose_money_num = -1;
            this.this$0.maxmoney = 0;
            for (int i = 0; i < this.this$0.couponBean.data.redpacket.size(); i++) {
                // A packet qualifies when amount ≥ usemoney and the fund's horizon ≥ useday.
                if (amount >= ((double) Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).usemoney).intValue()) && Integer.valueOf(this.this$0.investment_horizon).intValue() >= Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).useday).intValue()) {
                    if (Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).money).intValue() > this.this$0.maxmoney) {
                        this.this$0.maxmoney = Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).money).intValue();
                        this.this$0.choose_money_num = i;
                    }
                    // This also runs right after a new maximum is set, but then i equals
                    // choose_money_num, so the dates compare equal and nothing changes.
                    if (Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).money).intValue() == this.this$0.maxmoney && this.this$0.choose_money_num != -1) {
                        Long tiyantime = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.redpacket.get(i).packetsendtime + "", "yy.MM.dd");
                        Long createtime1 = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.redpacket.get(this.this$0.choose_money_num).packetsendtime + "", "yy.MM.dd");
                        if (tiyantime.longValue() < createtime1.longValue()) {
                            this.this$0.maxmoney = Integer.valueOf(this.this$0.couponBean.data.redpacket.get(i).money).intValue();
                            this.this$0.choose_money_num = i;
                        }
                    }
                }
                // The pick is applied once the last element is reached. With no qualifying packet,
                // the red packet choice is cleared and its panel hidden.
                if (i == this.this$0.couponBean.data.redpacket.size() - 1) {
                    if (this.this$0.choose_money_num != -1) {
                        this.this$0.addMoneyQuan(this.this$0.choose_money_num);
                    } else {
                        this.this$0.num2 = -1;
                        this.this$0.choose_redpacketretid = "0";
                        this.this$0.redpacketretid = "0";
                        this.this$0.jyb_ll_money_ratereel.removeAllViews();
                        this.this$0.jyb_ll_money_ratereel.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Pick the interest coupon with the largest rate times days; ties go to the earlier expiry
        if (this.this$0.couponBean != null && this.this$0.couponBean.data != null && this.this$0.couponBean.data.list != null && this.this$0.couponBean.data.list.size() > 0) {
            float jiaxi_i = 0.0f;
            this.this$0.maxjiaxi = 0.0f;
            this.this$0.choose_jiaxi_num = -1;
            for (int i2 = 0; i2 < this.this$0.couponBean.data.list.size(); i2++) {
                // The interest may end in "%"; either way only the number is used.
                if (this.this$0.couponBean.data.list.get(i2).interest.contains("%")) {
                    jiaxi_i = Float.valueOf(this.this$0.couponBean.data.list.get(i2).interest.replace("%", "")).floatValue();
                } else {
                    jiaxi_i = Float.valueOf(this.this$0.couponBean.data.list.get(i2).interest).floatValue();
                }
                // A coupon's score is days × rate, where addday "0" means it runs for the whole
                // investment horizon. Example: "0.5%" with addday 30 scores 15.
                if (this.this$0.couponBean.data.list.get(i2).addday.equals("0")) {
                    if (Float.valueOf(this.this$0.investment_horizon) * jiaxi_i > this.this$0.maxjiaxi) {
                        this.this$0.maxjiaxi = Float.valueOf(this.this$0.investment_horizon) * jiaxi_i;
                        this.this$0.choose_jiaxi_num = i2;
                    }
                    if (Float.valueOf(this.this$0.investment_horizon) * jiaxi_i == this.this$0.maxjiaxi && this.this$0.choose_jiaxi_num != -1) {
                        Long tiyantime2 = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.list.get(i2).couponendtime + "", "yy.MM.dd");
                        Long createtime12 = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.list.get(this.this$0.choose_jiaxi_num).couponendtime + "", "yy.MM.dd");
                        if (tiyantime2.longValue() < createtime12.longValue()) {
                            this.this$0.maxjiaxi = jiaxi_i * Float.valueOf(this.this$0.investment_horizon);
                            this.this$0.choose_jiaxi_num = i2;
                        }
                    }
                } else {
                    if (Float.valueOf(this.this$0.couponBean.data.list.get(i2).addday) * jiaxi_i > this.this$0.maxjiaxi) {
                        this.this$0.maxjiaxi = Float.valueOf(this.this$0.couponBean.data.list.get(i2).addday) * jiaxi_i;
                        this.this$0.choose_jiaxi_num = i2;
                    }
                    if (Float.valueOf(this.this$0.couponBean.data.list.get(i2).addday) * jiaxi_i == this.this$0.maxjiaxi && this.this$0.choose_jiaxi_num != -1) {
                        Long tiyantime3 = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.list.get(i2).couponendtime + "", "yy.MM.dd");
                        Long createtime13 = JYBConversionUtils.getdaytime(this.this$0.couponBean.data.list.get(this.this$0.choose_jiaxi_num).couponendtime + "", "yy.MM.dd");
                        if (tiyantime3.longValue() < createtime13.longValue()) {
                            this.this$0.maxjiaxi = jiaxi_i * Float.valueOf(this.this$0.couponBean.data.list.get(i2).addday);
                            this.this$0.choose_jiaxi_num = i2;
                        }
                    }
                }
                // If no coupon scores above 0, nothing is applied and the earlier coupon choice
                // stays as it was.
                if (i2 == this.this$0.couponBean.data.list.size() - 1 && this.this$0.choose_jiaxi_num != -1) {
                    this.this$0.addJiaXiQuan(this.this$0.choose_jiaxi_num);
                }
            }
        }
    }
}
