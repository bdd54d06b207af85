package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$DaShangClick implements View.OnClickListener {
    final JYBDynamicDetailsActivity activity;
    private int num = 2;
    
    JYBDynamicDetailsActivity$DaShangClick(JYBDynamicDetailsActivity activity0) {
        this.activity = activity0;
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_two_yuan:
			num = 2;
			activity.dashang_num = num;
			activity.setDaShang(2);
			break;

		case R.id.jyb_five_yuan:
			num = 5;
			activity.dashang_num = num;
			activity.setDaShang(5);
			break;
			
		case R.id.jyb_ten_yuan:
			num = 10;
			activity.dashang_num = num;
			activity.setDaShang(10);
			break;
			
		case R.id.jyb_twenty_yuan:
			num = 20;
			activity.dashang_num = num;
			activity.setDaShang(20);
			break;
			
		case R.id.jyb_btn_daishang:
			// 打赏			
			activity.showLoading();
			activity.daShang(num);
			break;
		}
	}
}
