/*
 * Toggles the fund group between a collapsed and an expanded height, with showMore on the activity
 * tracking the state (0 collapsed, 1 expanded) and more_arrow switching image to match. A null or
 * empty list hides fund_group instead. Heights are the measured first row of listView1 plus its
 * divider, times one more than maxNum or beginNum; a list no longer than that limit uses
 * wrap-content.
 */
package com.elsavik.garvavex;

import android.view.View;
import android.widget.LinearLayout.LayoutParams;

class ShowMoreClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;

    ShowMoreClickListener(final JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty list hides fund_group and leaves showMore unchanged.
        if (this.activity.list == null || this.activity.list.size() <= 0) {
            this.activity.fund_group.setVisibility(View.GONE);
        } else if (this.activity.showMore == 0) {
            // Expand: height of (maxNum + 1) rows, measured from the first row
            if (this.activity.list.size() > this.activity.maxNum) {
                final View firstRow = this.activity.listView1.getAdapter().getView(0, null, this.activity.listView1);
                // Passing 0 for both specs measures the row at its natural size; the row is
                // freshly built by the adapter, and every row is taken to be as tall as this first
                // one.
                firstRow.measure(0, 0);
                int i = firstRow.getMeasuredHeight() + this.activity.listView1.getDividerHeight();
                // For a 60px row, a 2px divider and maxNum 5, the group becomes 62 * 6 = 372px.
                int j = i * (this.activity.maxNum + 1);
                final LayoutParams layoutParams = (LayoutParams) this.activity.group.getLayoutParams();
                layoutParams.height = j;
                this.activity.group.setLayoutParams(layoutParams);
            } else {
                // With no more than maxNum entries the group just wraps its content.
                final LayoutParams linearParams = (LayoutParams) this.activity.group.getLayoutParams();
                linearParams.height = LayoutParams.WRAP_CONTENT;
                this.activity.group.setLayoutParams(linearParams);
            }
            this.activity.more_arrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.jyb_transfer_arrow_on));
            this.activity.showMore = 1;
        } else {
            // Collapse: height of (beginNum + 1) rows
            if (this.activity.list.size() > this.activity.beginNum) {
                final View firstRow = this.activity.listView1.getAdapter().getView(0, null, this.activity.listView1);
                firstRow.measure(0, 0);
                int i = firstRow.getMeasuredHeight() + this.activity.listView1.getDividerHeight();
                // The collapsed height follows the same rule with beginNum, e.g. beginNum 2 gives
                // 62 * 3 = 186px.
                int j = i * (this.activity.beginNum + 1);
                final LayoutParams layoutParams = (LayoutParams) this.activity.group.getLayoutParams();
                layoutParams.height = j;
                this.activity.group.setLayoutParams(layoutParams);
            } else {
                final LayoutParams linearParams = (LayoutParams) this.activity.group.getLayoutParams();
                linearParams.height = LayoutParams.WRAP_CONTENT;
                this.activity.group.setLayoutParams(linearParams);
            }
            this.activity.more_arrow.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.jyb_transfer_arrow));
            this.activity.showMore = 0;
        }
    }
}
