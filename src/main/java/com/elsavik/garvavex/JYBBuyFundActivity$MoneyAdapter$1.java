package com.elsavik.garvavex;

import android.view.View;

/**
 * Row click for a red packet. The tag holds the row position, and isMoneySelected maps positions
 * to checked state.
 */
class JYBBuyFundActivity$MoneyAdapter$1 implements View.OnClickListener {
     final JYBBuyFundActivity$MoneyAdapter this$1;
    final View val$view;
     
     JYBBuyFundActivity$MoneyAdapter$1(JYBBuyFundActivity$MoneyAdapter moneyAdapter,View view) {
        this.this$1 = moneyAdapter;
        this.val$view = view;
    }

    @Override
    public void onClick(View v) {
        int curtag = (Integer) this.val$view.getTag();
        if (this.this$1.activity.isMoneySelected != null && this.this$1.activity.isMoneySelected.get(curtag) != null
                && ((Boolean) this.this$1.activity.isMoneySelected.get(curtag)).booleanValue()) {
            this.this$1.inithuanyuanDate();
            this.this$1.activity.choose_redpacketretid = "0";
            this.this$1.activity.num2 = -1;
            this.this$1.activity.moneyadapter.notifyDataSetChanged();
            this.this$1.activity.moneyadapter.notifyDataSetInvalidated();
            return;
        }
        this.this$1.activity.num2 = curtag;
        this.this$1.inithuanyuanDate();
        this.this$1.activity.isMoneySelected.put(curtag, Boolean.valueOf(true));
        this.this$1.activity.choose_redpacketretid = this.this$1.activity.couponBean.data.redpacket.get(curtag).redpacketretid;
        this.this$1.activity.moneyadapter.notifyDataSetChanged();
        this.this$1.activity.moneyadapter.notifyDataSetInvalidated();
    }
}
