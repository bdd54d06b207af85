/*
 * Shows the members of one group, whose id arrives as the "groupid" intent extra, as a
 * pull-to-refresh list with a follow button on each row. Page requests go out through getDataByUrl
 * and come back on focusAndFansHandler with what 1152, where page 1 replaces groupUserData and
 * later pages are appended to it. A follow or unfollow click stores the row index and target user
 * in focusPosition and user_id before sending a request that returns with what 1050. The 1050
 * branch then flips that row's is_mutual, and the adapter redraws from groupUserData.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.GroupUser;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

public class JYBGroupUserActivity extends JYBBaseActivity implements View.OnClickListener{
	ViewHolder viewHolder;
	FocusAndFansListAdapter focusAndFansListAdapter;
	/**
	 * Page number sent with the list request. A pull from the start resets it to 1 and a pull from
	 * the end increments it, and the handler replaces the data when it is 1 and appends otherwise.
	 */
	int mPage = 1;
	/**
	 * Copied from each successful page response. When it is 0 the handler calls onLoadStart.
	 */
	int has_next = 1;
	/**
	 * The accumulated list that the adapter reads. It stays null until the first successful page
	 * arrives.
	 */
	GroupUser groupUserData;

	/*
	 * 关注 按钮的坐标
	 */
	int focusPosition =  -1;
	private String groupid;
	
	/**
	 * Both request kinds report here, told apart by the codes 1050 and 1152 that were passed to
	 * getDataByUrl.
	 */
	private  Handler focusAndFansHandler = new Handler( new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1050:
				cancelLoading();
				JYBBaseBean bean = (JYBBaseBean)msg.obj;
				if(msg.obj != null && bean != null)
					if(bean.code == 0){	
	         			// On success is_mutual becomes 2 if it was 1 and becomes 1 otherwise, so a
	         			// 3 also turns into 1.
	         			if(groupUserData != null && groupUserData.data != null && groupUserData.data.list != null)
	         				groupUserData.data.list.get(focusPosition).is_mutual  = groupUserData.data.list.get(focusPosition).is_mutual == 1?2:1;
					}else {
						JYBConversionUtils.showToast(""+bean.msg);
					}
			
                 // Runs whether or not the request succeeded, so the row's button is always
                 // redrawn from its current state.
                 focusAndFansListAdapter.notifyDataSetInvalidated();
                 focusAndFansListAdapter.notifyDataSetChanged();
                break;
			case 1152:
				cancelLoading();
				if(msg.obj != null && (GroupUser)msg.obj != null){
					GroupUser object = (GroupUser)msg.obj;
					if(object != null)
					if(object.code == 0){
						has_next = object.data.has_next;
						// For example, with mPage 3 the third page's entries are added after those
						// already held, while mPage 1 discards everything held and starts over.
						if(mPage == 1){
							groupUserData = object;
						}else {
							if(groupUserData != null && groupUserData.data != null && groupUserData.data.list != null)
							groupUserData.data.list.addAll(object.data.list);
						}
					}else{
						if(object != null)
						JYBConversionUtils.showToast(""+object.msg);
					}
					
				}
				// When msg.obj is null this tests the value kept from the previous page.
				if(has_next == 0){
					onLoadStart();
				}
				
                 focusAndFansListAdapter.notifyDataSetInvalidated();
                 focusAndFansListAdapter.notifyDataSetChanged();
                break;
			default:
				break;
			}
			
			
			return false;
		}
	});
	String user_id;
	/**
	 * The argument is 1 to follow and 2 to cancel. The request carries the logged-in id from
	 * shared preferences and the target taken from the user_id field, so that field must be set
	 * before this is called.
	 */
	final void doFocus(int position){
		String userid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
		getDataByUrl(
				JYBAllMethodUrl.getGetMineCancleAttention(userid,position+"",user_id), focusAndFansHandler,
				1050, false, user_id);
	}
	class FocusAndFansListAdapter extends BaseAdapter {
		final JYBGroupUserActivity activity;
		
		FocusAndFansListAdapter(JYBGroupUserActivity activity){
			super();
			this.activity=activity;
		}

		@Override
		public int getCount() {
			// Reports 0 rows until a page has loaded.
			return activity.groupUserData == null || activity.groupUserData.data == null || activity.groupUserData.data.list == null ? 0 : activity.groupUserData.data.list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the list entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a row and caches its views in a tag only when no recycled view is offered.
			// The shared viewHolder field is overwritten on every call.
			if(convertView == null){
			viewHolder = new ViewHolder(activity);
 
			convertView = activity.layoutInflater.inflate(R.layout.jyb_groupuser_list_item,
					null);
			viewHolder.gentou_icon = (AspectRatioImageView) convertView
					.findViewById(R.id.gentou_icon);
			viewHolder.jyb_focus = (TextView) convertView
					.findViewById(R.id.jyb_focus);
			viewHolder.jyb_time = (JYBTextView) convertView
					.findViewById(R.id.jyb_time);
			viewHolder.jyb_touxiang = (JYBCircleImageView) convertView
					.findViewById(R.id.jyb_touxiang);
			viewHolder.jyb_user_name = (JYBTextView) convertView
					.findViewById(R.id.jyb_user_name);
			viewHolder.jyb_nickname = (JYBTextView) convertView
					.findViewById(R.id.jyb_nickname);
			viewHolder.jyb_v = (ImageView) convertView.findViewById(R.id.jyb_v);
			convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final GroupUser.Value.Value2 value = activity.groupUserData.data.list.get(position);
			viewHolder.jyb_touxiang.setTag(value.photo);
			// Names longer than 15 characters are shown through getProtectedName.
			if(value.nick_name.length() > 15){
				viewHolder.jyb_user_name.setText(JYBConversionUtils.getProtectedName(value.nick_name));
			}else {
				viewHolder.jyb_user_name.setText(""+value.nick_name);
			}
			// An empty style_sign shows the fixed placeholder text instead.
			if (value.style_sign.length() != 0) {
				viewHolder.jyb_nickname.setText(value.style_sign);
			}else {
				viewHolder.jyb_nickname.setText("签个名吧");
			}
			// The coloured span starts one character before the end of prefix b and ends at b's
			// length plus the rate's length. For example, with a 6-character prefix and rate
			// "12.5%", the span is 5 to 11, and the colour is chosen from "12.5".
			String a = "赚钱指数: "+ value.total_inrate;
			String b = "赚钱指数: ";
			viewHolder.jyb_time.setText(JYBConversionUtils.getAssignColorString(a,b.length()-1,b.length()+value.total_inrate.length(), JYBConversionUtils.getColorByRateFloat(value.total_inrate.replaceAll("%", ""))));
			// is_fs 0 hides the icon, and any other value shows it.
			if(value.is_fs == 0){
				viewHolder.gentou_icon.setVisibility(View.GONE);
			}else{
				viewHolder.gentou_icon.setVisibility(View.VISIBLE);
			}
			setBitmapPicassoSample(activity, value.photo, viewHolder.jyb_touxiang, R.drawable.touxiang);
			setBitmapPicassoSample(activity, value.level_icon, viewHolder.jyb_v, R.drawable.v1);
			//关注 取消 1没关系 2互关 3关注
			 switch (value.is_mutual) {
			case 1:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.group_user_focus_state_1);
				viewHolder.jyb_focus.setSelected(false);
				break;
			case 2:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.group_user_focus_state_2);
				viewHolder.jyb_focus.setSelected(true);
				break;
			case 3:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.group_user_focus_state_3);
				viewHolder.jyb_focus.setSelected(true);
				break;
			// For other values the text and selection stay as the recycled row last had them.
			default:
				break;
			}
			 
			 // Runs after the switch, so the logged-in user's own row always hides the button.
			 if(value.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))){
				 viewHolder.jyb_focus.setVisibility(View.GONE);
			 }else {
				 viewHolder.jyb_focus.setVisibility(View.VISIBLE); 
			 }
			/** 
			 * 关注/取消关注监听
			 */
			viewHolder.jyb_focus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					activity.showLoading();
					
					// Stored before the request because the handler reads these fields when the
					// reply arrives, not when the click happens.
					focusPosition = position;
					user_id = value.user_id;
					// States 2 and 3 send a cancel (2), and state 1 or any other value sends a
					// follow (1).
					if(value.is_mutual == 3 || value.is_mutual == 2){
						doFocus(2);
					}else{
						doFocus(1);
					}
				}

			});
		 
			return convertView;
		}

	}

	class ViewHolder {
		public JYBTextView jyb_time;
		public JYBCircleImageView jyb_touxiang;
		public JYBTextView jyb_user_name;
		public AspectRatioImageView gentou_icon;
		public TextView jyb_focus;
		public JYBTextView jyb_nickname;
		public ImageView jyb_v;
		final JYBGroupUserActivity activity;
		
		ViewHolder(JYBGroupUserActivity activity){
			this.activity=activity;
		}
	}
	
	/**
	 * Requests page mPage of the members of groupid.
	 */
	private void groupUser(){
		getDataByUrl(JYBAllMethodUrl.getGroupUser(groupid, mPage), focusAndFansHandler, 1152, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	

	@Override
	public void doHttp() {
		super.doHttp();
		groupUser();
	}
	@Override
	public void initData() {
		super.initData();
		// Read before the listeners are set, because every page request uses it.
		groupid = getIntent().getStringExtra("groupid");

		jyb_iv_back.setOnClickListener(this);
		jyb_ll_tuijian.setOnClickListener(this);
		focusAndFansListAdapter = new FocusAndFansListAdapter(this);
		pullToRefreshListView.setAdapter(focusAndFansListAdapter);
		// Records the pull direction in modeFlush, which the refresh listener reads to decide
		// between reloading and paging.
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>(){

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				modeFlush = direction;
			}});
		
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Compares by enum name. Any other mode triggers no request.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					mPage = 1;
					doHttp();
				}
			
				if (modeFlush.name().equals("PULL_FROM_END")) {
					mPage++;
					doHttp();
				}
			}
		});
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opens the profile only when checkLogined returns true.
				if(JYBConversionUtils.checkLogined(JYBGroupUserActivity.this)){
				Intent mIntent = new Intent(JYBGroupUserActivity.this,
						JYBCenterActivity.class);
				// The clicked position is offset by one from the index into the data list.
				mIntent.putExtra("user_id",
						groupUserData.data.list.get(arg2 - 1).user_id);
				startActivity(mIntent);
				overridePendingTransition(R.anim.share_page_in, 0);
				}
			}
		});
	}

	private ImageView jyb_iv_back;
	private JYBTextView jyb_title;
	private LinearLayout jyb_ll_tuijian;
	private View jyb_line;
	private JYBTextView jyb_msg_num;

	@Override
	public void initWidget() {
		super.initWidget();

		jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_scrollerview);
		jyb_ll_tuijian = (LinearLayout) findViewById(R.id.jyb_ll_tuijian);
		jyb_line = findViewById(R.id.jyb_line);
		jyb_msg_num = (JYBTextView) findViewById(R.id.jyb_msg_num);
		// The message count badge is always hidden on this screen.
		jyb_msg_num.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.jyb_iv_back:
			// Finishes the screen with the back animation pair.
			this.finish();
			overridePendingTransition(R.anim.tiyanjin_page_in,
					R.anim.tiyanjin_page_hold);
			break;
		case R.id.jyb_ll_tuijian:
			// Opens JYBMyFriendActivity.
			startActivity(new Intent(this, JYBMyFriendActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_groupuser_activity);
		// The loading view stays up until the handler calls cancelLoading on a reply.
		showLoading();//开启加载界面
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
