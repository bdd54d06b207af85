/*
 * Shows one group's profile page and lets the current user join or leave it. Every request goes
 * through getDataByUrl with hotTopicHandler and its own what code, so all results arrive in one
 * handler switch: 1159 for the hot group list, 1152 for members, 1160 for join and 1161 for exit.
 * The group is not fetched by id; the whole hot list is fetched and the entry whose id equals
 * groupId is shown, and only then are its members requested. The text on jyb_exitgroup doubles as
 * the membership state that onClick reads to choose between joining and confirming an exit.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.GroupListData;
import com.garvavex.jyb.beans.GroupUser;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.GroupListRefreshEvent;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

public class JYBGroupData extends JYBBaseActivity implements View.OnClickListener

{
	private ImageView jyb_iv_back;
	private RelativeLayout jyb_groupdata_rl;
	ImageView groupdata_bg;
	JYBTextView groupdata_name, group_introduce, group_user_num,
			jyb_exitgroup;
	LinearLayout jyb_group_ll;
	/**
	 * A Callback that returns false, so after it runs the Handler's own handleMessage is still
	 * called.
	 */
	private Handler hotTopicHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message message)
		{

			switch (message.what)
			{
				case 1159 :
					cancelLoading();
					// With no result object nothing is drawn, but the loading indicator has
					// already been cancelled above.
					if (message.obj == null || (GroupListData) message.obj == null)
						break;
					GroupListData grouglistData1 = (GroupListData) message.obj;
					if (grouglistData1.code == 0)
					{
						// If groupId is empty, nothing is rendered and members are never
						// requested.
						if (grouglistData1.data != null
								&& grouglistData1.data.list != null
								&& groupId.length() != 0)
						{
							// The loop does not stop at a match, so if several entries shared the
							// id, each would rewrite the views and trigger another members
							// request, and the last one would win.
							for (int i = 0; i < grouglistData1.data.list.size(); i++)
							{
								if (groupId.equals(grouglistData1.data.list
										.get(i).id))
								{
									groupdata_name
											.setText("\u7fa4\u540d\u79f0: "
													+ grouglistData1.data.list
															.get(i).name);
									String groupIntroduce = "\u7fa4\u7b80\u4ecb: "
											+ grouglistData1.data.list.get(i).mark;
									// The prefix contains only one space, the one after its colon,
									// so the styled range runs from that space to the end and
									// covers the mark text; #90000000 is ARGB black with alpha
									// 0x90.
									group_introduce.setText(JYBConversionUtils
											.getStyleString2(
													groupIntroduce,
													groupIntroduce.indexOf(" "),
													groupIntroduce.length(),
													Color.parseColor("#90000000")));

									group_user_num.setText("\u7fa4\u6210\u5458("
											+ grouglistData1.data.list.get(i).grouppeople
											+ ")");

									GlideImgManager.glideLoader(JYBGroupData.this,
											grouglistData1.data.list.get(i).bgimg_url,
											R.drawable.img_holder_color, 0,
											groupdata_bg, 1, 3);
											
									// isadd == 1 sets the label that onClick compares against to
									// show the exit confirmation; any other value sets the join
									// label.
									if (grouglistData1.data.list.get(i).isadd == 1)
									{
										jyb_exitgroup
												.setText("\u9000\u51fa\u8be5\u7fa4");
									}
									else
									{
										jyb_exitgroup
												.setText("\u52a0\u5165\u8be5\u7fa4");
									}
									// Members are fetched only once the group is found in the
									// list.
									groupUser();
								}
							}
						}
					}
					else
					{
						JYBConversionUtils.showToast(""
								+ grouglistData1.msg);
					}
					break;

				case 1152 :
					cancelLoading();

					if (message.obj == null || (GroupUser) message.obj == null)
						break;
					GroupUser groupUser = (GroupUser) message.obj;
					if (groupUser != null && groupUser.code == 0
							&& groupUser.data.list != null)
					{
						// Clearing first matters because the member list is requested again after
						// each successful join or exit, and avatars would otherwise pile up.
						jyb_group_ll.removeAllViews();
						for (int i = 0; i < groupUser.data.list.size(); i++)
						{
							LayoutInflater inflate = layoutInflater;
							View view = LayoutInflater.from(JYBGroupData.this).inflate(
									R.layout.jyb_groupuser_touxiang, null);
							JYBCircleImageView gourp_user_iv = (JYBCircleImageView) view
									.findViewById(R.id.group_user_iv);
							AspectRatioImageView groupuser_isfriend = (AspectRatioImageView) view
									.findViewById(R.id.groupuser_isfriend);
							// is_fs == 0 hides the badge; any other value shows it.
							if (groupUser.data.list.get(i).is_fs == 0)
							{
								groupuser_isfriend.setVisibility(View.GONE);
							}
							else
							{
								groupuser_isfriend.setVisibility(View.VISIBLE);
							}
							// Loads the member photo into the circular view, with
							// R.drawable.touxiang as the placeholder.
							setBitmapPicassoSample(JYBGroupData.this,
									groupUser.data.list.get(i).photo, gourp_user_iv,
									R.drawable.touxiang);
							jyb_group_ll.addView(view);
						}
					}
					else
					{
						// Reached on a nonzero code or a null member list; with code 0 and a null
						// list the toast still shows msg.
						if (groupUser != null)
							JYBConversionUtils.showToast(""
									+ groupUser.msg);
					}
					break;

				case 1160 :
					if (message.obj == null || (JYBBaseBean) message.obj == null)
						break;
					JYBBaseBean baseBean1 = (JYBBaseBean) message.obj;
					if (baseBean1.code == 0)
					{
						// On success the list is refreshed, listeners get
						// GroupListRefreshEvent(1), the static flag tells JYBAllGroupList to
						// reload, and this page closes while a group chat opens using the groupId
						// and groupName taken from the intent.
						getGroupList();
						JYBConversionUtils.showToast("\u52a0\u5165\u7fa4\u7ec4\u6210\u529f");
						jyb_exitgroup.setText("\u9000\u51fa\u8be5\u7fa4");
						EventBus.getDefault().post(new GroupListRefreshEvent(1));

						JYBAllGroupList.isrefush = true;
						finish();
						overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
						RongIM.getInstance().startGroupChat(JYBGroupData.this,
								groupId, groupName);
					}
					else
					{
						JYBConversionUtils.showToast(""
								+ baseBean1.msg);
					}
					break;

				case 1161 :
					if (message.obj == null || (JYBBaseBean) message.obj == null)
						break;
					JYBBaseBean baseBean2 = (JYBBaseBean) message.obj;
					if (baseBean2.code == 0)
					{
						// Unlike joining, exiting keeps the page open; the label flips back, so
						// the next tap joins again.
						getGroupList();
						JYBConversionUtils.showToast("\u9000\u51fa\u6210\u529f");
						jyb_exitgroup.setText("\u52a0\u5165\u8be5\u7fa4");
						EventBus.getDefault().post(new GroupListRefreshEvent(2));
						JYBAllGroupList.isrefush = true;
					}
					else
					{
						JYBConversionUtils.showToast(""
								+ baseBean2.msg);
					}
					break;
			}
			return false;
		}
	});

	/**
	 * 将此群退了
	 */
	final void exitGroup()
	{
		// Reached only from the confirmation popup's yes button.
		String url = JYBAllMethodUrl.getExitGroup(groupId);
		getDataByUrl(url, hotTopicHandler,
				1161, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 获取热门群组列表
	 */
	final void getGroupList()
	{
		// Only the "hot" list is requested, so a group missing from it never gets its details or
		// members shown.
		String url = JYBAllMethodUrl.getGroupListdata("hot");
		getDataByUrl(url, hotTopicHandler,
				1159, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 获取群成员
	 */
	final void groupUser()
	{
		// Requests members of groupId, passing 1 as the second argument.
		String url = JYBAllMethodUrl.getGroupUser(groupId, 1);
		getDataByUrl(url, hotTopicHandler, 1152, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 加入群组操作
	 * 
	 * @param joinGroupId
	 */
	private void joinGroup(String joinGroupId)
	{
		// onClick passes the current groupId.
		String url = JYBAllMethodUrl.joinGroup(joinGroupId);
		getDataByUrl(url, hotTopicHandler, 1160, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_groupdata);
		init();

	}

	/**
	 * Defaults to empty and is replaced from the intent extras in initData.
	 */
	String groupId = "";
	String groupName = "";

	@Override
	public void doHttp()
	{
		super.doHttp();
		// Paired with cancelLoading in the 1159 case.
		showLoading();
		getGroupList();
	}

	@Override
	public void initData()
	{
		super.initData();

		groupId = getIntent().getStringExtra("groupId");
		groupName = getIntent().getStringExtra("groupName");
		// Listeners go on views found in initWidget, so initWidget must run before this method, or
		// these calls would hit null fields.
		jyb_exitgroup.setOnClickListener(this);
		jyb_groupdata_rl.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);

	}

	@Override
	public void initWidget()
	{
		super.initWidget();
		jyb_group_ll = (LinearLayout) findViewById(R.id.group_user_ll);
		jyb_groupdata_rl = (RelativeLayout) findViewById(R.id.jyb_groupdata_rl);
		groupdata_bg = (ImageView) findViewById(R.id.groupdata_bg);
		groupdata_name = (JYBTextView) findViewById(R.id.group_data_group_name);
		group_introduce = (JYBTextView) findViewById(R.id.group_data_group_introduce);
		group_user_num = (JYBTextView) findViewById(R.id.group_num);
		jyb_exitgroup = (JYBTextView) findViewById(R.id.jyb_exitgroup);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.jyb_exitgroup :

				// The label text is the only membership state on this page, so this comparison
				// must match the string set in the 1159 and 1160 cases exactly.
				if (jyb_exitgroup.getText().toString().equals("\u9000\u51fa\u8be5\u7fa4"))
				{
					onPopWindowByCQG(
							v,
							"\u786e\u8ba4\u9000\u51fa\u8be5\u7fa4\uff1f",
							"\u63d0\u793a");
				}
				else
				{// 若不为true说明显示的是 加入群组操作
					joinGroup(groupId);
				}
				break;

			case R.id.jyb_groupdata_rl :
				// The member page receives the id under the lowercase key "groupid", not the
				// "groupId" key this page reads.
				Intent intent = new Intent(
						JYBGroupData.this,
						JYBGroupUserActivity.class);
				intent.putExtra("groupid", groupId);
				startActivity(intent);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
				break;
			case R.id.jyb_iv_back :
				finish();
				overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
				break;
		}
	}

	/**
	 * Builds a full-screen confirmation popup from cqg_verfybox with the given title and text; yes
	 * dismisses and then calls exitGroup, no only dismisses.
	 */
	public void onPopWindowByCQG(View v, String text, String title)
	{
		View pView = this.getLayoutInflater().inflate(R.layout.cqg_verfybox, null);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Window alpha is set to 1 both here and on dismiss, so the window behind stays undimmed.
		attributes.alpha = 1f;
		getWindow().setAttributes(attributes);
		final PopupWindow popupWindow = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, false);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		TextView yes = (TextView) pView.findViewById(R.id.jyb_my_yes);
		TextView no = (TextView) pView.findViewById(R.id.jyb_my_no);
		TextView t = (TextView) pView.findViewById(R.id.jyb_my_title);
		t.setText("" + title);
		TextView content = (TextView) pView.findViewById(R.id.jyb_my_content);
		content.setText("" + text);

		yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow.dismiss();
				exitGroup();
			}
		});

		no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow.dismiss();

			}
		});

		popupWindow.setAnimationStyle(R.style.friend_comment_popup_anim);
		// Outside touches do not dismiss; focusable lets the popup take key input, such as back,
		// while shown.
		popupWindow.setOutsideTouchable(false);
		// 获取焦点
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				WindowManager.LayoutParams attributes = getWindow().getAttributes();
				attributes.alpha = 1.0f;
				getWindow().setAttributes(attributes);
			}
		});
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Gravity.CENTER with zero offsets centres the popup in the window that holds v, whatever
		// v's own position.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}
}
