package com.elsavik.garvavex;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvavex.jyb.beans.CouponBean$Item;

import java.util.HashMap;

/**
 * Adapter over couponBean.data.list. Row selection lives in the activity's isSelected map, keyed
 * by position.
 */
class JYBBuyFundActivity$JiaXiAdapter extends BaseAdapter {
    final JYBBuyFundActivity activity;
    
    public JYBBuyFundActivity$JiaXiAdapter(JYBBuyFundActivity iactivity) {
        this.activity = iactivity;
        // Each new adapter replaces the map, so selection held by an earlier adapter is dropped.
        this.activity.isSelected = new HashMap<>();
        if (!(this.activity.couponBean == null || this.activity.couponBean.data == null || this.activity.couponBean.data.list == null || this.activity.couponBean.data.list.size() <= 0)) {
            initDate();
        }
    }

    private void initDate() {
        for (int i = 0; i < this.activity.couponBean.data.list.size(); i++) {
            // Preselects the row whose couponid equals activity.couponid. If several match, num1
            // and choose_couponid end on the last one.
            if (this.activity.couponid.equals(this.activity.couponBean.data.list.get(i).couponid)) {
                this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(true));
                this.activity.num1 = i;
                this.activity.choose_couponid = this.activity.couponBean.data.list.get(i).couponid;
            } else {
                this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
            }
        }
    }

    /**
     * Marks every row unselected; callers then set the one chosen row.
     */
    final void inithuanyuanDate() {
        for (int i = 0; i < this.activity.couponBean.data.list.size(); i++) {
            this.activity.isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
        }
    }

    @Override
    public int getCount() {
        // Missing coupon data gives 0 rows rather than an exception.
        if (this.activity.couponBean != null && this.activity.couponBean.data != null && this.activity.couponBean.data.list != null && this.activity.couponBean.data.list.size() > 0) {
            return this.activity.couponBean.data.list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.activity.couponBean.data.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and binds a new click listener to it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.jyb_detail_item_rateought, null);
        CouponBean$Item item = this.activity.couponBean.data.list.get(position);
        TextView jiaxi_quan_title = (TextView) view.findViewById(R.id.jiaxi_quan);
        TextView jiaxi_text = (TextView) view.findViewById(R.id.jiaxi_text);
        TextView jiaxi_day = (TextView) view.findViewById(R.id.jiaxi_day);
        TextView jiaxi_deaftime = (TextView) view.findViewById(R.id.jiaxi_deaftime);
        CheckBox jiaxi_checkbox = (CheckBox) view.findViewById(R.id.jiaxi_checkbox);
        // addday "0" shows the fund's investment horizon as the coupon's days.
        if (item.addday.equals("0")) {
            jiaxi_day.setText("加息天数:" + this.activity.investment_horizon + "天");
        } else {
            jiaxi_day.setText("加息天数:" + item.addday + "天");
        }
        jiaxi_quan_title.setText(item.titlename + "");
        SpannableString hkeyword = new SpannableString(item.interest);
        // Styles the number and the "%" part differently; interest must contain "%", so "1.5%"
        // splits at index 3. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        hkeyword.setSpan(new TextAppearanceSpan(this.activity, R.style.jzjh_jiaxiquaninterest), 0, item.interest.indexOf("%"), 33);
        hkeyword.setSpan(new TextAppearanceSpan(this.activity, R.style.jzjh_jiaxiquanbai), item.interest.indexOf("%"), item.interest.length(), 33);
        jiaxi_text.setText(hkeyword, TextView.BufferType.SPANNABLE);
        // A row with no map entry shows as unchecked.
        if (this.activity.isSelected == null || this.activity.isSelected.get(Integer.valueOf(position)) == null) {
            jiaxi_checkbox.setChecked(false);
        } else {
            jiaxi_checkbox.setChecked(((Boolean) this.activity.isSelected.get(Integer.valueOf(position))).booleanValue());
        }
        jiaxi_deaftime.setText("有限期:" + item.couponstarttime + "-" + item.couponendtime);
        // The click listener reads the position back from this tag.
        view.setTag(Integer.valueOf(position));
        view.setOnClickListener(new JYBBuyFundActivity$JiaXiAdapter$1(this, view));
        return view;
    }
}
