package com.garvavex.jyb.fragment;

import com.android.volley.Response;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

class JYBPropertyFragment$3 implements Response.Listener {
    final JYBPropertyFragment fragment;

    JYBPropertyFragment$3(JYBPropertyFragment fragment) {
        this.fragment = fragment;
    }

    public void saveUserInfo(MsgBean bean) {
        if (bean != null && bean.data != null) {
            Map<String, String> complain = new HashMap<String, String>();
            if (bean.data != null && bean.data.goldad != null && bean.data.goldad.img != null) {
                complain.put("goldad_img", bean.data.goldad.img + "");
            }
            if (bean.data != null && bean.data.goldad != null && bean.data.goldad.url != null) {
                String url = bean.data.goldad.url;
                if (!url.contains("sess_id")) {
                    if (url.contains("?")) {
                        url += ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                    } else {
                        url += ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                    }
                }
                complain.put("goldad_url", url + "");
            }
            JYBConversionUtils.saveToSharedPrefer(complain);

            Map<String, String> userData = new HashMap<String, String>();
            userData.put("specolumn", bean.data.specolumn + "");
            userData.put("is_daren", bean.data.is_daren + "");
            userData.put("is_card", bean.data.is_card + "");
            userData.put("huishanguser", bean.data.huishanguser + "");
            userData.put("is_card", bean.data.is_card + "");
            userData.put("fund_show", bean.data.fund_show + "");
            userData.put("is_fs", bean.data.is_fs + "");
            userData.put("mycodeshare", bean.data.mycodeshare + "");
            userData.put("isnew", bean.data.isnew + "");
            userData.put("is_sethuishang_paypass", bean.data.is_sethuishang_paypass + "");
            userData.put("isopenuserriskname", bean.data.isopenuserriskname + "");
            userData.put("userriskno", bean.data.userriskno + "");
            userData.put("forcetojyblc", bean.data.forcetojyblc + "");
            userData.put("yuyueisclose", bean.data.yuyueisclose + "");
            userData.put("isbuyhtml", bean.data.isbuyhtml + "");
            userData.put("isopentiyanjin", bean.data.isopentiyanjin + "");
            userData.put("focus_num", bean.data.focus_num + "");
            userData.put("funs_num", bean.data.funs_num + "");
            userData.put("pro_collect_num", bean.data.pro_collect_num + "");
            userData.put("new_at_my_count", bean.data.new_at_my_count + "");
            userData.put("rytoken", bean.data.rytoken);
            JYBConversionUtils.saveToSharedPrefer(userData);
            JYBConversionUtils.showMsgCount(fragment.msgBadgeText);
        }
    }

    @Override
    public void onResponse(Object response) {
        MsgBean bean = (MsgBean) response;
        saveUserInfo(bean);
    }
}
