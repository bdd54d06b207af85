package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$SubCommentClickListener implements View.OnClickListener {
    final JYBDynamicDetailsActivity activity;
	JYBJhCircleIndexBean$SubComment subitem;
	JYBDynamicDetailsActivity$SubCommentClickListener(JYBDynamicDetailsActivity activity0, JYBJhCircleIndexBean$SubComment item) {
		super();
        this.activity = activity0;
		subitem = item;
	}
	@Override
	public void onClick(View v) {
		if (JYBConversionUtils.checkLogined(activity)) {
		Intent intent = new Intent(activity, JYBCenterActivity.class);
		if (!JYBConversionUtils.isNullOrEmpter(subitem.user_id))
			intent.putExtra("user_id", subitem.user_id);
		else
			intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0){
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_open_in,
                0);
		}        
      }
	}
}
