/*
 * Shows two server-backed on/off settings, a message toggle and a transfer toggle, and keeps each
 * in step with the server. doHttp asks the server for the current state of both.
 * aboutMeInfoHandler then sets each toggle from the reply. When the user flips a toggle, its
 * listener sends the new state back, and the same handler shows a toast if that request fails. The
 * widget fields start as null and are looked up in initWidget.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBMsgSettingBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

public class JYBMsgSetting extends JYBBaseActivity implements
		View.OnClickListener {
	ToggleButton mTogBtn;
	private ImageView jyb_iv_setting_back;
	ToggleButton transfer_toggle_btn;

	/**
	 * Routes every reply by its what code: 1140 and 1281 carry the state read for the message and
	 * transfer toggles, while 1130 (set) and 1131 (cancel) are shared by both toggles.
	 */
	private  Handler aboutMeInfoHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
		

			case 1140:
				if(msg.obj!=null){
					JYBMsgSettingBean aboutMeMesBean=(JYBMsgSettingBean) msg.obj;
					if(aboutMeMesBean!=null){
						if (aboutMeMesBean.code == 0) { 
						
							// Status "1" clears the toggle and "2" checks it; any other status
							// leaves the toggle as it was.
							if(aboutMeMesBean.data.status.equals("1")){
								mTogBtn.setChecked(false);				
							}else if(aboutMeMesBean.data.status.equals("2")){
								mTogBtn.setChecked(true);
							}
						}else {
							JYBConversionUtils.showToast(aboutMeMesBean.msg);
						}
					}
				}
				break;
				
			case 1130:
				if(msg.obj!=null){
					JYBBaseBean addFans =(JYBBaseBean) msg.obj;
					if(addFans!=null){
						// On success nothing is updated, because the toggle already shows the
						// state the user chose.
						if (addFans.code == 0) { 
						}else {
							JYBConversionUtils.showToast("设置失败");
						}
					}
				}
				break;
				
			case 1131:
				if(msg.obj!=null){
					JYBBaseBean addFans =(JYBBaseBean) msg.obj;
					if(addFans!=null){
						if (addFans.code == 0) { 
						}else {
							JYBConversionUtils.showToast("取消失败");
						}
					}
				}
				break;
				
			case 1281:
				if(msg.obj!=null){
					JYBMsgSettingBean aboutMeMesBean=(JYBMsgSettingBean) msg.obj;
					if(aboutMeMesBean!=null){
						if (aboutMeMesBean.code == 0) { 
						
							if(aboutMeMesBean.data.status.equals("1")){
								transfer_toggle_btn.setChecked(false);				
							}else if(aboutMeMesBean.data.status.equals("2")){
								transfer_toggle_btn.setChecked(true);
							}
						}else {
							JYBConversionUtils.showToast(aboutMeMesBean.msg);
						}
					}
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler go on to its own handleMessage after this callback.
			return false;
		}
	});

	/**
	 * Builds the request URL from the status and the user_id saved in shared preferences, and has
	 * the reply posted to aboutMeInfoHandler under the given what code.
	 */
	final void getAllNewstates(String status,int what) {
		getDataByUrl(
				JYBAllMethodUrl.isShowAboutMeInfo(status,
						JYBConversionUtils.getDataFromSharedPrefer("user_id")),
				aboutMeInfoHandler, what, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	final void getTransferstates(String status, int what) {
		getDataByUrl(
				JYBAllMethodUrl.isShowAboutTransferInfo(status,
						JYBConversionUtils.getDataFromSharedPrefer("user_id")),
				aboutMeInfoHandler, what, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	public void doHttp() {
		super.doHttp();
		// Status "0" reads the current setting rather than changing it.
		getAllNewstates("0",1140);
		getTransferstates("0",1281);
	}
	
	public void initData() {
		super.initData();
		jyb_iv_setting_back.setOnClickListener(this);
		mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
		        if (isChecked) { 
		        	// Checked sends "2" and unchecked sends "1", the same codes the handler maps
		        	// back to the toggle.
		        	getAllNewstates("2",1130);
		        } else {
		        	getAllNewstates("1",1131);
		        }
		    }  
		});

		transfer_toggle_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					// This reuses codes 1130 and 1131, so a failed transfer change shows the same
					// toasts as the message toggle.
					getTransferstates("2",1130);
				} else {
					getTransferstates("1",1131);
				}
			}

		});
	}

	public void initWidget() {
		// The handler and initData both dereference these fields, so this lookup must run before
		// either of them uses them.
		super.initWidget();
		transfer_toggle_btn = (ToggleButton)this.findViewById(R.id.transfer_toggle_btn);
		mTogBtn = (ToggleButton) this.findViewById(R.id.mTogBtn);
		jyb_iv_setting_back = (ImageView) findViewById(R.id.jyb_iv_setting_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_setting_back:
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
		// The layout is set before init() so that the widgets in jyb_msgsetting exist when they
		// are looked up.
		setContentView(R.layout.jyb_msgsetting);
		init();
	}
}
