/*
 * Shows a list of question titles from a CommonQuestionBean. Tapping a row opens
 * JYBDynamicDetailsActivity with that item's msg_id, using a slide transition, which needs the
 * context to be an Activity.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.CommonQuestionBean;
import com.garvavex.jyb.beans.CommonQuestionBean.Item;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.R;

public class JYBSearchQuestionAdapter extends BaseAdapter {
	/**
	 * Holder of the row being bound; it is reassigned on each getView call.
	 */
	private SearchQuestionHolder hodler;
	private CommonQuestionBean questionBeanBean;
	Context context;

	public JYBSearchQuestionAdapter(Context context,
			CommonQuestionBean questionBeanBean) {
		this.context = context;
		this.questionBeanBean = questionBeanBean;
	}

	@Override
	public int getCount() {
		if (questionBeanBean == null || questionBeanBean.data == null) {
			return 0;
		}
		return questionBeanBean.data.size();
	}

	@Override
	public Item getItem(int position) {

		// Returns null when the bean or its data list is missing, which matches the count of 0
		// given in that case.
		if (questionBeanBean == null || questionBeanBean.data == null) {
			return null;
		}
		return questionBeanBean.data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row inflates the layout and stores its holder as the tag; a recycled row reads the
		// holder back from its tag.
		if (convertView == null) {
			hodler = new SearchQuestionHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_content_item, null);
			hodler.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.llRoot);
			hodler.titleView = (TextView) convertView
					.findViewById(R.id.tvTitle);
			convertView.setTag(hodler);
		} else {
			hodler = (SearchQuestionHolder) convertView.getTag();
		}

		final Item item = questionBeanBean.data.get(position);
		hodler.titleView.setText(item.title);
		hodler.rootLayout
				.setBackgroundResource(R.drawable.borderless_button);
		// The listener is set again on each bind and captures this row's item, so a recycled row
		// opens the question it currently shows.
		hodler.rootLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						JYBDynamicDetailsActivity.class);
				intent.putExtra("msg_id", item.msg_id);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.slide_right_in, R.anim.slide_right_out);
			}
		});
		return convertView;
	}

}
