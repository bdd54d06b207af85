package com.garvavex.jyb.fragment;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

	/**
	 * Keeps titleFilter in step with a toggle. The filter may be cleared only while another toggle
	 * is still on.
	 */
	class JYBFriendFragment$48 implements
			CompoundButton.OnCheckedChangeListener {
		final JYBFriendFragment fragment;
		final ToggleButton toggleButton_gengxin;
		final ToggleButton toggleButton_hot;
		final ToggleButton toggleButton_all;

		JYBFriendFragment$48(JYBFriendFragment fragment,
				ToggleButton toggleButton_gengxin,
				ToggleButton toggleButton_hot, ToggleButton toggleButton_all) {
			this.fragment = fragment;
			this.toggleButton_gengxin = toggleButton_gengxin;
			this.toggleButton_hot = toggleButton_hot;
			this.toggleButton_all = toggleButton_all;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// This flag is set on every change, whether the toggle goes on or off.
			fragment.hasCommentTarget = true;
			if (isChecked) {
				fragment.titleFilter = "2";
			} else {
				fragment.titleFilter = "";
				// If gengxin and hot are both off, a toast is shown, toggleButton_all is checked
				// again and titleFilter goes back to "2".
				if (!toggleButton_gengxin.isChecked()
						&& !toggleButton_hot.isChecked()) {
					JYBConversionUtils.showToast(fragment.getActivity(),
							"暂不支持,全部关闭");
					toggleButton_all.setChecked(true);
					fragment.titleFilter = "2";
				}
			}
		}
	}
