package com.garvavex.jyb.fragment;

import android.view.LayoutInflater;

import com.android.volley.Response;
import com.garvavex.jyb.beans.ShowViewBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

class JYBDiscoverFragment$19 implements Response.Listener<ShowViewBean> {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$19(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ShowViewBean mshowViewBean) {
        if (mshowViewBean != null && mshowViewBean.code == 0 && mshowViewBean.data.list != null && this.fragment.popupWindow == null) {
            this.fragment.dismissLoading();
            if (mshowViewBean.data.is_on != 1 || (mshowViewBean.data.list.material_url.equals(JYBConversionUtils.getDataFromSharedPrefer("material_url")) && mshowViewBean.data.list.redirect_url.equals(JYBConversionUtils.getDataFromSharedPrefer("redirect_url")))) {
                return;
            }
            if (this.fragment.getActivity() != null) {
                if (this.fragment.tabIndicatorView == null) {
                    this.fragment.tabIndicatorView = LayoutInflater.from(this.fragment.getActivity()).inflate(2130903391, null);
                    this.fragment.uiHandler.postDelayed(new JYBDiscoverFragment$19$1(this, mshowViewBean), 1500L);
                }
            }
            Map<String, String> shareMap = new HashMap<>();
            if (!JYBConversionUtils.getDataFromSharedPrefer("isXinShou").equals("true")) {
                shareMap.put("material_url", mshowViewBean.data.list.material_url);
                shareMap.put("redirect_url", mshowViewBean.data.list.redirect_url);
            }
            shareMap.put("isXinShou", "false");
            JYBConversionUtils.saveToSharedPrefer(shareMap);
        }
    }
}
