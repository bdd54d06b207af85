package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.beans.JiJinTuListBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBGroupByListActivity$1 implements Handler.Callback {
    final /* synthetic */ JYBGroupByListActivity this$0;

    JYBGroupByListActivity$1(JYBGroupByListActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Fills the four return periods from the fund list response.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1279:
                if (!(msg == null || msg.obj == null)) {
                    JiJinTuListBean jiJinListBean = (JiJinTuListBean) msg.obj;
                    if (jiJinListBean != null) {
                        // A non-zero code shows the server's message and leaves the fields
                        // unchanged.
                        if (jiJinListBean.code != 0) {
                            JYBConversionUtils.showToast("" + jiJinListBean.msg);
                            break;
                        } else if (jiJinListBean.data.list != null && jiJinListBean.data.list.size() > 0) {
                            this.this$0.netwotrh_onemonth.setText("" + jiJinListBean.data.list.get(0).increase);
                            this.this$0.netwotrh_roung_onemonth.setText("" + jiJinListBean.data.list.get(0).similar_r);
                            this.this$0.netwotrh_threemonth.setText("" + jiJinListBean.data.list.get(1).increase);
                            this.this$0.netwotrh_roung_threemonth.setText("" + jiJinListBean.data.list.get(1).similar_r);
                            this.this$0.netwotrh_banyear.setText("" + jiJinListBean.data.list.get(2).increase);
                            this.this$0.netwotrh_roung_banyear.setText("" + jiJinListBean.data.list.get(2).similar_r);
                            this.this$0.netwotrh_oneyear.setText("" + jiJinListBean.data.list.get(3).increase);
                            this.this$0.netwotrh_roung_oneyear.setText("" + jiJinListBean.data.list.get(3).similar_r);
                            // Any "-" in the increase text colours the value green; all other
                            // values, zero included, are red.
                            if (jiJinListBean.data.list.get(0).increase.contains("-")) {
                                this.this$0.netwotrh_onemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                            } else {
                                this.this$0.netwotrh_onemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                            }
                            if (jiJinListBean.data.list.get(1).increase.contains("-")) {
                                this.this$0.netwotrh_threemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                            } else {
                                this.this$0.netwotrh_threemonth.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                            }
                            if (jiJinListBean.data.list.get(2).increase.contains("-")) {
                                this.this$0.netwotrh_banyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                            } else {
                                this.this$0.netwotrh_banyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                            }
                            if (jiJinListBean.data.list.get(3).increase.contains("-")) {
                                this.this$0.netwotrh_oneyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_dark_green));
                                break;
                            } else {
                                this.this$0.netwotrh_oneyear.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_red));
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
