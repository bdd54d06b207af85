package com.garvavex.jyb.fragment;

import android.view.View;

	class JYBFriendFragment$6 implements View.OnClickListener {
		final JYBFriendFragment fragment;

		JYBFriendFragment$6(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * A click is accepted and ignored, and the fragment does not change.
		 */
		@Override
		public void onClick(View v) {
		}
	}
