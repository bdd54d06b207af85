/*
 * Shows the main screen's topic tab: a pager with one page per topic category fetched from the
 * server. Category id 2 is a feed of recent posts with likes, comments, notes and images; every
 * other category is a list of article rows. Every reply, cached or fresh, arrives on
 * hotTopicHandler as a message code (1099 categories, 1100 plus id×1000 for a category page, 1103
 * for the feed, 1028/1029/1047/1072 for comment, comment delete, like and post delete). The
 * handler updates shared state and notifies the adapters. Page number and cache choice are kept
 * per category in everyPageMap and pageCacheMap, but type, mPage and getCacheData are single
 * fields that each page switch or pull sets before the request that reads them.
 */
package com.garvavex.jyb.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.anim.JYBAnim;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBAllRenSayBean.AllData;
import com.garvavex.jyb.beans.JYBAllRenSayBean.Item;
import com.garvavex.jyb.beans.JYBCircleCatBean;
import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Forward;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Img;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Zan;
import com.garvavex.jyb.beans.JYBLatestBean;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.constacts.JYBConstacts;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBErrorListenerSpecified;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBAlertDialog;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.PagerSlidingTabStrip;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBBrowseImageActivity;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.JYBMainScreenActivity;
import com.elsavik.garvavex.JYBPublicDiscussActivity;
import com.elsavik.garvavex.JYBPublicSelectActivity;
import com.elsavik.garvavex.JYBSearchUserActivity;
import com.elsavik.garvavex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JYBTopicFragment extends JYBBaseFragment implements OnClickListener {
	public static final int MAX_INVEST_NUM = 4;
	/**
	 * Post text longer than this many characters is cut and ends with "...", in both the feed rows
	 * and the forwarded-post block.
	 */
	public static final int MAX_LENGTH = 100;
	/**
	 * Line limit of a feed row's text view.
	 */
	public static final int MAX_LINE = 6;
	public static final int IMG_MAX_LL_NUM=3;
	/**
	 * Set to the newest fragment in onCreateView, so other screens reach the live tab through it;
	 * it is never cleared here.
	 */
	public static JYBTopicFragment instance;
	public static JYBCircleCatBean.Data publicItem;
	private JYBCircleCatBean jybCircleCatBean;

	/** The topic categories of the last category reply (null before it). */
	public JYBCircleCatBean getCircleCatBean() {
		return jybCircleCatBean;
	}
	private LinearLayout jyb_ll_hot, jyb_ll_latest;
	private ImageView jyb_ll_system_msg;
	private RelativeLayout jyb_rl_public;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabs;
	private HotTopicFragmentPagerAdapter hotTopicFragmentPagerAdapter;
	/**
	 * Pages of the pager, in the order of the category reply: latestView for category 2, a freshly
	 * inflated list page for each other id.
	 */
	private ArrayList<View> viewList;
	protected boolean scrollFlag;
	private LinearLayout jyb_ll_hots;
	private View hotTopicView, hotTopic, latestView;
	private LinearLayout jyb_title_names;
	private JYBTextView jyb_msg_num;
	private View[] tips;
	/**
	 * Category names by page position; getPageTitle reads them, so it must be filled (case 1099)
	 * before the strip asks for titles.
	 */
	private String[] tips_name;
	private PullToRefreshListView pullToRefreshListView2;
	private LatestAdapter latestAdapter;
	private JYBTextView jyb_hot_title_1, jyb_hot_title_2;
	/**
	 * mPage is the page the next request asks for, type the category id it asks for, and index a
	 * counter used only by the load-more paths to step past mPage.
	 */
	private int mPage=1, index = 0,type = 1;
	private RelativeLayout jyb_rl_hot_details;
	private JYBTextView jyb_title, jyb_text1, jyb_text2;
	private HotAdapter adapter;
	/**
	 * Data behind HotAdapter: the list of the category currently shown. Every non-feed page shares
	 * one adapter, so switching pages swaps this reference rather than the adapter.
	 */
	private JYBAllRenSayBean allRenSayBean;
	protected boolean showAllDetails = false;
	/** 最上方 人气等的选择的item */
	private int currentItem = 0;
	/**
	 * Last reply per category id, with later pages already appended; a page switch shows this
	 * instead of asking the server again.
	 */
	private HashMap<Integer, JYBAllRenSayBean> allData;
    /**
     * Set in onResume after a new post, so the next time the feed page is selected it skips the
     * cache and reloads from page 1.
     */
    private boolean isRefreshLast=false;
	private JYBLatestBean jybLatestBean;
	private ImageView jyb_edit, jyb_iv_search;
	/**
	 * Category ids in this set are fetched fresh from page 1 the next time their page is selected,
	 * and are then removed from the set.
	 */
	private HashSet<Integer> refreshList=new HashSet<Integer>();
	/**
	 * Raised just before a page switch starts a request; the next handler message closes the
	 * loading dialog and lowers it.
	 */
	protected boolean isLoading=false;
	/**
	 * Page number per category id, saved so that switching away and back resumes at the same page.
	 */
	private HashMap<Integer, Integer> everyPageMap=new HashMap<Integer, Integer>();
	/**
	 * Per category id, whether its next load may be answered from the file cache (true) or must go
	 * to the server (false).
	 */
	private HashMap<Integer, Boolean> pageCacheMap=new HashMap<Integer, Boolean>();
	/**
	 * List views of every non-feed page, so that a has_next answer can end the refresh and set the
	 * pull mode on all of them at once.
	 */
	private ArrayList<PullToRefreshListView> allTypeListViews;
	private String photoUrl;
	/**
	 * Holder of the feed row being bound; LatestAdapter.getView sets it just before initItemData,
	 * which writes only through this field.
	 */
	private ViewHolderItem viewHolderItem;
	
	/**
	 * Retry limit given to each JYBErrorListenerSpecified; the counters below are the tries made
	 * so far for each kind of request.
	 */
	private int requestTimes=3;
	/**
	 * Each retry adds one to the matching counter before calling its request again, and the new
	 * listener is built with the raised count.
	 */
	private int getHotDetailsTimes=0;
	private int getHotDetails2Times=0;
	/** 接口GetCircleCat请求了几次 */
	private int getCicleCatTimes=0;
	/** 接口 lastest请求了几次*/
	private int lastestTimes=0;
	
	
	/**
	 * Single receiver of every reply of this tab. The top part runs for every message and matches
	 * category page replies by decoding their code; the switch then handles the fixed codes. Each
	 * branch updates shared data, notifies the right adapter and closes loading.
	 */
	private Handler hotTopicHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (isLoading) {
				cancelLoading();
				isLoading = false;
			}
			// Any message carrying a reply resets every retry counter, so the limit of 3 counts
			// failures in a row, not in total.
			if (msg.obj != null) {
				getHotDetailsTimes=0;
				getHotDetails2Times=0;
				getCicleCatTimes=0;
				lastestTimes=0;
			}
			pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
			if (jybCircleCatBean != null && jybCircleCatBean.data != null) {
				// Recovers the category id from a page code built as 1100 + id×1000: for id 3 the
				// code is 4100 and (4100 − 1100) / 1000 = 3. The fixed codes below give 0 through
				// integer division (1099 gives −1/1000 = 0).
				int flag = (msg.what -1100) / 1000;
				for (int i = 0; i < jybCircleCatBean.data.size(); i++) {
					if (jybCircleCatBean.data.get(i).cat_id == flag) {
						if (msg.obj != null && (JYBAllRenSayBean) msg.obj != null) {
							JYBAllRenSayBean response = (JYBAllRenSayBean) msg.obj;
							if (response.code == 0) {
								// Page 1 replaces the shown list and its cache entry; a later page
								// is appended to the list already in allRenSayBean.
								if(mPage==1){
									allRenSayBean=response;
									allData.put(flag, response);
								}else{
								allRenSayBean.data.list.data.addAll(response.data.list.data);
								}
								if (response.data != null && response.data.list != null) {
									if(mPage>1){
										allData.put(flag, allRenSayBean);
									}
									// has_next 0 means there is nothing more: every list may only
									// pull from the start; otherwise pulling from both ends stays
									// on.
									if (response.data.list.has_next == 0) {
										onLoadStart();
										onLoadStartAllList();
									}else{
										onLoad();
										onLoadEndAllList();
									}
								}
							} else {
								JYBConversionUtils.showToast(response.msg + "");
							}
						}
						// A flag set by the publish screen: the new post is put at the top of the
						// shown list once, then the flag is lowered.
						if (JYBPublicDiscussActivity.refreshHotTopicFragment) {
							JYBPublicDiscussActivity.refreshHotTopicFragment=false;
							refreshData();
						}
						adapter.notifyDataSetInvalidated();
						adapter.notifyDataSetChanged();
					}
				}
				// Decodes the prefetch code of getHotDetails2, 1100 + id×1000 + 100086: for id 3
				// that is 104186, and (104186 − 101186) / 1000 = 3. The reply is only stored, so
				// the page shows it when selected.
				int flag2 = (msg.what -1100-100086)/1000;
				for (int i = 0; i < jybCircleCatBean.data.size(); i++) {
					if (jybCircleCatBean.data.get(i).cat_id == flag2) {
						if (msg.obj != null && (JYBAllRenSayBean) msg.obj != null) {
							JYBAllRenSayBean response = (JYBAllRenSayBean) msg.obj;
							allData.put(flag2, response);
						}
					}
				}
			}
			
			switch (msg.what) {
			// Reply to getHotDetails(), whose code has no category in it; the result is filed
			// under the current type.
			case 1100:
				onLoad();
				if (msg.obj != null && (JYBAllRenSayBean) msg.obj != null) {
					JYBAllRenSayBean response = (JYBAllRenSayBean) msg.obj;
					if (response.code == 0) {
						if(mPage==1){
						allRenSayBean=response;}
						if (response.data != null && response.data.list != null) {
						if(mPage>1){
						allRenSayBean.data.list.data.addAll(response.data.list.data);}
						if (response.data.list.has_next == 0) {
							onLoadStart();
							onLoadStartAllList();
						}else{
							onLoad();
							onLoadEndAllList();
						}
					}
						// Runs for any reply with code 0, so after a later page the map holds the
						// merged list.
						allData.put(type, allRenSayBean);
					} else {
						JYBConversionUtils.showToast(response.msg + "");
					}
				}
				if (JYBPublicDiscussActivity.refreshHotTopicFragment) {
					JYBPublicDiscussActivity.refreshHotTopicFragment=false;
					refreshData();
				}
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
				cancelLoading();
				break;
			// Category reply. It can arrive twice for one load, first from the cache and then from
			// the server, so every view it builds is removed and rebuilt from scratch each time.
			case 1099:
				if (msg.obj != null && (JYBCircleCatBean) msg.obj != null) {
					JYBCircleCatBean response = (JYBCircleCatBean) msg.obj;
					if (response.code == 0) {
						jybCircleCatBean = response;
						JYBMainScreenActivity.myChannelList = response.data;
						if (response.data != null) {
							jyb_ll_hots.removeAllViews();
							jyb_title_names.removeAllViews();
							// The arrays are sized to this reply, so a shorter list on a later
							// reply cannot leave stale tabs behind.
							tips = new View[response.data.size()];
							tips_name=new String[response.data.size()];
							viewList=new ArrayList<View>();
							for (int i = 0; i < response.data.size(); i++) {
								final JYBCircleCatBean.Data item = response.data.get(i);
								tips_name[i] = item.cat_name;
								tips[i] = layoutInflater.inflate(R.layout.jyb_title_name_item, null);
								JYBTextView textName = (JYBTextView) tips[i].findViewById(R.id.jyb_title_name);
								textName.setText(item.cat_name + "");
								jyb_title_names.addView(tips[i]);
								// Category 2 reuses the single feed page; the pager adapter
								// detaches it from any old parent when it is shown again.
								if (item.cat_id == 2) {
									viewList.add(latestView);
								} else {
									View view=layoutInflater.inflate(R.layout.jyb_hot_topic_fragment_1, null);
									// Each ordinary category's first page is requested now and
									// filed in allData by case 1100 + id×1000 + 100086, so
									// selecting it later can skip the wait.
									getHotDetails2(item.cat_id, 1);
									initItemView(view, item.cat_id);
									viewList.add(view);
								}
								// The position is stored on the title so the shared click listener
								// knows which page to open.
								tips[i].setTag(i);
								tips[i].setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										int i = (Integer) v.getTag();
										viewPager.setCurrentItem(i);
									}
								});
							}
							setImageBackground(0);
							hotTopicFragmentPagerAdapter.notifyDataSetChanged();
							viewPager.setCurrentItem(currentItem);
							// Category 1 is shown at once from allData when it is already there;
							// otherwise its first page is requested.
							if(allData.get(1)!=null){
								allRenSayBean=allData.get(1);
								adapter.notifyDataSetChanged();
							}else{
							getHotDetails(1, 1);}
//							更新标签栏
							tabs.setViewPager(viewPager);
							for (int i = 0; i < response.data.size(); i++) {
								final JYBCircleCatBean.Data item = response.data.get(i);
								// The first two categories fill the two header titles; a click on
								// the second one opens the feed view from page 1 and saves it as
								// the chosen category.
								if (i == 0) {
									jyb_hot_title_1.setText(item.cat_name + "");
								} else if (i == 1) {
									jyb_hot_title_2.setText(item.cat_name + "");
									jyb_ll_latest.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											mPage=1;
											type=item.cat_id;
											everyPageMap.put(type, mPage);
											showAllDetails = true;
											clickItem=item;
											showAllDetails(item);
											saveSelectItem();
										}
									});
								} else {
									// Categories from the third on become rows of jyb_ll_hots with
									// a short tag coloured from the server's cat_color.
									View view = layoutInflater.inflate(R.layout.jyb_hot_topic_item, null);
									JYBTextView tag = (JYBTextView) view.findViewById(R.id.jyb_title_flag);
									// The background cycles through six drawables by position, so
									// the seventh row reuses the first one's.
									tag.setBackgroundResource(JYBConversionUtils.getDrawableByFlag(i
											% 6));
									tag.setText(item.cat_smallname + "");
									JYBConversionUtils.setShapeColor(tag,
											item.cat_color);
									JYBTextView title = (JYBTextView) view.findViewById(R.id.jyb_title);
									title.setText(item.cat_name + "");
									jyb_ll_hots.addView(view);
								}
							}
						}
					} else {
						JYBConversionUtils.showToast(response.msg+"");
					}
				}
				pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
				cancelLoading();
				break;
			// Feed reply. Page 1 replaces jybLatestBean; a later page is appended only when both
			// lists exist.
			case 1103:
				pullToRefreshListView2.onRefreshComplete();
				pullToRefreshListView2.setMode(Mode.BOTH);
				if (msg.obj != null && (JYBLatestBean) msg.obj != null) {
					JYBLatestBean response = (JYBLatestBean) msg.obj;
					if (response.code == 0) {
						if(mPage==1){
							jybLatestBean=response;
						}else{
							if (jybLatestBean!=null&&jybLatestBean.data!=null&&jybLatestBean.data.list!=null&&jybLatestBean.data.list.data!=null) {
								if (response!=null&&response.data!=null&&response.data.list!=null&&response.data.list.data!=null) {
									jybLatestBean.data.list.data.addAll(response.data.list.data);
								}
							}
						}
						// No next page: the feed may only pull from the start.
						if (response!=null&&response.data!=null&&response.data.list.has_next == 0) {
							pullToRefreshListView2.onRefreshComplete();
							pullToRefreshListView2.setMode(Mode.PULL_FROM_START);
						}
					} else {
						JYBConversionUtils.showToast(response.msg + "");
					}
				}
				latestAdapter.notifyDataSetInvalidated();
				latestAdapter.notifyDataSetChanged();
				cancelLoading();
				break;
			// Reply to comment(). On success the new comment is built locally and added to the
			// post, so the row updates without a reload.
			case 1028:
				if (msg.obj != null && (JYBCommentBean) msg.obj != null) {
					JYBCommentBean response = (JYBCommentBean) msg.obj;
					if (response != null) {
						if (response.code == 0 && response.data != null) {
							JYBConversionUtils.showToastForce("评论成功!");
							if (commentItem.comment_list==null) {
								commentItem.comment_list=new ArrayList<JYBJhCircleIndexBean.Comment>();
							}
							JYBJhCircleIndexBean.Comment comment = new JYBJhCircleIndexBean.Comment();
							comment.comment_id=response.data.comment_id;
							// A reply to a comment names the comment's author as the one answered;
							// a comment on the post names the user themself.
							if(addCommentItem!=null){
								comment.comment_uid=addCommentItem.user_id;
								comment.comment_name=addCommentItem.nick_name;
							}else{
								comment.comment_name=JYBConversionUtils.getDataFromSharedPrefer("nick_name");
								comment.comment_uid=JYBConversionUtils.getDataFromSharedPrefer("user_id");
							}
							comment.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
							comment.user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
							comment.content = sendContent;
							commentItem.comment_list.add(comment);
							commentItem=commentItem;
						} else {
							JYBConversionUtils.showToastForce(response.msg+"");
						}
					}
				}
				// The list is refreshed and loading closed only when a comment target is set, that
				// is after a send from this tab.
				if (commentItem != null) {
					commentItemFromList();
					latestAdapter.notifyDataSetInvalidated();
					latestAdapter.notifyDataSetChanged();
					cancelLoading();
				}
				break;
			// Like reply. On success user_zan flips between 1 and 2 and the current user is added
			// to or taken from the post's likers.
			case 1047:
				if (msg.obj != null && (JYBZanBean) msg.obj != null) {
					JYBZanBean response = (JYBZanBean) msg.obj;
					if (response != null) {
						if (response.code == 0) {
							// With user_zan 1 the post goes to 2, otherwise to 1, matching the
							// value zan() sent.
							zanItem.user_zan=zanItem.user_zan==1?2:1;
							zanItemFromList();
						} else {
							JYBConversionUtils.showToastForce(response.msg+"");
						}
					}
				}
				if (zanItem != null) {
					latestAdapter.notifyDataSetInvalidated();
					latestAdapter.notifyDataSetChanged();
					cancelLoading();
				}
				break;
			// Post delete reply. On success the feed and the categories are reloaded from the
			// server at page 1 and the post is also removed from the shown list.
			case 1072:
				if (msg.obj != null && (BaseData) msg.obj != null) {
					BaseData response = (BaseData) msg.obj;
					if (response != null && response.code == 0) {
						JYBConversionUtils.showToastForce("成功删除");
						// Page 1 and no cache are also saved in the per-category maps, so a later
						// page switch keeps this choice.
						mPage=1;
						getCacheData=false;
						everyPageMap.put(type, mPage);
						pageCacheMap.put(type, getCacheData);
						getLatestData();
						getCicleCat();
						if (deleteItem!=null) {
							deleteItemFromList();
						}
					} else {
						deleteItem=null;
						JYBConversionUtils.showToastForce(response.msg+"");
					}
				}
				cancelLoading();
				break;
			// Comment delete reply. The comment is removed from the shown list after the toast,
			// whether or not the server reported success.
			case 1029:
				if (msg.obj != null && (BaseData) msg.obj != null) {
					BaseData response = (BaseData) msg.obj;
					if (response != null && response.code == 0) {
						JYBConversionUtils.showToastForce("成功删除");
					} else {
						deleteItem=null;
						JYBConversionUtils.showToastForce(response.msg+"");
					}
				}
				// deleteItemCommentFromList does nothing when deleteItem was cleared on failure
				// above.
				deleteItemCommentFromList();
				latestAdapter.notifyDataSetInvalidated();
				latestAdapter.notifyDataSetChanged();
				cancelLoading();
				break;
			// Carries the post to delete as msg.obj; the confirm dialog opened in
			// ViewItemOnClickListener is given this handler and the post.
			case 1990:
				if (msg.obj!=null&&(JYBJhCircleIndexBean.StatesItem) msg.obj!=null) {
					deleteItem=(JYBJhCircleIndexBean.StatesItem) msg.obj;
					deleteItem();
					showLoading();
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	protected int firstItem = 0;
	/**
	 * The post that a comment, like or delete is about; each is set when the user acts and read
	 * when the reply comes back.
	 */
	private JYBJhCircleIndexBean.StatesItem commentItem,zanItem,deleteItem=null;
	/**
	 * commentId is what comment() sends as the target: a msg_id for type "1" (comment on a post),
	 * a comment_id for type "2" (reply to a comment).
	 */
	private String commentId ,commentType="1";
	public String user_id;
	/**
	 * Text of the comment being sent; case 1028 uses it as the content of the comment added
	 * locally.
	 */
	public String sendContent;
	private JYBJhCircleIndexBean.Comment addCommentItem,deleteCommentItem;
	private JYBCircleCatBean.Data clickItem;
	/**
	 * Set by a long press on a comment, so the click that follows it is ignored once by
	 * ClickableTextViewListener.
	 */
	private boolean isLongClick=false;

	/**
	 * The three layouts are inflated before init() because initWidget looks up views inside them;
	 * init then runs initWidget, initData and doHttp in that order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showLoading();
		instance = this;
		hotTopicView = inflater.inflate(R.layout.jyb_hot_topic_fragment_4_2, null);
		viewList=new ArrayList<View>();
		hotTopic = inflater.inflate(R.layout.jyb_hot_topic_fragment_1, null);
		latestView = inflater.inflate(R.layout.jyb_hot_topic_fragment_2, null);
		showLoading();
		init();
		return hotTopicView;
	}
	
	

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_search = (ImageView) hotTopicView.findViewById(R.id.jyb_iv_search);
		jyb_title_names = (LinearLayout) hotTopicView.findViewById(R.id.jyb_title_names);
		viewPager = (ViewPager) hotTopicView.findViewById(R.id.viewPager);
		tabs = (PagerSlidingTabStrip) hotTopicView.findViewById(R.id.tabs);
		jyb_ll_tabs_4_2=(LinearLayout) hotTopicView.findViewById(R.id.jyb_ll_tabs_4_2);
		jyb_ll_title_tabs=(LinearLayout) hotTopicView.findViewById(R.id.jyb_ll_title_tabs);
		// Selecting a page restores that category's page number and cache choice, then either
		// shows data already held or starts a request.
		OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {
				setImageBackground(position);
				currentItem=position;
				// Needs the category reply; the pager has no pages before it, so this runs only
				// once jybCircleCatBean is set.
				type=jybCircleCatBean.data.get(position).cat_id;
				// A category seen for the first time starts at page 1 with cache allowed.
				if (everyPageMap.containsKey(type)) {
					mPage=everyPageMap.get(type);
				}else{
					mPage=1;
					everyPageMap.put(type, mPage);
				}
				if (pageCacheMap.containsKey(type)) {
					getCacheData = pageCacheMap.get(type);
				}else{
					getCacheData = true;
					pageCacheMap.put(type, getCacheData);
				}
				// The feed is requested on every selection, from cache unless isRefreshLast asks
				// for a fresh page 1.
				if(type==2){
					getCacheData = true;
					pageCacheMap.put(type, getCacheData);
					if(isRefreshLast){
						getCacheData=false;
						pageCacheMap.put(type, getCacheData);
						mPage=1;
						everyPageMap.put(type , mPage);
						isRefreshLast=false;
					}
					showLoading();
					getLatestData();
				}else{
				// A category already in allData is shown from memory; no request is made.
				if(allData.get(type)!=null){
					allRenSayBean=allData.get(type);
					adapter.notifyDataSetInvalidated();
					adapter.notifyDataSetChanged();
				}else{
					// Category listed for a forced reload: cache off and page 1, once.
					if (refreshList.contains(type)) {
						getCacheData=false;
						pageCacheMap.put(type, getCacheData);
						mPage=1;
						everyPageMap.put(type, mPage);
						refreshList.remove(type);
					}
					isLoading=true;
					showLoading();
					getHotDetails(type, mPage);
				}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		};
		viewPager.setOnPageChangeListener(onPageChangeListener);
		// The same listener is given to the strip, so selection is handled whether the pager or
		// the strip reports it.
		tabs.setOnPageChangeListener(onPageChangeListener);
		viewPager.setCurrentItem(0);
		// Keeps one page on each side attached, so neighbouring lists stay built.
		viewPager.setOffscreenPageLimit(1);
		pullToRefreshScrollView = (PullToRefreshScrollView) hotTopicView.findViewById(R.id.pullToRefreshScrollView);
		pullToRefreshListView2 = (PullToRefreshListView) latestView.findViewById(R.id.pullToRefreshListView2);
		initPullView(pullToRefreshListView2);
		jyb_ll_hot = (LinearLayout) hotTopicView.findViewById(R.id.jyb_ll_hot);
		jyb_ll_hots = (LinearLayout) hotTopicView.findViewById(R.id.jyb_ll_hots);
		jyb_msg_num = (JYBTextView) hotTopicView.findViewById(R.id.jyb_msg_num);
		jyb_hot_title_1 = (JYBTextView) hotTopicView.findViewById(R.id.jyb_hot_title_1);
		jyb_hot_title_2 = (JYBTextView) hotTopicView.findViewById(R.id.jyb_hot_title_2);
		jyb_rl_hot_details = (RelativeLayout) hotTopicView.findViewById(R.id.jyb_rl_hot_details);
		jyb_title = (JYBTextView) hotTopicView.findViewById(R.id.jyb_title);
		jyb_title.setLineSpacing(0.0f, 0.9f);
		pullToRefreshListView = (PullToRefreshListView) hotTopic.findViewById(R.id.pullToRefreshListView);
		initPullView(pullToRefreshListView);
		jyb_ll_system_msg = (ImageView) hotTopicView.findViewById(R.id.jyb_ll_system_msg);
		jyb_rl_public = (RelativeLayout) hotTopicView.findViewById(R.id.jyb_rl_public);
		jyb_ll_latest = (LinearLayout) hotTopicView.findViewById(R.id.jyb_ll_latest);
		ll_income_details = (LinearLayout) hotTopicView.findViewById(R.id.ll_income_details);
		jyb_text1 = (JYBTextView) hotTopicView.findViewById(R.id.jyb_text1);
		jyb_text1.setLineSpacing(0.0f, 1.0f);
		jyb_text2 = (JYBTextView) hotTopicView.findViewById(R.id.jyb_text2);
		jyb_text2.setLineSpacing(0.0f, 1.0f);
		jyb_edit = (ImageView) hotTopicView.findViewById(R.id.jyb_edit);
	}

	/**
	 * First load: the current list, the categories, and then the category saved on the last exit
	 * (or category 1 when none was saved).
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		getHotDetails();
		getCicleCat();
		// Saved by saveSelectItem; a saved feed category shows the feed list and loads it, any
		// other loads its page 1.
		Object cachedCat=JYBObjectCacheToFile.getCache("cat_list", new TypeToken<JYBCircleCatBean.Data>(){}, getActivity());
		if (cachedCat!=null&&(JYBCircleCatBean.Data) cachedCat!=null) {
			JYBCircleCatBean.Data item=(JYBCircleCatBean.Data) cachedCat;
			type=item.cat_id;
			if(type==2){
				mPage=1;
				type=item.cat_id;
				everyPageMap.put(type, mPage);
				showAllDetails = true;
				clickItem=item;
				pullToRefreshListView2.setVisibility(View.VISIBLE);
				pullToRefreshListView.setVisibility(View.GONE);
				getLatestData();
			}else{
			mPage=1;
			type=item.cat_id;
			everyPageMap.put(type, mPage);
			showAllDetails = false;
			clickItem=item;
			getHotDetails(item.cat_id,1);}
		}else{
			getHotDetails(1,1);
		}
	}

	/**
	 * Loads the current type and mPage under code 1100. With getCacheData true and a cached copy,
	 * the cached reply is the only answer; in every other case a server request goes out and its
	 * reply is cached.
	 */
	private void getHotDetails() {
		String loadUrl=JYBAllMethodUrl.getAllRenSay(type+"", mPage+"");
		if (getCacheData) {
			// The base fragment stores under code@parms, so type 3 page 1 is kept as
			// "1100@getAllRenSay@3@1@".
			if (getDataFromCache(hotTopicHandler, 1100, "getAllRenSay@"+type+"@"+mPage+"@")) {
				return;
			}
			// On failure the listener calls repeatMethod, which counts the try and sends the same
			// request again.
			getDataByUrl2(loadUrl, hotTopicHandler, 1100, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getHotDetailsTimes) {
				@Override
				public void repeatMethod() {
					getHotDetailsTimes++;
					getHotDetails();
				}
			});
		}else{
			getDataByUrl2(loadUrl, hotTopicHandler, 1100, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getHotDetailsTimes) {
				@Override
				public void repeatMethod() {
					getHotDetailsTimes++;
					getHotDetails();
				}
			});
		}
	}

	/**
	 * Same as getHotDetails() for a given category and page, but its code 1100 + type×1000 lets
	 * the handler file the reply under that category. The parameters shadow the fields, so the
	 * fields are not changed.
	 */
	protected void getHotDetails(final int type, final int mPage) {
		String loadUrl=JYBAllMethodUrl.getAllRenSay(type+"", mPage+"");
		if (getCacheData) {
			// Code for category 3 is 4100, so the cache key is "4100@getAllRenSay@3@1@" for page
			// 1.
			if (getDataFromCache(hotTopicHandler, 1100+type*1000, "getAllRenSay@"+type+"@"+mPage+"@")) {
				return;
			}
			getDataByUrl2(loadUrl, hotTopicHandler, 1100+type*1000, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getHotDetailsTimes) {
				@Override
				public void repeatMethod() {
					getHotDetailsTimes++;
					getHotDetails(type,mPage);
				}
			});
		}else{
			getDataByUrl2(loadUrl, hotTopicHandler, 1100+type*1000, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getHotDetailsTimes) {
				@Override
				public void repeatMethod() {
					getHotDetailsTimes++;
					getHotDetails(type,mPage);
				}
			});
		}
	}
	/**
	 * Prefetch used while building pages: always asks the server (no cache check) under code 1100
	 * + type×1000 + 100086, which the handler stores in allData only.
	 */
	protected void getHotDetails2(final int type, final int mPage) {
		String loadUrl=JYBAllMethodUrl.getAllRenSay(type+"", mPage+"");
			getDataByUrl2(loadUrl, hotTopicHandler, 1100+type*1000+100086, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getHotDetails2Times) {
				@Override
				public void repeatMethod() {
					getHotDetails2Times++;
					getHotDetails2(type,mPage);
				}
			});
	}
	/**
	 * Categories are posted from the cache first (if any) and then asked from the server, so the
	 * handler may build the tabs twice.
	 */
	private void getCicleCat() {
		String loadUrl=JYBAllMethodUrl.getCircleCat(JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		getDataFromCache(hotTopicHandler, 1099, "getCircleCat@");
		getDataByUrl2(loadUrl, hotTopicHandler, 1099, true, "getCircleCat@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, getCicleCatTimes) {
			@Override
			public void repeatMethod() {
				getCicleCatTimes++;
				getCicleCat();
			}
		});
	}

	/**
	 * Feed request for the current type and mPage under code 1103, with the same cache rule as
	 * getHotDetails().
	 */
	private void getLatestData() {
		String loadUrl=JYBAllMethodUrl.getAllRenSay(type+"", mPage+"");
		if (getCacheData) {
			if (getDataFromCache(hotTopicHandler, 1103, "getAllRenSay@"+type+"@"+mPage+"@")) {
				return;
			}
			getDataByUrl2(loadUrl, hotTopicHandler, 1103, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes,lastestTimes) {
				@Override
				public void repeatMethod() {
					lastestTimes++;
					getLatestData();
				}
			});
		}else{
			getDataByUrl2(loadUrl, hotTopicHandler, 1103, true, "getAllRenSay@"+type+"@"+mPage+"@", new JYBErrorListenerSpecified(baseHandler, hotTopicHandler, requestTimes, lastestTimes) {
				@Override
				public void repeatMethod() {
					lastestTimes++;
					getLatestData();
				}
			});
		}
	}
	/**
	 * Wires adapters and listeners to the views found in initWidget, so it must run after it.
	 */
	@Override
	public void initData() {
		super.initData();
		hotTopicFragmentPagerAdapter = new HotTopicFragmentPagerAdapter();
		allTypeListViews=new ArrayList<PullToRefreshListView>();
		// The pager needs its adapter before the strip is attached to it.
		viewPager.setAdapter(hotTopicFragmentPagerAdapter);
		tabs.setViewPager(viewPager);
		allData=new HashMap<Integer, JYBAllRenSayBean>();
		adapter = new HotAdapter();
		pullToRefreshListView.setAdapter(adapter);
		initPullView(pullToRefreshListView);
		latestAdapter = new LatestAdapter();
		pullToRefreshListView2.setAdapter(latestAdapter);
		initPullView(pullToRefreshListView2);
		jyb_ll_hot.setOnClickListener(this);
		jyb_ll_system_msg.setOnClickListener(this);
		jyb_rl_public.setOnClickListener(this);
		jyb_ll_latest.setOnClickListener(this);
		jyb_edit.setOnClickListener(this);
		jyb_iv_search.setOnClickListener(this);
		// Every pull remembers its direction in the shared modeFlush; the refresh listeners read
		// it to tell reload from load-more.
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, State state, Mode direction) {
				modeFlush = direction;
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling the scroll view from the start reloads everything through doHttp,
				// without the cache for the current category.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData=false;
					pageCacheMap.put(type, getCacheData);
					doHttp();
				}
			}
		});
		pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
				modeFlush = direction;
			}
		});
		// Pulling from the start sets page 1 and turns off the cache for the type; pulling from
		// the end raises the stored page.
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData=false;
					pageCacheMap.put(type, getCacheData);
					mPage=1;
					everyPageMap.put(type, mPage);
				}
				if (modeFlush.name().equals("PULL_FROM_END")) {
					mPage++;
					everyPageMap.put(type, mPage);
				}
				// The request itself names category 1, page 1, which the handler decodes from code
				// 2100.
				getHotDetails(1,1);
			}
		});
		pullToRefreshListView2.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
				modeFlush = direction;
			}
		});
		// Feed list: pulling from the start reloads the categories and feed page 1 from the
		// server; pulling from the end loads further pages.
		pullToRefreshListView2.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData=false;
					pageCacheMap.put(type, getCacheData);
					mPage=1;
					everyPageMap.put(type, mPage);
					getCicleCat();
					if (!isShowTitle) {
					}
					getLatestData();
				}
				if (modeFlush.name().equals("PULL_FROM_END")) {
					mPage++;
					index=mPage;
					everyPageMap.put(type, mPage);
					// From page 1 a pull loads page 2 and, 500 ms later, page 3 (index and mPage
					// become 3). The next pull sets mPage 4, stores 5 as the page, and loads page
					// 4, which getLatestData reads from mPage.
					if(mPage==2){
						getLatestData();
						hotTopicHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								index++;
								mPage=index;
								everyPageMap.put(type, index);
								getLatestData();
							}
						}, 500);
					}else{
						index++;
						everyPageMap.put(type, index);
						getLatestData();
					}
				}
			}
		});
	}
	/**
	 * Sets up the list of an ordinary category page; the list's tag holds its cat_id, so a pull
	 * refreshes the category of that list, not the one in type.
	 */
	protected void initItemView(View view, final int cat_id) {
		PullToRefreshListView lv=(PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
		initPullView(lv);
		lv.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
				modeFlush = direction;
			}
		});
		
		// Read back in onRefresh, which also sets type to it before the request.
		lv.setTag(cat_id);
		lv.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				type=(Integer) refreshView.getTag();
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData=false;
					pageCacheMap.put(type, getCacheData);
					mPage=1;
					everyPageMap.put(type, mPage);
					if (!isShowTitle) {
					}
					// Page 1 of this list's category, uncached, answered under 1100 + id×1000.
					getHotDetails((Integer) refreshView.getTag(),mPage);
				}
				if (modeFlush.name().equals("PULL_FROM_END")) {
					mPage++;
					index=mPage;
					everyPageMap.put(type, mPage);
					// From page 1 a pull loads page 2 and, 500 ms later, page 3 while mPage stays
					// 2. The next pull sets mPage 3 and index 4 and loads page 4.
					if(mPage==2){
						getHotDetails((Integer) refreshView.getTag(),mPage);
						hotTopicHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								index++;
								everyPageMap.put(type, index);
								getHotDetails((Integer) refreshView.getTag(),index);
							}
						}, 500);
					}else{
						index++;
						everyPageMap.put(type, index);
						getHotDetails((Integer) refreshView.getTag(),index);
					}
				}
			}
		});
		// Every category list shares the one HotAdapter, so all of them show allRenSayBean.
		lv.setAdapter(adapter);
		allTypeListViews.add(lv);
	}
	/**
	 * Ends the refresh on every category list and leaves only pulling from the start.
	 */
	private void onLoadStartAllList() {
		for (PullToRefreshListView p : allTypeListViews) {
			p.onRefreshComplete();
			p.setMode(Mode.PULL_FROM_START);
		}
	}
	/**
	 * Ends the refresh on every category list and allows pulling both ways.
	 */
	private void onLoadEndAllList() {
		for (PullToRefreshListView p : allTypeListViews) {
			p.onRefreshComplete();
			p.setMode(Mode.BOTH);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * The chosen category is written to the cache file so doHttp can reopen it next time.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		saveSelectItem();
	}

	/**
	 * Publish and edit share a branch: a stored topic title is copied first, and the publish
	 * screen opens only for a logged-in user.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_edit:
		case R.id.jyb_rl_public:
			if (JYBConversionUtils.topictitle!=null&&JYBConversionUtils.topictitle.length() != 0) {
				JYBConversionUtils.copylink(JYBConversionUtils.topictitle, getActivity());
			}
			if (JYBConversionUtils.checkLogined(getActivity())) {
				Intent intent = new Intent(getActivity(), JYBPublicSelectActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
			}
			break;
		case R.id.jyb_ll_system_msg:
			JYBConversionUtils.skipToMsgManager(getActivity());
			break;
		case R.id.jyb_iv_search:
			if (JYBConversionUtils.checkLogined(getActivity())) {
				Intent intent = new Intent(getActivity(), JYBSearchUserActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the category list instead of the feed and loads the current type and page.
	 */
	private void showHotDetails() {
		showLoading();
		pullToRefreshListView2.setVisibility(View.GONE);
		pullToRefreshListView.setVisibility(View.VISIBLE);
		getHotDetails();
		layoutInAnim();
	}

	/**
	 * Plays the slide-in layout animation on the details panel and keeps it visible when the
	 * animation ends.
	 */
	private void layoutInAnim() {
		jyb_rl_hot_details.setVisibility(View.VISIBLE);
		LayoutAnimationController layoutAnimation = JYBAnim.JYBLayoutAnim.getLayoutAnim(getActivity(),
				R.anim.in_from_bottom);
		jyb_rl_hot_details.setLayoutAnimation(layoutAnimation);
		jyb_rl_hot_details.startLayoutAnimation();
		jyb_rl_hot_details.postInvalidate();
		jyb_rl_hot_details.setLayoutAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				jyb_rl_hot_details.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Stores clickItem under "cat_list"; it is null until a category is clicked or restored.
	 */
	private void saveSelectItem() {
		JYBObjectCacheToFile.doCache("cat_list", clickItem, getActivity());
	}
	/**
	 * Restyles the header, refreshes the notice count and reacts to flags that other screens set
	 * after a post is published or changed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		jyb_iv_search.setImageResource(R.drawable.buy_search);
		jyb_msg_num.setTextColor(JYBConversionUtils.getColorById(R.color.color_color_main));
		JYBConversionUtils.setShapeColor(jyb_msg_num, R.color.color_color_title_tips);
		user_id=JYBConversionUtils.getDataFromSharedPrefer("user_id");
		refreshNotice();
		// After a new post the feed is reloaded from page 1 and the pager moves to category 2;
		// isRefreshLast makes that page's selection skip the cache.
		if (JYBPublicDiscussActivity.refreshHotTopicFragment) {
			JYBPublicDiscussActivity.refreshHotTopicFragment=false;
			type=2;
			isRefreshLast=true;
			mPage=1;
			everyPageMap.put(type, mPage);
			getLatestData();
			if (jybCircleCatBean != null &&jybCircleCatBean.data!=null&&jybCircleCatBean.data.size() != 0) {
				for (int i = 0; i < jybCircleCatBean.data.size(); i++) {
					final JYBCircleCatBean.Data item = jybCircleCatBean.data.get(i);
					if (type==item.cat_id) {
						viewPager.setCurrentItem(i);
						setImageBackground(i);
						break;
					}
				}
			}
		}
		// After a post was changed in its details screen, the current category goes back to page 1
		// and the pager moves to it.
		if (JYBDynamicDetailsActivity.refreshHotFragment) {
			JYBDynamicDetailsActivity.refreshHotFragment=false;
			mPage=1;
			everyPageMap.put(type, mPage);
			if (jybCircleCatBean != null &&jybCircleCatBean.data!=null&&jybCircleCatBean.data.size() != 0) {
				for (int i = 0; i < jybCircleCatBean.data.size(); i++) {
					final JYBCircleCatBean.Data item = jybCircleCatBean.data.get(i);
					if (type==item.cat_id) {
						viewPager.setCurrentItem(i);
						setImageBackground(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * The notice count is fetched only when a session id is stored.
	 */
	public void refreshNotice(){
		if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length()!=0){
			getMsg();
		}
	}
	protected void hideHotDetails() {
		layoutOutAnim();
	}

	/**
	 * Plays the slide-out layout animation and hides the details panel when it ends.
	 */
	private void layoutOutAnim() {
		LayoutAnimationController layoutAnimation = JYBAnim.JYBLayoutAnim.getLayoutAnim(getActivity(),
				R.anim.out_from_bottom);
		jyb_rl_hot_details.setLayoutAnimation(layoutAnimation);
		jyb_rl_hot_details.startLayoutAnimation();
		jyb_rl_hot_details.postInvalidate();
		jyb_rl_hot_details.setLayoutAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				jyb_rl_hot_details.setVisibility(View.INVISIBLE);
			}
		});
	}

	public JYBCircleCatBean getJybCircleCatBean() {
		return jybCircleCatBean;
	}

	public void setJybCircleCatBean(JYBCircleCatBean jybCircleCatBean) {
		this.jybCircleCatBean = jybCircleCatBean;
	}

	/**
	 * Opens a feed post's details with its msg_id and author id.
	 */
	private void toDynamicDetailsActivit(String msg_id, String user_id) {
		Intent intent = new Intent(getActivity(), JYBDynamicDetailsActivity.class);
		intent.putExtra("msg_id", msg_id);
		intent.putExtra("user_id", user_id);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	/**
	 * Rows of an ordinary category, read from allRenSayBean; each call inflates a new row, so no
	 * view is reused.
	 */
	private class HotAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (allRenSayBean != null && allRenSayBean.data != null && allRenSayBean.data.list != null && allRenSayBean.data.list.data != null) {
				return allRenSayBean.data.list.data.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The adapter index is the list index, so the list must not change between getCount
			// and this call without a notify.
			final Item item = allRenSayBean.data.list.data.get(position);
			// A new row each time avoids stale images and visibility from an earlier item.
			convertView = layoutInflater.inflate(R.layout.jyb_hot_details_list_item, null);
			if (item == null) {
				convertView.setVisibility(View.GONE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				ImageView jyb_img = (ImageView) convertView.findViewById(R.id.jyb_img);
				ImageView jyb_img2 = (ImageView) convertView.findViewById(R.id.jyb_img2);
				if (!JYBConversionUtils.isNullOrEmpter(item.img_url)) {
					// Outside category 10 the suffixes listed in JYBConstacts.imgUrlEnd are
					// removed from the address, in place on the item, and the image goes to
					// jyb_img; category 10 uses jyb_img2 with the address as is.
					if (type != 10) {
						for (String str : JYBConstacts.imgUrlEnd) {
							item.img_url = item.img_url.replace(str, "");
						}
						setBitmapToImageView2(jyb_img, item.img_url, R.drawable.bad_img);
						jyb_img2.setVisibility(View.GONE);
						jyb_img.setVisibility(View.VISIBLE);
					} else {
						setBitmapToImageView(jyb_img2, item.img_url, R.drawable.bad_img);
						jyb_img.setVisibility(View.GONE);
						jyb_img2.setVisibility(View.VISIBLE);
					}
				} else {
					jyb_img.setVisibility(View.GONE);
					jyb_img2.setVisibility(View.GONE);
				}
				JYBTextView jyb_title = (JYBTextView) convertView.findViewById(R.id.jyb_title);
				if (!JYBConversionUtils.isNullOrEmpter(item.title)) {
					// Empty lines (two CRLFs) are dropped from the title, while in the content
					// below they become a tab and a line break.
					jyb_title.setText((item.title.replaceAll("\\r\\n\\r\\n", "")) + "");}
				JYBTextView jyb_who = (JYBTextView) convertView.findViewById(R.id.jyb_who);
				jyb_who.setText(item.nick_name + "" + "  阅读 " + item.pv + "  评论 " + item.comment_num + "");
				JYBTextView jyb_comment = (JYBTextView) convertView.findViewById(R.id.jyb_comment);
				if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
					jyb_comment.setText((item.dynamic_content.replaceAll("\\r\\n\\r\\n", "\t\n")) + "");}
				// The position is kept on the row so the click reads the item at click time.
				convertView.setTag(position);
				convertView.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						Item item = allRenSayBean.data.list.data.get((Integer) v.getTag());
						Intent intent = new Intent(getActivity(), JYBDynamicDetailsActivity.class);
						intent.putExtra("msg_id", item.msg_id);
						intent.putExtra("user_id", item.user_id);
						// The item's categories go to the details screen as a Parcelable extra.
						intent.putExtra("cat_list", (Parcelable) item.cat_list);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
						
					}});
			}
			return convertView;
		}

	}

	/**
	 * Pages come straight from viewList; getCount follows it, so notifyDataSetChanged is needed
	 * after the list is replaced.
	 */
	private class HotTopicFragmentPagerAdapter extends PagerAdapter {

		public HotTopicFragmentPagerAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			try {
				// A view still held by an old parent is detached first; adding a view that has a
				// parent throws.
				if (viewList.get(position).getParent() == null) {
						container.addView(viewList.get(position));
				} else {
					((ViewGroup) viewList.get(position).getParent()).removeView(viewList.get(position));
					container.addView(viewList.get(position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return viewList.get(position);
		}

		/**
		 * Removes by position from viewList, so the list must still hold the view that was shown
		 * there.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position)); 
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Falls back to a fixed title when the category name is null.
			return tips_name[position]!=null?tips_name[position]:"话题";
		}
	}

	/** 所有话题全部展示数据的界面 */
	private void showAllDetails(JYBCircleCatBean.Data item) {
		// Opens the feed list in place of the category list and loads the current type and page
		// into it.
		showLoading();
		JYBConversionUtils.addDrawableToTextView(jyb_title, R.drawable.more, 3);
		pullToRefreshListView2.setVisibility(View.VISIBLE);
		pullToRefreshListView.setVisibility(View.GONE);
		getLatestData();
		layoutInAnim();
	}

	/**
	 * Colours the selected category title and gives all others a translucent black.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			JYBTextView title = (JYBTextView) ((LinearLayout) tips[i]).findViewById(R.id.jyb_title_name);
			if (i == selectItems) {
				title.setTextColor(JYBConversionUtils.getColorById(R.color.property_detail_type));
			} else {
				title.setTextColor(Color.parseColor("#90000000"));
			}
		}
	}

	/**
	 * Reads the user's counts (follows, fans, collections, mentions), stores them in shared
	 * preferences and shows the notice count from them.
	 */
	private void getMsg(){
		String loadUrl=JYBAllMethodUrl.getGetInfo();
		JYBGsonRequest<MsgBean> gsonRequest = new JYBGsonRequest<MsgBean>(
				Method.GET,
				loadUrl,
				MsgBean.class,
				null,
				new Response.Listener<MsgBean>() {
					@Override
					public void onResponse(MsgBean response) {
						if (response != null && response.data != null) {
							// 将获取的值存到Sharedprefer里
							Map<String, String> saveData = new HashMap<String, String>();
							saveData.put("focus_num",response.data.focus_num+"");
							saveData.put("funs_num",response.data.funs_num+"");
							saveData.put("pro_collect_num",response.data.pro_collect_num+"");
							saveData.put("new_at_my_count", response.data.new_at_my_count + "");
							JYBConversionUtils.saveToSharedPrefer(saveData);
							JYBConversionUtils.showMsgCount(jyb_msg_num);
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler, hotTopicHandler));
		// Uses the base fragment's queue; start() on a running queue has no further effect.
		gsonDataQueue.add(gsonRequest);
		gsonDataQueue.start();
	}
	
	/**
	 * Feed rows, read from jybLatestBean; rows are recycled only when the old view carries a
	 * ViewHolderItem tag.
	 */
	private class LatestAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (jybLatestBean != null && jybLatestBean.data != null && jybLatestBean.data.list != null&&jybLatestBean.data.list.data!=null) {
				return jybLatestBean.data.list.data.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled view without a holder tag is thrown away and inflated again.
			if (convertView == null || (convertView != null && !(convertView.getTag() instanceof ViewHolderItem))) {
				convertView = null;
			}
			if (convertView == null) {
				viewHolderItem = new ViewHolderItem();
				convertView = layoutInflater.inflate(R.layout.jyb_center_list_item, null);
				initItemWidget(convertView);
				convertView.setTag(viewHolderItem);
			} else {
				viewHolderItem = (ViewHolderItem) convertView.getTag();
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					toDynamicDetailsActivit(jybLatestBean.data.list.data.get(position).msg_id,jybLatestBean.data.list.data.get(position).user_id);
				}
			});
			// Must come after viewHolderItem is set above, since initItemData binds through that
			// field.
			initItemData(jybLatestBean.data.list.data.get(position));
			return convertView;
			}
	}
	
	/**
	 * One listener per feed row for the avatar, delete, comment and like buttons, holding that
	 * row's post.
	 */
	public class ViewItemOnClickListener implements OnClickListener{
		private JYBJhCircleIndexBean.StatesItem item;
		public ViewItemOnClickListener(JYBJhCircleIndexBean.StatesItem item) {
			this.item=item;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jyb_touxiang:
				if (JYBConversionUtils.checkLogined(getActivity())) {
					// Tapping one's own avatar only shows a toast; any other opens that user's
					// page.
					if (item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
						JYBConversionUtils.showToast("已在当前页");
					}else{
						Intent intent = new Intent(getActivity(), JYBCenterActivity.class);
						intent.putExtra("user_id",item.user_id);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
					}
				}
				break;
			case R.id.jyb_delete:
				// The dialog gets the handler and the post, and the delete goes out through case
				// 1990.
				new JYBAlertDialog(getActivity(), "确认删除么？", hotTopicHandler, item).show();
				break;
			case R.id.jyb_iv_discuss:
			case R.id.jyb_discuss:
				// A comment on the post itself: type "1" with the post's msg_id as target; the
				// main screen shows the input bar.
				commentType="1";
				commentItem=item;
				commentId=item.msg_id;
				JYBMainScreenActivity.getInstance().showInputEdit("");
				break;
			case R.id.jyb_iv_good:
			case R.id.jyb_good:
				showLoading();
				zanItem=item;
				// zan() sends the opposite of the current user_zan; the handler then flips it on
				// success.
				zan();
			break;
			default:
				break;
			}
		}
		
	}
	/**
	 * Views of one feed row, found once in initItemWidget and kept as the row's tag.
	 */
	@SuppressWarnings("unused")
	public class ViewHolderItem {
		public LinearLayout jyb_item_center_bottom1,jyb_item_center_bottom_1,jyb_item_center_bottom2,jyb_item_center_bottom,jyb_ll_discuss_item,jyb_item_imgs,jyb_item_forward,jyb_item_center_bottom5,jyb_item_center, jyb_circle_views;
		public JYBCircleImageView jyb_touxiang;
		public JYBTextView jyb_user_name, jyb_time, jyb_content, jyb_discuss,jyb_goods,jyb_coments, jyb_total_comments,jyb_delete;
		public ImageView jyb_v,jyb_iv_discuss,jyb_iv_good,jyb_good;
	}
	
	/**
	 * Finds every view of a feed row into viewHolderItem; the separate comment and like icons are
	 * hidden and the bottom bar is shown.
	 */
	public void initItemWidget(View view) {
		viewHolderItem.jyb_touxiang = (JYBCircleImageView) view.findViewById(R.id.jyb_touxiang);
		viewHolderItem.jyb_user_name = (JYBTextView) view.findViewById(R.id.jyb_user_name);
		viewHolderItem.jyb_time = (JYBTextView) view.findViewById(R.id.jyb_time);
		viewHolderItem.jyb_content = (JYBTextView) view.findViewById(R.id.jyb_content);
		viewHolderItem.jyb_item_center = (LinearLayout) view.findViewById(R.id.jyb_item_center);
		viewHolderItem.jyb_item_center_bottom1 = (LinearLayout) view.findViewById(R.id.jyb_item_center_bottom1);
		viewHolderItem.jyb_item_center_bottom_1 = (LinearLayout) view.findViewById(R.id.jyb_item_center_bottom_1);
		viewHolderItem.jyb_item_center_bottom2 = (LinearLayout) view.findViewById(R.id.jyb_item_center_bottom2);
		viewHolderItem.jyb_item_center_bottom = (LinearLayout) view.findViewById(R.id.jyb_item_center_bottom);
		viewHolderItem.jyb_ll_discuss_item = (LinearLayout) view.findViewById(R.id.jyb_ll_discuss_item);
		viewHolderItem.jyb_discuss = (JYBTextView) view.findViewById(R.id.jyb_discuss);
		viewHolderItem.jyb_good = (ImageView) view.findViewById(R.id.jyb_good);
		viewHolderItem.jyb_iv_discuss = (ImageView) view.findViewById(R.id.jyb_iv_discuss);
		viewHolderItem.jyb_iv_good = (ImageView) view.findViewById(R.id.jyb_iv_good);
		viewHolderItem.jyb_circle_views = (LinearLayout) view.findViewById(R.id.jyb_circle_views);
		viewHolderItem.jyb_delete = (JYBTextView) view.findViewById(R.id.jyb_delete);
		viewHolderItem.jyb_total_comments = (JYBTextView) view.findViewById(R.id.jyb_total_comments);
		viewHolderItem.jyb_v = (ImageView) view.findViewById(R.id.jyb_v);
		viewHolderItem.jyb_item_imgs = (LinearLayout) view.findViewById(R.id.jyb_item_imgs);
		viewHolderItem.jyb_item_forward = (LinearLayout) view.findViewById(R.id.jyb_item_forward);
		viewHolderItem.jyb_item_center_bottom5=(LinearLayout) view.findViewById(R.id.jyb_item_center_bottom5);
		viewHolderItem.jyb_coments=(JYBTextView) view.findViewById(R.id.jyb_coments);
		viewHolderItem.jyb_goods=(JYBTextView) view.findViewById(R.id.jyb_goods);
		viewHolderItem.jyb_iv_discuss.setVisibility(View.GONE);
		viewHolderItem.jyb_iv_good.setVisibility(View.GONE);
		viewHolderItem.jyb_item_center_bottom5.setVisibility(View.VISIBLE);
	}
	/**
	 * Binds a feed post into the views held by viewHolderItem: author, time, text, likers,
	 * attached note, forwarded post, images and comments, then the row's click listeners.
	 */
	@SuppressLint("NewApi")
	public void initItemData(final JYBJhCircleIndexBean.StatesItem item) {
		if (item != null) {
			// The delete button shows only on the user's own posts; INVISIBLE keeps its space in
			// the row.
			if (!item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
				viewHolderItem.jyb_delete.setVisibility(View.INVISIBLE);
			} else {
				viewHolderItem.jyb_delete.setVisibility(View.VISIBLE);
			}
			photoUrl = item.photo;
			viewHolderItem.jyb_touxiang.setTag(photoUrl);
			setBitmapToImageView4(viewHolderItem.jyb_touxiang, photoUrl, R.drawable.touxiang);
			// Names of 12 characters or more are shown through getProtectedName.
			if (item.nick_name.length() < 12) {
				viewHolderItem.jyb_user_name.setText(item.nick_name);
			} else {
				viewHolderItem.jyb_user_name.setText(""+JYBConversionUtils.getProtectedName(item.nick_name));
			}
			viewHolderItem.jyb_time.setText(JYBConversionUtils.dateFormat(item.msg_update_time));
			viewHolderItem.jyb_goods.setText(item.zan_num+"");
			viewHolderItem.jyb_coments.setText(item.comment_num + "");
			String text=null;
			// Posts without text show their operate field instead.
			if(JYBConversionUtils.isNullOrEmpter(item.content)){
				text=item.operate+"";}else{
					text=item.content+"";
				}
			// A 150-character text becomes its first 100 characters plus "...".
			if (text.length()>MAX_LENGTH) {
				text=text.substring(0, MAX_LENGTH)+"...";
			}
			viewHolderItem.jyb_content.setMaxLines(MAX_LINE);
			viewHolderItem.jyb_content.setText(text);
			setBitmapToImageView2(viewHolderItem.jyb_v,item.level_icon, R.drawable.v1);
			viewHolderItem.jyb_item_center_bottom.setVisibility(View.GONE);
			viewHolderItem.jyb_circle_views.removeAllViews();
			// Up to three liker avatars, each opening that user's page, then a badge with the
			// total count.
			if (item.zandata != null&&item.zandata.size()>0) {
				viewHolderItem.jyb_item_center_bottom.setVisibility(View.VISIBLE);
				viewHolderItem.jyb_circle_views.removeAllViews();
				viewHolderItem.jyb_circle_views.setOrientation(LinearLayout.HORIZONTAL);
				final List<Zan> zans=item.zandata;
				for (int i = 0; i < zans.size(); i++) {
					// Index 3 and on are skipped, so at most indexes 0 to 2 are drawn.
					if (i>2) {
						break;
					}
					View view = layoutInflater.inflate(R.layout.jyb_circle_view, null);
					JYBCircleImageView jyb_view = (JYBCircleImageView) view.findViewById(R.id.jyb_view);
					final Zan zan=zans.get(i);
					photoUrl = zan.photo;
					setBitmapToImageView(jyb_view, photoUrl, R.drawable.touxiang);
					jyb_view.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), JYBCenterActivity.class);
							intent.putExtra("user_id",zan.user_id);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
						}
					});
					viewHolderItem.jyb_circle_views.addView(view);
				}
				if (zans!=null&&zans.size()>0) {
					View view = layoutInflater.inflate(R.layout.jyb_circle_view_end, null);
					JYBTextView jyb_view = (JYBTextView) view.findViewById(R.id.jyb_view_end);
					String data=zans.size()+"";
					// The badge shrinks with the digit count: 12 likers gives "12" and size
					// dp2px(8); a single digit gives dp2px(9).
					jyb_view.setTextSize(JYBConversionUtils.dp2px(getActivity(),10-data.length()));
					jyb_view.setText(data);
					jyb_view.setLineSpacing(0.0f, 1.0f);
					viewHolderItem.jyb_circle_views.addView(view);
				}
			}
			// With no likers the badge still shows "0".
			if(item.zandata==null||(item.zandata!=null&&item.zandata.size()==0)){
				View view = layoutInflater.inflate(R.layout.jyb_circle_view_end, null);
				JYBTextView jyb_view = (JYBTextView) view.findViewById(R.id.jyb_view_end);
				String data="0";
				jyb_view.setTextSize(JYBConversionUtils.dp2px(getActivity(),10-data.length()));
				jyb_view.setText(data);
				jyb_view.setLineSpacing(0.0f, 1.0f);
				viewHolderItem.jyb_circle_views.addView(view);
			}
			viewHolderItem.jyb_item_center.removeAllViews();
			viewHolderItem.jyb_item_center_bottom2.setVisibility(View.GONE);
			// A post with a note gets a product card: funds (type below 100) show two rates, other
			// products show type, yearly rate, term and sale time.
			if (item.note != null) {
				viewHolderItem.jyb_item_center_bottom2.setVisibility(View.VISIBLE);
				View view = layoutInflater.inflate(R.layout.jyb_item_center_note, null);
				JYBTextView jyb_fund_name = (JYBTextView) view.findViewById(R.id.jyb_fund_name);
				jyb_fund_name.setText(item.note.fund_name + "");
				JYBTextView jyb_fund_type = (JYBTextView) view.findViewById(R.id.jyb_fund_type);
				JYBTextView jyb_fund_content = (JYBTextView) view.findViewById(R.id.jyb_fund_content);
				JYBTextView jyb_fund_content2 = (JYBTextView) view.findViewById(R.id.jyb_fund_content2);
				JYBTextView jyb_buys=(JYBTextView) view.findViewById(R.id.jyb_buys);
				JYBTextView jyb_comments=(JYBTextView) view.findViewById(R.id.jyb_comments);
				jyb_comments.setText("评论"+item.note.comment_num);
				jyb_buys.setText("购买"+item.note.buy_count);
				// Type 4 shows the seven-day yield and the income per ten thousand; other funds
				// show yesterday's change and the one-month yield.
				if (item.note.investment_type < 100) {
					jyb_fund_type.setText("基金");
					if(item.note.investment_type==4){
						if (item.note.percent_seven_days!=null&&item.note.income_per_ten_thousand!=null) {
							// The rate text has its percent sign removed before parsing and is
							// then formatted to two places.
							String data1=JYBConversionUtils.getStringByFloat(Float.valueOf(item.note.percent_seven_days.replaceAll("%", "")), 2);
							String value1="七日年化 "+data1+"%";
							// The colour covers the number and its "%": with a five-character
							// prefix and data1 "2.35", characters 5 to 10.
							jyb_fund_content.setText(JYBConversionUtils.getAssignColorString(value1, "七日年化 ".length(), "七日年化 ".length()+data1.length()+1, JYBConversionUtils.getColorByRateFloat(item.note.percent_seven_days.replaceAll("%", ""))));
							String data2=JYBConversionUtils.getStringByFloat(Float.valueOf(item.note.income_per_ten_thousand.replaceAll("%", "")), 2);
							String value2="万分收益 "+data2;
							jyb_fund_content2.setText(JYBConversionUtils.getAssignColorString(value2, "万分收益 ".length(), "万分收益 ".length()+data2.length(), JYBConversionUtils.getColorByRateFloat(item.note.income_per_ten_thousand.replaceAll("%", ""))));
						}
					}else{
					if (item.note.yield_1m!=null&&item.note.percent!=null) {
						String data1=JYBConversionUtils.getStringByFloat(Float.valueOf(item.note.percent.replaceAll("%", "")), 2);
						String value1="昨日收益 "+data1+"%";
						jyb_fund_content.setText(JYBConversionUtils.getAssignColorString(value1, "昨日收益 ".length(), "昨日收益 ".length()+data1.length()+1, JYBConversionUtils.getColorByRateFloat(item.note.percent.replaceAll("%", ""))));
						String data2=JYBConversionUtils.getStringByFloat(Float.valueOf(item.note.yield_1m.replaceAll("%", "")), 2);
						String value2="近一月 "+data2+"%";
						jyb_fund_content2.setText(JYBConversionUtils.getAssignColorString(value2, "近一月 ".length(), "近一月 ".length()+data2.length()+1, JYBConversionUtils.getColorByRateFloat(item.note.yield_1m.replaceAll("%", ""))));
					}}
				} else {
					// 102 and 103 have their own labels; any other type of 100 or more gets the
					// third label.
					if(item.note.investment_type==102){
						jyb_fund_type.setText("私募");
					}else if (item.note.investment_type==103) { 
						jyb_fund_type.setText("活期");
					}else {
						jyb_fund_type.setText("定期");
					}
					if(item.note.anticipated_income!=null&&item.note.investment_horizon!=null){
					// Only the rate itself is coloured, from the end of the prefix to the end of
					// anticipated_income.
					String value1="年化 "+item.note.anticipated_income+"\t "+item.note.investment_horizon+"天  ";
					jyb_fund_content.setText(JYBConversionUtils.getAssignColorString(value1, "年化 ".length(), "年化 ".length()+item.note.anticipated_income.length(), JYBConversionUtils.getColorById(R.color.property_yesterday_value)));
					jyb_fund_content2.setText("起售"+item.note.sold_time);}
				}
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), JYBFundDetailsActivity.class);
						intent.putExtra("fundId", item.note.fund_id);
						intent.putExtra("fundCode", item.note.fund_id);
						intent.putExtra("fundName", item.note.fund_name);
						// Funds open the details screen with type 2, other products with type 0;
						// the fund id is sent as both id and code.
						if (item.note.investment_type<100) {
							intent.putExtra("type",2);
						}else{
						intent.putExtra("type", 0);}
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					}
				});
				viewHolderItem.jyb_item_center.addView(view);
			}else{
				viewHolderItem.jyb_item_center_bottom2.setVisibility(View.VISIBLE);
			}
			// Forward block and image grid are cleared first, since the row may be recycled from
			// another post.
			Forward forward=item.forward_list;
			viewHolderItem.jyb_item_forward.removeAllViews();
			initItemForward(forward, viewHolderItem.jyb_item_forward,item);
			List<JYBJhCircleIndexBean.Img> imgs=item.imgs;
			viewHolderItem.jyb_item_imgs.removeAllViews();
			initItemImgs(imgs, viewHolderItem.jyb_item_imgs);
			viewHolderItem.jyb_ll_discuss_item.removeAllViews();
			// Each comment becomes a clickable line: the author's name, then "@name: " when it
			// answers someone else, then the text.
			if (item.comment_list!=null&&item.comment_list.size()>0) {
				viewHolderItem.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
				viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.VISIBLE);
				for (int i = 0; i < item.comment_list.size(); i++) {
					final Comment c = item.comment_list.get(i);
					final View view = layoutInflater.inflate(R.layout.jyb_fund_comment_list_item_item, null);
					final JYBTextView jyb_item_comment = (JYBTextView) view.findViewById(R.id.jyb_item_comment);
					JYBClickDataBean clickData = new JYBClickDataBean();
					clickData.statesItem = item;
					clickData.userId = c.user_id;
					clickData.flag = 0;
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					String commentName2 = "" + c.nick_name;
					// A comment that answers the post's author gets a colon right after the
					// author's name, and no "@" part follows.
					if (c.comment_uid.equals(item.user_id)) {
						commentName2 += ":";
					}
					ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(commentName2,
							c.user_id, R.color.black,
							new Clickable(new ClickableTextViewListener(
									clickData))));
					// The "@name: " part opens the answered user's page (flag 1).
					if(!c.comment_uid.equals(item.user_id)){
						String commentName = "@" + c.comment_name + ": ";
						// When commenter and answered name are the same, only ": " is added.
						if (c.nick_name.equals(c.comment_name)) {
							commentName = ": ";
						}
						JYBClickDataBean clickData1 = new JYBClickDataBean();
						clickData1.statesItem = item;
						clickData1.commentUserId= c.comment_uid;
						clickData1.flag = 1;
						ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(commentName,
								c.user_id, R.color.black,
								new Clickable(new ClickableTextViewListener(
										clickData1))));}
					// The text part (flag 2, isComment) starts a reply to this comment.
					JYBClickDataBean clickData2 = new JYBClickDataBean();
					clickData2.flag = 2;
					clickData2.statesItem = item;
					clickData2.isComment = true;
					clickData2.comment = c;
					ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(c.content,
							c.user_id, R.color.deal_details_gray,
							new Clickable(new ClickableTextViewListener(
									clickData2))));
					JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(jyb_item_comment, ssb);
					// A long press on one's own comment tints the line and shows a delete popup;
					// the tint is undone when the popup closes.
					jyb_item_comment.setOnLongClickListener(new OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View arg0) {
							// Set for every long press, also on others' comments, so the following
							// click is dropped.
							isLongClick=true;
							// Comments with no user id or another user's id get no popup.
							if (!JYBConversionUtils.isNullOrEmpter(c.user_id)&&c.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
								view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.circle_bg));
								View popView=LayoutInflater.from(JYBApplication.getContext()).inflate(R.layout.jyb_pop_view, null);
								final PopupWindow pop=new PopupWindow(popView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,false);
								JYBTextView jyb_delete=(JYBTextView) popView.findViewById(R.id.jyb_delete);
								jyb_delete.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										showLoading();
										pop.dismiss();
										deleteItem=item;
										deleteCommentItem=c;
										deleteItemMsg();
									}
								});
								pop.setBackgroundDrawable(new BitmapDrawable());
								pop.setOutsideTouchable(true);
								pop.setFocusable(true);
								int[] loc = new int[2]; 
								jyb_item_comment.getLocationOnScreen(loc);
								float height=JYBConversionUtils.dp2px(getActivity(),10+JYBConversionUtils.getDimenById(R.dimen.property_yesterday_text_value));
								float weight=JYBConversionUtils.dp2px(getActivity(), 20);
								// The popup is placed 20 dp left of the screen centre and (10 dp +
								// the dimen value) above the comment's top.
								pop.showAtLocation(jyb_item_comment,Gravity.LEFT|Gravity.TOP, (int) (JYBConversionUtils.screenWidth()[0]/2-weight), (int) (loc[1]-height));
								pop.setOnDismissListener(new OnDismissListener() {
									
									@Override
									public void onDismiss() {
										view.setBackgroundColor(JYBConversionUtils.getColorById(R.color.white));
									}
								});
							}
							return false;
						}
					});
					viewHolderItem.jyb_ll_discuss_item.addView(view);
				}
				viewHolderItem.jyb_total_comments.setText("共"+item.comment_list.size()+"条评论");
			}
			// A post without comments shows the count line "0".
			if (item.comment_list!=null&&item.comment_list.size()==0||item.comment_list==null) {
				viewHolderItem.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
				viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.VISIBLE);
				viewHolderItem.jyb_total_comments.setText("共0条评论");
			}
			// Whatever was set above, the comment list and its header end hidden in the feed rows.
			viewHolderItem.jyb_ll_discuss_item.setVisibility(View.GONE);
			viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.GONE);
			viewHolderItem.jyb_iv_good.setImageResource(R.drawable.good);
			viewHolderItem.jyb_good.setImageResource(R.drawable.good);
			// user_zan becomes 1 when the current user is among the likers and 2 otherwise; with
			// no likers it keeps the server's value.
			if(item.zandata!=null&&item.zandata.size()>0){
				List<Zan> zans=item.zandata;
				for (int i = 0; i < zans.size(); i++) {
					if (JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(zans.get(i).user_id)) {
						item.user_zan=1;
						viewHolderItem.jyb_iv_good.setImageResource(R.drawable.good_ok);
						viewHolderItem.jyb_good.setImageResource(R.drawable.good_ok);
						break;
					}else{
						item.user_zan=2;
					}
				}
			}
			final JYBJhCircleIndexBean.StatesItem item2=item;
			// One listener serves every button of the row and holds this post.
			final ViewItemOnClickListener itemOnClickListener=new ViewItemOnClickListener(item2);
			viewHolderItem.jyb_delete.setOnClickListener(itemOnClickListener);
			viewHolderItem.jyb_iv_discuss.setOnClickListener(itemOnClickListener);
			viewHolderItem.jyb_iv_good.setOnClickListener(itemOnClickListener);
			viewHolderItem.jyb_discuss.setOnClickListener(itemOnClickListener);
			viewHolderItem.jyb_good.setOnClickListener(itemOnClickListener);
			viewHolderItem.jyb_touxiang.setOnClickListener(itemOnClickListener);
		}
	}
	private void initItemForward(JYBJhCircleIndexBean.Forward forward, LinearLayout jyb_item_forward, final JYBJhCircleIndexBean.StatesItem statesItem) {
		jyb_item_forward.setVisibility(View.GONE);
		if (forward!=null) {
			jyb_item_forward.setVisibility(View.VISIBLE);
			if (!JYBConversionUtils.isNullOrEmpter(forward.dynamic_content)) {
				JYBTextView jybTextView=new JYBTextView(getActivity());
				jybTextView.setTextSize(JYBConversionUtils.dp2px(getActivity(), 7));
				jybTextView.setMaxLines(6);
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				JYBClickDataBean clickData = new JYBClickDataBean();
				clickData.commentUserId= forward.user_id;
				clickData.statesItem = statesItem;
				clickData.flag = 1;
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan("@"+forward.nick_name +": ",
						forward.user_id, R.color.deal_details_gray,
						new Clickable(new ClickableTextViewListener(
								clickData))));
				String text=null;
				// The text is cut at 100 characters; "..." is added below in both cases.
				if (forward.dynamic_content.length()>MAX_LENGTH) {
					text=forward.dynamic_content.substring(0, MAX_LENGTH);
				}else{
					text=forward.dynamic_content;
				}
				JYBClickDataBean clickData2 = new JYBClickDataBean();
				clickData2.statesItem = statesItem;
				clickData2.msgId = forward.msg_id;
				clickData2.flag = 2;
				ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(text
								+ "..."
								, forward.user_id, R.color.black,
						new Clickable(new ClickableTextViewListener(
								clickData2))));
				JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(jybTextView, ssb);
				jyb_item_forward.addView(jybTextView);
			}
			// The forwarded post's images are drawn into the same block, after its text.
			if (forward.img_json != null && forward.img_json.size() > 0) {
				initItemImgs(forward.img_json, jyb_item_forward);
			}
		}
	}
	
	/**
	 * Lays images out in rows of three; each opens the image browser at its index with the whole
	 * list.
	 */
	private void initItemImgs(final List<Img> imgs, LinearLayout jyb_item_imgs) {
		int[] screen=JYBConversionUtils.screenWidth();
		if (imgs != null && imgs.size() > 0) {
			jyb_item_imgs.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp=null,lp1=null;
			LinearLayout ll=null;
			for (int i = 0; i < imgs.size(); i++) {
				// A new row starts at indexes 0, 3, 6 and so on and is added to the container at
				// once; the following images go into it.
				if(i%3==0){
				ll=new LinearLayout(getActivity());
				ll.removeAllViews();
				lp=new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				ll.setLayoutParams(lp);}
				ImageView image = new ImageView(getActivity());
				image.setTag(i);					
				image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), JYBBrowseImageActivity.class); 
						JYBBrowseImageActivity.imgs=imgs;
						intent.putExtra("position", (Integer) v.getTag());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.animation_scale_in, 0);
					}
				});
				// A single image keeps its own size; otherwise each is a square of a third of
				// (screen width − 40 dp), 320 px for a 1080 px screen at density 3.
				if (imgs.size()==1) {
					lp1 = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				}else{
					lp1 = new LinearLayout.LayoutParams((screen[0]-JYBConversionUtils.dp2px(getActivity(), 40))/3,(screen[0]-JYBConversionUtils.dp2px(getActivity(), 40))/3);
				}
				int padding=JYBConversionUtils.dp2px(getActivity(), 2.5f);
				// The first image of a row has no left padding; images 7 and 8 (third row, i/3 ==
				// 2) have no bottom padding.
				if (i%3==0) {   
					image.setPadding(0, padding, padding, padding);
				}else if(i/3==2){
					image.setPadding(padding, padding, padding, 0);
				}else{
					image.setPadding(padding, padding, padding, padding);
				}
				image.setLayoutParams(lp1);
				setBitmapToImageView2(image, imgs.get(i).simg, R.drawable.bad_img);
				ll.addView(image);
				if(i%3==0){
					jyb_item_imgs.addView(ll);
				}
			}
		}
	}
	/**
	 * Asks the server to delete deleteItem; the question flag is sent when present, else an empty
	 * string. The reply comes as 1072.
	 */
	private void deleteItem() {
		String loadUrl=JYBAllMethodUrl.getDelstate(user_id,deleteItem.msg_id,(deleteItem.questionsinfo!=null&&deleteItem.questionsinfo.is_qa!=null)?deleteItem.questionsinfo.is_qa:"");
		getDataByUrl(loadUrl, hotTopicHandler, 1072, false, "");
	}
	/**
	 * Deletes deleteCommentItem from deleteItem; the reply comes as 1029.
	 */
	private void deleteItemMsg() {
		String loadUrl=JYBAllMethodUrl.getDeleteComment(deleteItem.msg_id,deleteCommentItem.comment_id);
		getDataByUrl(loadUrl, hotTopicHandler, 1029, false, "");
	}
	/**
	 * Sends 2 when the user already likes the post and 1 otherwise; the reply comes as 1047.
	 */
	private void zan() {
		String loadUrl=JYBAllMethodUrl.getGetMineZan(zanItem.user_zan==1?2:1, zanItem.msg_id);
		getDataByUrl(loadUrl, hotTopicHandler, 1047, false, "");
	}
	/**
	 * Called with the typed text. A reply to a comment (type "2") also sends the answered user's
	 * id, anything else sends "0"; the reply comes as 1028.
	 */
	public void comment(String content) {
		String loadUrl=JYBAllMethodUrl.getSendComment(commentId,commentType,content,(commentType.equals("2")&&addCommentItem!=null)?addCommentItem.user_id:"0");
		getDataByUrl(loadUrl, hotTopicHandler, 1028, false, "");
	}
	/**
	 * Removes the deleted post from the feed by msg_id.
	 */
	private void deleteItemFromList() {
		if (jybLatestBean!=null&&jybLatestBean.data!=null&&jybLatestBean.data.list!=null&&jybLatestBean.data.list.data!=null) {
			Iterator<JYBJhCircleIndexBean.StatesItem> iterator=jybLatestBean.data.list.data.iterator();
			while (iterator.hasNext()) {
				JYBJhCircleIndexBean.StatesItem item=iterator.next();
				if (item.msg_id.equals(deleteItem.msg_id)) {
					// The loop stops right after the removal, so the iterator is not used on the
					// changed list.
					jybLatestBean.data.list.data.remove(item);
							break;
				}
			}
		}
	}
	/**
	 * Removes the deleted comment, matched by comment_id, from its post in the feed.
	 */
	protected void deleteItemCommentFromList() {
		if (deleteItem!=null&&jybLatestBean!=null&&jybLatestBean.data!=null&&jybLatestBean.data.list!=null&&jybLatestBean.data.list.data!=null) {
			for (int j = 0; j < jybLatestBean.data.list.data.size(); j++) {
				JYBJhCircleIndexBean.StatesItem item=jybLatestBean.data.list.data.get(j);
				if (item.msg_id.equals(deleteItem.msg_id)) {
					List<JYBJhCircleIndexBean.Comment> comments=jybLatestBean.data.list.data.get(j).comment_list;
					 if (comments!=null&&comments.size()>0) {
						 for (Comment cmm : comments) {
							 if (deleteCommentItem.comment_id.equals(cmm.comment_id)) {
								 comments.remove(cmm);
								 break;
							 }
						}
						jybLatestBean.data.list.data.get(j).comment_list=comments;
					 }
				}
			}
		}
	}
	/**
	 * Brings the feed's copy of the liked post in line with the new user_zan: 1 adds the current
	 * user as a liker, 2 removes their entries.
	 */
	protected void zanItemFromList() {
		if (jybLatestBean!=null&&jybLatestBean.data!=null&&jybLatestBean.data.list!=null&&jybLatestBean.data.list.data!=null) {
			for (int j = 0; j < jybLatestBean.data.list.data.size(); j++) {
				JYBJhCircleIndexBean.StatesItem item=jybLatestBean.data.list.data.get(j);
				if (item.msg_id.equals(zanItem.msg_id)) {
					if (item.zandata==null) {
						jybLatestBean.data.list.data.get(j).zandata=new ArrayList<JYBJhCircleIndexBean.Zan>();
					}
					List<Zan> zans=jybLatestBean.data.list.data.get(j).zandata;
					// Reads user_zan after the handler flipped it, so 1 means the like was just
					// added.
					switch (item.user_zan) {
					case 1:
						jybLatestBean.data.list.data.get(j).zandata.add(new JYBJhCircleIndexBean.Zan(JYBConversionUtils.getDataFromSharedPrefer("nick_name"), JYBConversionUtils.getDataFromSharedPrefer("photo"), JYBConversionUtils.getDataFromSharedPrefer("user_id")));
						break;
					case 2:
						for (int i = 0; i < zans.size(); i++) {
							if (JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(zans.get(i).user_id)) {
								jybLatestBean.data.list.data.get(j).zandata.remove(i);
							}
						}
						break;
					default:
						break;
					}
					return;
				}
			}
		}
	}

	/**
	 * Copies the comment list of commentItem to every feed post with the same msg_id.
	 */
	protected void commentItemFromList() {
		if (jybLatestBean!=null&&jybLatestBean.data!=null&&jybLatestBean.data.list!=null&&jybLatestBean.data.list.data!=null) {
			for (int j = 0; j < jybLatestBean.data.list.data.size(); j++) {
				JYBJhCircleIndexBean.StatesItem item=jybLatestBean.data.list.data.get(j);
				if (item.msg_id.equals(commentItem.msg_id)) {
					jybLatestBean.data.list.data.get(j).comment_list=commentItem.comment_list;
				}
			}
		}
	}
	/**
	 * Click handler of comment and forward text parts; the flag of its JYBClickDataBean chooses
	 * the action.
	 */
	public class ClickableTextViewListener implements OnClickListener {

		private JYBClickDataBean clickData;

		public ClickableTextViewListener(JYBClickDataBean clickData) {
			this.clickData = clickData;
		}

		@Override
		public void onClick(View view) {
			// A click right after a long press is the end of that press, so it is dropped once.
			if (isLongClick) {
				isLongClick=false;
				return;
			}
			// 0 opens the comment author's page, 1 the answered or forwarded user's page, 2 starts
			// a reply or opens a post; the user's own id only gives a toast.
			switch (clickData.flag) {
			case 0:
				if (clickData.userId.equals(user_id)) {
					JYBConversionUtils.showToast("已在当前空间");
				} else {
					Intent intent = new Intent(getActivity(), JYBCenterActivity.class);
					intent.putExtra("user_id", clickData.userId);
					startActivity(intent); 
					getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
				}
				break;
			case 1:
				if (clickData.commentUserId.equals(user_id)) {
					JYBConversionUtils.showToast("已在当前空间");
				} else {
					Intent intent = new Intent(getActivity(), JYBCenterActivity.class);
					intent.putExtra("user_id", clickData.commentUserId);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
				}
				break;
			case 2:
				// Comment text: target becomes the comment (type "2") and the input bar opens with
				// the author's name as hint.
				if (clickData.isComment) {
					soft_input_on=false;
					commentItem=clickData.statesItem;
					commentType="2";
					if (clickData.comment!=null) {
						addCommentItem=clickData.comment;
						commentId=clickData.comment.comment_id;
						JYBMainScreenActivity.getInstance().showInputEdit("回复 : "+clickData.comment.nick_name);
					}
					break;
				}
				// Forwarded text: opens the forwarded post by its msgId.
				Intent intent = new Intent(getActivity(), JYBDynamicDetailsActivity.class);
				intent.putExtra("msg_id", clickData.msgId);
				intent.putExtra("user_id", user_id);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Puts the post just published at the top of the shown category list, creating each empty
	 * level of allRenSayBean first so the insert cannot hit a null.
	 */
	private void refreshData() {
		if (allRenSayBean==null) {
			allRenSayBean=new JYBAllRenSayBean();
		}
		if (allRenSayBean.data==null) {
			allRenSayBean.data=new AllData();
		}
		if (allRenSayBean.data.list==null) {
			allRenSayBean.data.list=new JYBAllRenSayBean.Data();
		}
		if (allRenSayBean.data.list.data==null) {
			allRenSayBean.data.list.data=new ArrayList<JYBAllRenSayBean.Item>();
		}
		JYBAllRenSayBean.Item item=new JYBAllRenSayBean.Item();
		// Reads the published post from the publish screen's live instance; only the fields the
		// category rows show are copied.
		JYBJhCircleIndexBean.StatesItem statesItem=JYBPublicDiscussActivity.instance.publicBean.data;
		item.comment_num=statesItem.comment_num;
		item.dynamic_content=statesItem.content;
		if(statesItem.imgs!=null&&statesItem.imgs.size()>0){
		item.img_url=statesItem.imgs.get(0).bimg;}
		item.pv=statesItem.pv;
		item.msg_id=statesItem.msg_id;
		item.nick_name=statesItem.nick_name;
		item.title=statesItem.msg_title;
		item.user_id=statesItem.user_id;
		// Index 0 puts it first in the list.
		allRenSayBean.data.list.data.add(0,item);
		adapter.notifyDataSetInvalidated();
		adapter.notifyDataSetChanged();
	}
	private LinearLayout ll_income_details;
	private LinearLayout jyb_ll_tabs_4_2,jyb_ll_title_tabs;
	/**
	 * False while a title animation runs, true once it has ended.
	 */
	private boolean animEnd=true;
	/**
	 * Whether the category tabs are shown; the animations set it when they end.
	 */
	private boolean isShowTitle=true;
	private int tabsHeight;
	/**
	 * tabsHeight is read once, on the first hide, and reused by titleShow2.
	 */
	private boolean measureFlag = false;
	/**
	 * Collapses the tab bar over 300 ms by setting its height to tabsHeight + v each frame, with v
	 * going from 0 down to −tabsHeight.
	 */
	private void titleHide2() {
		if (!measureFlag) {
			jyb_ll_title_tabs.measure(0,0);
			tabsHeight=jyb_ll_title_tabs.getHeight();
			measureFlag = true;
		}
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(jyb_ll_tabs_4_2,
				"titleHide", -tabsHeight);
		objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		            @Override
		            public void onAnimationUpdate(ValueAnimator animation) {
		                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) jyb_ll_title_tabs.getLayoutParams();
		                float v = (Float) animation.getAnimatedValue();
		                // With tabsHeight 120, v = −60 halfway gives a height of 60.
		                layoutParams.height = (int) (tabsHeight+v);
		                jyb_ll_title_tabs.requestLayout();
		            }
		        });
		objectAnimator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				animEnd=false;
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				animEnd=true;
				isShowTitle=false;
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		objectAnimator.setDuration(300).start();
	}
	/**
	 * Hides the tab bar with a layout animation; when it ends, negative padding pushes the bar
	 * (plus 8 dp) out of view.
	 */
	private void titleHide() {
		LayoutAnimationController controller = JYBAnim.JYBLayoutAnim.getHideAnim(true);
		jyb_ll_tabs_4_2.setLayoutAnimation(controller);
		jyb_ll_tabs_4_2.startLayoutAnimation();
		jyb_ll_tabs_4_2.setLayoutAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animEnd=false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The extra 8 dp at the bottom also pulls up the space under the tabs.
				jyb_ll_tabs_4_2.setPadding(0, -tabsHeight, 0, -tabsHeight-JYBConversionUtils.dp2px(getActivity(), 8));
				animEnd=true;
				isShowTitle=false;
			}
		});
	}
	/**
	 * Opens the tab bar over 300 ms by setting its height to the animated value, rising to
	 * tabsHeight.
	 */
	private void titleShow2() {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(jyb_ll_tabs_4_2,
				"titleShow", tabsHeight);
		objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		            @Override
		            public void onAnimationUpdate(ValueAnimator animation) {
		                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) jyb_ll_title_tabs.getLayoutParams();
		                float v = (Float) animation.getAnimatedValue();
		                layoutParams.height = (int) v;
		                jyb_ll_title_tabs.requestLayout();
		            }
		        });
		objectAnimator.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				animEnd=false;
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				animEnd=true;
				isShowTitle=true;
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		objectAnimator.setDuration(300).start();
	}
	/**
	 * Shows the tab bar with a layout animation and clears the negative padding set by titleHide
	 * when it ends.
	 */
	private void titleShow() {
		LayoutAnimationController controller = JYBAnim.JYBLayoutAnim.getShowAnim(true);
		jyb_ll_tabs_4_2.setLayoutAnimation(controller);
		jyb_ll_tabs_4_2.startLayoutAnimation();
		jyb_ll_tabs_4_2.setLayoutAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				animEnd=false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				jyb_ll_tabs_4_2.setPadding(0, 0, 0, 0);
				animEnd=true;
				isShowTitle=true;
			}
		});
	}
}
