package com.elsavik.garvavex;

import android.content.Intent;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.CommentInputCallback;

class JYBFundDetailsActivity$37 implements CommentInputCallback {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$37(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addPeople() {
        Intent intent = new Intent(activity, JYBSearchUserAndFundActivity.class);
        // Request code 2004 identifies this result when it returns to the activity.
        activity.startActivityForResult(intent, 2004);
        activity.overridePendingTransition(2130968595, 0);
    }

    @Override
    public void send(String content) {
        // Null or whitespace-only content is rejected with a toast.
        if(content != null && content.trim().length() > 0) {
            if(!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
                JYBConversionUtils.showToast(JYBConversionUtils.getStringById(2131100024));
            } else {
                activity.showLoading();
                // commentValues is cleared before the new comment is sent.
                activity.commentValues = null;
                activity.commentFund("" + content, "");
                // The extra message goes out only when the stored flag is "1" and the whole fund
                // info chain is non-null.
                if (JYBConversionUtils.getDataFromSharedPrefer("rytokenshowcommentproduct").equals("1") && activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundDetailBean != null && activity.jiJinFundDetailsBean.fundDetailBean.data != null && activity.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                    JYBConversionUtils.sendMessage(activity.jiJinFundDetailsBean, content, JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
                }
                // The input popup closes only after a send. The empty-content and no-network paths
                // keep it open.
                activity.popDismiss();
            }
        } else {
            JYBConversionUtils.showToast("回复内容不能为空");
        }

    }
}
