/*
 * Fills one column with a row per FollowInvestion.List_Data entry and chooses the layout by flag.
 * A flag of 2 inflates gentou_jijin_goumai and shows a fixed buy label; any other value inflates
 * gentou_jijin_name and shows the fund name. Both layouts must hold a gentou_jijin_title view,
 * which the holder caches. Tapping that view starts JYBFundDetailsActivity for the row's fund.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavex.jyb.beans.FollowInvestion;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.R;

import java.util.List;

/**
 * A side column of a followed investor's fund list (JYBCenterActivity), row-aligned with
 * GenTouHaoJiJinAdapter. flag 1 shows the fund name, flag 2 a "购买" (buy) button; both open the
 * fund's details.
 */
public class GenTouHaoJiJinGouMaiAdapter extends BaseAdapter {
    private final Context context;
    private final List<FollowInvestion.List_Data> list;
    private final int flag;

    public GenTouHaoJiJinGouMaiAdapter(Context context, List<FollowInvestion.List_Data> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public int getCount() {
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
        GenTouHaoJiJinGouMaiHolder holder;
        if (convertView == null) {
            // The flag is read only when a view is first inflated, so a recycled view keeps the
            // layout it was built with; this matches every row because flag is fixed for the
            // adapter.
            convertView = LayoutInflater.from(context).inflate(
                    flag == 2 ? R.layout.gentou_jijin_goumai : R.layout.gentou_jijin_name, null);
            holder = new GenTouHaoJiJinGouMaiHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.gentou_jijin_title);
            convertView.setTag(holder);
        } else {
            holder = (GenTouHaoJiJinGouMaiHolder) convertView.getTag();
        }
        final FollowInvestion.List_Data data = list.get(position);
        holder.titleView.setText(flag == 2 ? "购买" : "" + data.fund_name);
        // A new listener is set on every bind, so a recycled view opens the fund of its current
        // row and not the one it first showed; data is final so the listener can capture it.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JYBFundDetailsActivity.class);
                intent.putExtra("fundId", data.fund_id);
                intent.putExtra("fundName", data.fund_name);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
