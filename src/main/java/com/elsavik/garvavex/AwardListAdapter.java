/*
 * Feeds the award screen's list view from whichever Integrallist the activity currently holds in
 * listAward. Every call reads that field again, so the rows follow tab switches and appended pages
 * once the activity notifies the adapter. Each row is inflated from a layout and shows one entry's
 * detail, date, method joined to value, and status text.
 */
package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavex.jyb.beans.Integrallist;
import com.garvavex.jyb.view.JYBTextView;

class AwardListAdapter extends BaseAdapter {

    final JYBMyAwardDetailsActivity activity;

    public AwardListAdapter(JYBMyAwardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Any missing level of the nested response counts as an empty list, so the view shows no
        // rows until a response has been stored.
        return activity.listAward != null && activity.listAward.data != null && activity.listAward.data.list != null
                ? activity.listAward.data.list.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Integrallist.DataInner inner = activity.listAward.data.list.get(position);
        View view = activity.layoutInflater.inflate(R.layout.jyb_layout_award_item, null);
        JYBTextView tv_detail = (JYBTextView) view.findViewById(R.id.jyb_tv_detail);
        JYBTextView tv_date = (JYBTextView) view.findViewById(R.id.jyb_tv_date);
        JYBTextView tv_value = (JYBTextView) view.findViewById(R.id.jyb_tv_value);
        JYBTextView tv_statustocn = (JYBTextView) view.findViewById(R.id.jyb_tv_statustocn);

        tv_detail.setText("" + inner.detail);
        tv_date.setText("" + inner.date);
        tv_value.setText(inner.method + inner.value);
        tv_statustocn.setText(inner.statustocn);

        return view;
    }
}
