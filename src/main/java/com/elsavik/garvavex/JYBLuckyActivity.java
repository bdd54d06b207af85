/*
 * Shows a paged leaderboard inside a pull-to-refresh scroll view, together with a header and a
 * search bar that react to scrolling. Requests go out through getYingYunBang and come back as
 * message 1155 on mHandler, which either replaces the cached list (page 1) or appends to it, then
 * rebuilds every row. The touch listener and its delayed polling share the scrollY field with
 * searchLayoutTop, which is measured once the window gains focus. As the content scrolls, they
 * fade the header background in and move search_edit between two parents. Pull direction is
 * recorded in modeFlush before onRefresh reads it to pick between reloading page 1 and fetching
 * the next page.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.LuckyNum;
import com.garvavex.jyb.beans.utils.JYBActivityNeedUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

public class JYBLuckyActivity extends JYBBaseActivity implements
		View.OnClickListener {

	private LinearLayout back_ll;
	private JYBTextView jyb_lucky_guize;
	JYBTextView jyb_lucky_num, jyb_lucky_date, jyb_xyb_title;

	RelativeLayout jyb_css_rl;
	LinearLayout search_edit, search01, search02;
	
	/**
	 * Container whose bottom edge, minus the header height, gives searchLayoutTop.
	 */
	private RelativeLayout rlayout;
	/**
	 * Scroll offset at which the search bar is pinned in the header; it stays 0 until
	 * onWindowFocusChanged measures it.
	 */
	int searchLayoutTop;
	/**
	 * Last scroll offset seen, shared by the touch handler and the delayed polling so the polling
	 * can tell when scrolling has stopped.
	 */
	int scrollY;
	/**
	 * Page currently loaded; mHandler reads it to decide between replacing and appending results.
	 */
	int page = 1;
	/**
	 * Accumulated leaderboard across all loaded pages; it is what every redraw iterates.
	 */
	LuckyNum luckyResponse;

	private ImageView jyb_iv_back;

	public JYBLuckyActivity() {
		super();
	}
	LinearLayout jyb_ll_yxb;
	

	/**
	 * 按页码请求收益榜数据
	 * 
	 * @param page 页码
	 */
	final void getYingYunBang(int page) {
		// Builds the request URL for the given page with a page size of 50.
		String str = JYBAllMethodUrl.getLuckyBang(page + "", 50);
		JYBConversionUtils.outputLog("dev", str + "", "luck");
		// The answer comes back asynchronously to mHandler with what = 1155, where it is parsed
		// and drawn.
		getDataByUrl(str, mHandler, 1155, false, "1");
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// Uses the page field, which starts at 1, so the first load fetches the top of the list.
		getYingYunBang(page);
		
	}

	@Override
	public void initData() {
		super.initData();
		back_ll.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);
		jyb_lucky_guize.setOnClickListener(this);
		
		// Touch handling below reads the inner ScrollView's own scroll offset, not the
		// pull-to-refresh wrapper's.
		JYBActivityNeedUtils.noScrollView(pullToRefreshScrollView);
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(
				new View.OnTouchListener() {

					// Keeps sampling scrollY every 100 ms after the finger lifts, so the header
					// keeps tracking a fling; it stops once two samples match.
					public void detectScrollX() {

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								int currentY = pullToRefreshScrollView
										.getRefreshableView().getScrollY();
								if (scrollY != currentY) {
									scrollY = currentY;
									if (scrollY == 0) {
										jyb_css_rl
												.setBackgroundColor(Color
														.parseColor("#00000000"));
										jyb_xyb_title.setVisibility(View.GONE);
										// The parent check avoids removing and re-adding a view
										// that is already in place; adding a view that still has a
										// parent throws.
										if (search_edit.getParent() != search02) {
											search01.removeView(search_edit);
											search02.addView(search_edit);
											jyb_xyb_title
													.setVisibility(View.GONE);
										}

									}
									// Past the threshold the search bar moves into the header
									// container search01 and the header turns fully opaque orange.
									if (scrollY >= searchLayoutTop) {
										if (search_edit.getParent() != search01) {
											search02.removeView(search_edit);
											search01.addView(search_edit);
											jyb_xyb_title
													.setVisibility(View.VISIBLE);
											jyb_css_rl
													.setBackgroundColor(Color
															.parseColor("#FAAE2B"));
										}
									} else {

										// Alpha grows linearly with the offset, for example
										// scrollY 100 gives 70*100/255 = 27.45, cast to 27, and
										// scrollY 255 gives 70.
										double d_a = (double) (70 * Math
												.abs(scrollY)) / 255;
										jyb_css_rl
												.setBackgroundColor(Color
														.argb((int) d_a, 250,
																174, 43));

										if (search_edit.getParent() != search02) {
											search01.removeView(search_edit);
											search02.addView(search_edit);
											jyb_xyb_title.setVisibility(View.GONE);
										}

									}
									// 滚动仍在变化时继续检测
									detectScrollX();
								}
							}
						}, 100);

					}

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) {
						// While dragging, the header is updated straight from the current offset,
						// using the same rules as the polling.
						case MotionEvent.ACTION_MOVE:
							scrollY = pullToRefreshScrollView.getRefreshableView()
									.getScrollY();
							if (scrollY == 0) {
								jyb_css_rl.setBackgroundColor(Color
										.parseColor("#00000000"));
								jyb_xyb_title.setVisibility(View.GONE);
								if (search_edit.getParent() != search02) {
									search01.removeView(search_edit);
									search02.addView(search_edit);
									jyb_xyb_title.setVisibility(View.GONE);
								}
							}
							if (scrollY >= searchLayoutTop) {

								if (search_edit.getParent() != search01) {
									search02.removeView(search_edit);
									search01.addView(search_edit);
									jyb_xyb_title.setVisibility(View.VISIBLE);
									jyb_css_rl.setBackgroundColor(Color
											.parseColor("#FAAE2B"));

								}

							} else {
								double dd_a = (double) (70 * Math.abs(scrollY))
										/ 255;
								jyb_css_rl.setBackgroundColor(Color.argb(
										(int) dd_a, 250, 174, 43));
								if (search_edit.getParent() != search02) {
									search01.removeView(search_edit);
									search02.addView(search_edit);
									jyb_xyb_title.setVisibility(View.GONE);
								}

							}
							break;
						case MotionEvent.ACTION_UP:
							// Lifting the finger starts the polling, because the view may keep
							// scrolling by momentum after ACTION_UP.
							detectScrollX();
							break;

						}
						// Returning false leaves the event unconsumed, so the ScrollView still
						// scrolls and pull-to-refresh still works.
						return false;
					}
				});
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
					State state, Mode direction) {
				// Remembers the pull direction; onRefresh depends on this being set before it
				// fires.
				modeFlush = direction;
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A pull from the top resets to page 1 and clears the header background, so
				// mHandler replaces the whole list.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					jyb_css_rl.setBackgroundColor(Color
							.parseColor("#00000000"));
					page = 1;
					getYingYunBang(page);

				}// end if
				// A pull from the bottom advances the page, and mHandler appends the new rows to
				// luckyResponse.
				if (modeFlush.name().equals("PULL_FROM_END")) {
					page++;
					getYingYunBang(page);
				}// end if
			}
		});

	}

	@Override
	public void initWidget() {
		super.initWidget();
		back_ll = (LinearLayout) findViewById(R.id.back_ll);
		jyb_lucky_guize = (JYBTextView) findViewById(R.id.jyb_lucky_guize);
		jyb_lucky_num = (JYBTextView) findViewById(R.id.jyb_lucky_num);
		jyb_lucky_date = (JYBTextView) findViewById(R.id.jyb_lucky_date);

		jyb_xyb_title = (JYBTextView) findViewById(R.id.jyb_xyb_title);

		jyb_css_rl = (RelativeLayout) findViewById(R.id.jyb_css_rl);
		search_edit = (LinearLayout) findViewById(R.id.search_edit);
		search01 = (LinearLayout) findViewById(R.id.search01);
		search02 = (LinearLayout) findViewById(R.id.search02);
		rlayout = (RelativeLayout) findViewById(R.id.rlayout);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		
		jyb_ll_yxb = (LinearLayout) findViewById(R.id.jyb_ll_yxb);
		
		// Assigns the shared pullToRefreshScrollView field that initData and mHandler use.
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		this.pullToRefreshScrollView = pullToRefreshScrollView;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// View sizes are only known after layout, so the threshold is computed when the window
			// gains focus, for example a bottom of 600 and a header height of 120 give 480.
			searchLayoutTop = rlayout.getBottom() - jyb_css_rl.getHeight();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls close the screen with the same exit animation.
		case R.id.back_ll:
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(0, R.anim.search_page_out);
			break;
		case R.id.jyb_lucky_guize:
			// Opens a details screen for a fixed message id, passing the stored user id.
			Intent intent_guize=new Intent(this,JYBDynamicDetailsActivity.class);
			intent_guize.putExtra("msg_id", "614076");
			intent_guize.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			startActivity(intent_guize);
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			break;
		case R.id.id_j_y_b_lucky_activity_458:
			// Opens a web page screen whose URL carries the stored session and user ids as query
			// parameters.
			Intent play_method = new Intent();
			play_method.setClass(JYBLuckyActivity.this,JYBHtmlActivity.class);
			play_method.putExtra("url","http://www.app.example/huodong/index?sess_id="+ JYBConversionUtils.getDataFromSharedPrefer("sess_id")+"&user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			play_method.putExtra("title", "收益英雄榜");
			play_method.putExtra("flag_load_activity", false);
			startActivity(play_method);
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Answer to getYingYunBang; the loading indicator is dismissed before parsing.
			case 1155:
				cancelLoading();
				if (msg.obj != null) {
					LuckyNum luckyNum = (LuckyNum) msg.obj;
					// A code of 0 means success; any other code shows the server's msg as a toast.
					if(luckyNum.code==0){
						if(luckyNum.data!=null&&luckyNum.data.list!=null){
							// Header date and index come from the latest response, whichever page
							// it was.
							jyb_lucky_date.setText(""+luckyNum.data.composite.date);
							jyb_lucky_num.setText(""+luckyNum.data.composite.openindex);
							//拼接下拉的数据
							if (page==1) {
								luckyResponse=luckyNum;
							} else {
								if (luckyNum!=null&&luckyNum.data!=null&&luckyNum.data.list!=null&&luckyResponse!=null&&luckyResponse.data!=null&&luckyResponse.data.list!=null) {
									luckyResponse.data.list.addAll(luckyNum.data.list);
								}
							}
							//重新绘制数据
							jyb_ll_yxb.removeAllViews();
							for (int i = 0; i < luckyResponse.data.list.size(); i++) {
								// Each row is inflated without a parent, so the item layout's root
								// layout parameters are not applied.
								View convertView=layoutInflater.inflate(R.layout.jyb_lucky_item, null);
								JYBCircleImageView jyb_user_photo=(JYBCircleImageView) convertView.findViewById(R.id.jyb_user_photo);
								JYBTextView jyb_tv_user_name=(JYBTextView) convertView.findViewById(R.id.jyb_tv_user_name);
								
								JYBTextView jyb_user_investernum=(JYBTextView) convertView.findViewById(R.id.jyb_user_investernum);
								AspectRatioImageView jyb_user_sex=(AspectRatioImageView) convertView.findViewById(R.id.jyb_user_sex);
								// An is_fs value of 0 hides this badge; any other value shows it.
								if (luckyResponse.data.list.get(i).is_fs==0) {
									jyb_user_sex.setVisibility(View.GONE);
								} else {
									jyb_user_sex.setVisibility(View.VISIBLE);
								}
								
								ImageView imageview_daren=(ImageView) convertView.findViewById(R.id.imageview_daren);
								// The second badge shows only when is_daren is exactly the string
								// "1"; null or any other value hides it.
								if (luckyResponse.data.list.get(i).is_daren!=null && luckyResponse.data.list.get(i).is_daren.equals("1")) {
									imageview_daren.setVisibility(View.VISIBLE);
								} else {
									imageview_daren.setVisibility(View.GONE);
								}
								
								ImageView jyb_user_honor=(ImageView) convertView.findViewById(R.id.jyb_user_honor);
								jyb_tv_user_name.setText(""+luckyResponse.data.list.get(i).nickname);
								// The row's list item is stored as the tag, so the click listener
								// opens the profile of the user whose avatar was tapped.
								jyb_user_photo.setTag(luckyResponse.data.list.get(i));
								jyb_user_photo.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										LuckyNum.Value.Value2 item=(LuckyNum.Value.Value2)v.getTag();
										// The profile screen opens only after the login check
										// passes.
										if (JYBConversionUtils.checkLogined(JYBLuckyActivity.this)) {
											Intent intent=new Intent(JYBLuckyActivity.this,JYBCenterActivity.class);
											intent.putExtra("user_id", item.user_id);
											startActivity(intent);
											overridePendingTransition(R.anim.share_page_in,0);
										}
									}
								});
								setBitmapPicassoSample(JYBLuckyActivity.this, luckyResponse.data.list.get(i).photo, jyb_user_photo, R.drawable.jyb_default_photo);
								setBitmapPicassoSample(JYBLuckyActivity.this, luckyResponse.data.list.get(i).level_icon, jyb_user_honor, R.drawable.jyb_default_photo2);
								
								JYBTextView jyb_ranking_yesterday_num=(JYBTextView) convertView.findViewById(R.id.jyb_ranking_yesterday_num);
								jyb_user_investernum.setText(""+luckyResponse.data.list.get(i).investnum );
								jyb_ranking_yesterday_num.setText(""+luckyResponse.data.list.get(i).shouyi);
								
								JYBTextView jyb_user_yb=(JYBTextView)convertView.findViewById(R.id.jyb_user_yb);
								jyb_user_yb.setText(""+luckyResponse.data.list.get(i).yb_num);
								
								
								ImageView jyb_user_ranking= (ImageView) convertView.findViewById(R.id.jyb_user_ranking);
								JYBTextView jyb_user_rankings= (JYBTextView) convertView.findViewById(R.id.jyb_user_rankings);
								// The first three positions get medal images and later ones get a
								// numeric rank, so index 3 shows "4".
								switch (i) {
								case 0:
									jyb_user_ranking.setVisibility(View.VISIBLE);
									jyb_user_ranking.setImageResource(R.drawable.jyb_scroll_image01);
									break;
								case 1:
									jyb_user_ranking.setVisibility(View.VISIBLE);
									jyb_user_ranking.setImageResource(R.drawable.jyb_scroll_image02);
									break;
								case 2:
									jyb_user_ranking.setVisibility(View.VISIBLE);
									jyb_user_ranking.setImageResource(R.drawable.jyb_scroll_image03);
									break;
								default:
									jyb_user_rankings.setVisibility(View.VISIBLE);
									jyb_user_rankings.setText(""+(i+1));
									break;
								}
								
								
								jyb_ll_yxb.addView(convertView);
							}
							
							
							// A has_next of 0 means there are no more pages, and onLoadStart is
							// called.
							if (luckyNum.data.has_next == 0) {// 没有下一页
								onLoadStart();
							}
						}
					}else{
						JYBConversionUtils.showToastForce(""+luckyNum.msg);
					}
					
					// Ends the pull-to-refresh animation; this only runs when the message carried
					// a response object.
					pullToRefreshScrollView.onRefreshComplete();
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On KitKat and later the status bar is made translucent and tinted with a transparent
		// colour, so the fading header shows behind it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			setTranslucentStatus(true);
			// 创建状态栏的管理实例
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
			// 设置一个颜色给系统栏
			tintManager.setStatusBarTintResource(R.color.jyb_bg_transparent);
		}
		// Content must be set before init so the views it works with exist; the loading indicator
		// stays up until mHandler calls cancelLoading.
		setContentView(R.layout.jyb_lucky);
		showLoading();
		init();

	}

}
