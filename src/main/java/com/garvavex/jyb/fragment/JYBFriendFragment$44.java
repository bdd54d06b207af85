package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.elsavik.garvavex.JYBPassageActivity;

	class JYBFriendFragment$44 implements View.OnClickListener {
		final JYBFriendFragment fragment;

		JYBFriendFragment$44(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Opens JYBPassageActivity with the same transition animations the other entries here
			// use.
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), JYBPassageActivity.class);
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(
					2130968597, 2130968610);
		}
	}
