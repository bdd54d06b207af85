/*
 * Shows one topic page: a header with logo, title, description, follower counter and a follow
 * toggle, above a two-tab ViewPager of TabFragments kept in sync with a SimpleViewPagerIndicator.
 * onCreate fills the header fields either from intent extras or from the matching entry in
 * JYBMainScreenActivity.myChannelList, then binds widgets and wires pager events. Tapping the
 * follow toggle sends a request whose reply arrives in childTopicHandler, which updates the
 * counter, the toggle, the shared JYBWeiKeTangActivity list and posts an EventMessage. EventBus
 * events show or hide the floating publish button, refresh the visible tab, re-sync the header
 * from the static cat_list, or set the static toZuiXin flag that onResume consumes.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBCircleCatBean.Data;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.PageRefreshEvent;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.event.TopShowEvent;
import com.garvavex.jyb.fragment.TabFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.Floatingbutton;
import com.garvavex.jyb.view.HeadScrollListener;
import com.garvavex.jyb.view.IndicatorListener;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.SimpleViewPagerIndicator;
import com.garvavex.jyb.view.StickyNavLayoutZoomHead;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class JYBChildTopicActivity extends JYBBaseFramentActivity implements
		View.OnClickListener {

	private StickyNavLayoutZoomHead rootView;
	LinearLayout topBar;
	private JYBTextView jyb_title;
	private LinearLayout jyb_iv_back;
	private ImageView jyb_back;
	private ImageView jyb_back_alone;// zoomview，head没有了后的返回键
	private ImageView jyb_ll_system_msg;
	private ImageView jyb_edit;
	SimpleViewPagerIndicator mIndicator;
	ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	ImageView loading_img;
	public String user_id;
	TextView focus_text;
	/**
	 * Tab titles ("newest", "hottest"); the adapter's count and the size of mFragments both come
	 * from this array, so adding a title adds a tab.
	 */
	String[] mTitles = new String[] { "最新", "最热" };
	/**
	 * Filled once in initData; the adapter returns these same instances, and event handlers call
	 * into them by currentPage.
	 */
	TabFragment[] mFragments = new TabFragment[mTitles.length];

	/**
	 * Index of the selected tab, written by the indicator listener, the pager listener and
	 * onResume, and used to pick the fragment to refresh or double-click.
	 */
	int currentPage = 0;
	private int type = 0;// status为0是跳转过来的时候没有带数据，为1就带有数据
	private String cat_name = "";
	/**
	 * 1 means the user follows this topic; any other value is treated as not followed and makes a
	 * tap on focus_text call focus() instead of unFocus().
	 */
	int is_guanzhu = 0;
	/**
	 * Read in initWidget, where 0 keeps the floating button hidden, and overwritten from cat_list
	 * on a matching PageRefreshEvent.
	 */
	private int is_show = 0;
	/**
	 * Follower count shown in cat_user_num; after a follow or unfollow it is adjusted locally by
	 * one rather than re-read from the server.
	 */
	int catusernum = 0;
	private ImageView jyb_top_icon;
	private TextView jyb_topic_intro;
	private TextView jyb_topic_title;
	private String logoimg_url = "";
	TextView cat_user_num;
	/**
	 * Today's participant count, spliced into the counter line and highlighted there.
	 */
	String catpv = "";
	private String bgimg_url = "";
	private String describe = "";
	private String isnodelcat = "0";
	private String cat_smallname = "";
	int cat_id;
	private RelativeLayout zoomView;
	/**
	 * Shared static set outside this class; the PageRefreshEvent handler only uses it when its
	 * cat_id string equals this page's cat_id.
	 */
	public static JYBAllRenSayBean.CatId cat_list;
	private Floatingbutton floatingbutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_childtopic);
		EventBus.getDefault().register(this);
		type = getIntent().getIntExtra("type", 0);
		// Falls back to category 1 when the caller passes no cat_id.
		cat_id = getIntent().getIntExtra("cat_id", 1);
		// Type 1 takes every header value from extras supplied by the caller, including
		// cat_smallname.
		if (type == 1) {
			catpv = getIntent().getStringExtra("catpv");
			cat_name = getIntent().getStringExtra("cat_name");
			is_guanzhu = getIntent().getIntExtra("is_guanzhu", 0);
			is_show = getIntent().getIntExtra("is_show", 0);
			catusernum = getIntent().getIntExtra("catusernum", 0);
			logoimg_url = getIntent().getStringExtra("icon");
			bgimg_url = getIntent().getStringExtra("bgimg_url");
			describe = getIntent().getStringExtra("describe");
			isnodelcat = getIntent().getStringExtra("isnodelcat");
			cat_smallname = getIntent().getStringExtra("cat_smallname");
		} else if (type == 0) {
			// Type 0 looks the topic up in the main screen's static channel list; with no list or
			// no match every field keeps its default, and since the loop does not stop at a match,
			// the last entry with this cat_id wins. cat_smallname keeps its "" default on this
			// path.
			if (JYBMainScreenActivity.myChannelList != null
					&& JYBMainScreenActivity.myChannelList.size() > 0) {
				for (int i = 0; i < JYBMainScreenActivity.myChannelList.size(); i++) {
					Data myChannelBean = JYBMainScreenActivity.myChannelList
							.get(i);
					if (myChannelBean.cat_id == cat_id) {
						catpv = myChannelBean.catpv;
						cat_name = myChannelBean.cat_name;
						is_guanzhu = myChannelBean.is_guanzhu;
						is_show = myChannelBean.is_show;
						catusernum = myChannelBean.catusernum;
						logoimg_url = myChannelBean.logoimg_url;
						bgimg_url = myChannelBean.bgimg_url;
						describe = myChannelBean.describe;
						isnodelcat = myChannelBean.isnodelcat;
					}
				}
			}
		}
		// initEvents attaches a listener to mViewPager, which is only assigned in initWidget, so
		// the widgets must already be bound by this point.
		init();
		initEvents();

	}

	@Override
	public void initData() {
		super.initData();
		mIndicator.setTitles(mTitles);

		// The zoom header always gets the bundled default drawable here, whatever bgimg_url holds.
		zoomView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.garvavex_default));

		// With a logo URL, both icon and title are shown and Glide loads the logo over a
		// placeholder; without one, only the title is shown, and only if cat_name is non-blank,
		// otherwise both keep the visibility set in initWidget and the layout.
		if (!logoimg_url.trim().isEmpty()) {
			jyb_top_icon.setVisibility(View.VISIBLE);
			jyb_topic_title.setVisibility(View.VISIBLE);
			jyb_topic_title.setText(cat_name + "");
			GlideImgManager.glideLoader(JYBChildTopicActivity.this,
					logoimg_url, R.drawable.icon_channel_select_add, 0,
					jyb_top_icon);

		} else {
			if (!cat_name.trim().isEmpty()) {
				jyb_top_icon.setVisibility(View.GONE);
				jyb_topic_title.setVisibility(View.VISIBLE);
				jyb_topic_title.setText(cat_name + "");
			}
		}

		jyb_topic_intro.setText(describe + "");

		// Selected state and label of the toggle mirror is_guanzhu; the same block is repeated in
		// the PageRefreshEvent handler.
		if (is_guanzhu == 1) {
			focus_text.setSelected(true);
			focus_text.setText(getResources().getString(R.string.jyb_focused));
		} else {
			focus_text.setSelected(false);
			focus_text.setText(getResources().getString(R.string.jyb_focus));
		}
		// Each tab fragment is created with its title plus this topic's cat_id and cat_name, so
		// both tabs load content for the same category.
		for (int i = 0; i < mTitles.length; i++) {
			mFragments[i] = TabFragment.newInstance(mTitles[i], cat_id,
					cat_name);
		}
		// getItem hands back the prebuilt array entries instead of creating fragments, so
		// mFragments[i] is always the instance the pager shows at position i.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mTitles.length;
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments[position];
			}
		};
		mViewPager.setAdapter(mAdapter);
		// Pager and indicator are set to the same index so the highlighted title matches the
		// visible tab from the start.
		mViewPager.setCurrentItem(currentPage);
		mIndicator.setTextSelect(currentPage);
		if (JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count")
				.length() == 0) {
		}

		// Kept for the follow and unfollow requests, which pass it to getDataByUrl.
		user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");

		refreshNotice();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		rootView = (StickyNavLayoutZoomHead) findViewById(R.id.sticky_layout);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		floatingbutton = (Floatingbutton) findViewById(R.id.floatingbutton);
		// The floating publish button starts hidden in every case; only a TopShowEvent of type 1
		// reveals it.
		floatingbutton.setVisibility(View.GONE);
		floatingbutton.setOnClickListener(this);
		if (is_show == 0) {
			floatingbutton.setVisibility(View.GONE);
		}
		topBar = (LinearLayout) findViewById(R.id.top_bar);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_iv_back = (LinearLayout) findViewById(R.id.jyb_iv_back);
		jyb_back = (ImageView) findViewById(R.id.jyb_back);
		jyb_back_alone = (ImageView) findViewById(R.id.jyb_back_alone);
		jyb_ll_system_msg = (ImageView) findViewById(R.id.jyb_ll_system_msg);
		jyb_edit = (ImageView) findViewById(R.id.jyb_edit);
		mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		focus_text = (TextView) findViewById(R.id.focus_text);
		jyb_top_icon = (ImageView) findViewById(R.id.jyb_top_icon);
		jyb_top_icon.setVisibility(View.GONE);
		jyb_topic_intro = (TextView) findViewById(R.id.jyb_topic_intro);
		jyb_topic_title = (TextView) findViewById(R.id.jyb_topic_title);
		cat_user_num = (TextView) findViewById(R.id.cat_user_num);
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

		zoomView = (RelativeLayout) findViewById(R.id.zoom);
		focus_text.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);
		jyb_back_alone.setOnClickListener(this);
		jyb_ll_system_msg.setOnClickListener(this);
		jyb_edit.setOnClickListener(JYBChildTopicActivity.this);
		// The sticky layout is handed the zoom header, the loading image and the top bar so it can
		// move or toggle them as the user scrolls.
		rootView.setZoomView(zoomView);
		rootView.setLoadingimg(loading_img);
		rootView.setTopBar(topBar);

		// noHead hides the top bar once the header has scrolled away and hasHead shows it again;
		// allHeadShow does nothing.
		rootView.setScrollTopListener(new HeadScrollListener() {

			@Override
			public void noHead() {
				topBar.setVisibility(View.GONE);
			}

			@Override
			public void hasHead() {
				topBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void allHeadShow() {
			}
		});

		// A tap on an indicator title stores the index and moves the pager; a double tap is
		// forwarded to the fragment of the current tab.
		mIndicator.setChangePageListener(new IndicatorListener() {

			@Override
			public void change(int currentPage1) {
				currentPage = currentPage1;
				mViewPager.setCurrentItem(currentPage1);

			}

			@Override
			public void doubleClik() {
				mFragments[currentPage].doubleClick();

			}
		});

	}

	private void initEvents() {
		// Swipes keep the indicator in step: onPageSelected moves the highlight, and
		// onPageScrolled passes the fractional offset, e.g. position 0 with offset 0.5 while
		// halfway towards the second tab, so the indicator tracks the finger.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				currentPage = position;
				mIndicator.setTextSelect(currentPage);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				mIndicator.scroll(position, positionOffset);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// 关注
	private void focus() {
		// The follow URL carries the stored user_id and cat_id as a string; the reply is delivered
		// to childTopicHandler with what = 1201.
		String infoUrl = JYBAllMethodUrl.addCircleCat(
				JYBConversionUtils.getDataFromSharedPrefer("user_id"), cat_id
						+ "");
		getDataByUrl(infoUrl, childTopicHandler, 1201,
				false, user_id);
	}

	// 取消关注
	private void unFocus() {
		// Mirror of focus(); its reply arrives with what = 1202.
		String infoUrl = JYBAllMethodUrl.delCircleCat(
				JYBConversionUtils.getDataFromSharedPrefer("user_id"), cat_id
						+ "");
		getDataByUrl(infoUrl, childTopicHandler, 1202,
				false, user_id);
	}

	/**
	 * Both cases first dismiss the loading shown in onClick, return early on a null reply, and
	 * treat code 0 as success; any other code shows the server's msg.
	 */
	private Handler childTopicHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1201:
				cancelLoading();
				if (msg.obj == null) {
					return false;
				}
				JYBAllRenSayBean notice = (JYBAllRenSayBean) msg.obj;
				if (notice == null) {
					return false;
				}
				if (notice.code == 0) {
					JYBConversionUtils.showToast("关注成功");
					// The counter line is rebuilt and only catpv is coloured; e.g. catusernum 10
					// becomes 11 and catpv "5" gives "11人关注 | 今日：5人参与", where the full-width colon
					// sits at index 10, so the span 11 to 12 covers "5".
					catusernum++;
					String content = catusernum + "人关注 | 今日：" + catpv + "人参与";
					cat_user_num.setText(JYBConversionUtils
							.getStyleString2(content, content.indexOf("：") + 1,
									content.indexOf("：") + 1 + catpv.length(),
									Color.parseColor("#d00000")));
					is_guanzhu = 1;
					focus_text.setSelected(true);
					focus_text.setText(getResources().getString(
							R.string.jyb_focused));
					// The follow state is copied into every entry of the static
					// JYBWeiKeTangActivity list whose newcat_id equals this cat_id as a string,
					// with xuniguanzhu set to the new count, so that screen shows the change
					// without reloading.
					if (JYBWeiKeTangActivity.weiKeTangBean != null
							&& JYBWeiKeTangActivity.weiKeTangBean.data.list.data != null
							&& JYBWeiKeTangActivity.weiKeTangBean.data.list.data
									.size() > 0) {
						for (int i = 0; i < JYBWeiKeTangActivity.weiKeTangBean.data.list.data
								.size(); i++) {
							if (JYBWeiKeTangActivity.weiKeTangBean.data.list.data
									.get(i).newcat_id.equals(cat_id + "")) {
								JYBWeiKeTangActivity.weiKeTangBean.data.list.data
										.get(i).is_guanzhu = 1;
								JYBWeiKeTangActivity.weiKeTangBean.data.list.data
										.get(i).xuniguanzhu = catusernum + "";
							}
						}
					}

					// Posts EventMessage(2) so other EventBus subscribers learn that follow state
					// changed.
					EventBus.getDefault().post(new EventMessage(2));
				} else {
					JYBConversionUtils.showToastForce(notice.msg + "");
				}
				break;

			case 1202:
				cancelLoading();
				if (msg.obj == null) {
					return false;
				}
				JYBAllRenSayBean notice1 = (JYBAllRenSayBean) msg.obj;
				if (notice1 == null) {
					return false;
				}
				if (notice1.code == 0) {
					JYBConversionUtils.showToast("已取消关注");
					// Unfollow success is the same as the 1201 branch with the count reduced by
					// one, is_guanzhu set to 0 and the toggle unselected.
					catusernum--;
					String content2 = catusernum + "人关注 | 今日：" + catpv + "人参与";
					cat_user_num.setText(JYBConversionUtils
							.getStyleString2(content2,
									content2.indexOf("：") + 1, content2
											.indexOf("：")
											+ 1
											+ catpv.length(), Color
											.parseColor("#d00000")));

					is_guanzhu = 0;
					focus_text.setSelected(false);
					focus_text.setText(getResources().getString(
							R.string.jyb_focus));
					if (JYBWeiKeTangActivity.weiKeTangBean != null
							&& JYBWeiKeTangActivity.weiKeTangBean.data.list.data != null
							&& JYBWeiKeTangActivity.weiKeTangBean.data.list.data
									.size() > 0) {
						for (int i = 0; i < JYBWeiKeTangActivity.weiKeTangBean.data.list.data
								.size(); i++) {
							if (JYBWeiKeTangActivity.weiKeTangBean.data.list.data
									.get(i).newcat_id.equals(cat_id + "")) {
								JYBWeiKeTangActivity.weiKeTangBean.data.list.data
										.get(i).is_guanzhu = 0;
								JYBWeiKeTangActivity.weiKeTangBean.data.list.data
										.get(i).xuniguanzhu = catusernum + "";
							}
						}
					}
					EventBus.getDefault().post(new EventMessage(2));
				} else {
					JYBConversionUtils.showToastForce(notice1.msg + "");
				}
				break;

			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// titlebar
		case R.id.jyb_iv_back:
			// Both back buttons close the page with the same slide animation that onKeyDown uses
			// for the hardware back key.
			finish();
			overridePendingTransition(R.anim.slide_in_from_left,
					R.anim.slide_out_from_left);
			break;
		case R.id.jyb_back_alone:
			finish();
			overridePendingTransition(R.anim.slide_in_from_left,
					R.anim.slide_out_from_left);
			break;
		case R.id.jyb_edit:
			// A non-empty global topictitle is passed to copylink before the login check, so this
			// happens even when the user then is not let through to the publish chooser.
			String topic = "";
			if (JYBConversionUtils.topictitle != null) {
				topic = JYBConversionUtils.topictitle;
				if (topic.length() != 0) {
					JYBConversionUtils.copylink(topic,
							JYBChildTopicActivity.this);
				}
			}
			if (!JYBConversionUtils.checkLogined(JYBChildTopicActivity.this))
				return;
			startActivity(new Intent(JYBChildTopicActivity.this,
					JYBPublicSelectActivity.class));
			overridePendingTransition(R.anim.swipe_shwo_alpha_action, 0);
			break;
		case R.id.jyb_ll_system_msg:
			JYBConversionUtils.skipToMsgManager(JYBChildTopicActivity.this);
			break;

		case R.id.focus_text:
			// Without a login nothing is sent; otherwise loading is shown and is_guanzhu decides
			// between following and unfollowing, and the handler later dismisses the loading.
			if (JYBConversionUtils.checkLogined(JYBChildTopicActivity.this)) {
				if (is_guanzhu == 0) {
					showLoading();
					focus();
				} else {
					showLoading();
					unFocus();
				}
			}
			break;

		case R.id.floatingbutton:
			if (JYBConversionUtils.checkLogined(JYBChildTopicActivity.this)) {
				// Opens the discussion publisher for this topic, passing cat_id, the topic name as
				// title, flag 2000 and from_childtopic 1.
				Intent intent = new Intent(JYBChildTopicActivity.this,
						JYBPubDiscussActivity.class);
				intent.putExtra("cat_id", cat_id);
				intent.putExtra("flag", 2000);
				intent.putExtra("title", cat_name);
				intent.putExtra("from_childtopic", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.swipe_shwo_alpha_action, 0);
			}
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so the slide-out animation is used; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in_from_left,
					R.anim.slide_out_from_left);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void changeTopShow(int status) {
		// Status 1 shows the floating button, 2 hides it, and any other value leaves it unchanged.
		if (status == 1) {
			floatingbutton.show();
		} else if (status == 2) {
			floatingbutton.hide();
		}
	}

	public void onEventMainThread(TopShowEvent refreshEvent) {
		// Type 0 hides the floating button and type 1 shows it; other types are ignored.
		if (refreshEvent.getType() == 0) {
			changeTopShow(2);
			return;
		} else if (refreshEvent.getType() == 1) {
			changeTopShow(1);
			return;
		}
	}

	public void onEventMainThread(PageRefreshEvent refreshEvent) {
		// Type 1 refreshes the fragment of the visible tab; type 0 clears the loading image's
		// animation and hides it after 800 ms, but only if it is currently visible.
		if (refreshEvent.getType() == 1) {
			mFragments[currentPage].refresh();
		} else if (refreshEvent.getType() == 0) {
			if (loading_img != null && loading_img.getVisibility() == View.VISIBLE) {
				loading_img.postDelayed(new Runnable() {

					@Override
					public void run() {
						loading_img.clearAnimation();
						loading_img.setVisibility(View.GONE);
					}
				}, 800);
			}
		}
		// This runs for every PageRefreshEvent type whenever the shared static cat_list is this
		// topic's (another topic's page, open beneath, sets it too). catpv is not taken from it, so
		// the counter line keeps the old catpv.
		if (cat_list != null && (cat_id + "").equals(cat_list.cat_id)) {
			cat_name = cat_list.cat_name;
			is_guanzhu = cat_list.is_guanzhu;
			// is_show comes as a string in cat_list; Integer.parseInt throws NumberFormatException
			// if it is not a number.
			is_show = Integer.parseInt(cat_list.is_show);
			catusernum = cat_list.catusernum;
			logoimg_url = cat_list.logoimg_url;
			bgimg_url = cat_list.bgimg_url;
			describe = cat_list.describe;
			isnodelcat = cat_list.isnodelcat + "";
			cat_smallname = cat_list.cat_smallname;
			zoomView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.garvavex_default));

			if (!logoimg_url.trim().isEmpty()) {
				jyb_top_icon.setVisibility(View.VISIBLE);
				jyb_topic_title.setVisibility(View.VISIBLE);
				jyb_topic_title.setText(cat_name + "");
				GlideImgManager.glideLoader(JYBChildTopicActivity.this,
						logoimg_url, R.drawable.icon_channel_select_add, 0,
						jyb_top_icon);

			} else {
				if (!cat_name.trim().isEmpty()) {
					jyb_top_icon.setVisibility(View.GONE);
					jyb_topic_title.setVisibility(View.VISIBLE);
					jyb_topic_title.setText(cat_name + "");
				}
			}
			jyb_topic_intro.setText(describe + "");

			if (is_guanzhu == 1) {
				focus_text.setSelected(true);
				focus_text.setText(getResources().getString(
						R.string.jyb_focused));
			} else {
				focus_text.setSelected(false);
				focus_text
						.setText(getResources().getString(R.string.jyb_focus));
			}
			// Same counter line as in the follow handler, built from the synced catusernum and the
			// existing catpv.
			String content2 = catusernum + "人关注 | 今日：" + catpv + "人参与";
			cat_user_num.setText(JYBConversionUtils
					.getStyleString2(content2, content2.indexOf("：") + 1,
							content2.indexOf("：") + 1 + catpv.length(), Color
									.parseColor("#d00000")));

		}
	}

	public void onEventMainThread(RefreshEvent refreshEvent) {
		// Type 4 only sets the flag; the tab switch waits until this page resumes.
		if (refreshEvent.getType() == 4) {
			toZuiXin = true;
			return;
		}
	}

	/**
	 * Static, so it can be set while this page is in the background; the next onResume of any
	 * instance of this page consumes it.
	 */
	public static boolean toZuiXin = false;

	@Override
	protected void onResume() {
		// Jumps back to the first tab, refreshes it and clears the flag so the jump happens once
		// per event.
		if (toZuiXin) {
			currentPage = 0;
			mViewPager.setCurrentItem(currentPage);
			mFragments[currentPage].refresh();
			toZuiXin = false;
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Pairs with the register in onCreate; without it EventBus would keep delivering events to
		// a destroyed page.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** 刷新系统消息标记 **/
	public void refreshNotice() {
		// Without a session id there is nothing to fetch; getMsg repeats the check because it can
		// also be called on its own.
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0) {
			return;
		}
		getMsg();
	}

	/** 获取系统消息 **/
	private void getMsg() {
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0) {
			return;
		}
		String infoUrl = JYBAllMethodUrl.getGetInfo();
		// GET request parsed into MsgBean; on success each profile and count field is stored in
		// shared preferences, stringified with + "" so a null field is saved as "null", while
		// rytoken is stored as is. Errors go to JYBErrorListener with both baseHandler and
		// childTopicHandler.
		JYBGsonRequest<MsgBean> requestWithUrl = new JYBGsonRequest<MsgBean>(
				Request.Method.GET, infoUrl, MsgBean.class, null,
				new Response.Listener<MsgBean>() {

					@Override
					public void onResponse(MsgBean response) {
						if (response != null && response.data != null) {
							Map<String, String> saveData = new HashMap<String, String>();
							saveData.put("is_fs", response.data.is_fs + "");
							saveData.put("userriskname",
									response.data.userriskname + "");
							saveData.put("usersignature",
									response.data.usersignature + "");
							saveData.put("bgimgurl", response.data.bgimgurl
									+ "");
							saveData.put("focus_num", response.data.focus_num
									+ "");
							saveData.put("funs_num", response.data.funs_num
									+ "");
							saveData.put("pro_collect_num",
									response.data.pro_collect_num + "");
							saveData.put("new_at_my_count",
									response.data.new_at_my_count + "");
							saveData.put(
									"rytokenshowcollectproduct",
									response.data.rytokenshowcollectproduct
											+ "");
							saveData.put(
									"rytokenshowcommentproduct",
									response.data.rytokenshowcommentproduct
											+ "");
							saveData.put("rytokenshowbuyproduct",
									response.data.rytokenshowbuyproduct + "");
							saveData.put("rytoken", response.data.rytoken);
							JYBConversionUtils
									.saveToSharedPrefer(saveData);
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						childTopicHandler));
		gsonDataQueue.add(requestWithUrl);
	}

}
