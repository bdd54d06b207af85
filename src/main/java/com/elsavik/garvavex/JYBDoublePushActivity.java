/*
 * Shows one private message opened from the message manager: initWidget binds the back arrow and
 * four text views, and initData fills those views from the starting intent's extras. initData
 * relies on the views that initWidget found, so it has to run after initWidget.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavik.garvavex.publish.emoj.EmotionUtils;

/**
 * 私信详情。Started from a type-5 message ("给你发来了一条消息") in the message manager with the
 * extras "create_time", "comment_title", "comment_content" and "nick_name", and shows them.
 */
public class JYBDoublePushActivity extends JYBBaseActivity {
	private TextView jyb_push_nick_name;
	private TextView jyb_push_time;
	private TextView jyb_push_title;
	private TextView jyb_push_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_double_push);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		((ImageView) findViewById(R.id.jyb_iv_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// Replaces the default exit animation with the right-sliding pair.
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
			}
		});
		jyb_push_nick_name = (TextView) findViewById(R.id.jyb_push_nick_name);
		jyb_push_time = (TextView) findViewById(R.id.jyb_push_time);
		jyb_push_title = (TextView) findViewById(R.id.jyb_push_title);
		jyb_push_content = (TextView) findViewById(R.id.jyb_push_content);
	}

	@Override
	public void initData() {
		super.initData();
		jyb_push_nick_name.setText("" + getIntent().getStringExtra("nick_name"));
		jyb_push_time.setText("" + getIntent().getStringExtra("create_time"));
		String title = getIntent().getStringExtra("comment_title");
		// A missing title shows as empty text.
		jyb_push_title.setText(title == null ? "" : title);
		// The content is set as the result of EmotionUtils.addSmileySpans, so smiley markup in it
		// is handled there, not by the TextView.
		jyb_push_content.setText(EmotionUtils.addSmileySpans(this,
				"" + getIntent().getStringExtra("comment_content")));
	}
}
