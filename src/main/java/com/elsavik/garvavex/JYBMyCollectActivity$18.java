package com.elsavik.garvavex;

import android.support.v4.view.ViewPager;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Tab switcher: highlights the selected tab's title and underline, and loads that tab only when it
 * has nothing cached.
 */
class JYBMyCollectActivity$18 implements ViewPager.OnPageChangeListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$18(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // index is read by the handler; its removal result reloads the wenda list only when index
        // is 2.
        this.this$0.index = position;
        if(position == 0) {
            this.this$0.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(2131493054));
            this.this$0.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(2131492872));
            this.this$0.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(2131492872));
            // Visibility 4 is INVISIBLE and 0 is VISIBLE, so the lines keep their layout space.
            this.this$0.jyb_wenzhang_line.setVisibility(4);
            this.this$0.jyb_product_line.setVisibility(0);
            this.this$0.jyb_wenda_line.setVisibility(4);
            // Products are fetched only when no non-empty list is held yet, so returning to this
            // tab keeps the loaded data.
            if(this.this$0.collect == null || this.this$0.collect.data == null || this.this$0.collect.data.data == null || this.this$0.collect.data.data.size() == 0) {
                this.this$0.myCollection();
            }
        }

        if(position == 1) {
            this.this$0.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(2131492872));
            this.this$0.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(2131493054));
            this.this$0.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(2131492872));
            this.this$0.jyb_product_line.setVisibility(4);
            this.this$0.jyb_wenzhang_line.setVisibility(0);
            this.this$0.jyb_wenda_line.setVisibility(4);
            // type is set before collect(), so the shared call runs with this tab's value. The
            // page resets to 1 only when the list is empty.
            this.this$0.type = 0;
            if(this.this$0.collectBean == null || this.this$0.collectBean.data == null || this.this$0.collectBean.data.list == null || this.this$0.collectBean.data.list.data == null || this.this$0.collectBean.data.list.data.size() == 0) {
                this.this$0.mPage = 1;
                this.this$0.showLoading();
                this.this$0.collect(this.this$0.mPage);
            }
        }

        if(position == 2) {
            this.this$0.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(2131492872));
            this.this$0.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(2131492872));
            this.this$0.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(2131493054));
            this.this$0.jyb_product_line.setVisibility(4);
            this.this$0.jyb_wenzhang_line.setVisibility(4);
            this.this$0.jyb_wenda_line.setVisibility(0);
            // Same as the article tab, but with type 1 and the wenda page counter.
            this.this$0.type = 1;
            if(this.this$0.collectBeanWenDa == null || this.this$0.collectBeanWenDa.data == null || this.this$0.collectBeanWenDa.data.list == null || this.this$0.collectBeanWenDa.data.list.data == null || this.this$0.collectBeanWenDa.data.list.data.size() == 0) {
                this.this$0.mWenDaPage = 1;
                this.this$0.showLoading();
                this.this$0.collect(this.this$0.mWenDaPage);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
