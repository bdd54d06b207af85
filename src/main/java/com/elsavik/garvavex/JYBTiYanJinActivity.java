/*
 * Shows an amount read from shared preferences and records a per-user flag on creation. Tapping
 * the know view sends a request through getDataByUrl. The handler hides the loading view and
 * closes the screen 1.2 seconds after any reply. Both that close and the back key set
 * JYBPropertyFragment.needRefresh first.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;

import java.util.HashMap;
import java.util.Map;

public class JYBTiYanJinActivity extends JYBBaseActivity implements
		View.OnClickListener {

	private ImageView tiyanjin_iv;


	private LinearLayout know;
	private TextView tiyanjin_tv_money;

	@Override
	public void initData() {
		super.initData();
		know.setOnClickListener(this);
		tiyanjin_iv.setOnClickListener(this);

		// A null or empty stored amount falls back to showing 8888.
		if(JYBConversionUtils.getDataFromSharedPrefer("tiyanjinmoney")!=null &&
				JYBConversionUtils.getDataFromSharedPrefer("tiyanjinmoney").length()>0){
			tiyanjin_tv_money.setText(JYBConversionUtils.getDataFromSharedPrefer("tiyanjinmoney") + "");
		}else{
			tiyanjin_tv_money.setText("8888");
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		tiyanjin_tv_money = (TextView)findViewById(R.id.tiyanjin_tv_money);
		tiyanjin_iv = (ImageView) findViewById(R.id.tiyanjin_iv);
		know = (LinearLayout) findViewById(R.id.know);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.know:
			// Set before the request so the property screen reloads once this screen closes.
			JYBPropertyFragment.needRefresh = true;
			useExperience();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_tiyanjin);
		init();
		// The key is the stored user_id concatenated with "". A null id therefore yields the key
		// "null", and the value stored is the string "false".
		Map<String, String> data = new HashMap<String, String>();
		data.put(
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "",
				"false");
		JYBConversionUtils.saveToSharedPrefer(data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JYBPropertyFragment.needRefresh = true;
			finish();
			overridePendingTransition(
					R.anim.anim_jyb_zoom_enter, R.anim.anim_jyb_zoom_exit);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 1204 is the code passed to getDataByUrl in useExperience.
			case 1204:
				BaseData data = (BaseData) msg.obj;
				if (data != null && data.code == 0) {
				}
				// Loading is hidden and the screen finishes after 1200 ms whatever the reply
				// contains.
				cancelLoading();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
						overridePendingTransition(
								R.anim.anim_jyb_zoom_enter, R.anim.anim_jyb_zoom_exit);
					}
				}, 1200);
				break;
			default:
				break;
			}
			// Returning false also lets the Handler's own handleMessage run.
			return false;
		}
	});

	public void useExperience() {
		// The loading view stays up until the 1204 reply reaches the handler.
		showLoading();
		getDataByUrl(JYBAllMethodUrl.useExperience(), handler,
				1204, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

}
