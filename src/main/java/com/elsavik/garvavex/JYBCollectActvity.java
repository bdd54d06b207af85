/*
 * Lists the user's saved posts in a pull-to-refresh list. Pulling from the top resets to page 1,
 * and pulling from the bottom moves to the next page. Replies with code 1109 go to collectHandler.
 * A page-1 reply replaces collectBean, and any later page is appended to it. The adapter reads its
 * rows straight from collectBean, and an empty list shows the no_collect text. Tapping a row opens
 * that post's detail screen.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.UserMsgCollectBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.constacts.JYBConstacts;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 我的收藏
 * 
 */
public class JYBCollectActvity extends JYBBaseActivity implements
		OnClickListener {

	private ImageView jyb_iv_back;
	/**
	 * This is the page to request next. It is 1 after a pull from the top and is incremented by a
	 * pull from the bottom. It decides whether a 1109 reply replaces the list or extends it.
	 */
	private int mPage = 1;
	/**
	 * This holds the holder of the row most recently bound by getView. Each bind overwrites it.
	 */
	private Viewhodler hodler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_collect_activity);
		init();
		pullToRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(JYBCollectActvity.this,
						JYBDynamicDetailsActivity.class);
				// The click position is offset by one because the pull-to-refresh list puts a
				// header row before the adapter's items. Position 1 maps to item 0.
				intent.putExtra("msg_id",
						collectBean.data.list.data.get(arg2 - 1).msg_id);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		pullToRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView, State state,
							Mode direction) {
						// The direction of the last pull is stored so onRefresh can tell a top
						// refresh from a bottom load-more. modeFlush must be set before onRefresh
						// reads it.
						modeFlush = direction;
					}
				});
		pullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (modeFlush.name().equals("PULL_FROM_START")) {
							mPage = 1;
						}
						if (modeFlush.name().equals("PULL_FROM_END")) {
							++mPage;
						}
						collect();
					}
				});
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		collectAdapter = new CollectAdapter();
		pullToRefreshListView.setAdapter(collectAdapter);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		collect();
	}

	private Handler collectHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1109:
				if (msg.obj != null) {
					if ((UserMsgCollectBean) msg.obj != null) {
						UserMsgCollectBean responseData = (UserMsgCollectBean) msg.obj;

						if (responseData.code == 0) {
							// Page 1 swaps in the whole reply. Later pages add the reply's items
							// to the existing list, so a reply is added once per page number
							// reached.
							if (mPage == 1) {
								collectBean = responseData;
							} else {
								collectBean.data.list.data
										.addAll(responseData.data.list.data);
							}
							if (responseData.data != null
									&& responseData.data.list != null) {
								// A has_next of 0 means the server has no further page, and in
								// that case onLoadStart from the base activity is called.
								if (responseData.data.list.has_next == 0) {
									onLoadStart();
								}
							}
						} else {
							JYBConversionUtils.showToast(responseData.msg + "");
						}
					}

				}
				collectAdapter.notifyDataSetInvalidated();
				collectAdapter.notifyDataSetChanged();

				/**
				 * 设置无收藏时显示
				 */
				if (collectAdapter.getCount() == 0) {
					JYBTextView no_collect = (JYBTextView) findViewById(R.id.no_collect);
					no_collect.setVisibility(View.VISIBLE);
				} else {
					JYBTextView no_collect = (JYBTextView) findViewById(R.id.no_collect);
					no_collect.setVisibility(View.GONE);
				}
				cancelLoading();
				break;
			}

			return false;
		}
	});

	/**
	 * For now this only shows the loading indicator. collectHandler's 1109 case is what later
	 * cancels it.
	 */
	private void collect() {
		showLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			// 返回事件监听
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		default:
			break;
		}

	}

	/**
	 * 收藏适配器
	 */
	private CollectAdapter collectAdapter;
	private UserMsgCollectBean collectBean;

	@SuppressWarnings("unchecked")
	private class CollectAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Any missing level in the collectBean chain counts as zero rows, so the list can be
			// drawn before the first reply arrives.
			return collectBean != null && collectBean.data != null
					&& collectBean.data.list != null
					&& collectBean.data.list.data != null ? collectBean.data.list.data
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself rather than the data item, the same value
			// getItemId returns.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserMsgCollectBean.Item data = collectBean.data.list.data
					.get(position);
			// Each newly inflated row looks up its four views once and stores them in its tag.
			// Recycled rows read them back from that tag.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.jyb_hot_details_list_item, null);
				hodler = new Viewhodler();
				hodler.jyb_img = (ImageView) convertView
						.findViewById(R.id.jyb_img);
				hodler.jyb_title = (JYBTextView) convertView
						.findViewById(R.id.jyb_title);
				hodler.jyb_who = (JYBTextView) convertView
						.findViewById(R.id.jyb_who);
				hodler.jyb_comment = (JYBTextView) convertView
						.findViewById(R.id.jyb_comment);
				convertView.setTag(hodler);
			} else {
				hodler = (Viewhodler) convertView.getTag();
			}
			if (!JYBConversionUtils.isNullOrEmpter(data.img_url)) {
				// Each suffix in JYBConstacts.imgUrlEnd is removed, and then "400x0xs" is
				// appended. The result is written back into the item, so the next bind of the same
				// row starts from the rewritten URL.
				for (String img : JYBConstacts.imgUrlEnd) {
					data.img_url = data.img_url.replace(img, "");
				}
				data.img_url = data.img_url + "400x0xs";
				// A bitmap already returned by getBitmapByUrl is set directly. Otherwise
				// setBitmapToImageView is called with bad_img as its drawable argument.
				Bitmap bm = getBitmapByUrl(data.img_url);
				if (bm != null) {
					hodler.jyb_img.setImageBitmap(bm);
				} else {
					setBitmapToImageView(hodler.jyb_img, data.img_url,
							R.drawable.bad_img);
				}
				hodler.jyb_img.setVisibility(View.VISIBLE);
			} else {
				hodler.jyb_img.setVisibility(View.GONE);
			}

			if (!JYBConversionUtils.isNullOrEmpter(data.title)) {
				// The regex matches two consecutive CRLF pairs. The title drops them, and the
				// content below turns each pair into a tab followed by a newline.
				hodler.jyb_title.setText(data.title.replaceAll("\\r\\n\\r\\n",
						""));// 标题
			}

			hodler.jyb_who.setText(data.nick_name + "  评论" + data.comment_num);
			if (!JYBConversionUtils.isNullOrEmpter(data.dynamic_content)) {
				hodler.jyb_comment.setText(data.dynamic_content.replaceAll(
						"\\r\\n\\r\\n", "\t\n"));// 内容
			}
			return convertView;
		}
	}

	/**
	 * Keeps one row's view references so getView does not look them up again on recycled rows.
	 */
	public class Viewhodler {
		@SuppressWarnings("unused")
		private ImageView jyb_img;
		private JYBTextView jyb_title;
		private JYBTextView jyb_who;
		private JYBTextView jyb_comment;
		@SuppressWarnings("unused")
		private ImageView jyb_img2;
	}
}
