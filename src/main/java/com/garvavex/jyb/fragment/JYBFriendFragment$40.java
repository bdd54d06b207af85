package com.garvavex.jyb.fragment;

import android.content.Intent;

import com.android.volley.Response;
import com.garvavex.jyb.beans.GetfundId;
import com.elsavik.garvavex.JYBFundDetailsActivity;

	class JYBFriendFragment$40 implements Response.Listener<Object> {
		final JYBFriendFragment fragment;

		JYBFriendFragment$40(JYBFriendFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onResponse(Object response) {
			// The response must be a GetfundId, because any other type throws ClassCastException
			// here.
			final GetfundId fundId = (GetfundId) response;
			// If the response, its data or its fund_id is null, nothing happens and no screen
			// opens.
			if (fundId != null && fundId.data != null
					&& fundId.data.fund_id != null) {
				Intent intent = new Intent(fragment.getActivity(),
						JYBFundDetailsActivity.class);
				// The details screen has to read the extra under this same key.
				intent.putExtra("fundId", fundId.data.fund_id);

				if (intent != null) {
					fragment.startActivity(intent);
					// This must come straight after startActivity to replace that launch's
					// transition.
					fragment.getActivity().overridePendingTransition(
							2130968597, 2130968610);
				}
			}
		}
	}
