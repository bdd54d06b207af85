/*
 * Shows one post: a WebView renders the post body from a URL built from msg_id, and native views
 * below it list comments, or answers when the post is a question, with praise, collect, reward,
 * share, follow and reply actions. Network calls go through getDataByUrl with a numeric result
 * code. Replies come back to dynamicDetailsHandler, which handles a few local codes and passes
 * every other code to NetworkResultCallback; that dispatcher edits hotDetailBean and redraws
 * through updataData. Many actions pass their target through shared fields set by the tap before
 * the request, such as praiseCommentItem, addCommentItem, subCommentItem, commentId, addIndex,
 * addIndex2 and the static commentType, and the result handler reads them back. Every details
 * reply (1046) also requests comments for the current mPage, and the page reports its content
 * height through the script interface "MyApp".resize, which sizes the WebView.
 */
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
import android.widget.ScrollView;
import com.garvavex.jyb.view.ScrollViewListener;
import android.graphics.drawable.Drawable;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBAllRenSayBean;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBHotDetailsCommentBean;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.NewSearchUserBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.event.EventMessage;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.garvavex.jyb.fragment.CommentInputCallback;
import android.content.ClipboardManager;
import android.content.Context;
import com.elsavik.garvavex.publish.JYBPubActivity;
import android.view.inputmethod.InputMethodManager;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.event.ImageBrowseEvent;
import com.google.gson.reflect.TypeToken;
import java.util.TimerTask;

/**
 * The fixed controls (back, praise, comment bar, share, collect, reward, follow, invite, category)
 * all register this class and are told apart by view id in onClick below. List rows and popups use
 * their own anonymous or nested listeners instead.
 */
public class JYBDynamicDetailsActivity extends JYBBaseFramentActivity
		implements OnClickListener {
	/**
	 * Static, so it is shared by every open details screen. "1" marks a comment on the post itself
	 * and "2" a reply to a comment. The tap that opens the input sets it, and the comment box
	 * callback and the 1028 result handler read it later.
	 */
	public static String commentType;
	public static Timer mTimerApp;
	Timer pageTimer;
	/**
	 * Static holder of the text last submitted from the comment box or the publish screen. The
	 * 1028 result handler passes it to comment2 when a reply has to be added under its parent.
	 */
	public static String sendContent;
	/**
	 * Set when a page link sends the user to the login screen. onResume then reloads the page and
	 * the details once, and clears it.
	 */
	public static boolean refreshHotFragment = false;
	/**
	 * Mirrors is_column of the last loaded details (true for "1") and is passed into the share
	 * popup. Because it is static, the most recently loaded post decides its value.
	 */
	public static boolean AddCancleColumn = false;
	public static int jbfapp = 60;
	private JYBJhCircleIndexBean jhCircleIndexBean;
	/**
	 * These three bars are made visible by LinkWebViewClient.onPageFinished, so the bottom
	 * controls appear only after the page has loaded.
	 */
	LinearLayout center_linear, bottom_linear, Bottom_ll,
			dynamic_details_comment_ll;
	private LinearLayout top_bar;
	private DaShangClick daShangClick;
	/**
	 * Intent extra. When true, every finished page load scrolls the view down past the title block
	 * 1.2 s later.
	 */
	boolean isScrollTo;
	/**
	 * Shows the post body. initData and onResume load it by URL, it reports its height through the
	 * "MyApp" interface, and onDestroy destroys it.
	 */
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
	/**
	 * Id of the post shown, read from the intent extra "msg_id". Every detail, comment, praise,
	 * reward and page URL is built from it.
	 */
	public String msg_id;
	/**
	 * Comma-terminated list of comment ids flagged hot_sign "1", sent with each comment page
	 * request. updataData empties it and the row builders append while drawing. For hot comments 7
	 * and 9 it becomes "7,9,".
	 */
	public String hot_sign_msgid = "";
	private String comment_id;
	/* PopupWindow信息 */
	PopupWindow pw;
	List<Img> imgs;
	boolean isLongClick = false;
	private RelativeLayout jyb_share_rl;
	/**
	 * One-based comment page. The 1101 handler replaces the list for page 1 and appends for any
	 * higher page, so the page must be raised before comment() when loading more.
	 */
	int mPage = 1;
	/**
	 * False while a comment page request is outstanding. comment() clears it and the 1101 handler
	 * sets it back, so footer taps and the scroll poller cannot request the same page twice.
	 */
	boolean canLoadmoreComment = true;
	private LinearLayout jyb_hottopic_ll;
	private JYBTextView jyb_load_more;
	/**
	 * Follow state of the post's category, 1 followed and 0 not. The 1046 handler takes it from
	 * cat_foucs and the 1201 and 1202 results update it; the follow button chooses focus or
	 * unFocus by it.
	 */
	int is_guanzhu = 0;
	/**
	 * 1 while the server reports more comment pages. 0 turns the list footer into the end label
	 * and keeps the scroll poller from loading more.
	 */
	int has_next = 1;
	/**
	 * Drag start and current positions, used by the touch listeners to decide whether the top bar
	 * hides or shows.
	 */
	float mPosY = 0;
	float mCurPosY = 0;
	/**
	 * Author of the sub-comment being answered. The sub-comment reply listeners set it, and it is
	 * sent as master_uid when the publish screen returns result 2003.
	 */
	String comment_uid;
	/**
	 * Reward amount picked in the reward popup (2, 5, 10 or 20). It is 0 until a pick and keeps
	 * its last value between popups. The 1116 handler subtracts it from the shown balance.
	 */
	int dashang_num;
	JYBTextView jyb_dingqi_title;
	/**
	 * Id of the sub-comment being deleted. The 1179 handler removes the first matching entry under
	 * addIndex2, and the comment popup sets it to "0".
	 */
	String delete_Subid;
	/**
	 * First image URL found in the post content. It becomes the share image, and a default logo is
	 * used when it is empty.
	 */
	String firstImg = "";
	/**
	 * Link of the comment whose popup is open. When it is non-blank the popup shows it as a
	 * tappable row, and the dismiss listeners reset it to empty.
	 */
	String firstUrl = "";
	/**
	 * Content markup of the post from the details reply. Image URLs for the browser and for
	 * firstImg are extracted from it.
	 */
	String operate = "";
	TextView pinglun_hint;
	/**
	 * 1 when the post is a question (is_qa "1"), set by the 1046 handler. It picks the answer list
	 * layout, the answer URLs, the praise endpoint and which bottom controls show.
	 */
	int isWenda = 0;
	/**
	 * The current details reply. Most views are redrawn from it by updataData, and the result
	 * handlers edit it in place. It is null until the first 1046 reply arrives.
	 */
	HotDetailBean hotDetailBean;
	/**
	 * Message id taken from notemsginfo, passed as pmsg_id when a page link opens the answer
	 * composer.
	 */
	String pmsg_id;

	LinearLayout cat_linear;
	ImageView cat_img;
	TextView cat_name, cat_info, add_foucs, comment_focus;
	/**
	 * Category id of the post, set by the 1046 handler and sent by focus and unFocus.
	 */
	String cat_id;
	private JYBTextView answer_discuss_num;
	JYBTextView answer_good_num;
	private RelativeLayout answer_good;
	private RelativeLayout answer_topic;
	private FragmentManager manager;
	/**
	 * The comment input dialog shown last. onActivityResult appends a picked mention to it while
	 * it is visible, and the send callback dismisses it.
	 */
	private CommentCommonDialog dialogFragment;
	private LinearLayout wenda_guanzhu;
	private LinearLayout center_yaoqing_linear;
	private LinearLayout wenda_yaoqing;
	TextView wenda_guanzhu_text;
	private LinearLayout ping_zan;
	JYBPullTorefreshScrollView pullToRefreshScrollView;
	private int viewheigh;
	private int[] screen;
	/**
	 * Follow state of the question's author, 1 meaning followed. focusAnswered sends the opposite
	 * action, and the 1208 handler flips this value on success.
	 */
	int focustype = 0;

	/**
	 * Blocks a second image-browser launch while one is opening. It is cleared 1 s after an image
	 * link and 200 ms after popDismiss.
	 */
	boolean imgClicked = false;
	/**
	 * Replies come as the beans getDataByUrl parses by flag; NetworkResultCallback reads them. Only the local
	 * messages (0x112 load more, 1901 reload), the user lookup of an @-mention (2028) and the
	 * fund-id reply 2029 are handled here.
	 */
	Handler dynamicDetailsHandler = new Handler(new Handler.Callback() {
		// One result dispatcher per handler, bound to this activity. Every code the switch below
		// does not handle is passed to it.
		private final NetworkResultCallback replies = new NetworkResultCallback(JYBDynamicDetailsActivity.this);

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Deletes from the comment popups pass this as their result code, so a delete reply
			// reloads the whole details and comment list instead of editing the list locally.
			case 1901:
				doHttp();
				break;
			// Reply to the lookup of a tapped @-name. This switch runs first, so this case handles
			// 2028 and the dispatcher's own 2028 case is not reached from this handler. A match
			// with a photo opens the attention screen; a match without one falls through to the
			// profile launch below.
			case 2028:
				String userId = "";
				UserIdByNameBean userIdByNameBeans = (UserIdByNameBean) msg.obj;
				if (userIdByNameBeans != null && userIdByNameBeans.errcode == 0) {
					if (userIdByNameBeans.data != null
							&& userIdByNameBeans.data.size() > 0) {
						if (userIdByNameBeans.data.get(0).photo != null
								&& userIdByNameBeans.data.get(0).photo
								.trim().length() > 0) {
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
						} else {
							userId = userIdByNameBeans.data.get(0).user_id;
						}
					}
				}
				// userId is non-empty only when the first match had no photo, so at most one
				// screen opens per reply.
				if (userIdByNameBeans != null && !TextUtils.isEmpty(userId)
						&& userIdByNameBeans.errcode == 0) {
					Intent intent = new Intent(JYBDynamicDetailsActivity.this,
							JYBPersonCenter_Activity.class);
					intent.putExtra("uid", userId);
					intent.putExtra("user_id", userId);
					startActivity(intent);
					overridePendingTransition(R.anim.caibo_enter_downtoup,
							R.anim.caibo_exit_downtoup);
				}

				break;
			// Posted by getFundCodeByFundId only after errcode 0 and a non-null cat_id, so data is
			// not checked again here.
			case 2029:
				GetfundId getfundId = (GetfundId) msg.obj;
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
			// Sent by the list footer. The flag is checked again because a tap may arrive while a
			// page is still loading. mPage is raised before comment() so the request asks for the
			// next page.
			case 0x112:
				if (canLoadmoreComment) {

					mPage++;
					comment();
					if (progress_bar != null) {
						progress_bar.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Network results go to the dispatcher, which cancels loading and finishes the pull
			// refresh itself. Its return value becomes this handler's.
			default:
				return replies.handleMessage(msg);
			}
			// Only the local cases reach this point. Returning false lets the Handler's own
			// handleMessage run as well.
			cancelLoading();
			return false;
		}

	});
	/**
	 * Settings of the post WebView, taken in initWidget. Text zoom and script options are applied
	 * through it.
	 */
	private WebSettings settings;
	/**
	 * Drag threshold of 5 dp in pixels, for example 15 px at density 3. Smaller finger movements
	 * do not toggle the top bar.
	 */
	int moveDistance;
	/**
	 * Text size level from 1 to 5, stored under "dynamic_textsize" in read_record_sp with 3 as the
	 * default. Level 1 maps to 70 % zoom and each step adds 15, up to 130 % at level 5.
	 */
	private int webTextSize;

	/**
	 * Comment whose praise icon was tapped. zanComment builds its request from it, and
	 * updataZanComment flips the matching entry when the 1102 reply succeeds.
	 */
	Comment praiseCommentItem;

	/**
	 * Comment being replied to, or null for a comment on the post. comment1 takes the reply
	 * target's id and name from it.
	 */
	Comment addCommentItem;
	/**
	 * Comment the delete button was pressed for. The 1029 handler removes the list entry with the
	 * same comment_id.
	 */
	Comment deleteCommentItem;
	/**
	 * Reply under construction. The reply setup fills in its target, and comment2 adds the sender,
	 * text and server id before inserting it under its parent.
	 */
	SubComment subCommentItem;
	/**
	 * Target sent with each comment request: the post's msg_id for a top-level comment, or a
	 * comment's id for a reply.
	 */
	String commentId;
	/**
	 * Set to 1 before a reply is sent, so the 1028 handler calls comment2 once with the new id and
	 * then resets it to 0.
	 */
	int addIndex;

	/**
	 * Index in comment_list of the comment that a reply or sub-comment delete belongs to. It comes
	 * from indexOf or from the Integer tag on a row's reply layout.
	 */
	int addIndex2;
	/**
	 * The reward popup from showDaShang. The 1116 handler dismisses it after a successful reward.
	 */
	PopupWindow popupWindow;
	/**
	 * Preference file "read_record_sp". It holds the time each post was last opened, keyed by
	 * msg_id, and the stored text size.
	 */
	public SharedPreferences read_record_sp;
	/**
	 * Time of the last accepted reward tap in ms, 0 before the first one.
	 */
	private long clickTime = 0L;

	/**
	 * Requests page mPage of comments, or of answers for a question, and the reply arrives as code
	 * 1101. For page 2 of post 55 the last argument is "getComment@2@msg_id55". hot_sign_msgid
	 * carries the hot ids already shown.
	 */
	final void comment() {
		// Cleared before sending, so footer taps and the scroll poller cannot request another page
		// until the 1101 reply sets it back.
		canLoadmoreComment = false;
		String urlStr;
		// Questions list their answers from a different endpoint than the comments of ordinary
		// posts. Both take the same page, msg_id and hot id list.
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

	/**
	 * Sends a comment or reply to the target in commentId, of the kind in commentType. master_uid
	 * names the user answered, or "0" when there is none. The result comes back as 1028.
	 */
	final void comment(String comment, String master_uid) {
		String url = JYBAllMethodUrl.getSendComment(commentId, commentType,
				comment, master_uid);
		JYBConversionUtils.outputLog("jyb_comment", "" + url, "pinglun");
		getDataByUrl(url, dynamicDetailsHandler, 1028, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Inserts a reply the server accepted under the comment at addIndex2 and redraws. It runs from
	 * the 1028 handler when addIndex is 1, and adds nothing when subCommentItem is null or the
	 * server id is empty.
	 */
	final void comment2(String comment, String comment_id) {
		if (hotDetailBean.data.comment_list.size() > addIndex2) {
			// A comment with no replies yet gets an empty list so the new reply can be added.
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
					// Appended at the end, so the new reply shows last under its parent.
					hotDetailBean.data.comment_list.get(addIndex2).info
							.add(subCommentItem);
					updataData();
				}
			}
		}
	}

	/**
	 * Sends a delete for a comment or sub-comment, refusing ones younger than 60 seconds. type is
	 * the result code the reply is delivered under: 1029, 1179 or 1901.
	 */
	final void deleteItemMsg(String msgID, String subId, int type,
			String isPraise, String create_time) {
		boolean canDelete = true;
		// Seconds since the epoch, the same unit as create_time, which comment1 writes as
		// currentTimeMillis()/1000.
		long currentTime = System.currentTimeMillis() / 1000;
		long createDelTime = 0;
		// A missing time counts as 0, which puts the comment far in the past, so the delete is
		// allowed.
		if (create_time == null || create_time.isEmpty()) {
			createDelTime = 0;
		} else {
			// A create_time that is not a whole number throws NumberFormatException here.
			createDelTime = Long.parseLong(create_time);
		}
		// Sixty seconds or less since creation blocks the delete. Created at 1000 and now 1050
		// gives 50, so it is blocked; now 1061 gives 61, so it is sent.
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
		// Follows the post's category for the stored user. The result comes back as 1201.
		getDataByUrl(
				JYBAllMethodUrl.addCircleCat(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"), cat_id + ""),
				dynamicDetailsHandler, 1201, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));

	}

	/**
	 * Follows or unfollows the question's author. The focustype parameter hides the field, so only
	 * the value sent flips: 1 (followed) sends action 2, and anything else sends 1. The field
	 * itself changes in the 1208 handler.
	 */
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

	/**
	 * Requests the post details. The reply comes back as 1046, and that handler also requests
	 * comments.
	 */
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

	/**
	 * Resolves a fund code through a Volley GET (method 0) instead of getDataByUrl. A success with
	 * a category posts 2029, which opens the fund detail screen. An error code shows the server
	 * message, and transport failures go to the shared error listener.
	 */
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

	/**
	 * Rebuilds the answer list of a question from scratch. Every row is inflated again, hot ids
	 * are appended to hot_sign_msgid, and the last row carries the load-more footer.
	 */
	private void initItemComment(List<Comment> comment_listSub) {
		// Emptied and hidden first, so an empty or null list leaves the section hidden.
		jyb_ll_discuss_item.removeAllViews();
		jyb_ll_discuss_item.setVisibility(View.GONE);
		if (comment_listSub != null && comment_listSub.size() > 0) {
			jyb_ll_discuss_item.setVisibility(View.VISIBLE);
			for (int i = 0; i < comment_listSub.size(); i++) {
				final Comment comment_item = comment_listSub.get(i);

				// Inflated without a parent. The row is added to jyb_ll_discuss_item at the end of
				// the loop.
				View view = layoutInflater.inflate(
						R.layout.jyb_dynamic_details_item, null);

				ImageView jyb_dynamic_details_item_top = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_top);
				// The badge shows only when is_daren is exactly "1".
				if (comment_item.is_daren != null
						&& comment_item.is_daren.equals("1")) {
					jyb_dynamic_details_item_top.setVisibility(View.VISIBLE);
				} else {
					jyb_dynamic_details_item_top.setVisibility(View.GONE);
				}

				LinearLayout jyb_ll_dynamic_details_item = (LinearLayout) view
						.findViewById(R.id.jyb_ll_dynamic_details_item);
				// A tap anywhere on the row opens the copy/reply/delete popup for this answer.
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
				// is_praise 0 shows the empty praise icon, and any other value shows the red one.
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
					// Each hot row adds its id and a comma. updataData empties the list before
					// each rebuild.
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
								// praiseCommentItem is set before zanComment because that method
								// reads its target from the field. Rows without a comment_id
								// ignore the tap.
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
				// A count of 0 is shown as empty text rather than "0".
				if (comment_item.praise_num == 0) {
					jyb_dynamic_details_item_comment_bottom_dianzan_num
							.setText("");
				} else {
					jyb_dynamic_details_item_comment_bottom_dianzan_num
							.setText(comment_item.praise_num + "");
				}
				// The count turns red only for is_praise 1. Rows are freshly inflated, so no reset
				// to the default colour is needed.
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
				// is_fs 1 shows the hall-of-fame image.
				if (comment_item.is_fs == 1) {
					dynamic_details_hall_of_fame.setVisibility(View.VISIBLE);
				} else {
					dynamic_details_hall_of_fame.setVisibility(View.GONE);
				}

				JYBCircleImageView jyb_dynamic_details_item_top_portrait = (JYBCircleImageView) view
						.findViewById(R.id.jyb_pulic_item_top_portrait);

				ImageView levelIconImageView = (ImageView) view
						.findViewById(R.id.jyb_pulic_item_top_vlevel);
				// Portrait and level icon load from URLs, each with a default image as
				// placeholder.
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
								// Profile taps need a login. The viewer's own id opens the own
								// profile with only "uid"; any other user opens the other-user
								// profile with both "uid" and "user_id".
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
				// Names under 15 characters show as they are; longer ones go through
				// getProtectedName.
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

				// create_time is turned into a string before formatting.
				jyb_dynamic_details_item_top_time.setText(""
						+ JYBConversionUtils.dateFormat("" + comment_item.create_time));
			    //评论内容
				JYBTextView jyb_dynamic_details_item_comment_content = (JYBTextView) view
						.findViewById(R.id.jyb_discuss_content_2);
				 // A trailing space is added before image markers are stripped and smileys turned
				 // into images.
				 String showContent = comment_item.content + " ";
				 jyb_dynamic_details_item_comment_content
				 .setText(EmotionUtils.addSmileySpans(
						 JYBDynamicDetailsActivity.this,
						 deleteImgstr(showContent)));
				 // The text is measured against the screen width minus 30 dp and cut to 3 lines. A
				 // result ending in 全文> means it was cut: the short text, "..." and the marker are
				 // shown. Otherwise the full text stays.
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

				// Only the last row shows the footer. The footer fields are pointed at this row's
				// views on every rebuild, so the scroll and refresh code always reach the current
				// footer.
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
						// has_next 0 shows the end label, hides the spinner and adds no click
						// listener. Otherwise the footer shows the spinner, and a tap sends 0x112
						// when no page is loading.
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
	
	/**
	 * Rebuilds the comment list of an ordinary post, with each comment's replies nested under it.
	 * The reply layout is tagged with the row index, which the sub-comment listeners cast back to
	 * Integer to find the parent in addIndex2.
	 */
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

				// Replies are rebuilt inside the row each time. A comment without replies keeps
				// its reply area INVISIBLE, which still takes layout space, unlike GONE.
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
							// A reply to the comment's own author reads "name: text", and a reply
							// to anyone else reads "name 回复 target : text". Name parts open
							// profiles, and text parts open the popup for the parent comment.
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
							// Escaped ampersands in the text are restored before emoji are parsed.
							// The text span opens the comment popup, anchored on the reply layout.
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
							// The " 回复 " joiner is a span whose click does nothing.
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
							// The target's name opens the profile of comment_uid, the user this
							// reply answers.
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
							// Long presses on replies to other users are consumed, so they do
							// nothing.
							jyb_sub_comment
									.setOnLongClickListener(new OnLongClickListener() {
										@Override
										public boolean onLongClick(View v) {
											return true;
										}
									});
							// Web URLs in these replies become links, and the movement method
							// makes spans and links respond to taps.
							jyb_sub_comment.setAutoLinkMask(Linkify.WEB_URLS);
							jyb_sub_comment
									.setMovementMethod(LinkMovementMethod
											.getInstance());
						}

						subList.addView(view2);
					}
				} else {
					// INVISIBLE rather than GONE, so the row keeps the reply area's space.
					subList.setVisibility(View.INVISIBLE);
				}

				ImageView jyb_dynamic_details_item_hot_sign2 = (ImageView) view
						.findViewById(R.id.jyb_dynamic_details_item_hot_sign2);
				if (comment_item.hot_sign != null
						&& comment_item.hot_sign.equals("1")) {
					// Same hot-id bookkeeping as in the answer list.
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

				// As in the answer list, the target comment is stored in praiseCommentItem before
				// zanComment reads it.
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
				// Plain rendering is used when the comment answers the viewer, names no one,
				// answers the post's author, or answers its own author. Only other targets get the
				// single clickable span below. The post author's nick_name is read here, so
				// hotDetailBean.data must be set.
				if (comment_item.comment_uid.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))
						|| JYBConversionUtils.isNullOrEmpter(comment_item.comment_name)
						|| comment_item.comment_name
						.equals(hotDetailBean.data.nick_name)
						|| comment_item.nick_name
						.equals(comment_item.comment_name)) {
					String showContent = comment_item.content + " ";
					// Text with an @ and no web address gets clickable mentions from
					// addColorToText, and a long press opens the popup. Other text opens the popup
					// on a plain tap.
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
						// The text is set first and then replaced by the processed spans below.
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
					// Comments to any other target show their whole text as one black span, and
					// its listener opens the popup for this row.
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

				// Same footer handling as in the answer list: only the last row gets it.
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

	/**
	 * Tells whether the whole string is a positive integer without leading zeros. matches() needs
	 * the full string to fit, so "10" passes while "012", "" and "1a" fail. A null argument
	 * throws.
	 */
	public static boolean isNum(String num) {
		// 编译正则表达式
		Pattern pattern = Pattern.compile("^[1-9]\\d*");
		Matcher isNum = pattern.matcher(num);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * Opens the SMS composer addressed to the given numbers with the unescaped text filled in.
	 * Nothing is sent until the user does so.
	 */
	final void sendSMS(String mobilePhones, String content) {
		String contentStr = EscapeUtils.unescape(content);
		Uri uri = Uri.parse("smsto:" + mobilePhones);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", contentStr);
		startActivity(intent);
	}

	/**
	 * Resets all four amount buttons, then highlights the one matching type. Other values leave
	 * none highlighted. The buttons come from showDaShang, so that popup must have been shown.
	 */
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

	/**
	 * Opens a fresh comment input dialog each time, bound to msg_id with type 1, and its input
	 * goes to CommentBoxInputCallback. Nothing opens once the activity is finishing.
	 */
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
				// Called back by the dialog. It restores the white hint and the default prompt of
				// the comment bar.
				pinglun_hint.setHintTextColor(getResources().getColor(
						R.color.white));
				pinglun_hint.setText("我也补充点");
			}
		});
		dialogFragment.setCommentListener(new CommentBoxInputCallback(this));
		if (manager != null && dialogFragment != null && !isFinishing()) {
			dialogFragment.show(manager, "custom");
		}
	}

	/**
	 * Shows the reward popup over the whole screen with a half-transparent black backdrop, and a
	 * tap on the backdrop closes it. The amount views are looked up again each time, and the
	 * balance comes from total_integral of the details.
	 */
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
		// One listener serves the four amounts and the confirm button, telling them apart by view
		// id.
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

	/**
	 * Unfollows the post's category. The result comes back as 1202.
	 */
	private void unFocus() {
		getDataByUrl(
				JYBAllMethodUrl.delCircleCat(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"), cat_id + ""),
				dynamicDetailsHandler, 1202, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Redraws everything that depends on hotDetailBean: collect icon, comment count, the comment
	 * or answer list, reward count, the controls for questions versus posts, and the category
	 * header. It does nothing until details have loaded.
	 */
	final void updataData() {
		if (hotDetailBean == null || hotDetailBean.data == null) {
			return;
		}
		HotDetailBean.Data dataDetail = hotDetailBean.data;
		jyb_collect.setImageResource(dataDetail.is_collect == 0 ? R.drawable.collect : R.drawable.sc_red);
		// Without a list the count shows 0, even if comment_num holds another value.
		if (dataDetail.comment_list == null) {
			answer_discuss_num.setText("0");
		} else {
			answer_discuss_num.setText("" + dataDetail.comment_num);
		}
		// Emptied so the row builders can collect the hot ids again from scratch.
		hot_sign_msgid = "";
		List<Comment> comment_listSub = dataDetail.comment_list;
		if (isWenda == 1) {
			initItemComment(comment_listSub);
		}else {
			initItemComment2(comment_listSub);
		}

		// The reward count is underlined with HTML. Tapping it opens the reward details screen.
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
		// The header is hidden for questions and for category ids "1" and "2". is_qa is compared
		// without a null check, so it must be present whenever cat_list is.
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

	/**
	 * Praises the post or cancels its praise: is_praise 1 sends action 2, and anything else sends
	 * 1. The result comes back as 1047. Without details it only hides the loading indicator.
	 */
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

	/**
	 * Praises or unpraises praiseCommentItem. Answers to a question are posts themselves and use
	 * the post praise URL with their msg_id, while comments use the comment praise URL. is_praise
	 * 0 sends 1 and anything else 2, and the result comes back as 1102.
	 */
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

	/**
	 * Reward popup clicks. An amount highlights itself and becomes dashang_num; the confirm button
	 * rewards that amount after a login check.
	 */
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
		// A space is added before and after emoji parsing, so the last mention always has a space
		// to end at.
		String pinglunString = EmotionUtils
				.parseEmoji(commentText + " ",
						JYBDynamicDetailsActivity.this).toString() + " ";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

		try {
            // remain rebuilds the text from the first @ onward by joining the split parts back
            // with @. pinglunString then starts at that @.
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
                                                new MentionClickableTextViewListener(
                                                        false, ""))));
                String twice = "";
                // The mention runs from the leading @ up to the first space, which the added
                // trailing spaces guarantee.
                twice = pinglunString.substring(
                        pinglunString.indexOf("@"),
                        pinglunString.indexOf(" "));
                // With parentheses, the span keeps them but the lookup name is the part between @
                // and "(". For example, "@Ann(3)" looks up "Ann".
                if (twice.contains("(") && twice.contains(")")) {

                    String nickName = pinglunString.substring(
                            pinglunString.indexOf("@"),
                            pinglunString.indexOf("("));

                    spannableStringBuilder
                            .append(JYBLinkTextViewClickUtils
                                    .getClickableSpan(
                                    		twice + " ",
                                    		"",
                                    		R.color.onclickbluefont,
                                            new JYBLinkTextViewClickUtils.Clickable(
                                                    new MentionClickableTextViewListener(
                                                            true,
                                                            nickName
                                                                    .replaceAll(
                                                                            "@",
                                                                            "")))));
                } else {
                    // Mentions without parentheses pass isBlue true, so a tap searches through
                    // useridByName; names taken from parentheses use useridByName2.
                    spannableStringBuilder
                            .append(JYBLinkTextViewClickUtils
                                    .getClickableSpan(
                                    		twice + " ",
                                    		"",
                                    		R.color.onclickbluefont,
                                            new JYBLinkTextViewClickUtils.Clickable(
                                                    new MentionClickableTextViewListener(
                                                            true,
                                                            twice.replace(
                                                                    "@",
                                                                    ""), true))));
                }
                // replace drops every occurrence of this mention from the rest, so "@Ann x @Ann"
                // links the first and keeps " x " as text.
                pinglunString = pinglunString.replace(
                        twice, "");
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		" ",
                                		"",
                                		R.color.jyb_black,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new MentionClickableTextViewListener(
                                                        false, ""))));
            }
            // This loop links from @ up to "(" while the text still holds an @ together with both
            // parentheses.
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
                                                new MentionClickableTextViewListener(
                                                        false, ""))));
                String twice = pinglunString.substring(
                        pinglunString.indexOf("@"),
                        pinglunString.indexOf("("));
                spannableStringBuilder
                        .append(JYBLinkTextViewClickUtils
                                .getClickableSpan(
                                		twice + " ",
                                		"",
                                		R.color.onclickbluefont,
                                        new JYBLinkTextViewClickUtils.Clickable(
                                                new MentionClickableTextViewListener(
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
                                                new MentionClickableTextViewListener(
                                                        false, ""))));
            }
            spannableStringBuilder
                    .append(JYBLinkTextViewClickUtils
                            .getClickableSpan(
                            		"" + pinglunString,
                            		"",
                            		R.color.jyb_black,
                                    new JYBLinkTextViewClickUtils.Clickable(
                                            new MentionClickableTextViewListener(
                                                    false, ""))));
        } catch (Exception e) {
            // An index error keeps the spans built so far and appends the rest unformatted.
            spannableStringBuilder.append(pinglunString);
        }
		// Emoji markers in the built text are handled last, after all spans are in place.
		insertEmojWithColor(spannableStringBuilder, this);
		return spannableStringBuilder;
	}

	/**
	 * Span listener that opens the comment popup when its data bean marks a comment; other beans
	 * do nothing.
	 */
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

	/**
	 * Listener of the spans built by addColorToText. Plain parts (isName false) ignore taps. A
	 * name looks up the user through useridByName when isBlue is set and through useridByName2
	 * otherwise, and the 2028 reply opens a profile.
	 */
	class MentionClickableTextViewListener implements
			JYBLinkTextViewClickUtils.ClickableTextViewListener {
		boolean isName;
		String userName;
		boolean isBlue = false;

		public MentionClickableTextViewListener(boolean isName, String userName) {
			super();
			this.isName = isName;
			this.userName = userName;
		}

		public MentionClickableTextViewListener(boolean isName, String userName,
				boolean isBlue) {
			super();
			this.isName = isName;
			this.userName = userName;
			this.isBlue = isBlue;
		}

		@Override
		public void onClick(final View view) {
			if (isName && JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				// Any @ left in the name is removed, and blank names are skipped.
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

	/**
	 * Shows the viewer's new comment at the top at once, before the server replies, and counts it.
	 * The 1028 handler replaces its placeholder id "1" with the real one. The draft key
	 * topic_comment is emptied and success is shown right away.
	 */
	public void comment1(String content) {
		if (hotDetailBean != null && hotDetailBean.data != null) {
			if (hotDetailBean.data.comment_list == null) {
				hotDetailBean.data.comment_list = new ArrayList<>();
			}
			Comment newComment = new Comment();
			// Placeholder id. The 1028 handler swaps it for the server's id while this entry is
			// still first.
			newComment.comment_id = "1";
			newComment.create_time = "" + System.currentTimeMillis() / 1000;
			if (JYBConversionUtils.getDataFromSharedPrefer("level_icon") != null
					&& JYBConversionUtils.getDataFromSharedPrefer("level_icon").length() > 0) {
				newComment.level_icon = JYBConversionUtils.getDataFromSharedPrefer("level_icon");
			}
			// A reply target names the answered user. Without one the comment points at the
			// viewer, which makes initItemComment2 draw it as plain text.
			if (addCommentItem != null) {
				newComment.comment_uid = addCommentItem.user_id;
				newComment.comment_name = addCommentItem.nick_name;
			} else {
				newComment.comment_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
				newComment.comment_uid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
			}
			newComment.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
			newComment.user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
			// is_daren is stored only as "1" or "0".
			if (JYBConversionUtils.getDataFromSharedPrefer("is_daren") != null
					&& JYBConversionUtils.getDataFromSharedPrefer("is_daren").equals("1")) {
				newComment.is_daren = "1";
			} else {
				newComment.is_daren = "0";
			}
			newComment.content = content;
			newComment.photo = JYBConversionUtils.getDataFromSharedPrefer("photo");
			// Index 0 places it above the loaded comments.
			hotDetailBean.data.comment_list.add(0, newComment);
			hotDetailBean.data.comment_num++;
			updataData();
			Map<String, String> map = new HashMap<>();
			map.put("topic_comment", "");
			JYBConversionUtils.saveToSharedPrefer(map);
			JYBConversionUtils.showToast("评论成功");
		}
	}

	/**
	 * Rewards the post with num. The result comes back as 1116.
	 */
	public void daShang(int num) {
		getDataByUrl(JYBAllMethodUrl.doPrize(msg_id, "" + num),
				dynamicDetailsHandler, 1116, false, "doPrize");
	}

	/**
	 * Reloads the details. The 1046 reply then requests the comments.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		getDetails();
	}

	/**
	 * Collects when is_collect is 0 and uncollects otherwise (action 1 or 2), and the result comes
	 * back as 1112. hotDetailBean.data is read without a check, so callers test it first, as
	 * onClick does.
	 */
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

	/**
	 * Finds a category id for a topic link. It tries the URL's cat_id first, then the post's
	 * category, and otherwise returns an empty string.
	 */
	public String getCatId(String catId) {
		String linkCatId = JYBConversionUtils.getKeyFromUrl(catId, "cat_id");
		if (!linkCatId.isEmpty())
			return linkCatId;
		if (hotDetailBean != null && hotDetailBean.data != null && hotDetailBean.data.cat_list != null
				&& hotDetailBean.data.cat_list.cat_id != null
				&& !hotDetailBean.data.cat_list.cat_id.isEmpty()) {
			return hotDetailBean.data.cat_list.cat_id;
		}
		return "";
	}

	/**
	 * Dispatches taps on the fixed screen controls by view id. Most actions need a login, and some
	 * need loaded details.
	 */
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
			// istiaozhuan is cleared before each login check in this method; it is set to true
			// only when a comment popup link is opened.
			JYBLoginActivity.istiaozhuan = false;

			if (JYBConversionUtils.checkLogined(JYBDynamicDetailsActivity.this)) {
				// The loading indicator is hidden when the 1047 result is handled.
				showLoading();
				zan();
			}

			break;
		case R.id.iv_discuss:
		case R.id.answer_topic:
			// Scrolls the content down by the title block's height.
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
					// Taps within one second of the last accepted tap are dropped. If a tap was
					// accepted at 10000 ms, one at 10800 returns, and one at 11100 opens the popup
					// and becomes the new reference.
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

				// The first content image is the share picture; without one a default logo is
				// used.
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

				// The sharer's id is added as a query parameter. "…/p?id=3" becomes
				// "…/p?id=3&user_id=42", and "…/p" becomes "…/p?user_id=42".
				if (share_url.contains("?")) {
					share_url = share_url + "&user_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
				} else {
					share_url = share_url + "?user_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("user_id");
				}

				String share_des = hotDetailBean.data.msg_title;
				if (!JYBConversionUtils.isNullOrEmpter(hotDetailBean.data.msg_title)) {
					// Titles over 30 characters are cut to their first 29. A 31-character title
					// gives 29, and a 30-character one stays whole. A null title stays null.
					if (hotDetailBean.data.msg_title.length() > 30) {
						share_des = hotDetailBean.data.msg_title.substring(0, 29);
					} else {
						share_des = hotDetailBean.data.msg_title;
					}
				}

				JYBConversionUtils.setContent(hotDetailBean.data.operate);

				// Delete is offered only on the viewer's own post, and only with a non-empty
				// description.
				Boolean showDelete = JYBConversionUtils.getDataFromSharedPrefer("user_id").equals(hotDetailBean.data.user_id)
						&& share_des != null && share_des.length() > 0  ? true : false;

				Map<String,String> map = new HashMap<>();
				map.put("isShareWeChatFriend", "false");
				// A share flag is stored as "false" before the popup opens.
				JYBConversionUtils.saveToSharedPrefer(map);

				// The share popup is anchored at the bottom of the screen's root layout and gets
				// the title text and the link.
				JYBConversionUtils.getSharePopupWindow(""+hotDetailBean.data.source, hotDetailBean.data.is_orig,
						hotDetailBean.data.is_edit,
						AddCancleColumn, msg_id,
						share_des, share_des, showDelete,share_url, this, layoutInflater,
						jyb_share_rl, new JYBShareModel(share_des, share_des, share_url,
								JYBConversionUtils.imgUrl, 0), true,"").showAtLocation((View) findViewById(R.id.jyb_dynamic_detail_all),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}

			break;
		case R.id.jyb_collect:
			// Without details there is nothing to toggle, so the tap is ignored.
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
				// For questions the bar answers instead of commenting. With no answer yet
				// (answered_id null or "0") it opens the answer composer for this question;
				// otherwise the viewer's existing answer opens in a new details screen.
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
						postOrcobo.putExtra("cat_id", 5);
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
					// the box opened here comments on the post, not on a comment replied to before
					commentType = "1";
					addCommentItem = null;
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
					// Follows the question's author, the user_id of the details.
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
			// Categories 14 and 13 open their own screens, and any other category opens the topic
			// screen. cat_id, is_show, cat_foucs and xuniguanzhu are parsed as ints, so they must
			// hold whole numbers.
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
				// the category's count of today, which the topic screen's follow text reads
				intent.putExtra("catpv", hotDetailBean.data.cat_list.catpv);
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
				// is_guanzhu chooses between following and unfollowing the category.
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

	/**
	 * read_record_sp is opened first because the setup reads the stored text size from it and
	 * writes the read time into it. The action controls stay hidden until the details say whether
	 * the post is a question.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		read_record_sp = getSharedPreferences("read_record_sp", 0);
		moveDistance = JYBConversionUtils.dp2px(JYBDynamicDetailsActivity.this,5);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);

		setContentView(R.layout.jyb_dynamic_details_webview);
		// EventBus calls the onEventMainThread methods on the main thread. onDestroy unregisters.
		EventBus.getDefault().register(this);
		requestStoragePermission = true;
		init();

		// updataData shows the right set of controls once details arrive.
		ping_zan.setVisibility(View.GONE);
		jyb_ll_dashang.setVisibility(View.GONE);
		jyb_collect.setVisibility(View.GONE);
		center_yaoqing_linear.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// The page timer keeps posting 1000 every 2 s, so it is cancelled and no message reaches
		// the handler after the screen is gone.
		if (pageTimer != null) {
			pageTimer.cancel();
			pageTimer = null;
		}
		if (jyb_dynamic_webview != null) {
			// The WebView is removed from its parent before it is destroyed.
			jyb_hottopic_ll.removeView(jyb_dynamic_webview);
			jyb_dynamic_webview.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Applies a text size chosen elsewhere. Levels outside 1 to 5 become 3, the level is saved,
	 * and zoom is set to 70, 85, 100, 115 or 130 % (size constants below API 14). The page reloads
	 * 500 ms later so it lays out again at the new size.
	 */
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

	/**
	 * Only type 3 reloads the details and comments.
	 */
	public void  onEventMainThread(RefreshEvent event){
			if(event.getType() == 3){
				doHttp();
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen with the top-to-bottom exit animation, and the key still goes
		// to super afterwards.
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

	/**
	 * Results of screens started from here: 2004 comes from the mention search and 2003 from the
	 * publish screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 2004:
				// A picked mention is added to the comment dialog only while the dialog is
				// visible.
				if(resultCode == 2004 && data != null && data.getStringExtra("content") != null){
					if(dialogFragment!=null && dialogFragment.isVisible()) {
						dialogFragment.appendContent(data.getStringExtra("content"));
					}
				}
				break;
		case 2003:
			// Result 2001 replies with master_uid "0"; result 2003 replies to the sub-comment
			// author held in comment_uid.
			switch (resultCode) {
			case 2001:
				if (data != null) {
					sendContent = data.getStringExtra("content");
					// Without network the text stays in sendContent and nothing is sent.
					if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
						JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.check_network_and_upload_later));
						return;
					} else {
						// addIndex 1 makes the 1028 handler insert the reply through comment2. The
						// scroll to the comments follows 600 ms later.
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
		// Window alpha is set to fully opaque, so the screen behind is not dimmed; the dismiss
		// listener sets the same value.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);

		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final View contentView = pw.getContentView();
		// A touch released above or below the menu closes the popup, and every touch is consumed.
		// With the menu spanning 1200 to 1600, a release at y 300 closes it and one at 1400 does
		// not.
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
		// The second action reads 删除 on the viewer's own comment and 回复 otherwise. Its click
		// handler decides by that label.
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
						// Reply setup: commentType "2" and commentId point at this comment,
						// addCommentItem records it, and subCommentItem is prepared for comment2
						// once the server answers.
						commentId = comment.comment_id;
						commentType = "2";
						addCommentItem = comment;
						// comment2 adds the reply under this comment
						addIndex2 = hotDetailBean.data.comment_list.indexOf(comment);
						subCommentItem = new SubComment();
						subCommentItem.comment_uid = comment.user_id;
						subCommentItem.comment_name = comment.nick_name;
					}
					// The popup closes before the input dialog opens.
					popDismiss();
					showCommentPopow(jyb_temp_share_wx);
				} else{
					// Deletes run with code 1901, so their reply reloads everything. A sub-id of
					// "0" is sent for a top-level comment.
					showLoading();
					delete_Subid = "0";
					deleteItemMsg(comment.comment_id, delete_Subid, 1901, comment.is_praise + "", comment.create_time);
				}

			}
		});
		final TextView jyb_temp_share_url = (TextView) view
				.findViewById(R.id.jyb_temp_share_url);
		jyb_temp_share_url.setTextColor(Color.BLUE);
		// The link row and its divider show only for a non-blank link, with &amp; shown as &.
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
					// istiaozhuan is set before the link is handed to onTouchMethod.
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
		// A background drawable is set so that outside touches reach the popup and close it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setFocusable(true);
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				// pw is cleared on dismiss, so popDismiss finds no open popup afterwards.
				pw = null;
			}
		});
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// The popup is centred on the screen, wherever the tapped view is.
		pw.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	/**
	 * Same popup for a reply. Unlike the comment version, replying sets only commentId and
	 * commentType, and the popup is not focusable.
	 */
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
					// The sub-comment's id is passed as both message id and sub id, with code 1901
					// so the reply reloads everything.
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

	/**
	 * After a page link sent the user to log in, the page is reloaded with the new session values
	 * and the details are requested again, once.
	 */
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

	/**
	 * Closes the comment popup if it is showing, and allows image links again 200 ms later.
	 */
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
	/**
	 * WebViewClient that only calls the base methods; the page itself uses LinkWebViewClient.
	 */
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

	/**
	 * Called by the page script through the "MyApp" interface with its content height. Such calls
	 * arrive off the main thread, so the view change is posted to it. A height of 812.4 sets the
	 * view to 822 px. Each call also resets the comment hint and scrolls back to the top.
	 */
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

	/**
	 * Runs a script in the page, with evaluateJavascript from API 19 and a javascript: URL before
	 * that. It is skipped while the view has no height yet, and the script's result is ignored.
	 */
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

	/**
	 * Slides the top bar up by its own height over 500 ms and hides it, unless a pull refresh is
	 * running.
	 */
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

	/**
	 * Reads the intent, stores the open time under msg_id, and wires the fixed controls and the
	 * scroll, pull and refresh listeners. It then configures and loads the page.
	 */
	@Override
	public void initData() {
		super.initData();
		isScrollTo = this.getIntent().getBooleanExtra("isScrollTo",
				false);
		msg_id = this.getIntent().getStringExtra("msg_id");
		// commit writes synchronously, so the read time is stored before the page starts loading.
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
				// The bar shows when the list is scrolled past its first item, or when the first
				// item is scrolled up by more than 5 px but less than the header height minus the
				// bar height minus 20. Otherwise it hides.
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
							// Each move is compared with the down position. More than moveDistance
							// upward hides the bar; more than that downward shows it only once the
							// scroll is past the title block.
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
						// Returning false lets the scroll view still scroll.
						return false;
					}
				});
		pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener(){

			@Override
			public void onPullEvent(PullToRefreshBase refreshView,
									PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// Starting a pull hides the top bar.
				if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
					hideTopBar();
				}
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {

				// The refresh starts 500 ms after the pull. With network it reloads and stops the
				// spinner 2 s later if it is still running; without network it stops the spinner
				// at once.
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
			// From API 21, http resources on an https page load in compatibility mode.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// The page URL carries msg_id, the stored session and user ids, and ver=520. onResume
		// builds the same URL.
		jyb_dynamic_webview.loadUrl("https://site.example/mobile/getphonemsg?msg_id=" + msg_id +
						"&sess_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("sess_id")
						+ "&user_id="
						+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
						+ "&ver=520");
		// The logged URL leaves out the session id.
		JYBConversionUtils.outputLog("jyb_detail","https://site.example/mobile/getphonemsg?msg_id=" + msg_id +
				"&user_id="
				+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
				+ "&ver=520", "webview");
		jyb_dynamic_webview
				.setWebViewClient(new LinkWebViewClient(JYBDynamicDetailsActivity.this));
		// Exposes this activity to page scripts as "MyApp". From API 17 only @JavascriptInterface
		// methods, here resize, can be called.
		jyb_dynamic_webview.addJavascriptInterface(
				JYBDynamicDetailsActivity.this, "MyApp");
		// Long presses are consumed, and the hint toast shows at most once in each 3 s window.
		jyb_dynamic_webview.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {
				if (!isLongClick) {
					JYBConversionUtils.showToast("长按包含网页内容");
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

	/**
	 * Looks up the views, hides the category header and follow button until details arrive, and
	 * applies the stored text size. A stored level outside 1 to 5 leaves the default zoom.
	 */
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
		// Zoom support is enabled before the stored size is applied.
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

	/**
	 * Searches for a fund by code. The 1020 reply opens the first hit.
	 */
	public void investDetails(String code) {
		getDataByUrl(JYBAllMethodUrl.getSearch("", "1", "" + code, 1),
				dynamicDetailsHandler, 1020, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@getSearch@" + mPage);
	}

	/**
	 * Slides the top bar in from one bar height above over 500 ms, unless a pull refresh is
	 * running.
	 */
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

	/**
	 * Flips the praise state of the first comment matching praiseCommentItem, by comment_id or,
	 * for answers, by msg_id. is_praise 0 with 4 praises becomes 1 with 5, and is_praise 1 with 5
	 * becomes 0 with 4.
	 */
	public void updataZanComment() {
		if (hotDetailBean != null && hotDetailBean.data != null
				&& hotDetailBean.data.comment_list != null
				&& hotDetailBean.data.comment_list.size() > 0) {
			for (int i = 0; i < hotDetailBean.data.comment_list.size(); i++) {
				Comment item = hotDetailBean.data.comment_list.get(i);
				// && binds before ||, so either the comment ids or the msg_ids must match, each
				// test applying only when the target's value is non-null.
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

	/**
	 * Looks up a user by name through the search endpoint. The reply arrives as 2028 and opens the
	 * profile.
	 */
	public void useridByName(String picsJson) {
		getDataByUrl(
				JYBAllMethodUrl.getGetUserSearchButton(picsJson.trim(), 1, 0),
				dynamicDetailsHandler, 2028, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Looks up a user by name through the name endpoint; this reply also arrives as 2028.
	 */
	public void useridByName2(String picsJson) {
		String urlStr = JYBAllMethodUrl.getGetUserIdbyName(
				picsJson.trim(), 1);
		JYBConversionUtils.outputLog("jyb_comment", urlStr, "useridByName2");
		getDataByUrl(urlStr, dynamicDetailsHandler, 2028,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}


	/**
	 * Scroll listener that keeps mPosY in step with the scroll offset and shows the top bar at the
	 * top.
	 */
	static class TopBarScrollViewListener implements ScrollViewListener {
		final JYBDynamicDetailsActivity activity;

		TopBarScrollViewListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Resyncs mPosY with the real scroll offset; reaching the very top always brings the top bar
		 * back.
		 */
		public void onScroll(int y) {
			this.activity.mPosY = this.activity.pullToRefreshScrollView.getRefreshableView()
					.getScrollY();
			if (this.activity.mPosY == 0.0F)
				this.activity.showTopBar();
		}
	}

	/**
	 * Hides or shows the top bar by drag direction, and starts scroll-end polling on release.
	 */
	static class TopBarTouchListener implements android.view.View.OnTouchListener {
		final JYBDynamicDetailsActivity activity;

		// 最后移动的Y轴坐标
		int lastY = 0;

		// 停止移动的识别
		int touchEventId = -9983761;
		Handler handler;

		/**
		 * Handler() binds to the creating thread's looper, where the polling then runs.
		 */
		TopBarTouchListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
			handler = new TopBarTouchListener.ScrollStopHandler(this);
		}

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Zero or negative offsets (overscroll) are stored as 0.
					if (this.activity.pullToRefreshScrollView.getRefreshableView().getScrollY() > 0) {
						this.activity.mPosY = this.activity.pullToRefreshScrollView.getRefreshableView().getScrollY();

					} else {
						this.activity.mPosY = 0F;

					}
					break;
				case MotionEvent.ACTION_UP:
					// After the finger lifts, the first stop check runs 5 ms later with the
					// touched view.
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
					break;
				case MotionEvent.ACTION_MOVE:
					if (this.activity.pullToRefreshScrollView.getRefreshableView().getScrollY() > 0) {
						this.activity.mCurPosY = this.activity.pullToRefreshScrollView
								.getRefreshableView().getScrollY();
						// MOVE never updates mPosY, so direction is measured from the recorded start;
						// the bar changes only past 47 dp scrolled and more than moveDistance moved.
						if (this.activity.pullToRefreshScrollView.getRefreshableView()
								.getScrollY() > JYBConversionUtils
								.dp2px(this.activity, 47.0F)
								&& Math.abs(this.activity.mCurPosY - this.activity.mPosY) > this.activity.moveDistance)
							if (this.activity.mCurPosY - this.activity.mPosY > 0.0F)
								this.activity.hideTopBar();
							else if (this.activity.mCurPosY - this.activity.mPosY < 0.0F)
								this.activity.showTopBar();
					} else {
						this.activity.showTopBar();
					}
					break;
			}
			// Returning false leaves the event for the ScrollView to handle.
			return false;
		}

		/**
		 * Polls after the finger lifts to tell when scrolling has come to rest, then loads the next
		 * comment page near the bottom.
		 */
		static class ScrollStopHandler extends Handler {
			final TopBarTouchListener touchListener;

			ScrollStopHandler(TopBarTouchListener touchListener) {
				this.touchListener = touchListener;
			}

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				View v = (View) msg.obj;
				if (msg.what == this.touchListener.touchEventId) {
					// The same scrollY on two checks means the scroll has stopped.
					if (this.touchListener.lastY == v.getScrollY()) {
						int scrollViewHeight = this.touchListener.activity.pullToRefreshScrollView.getRefreshableView()
								.getChildAt(0).getMeasuredHeight();
						int scrollViewY = this.touchListener.activity.pullToRefreshScrollView.getRefreshableView()
								.getScrollY();
						// Near the bottom means within 20 px: content 2000, view 800 and scrollY 1185 give
						// 1980 <= 1985.
						if (scrollViewHeight - 20 <= this.touchListener.activity.pullToRefreshScrollView.getRefreshableView()
								.getHeight()
								+ scrollViewY) {
							if (this.touchListener.activity.has_next == 1
									&& this.touchListener.activity.canLoadmoreComment) {
								// The page is bumped before comment() so the request uses the new page.
								int page = this.touchListener.activity.mPage + 1;
								this.touchListener.activity.mPage = page;
								this.touchListener.activity.comment();

							}

						} else {
							// The scroll has stopped away from the bottom: the check is posted
							// again and lastY updated.
							this.touchListener.handler.sendMessageDelayed(
									this.touchListener.handler
											.obtainMessage(this.touchListener.touchEventId, v),
									1);
							this.touchListener.lastY = v.getScrollY();
						}

					} else {
						// Still moving: check again in 1 ms against the new position.
						this.touchListener.handler.sendMessageDelayed(
								this.touchListener.handler.obtainMessage(this.touchListener.touchEventId,
										v), 1);
						this.touchListener.lastY = v.getScrollY();
					}

				}

			}
		}
	}

	/**
	 * Pull-event listener of the details scroll view.
	 */
	static class PullDirectionListener
	implements PullToRefreshBase.OnPullEventListener<ScrollView> {
	final JYBDynamicDetailsActivity activity;

	PullDirectionListener(final JYBDynamicDetailsActivity activity) {
	super();
	this.activity = activity;
	}

	// Remember the pull direction so onRefresh knows whether to reload or load more
	@Override
	public void onPullEvent(final PullToRefreshBase<ScrollView> base, final PullToRefreshBase.State state,
	final PullToRefreshBase.Mode mode) {
	// Stored on every pull event, whatever the state, so the refresh listener sees the latest
	// direction.
	this.activity.modeFlush = mode;
	}
	}

	/**
	 * Refresh listener of the details scroll view; the pull direction comes from the pull-event
	 * listener.
	 */
	static class PullRefreshListener
	implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final JYBDynamicDetailsActivity activity;

	PullRefreshListener(final JYBDynamicDetailsActivity activity) {
	super();
	this.activity = activity;
	}

	// Pull from start reloads everything, pull from end loads the next comment page
	@Override
	public void onRefresh(final PullToRefreshBase<ScrollView> base) {
	// The footer is hidden while the pull refresh runs.
	if (this.activity.jyb_foot_loadmore != null) {
	this.activity.jyb_foot_loadmore.setVisibility(View.GONE);
	}
	// The direction is matched by enum constant name, so it depends on those names.
	if (this.activity.modeFlush.name().equals("PULL_FROM_START")) {
	// Back to the first comment page, with getCacheData cleared before the request.
	this.activity.mPage = 1;
	this.activity.getCacheData = false;
	this.activity.doHttp();
	// Session and user values are appended as stored, without URL encoding.
	this.activity.jyb_dynamic_webview.loadUrl(new StringBuilder()
	.append("https://app.example/mobile/getphonemsg?msg_id=")
	.append(this.activity.msg_id).append("&sess_id=")
	.append(JYBConversionUtils.getDataFromSharedPrefer("sess_id"))
	.append("&user_id=")
	.append(JYBConversionUtils.getDataFromSharedPrefer("user_id"))
	.append("&ver=520").toString());
	}

	// The two directions are distinct, so at most one branch runs.
	if (this.activity.modeFlush.name().equals("PULL_FROM_END")) {
	// Pulling from the end loads the next comment page.
	this.activity.mPage += 1;

	this.activity.comment();

	}
	}
	}

	static class PassThroughLongClickListener
	implements View.OnLongClickListener {
	final JYBDynamicDetailsActivity activity;

	PassThroughLongClickListener(final JYBDynamicDetailsActivity activity) {
	super();
	this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View view) {
	// Returning false leaves the long press unconsumed, so a normal click can still follow.
	return false;
	}
	}

	/**
	 * Dispatches every network result for this screen by msg.what. Each case reads msg.obj as the bean
	 * type for that request, so a code must never be reused with a different type.
	 */
	static class NetworkResultCallback implements Handler.Callback {
		final JYBDynamicDetailsActivity activity;

		NetworkResultCallback(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean handleMessage(Message msg) {
			// Loading is cancelled before any case runs, so even unknown codes or a null msg.obj stop
			// the spinner.
			activity.cancelLoading();
			switch (msg.what) {
			// Sent by the page timer every 2 s after a page load, and keeps the comment area
			// visible. Like every code, it also ends the pull refresh at the bottom of this
			// method.
			case 1000:
				// 显示评论栏
				activity.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
				break;

			case 1101:
				// 获取评论列表
				if (msg.obj != null) {
					JYBHotDetailsCommentBean jybHotDetailsComment = (JYBHotDetailsCommentBean) msg.obj;
					// code 0 means success. Otherwise the server message is shown and the list is
					// redrawn unchanged.
					if (jybHotDetailsComment.code == 0) {
						if (jybHotDetailsComment.data != null && jybHotDetailsComment.data.list != null) {
							if (activity.hotDetailBean != null && activity.hotDetailBean.data != null) {
								// Page 1 replaces the whole comment list. Later pages append, so pages
								// must arrive in order or comments will repeat or be lost.
								if (activity.mPage == 1) {
									activity.hotDetailBean.data.comment_list = jybHotDetailsComment.data.list;
								} else {
									activity.hotDetailBean.data.comment_list
											.addAll(jybHotDetailsComment.data.list);
								}
							}
						}
						if (jybHotDetailsComment.data != null) {
							// has_next is kept only when data is present. A response without data
							// leaves the previous has_next and load state unchanged.
							if (jybHotDetailsComment.data.has_next == 0) {
								activity.has_next = 0;
								activity.onLoadStart();
							} else {
								activity.has_next = 1;
								activity.onLoad();
							}
						}
					} else {
						JYBConversionUtils.showToast(jybHotDetailsComment.msg+"");
					}

					activity.updataData();
					// Load-more is re-enabled only when a response object arrived, even if the server
					// returned an error code.
					activity.canLoadmoreComment = true;
				}
				break;

			case 1102:
				activity.cancelLoading();
				// 评论点赞赞
				if (msg.obj != null) {
					BaseData  addCommentZan = (BaseData) msg.obj;
					if (addCommentZan.code == 0) {
						// updataZanComment changes the local state only after the server confirms.
						activity.updataZanComment();
					} else {
						JYBConversionUtils.showToast(addCommentZan.msg+"");
					}
				}
				// Redrawn even on failure or a missing reply.
				activity.updataData();
				break;
			case 1116:
				activity.cancelLoading();
				// 打赏
				if (msg.obj != null) {
					JYBBaseBean  data = (JYBBaseBean) msg.obj;
					if (data.code == 0) {
						JYBConversionUtils.showToast("打赏成功!");
						// The reward is applied locally only once: a repeat success while has_prize is
						// already 1 changes no counts. For example, with total_integral 500 and
						// dashang_num 20, the shown balance becomes 480 and prize_num goes up by 1.
						if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null&&activity.hotDetailBean.data.has_prize==0){
							activity.hotDetailBean.data.has_prize = 1;
							activity.hotDetailBean.data.prize_num = activity.hotDetailBean.data.prize_num+1;
							activity.hotDetailBean.data.total_integral= activity.hotDetailBean.data.total_integral -activity.dashang_num;
						}
						activity.updataData();
						// The reward popup closes only on success, so a failed reward can be
						// retried.
						if(activity.popupWindow!=null){
							activity.popupWindow.dismiss();
						}
					} else {
						JYBConversionUtils.showToast(data.msg+"");
					}
				}
				break;
			case 1028:                
				activity.cancelLoading();
				// 加评论
				if (msg.obj != null) {
					JYBCommentBean jybCommentBean = (JYBCommentBean) msg.obj;
					if (jybCommentBean != null) {
						if (jybCommentBean.code == 0 && jybCommentBean.data != null) {
							// addIndex 1 means a follow-up call to comment2 is pending and needs the
							// new comment_id. It is reset to 0 so comment2 runs only once per reply.
							if(activity.addIndex == 1){
								// comment2 adds the reply with the new id. The send paths for
								// replies set addIndex to 1.
								activity.comment2(activity.sendContent,
										jybCommentBean.data.comment_id);
								activity.addIndex = 0;
							  }
							// For commentType "1", a first listed comment whose id is still "1" takes
							// the id the server returned. Later deletes can then match it by id.
							if (activity.hotDetailBean != null && activity.hotDetailBean.data != null 
								  && activity.hotDetailBean.data.comment_list!=null && activity.hotDetailBean.data.comment_list.size() > 0
								  && activity.hotDetailBean.data.comment_list.get(0) != null
								  && activity.hotDetailBean.data.comment_list.get(0).comment_id != null
								  && activity.hotDetailBean.data.comment_list.get(0).comment_id.equals("1")
								  && JYBDynamicDetailsActivity.commentType.equals("1")) {
								activity.hotDetailBean.data.comment_list.get(0).comment_id = jybCommentBean.data.comment_id;
								activity.updataData();
							}
						} else {
							JYBConversionUtils.showToastForce(jybCommentBean.msg+"");
						}
					}
				}
				break;

			// deleteCommentItem is set by the popup's delete button before the request goes out.
			case 1029:
				activity.cancelLoading();
				// 删除评论
				if (msg.obj != null) {
					BaseData  commentDelete = (BaseData) msg.obj;
					if (commentDelete != null && commentDelete.code == 0) {
						// Only the first comment whose id matches deleteCommentItem is removed, and
						// comment_num drops by one. If nothing matches, the count stays the same but
						// the list is still redrawn.
						for(int i=0;i<activity.hotDetailBean.data.comment_list.size();i++){
							if (activity.deleteCommentItem != null && activity.deleteCommentItem.comment_id != null
								  && activity.deleteCommentItem.comment_id.equals(activity.hotDetailBean.data.comment_list.get(i).comment_id)) {
								activity.hotDetailBean.data.comment_list.remove(i);
								activity.hotDetailBean.data.comment_num--;
								break;
							}
						}
						activity.updataData();
						JYBConversionUtils.showToastForce("删除成功");
					} else {
						JYBConversionUtils.showToastForce(commentDelete.msg+"");
					}
				}
				break;

			case 1201:
				activity.cancelLoading();
				// 加关注
				if (msg.obj != null) {
					JYBAllRenSayBean  data = (JYBAllRenSayBean) msg.obj;
					if (data != null && data.code == 0) {
						JYBConversionUtils.showToast("关注成功");
						// The follow button switches to the followed text.
						activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu1));
						activity.is_guanzhu = 1;
						// EventMessage(2) tells other EventBus subscribers that the follow state
						// changed. The unfollow case below posts the same event.
						EventBus.getDefault().post(new EventMessage(2));
					} else {
						JYBConversionUtils.showToastForce(data.msg+"");
					}
				}
				break;
			case 1202:
				activity.cancelLoading();
				// 取消关注
				if (msg.obj != null) {
					JYBAllRenSayBean  data = (JYBAllRenSayBean) msg.obj;
					if (data != null && data.code == 0) {
						JYBConversionUtils.showToast("已取消关注");
						activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu23));
						activity.is_guanzhu = 0;
						EventBus.getDefault().post(new EventMessage(2));
					} else {
						JYBConversionUtils.showToastForce(data.msg+"");
					}
				}
				break;

			case 1208:
				activity.cancelLoading();
				if (msg.obj != null) {
					BaseData baseData = (BaseData) msg.obj;
					if (baseData.code == 0) {
						// focustype holds the state before the request, so on success it is flipped.
						// Unfollowing clamps foucs_num at 0. For example, 0 - 1 gives -1, which is
						// stored as 0.
						if (activity.focustype == 1) {
							JYBConversionUtils.showToast("取消关注");
							activity.hotDetailBean.data.foucs_num = activity.hotDetailBean.data.foucs_num -1;
							if(activity.hotDetailBean.data.foucs_num<0){
								activity.hotDetailBean.data.foucs_num =0;
							}
							activity.focustype = 0;
							activity.wenda_guanzhu_text.setSelected(false);
						} else {
							JYBConversionUtils
							.showToast("关注成功");
							activity.hotDetailBean.data.foucs_num = activity.hotDetailBean.data.foucs_num +1;
							activity.focustype = 1;
							activity.wenda_guanzhu_text.setSelected(true);
						}
						// Marks the user center screen so it refreshes the next time it is shown.
						JYBCenterActivity.refreshCenterActivity = true;
						activity.wenda_guanzhu_text.setText(activity.focustype == 0 ? "+ 关注"
								: "√ 已关注");
						// The answer and follower counts are shown together on one line.
						String fan_num = "回答 "+activity.hotDetailBean.data.answered_num;
						String fan_num1 = "关注 "+activity.hotDetailBean.data.foucs_num;                        
						activity.comment_focus.setText(fan_num+"  "+fan_num1);
					} else {
						JYBConversionUtils.showToast(baseData.msg+"");
					}
				}
				break;
			case 1179:
				//删除子评论
				if (msg.obj != null) {
					BaseData  answerDetailCommentDelete = (BaseData) msg.obj;
					if (answerDetailCommentDelete != null && answerDetailCommentDelete.code == 0) {
						// addIndex2 selects the parent comment. Only the first sub-comment in its info
						// list whose id matches delete_Subid is removed.
						if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null
							  &&activity.hotDetailBean.data.comment_list!=null&&activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info!=null){
							for(int i=0;i<activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.size();i++){
								if (activity.delete_Subid != null 
									  && activity.delete_Subid.equals(activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.get(i).comment_id)) {
									activity.hotDetailBean.data.comment_list.get(activity.addIndex2).info.remove(i);
									break;
								}
							}
							activity.updataData();
							JYBConversionUtils.showToastForce("删除成功");
						}
					} else {
						JYBConversionUtils.showToastForce(answerDetailCommentDelete.msg+"");
					}
					// Loading is cancelled only after the sub-comment delete result has been handled,
					// and only when msg.obj is non-null.
					activity.cancelLoading();
				}
				break;

			case 1027:
				activity.cancelLoading();
				// 查看用户主页
				if (msg.obj != null) {
					NewSearchUserBean  newSearchUserBean = (NewSearchUserBean) msg.obj;
					if(newSearchUserBean!=null&&newSearchUserBean.data!=null){
						// The user page opens only after checkLogined passes. A found user with no
						// login shows no toast here.
						if (JYBConversionUtils.checkLogined(activity)) {
							Intent myIntent = new Intent(activity, JYBCenterActivity.class);
							myIntent.putExtra("user_id", newSearchUserBean.data.user_id);
							activity.startActivity(myIntent);
							activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
						}
					}else{  
						JYBConversionUtils.showToast("不存在此用户!");
					}
				}
				break;

			case 2028:
				activity.cancelLoading();
				// 查看用户主页
				if (msg.obj != null) {
					NewSearchUserBean  newSearchUserBean = (NewSearchUserBean) msg.obj;
					// Same as the 1027 case. Here the bean is not null-checked before data is read.
					if(newSearchUserBean.data!=null){
						if (JYBConversionUtils.checkLogined(activity)) {
							Intent myIntent = new Intent(activity, JYBCenterActivity.class);
							myIntent.putExtra("user_id", newSearchUserBean.data.user_id);
							activity.startActivity(myIntent);
							activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
						}
					}else{  
						JYBConversionUtils.showToast("不存在此用户!");
					}
				}
				break;


			case 1020:
				activity.cancelLoading();
				if (msg.obj != null) {
					SearchAllBean searchAllBean = (SearchAllBean) msg.obj;
					if (searchAllBean.code == 0) {
						if (searchAllBean.data != null
								&& searchAllBean.data.list != null && searchAllBean.data.list.size() > 0) {
							// Only the first search hit is opened.
							SearchAllBean.Content.Value comments = searchAllBean.data.list.get(0);
							// The fund page opens with the fund id, code and name of the first
							// hit.
							Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
							intent.putExtra("fundId", comments.fund_id);
							intent.putExtra("fundCode", comments.FundCode);
							intent.putExtra("fundName", comments.FundName);
							// investment_type below 100 opens the fund page with type 2, otherwise
							// type 0. For example, 99 gives 2 and 100 gives 0.
							if(comments.investment_type<100){
								intent.putExtra("type",2);
							}else{
								intent.putExtra("type",0);
							}
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						} else {
							JYBConversionUtils.showToast("不存在该产品!");
						}
					} else {
						JYBConversionUtils.showToast(""+searchAllBean.msg);
					}
				}
				break;

			case 1046:
				activity.cancelLoading();
				// 初始化热门详情
				if (msg.obj != null) {
					// The detail bean is replaced whenever a response arrives, even one with a
					// non-zero code.
					activity.hotDetailBean = (HotDetailBean) msg.obj;
					// The resize runs 200 ms later so the page can lay out first. It is skipped if the
					// WebView has been destroyed by then.
					activity.dynamicDetailsHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (activity.jyb_dynamic_webview != null && !activity.jyb_dynamic_webview.isDestroy) {
								activity.loadJS(activity.jyb_dynamic_webview,
										"javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
							}
						}
					}, 200);
					if (activity.hotDetailBean != null) {
						if ( Integer.valueOf(activity.hotDetailBean.code).intValue() == 0) {
							// The category header is shown only for non-Q&A posts whose cat_id is
							// neither "1" nor "2". Otherwise it is hidden. is_qa must be non-null when
							// cat_list is present.
							if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.cat_list != null
									&& !activity.hotDetailBean.data.is_qa.equals("1") && !activity.hotDetailBean.data.cat_list.cat_id.equals("1")
									&& !activity.hotDetailBean.data.cat_list.cat_id.equals("2")) {

								if (activity.hotDetailBean.data.notemsginfo != null
										&& activity.hotDetailBean.data.notemsginfo.msg_id != null) {
									// pmsg_id is updated only when a msg_id is present. Otherwise the
									// previous value stays.
									activity.pmsg_id = activity.hotDetailBean.data.notemsginfo.msg_id;
								}
								// Stored for focus and unFocus, which send it with the follow
								// request.
								activity.cat_id = activity.hotDetailBean.data.cat_list.cat_id;

								if (activity.hotDetailBean.data.cat_foucs != null
										&& (activity.hotDetailBean.data.cat_foucs).equals("1")) {
									// 已关注
									activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu1));
									activity.is_guanzhu = 1;
								} else {
									activity.add_foucs.setText(activity.getResources().getString(R.string.jyb_guanzhu23));
									activity.is_guanzhu = 0;
								}
								// The category logo loads with a default image as placeholder.
								GlideImgManager.glideLoader(activity,
										activity.hotDetailBean.data.cat_list.logoimg_url, R.drawable.jcy_hotpic,
										0, activity.cat_img);
								activity.cat_name.setText("" + activity.hotDetailBean.data.cat_list.cat_name);
								activity.cat_info.setText("" + activity.hotDetailBean.data.cat_list.describe);
							} else {
								activity.cat_linear.setVisibility(View.GONE);
							}

							if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.is_column != null
									&& (activity.hotDetailBean.data.is_column).equals("1")) {
								// 加入了专栏
								JYBDynamicDetailsActivity.AddCancleColumn = true;
							} else {
								JYBDynamicDetailsActivity.AddCancleColumn = false;
							}

							if (activity.hotDetailBean.data != null && activity.hotDetailBean.data.imgs != null) {
								// The post images are also handed to setImages.
								JYBConversionUtils.setImages(activity.hotDetailBean.data.imgs);
							}

							// The post's praise count and icon follow is_praise.
							activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
							if (activity.hotDetailBean.data.is_praise == 1) {
								// 已赞
								activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zan);
							} else {
								activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zandao);
							}
							if(activity.hotDetailBean.data!=null && activity.hotDetailBean.data.is_foucs!=null
								  &&activity.hotDetailBean.data.is_foucs.equals("1")){
								activity.focustype = 1;
								activity.wenda_guanzhu_text.setSelected(true);
							}else{
								activity.focustype = 0;
								activity.wenda_guanzhu_text.setSelected(false);
							}
							String fan_num = "回答 "+activity.hotDetailBean.data.answered_num;
							String fan_num1 = "关注 "+activity.hotDetailBean.data.foucs_num;                        
							activity.comment_focus.setText(fan_num+"  "+fan_num1);
							activity.wenda_guanzhu_text.setText(activity.focustype == 0 ? "+ 关注"
									: "√ 已关注");
							// isWenda 1 switches the title to an icon with no text and changes the
							// input hint to the answer prompt.
							if(activity.hotDetailBean.data!=null && activity.hotDetailBean.data.is_qa!=null 
								  &&activity.hotDetailBean.data.is_qa.equals("1")){
								activity.isWenda = 1;
							}else{
								activity.isWenda = 0;
							}
							if(activity.isWenda==1){
								// For questions the title becomes an icon sized to its own minimum
								// bounds.
								Drawable drawable = activity.jyb_dingqi_title.getResources().getDrawable(R.drawable.jyb_jionghuan_wenda);
								if (drawable != null) {
									activity.jyb_dingqi_title.setText("");
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									activity.jyb_dingqi_title.setCompoundDrawables(drawable, null, null, null);
								}
								activity.pinglun_hint.setText("我来回答...");
							}else{
								activity.jyb_dingqi_title.setText("详情");
								activity.pinglun_hint.setText("写评论...");
							}
							// 没有详情数据时不再加载评论
							if (activity.hotDetailBean.data == null) {
								// This break leaves the whole switch. The operate parsing and the
								// comment() call below are skipped.
								break;
							}
						} else {
							JYBConversionUtils.showToastForce(""+activity.hotDetailBean.msg);
						}

						// Runs even after an error code, as long as data and operate are present.
						if (activity.hotDetailBean != null && activity.hotDetailBean.data != null && activity.hotDetailBean.data.operate != null) {
							activity.operate = activity.hotDetailBean.data.operate;
							// Image URLs are parsed from the post content, and the first one
							// becomes firstImg.
							ArrayList<String> imgs = activity.getImgsFromContent(activity.operate);
							if (imgs != null && imgs.size() > 0) {
								activity.firstImg = imgs.get(0);
							}
							// Images from data.imgs take priority. Only when that list is empty are
							// images taken from the operate content, with each URL used for both
							// fields of Img.
							if (activity.hotDetailBean.data.imgs != null && activity.hotDetailBean.data.imgs.size() > 0) {
								activity.imgs = activity.hotDetailBean.data.imgs;
							} else {
								if (imgs != null && imgs.size() > 0) {
									activity.imgs = new ArrayList<JYBJhCircleIndexBean.Img>();
									for (int i = 0; i < imgs.size(); i++) {
										JYBJhCircleIndexBean.Img img = new JYBJhCircleIndexBean.Img(
												imgs.get(i), imgs.get(i));
										activity.imgs.add(img);
									}
								}
							}
						}
					}
				}
				// Comments are requested after every 1046 message, even when msg.obj was null or the
				// code was non-zero.
				activity.comment();
				break;

			case 1047:
				// 热门点赞赞
				activity.cancelLoading();
				if (msg.obj != null) {
					JYBZanBean jybDynamicFirstZanGoodBean = (JYBZanBean) msg
							.obj;
					if (jybDynamicFirstZanGoodBean != null) {
						if (jybDynamicFirstZanGoodBean.code == 0) {
							// is_praise holds the state before the request, so a success flips it and
							// moves praise_num by one. Only the shown text is floored at "0".
							// praise_num itself keeps the decremented value.
							if (activity.hotDetailBean.data.is_praise == 1) {
								// 取消赞
								activity.hotDetailBean.data.is_praise =0;
								activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zandao);
								activity.hotDetailBean.data.praise_num = activity.hotDetailBean.data.praise_num - 1;
								if(activity.hotDetailBean.data.praise_num>0){
									activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
								}else{
									activity.answer_good_num.setText("0");
								}
							} else {
								// 赞
								activity.hotDetailBean.data.is_praise =1;
								activity.jyb_iv_good.setImageResource(R.drawable.jyb_qiuchag_zan);
								activity.hotDetailBean.data.praise_num = activity.hotDetailBean.data.praise_num + 1;
								if(activity.hotDetailBean.data.praise_num>0){
									activity.answer_good_num.setText(""+activity.hotDetailBean.data.praise_num);
								}else{
									activity.answer_good_num.setText("0");
								}
							}
						} else {
							JYBConversionUtils.showToastForce(jybDynamicFirstZanGoodBean.msg+"");
						}
					}
				}
				activity.updataData();
				activity.cancelLoading();
				break;

			case 1112:
				// 收藏或取消收藏
				activity.cancelLoading();
				if (msg.obj != null) {
					BaseData baseBean = (BaseData) msg
							.obj;
					if (baseBean.code == 0) {
						// A success response carries no state, so the collect flag is toggled locally.
						// Its new value picks both the toast and the icon.
						activity.hotDetailBean.data.is_collect = activity.hotDetailBean.data.is_collect == 0 ? 1: 0;
						// These icons differ from the collect/sc_red pair that updataData uses;
						// the next redraw shows that pair.
						JYBConversionUtils
								.showToast(activity.hotDetailBean.data.is_collect == 0 ? "取消收藏"
										: "收藏成功");
						activity.jyb_collect
								.setImageResource(activity.hotDetailBean.data.is_collect == 0 ? R.drawable.jyb_muying_collect0
										: R.drawable.jyb_muying_collect2);
					} else {
						JYBConversionUtils.showToast(baseBean.msg+"");
					}
				}
				break;
			default:
				break;
			}
			// Runs after every message, including unknown codes and a break out of the 1046 case, so a
			// pull-to-refresh never stays stuck.
			activity.pullToRefreshScrollView.onRefreshComplete();
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	}

	/**
	 * Handles the comment box (showCommentPopow): picking a person to mention and sending a
	 * top-level comment, or the reply that 回复 chose.
	 */
	static class CommentBoxInputCallback implements CommentInputCallback {
		final JYBDynamicDetailsActivity activity;

		CommentBoxInputCallback(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void addPeople() {
			Intent intent = new Intent(activity, JYBSearchUserAndFundActivity.class);
			// Request code 2004 identifies the result of this search screen.
			activity.startActivityForResult(intent,2004);
			activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
		}

		@Override
		public void send(String content) {
			// The content is stored in the static field before it is checked, so even blank input
			// overwrites the previous value.
			JYBDynamicDetailsActivity.sendContent = content;
			if (JYBDynamicDetailsActivity.sendContent == null || JYBDynamicDetailsActivity.sendContent.trim().length() == 0) {
				JYBConversionUtils.showToast("回复内容不能为空");
			} else {
				// With no network, the panel stays open and no request is sent.
				if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
					JYBConversionUtils
							.showToast(JYBConversionUtils.getStringById(R.string.jyb_net_isnot_error));
					return;
				}

				// The dialog is dismissed before sending.
				activity.dialogFragment.dismiss();
				// a reply (回复 set commentType "2" and the comment in commentId) goes under that
				// comment: addIndex 1 has the 1028 handler add it there through comment2
				if ("2".equals(JYBDynamicDetailsActivity.commentType)) {
					activity.addIndex = 1;
					// Replies skip the immediate insert and show only after the server answers.
					activity.comment(JYBDynamicDetailsActivity.sendContent, "0");
					activity.popDismiss();
					return;
				}
				activity.comment1(JYBDynamicDetailsActivity.sendContent);
				// addIndex 0 and commentType "1" mark this as a top-level comment for the 1028 result
				// handler.
				activity.addIndex = 0;
				JYBDynamicDetailsActivity.commentType = "1";
				// A top-level comment targets the post through the msg_id of the details.
				if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null&&activity.hotDetailBean.data.msg_id!=null){
					activity.commentId = activity.hotDetailBean.data.msg_id;
				}
				activity.comment(JYBDynamicDetailsActivity.sendContent, "0");
				activity.popDismiss();

			}
		}

	}

	/**
	 * Closes the popup window. popupWindow must already exist when this is clicked.
	 */
	static class PopupCloseClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		PopupCloseClickListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.popupWindow.dismiss();
		}

	}

	/**
	 * Prepares a reply to a sub-comment's author under its parent comment, then opens the
	 * sub-comment popup.
	 */
	static class SubCommentReplyClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final JYBJhCircleIndexBean.SubComment subitem;
		final LinearLayout jyb_ll_comments;
		final JYBJhCircleIndexBean.Comment item;

		SubCommentReplyClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.SubComment subComment, LinearLayout commentsLayout,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.subitem = subComment;
			this.jyb_ll_comments = commentsLayout;
			this.item = comment;
		}

		/**
		 * Sets every field the reply popup reads before opening it.
		 */
		public void onClick(View v) {
			// String.valueOf turns null content into "null"; a space is appended first.
			this.activity.firstUrl = this.activity.getFirstUrl(new StringBuilder(String.valueOf(this.subitem.content))
					.append(" ").toString());
			// The tag must be an Integer or the cast throws.
			this.activity.addIndex2 = (Integer) this.jyb_ll_comments.getTag();
			this.activity.subCommentItem = new JYBJhCircleIndexBean.SubComment();
			// The reply targets the sub-comment's author, while commentId stays the parent comment's
			// id.
			this.activity.subCommentItem.comment_uid = this.subitem.user_id;
			this.activity.subCommentItem.comment_name = this.subitem.nick_name;
			this.activity.comment_uid = this.subitem.user_id;
			this.activity.commentId = this.item.comment_id;
			// Static field, shared by all instances of the activity.
			JYBDynamicDetailsActivity.commentType = "2";
			this.activity.onPopWindowByDynameicDetails(v, this.subitem);
		}
	}

	static class SubCommentAuthorClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.SubComment subitem;

		SubCommentAuthorClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.SubComment subComment) {
			this.activity = activity;
			this.subitem = subComment;
		}

		/**
		 * Opens the profile of the sub-comment's author, only when logged in and a session id is
		 * stored.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				// An empty author id falls back to the current user's own id.
				if (!JYBConversionUtils.isNullOrEmpter(this.subitem.user_id))
					intent.putExtra("user_id", this.subitem.user_id);
				else
					intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
				// length() throws if the stored session value is null.
				if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.share_page_in, 0);

				}

			}
		}
	}

	static class NoOpClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		NoOpClickListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * The click is accepted and ignored; no activity state changes.
		 */
		public void onClick(View v) {}
	}

	static class SubCommentRepliedUserClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.SubComment subitem;

		SubCommentRepliedUserClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.SubComment subComment) {
			this.activity = activity;
			this.subitem = subComment;
		}

		/**
		 * Opens the profile of the user this sub-comment replies to (comment_uid), only when logged in
		 * and a session id is stored.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				// An empty comment_uid falls back to the current user's own id.
				if (!JYBConversionUtils.isNullOrEmpter(this.subitem.comment_uid))
					intent.putExtra("user_id", this.subitem.comment_uid);
				else
					intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
				// length() throws if the stored session value is null.
				if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.share_page_in, 0);

				}

			}
		}
	}

	static class SubCommentTextReplyClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final JYBJhCircleIndexBean.SubComment subitem;
		final LinearLayout jyb_ll_comments;
		final JYBJhCircleIndexBean.Comment item;

		SubCommentTextReplyClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.SubComment subComment, LinearLayout commentsLayout,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.subitem = subComment;
			this.jyb_ll_comments = commentsLayout;
			this.item = comment;
		}

		/**
		 * Sets every field the reply popup reads before opening it.
		 */
		public void onClick(View v) {
			// String.valueOf turns null content into "null"; a space is appended first.
			this.activity.firstUrl = this.activity.getFirstUrl(new StringBuilder(String.valueOf(this.subitem.content))
					.append(" ").toString());
			// The tag must be an Integer or the cast throws.
			this.activity.addIndex2 = (Integer) this.jyb_ll_comments.getTag();
			this.activity.subCommentItem = new JYBJhCircleIndexBean.SubComment();
			// The reply targets the sub-comment's author, while commentId stays the parent comment's
			// id.
			this.activity.subCommentItem.comment_uid = this.subitem.user_id;
			this.activity.subCommentItem.comment_name = this.subitem.nick_name;
			this.activity.comment_uid = this.subitem.user_id;
			this.activity.commentId = this.item.comment_id;
			// Static field, shared by all instances of the activity.
			JYBDynamicDetailsActivity.commentType = "2";
			this.activity.onPopWindowByDynameicDetails(v, this.subitem);
		}
	}

	static class CommentPassThroughLongClickListener implements android.view.View.OnLongClickListener {
		final JYBDynamicDetailsActivity activity;

		CommentPassThroughLongClickListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Returning false leaves the long press unconsumed, so a normal click can still follow on
		 * release.
		 */
		public boolean onLongClick(View v) {
			return false;
		}
	}

	static class CommentPraiseClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		CommentPraiseClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * zanComment takes no argument, so the target comment is handed over through
		 * praiseCommentItem, set before the call.
		 */
		public void onClick(View v) {
			this.activity.showLoading();
			this.activity.praiseCommentItem = this.item;
			this.activity.zanComment();
		}
	}

	static class CommentPraiseCountClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		CommentPraiseCountClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * zanComment takes no argument, so the target comment is handed over through
		 * praiseCommentItem, set before the call.
		 */
		public void onClick(View v) {
			this.activity.showLoading();
			this.activity.praiseCommentItem = this.item;
			this.activity.zanComment();
		}
	}

	static class CommentAuthorPortraitClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		CommentAuthorPortraitClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
		 * user_id is passed unchanged, with no fallback or session check.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);

			}
		}
	}

	static class CommentAuthorNameClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		CommentAuthorNameClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
		 * user_id is passed unchanged, with no fallback or session check.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);

			}
		}
	}

	static class CommentAuthorClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		CommentAuthorClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
		 * user_id is passed unchanged, with no fallback or session check.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);

			}
		}
	}

	static class CommentPopupLongClickListener implements android.view.View.OnLongClickListener {
		final JYBDynamicDetailsActivity activity;
		final LinearLayout jyb_ll_comments;
		final String text;
		final View view;
		final JYBJhCircleIndexBean.Comment item;

		CommentPopupLongClickListener(JYBDynamicDetailsActivity activity,
				LinearLayout commentsLayout, String text, View view,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.jyb_ll_comments = commentsLayout;
			this.text = text;
			this.view = view;
			this.item = comment;
		}

		/**
		 * Opens the comment popup on long press, only for logged-in users when the comments layout
		 * carries a tag; otherwise nothing happens.
		 */
		public boolean onLongClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity) && null != this.jyb_ll_comments
					&& null != this.jyb_ll_comments.getTag()) {
				// A null text becomes "null"; a space is appended before URL extraction.
				this.activity.firstUrl = this.activity.getFirstUrl(new StringBuilder(String.valueOf(this.text))
						.append(" ").toString());
				// The tag must be an Integer or the cast throws.
				this.activity.addIndex2 = (Integer) this.jyb_ll_comments.getTag();
				this.activity.onPopWindowByDynameicDetails(this.view, this.item);

			}
			// Always returns false, so the press stays unconsumed.
			return false;
		}
	}

	static class CommentPopupClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final LinearLayout jyb_ll_comments;
		final String text;
		final View view;
		final JYBJhCircleIndexBean.Comment item;

		CommentPopupClickListener(JYBDynamicDetailsActivity activity,
				LinearLayout commentsLayout, String text, View view,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.jyb_ll_comments = commentsLayout;
			this.text = text;
			this.view = view;
			this.item = comment;
		}

		/**
		 * Does the same as the long-press handler, but on a tap: it needs login and a tagged comments
		 * layout, else nothing happens.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity) && null != this.jyb_ll_comments
					&& null != this.jyb_ll_comments.getTag()) {
				// A null text becomes "null"; a space is appended before URL extraction.
				this.activity.firstUrl = this.activity.getFirstUrl(new StringBuilder(String.valueOf(this.text))
						.append(" ").toString());
				// The tag must be an Integer or the cast throws.
				this.activity.addIndex2 = (Integer) this.jyb_ll_comments.getTag();
				this.activity.onPopWindowByDynameicDetails(this.view, this.item);

			}
		}
	}

	static class LoadMoreCommentsClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		LoadMoreCommentsClickListener(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// The page is advanced before comment() so the request asks for the next page.
			int page = activity.mPage + 1;
			activity.mPage = page;
			// The indicator is hidden right after the request is queued; the reply arrives later
			// as 1101.
			this.activity.showLoading();
			this.activity.comment();
			this.activity.cancelLoading();
		}
	}

	static class AnswerDetailsClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		AnswerDetailsClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens a new details screen for the comment's msg_id with no login check; user_id is the
		 * current user's stored id, not the comment author's.
		 */
		public void onClick(View v) {
			Intent intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
			intent.putExtra("msg_id", this.item.msg_id);
			intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);

		}
	}

	static class AnswerPraiseClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		AnswerPraiseClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * zanComment takes no argument, so the target comment is handed over through
		 * praiseCommentItem, set before the call.
		 */
		public void onClick(View v) {
			this.activity.showLoading();
			this.activity.praiseCommentItem = this.item;
			this.activity.zanComment();
		}
	}

	static class AnswerPraiseCountClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		AnswerPraiseCountClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * zanComment takes no argument, so the target comment is handed over through
		 * praiseCommentItem, set before the call.
		 */
		public void onClick(View v) {
			this.activity.showLoading();
			this.activity.praiseCommentItem = this.item;
			this.activity.zanComment();
		}
	}

	static class AnswerAuthorPortraitClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		AnswerAuthorPortraitClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
		 * user_id is passed unchanged, with no fallback or session check.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);

			}
		}
	}

	static class AnswerAuthorNameClickListener implements android.view.View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		final JYBJhCircleIndexBean.Comment item;

		AnswerAuthorNameClickListener(JYBDynamicDetailsActivity activity,
				JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.item = comment;
		}

		/**
		 * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
		 * user_id is passed unchanged, with no fallback or session check.
		 */
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				Intent intent = new Intent(this.activity, JYBCenterActivity.class);
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);

			}
		}
	}

	@SuppressWarnings("all")
	static class AnswerAuthorClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final JYBJhCircleIndexBean.Comment item;

		AnswerAuthorClickListener(final JYBDynamicDetailsActivity activity,
									 final JYBJhCircleIndexBean.Comment comment) {
			super();
			this.activity = activity;
			this.item = comment;
		}

		@Override
		public void onClick(final View view) {
			if (JYBConversionUtils.checkLogined(this.activity)) {
				final Intent intent = new Intent(this.activity,
						JYBCenterActivity.class);
				// The profile is keyed by the comment author's id, not the viewer's.
				intent.putExtra("user_id", this.item.user_id);
				this.activity.startActivity(intent);
				// Only logged-in users open the commenter's profile; otherwise this listener does
				// nothing.
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
		}
	}

	static class LoadMoreAnswersClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		LoadMoreAnswersClickListener(final JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(final View view) {
			// Advance the page before requesting, as the pull-from-end refresh does.
			activity.mPage += 1;
			// The indicator is hidden right after queuing, as in the comment load-more listener.
			activity.showLoading();
			activity.comment();
			activity.cancelLoading();
		}
	}

	@SuppressWarnings("all")
	static class CommentPopupTouchListener implements View.OnTouchListener {
		final JYBDynamicDetailsActivity activity;
		final View contentView;

		CommentPopupTouchListener(final JYBDynamicDetailsActivity activity,
									 final View contentView) {
			super();
			this.activity = activity;
			this.contentView = contentView;
		}

		// Dismiss the popup on a touch outside its bounds
		@Override
		public boolean onTouch(final View view, final MotionEvent event) {
			// Touches outside are consumed here; all others go to the content view.
			boolean result = true;
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// Coordinates are relative to the view, so the valid range is 0 to width-1 and 0 to
			// height-1.
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& ((x < 0) || (x >= activity.pw.getWidth()) || (y < 0) || (y >= activity.pw
					.getHeight()))) {
				activity.popDismiss();
			} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				activity.popDismiss();
			} else {
				// The content view's answer decides whether this touch is consumed.
				result = contentView.onTouchEvent(event);
			}
			return result;
		}
	}

	@SuppressWarnings("all")
	static class CommentCopyClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final JYBJhCircleIndexBean.Comment item;

		CommentCopyClickListener(final JYBDynamicDetailsActivity activity,
									 final JYBJhCircleIndexBean.Comment comment) {
			super();
			this.activity = activity;
			this.item = comment;
		}

		@Override
		public void onClick(final View view) {
			// android.content.ClipboardManager exists from API 11; older devices only have the
			// text-only android.text version under the same service.
			if (Build.VERSION.SDK_INT >= 11) {
				((ClipboardManager) this.activity
						.getSystemService(Context.CLIPBOARD_SERVICE))
						.setText(new StringBuilder().append("").append(
								this.item.content).toString());
			} else {
				((android.text.ClipboardManager) this.activity
						.getSystemService(Context.CLIPBOARD_SERVICE))
						.setText(new StringBuilder().append("").append(
								this.item.content).toString());
			}
			JYBConversionUtils.showToast("内容已复制");
			// The popup closes after every copy.
			activity.popDismiss();
		}
	}

	@SuppressWarnings("all")
	static class CommentDeleteOrReplyClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final TextView cancle;
		final JYBJhCircleIndexBean.Comment item;

		CommentDeleteOrReplyClickListener(final JYBDynamicDetailsActivity activity,
									 final TextView cancle, final JYBJhCircleIndexBean.Comment comment) {
			super();
			this.activity = activity;
			this.cancle = cancle;
			this.item = comment;
		}

		@Override
		public void onClick(final View view) {
			// The same action button either deletes or replies, chosen by its label text.
			if (this.cancle.getText().equals("删除")) {
				// Recorded before the checks, so it holds this comment even when no request is sent.
				activity.deleteCommentItem = this.item;
				// Without a comment id and a message id no delete request is made, but the popup still
				// closes.
				if ((activity.deleteCommentItem != null)
						&& (activity.deleteCommentItem.comment_id != null)
						&& (activity.hotDetailBean != null)
						&& (activity.hotDetailBean.data != null)
						&& (activity.hotDetailBean.data.msg_id != null)) {
					// The delete goes out under the post's msg_id, with the comment id as sub id.
					activity.showLoading();
					// 1029 is passed through unchanged; the sub-comment delete passes 1179 instead.
					activity.deleteItemMsg(activity.hotDetailBean.data.msg_id,
							activity.deleteCommentItem.comment_id, 1029,
							activity.deleteCommentItem.content,
							activity.deleteCommentItem.create_time);
				}
			} else {
				// Static, so it is shared by every instance of the details screen.
				JYBDynamicDetailsActivity.commentType = "2";
				// These fields hold the target comment while the publish screen is open.
				activity.addCommentItem = this.item;
				activity.commentId = this.item.comment_id;
				activity.subCommentItem = new JYBJhCircleIndexBean.SubComment();
				activity.subCommentItem.comment_uid = this.item.user_id;
				activity.subCommentItem.comment_name = this.item.nick_name;

				final Intent intent = new Intent(activity,
						JYBPubActivity.class);
				// The publish screen's result comes back under request code 2003. onActivityResult
				// sends a result of 2001 with master_uid "0".
				intent.putExtra("flag", 2001);
				// A nickname "abc" gives the hint "回复abc"; a null nickname gives "回复null".
				intent.putExtra("hint", new StringBuilder().append("回复").append(
						this.item.nick_name).toString());
				intent.putExtra("commentId", activity.commentId);
				intent.putExtra("commentType", JYBDynamicDetailsActivity.commentType);
				// Request code 2003 is the same one the sub-comment reply uses.
				activity.startActivityForResult(intent, 2003);
				activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
			activity.popDismiss();
		}
	}

	@SuppressWarnings("all")
	static class CommentPopupLinkClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		CommentPopupLinkClickListener(final JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Open the tapped link: QQ group, another message, a fund product or a web page
		@Override
		public void onClick(final View view) {
			// Empty or blank means no link; the dismiss listeners reset firstUrl to "".
			if ((activity.firstUrl == null) || (activity.firstUrl.trim().isEmpty())) {
				return;
			} else {
				// Checked first, so a link containing the stored group key wins over every other
				// pattern.
				if ((JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null)
						&& (activity.firstUrl
						.contains(new StringBuilder()
								.append("")
								.append(
										JYBConversionUtils
												.getDataFromSharedPrefer("jyblcqq"))
								.toString()))) {
					// The group is joined with the separately stored "androidqqkey" value, not the
					// matched one.
					new JYBConversionUtils()
							.joinQQGroup(
									activity,
									new StringBuilder()
											.append("")
											.append(
													JYBConversionUtils
															.getDataFromSharedPrefer("androidqqkey"))
											.toString());
					activity.popDismiss();
				} else if ((!activity.firstUrl.contains("getmsg"))
						&& (!activity.firstUrl.contains("jyblcmsgdetail"))) {
					if ((activity.firstUrl.contains("product"))
							&& ((activity.firstUrl.contains("jyblc")) || (activity.firstUrl
							.contains("baolc")))) {
						// A product link without "=" is ignored and the popup stays open.
						if (!activity.firstUrl.contains("="))
							return;
						// Takes the text after the first "=" up to the last "&", or to the end
						// without one; "product?fund_id=85&from=app" yields "85".
						int end = activity.firstUrl.lastIndexOf('&');
						final String fundId = activity.firstUrl.substring(
								1 + activity.firstUrl.indexOf('='),
								end < activity.firstUrl.indexOf('=') ? activity.firstUrl.length() : end);
						activity.getFundCodeByFundId(fundId);
						activity.popDismiss();
					} else {
						final Intent intent = new Intent(activity,
								JYBHtmlActivity.class);
						intent.putExtra("url", activity.firstUrl);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						activity.popDismiss();
					}
				} else {
					// Message links open a new details screen for the msg_id taken from the URL.
					final Intent intent = new Intent(activity,
							JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id",
							JYBHtmlActivity.getKeyFromUrl(activity.firstUrl, "msg_id"));
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					activity.popDismiss();
				}
			}
		}
	}

	@SuppressWarnings("all")
	static class CommentPopupDismissListener implements PopupWindow.OnDismissListener {
		final JYBDynamicDetailsActivity activity;

		CommentPopupDismissListener(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Restore the window's full opacity when the popup closes
		@Override
		public void onDismiss() {
			// Cleared so a later tap cannot act on the previous link.
			activity.firstUrl = "";
			// getAttributes gives the live parameters; setAttributes is needed for the change to
			// apply.
			WindowManager.LayoutParams layoutParams = activity.getWindow()
					.getAttributes();
			// 1.0 is fully opaque.
			layoutParams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutParams);
		}
	}

	@SuppressWarnings("all")
	static class SubCommentPopupTouchListener implements View.OnTouchListener {
		final JYBDynamicDetailsActivity activity;
		final View contentView;

		SubCommentPopupTouchListener(final JYBDynamicDetailsActivity activity,
									 final View contentView) {
			super();
			this.activity = activity;
			this.contentView = contentView;
		}

		// Dismiss the popup on a touch outside its bounds
		@Override
		public boolean onTouch(final View view, final MotionEvent event) {
			// Touches outside are consumed here; all others go to the content view.
			boolean result = true;
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// Coordinates are relative to the view, so the valid range is 0 to width-1 and 0 to
			// height-1.
			if ((event.getAction() == MotionEvent.ACTION_DOWN)
					&& ((x < 0) || (x >= activity.pw.getWidth()) || (y < 0) || (y >= activity.pw
					.getHeight()))) {
				activity.popDismiss();
			} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				activity.popDismiss();
			} else {
				// The content view's answer decides whether this touch is consumed.
				result = contentView.onTouchEvent(event);
			}
			return result;
		}
	}

	@SuppressWarnings("all")
	static class SubCommentCopyClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final JYBJhCircleIndexBean.SubComment item;

		SubCommentCopyClickListener(JYBDynamicDetailsActivity activity,
									 JYBJhCircleIndexBean.SubComment comment) {
			super();
			this.activity = activity;
			this.item = comment;
		}

		@Override
		public void onClick(View view) {
			// android.content.ClipboardManager exists from API 11; older devices only have the
			// text-only android.text version under the same service.
			if (Build.VERSION.SDK_INT >= 11) {
				((ClipboardManager) this.activity
						.getSystemService(Context.CLIPBOARD_SERVICE))
						.setText(new StringBuilder().append("").append(
								this.item.content).toString());
			} else {
				((android.text.ClipboardManager) this.activity
						.getSystemService(Context.CLIPBOARD_SERVICE))
						.setText(new StringBuilder().append("").append(
								this.item.content).toString());
			}
			JYBConversionUtils.showToast("内容已复制");
			// The popup closes after every copy.
			activity.popDismiss();
		}
	}

	@SuppressWarnings("all")
	static class SubCommentDeleteOrReplyClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		final TextView cancle;
		final JYBJhCircleIndexBean.SubComment item;

		SubCommentDeleteOrReplyClickListener(JYBDynamicDetailsActivity activity,
									 TextView cancle, JYBJhCircleIndexBean.SubComment comment) {
			super();
			this.activity = activity;
			this.cancle = cancle;
			this.item = comment;
		}

		@Override
		public void onClick(View view) {
			// The same action button either deletes or replies to a sub-comment, chosen by its label
			// text.
			if (this.cancle.getText().equals("删除")) {
				activity.showLoading();
				// Kept so the deleted sub-comment id is still available after the request.
				activity.delete_Subid = this.item.comment_id;
				// 1179 marks this as the sub-comment path; the top-level comment path passes 1029.
				activity.deleteItemMsg(activity.hotDetailBean.data.msg_id,
						this.item.comment_id, 1179, this.item.content,
						this.item.create_time);
			} else {
				final Intent intent = new Intent(activity,
						JYBPubActivity.class);
				// Flag 2003 differs from the 2001 used for replies to top-level comments.
				intent.putExtra("flag", 2003);
				// A nickname "abc" gives the hint "回复 :abc".
				intent.putExtra("hint", new StringBuilder().append("回复 :")
						.append(this.item.nick_name).toString());
				activity.startActivityForResult(intent, 2003);
				activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
			// The popup closes on both branches.
			activity.popDismiss();
		}
	}

	@SuppressWarnings("all")
	static class SubCommentPopupLinkClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;

		SubCommentPopupLinkClickListener(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Open the tapped link: QQ group, another message, a fund product or a web page
		@Override
		public void onClick(View view) {
			// Empty or blank means no link; the dismiss listeners reset firstUrl to "".
			if (activity.firstUrl == null || activity.firstUrl.trim().isEmpty()) {
				return;
			} else {
				// Checked first, so a link containing the stored group key wins over every other
				// pattern.
				if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null
						&& activity.firstUrl
						.contains(""
								+ JYBConversionUtils
								.getDataFromSharedPrefer("jyblcqq"))) {
					// The group is joined with the separately stored "androidqqkey" value, not the
					// matched one.
					new JYBConversionUtils().joinQQGroup(activity, ""
							+ JYBConversionUtils
							.getDataFromSharedPrefer("androidqqkey"));
					activity.popDismiss();
				} else if (activity.firstUrl.contains("getmsg")
						|| activity.firstUrl.contains("jyblcmsgdetail")) {
					Intent intent = new Intent(activity,
							JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(
							activity.firstUrl, "msg_id"));
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.note_details_in,
							R.anim.note_details_hold);
					activity.popDismiss();
				} else if (activity.firstUrl.contains("product")
						&& (activity.firstUrl.contains("jyblc")
						|| activity.firstUrl.contains("baolc"))) {
					// A product link without "=" is ignored and the popup stays open.
					if (activity.firstUrl.contains("=")) {
						// Takes the text after the first "=" up to the last "&", or to the end
						// without one; "product?fund_id=85&from=app" yields "85".
						int end = activity.firstUrl.lastIndexOf('&');
						final String fundId = activity.firstUrl.substring(
								activity.firstUrl.indexOf('=') + 1,
								end < activity.firstUrl.indexOf('=') ? activity.firstUrl.length() : end);
						activity.getFundCodeByFundId(fundId);
						activity.popDismiss();
					}
				} else {
					// Anything else is shown as a web page.
					Intent intent = new Intent(activity, JYBHtmlActivity.class);
					intent.putExtra("url", activity.firstUrl);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.note_details_in,
							R.anim.note_details_hold);
					activity.popDismiss();
				}
			}
		}
	}

	@SuppressWarnings("all")
	static class SubCommentPopupDismissListener implements PopupWindow.OnDismissListener {
		final JYBDynamicDetailsActivity activity;

		SubCommentPopupDismissListener(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Restore the window's full opacity when the popup closes
		@Override
		public void onDismiss() {
			activity.firstUrl = "";
			WindowManager.LayoutParams layoutParams = activity.getWindow()
					.getAttributes();
			layoutParams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutParams);
		}
	}

	/**
	 * Posted once a comment succeeds.
	 */
	@SuppressWarnings("all")
	static class CommentSentRunnable implements Runnable {
		final JYBDynamicDetailsActivity activity;

		CommentSentRunnable(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Clear the saved comment draft and confirm the comment was posted
		@Override
		public void run() {
			Map<String, String> sp_temp = new HashMap<String, String>();
			// Clears the draft by storing an empty string under the key rather than removing it.
			sp_temp.put("topic_comment", "");
			JYBConversionUtils.saveToSharedPrefer(sp_temp);
			JYBConversionUtils.showToast("评论成功");
		}
	}

	/**
	 * Posted once a comment succeeds.
	 */
	@SuppressWarnings("all")
	static class ReplySentRunnable implements Runnable {
		final JYBDynamicDetailsActivity activity;

		ReplySentRunnable(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Clear the saved comment draft and confirm the comment was posted
		@Override
		public void run() {
			Map<String, String> sp_temp = new HashMap<String, String>();
			// Clears the draft by storing an empty string under the key rather than removing it.
			sp_temp.put("topic_comment", "");
			JYBConversionUtils.saveToSharedPrefer(sp_temp);
			JYBConversionUtils.showToast("评论成功");
		}
	}

	@SuppressWarnings("all")
	static class HideKeyboardRunnable implements Runnable {
		final JYBDynamicDetailsActivity activity;

		HideKeyboardRunnable(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Hide the soft keyboard
		@Override
		public void run() {
			// The comment layout provides both the context and the window token.
			InputMethodManager imm = (InputMethodManager) activity.dynamic_details_comment_ll
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only hides when some view currently owns input.
			if (imm.isActive()) {
				// Flags 0 hide the keyboard however it was shown.
				imm.hideSoftInputFromWindow(
						activity.dynamic_details_comment_ll
								.getApplicationWindowToken(),
						0);
			}
		}
	}

	@SuppressWarnings("all")
	static class ContentHeightRequestRunnable implements Runnable {
		final JYBDynamicDetailsActivity activity;

		ContentHeightRequestRunnable(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Ask the page to report its content height back to the app
		@Override
		public void run() {
			// Skipped when the web view is missing or flagged destroyed.
			if (activity.jyb_dynamic_webview != null && !activity.jyb_dynamic_webview.isDestroy) {
				activity.loadJS(activity.jyb_dynamic_webview,
						"javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
			}
		}
	}

	@SuppressWarnings("all")
	static class WebViewResizeRunnable implements Runnable {
		final JYBDynamicDetailsActivity activity;
		final float contentHeight;

		WebViewResizeRunnable(JYBDynamicDetailsActivity activity, float height) {
			super();
			this.activity = activity;
			this.contentHeight = height;
		}

		// Resize the web view to the content height reported by the page
		@Override
		public void run() {
			int height = activity.jyb_dynamic_webview.getHeight();
			// The height is in CSS pixels and is scaled to device pixels; 500 at density 3.0 gives
			// 1500.
			int newHeight = (int) ((this.contentHeight) * activity.getResources()
					.getDisplayMetrics().density);
			// The current size is kept if it is tall enough and at most 150 px taller; 1600 against
			// 1500 stays.
			if (height >= newHeight && height - newHeight <= 150)
				return;
			// The view becomes full screen width and 40 px taller than the content; 1500 becomes 1540.
			activity.jyb_dynamic_webview.setLayoutParams(new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, (int) (this.contentHeight * activity.getResources()
					.getDisplayMetrics().density) + 40));
		}
	}

	/**
	 * Callback for the script's return value.
	 */
	@SuppressWarnings("all")
	static class ScriptValueCallback implements ValueCallback<String> {
		final JYBDynamicDetailsActivity activity;

		ScriptValueCallback(JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceiveValue(String result) {
		}
	}

	@SuppressWarnings("all")
	static class FundIdResponseListener implements Response.Listener<GetfundId> {
		final JYBDynamicDetailsActivity activity;

		FundIdResponseListener(final JYBDynamicDetailsActivity activity) {
			super();
			this.activity = activity;
		}

		// Open the fund details page for the resolved fund id
		@Override
		public void onResponse(final GetfundId response) {
			String fundId = null;
			Intent intent = null;
			// A missing response at any level means no navigation and no message.
			if (response == null || response.data == null || response.data.fund_id == null) {
				return;
			} else {
				fundId = response.data.fund_id;
				intent = new Intent(activity, JYBFundDetailsActivity.class);
				// Fund details are opened by the resolved fund_id.
				intent.putExtra("fundId", fundId);
				if (intent != null) {
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.note_details_in,
							R.anim.note_details_hold);
				}
			}
		}
	}

	/**
	 * Click handler for a span described by a JYBClickDataBean. Flag 0 opens userId's profile and
	 * flag 1 opens commentUserId's profile, both after a login check; flag 2 replies to a comment,
	 * opens another message or shows the comment popup.
	 */
	public static class LinkClickListener implements android.view.View.OnClickListener  {
		final JYBDynamicDetailsActivity activity;
		private JYBClickDataBean cd;  // 用来保存触发这个ClickableTextView的一些数据

		public LinkClickListener(JYBDynamicDetailsActivity activity, JYBClickDataBean clickData) {
			this.activity = activity;
			cd = clickData;
		}
		@Override
		public void onClick(View v) {		
			// A click that follows a long press only clears the flag.
			if(activity.isLongClick){
				activity.isLongClick = false;
			}else{			
				switch (cd.flag) {
				case 0:				
					if (JYBConversionUtils.checkLogined(activity)) {
					Intent intent = new Intent(activity, JYBCenterActivity.class);
					intent.putExtra("user_id", cd.userId);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.right_open_in,
		                    0);
					}
		 			break;

				case 1:			
					if (JYBConversionUtils.checkLogined(activity)) {
					Intent intent = new Intent(activity, JYBCenterActivity.class);
					intent.putExtra("user_id", cd.commentUserId);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.right_open_in,
		                    0);
					}
					break;

				// With no view, a comment opens the reply input titled with its author, and any
				// other bean opens msgId in a new details screen. With a view, the comment popup
				// opens anchored there.
				case 2:
					if (cd.view == null) {
						if (cd.isComment) { // 点击的是评论
							activity.soft_input_on = false;
							JYBDynamicDetailsActivity.commentType = "2";
							if (cd.comment != null) {
								// 回复评论
								activity.addCommentItem = cd.comment;
								activity.commentId = cd.comment.comment_id;
								activity.showInputEdit("回复 : " + cd.comment.nick_name);
							}
						} else {
							Intent intent = new Intent(activity,
									JYBDynamicDetailsActivity.class);
							intent.putExtra("msg_id", cd.msgId);
							intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
							activity.startActivity(intent);
							activity.overridePendingTransition(
									R.anim.commit_fade_in,
									R.anim.commit_fade_out);
						}
					} else {
						activity.onPopWindowByDynameicDetails(cd.view, cd.comment);
					}
					break;
				}
			}
		}
	}

	/**
	 * Tap on a name link. When clickable, it shows loading and looks up either a user by name
	 * (isUser) or a fund by code.
	 */
	public static class NameLinkClickListener implements android.view.View.OnClickListener  {
		final JYBDynamicDetailsActivity activity;
		private boolean canClick; // 是否可以点击
		private String fundName;//基金名称
		private boolean isUser;//是否是用户

		public NameLinkClickListener(JYBDynamicDetailsActivity activity, boolean canClick, String fundName) {
			this.activity = activity;
			this.canClick = canClick;
			this.fundName = fundName;
			this.isUser = false;
		}

		public NameLinkClickListener(JYBDynamicDetailsActivity activity, boolean canClick, String fundName, boolean isUser) {
			this.activity = activity;
			this.canClick = canClick;
			this.fundName = fundName;
			this.isUser = isUser;
		}

		@Override
		public void onClick(View v) {
			if(canClick) {
				activity.showLoading();
				if(isUser) {				
					activity.useridByName2(fundName);
				} else {
					activity.investDetails(fundName);
				}
			}
		}
	}

	/**
	 * Reward amount listener bound to other button ids. num starts at 2, so confirming without a
	 * pick rewards 2, and no login check runs before the reward.
	 */
	static class DaShangAmountClick implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		private int num = 2;

		DaShangAmountClick(JYBDynamicDetailsActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jyb_two_yuan:
				num = 2;
				activity.dashang_num = num;
				activity.setDaShang(2);
				break;

			case R.id.jyb_five_yuan:
				num = 5;
				activity.dashang_num = num;
				activity.setDaShang(5);
				break;

			case R.id.jyb_ten_yuan:
				num = 10;
				activity.dashang_num = num;
				activity.setDaShang(10);
				break;

			case R.id.jyb_twenty_yuan:
				num = 20;
				activity.dashang_num = num;
				activity.setDaShang(20);
				break;

			case R.id.jyb_btn_daishang:
				// 打赏			
				activity.showLoading();
				activity.daShang(num);
				break;
			}
		}
	}

	/**
	 * Page client of the post WebView. It schedules height checks after resources and page loads,
	 * starts the page timer, and routes every link the page opens.
	 */
	static class LinkWebViewClient extends WebViewClient {

		final JYBDynamicDetailsActivity activity;

		LinkWebViewClient(JYBDynamicDetailsActivity activity) {

			super();
			this.activity = activity;
		}

		public void onLoadResource(WebView view, String url) {

			// Each loaded resource schedules a height check 1.2 s later.
			activity.dynamicDetailsHandler.postDelayed(new LinkWebViewClient.ResizeOnLoadRunnable(this), 1200L);
			super.onLoadResource(view, url);
		}

		public void onPageFinished(WebView view, String url) {

			// A final height check runs 3.2 s after the page finishes.
			activity.dynamicDetailsHandler.postDelayed(new LinkWebViewClient.ResizeOnPageFinishedRunnable(this), 3200L);
			if (activity.isScrollTo)
				activity.dynamicDetailsHandler.postDelayed(new LinkWebViewClient.ScrollToTitleRunnable(this), 1200L);
			// The old timer is cancelled before a new one starts, so only one timer sends 1000, at
			// once and then every 2 s.
			if (activity.pageTimer != null)
				activity.pageTimer.cancel();
			activity.pageTimer = new Timer();
			activity.pageTimer.schedule(new LinkWebViewClient.RefreshTimerTask(this), 0L, 2000L);
			// The bottom controls appear once the page has finished.
			activity.center_linear.setVisibility(View.VISIBLE);
			activity.bottom_linear.setVisibility(View.VISIBLE);
			activity.Bottom_ll.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

			// Invalid certificates are rejected
			handler.cancel();
		}

		/**
		 * Returns true for every link, so the WebView never navigates by itself. The checks run in
		 * order and the first match wins.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			JYBConversionUtils.outputLog("huihui", "" + url, "url");
			// Links to session hosts get the stored sess_id appended, with & or ? depending on
			// whether a query already exists.
			if (JYBHtmlActivity.isSessionHost(url))
				if (url.contains("?"))
					url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
				else
					url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
			// Profile links open the user_id in the link, after a login check.
			if (url.contains("toprofile")) {
				if (JYBConversionUtils.checkLogined(activity)) {
					String id = JYBHtmlActivity.getKeyFromUrl(url, "user_id");
					Intent intent = new Intent(activity, JYBCenterActivity.class);
					intent.putExtra("user_id", id);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.right_open_in, 0);
				}
			} else if (url.contains("myOwn")) {
				// Column links open the column screen for the link's user_id, after a login check.
				if (JYBConversionUtils.checkLogined(activity)) {
					String id = JYBHtmlActivity.getKeyFromUrl(url, "user_id");
					Intent intent = new Intent(activity, JYBColumnActvity2.class);
					intent.putExtra("user_id", id);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
				}
			} else {
				Intent intent;
				// followstatus=2 sends the user to log in, with a cached logout bean when one
				// exists, and marks the screen for a reload in onResume.
				if (url.contains("followstatus=2")) {
					intent = new Intent(activity, JYBLoginActivity.class);
					Object o = JYBObjectCacheToFile.getCache("jh.user.logout", new LinkWebViewClient.LoginOutTypeToken(this), activity);
					if (o != null) {
						LoginOutBean.Bean loginOut = (LoginOutBean.Bean) o;
						if (loginOut != null)
							intent.putExtra("loginOut", loginOut);
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
					JYBDynamicDetailsActivity.refreshHotFragment = true;
				} else if (url.contains("sendSMS")) {
					// SMS links carry the numbers in sendNum and the text in sendStr.
					String sendNum = JYBConversionUtils.getKeyFromUrl(url, "sendNum");
					String sendStr = JYBConversionUtils.getKeyFromUrl(url, "sendStr");
					activity.sendSMS(sendNum, sendStr);
				} else if (url.contains("getmsg") || url.contains("xiaoxixiangqing=1")) {
					// Message links open the link's msg_id in a new details screen.
					String msg_id = JYBHtmlActivity.getKeyFromUrl(url, "msg_id");
					intent = new Intent(activity, JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id", msg_id);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
				} else if (url.contains("from=answered")) {
					// Answer links act only on questions with is_qa "2". The post's author gets
					// the already-answered toast, a user who already answered opens that answer,
					// and anyone else gets the answer composer.
					if (activity.hotDetailBean != null && activity.hotDetailBean.data != null && activity.hotDetailBean.data.msg_title != null && activity.hotDetailBean.data.is_qa.equals("2"))
						if (activity.hotDetailBean.data.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
							JYBConversionUtils.showToast("你已回答过此问题，请不要重复回答");
						else if (activity.hotDetailBean.data.answered_id != null && !activity.hotDetailBean.data.answered_id.equals("0")) {
							JYBConversionUtils.showToast("你已回答过此问题，请不要重复回答");
							intent = new Intent(activity, JYBDynamicDetailsActivity.class);
							intent.putExtra("msg_id", activity.hotDetailBean.data.answered_id);
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
						} else {
							intent = new Intent(activity, JYBPubDiscussActivity.class);
							intent.putExtra("pmsg_id", "" + activity.pmsg_id);
							intent.putExtra("publishtype", "2");
							intent.putExtra("from_answer", "1");
							intent.putExtra("cat_id", 5);
							intent.putExtra("msg_title", "" + activity.hotDetailBean.data.msg_title);
							intent.putExtra("flag", 2000);
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.right_open_in, 0);
						}
				} else if (url.contains("clientcnickname")) {
					String nick_name = JYBConversionUtils.getKeyFromUrl(url, "nick_name");
					// The nickname is URL-decoded with the platform's default charset before the
					// lookup.
					activity.useridByName2(java.net.URLDecoder.decode(nick_name));
				} else if (url.contains("clientcfundname")) {
					String fund_code = JYBConversionUtils.getKeyFromUrl(url, "fund_code");
					activity.getFundCodeByFundId(fund_code);
				} else if (url.contains("product") && (url.contains("jyblc") || url.contains("baolc"))) {
					// The fund code runs from the first "=" to the last "&", or to the end. For
					// example, "…product?code=519&t=1" gives "519".
					if (url.contains("=")) {
						int start = url.indexOf('=');
						int end = url.lastIndexOf('&');
						if (end < start)
							end = url.length();
						String fundCode = url.substring(start + 1, end);
						activity.getFundCodeByFundId(fundCode);
					}
				} else if (url.contains("topiccate")) {
					// cat_id 14 opens the collected article list, and any other id opens the topic
					// screen.
					String catId = activity.getCatId(url);
					if (catId != null && !catId.isEmpty()) {
						int cat_id = Integer.parseInt(activity.getCatId(url));
						if (cat_id == 14)
							intent = new Intent(activity, JYBCollectArtilceListActivity.class);
						else
							intent = new Intent(activity, JYBChildTopicActivity.class);
						intent.putExtra("type", 0);
						intent.putExtra("cat_id", cat_id);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
					}
				} else if (url.contains("&jyblcimg") || url.contains("&;jyblcimg") || url.contains("&amp;jyblcimg")) {
					// Image links rebuild the image list from the post content in both branches.
					// position ends at the last URL that isContains matches to the link, or 0 when
					// none matches.
					int position = 0;
					if (activity.imgs != null && activity.imgs.size() != 0) {
						ArrayList<String> imgsUrls = activity.getImgsFromContent(activity.operate);
						activity.imgs = new ArrayList<>();
						for (int i = 0; i < imgsUrls.size(); i++) {
							activity.imgs.add(new JYBJhCircleIndexBean.Img(imgsUrls.get(i), imgsUrls.get(i)));
							if (activity.isContains(imgsUrls.get(i), url))
								position = i;
						}
					} else {
						ArrayList<String> imgsUrls = activity.getImgsFromContent(activity.operate);
						activity.imgs = new ArrayList<>();
						for (int i = 0; i < imgsUrls.size(); i++) {
							activity.imgs.add(new JYBJhCircleIndexBean.Img(imgsUrls.get(i), imgsUrls.get(i)));
							if (activity.isContains(imgsUrls.get(i), url))
								position = i;
						}
					}
					if (activity.imgs != null && activity.imgs.size() > 0) {
						// imgClicked stops a second launch until it is reset 1 s later.
						if (!activity.imgClicked) {
							intent = new Intent(activity, JYBBrowseImageActivity.class);
							// The list is handed over through a static field of the browser
							// screen.
							JYBBrowseImageActivity.imgs = activity.imgs;
							EventBus.getDefault().post(new ImageBrowseEvent());
							intent.putExtra("position", position);
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.zoom_enter, 0);
							activity.imgClicked = true;
						}
						new Handler().postDelayed(new LinkWebViewClient.ResetImgClickedRunnable(this), 1000L);
					}
				} else {
					// Any other link opens in the in-app web screen.
					intent = new Intent(activity, JYBHtmlActivity.class);
					intent.putExtra("url", url);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
				}
			}
			return true;
		}

		/**
		 * Subclassing TypeToken fixes the type LoginOutBean.Bean for the cache read.
		 */
		static class LoginOutTypeToken extends
			   TypeToken<LoginOutBean.Bean> {

			final LinkWebViewClient client;

			LoginOutTypeToken(LinkWebViewClient client) {

				this.client = client;
			}

		}

		/**
		 * Runs on the Timer's thread and only sends code 1000, so the handler does the work on the
		 * main thread.
		 */
		static class RefreshTimerTask extends TimerTask {

			final LinkWebViewClient client;

			RefreshTimerTask(LinkWebViewClient client) {

				this.client = client;
			}

			public void run() {

				client.activity.dynamicDetailsHandler.sendMessage(client.activity.dynamicDetailsHandler.obtainMessage(1000));
			}
		}

		static class ResetImgClickedRunnable implements Runnable {

			final LinkWebViewClient client;

			ResetImgClickedRunnable(LinkWebViewClient client) {

				this.client = client;
			}

			public void run() {

				client.activity.imgClicked = false;
			}
		}

		static class ResizeOnLoadRunnable implements Runnable {

			final LinkWebViewClient client;

			ResizeOnLoadRunnable(LinkWebViewClient client) {

				this.client = client;
			}

			public void run() {

				if (client.activity.jyb_dynamic_webview != null && !client.activity.jyb_dynamic_webview.isDestroy)
					client.activity.loadJS(client.activity.jyb_dynamic_webview, "javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
			}
		}

		static class ResizeOnPageFinishedRunnable implements Runnable {

			final LinkWebViewClient client;

			ResizeOnPageFinishedRunnable(LinkWebViewClient client) {

				this.client = client;
			}

			public void run() {

				if (client.activity.jyb_dynamic_webview != null && !client.activity.jyb_dynamic_webview.isDestroy)
					client.activity.loadJS(client.activity.jyb_dynamic_webview, "javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
			}
		}

		static class ScrollToTitleRunnable implements Runnable {

			final LinkWebViewClient client;

			ScrollToTitleRunnable(LinkWebViewClient client) {

				this.client = client;
			}

			public void run() {

				// Scrolls the content down by the title block's height.
				client.activity.pullToRefreshScrollView.getRefreshableView().scrollTo(0, client.activity.jyb_hottitle_ll.getHeight());
			}
		}
	}

	/**
	 * Opens the sub-comment author's profile, falling back to the viewer's id, only with a login
	 * and a stored session.
	 */
	static class SubCommentClickListener implements View.OnClickListener {
		final JYBDynamicDetailsActivity activity;
		JYBJhCircleIndexBean.SubComment subitem;
		SubCommentClickListener(JYBDynamicDetailsActivity activity, JYBJhCircleIndexBean.SubComment item) {
			super();
			this.activity = activity;
			subitem = item;
		}
		@Override
		public void onClick(View v) {
			if (JYBConversionUtils.checkLogined(activity)) {
			Intent intent = new Intent(activity, JYBCenterActivity.class);
			if (!JYBConversionUtils.isNullOrEmpter(subitem.user_id))
				intent.putExtra("user_id", subitem.user_id);
			else
				intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0){
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.right_open_in,
					0);
			}        
		  }
		}
	}
}
