/*
 * Shows a ranked leaderboard. onCreate shows the loading indicator and calls init. The doHttp
 * override requests the list, and the reply reaches mHandler as message 1115. The handler
 * dismisses loading and, on code 0, inflates one row per entry into jyb_ll_yxb in list order. A
 * nonzero code shows the server message as a toast instead. The back icon closes the screen, and
 * the join label opens an in-app web page.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBYXBBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

/**
 *	英雄榜
 */
public class JYBAllYXBActivity extends JYBBaseActivity implements OnClickListener{

	private ImageView jyb_iv_back;
	private JYBTextView jyb_css_join;
	private LinearLayout jyb_ll_yxb;
	
	//	英雄榜消息
	private Handler mHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1115:
				// Loading is dismissed before any check, so the indicator closes even when the
				// reply is null or carries an error code.
				cancelLoading();
					if (msg.obj != null) {
						if ((JYBYXBBean) msg.obj != null) {
							final JYBYXBBean yxb_bean = (JYBYXBBean) msg.obj;
							if (yxb_bean.code == 0) {
								if(yxb_bean.data != null){
									// Rows are only appended and jyb_ll_yxb is not cleared here,
									// so every 1115 message adds its rows after any rows already
									// present.
									for (int i = 0; i < yxb_bean.data.size(); i++) {
										View jyb_item = layoutInflater.inflate(R.layout.jyb_niu_ren_yxb, null);
										JYBCircleImageView jyb_touxiang = (JYBCircleImageView) jyb_item.findViewById(R.id.jyb_touxiang);
										JYBTextView jyb_user_name = (JYBTextView) jyb_item.findViewById(R.id.jyb_user_name);
										ImageView jyb_v = (ImageView) jyb_item.findViewById(R.id.jyb_v);
										
										jyb_user_name.setText(yxb_bean.data.get(i).nick_name+"");
										// The row's data item is stored as the avatar's tag. The
										// click listener reads that tag back to get the user_id to
										// pass to JYBCenterActivity.
										jyb_touxiang.setTag(yxb_bean.data.get(i));
										jyb_touxiang.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												JYBYXBBean.Data _data = (JYBYXBBean.Data) v.getTag();
												
												Intent intent_user_center = new Intent(JYBAllYXBActivity.this, JYBCenterActivity.class);
												intent_user_center.putExtra("user_id", _data.user_id);
												startActivity(intent_user_center);
												overridePendingTransition(R.anim.in_from_bottom, 0);
											}
										});
										setBitmapToImageView(jyb_touxiang, yxb_bean.data.get(i).photo,R.drawable.touxiang);
										// The level icon uses the same touxiang drawable as the
										// avatar as its fallback argument.
										setBitmapToImageView(jyb_v, yxb_bean.data.get(i).level_icon,R.drawable.touxiang);
										
										JYBTextView jyb_zqzs = (JYBTextView) jyb_item.findViewById(R.id.jyb_zqzs);
										jyb_zqzs.setText(yxb_bean.data.get(i).todayincomerate+"%");
										
										JYBTextView jyb_zrsy = (JYBTextView) jyb_item.findViewById(R.id.jyb_zrsy);
										// todayincome goes through the shared float formatter with
										// 2 as its second argument. todayincomerate above is shown
										// as is, with a percent sign appended.
										jyb_zrsy.setText(JYBConversionUtils.getStringByFloat(yxb_bean.data.get(i).todayincome, 2)+"");
										
										JYBTextView jyb_ybs = (JYBTextView) jyb_item.findViewById(R.id.jyb_ybs);
										jyb_ybs.setText(yxb_bean.data.get(i).ybnum+"");
										
										ImageView jyb_level = (ImageView) jyb_item.findViewById(R.id.jyb_level);
										JYBTextView jyb_mc = (JYBTextView) jyb_item.findViewById(R.id.jyb_mc);
										
										// Index i is the rank minus one. For i = 0, 1 and 2 the
										// medal image level_1 to level_3 is made visible. For i =
										// 3 the rank label is shown instead, with the text 第4名
										// (4th place).
										switch (i) {			// 前三名显示固定图标，其余显示名次
										case 0:
											jyb_level.setVisibility(View.VISIBLE);
											jyb_level.setImageResource(R.drawable.level_1);
										break;
										case 1:
											jyb_level.setVisibility(View.VISIBLE);
											jyb_level.setImageResource(R.drawable.level_2);
										break;
										case 2:
											jyb_level.setVisibility(View.VISIBLE);
											jyb_level.setImageResource(R.drawable.level_3);
										break;

										default:
											jyb_mc.setVisibility(View.VISIBLE);
											jyb_mc.setText("第"+(i+1)+"名");
											break;
										}
										
										
										jyb_ll_yxb.addView(jyb_item);
										
									}
									
								}
							} else {
								JYBConversionUtils.showToastForce(yxb_bean.msg+"");
							}
						}
					}
				break;

			}

			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_all_yxb_activity);
		showLoading();
		init();
	}

	@Override
	public void doHttp() {
		super.doHttp();
		getYingXiongBang();
	}
	
	/**	英雄榜信息	*/
	private void getYingXiongBang(){
		String loadUrl = JYBAllMethodUrl.getYingXiongBang();
		getDataByUrl(loadUrl, mHandler,
				1115, false,"1");
	}
	
	
	
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		jyb_css_join.setOnClickListener(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_ll_yxb = (LinearLayout) findViewById(R.id.jyb_ll_yxb);
		jyb_css_join = (JYBTextView) findViewById(R.id.jyb_css_join);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			// 返回事件监听
			this.finish();
			overridePendingTransition(0, R.anim.out_from_bottom);
			break;
		case R.id.jyb_css_join:
			Intent intent = new Intent();
			intent.setClass(JYBAllYXBActivity.this, JYBHtmlActivity.class);
			// The stored sess_id and user_id are read from shared preferences at click time and
			// appended as query parameters.
			intent.putExtra("url", "http://www.app.example/huodong/index?sess_id="+JYBConversionUtils.getDataFromSharedPrefer("sess_id")+"&user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			intent.putExtra("title","收益英雄榜");
			intent.putExtra("flag_load_activity", false);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_from_left);
			break;

		default:
			break;
		}

	}

}
