package com.garvavex.jyb.fragment;

import android.view.View;

class JYBDiscoverFragment$24 implements View.OnClickListener {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$24(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void onClick(View paramView) {
		if (this.fragment.popupWindow != null) {
			this.fragment.popupWindow.dismiss();
			this.fragment.popupWindow = null;
		}
	}
}
