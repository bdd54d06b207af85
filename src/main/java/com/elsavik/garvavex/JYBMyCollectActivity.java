/*
 * Shows the signed-in user's saved items on three ViewPager pages: grouped products, articles and
 * Q&A posts. Every server call goes through getDataByUrl with collectHandler and a request code,
 * and the handler's switch on that code stores the reply and redraws the matching page. Product
 * replies are split into collect1 to collect4, and postLinerLayout builds one adapter per group.
 * Articles and Q&A are paged lists that are replaced on page 1 and appended on later pages. In
 * edit mode, Integer-keyed selection maps and the comma-joined id strings funds and msgs decide
 * what a confirmed delete sends.
 */
package com.elsavik.garvavex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.adapter.JYBWenDaCollectAdapter;
import com.garvavex.jyb.beans.Collection;
import com.garvavex.jyb.beans.UserMsgCollectBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBActivityNeedUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBCollectBase;
import com.garvavex.jyb.beans.utils.JYBCommonUtils;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.SelectAllEvent;
import com.garvavex.jyb.fragment.adapter.JYBDiscoverFragmentCollectAdapter;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import com.garvavex.jyb.fragment.adapter.DiscoverViewHolder;
import com.garvavex.jyb.beans.JYBBaseBean;
import android.app.Activity;
import android.widget.AbsListView;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.garvavex.jyb.lookup.ImageSizes;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import android.support.v4.view.PagerAdapter;

/**
 * The activity is also the click listener for most widgets, so onClick dispatches on the view id.
 * initData uses views that initWidget looks up, so the widgets must be found before initData runs.
 */
public class JYBMyCollectActivity extends JYBBaseActivity implements View.OnClickListener {
	private RelativeLayout jyb_chanpin;// 产品的Layout
	JYBTextView jyb_rl_product;
	RelativeLayout jyb_product_line;
	LinearLayout linear;
	TextView footText;
	ProgressBar progressbar;
	private RelativeLayout jyb_wenzhang;
	JYBTextView jyb_rl_wenzhang;

	TextView footText2;
	LinearLayout linear2;
	ProgressBar progressbar2;
	private RelativeLayout jyb_wenda;
	JYBTextView jyb_rl_wenda;
	RelativeLayout jyb_wenzhang_line;

	RelativeLayout null_img_wenzhang;
	RelativeLayout null_img_wenda;

	private PullToRefreshListView pullToRefreshListView;
	PullToRefreshListView wendaListView;
	RelativeLayout jyb_wenda_line;
	private ImageView jyb_iv_back;
	private View footView;
	private View footView2;
	// 文章
	private View wenzhangView;
	// 文答
	private View wendaView;
	ViewPager viewPager;
	// 产品
	private ListView jyb_ll_dingqi, jyb_ll_huobi, jyb_ll_other, jyb_ll_huoqi;
	private View jyb_ll_view1;
	List<View> viewList;

	JYBTextView jyb_tv_huobi, jyb_tv_other, jyb_tv_dingqi, jyb_tv_huoqi;

	private JYBTextView jyb_time1, jyb_time2, jyb_time3, jyb_time4;
	// 产品的View
	private View productView;
	private ImageView jyb_iv_more1, jyb_iv_more2, jyb_iv_more3, jyb_iv_more4;
	List<Collection.Collection_Data_List> collect1, collect2, collect3, collect4;
	private LinearLayout jyb_ll_1, jyb_ll_2, jyb_ll_3, jyb_ll_4;
	private LinearLayout jyb_ll1, jyb_ll3, jyb_ll4;
	/**
	 * Current article page. It is reset to 1 by refreshes and after deletes, and raised by one in
	 * ArticleEndlessScrollListener.OnLoadMore before the next page is requested.
	 */
	int mPage = 1;
	/**
	 * Current Q&A page, kept the same way as mPage but by WenDaEndlessScrollListener and the Q&A
	 * refresh paths.
	 */
	int mWenDaPage = 1;
	/**
	 * Rows shown for the huobi group, passed to its adapter as the visible count. Each tap on the
	 * group's footer label adds 5, and onResume and ProductRefreshListener set it back to 10. The
	 * same rule holds for the three counters below.
	 */
	int huobinum = 10;
	int othernum = 10;
	int dingqinum = 10;
	int huoqinum = 10;

	JYBWenDaCollectAdapter wendaAdapter;
	/**
	 * Holder of the row that CollectAdapter.getView built most recently. It is overwritten for
	 * every row, so only a row's view tag reliably points to that row's holder.
	 */
	Viewhodler hodler;
	// 当前页：0 产品，1 文章，2 问答
	int index;
	// 收藏列表请求的类型
	int type = 0;
	/**
	 * Retries spent on a null product-list reply. The anonymous handler stops retrying once this
	 * reaches requestTimes, and CollectHandlerCallback resets it to 0 on a non-null reply.
	 */
	int myCollectionTimes = 0;

	/**
	 * Base-class load hook. Only the product list is fetched here; the article and Q&A lists load
	 * when their tab is first selected.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		myCollection();
	}

	/**
	 * Article rows chosen in the confirm step. The dialog's positive button removes them from
	 * collectBean before deleting, and CollectHandlerCallback's 1145 case removes them again on
	 * success.
	 */
	public List<UserMsgCollectBean.Item> removeMsgList;// 把要删除的数据放到这个集合中
	/**
	 * Per-row fund ids keyed by row position. The value "0" means the row is not chosen.
	 * addviewtoll1 to addviewtoll4 fill every row with "0", and the fund item listeners write the
	 * row's fund_id when it is ticked.
	 */
	public Map<Integer, String> dingqifundlist;
	public Map<Integer, String> huoqifundlist;
	public Map<Integer, String> huobifundlist;
	public Map<Integer, String> nohuobifundlist;
	/**
	 * Article selection keyed by data index, where row k sits at list position k+1. The keys must
	 * run from 0 without gaps, because the all-selected checks walk indices 0..size-1.
	 */
	public Map<Integer, Boolean> isSelected;
	/**
	 * Selection state for each product group, keyed by row position. Each group's addviewtoll
	 * method resets every entry to false. The same map is handed to that group's adapter, so a
	 * rebuilt adapter shows the current ticks.
	 */
	public Map<Integer, Boolean> isDingQiSelected;
	public Map<Integer, Boolean> ishuoQiSelected;
	public Map<Integer, Boolean> isHuoBiSelected;
	public Map<Integer, Boolean> isNoHuoBiSelected;
	private JYBCollectBase collectBase;
	/**
	 * Comma-joined message ids built in the confirm step. It stays a field so the confirm dialog's
	 * button, which runs later, can read it.
	 */
	String msgs;

	/**
	 * Creates the selection and id maps before any list is filled. addviewtoll1 to addviewtoll4
	 * and the 1109 reply write into them, so they must exist before the first reply arrives.
	 */
	@Override
	public void initData() {
		super.initData();
		// Each map is created once here. Later reloads overwrite entries by position but do not
		// clear the maps, so keys left over from a longer earlier list can remain.
		removeMsgList = new ArrayList<UserMsgCollectBean.Item>();
		dingqifundlist = new HashMap<Integer, String>();
		huoqifundlist = new HashMap<Integer, String>();
		huobifundlist = new HashMap<Integer, String>();
		nohuobifundlist = new HashMap<Integer, String>();
		isSelected = new HashMap<Integer, Boolean>();
		isDingQiSelected = new HashMap<Integer, Boolean>();
		ishuoQiSelected = new HashMap<Integer, Boolean>();
		isHuoBiSelected = new HashMap<Integer, Boolean>();
		isNoHuoBiSelected = new HashMap<Integer, Boolean>();
		// 创建collectbase类
		collectBase = new JYBCollectBase();

		// The pager gets its adapter before setCurrentItem(0); the pages come from viewList, which
		// initWidget has already filled.
		myAdapter = new CollectPageAdapter(this);
		viewPager.setAdapter(myAdapter);
		viewPager.setCurrentItem(0);
		jyb_wenzhang_line.setVisibility(View.INVISIBLE);
		jyb_wenda_line.setVisibility(View.INVISIBLE);
		jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(R.color.white));
		jyb_rl_product.setOnClickListener(this);
		jyb_rl_wenzhang.setOnClickListener(this);
		jyb_rl_wenda.setOnClickListener(this);
		jyb_chanpin.setOnClickListener(this);
		jyb_wenzhang.setOnClickListener(this);
		jyb_wenda.setOnClickListener(this);

		jyb_iv_back.setOnClickListener(this);
		// 文章的适配器
		mycollectAdapter = new CollectAdapter(this, this);

		// The article adapter reads activity.collectBean on every getCount and getView call, so
		// new replies show once the handler notifies it.
		pullToRefreshListView.setAdapter(mycollectAdapter);
		// 文章的滑动监听事件
		initScrollListener();
		// initScrollListener must have run first, or a null listener would be installed here.
		pullToRefreshListView.setOnScrollListener(endlessScrollListener);
		// 文答的滑动监听事件
		wendaListView.setOnScrollListener(endlessScrollListenerWenda);
		// 产品的时间显示，加上监听事件
		jyb_time1.setOnClickListener(this);
		jyb_time2.setOnClickListener(this);
		jyb_time3.setOnClickListener(this);
		jyb_time4.setOnClickListener(this);
		// Each of the four date labels is set to today's date as four-digit year, month and day
		// joined by hyphens. The pull-to-refresh on the product page sets them again.
		SimpleDateFormat a = new SimpleDateFormat("yyyy-MM-dd");
		jyb_time1.setText(a.format(new Date()));
		jyb_time2.setText(a.format(new Date()));
		jyb_time3.setText(a.format(new Date()));
		jyb_time4.setText(a.format(new Date()));

		jyb_iv_more1.setOnClickListener(this);
		jyb_iv_more2.setOnClickListener(this);
		jyb_iv_more3.setOnClickListener(this);
		jyb_iv_more4.setOnClickListener(this);
		jyb_ll_1.setOnClickListener(this);
		jyb_ll_2.setOnClickListener(this);
		jyb_ll_3.setOnClickListener(this);
		jyb_ll_4.setOnClickListener(this);

		// 产品的点击操作
		jyb_ll_dingqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Outside edit mode a tap opens the saved product through gotoBlueVePage. In edit
				// mode it flips the row's flag in isDingQiSelected, which must already hold an
				// entry for the position (addviewtoll1 puts one in for each row).
				if (!isMycollect_edit) {
					JYBCommonUtils.gotoBlueVePage(JYBMyCollectActivity.this,collect1.get(position));
					
				} else {
					if (isDingQiSelected.get(position)) {
						isDingQiSelected.put(position, false);
					} else {
						isDingQiSelected.put(position, true);
					}

					// a starts at 1 and drops to 0 on the first false entry in any of the four
					// group maps. For example, isDingQiSelected {0:true, 1:true} with the other
					// maps empty keeps a at 1 and shows the select-all box as ticked. An empty map
					// never clears a.
					int a = 1;
					for (int i = 0; i < isDingQiSelected.size(); i++) {
						if (!isDingQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < ishuoQiSelected.size(); i++) {
						if (!ishuoQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isHuoBiSelected.size(); i++) {
						if (!isHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isNoHuoBiSelected.size(); i++) {
						if (!isNoHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					if (a == 1) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
					} else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
					}
					// A fresh adapter is built so the tapped row redraws its tick from the map.
					// The list's height is then measured again from its rows, because the row
					// count and layout may change.
					JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
							collect1, JYBMyCollectActivity.this,
							flagPosition_dingqi, dingqinum, dingQiFundEdit,
							isDingQiSelected);

					jyb_ll_dingqi.setAdapter(dinqi);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_dingqi);

				}

			}
		});

		jyb_ll_huoqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle-and-recheck as the first group, applied to collect4 and
				// ishuoQiSelected.
				if (!isMycollect_edit) {
					JYBCommonUtils.gotoBlueVePage(JYBMyCollectActivity.this,collect4.get(position));
				} else {
					if (ishuoQiSelected.get(position)) {
						ishuoQiSelected.put(position, false);
					} else {
						ishuoQiSelected.put(position, true);
					}
					int a = 1;
					for (int i = 0; i < isDingQiSelected.size(); i++) {
						if (!isDingQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < ishuoQiSelected.size(); i++) {
						if (!ishuoQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isHuoBiSelected.size(); i++) {
						if (!isHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isNoHuoBiSelected.size(); i++) {
						if (!isNoHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					if (a == 1) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
					} else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
					}
					JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
							collect4, JYBMyCollectActivity.this,
							flagPosition_huoqi, huoqinum, huoBiFundEdit,
							ishuoQiSelected);

					jyb_ll_huoqi.setAdapter(dinqi);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huoqi);

				}
			}
		});

		jyb_ll_huobi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle-and-recheck, applied to collect2 and isHuoBiSelected.
				if (!isMycollect_edit) {
					JYBCommonUtils.gotoBlueVePage(JYBMyCollectActivity.this,collect2.get(position));
				} else {
					if (isHuoBiSelected.get(position)) {
						isHuoBiSelected.put(position, false);
					} else {
						isHuoBiSelected.put(position, true);
					}
					int a = 1;
					for (int i = 0; i < isDingQiSelected.size(); i++) {
						if (!isDingQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < ishuoQiSelected.size(); i++) {
						if (!ishuoQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isHuoBiSelected.size(); i++) {
						if (!isHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isNoHuoBiSelected.size(); i++) {
						if (!isNoHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					if (a == 1) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
					} else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
					}
					JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
							collect2, JYBMyCollectActivity.this,
							flagPosition_huobi, huobinum, huoBiFundEdit,
							isHuoBiSelected);

					jyb_ll_huobi.setAdapter(dinqi);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huobi);

				}
			}
		});

		jyb_ll_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same toggle-and-recheck, applied to collect3 and isNoHuoBiSelected.
				if (!isMycollect_edit) {
					JYBCommonUtils.gotoBlueVePage(JYBMyCollectActivity.this,collect3.get(position));
				} else {

					if (isNoHuoBiSelected.get(position)) {
						isNoHuoBiSelected.put(position, false);
					} else {
						isNoHuoBiSelected.put(position, true);
					}
					int a = 1;
					for (int i = 0; i < isDingQiSelected.size(); i++) {
						if (!isDingQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < ishuoQiSelected.size(); i++) {
						if (!ishuoQiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isHuoBiSelected.size(); i++) {
						if (!isHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					for (int i = 0; i < isNoHuoBiSelected.size(); i++) {
						if (!isNoHuoBiSelected.get(i)) {
							a = 0;
							break;
						}
					}
					if (a == 1) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
					} else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
					}
					JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
							collect3, JYBMyCollectActivity.this,
							flagPosition_other, othernum, noHuoBiFundEdit,
							isNoHuoBiSelected);

					jyb_ll_other.setAdapter(dinqi);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_other);

				}
			}
		});

		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 belongs to the pull-to-refresh header, so data row k is at position
				// k+1. For example, position 3 reads data index 2. The check position <= size also
				// leaves out the footer row added after the data, which sits at size+1.
				if (collectBean == null || collectBean.data == null
						|| collectBean.data.list == null
						|| collectBean.data.list.data == null || position < 1) {
					return;
				}
				if (!isMycollect_edit) {
					if (position <= collectBean.data.list.data.size()) {
						JYBCommonUtils.getMessageDetail(JYBMyCollectActivity.this,collectBean.data.list.data.get(position-1).msg_id);
					}
				} else {
					if (position <= collectBean.data.list.data.size()) {
						// Boolean.TRUE.equals treats a missing key as unselected, so the first tap
						// on a row without an entry selects it.
						if (Boolean.TRUE.equals(isSelected.get(position - 1))) {

							isSelected.put(position - 1, false);

						} else {
							isSelected.put(position - 1, true);

						}
						// Both notifications are sent so every visible row, including its
						// checkbox, is rebuilt from isSelected.
						mycollectAdapter.notifyDataSetInvalidated();
						mycollectAdapter.notifyDataSetChanged();
						// Select-all shows as ticked only when every data index from 0 to size-1
						// maps to true. A missing entry counts as unselected.
						boolean allSelected = true;
						for (int k = 0; k < collectBean.data.list.data.size(); k++) {
							if (!Boolean.TRUE.equals(isSelected.get(k))) {
								allSelected = false;
								break;
							}
						}
						if (allSelected) {
							jyb_all_product
									.setBackgroundResource(R.drawable.jyb_check_select);
						} else {
							jyb_all_product
									.setBackgroundResource(R.drawable.jyb_check_noselect);
						}
					}
				}

			}
		});

		pullToRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
						// As soon as a pull from the top starts, the list jumps to its first row
						// so the refresh header shows above the first item.
						if (direction == PullToRefreshBase.Mode.PULL_FROM_START
								&& state == PullToRefreshBase.State.PULL_TO_REFRESH)
							pullToRefreshListView.getRefreshableView()
									.setSelection(0);

					}
				});

		wendaListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
						if (direction == PullToRefreshBase.Mode.PULL_FROM_START
								&& state == PullToRefreshBase.State.PULL_TO_REFRESH)
							wendaListView.getRefreshableView().setSelection(0);

					}
				});

		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A fresh adapter starts the list from page 1. myCollection also reloads
						// the products, and collect uses the current type, so the article list is
						// requested when type is 0.
						mPage = 1;
						mycollectAdapter = new CollectAdapter(JYBMyCollectActivity.this, JYBMyCollectActivity.this);
						pullToRefreshListView.setAdapter(mycollectAdapter);
						myCollection();
						collect(mPage);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

					}
				});
		
		wendaListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down starts a new adapter; the 1210 reply fills it.
						mWenDaPage = 1;
						// The request is made before the adapter is swapped. The 1210 case then
						// finds wendaAdapter non-null and hands it the merged data through
						// setList.
						collect(mWenDaPage);
						wendaAdapter = new JYBWenDaCollectAdapter(
								JYBMyCollectActivity.this, collectBeanWenDa);

						wendaListView.setAdapter(wendaAdapter);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});
		// Once a pull from the top starts, the product page scrolls back to its top so the header
		// can show.
		JYBActivityNeedUtils.noScrollView(jyb_discover_pullToRefreshScrollView);
		jyb_discover_pullToRefreshScrollView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
					@Override
					public void onPullEvent(
							PullToRefreshBase<ScrollView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

						if (direction == PullToRefreshBase.Mode.PULL_FROM_START
								&& state == PullToRefreshBase.State.PULL_TO_REFRESH)

							jyb_discover_pullToRefreshScrollView
									.getRefreshableView().scrollTo(0, 0);

					}
				});
		jyb_discover_pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Each date label is set again to today's date in the same format used in
						// initData.
						jyb_time1.setText(new SimpleDateFormat("yyyy-MM-dd")
								.format(new Date()));
						jyb_time2.setText(new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date()));
						jyb_time3.setText(new SimpleDateFormat("yyyy-MM-dd")
								.format(new Date()));
						jyb_time4.setText(new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date()));
						// onRefreshComplete is called right after the request is issued, so the
						// indicator closes without waiting for the reply. The request goes through
						// myCollection().
						myCollection();
						jyb_discover_pullToRefreshScrollView
								.onRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}
				});

	}

	@Override
	public void initWidget() {
		super.initWidget();
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		// Both tab pages after the product page inflate the same layout. Their ids are therefore
		// looked up inside each inflated view, which gives separate empty-state images and list
		// views for articles and Q&A.
		productView = inflater.inflate(R.layout.jyb_discover_fragment, null);
		wenzhangView = inflater.inflate(R.layout.jyb_discover_frgment_wenda, null);
		null_img_wenzhang = (RelativeLayout) wenzhangView.findViewById(R.id.img_null_rl);

		wendaView = inflater.inflate(R.layout.jyb_discover_frgment_wenda, null);
		null_img_wenda = (RelativeLayout) wendaView.findViewById(R.id.img_null_rl);

		// The order in which views are added fixes the page indices: 0 products, 1 articles, 2
		// Q&A. index, the tab cases in onClick and TabPageChangeListener all rely on this order.
		viewList = new ArrayList<View>();
		viewList.add(productView);

		viewList.add(wenzhangView);
		viewList.add(wendaView);

		my_collect_edit = (JYBTextView) findViewById(R.id.my_collect_edit);
		my_collect_agree = (JYBTextView) findViewById(R.id.my_collect_agree);
		jyb_ll_mycollect_bottom = (LinearLayout) findViewById(R.id.jyb_ll_mycollect_bottom);
		section_all_rl = (RelativeLayout) findViewById(R.id.section_all_rl);

		section_all_rl_top = findViewById(R.id.section_all_rl_top);
		section_all_rl_top.setOnClickListener(this);

		// 产品

		product_rl_check = (RelativeLayout) productView
				.findViewById(R.id.rl_check);
		no_pro_collect = (JYBTextView) productView
				.findViewById(R.id.no_pro_collect);
		product_rl_dingqi_check = (RelativeLayout) productView
				.findViewById(R.id.rl_dingqi_check);
		product_rl_nohuobi_check = (RelativeLayout) productView
				.findViewById(R.id.rl_nohuobi_check);
		product_rl_huobi_check = (RelativeLayout) productView
				.findViewById(R.id.rl_huobi_check);

		jyb_chanpin = (RelativeLayout) findViewById(R.id.rl_chanpin);
		jyb_wenzhang = (RelativeLayout) findViewById(R.id.rl_wenzhang);
		jyb_wenda = (RelativeLayout) findViewById(R.id.rl_wenda);
		jyb_rl_product = (JYBTextView) findViewById(R.id.jyb_rl_product);
		jyb_rl_wenzhang = (JYBTextView) findViewById(R.id.jyb_rl_wenzhang);

		jyb_rl_wenda = (JYBTextView) findViewById(R.id.jyb_rl_wenda);

		jyb_product_line = (RelativeLayout) findViewById(R.id.jyb_product_line);

		jyb_wenzhang_line = (RelativeLayout) findViewById(R.id.jyb_wenzhang_line);
		jyb_wenda_line = (RelativeLayout) findViewById(R.id.jyb_wenda_line);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

		// Both list views come from the same id inside different inflated pages, so this one is
		// the article list and the next is the Q&A list.
		pullToRefreshListView = (PullToRefreshListView) wenzhangView
				.findViewById(R.id.jyb_listview_feed2);

		wendaListView = (PullToRefreshListView) wendaView
				.findViewById(R.id.jyb_listview_feed2);

		// Only pulling down from the top refreshes; further pages come from the endless scroll
		// listeners.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		wendaListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Each list gets its own footer. Its inner layout starts hidden and is shown 300 ms after
		// a scroll state change by the reveal runnables.
		footView = LayoutInflater.from(this).inflate(
				R.layout.jyb_activity_pulltorefresh_foot, null);

		linear = (LinearLayout) footView.findViewById(R.id.linear);
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.foot_text);

		progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);

		footView2 = LayoutInflater.from(this).inflate(
				R.layout.jyb_activity_pulltorefresh_foot, null);
		linear2 = (LinearLayout) footView2.findViewById(R.id.linear);

		linear2.setVisibility(View.GONE);
		footText2 = (TextView) footView2.findViewById(R.id.foot_text);

		progressbar2 = (ProgressBar) footView2.findViewById(R.id.progressbar);

		// The footer becomes the last adapter position, which is why the article click handler
		// ignores positions past the data size.
		pullToRefreshListView.getRefreshableView().addFooterView(footView);
		wendaListView.getRefreshableView().addFooterView(footView2);

		viewPager = (ViewPager) findViewById(R.id.vPager);

		jyb_all_product = (CheckBox) findViewById(R.id.jyb_all_product);

		jyb_discover_pullToRefreshScrollView = (PullToRefreshScrollView) productView
				.findViewById(R.id.jyb_discover_pullToRefreshScrollView);
		// 定期
		jyb_ll_dingqi = (ListView) productView.findViewById(R.id.jyb_ll_dingqi);
		// 货币
		jyb_ll_huobi = (ListView) productView.findViewById(R.id.jyb_ll_huobi);
		// 其它
		jyb_ll_other = (ListView) productView.findViewById(R.id.jyb_ll_other);
		// 活期
		jyb_ll_huoqi = (ListView) productView.findViewById(R.id.jyb_ll_huoqi);
		// This looks up the same id as jyb_ll_huoqi, so it refers to that list view.
		// postLinerLayout hides it when all four groups are empty.
		jyb_ll_view1 = productView.findViewById(R.id.jyb_ll_huoqi);
		jyb_tv_huobi = (JYBTextView) productView.findViewById(R.id.jyb_tv_huobi);

		jyb_tv_other = (JYBTextView) productView.findViewById(R.id.jyb_tv_other);
		jyb_tv_dingqi = (JYBTextView) productView
				.findViewById(R.id.jyb_tv_dingqi);
		jyb_tv_huoqi = (JYBTextView) productView.findViewById(R.id.jyb_tv_huoqi);

		jyb_time1 = (JYBTextView) productView.findViewById(R.id.jyb_time1);
		jyb_time2 = (JYBTextView) productView.findViewById(R.id.jyb_time2);
		jyb_time3 = (JYBTextView) productView.findViewById(R.id.jyb_time3);
		jyb_time4 = (JYBTextView) productView.findViewById(R.id.jyb_time4);
		jyb_iv_more1 = (ImageView) productView.findViewById(R.id.jyb_iv_more1);
		jyb_iv_more2 = (ImageView) productView.findViewById(R.id.jyb_iv_more2);
		jyb_iv_more3 = (ImageView) productView.findViewById(R.id.jyb_iv_more3);
		jyb_iv_more4 = (ImageView) productView.findViewById(R.id.jyb_iv_more4);
		jyb_ll_1 = (LinearLayout) productView.findViewById(R.id.jyb_ll_1);
		jyb_ll_2 = (LinearLayout) productView.findViewById(R.id.jyb_ll_2);
		jyb_ll_3 = (LinearLayout) productView.findViewById(R.id.jyb_ll_3);
		jyb_ll_4 = (LinearLayout) productView.findViewById(R.id.jyb_ll_4);

		jyb_ll1 = (LinearLayout) productView.findViewById(R.id.jyb_ll1);
		jyb_ll3 = (LinearLayout) productView.findViewById(R.id.jyb_ll3);
		jyb_ll4 = (LinearLayout) productView.findViewById(R.id.jyb_ll4);

		jyb_huoqi_check = (CheckBox) productView
				.findViewById(R.id.jyb_huoqi_check);
		jyb_dingqi_check = (CheckBox) productView
				.findViewById(R.id.jyb_dingqi_check);
		jyb_nohuobi_check = (CheckBox) productView
				.findViewById(R.id.jyb_nohuobi_check);
		jyb_huobi_check = (CheckBox) productView
				.findViewById(R.id.jyb_huobi_check);
		jyb_tv_huobi.setOnClickListener(this);
		jyb_tv_dingqi.setOnClickListener(this);
		jyb_tv_other.setOnClickListener(this);
		jyb_tv_huoqi.setOnClickListener(this);
		my_collect_edit.setOnClickListener(this);
		my_collect_agree.setOnClickListener(this);
		section_all_rl.setOnClickListener(this);
		jyb_huoqi_check.setOnClickListener(this);
		jyb_dingqi_check.setOnClickListener(this);
		jyb_nohuobi_check.setOnClickListener(this);
		jyb_huobi_check.setOnClickListener(this);
		product_rl_check.setOnClickListener(this);
		product_rl_nohuobi_check.setOnClickListener(this);
		product_rl_huobi_check.setOnClickListener(this);
		product_rl_dingqi_check.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Shared index for the four-map scans in the group checkbox cases.
		int i;
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			// Outside edit mode, back closes the screen with a slide animation. Inside edit mode
			// it only leaves edit mode and reloads the lists.
			if (!isMycollect_edit)

			{
				finish();
				overridePendingTransition(R.anim.out_from_left,
						R.anim.out_from_right);
			} else {
				my_collect_edit.setText("删除");
				isMycollect_edit = false;
				funds = "";
				if (wendaAdapter != null) {

					wendaAdapter.setShowCheckbox(false);

					wendaAdapter.notifyDataSetInvalidated();
					wendaAdapter.notifyDataSetChanged();
				}
				jyb_ll_mycollect_bottom.setVisibility(View.GONE);
				mPage = 1;
				mWenDaPage = 1;
				// collect picks its list from type, so type is set to 0 to reload the articles and
				// to 1 to reload the Q&A, then put back. For example, with oldType 1, the article
				// page 1 and Q&A page 1 are requested and type ends at 1 again.
				int oldType = type;
				type = 0;
				collect(mPage);
				type = 1;
				collect(mWenDaPage);
				type = oldType;
				myCollection();
			}
			break;
		case R.id.jyb_tv_dingqi :
			// The group's footer label shows five more rows. For example, 12 saved items with
			// dingqinum 10 show 10 rows; a tap raises it to 15, and addviewtoll1 shows all 12 and
			// switches the label. addviewtoll1 also clears that group's selection.
			dingqinum += 5;
			addviewtoll1(collect1, flagPosition_dingqi);
			break;

		case R.id.jyb_tv_huoqi :
			huoqinum += 5;
			addviewtoll4(collect4, flagPosition_huoqi);
			break;

		case R.id.jyb_tv_huobi :
			huobinum += 5;
			addviewtoll2(collect2, flagPosition_huobi);
			break;

		case R.id.jyb_tv_other :
			othernum += 5;
			addviewtoll3(collect3, flagPosition_other);
			break;

		case R.id.jyb_iv_more4 :
			// The popup needs at least one saved item, because its options come from the otherlist
			// of the group's first item. Opening it also unticks the group's checkbox.
			if (collect4 != null && collect4.size() > 0) {
				showTypeList(jyb_time4, collect4.get(0), 4);
				jyb_huoqi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_huoqi_check.setChecked(false);
			} else {
				JYBConversionUtils.showToast("还未收藏活期宝!");
			}

			break;

		case R.id.jyb_iv_more3 :
			if (collect3 != null && collect3.size() > 0) {
				showTypeList(jyb_time3, collect3.get(0), 3);
				jyb_nohuobi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_nohuobi_check.setChecked(false);

			} else {
				JYBConversionUtils.showToast("还未收藏其他基金!");
			}

			break;

		case R.id.jyb_iv_more1 :
			if (collect1 != null && collect1.size() > 0) {
				showTypeList(jyb_time1, collect1.get(0), 1);
				jyb_dingqi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_dingqi_check.setChecked(false);

			} else {
				JYBConversionUtils.showToast("还未收藏定期宝!");
			}

			break;

		case R.id.jyb_iv_more2 :
			if (collect2 != null && collect2.size() > 0) {
				showTypeList(jyb_time2, collect2.get(0), 2);
				jyb_huobi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_huobi_check.setChecked(false);
			} else {
				JYBConversionUtils.showToast("还未收藏货币基金!");
			}

			break;

		// The row and its text label do the same thing: move the pager and show only that tab's
		// underline. onPageSelected then does the rest.
		case R.id.rl_chanpin :
		case R.id.jyb_rl_product :
			viewPager.setCurrentItem(0);

			jyb_wenzhang_line.setVisibility(View.INVISIBLE);
			jyb_product_line.setVisibility(View.VISIBLE);
			jyb_wenda_line.setVisibility(View.INVISIBLE);
			break;

		case R.id.rl_wenzhang :
		case R.id.jyb_rl_wenzhang :
			viewPager.setCurrentItem(1);
			jyb_product_line.setVisibility(View.INVISIBLE);
			jyb_wenzhang_line.setVisibility(View.VISIBLE);
			jyb_wenda_line.setVisibility(View.INVISIBLE);
			break;
		case R.id.rl_wenda :
		case R.id.jyb_rl_wenda :
			viewPager.setCurrentItem(2);
			jyb_product_line.setVisibility(View.INVISIBLE);
			jyb_wenzhang_line.setVisibility(View.INVISIBLE);
			jyb_wenda_line.setVisibility(View.VISIBLE);

			break;

		case R.id.rl_check :
			// Nothing happens until the product reply has filled collect4.
			if (collect4 != null) {
				// Toggles the whole group. Checking it marks every row selected and appends each
				// fund_id with a trailing comma, so ids 11 and 12 give "11,12,". Unchecking clears
				// the group's rows and removes only this group's ids from funds.
				if (jyb_huoqi_check.isChecked()) {
					jyb_huoqi_check
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_huoqi_check.setChecked(false);
					for (int j = 0; j < collect4.size(); j++) {
						ishuoQiSelected.put(j, false);
					}
					removeGroupFunds(collect4);

				} else if (!jyb_huoqi_check.isChecked()) {
					jyb_huoqi_check
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_huoqi_check.setChecked(true);
					for (int j = 0; j < collect4.size(); j++) {
						ishuoQiSelected.put(j, true);
						funds += collect4.get(j).fund_id;
						funds += ",";
					}
				}
				// This recheck of all four maps also sets jyb_all_product's checked state, unlike
				// the row click listeners in initData, which only change its background.
				int a = 1;
				for (i = 0; i < isDingQiSelected.size(); i++) {
					if (!isDingQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < ishuoQiSelected.size(); i++) {
					if (!ishuoQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isHuoBiSelected.size(); i++) {
					if (!isHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isNoHuoBiSelected.size(); i++) {
					if (!isNoHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				if (a == 1) {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_all_product.setChecked(true);
				} else {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_all_product.setChecked(false);
				}
				// The group adapter is rebuilt so every row shows the new ticks from
				// ishuoQiSelected.
				JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
						collect4, JYBMyCollectActivity.this, flagPosition_huoqi,
						huoqinum, huoBiFundEdit, ishuoQiSelected);
				jyb_ll_huoqi.setAdapter(dinqi);

				JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huoqi);
			}

			break;

		case R.id.rl_nohuobi_check :
			if (collect3 != null) {
				// Same whole-group toggle as the previous case, for collect3: the first tap
				// selects all rows and appends their fund_ids to funds, and the next tap clears
				// them through removeGroupFunds.
				if (!jyb_nohuobi_check.isChecked()) {
					jyb_nohuobi_check
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_nohuobi_check.setChecked(true);
					for (int j = 0; j < collect3.size(); j++) {
						isNoHuoBiSelected.put(j, true);
						funds += collect3.get(j).fund_id;
						funds += ",";
					}
				} else if (jyb_nohuobi_check.isChecked()) {
					jyb_nohuobi_check
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_nohuobi_check.setChecked(false);
					for (int j = 0; j < collect3.size(); j++) {
						isNoHuoBiSelected.put(j, false);
					}
					removeGroupFunds(collect3);

				}
				// Recheck of all four group maps, as in the case above.
				int a = 1;
				for (i = 0; i < isDingQiSelected.size(); i++) {
					if (!isDingQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < ishuoQiSelected.size(); i++) {
					if (!ishuoQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isHuoBiSelected.size(); i++) {
					if (!isHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isNoHuoBiSelected.size(); i++) {
					if (!isNoHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				if (a == 1) {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_all_product.setChecked(true);
				} else {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_all_product.setChecked(false);
				}
				JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
						collect3, JYBMyCollectActivity.this, flagPosition_other,
						othernum, noHuoBiFundEdit, isNoHuoBiSelected);
				jyb_ll_other.setAdapter(dinqi);
				JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_other);
			}

			break;

		case R.id.rl_huobi_check :
			if (collect2 != null) {
				// Whole-group toggle for collect2, with the same funds handling as the other
				// groups.
				if (!jyb_huobi_check.isChecked()) {
					jyb_huobi_check
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_huobi_check.setChecked(true);
					for (int j = 0; j < collect2.size(); j++) {
						isHuoBiSelected.put(j, true);
						funds += collect2.get(j).fund_id;
						funds += ",";
					}

				} else if (jyb_huobi_check.isChecked()) {

					jyb_huobi_check
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_huobi_check.setChecked(false);
					for (int j = 0; j < collect2.size(); j++) {
						isHuoBiSelected.put(j, false);
					}
					removeGroupFunds(collect2);
				}
				int a = 1;
				for (i = 0; i < isDingQiSelected.size(); i++) {
					if (!isDingQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < ishuoQiSelected.size(); i++) {
					if (!ishuoQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isHuoBiSelected.size(); i++) {
					if (!isHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isNoHuoBiSelected.size(); i++) {
					if (!isNoHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				if (a == 1) {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_all_product.setChecked(true);
				} else {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_all_product.setChecked(false);
				}
				JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
						collect2, JYBMyCollectActivity.this, flagPosition_huobi,
						huobinum, huoBiFundEdit, isHuoBiSelected);

				jyb_ll_huobi.setAdapter(dinqi);
				JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huobi);
			}

			break;

		case R.id.rl_dingqi_check :
			if (collect1 != null) {
				// Whole-group toggle for collect1, with the same funds handling as the other
				// groups.
				if (!jyb_dingqi_check.isChecked()) {
					jyb_dingqi_check
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_dingqi_check.setChecked(true);
					for (int j = 0; j < collect1.size(); j++) {
						isDingQiSelected.put(j, true);
						funds += collect1.get(j).fund_id;
						funds += ",";
					}
				} else if (jyb_dingqi_check.isChecked()) {
					jyb_dingqi_check
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_dingqi_check.setChecked(false);
					for (int j = 0; j < collect1.size(); j++) {
						isDingQiSelected.put(j, false);
					}
					removeGroupFunds(collect1);
				}
				int a = 1;
				for (i = 0; i < isDingQiSelected.size(); i++) {
					if (!isDingQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < ishuoQiSelected.size(); i++) {
					if (!ishuoQiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isHuoBiSelected.size(); i++) {
					if (!isHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				for (i = 0; i < isNoHuoBiSelected.size(); i++) {
					if (!isNoHuoBiSelected.get(i)) {
						a = 0;
						break;
					}
				}
				if (a == 1) {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_select);
					jyb_all_product.setChecked(true);
				} else {
					jyb_all_product
							.setBackgroundResource(R.drawable.jyb_check_noselect);
					jyb_all_product.setChecked(false);
				}
				JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
						collect1, JYBMyCollectActivity.this, flagPosition_dingqi,
						dingqinum, dingQiFundEdit, isDingQiSelected);
				jyb_ll_dingqi.setAdapter(dinqi);

				JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_dingqi);
			}

			break;
		// Select-all works on the current page. On the Q&A page the adapter holds the selection.
		// On the article page every data index in isSelected is set. On the product page all four
		// groups, their checkboxes and funds are set together.
		case R.id.section_all_rl :
		case R.id.section_all_rl_top :
			if (index == 2) {

				if (collectBeanWenDa != null && collectBeanWenDa.data != null
						&& collectBeanWenDa.data.list != null
						&& collectBeanWenDa.data.list.data != null) {
					// When the box is not ticked, or the Q&A adapter does not exist yet, the else
					// branch runs and calls setSelectAll(1) on wendaAdapter.
					if (jyb_all_product.isChecked() && wendaAdapter!=null) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_all_product.setChecked(false);
						wendaAdapter.setSelectAll(0);

						wendaAdapter.notifyDataSetInvalidated();
						wendaAdapter.notifyDataSetChanged();

					} else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_all_product.setChecked(true);
						wendaAdapter.setSelectAll(1);

						wendaAdapter.notifyDataSetInvalidated();
						wendaAdapter.notifyDataSetChanged();
					}

				}

			} else if (index == 1) {
				if (collectBean != null && collectBean.data != null
						&& collectBean.data.list != null
						&& collectBean.data.list.data != null) {

					if (jyb_all_product.isChecked()) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_all_product.setChecked(false);

						// Every data index is written, so afterwards isSelected has an entry for
						// 0..size-1 and the all-selected scans in the click handlers agree with
						// the box.
						for (i = 0; i < collectBean.data.list.data.size(); i++) {
							isSelected.put(i, false);
						}

					}

					else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_all_product.setChecked(true);
						for (i = 0; i < collectBean.data.list.data.size(); i++) {
							isSelected.put(i, true);
						}
					}

					mycollectAdapter.notifyDataSetInvalidated();
					mycollectAdapter.notifyDataSetChanged();
				}

			} else {
				// All four groups must have been split from a product reply; before that,
				// select-all on the product page does nothing.
				if (collect1 != null && collect2 != null && collect3 != null
						&& collect4 != null) {

					if (jyb_all_product.isChecked()) {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_all_product.setChecked(false);
						for (int j = 0; j < collect3.size(); j++) {
							isNoHuoBiSelected.put(j, false);
						}
						for (int j = 0; j < collect2.size(); j++) {
							isHuoBiSelected.put(j, false);
						}

						for (int j = 0; j < collect1.size(); j++) {
							isDingQiSelected.put(j, false);
						}
						for (int j = 0; j < collect4.size(); j++) {
							ishuoQiSelected.put(j, false);
						}
						jyb_huoqi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_huoqi_check.setChecked(false);
						jyb_dingqi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_dingqi_check.setChecked(false);
						jyb_huobi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_huobi_check.setChecked(false);
						jyb_nohuobi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_nohuobi_check.setChecked(false);
						// Unticking select-all empties funds completely, including ids that the
						// group checkboxes added.
						funds = "";
					}

					else {
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_all_product.setChecked(true);
						for (int j = 0; j < collect3.size(); j++) {
							isNoHuoBiSelected.put(j, true);
						}
						for (int j = 0; j < collect2.size(); j++) {
							isHuoBiSelected.put(j, true);
						}
						for (int j = 0; j < collect1.size(); j++) {
							isDingQiSelected.put(j, true);
						}
						for (int j = 0; j < collect4.size(); j++) {
							ishuoQiSelected.put(j, true);
						}
						jyb_huoqi_check
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_huoqi_check.setChecked(true);
						jyb_dingqi_check
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_dingqi_check.setChecked(true);
						jyb_huobi_check
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_huobi_check.setChecked(true);
						jyb_nohuobi_check
								.setBackgroundResource(R.drawable.jyb_check_select);
						jyb_nohuobi_check.setChecked(true);
						// Ids are appended group by group, each followed by a comma, after
						// whatever funds already held. For example, with funds empty, collect1 ids
						// [7] and collect2 ids [8, 9] give "7,8,9,".
						for (int j = 0; j < collect1.size(); j++) {

							funds += collect1.get(j).fund_id;
							funds += ",";
						}
						for (int j = 0; j < collect2.size(); j++) {
							funds += collect2.get(j).fund_id;
							funds += ",";
						}
						for (int j = 0; j < collect3.size(); j++) {
							funds += collect3.get(j).fund_id;
							funds += ",";
						}
						for (int j = 0; j < collect4.size(); j++) {
							funds += collect4.get(j).fund_id;
							funds += ",";
						}
					}

					// All four adapters are rebuilt so every row shows the new selection. Only the
					// collect4 adapter gets huoQiFundEdit here.
					JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
							collect1, JYBMyCollectActivity.this, flagPosition_dingqi,
							dingqinum, dingQiFundEdit, isDingQiSelected);
					jyb_ll_dingqi.setAdapter(dinqi);

					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_dingqi);

					JYBDiscoverFragmentCollectAdapter dinqi1 = new JYBDiscoverFragmentCollectAdapter(
							collect2, JYBMyCollectActivity.this, flagPosition_huobi,
							huobinum, huoBiFundEdit, isHuoBiSelected);

					jyb_ll_huobi.setAdapter(dinqi1);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huobi);

					JYBDiscoverFragmentCollectAdapter dinqi2 = new JYBDiscoverFragmentCollectAdapter(
							collect3, JYBMyCollectActivity.this, flagPosition_other,
							othernum, noHuoBiFundEdit, isNoHuoBiSelected);
					jyb_ll_other.setAdapter(dinqi2);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_other);

					JYBDiscoverFragmentCollectAdapter dinqi3 = new JYBDiscoverFragmentCollectAdapter(
							collect4, JYBMyCollectActivity.this, flagPosition_huoqi,
							huoqinum, huoQiFundEdit, ishuoQiSelected);

					jyb_ll_huoqi.setAdapter(dinqi3);
					JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huoqi);

				}

			}
			break;

		case R.id.my_collect_edit :
			// The button's text is the edit-mode state: 删除 means not editing and 取消 means editing.
			// The 1210 reply reads the same text to decide whether a new Q&A adapter shows
			// checkboxes.
			if (my_collect_edit.getText().toString().equals("删除")) {
				my_collect_edit.setText("取消");
				// Entering edit mode turns on all four group edit flags and shows the group
				// checkboxes and the bottom bar.
				isMycollect_edit = true;
				dingQiFundEdit = true;
				huoQiFundEdit = true;
				huoBiFundEdit = true;
				noHuoBiFundEdit = true;
				if (wendaAdapter != null) {

					wendaAdapter.setShowCheckbox(true);

					wendaAdapter.notifyDataSetInvalidated();
					wendaAdapter.notifyDataSetChanged();
				}

				jyb_huoqi_check.setVisibility(View.VISIBLE);
				jyb_dingqi_check.setVisibility(View.VISIBLE);
				jyb_nohuobi_check.setVisibility(View.VISIBLE);
				jyb_huobi_check.setVisibility(View.VISIBLE);
				jyb_ll_mycollect_bottom.setVisibility(View.VISIBLE);
			} else if (my_collect_edit.getText().toString().equals("取消")) {
				// Leaving edit mode drops the pending product ids and unticks every checkbox, so
				// the next edit session starts with nothing selected.
				my_collect_edit.setText("删除");
				isMycollect_edit = false;
				funds = "";
				dingQiFundEdit = false;
				huoQiFundEdit = false;
				huoBiFundEdit = false;
				noHuoBiFundEdit = false;
				if (wendaAdapter != null) {

					wendaAdapter.setShowCheckbox(false);

					wendaAdapter.notifyDataSetInvalidated();
					wendaAdapter.notifyDataSetChanged();
				}
				jyb_huoqi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_huoqi_check.setChecked(false);
				jyb_dingqi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_dingqi_check.setChecked(false);
				jyb_huobi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_huobi_check.setChecked(false);
				jyb_nohuobi_check
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_nohuobi_check.setChecked(false);
				jyb_all_product
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_all_product.setChecked(false);
				jyb_huoqi_check.setVisibility(View.GONE);
				jyb_dingqi_check.setVisibility(View.GONE);
				jyb_nohuobi_check.setVisibility(View.GONE);
				jyb_huobi_check.setVisibility(View.GONE);
				jyb_ll_mycollect_bottom.setVisibility(View.GONE);
			}
			// postLinerLayout rebuilds every group adapter with the new edit flags, and in doing
			// so resets each group's selection and fund maps.
			postLinerLayout();
			mycollectAdapter.notifyDataSetInvalidated();
			mycollectAdapter.notifyDataSetChanged();

			break;
		case R.id.my_collect_agree :
			// Confirm builds the id list for the current page, shows a toast and stops if it is
			// empty, and otherwise asks for confirmation before deleting.
			if (index == 2) {
				if (wendaAdapter != null) {
					msgs = "";

					// The keys of getSelectedWenda are joined with commas, and the trailing comma
					// is cut. For example, keys "5" and "9" give "5,9" or "9,5", depending on
					// keySet order.
					for (String string : wendaAdapter.getSelectedWenda().keySet()) {
						msgs += string + ",";
					}
					if (msgs.endsWith(",")) {
						msgs = msgs.substring(0, msgs.length() - 1);
					}
					if (msgs.equals("")) {
						JYBConversionUtils.showToast("请选择取消收藏的文章");
						return;
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(
							JYBMyCollectActivity.this);
					builder.setMessage("确认取消收藏？");
					builder.setTitle("提示");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});

					// The positive button sends the ids held in msgs when it is pressed. The
					// dialog's buttons dismiss the dialog themselves.
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteEssay(msgs);
						}
					});
					builder.create().show();
				}
			} else if (index == 1) {
				if (collectBean == null || collectBean.data == null
						|| collectBean.data.list == null
						|| collectBean.data.list.data == null) {
					JYBConversionUtils.showToast("请选择取消收藏的文章");
					return;
				}
				// removeMsgList is cleared first, so the dialog acts only on this pass's
				// selection.
				msgs = "";
				removeMsgList.clear();
				for (i = 0; i < collectBean.data.list.data.size(); i++) {
					if (isSelected != null && isSelected.get(i) != null
							&& isSelected.get(i)) {
						removeMsgList.add(collectBean.data.list.data.get(i));
						msgs += collectBean.data.list.data.get(i).msg_id;
						if (i != collectBean.data.list.data.size() - 1) {
							msgs += ",";
						}
					}
				}

				if (msgs.equals("")) {
					JYBConversionUtils.showToast("请选择取消收藏的文章");
					return;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						JYBMyCollectActivity.this);
				builder.setMessage("确认取消收藏？");
				builder.setTitle("提示");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen rows are taken out of the local list, and msgs is rebuilt
						// from removeMsgList with commas only between entries. For example, rows
						// with msg_id 4 and 7 give "4,7".
						collectBean.data.list.data.removeAll(removeMsgList);
						msgs = "";
						for (int j = 0; j < removeMsgList.size(); j++) {
							if (removeMsgList.get(j) != null) {
								msgs += removeMsgList.get(j).msg_id;
								if (j != removeMsgList.size() - 1) {
									msgs += ",";
								}
							}
						}
						deleteEssay(msgs);
					}
				});
				builder.create().show();
				// The dialog does not block, so the adapter is replaced as soon as the dialog is
				// shown, before the user answers.
				mycollectAdapter = new CollectAdapter(JYBMyCollectActivity.this, JYBMyCollectActivity.this);
				pullToRefreshListView.setAdapter(mycollectAdapter);
			} else {
				// Fund ids come from the four per-row id maps; entries still holding "0" are
				// skipped. The ids are appended after whatever funds already contains.
				for (i = 0; i < dingqifundlist.size(); i++) {
					if (dingqifundlist.get(i) != null
							&& !dingqifundlist.get(i).equals("0")) {
						funds += dingqifundlist.get(i);
						funds += ",";

					}
				}
				for (i = 0; i < huoqifundlist.size(); i++) {
					if (huoqifundlist.get(i) != null
							&& !huoqifundlist.get(i).equals("0")) {
						funds += huoqifundlist.get(i);
						funds += ",";
					}
				}
				for (i = 0; i < huobifundlist.size(); i++) {
					if (huobifundlist.get(i) != null
							&& !huobifundlist.get(i).equals("0")) {
						funds += huobifundlist.get(i);
						funds += ",";
					}
				}
				for (i = 0; i < nohuobifundlist.size(); i++) {
					if (nohuobifundlist.get(i) != null
							&& !nohuobifundlist.get(i).equals("0")) {
						funds += nohuobifundlist.get(i);
						funds += ",";
					}
				}
				// An empty funds string means nothing was chosen, so only a toast is shown.
				if (funds.equals("")) {
					JYBConversionUtils.showToast("请选择取消收藏的产品");
					return;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						JYBMyCollectActivity.this);
				builder.setMessage("确认取消收藏？");
				builder.setTitle("提示");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// funds is cleared after the request is sent, so a later selection starts
						// from an empty string.
						deleteProduct(funds);
						funds = "";
					}
				});
				builder.create().show();
			}
			break;
		default :
			break;
		}
	}

	/**
	 * The popup currently shown. The option and title listeners dismiss it through this field.
	 */
	PopupWindow pw;

	protected void showTypeList(View title, Collection.Collection_Data_List list, final int typeofflag) {
		// The popup is built only when the item has otherlist entries; otherwise the tap does
		// nothing.
		if (list.otherlist != null && list.otherlist.size() > 0) {
			View view = layoutInflater.inflate(R.layout.jyb_hqb_week_detail, null);
			LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.lay_linear_1);
			LinearLayout rl_title = (LinearLayout) view.findViewById(R.id.rl_title);
			JYBTextView tv_title = (JYBTextView) view.findViewById(R.id.tv_title);
			JYBTextView select_title = (JYBTextView) view.findViewById(R.id.tv_select_title);
			select_title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			select_title.setVisibility(View.GONE);
			rl_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pw.dismiss();
				}
			});
			tv_title.setText("请选择");
			for (int i = 0; i < list.otherlist.size(); i++) {
				// Entries whose title contains 期限 are not offered. Each option's tag is its index
				// in otherlist, so skipped entries leave gaps. For example, if only index 1
				// qualifies, the single option is tagged 1.
				if (!list.otherlist.get(i).title.contains("期限")) {
					View view1 = layoutInflater.inflate(R.layout.jyb_hqb_week_detail_item, null);
					JYBTextView tv_collect_date = (JYBTextView) view1.findViewById(R.id.tv_collect_date);
					tv_collect_date.setTag(i);
					tv_collect_date.setText(list.otherlist.get(i).title);
					tv_collect_date.setCompoundDrawables(null, null, null, null);
					// The option's position (its tag) becomes the group's shown column; the groups
					// are laid out again and the popup closes.
					tv_collect_date.setOnClickListener(new TypeOptionClickListener(JYBMyCollectActivity.this, typeofflag));
					linear1.addView(view1);
				}
			}

			// The popup covers the whole window. Setting a background drawable lets outside
			// touches dismiss it.
			pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
			pw.setAnimationStyle(R.style.translation);
			pw.setOutsideTouchable(true);
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setFocusable(true);
			// Closing the popup in any way ends a pull-to-refresh that may still be running on the
			// product page.
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					jyb_discover_pullToRefreshScrollView.onRefreshComplete();
				}
			});

			int[] location = new int[2];
			title.getLocationOnScreen(location);

			// The popup is placed at the window centre over the date label's window. The location
			// array filled above does not affect where it appears.
			pw.showAtLocation(title, Gravity.CENTER, 0, 0);
		}

	}

	/**
	 * Product list page sent with each collection request. CollectHandlerCallback's 1032 case
	 * replaces the list when it is 1 and appends otherwise.
	 */
	int mPage_investion = 1;

	private PullToRefreshScrollView jyb_discover_pullToRefreshScrollView;
	/**
	 * Shared article adapter; the pull-down refresh and the confirm step replace it with new
	 * instances.
	 */
	CollectAdapter mycollectAdapter;
	private CollectPageAdapter myAdapter;
	/**
	 * Last product reply. TabPageChangeListener requests it again when it is missing or empty.
	 */
	Collection collect;
	private JYBDiscoverFragmentCollectAdapter collectadapter;
	EndlessScrollListener endlessScrollListener, endlessScrollListenerWenda;
	JYBTextView my_collect_edit;
	private JYBTextView my_collect_agree;
	/**
	 * Set by the edit button. The click handlers, the adapters and the back button read it to
	 * choose between opening an item and toggling its selection.
	 */
	boolean isMycollect_edit = false;
	private RelativeLayout product_rl_check, product_rl_dingqi_check,
			product_rl_nohuobi_check, product_rl_huobi_check;
	/**
	 * Group-level checkboxes, one per product group. Their checked state is what the fund item
	 * listeners use to decide select-all.
	 */
	CheckBox jyb_huoqi_check, jyb_dingqi_check, jyb_nohuobi_check,
			jyb_huobi_check;
	private JYBTextView no_pro_collect;
	// 定期宝checkbox是否可编辑
	boolean dingQiFundEdit = false;
	// 活期宝checkbox是否可编辑
	boolean huoQiFundEdit = false;
	// 货币基金checkbox是否可编辑
	boolean huoBiFundEdit = false;
	// 其它基金checkbox是否可编辑
	boolean noHuoBiFundEdit = false;
	// 用于批量取消收藏所需要的字符串
	String funds = "";
	// mycollectWenzhang显示
	UserMsgCollectBean collectBean;
	// mycollectWenda显示
	UserMsgCollectBean collectBeanWenDa;
	// 底部栏的多选
	private LinearLayout jyb_ll_mycollect_bottom;
	private RelativeLayout section_all_rl;
	private View section_all_rl_top;

	// 多选框
	CheckBox jyb_all_product;

	// 对应分类是否没有收藏
	private boolean falg1 = false;// 定期
	/**
	 * Each flag becomes true when its group's addviewtoll method sees an empty list;
	 * postLinerLayout needs all four true to show the no-products message.
	 */
	private boolean falg2 = false;// 货币
	private boolean falg3 = false;// 其它
	private boolean falg4 = false;// 活期

	/**
	 * @decription 把收藏列表反馈的数据进行分类处理
	 * @param collection
	 */
	final void splitCollection(Collection collection) {
		// The four group lists are new on every call, so positions saved from an earlier reply
		// refer to a different list afterwards. A reply without data leaves all four lists empty.
		collect1 = new ArrayList<Collection.Collection_Data_List>();
		collect2 = new ArrayList<Collection.Collection_Data_List>();
		collect3 = new ArrayList<Collection.Collection_Data_List>();
		collect4 = new ArrayList<Collection.Collection_Data_List>();
		if (collection.data != null && collection.data.data != null) {
			for (int i = 0; i < collection.data.data.size(); i++) {
				// Grouping by investment_type: 4 goes to collect2; 103 goes to collect4; any other
				// value of 100 or more goes to collect1; everything else goes to collect3. For
				// example, types 4, 103, 150 and 5 land in collect2, collect4, collect1 and
				// collect3.
				if (collection.data.data.get(i).investment_type == 4) {
					collect2.add(collection.data.data.get(i));
				} else if (collection.data.data.get(i).investment_type >= 100) {
					if (collection.data.data.get(i).investment_type == 103) {
						collect4.add(collection.data.data.get(i));
					} else {
						collect1.add(collection.data.data.get(i));

					}
				} else {
					collect3.add(collection.data.data.get(i));

				}
			}
		}

	}

	/**
	 * Most retries made after a null product reply, compared against myCollectionTimes.
	 */
	private int requestTimes = 2;

	final void myCollection() {
		// The request uses the stored user id and mPage_investion, and its reply comes back to
		// collectHandler under code 1032.
		getDataByUrl(JYBAllMethodUrl.getCollect(JYBConversionUtils
				.getDataFromSharedPrefer("user_id"), mPage_investion),
				collectHandler, 1032, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * @decription把已经分类好的收藏列表添加到对应的Layout
	 */
	protected void postLinerLayout() {
		// Each addviewtoll method rebuilds one group's adapter and resets its selection and fund
		// maps. Calling this method therefore clears every product selection.
		addviewtoll1(collect1, flagPosition_dingqi);
		addviewtoll2(collect2, flagPosition_huobi);
		addviewtoll3(collect3, flagPosition_other);
		addviewtoll4(collect4, flagPosition_huoqi);
		// The non-short-circuit & still needs all four flags to be true, that is, every group was
		// empty, before the no-products text replaces the list.
		if (falg1 & falg2 & falg3 & falg4) {
			no_pro_collect.setVisibility(View.VISIBLE);
			jyb_ll_view1.setVisibility(View.GONE);
		}
	}

	public void addviewtoll1(List<Collection.Collection_Data_List> collection1, int position) {
		if (collection1 != null) {
			jyb_tv_dingqi.setVisibility(View.VISIBLE);
			// The label shows there is nothing more when the group fits within the current count.
			// For example, size 10 with count 10 shows 没有了, and size 11 shows 加载更多.
			if (collection1.size() <= dingqinum) {
				jyb_tv_dingqi.setText("没有了");
			} else {
				jyb_tv_dingqi.setText("加载更多");
			}

			// An empty group hides its label, checkbox and container rows and records that it is
			// empty.
			if (collection1.size() == 0) {
				jyb_tv_dingqi.setVisibility(View.GONE);
				jyb_dingqi_check.setVisibility(View.GONE);
				jyb_ll_1.setVisibility(View.GONE);
				jyb_ll1.setVisibility(View.GONE);
				falg1 = true;
			}
			// Every row gets an unselected flag and a "0" fund id, so rebuilding the group drops
			// any earlier ticks.
			for (int i = 0; i < collection1.size(); i++) {
				isDingQiSelected.put(i, false);
				dingqifundlist.put(i, "0");
			}
			// The adapter gets the popup-chosen column index, the row count to show, the group's
			// edit flag and the selection map it shares with the click listeners.
			JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(collection1, JYBMyCollectActivity.this,
					flagPosition_dingqi, dingqinum, dingQiFundEdit, isDingQiSelected);

			jyb_ll_dingqi.setAdapter(dinqi);
			JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_dingqi);
		}
	}

	/**
	 * Same rebuild as addviewtoll1, for collect2 and the huobi counters; this group has only one
	 * container row to hide when empty.
	 */
	public void addviewtoll2(List<Collection.Collection_Data_List> collection2, int position) {
		if (collection2 != null) {
			jyb_tv_huobi.setVisibility(View.VISIBLE);
			if (collection2.size() <= huobinum) {
				jyb_tv_huobi.setText("没有了");
			} else {
				jyb_tv_huobi.setText("加载更多");
			}
			if (collection2.size() == 0) {
				jyb_tv_huobi.setVisibility(View.GONE);
				jyb_huobi_check.setVisibility(View.GONE);
				jyb_ll_2.setVisibility(View.GONE);
				falg2 = true;
			}
			for (int i = 0; i < collection2.size(); i++) {
				isHuoBiSelected.put(i, false);
				huobifundlist.put(i, "0");
			}
			JYBDiscoverFragmentCollectAdapter huob = new JYBDiscoverFragmentCollectAdapter(collection2, JYBMyCollectActivity.this,
					flagPosition_huobi, huobinum, huoBiFundEdit, isHuoBiSelected);

			jyb_ll_huobi.setAdapter(huob);
			JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huobi);
		}
	}

	/**
	 * Same rebuild for collect3, using othernum and isNoHuoBiSelected.
	 */
	public void addviewtoll3(List<Collection.Collection_Data_List> collection3, int position) {
		if (collection3 != null) {
			jyb_tv_other.setVisibility(View.VISIBLE);
			if (collection3.size() <= othernum) {
				jyb_tv_other.setText("没有了");
			} else {
				jyb_tv_other.setText("加载更多");
			}

			if (collection3.size() == 0) {
				jyb_tv_other.setVisibility(View.GONE);
				jyb_nohuobi_check.setVisibility(View.GONE);
				jyb_ll_3.setVisibility(View.GONE);
				jyb_ll3.setVisibility(View.GONE);
				falg3 = true;
			}
			for (int i = 0; i < collection3.size(); i++) {
				isNoHuoBiSelected.put(i, false);
				nohuobifundlist.put(i, "0");
			}
			JYBDiscoverFragmentCollectAdapter other = new JYBDiscoverFragmentCollectAdapter(collection3, JYBMyCollectActivity.this,
					flagPosition_other, othernum, noHuoBiFundEdit, isNoHuoBiSelected);

			jyb_ll_other.setAdapter(other);
			JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_other);
		}
	}

	/**
	 * Same rebuild for collect4, using huoqinum and ishuoQiSelected.
	 */
	public void addviewtoll4(List<Collection.Collection_Data_List> collection4, int position) {
		if (collection4 != null) {
			jyb_tv_huoqi.setVisibility(View.VISIBLE);
			if (collection4.size() <= huoqinum) {
				jyb_tv_huoqi.setText("没有了");
			} else {
				jyb_tv_huoqi.setText("加载更多");
			}
			if (collection4.size() == 0) {
				jyb_tv_huoqi.setVisibility(View.GONE);
				jyb_huoqi_check.setVisibility(View.GONE);
				jyb_ll_4.setVisibility(View.GONE);
				jyb_ll4.setVisibility(View.GONE);
				falg4 = true;
			}
			for (int i = 0; i < collection4.size(); i++) {
				ishuoQiSelected.put(i, false);
				huoqifundlist.put(i, "0");
			}
			JYBDiscoverFragmentCollectAdapter huoqi = new JYBDiscoverFragmentCollectAdapter(collection4, JYBMyCollectActivity.this,
					flagPosition_huoqi, huoqinum, huoQiFundEdit, ishuoQiSelected);

			jyb_ll_huoqi.setAdapter(huoqi);
			JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_ll_huoqi);
		}
	}

	/**
	 * Main-thread handler for every request in this screen. It returns true, so the message is not
	 * passed on to the Handler's own handleMessage.
	 */
	private Handler collectHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1032:
				// 产品收藏列表
				if (msg.obj != null) {
					// A product reply ends any pending list or pull refresh, then regroups the
					// products and lays the four groups out again.
					completeAllRefresh();
					collect = (Collection) msg.obj;
					splitCollection(collect);
					postLinerLayout();
				} else if (myCollectionTimes < requestTimes) {
					myCollectionTimes++;
					myCollection();
				}
				break;
			case 1109:
				// 文章收藏列表
				completeAllRefresh();
				// Article reply. The list is replaced on page 1 or when there is no list yet;
				// otherwise the new page is appended.
				if (msg.obj != null) {
					UserMsgCollectBean mycollectBean = (UserMsgCollectBean) msg.obj;
					if (mycollectBean.data != null && mycollectBean.data.list != null
							&& mycollectBean.data.list.data != null) {
						// On replace, every row's selection is reset to false, so isSelected has
						// an entry for each index the click handlers scan.
						if (mPage == 1 || collectBean == null) {
							collectBean = mycollectBean;
							for (int i = 0; i < collectBean.data.list.data.size(); i++) {
								isSelected.put(i, false);
							}
						} else {
							// Appended rows get selection keys that continue after the old size.
							// For example, 20 existing rows and 10 new ones add keys 20 to 29.
							int start = collectBean.data.list.data.size();
							collectBean.data.list.data.addAll(mycollectBean.data.list.data);
							for (int i = 0; i < mycollectBean.data.list.data.size(); i++) {
								isSelected.put(start + i, false);
							}
						}
						// The empty-state image shows only when the merged list has no rows.
						if (collectBean.data.list.data.size() == 0) {
							null_img_wenzhang.setVisibility(View.VISIBLE);
						} else {
							null_img_wenzhang.setVisibility(View.GONE);
						}
						mycollectAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 1210:
				// 问答收藏列表
				completeAllRefresh();
				if (msg.obj != null) {
					UserMsgCollectBean mycollectBean = (UserMsgCollectBean) msg.obj;
					if (mycollectBean.data != null && mycollectBean.data.list != null
							&& mycollectBean.data.list.data != null) {
						// Same replace-or-append rule as the article list, keyed on mWenDaPage.
						// The first reply creates the adapter (with checkboxes while editing).
						if (mWenDaPage == 1 || collectBeanWenDa == null) {
							// On page 1 the reply replaces the whole Q&A list; wendaAdapter is
							// kept, and setList below gives it the new rows.
							collectBeanWenDa = mycollectBean;
						} else {
							collectBeanWenDa.data.list.data.addAll(mycollectBean.data.list.data);
						}
						if (collectBeanWenDa.data.list.data.size() == 0) {
							null_img_wenda.setVisibility(View.VISIBLE);
						} else {
							null_img_wenda.setVisibility(View.GONE);
						}
						// The first Q&A reply creates the adapter. While the edit button reads 取消
						// it starts with checkboxes shown.
						if (wendaAdapter == null) {
							wendaAdapter = new JYBWenDaCollectAdapter(JYBMyCollectActivity.this, collectBeanWenDa);
							if (my_collect_edit.getText().toString().equals("取消")) {
								wendaAdapter.setShowCheckbox(true);
							}
							wendaListView.setAdapter(wendaAdapter);
						}
						// setList is passed the whole merged list together with the current page
						// number.
						wendaAdapter.setList(collectBeanWenDa.data.list.data, mWenDaPage, 0);
						wendaAdapter.notifyDataSetChanged();
					}
				}
				break;
			// Reply to deleteEssay. Whatever the result, the list being edited is reloaded from
			// page 1, so its rows match the server and the selection keys are rebuilt.
			case 1145:
				// A null reply means the delete failed, so a toast is shown; the list is reloaded
				// either way.
				if (msg.obj == null) {
					JYBConversionUtils.showToast("取消收藏失败");
				}
				// The reload follows the type field, which tab selection and the back button set.
				if (type == 0) {
					mPage = 1;
					collect(mPage);
				} else {
					mWenDaPage = 1;
					collect(mWenDaPage);
				}
				break;
			// Product delete reply. On success the product list is fetched again; a null reply
			// only shows a toast.
			case 1146:
				if (msg.obj != null) {
					myCollection();
				} else {
					JYBConversionUtils.showToast("取消收藏失败");
				}
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**
	 * Index into otherlist picked in the group's popup, passed to the group's adapter. It starts
	 * at 0 and changes only through TypeOptionClickListener.
	 */
	int flagPosition_dingqi = 0;
	int flagPosition_huobi = 0;
	int flagPosition_other = 0;
	int flagPosition_huoqi = 0;
	
	/**
	 * Ends both endless-scroll loads and both pull refreshes whichever request finished, so no
	 * list keeps a spinner waiting for a reply that went to another list.
	 */
	public void completeAllRefresh() {
		endlessScrollListener.onLoadSingleComplete();
		endlessScrollListenerWenda.onLoadSingleComplete();
		pullToRefreshListView.onRefreshComplete();
		wendaListView.onRefreshComplete();
	}

	/**
	 * msg is the comma-joined list of message ids; the reply goes to collectHandler as 1145.
	 */
	final void deleteEssay(String msg) {
		getDataByUrl(JYBAllMethodUrl.deleteessay(msg), collectHandler,
				1145, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Removes one group's fund ids from funds and keeps the rest, each followed by a comma. For
	 * example, funds "11,12,21," with group ids 11 and 12 becomes "21,". Empty pieces are dropped,
	 * and an id listed twice outside the group stays twice.
	 */
	private void removeGroupFunds(List<Collection.Collection_Data_List> group) {
		String kept = "";
		// String.split drops trailing empty strings, so the final comma adds no piece; an empty
		// funds still gives one empty piece, which the check below skips.
		for (String id : funds.split(",")) {
			boolean inGroup = false;
			for (int j = 0; j < group.size(); j++) {
				if (id.equals(group.get(j).fund_id)) {
					inGroup = true;
					break;
				}
			}
			if (!id.equals("") && !inGroup) {
				kept += id + ",";
			}
		}
		funds = kept;
	}

	/**
	 * productid is the comma-joined funds string; the reply goes to collectHandler as 1146.
	 */
	final void deleteProduct(String productid) {
		getDataByUrl(JYBAllMethodUrl.deleteproduct(productid),
				collectHandler, 1146, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Both lists get their own endless listener, so the article and Q&A pages advance separately.
	 * A threshold of 0 is passed to the base class.
	 */
	private void initScrollListener() {
		endlessScrollListener = new ArticleEndlessScrollListener(this, this, 0);
		endlessScrollListenerWenda = new WenDaEndlessScrollListener(this, this, 0);
	}

	/**
	 * The page number and type are sent as strings. type decides whether the reply code is 1109
	 * (articles) or 1210 (Q&A), and so which handler case fills which list.
	 */
	final void collect(int mPage222) {
		if (type == 0) {
			String a = JYBAllMethodUrl.userMsgCollect(
					JYBConversionUtils.getDataFromSharedPrefer("user_id"), ""
							+ mPage222, "" + type);
			JYBConversionUtils.outputLog("xiaoming", "" + a, "getcollect");
			getDataByUrl(a, collectHandler, 1109, false,
					JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		} else {
			String a = JYBAllMethodUrl.userMsgCollect(
					JYBConversionUtils.getDataFromSharedPrefer("user_id"), ""
							+ mPage222, "" + type);
			JYBConversionUtils.outputLog("xiaoming", "" + a, "getcollect");
			getDataByUrl(a, collectHandler, 1210, false,
					JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		}
	}

	/**
	 * Pairs with the register call in onCreate, so the destroyed activity stops getting select-all
	 * events.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Sent when the Q&A selection changes: state 1 ticks select-all, state 0 unticks it, and any
	 * other value unticks it and passes 2 on. wendaAdapter must already exist.
	 */
	public void onEventMainThread(SelectAllEvent event) {
		if (event != null) {
			if (event.getSelectState() == 1) {
				jyb_all_product
						.setBackgroundResource(R.drawable.jyb_check_select);
				jyb_all_product.setChecked(true);
				wendaAdapter.setSelectAll(1);
			} else if (event.getSelectState() == 0) {
				jyb_all_product
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_all_product.setChecked(false);
				wendaAdapter.setSelectAll(0);
			} else {
				jyb_all_product
						.setBackgroundResource(R.drawable.jyb_check_noselect);
				jyb_all_product.setChecked(false);
				wendaAdapter.setSelectAll(2);
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_my_collect);
		// Registration comes before init(), so events sent during setup are received.
		EventBus.getDefault().register(this);
		init();
		
		showLoading();

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Coming back to the screen shows each group at ten rows again; the labels are reset
		// before the next layout sets them from the sizes.
		huobinum = 10;
		othernum = 10;
		dingqinum = 10;
		huoqinum = 10;

		jyb_tv_huobi.setText("加载更多");
		jyb_tv_other.setText("加载更多");
		jyb_tv_dingqi.setText("加载更多");
		jyb_tv_huoqi.setText("加载更多");
		// A new page listener is installed on every resume and replaces the earlier one.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int flag) {
				index = flag;
				// While editing, changing pages first hides the Q&A checkboxes. The product page
				// keeps edit mode with the group checkboxes visible; the other two pages leave
				// edit mode.
				if (isMycollect_edit) {
					dingQiFundEdit = false;
					huoQiFundEdit = false;
					huoBiFundEdit = false;
					noHuoBiFundEdit = false;

					if (wendaAdapter != null) {

						wendaAdapter.setShowCheckbox(false);

						wendaAdapter.notifyDataSetInvalidated();
						wendaAdapter.notifyDataSetChanged();
					}

					// On the product page the four adapters are rebuilt with editing turned on, so
					// the rows can show their checkboxes.
					if (flag == 0) {
						my_collect_edit.setText("取消");
						isMycollect_edit = true;
						dingQiFundEdit = true;
						huoQiFundEdit = true;
						huoBiFundEdit = true;
						noHuoBiFundEdit = true;
						JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
								collect1, JYBMyCollectActivity.this,
								flagPosition_dingqi, dingqinum, dingQiFundEdit,
								isDingQiSelected);
						jyb_ll_dingqi.setAdapter(dinqi);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_dingqi);

						JYBDiscoverFragmentCollectAdapter huob = new JYBDiscoverFragmentCollectAdapter(
								collect2, JYBMyCollectActivity.this,
								flagPosition_huobi, huobinum, huoBiFundEdit,
								isHuoBiSelected);
						jyb_ll_huobi.setAdapter(huob);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_huobi);

						JYBDiscoverFragmentCollectAdapter other = new JYBDiscoverFragmentCollectAdapter(
								collect3, JYBMyCollectActivity.this,
								flagPosition_other, othernum,
								noHuoBiFundEdit, isNoHuoBiSelected);
						jyb_ll_other.setAdapter(other);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_other);

						JYBDiscoverFragmentCollectAdapter huoqi = new JYBDiscoverFragmentCollectAdapter(
								collect4, JYBMyCollectActivity.this,
								flagPosition_huoqi, huoqinum, huoQiFundEdit,
								ishuoQiSelected);

						jyb_ll_huoqi.setAdapter(huoqi);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_huoqi);

						jyb_huoqi_check.setVisibility(View.VISIBLE);
						jyb_dingqi_check.setVisibility(View.VISIBLE);
						jyb_nohuobi_check.setVisibility(View.VISIBLE);
						jyb_huobi_check.setVisibility(View.VISIBLE);
						jyb_ll_mycollect_bottom.setVisibility(View.VISIBLE);
					} else {
						my_collect_edit.setText("删除");
						isMycollect_edit = false;
						dingQiFundEdit = false;
						huoQiFundEdit = false;
						huoBiFundEdit = false;
						noHuoBiFundEdit = false;

						jyb_huoqi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_huoqi_check.setChecked(false);
						jyb_dingqi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_dingqi_check.setChecked(false);
						jyb_huobi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_huobi_check.setChecked(false);
						jyb_nohuobi_check
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_nohuobi_check.setChecked(false);
						jyb_all_product
								.setBackgroundResource(R.drawable.jyb_check_noselect);
						jyb_all_product.setChecked(false);

						JYBDiscoverFragmentCollectAdapter dinqi = new JYBDiscoverFragmentCollectAdapter(
								collect1, JYBMyCollectActivity.this,
								flagPosition_dingqi, dingqinum, dingQiFundEdit,
								isDingQiSelected);
						jyb_ll_dingqi.setAdapter(dinqi);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_dingqi);

						JYBDiscoverFragmentCollectAdapter huob = new JYBDiscoverFragmentCollectAdapter(
								collect2, JYBMyCollectActivity.this,
								flagPosition_huobi, huobinum, huoBiFundEdit,
								isHuoBiSelected);
						jyb_ll_huobi.setAdapter(huob);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_huobi);

						JYBDiscoverFragmentCollectAdapter other = new JYBDiscoverFragmentCollectAdapter(
								collect3, JYBMyCollectActivity.this,
								flagPosition_other, othernum,
								noHuoBiFundEdit, isNoHuoBiSelected);
						jyb_ll_other.setAdapter(other);
						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_other);

						JYBDiscoverFragmentCollectAdapter huoqi = new JYBDiscoverFragmentCollectAdapter(
								collect4, JYBMyCollectActivity.this,
								flagPosition_huoqi, huoqinum, huoQiFundEdit,
								ishuoQiSelected);

						jyb_ll_huoqi.setAdapter(huoqi);

						JYBConversionUtils
								.setListViewHeightBasedOnChildren(jyb_ll_huoqi);
						jyb_huoqi_check.setVisibility(View.GONE);
						jyb_dingqi_check.setVisibility(View.GONE);
						jyb_nohuobi_check.setVisibility(View.GONE);
						jyb_huobi_check.setVisibility(View.GONE);
						jyb_ll_mycollect_bottom.setVisibility(View.GONE);
					}

					// postLinerLayout rebuilds the groups again and clears their selection maps;
					// the article list then redraws for the new mode.
					postLinerLayout();
					mycollectAdapter.notifyDataSetInvalidated();
					mycollectAdapter.notifyDataSetChanged();
				}
				// The tab strip colours and the first load of the chosen list (products, articles
				// or Q&A) come from the tab listener.
				new TabPageChangeListener(JYBMyCollectActivity.this).onPageSelected(flag);
			}
		});

	}


	/**
	 * Fund-row listener for collect1. In edit mode it toggles the row's checkbox through the
	 * DiscoverViewHolder tag and records the fund_id or "0". Outside edit mode it opens the fund
	 * detail screen.
	 */
	static class DingQiFundItemClickListener implements AdapterView.OnItemClickListener {
		final JYBMyCollectActivity activity;

		DingQiFundItemClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(this.activity.dingQiFundEdit) {
				// The row view's tag must be a DiscoverViewHolder, which the fund adapter is
				// expected to set.
				DiscoverViewHolder holder = (DiscoverViewHolder)view.getTag();
				if(holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(false);
					holder.checkBox.setBackgroundResource(R.drawable.weixuan);
					this.activity.isDingQiSelected.put(position, Boolean.valueOf(false));
					this.activity.dingqifundlist.put(position, "0");
				} else {
					holder.checkBox.setChecked(true);
					holder.checkBox.setBackgroundResource(R.drawable.yixuan);
					this.activity.isDingQiSelected.put(position, Boolean.valueOf(true));
					this.activity.dingqifundlist.put(position, this.activity.collect1.get(position).fund_id);
				}

				// The group box is unticked at the first false entry and ticked on reaching the
				// last index. Rows without an entry are skipped, but a missing last entry leaves
				// the box unchanged.
				for(int i = 0; i < this.activity.collect1.size(); ++i) {
					if(this.activity.isDingQiSelected.get(i) != null) {
						if(!this.activity.isDingQiSelected.get(i).booleanValue()) {
							this.activity.jyb_dingqi_check.setBackgroundResource(R.drawable.weixuan);
							this.activity.jyb_dingqi_check.setChecked(false);
							break;
						}

						if(i == this.activity.collect1.size() - 1) {
							this.activity.jyb_dingqi_check.setBackgroundResource(R.drawable.yixuan);
							this.activity.jyb_dingqi_check.setChecked(true);
						}
					}
				}

				// Select-all is ticked only when all four group boxes are ticked.
				if(this.activity.jyb_dingqi_check.isChecked() && this.activity.jyb_huoqi_check.isChecked() && this.activity.jyb_nohuobi_check.isChecked() && this.activity.jyb_huobi_check.isChecked()) {
					this.activity.jyb_all_product.setBackgroundResource(R.drawable.yixuan);
					this.activity.jyb_all_product.setChecked(true);
				} else {
					this.activity.jyb_all_product.setBackgroundResource(R.drawable.weixuan);
					this.activity.jyb_all_product.setChecked(false);
				}
			} else {
				Intent intent = new Intent(this.activity, JYBFundDetailsActivity.class);
				intent.putExtra("fundId", this.activity.collect1.get(position).fund_id);
				intent.putExtra("fundCode", this.activity.collect1.get(position).fund_code);
				intent.putExtra("fundName", this.activity.collect1.get(position).fund_name);
				// The detail screen gets type 0 for investment_type 100 or more, and 2 otherwise.
				// For example, 103 sends 0 and 4 sends 2.
				if(this.activity.collect1.get(position).investment_type >= 100) {
					intent.putExtra("type", 0);
				} else {
					intent.putExtra("type", 2);
				}

				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}

		}
	}

	/**
	 * Same behaviour as the first fund listener, for collect4, ishuoQiSelected and huoqifundlist.
	 */
	static class HuoQiFundItemClickListener implements AdapterView.OnItemClickListener {
		final JYBMyCollectActivity activity;

		HuoQiFundItemClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(this.activity.huoQiFundEdit) {
				DiscoverViewHolder holder = (DiscoverViewHolder)view.getTag();
				if(holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(false);
					holder.checkBox.setBackgroundResource(R.drawable.weixuan);
					this.activity.ishuoQiSelected.put(position, Boolean.valueOf(false));
					this.activity.huoqifundlist.put(position, "0");
				} else {
					holder.checkBox.setChecked(true);
					holder.checkBox.setBackgroundResource(R.drawable.yixuan);
					this.activity.ishuoQiSelected.put(position, Boolean.valueOf(true));
					this.activity.huoqifundlist.put(position, this.activity.collect4.get(position).fund_id);
				}

				for(int i = 0; i < this.activity.collect4.size(); ++i) {
					if(this.activity.ishuoQiSelected.get(i) != null) {
						if(!this.activity.ishuoQiSelected.get(i).booleanValue()) {
							this.activity.jyb_huoqi_check.setBackgroundResource(R.drawable.weixuan);
							this.activity.jyb_huoqi_check.setChecked(false);
							break;
						}

						if(i == this.activity.collect4.size() - 1) {
							this.activity.jyb_huoqi_check.setBackgroundResource(R.drawable.yixuan);
							this.activity.jyb_huoqi_check.setChecked(true);
						}
					}
				}

				if(this.activity.jyb_dingqi_check.isChecked() && this.activity.jyb_huoqi_check.isChecked() && this.activity.jyb_nohuobi_check.isChecked() && this.activity.jyb_huobi_check.isChecked()) {
					this.activity.jyb_all_product.setBackgroundResource(R.drawable.yixuan);
					this.activity.jyb_all_product.setChecked(true);
				} else {
					this.activity.jyb_all_product.setBackgroundResource(R.drawable.weixuan);
					this.activity.jyb_all_product.setChecked(false);
				}
			} else {
				Intent intent = new Intent(this.activity, JYBFundDetailsActivity.class);
				intent.putExtra("fundId", this.activity.collect4.get(position).fund_id);
				intent.putExtra("fundCode", this.activity.collect4.get(position).fund_code);
				intent.putExtra("fundName", this.activity.collect4.get(position).fund_name);
				if(this.activity.collect4.get(position).investment_type >= 100) {
					intent.putExtra("type", 0);
				} else {
					intent.putExtra("type", 2);
				}

				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}

		}
	}

	/**
	 * Same toggle, group check and detail launch for collect2, using the jyb_no_select and
	 * jyb_selector_yes drawables and a slide-in animation.
	 */
	static class HuoBiFundItemClickListener implements AdapterView.OnItemClickListener {
		final JYBMyCollectActivity activity;
		HuoBiFundItemClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (activity.huoBiFundEdit) {
				DiscoverViewHolder vh = (DiscoverViewHolder) view.getTag();
				if (vh.checkBox.isChecked()) {
					vh.checkBox.setChecked(false);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_no_select);
					activity.isHuoBiSelected.put(position, false);
					activity.huobifundlist.put(position, "0");
				} else {
					vh.checkBox.setChecked(true);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_selector_yes);
					activity.isHuoBiSelected.put(position, true);
					activity.huobifundlist.put(position, activity.collect2.get(position).fund_id);

				}
				for (int i = 0; i < activity.collect2.size(); i++) {
					if (activity.isHuoBiSelected.get(i) != null) {
						if (!activity.isHuoBiSelected.get(i)) {
							activity.jyb_huobi_check
									.setBackgroundResource(R.drawable.jyb_no_select);
							activity.jyb_huobi_check.setChecked(false);

							break;
						}
						if (i == activity.collect2.size() - 1) {
							activity.jyb_huobi_check
									.setBackgroundResource(R.drawable.jyb_selector_yes);
							activity.jyb_huobi_check.setChecked(true);

						}
					}
				}

				if (activity.jyb_dingqi_check.isChecked()
						&& activity.jyb_huoqi_check.isChecked()
						&& activity.jyb_nohuobi_check.isChecked()
						&& activity.jyb_huobi_check.isChecked()) {
					activity
							.jyb_all_product
							.setBackgroundResource(R.drawable.jyb_selector_yes);
					activity.jyb_all_product.setChecked(true);

				} else {
					activity.jyb_all_product
							.setBackgroundResource(R.drawable.jyb_no_select);
					activity.jyb_all_product.setChecked(false);

				}

			} else {
				Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
				intent.putExtra("fundId", activity.collect2.get(position).fund_id);
				intent.putExtra("fundCode",
						activity.collect2.get(position).fund_code);
				intent.putExtra("fundName",
						activity.collect2.get(position).fund_name);
				if (activity.collect2.get(position).investment_type < 100) {
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 0);
				}
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in,
						R.anim.note_details_hold);
			}
		}
	}

	/**
	 * Same behaviour for collect3, isNoHuoBiSelected and nohuobifundlist.
	 */
	static class NoHuoBiFundItemClickListener implements AdapterView.OnItemClickListener {
		final JYBMyCollectActivity activity;
		NoHuoBiFundItemClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			if (activity.noHuoBiFundEdit) {// 编辑
				DiscoverViewHolder vh = (DiscoverViewHolder) view.getTag();
				if (vh.checkBox.isChecked()) {
					vh.checkBox.setChecked(false);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_no_select);
					activity.isNoHuoBiSelected.put(position, false);
					activity.nohuobifundlist.put(position, "0");
				} else {
					vh.checkBox.setChecked(true);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_selector_yes);
					activity.isNoHuoBiSelected.put(position, true);
					activity.nohuobifundlist.put(position, activity.collect3.get(position).fund_id);

				}
				for (int i = 0; i < activity.collect3.size(); i++) {
					if (activity.isNoHuoBiSelected.get(i) != null) {
						if (!activity.isNoHuoBiSelected.get(i)) {
							activity.jyb_nohuobi_check
									.setBackgroundResource(R.drawable.jyb_no_select);
							activity.jyb_nohuobi_check.setChecked(false);

							break;
						}
						if (i == activity.collect3.size() - 1) {
							activity.jyb_nohuobi_check
									.setBackgroundResource(R.drawable.jyb_selector_yes);
							activity.jyb_nohuobi_check.setChecked(true);

						}
					}
				}

				if (activity.jyb_dingqi_check.isChecked()
						&& activity.jyb_huoqi_check.isChecked()
						&& activity.jyb_nohuobi_check.isChecked()
						&& activity.jyb_huobi_check.isChecked()) {
					activity
							.jyb_all_product
							.setBackgroundResource(R.drawable.jyb_selector_yes);
					activity.jyb_all_product.setChecked(true);

				} else {
					activity.jyb_all_product
							.setBackgroundResource(R.drawable.jyb_no_select);
					activity.jyb_all_product.setChecked(false);

				}

			} else {
				Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
				intent.putExtra("fundId", activity.collect3.get(position).fund_id);
				intent.putExtra("fundCode", activity.collect3.get(position).fund_code);
				intent.putExtra("fundName", activity.collect3.get(position).fund_name);
				if (activity.collect3.get(position).investment_type < 100) {
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 0);
				}
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_right_in,
						R.anim.note_details_hold);
			}
		}
	}

	/**
	 * Article listener. Row k is at position k+1. In edit mode it toggles isSelected and
	 * recomputes select-all; otherwise it opens the article.
	 */
	static class ArticleItemClickListener implements AdapterView.OnItemClickListener {
		final JYBMyCollectActivity activity;
		ArticleItemClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (activity.isMycollect_edit == true) {// 编辑
				Viewhodler vh = (Viewhodler) view
						.getTag();
				if (vh.checkBox != null && vh.checkBox.isChecked()) {
					vh.checkBox.setChecked(false);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_no_select);
					// The position is shifted by one to match the data index used by isSelected
					// and CollectAdapter.
					activity.isSelected.put(position - 1, false);
				} else {
					vh.checkBox.setChecked(true);
					vh.checkBox.setBackgroundResource(R.drawable.jyb_selector_yes);
					activity.isSelected.put(position - 1, true);

				}
				// Select-all becomes ticked only when the scan reaches the last index without a
				// false entry; rows without an entry are skipped.
				for (int i = 0; i < activity.collectBean.data.list.data.size(); i++) {
					if (activity.isSelected.get(i) != null) {
						if (activity.isSelected.get(i) == false) {
							activity.jyb_all_product
									.setBackgroundResource(R.drawable.jyb_no_select);
							activity.jyb_all_product.setChecked(false);
							break;
						}
						if (i == activity.collectBean.data.list.data.size() - 1) {
							activity.jyb_all_product
									.setBackgroundResource(R.drawable.jyb_selector_yes);
							activity.jyb_all_product.setChecked(true);

						}

					}
				}
			} else {
				if (position - 1 < activity.collectBean.data.list.data.size()) {
					// is_del equal to "1" means the saved article is no longer available, so a
					// toast is shown instead of opening it.
					if (!activity.collectBean.data.list.data.get(position - 1).is_del
							.equals("1")) {
						Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
						intent.putExtra("msg_id", activity.collectBean.data.list.data.get(
								position - 1).msg_id);
						intent.putExtra("user_id", activity.collectBean.data.list.data.get(
								position - 1).user_id);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.slide_right_in,
								R.anim.note_details_hold);
					} else {
						JYBConversionUtils.showToast("该文章已被原作者删除");
					}

				}
			}
		}
	}

	/**
	 * Stores the pull direction in modeFlush, which ArticleRefreshListener reads when the refresh
	 * fires.
	 */
	static class ArticlePullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
		final JYBMyCollectActivity activity;
		ArticlePullEventListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
			activity.modeFlush = direction;
		}
	}

	static class WenDaPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
		final JYBMyCollectActivity activity;
		WenDaPullEventListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
			activity.modeFlush = direction;
		}
	}

	/**
	 * On a pull from the top: reopens endless loading, resets the footer, and requests article
	 * page 1.
	 */
	static class ArticleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		final JYBMyCollectActivity activity;
		ArticleRefreshListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// The direction is compared by enum name, so modeFlush must be set by a pull event
			// before any refresh.
			if (activity.modeFlush.name().equals("PULL_FROM_START")) {
				activity.endlessScrollListener.onLoadAllComplete(false);
				activity.footText.setText("正在努力加载...");
				activity.progressbar.setVisibility(View.VISIBLE);
				activity.mPage = 1;
				activity.collect(activity.mPage);
			}
			if (activity.modeFlush.name().equals("PULL_FROM_END")) {
			}

		}
	}

	// 问答
	static class WenDaRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		/**
		 * Q&A version of the article refresh: same steps on the Q&A footer, endless listener and
		 * mWenDaPage.
		 */
		final JYBMyCollectActivity activity;
		WenDaRefreshListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (activity.modeFlush.name().equals("PULL_FROM_START")) {
				activity.endlessScrollListenerWenda.onLoadAllComplete(false);
				activity.footText2.setText("正在努力加载...");
				activity.progressbar2.setVisibility(View.VISIBLE);
				activity.mWenDaPage = 1;
				activity.collect(activity.mWenDaPage);
			}
			if (activity.modeFlush.name().equals("PULL_FROM_END")) {
			}
		}

	}

	/**
	 * Stores the product page's pull direction for ProductRefreshListener.
	 */
	static class ProductPullEventListener implements PullToRefreshBase.OnPullEventListener<ScrollView> {
		final JYBMyCollectActivity activity;

		ProductPullEventListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode modeFlush) {
			this.activity.modeFlush = modeFlush;
		}
	}

	/**
	 * On a pull from the top: resets the product page and the four row counts, resets the labels,
	 * and requests the list again.
	 */
	static class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		final JYBMyCollectActivity activity;

		ProductRefreshListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			if(this.activity.modeFlush.name().equals("PULL_FROM_START")) {
				this.activity.mPage_investion = 1;
				this.activity.huobinum = 10;
				this.activity.othernum = 10;
				this.activity.dingqinum = 10;
				this.activity.huoqinum = 10;
				this.activity.jyb_tv_huobi.setText("加载更多");
				this.activity.jyb_tv_other.setText("加载更多");
				this.activity.jyb_tv_dingqi.setText("加载更多");
				this.activity.jyb_tv_huoqi.setText("加载更多");
				this.activity.myCollection();
			}

			if(this.activity.modeFlush.name().equals("PULL_FROM_END")) {
				;
			}

		}
	}

	/**
	 * Both cancel listeners do nothing. The dialog button dismisses the dialog itself.
	 */
	static class WenDaRemoveCancelClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		WenDaRemoveCancelClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Shows the loading indicator and deletes the ids in msgs at the time of the click.
	 */
	static class WenDaRemoveConfirmClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		WenDaRemoveConfirmClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.activity.showLoading();
			this.activity.deleteEssay(this.activity.msgs);
		}
	}

	/**
	 * No-op cancel listener for the article delete dialog.
	 */
	static class ArticleRemoveCancelClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		ArticleRemoveCancelClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Same delete as the Q&A confirm, for the article ids in msgs.
	 */
	static class ArticleRemoveConfirmClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		ArticleRemoveConfirmClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.activity.showLoading();
			this.activity.deleteEssay(this.activity.msgs);
		}
	}

	/**
	 * No-op cancel listener for the product delete dialog.
	 */
	static class ProductRemoveCancelClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		ProductRemoveCancelClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Sends the product delete with the current funds, then unticks the four group boxes. funds
	 * itself is left as it is.
	 */
	static class ProductRemoveConfirmClickListener implements DialogInterface.OnClickListener {
		final JYBMyCollectActivity activity;

		ProductRemoveConfirmClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			this.activity.showLoading();
			this.activity.deleteProduct(this.activity.funds);
			this.activity.jyb_huoqi_check.setBackgroundResource(R.drawable.weixuan);
			this.activity.jyb_huoqi_check.setChecked(false);
			this.activity.jyb_dingqi_check.setBackgroundResource(R.drawable.weixuan);
			this.activity.jyb_dingqi_check.setChecked(false);
			this.activity.jyb_huobi_check.setBackgroundResource(R.drawable.weixuan);
			this.activity.jyb_huobi_check.setChecked(false);
			this.activity.jyb_nohuobi_check.setBackgroundResource(R.drawable.weixuan);
			this.activity.jyb_nohuobi_check.setChecked(false);
		}
	}

	static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
		final JYBMyCollectActivity activity;

		TabPageChangeListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// index is set here too, so the select-all and confirm branches follow the page shown.
			this.activity.index = position;
			if(position == 0) {
				this.activity.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(R.color.red));
				this.activity.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				this.activity.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				// The hidden lines are INVISIBLE, so they keep their layout space.
				this.activity.jyb_wenzhang_line.setVisibility(View.INVISIBLE);
				this.activity.jyb_product_line.setVisibility(View.VISIBLE);
				this.activity.jyb_wenda_line.setVisibility(View.INVISIBLE);
				// The product list is requested only when no products are held, so moving between
				// tabs does not reload it.
				if(this.activity.collect == null || this.activity.collect.data == null || this.activity.collect.data.data == null || this.activity.collect.data.data.size() == 0) {
					this.activity.myCollection();
				}
			}

			if(position == 1) {
				this.activity.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				this.activity.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(R.color.red));
				this.activity.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				this.activity.jyb_product_line.setVisibility(View.INVISIBLE);
				this.activity.jyb_wenzhang_line.setVisibility(View.VISIBLE);
				this.activity.jyb_wenda_line.setVisibility(View.INVISIBLE);
				this.activity.type = 0;
				// Choosing the article tab sets type to 0, so later collect calls fetch articles.
				// Page 1 is loaded only when no article rows are held.
				if(this.activity.collectBean == null || this.activity.collectBean.data == null || this.activity.collectBean.data.list == null || this.activity.collectBean.data.list.data == null || this.activity.collectBean.data.list.data.size() == 0) {
					this.activity.mPage = 1;
					this.activity.showLoading();
					this.activity.collect(this.activity.mPage);
				}
			}

			if(position == 2) {
				this.activity.jyb_rl_product.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				this.activity.jyb_rl_wenzhang.setTextColor(JYBConversionUtils.getColorById(R.color.back));
				this.activity.jyb_rl_wenda.setTextColor(JYBConversionUtils.getColorById(R.color.red));
				this.activity.jyb_product_line.setVisibility(View.INVISIBLE);
				this.activity.jyb_wenzhang_line.setVisibility(View.INVISIBLE);
				this.activity.jyb_wenda_line.setVisibility(View.VISIBLE);
				this.activity.type = 1;
				// Choosing the Q&A tab sets type to 1 and loads page 1 when no Q&A rows are held.
				if(this.activity.collectBeanWenDa == null || this.activity.collectBeanWenDa.data == null || this.activity.collectBeanWenDa.data.list == null || this.activity.collectBeanWenDa.data.list.data == null || this.activity.collectBeanWenDa.data.list.data.size() == 0) {
					this.activity.mWenDaPage = 1;
					this.activity.showLoading();
					this.activity.collect(this.activity.mWenDaPage);
				}
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Handler callback with more detailed reply handling: it checks the server's code field and
	 * has_next, and updates the footers. It returns false, so the Handler's own handleMessage also
	 * runs.
	 */
	static class CollectHandlerCallback implements Handler.Callback {
		final JYBMyCollectActivity activity;

		CollectHandlerCallback(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case -1000:
					// Moves to the next page and wraps to 0 at the end. The end is judged by the
					// pager's child count. For example, with 3 children, page 2 goes back to 0.
					if(this.activity.viewPager.getCurrentItem() >= this.activity.viewPager.getChildCount() - 1) {
						this.activity.viewPager.setCurrentItem(0);
					} else {
						this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
					}
					break;
				// Product reply. A non-null reply resets the retry count. Page 1 replaces collect;
				// a later page appends its items, which needs an earlier collect to exist.
				case 1032:
					this.activity.cancelLoading();
					if(msg.obj != null) {
						this.activity.myCollectionTimes = 0;
					}

					if(msg.obj != null && (Collection)msg.obj != null) {
						Collection collection = (Collection)msg.obj;
						if(this.activity.mPage_investion == 1) {
							this.activity.collect = collection;
						} else {
							this.activity.collect.data.data.addAll(collection.data.data);
						}

						this.activity.splitCollection(this.activity.collect);
						this.activity.postLinerLayout();
					}

					this.activity.onLoad();
					break;
				case 1109:
					if(msg.obj != null && (UserMsgCollectBean)msg.obj != null) {
						UserMsgCollectBean collectBean = (UserMsgCollectBean)msg.obj;
						if(collectBean != null && collectBean.data != null && collectBean.data.list != null && collectBean.data.list.data != null) {
							// Only code 0 is stored; any other code shows the server's msg.
							if(collectBean.code == 0) {
								if(this.activity.mPage == 1) {
									this.activity.collectBean = collectBean;
								} else if(collectBean != null && collectBean.data != null && collectBean.data.list != null && collectBean.data.list.data != null) {
									this.activity.collectBean.data.list.data.addAll(collectBean.data.list.data);
								}

								// has_next equal to 0 marks the last page, so endless loading
								// stops and the footer reports that everything is loaded.
								if(collectBean.data != null && collectBean.data.list != null && collectBean.data.list.has_next == 0) {
									this.activity.endlessScrollListener.onLoadAllComplete(true);
									this.activity.footText.setText("已加载全部");
									this.activity.progressbar.setVisibility(View.GONE);
								} else {
									this.activity.footText.setText("正在努力加载...");
									this.activity.progressbar.setVisibility(View.VISIBLE);
								}
							} else {
								JYBConversionUtils.showToast("" + collectBean.msg);
							}
						}
					}

					// An empty article list shows the footer with no text and the empty-state
					// image.
					if(this.activity.collectBean != null && this.activity.collectBean.data != null && this.activity.collectBean.data.list != null && this.activity.collectBean.data.list.data != null && this.activity.collectBean.data.list.data.size() == 0) {
						this.activity.linear.setVisibility(View.VISIBLE);
						this.activity.footText.setText("");
						this.activity.progressbar.setVisibility(View.GONE);

						for(int i = 0; i < this.activity.collectBean.data.list.data.size(); ++i) {
							this.activity.isSelected.put(i, Boolean.valueOf(false));
						}

						this.activity.null_img_wenzhang.setVisibility(View.VISIBLE);
					} else {
						this.activity.null_img_wenzhang.setVisibility(View.GONE);
					}

					this.activity.mycollectAdapter.notifyDataSetInvalidated();
					this.activity.mycollectAdapter.notifyDataSetChanged();
					this.activity.cancelLoading();
					this.activity.completeAllRefresh();
					break;
				// Delete reply. msg.obj is cast and read without a null check. On code 0 each
				// removed row is dropped from collectBean, and the first removeMsgList.size() keys
				// of isSelected are cleared.
				case 1145:
					this.activity.cancelLoading();
					JYBBaseBean removeResult = (JYBBaseBean)msg.obj;
					if(removeResult.code == 0) {
						for(int i = 0; i < this.activity.removeMsgList.size(); ++i) {
							this.activity.isSelected.put(i, Boolean.valueOf(false));
							this.activity.collectBean.data.list.data.remove(this.activity.removeMsgList.get(i));
						}

						// On the Q&A page, success also reopens endless loading and reloads page
						// 1.
						if(this.activity.index == 2) {
							this.activity.endlessScrollListenerWenda.onLoadAllComplete(false);
							this.activity.footText2.setText("正在努力加载...");
							this.activity.progressbar2.setVisibility(View.VISIBLE);
							this.activity.mWenDaPage = 1;
							this.activity.collect(this.activity.mWenDaPage);
						}
					} else {
						JYBConversionUtils.showToast(removeResult.msg);
					}

					this.activity.mycollectAdapter.notifyDataSetInvalidated();
					this.activity.mycollectAdapter.notifyDataSetChanged();
					break;
				// Product delete reply: code 0 reloads the products; otherwise the server's msg is
				// shown.
				case 1146:
					this.activity.cancelLoading();
					JYBBaseBean result = (JYBBaseBean)msg.obj;
					if(result.code == 0) {
						this.activity.myCollection();
					} else {
						JYBConversionUtils.showToast(result.msg);
					}
					break;
				// Q&A reply, handled like the 1109 case but on collectBeanWenDa and the second
				// footer.
				case 1210:
					if(msg.obj != null && (UserMsgCollectBean)msg.obj != null) {
						UserMsgCollectBean collectBeanWenDa = (UserMsgCollectBean)msg.obj;
						if(collectBeanWenDa != null && collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.data != null) {
							if(collectBeanWenDa.code == 0) {
								if(this.activity.mWenDaPage == 1) {
									this.activity.collectBeanWenDa = collectBeanWenDa;
								} else if(collectBeanWenDa != null && collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.data != null) {
									this.activity.collectBeanWenDa.data.list.data.addAll(collectBeanWenDa.data.list.data);
								}

								if(collectBeanWenDa.data != null && collectBeanWenDa.data.list != null && collectBeanWenDa.data.list.has_next == 0) {
									this.activity.endlessScrollListenerWenda.onLoadAllComplete(true);
									this.activity.footText2.setText("已加载全部");
									this.activity.progressbar2.setVisibility(View.GONE);
								} else {
									this.activity.footText2.setText("正在努力加载...");
									this.activity.progressbar2.setVisibility(View.VISIBLE);
								}
							} else {
								JYBConversionUtils.showToast("" + collectBeanWenDa.msg);
							}
						}
					}

					if(this.activity.collectBeanWenDa != null && this.activity.collectBeanWenDa.data != null && this.activity.collectBeanWenDa.data.list != null && this.activity.collectBeanWenDa.data.list.data != null && this.activity.collectBeanWenDa.data.list.data.size() == 0) {
						this.activity.linear2.setVisibility(View.VISIBLE);
						this.activity.footText2.setText("");
						this.activity.progressbar2.setVisibility(View.GONE);

						for(int i = 0; i < this.activity.collectBeanWenDa.data.list.data.size(); ++i) {
							this.activity.isSelected.put(i, Boolean.valueOf(false));
						}

						this.activity.null_img_wenda.setVisibility(View.VISIBLE);
					} else {
						this.activity.null_img_wenda.setVisibility(View.GONE);
					}

					// Later pages reuse the adapter. Page 1, or a missing adapter, gets a new one
					// with nothing selected and checkboxes shown while the edit button reads 取消.
					if(this.activity.wendaAdapter != null && this.activity.mWenDaPage != 1) {
						this.activity.wendaAdapter.notifyDataSetInvalidated();
						this.activity.wendaAdapter.notifyDataSetChanged();
					} else {
						this.activity.wendaAdapter = new JYBWenDaCollectAdapter(this.activity, this.activity.collectBeanWenDa);
						this.activity.wendaAdapter.setSelectAll(0);
						if(this.activity.my_collect_edit.getText().toString().equals("取消")) {
							this.activity.wendaAdapter.setShowCheckbox(true);
						}

						this.activity.wendaListView.setAdapter(this.activity.wendaAdapter);
					}

					this.activity.cancelLoading();
					this.activity.completeAllRefresh();
			}

			return false;
		}
	}

	/**
	 * Closes the popup held in pw; it needs a popup to have been shown.
	 */
	static class SelectTitleDismissClickListener implements View.OnClickListener {
		final JYBMyCollectActivity activity;

		SelectTitleDismissClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			this.activity.pw.dismiss();
		}
	}

	/**
	 * Same popup-dismiss behaviour for the title row.
	 */
	static class TitleRowDismissClickListener implements View.OnClickListener {
		final JYBMyCollectActivity activity;

		TitleRowDismissClickListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			this.activity.pw.dismiss();
		}
	}

	/** 弹窗选项点击：记录所选位置、刷新布局并关闭弹窗 */
	static class TypeOptionClickListener implements View.OnClickListener {
		/**
		 * type is 1 to 4, matching showTypeList's group argument: 1 collect1, 2 collect2, 3
		 * collect3, 4 collect4.
		 */
		final JYBMyCollectActivity activity;
		final  int type;
		TypeOptionClickListener(JYBMyCollectActivity activity,int type) {
			this.activity = activity;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// The clicked view's tag must be the Integer set in showTypeList. Other type values
			// change no column.
			switch (type) {
				case 1:
					activity.flagPosition_dingqi = (Integer) v.getTag();
					break;
				case 2:
					activity.flagPosition_huobi = (Integer) v.getTag();
					break;
				case 3:
					activity.flagPosition_other = (Integer) v.getTag();
					break;
				case 4:
					activity.flagPosition_huoqi = (Integer) v.getTag();
					break;
				default:
					break;
			}
			// The redraw also clears every product selection, because postLinerLayout resets the
			// selection maps.
			activity.postLinerLayout();
			activity.pw.dismiss();

		}
	}

	/** 弹窗关闭监听，关闭时不做处理 */
	static class TypePopupDismissListener implements PopupWindow.OnDismissListener {
		/**
		 * Dismiss listener that does nothing when the popup closes.
		 */
		final JYBMyCollectActivity activity;
		TypePopupDismissListener(JYBMyCollectActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onDismiss() {
		}

	}

	// 列表滚动监听，到底时加载下一页
	static class ArticleEndlessScrollListener extends EndlessScrollListener {
		/**
		 * Article endless listener. Reaching the end raises mPage and requests that page, and the
		 * 1109 reply appends it.
		 */
		final JYBMyCollectActivity activity;

		ArticleEndlessScrollListener(JYBMyCollectActivity activity, Activity context, int pageThreshold) {
			super(context, pageThreshold);
			this.activity = activity;
		}

		@Override
		public void ShowTop(int firstVisibleItem) {
		}

		@Override
		// 加载更多方法
		public void OnLoadMore() {
			activity.mPage++;
			activity.collect(activity.mPage);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// With more than the footer present, each scroll state change posts a reveal of the
			// footer layout after 300 ms.
			if (view.getCount() > 1) {
				// Scroll callbacks arrive on the main thread, so this Handler posts the reveal
				// back to the main thread.
				final Handler handler = new Handler();
				handler.postDelayed(new ArticleEndlessScrollListener.ArticleListRevealRunnable(this), 300);
			}
			super.onScrollStateChanged(view, scrollState);
		}

		static class ArticleListRevealRunnable implements Runnable {
			final ArticleEndlessScrollListener scrollListener;
			ArticleListRevealRunnable(ArticleEndlessScrollListener scrollListener) {
				this.scrollListener = scrollListener;
			}
			@Override
			public void run() {
				// 使列表布局显示
				scrollListener.activity.linear.setVisibility(View.VISIBLE);
			}
		}
	}

	// 问答列表滚动监听，到底时加载下一页
	static class WenDaEndlessScrollListener extends EndlessScrollListener {
		/**
		 * Q&A endless listener, the same as the article one but on mWenDaPage and linear2.
		 */
		final JYBMyCollectActivity activity;

		WenDaEndlessScrollListener(JYBMyCollectActivity activity, Activity context, int pageThreshold) {
			super(context, pageThreshold);
			this.activity = activity;
		}

		@Override
		public void ShowTop(int firstVisibleItem) {
		}

		@Override
		// 加载更多方法
		public void OnLoadMore() {
			// The page is raised before the request; the 1210 reply then appends the rows.
			activity.mWenDaPage++;
			activity.collect(activity.mWenDaPage);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Same 300 ms delayed footer reveal for the Q&A list.
			if (view.getCount() > 1) {
				final Handler handler = new Handler();
				handler.postDelayed(new WenDaEndlessScrollListener.WenDaListRevealRunnable(this), 300);
			}
			super.onScrollStateChanged(view, scrollState);
		}

		static class WenDaListRevealRunnable implements Runnable {
			final WenDaEndlessScrollListener scrollListener;
			WenDaListRevealRunnable(WenDaEndlessScrollListener scrollListener) {
				this.scrollListener = scrollListener;
			}
			@Override
			public void run() {
				// 使列表布局显示
				scrollListener.activity.linear2.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 收藏列表适配器 */
	static class CollectAdapter extends BaseAdapter {

		/**
		 * Article adapter. It reads collectBean and isSelected from the activity on every call
		 * instead of keeping its own copy.
		 */
		final JYBMyCollectActivity activity;
		private LayoutInflater mInflater;

		public CollectAdapter(JYBMyCollectActivity activity, Context context) {
			this.activity = activity;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A missing list at any level counts as zero rows, so an empty page is drawn before
			// the first reply.
			return activity.collectBean != null && activity.collectBean.data != null && activity.collectBean.data.list != null && activity.collectBean.data.list.data != null ? activity.collectBean.data.list.data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Item and id are just the position; callers index collectBean themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserMsgCollectBean.Item item = activity.collectBean.data.list.data.get(position);
			// A new row is inflated on every call and convertView is not reused. The holder is
			// stored as the tag so ArticleItemClickListener can reach the checkbox.
			convertView = activity.layoutInflater.inflate(R.layout.jyb_item_mycollection, null);
			activity.hodler = new Viewhodler(activity);
			activity.hodler.jyb_img = (AspectRatioImageView) convertView.findViewById(R.id.jyb_img);
			activity.hodler.jyb_title = (JYBTextView) convertView.findViewById(R.id.jyb_title);
			activity.hodler.jyb_who = (JYBTextView) convertView.findViewById(R.id.jyb_who);
			activity.hodler.jyb_comment = (JYBTextView) convertView.findViewById(R.id.jyb_comment);
			activity.hodler.checkBox = (CheckBox) convertView.findViewById(R.id.jyb_selected);
			convertView.setTag(activity.hodler);

			if (activity.isMycollect_edit == true) {//编辑
				activity.hodler.checkBox.setVisibility(View.VISIBLE);
			} else {//不编辑
				activity.hodler.checkBox.setVisibility(View.GONE);
			}
			// Each size marker from ImageSizes.sizes is stripped from img_url, and the suffix
			// "!600x210" is then applied. item.img_url is overwritten, so later calls start from
			// the stripped URL.
			if (!JYBConversionUtils.isNullOrEmpter(item.img_url)) {
				for (String size : ImageSizes.sizes) {
					item.img_url = item.img_url.replace(size, "");
				}
				GlideImgManager.glideLoader(activity, JYBConversionUtils
								.formatImageUrl(item.img_url, "!600x210"),
						R.drawable.jyb_grey_bg_1, R.drawable.jyb_grey_bg_1,
						activity.hodler.jyb_img);
				activity.hodler.jyb_img.setVisibility(View.VISIBLE);
			} else {
				activity.hodler.jyb_img.setVisibility(View.GONE);
			}

			// 标题
			if (!JYBConversionUtils.isNullOrEmpter(item.title)) {
				// Double CRLF pairs are removed from titles. In the body text below they are
				// replaced by a tab and a newline.
				activity.hodler.jyb_title.setText(""
						+ item.title.replaceAll("\\r\\n\\r\\n", ""));
			}
			// 昵称
			activity.hodler.jyb_who.setText(item.nick_name + "  阅读" + item.pv
					+ "  评论" + item.comment_num);
			// 文章内容
			if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
				activity.hodler.jyb_comment.setText(""
						+ item.dynamic_content.replaceAll("\\r\\n\\r\\n",
						"	\n"));
			}
			// A row without an entry in isSelected keeps the checkbox state from the inflated
			// layout.
			if (activity.isSelected != null
					&& activity.isSelected.get(position) != null) {
				if (activity.isSelected.get(position)) {// 选中
					activity.hodler.checkBox
							.setChecked(true);
					activity.hodler.checkBox
							.setBackgroundResource(R.drawable.jyb_selector_yes);
				} else {//  没选中
					activity.hodler.checkBox
							.setChecked(false);
					activity.hodler.checkBox
							.setBackgroundResource(R.drawable.jyb_no_select);
				}
			}
			return convertView;
		}
	}

	/** 收藏页面的ViewPager适配器 */
	public static class CollectPageAdapter extends PagerAdapter {

		/**
		 * Pager adapter over activity.viewList; the three pages are created once in initWidget and
		 * reused.
		 */
		final JYBMyCollectActivity activity;

		public CollectPageAdapter(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(activity.viewList.get(position));
		}

		@Override
		public int getCount() {
			return activity.viewList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild each page whenever the adapter is notified.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				// A view can have only one parent, so a page still attached to an old container is
				// detached before it is added.
				if (activity.viewList.get(position).getParent() == null) {
					container.addView(activity.viewList.get(position));

				} else {
					((ViewGroup) activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
					container.addView(activity.viewList.get(position));
				}

			} catch (Exception e) {
				// A failure is printed, and the page view is still returned as the page key.
				e.printStackTrace();
			}
			return activity.viewList.get(position);
		}


		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}

	}

	/**
	 * Row holder filled by CollectAdapter.getView and stored as the row's tag. The fields hold the
	 * image, title, author line, text and selection box.
	 */
	public static class Viewhodler {

		final JYBMyCollectActivity activity;

		public Viewhodler(JYBMyCollectActivity activity) {
			this.activity = activity;
		}

		AspectRatioImageView jyb_img;// 图片
		JYBTextView jyb_title;// 标题
		JYBTextView jyb_who;// 作者
		JYBTextView jyb_comment;// 内容
		CheckBox checkBox;// 选择框
	}
}
