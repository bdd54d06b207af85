/*
 * Shows the categories cached by the topic fragment as tappable rows; tapping one opens the
 * discussion-publishing screen for that category and closes this one. initData fetches the bean
 * from JYBTopicFragment.instance and builds the rows with initHots, and if no fragment instance
 * exists the list stays empty. Cancel and Back both finish with a slide-down animation.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBCircleCatBean;
import com.garvavex.jyb.beans.JYBCircleCatBean.Data;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBTopicFragment;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import java.util.Collections;
import java.util.Comparator;

public class JYBPublicSelectActivity extends JYBBaseActivity implements
		OnClickListener {
	// 控件
	private ImageView jyb_cancel; // 取消按钮
	private JYBTextView jyb_tv_title; // 标题
	private LinearLayout jyb_ll_hots;
	private JYBCircleCatBean jybCircleCatBean;

	/**
	 * Clears and rebuilds the rows, sorting the shared list in place by ascending neworder, so the
	 * fragment's copy is reordered too.
	 */
	private void initHots() {
		jyb_ll_hots.removeAllViews();
		if (jybCircleCatBean != null && jybCircleCatBean.data != null) {
			// 按 neworder 升序排序
			Collections.sort(jybCircleCatBean.data,
					new Comparator<JYBCircleCatBean.Data>() {
						@Override
						public int compare(Data lhs, Data rhs) {
							if (lhs.neworder > rhs.neworder) {
								return 1;
							}
							if (lhs.neworder < rhs.neworder) {
								return -1;
							}
							return 0;
						}

					});
			// i counts every entry, including skipped ones, so the icon background flag i % 6
			// follows the position in the sorted list; if entry 0 is skipped, the first visible
			// row uses flag 1.
			for (int i = 0; i < jybCircleCatBean.data.size(); i++) {
				final Data data = jybCircleCatBean.data.get(i);
				if (data.cat_id == 1 || data.cat_id == 2)
					continue;
				if(data.is_show == 1){// 只显示 is_show 为 1 的分类
					View view = layoutInflater.inflate(
							R.layout.jyb_item_circle_cat_org, null);
					JYBTextView jyb_cat_item_icon = (JYBTextView) view
							.findViewById(R.id.jyb_cat_item_icon);
	
					jyb_cat_item_icon
							.setBackgroundResource(JYBConversionUtils
									.getDrawableByFlag(i % 6));
					jyb_cat_item_icon.setText("" + data.cat_smallname);
					// A non-empty cat_color overrides the shape color set by the background above.
					if (jyb_cat_item_icon != null && data.cat_color != null
							&& !data.cat_color.isEmpty())
						JYBConversionUtils.setShapeColor(jyb_cat_item_icon,
								data.cat_color);
	
					JYBTextView jyb_cat_item_tv = (JYBTextView) view
							.findViewById(R.id.jyb_cat_item_tv);
					jyb_cat_item_tv.setText("" + data.cat_name);
					ImageView jyb_iv_headtag = (ImageView) view
							.findViewById(R.id.jyb_iv_headtag);
					jyb_iv_headtag.setVisibility(View.GONE);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The extras carry cat_id, flag 2000 and the category name as title;
							// finishing afterward keeps Back from returning here.
							Intent intent = new Intent(
									JYBPublicSelectActivity.this,
									JYBPubDiscussActivity.class);
							intent.putExtra("cat_id", data.cat_id);
							intent.putExtra("flag", 2000);
							intent.putExtra("title", data.cat_name);
							startActivity(intent);
							finish();
							overridePendingTransition(
									R.anim.jyb_slide_from_bottom, 0);
						}
					});
					jyb_ll_hots.addView(view);
				}
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The list is built only when a fragment instance exists.
		if (JYBTopicFragment.instance != null) {
			jybCircleCatBean = JYBTopicFragment.instance.getCircleCatBean();
			initHots();
		}

		// Attached here, so jyb_cancel must already have been found by initWidget.
		jyb_cancel.setOnClickListener(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_ll_hots = (LinearLayout) findViewById(R.id.jyb_ll_hots);
		jyb_cancel = (ImageView) findViewById(R.id.jyb_cancel);
		jyb_tv_title = (JYBTextView) findViewById(R.id.jyb_tv_title);
		// No extra spacing and a multiplier of 1, so the title keeps the font's natural line
		// height.
		jyb_tv_title.setLineSpacing(0, 1);
	}

	@Override
	public void onBackPressed() {
		finish();
		// 0 means no enter animation for the screen below, while this one slides down as it
		// leaves.
		overridePendingTransition(0, R.anim.jyb_slide_to_bottom);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.jyb_cancel:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_public_select);
		init();
	}
}
