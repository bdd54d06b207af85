/*
 * Shows each string of the list as one jyb_search_fund_item row, and a null list yields no rows.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsavik.garvavex.R;

import java.util.List;

/**
 * One line per word of the fund search screen's hot searches and search history.
 */
public class JYBSearchFundAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> datas;

    public JYBSearchFundAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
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
        // Only a missing view is inflated. With no holder, the text view is looked up again on
        // every bind, whether reused or not, so the layout must contain jyb_search_fund_item_text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jyb_search_fund_item, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.jyb_search_fund_item_text);
        nameView.setText(datas.get(position));
        return convertView;
    }
}
