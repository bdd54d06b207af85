/*
 * Shows a drop-down popup just below an anchor view, as wide as the anchor, with three options:
 * change phone, change card and relieve card. The tag given at construction marks which option
 * starts selected. Clicking an option stores its index in tag, reports it through
 * Popcallback.Change and dismisses the popup. setPopcallback must be called before any click,
 * because onClick uses the callback directly.
 */
package com.garvavex.jyb.view;

import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elsavik.garvavex.R;

public class JYBChangeCardSelectPop extends PopupWindow implements View.OnClickListener {

	/**
	 * Receives the chosen option's index: 0 for phone, 1 for card, 2 for relieve.
	 */
	public interface Popcallback {
		public void Change(int position);

	}

	Popcallback popcallback;
	private View locationView;
	private LayoutInflater layoutInflater;
	private View popView;
	private Activity context;
	private int tag;

	/**
	 * initView runs here and reads the anchor's width. The anchor should already be laid out, or
	 * the popup gets width 0.
	 */
	public JYBChangeCardSelectPop(Activity context, View locationView, int tag) {
		super(context);
		this.context = context;
		this.locationView = locationView;
		this.tag = tag;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		popView = layoutInflater.inflate(
				R.layout.jyb_select_pop, null);
		initView();
	}

	public void showPop() {
		if (!isShowing()) {
			int[] loc = new int[2];
			locationView.getLocationOnScreen(loc);
			// The two half-widths cancel, so x is just loc[0], and y is the anchor's bottom edge.
			// For example, an anchor at (40, 300) with height 50 shows the popup at (40, 350).
			showAtLocation(locationView, Gravity.NO_GRAVITY, loc[0]+locationView.getWidth()/2-locationView.getWidth()/2, loc[1]
					+ locationView.getHeight());
		}
	}

	public void initView() {
		setContentView(popView);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(locationView.getWidth());
		JYBTextView jyb_change_phone = (JYBTextView) popView.findViewById(R.id.change_phone);
		JYBTextView jyb_change_card = (JYBTextView) popView.findViewById(R.id.change_card);
		JYBTextView jyb_relieve_card = (JYBTextView) popView.findViewById(R.id.relieve_card);
		jyb_change_phone.setOnClickListener(this);
		jyb_change_card.setOnClickListener(this);
		jyb_relieve_card.setOnClickListener(this);
		// Any tag other than 0 or 1, including negatives, selects relieve card.
		if (tag==0) {
			jyb_change_phone.setSelected(true);
			jyb_change_card.setSelected(false);
			jyb_relieve_card.setSelected(false);
		} else if (tag==1) {
			jyb_change_phone.setSelected(false);
			jyb_change_card.setSelected(true);
			jyb_relieve_card.setSelected(false);
		} else {
			jyb_change_phone.setSelected(false);
			jyb_change_card.setSelected(false);
			jyb_relieve_card.setSelected(true);
		}

		setFocusable(true);
		setOutsideTouchable(true);
		setTouchable(true);
		// Giving the popup a background drawable is what lets outside touches dismiss it on older
		// Android versions.
		setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Dismisses only while showing, so repeated calls do nothing.
	 */
	public void popDismiss() {
		if (isShowing()) {
			dismiss();
		}
	}

	public Popcallback getPopcallback() {
		return popcallback;
	}

	public void setPopcallback(Popcallback popcallback) {
		this.popcallback = popcallback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.change_phone:
				tag = 0;
				popcallback.Change(tag);
				dismiss();
				break;
			case R.id.change_card:
				tag = 1;
				popcallback.Change(tag);
				dismiss();
				break;
			case R.id.relieve_card:
				tag = 2;
				popcallback.Change(tag);
				dismiss();
				break;
		}
	}

}
