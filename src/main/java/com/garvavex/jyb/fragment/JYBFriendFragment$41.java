package com.garvavex.jyb.fragment;

import android.widget.PopupWindow;

	/**
	 * Closes the given popup when it is posted through the fragment's handler.
	 */
	class JYBFriendFragment$41 implements Runnable {
		final JYBFriendFragment fragment;
		final PopupWindow popupWindow;

		JYBFriendFragment$41(JYBFriendFragment fragment,
				PopupWindow popupWindow) {
			this.fragment = fragment;
			this.popupWindow = popupWindow;
		}

		@Override
		public void run() {
			// If the popup was already closed some other way, the run does nothing.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
