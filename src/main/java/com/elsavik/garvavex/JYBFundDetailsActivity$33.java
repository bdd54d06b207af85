package com.elsavik.garvavex;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.FundCommentBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Handles one page of fund comments for the activity.
 */
class JYBFundDetailsActivity$33 implements Response$Listener<FundCommentBean> {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$33(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FundCommentBean fundCommentBean) {
        if(fundCommentBean != null) {
            // Page 1 replaces the stored comments. Later pages are appended only when both lists
            // exist and the new page has items.
            if(activity.mPage == 1) {
                activity.jiJinFundDetailsBean.fundCommentBean = fundCommentBean;
            } else if(fundCommentBean.data.list != null && fundCommentBean.data.list.size() > 0 && activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundCommentBean != null && activity.jiJinFundDetailsBean.fundCommentBean.data != null && activity.jiJinFundDetailsBean.fundCommentBean.data.list != null) {
                activity.jiJinFundDetailsBean.fundCommentBean.data.list.addAll(fundCommentBean.data.list);
            }

            if(fundCommentBean.data != null) {
                activity.hasNext = fundCommentBean.data.has_next;
                // A has_next of 1 means more pages remain.
                if(activity.hasNext == 1) {
                    activity.onLoad();
                } else {
                    activity.onLoadStart();
                }
            }

            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1017));
        } else {
            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(2131099965));
        }

        // Sent whether or not a response came back. canLoadmore is reopened so scrolling to the
        // bottom can request the next page.
        activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1001));
        activity.canLoadmore = true;
    }
}
