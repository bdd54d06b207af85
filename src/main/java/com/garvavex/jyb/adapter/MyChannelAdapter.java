/*
 * Backs a grid or list of channel categories, showing each name and highlighting the one last
 * opened. The last-opened category id is kept in the "login_4.0" shared preferences under
 * "last_clicked_topic". A click writes that id first and then starts one of three activities
 * chosen by category id or name, passing the category's fields as extras.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBCircleCatBean.Data;
import com.elsavik.garvavex.JYBChildTopicActivity;
import com.elsavik.garvavex.JYBCollectArtilceListActivity;
import com.elsavik.garvavex.JYBWeiKeTangActivity;
import com.elsavik.garvavex.R;

import java.util.List;

public class MyChannelAdapter extends BaseAdapter {
	Context context;
	public MyChannelAdapter(Context context, List<Data> channelList) {
		super();
		this.context = context;
		this.channelList = channelList;
		// Read on each getView and written on each click.
		login_sp = context.getSharedPreferences("login_4.0", android.content.Context.MODE_PRIVATE);
	}
	
	public List<Data> channelList;

	SharedPreferences login_sp;
	/**
	 * Reassigned on every getView; it holds only the most recently bound row's text view.
	 */
	private TextView item_text;

	@Override
	public int getCount() {
		return channelList==null?0:channelList.size();
	}

	@Override
	public Data getItem(int position) {
		return channelList==null||channelList.size()==0?null:channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call and ignores convertView, so no recycled selected state
		// can leak between rows.
		convertView = LayoutInflater.from(context).inflate(R.layout.my_channel_item, null);
		item_text = ((TextView) convertView.findViewById(R.id.text_item));
		// getItem returns null for an empty list, but getView is only asked for positions below
		// getCount.
		final Data category=getItem(position);
		int text_id=category.cat_id;
		
		// Defaults to 0 when no category has been clicked yet.
		int last_clicked_topic=login_sp.getInt("last_clicked_topic", 0);
		// Names shorter than 3 characters get one full-width space appended, e.g. a 2-character
		// name is padded, to even out the tag widths.
		if (category.cat_name.length()<3) {
			item_text.setText(category.cat_name+"　");
		}else {
			item_text.setText(category.cat_name);
		}
		
		if (text_id == last_clicked_topic) {
			item_text.setSelected(true);
		}
		convertView.setBackgroundResource(R.drawable.tag_indent_yell_qa);
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the stored id is saved before the next screen
				// starts.
				login_sp.edit().putInt("last_clicked_topic", category.cat_id).commit();
				Intent intent=null;
				// Category id 14, or that trimmed name, goes to the collected-article list. Id 13
				// goes to the WeiKeTang screen. Every other category goes to the child topic
				// screen.
				if (category.cat_name.trim().equals("征文")||category.cat_id==14) {
					intent = new Intent(context, JYBCollectArtilceListActivity.class);
				}else {
					if (category.cat_id == 13) {
						intent = new Intent(context, JYBWeiKeTangActivity.class);
					}else {
						intent = new Intent(context, JYBChildTopicActivity.class);
					}
						
				}
				// All three targets receive the same extras, taken directly from the category
				// bean.
				intent.putExtra("type", 1);
				intent.putExtra("is_show", category.is_show);
				intent.putExtra("cat_id", category.cat_id);
				intent.putExtra("cat_name", category.cat_name);
				intent.putExtra("catpv", category.catpv);
				intent.putExtra("is_guanzhu", category.is_guanzhu);
				intent.putExtra("catusernum", category.catusernum);
				intent.putExtra("icon", category.logoimg_url);
				intent.putExtra("bgimg_url", category.bgimg_url);
				intent.putExtra("describe", category.describe);
				intent.putExtra("isnodelcat", category.isnodelcat);
				intent.putExtra("cat_smallname", "");
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
			}
		});
		
		return convertView;
	}
}
