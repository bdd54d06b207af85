/*
 * Shows a bottom sheet with camera and photo-album choices plus a cancel button. Camera and album
 * clicks go to the caller's listener, which tells them apart by view id, while cancel only
 * dismisses. Both constructors build the same sheet, and the five-argument one also sets the two
 * option labels. Releasing a touch above the sheet's inner pop_layout dismisses it.
 */
package com.garvavex.jyb.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elsavik.garvavex.R;

/**
 * 选择图片
 */
public class JYBSelectPicPopupWindow extends PopupWindow {

	/**
	 * btn_take_photo is the camera row and btn_pick_photo the album row, and both share the
	 * caller's listener.
	 */
	private LinearLayout btn_take_photo, btn_pick_photo;
	private JYBTextView btn_cancel;
	private View mMenuView;
	private JYBTextView photo_1;
	private JYBTextView photo_2;

	/**
	 * title1 and title2 become the texts of photo_1 and photo_2, the two option labels.
	 */
	@SuppressLint("InflateParams")
	public JYBSelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick,
								   boolean cardManager, String title1, String title2) {

		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.jyb_pop_window, null);
		btn_take_photo = (LinearLayout) mMenuView
				.findViewById(R.id.btn_camera);
		btn_pick_photo = (LinearLayout) mMenuView
				.findViewById(R.id.btn_photo);
		btn_cancel = (JYBTextView) mMenuView.findViewById(R.id.btn_cancle);

		photo_1 = (JYBTextView) mMenuView.findViewById(R.id.photo_1);
		photo_2 = (JYBTextView) mMenuView.findViewById(R.id.photo_2);

		photo_1.setText(title1);
		photo_2.setText(title2);

		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 相册按钮
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// 拍照按钮
		btn_take_photo.setOnClickListener(itemsOnClick);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// With no background drawable, dismissing on an outside tap depends on the content view's
		// own touch listener below.
		this.setBackgroundDrawable(null);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// pop_layout's top and event.getY() are both measured in mMenuView's coordinates. With
			// a top of 400, releasing at y 250 closes the sheet and releasing at y 450 keeps it.
			// Returning true consumes every event that reaches this listener, including down and
			// move.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Builds the same sheet without custom labels, so photo_1 and photo_2 stay unassigned and the
	 * option texts come from the layout.
	 */
	@SuppressLint("InflateParams")
	public JYBSelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.jyb_pop_window, null);
		btn_take_photo = (LinearLayout) mMenuView
				.findViewById(R.id.btn_camera);
		btn_pick_photo = (LinearLayout) mMenuView
				.findViewById(R.id.btn_photo);
		btn_cancel = (JYBTextView) mMenuView.findViewById(R.id.btn_cancle);

		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 相册按钮
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// 拍照按钮
		btn_take_photo.setOnClickListener(itemsOnClick);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(null);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			// Uses the same rule as the first constructor: a release above pop_layout's top
			// dismisses the sheet.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Only forwards to PopupWindow.dismiss. The cancel button and the outside-tap handler both go
	 * through here.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
