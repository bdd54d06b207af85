/*
 * Shows an invite screen: it displays the user's invite code and a value passed in the intent,
 * draws a QR code for an invite link carrying the stored user id, and fetches share content from
 * the server. request() sends the fetch, and the reply arrives in requestHandler under code 1077,
 * which builds the share model and the ShareCallback. Until a reply with code 0 and data arrives,
 * jybShare stays null and the share buttons do nothing. initWidget must run before initData,
 * because initData uses the views that initWidget finds.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.beans.ShareContentBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.share.ShareCallback;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友
 *
 */
public class JYBRequestRegistActivity extends JYBBaseActivity implements View.OnClickListener{
	private LinearLayout jyb_ll_wx_friend;
	private LinearLayout jyb_ll_wx;
	private LinearLayout jyb_ll_qq;
	private LinearLayout jyb_ll_qzone;
	private ImageView createQRCode_iv;
	private ImageView jyb_iv_back;
	private JYBTextView jyb_details, jyb_value;
	private TextView yaoqingma_no;// 邀请码
	/**
	 * Replaced in initData by the intent extra "from", which is null when absent; request() builds
	 * its URL from whatever value is set when it runs.
	 */
	private String from="1";
	/**
	 * initData overwrites this with the intent extra "value", whose default there is 1000, not
	 * this 500.
	 */
	private int value=500;

	ShareContentBean contentBean;
	/**
	 * Stays null until a successful share-content reply; every share click checks it first.
	 */
	ShareCallback jybShare;
	JYBShareModel shareModel;
	Handler requestHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1077:
				// The loading indicator is dismissed 300 ms after any reply, whether or not the
				// reply is usable.
				requestHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						cancelLoading();
					}
				}, 300);
				if (msg.obj != null) {
					ShareContentBean bean=(ShareContentBean) msg.obj;
					
					// Only a reply with code 0 and non-null data is used; any other reply leaves
					// the share state as it was.
					if (bean.data!=null&&bean.code==0) {
						contentBean=bean;
						
						String urlStr=!JYBConversionUtils.isNullOrEmpter(contentBean.data.url)?contentBean.data.url:"http://www.invite.example";
						String b=null;
						// The user id is appended with the right separator, so "u?x=1" becomes
						// "u?x=1&user_id=42" and "u" becomes "u?user_id=42".
						if (urlStr.contains("?")) {
							b=urlStr+"&user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id");
						}else {
							b=urlStr+"?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id");
						}
						// The content always gets "?user_id=" appended. The image falls back to
						// the default logo only when img equals "", so a null img is passed on as
						// is.
						shareModel = new JYBShareModel(contentBean.data.subject,contentBean.data.content+"?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"),
								b, "".equals(contentBean.data.img)?"http://g1.invite.example/pic/logo.jpg":contentBean.data.img,0);
						// Resets the "shareType" preference to empty each time share content
						// loads.
						Map<String, String> map=new HashMap<String, String>();
						map.put("shareType", "");
						JYBConversionUtils.saveToSharedPrefer(map);
						jybShare = new ShareCallback(JYBRequestRegistActivity.this.getApplicationContext(), shareModel);
					}
				}
				break;

			default:
				break;
			}
			return false;
		}
	});
	/**
	 * 获取分享内容
	 */
	private void request(){
		showLoading();
		String url=JYBAllMethodUrl.getShareContent(from);
		JYBConversionUtils.outputLog("zts", url+"", "request");
		// The reply is delivered to requestHandler with what = 1077, the case handled above.
		getDataByUrl(url, requestHandler, 1077, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void doHttp() {
		super.doHttp();
		request();
	}
	@Override
	public void initData() {
		super.initData();
		
 
		yaoqingma_no.setText("邀请码:"+JYBConversionUtils.getDataFromSharedPrefer("mycodeshare"));
		
		from=getIntent().getStringExtra("from");
		value=getIntent().getIntExtra("value", 1000);
		jyb_value.setText(""+value);
		Bitmap bitmap = null;
		try {
			// The QR side is half the screen width minus 45 px. If encoding throws, bitmap stays
			// null and the image view is given no image.
			bitmap = EncodingHandler.createQRCode(this, "http://www.invite.example?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"), JYBConversionUtils.screenWidth2()/2-45);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// Places the QR code above the shanglanglan view, centred horizontally, with a 30 px
		// bottom margin.
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ABOVE, R.id.shanglanglan);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.setMargins(0, 0, 0, 30);
		createQRCode_iv.setLayoutParams(lp);
		createQRCode_iv.setImageBitmap(bitmap);
		jyb_iv_back.setOnClickListener(this);
		jyb_ll_wx_friend.setOnClickListener(this);
		jyb_ll_wx.setOnClickListener(this);
		jyb_ll_qq.setOnClickListener(this);
		jyb_ll_qzone.setOnClickListener(this);
		jyb_details.setOnClickListener(this);


		
	}
	@Override
	public void initWidget() {
		super.initWidget();
		yaoqingma_no=(TextView) findViewById(R.id.yaoqingma_no);
		createQRCode_iv=(ImageView) findViewById(R.id.createQRCode_iv);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_ll_wx_friend = (LinearLayout) findViewById(R.id.jyb_ll_wx_friend);
		jyb_ll_wx = (LinearLayout) findViewById(R.id.jyb_ll_wx);
		jyb_ll_qq=(LinearLayout) findViewById(R.id.jyb_ll_qq);
		jyb_ll_qzone=(LinearLayout) findViewById(R.id.jyb_ll_qzone);
		jyb_value=(JYBTextView) findViewById(R.id.jyb_value);
		jyb_details=(JYBTextView) findViewById(R.id.jyb_details);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_left, R.anim.out_right);
			break;
		case R.id.jyb_ll_wx_friend:
			// Share buttons are ignored until share content has loaded.
			if (jybShare!=null) {
				jybShare.shareWeChat(1);
			}
			
			break;
		case R.id.jyb_ll_wx:
			if (jybShare!=null) {
				jybShare.shareWeChat(2);
			}
			
			break;
		case R.id.jyb_ll_qq:
			if (jybShare!=null) {
				jybShare.shareQQ();
			}

			break;
		case R.id.jyb_ll_qzone:
			if (jybShare!=null) {
				jybShare.shareQzone();
			}

			break;
		case R.id.jyb_details:
			Intent intent=new Intent(JYBRequestRegistActivity.this, JYBHtmlActivity.class);
			String shuomingUrl=getIntent().getStringExtra("shuomingUrl");
			// The help page comes from the "shuomingUrl" extra and falls back to a fixed page when
			// that extra is absent.
			intent.putExtra("url",shuomingUrl==null?"http://g1.invite.example/pic/jybevent/yaoqinghaoyou.html?from=1":shuomingUrl);
			intent.putExtra("title","邀请好友");
			intent.putExtra("from", "Share3rdActivity");
			startActivity(intent);
			overridePendingTransition(R.anim.navigation_page_in, R.anim.loading_page_out);
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_request_regist_activity);
		// Loading is shown here before init, and request() shows it again; it is dismissed only by
		// the 1077 reply.
		showLoading();
		init();
	}
	
}
