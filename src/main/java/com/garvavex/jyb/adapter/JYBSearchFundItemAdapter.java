/*
 * Lists fund search results from a SearchFundBean, showing at most 30 rows, each with a
 * one-character type label, the fund name and its id.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavex.jyb.beans.SearchFundBean;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.R;

public class JYBSearchFundItemAdapter extends BaseAdapter {

	private SearchFundBean data;
	private Context context;

	public JYBSearchFundItemAdapter(Context context, SearchFundBean data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Caps the row count at 30: a list of 45 gives 30 rows, and a list of 12 gives 12; a null
		// bean gives 0, but data.data.list itself must not be null.
		return data != null ? (data.data.list.size() > 30 ? 30
				: data.data.list.size()) : 0;
	}

	@Override
	public Object getItem(int position) {

		return data.data.list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a fresh row on every call, with no view reuse.
		View view = LayoutInflater.from(context).inflate(
				R.layout.search_dynamic_item, null);
		TextView fundtip = (TextView) view.findViewById(R.id.fundtip);
		JYBTextView fundname = (JYBTextView) view.findViewById(R.id.fundname);
		JYBTextView fundid = (JYBTextView) view.findViewById(R.id.fundid);

		// Each known investment_type code picks one label character; any other code leaves fundtip
		// with whatever text the layout gives it.
		if (data.data.list.get(position).investment_type.equals("101")) {
			fundtip.setText("定");
		} else if (data.data.list.get(position).investment_type.equals("1")) {
			fundtip.setText("股");
		} else if (data.data.list.get(position).investment_type.equals("3")) {
			fundtip.setText("混");
		} else if (data.data.list.get(position).investment_type.equals("6")) {
			fundtip.setText("债");
		} else if (data.data.list.get(position).investment_type.equals("4")) {
			fundtip.setText("货");
		}
		fundname.setText(data.data.list.get(position).name);
		fundid.setText(data.data.list.get(position).id);
		return view;
	}

}
