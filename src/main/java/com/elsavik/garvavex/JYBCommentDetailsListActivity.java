/*
 * Loads the replies page by page into commentListBean, which the adapter reads directly for every
 * row. Pull-down resets to page 1 and reloads, pull-up asks for the next page, and the 1094
 * handler replaces the list when mPage is 1 or appends to it otherwise. The edit button opens
 * JYBPublicActivity for this comment, and onResume later reads that class's static flag and
 * instance to insert the new reply.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBCommentListBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;

/**
 * Paged list of replies to one comment. A reply just published from JYBPublicActivity is put at the
 * top without reloading.
 */
public class JYBCommentDetailsListActivity extends JYBBaseActivity implements
		OnClickListener {
	/**
	 * Current page; 1 makes the next 1094 response replace the list instead of being appended.
	 */
	private int mPage = 1;
	private ImageView jyb_iv_back;
	private JYBTextView jyb_edit;
	private String msg_id, comment_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_comment_details_list_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_edit = (JYBTextView) findViewById(R.id.jyb_edit);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
	}

	@Override
	public void initData() {
		super.initData();
		msg_id = getIntent().getStringExtra("msg_id");
		comment_id = getIntent().getStringExtra("comment_id");
		jyb_iv_back.setOnClickListener(this);
		jyb_edit.setOnClickListener(this);
		adapter = new CommentAdatper();
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
						// Remembers the pull direction so onRefresh, which gets no direction, can
						// tell a reload from a load-more.
						modeFlush = direction;
					}
				});
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Directions are compared by enum name; a pull from the start turns
						// getCacheData off and restarts at page 1.
						if (modeFlush.name().equals("PULL_FROM_START")) {
							getCacheData = false;
							mPage = 1;
							doHttp();
						}
						if (modeFlush.name().equals("PULL_FROM_END")) {
							// With a list loaded, the page is raised before the request, so the 1094
							// case sees mPage above 1 and appends; without one, page 1 is requested.
							mPage = commentListBean == null ? 1 : mPage + 1;
							commentList();
						}
					}
				});
	}

	@Override
	public void doHttp() {
		super.doHttp();
		commentList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before use, so each published reply is inserted once; if no list has
		// loaded yet, the reply is not inserted, though the flag is still cleared.
		if (JYBPublicActivity.refreshCommentComent) {
			JYBPublicActivity.refreshCommentComent = false;
			JYBCommentBean bean = JYBPublicActivity.instance.getCommentBean();
			if (bean != null && commentListBean != null) {
				// A missing data object or list is created so the new item always has a list to go
				// into.
				if (commentListBean.data == null) {
					commentListBean.data = new JYBCommentListBean.Data();
				}
				if (commentListBean.data.comment_list == null)
					commentListBean.data.comment_list = new ArrayList<>();
				JYBCommentListBean.Item item = new JYBCommentListBean.Item();
				item.comment_content = bean.data.comment;
				item.comment_id = bean.data.comment_id;
				item.create_time = bean.data.create_time;
				item.photo = bean.data.photo;
				item.nick_name = bean.data.nick_name;
				// Index 0 puts the new reply on top, ahead of the server order.
				commentListBean.data.comment_list.add(0, item);
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void commentList() {
		// Uses mPage as it stands, so callers set the page first; the result arrives as what 1094,
		// with the page in the request tag.
		String url = JYBAllMethodUrl.getCommentList(mPage + "", msg_id,
				comment_id);
		getDataByUrl(url, commentHandler, 1094, false, "getCommentList"
				+ "@" + mPage);
	}

	private JYBCommentListBean commentListBean;

	private Handler commentHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1094:
				if (msg.obj != null) {
					JYBCommentListBean bean = (JYBCommentListBean) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							// Page 1 replaces the whole bean; any later page adds its items to the
							// list already held.
							if (mPage == 1) {
								commentListBean = bean;
							} else {
								commentListBean.data.comment_list
										.addAll(bean.data.comment_list);
							}
							// has_next 0 means the server has no further page.
							if (bean.data.has_next == 0)
								onLoadStart();
						} else {
							JYBConversionUtils.showToast(bean.msg + "");
						}
					}
				}
				// The adapter is refreshed even after an error or empty response.
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				break;
			}
			return false;
		}
	});

	private CommentAdatper adapter;

	private class CommentAdatper extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows until a bean with data and a list is present.
			return (commentListBean != null && commentListBean.data != null && commentListBean.data.comment_list != null) ? commentListBean.data.comment_list
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the reply.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JYBCommentListBean.Item item = commentListBean.data.comment_list.get(position);
			// A new row view is inflated on every call; convertView is not reused.
			View view = layoutInflater.inflate(
					R.layout.jyb_comment_details_list_item, null);
			JYBCircleImageView jyb_touxiang = (JYBCircleImageView) view
					.findViewById(R.id.jyb_touxiang);
			JYBTextView jyb_title1 = (JYBTextView) view
					.findViewById(R.id.jyb_title1);
			JYBTextView jyb_title2 = (JYBTextView) view
					.findViewById(R.id.jyb_title2);
			JYBTextView jyb_title3 = (JYBTextView) view
					.findViewById(R.id.jyb_title3);
			setBitmapPicassoSample(JYBCommentDetailsListActivity.this,
					item.photo, jyb_touxiang, R.drawable.touxiang);
			jyb_title1.setText(item.nick_name + "");
			jyb_title2.setText(item.comment_content);
			// The + "" shows a null dateFormat result as the text null.
			jyb_title3.setText(JYBConversionUtils.dateFormat(item.create_time)
					+ "");
			return view;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		case R.id.jyb_edit:
			Intent intent = new Intent(JYBCommentDetailsListActivity.this,
					JYBPublicActivity.class);
			intent.putExtra("flag", 2000);
			// comment_id is passed under the msg_id key, together with flag 2000 and type "2".
			intent.putExtra("msg_id", comment_id);
			intent.putExtra("type", "2");
			startActivity(intent);
			// Slides up from the bottom with no exit animation for this screen.
			overridePendingTransition(R.anim.in_from_bottom, 0);
			break;
		}
	}
}
