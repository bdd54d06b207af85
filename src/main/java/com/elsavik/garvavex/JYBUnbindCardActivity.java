/*
 * Shows a screen whose only wired control is a back arrow, which closes the activity with a slide
 * animation; initData needs the arrow that initWidget found, so init() must run initWidget first.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class JYBUnbindCardActivity extends JYBBaseActivity implements View.OnClickListener{

	private ImageView jyb_iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyb_unbind_card);
		init();
	}
	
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
		switch(v.getId()){
		case R.id.jyb_iv_back:
			finish();
			// Called right after finish() so this exit animation replaces the default one for the
			// closing transition.
			overridePendingTransition(R.anim.out_from_left, R.anim.in_to_right);
			break;
		}
	}
}
