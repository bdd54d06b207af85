package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.ShowViewBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBHtmlActivity;

class JYBDiscoverFragment$22 implements View.OnClickListener {
	final JYBDiscoverFragment fragment;
	final ShowViewBean bean;

	JYBDiscoverFragment$22(JYBDiscoverFragment paramJYBDiscoverFragment,
			ShowViewBean paramShowViewBean) {
		this.fragment = paramJYBDiscoverFragment;
		this.bean = paramShowViewBean;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.fragment.getActivity(),
				JYBHtmlActivity.class);
		localIntent.putExtra("title", "金元宝活动");
		String str = this.bean.data.list.redirect_url;
		if (str.contains("finance-portal")) {
			if (str.contains("?"))
				str = str + "&sess_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			else
				str = str + "?sess_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
		}
		if (str.contains("getmsg?msg_id"))
			localIntent.putExtra("isclose", "true");
		else
			localIntent.putExtra("isclose", "false");
		localIntent.putExtra("url", str);
		this.fragment.getActivity().startActivity(localIntent);
		this.fragment.getActivity().overridePendingTransition(2130968597,
				2130968610);
		if (this.fragment.popupWindow != null) {
			this.fragment.popupWindow.dismiss();
			this.fragment.popupWindow = null;
		}
	}
}
