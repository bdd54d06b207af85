package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.elsavik.garvavex.JYBShouYiBangActivity;

	class JYBFriendFragment$46 implements View.OnClickListener {
		final JYBFriendFragment fragment;

		JYBFriendFragment$46(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Passes a "type" extra of "1" to the activity that opens.
			intent.putExtra("type", "1");
			intent.setClass(fragment.getActivity(), JYBShouYiBangActivity.class);
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(
					2130968597, 2130968610);
		}
	}
