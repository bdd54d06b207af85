package com.elsavik.garvavex;

import android.view.View;

public class JYBDynamicDetailsActivity$ClickableTextViewListener2 implements android.view.View.OnClickListener  {
    final JYBDynamicDetailsActivity activity;
	private boolean canClick; // 是否可以点击
	private String fundName;//基金名称
	private boolean isUser;//是否是用户
	
	public JYBDynamicDetailsActivity$ClickableTextViewListener2(JYBDynamicDetailsActivity activity0, boolean canClick, String fundName) {
        this.activity = activity0;
		this.canClick = canClick;
		this.fundName = fundName;
		this.isUser = false;
	}
	
	public JYBDynamicDetailsActivity$ClickableTextViewListener2(JYBDynamicDetailsActivity activity0, boolean canClick, String fundName, boolean isUser) {
        this.activity = activity0;
		this.canClick = canClick;
		this.fundName = fundName;
		this.isUser = isUser;
	}
	
	@Override
	public void onClick(View v) {
		if(canClick) {
			activity.showLoading();
			if(isUser) {				
				activity.useridByName2(fundName);
			} else {
				activity.investDetails(fundName);
			}
		}
	}
}
