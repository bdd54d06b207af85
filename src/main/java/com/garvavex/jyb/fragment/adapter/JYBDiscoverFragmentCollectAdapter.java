/*
 * Binds a list of collected funds to rows that show the fund's name and code, one entry of its
 * otherlist chosen by flagPosition, and a checkbox. getCount caps the rows at shownum. getView
 * fills a new or recycled row from item and isSelected, which are the same objects the caller
 * passed in. The isCheckBox flag shows or hides the checkbox on every row at once.
 */
package com.garvavex.jyb.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.Collection.Collection_Data_List;
import com.garvavex.jyb.beans.utils.JYBCollectBase;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.R;

import java.util.List;
import java.util.Map;

/**
 * @Description:收藏基金的适配器类
 * @File:JYBDiscoverFragmentCollectAdapter.java
 */
public class JYBDiscoverFragmentCollectAdapter extends BaseAdapter{
	private List<Collection_Data_List> item;
	private Context context;
	/**
	 * Index into each item's otherlist; every item with a non-empty otherlist needs an entry at
	 * this index.
	 */
	private int flagPosition;
	private int shownum;
	private boolean isCheckBox;
	/**
	 * Maps row position to checked state; getView unboxes the Boolean, so every shown position
	 * needs an entry.
	 */
	public  Map<Integer, Boolean> isSelected;
	private LayoutInflater mInflater;
	private String fund_ids;
	private  JYBDiscoverFragmentCollectAdapter productAdapter;
	private JYBCollectBase collectBase;
	/**
	 * Holder of the row being bound; each getView call overwrites it.
	 */
	private DiscoverViewHolder hodler;
	
	public JYBDiscoverFragmentCollectAdapter(List<Collection_Data_List> item,
			Context context, int flagPosition, int shownum, boolean isCheckBox
			, Map<Integer, Boolean>  isSelected) {
		super();
		this.item = item;
		this.context = context;
		this.flagPosition = flagPosition;
		this.shownum = shownum;
		this.isCheckBox = isCheckBox;
		this.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		// Shows the smaller of shownum and the list size: shownum 3 with 5 items gives 3 rows, and
		// with 2 items gives 2.
		return shownum > item.size() ? item.size() : shownum;
	}

	@Override
	public Object getItem(int arg0) {
		return item.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(R.layout.jyb_discover_collect_listviews, null);
			 hodler = new DiscoverViewHolder(this);
			 
			 hodler.fundNameText = (JYBTextView) convertView.findViewById(R.id.jyb_fund_name_text);
			 hodler.titleText = (JYBTextView) convertView.findViewById(R.id.collect_title_text);
			 hodler.rateText = (JYBTextView) convertView.findViewById(R.id.collect_rate_text);
			 hodler.valueText = (JYBTextView) convertView.findViewById(R.id.collect_value_text);
			 hodler.codeText = (JYBTextView) convertView.findViewById(R.id.collect_code_text);
			 hodler.checkLayout = (RelativeLayout) convertView
					 .findViewById(R.id.collect_checkbox_layout);
			 hodler.checkBox = (CheckBox) convertView.findViewById(R.id.collect_checkbox);
			 convertView.setTag(hodler);
		} else {
			 hodler = (DiscoverViewHolder) convertView.getTag();
		}
		// Tagging the check views with the holder lets code that has only the checkbox or its
		// layout reach the row's views through getTag.
		hodler.checkLayout.setTag(hodler);
		hodler.checkBox.setTag(hodler);
		// Both visibilities are set on every bind because a recycled row keeps the state of its
		// last use.
		if (isCheckBox) {
			hodler.checkLayout.setVisibility(View.VISIBLE);
			hodler.checkBox.setVisibility(View.VISIBLE);
		} else {
			hodler.checkLayout.setVisibility(View.GONE);
			hodler.checkBox.setVisibility(View.GONE);
		}
		// Concatenating with an empty string turns a null field into the text null.
		hodler.fundNameText.setText(item.get(position).fund_name + "");
		if (item.get(position).otherlist != null && item.get(position).otherlist.size() > 0) {
			hodler.titleText.setText(item.get(position).otherlist.get(flagPosition).title);
			// A zero value with a minus sign loses the sign, so -0.00% becomes 0.00%. The change
			// is written back into the item, so it stays in the caller's list.
			if (item.get(position).otherlist.get(flagPosition).value.replace("%", "").replace("-", "").equals("0.00")) {
				item.get(position).otherlist.get(flagPosition).value = item.get(position).otherlist.get(flagPosition).value.replace("-", "");
			}
			// Values longer than ten characters go to valueText in a fixed colour. Shorter ones go
			// to rateText, coloured from the number with its percent sign removed, and only one of
			// the two views stays visible.
			if (item.get(position).otherlist.get(flagPosition).value.length() > 10) {
				hodler.valueText.setVisibility(View.VISIBLE);
				hodler.rateText.setVisibility(View.GONE);
				hodler.valueText.setTextColor(Color.parseColor("#80000000"));
				hodler.valueText.setText(item.get(position).otherlist.get(flagPosition).value);
			} else {
				hodler.rateText.setVisibility(View.VISIBLE);
				hodler.valueText.setVisibility(View.GONE);
				hodler.rateText.setTextColor(JYBConversionUtils
						.getColorByRateFloat(item.get(position).otherlist
								.get(flagPosition).value.replace("%", "")));
				hodler.rateText.setText(item.get(position).otherlist.get(flagPosition).value);
			}
		} else {
			// With no otherlist entries the three texts are cleared so a recycled row shows
			// nothing from its previous item; their visibility is left as it was.
			hodler.titleText.setText("");
			hodler.rateText.setText("");
			hodler.valueText.setText("");
		}
		hodler.codeText.setText(item.get(position).fund_code + "");
		// The checked state and its background image are both set on each bind, for the same
		// recycling reason.
		if (isSelected.get(position)) {
			hodler.checkBox.setChecked(true);
			hodler.checkBox.setBackgroundResource(R.drawable.ycb_selected);
		} else {
			hodler.checkBox.setChecked(false);
			hodler.checkBox.setBackgroundResource(R.drawable.jyb_select_icon);
		}
		return convertView;
	}
}
