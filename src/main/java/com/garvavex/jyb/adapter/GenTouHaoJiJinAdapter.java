/*
 * Binds each FollowInvestion.List_Data entry to a gentou_jijin_item row, showing name, code,
 * proportion and floating profit or loss as text. Rows reuse recycled views through a holder kept
 * in the view's tag, so the four text views are looked up once per inflated view. The colour of
 * the profit text comes from JYBConversionUtils.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.FollowInvestion;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.R;

import java.util.List;

/**
 * The middle column of a followed investor's fund list (JYBCenterActivity): fund name and code,
 * its share of the holdings and its floating profit or loss, coloured by sign.
 */
public class GenTouHaoJiJinAdapter extends BaseAdapter {
    private final Context context;
    private final List<FollowInvestion.List_Data> list;

    public GenTouHaoJiJinAdapter(Context context, List<FollowInvestion.List_Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is ever requested from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenTouHaoJiJinHolder holder;
        if (convertView == null) {
            // Only a fresh view is inflated and given a holder; the tag stores that holder, so a
            // recycled view skips the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.gentou_jijin_item, null);
            holder = new GenTouHaoJiJinHolder(this);
            holder.container = (LinearLayout) convertView.findViewById(R.id.gentou_jijin_item_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.gentou_jijin_item_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.gentou_jijin_item_code);
            holder.amountView = (TextView) convertView.findViewById(R.id.gentou_jijin_item_proportion);
            holder.valueView = (TextView) convertView.findViewById(R.id.gentou_jijin_item_profit);
            convertView.setTag(holder);
        } else {
            holder = (GenTouHaoJiJinHolder) convertView.getTag();
        }
        FollowInvestion.List_Data data = list.get(position);
        // Concatenating with an empty string turns every value into text, so a null field shows as
        // the word null instead of throwing.
        holder.titleView.setText("" + data.fund_name);
        holder.subtitleView.setText("" + data.fund_code);
        holder.amountView.setText("" + data.proportion);
        holder.valueView.setText("" + data.FloatProfitLoss);
        // The percent sign is stripped before the rate is read, e.g. "-1.25%" is passed as
        // "-1.25"; a null value skips this step, so the view keeps whatever colour it already had.
        if (data.FloatProfitLoss != null) {
            holder.valueView.setTextColor(JYBConversionUtils.getColorByRateFloat(data.FloatProfitLoss.replace("%", "")));
        }
        return convertView;
    }
}
