/*
 * Drives paged loading and scroll-linked header styling for the center activity's list, reading
 * and writing that activity's fields directly. When the base listener asks for more, OnLoadMore
 * sets the page number in mPage_center_item and calls getStatesByAsource unless a load is in
 * flight. onScroll stores the first visible row's height and top in recordSp, derives a scroll
 * offset from them, and fades the title bar against the header image's height.
 * onScrollStateChanged records the last visible position and schedules ListShowRunnable, and both
 * scroll overrides end by calling the superclass so its own handling still runs.
 */
package com.elsavik.garvavex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class CenterEndlessScrollListener extends EndlessScrollListener {
    final JYBCenterActivity activity;

    CenterEndlessScrollListener(final JYBCenterActivity activity, Activity context, int jyb_setting_status_height) {
        super(context, jyb_setting_status_height);
        this.activity = activity;
    }

    @Override
    public void OnLoadMore() {
        // Passes false to onLoadAllComplete on the activity's endlessScrollListener before any
        // page is requested.
        this.activity.endlessScrollListener.onLoadAllComplete(false);
        // A null or empty list restarts from page 1; otherwise the page counter advances, e.g.
        // from 3 to 4. Both paths skip the request while isLoading is true, so repeated calls do
        // not stack requests.
        if (this.activity.centerList == null || this.activity.centerList.size() <= 0) {
            if (!this.activity.isLoading) {
                this.activity.mPage_center_item = 1;
                this.activity.getStatesByAsource();
            }
        } else if (!this.activity.isLoading) {
            this.activity.mPage_center_item++;
            this.activity.getStatesByAsource();
        }
    }

    @Override
    public void ShowTop(int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The edit control is visible only when the viewed user_id matches the user_id stored in
        // shared preferences; with a null or empty user_id its visibility is left as it was.
        if (this.activity.user_id != null && this.activity.user_id.length() > 0) {
            if (this.activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
                this.activity.jyb_center_edit2.setVisibility(View.VISIBLE);
            } else {
                this.activity.jyb_center_edit2.setVisibility(View.INVISIBLE);
            }
        }
        this.activity.mCurrentfirstVisibleItem = firstVisibleItem;
        final View firstView = view.getChildAt(0);
        if (firstView != null) {
            // Keeps the first child's height and top under its adapter position, reusing an
            // existing ItemRecod; getScrollY then reads recordSp to build the offset.
            JYBCenterActivity.ItemRecod itemRecod = this.activity.recordSp.get(this.activity.mCurrentfirstVisibleItem);
            if (itemRecod == null) {
                itemRecod = new JYBCenterActivity.ItemRecod(this.activity);
            }
            itemRecod.height = firstView.getHeight();
            itemRecod.top = firstView.getTop();
            this.activity.recordSp.append(this.activity.mCurrentfirstVisibleItem, itemRecod);
        }
        int scrollY = this.activity.getScrollY(this.activity.mCurrentfirstVisibleItem, this.activity.recordSp);
        // Fade the title bar in while the header image scrolls away
        if (scrollY <= this.activity.top_img.getHeight()) {
            // Alpha grows linearly with scroll: for a 400px header and scrollY 100, alpha is
            // 100/400*255 = 63.75, cast to 63. Past the header height the bar is fully opaque and
            // jyb_LinearLayout01 is shown.
            double alpha = (((double) Math.abs(scrollY)) / ((double) this.activity.top_img.getHeight())) * 255;
            this.activity.ll_income_details.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            this.activity.jyb_LinearLayout01.setVisibility(View.GONE);
        } else {
            this.activity.ll_income_details.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.activity.jyb_LinearLayout01.setVisibility(View.VISIBLE);
        }
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last visible position goes to scrolled for one state value and to lvIndext for
        // another; other states store nothing.
        switch (scrollState) {
            case 0:
                this.activity.scrolled = view.getLastVisiblePosition();
                break;
            case 1:
                this.activity.lvIndext = view.getLastVisiblePosition();
                break;
        }
        if (view.getCount() > 1) {
            // With more than one item, linear is made visible 300 ms later, and this is posted
            // after every state change.
            new Handler().postDelayed(new ListShowRunnable(this), 300);
        }
        super.onScrollStateChanged(view, scrollState);
    }
}
