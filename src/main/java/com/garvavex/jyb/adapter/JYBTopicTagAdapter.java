/*
 * Shows topic tags as rows of their labelname; tapping a row posts a TopicTagEvent carrying that
 * label on the default EventBus for subscribers to handle.
 */
package com.garvavex.jyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavex.jyb.beans.SearchTagBean.Data.TagValue;
import com.garvavex.jyb.event.TopicTagEvent;
import com.elsavik.garvavex.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class JYBTopicTagAdapter extends BaseAdapter {

	private Context context;
	public List<TagValue> tags;
	private TextView item_text;

	public JYBTopicTagAdapter(Context context, List<TagValue> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	@Override
	public TagValue getItem(int position) {
		// Returns null for a null or empty list; getView only runs for positions below getCount,
		// which is 0 in those cases.
		return tags != null && tags.size() != 0 ? this.tags.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a new row on each call; item_text only ever refers to the text view of the row
		// built last.
		View v = LayoutInflater.from(context).inflate(R.layout.topic_tag_item,
				null);
		item_text = (TextView) v.findViewById(R.id.item_text);
		final TagValue tag = getItem(position);
		item_text.setText(tag.labelname);
		v.setBackgroundResource(R.drawable.borderless_button);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				EventBus.getDefault().post(new TopicTagEvent(tag.labelname));
			}
		});
		return v;
	}
}
