/*
 * Shows the award help layout, with a single back button. initWidget finds the button and initData
 * attaches the click listener; a click closes the screen with the page animation.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * 奖励帮助
 * */
public class JYBAwardHelpActivity extends JYBBaseActivity implements OnClickListener {
	private ImageView jyb_iv_back;
	
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
				// Finishes first, then applies the exit animation for this transition.
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_award_help_activity);
		init();
	}
	
}
