/*
 * Shows a paged, pull-to-refresh list of articles: when the "type" extra is empty it loads the
 * fixed category 14 through getHotDetails, otherwise it loads the category named by the "key"
 * extra through getArtTypeDetails. doHttp loads the first page, a pull from the top reloads page
 * 1, and the endless scroll listener requests the next page. All three post their result to
 * collectHandler, which replaces or extends allRenSayBean and updates the footer. HotAdapter reads
 * allRenSayBean straight from the activity and draws each row through ViewHolderHot. initWidget
 * must run before initData, and initData before doHttp, because each uses fields the previous one
 * sets.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.content.SharedPreferences;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBAllRenSayBean.Item;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.lookup.ImageSizes;
import com.garvavex.jyb.view.JYBAutoSplitTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

 public class JYBCollectArtilceDetail extends JYBBaseActivity implements View.OnClickListener {
	/**
	 * getView compares this with 10, so while it stays 14 rows use the size-stripped single-image
	 * branch.
	 */
	int type = 14;
	LinearLayout linear;
	private ImageView jyb_iv_back;
	JYBAllRenSayBean allRenSayBean;
	EndlessScrollListener endlessScrollListener;
	PullToRefreshListView pullToRefreshListViewArticle;
	HotAdapter adapter;
	private View footView;
	ViewHolderHot viewHolderHot;
	TextView footText;
	ProgressBar progressbar;
	/**
	 * One-based page last requested; a load-more raises it before the request and collectHandler
	 * lowers it again when that request fails, so the next scroll retries the same page.
	 */
	int page = 1;
	/**
	 * Maps an article's msg_id to a long; any nonzero value makes getView draw that title in the
	 * read colour.
	 */
	public SharedPreferences read_record_sp;
	/**
	 * Empty selects the fixed category 14 path in every loading method; initData calls length() on
	 * it, so the starting intent has to supply this extra.
	 */
	String sizetype="";
	private JYBTextView jyb_arttype_title;
	private String key;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_arttype_details);
		// Opened before init() because getView reads it for every row.
		read_record_sp = getSharedPreferences("read_record_sp", MODE_PRIVATE);
		init();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_dynamic_over_new,R.anim.jyb_dynamic_over_new_);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rebinding on resume makes rows re-read read_record_sp, so read marks written while the
		// screen was hidden show up.
		notifyListViewData();
	}
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		sizetype = getIntent().getStringExtra("type");
		key = getIntent().getStringExtra("key");
		// An empty type falls back to the default title; otherwise the type string itself becomes
		// the title.
		if (sizetype.length()==0) {
			jyb_arttype_title.setText("征文");
		}else {
			jyb_arttype_title.setText(sizetype);
		}
		initScrollListener();
		adapter = new HotAdapter(this);
		pullToRefreshListViewArticle.setAdapter(adapter);
		pullToRefreshListViewArticle.setOnScrollListener(endlessScrollListener);
		pullToRefreshListViewArticle.setOnPullEventListener(new OnPullEventListener<ListView>() {
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				// Only records the pull direction; the refresh listener below checks it to decide
				// whether to reload.
				modeFlush = direction;
			}
		});
		pullToRefreshListViewArticle.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull from the top starts over: it clears the listener's all-loaded flag,
				// restores the loading text and spinner that a finished list hid, and resets page
				// to 1 so collectHandler replaces the list instead of appending.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					endlessScrollListener.onLoadAllComplete(false);
					footText.setText("正在努力加载...");
					progressbar.setVisibility(View.VISIBLE);
					page = 1;
					if (sizetype.length()==0) {
						getHotDetails(14, page);
					}else {
						getArtTypeDetails(page);
					}
				}
			}
		});
	}
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_arttype_title = (JYBTextView) findViewById(R.id.jyb_arttype_title);
		jyb_iv_back = (ImageView)findViewById(R.id.jyb_iv_back);
		pullToRefreshListViewArticle = (PullToRefreshListView) findViewById(R.id.pullToRefreshListViewArticle);
		// Only top pulls are enabled; paging at the bottom is handled by endlessScrollListener,
		// not by a pull.
		pullToRefreshListViewArticle.setMode(Mode.PULL_FROM_START);
		footView = LayoutInflater.from(this).inflate(R.layout.jyb_list_foot_view, null);
		linear = (LinearLayout) footView.findViewById(R.id.linear);
		// Hidden until onScrollStateChanged reveals it, so the footer row stays empty before the
		// first scroll.
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.foot_text);
		progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
		pullToRefreshListViewArticle.getRefreshableView().addFooterView(footView);
	 }
	@Override
	public void doHttp() {
		super.doHttp();
		// Paired with cancelLoading in collectHandler, which runs whether or not the request
		// succeeded.
		showLoading();
		if (sizetype.length()==0) {
			getHotDetails(14, page);
		}else {
			getArtTypeDetails(page);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler collectHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1100:
					// Both loading states are released before the result is checked, so neither
					// the refresh header nor the endless listener stays stuck after a failure.
					endlessScrollListener.onLoadSingleComplete();
					pullToRefreshListViewArticle.onRefreshComplete();
					if (msg.obj!=null&&(JYBAllRenSayBean) msg.obj!=null) {
						JYBAllRenSayBean obj =(JYBAllRenSayBean) msg.obj;
						if (obj!=null&&obj.code==0) {
							if (obj.data!=null&&obj.data.list!=null) {
								// Page 1 replaces the whole bean; later pages append their items
								// to it, e.g. 20 rows plus a second page of 10 gives getCount 30.
								if (page==1) {
									allRenSayBean=obj; 
								}
								if (page>1) {
									allRenSayBean.data.list.data.addAll(obj.data.list.data);									
								}
								// has_next of 0 marks the list finished, so the endless listener
								// stops calling OnLoadMore and the footer shows the "all loaded"
								// text without a spinner.
								if (obj.data.list .has_next==0) {
									onLoadStart();
									endlessScrollListener.onLoadAllComplete(true);
									footText.setText("已加载全部");
									progressbar.setVisibility(View.GONE);
								}else {
									onLoad();								
								}
							}
						}else {
							// A nonzero code rolls back a load-more page and shows the server's
							// msg as a toast; a failed page 1 leaves the current list as it is.
							if (page>1) {
								page--;
							}
							JYBConversionUtils.showToast(obj.msg+"");
						}
					}else if (page>1) {
						page--;
					}
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
			cancelLoading();
			break;

			default:
			break;
			}
			// Returning false lets Handler's own handleMessage run as well; this Handler does not
			// override it.
			return false;
		}
	});
	
	/**
	 * Uses the key extra with the page; the user_id comes from shared preferences and results go
	 * to collectHandler.
	 */
	protected void getArtTypeDetails(int page) {
		getDataByUrl(JYBAllMethodUrl.getArtType(key, page),
				collectHandler, 1100, true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * The type parameter hides the field; both it and the page are sent as strings.
	 */
	protected void getHotDetails(int type, int i) {
		getDataByUrl(JYBAllMethodUrl.getAllRenSay(type + "",i + ""),
				collectHandler, 1100, true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	public void notifyListViewData() {
		if (adapter!=null) {
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}
	}
	private void initScrollListener() {
		endlessScrollListener=new EndlessScrollListener(this, 0) {

			@Override
			public void ShowTop(int SHOWVISIBLE) {
			}
			
			@Override
			public void OnLoadMore() {
				// Raised before the request; collectHandler lowers it back if the load fails.
				page=page+1;
				if (sizetype.length()==0) {
					getHotDetails(14, page);
				}else {
					getArtTypeDetails(page);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Once the list has more than one entry, the footer's inner layout is shown 300 ms
				// after each scroll state change.
				if (view.getCount()>1) {
					Handler mHandler = new Handler();
	                Runnable mRunnable = new Runnable() {
	                @Override
	                public void run() {
	                	linear.setVisibility(View.VISIBLE);
	                }
	                };
	                mHandler.postDelayed(mRunnable, 300);
				}
				super.onScrollStateChanged(view, scrollState);
			}
		};
		
	}

	/**
	 * Static, so it reaches the list, read records and holder field only through the activity
	 * reference; its rows always reflect the current allRenSayBean.
	 */
	static class HotAdapter extends BaseAdapter {

		final JYBCollectArtilceDetail activity;
		HotAdapter(JYBCollectArtilceDetail detailsActivity) {
			activity = detailsActivity;
		}
		@Override
		public int getCount() {
			// Any missing level, as before the first response, gives an empty list rather than a
			// crash.
			if (activity.allRenSayBean!=null&&activity.allRenSayBean.data!=null&&activity.allRenSayBean.data.list!=null&&activity.allRenSayBean.data.list.data!=null) {
				return activity.allRenSayBean.data.list.data.size();
			}else {
				return 0;
			}
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the article; callers that need the item have to index the
			// bean's list themselves.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if (activity.getCurrentFocus()!=null) {
				activity.getCurrentFocus().clearFocus();
			}
			final Item item = activity.allRenSayBean.data.list.data.get(position);
			// Zero, the default for an unknown msg_id, means unread.
			long str = activity.read_record_sp.getLong(item.msg_id, 0);
			View view;
			// A recycled view is reused only if it carries a ViewHolderHot tag; any other view is
			// discarded and a row is inflated fresh.
			if (convertView != null&&!(convertView.getTag() instanceof ViewHolderHot)) {
				view=null;
			}else {
				view=convertView;
			}
			if (view==null) {
				// The holder goes into the shared activity field, which every later line of
				// getView reads, so it is overwritten on each bind.
				activity.viewHolderHot = new ViewHolderHot(activity);
				view = activity.layoutInflater.inflate(R.layout.jyb_home_pull_refresh_view, null);
				activity.viewHolderHot.root_view = (LinearLayout) view.findViewById(R.id.root_view);
				activity.viewHolderHot.jyb_touxiang = (JYBCircleImageView) view.findViewById(R.id.jyb_touxiang);
				activity.viewHolderHot.jyb_tuijian_img_text = (TextView) view.findViewById(R.id.jyb_tuijian_img_text);
				activity.viewHolderHot.jyb_tuijian_img_text_ding = (TextView) view.findViewById(R.id.jyb_tuijian_img_text_ding);
				activity.viewHolderHot.jyb_img = (AspectRatioImageView) view.findViewById(R.id.img);
				activity.viewHolderHot.jyb_img_cover = (AspectRatioImageView) view.findViewById(R.id.img_cover);
				activity.viewHolderHot.jyb_img2 = (AspectRatioImageView) view.findViewById(R.id.img2);
				activity.viewHolderHot.jyb_img2_cover = (AspectRatioImageView) view.findViewById(R.id.img2_cover);
				activity.viewHolderHot.jyb_title = (JYBAutoSplitTextView) view.findViewById(R.id.title);
				activity.viewHolderHot.jyb_who = (JYBTextView) view.findViewById(R.id.who);
				activity.viewHolderHot.jyb_comment = (JYBTextView) view.findViewById(R.id.comment);
				view.setTag(activity.viewHolderHot);
			}else {
				activity.viewHolderHot = (ViewHolderHot) view.getTag();
			}

				if (item!=null) {
					view.setVisibility(View.VISIBLE);
					activity.setBitmapPicassoSample(activity,item.photo+"",activity.viewHolderHot.jyb_touxiang, R.drawable.jyb_sey);
					if (str != 0) {
						activity.viewHolderHot.jyb_title.setTextColor(activity.getResources().getColor(R.color.jyb_app_bg_2));
					}else{
						activity.viewHolderHot.jyb_title.setTextColor(activity.getResources().getColor(R.color.jyb_comment_colour));
					}
					String temp = "";
					if (!JYBConversionUtils.isNullOrEmpter(item.title)) {
						temp = temp+ item.title.replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\r\\n\\r\\n", "");
					}
					//标题不以括号开头时多缩进两个空格，否则只缩进一个全角空格
					String LD = "　";
					if (!temp.startsWith("【")&&!temp.startsWith("《")&&!temp.startsWith("（")) {
						LD = "　  ";
					}

					// A hot item shows one badge and a sort number above 1 shows the other; only
					// items with a badge get the indent, and plain titles have none.
					if (item.is_hot ==1 ) {
						activity.viewHolderHot.jyb_tuijian_img_text_ding.setVisibility(View.GONE);
						activity.viewHolderHot.jyb_tuijian_img_text.setVisibility(View.VISIBLE);
						activity.viewHolderHot.jyb_title.setText(LD+EmotionUtils.addSmileySpans(activity, temp));
					}else {
						if (item.hot_sort_num>1) {
							activity.viewHolderHot.jyb_tuijian_img_text_ding.setVisibility(View.VISIBLE);
							activity.viewHolderHot.jyb_tuijian_img_text.setVisibility(View.GONE);
							activity.viewHolderHot.jyb_title.setText(LD+EmotionUtils.addSmileySpans(activity, temp));
						}else {
							activity.viewHolderHot.jyb_tuijian_img_text.setVisibility(View.GONE);
							activity.viewHolderHot.jyb_tuijian_img_text_ding.setVisibility(View.GONE);
							
							activity.viewHolderHot.jyb_title.setText(EmotionUtils.addSmileySpans(activity, temp));
						}
					}
			 	    if (!JYBConversionUtils.isNullOrEmpter(item.img_url)) {
			 	    	// With type 10 the URL is used as is in jyb_img2; otherwise every
			 	    	// ImageSizes suffix is removed first and "!600x300" is applied through
			 	    	// formatImageUrl into jyb_img. The video cover shows on whichever image is
			 	    	// visible only when is_video is 1.
			 	    	if (activity.type==10) {
			 	    		GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(item.img_url,"!600x300"),
										R.drawable.app_loading_bg, R.drawable.app_loading_bg, activity.viewHolderHot.jyb_img2);
				    		activity.viewHolderHot.jyb_img.setVisibility(View.GONE);
							activity.viewHolderHot.jyb_img2.setVisibility(View.VISIBLE);
							activity.viewHolderHot.jyb_img_cover.setVisibility(View.GONE);
							if (activity!=null&&item.is_video==1) {
								activity.viewHolderHot.jyb_img2_cover.setVisibility(View.VISIBLE);
							}else {
								activity.viewHolderHot.jyb_img2_cover.setVisibility(View.GONE);
							}
						}else {
							for(String str2 : ImageSizes.sizes) {
								// Rewrites the item's own URL in the shared list, so later binds
								// strip an already stripped string.
								item.img_url = item.img_url.replace(str2,"");
							}
							GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(item.img_url,"!600x300"),
									R.drawable.app_loading_bg, R.drawable.app_loading_bg, activity.viewHolderHot.jyb_img);
							activity.viewHolderHot.jyb_img2.setVisibility(View.GONE);
							activity.viewHolderHot.jyb_img.setVisibility(View.VISIBLE);
							activity.viewHolderHot.jyb_img2_cover.setVisibility(View.GONE);
							if (activity!=null&&item.is_video==1) {
								activity.viewHolderHot.jyb_img_cover.setVisibility(View.VISIBLE);
							}else {
								activity.viewHolderHot.jyb_img_cover.setVisibility(View.GONE);
							}
						}
					}else {
						activity.viewHolderHot.jyb_img.setVisibility(View.GONE);
						activity.viewHolderHot.jyb_img2.setVisibility(View.GONE);
						activity.viewHolderHot.jyb_img_cover.setVisibility(View.GONE);
						activity.viewHolderHot.jyb_img2_cover.setVisibility(View.GONE);
					}
					// Stored back into the item, so a missing count reads as "0" from then on,
					// e.g. "name  阅读 0  评论 3".
					if (item.pv == null||item.pv.isEmpty()) {
						item.pv="0";
					}
					activity.viewHolderHot.jyb_who.setText(item.nick_name+"  阅读 "+item.pv+"  评论 "+item.comment_num);
					if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
						// Each blank-line CRLF pair becomes a tab and a newline before emoji spans
						// are added.
						String temp1 = ""+ item.dynamic_content.replaceAll("\\r\\n\\r\\n", "\t\n");
						activity.viewHolderHot.jyb_comment.setText(EmotionUtils.addSmileySpans(activity, temp1));
					}else {
						activity.viewHolderHot.jyb_comment.setText("");
					}
					activity.viewHolderHot.root_view.setBackgroundResource(R.drawable.jyb_list_contener_bg);
					// Tapping a row opens JYBDynamicDetailsActivity for that article's msg_id and
					// author user_id.
					activity.viewHolderHot.root_view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
							intent.putExtra("msg_id", item.msg_id);
							intent.putExtra("user_id", item.user_id);
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.jyb_dynamic_new, R.anim.jyb_dynamic_new_);
						}
					});
				}else {
					// A null entry keeps its slot in the list but is drawn hidden.
					view.setVisibility(View.GONE);
				}
			return view;
		}
	}

	/**
	 * Holds one row's widgets; getView stores it as the row view's tag so recycled rows skip
	 * findViewById.
	 */
	public static class ViewHolderHot {
		LinearLayout root_view;
		JYBCircleImageView jyb_touxiang;
		AspectRatioImageView jyb_img, jyb_img_cover ,jyb_img2 , jyb_img2_cover;
		JYBAutoSplitTextView jyb_title;
		JYBTextView jyb_who;
		TextView jyb_tuijian_img_text;
		TextView jyb_tuijian_img_text_ding;
		JYBTextView jyb_comment;
		final JYBCollectArtilceDetail activity;

		public ViewHolderHot(JYBCollectArtilceDetail jybHomeMainFragment) {
			activity = jybHomeMainFragment;
		}
	}

}
