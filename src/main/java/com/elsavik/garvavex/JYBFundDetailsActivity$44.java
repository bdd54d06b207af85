package com.elsavik.garvavex;

import com.android.volley.Response.Listener;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

class JYBFundDetailsActivity$44 implements Listener<MsgBean> {
    final /* synthetic */ JYBFundDetailsActivity this$0;

    JYBFundDetailsActivity$44(JYBFundDetailsActivity this$0) {
        this.this$0 = this$0;
    }

    public void onResponse(MsgBean msgBean) {
        if (msgBean != null && msgBean.data != null) {
            Map<String, String> map = new HashMap();
            // Prefixing with "" makes each value a String; a null field is stored as the text
            // "null".
            map.put("isopenuserriskname", "" + msgBean.data.isopenuserriskname);
            map.put("userriskno", "" + msgBean.data.userriskno);
            map.put("userriskname", "" + msgBean.data.userriskname);
            JYBConversionUtils.saveToSharedPrefer(map);
            EventBus.getDefault().post(new MessageEvent(2));
        }
    }
}
