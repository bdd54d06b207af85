/*
 * Shows a five-page swipeable guide and leaves it either by a tap on the last page's enter view or
 * by itself 1500 ms after the last page is reached. Both exits route through the same rules:
 * finish when the "isread" extra is true or "isdo" is "false", otherwise open the main screen.
 * While the pages are shown, doHttp makes sure a "guid" is saved in shared preferences, first
 * fetching it from the base-install request when absent. It then requests investment data and
 * image info. Replies arrive on mHandler, which saves each bean and, for images, a few
 * shared-preference flags.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.basedata.DeviceInfo;
import com.garvavex.jyb.beans.InvestmentBean2;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBGetImgBean;
import com.garvavex.jyb.beans.RetJhBasicInstall;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListenerSpecified;
import com.garvavex.jyb.http.JYBGsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Page views are inflated once into viewList and then handed out by MyPagerAdapter. The page
 * listener, enter view, leave timer and retry counters all live in this activity's fields.
 */
public class JYBNavigationActivity extends JYBBaseActivity {
	/**
	 * Request code shared by loadPhoneInfo and onRequestPermissionsResult to match the permission
	 * reply.
	 */
	private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;

	boolean isFrist;
	private ViewPager viewPager;// 滑动的图片
	/**
	 * One layout per guide page; its length fixes the page count and which index counts as last
	 * (4).
	 */
	private int[] pages = new int[] { R.layout.yindaoye_layout,
			R.layout.yindaoye_layout1, R.layout.yindaoye_layout2,
			R.layout.yindaoye_layout3, R.layout.yindaoye_layout4 };// 导航页的布局文件
	List<View> viewList;// 装载view
	List<String> titleList;
	ImageView indicatorView;// 图片下面的圆点
	/**
	 * Indexed by page position in onPageSelected, so it needs one id per entry in pages.
	 */
	int[] indicatorIds = new int[] { R.id.indicator_1,
			R.id.indicator_2, R.id.indicator_3, R.id.indicator_4,
			R.id.indicator_5 };// 圆点的id
	View enter;// 进入
	int investTimes = 0;
	/**
	 * Passed as the retry limit to every JYBErrorListenerSpecified built here.
	 */
	private int requestTimes = 2;
	int getTabImageTimes = 0;
	/**
	 * Overwritten in initData from the "isdo" extra, so it may become null; the exit routes check
	 * for null before comparing.
	 */
	String isdo = "false";
	/**
	 * Holds the pending auto-leave timer so a new arrival or a tap on enter can cancel it.
	 */
	private Timer leaveTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_navigation);
		// Set before init() runs.
		requestStoragePermission = false;
		init();
		// Must run before the adapter is built, because every adapter method reads viewList.
		initView();

		MyPagerAdapter adapter = new MyPagerAdapter(
				this);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				// Marks the selected page's dot blue and every other dot grey.
				for (int i = 0; i < indicatorIds.length; i++) {
					indicatorView = (ImageView) findViewById(indicatorIds[i]);
					if (arg0 == i) {
						indicatorView
								.setImageResource(R.drawable.viewpager_blue);
					} else {
						indicatorView
								.setImageResource(R.drawable.viewpager_grey);
					}
				}
				// Enter only takes clicks on the last page.
				if (arg0 == (pages.length - 1)) {
					enter.setClickable(true);
				} else {
					enter.setClickable(false);
				}

				// Reaching the last page leaves by itself after 1500 ms, routed the same way as
				// bntapp(). Each arrival replaces any pending one-shot timer.
				if (arg0 == pages.length - 1) {
					if (leaveTimer != null) {
						leaveTimer.cancel();
					}
					leaveTimer = new Timer();
					leaveTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							// Without isread, a missing isdo extra is null, which takes the else
							// branch and opens the main screen.
							if (getIntent().getBooleanExtra("isread", false)
									|| (isdo != null && isdo.equals("false"))) {
								finish();
								overridePendingTransition(R.anim.activity_fade,
										R.anim.start_move_activity_animation3);
							} else {
								Intent intent = new Intent(
										JYBNavigationActivity.this,
										JYBMainScreenActivity.class);
								startActivity(intent);
								finish();
								overridePendingTransition(R.anim.activity_fade,
										R.anim.start_move_activity_animation3);
							}
						}

					}, 1500);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		enter = findViewById(R.id.enter);
		enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bntapp();
			}
		});
	}

	public void bntapp() {
		if (leaveTimer != null) {
			leaveTimer.cancel();
		}
		// The "isread" extra wins over isdo. If it is absent or isdo is "false", the screen only
		// finishes. Any other isdo value, including null, opens the main screen first.
		Boolean boolean1 = getIntent().getBooleanExtra("isread", false);
		if (boolean1) {
			finish();
			overridePendingTransition(R.anim.activity_fade,
					R.anim.start_move_activity_animation3);
		} else {
			if (isdo != null && isdo.equals("false")) {
				finish();
				overridePendingTransition(R.anim.activity_fade,
						R.anim.start_move_activity_animation3);
			} else {
				startActivity(new Intent(JYBNavigationActivity.this,
						JYBMainScreenActivity.class));
				finish();
				overridePendingTransition(R.anim.activity_fade,
						R.anim.start_move_activity_animation3);
			}
		}

	}

	/**
	 * Retry count for loadRetJhBasicInstall; mHandler resets it to 0 on any message with a
	 * non-null obj.
	 */
	int basicTimes = 0;

	@Override
	public void doHttp() {
		super.doHttp();

		// A saved guid skips the base-install request and goes straight to the two data requests.
		if (JYBConversionUtils.getDataFromSharedPrefer("guid").length() != 0) {
			invest();
			getImageInfo();
		} else {
			loadRetJhBasicInstall();
		}

	};

	@Override
	public void initData() {
		super.initData();

		// When the extra is "true", default tab and toggle values are written to shared
		// preferences in one save.
		isdo = getIntent().getStringExtra("isdo");
		if (isdo != null && isdo.equals("true")) {
			Map<String, String> mMap = new HashMap<String, String>();
			mMap.put("chose_fund_toggle_btn", "1");
			mMap.put("chose_title_toggle_btn", "2");
			mMap.put("chose_comment_toggle_btn", "3");
			mMap.put("chose_fund_toggle_btn_new", "1");
			mMap.put("chose_title_toggle_btn_new", "2");
			mMap.put("chose_wenda_toggle_btn_new", "3");

			mMap.put("centen_chose_fund_toggle_btn", "1");
			mMap.put("centen_chose_title_toggle_btn", "2");
			mMap.put("centen_chose_comment_toggle_btn", "");

			mMap.put("jyb_buy_1", "热门");
			mMap.put("jyb_buy_2", "定期");
			mMap.put("jyb_buy_3", "");
			mMap.put("jyb_buy_transfer", "");
			mMap.put("jyb_buy_4", "转让");

			mMap.put("isShowProperty", "true");
			mMap.put("tiyanjin", "true");
			mMap.put("istwo_login", "true");
			mMap.put("istiyanjin_tankuan", "true");
			JYBConversionUtils.saveToSharedPrefer(mMap);
		}

	}

	// 热门推荐数据
	private void hotTopic() {
		getDataByUrl(
				JYBAllMethodUrl.getAllRenSay("1", "1"),
				baseHandler, 1100, true, "getAllRenSay@1@1@");
	}

	/**
	 * Each retry builds a new listener with the incremented getTabImageTimes. Ints are passed by
	 * value, so an existing listener keeps the count it was given.
	 */
	final void getImageInfo() {
		getDataByUrl2(JYBAllMethodUrl.getImgInfo(), mHandler, 1170, true,
				"getAllRenSay@1@1@", new JYBErrorListenerSpecified(baseHandler,
						mHandler, requestTimes, getTabImageTimes) {

					@Override
					public void repeatMethod() {
						getTabImageTimes++;
						getImageInfo();
					}
				});
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void loadPhoneInfo() {
		// Both permissions must be granted to go straight to loadRetJhBasicInstall; if either is
		// missing, both are requested together.
		int phoneCheckSelfPermission;
		int DBCheckSelfPermission;
		try {
			phoneCheckSelfPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			DBCheckSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			// If the permission check throws a RuntimeException, the user sees a toast and nothing
			// is loaded.
			Toast.makeText(this, "please open this permission",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (phoneCheckSelfPermission != PackageManager.PERMISSION_GRANTED
				|| DBCheckSelfPermission != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(
					new String[] { Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE },
					MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);

		} else {
			loadRetJhBasicInstall();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
			// Only the first result, READ_PHONE_STATE in the order requested, decides whether
			// loading goes on; denial ends silently.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				loadRetJhBasicInstall();
			}
			return;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	// 加载基础信息
	public void loadRetJhBasicInstall() {

		// Requests the base install only when no guid is saved, null or empty; otherwise it goes
		// straight to invest and getImageInfo.
		if (JYBConversionUtils.getDataFromSharedPrefer("guid") == null
				|| JYBConversionUtils.getDataFromSharedPrefer("guid").length() == 0) {
			String url = JYBAllMethodUrl.getBaseInstall(
					DeviceInfo.getDeviceModel(),
					DeviceInfo.getAndroidVersion(), "", "", "jyblc");

			JYBGsonRequest mGsonRequest = new JYBGsonRequest<RetJhBasicInstall>(
					Request.Method.GET, url, RetJhBasicInstall.class, null,
					new Response.Listener<RetJhBasicInstall>() {

						@Override
						public void onResponse(RetJhBasicInstall response) {
							// Only a code of 0 saves response.data.guid and then starts the two
							// data requests; any other reply stops the chain here.
							if (response != null && response.code == 0) {
								Map<String, String> mMap = new HashMap<String, String>();
								mMap.put("guid", response.data.guid);
								JYBConversionUtils.saveToSharedPrefer(mMap);

								invest();
								getImageInfo();
							}
						}
					}, new JYBErrorListenerSpecified(mHandler, mHandler,
							requestTimes, basicTimes) {
						@Override
						public void repeatMethod() {
							basicTimes++;
							loadRetJhBasicInstall();
						}
					});

			// If gsonDataQueue is null, the request is dropped without error.
			if (gsonDataQueue != null) {
				gsonDataQueue.add(mGsonRequest);
			}
		} else {
			invest();
			getImageInfo();
		}

	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		LayoutInflater inflater = getLayoutInflater();
		viewList = new ArrayList<View>();
		for (int i = 0; i < pages.length; i++) {
			// Views are inflated without a parent; the adapter attaches each one to the pager and
			// detaches it again.
			viewList.add(inflater.inflate(pages[i], null));
		}
	}

	final void invest() {
		// Asks for investment page 1 with size 1000, tagged with the saved user_id; a reply
		// arrives as what 1013 on mHandler.
		getDataByUrl2(
				JYBAllMethodUrl.getInvestment(1, 1000),
				mHandler,
				1013,
				true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"),
				new JYBErrorListenerSpecified(baseHandler, mHandler,
						requestTimes, investTimes) {
					@Override
					public void repeatMethod() {
						investTimes++;
						invest();
					}
				});
	}

	/**
	 * Dispatches replies by the what codes given to the requests; returning false leaves each
	 * message open to the handler's own handling as well.
	 */
	protected Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			if (msg.obj != null) {
				// Any reply carrying an object counts as progress and clears the base-install
				// retry count.
				basicTimes = 0;
			}
			switch (msg.what) {
			case 1013:
				if (msg.obj != null) {
					InvestmentBean2 mBean2 = (InvestmentBean2) msg.obj;
					if (mBean2 != null) {
						JYBConversionUtils.saveObject(mBean2,
								JYBNavigationActivity.this, "bean2");
					}
				}
				break;

			// Stores the same InvestmentBean2 under the same "bean2" key as 1013.
			case 1099:
				if (msg.obj != null) {
					InvestmentBean2 mBean2 = (InvestmentBean2) msg.obj;
					if (mBean2 != null) {
						JYBConversionUtils.saveObject(mBean2,
								JYBNavigationActivity.this, "bean2");
					}

				}
				break;

			case 1100:
				if (msg.obj != null) {
					JYBAllRenSayBean mBean = (JYBAllRenSayBean) msg.obj;

					if (mBean != null) {
						if (mBean.code == 0) {
							JYBConversionUtils.saveObject(mBean,
									JYBNavigationActivity.this,
									"JYBAllRenSayBean");

						} else {
							// A non-zero code shows the server message as a toast instead of
							// saving.
							JYBConversionUtils.showToast("" + mBean.msg);
						}
					}
				}
				break;

			case 1170:// 获取所有图片
				if (msg.obj != null) {
					JYBGetImgBean jybImgBean = (JYBGetImgBean) msg.obj;

					if (jybImgBean != null) {
						if (jybImgBean.code == 0) {
							JYBConversionUtils.saveObject(jybImgBean,
									JYBNavigationActivity.this, "jybImgBean");
							Map<String, String> map = new HashMap<String, String>();
							// For example, a status of "1" saves getfrombackground "yes", and any
							// other status saves "no". updateimg is always reset to "false".
							map.put("updateimg", "false");
							if (jybImgBean.data.status.equals("1")) {// 客户端从后台请求图片的返回状态值
								map.put("getfrombackground", "yes");
							} else {
								map.put("getfrombackground", "no");
							}
							JYBConversionUtils.saveToSharedPrefer(map);

						}
					}
				}
				break;

			}
			return false;
		}
	});

	/**
	 * Static, so it reaches viewList, titleList and enter only through the activity reference it
	 * was given.
	 */
	static class MyPagerAdapter extends PagerAdapter {
	   final JYBNavigationActivity activity;

	  MyPagerAdapter(final JYBNavigationActivity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(activity.viewList.get(position));
		}

		@Override
		public int getCount() {

			return activity.viewList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {

			return activity.titleList.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The enter view becomes visible when the pager first builds the third page, index 2.
			if (position == 2) {
				activity.enter.setVisibility(View.VISIBLE);
			}

			container.addView(activity.viewList.get(position));
			// The view itself serves as the page key, which is why isViewFromObject compares by
			// identity.
			return activity.viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
