package com.elsavik.garvavex;

import android.view.View;

/**
 * Row click for an interest coupon; the row's tag holds its list position.
 */
class JYBBuyFundActivity$JiaXiAdapter$1 implements View.OnClickListener {
     final JYBBuyFundActivity$JiaXiAdapter this$1;
    final View val$view;
     
     JYBBuyFundActivity$JiaXiAdapter$1(JYBBuyFundActivity$JiaXiAdapter jiaXiAdapter,View view) {
        this.this$1 = jiaXiAdapter;
        this.val$view = view;
    }

    @Override
    public void onClick(View v) {
        int curtag = (Integer) this.val$view.getTag();
        // Clicking the checked row clears every row and sets choose_couponid to "0" and num1 to
        // -1. Any other row clears all and selects only itself, so at most one coupon is ever
        // selected.
        if (this.this$1.activity.isSelected != null && this.this$1.activity.isSelected.get(curtag) != null
                && ((Boolean) this.this$1.activity.isSelected.get(curtag)).booleanValue()) {
            this.this$1.inithuanyuanDate();
            this.this$1.activity.choose_couponid = "0";
            this.this$1.activity.num1 = -1;
            this.this$1.activity.jiaxiadapter.notifyDataSetChanged();
            this.this$1.activity.jiaxiadapter.notifyDataSetInvalidated();
        } else {
            this.this$1.activity.num1 = curtag;
            this.this$1.inithuanyuanDate();
            this.this$1.activity.isSelected.put(curtag, Boolean.valueOf(true));
            this.this$1.activity.choose_couponid = this.this$1.activity.couponBean.data.list.get(curtag).couponid;
            this.this$1.activity.jiaxiadapter.notifyDataSetChanged();
            this.this$1.activity.jiaxiadapter.notifyDataSetInvalidated();
        }
    }
}
