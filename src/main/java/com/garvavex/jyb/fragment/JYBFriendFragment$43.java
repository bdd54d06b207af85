package com.garvavex.jyb.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import com.elsavik.garvavex.JYBMainScreenActivity;

	/**
	 * When the popup closes, hides both covers and shrinks the three menu items.
	 */
	class JYBFriendFragment$43 implements PopupWindow.OnDismissListener {
		final JYBFriendFragment fragment;

		JYBFriendFragment$43(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onDismiss() {
			fragment.dimView.setVisibility(View.GONE);
			JYBMainScreenActivity.getInstance().tab_trans_cover
					.setVisibility(View.GONE);
			// Passing true makes every child animation use the set's interpolator.
			AnimationSet rotateDown = new AnimationSet(true);
			// shrink the menu items towards their centre
			Animation rotate = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// The shrink takes 150 ms.
			rotate.setDuration(150);
			rotateDown.addAnimation(rotate);
			// One set drives all three items, so they shrink in step.
			fragment.menuPublish.startAnimation(rotateDown);
			fragment.menuDiscuss.startAnimation(rotateDown);
			fragment.menuTopic.startAnimation(rotateDown);
			// The floating button gets a different icon once the menu closes.
			fragment.floatingButton.setImageDrawable(fragment.getResources()
					.getDrawable(2130838176));

		}
	}
