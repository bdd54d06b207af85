package com.garvavex.jyb.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

	class JYBFriendFragment$42 implements PopupWindow.OnDismissListener {
		final JYBFriendFragment fragment;
		final Runnable dismissCallback;

		JYBFriendFragment$42(JYBFriendFragment fragment,
				Runnable dismissCallback) {
			this.fragment = fragment;
			this.dismissCallback = dismissCallback;
		}

		@Override
		public void onDismiss() {
			// Putting alpha back to 1.0 makes the activity window fully opaque again.
			WindowManager.LayoutParams wl = fragment.getActivity().getWindow()
					.getAttributes();
			wl.alpha = 1.0f;
			fragment.getActivity().getWindow().setAttributes(wl);

			if (dismissCallback != null) {
				// Removes the pending auto-dismiss so it cannot run after a manual close.
				fragment.handler.removeCallbacks(dismissCallback);
			}
		}
	}
