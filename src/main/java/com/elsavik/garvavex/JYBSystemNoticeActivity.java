/*
 * Shows one notice whose title, sender name, time and content arrive as Intent extras. Any http or
 * https URLs in the content become uncoloured-underline links that open JYBHtmlActivity. initData
 * sets text on the views that initWidget looks up, so initWidget must run first. SystemListAdapter
 * renders each entry of jhUserGetMsg's list with the same link-building steps.
 */
package com.elsavik.garvavex;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavex.jyb.beans.JhUserGetMsg;
import com.garvavex.jyb.beans.JhUserGetMsg.JhUserGetMsgDataList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JYBSystemNoticeActivity extends JYBBaseActivity implements View.OnClickListener {

	private ImageView jyb_iv_back;
	private JYBTextView jyb_msg_time,jyb_msg_title,jyb_msg_name,jyb_msg_content;
	private String create_time,comment_title,nick_name,comment_content;

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		// Any of these extras may be null. Title and name are set as they are, while time and
		// content are guarded below.
		create_time = getIntent().getStringExtra("create_time");
		nick_name = getIntent().getStringExtra("nick_name");
		comment_content = getIntent().getStringExtra("comment_content");
		comment_title = getIntent().getStringExtra("comment_title");
		jyb_msg_title.setText(comment_title);
		jyb_msg_name.setText(nick_name);
		// A missing or empty time leaves the time view with whatever the layout gave it.
		if (create_time != null && create_time.length()>0) {
			jyb_msg_time.setText(JYBConversionUtils.dateFormatToSec(create_time));
		}
		if (comment_content != null && comment_content.length()>0) {
			// contains() is case-sensitive, so only lowercase schemes reach the regex path. Other
			// text is shown as plain text.
			if (!comment_content.contains("http://") && !comment_content.contains("https://")) {
				jyb_msg_content.setText(comment_content);
			}else {
				Pattern p = Pattern
						.compile(
								"(http|https)://[0-9A-Za-z:/\\-_#?=.&%]*",
								Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(comment_content);
				int index = 0;
				SpannableString spstr = new SpannableString(comment_content);
				// find(index) restarts the search at index. Moving index to the previous match's
				// end means each URL is found once, in order.
				while (m.find(index)) {
					index = m.end();
					String group1 = m.group();
				    NoLineClickSpan span = new NoLineClickSpan(group1);
				    // The start is end minus the match length, which equals the match's start. For
				    // a 16-character match at offset 4, index is 20 and the span covers 4 to 20.
				    spstr.setSpan(span, index - group1.length(), index,
				    		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				jyb_msg_content.setText(spstr);
				// Without LinkMovementMethod, taps on the text are not routed to the
				// ClickableSpans.
				jyb_msg_content.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

	}



	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_msg_time = (JYBTextView) findViewById(R.id.jyb_msg_time);
		jyb_msg_title = (JYBTextView) findViewById(R.id.jyb_msg_title);
		jyb_msg_name = (JYBTextView) findViewById(R.id.jyb_msg_name);
		jyb_msg_content = (JYBTextView) findViewById(R.id.jyb_msg_content);

	}

	/**
	 * Supplies the rows for SystemListAdapter. While it or its nested list is null, the adapter
	 * reports zero rows.
	 */
	JhUserGetMsg jhUserGetMsg;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jyb_iv_back:
			finish();
			// Called right after finish() so the zoom animation plays as this screen closes.
			overridePendingTransition(
					R.anim.anim_jyb_zoom_enter, R.anim.anim_jyb_zoom_exit);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_system_notice);
		init();
	}

	private class SystemListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			if (jhUserGetMsg != null && jhUserGetMsg.data != null && jhUserGetMsg.data.list != null) {
				return jhUserGetMsg.data.list.size();
			}else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the message object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// getView is only called for positions below getCount, which is nonzero only when data
			// and list are non-null.
			final JhUserGetMsgDataList item = jhUserGetMsg.data.list.get(position);

			// A fresh row is inflated on every call and convertView is not reused.
			View view = layoutInflater.inflate(
					R.layout.jyb_system_notice_list_item, null);
			JYBTextView jyb_msg_time = (JYBTextView) view.findViewById(R.id.jyb_msg_time);
			JYBTextView jyb_msg_content = (JYBTextView) view.findViewById(R.id.jyb_msg_content);
			// The first line reads as sender name, a space, then the formatted receive_time.
			// receive_time is turned into a String by concatenating it with "".
			jyb_msg_time.setText(item.sender_name + " "
					+ JYBConversionUtils.dateFormat(item.receive_time + ""));
			if (!item.message.contains("http://")
					&& !item.message.contains("https://")) {
				jyb_msg_content.setText(item.message);
			} else {
				Pattern p = Pattern
						.compile(
								"(http|https)://[0-9A-Za-z:/\\-_#?=.&%]*",
								Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(item.message);

				SpannableString spstr = new SpannableString(item.message);
				int index = 0;
				while (m.find(index)) {
					index = m.end();
					String group1 = m.group();
					NoLineClickSpan span = new NoLineClickSpan(group1);
					spstr.setSpan(span, index - group1.length(), index,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				jyb_msg_content.setText(spstr);
				jyb_msg_content.setMovementMethod(LinkMovementMethod
						.getInstance());
			}
			return view;
		}
	}
	
	/**
	 * Holds the matched URL text that is passed on when the span is tapped.
	 */
	class NoLineClickSpan extends ClickableSpan implements View.OnClickListener {
		String text;

		public NoLineClickSpan(String text) {
			super();
			this.text = text;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Every link is drawn in this fixed colour with the underline turned off.
			ds.setColor(Color.parseColor("#597EA8"));
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View v) {
			// Opens the in-app page with the URL and a fixed title as extras, then applies the
			// opening zoom animation.
			Intent intent = new Intent(JYBSystemNoticeActivity.this,
					JYBHtmlActivity.class);
			intent.putExtra("url", this.text);
			intent.putExtra("title", "金元宝");
			startActivity(intent);
			overridePendingTransition(R.anim.anim_jyb_zoom_enter1,
					R.anim.anim_jyb_zoom_exit1);
		}

	}
	
	
}
