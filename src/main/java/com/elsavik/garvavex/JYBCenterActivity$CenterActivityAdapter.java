package com.elsavik.garvavex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * getView points the activity's shared viewHolderItem at the row being bound before any binding,
 * so code reading that field works on this row.
 */
class JYBCenterActivity$CenterActivityAdapter extends BaseAdapter {
    final JYBCenterActivity activity;

    public JYBCenterActivity$CenterActivityAdapter(JYBCenterActivity activity) {
        this.activity = activity;
        this.activity.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.activity.centerList == null ? 0 : this.activity.centerList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the boxed position, not the list element.
        return Integer.valueOf(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    @Override
    public View getView(int arg0, View contentView, ViewGroup contentViewGroup) {
        if (this.activity.getCurrentFocus() != null) {
            this.activity.getCurrentFocus().clearFocus();
        }
        // Only recycle views that carry an item view holder
        View view = (contentView == null || (contentView.getTag() instanceof JYBCenterActivity$ViewHolderItem)) ? contentView : null;
        if (view == null) {
            this.activity.viewHolderItem = new JYBCenterActivity$ViewHolderItem(this.activity);
            view = this.activity.inflater.inflate(2130903158, null);
            this.activity.initItemWidget(view);
            view.setTag(this.activity.viewHolderItem);
        } else {
            this.activity.viewHolderItem = (JYBCenterActivity$ViewHolderItem) view.getTag();
        }
        // Resets the icon and avatar margin first, because a recycled row keeps the previous
        // item's state. Rows with is_fs == 1 show the icon and shift jyb_touxiang by 4.5dp.
        this.activity.viewHolderItem.gentou_icon.setVisibility(8);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.viewHolderItem.jyb_touxiang.getLayoutParams();
        lp.leftMargin = 0;
        this.activity.viewHolderItem.jyb_touxiang.setLayoutParams(lp);
        if (((JYBJhCircleIndexBean$StatesItem) this.activity.centerList.get(arg0)).is_fs == 1) {
            this.activity.viewHolderItem.gentou_icon.setVisibility(0);
            lp.leftMargin = JYBConversionUtils.dp2px(this.activity, 4.5f);
            this.activity.viewHolderItem.jyb_touxiang.setLayoutParams(lp);
        }
        view.setBackgroundResource(2130838479);
        // A new listener is set on each bind so that its captured position matches this row.
        view.setOnClickListener(new JYBCenterActivity$CenterActivityAdapter$1(this, arg0));
        this.activity.initItemData((JYBJhCircleIndexBean$StatesItem) this.activity.centerList.get(arg0));
        // Rows whose questionsinfo.is_qa is "1" hide the four bottom sections. All other rows,
        // including those with null questionsinfo, show them, which also resets recycled rows.
        if (((JYBJhCircleIndexBean$StatesItem) this.activity.centerList.get(arg0)).questionsinfo == null || !((JYBJhCircleIndexBean$StatesItem) this.activity.centerList.get(arg0)).questionsinfo.is_qa.equals("1")) {
            this.activity.viewHolderItem.jyb_ll_good_discuss.setVisibility(0);
            this.activity.viewHolderItem.jyb_ll_discuss_item.setVisibility(0);
            this.activity.viewHolderItem.jyb_item_center_bottom_1.setVisibility(0);
            this.activity.viewHolderItem.jyb_item_center_bottom.setVisibility(0);
        } else {
            this.activity.viewHolderItem.jyb_ll_good_discuss.setVisibility(8);
            this.activity.viewHolderItem.jyb_ll_discuss_item.setVisibility(8);
            this.activity.viewHolderItem.jyb_item_center_bottom_1.setVisibility(8);
            this.activity.viewHolderItem.jyb_item_center_bottom.setVisibility(8);
        }
        return view;
    }
}
