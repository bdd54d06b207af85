/*
 * Binds each JYBDaoQiBean.Data entry to a jyb_all_date_item row of four JYBTextViews, which are
 * cached in a holder stored as the view's tag. Each bind formats the repayment time as a day and
 * the amount with a grouping pattern. It then colours all four texts by comparing that time with
 * the current clock.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavex.jyb.beans.JYBDaoQiBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the all-due-dates list (JYBAllDateActivity): repayment date, product name, amount and
 * whether it is interest or principal. Rows already paid back are greyed.
 */
public class JYBAllDateAdapter extends BaseAdapter {
    private final List<JYBDaoQiBean.Data> datas;
    private final Context context;

    public JYBAllDateAdapter(List<JYBDaoQiBean.Data> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllDateHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jyb_all_date_item, null);
            holder = new AllDateHolder(this);
            holder.timeView = (JYBTextView) convertView.findViewById(R.id.jyb_all_date_time);
            holder.nameView = (JYBTextView) convertView.findViewById(R.id.jyb_all_date_name);
            holder.amountView = (JYBTextView) convertView.findViewById(R.id.jyb_all_date_amount);
            holder.statusView = (JYBTextView) convertView.findViewById(R.id.jyb_all_date_status);
            convertView.setTag(holder);
        } else {
            holder = (AllDateHolder) convertView.getTag();
        }
        JYBDaoQiBean.Data data = datas.get(position);
        // A new formatter is built on each bind, and it renders the day in the device's default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // huankuantime is in seconds, and the long literal keeps the multiplication in long:
        // 2,000,000,000 seconds becomes 2,000,000,000,000 ms instead of overflowing int.
        holder.timeView.setText(format.format(new Date(data.huankuantime * 1000L)));
        holder.nameView.setText("" + data.fundname);
        // The amount is passed as text along with a pattern for grouped thousands and exactly two
        // decimals.
        holder.amountView.setText(JYBConversionUtils.formatTosepara("" + data.applysum, "#,##0.00"));
        holder.statusView.setText("" + data.typename);
        // Dark grey while the current second is still before huankuantime, light grey once it is
        // equal or past. All four texts are coloured on every bind, so a recycled row never keeps
        // another row's colour.
        int color = System.currentTimeMillis() / 1000 < data.huankuantime ? 0xff333333 : 0xff999999;
        holder.timeView.setTextColor(color);
        holder.nameView.setTextColor(color);
        holder.amountView.setTextColor(color);
        holder.statusView.setTextColor(color);
        return convertView;
    }
}
