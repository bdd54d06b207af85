package com.elsavik.garvavex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.beans.GetfundId;
import com.garvavex.jyb.beans.HotDetailBean;
import com.garvavex.jyb.beans.JSHitBean;
import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.Img;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean.SubComment;
import com.garvavex.jyb.beans.JYBJsonZanBean;
import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.beans.SearchBean;
import com.garvavex.jyb.beans.SubitInfoBean;
import com.garvavex.jyb.beans.UserIdByNameBean;
import com.garvavex.jyb.beans.utils.EscapeUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.event.ProgressEvent;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.fragment.CommentCommonDialog;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBPullTorefreshScrollView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.JYBWebView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JYBDynamicDetailsActivity extends JYBBaseFramentActivity
		implements OnClickListener {
	public static String commentType;
	public static Timer mTimerApp;
	public static String sendContent;
	public static boolean refreshHotFragment = false;
	public static boolean AddCancleColumn = false;
	public static int jbfapp = 60;
	private JYBJhCircleIndexBean jhCircleIndexBean;
	LinearLayout center_linear, bottom_linear, Bottom_ll,
			dynamic_details_comment_ll;
	private LinearLayout top_bar;
	private DaShangClick daShangClick;
	boolean isScrollTo;
	JYBWebView jyb_dynamic_webview;
	private ImageView jyb_iv_back, jyb_iv_discuss;
	ImageView jyb_iv_good;
	private JYBTextView jyb_dashang, jyb_dashang_total_people;
	LinearLayout jyb_ll_discuss_item;
	LinearLayout jyb_hottitle_ll, jyb_foot_loadmore;
	private ProgressBar progress_bar;
	ImageView jyb_collect;
	private ImageView jyb_share;
	private LinearLayout jyb_ll_dashang;

	/**
	 * 元宝悬赏
	 */
	private JYBTextView jyb_dashang_2, jyb_dashang_5, jyb_dashang_10,
			jyb_dashang_20, jyb_dashang_btn;
	public String msg_id;
	public String hot_sign_msgid = "";
	private String comment_id;
	/* PopupWindow信息 */
	PopupWindow pw;
	List<Img> imgs;
	boolean isLongClick = false;
	private RelativeLayout jyb_share_rl;
	int mPage = 1;
	boolean canLoadmoreComment = true;
	private LinearLayout jyb_hottopic_ll;
	private JYBTextView jyb_load_more;
	int is_guanzhu = 0;
	int has_next = 1;
	float mPosY = 0;
	float mCurPosY = 0;
	String comment_uid;
	int dashang_num;
	JYBTextView jyb_dingqi_title;
	String delete_Subid;
	String firstImg = "";
	String firstUrl = "";
	String operate = "";
	TextView pinglun_hint;
	int isWenda = 0;
	HotDetailBean hotDetailBean;
	String pmsg_id;

	LinearLayout cat_linear;
	ImageView cat_img;
	TextView cat_name, cat_info, add_foucs, comment_focus;
	String cat_id;
	private JYBTextView answer_discuss_num;
	JYBTextView answer_good_num;
	private RelativeLayout answer_good;
	private RelativeLayout answer_topic;
	private FragmentManager manager;
	private CommentCommonDialog dialogFragment;
	private LinearLayout wenda_guanzhu;
	private LinearLayout center_yaoqing_linear;
	private LinearLayout wenda_yaoqing;
	TextView wenda_guanzhu_text;
	private LinearLayout ping_zan;
	JYBPullTorefreshScrollView pullToRefreshScrollView;
	private int viewheigh;
	private int[] screen;
	int focustype = 0;

	boolean imgClicked = false;
	Handler dynamicDetailsHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Gson gson = new Gson();
			cancelLoading();
			switch (msg.what) {
			case 1020:
				if (msg.obj != null) {
					try {
						SearchBean searchBean = gson.fromJson(msg.obj
								.toString(), SearchBean.class);
						initItemComment(searchBean.data.data);
					} catch (Exception e) {

					}
				}
				break;
			case 1046:
				hotDetailBean = gson.fromJson(msg.obj.toString(),
						HotDetailBean.class);
				if (hotDetailBean != null) {
					if (hotDetailBean.data != null) {
						if (hotDetailBean.data.operate != null) {
							operate = hotDetailBean.data.operate;
						}
						if (hotDetailBean.data.user_id != null) {
							comment_uid = hotDetailBean.data.user_id;
						}
						if (hotDetailBean.data.is_qa
								.equals("1")) {
							isWenda = 1;
							if (hotDetailBean.data.is_focusanswered == 1) {
								wenda_guanzhu_text.setText("取消关注");
								focustype = 2;
								wenda_guanzhu
										.setBackgroundResource(R.drawable.common_press_back_btn);
							} else {
								wenda_guanzhu_text.setText("+关注");
								focustype = 1;
								wenda_guanzhu
										.setBackgroundResource(R.drawable.orange_solid_circle_style);
							}
							comment_focus.setText("问题关注("
									+ hotDetailBean.data.answered_focus_num
									+ ")");
						} else {
							isWenda = 0;
						}
						if (TextUtils.isEmpty(hotDetailBean.data.zhucaozuo)) {
							if (hotDetailBean.data.is_daren != null
									&& hotDetailBean.data.is_daren
									.equals("1")
									&& hotDetailBean.data.cat_list != null
									&& hotDetailBean.data.cat_list
									.cat_id
									.equals("3")) {
								AddCancleColumn = true;
							}
						}
						updataData();
					}
				}
				break;
			case 1047:
				JYBConversionUtils.showToast(gson.fromJson(
						msg.obj.toString(), JYBJsonZanBean.class).msg);
				refreshHotFragment = true;
				doHttp();
				break;
			case 1101:
				if (pullToRefreshScrollView != null) {
					pullToRefreshScrollView.onRefreshComplete();
				}
				if (msg.obj != null) {
					JYBJhCircleIndexBean clickCommentBean = gson
							.fromJson(msg.obj.toString(),
									JYBJhCircleIndexBean.class);
					if (clickCommentBean != null) {
						if (clickCommentBean.data != null) {
							if (clickCommentBean.data.nodata != null) {
								if (clickCommentBean.data.nodata
										.equals("1")) {
									has_next = 0;
								} else {
									has_next = 1;
								}
							}
							jhCircleIndexBean = clickCommentBean;
							// append the loaded page to the shown comments
							if (hotDetailBean != null
									&& hotDetailBean.data != null
									&& hotDetailBean.data.comment_list != null
									&& clickCommentBean.data.comment_list != null) {
								hotDetailBean.data.comment_list
										.addAll(clickCommentBean.data.comment_list);
								mPage++;
							}
							updataData();
						}
						canLoadmoreComment = true;
					}
				}
				break;
			case 1102:
				try {
					if (msg.obj != null) {
						JSHitBean subitInfoBean = gson.fromJson(
								msg.obj.toString(), JSHitBean.class);
						if (subitInfoBean != null) {
							JYBConversionUtils.showToast(subitInfoBean.msg);
						}

						if (subitInfoBean != null && subitInfoBean.errcode == 0) {
							JYBConversionUtils.showToast(getResources()
									.getString(R.string.adddianzhan));
							refreshHotFragment = true;
							updataZanComment();
							updataData();
						} else {
							if (pullToRefreshScrollView != null) {
								pullToRefreshScrollView.onRefreshComplete();
							}
						}
					}
				} catch (Exception e) {
					if (pullToRefreshScrollView != null) {
						pullToRefreshScrollView.onRefreshComplete();
					}
				}
				break;
			case 1116:
				if (msg.obj != null) {
					try {
						SubitInfoBean subitInfoBean = gson.fromJson(
								msg.obj.toString(), SubitInfoBean.class);
						if (subitInfoBean != null) {
							JYBConversionUtils.showToast(subitInfoBean.msg);
						}

						if (subitInfoBean != null && subitInfoBean.errcode == 0) {
							isScrollTo = true;
							doHttp();
						}
					} catch (Exception e) {
					}
				}

				break;
			case 1901:
				doHttp();
				break;
			case 2028:
				String userId = "";
				UserIdByNameBean userIdByNameBeans = gson.fromJson(
						msg.obj.toString(), UserIdByNameBean.class);
				if (userIdByNameBeans != null && userIdByNameBeans.errcode == 0) {
					if (userIdByNameBeans.data != null
							&& userIdByNameBeans.data.size() > 0) {
						if (userIdByNameBeans.data.get(0).photo != null
								&& userIdByNameBeans.data.get(0).photo
								.trim().length() > 0) {
							userId = userIdByNameBeans.data.get(0).user_id;
							Intent intent = new Intent(
									JYBDynamicDetailsActivity.this,
									JYBMyAttentionMainActivity.class);
							intent.putExtra("photo",
									userIdByNameBeans.data.get(0).photo);
							intent.putExtra("nickname",
									userIdByNameBeans.data.get(0).nick_name);
							intent.putExtra("personal_sign",
									userIdByNameBeans.data.get(0).personal_sign);
							intent.putExtra("user_id",
									userIdByNameBeans.data.get(0).user_id);
							startActivity(intent);
							overridePendingTransition(
									R.anim.caibo_enter_downtoup,
									R.anim.caibo_exit_downtoup);
						}
					}
				}
				if (userIdByNameBeans != null && !TextUtils.isEmpty(userId)
						&& userIdByNameBeans.errcode != 0) {
					Intent intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBPersonCenter_Activity.class);
					intent.putExtra("uid", userId);
					intent.putExtra("user_id", userId);
					startActivity(intent);
					overridePendingTransition(R.anim.caibo_enter_downtoup,
							R.anim.caibo_exit_downtoup);
				}

				break;
			case 2029:
				GetfundId getfundId = gson
						.fromJson(msg.obj.toString(), GetfundId.class);
				Intent intent = new Intent(JYBDynamicDetailsActivity.this,
						JHDetailActivity.class);
				intent.putExtra("jhCode", getfundId.data.codelist);
				intent.putExtra("cat_id", getfundId.data.cat_id);
				intent.putExtra("cat_nam", getfundId.data.cat_nam);
				intent.putExtra("is_show", 1);
				intent.putExtra("is_top1", 1);
				intent.putExtra("isdingqi", 1);
				intent.putExtra("is_guanzhu", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.caibo_enter_downtoup,
						R.anim.caibo_exit_downtoup);
				break;
			case 0x112:
				if (canLoadmoreComment) {

					comment();
					if (progress_bar != null) {
						progress_bar.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 1201:
				cancelLoading();
				is_guanzhu = 1;
				if (add_foucs != null) {
					AddCancleColumn = true;
					refreshHotFragment = true;

					//点击关注写入SharedPrefer
					Map<String,String> map = new HashMap<>();
					map.put("needRefreshColumn", "1");
					JYBConversionUtils.saveToSharedPrefer(map);

					add_foucs.setText("取消关注");
					add_foucs.setBackgroundResource(R.drawable.common_press_back_btn);
				}
				break;
			case 1202:
				cancelLoading();
				is_guanzhu = 0;
				if (add_foucs != null) {
					AddCancleColumn = false;
					refreshHotFragment = true;
					add_foucs.setText("关注该板块");
					add_foucs.setBackgroundResource(R.drawable.orange_solid_circle_style);
				}
				break;

			default:
				break;
			}
			return false;
		}

	});
	private WebSettings settings;
	int moveDistance;
	private int webTextSize;

	Comment praiseCommentItem;

	Comment addCommentItem;
	Comment deleteCommentItem;
	SubComment subCommentItem;
	String commentId;
	int addIndex;

	int addIndex2;
	PopupWindow popupWindow;
	public SharedPreferences read_record_sp;
	private long clickTime = 0L;

	final void comment() {
		canLoadmoreComment = false;
		String urlStr;
		if (isWenda == 1) {
			urlStr = JYBAllMethodUrl.getAnswer("" + mPage, msg_id,
					hot_sign_msgid);
		} else {
			urlStr = JYBAllMethodUrl.getComment("" + mPage, msg_id,
					hot_sign_msgid);
		}
		JYBConversionUtils.outputLog("jyb_detail",""+ urlStr, "getpinglun");

		getDataByUrl(urlStr, dynamicDetailsHandler, 1101, false,
				"getComment@" + mPage + "@msg_id" + msg_id);
	}

	final void comment(String comment, String master_uid) {
		String url = JYBAllMethodUrl.getSendComment(commentId, commentType,
				comment, master_uid);
		JYBConversionUtils.outputLog("jyb_comment", "" + url, "pinglun");
		getDataByUrl(url, dynamicDetailsHandler, 1028, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	final void comment2(String comment, String comment_id) {
		if (hotDetailBean.data.comment_list.size() > addIndex2) {
			if (hotDetailBean.data.comment_list.get(addIndex2).info == null) {
				hotDetailBean.data.comment_list.get(addIndex2).info = new ArrayList<>();
			}
			// 回复成功后添加
			if (subCommentItem != null) {
				if (comment_id.length() > 0) {
					subCommentItem.comment_id = comment_id;
					subCommentItem.nick_name = JYBConversionUtils
							.getDataFromSharedPrefer("nick_name");
					subCommentItem.user_id = JYBConversionUtils
							.getDataFromSharedPrefer("user_id");
					subCommentItem.content = comment;
					subCommentItem.type = 1;
					hotDetailBean.data.comment_list.get(addIndex2).info
							.add(subCommentItem);
					updataData();
				}
			}
		}
	}

	final void deleteItemMsg(String msgID, String subId, int type,
			String isPraise, String create_time) {
		boolean canDelete = true;
		long currentTime = System.currentTimeMillis() / 1000;
		long createDelTime = 0;
		if (create_time == null || create_time.isEmpty()) {
			createDelTime = 0;
		} else {
			createDelTime = Long.parseLong(create_time);
		}
		if ((currentTime - createDelTime) <= 60) {
			canDelete = false;
		}
		if (!canDelete) {
			JYBConversionUtils.showToast("评论成功一分钟后才能删除哦");
			cancelLoading();
		} else {
			getDataByUrl(JYBAllMethodUrl.getDeleteComment(msgID, subId),
					dynamicDetailsHandler, type, false,
					JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		}
	}

	/**
	 * 关注圈子话题到首页栏目
	 */
	private void focus() {
		getDataByUrl(
				JYBAllMethodUrl.addCircleCat(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"), cat_id + ""),
				dynamicDetailsHandler, 1201, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));

	}

	private void focusAnswered(String user_id, int focustype) {
		if (focustype == 1) {
			focustype = 2;
		} else {
			focustype = 1;

		}
		showLoading();
		String urlStr = JYBAllMethodUrl.focusanswered(user_id + "", msg_id,
				focustype);
		JYBConversionUtils.outputLog("jyb_detail",""+ urlStr, "guanzhu");
		getDataByUrl(urlStr, dynamicDetailsHandler, 1208, false, "");
	}

	private void getDetails() {
		String urlStr = JYBAllMethodUrl.getGetMineMessageInfo(msg_id);
		JYBConversionUtils.outputLog("jyb_detail",""+ urlStr, "detail");
		getDataByUrl(
				urlStr,
				dynamicDetailsHandler,
				1046,
				false,
				JYBConversionUtils
						.getDataFromSharedPrefer("user_id"));
	}

	final void getFundCodeByFundId(String jijinCode) {
		String urlStr = JYBAllMethodUrl
				.getGetFundIdByCode(jijinCode);
		JYBGsonRequest<GetfundId> mjybGsonRequest = new JYBGsonRequest<GetfundId>(
				0, urlStr, GetfundId.class, null,
				new Response.Listener<GetfundId>() {
					@Override
					public void onResponse(GetfundId response) {
						if (response != null && response.errcode == 0) {
							if (response.data != null
									&& response.data.cat_id != null) {
								Message msgMessage = new Message();
								msgMessage.what = 2029;
								msgMessage.obj = response;
								dynamicDetailsHandler.sendMessage(msgMessage);
							}
						} else if (response != null) {
							JYBConversionUtils.showToast(response.msg);
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						dynamicDetailsHandler));
		gsonDataQueue.add(mjybGsonRequest);
	}

	private void initItemComment(List<Comment> comment_listSub) {
		jyb_ll_discuss_item.removeAllViews();
		jyb_ll_discuss_item.setVisibility(View.GONE);
		if (comment_listSub != null && comment_listSub.size() > 0) {
			jyb_ll_discuss_item.setVisibility(View.VISIBLE);
			for (int i = 0; i < comment_listSub.size(); i++) {
				final Comment comment_item = comment_listSub.get(i);

				View view = layoutInflater.inflate(
						R.layout.jyb_dynamic_details_item, null);

				ImageView jyb_dynamic_details_item_top = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_top);
				if (comment_item.is_daren != null
						&& comment_item.is_daren.equals("1")) {
					jyb_dynamic_details_item_top.setVisibility(View.VISIBLE);
				} else {
					jyb_dynamic_details_item_top.setVisibility(View.GONE);
				}

				LinearLayout jyb_ll_dynamic_details_item = (LinearLayout) view
						.findViewById(R.id.jyb_ll_dynamic_details_item);
				jyb_ll_dynamic_details_item
						.setBackgroundResource(R.drawable.common_press_back_btn);
				jyb_ll_dynamic_details_item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onPopWindowByDynameicDetails(v, comment_item);
					}
				});
				ImageView jyb_dynamic_details_item_comment_bottom = (ImageView) view
						.findViewById(R.id.jyb_topic_list_good);
				if (comment_item.is_praise == 0) {
					jyb_dynamic_details_item_comment_bottom
							.setImageResource(R.drawable.jyb_zan_2x);
				} else {
					jyb_dynamic_details_item_comment_bottom
							.setImageResource(R.drawable.dianzan_red);
				}

				ImageView jyb_dynamic_details_item_hot_sign = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_hot_sign);
				if (comment_item.hot_sign != null
						&& comment_item.hot_sign.equals("1")) {
					hot_sign_msgid = hot_sign_msgid + comment_item.comment_id
							+ ",";
					jyb_dynamic_details_item_hot_sign.setVisibility(View.VISIBLE);
				} else {
					jyb_dynamic_details_item_hot_sign.setVisibility(View.GONE);
				}
				jyb_dynamic_details_item_comment_bottom
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (comment_item.comment_id != null) {
									praiseCommentItem = comment_item;
									showLoading();
									zanComment();
								}
							}
						});
				//点赞数
				JYBTextView jyb_dynamic_details_item_comment_bottom_dianzan_num = (JYBTextView) view
						.findViewById(R.id.jyb_topic_list_good_num);
				if (comment_item.praise_num == 0) {
					jyb_dynamic_details_item_comment_bottom_dianzan_num
							.setText("");
				} else {
					jyb_dynamic_details_item_comment_bottom_dianzan_num
							.setText(comment_item.praise_num + "");
				}
				if (comment_item.is_praise == 1) {
					jyb_dynamic_details_item_comment_bottom_dianzan_num
							.setTextColor(Color.parseColor("#d50000"));
				}
				jyb_dynamic_details_item_comment_bottom_dianzan_num
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (comment_item.comment_id != null) {
									praiseCommentItem = comment_item;
									showLoading();
									zanComment();
								}

							}
						});

				AspectRatioImageView dynamic_details_hall_of_fame = (AspectRatioImageView) view
						.findViewById(R.id.dynamic_details_hall_of_fame);
				if (comment_item.is_fs == 1) {
					dynamic_details_hall_of_fame.setVisibility(View.VISIBLE);
				} else {
					dynamic_details_hall_of_fame.setVisibility(View.GONE);
				}

				JYBCircleImageView jyb_dynamic_details_item_top_portrait = (JYBCircleImageView) view
						.findViewById(R.id.jyb_pulic_item_top_portrait);

				ImageView levelIconImageView = (ImageView) view
						.findViewById(R.id.jyb_pulic_item_top_vlevel);
				setBitmapPicassoSample(JYBDynamicDetailsActivity.this,
						comment_item.photo,
						jyb_dynamic_details_item_top_portrait,
						R.drawable.jyb_portrait_default);
				setBitmapPicassoSample(JYBDynamicDetailsActivity.this,
						comment_item.level_icon,
						levelIconImageView,
						R.drawable.jyb_vlevel_1);

				jyb_dynamic_details_item_top_portrait
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
									if (comment_item.user_id.equals(JYBConversionUtils
											.getDataFromSharedPrefer("user_id"))) {
										Intent intent = new Intent(
												JYBDynamicDetailsActivity.this,
												JYBPersonCenter_Activity.class);
										intent.putExtra("uid", comment_item.user_id);
										startActivity(intent);
										overridePendingTransition(
												R.anim.caibo_enter_downtoup,
												R.anim.caibo_exit_downtoup);
									} else {
										Intent intent = new Intent(
												JYBDynamicDetailsActivity.this,
												JYBPersonCenter_Other_Activity.class);
										intent.putExtra("uid", comment_item.user_id);
										intent.putExtra("user_id",
												comment_item.user_id);
										startActivity(intent);
										overridePendingTransition(
												R.anim.caibo_enter_downtoup,
												R.anim.caibo_exit_downtoup);
									}
								}
							}
						});

				//用户名
				JYBTextView jyb_dynamic_details_item_top_user_name = (JYBTextView) view
						.findViewById(R.id.jyb_user_name_2);
				jyb_dynamic_details_item_top_user_name.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {

							if (comment_item.user_id.equals(JYBConversionUtils
									.getDataFromSharedPrefer("user_id"))) {
								Intent intent = new Intent(
										JYBDynamicDetailsActivity.this,
										JYBPersonCenter_Activity.class);
								intent.putExtra("uid", comment_item.user_id);
								startActivity(intent);
								overridePendingTransition(
										R.anim.caibo_enter_downtoup,
										R.anim.caibo_exit_downtoup);
							} else {
								Intent intent = new Intent(
										JYBDynamicDetailsActivity.this,
										JYBPersonCenter_Other_Activity.class);
								intent.putExtra("uid", comment_item.user_id);
								intent.putExtra("user_id",
										comment_item.user_id);
								startActivity(intent);
								overridePendingTransition(
										R.anim.caibo_enter_downtoup,
										R.anim.caibo_exit_downtoup);
							}
						}
					}
				});
				if( comment_item.nick_name.length()<15){
					jyb_dynamic_details_item_top_user_name
							.setText(comment_item.nick_name);
				}else{
					jyb_dynamic_details_item_top_user_name
							.setText( "" + JYBConversionUtils.getProtectedName(comment_item.nick_name));
				}
				//时间
				JYBTextView jyb_dynamic_details_item_top_time = (JYBTextView) view
						.findViewById(R.id.jyb_discuss_time_2);
				jyb_dynamic_details_item_top_time
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								onPopWindowByDynameicDetails(v, comment_item);
							}
						});

				jyb_dynamic_details_item_top_time.setText(""
						+ JYBConversionUtils.dateFormat("" + comment_item.create_time));
			    //评论内容
				JYBTextView jyb_dynamic_details_item_comment_content = (JYBTextView) view
						.findViewById(R.id.jyb_discuss_content_2);
				 String showContent = comment_item.content + " ";
				 jyb_dynamic_details_item_comment_content
				 .setText(EmotionUtils.addSmileySpans(
						 JYBDynamicDetailsActivity.this,
						 deleteImgstr(showContent)));
				 String subString = getSubString(
						 jyb_dynamic_details_item_comment_content,
						 DisplayUtils.getScreenWidthPixels(
								 JYBDynamicDetailsActivity.this)
								 - JYBConversionUtils.dp2px(
								 JYBDynamicDetailsActivity.this, 30),
						 deleteImgstr(showContent), 3, "全文>");
				 if (!subString.endsWith("全文>")) {
					 jyb_dynamic_details_item_comment_content
							 .setText(EmotionUtils
									 .addSmileySpans(
											 JYBDynamicDetailsActivity.this,
											 deleteImgstr(showContent)));
				 } else {
					 jyb_dynamic_details_item_comment_content
							 .setText(EmotionUtils.addSmileySpans(
									 JYBDynamicDetailsActivity.this,
									 subString + "...", "全文>"));
				 }

				if (i == (comment_listSub.size() - 1)) {
					if (i == (comment_listSub.size() - 1)) {
						jyb_foot_loadmore = (LinearLayout) view
								.findViewById(R.id.jyb_foot_loadmore);
						jyb_load_more = (JYBTextView) view
								.findViewById(R.id.jyb_load_more);
						progress_bar = (ProgressBar) view
								.findViewById(R.id.progress_bar);

						jyb_foot_loadmore.setVisibility(View.VISIBLE);
						jyb_load_more.setVisibility(View.VISIBLE);
						if (has_next == 0) {
							jyb_load_more.setText("没有了");
							progress_bar.setVisibility(View.GONE);
						} else {
							jyb_load_more.setText("正在努力加载...");
							progress_bar.setVisibility(View.VISIBLE);
							jyb_foot_loadmore
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (canLoadmoreComment) {
												dynamicDetailsHandler.sendEmptyMessage(0x112);
											}
										}
									});
						}
					}
				}

				jyb_ll_discuss_item.addView(view);

			}
		}

	}
	
	private void initItemComment2(List<Comment> comment_listSub) {
		jyb_ll_discuss_item.removeAllViews();
		jyb_ll_discuss_item.setVisibility(View.GONE);
		if (comment_listSub != null && comment_listSub.size() > 0) {
			jyb_ll_discuss_item.setVisibility(View.VISIBLE);
			for (int i = 0; i < comment_listSub.size(); i++) {
				final Comment comment_item = comment_listSub.get(i);
				final View view = layoutInflater.inflate(R.layout.jyb_topic_list_item_2,
						null);
				final LinearLayout subList = (LinearLayout) view
						.findViewById(R.id.jyb_topic_list_guwenpinglun);
				subList.setTag(i);

				ImageView jyb_topic_list_ding = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_top);
				if (comment_item.is_daren != null
						&& comment_item.is_daren.equals("1")) {
					jyb_topic_list_ding.setVisibility(View.VISIBLE);
				} else {
					jyb_topic_list_ding.setVisibility(View.GONE);

				}

				if (comment_item.info != null && comment_item.info.size() > 0) {
					subList.setVisibility(View.VISIBLE);
					subList.removeAllViews();
					for (int k = 0; k < comment_item.info.size(); k++) {
						final SubComment subCommentItem = comment_item.info
								.get(k);
						View view2 = LayoutInflater.from(
								JYBDynamicDetailsActivity.this).inflate(
								R.layout.jyb_toppic_subcomment_listview_item, null);
						JYBTextView jyb_sub_comment = (JYBTextView) view2
								.findViewById(R.id.jyb_sub_comment);
						//层主回复
						if (subCommentItem.comment_uid
								.equals(comment_item.user_id)) {
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													subCommentItem.nick_name,
													subCommentItem.user_id,
													R.color.jyb_orange,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {

																@Override
																public void onClick(
																		View view) {
																	if (JYBConversionUtils.checkLogined(
																					JYBDynamicDetailsActivity.this)) {
																		if (subCommentItem.user_id
																				.equals(JYBConversionUtils
																						.getDataFromSharedPrefer("user_id"))) {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.user_id);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																		} else {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Other_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.user_id);
																			intent.putExtra(
																					"user_id",
																					subCommentItem.user_id);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																		}
																	}
																}
															})));
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													": "
															+ EmotionUtils
																	.parseEmoji(
																			(subCommentItem.content
																					.replaceAll(
																							"&amp;",
																							"&")),
																			JYBDynamicDetailsActivity.this)
															+ " ",
													subCommentItem.user_id,
													R.color.jyb_white,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {

																@Override
																public void onClick(
																		View view) {
																	onPopWindowByDynameicDetails(subList,comment_item);
																}
															})));
							JYBLinkTextViewClickUtils
									.setSpannableStringBuilderToTextView(
											jyb_sub_comment,
											insertEmojWithColor2(
													spannableStringBuilder,
													JYBDynamicDetailsActivity.this));

						} else {
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													subCommentItem.nick_name,
													subCommentItem.user_id,
													R.color.jyb_orange,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {
																@Override
																public void onClick(
																		View view) {
																	if (JYBConversionUtils.checkLogined(
																					JYBDynamicDetailsActivity.this)) {
																		if (subCommentItem.user_id
																				.equals(JYBConversionUtils
																						.getDataFromSharedPrefer("user_id"))) {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.user_id);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																		} else {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Other_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.user_id);
																			intent.putExtra(
																					"user_id",
																					subCommentItem.user_id);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																	}
																}
																}
															})));
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													" 回复 ",
													subCommentItem.user_id,
													R.color.jyb_white,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {

																@Override
																public void onClick(
																		View view) {
																}
															})));
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													subCommentItem.comment_name,
													subCommentItem.comment_uid,
													R.color.jyb_orange,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {

																@Override
																public void onClick(
																		View view) {
																	if (JYBConversionUtils.checkLogined(
																					JYBDynamicDetailsActivity.this)) {
																		if (subCommentItem.comment_uid
																				.equals(JYBConversionUtils
																						.getDataFromSharedPrefer("user_id"))) {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.comment_uid);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																		} else {
																			Intent intent = new Intent(
																					JYBDynamicDetailsActivity.this,
																					JYBPersonCenter_Other_Activity.class);
																			intent.putExtra(
																					"uid",
																					subCommentItem.comment_uid);
																			intent.putExtra(
																					"user_id",
																					subCommentItem.comment_uid);
																			startActivity(intent);
																			overridePendingTransition(
																					R.anim.caibo_enter_downtoup,
																					R.anim.caibo_exit_downtoup);
																		}
																	}
																}
															})));
							spannableStringBuilder
									.append(JYBLinkTextViewClickUtils
											.getClickableSpan(
													" : "
															+ EmotionUtils
																	.parseEmoji(
																			(subCommentItem.content
																					.replaceAll(
																							"&amp;",
																							"&")),
																			JYBDynamicDetailsActivity.this)
															+ " ",
													subCommentItem.user_id,
													R.color.jyb_white,
													new JYBLinkTextViewClickUtils.Clickable(
															new JYBLinkTextViewClickUtils.ClickableTextViewListener() {
																@Override
																public void onClick(
																		View view) {
																	onPopWindowByDynameicDetails(subList,comment_item);
																}
															})));
							
							JYBLinkTextViewClickUtils
									.setSpannableStringBuilderToTextView(
											jyb_sub_comment,
											insertEmojWithColor2(
													spannableStringBuilder,
													JYBDynamicDetailsActivity.this));
							jyb_sub_comment
									.setOnLongClickListener(new OnLongClickListener() {
										@Override
										public boolean onLongClick(View v) {
											return true;
										}
									});
							jyb_sub_comment.setAutoLinkMask(Linkify.WEB_URLS);
							jyb_sub_comment
									.setMovementMethod(LinkMovementMethod
											.getInstance());
						}

						subList.addView(view2);
					}
				} else {
					subList.setVisibility(View.INVISIBLE);
				}

				ImageView jyb_dynamic_details_item_hot_sign2 = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_hot_sign2);
				if (comment_item.hot_sign != null
						&& comment_item.hot_sign.equals("1")) {
					hot_sign_msgid = hot_sign_msgid + comment_item.comment_id
							+ ",";
					jyb_dynamic_details_item_hot_sign2.setVisibility(View.VISIBLE);
				} else {
					jyb_dynamic_details_item_hot_sign2.setVisibility(View.GONE);
				}
				ImageView jyb_topic_list_good = (ImageView) view
						.findViewById(R.id.jyb_topic_list_good);
				if (comment_item.is_praise == 0) {
					jyb_topic_list_good
							.setImageResource(R.drawable.jyb_zan_2x);
				} else {
					jyb_topic_list_good
							.setImageResource(R.drawable.dianzan_red);
				}

				jyb_topic_list_good.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (comment_item.comment_id != null) {
							praiseCommentItem = comment_item;
							showLoading();
							zanComment();
						}

					}
				});
				JYBTextView jyb_good_num = (JYBTextView) view
						.findViewById(R.id.jyb_topic_list_good_num);
				if (comment_item.praise_num == 0) {
					jyb_good_num.setText("");
				} else {
					jyb_good_num.setText(comment_item.praise_num + "");
				}
				if (comment_item.is_praise == 1) {
					jyb_good_num.setTextColor(Color
							.parseColor("#d50000"));
				}

				jyb_good_num.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (comment_item.comment_id != null) {
							praiseCommentItem = comment_item;
							showLoading();
							zanComment();
						}
					}
				});
				AspectRatioImageView dynamic_details_hall_of_fame2 = (AspectRatioImageView) view
						.findViewById(R.id.dynamic_details_hall_of_fame);
				if (comment_item.is_fs == 1) {
					dynamic_details_hall_of_fame2.setVisibility(View.VISIBLE);
				} else {
					dynamic_details_hall_of_fame2.setVisibility(View.GONE);
				}
				JYBCircleImageView jyb_pulic_item_top_portrait = (JYBCircleImageView) view
						.findViewById(R.id.jyb_pulic_item_top_portrait);
				ImageView jyb_pulic_item_top_vlevel = (ImageView) view
						.findViewById(R.id.jyb_pulic_item_top_vlevel);
				setBitmapPicassoSample(JYBDynamicDetailsActivity.this, comment_item.photo,
						jyb_pulic_item_top_portrait,
						R.drawable.jyb_portrait_default);

				setBitmapPicassoSample(JYBDynamicDetailsActivity.this, comment_item.level_icon,
						jyb_pulic_item_top_vlevel,
						R.drawable.jyb_vlevel_1);

				jyb_pulic_item_top_portrait
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
										if (comment_item.user_id.equals(JYBConversionUtils
												.getDataFromSharedPrefer("user_id"))) {
											Intent intent = new Intent(
													JYBDynamicDetailsActivity.this,
													JYBPersonCenter_Activity.class);
											intent.putExtra("uid",
													comment_item.user_id);
											startActivity(intent);
											overridePendingTransition(
													R.anim.caibo_enter_downtoup,
													R.anim.caibo_exit_downtoup);
										} else {
											Intent intent = new Intent(
													JYBDynamicDetailsActivity.this,
													JYBPersonCenter_Other_Activity.class);
											intent.putExtra("uid",
													comment_item.user_id);
											intent.putExtra("user_id",
													comment_item.user_id);
											startActivity(intent);
											overridePendingTransition(
													R.anim.caibo_enter_downtoup,
													R.anim.caibo_exit_downtoup);
									}
								}
							}
						});
				JYBTextView jyb_user_name = (JYBTextView) view
						.findViewById(R.id.jyb_user_name_2);
				jyb_user_name
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
										if (comment_item.user_id.equals(JYBConversionUtils
												.getDataFromSharedPrefer("user_id"))) {
											Intent intent = new Intent(
													JYBDynamicDetailsActivity.this,
													JYBPersonCenter_Activity.class);
											intent.putExtra("uid",
													comment_item.user_id);
											startActivity(intent);
											overridePendingTransition(
													R.anim.caibo_enter_downtoup,
													R.anim.caibo_exit_downtoup);
										} else {
											Intent intent = new Intent(
													JYBDynamicDetailsActivity.this,
													JYBPersonCenter_Other_Activity.class);
											intent.putExtra("uid",
													comment_item.user_id);
											intent.putExtra("user_id",
													comment_item.user_id);
											startActivity(intent);
											overridePendingTransition(
													R.anim.caibo_enter_downtoup,
													R.anim.caibo_exit_downtoup);
									}
								}
							}
						});
				if( comment_item.nick_name.length()<15){
					jyb_user_name.setText(comment_item.nick_name);
				}else{
					jyb_user_name.setText( ""+ JYBConversionUtils.getProtectedName(comment_item.nick_name));
				}
				JYBTextView jyb_discuss_time = (JYBTextView) view
						.findViewById(R.id.jyb_discuss_time_2);
				jyb_discuss_time
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								onPopWindowByDynameicDetails(v, comment_item);
							}
						});

				jyb_discuss_time.setText(""
						+ JYBConversionUtils.dateFormat("" + comment_item.create_time));
				JYBTextView jyb_discuss_content = (JYBTextView) view
						.findViewById(R.id.jyb_discuss_content_2);
				if (comment_item.comment_uid.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))
						|| comment_item.comment_name
						.equals(hotDetailBean.data.nick_name)
						|| JYBConversionUtils.isNullOrEmpter(comment_item.comment_name)
						|| comment_item.nick_name
						.equals(comment_item.comment_name)) {
					String showContent = comment_item.content + " ";
					if (showContent.contains("@")
							&& !showContent.contains("www")
							&& !showContent.contains("http://")) {
						JYBLinkTextViewClickUtils
								.setSpannableStringBuilderToTextView(
										jyb_discuss_content, addColorToText("" + showContent));
						jyb_discuss_content
								.setOnLongClickListener(new OnLongClickListener() {

									@Override
									public boolean onLongClick(View v) {
										onPopWindowByDynameicDetails(subList,comment_item);
										return true;
									}
								});

					} else {
						jyb_discuss_content.setText(showContent);
						SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
						spannableStringBuilder
								.append(EmotionUtils
										.addSmileySpans(
												JYBDynamicDetailsActivity.this,
												showContent)
										+ " ");
						
						JYBLinkTextViewClickUtils
								.setSpannableStringBuilderToTextView(
										jyb_discuss_content,
										insertEmojWithColor2(
												spannableStringBuilder,
												JYBDynamicDetailsActivity.this));
						jyb_discuss_content
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										onPopWindowByDynameicDetails(subList,comment_item);
									}
								});
						
					}
					jyb_discuss_content.setAutoLinkMask(Linkify.WEB_URLS);
					jyb_discuss_content.setMovementMethod(LinkMovementMethod
							.getInstance());
				} else {
					SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

					JYBClickDataBean jyb_dataBean = new JYBClickDataBean();
					jyb_dataBean.commentUserId = comment_item.comment_uid;
					jyb_dataBean.flag = 1;

					JYBClickDataBean jyb_dataBean_comment = new JYBClickDataBean();
					jyb_dataBean_comment.flag = 2;
					jyb_dataBean_comment.isComment = true;
					jyb_dataBean_comment.view = view;
					jyb_dataBean_comment.comment = comment_item;

					spannableStringBuilder
							.append(
									JYBLinkTextViewClickUtils
											.getClickableSpan(
													"" + comment_item.content,
													comment_item.user_id,
													R.color.jyb_black,
													new JYBLinkTextViewClickUtils.Clickable(
															new ClickableTextViewListener(jyb_dataBean_comment))));

					JYBLinkTextViewClickUtils
							.setSpannableStringBuilderToTextView(
									jyb_discuss_content, spannableStringBuilder);
				}

				if (i == (comment_listSub.size() - 1)) {
					if (i == (comment_listSub.size() - 1)) {
						jyb_foot_loadmore = (LinearLayout) view
								.findViewById(R.id.jyb_foot_loadmore);
						jyb_load_more = (JYBTextView) view
								.findViewById(R.id.jyb_load_more);
						progress_bar = (ProgressBar) view
								.findViewById(R.id.progress_bar);

						jyb_foot_loadmore.setVisibility(View.VISIBLE);
						jyb_load_more.setVisibility(View.VISIBLE);
						if (has_next == 0) {
							jyb_load_more.setText("没有了");
							progress_bar.setVisibility(View.GONE);
						} else {
							jyb_load_more.setText("正在努力加载...");
							progress_bar.setVisibility(View.VISIBLE);
							jyb_foot_loadmore
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											if (canLoadmoreComment) {
												dynamicDetailsHandler.sendEmptyMessage(0x112);
											}
										}
									});
						}
					}
				}

				jyb_ll_discuss_item.addView(view);

			}
		}

	}

	public static boolean isNum(String num) {
		// 编译正则表达式
		Pattern pattern = Pattern.compile("^[1-9]\\d*");
		Matcher isNum = pattern.matcher(num);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	final void sendSMS(String mobilePhones, String content) {
		String contentStr = EscapeUtils.unescape(content);
		Uri uri = Uri.parse("smsto:" + mobilePhones);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", contentStr);
		startActivity(intent);
	}

	final void setDaShang(int type) {
		jyb_dashang_2.setBackgroundResource(R.drawable.dashang_btn_style);
		jyb_dashang_5.setBackgroundResource(R.drawable.dashang_btn_style);
		jyb_dashang_10.setBackgroundResource(R.drawable.dashang_btn_style);
		jyb_dashang_20.setBackgroundResource(R.drawable.dashang_btn_style);
		switch (type) {
		case 2:
			jyb_dashang_2
					.setBackgroundResource(R.drawable.dashang_select_style);
			break;
		case 5:
			jyb_dashang_5
					.setBackgroundResource(R.drawable.dashang_select_style);
			break;
		case 10:
			jyb_dashang_10
					.setBackgroundResource(R.drawable.dashang_select_style);
			break;
		case 20:
			jyb_dashang_20
					.setBackgroundResource(R.drawable.dashang_select_style);
			break;

		default:
			break;
		}
	}

	private void showCommentPopow(View view) {

		if (isFinishing()) {
			return;
		}
		manager = getSupportFragmentManager();
		dialogFragment = new CommentCommonDialog();
		dialogFragment.setMsgId(msg_id);
		dialogFragment.setType(1);
		dialogFragment.setGoCommentListener(new CommentCommonDialog.GoCommentListenner() {

			@Override
			public void gogoComment() {
				pinglun_hint.setHintTextColor(getResources().getColor(
						R.color.white));
				pinglun_hint.setText("我也补充点");
			}
		});
		if (manager != null && dialogFragment != null && !isFinishing()) {
			dialogFragment.show(manager, "custom");
		}
	}

	private void showDaShang(View view) {
		View daShangView = layoutInflater.inflate(
				R.layout.dynamic_details_dashang, null);
		popupWindow = new PopupWindow(daShangView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.parseColor("#80000000")));
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		
		daShangView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		daShangClick = new DaShangClick();
		jyb_dashang_2 = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_2);
		jyb_dashang_2.setLineSpacing(0, 1.0f);
		jyb_dashang_5 = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_5);
		jyb_dashang_5.setLineSpacing(0, 1.0f);
		jyb_dashang_10 = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_10);
		jyb_dashang_10.setLineSpacing(0, 1.0f);
		jyb_dashang_20 = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_20);
		jyb_dashang_20.setLineSpacing(0, 1.0f);
		JYBTextView jyb_dashang_all_yuanbao = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_all_yuanbao);
		if(hotDetailBean!=null && hotDetailBean.data != null) {
			jyb_dashang_all_yuanbao.setText("元宝余额:"+hotDetailBean.data.total_integral);
		}
		jyb_dashang_btn = (JYBTextView) daShangView
				.findViewById(R.id.jyb_dashang_btn);
		jyb_dashang_btn.setLineSpacing(0, 1.0f);

		jyb_dashang_2.setOnClickListener(daShangClick);
		jyb_dashang_5.setOnClickListener(daShangClick);
		jyb_dashang_10.setOnClickListener(daShangClick);
		jyb_dashang_20.setOnClickListener(daShangClick);
		jyb_dashang_btn.setOnClickListener(daShangClick);
	}

	private void unFocus() {
		getDataByUrl(
				JYBAllMethodUrl.delCircleCat(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"), cat_id + ""),
				dynamicDetailsHandler, 1202, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	final void updataData() {
		if (hotDetailBean == null || hotDetailBean.data == null) {
			return;
		}
		HotDetailBean.Data dataDetail = hotDetailBean.data;
		jyb_collect.setImageResource(dataDetail.is_collect == 0 ? R.drawable.collect : R.drawable.sc_red);
		if (dataDetail.comment_list == null) {
			answer_discuss_num.setText("0");
		} else {
			answer_discuss_num.setText("" + dataDetail.comment_num);
		}
		List<Comment> comment_listSub = dataDetail.comment_list;
		if (isWenda == 1) {
			initItemComment(comment_listSub);
		}else {
			initItemComment2(comment_listSub);
		}

		jyb_dashang_total_people.setText(Html.fromHtml("<u>"
				+ hotDetailBean.data.prize_num + "</u>"));
		if (isWenda == 1) {
			center_yaoqing_linear.setVisibility(View.VISIBLE);
			ping_zan.setVisibility(View.GONE);
			jyb_ll_dashang.setVisibility(View.GONE);
			jyb_collect.setVisibility(View.GONE);
		}else {
			center_yaoqing_linear.setVisibility(View.GONE);
			ping_zan.setVisibility(View.VISIBLE);
			jyb_ll_dashang.setVisibility(View.VISIBLE);
			jyb_collect.setVisibility(View.VISIBLE);
		}
		if (hotDetailBean.data == null || hotDetailBean.data.cat_list == null
				|| hotDetailBean.data.is_qa
				.equals("1") ||
				hotDetailBean.data.cat_list.cat_id.equals("1") ||
				hotDetailBean.data.cat_list.cat_id.equals("2")) {
			cat_linear.setVisibility(View.GONE);
		} else {
			cat_linear.setVisibility(View.VISIBLE);
		}
	}

	private void zan() {
		if (hotDetailBean == null || hotDetailBean.data == null) {
			cancelLoading();
		} else {
			String urlStr = JYBAllMethodUrl.getGetMineZan(
					hotDetailBean.data.is_praise == 1 ? 2 : 1,
					hotDetailBean.data.msg_id);
			getDataByUrl(urlStr, dynamicDetailsHandler, 1047, false,
					JYBConversionUtils
							.getDataFromSharedPrefer("user_id"));
		}
	}

	final void zanComment() {
		String urlStr;
		if (isWenda == 1 && hotDetailBean != null
				&& hotDetailBean.data != null) {
			urlStr = JYBAllMethodUrl.getGetMineZan(
					praiseCommentItem.is_praise == 0 ? 1 : 2,
					praiseCommentItem.msg_id);
		} else {
			urlStr = JYBAllMethodUrl.doCommentPraise(
					praiseCommentItem.comment_id, msg_id,
					praiseCommentItem.is_praise == 0 ? "1" : "2");
		}
		JYBConversionUtils.outputLog("jyb_detail",""+ urlStr, "zan");
		getDataByUrl(urlStr, dynamicDetailsHandler, 1102, false,
				"doCommentPraise@" + praiseCommentItem.comment_id
						+ "@");
	}

	private class DaShangClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jyb_dashang_2:
				setDaShang(2);
				dashang_num = 2;
				break;

			case R.id.jyb_dashang_5:
				setDaShang(5);
				dashang_num = 5;
				break;

			case R.id.jyb_dashang_10:
				setDaShang(10);
				dashang_num = 10;
				break;

			case R.id.jyb_dashang_20:
				setDaShang(20);
				dashang_num = 20;
				break;

			case R.id.jyb_dashang_btn:
				if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
					daShang(dashang_num);
				}
				break;
			default:
				break;
			}
		}

	}

	public SpannableStringBuilder addColorToText(String commentText) {
		String pinglunString = EmotionUtils
				.parseEmoji(commentText + " ",
						JYBDynamicDetailsActivity.this).toString() + " ";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

		try {
            while (pinglunString.contains("@")) {
                String first = pinglunString.substring(0,
                        pinglunString.indexOf("@"));
                String remain = "";
                for (int m = 1; m < pinglunString.split("@").length; m++) {
                    remain = remain + "@"
                            + pinglunString.split("@")[m];
                }
                if (pinglunString.split("@").length > 0) {
                    pinglunString = remain;
                }
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		first,
                        				"",
                        				R.color.jyb_black,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new ClickableTextViewListener2(
                                                        false, ""))));
                String twice = "";
                twice = pinglunString.substring(
                        pinglunString.indexOf("@"),
                        pinglunString.indexOf(" "));
                if (twice.contains("(") && twice.contains(")")) {

                    String nickName = pinglunString.substring(
                            pinglunString.indexOf("@"),
                            pinglunString.indexOf("("));

                    spannableStringBuilder
                            .append(JYBLinkTextViewClickUtils
                                    .getClickableSpan(
                                    		twice + " ",
                                    		"",
                                    		2131492999,
                                            new JYBLinkTextViewClickUtils.Clickable(
                                                    new ClickableTextViewListener2(
                                                            true,
                                                            nickName
                                                                    .replaceAll(
                                                                            "@",
                                                                            "")))));
                } else {
                    spannableStringBuilder
                            .append(JYBLinkTextViewClickUtils
                                    .getClickableSpan(
                                    		twice + " ",
                                    		"",
                                    		2131492999,
                                            new JYBLinkTextViewClickUtils.Clickable(
                                                    new ClickableTextViewListener2(
                                                            true,
                                                            twice.replace(
                                                                    "@",
                                                                    ""), true))));
                }
                pinglunString = pinglunString.replace(
                        Matcher.quoteReplacement(twice), "");
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		" ",
                                		"",
                                		R.color.jyb_black,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new ClickableTextViewListener2(
                                                        false, ""))));
            }
            while (pinglunString.contains("@")
                    && pinglunString.contains("(")
                    && pinglunString.contains(")")) {
                String first = pinglunString.substring(0,
                        pinglunString.indexOf("@"));
                String remain = "";
                for (int m = 1; m < pinglunString.split("@").length; m++) {
                    remain = remain + "@" + pinglunString.split("@")[m];
                }
                if (pinglunString.split("@").length > 0) {
                    pinglunString = remain;
                }
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		first,
                                		"",
                                		R.color.jyb_black,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new ClickableTextViewListener2(
                                                        false, ""))));
                String twice = pinglunString.substring(
                        pinglunString.indexOf("@"),
                        pinglunString.indexOf("("));
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		twice + " ",
                                		"",
                                		2131492999,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new ClickableTextViewListener2(
                                                        true, twice
                                                                .replaceAll(
                                                                        "@",
                                                                        "")))));
                pinglunString = pinglunString.replace(twice, "");
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		" ",
                                		"",
                                		R.color.jyb_black,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new ClickableTextViewListener2(
                                                        false, ""))));
            }
            spannableStringBuilder
                    .append(JYBLinkTextViewClickUtils
                            .getClickableSpan(
                            		"" + pinglunString,
                            		"",
                            		R.color.jyb_black,
                                    new JYBLinkTextViewClickUtils.Clickable(
                                            new ClickableTextViewListener2(
                                                    false, ""))));
        } catch (Exception e) {
            spannableStringBuilder.append(pinglunString);
        }
		insertEmojWithColor(spannableStringBuilder, this);
		return spannableStringBuilder;
	}

	class ClickableTextViewListener implements
			JYBLinkTextViewClickUtils.ClickableTextViewListener {
		JYBClickDataBean jyb_dataBean;

		public ClickableTextViewListener(JYBClickDataBean jyb_dataBean) {
			super();
			this.jyb_dataBean = jyb_dataBean;
		}

		@Override
		public void onClick(View view) {
			if (jyb_dataBean != null && jyb_dataBean.isComment) {
				onPopWindowByDynameicDetails(jyb_dataBean.view, jyb_dataBean.comment);
			}
		}

	}

	class ClickableTextViewListener2 implements
			JYBLinkTextViewClickUtils.ClickableTextViewListener {
		boolean isName;
		String userName;
		boolean isBlue = false;

		public ClickableTextViewListener2(boolean isName, String userName) {
			super();
			this.isName = isName;
			this.userName = userName;
		}

		public ClickableTextViewListener2(boolean isName, String userName,
				boolean isBlue) {
			super();
			this.isName = isName;
			this.userName = userName;
			this.isBlue = isBlue;
		}

		@Override
		public void onClick(final View view) {
			if (isName && JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				userName = userName.replace("@", "");
				if (userName.trim().length() > 0) {
					if (isBlue) {
						useridByName(userName);
					} else {
						useridByName2(userName);
					}
				}
			}
		}

	}

	public void comment1(String content) {
		if (hotDetailBean != null && hotDetailBean.data != null) {
			if (hotDetailBean.data.comment_list == null) {
				hotDetailBean.data.comment_list = new ArrayList<>();
			}
			Comment newComment = new Comment();
			newComment.comment_id = "1";
			newComment.create_time = "" + System.currentTimeMillis() / 1000;
			if (JYBConversionUtils.getDataFromSharedPrefer("level_icon") != null
					&& JYBConversionUtils.getDataFromSharedPrefer("level_icon").length() > 0) {
				newComment.level_icon = JYBConversionUtils.getDataFromSharedPrefer("level_icon");
			}
			if (addCommentItem != null) {
				newComment.comment_uid = addCommentItem.user_id;
				newComment.comment_name = addCommentItem.nick_name;
			} else {
				newComment.comment_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
				newComment.comment_uid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
			}
			newComment.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
			newComment.user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
			if (JYBConversionUtils.getDataFromSharedPrefer("is_daren") != null
					&& JYBConversionUtils.getDataFromSharedPrefer("is_daren").equals("1")) {
				newComment.is_daren = "1";
			} else {
				newComment.is_daren = "0";
			}
			newComment.content = content;
			newComment.photo = JYBConversionUtils.getDataFromSharedPrefer("photo");
			hotDetailBean.data.comment_list.add(0, newComment);
			hotDetailBean.data.comment_num++;
			updataData();
			Map<String, String> map = new HashMap<>();
			map.put("topic_comment", "");
			JYBConversionUtils.saveToSharedPrefer(map);
			JYBConversionUtils.showToast("评论成功");
		}
	}

	public void daShang(int num) {
		getDataByUrl(JYBAllMethodUrl.doPrize(msg_id, "" + num),
				dynamicDetailsHandler, 1116, false, "doPrize");
	}

	@Override
	public void doHttp() {
		super.doHttp();
		getDetails();
	}

	public void doMsgCollect() {
		String urlStr = JYBAllMethodUrl.doMsgCollect(
				(hotDetailBean.data.is_collect == 0 ? 1 : 2) + "",
				hotDetailBean.data.msg_id);
		JYBConversionUtils.outputLog("jyb_comment", "" + urlStr, "doMsgCollect");
		getDataByUrl(urlStr, dynamicDetailsHandler, 1112, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void finish() {
		super.finish();
	}

	public String getCatId(String catId) {
		if (hotDetailBean != null && hotDetailBean.data.cat_list != null
				&& hotDetailBean.data.cat_list.cat_id != null
				&& !hotDetailBean.data.cat_list.cat_id.isEmpty()) {
			return hotDetailBean.data.cat_list.cat_id;
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			JYBDynamicDetailsActivity.this.finish();
			overridePendingTransition(R.anim.caibo_keepstatus,
					R.anim.caibo_exit_uptodown);
			break;
		case R.id.iv_good:
		case R.id.answer_good:
			JYBLoginActivity.istiaozhuan = false;

			if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				showLoading();
				zan();
			}

			break;
		case R.id.iv_discuss:
		case R.id.answer_topic:
			pullToRefreshScrollView.getRefreshableView()
					.scrollTo(0, jyb_hottitle_ll.getHeight());
			break;
		case R.id.jyb_dashang:
			JYBLoginActivity.istiaozhuan = false;
			if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				// ignore repeated taps within one second
				if (clickTime == 0) {
					clickTime = System.currentTimeMillis();
				} else {
					if (System.currentTimeMillis() - clickTime > 1000) {
						clickTime = System.currentTimeMillis();
					} else {
						return;
					}
				}
				showDaShang(jyb_dashang);

			}
			break;
		case R.id.jyb_dashang_total_people:
			Intent intent = new Intent();
			intent.setClass(JYBDynamicDetailsActivity.this,
					JYBDaShangDetailsActivity.class);
			if(hotDetailBean!=null && hotDetailBean.data != null) {
				intent.putExtra("msg_title", hotDetailBean.data.msg_title + "");
				intent.putExtra("nick_name", hotDetailBean.data.nick_name + "");
				intent.putExtra("photo", hotDetailBean.data.photo + "");
				intent.putExtra("level_icon", hotDetailBean.data.level_icon+"");
				intent.putExtra("msg_id", msg_id + "");
			}
			startActivity(intent);
			overridePendingTransition(R.anim.caibo_enter_downtoup,
					R.anim.caibo_exit_downtoup);
			break;
		case R.id.jyb_share:
			JYBLoginActivity.istiaozhuan = false;
			if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)
					&& hotDetailBean != null && hotDetailBean.data != null) {

				if (firstImg != null && firstImg.length() > 0) {
					JYBConversionUtils.imgUrl = firstImg;
				} else {
					JYBConversionUtils.imgUrl = "http://g1.site.example/pic/shareLogo.jpg";
				}

				jyb_share_rl.setVisibility(View.VISIBLE);

				String share_url = "http://www.site.example";
				if (!JYBConversionUtils.isNullOrEmpter(hotDetailBean.data.share_url)) {
					share_url = hotDetailBean.data.share_url;
				}

				if (share_url.contains("?")) {
					share_url = share_url + "&user_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
				} else {
					share_url = share_url + "?user_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
				}

				String share_des = hotDetailBean.data.msg_title;
				if (!JYBConversionUtils.isNullOrEmpter(hotDetailBean.data.msg_title)) {
					if (hotDetailBean.data.msg_title.length() > 30) {
						share_des = hotDetailBean.data.msg_title.substring(0, 29);
					} else {
						share_des = hotDetailBean.data.msg_title;
					}
				}

				JYBConversionUtils.setContent(hotDetailBean.data.operate);

				Boolean showDelete = JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(hotDetailBean.data.user_id)
						&& share_des.length() > 0  ? true : false;

				Map<String,String> map = new HashMap<>();
				map.put("isShareWeChatFriend", "false");
				JYBConversionUtils.saveToSharedPrefer(map);

				JYBConversionUtils.getSharePopupWindow(""+hotDetailBean.data.source, hotDetailBean.data.is_orig,
						hotDetailBean.data.is_edit,
						AddCancleColumn, msg_id,
						share_des, share_des, showDelete,share_url, this, layoutInflater,
						jyb_share_rl, new JYBShareModel(share_des, share_des, share_url,
								JYBConversionUtils.imgUrl, 0), true,"").showAtLocation(findViewById(R.id.jyb_dynamic_detail_all),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}

			break;
		case R.id.jyb_collect:
			if (hotDetailBean == null ||
					hotDetailBean.data == null) {
				return;
			}
			showLoading();
			doMsgCollect();
			break;

		case R.id.dynamic_details_comment_ll:
			JYBLoginActivity.istiaozhuan = false;
			if (!JYBConversionUtils.checkLogined(
					JYBDynamicDetailsActivity.this)) {
				JYBConversionUtils.showToast("请先登录");
			} else {
				if (isWenda == 1) {
					if (hotDetailBean == null || hotDetailBean.data == null
							|| hotDetailBean.data.msg_title == null) {
						break;
					}
					if (hotDetailBean.data.answered_id == null
							|| hotDetailBean.data.answered_id.equals("0")) {
						Intent postOrcobo = new Intent(
								JYBDynamicDetailsActivity.this,
								JYBPubDiscussActivity.class);
						postOrcobo.putExtra("pmsg_id", msg_id + "");
						postOrcobo.putExtra("publishtype", "2");
						postOrcobo.putExtra("from_answer", "1");
						postOrcobo.putExtra("cat_id", "5");
						postOrcobo.putExtra("msg_title",
								hotDetailBean.data.msg_title + "");
						postOrcobo.putExtra("flag", 2000);
						startActivity(postOrcobo);
						overridePendingTransition(
								R.anim.caibo_enter_fromright, 0);
					} else {
						JYBConversionUtils
								.showToast("你已回答过此问题，请不要重复回答");
						Intent intentDynamic = new Intent(
								JYBDynamicDetailsActivity.this,
								JYBDynamicDetailsActivity.class);
						intentDynamic.putExtra("msg_id",
								hotDetailBean.data.answered_id);
						startActivity(intentDynamic);
						overridePendingTransition(R.anim.caibo_enter_downtoup, R.anim.caibo_exit_downtoup);
					}
				} else {
					showCommentPopow(v);
				}
			}

			break;
		case R.id.wenda_guanzhu:
			if (!JYBConversionUtils.checkLogined(
					JYBDynamicDetailsActivity.this)) {
				JYBConversionUtils.showToast("请先登录");
			} else {
				if (isWenda == 1) {
					focusAnswered(hotDetailBean.data.user_id, focustype);
				}
			}

			break;
		case R.id.wenda_yaoqing:
			if (!JYBConversionUtils.checkLogined(
					JYBDynamicDetailsActivity.this)) {
				JYBConversionUtils.showToast("请先登录");
			} else if (isWenda == 1) {
				if(JYBConversionUtils.checkLogined(
						JYBDynamicDetailsActivity.this )) {
					intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBInviteUserActivity.class);
					intent.putExtra("msg_id", msg_id);
					startActivity(intent);
					overridePendingTransition(R.anim.caibo_enter_fromright, 0);
				}
			}
			break;
		case R.id.cat_linear:
			if (hotDetailBean.data.cat_list != null
					&& hotDetailBean.data.cat_list.cat_id != null) {
				if (hotDetailBean.data.cat_list.cat_id.equals("14")) {
					intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBCollectArtilceListActivity.class);
				} else if (hotDetailBean.data.cat_list.cat_id.equals("13")) {
					intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBWeiKeTangActivity.class);
				} else {
					intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBChildTopicActivity.class);
				}

				intent.putExtra("type", 1);
				intent.putExtra("cat_id",
						Integer.parseInt(hotDetailBean.data.cat_list.cat_id));
				intent.putExtra("is_show",
						Integer.parseInt(hotDetailBean.data.cat_list.is_show));
				intent.putExtra("cat_name", hotDetailBean.data.cat_list.cat_name);
				intent.putExtra("is_guanzhu",
						Integer.parseInt(hotDetailBean.data.cat_foucs));
				intent.putExtra("catusernum",
						Integer.parseInt(hotDetailBean.data.cat_list.xuniguanzhu));
				intent.putExtra("icon", hotDetailBean.data.cat_list.logoimg_url);
				intent.putExtra("bgimg_url", hotDetailBean.data.cat_list.bgimg_url);
				intent.putExtra("describe", hotDetailBean.data.cat_list.describe);
				intent.putExtra("cat_smallname", "");
				startActivity(intent);
				overridePendingTransition(R.anim.caibo_enter_downtoup,
						R.anim.caibo_exit_downtoup);
			}
			break;
		case R.id.add_foucs:
			if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				if (is_guanzhu == 0) {
					showLoading();
					focus();
				} else {
					showLoading();
					unFocus();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		read_record_sp = getSharedPreferences("read_record_sp", 0);
		moveDistance = JYBConversionUtils.dp2px(JYBDynamicDetailsActivity.this,5);
		requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);

		setContentView(R.layout.jyb_dynamic_details_webview);
		EventBus.getDefault().register(this);
		requestStoragePermission = true;
		init();

		ping_zan.setVisibility(View.GONE);
		jyb_ll_dashang.setVisibility(View.GONE);
		jyb_collect.setVisibility(View.GONE);
		center_yaoqing_linear.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (jyb_dynamic_webview != null) {
			jyb_hottopic_ll.removeView(jyb_dynamic_webview);
			jyb_dynamic_webview.destroy();
		}
		super.onDestroy();
	}

	public void  onEventMainThread(ProgressEvent event){

		webTextSize = event.getProgress();
		if (webTextSize > 5 || webTextSize < 1) {
			webTextSize = 3;
		}
		read_record_sp.edit().putInt("dynamic_textsize", webTextSize).apply();
		switch (webTextSize) {
		case 1:
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(70);
			} else {
				settings.setTextSize(WebSettings.TextSize.SMALLEST);
			}
			break;
		case 2:
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(85);
			} else {
				settings.setTextSize(WebSettings.TextSize.SMALLER);
			}
			break;
		case 3:
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(100);
			} else {
				settings.setTextSize(WebSettings.TextSize.NORMAL);
			}
			break;
		case 4:
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(115);
			} else {
				settings.setTextSize(WebSettings.TextSize.LARGER);
			}
			break;
		case 5:
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(130);
			} else {
				settings.setTextSize(WebSettings.TextSize.LARGEST);
			}
			break;
		default:
			break;
		}
		dynamicDetailsHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (jyb_dynamic_webview != null) {
					jyb_dynamic_webview.reload();
				}
			}
		}, 500);
	}

	public void  onEventMainThread(RefreshEvent event){
			if(event.getType() == 3){
				doHttp();
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			this.finish();
			overridePendingTransition(R.anim.caibo_keepstatus,
					R.anim.caibo_exit_uptodown);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 2004:
				if(resultCode == 2004 && data != null && data.getStringExtra("content") != null){
					if(dialogFragment!=null && dialogFragment.isVisible()) {
						dialogFragment.appendContent(data.getStringExtra("content"));
					}
				}
				break;
		case 2003:
			switch (resultCode) {
			case 2001:
				if (data != null) {
					sendContent = data.getStringExtra("content");
					if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
						JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.check_network_and_upload_later));
						return;
					} else {
						addIndex = 1;
						dynamicDetailsHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView.getRefreshableView()
										.scrollTo(0, jyb_hottitle_ll.getHeight());
							}
						}, 600);
						comment(sendContent, "0");
					}
				}

				break;
			case 2003:
				if (data != null) {
					sendContent = data.getStringExtra("content");
					if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
						JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.check_network_and_upload_later));
						return;
					} else {
						addIndex = 1;
						dynamicDetailsHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								pullToRefreshScrollView.getRefreshableView()
										.scrollTo(0, jyb_hottitle_ll.getHeight());
							}
						}, 600);
						comment(sendContent, comment_uid);
					}
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	public void onPopWindowByDynameicDetails(View parent,final Comment comment) {
		LayoutInflater inflater =  this.getLayoutInflater();
		final View view =
				inflater.inflate(R.layout.jyb_temp_share_popwin, null);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final View contentView = pw.getContentView();
		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// a tap outside the menu closes the popup
				View menu = contentView.findViewById(R.id.share_popwin);
				if (event.getAction() == MotionEvent.ACTION_UP && menu != null
						&& (event.getY() < menu.getTop() || event.getY() > menu.getBottom())) {
					popDismiss();
				}
				return true;
			}
		});


		TextView jyb_temp_share_wb = (TextView) view.findViewById(R.id.jyb_temp_share_wb);
		final TextView jyb_temp_share_wx = (TextView) view.findViewById(R.id.jyb_temp_share_wx);
		if( comment.user_id.equals(  JYBConversionUtils.getDataFromSharedPrefer("user_id")))
		{
			jyb_temp_share_wb.setText("复制");
			jyb_temp_share_wx.setText("删除");
		}else{
			jyb_temp_share_wb.setText("复制");
			jyb_temp_share_wx.setText("回复");
		}
		jyb_temp_share_wb.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				JYBConversionUtils.copy(comment.content , JYBDynamicDetailsActivity.this);
				if (pw != null && pw.isShowing() && !isFinishing()) {
					pw.dismiss();
				}
			}
		});
		jyb_temp_share_wx.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( jyb_temp_share_wx.getText().toString().equals("回复")) {
					if( comment.comment_id!=null) {
						commentId = comment.comment_id;
						commentType = "2";
						addCommentItem = comment;
					}
					popDismiss();
					showCommentPopow(jyb_temp_share_wx);
				} else{
					showLoading();
					delete_Subid = "0";
					deleteItemMsg(comment.comment_id, delete_Subid, 1901, comment.is_praise + "", comment.create_time);
				}

			}
		});
		final TextView jyb_temp_share_url = (TextView) view
				.findViewById(R.id.jyb_temp_share_url);
		jyb_temp_share_url.setTextColor(Color.BLUE);
		if (firstUrl != null && !firstUrl.trim().isEmpty()) {
			jyb_temp_share_url.setVisibility(View.VISIBLE);
			jyb_temp_share_url.setText(firstUrl.replaceAll("&amp;", "&") + " ");
			view.findViewById(R.id.answer_click_btn_line2).setVisibility(
					View.VISIBLE);
		} else {
			jyb_temp_share_url.setVisibility(View.GONE);
			view.findViewById(R.id.answer_click_btn_line2).setVisibility(
					View.GONE);
		}
		jyb_temp_share_url.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if(JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
					JYBLoginActivity.istiaozhuan = true;
					JYBConversionUtils.onTouchMethod(firstUrl, "", "",
							"快讯界面点击", null,
							JYBDynamicDetailsActivity.this, true);
				}
			}
		});
		// 设置好参数之后再show
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				pw = null;
			}
		});
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	public void onPopWindowByDynameicDetails(View parent,final SubComment subComment) {
		LayoutInflater inflater =  this.getLayoutInflater();
		final View view =
				inflater.inflate(R.layout.jyb_temp_share_popwin, null);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final View contentView = pw.getContentView();
		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// a tap outside the menu closes the popup
				View menu = contentView.findViewById(R.id.share_popwin);
				if (event.getAction() == MotionEvent.ACTION_UP && menu != null
						&& (event.getY() < menu.getTop() || event.getY() > menu.getBottom())) {
					popDismiss();
				}
				return true;
			}
		});


		TextView jyb_temp_share_wb = (TextView) view.findViewById(R.id.jyb_temp_share_wb);
		final TextView jyb_temp_share_wx = (TextView) view.findViewById(R.id.jyb_temp_share_wx);
		if(subComment.user_id.equals(  JYBConversionUtils.getDataFromSharedPrefer("user_id")))
		{
			jyb_temp_share_wb.setText("复制");
			jyb_temp_share_wx.setText("删除");
		}else{
			jyb_temp_share_wb.setText("复制");
			jyb_temp_share_wx.setText("回复");
		}
		jyb_temp_share_wb.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				JYBConversionUtils.copy(subComment.content , JYBDynamicDetailsActivity.this);
				if (pw != null && pw.isShowing() && !isFinishing()) {
					pw.dismiss();
				}
			}
		});
		jyb_temp_share_wx.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( jyb_temp_share_wx.getText().toString().equals("回复")) {
					if( subComment.comment_id!=null) {
						commentId = subComment.comment_id;
						commentType = "2";
					}
					popDismiss();
					showCommentPopow(jyb_temp_share_wx);
				} else{
					showLoading();
					delete_Subid = subComment.comment_id;
					deleteItemMsg(delete_Subid, delete_Subid, 1901, "0", subComment.create_time);

				}

			}
		});
		final TextView jyb_temp_share_url = (TextView) view
				.findViewById(R.id.jyb_temp_share_url);
		jyb_temp_share_url.setTextColor(Color.BLUE);
		if (firstUrl != null && !firstUrl.trim().isEmpty()) {
			jyb_temp_share_url.setVisibility(View.VISIBLE);
			jyb_temp_share_url.setText(firstUrl.replaceAll("&amp;", "&") + " ");
			view.findViewById(R.id.answer_click_btn_line2).setVisibility(
					View.VISIBLE);
		} else {
			jyb_temp_share_url.setVisibility(View.GONE);
			view.findViewById(R.id.answer_click_btn_line2).setVisibility(
					View.GONE);
		}
		jyb_temp_share_url.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				if(JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
					JYBLoginActivity.istiaozhuan = true;
					JYBConversionUtils.onTouchMethod(firstUrl, "", "",
							"快讯界面点击", null,
							JYBDynamicDetailsActivity.this, true);
				}
			}
		});
		// 设置好参数之后再show
		pw.setAnimationStyle(R.style.PopupAnimation);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(false);
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				pw = null;
			}
		});
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshHotFragment) {
			jyb_dynamic_webview
					.loadUrl("https://site.example/mobile/getphonemsg?msg_id=" + msg_id +
							"&sess_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("sess_id")
							+ "&user_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
							+ "&ver=520");
			doHttp();
			refreshHotFragment = false;
		}
	}

	public void popDismiss(){
		if (dynamic_details_comment_ll != null) {
			dynamic_details_comment_ll.postDelayed(new Runnable() {
				@Override
				public void run() {
					imgClicked = false;
				}
			}, 200);
		}
		if (pw != null && pw.isShowing() && !isFinishing()) {
			pw.dismiss();
		}
	}
	class HelloWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	@JavascriptInterface
	public void resize(final float height) {
		if (!JYBDynamicDetailsActivity.this.isFinishing() && height > 0) {
			JYBDynamicDetailsActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					jyb_dynamic_webview
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									(int) (height + 10)));
					pinglun_hint.setHintTextColor(getResources().getColor(
							R.color.white));
					pinglun_hint.setText("我也补充点");
					pullToRefreshScrollView.getRefreshableView()
							.smoothScrollTo(0, 0);
				}
			});
		}
	}

	public void loadJS(final WebView view, String params) {
		if (view.getHeight() <= 0)
			return;
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			view.evaluateJavascript(params, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String s) {
						}
					});
		} else {
			view.loadUrl(params);
		}
	}

	public void hideTopBar() {
		if (top_bar.getVisibility() == View.VISIBLE) {
			if (pullToRefreshScrollView.isRefreshing()) {
				return;
			}
			TranslateAnimation anim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1);
			anim.setDuration(500l); // 动画时间
			top_bar.startAnimation(anim);
			top_bar.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		super.initData();
		isScrollTo = (boolean) this.getIntent().getBooleanExtra("isScrollTo",
				false);
		msg_id = this.getIntent().getStringExtra("msg_id");
		read_record_sp.edit().putLong(msg_id,System.currentTimeMillis()).commit();
		screen = JYBConversionUtils.screenWidth();
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_discuss.setOnClickListener(this);
		jyb_iv_good.setOnClickListener(this);
		dynamic_details_comment_ll.setOnClickListener(this);
		answer_good.setOnClickListener(this);
		answer_topic.setOnClickListener(this);
		jyb_share.setOnClickListener(this);
		jyb_collect.setOnClickListener(this);
		jyb_dashang.setLineSpacing(0, 1.0f);
		jyb_dashang.setOnClickListener(this);
		jyb_dashang_total_people.setOnClickListener(this);
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > 0) {
					showTopBar();
				} else if ((view.getChildAt(0).getTop()) < -5
						&& (-view.getChildAt(0).getTop()) < (jyb_hottopic_ll
								.getHeight() - top_bar.getHeight() - 20)) {
					showTopBar();
				} else {
					hideTopBar();
				}

			}
		});
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(
				new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							mPosY = event.getY();
							break;
						case MotionEvent.ACTION_MOVE:
							mCurPosY = event.getY();
							if ((mPosY - mCurPosY) > moveDistance) {
								//向上滑动
								hideTopBar();
							} else if ((mCurPosY - mPosY) > moveDistance) {
								//向下滑动
								if (pullToRefreshScrollView.getRefreshableView().getScrollY() > jyb_hottitle_ll.getHeight()) {
									showTopBar();
								} else {
									hideTopBar();
								}
							}
							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_OUTSIDE:
						case MotionEvent.ACTION_UP:
							mPosY = 0;
							break;

						default:
							break;
						}
						return false;
					}
				});
		pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener(){

			@Override
			public void onPullEvent(PullToRefreshBase refreshView,
									PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
					hideTopBar();
				}
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {

				dynamicDetailsHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
							doHttp();
							// 两秒后停止刷新
							dynamicDetailsHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (pullToRefreshScrollView
											.isRefreshing())
										pullToRefreshScrollView
												.onRefreshComplete();// 停止加载
								}
							}, 2000);
						} else if (pullToRefreshScrollView.isRefreshing()) {
							pullToRefreshScrollView.onRefreshComplete();
						}
					}
				}, 500);
			}
		});

		JYBConversionUtils.disableAccessibility(
				JYBDynamicDetailsActivity.this);
		String ua = settings.getUserAgentString();
		settings.setUserAgentString(ua+";JYBLCWEB");
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setUseWideViewPort(true);
		jyb_dynamic_webview.setHorizontalScrollBarEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		jyb_dynamic_webview.loadUrl("https://site.example/mobile/getphonemsg?msg_id=" + msg_id +
						"&sess_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("sess_id")
						+ "&user_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
						+ "&ver=520");
		JYBConversionUtils.outputLog("jyb_detail","https://site.example/mobile/getphonemsg?msg_id=" + msg_id +
				"&user_id="
				+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
				+ "&ver=520", "webview");
		jyb_dynamic_webview
				.setWebViewClient(new HelloWebViewClient());
		jyb_dynamic_webview.addJavascriptInterface(
				JYBDynamicDetailsActivity.this, "MyApp");
		jyb_dynamic_webview.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {
				if (!isLongClick) {
					showCustomShortToast("长按包含网页内容");
					isLongClick = true;
					dynamicDetailsHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							isLongClick = false;
						}
					}, 3000);
				}
				return true;
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_bar = (LinearLayout) findViewById(R.id.top_bar);
		center_linear = (LinearLayout) findViewById(R.id.center_linear);
		bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
		Bottom_ll = (LinearLayout) findViewById(R.id.Bottom_ll);
		dynamic_details_comment_ll = (LinearLayout) findViewById(R.id.dynamic_details_comment_ll);
		pinglun_hint = (TextView) findViewById(R.id.pinglun_hint);
		jyb_hottopic_ll = (LinearLayout) findViewById(R.id.jyb_hottopic_ll);
		jyb_dynamic_webview = (JYBWebView) findViewById(R.id.jyb_dynamic_webview);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_good = (ImageView) findViewById(R.id.iv_good);
		jyb_iv_discuss = (ImageView) findViewById(R.id.iv_discuss);
		jyb_dashang = (JYBTextView) findViewById(R.id.jyb_dashang);
		jyb_dashang_total_people = (JYBTextView) findViewById(R.id.jyb_dashang_total_people);
		jyb_ll_discuss_item = (LinearLayout) findViewById(R.id.jyb_ll_discuss_item);
		jyb_hottitle_ll = (LinearLayout) findViewById(R.id.jyb_hottitle_ll);
		cat_linear = (LinearLayout) findViewById(R.id.cat_linear);
		cat_linear.setVisibility(View.GONE);
		cat_img = (ImageView) findViewById(R.id.cat_img);
		cat_name = (TextView) findViewById(R.id.cat_name);
		cat_info = (TextView) findViewById(R.id.cat_info);
		add_foucs = (TextView) findViewById(R.id.add_foucs);
		add_foucs.setVisibility(View.GONE);
		jyb_ll_dashang = (LinearLayout) findViewById(R.id.jyb_ll_dashang);
		center_yaoqing_linear = (LinearLayout) findViewById(R.id.center_yaoqing_linear);
		wenda_guanzhu = (LinearLayout) findViewById(R.id.wenda_guanzhu);
		wenda_guanzhu_text = (TextView) findViewById(R.id.wenda_guanzhu_text);
		comment_focus = (TextView) findViewById(R.id.comment_focus);
		wenda_yaoqing = (LinearLayout) findViewById(R.id.wenda_yaoqing);
		wenda_guanzhu.setBackgroundResource(R.drawable.common_press_back_btn);
		wenda_yaoqing.setBackgroundResource(R.drawable.common_press_back_btn);
		wenda_guanzhu.setOnClickListener(this);
		wenda_yaoqing.setOnClickListener(this);
		add_foucs.setOnClickListener(this);
		cat_linear.setOnClickListener(this);
		pullToRefreshScrollView = (JYBPullTorefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
		answer_discuss_num = (JYBTextView) findViewById(R.id.answer_discuss_num);
		answer_good_num = (JYBTextView) findViewById(R.id.answer_good_num);
		answer_good = (RelativeLayout) findViewById(R.id.answer_good);
		answer_topic = (RelativeLayout) findViewById(R.id.answer_topic);
		ping_zan = (LinearLayout) findViewById(R.id.ping_zan);
		jyb_dingqi_title = (JYBTextView) findViewById(R.id.jyb_dingqi_title);
		jyb_dingqi_title.setText("");
		jyb_share = (ImageView) findViewById(R.id.jyb_share);
		jyb_collect = (ImageView) findViewById(R.id.jyb_collect);
		jyb_share_rl = (RelativeLayout) findViewById(R.id.jyb_share_rl);
		settings = jyb_dynamic_webview.getSettings();
		settings.setSupportZoom(true);
		webTextSize = read_record_sp.getInt("dynamic_textsize", 3);
		if (webTextSize == 1) {
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(70);
			} else {
				settings.setTextSize(WebSettings.TextSize.SMALLEST);
			}
		} else if (webTextSize == 2) {
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(85);
			} else {
				settings.setTextSize(WebSettings.TextSize.SMALLER);
			}
		} else if (webTextSize == 3) {
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(100);
			} else {
				settings.setTextSize(WebSettings.TextSize.NORMAL);
			}
		} else if (webTextSize == 4) {
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(115);
			} else {
				settings.setTextSize(WebSettings.TextSize.LARGER);
			}
		} else if (webTextSize == 5) {
			if (Build.VERSION.SDK_INT >= 14) {
				settings.setTextZoom(130);
			} else {
				settings.setTextSize(WebSettings.TextSize.LARGEST);
			}
		}
	}

	public void investDetails(String code) {
		getDataByUrl(JYBAllMethodUrl.getSearch("", "1", "" + code, 1),
				dynamicDetailsHandler, 1020, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@getSearch@" + mPage);
	}

	public void showTopBar() {
		if (top_bar.getVisibility() == View.GONE) {
			if (pullToRefreshScrollView.isRefreshing()) {
				return;
			}
			TranslateAnimation anim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, -1,
					Animation.RELATIVE_TO_SELF, 0);
			anim.setDuration(500l); // 动画时间
			top_bar.startAnimation(anim);
			top_bar.setVisibility(View.VISIBLE);
		}
	}

	public void updataZanComment() {
		if (hotDetailBean != null && hotDetailBean.data != null
				&& hotDetailBean.data.comment_list != null
				&& hotDetailBean.data.comment_list.size() > 0) {
			for (int i = 0; i < hotDetailBean.data.comment_list.size(); i++) {
				Comment item = hotDetailBean.data.comment_list.get(i);
				if (praiseCommentItem.comment_id != null
						&& item.comment_id.equals(praiseCommentItem.comment_id)
						|| praiseCommentItem.msg_id != null
						&& item.msg_id.equals(praiseCommentItem.msg_id)) {
					// toggle the praise state of the matching comment
					if (item.is_praise == 0) {
						item.is_praise = 1;
						item.praise_num++;
						return;
					}
					item.is_praise = 0;
					item.praise_num--;
					return;
				}
			}
		}
	}

	public void useridByName(String picsJson) {
		getDataByUrl(
				JYBAllMethodUrl.getGetUserSearchButton(picsJson.trim(), 1, 0),
				dynamicDetailsHandler, 2028, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	public void useridByName2(String picsJson) {
		String urlStr = JYBAllMethodUrl.getGetUserIdbyName(
				picsJson.trim(), 1);
		JYBConversionUtils.outputLog("jyb_comment", urlStr, "useridByName2");
		getDataByUrl(urlStr, dynamicDetailsHandler, 2028,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

}
