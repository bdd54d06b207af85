package com.garvavex.jyb.fragment;

import android.view.View;

import com.android.volley.Response;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

class JYBDiscoverFragment$21 implements Response.Listener<MsgBean> {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$21(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void handleMsgBean(MsgBean msgBean) {
		if ((msgBean == null) || (msgBean.data == null))
			return;
		if ((!msgBean.data.trans_on.equals("0"))
				&& (!msgBean.data.trans_on.equals(JYBConversionUtils
						.getDataFromSharedPrefer("trans_on")))) {
			if ((this.fragment.topTitleData != null)
					&& (this.fragment.topTitleData.data != null)
					&& (this.fragment.topTitleData.data.list != null)
					&& (this.fragment.topTitleData.data.list.size() >= 4)
					&& (this.fragment.topTitleData.data.list.get(3).title != null)
					&& (this.fragment.topTitleData.data.list.get(3).title
							.equals("转让"))) {
				this.fragment.headerIconOne.setVisibility(View.VISIBLE);
			}
			if ((this.fragment.topTitleData != null)
					&& (this.fragment.topTitleData.data != null)
					&& (this.fragment.topTitleData.data.list != null)
					&& (this.fragment.topTitleData.data.list.size() >= 5)
					&& (this.fragment.topTitleData.data.list.get(4).title != null)
					&& (this.fragment.topTitleData.data.list.get(4).title
							.equals("转让"))) {
				this.fragment.headerIconTwo.setVisibility(View.VISIBLE);
			}
			Map tempMap = new HashMap();
			tempMap.put("trans_on", msgBean.data.trans_on + "");
			JYBConversionUtils.saveToSharedPrefer(tempMap);
		}
		// save APPGoldAd info...
		Map map = new HashMap();
		if ((msgBean.data != null) && (msgBean.data.goldad != null)
				&& (msgBean.data.goldad.img != null)) {
			map.put("goldad_img", msgBean.data.goldad.img + "");
		}
		if ((msgBean.data != null) && (msgBean.data.goldad != null)
				&& (msgBean.data.goldad.url != null)) {
			String sess_id = msgBean.data.goldad.url;
			if (sess_id.contains("sess_id"))
				;
			else {
				if (sess_id.contains("?"))
					sess_id += "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
				else 
					sess_id += "?sess_id=" +JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			} 
			map.put("goldad_url",sess_id + "");
		}
		JYBConversionUtils.saveToSharedPrefer(map);
		
		Map savePrefer = new HashMap();
		savePrefer.put("specolumn", msgBean.data.specolumn + "");
		savePrefer.put("is_daren", msgBean.data.is_daren + "");
		savePrefer.put("is_card", msgBean.data.is_card + "");
		savePrefer.put("is_fs", msgBean.data.is_fs + "");
		savePrefer.put("fund_show", msgBean.data.fund_show + "");
		savePrefer.put("huishanguser", msgBean.data.huishanguser + "");
		savePrefer.put("is_sethuishang_paypass", msgBean.data.is_sethuishang_paypass + "");
		savePrefer.put("mycodeshare",msgBean.data.mycodeshare + "");
		savePrefer.put("focus_num",msgBean.data.focus_num + "");

		savePrefer.put("forcetojyblc",msgBean.data.forcetojyblc + "");
		savePrefer.put("yuyueisclose",msgBean.data.yuyueisclose + "");
		savePrefer.put("isbuyhtml",msgBean.data.isbuyhtml + "");
		savePrefer.put("userriskno",msgBean.data.userriskno + "");
		savePrefer.put("isopenuserriskname",msgBean.data.isopenuserriskname + "");
		savePrefer.put("isopentiyanjin",msgBean.data.isopentiyanjin + "");
		savePrefer.put("funs_num",msgBean.data.funs_num + "");
		savePrefer.put("isnew",msgBean.data.isnew + "");
		savePrefer.put("pro_collect_num",msgBean.data.pro_collect_num + "");
		savePrefer.put("new_at_my_count",msgBean.data.new_at_my_count + "");

		savePrefer.put("rytokenshowcollectproduct",msgBean.data.rytokenshowcollectproduct + "");
		savePrefer.put("rytokenshowcommentproduct",msgBean.data.rytokenshowcommentproduct + "");
		savePrefer.put("rytokenshowbuyproduct",msgBean.data.rytokenshowbuyproduct + "");
		savePrefer.put("rytoken",msgBean.data.rytoken);
		
		JYBConversionUtils.saveToSharedPrefer(savePrefer);
		
		JYBConversionUtils.showMsgCount(this.fragment.unreadBadge);

		if (JYBConversionUtils.getDataFromSharedPrefer("isopentiyanjin")
				.equals("1"))
			this.fragment.requestBindBankCard();
	}

	public void onResponse(MsgBean paramMsgBean) {
		handleMsgBean(paramMsgBean);
	}
}
