package com.elsavik.garvavex;

import android.view.View;

/** 弹窗选项点击：记录所选位置、刷新布局并关闭弹窗 */
class JYBMyCollectActivity$22 implements View.OnClickListener {
    final JYBMyCollectActivity activity;
    final  int type;
    JYBMyCollectActivity$22(JYBMyCollectActivity activity,int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
                // The tag must be an Integer, or the cast throws ClassCastException.
                activity.flagPosition_dingqi = (Integer) v.getTag();
                break;
            case 2:
                // type picks which position field a tapped option writes: 1 dingqi, 2 huobi, 3
                // other, 4 huoqi. Any other type only relayouts and dismisses.
                activity.flagPosition_huobi = (Integer) v.getTag();
                break;
            case 3:
                activity.flagPosition_other = (Integer) v.getTag();
                break;
            case 4:
                activity.flagPosition_huoqi = (Integer) v.getTag();
                break;
            default:
                break;
        }
        activity.postLinerLayout();
        activity.pw.dismiss();

    }
}
