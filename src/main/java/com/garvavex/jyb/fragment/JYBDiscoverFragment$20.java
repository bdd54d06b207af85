package com.garvavex.jyb.fragment;

import com.android.volley.Response;
import com.garvavex.jyb.beans.JYBGetImgBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

class JYBDiscoverFragment$20 implements Response.Listener<JYBGetImgBean> {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$20(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void handleImgBean(JYBGetImgBean jybGetImgBean) {
		if ((jybGetImgBean != null) && (jybGetImgBean.code == 0)) {
			JYBConversionUtils.saveObject(jybGetImgBean, this.fragment
					.getActivity(), "jybImgBean");
			Map localMap = new HashMap();
			localMap.put("updateimg", "false");
			if (jybGetImgBean.data.status.equals("1"))
				localMap.put("getfrombackground", "yes");
			else
				localMap.put("getfrombackground", "no");
			JYBConversionUtils.saveToSharedPrefer(localMap);
		}
	}

	public void onResponse(JYBGetImgBean paramJYBGetImgBean) {
		handleImgBean(paramJYBGetImgBean);
	}
}
