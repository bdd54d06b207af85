/*
 * Shows a paged, pull-to-refresh list of discussion posts and a badge for unread messages. A pull
 * from the start reloads page 1 and a pull from the end asks for the next page; both go through
 * discussList. Its reply comes back to discussHandler as message 1091, which either replaces or
 * extends discussBean, and DiscussAdapter reads that bean directly. onResume also refreshes the
 * message counts through getMsg. When JYBPublicDiscussActivity has set its static
 * refreshDiscussFragment flag, onResume puts the just-posted item at the top without a network
 * call. mPage is state shared by the refresh listener, discussList and the handler.
 */
package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JYBDiscussBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBDiscussCommentActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.JYBPublicDiscussActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现界面
 */
public class JYBDiscussFragment extends JYBBaseFragment implements View.OnClickListener{
	private View					discussView;
	/**
	 * The handler compares this to 1 to choose between replacing the list and appending to it, so
	 * it must already hold the page of the reply that is arriving.
	 */
	private int						mPage		=1;//页数默认查询第一页
	private DiscussAdapter			adapter;
	/**
	 * The last loaded list, which later pages and locally posted items extend; null until the
	 * first reply or the first local post.
	 */
	private JYBDiscussBean			discussBean;
	private JYBTextView 			jyb_text1;
	private JYBTextView 			jyb_text2;
	private JYBTextView 			jyb_msg_num;
	private ImageView 				jyb_ll_system_msg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		discussView = inflater.inflate(R.layout.jyb_discuss_fragment_activity, null);
		// cancelLoading is only called in discussHandler once the list reply arrives.
		showLoading();
		return discussView;
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		pullToRefreshListView = (PullToRefreshListView) discussView.findViewById(R.id.pullToRefreshListView);
		jyb_text1 = (JYBTextView) discussView.findViewById(R.id.jyb_text1);
		jyb_text1.setLineSpacing(0f, 1f);
		jyb_text2 = (JYBTextView) discussView.findViewById(R.id.jyb_text2);
		jyb_msg_num = (JYBTextView) discussView.findViewById(R.id.jyb_msg_num);
		jyb_ll_system_msg = (ImageView) discussView.findViewById(R.id.jyb_ll_system_msg);
		jyb_text2.setLineSpacing(0f, 1f);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		init();
		getMsg();
		// The static flag is cleared before the insert, so the posted item is added once and not
		// again on every later resume.
		if (JYBPublicDiscussActivity.refreshDiscussFragment) {
			JYBPublicDiscussActivity.refreshDiscussFragment = false;
			if (JYBPublicDiscussActivity.instance!=null && JYBPublicDiscussActivity.instance.getValue()!=null) {
				// Each missing level of the nested bean is created here, so the insert also works
				// when no page has loaded yet.
				if (discussBean == null) {
					discussBean = new JYBDiscussBean();
				}
				if (discussBean.data == null) {
					discussBean.data = new JYBDiscussBean.Data();
				}
				if (discussBean.data.list == null) {
					discussBean.data.list = new JYBDiscussBean.ItemList();
				}
				if (discussBean.data.list.data == null) {
					discussBean.data.list.data = new ArrayList<JYBDiscussBean.Item>();
				}
				// Index 0 puts the new post on top; for example, a list of 10 becomes 11 with the
				// post first.
				discussBean.data.list.data.add(0, JYBPublicDiscussActivity.instance.getValue());
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new DiscussAdapter();
		pullToRefreshListView.setAdapter(adapter);
		jyb_text2.setOnClickListener(this);
		jyb_ll_system_msg.setOnClickListener(this);
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				// onRefresh gets no direction, so the last pull direction is kept here and read
				// there to choose between a reload and the next page.
				modeFlush = direction;
			}
		});
		
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Top pull: go back to page 1 and turn off getCacheData, so the handler replaces
				// the whole list.
				if ("PULL_FROM_START".equals(modeFlush.name())) {
					getCacheData = false;
					mPage=1;
					doHttp();
				}
				// Bottom pull: after page 2 has loaded, mPage becomes 3 and the handler appends
				// page 3's items.
				if ("PULL_FROM_END".equals(modeFlush.name())) {
					mPage++;
					discussList();
				}
			}
		});
	}
	
	@Override
	public void doHttp() {
		super.doHttp();
		discussList();
	}
	
	private Handler discussHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 1091 matches the what value that discussList passes to getDataByUrl.
			case 1091:
				cancelLoading();
				if (msg.obj!=null && (JYBDiscussBean)msg.obj!=null) {
					JYBDiscussBean response = (JYBDiscussBean)msg.obj;
					// On code 0, page 1 replaces the bean and later pages append their items; any
					// other code only shows the server message.
					if (response.code == 0) {
						if (mPage == 1) {
							discussBean = response;
						}else {
							discussBean.data.list.data.addAll(response.data.list.data);
						}
					} else {
						JYBConversionUtils.showToast(response.msg+"");
					}
					// A has_next of 0 calls onLoadStart; any other value, or a missing data or
					// list, calls onLoad.
					if (response.data != null && response.data.list != null && response.data.list.has_next == 0) {
						onLoadStart();
					} else {
						onLoad();
					}
				}
				// The adapter is notified even when msg.obj is null.
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				break;
			
			default:
				break;
			}
			// Returning false lets the Handler run its own handleMessage as well.
			return false;
		}
	});
	
	private void discussList(){
		// The value is the page number, not a size; for example, "2" for the second page.
		String pageSize = mPage+"";
		String loadUrl = JYBAllMethodUrl.getDiscussList(pageSize);
		// The page appears both in the URL and in the trailing string, e.g. discussList@2.
		getDataByUrl(loadUrl, discussHandler, 1091, true, "discussList@"+mPage);
	}
	
	private class DiscussAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			
			// Returns zero when any level of the nested bean is missing, so an unloaded list draws
			// no rows.
			return 	(discussBean==null 
					|| discussBean.data==null 
					|| discussBean.data.list==null
					|| discussBean.data.list.data==null)?0:discussBean.data.list.data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the item; getView reads the list itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int positon, View conventView, ViewGroup parent) {
			// positon indexes the same list that getCount measures.
			final JYBDiscussBean.Item item = discussBean.data.list.data.get(positon);
			View view = layoutInflater.inflate(R.layout.jyb_discuss_list_item, null);
			JYBTextView jyb_title = (JYBTextView) view.findViewById(R.id.jyb_title);
			JYBTextView jyb_who = (JYBTextView) view.findViewById(R.id.jyb_who);
			JYBTextView jyb_total = (JYBTextView) view.findViewById(R.id.jyb_total);
			JYBTextView jyb_comment = (JYBTextView) view.findViewById(R.id.jyb_comment);
			
			jyb_title.setText(item.msg_title+"");
			jyb_who.setText(item.nick_name +"   评论数"+item.comment_num);
			// The like count and the content shown come from the item's comment_list, not from the
			// post itself.
			jyb_total.setText(item.comment_list.like_count+"");
			jyb_comment.setText(item.comment_list.comment_content+"");
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the comment screen for this post and passes its msg_id.
					Intent intent = new Intent(getActivity(), JYBDiscussCommentActivity.class);
					intent.putExtra("msg_id", item.msg_id);
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					
				}
			});
			
			return view;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_text2:
			// Publishing needs a login; when checkLogined returns false, nothing else happens
			// here.
			boolean checkLogin = JYBConversionUtils.checkLogined(getActivity());
			if (checkLogin) {
				Intent pubintent = new Intent(getActivity(), JYBPublicDiscussActivity.class);
				pubintent.putExtra("flag", 3000);
				getActivity().startActivity(pubintent);
				getActivity().overridePendingTransition(R.anim.in_from_bottom, 0);
			}
			
			break;
		case R.id.jyb_ll_system_msg:
			JYBConversionUtils.skipToMsgManager(getActivity());
			//点击进入消息列表更改个人界面消息提醒状态
			if (jyb_msg_num != null && jyb_msg_num.getVisibility() == View.VISIBLE) {
				jyb_msg_num.setVisibility(View.GONE);
			}
			
			break;

		default:
			break;
		}
	}

	/** 获取消息列表 */
	private void getMsg() {
		// Read from shared preferences; an empty value means no request is sent.
		String userId = JYBConversionUtils.getDataFromSharedPrefer("sess_id");
		if(userId.length()!=0){
			String loadUrl = JYBAllMethodUrl.getGetInfo();
			JYBGsonRequest<MsgBean> baseInstall = new JYBGsonRequest<MsgBean>(Request.Method.GET, loadUrl,MsgBean.class, null, 
					new Response.Listener<MsgBean>() {
						@Override
						public void onResponse(final MsgBean response) {
							// An empty reply leaves the stored counts and the badge as they were.
							if(response == null || response.data == null) return;
							Map<String, String> map = new HashMap<String, String>();
							// The four counts are saved as strings before the badge is updated.
							map.put("focus_num", response.data.focus_num+"");
							map.put("funs_num", response.data.funs_num+"");
							map.put("pro_collect_num", response.data.pro_collect_num+"");
							map.put("new_at_my_count", response.data.new_at_my_count+"");
							JYBConversionUtils.saveToSharedPrefer(map);
							
							//	调用公共方法,设置消息提醒红点提醒
							JYBConversionUtils.showMsgCount(jyb_msg_num);
						}
					}, JYBErrorListener.getRespnseErrorListener(baseHandler, discussHandler));
			
			// The request goes on the fragment's queue, and the reply arrives through the listener
			// above.
			gsonDataQueue.add(baseInstall);
		}
	}
	
	
}
