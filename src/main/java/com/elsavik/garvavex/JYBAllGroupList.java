/*
 * Shows two stacked lists of chat groups, the user's own groups and a hot group list, each built
 * from its own server response. doHttp shows a loading indicator and sends both requests, and each
 * reply reaches hotTopicHandler as message 1162 (own groups) or 1159 (hot groups). The handler
 * clears the matching container and inflates one jyb_grouplist_item row per entry. Own-group rows
 * open the RongIM group chat and show the latest message time and an unread badge read from the
 * RongIM client. Hot-group rows open the chat or a group detail screen, and the static isrefush
 * flag makes onResume repeat both requests once.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.GroupListData;
import com.garvavex.jyb.beans.MyGroupListData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.GroupListRefreshEvent;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.RoundAngleImageView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.Calendar;
import java.util.List;

import android.content.Intent;

public class JYBAllGroupList extends JYBBaseActivity implements OnClickListener{
	LinearLayout my_group,hot_grouplist;
	int currentIndex = 0;
	private ImageView jyb_iv_back;
	/**
	 * Static, so it outlives this activity instance; while it is true, the next onResume clears it
	 * and reloads both lists.
	 */
	public static boolean isrefush = false;
	LinearLayout mygroup_ll,hotgroup_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groplist);
		init();
	}

	/**
	 * Created during field initialisation, so it binds to the thread building the activity and can
	 * touch views directly; returning false also lets the plain Handler's own empty handleMessage
	 * run.
	 */
	private Handler hotTopicHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Own-group reply: code 0 with a non-empty list rebuilds the rows, code 0 with an
			// empty or missing list hides the whole section, and any other code shows the server
			// message as a toast; the loading indicator is dismissed in each of these cases.
			case 1162:
				if (msg.obj != null) {
					final MyGroupListData obj = (MyGroupListData) msg.obj;
					if (obj != null) {
						if (obj.code == 0) {
							if (obj.data != null && obj.data.size() != 0) {
								mygroup_ll.setVisibility(View.VISIBLE);
								// Clearing first keeps a repeated load, such as the one from
								// onResume, from appending a second copy of every row.
								my_group.removeAllViews();
								for (int i = 0; i < obj.data.size(); i++) {
									LayoutInflater layoutInflater = LayoutInflater
											.from(JYBAllGroupList.this);
									final View view = layoutInflater.inflate(
											R.layout.jyb_grouplist_item, null);
									
									// The row index is stored as the tag, so the click listener
									// looks up its group in obj.data when clicked instead of
									// relying on the loop variable.
									view.setTag(i);
									view.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// After the chat call the badge text is set to "0" and
											// a GroupListRefreshEvent with value 3 is posted on
											// the default EventBus, even when RongIM has no
											// instance.
											if (RongIM.getInstance() != null) {
												RongIM.getInstance()
														.startGroupChat(
																JYBAllGroupList.this,
																obj.data.get( (Integer) view
																		.getTag()).id,
																obj.data.get( (Integer) view
																		.getTag()).name);
											}
											((JYBTextView) view
													.findViewById(R.id.jyb_rmtp_sx))
													.setText("0");
											EventBus.getDefault().post(
													new GroupListRefreshEvent(3));
										}
									});

									RoundAngleImageView image = ( RoundAngleImageView) view
											.findViewById(R.id.jyb_wdgl_image);
									JYBTextView texview = (JYBTextView) view
											.findViewById(R.id.jyb_txt_title);
									JYBTextView counttext = (JYBTextView) view
											.findViewById(R.id.jyb_wdcy_number);
									JYBTextView rong_sx = (JYBTextView) view
											.findViewById(R.id.jyb_rmtp_sx);
									JYBTextView typetext = (JYBTextView) view
											.findViewById(R.id.jyb_renwu_renwu);
									JYBTextView textTime = (JYBTextView) view
											.findViewById(R.id.jyb_rmtp_time);
									Calendar calendar = Calendar.getInstance();
									// Asks for at most one message, the newest in this group, only
									// to show its send time; with no messages the time view keeps
									// its layout text.
									List<io.rong.imlib.model.Message> message = RongIM.getInstance()
											.getRongIMClient()
											.getLatestMessages(
													ConversationType.GROUP,
													obj.data.get(i).id, 1);
									if (message != null && message.size() > 0) {
										// getSentTime is in milliseconds and is divided by 1000
										// before formatting, so 123456 ms is passed on as the
										// string "123".
										textTime.setText( JYBConversionUtils
												.dateFormat( message.get(0)
														.getSentTime()
														/ 1000 + ""));
									}
									LinearLayout jyb_renwu_xian = (LinearLayout) view
											.findViewById(R.id.jyb_renwu_xian);

									setBitmapPicassoSample(
											JYBAllGroupList.this,
											obj.data.get(i).img_url, image,
											(R.drawable.morentu));
									rong_sx.setVisibility(View.VISIBLE);
									textTime.setVisibility(View.VISIBLE);
									int num = RongIM
											.getInstance()
											.getRongIMClient()
											.getUnreadCount(
													ConversationType.GROUP,
													obj.data.get(i).id);

									// The badge is capped at two digits: 42 shows "42" and 150
									// shows "99+"; a count of 0 then hides both the badge and the
									// time.
									if (num <= 99) {
										rong_sx.setText(num + "");
									} else {
										rong_sx.setText(99 + "+");
									}
									if (num == 0) {
										rong_sx.setVisibility(View.GONE);
										textTime.setVisibility(View.GONE);
									}
									// The separator line is hidden under the last row only, so the
									// list ends without a trailing divider.
									if (i == (obj.data.size() - 1)
											|| obj.data.size() == 1) {
										jyb_renwu_xian.setVisibility(View.GONE);
									} else {
										jyb_renwu_xian
												.setVisibility(View.VISIBLE);
									}
									typetext.setText(obj.data.get(i).mark);
									texview.setText(obj.data.get(i).name);
									counttext.setText("("
											+ obj.data.get(i).grouppeople + ")");
									my_group.addView(view);
								}

							} else {
								mygroup_ll.setVisibility(View.GONE);
								my_group.removeAllViews();
							}
						} else {
							JYBConversionUtils.showToast(obj.msg + "");
						}
						cancelLoading();
					}
				}
				break;
			// Hot-group reply: the same empty-list and error-code handling as above, then has_next
			// picks the follow-up call.
			case 1159:
				if (msg.obj != null) {
					final GroupListData obj = (GroupListData) msg.obj;
					if (obj != null) {
						if (obj.code == 0) {
							if (obj.data != null && obj.data.list != null
									&& obj.data.list.size() != 0) {
								hotgroup_ll.setVisibility(View.VISIBLE);
								hot_grouplist.removeAllViews();
								for (int i = 0; i < obj.data.list.size(); i++) {
									currentIndex = i;
									LayoutInflater layoutInflater = LayoutInflater
											.from(JYBAllGroupList.this);
									View view = layoutInflater.inflate(
											R.layout.jyb_grouplist_item, null);
									view.setTag(i);
									view.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View view) {
											// An isadd value of 1 opens the group chat directly;
											// any other value opens JYBGroupData with the group's
											// id and name as the "groupId" and "groupName" extras.
											if (obj.data.list.get( (Integer) view
													.getTag()).isadd == 1) {
												if (RongIM.getInstance() != null) {
													RongIM.getInstance()
															.startGroupChat(
																	JYBAllGroupList.this,
																	obj.data.list.get(
																			( Integer) view
																					.getTag()).id,
																	obj.data.list.get(
																			( Integer) view
																					.getTag()).name);
												}
											} else {
												Intent intent = new Intent(
														JYBAllGroupList.this,
														JYBGroupData.class);
												intent.putExtra(
														"groupId",
														obj.data.list.get( (Integer) view
																.getTag()).id);
												intent.putExtra(
														"groupName",
														obj.data.list.get( (Integer) view
																.getTag()).name);
												startActivity(intent);
											}
										}
									});
									RoundAngleImageView image = ( RoundAngleImageView) view
											.findViewById(R.id.jyb_wdgl_image);
									JYBTextView texview = (JYBTextView) view
											.findViewById(R.id.jyb_txt_title);
									JYBTextView counttext = (JYBTextView) view
											.findViewById(R.id.jyb_wdcy_number);
									JYBTextView typetext = (JYBTextView) view
											.findViewById(R.id.jyb_renwu_renwu);
									LinearLayout jyb_renwu_xian = (LinearLayout) view
											.findViewById(R.id.jyb_renwu_xian);

									setBitmapPicassoSample(JYBAllGroupList.this,
											obj.data.list.get(i).img_url, image,
											(R.drawable.morentu));
									if (i == (obj.data.list.size() - 1)
											|| obj.data.list.size() == 1) {
										jyb_renwu_xian.setVisibility(View.GONE);
									} else {
										jyb_renwu_xian
												.setVisibility(View.VISIBLE);
									}
									typetext.setText(obj.data.list.get(i).mark);
									texview.setText(obj.data.list.get(i).name);
									counttext.setText("("
											+ obj.data.list.get(i).grouppeople
											+ ")");
									hot_grouplist.addView(view);
								}
							} else {
								hotgroup_ll.setVisibility(View.GONE);
								hot_grouplist.removeAllViews();
							}
							// has_next of 0, or a missing data block, calls onLoadStart; any other
							// value calls onLoad.
							if (obj.data == null || obj.data.has_next == 0) {
								onLoadStart();
							} else {
								onLoad();
							}
						} else {
							JYBConversionUtils.showToast(obj.msg + "");
						}
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 获取群聊的列表
	 */
	private void getGroupList() {
		// The reply comes back to hotTopicHandler as message 1159, with the user_id from shared
		// preferences passed along.
		getDataByUrl(JYBAllMethodUrl.getGroupListdata(""),
				hotTopicHandler, 1159, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 获取我的群聊列表
	 */
	private void getMYGroupList() {
		// The reply comes back to the same handler as message 1162.
		getDataByUrl(JYBAllMethodUrl.getMyGroupListdata(), hotTopicHandler,
				1162, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void initWidget() {
		super.initWidget();
		my_group = (LinearLayout) this.findViewById(R.id.jyb_my_groplist);
		hot_grouplist = (LinearLayout) this
				.findViewById(R.id.jyb_hot_grouplist);
		jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
		mygroup_ll = (LinearLayout) this.findViewById(R.id.mygroup_ll);
		hotgroup_ll = (LinearLayout) this.findViewById(R.id.hotgroup_ll);
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// One loading indicator covers both requests; the own-group reply is the one that
		// dismisses it.
		showLoading();
		getGroupList();
		getMYGroupList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			// The back arrow closes the screen with a slide transition.
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads both lists without showing the loading indicator, unlike doHttp.
		if (isrefush) {
			isrefush = false;
			getGroupList();
			getMYGroupList();
		}
	}
}
