/*
 * Shows one user's profile page as a zooming list. The list header holds the profile counts, an
 * investment or follow-investment panel and a fund chart, and the list rows are that user's posts.
 * doHttp requests the profile (result code 1044) and page 1 of the posts (1024). Every network
 * result goes to centerHandler, whose CenterHandlerCallback switches on the code, stores the data
 * in centerAllData or centerList and redraws. Clicks for like, comment, follow and delete set
 * shared fields (zanItem, commentItem, addCommentItem, commentId, deleteItem) before their
 * request, and the handler reads those same fields when the reply arrives, so a field must be set
 * before its request goes out. Static fields let other screens ask for a reload or report a status
 * change, which onResume then applies.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.adapter.GenTouHaoJiJinAdapter;
import com.garvavex.jyb.adapter.GenTouHaoJiJinGouMaiAdapter;
import com.garvavex.jyb.beans.BightBean;
import com.garvavex.jyb.beans.FollowInvestion;
import com.garvavex.jyb.beans.GetfundId;
import com.garvavex.jyb.beans.Investion;
import com.garvavex.jyb.beans.JYBCenterAllData;
import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.JYBJiJinFundDetailsBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.event.ContentEvent;
import com.garvavex.jyb.event.FundPopEvent;
import com.garvavex.jyb.event.RefreshEvent2;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.GraphLine;
import com.garvavex.jyb.view.GraphPoint;
import com.garvavex.jyb.view.HeadZoomListView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBCircleView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBLineGraphGenTouHao;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.NoScrollListview;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.JYBPubActivity;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import android.net.Uri;
import android.os.Message;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBZanBean;
import com.garvavex.jyb.beans.ZhuanHuanBean;
import com.garvavex.jyb.event.RefreshEvent;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import com.android.volley.Response;
import android.widget.CompoundButton;
import java.util.HashMap;
import java.util.Map;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.support.v4.view.PagerAdapter;
import com.garvavex.jyb.view.JYBAlertDialog;

/**
 * 个人中心
 */
public class JYBCenterActivity extends JYBBaseActivity implements
		View.OnClickListener {

	/**
	 * Thumbnails per row in initItemImgs. An index starts a new row when i % 3 == 0, so the
	 * nine-image maximum fills three rows of three.
	 */
	public static final int IMG_MAX_LL_NUM = 3;
	/**
	 * initItemData cuts post text longer than this to its first 100 characters plus "..." before
	 * emoji spans are added, so a 250-character post shows 103 characters.
	 */
	public static final int MAX_LENGTH = 100;
	/**
	 * Line cap applied to a row's body text in initItemData, on top of the character cut by
	 * MAX_LENGTH.
	 */
	public static final int MAX_LINE = 6;
	/**
	 * These three views are static so that the static setters setLineData, setLineRate and
	 * setLineJingZhi can reach them without an instance. initHeadWidget fills them. onDestroy
	 * clears them only when they belong to the activity being destroyed, so a newer page keeps its
	 * views when an older one closes.
	 */
	private static TextView fund_jinzhi_value;
	private static TextView line_data;
	private static TextView line_rate;
	/**
	 * Set outside this class to ask for a reload. onResume consumes it: it resets the footer and
	 * paging, marks scrollTop, calls doHttp and then clears the flag so that the reload runs only
	 * once.
	 */
	public static boolean refreshCenterActivity = false;
	/**
	 * initHeadData shows Colomun in jyb_column_num before the profile's own msg_column_num
	 * overwrites that text. Colomun2 receives msg_column_num each time the header is filled.
	 */
	public static int Colomun = 0;
	public static int Colomun2 = 0;
	/**
	 * The most recently created page. onCreate sets it after init has finished. onDestroy clears
	 * it only if it still points at the page being destroyed, so closing an older page does not
	 * clear a newer one.
	 */
	public static JYBCenterActivity instance = null;
	/**
	 * Status that onResume reads when darenReflsh is set. "1" shows the badge, "2" shows the
	 * pending label, and any other value offers the application entry. The labels change only on
	 * the viewer's own page.
	 */
	public static String is_daren = "0";
	/**
	 * 达人状态需要刷新的标识
	 */
	public static boolean darenReflsh = false;
	/**
	 * The comment being replied to. When it is non-null, case 1028 records its author as the reply
	 * target of the locally added comment. When it is null, the viewer is recorded as the target
	 * instead.
	 */
	JYBJhCircleIndexBean.Comment addCommentItem;
	private String bgimgurl;
	private TextView buy_fund_name;
	private LinearLayout buy_linear;
	/**
	 * The three post filters. Each holds "" when off or its marker ("1", "2" or "3") when on. They
	 * are joined fund + title + comment into the toggles parameter of the post and profile
	 * requests. For example, all on gives "123" and fund off gives "23".
	 */
	String centen_chose_comment_toggle_btn;
	String centen_chose_fund_toggle_btn;
	String centen_chose_title_toggle_btn;
	/**
	 * Adapter over centerList. initData creates it, but case 1024 also recreates and attaches one
	 * if it is still null when a page arrives.
	 */
	CenterActivityAdapter centerActivityAdapter;
	/**
	 * Holds the latest server data: jhCircleIndex from case 1044, investion from case 1055 and
	 * followInvestion from case 1255. initHeadData and several onClick branches read these fields.
	 */
	JYBCenterAllData centerAllData;
	private View center_line;
	private LinearLayout choose_ll;
	/**
	 * Target id sent by comment(): a post's msg_id for a top-level comment
	 * (ViewItemOnClickListener), or a comment_id for a reply (ReplyClickListener and
	 * ClickableTextViewListener).
	 */
	String commentId;
	/**
	 * Post that receives a new comment. Case 1028 appends the local comment to its comment_list,
	 * and commentItemFromList then copies that list into every centerList entry with the same
	 * msg_id.
	 */
	JYBJhCircleIndexBean.StatesItem commentItem;
	/**
	 * Reply target user sent with a comment. comment() replaces it with "0" unless commentType is
	 * "2".
	 */
	String comment_uid;
	TextView creat_time;
	/**
	 * Comment selected for deletion. deleteItemMsg sends its id, and deleteItemCommentFromList
	 * removes the entry with the same id from the matching post.
	 */
	JYBJhCircleIndexBean.Comment deleteCommentItem;
	/**
	 * Paging listener attached to listView. Handler cases 1024 and 1016, the filter popup and the
	 * refresh paths report load state to it, so it must exist before any of them run.
	 */
	EndlessScrollListener endlessScrollListener;
	/**
	 * Link shown in the reply popup. FirstUrlClickListener routes it by the text it contains; when
	 * it is null or blank, the link row is hidden.
	 */
	String firstUrl;
	TextView footText;
	private View footView;
	/**
	 * Fund code sent by jiJinTransferData. Case 1307 puts it, together with tofundcode and
	 * tofundname, into the conversion page address.
	 */
	String fundCode;
	LinearLayout fund_group;
	/**
	 * One reusable popup that shows a chart point's buy and sale fund names. initWidget builds it
	 * from gentouPopView; onEventMainThread(FundPopEvent) fills, positions and shows it.
	 */
	PopupWindow gentouPop;
	private View gentouPopView;
	private TextView gentou_benjin;
	private RelativeLayout gentou_celue;
	private TextView gentou_celue_content;
	private TextView gentou_celue_num;
	private TextView gentou_guimo;
	AspectRatioImageView gentou_icon;
	LinearLayout gentou_layout;
	private TextView gentou_leijishouyi;
	private TextView gentou_renshu;
	private RelativeLayout gentou_tiaocang_jilu;
	private TextView gentou_tiaocang_time;
	private TextView gentou_zuixinzichan;
	private TextView gentou_zuorishoyi;
	LinearLayout group;
	private TextView headText1;
	private TextView headText2;
	private TextView headText3;
	private TextView headText4;
	private TextView headType;
	private TextView headType0;
	private View headView0;
	private View headView1;
	private View headView2;
	private int headerHeight;
	LayoutInflater inflater;
	private LinearLayout info_ll;
	private List<View> itemView;
	JYBJiJinFundDetailsBean jiJinFundDetailsBean;
	LinearLayout jyb_LinearLayout01;
	private ImageView jyb_baoling_img;
	JYBTextView jyb_center_edit2;
	private JYBTextView jyb_center_title;
	ImageView jyb_chose_iv;
	private JYBTextView jyb_collects_num;
	private JYBTextView jyb_column_num;
	private JYBTextView jyb_content;
	private JYBCircleView jyb_dingqi;
	private JYBTextView jyb_dingqi_value;
	JYBTextView jyb_edit;
	private JYBTextView jyb_focus_num;
	private JYBTextView jyb_focus_num_title;
	private JYBTextView jyb_frenddongtai;
	private JYBTextView jyb_funs_num;
	private JYBTextView jyb_funs_num_title;
	ImageView jyb_gender;
	private JYBTextView jyb_get_rate;
	private JYBTextView jyb_get_rate_percent;
	private JYBTextView jyb_gupiao_value;
	private JYBTextView jyb_huobi_value;
	private JYBTextView jyb_investment;
	private ImageView jyb_iv_back;
	private ImageView jyb_iv_back2;
	private JYBCircleView jyb_jijin;
	JYBLineGraphGenTouHao jyb_li;
	TextView jyb_liuyan;
	private RelativeLayout jyb_liuyan_rl;
	private LinearLayout jyb_ll_1;
	LinearLayout jyb_ll_2;
	private LinearLayout jyb_ll_3;
	private LinearLayout jyb_ll_4;
	private LinearLayout jyb_ll_6;
	LinearLayout jyb_ll_collect;
	private JYBTextView jyb_ll_collect_title;
	private LinearLayout jyb_ll_column;
	private JYBTextView jyb_ll_column_title;
	private LinearLayout jyb_ll_fans;
	private LinearLayout jyb_ll_focus;
	private LinearLayout jyb_ll_frenddongtai;
	LinearLayout jyb_ll_gallery;
	private RelativeLayout jyb_ll_gallery_all;
	private LinearLayout jyb_ll_maizi;
	private LinearLayout jyb_ll_nums;
	private LinearLayout jyb_ll_touxiang;
	private LinearLayout jyb_ll_touxiang_2;
	private JYBTextView jyb_more;
	private JYBTextView jyb_qingjin_value;
	TextView jyb_relation;
	private JYBCircleImageView jyb_touxiang;
	private JYBCircleImageView jyb_touxiang_2;
	private JYBCircleImageView jyb_touxiang_3;
	TextView jyb_user_name;
	private JYBEditText jyb_user_name_et;
	private ImageView jyb_v;
	private TextView jyb_yuanbao_age_num;
	private JYBTextView jyb_zhaiquan_value;
	LinearLayout linear;
	/**
	 * Zooming list. The empty nullHeadView header is added first, then the profile header v, and
	 * footView is the footer. Row positions therefore include these headers.
	 */
	HeadZoomListView listView;
	private NoScrollListview listView0;
	NoScrollListview listView1;
	private NoScrollListview listView2;
	private LinearLayout ll_center_details;
	LinearLayout ll_income_details;
	ImageView loading_img;
	int lvIndext;
	private LinearLayout more;
	ImageView more_arrow;
	private MyPageAdapte myPageAdapte;
	private String nick_name;
	private View nullHeadView;
	PopupWindow pop;
	View pop_back;
	private LinearLayout pop_content;
	ProgressBar progressbar;
	PopupWindow pw;
	private TextView rate_title;
	/**
	 * Read records keyed by msg_id. A stored long other than 0 marks a post as read, and
	 * initItemData then draws its text in the lighter grey.
	 */
	public SharedPreferences read_record_sp;
	private RelativeLayout root_all;
	private TextView sale_fund_name;
	private LinearLayout sale_linear;
	int scrolled;
	/**
	 * Text taken from the input box in onClick. Case 1028 uses it as the content of the comment it
	 * adds locally after the server accepts.
	 */
	public String sendContent;
	RelativeLayout shengqing_daren_rl;
	TextView shenqing_tv;
	ImageView show_dareniv;
	private int showcontentnum;
	/**
	 * Target fund for a conversion. Case 1307 passes it, together with tofundname, in the
	 * conversion page address.
	 */
	String tofundcode;
	String tofundname;
	private LinearLayout top_head_view;
	RelativeLayout top_img;
	LinearLayout touzi_layout;
	private JYBTextView tv_3_month;
	private JYBTextView tv_a_week;
	private JYBTextView tv_a_year;
	private JYBTextView tv_from_create;
	private JYBTextView tv_this_year;
	View v;
	/**
	 * Holder for the row being bound at the moment. getView assigns it before calling
	 * initItemWidget and initItemData, which write through it. Calling those methods outside
	 * getView would therefore touch whichever row was bound last.
	 */
	ViewHolderItem viewHolderItem;
	/**
	 * Gallery pages built by initTitleInvests. MyPageAdapte serves these same view objects, so
	 * this list must be rebuilt before a new adapter is set.
	 */
	List<View> viewLists;
	ViewPager viewPager;
	/**
	 * True while the filter popup is closed. ChoosePopToggleClickListener flips it on each tap,
	 * and ChoosePopDismissListener sets it back to true and resets the arrow.
	 */
	boolean isChooseIcon = true;
	/**
	 * Set by any filter toggle change. When ChoosePopDismissListener sees it set, it saves the
	 * filters, clears the flag and reloads the posts from page 1.
	 */
	boolean flag = false;
	/**
	 * Profile owner, taken from the intent. initData replaces a missing value with "" so that the
	 * equals comparisons below cannot throw, and every request method skips the call when this is
	 * empty.
	 */
	String user_id = "";
	/**
	 * Fixed "1". It is sent as the source parameter of the profile and post requests and is part
	 * of the key string passed by getStatesByAsource.
	 */
	private String source = "1";
	/**
	 * 1-based page of posts. Full reloads set it back to 1. Case 1024 replaces centerList on page
	 * 1 and appends on later pages, and it increments this value itself after an empty page that
	 * reports more.
	 */
	int mPage_center_item = 1;
	private int mPage_invest_item = 1;
	/**
	 * Post targeted by a delete. Case 1990 sets it, and deleteItem() and deleteItemMsg() read it.
	 * Cases 1029 and 1072 set it to null on a server error, so the local removal that follows
	 * finds nothing to remove.
	 */
	JYBJhCircleIndexBean.StatesItem deleteItem = null;
	/**
	 * Post whose like is being toggled. zan() picks the request type from its user_zan, case 1047
	 * flips user_zan on success, and zanItemFromList applies the change to centerList.
	 */
	JYBJhCircleIndexBean.StatesItem zanItem = null;
	/**
	 * "1" means a comment on a post and "2" means a reply to a comment. comment() keeps
	 * comment_uid only for "2".
	 */
	String commentType = "1";
	/**
	 * When true, ClickableTextViewListener spends the next click only on clearing this flag, so
	 * the click that follows a long press on a comment does not also navigate.
	 */
	boolean isLongClick = false;
	boolean changerName = false;
	boolean changerMsg = false;
	/**
	 * True from getStatesByAsource until case 1024 arrives. While it is true, doHttp skips the
	 * post request, and case 1024 checks it before asking for the next page after an empty one.
	 */
	boolean isLoading = false;
	/**
	 * 1 only when the profile has is_fs == 1, the viewer has a non-empty sess_id, and fund_show is
	 * neither null nor "0" (case 1044). It selects the follow-investment panels, the follow labels
	 * and the chart loading.
	 */
	int isGenTouHao = 0;
	/**
	 * Fund rows shared by the three follow-investment adapters. setFundListData replaces this with
	 * the list from the latest response.
	 */
	List<FollowInvestion.List_Data> list = new ArrayList<FollowInvestion.List_Data>();
	int showMore = 0;
	/**
	 * setFundListData caps the visible fund rows at beginNum plus one header row when the list is
	 * longer than beginNum.
	 */
	int beginNum = 5;
	int maxNum = 30;
	/**
	 * Range code sent with the chart request. The five range tabs in onClick set it before calling
	 * fundBight, and case 1016 derives the chart title from it.
	 */
	String jiJinLineType = "100";
	/**
	 * Rows of the post list. Case 1024 may replace this reference with the server list, so other
	 * code must read the field each time and not keep its own copy.
	 */
	List<JYBJhCircleIndexBean.StatesItem> centerList = new ArrayList<JYBJhCircleIndexBean.StatesItem>();
	/**
	 * Set by onResume for a forced reload. Case 1024 jumps the list to its first row once and then
	 * clears it.
	 */
	boolean scrollTop = false;
	boolean imgClicked = false;
	private int TITLE_FLAG = 0; // 标题栏的点击标识
	/**
	 * Main-thread handler that receives results from getDataByUrl and from the Volley listeners.
	 * SurePopDismissRunnable is also posted on it, which is why SurePopDismissListener removes
	 * callbacks from it.
	 */
	public Handler centerHandler = new Handler(new CenterHandlerCallback(this));
	String photoUrl = "";
	/**
	 * Per-position row height and top used by getScrollY. A position without an entry counts as 0.
	 */
	SparseArray<ItemRecod> recordSp = new SparseArray<ItemRecod>(0);
	int mCurrentfirstVisibleItem = 0;
	/**
	 * Lets one FundPopEvent open the chart popup at a time. GentouPopDismissListener clears it
	 * when the popup closes.
	 */
	boolean isPopShow = false;

	/**
	 * Sends the delete request for deleteItem. When the post has no question info, is_qa falls
	 * back to "". The reply arrives as code 1072, which removes the post locally only if
	 * deleteItem is still set.
	 */
	final void deleteItem() {
		String is_qa = "";
		if (deleteItem.questionsinfo != null) {
			if (deleteItem.questionsinfo.is_qa != null) {
				is_qa = deleteItem.questionsinfo.is_qa;
			}
		}
		// user_id is "" when the intent had no id, and in that case no request is sent.
		if (user_id != null && user_id.length() > 0) {
			String url = JYBAllMethodUrl
					.getDelstate(user_id, deleteItem.msg_id, is_qa);
			JYBConversionUtils.outputLog("huihui", "" + url, "deletemsg");
			getDataByUrl(url, centerHandler, 1072, false, user_id);
		}
	}

	/**
	 * Removes the first post whose msg_id equals deleteItem's msg_id and then refreshes the list.
	 * The loop breaks immediately after the removal, so the for-each iterator is not advanced over
	 * the changed list.
	 */
	final void deleteItemFromList() {
		if (centerList != null && centerList.size() != 0) {
			for (JYBJhCircleIndexBean.StatesItem searchItem : centerList) {
				if (searchItem.msg_id.equals(deleteItem.msg_id)) {
					centerList.remove(searchItem);
					break;
				}
			}
			notifyListViewData();
		}
	}

	/**
	 * Deletes deleteCommentItem from the post held in deleteItem. The reply arrives as code 1029,
	 * which calls deleteItemCommentFromList whether the server accepted the delete or not.
	 */
	final void deleteItemMsg() {
		if (user_id != null && user_id.length() > 0) {
			String url = JYBAllMethodUrl.getDeleteComment(deleteItem.msg_id,
					deleteCommentItem.comment_id);
			getDataByUrl(url, centerHandler, 1029, false, user_id);
		}
	}

	/**
	 * isAttention 1 follows and 2 unfollows; onClick chooses the value from the current relation.
	 * The first id is the logged-in viewer and the last is the profile owner. The reply arrives as
	 * code 1050, which flips relation on success.
	 */
	private void focus(int isAttention) {
		String url = JYBAllMethodUrl.getGetMineCancleAttention(
				JYBConversionUtils.getDataFromSharedPrefer("user_id"), ""
						+ isAttention, user_id);
		JYBConversionUtils.outputLog("huihui", url, "focus");
		getDataByUrl(url, centerHandler, 1050, false, user_id);
	}

	/**
	 * Replaces jiJinFundDetailsBean with a new bean before the chart request. Case 1016 therefore
	 * finds a bightBean only after FundChartListener has stored this response. Errors go through
	 * the shared error listener, which is given both baseHandler and centerHandler.
	 */
	final void fundBight() {
		jiJinFundDetailsBean = new JYBJiJinFundDetailsBean();
		String bight = JYBAllMethodUrl.getFollowSignBight(user_id,
				jiJinLineType);
		JYBConversionUtils.outputLog("zts", "" + bight, "fundBight");
		JYBGsonRequest req = new JYBGsonRequest(0, bight, BightBean.class,
				null, new FundChartListener(this),
				JYBErrorListener.getRespnseErrorListener(baseHandler,
						centerHandler));
		gsonDataQueue.add(req);
	}

	/**
	 * Looks up a fund by an id taken from a product link. FundIdListener opens the fund details
	 * page only when the reply has data with a fund_id.
	 */
	final void getFundCodeByFundId(String fundId) {
		String url = JYBAllMethodUrl.getGetFundIdByCode(fundId);
		JYBGsonRequest req = new JYBGsonRequest(0, url, GetfundId.class,
				null, new FundIdListener(this),
				JYBErrorListener.getRespnseErrorListener(baseHandler,
						centerHandler));
		gsonDataQueue.add(req);
	}

	/**
	 * Loads the follow-investment summary and fund list. Case 1255 stores the reply in
	 * followInvestion, then calls setFundListData and initHeadData.
	 */
	final void getGenTouInvest() {
		if (user_id != null && user_id.length() > 0) {
			String url = JYBAllMethodUrl.getGenTouFund(user_id);
			JYBConversionUtils.outputLog("zts", "" + url, "gentou");
			getDataByUrl(url, centerHandler, 1255, true, user_id);
		}
	}

	/**
	 * Loads page mPage_invest_item of the owner's holdings. Case 1055 stores the reply in
	 * centerAllData.investion and rebuilds the header.
	 */
	final void getInvest() {
		if (user_id != null && user_id.length() > 0) {
			String url = JYBAllMethodUrl.getGetMineCancleMyFund(user_id,
					mPage_invest_item);
			JYBConversionUtils.outputLog("zts", "" + url, "getInvest");
			getDataByUrl(url, centerHandler, 1055, true, user_id);
		}
	}

	/**
	 * Converts a row position into a pixel scroll offset: the sum of the recorded heights of every
	 * row above it, minus the recorded top of the row itself. For example, heights 100 and 120 for
	 * rows 0 and 1 and a top of -30 for row 2 give 220 - (-30) = 250.
	 */
	final int getScrollY(int position,
			SparseArray<ItemRecod> records) {
		int scrollY = 0;
		// A null record array or a negative position returns 0.
		if (records != null && position >= 0) {
			int height = 0;
			for (int i = 0; i < position; i++) {
				ItemRecod record = records.get(i);
				height = record != null ? record.height + height : height;
			}
			// A row with no record falls back to a new ItemRecod, whose top is 0.
			ItemRecod record = records.get(position);
			scrollY = height
					- (record == null ? new ItemRecod(this)
							: record).top;
		}
		return scrollY;
	}

	/**
	 * Requests one page of posts with the current filters; the reply arrives as code 1024. The
	 * last argument joins user id, page, source and title flag. For user "7" on page 2 it is
	 * "72@1@asource0".
	 */
	final void getStatesByAsource() {
		// Set before the request so that doHttp and case 1024's follow-up do not send a second
		// request for the same list.
		isLoading = true;
		String toggles = centen_chose_fund_toggle_btn
				+ centen_chose_title_toggle_btn
				+ centen_chose_comment_toggle_btn;
		String url = JYBAllMethodUrl.getGetStatesByAsource(user_id,
				mPage_center_item, source, TITLE_FLAG + "", toggles);
		JYBConversionUtils.outputLog("huihui", toggles + "===" + url, "state");
		getDataByUrl(url, centerHandler, 1024, true,
				user_id + mPage_center_item + "@" + source + "@asource"
						+ TITLE_FLAG);
	}

	/**
	 * Loads the profile with the current filters; the reply arrives as code 1044, which decides
	 * which header panels and follow-up requests come next. It is skipped when there is no user
	 * id.
	 */
	private void getTopData() {
		if (user_id != null && user_id.length() > 0) {
			String toggles = centen_chose_fund_toggle_btn
					+ centen_chose_title_toggle_btn
					+ centen_chose_comment_toggle_btn;
			String url = JYBAllMethodUrl.getGetMineData(user_id, source, toggles);
			JYBConversionUtils.outputLog("zts", "" + url, "showsource");
			getDataByUrl(url, centerHandler, 1044, true, user_id);
		}
	}

	/**
	 * Lays out up to nine thumbnails in rows of three. Each side is (screen width - 40dp) / 3; if
	 * 40dp is 120 px on a 1080 px screen, each side is 320 px. Each thumbnail opens
	 * ImageClickListener with the whole list and its own index.
	 */
	private void initItemImgs(List<JYBJhCircleIndexBean.Img> imgs,
			LinearLayout jyb_item_imgs) {
		// Hidden first so that a recycled row for a post without images shows nothing from its
		// previous post.
		jyb_item_imgs.setVisibility(View.GONE);
		int[] size = JYBConversionUtils.screenWidth();
		if (imgs != null && imgs.size() > 0) {
			jyb_item_imgs.setVisibility(View.VISIBLE);
			// Images past the ninth are ignored, so 12 images still render as a 3 x 3 grid.
			int count = imgs.size() < 9 ? imgs.size() : 9;
			LinearLayout linearLayout = null;
			for (int i = 0; i < count; i++) {
				if (i % IMG_MAX_LL_NUM == 0) {
					linearLayout = new LinearLayout(this);
					linearLayout.removeAllViews();
					linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				ImageView img = new ImageView(this);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setOnClickListener(new ImageClickListener(this, imgs, i));
				// Width and height are equal, so each cell is square and CENTER_CROP fills it.
				LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
						(size[0] - JYBConversionUtils.dp2px(this, 40.0F)) / 3,
						(size[0] - JYBConversionUtils.dp2px(this, 40.0F)) / 3);
				int padding = JYBConversionUtils.dp2px(this, 2.5F);
				// The first image of each row has no left padding. Indices whose i / 3 equals 2 (7
				// and 8, because 6 is caught by the first test) have no bottom padding. All others
				// are padded on every side.
				if (i % IMG_MAX_LL_NUM == 0) {
					img.setPadding(0, padding, padding, padding);
				} else if (i / IMG_MAX_LL_NUM == 2) {
					img.setPadding(padding, padding, padding, 0);
				} else {
					img.setPadding(padding, padding, padding, padding);
				}
				img.setLayoutParams(layoutParam);
				GlideImgManager.glideLoader(this, imgs.get(i).simg,
						R.drawable.jyb_load_fail_imgs,
						R.drawable.jyb_load_fail_imgs, img);
				linearLayout.addView(img);
				// A row is added to the container right after its first image, and later images in
				// that row are added to the already attached layout.
				if (i % IMG_MAX_LL_NUM == 0) {
					jyb_item_imgs.addView(linearLayout);
				}
			}
		}
	}

	/**
	 * Must run before initData calls listView.setOnScrollListener; otherwise a null listener would
	 * be attached.
	 */
	private void initScrollListener() {
		endlessScrollListener = new CenterEndlessScrollListener(this, this, 0);
	}

	/**
	 * Asks the server whether fundCode can be converted; the reply arrives as code 1307. That case
	 * either shows showSurePop or opens the conversion page using tofundcode, tofundname and the
	 * returned minshare.
	 */
	final void jiJinTransferData() {
		showLoading();
		String url = JYBAllMethodUrl.jijintransferData("" + fundCode);
		JYBConversionUtils.outputLog("huihui", "" + url, "jiJinTransferData");
		getDataByUrl(url, centerHandler, 1307, false, "cqgData");
	}

	/**
	 * Does nothing until initHeadWidget has filled line_data. setLineJingZhi below checks its view
	 * for null first.
	 */
	public static void setLineData(String data) {
		if (line_data != null) {
			line_data.setText(data);
		}
	}

	/**
	 * Any value containing "-" is drawn green, and every other value red. For example, "-0.52%" is
	 * green and "1.30%" is red. A null value with a filled view would throw on contains.
	 */
	public static void setLineJingZhi(String jingzhi) {
		if (null != fund_jinzhi_value) {
			fund_jinzhi_value.setText("" + jingzhi);
			if (jingzhi.contains("-")) {
				fund_jinzhi_value.setTextColor(Color.rgb(0, 0xA0, 0));
			} else {
				fund_jinzhi_value.setTextColor(Color.parseColor("#d00000"));
			}
		}
	}

	/**
	 * Same rule as setLineJingZhi. Does nothing until initHeadWidget has filled line_rate.
	 */
	public static void setLineRate(String rate) {
		if (line_rate == null) {
			return;
		}
		line_rate.setText("" + rate);
		if (rate.contains("-")) {
			line_rate.setTextColor(Color.rgb(0, 0xA0, 0));
		} else {
			line_rate.setTextColor(Color.parseColor("#d00000"));
		}
	}

	/**
	 * Opens the details page for msg_id and passes the profile owner's id along with it.
	 */
	final void toDynamicDetailsActivit(String msg_id) {
		Intent intent = new Intent(JYBCenterActivity.this,
				JYBDynamicDetailsActivity.class);
		intent.putExtra("msg_id", msg_id);
		intent.putExtra("user_id", user_id);
		startActivity(intent);
		overridePendingTransition(R.anim.jyb_get_active_in,
				R.anim.jyb_get_active_out);
	}

	/**
	 * user_zan 1 means the viewer already likes the post, so type 2 is sent to undo the like; any
	 * other value sends type 1. The reply arrives as code 1047. When the viewer is not logged in,
	 * only the loading indicator started by the caller is cancelled.
	 */
	final void zan() {
		if (JYBConversionUtils.checkLogined(JYBCenterActivity.this)) {
			int type = 1;
			if (zanItem.user_zan == 1) {
				type = 2;
			}
			String url = JYBAllMethodUrl.getGetMineZan(type, zanItem.msg_id);
			JYBConversionUtils.outputLog("huihui", "" + url, "zan");
			getDataByUrl(url, centerHandler, 1047, false, user_id);
		} else {
			cancelLoading();
		}
	}

	/**
	 * Sends a comment or a reply to commentId; the reply arrives as code 1028. For commentType
	 * other than "2", comment_uid is forced to "0" so that a reply target left over from an
	 * earlier reply cannot attach to a top-level comment.
	 */
	public void comment(String content) {
		if (!commentType.equals("2")) {
			comment_uid = "0";
		}
		getDataByUrl(JYBAllMethodUrl.getSendComment(commentId, commentType,
				content, "" + comment_uid), centerHandler, 1028, false, user_id);
	}

	/**
	 * Copies commentItem's comment list into each centerList post with the same msg_id and
	 * refreshes the list. Case 1028 calls this whether or not the server accepted the comment.
	 */
	protected void commentItemFromList() {
		if (centerList != null && centerList.size() >= 1) {
			for (int i = 0; i < centerList.size(); i++) {
				if (centerList.get(i).msg_id.equals(commentItem.msg_id)) {
					if (commentItem != null && commentItem.comment_list != null) {
						centerList.get(i).comment_list = commentItem.comment_list;
					}
				}
			}
			notifyListViewData();
		}
	}

	/**
	 * Finds the posts with deleteItem's msg_id and removes the first comment with
	 * deleteCommentItem's id from each. After a failed delete, case 1029 has set deleteItem to
	 * null, so no post matches and the list only redraws.
	 */
	protected void deleteItemCommentFromList() {
		if (centerList != null && centerList.size() >= 1) {
			for (int i = 0; i < centerList.size(); i++) {
				if (centerList.get(i) != null
						&& centerList.get(i).msg_id != null
						&& deleteItem != null && deleteItem.msg_id != null
						&& centerList.get(i).msg_id.equals(deleteItem.msg_id)) {
					List<JYBJhCircleIndexBean.Comment> comment_list = centerList
							.get(i).comment_list;
					if (comment_list != null && comment_list.size() > 0) {
						for (JYBJhCircleIndexBean.Comment searchCommentItem : comment_list) {
							if (deleteCommentItem.comment_id
									.equals(searchCommentItem.comment_id)) {
								comment_list.remove(searchCommentItem);
								break;
							}
						}
						centerList.get(i).comment_list = comment_list;
					}
				}
			}
			notifyListViewData();
		}
	}

	/**
	 * A full refresh. Page 1 of the posts is requested unless a post request is already in flight,
	 * and the profile is always requested.
	 */
	@Override
	public void doHttp() {
		super.doHttp();

		if (!isLoading) {
			mPage_center_item = 1;
			getStatesByAsource();
		}
		getTopData();
	}

	public void drawLine(BightBean.Info bight, String jiJinName) {
		jyb_li.removeAllLines();

		if (jyb_li != null) {
			// Drawing happens only on an empty chart; the removeAllLines call just above leaves it
			// empty.
			if (jyb_li.getLines().size() == 0) {
				jyb_li.removeAllLines();// 重新设置新的点数据的时候，需要先清掉。
				GraphLine line1 = new GraphLine();

				for (int i = 0; i < bight.data.size(); i++) {
					// 第i个点设置坐标
					GraphPoint point1 = new GraphPoint();
					point1.setDate(bight.data.get(i).date);// 设置日期
					point1.setValue(Float.valueOf(bight.data.get(i).value)
							.floatValue());// 数据
					point1.setNetValue(bight.data.get(i).net_value);// 数据
					if (bight.data.get(i).buylist != null
							&& bight.data.get(i).buylist.size() > 0) {
						point1.setBuyInfo(bight.data.get(i).buylist.get(0));
					}
					if (bight.data.get(i).salelist != null
							&& bight.data.get(i).salelist.size() > 0) {
						point1.setSaleInfo(bight.data.get(i).salelist.get(0));
					}
					line1.addPoint(point1);
				}
				line1.setColor("#d00000");

				jyb_li.addLine(line1);

				if (bight.data_hs.size() >= bight.data.size()) {
					GraphLine line2 = new GraphLine();
					List<BightBean.Info.Value> hsList = new ArrayList<BightBean.Info.Value>();
					if (bight.data_hs.size() > bight.data.size()) {
						hsList = bight.data_hs.subList(bight.data_hs.size()
								- bight.data.size(), bight.data_hs.size());
					} else if (bight.data_hs.size() == bight.data.size()) {
						hsList = bight.data_hs;
					}

					for (int i = 0; i < hsList.size(); i++) {
						// 第i个点设置坐标
						GraphPoint point1 = new GraphPoint();
						point1.setDate(hsList.get(i).date);// 设置日期
						point1.setValue(Float.valueOf(hsList.get(i).value)
								.floatValue());// 数据
						point1.setNetValue(hsList.get(i).net_value);// 数据
						line2.addPoint(point1);
					}
					line2.setColor("#30B3FF");

					jyb_li.addLine(line2);
				}
				jyb_li.setHasredLine(true);
				jyb_li.setYText("%");
				jyb_li.setTitle(jiJinName);
			}
		}
	}

	/**
	 * Reads the saved filters and the profile id, then sets up the own-page or other-user layout
	 * and attaches the adapter and scroll listener. It uses views found by initHeadWidget
	 * (jyb_ll_2, viewPager, v), so those must already be bound.
	 */
	@Override
	public void initData() {
		super.initData();
		centen_chose_fund_toggle_btn = ""
				+ JYBConversionUtils
						.getDataFromSharedPrefer("centen_chose_fund_toggle_btn");
		centen_chose_title_toggle_btn = ""
				+ JYBConversionUtils
						.getDataFromSharedPrefer("centen_chose_title_toggle_btn");
		centen_chose_comment_toggle_btn = ""
				+ JYBConversionUtils
						.getDataFromSharedPrefer("centen_chose_comment_toggle_btn");

		// A missing id shows a toast and becomes "", and every request method then skips its call.
		user_id = this.getIntent().getStringExtra("user_id");
		if (user_id == null || user_id.length() == 0) {
			cancelLoading();
			JYBConversionUtils.showToast(JYBCenterActivity.this, "用户不存在");
			user_id = "";
		}
		// On another user's page the holdings gallery is shown, and the collection entry and edit
		// button are hidden. On the viewer's own page one header section is hidden instead.
		if (!user_id.equals(JYBConversionUtils
				.getDataFromSharedPrefer("user_id"))) {
			jyb_ll_2.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.VISIBLE);
			jyb_ll_gallery.setVisibility(View.VISIBLE);
			jyb_ll_collect.setVisibility(View.GONE);
			jyb_edit.setVisibility(View.GONE);
		} else {
			v.findViewById(R.id.id_j_y_b_center_activity_2ea).setVisibility(View.GONE);
		}
		centerAllData = new JYBCenterAllData();
		layoutInflater = LayoutInflater.from(JYBCenterActivity.this);

		initScrollListener();
		centerActivityAdapter = new CenterActivityAdapter(
				JYBCenterActivity.this);
		listView.setAdapter(centerActivityAdapter);

		// Scroll events drive paging through endlessScrollListener, which initScrollListener
		// created.
		listView.setOnScrollListener(endlessScrollListener);

		jyb_input_rl.setOnClickListener(this);
		send_comment.setOnClickListener(this);
	}

	/**
	 * Builds the three side-by-side fund lists under header rows: listView0 and listView2 show one
	 * column each, and listView1 shows four labelled figures. fund_group stays hidden until
	 * setFundListData has funds.
	 */
	public void initFundListViewP(View view) {
		group = (LinearLayout) view.findViewById(R.id.group);
		fund_group = (LinearLayout) view.findViewById(R.id.fund_group);
		more = (LinearLayout) view.findViewById(R.id.more);
		more_arrow = (ImageView) view.findViewById(R.id.more_arrow);
		fund_group.setVisibility(View.GONE);
		listView0 = (NoScrollListview) view.findViewById(R.id.listview0);
		listView1 = (NoScrollListview) view.findViewById(R.id.listview1);
		listView2 = (NoScrollListview) view.findViewById(R.id.listview2);
		// Lists nested inside the outer list header are made non-focusable so they do not take
		// focus from it.
		listView0.setFocusable(false);
		listView1.setFocusable(false);
		listView2.setFocusable(false);
		headView0 = LayoutInflater.from(JYBCenterActivity.this).inflate(
				R.layout.jyb_gentouhao_head_0, null);
		headType0 = (TextView) headView0.findViewById(R.id.headType);
		headType0.setTextColor(getResources()
				.getColor(R.color.jyb_gray_4d4d4d));
		headType0.setText("名称");

		headView1 = LayoutInflater.from(JYBCenterActivity.this).inflate(
				R.layout.jyb_gentouhao_head, null);
		headText1 = (TextView) headView1.findViewById(R.id.headText1);
		headText2 = (TextView) headView1.findViewById(R.id.headText2);
		headText3 = (TextView) headView1.findViewById(R.id.headText3);
		headText4 = (TextView) headView1.findViewById(R.id.headType);
		headText1.setTextColor(getResources().getColor(R.color.jyb_gray_4d4d4d));
		headText2.setTextColor(getResources().getColor(R.color.jyb_gray_4d4d4d));
		headText3.setTextColor(getResources().getColor(R.color.jyb_gray_4d4d4d));
		headText4.setTextColor(getResources().getColor(R.color.jyb_gray_4d4d4d));
		headText2.setText("名称");
		headText1.setText("累计收益(元)");
		headText3.setText("资产(元)");
		headText4.setText("比例");

		headView2 = LayoutInflater.from(JYBCenterActivity.this).inflate(
				R.layout.jyb_gentouhao_head_2, null);
		headType = (TextView) headView2.findViewById(R.id.headType);
		headType.setTextColor(getResources().getColor(R.color.jyb_gray_4d4d4d));
		headType.setText("操作");

		listView0.addHeaderView(headView0);
		listView1.addHeaderView(headView1);
		listView2.addHeaderView(headView2);
		more.setOnClickListener(new ShowMoreClickListener(this));
	}

	/**
	 * Fills the header from centerAllData. Cases 1055 and 1255 call it after their data arrives,
	 * and case 1044 calls it directly for the viewer's own non-follow page. Posting
	 * FundPopEvent(0) closes any chart popup that is still open.
	 */
	public void initHeadData() {
		cancelLoading();

		// jyb_ll_3 appears only on another user's non-follow page, and only when the viewer has a
		// session and fund_show is set to something other than "0".
		if (!user_id.equals(JYBConversionUtils
				.getDataFromSharedPrefer("user_id"))
				&& isGenTouHao != 1
				&& JYBConversionUtils.getDataFromSharedPrefer("sess_id")
						.length() != 0
				&& JYBConversionUtils.getDataFromSharedPrefer("fund_show") != null
				&& !JYBConversionUtils.getDataFromSharedPrefer("fund_show")
						.equals("0")) {
			jyb_ll_3.setVisibility(View.VISIBLE);
		} else {
			jyb_ll_3.setVisibility(View.GONE);
		}

		// jyb_ll_1 appears on any other user's page that is not a follow-investment account.
		if (!user_id.equals(JYBConversionUtils
				.getDataFromSharedPrefer("user_id")) && isGenTouHao != 1) {
			jyb_ll_1.setVisibility(View.VISIBLE);
		} else {
			jyb_ll_1.setVisibility(View.GONE);
		}

		root_all.setVisibility(View.VISIBLE);
		if (jyb_column_num != null) {
			jyb_column_num.setText("" + Colomun);
		}
		EventBus.getDefault().post(new FundPopEvent(0));

		if (centerAllData.jhCircleIndex != null
				&& centerAllData.jhCircleIndex.data != null
				&& centerAllData.jhCircleIndex.data.user_info != null) {
			if (centerAllData.followInvestion != null
					&& centerAllData.followInvestion.data != null) {
				// Yields are parsed as floats. Zero or above is orange and below zero is green, so
				// "0.00" is orange and "-1.2" is green. A value that is not a number throws.
				if (Float.parseFloat(centerAllData.followInvestion.data.yield_all) >= 0) {
					gentou_leijishouyi.setTextColor(getResources().getColor(
							R.color.jyb_orange_ff4500));
				} else {
					gentou_leijishouyi.setTextColor(getResources().getColor(
							R.color.jyb_green_008000));
				}
				gentou_leijishouyi
						.setText(centerAllData.followInvestion.data.yield_all);
				if (Float.parseFloat(centerAllData.followInvestion.data.yield_yes) >= 0) {
					gentou_zuorishoyi.setTextColor(getResources().getColor(
							R.color.jyb_orange_ff4500));
				} else {
					gentou_zuorishoyi.setTextColor(getResources().getColor(
							R.color.jyb_green_008000));
				}
				gentou_zuorishoyi
						.setText(centerAllData.followInvestion.data.yield_yes);
				gentou_benjin.setText(centerAllData.followInvestion.data.touru_bj);
				gentou_zuixinzichan
						.setText(centerAllData.followInvestion.data.current_as);
				gentou_guimo.setText(centerAllData.followInvestion.data.gentou_gm);
				gentou_renshu
						.setText(centerAllData.followInvestion.data.gentou_num);
				gentou_celue_num
						.setText(centerAllData.followInvestion.data.dis_num
								+ "人参与讨论");
				gentou_celue_content
						.setText(centerAllData.followInvestion.data.policy_des);
				gentou_tiaocang_time.setText("最近调仓时间 "
						+ JYBConversionUtils
								.dateFormat(centerAllData.followInvestion.data.operate_time));
			}

			JYBJhCircleIndexBean.UserInfo user_info = centerAllData.jhCircleIndex.data.user_info;
			// relation 0 hides the follow button and the message entry. 1 shows an unselected
			// follow label. 2 and 3 show selected labels with different text. Follow-investment
			// pages use their own label set.
			switch (user_info.relation) {
			case 0:
				jyb_relation.setVisibility(View.GONE);
				jyb_liuyan_rl.setVisibility(View.GONE);
				break;
			case 1:
				jyb_relation.setVisibility(View.VISIBLE);
				jyb_liuyan_rl.setVisibility(View.VISIBLE);
				shengqing_daren_rl.setVisibility(View.GONE);
				if (isGenTouHao == 1) {
					jyb_relation.setText(R.string.jyb_focus_for_follow_txt_2);
				} else {
					jyb_relation.setText(R.string.jyb_focus_txt);
				}
				jyb_relation.setSelected(false);
				break;
			case 2:
				jyb_relation.setVisibility(View.VISIBLE);
				jyb_liuyan_rl.setVisibility(View.VISIBLE);
				shengqing_daren_rl.setVisibility(View.GONE);
				if (isGenTouHao == 1) {
					jyb_relation.setText(R.string.jyb_cancle_focus_2);
				} else {
					jyb_relation.setText(R.string.jyb_focus_each_other_txt);
				}
				jyb_relation.setSelected(true);
				break;
			case 3:
				jyb_relation.setVisibility(View.VISIBLE);
				jyb_liuyan_rl.setVisibility(View.VISIBLE);
				shengqing_daren_rl.setVisibility(View.GONE);
				if (isGenTouHao == 1) {
					jyb_relation.setText(R.string.jyb_cancle_focus_2);
				} else {
					jyb_relation.setText(R.string.jyb_cancle_focus);
				}
				jyb_relation.setSelected(true);
				break;
			default:
				break;
			}
			choose_ll.setOnClickListener(new ChoosePopToggleClickListener(this));
			jyb_relation.setLineSpacing(0, 1);
			jyb_relation.setOnClickListener(this);

			// Nick names under 12 characters are shown whole, longer ones go through
			// getProtectedName, and names that look like phone numbers are masked with
			// getProtectedMobile.
			if (!JYBConversionUtils.isPhoneNumber("" + user_info.nick_name)) {
				if (user_info.nick_name.length() < 12) {
					jyb_user_name.setText(user_info.nick_name);
					jyb_center_title.setText(user_info.nick_name);
				} else {
					jyb_user_name
							.setText(""
									+ JYBConversionUtils
											.getProtectedName(user_info.nick_name));
					jyb_center_title.setText("" + JYBConversionUtils
							.getProtectedName(user_info.nick_name));
				}
				jyb_user_name_et.setText("" + user_info.nick_name);
			} else {
				String mobile = JYBConversionUtils
						.getProtectedMobile("" + user_info.nick_name);
				jyb_user_name.setText("" + mobile);
				jyb_user_name_et.setText("" + mobile);
			}
			jyb_user_name_et.setOnClickListener(this);

			// sex "1" and "0" choose the two gender icons, any other value hides the icon, and a
			// null sex leaves the icon as it was.
			if (user_info.sex != null) {
				if (user_info.sex.equals("1")) {
					jyb_gender.setVisibility(View.VISIBLE);
					jyb_gender.setImageDrawable(getResources().getDrawable(
							R.drawable.jyb_male));
				} else if (user_info.sex.equals("0")) {
					jyb_gender.setVisibility(View.VISIBLE);
					jyb_gender.setImageDrawable(getResources().getDrawable(
							R.drawable.jyb_female));
				} else {
					jyb_gender.setVisibility(View.GONE);
				}
			}
			// An empty signature shows a placeholder on the viewer's own page. On another user's
			// page with no signature, jyb_content keeps its previous state.
			if (JYBConversionUtils.isNullOrEmpter("" + user_info.style_sign)
					&& user_id.equals(JYBConversionUtils
							.getDataFromSharedPrefer("user_id"))) {
				jyb_content.setVisibility(View.VISIBLE);
				jyb_content.setText("签个名吧");
			} else {
				if (!JYBConversionUtils.isNullOrEmpter("" + user_info.style_sign)) {
					jyb_content.setVisibility(View.VISIBLE);
					jyb_content.setText("" + user_info.style_sign);
				}
			}
			jyb_column_num.setText("" + user_info.msg_column_num);
			Colomun2 = user_info.msg_column_num;
			jyb_column_num.setLineSpacing(0, 1);

			jyb_yuanbao_age_num.setText("宝龄" + user_info.bao_ling + "天");
			jyb_focus_num.setText("" + user_info.focus_num);
			jyb_focus_num.setLineSpacing(0, 1);

			jyb_funs_num.setText("" + user_info.funs_num);
			jyb_funs_num.setLineSpacing(0, 1);

			jyb_collects_num.setText("" + user_info.pro_collect_num);
			jyb_collects_num.setLineSpacing(0, 1);

			// The rate is shown without "%" ("12.5%" becomes "12.5"), while the colour is computed
			// from the original string.
			jyb_get_rate.setText(""
					+ user_info.total_inrate.replaceAll("%", ""));
			jyb_get_rate.setTextColor(JYBConversionUtils.getColorByRateFloat2(user_info.total_inrate));
			jyb_get_rate_percent.setTextColor(JYBConversionUtils.getColorByRateFloat2(user_info.total_inrate));

			jyb_ll_nums.setVisibility(View.VISIBLE);
			jyb_investment.setText("" + user_info.investing_num);
			setBitmapPicassoSample(JYBCenterActivity.this, user_info.photo,
					jyb_touxiang_3, R.drawable.jyb_touxiang);
			jyb_touxiang_3.setOnClickListener(new HeadImageClickListener(this,
					user_info));

			jyb_v.setVisibility(View.VISIBLE);
			setBitmapPicassoSample(JYBCenterActivity.this, user_info.level_icon,
					jyb_v, R.drawable.v1);

			// The pie chart and the five share texts are filled only when the holdings list has
			// entries. The map keeps insertion order, and the keys are passed to jyb_jijin as
			// given.
			jyb_jijin.setHuoBi(true);
			if (centerAllData.investion != null
					&& centerAllData.investion.data != null
					&& centerAllData.investion.data.data != null
					&& centerAllData.investion.data.data.size() > 0) {
				LinkedHashMap<Integer, Float> dataMap = new LinkedHashMap<Integer, Float>();
				dataMap.put(1, JYBConversionUtils
						.getFloatByString(centerAllData.investion.data.zanbi.huobizhanbi));
				jyb_huobi_value
						.setText(centerAllData.investion.data.zanbi.huobizhanbi);
				dataMap.put(3, JYBConversionUtils
						.getFloatByString(centerAllData.investion.data.zanbi.zhaiquanzhanbi));
				jyb_zhaiquan_value
						.setText(centerAllData.investion.data.zanbi.zhaiquanzhanbi);
				dataMap.put(2, JYBConversionUtils
						.getFloatByString(centerAllData.investion.data.zanbi.gupiaozhanbi));
				jyb_gupiao_value
						.setText(centerAllData.investion.data.zanbi.gupiaozhanbi);
				dataMap.put(7, JYBConversionUtils
						.getFloatByString(centerAllData.investion.data.zanbi.qingjinmoney));
				jyb_qingjin_value
						.setText(centerAllData.investion.data.zanbi.qingjinmoney);
				dataMap.put(6, JYBConversionUtils
						.getFloatByString(centerAllData.investion.data.zanbi.dingqibaozhanbi));
				jyb_dingqi_value
						.setText(centerAllData.investion.data.zanbi.dingqibaozhanbi);
				jyb_jijin.setValues(dataMap);
				jyb_jijin.invalidate();

				// The list is checked again before the gallery is shown or hidden and the pages
				// are built.
				List<Investion.Investion_List_Data> list1 = centerAllData.investion.data.data;
				if (list1 != null && list1.size() > 0) {
					jyb_ll_gallery_all.setVisibility(View.VISIBLE);
					initTitleInvests(list1);
				} else {
					jyb_ll_gallery_all.setVisibility(View.GONE);
				}
				// This ownership check runs after the list check and overrides it: the viewer's
				// own page shows the edit button and hides the gallery even when holdings exist.
				if (user_id.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))) {
					jyb_edit.setVisibility(View.VISIBLE);
					jyb_ll_gallery_all.setVisibility(View.GONE);
				} else {
					jyb_ll_gallery_all.setVisibility(View.VISIBLE);
					jyb_edit.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Binds every header view from headView and wires the click targets. It also fills the static
	 * chart text views. It must run before initData, initHeadData or any FundPopEvent, since all
	 * of them use these fields.
	 */
	public void initHeadWidget(View headView) {
		show_dareniv = (ImageView) headView.findViewById(R.id.show_darenv);
		shenqing_tv = (TextView) headView.findViewById(R.id.shenqing_tv);

		touzi_layout = (LinearLayout) headView.findViewById(R.id.touzi_layout);
		gentou_layout = (LinearLayout) headView
				.findViewById(R.id.gentou_layout);
		gentou_icon = (AspectRatioImageView) headView
				.findViewById(R.id.gentou_icon);
		gentou_leijishouyi = (TextView) headView
				.findViewById(R.id.gentou_leijishouyi);
		gentou_zuorishoyi = (TextView) headView
				.findViewById(R.id.gentou_zuorishoyi);
		gentou_benjin = (TextView) headView.findViewById(R.id.gentou_benjin);
		gentou_zuixinzichan = (TextView) headView
				.findViewById(R.id.gentou_zuixinzichan);
		gentou_guimo = (TextView) headView.findViewById(R.id.gentou_guimo);
		gentou_renshu = (TextView) headView.findViewById(R.id.gentou_renshu);
		gentou_celue_num = (TextView) headView
				.findViewById(R.id.gentou_celue_num);
		gentou_celue_content = (TextView) headView
				.findViewById(R.id.gentou_celue_content);
		gentou_tiaocang_time = (TextView) headView
				.findViewById(R.id.gentou_tiaocang_time);
		gentou_tiaocang_jilu = (RelativeLayout) headView
				.findViewById(R.id.gentou_tiaocang_jilu);
		gentou_tiaocang_jilu.setBackgroundResource(R.drawable.jyb_bg_stroke);// 设置边框

		gentou_tiaocang_jilu.setOnClickListener(this);
		gentou_celue = (RelativeLayout) headView
				.findViewById(R.id.gentou_celue);
		gentou_celue.setBackgroundResource(R.drawable.jyb_bg_stroke);
		gentou_celue.setOnClickListener(this);
		gentou_celue_content.setBackgroundResource(R.drawable.jyb_bg_stroke);
		gentou_celue_content.setOnClickListener(this);

		// The fund lists live inside the same header, so they are bound from the same view.
		initFundListViewP(headView);

		jyb_li = (JYBLineGraphGenTouHao) headView
				.findViewById(R.id.myshouyi_title_second_view);
		creat_time = (TextView) headView.findViewById(R.id.creat_time);
		tv_a_week = (JYBTextView) headView.findViewById(R.id.tv_a_week);
		tv_3_month = (JYBTextView) headView.findViewById(R.id.tv_3_month);
		tv_this_year = (JYBTextView) headView.findViewById(R.id.tv_this_year);
		tv_a_year = (JYBTextView) headView.findViewById(R.id.tv_a_year);
		tv_from_create = (JYBTextView) headView
				.findViewById(R.id.tv_from_create);

		tv_a_week.setOnClickListener(this);
		tv_3_month.setOnClickListener(this);
		tv_this_year.setOnClickListener(this);
		tv_a_year.setOnClickListener(this);
		tv_from_create.setOnClickListener(this);

		line_data = (TextView) headView.findViewById(R.id.line_data);
		line_rate = (TextView) headView.findViewById(R.id.line_rate);
		fund_jinzhi_value = (TextView) headView
				.findViewById(R.id.fund_jinzhi_value);
		rate_title = (TextView) headView.findViewById(R.id.huobi_gentou_title);

		jyb_li.setContext(JYBCenterActivity.this);
		top_img = (RelativeLayout) headView.findViewById(R.id.top_img);
		loading_img = (ImageView) headView.findViewById(R.id.jyb_progress);

		// Hands the zoom area and loading image to the list. initWidget sets them again after the
		// header has been added to the list.
		listView.setZoomView(top_img);
		listView.setLoadingimg(loading_img);

		listView.setScrollHeigh(JYBConversionUtils.dp2px(JYBCenterActivity.this, 100.0F));
		loading_img.setVisibility(View.GONE);

		top_head_view = (LinearLayout) headView
				.findViewById(R.id.top_head_view);

		jyb_touxiang_3 = (JYBCircleImageView) headView
				.findViewById(R.id.jyb_touxiang_3);
		jyb_frenddongtai = (JYBTextView) headView
				.findViewById(R.id.jyb_frenddongtai);
		jyb_chose_iv = (ImageView) headView.findViewById(R.id.jyb_chose_iv);
		choose_ll = (LinearLayout) headView.findViewById(R.id.choose_ll);

		jyb_ll_collect_title = (JYBTextView) headView
				.findViewById(R.id.jyb_ll_collect_title);
		jyb_ll_collect_title.setLineSpacing(0, 1);
		jyb_ll_column_title = (JYBTextView) headView
				.findViewById(R.id.jyb_ll_column_title);
		jyb_ll_column_title.setLineSpacing(0, 1);

		jyb_relation = (TextView) headView.findViewById(R.id.jyb_relation);
		jyb_liuyan_rl = (RelativeLayout) headView
				.findViewById(R.id.jyb_liuyan_rl);
		jyb_liuyan = (TextView) headView.findViewById(R.id.jyb_liuyan);
		jyb_liuyan_rl.setOnClickListener(this);

		shengqing_daren_rl = (RelativeLayout) headView
				.findViewById(R.id.shengqing_daren_rl);
		shengqing_daren_rl.setOnClickListener(this);

		jyb_user_name_et = (JYBEditText) headView
				.findViewById(R.id.jyb_user_name_et);
		jyb_user_name_et.setVisibility(View.GONE);
		jyb_user_name = (TextView) headView.findViewById(R.id.jyb_user_name);
		jyb_gender = (ImageView) headView.findViewById(R.id.jyb_gender);
		jyb_content = (JYBTextView) headView.findViewById(R.id.jyb_content);
		jyb_focus_num = (JYBTextView) headView.findViewById(R.id.jyb_focus_num);
		jyb_funs_num = (JYBTextView) headView.findViewById(R.id.jyb_funs_num);
		jyb_yuanbao_age_num = (TextView) headView
				.findViewById(R.id.jyb_yuanbao_age_num);

		info_ll = (LinearLayout) headView.findViewById(R.id.info_ll);
		info_ll.setOnClickListener(this);

		jyb_collects_num = (JYBTextView) headView
				.findViewById(R.id.jyb_collects_num);
		jyb_get_rate = (JYBTextView) headView.findViewById(R.id.jyb_get_rate);
		jyb_get_rate_percent = (JYBTextView) headView
				.findViewById(R.id.jyb_get_rate_percent);
		jyb_investment = (JYBTextView) headView
				.findViewById(R.id.jyb_investment);

		jyb_funs_num_title = (JYBTextView) headView
				.findViewById(R.id.jyb_funs_num_title);
		jyb_funs_num_title.setLineSpacing(0, 1);

		jyb_focus_num_title = (JYBTextView) headView
				.findViewById(R.id.jyb_focus_num_title);
		jyb_focus_num_title.setLineSpacing(0, 1);
		jyb_column_num = (JYBTextView) headView
				.findViewById(R.id.jyb_column_num);
		jyb_collects_num = (JYBTextView) headView
				.findViewById(R.id.jyb_collects_num);
		jyb_column_num.setLineSpacing(0, 1);
		jyb_v = (ImageView) headView.findViewById(R.id.jyb_lv);

		jyb_ll_nums = (LinearLayout) headView.findViewById(R.id.jyb_ll_nums);
		jyb_ll_fans = (LinearLayout) headView.findViewById(R.id.jyb_ll_fans);
		jyb_ll_collect = (LinearLayout) headView
				.findViewById(R.id.jyb_ll_collect);
		jyb_ll_focus = (LinearLayout) headView.findViewById(R.id.jyb_ll_focus);
		jyb_ll_column = (LinearLayout) headView
				.findViewById(R.id.jyb_ll_column);
		// Looked up in the activity's content view rather than in headView.
		jyb_ll_frenddongtai = (LinearLayout) findViewById(R.id.jyb_ll_frenddongtai);

		// Page changes in the holdings gallery go to PageChangeListener.
		viewPager = (ViewPager) headView.findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		top_head_view.setOnClickListener(this);
		jyb_ll_fans.setOnClickListener(this);
		jyb_ll_focus.setOnClickListener(this);
		jyb_ll_collect.setOnClickListener(this);
		jyb_ll_column.setOnClickListener(this);

		jyb_ll_3 = (LinearLayout) headView.findViewById(R.id.jyb_ll_3);
		jyb_ll_2 = (LinearLayout) headView.findViewById(R.id.jyb_ll_2);

		jyb_ll_1 = (LinearLayout) headView.findViewById(R.id.jyb_ll_1);

		jyb_ll_gallery = (LinearLayout) headView
				.findViewById(R.id.jyb_ll_gallery);
		jyb_ll_gallery_all = (RelativeLayout) headView
				.findViewById(R.id.jyb_ll_gallery_all);
		jyb_huobi_value = (JYBTextView) headView
				.findViewById(R.id.jyb_huobi_value);
		jyb_zhaiquan_value = (JYBTextView) headView
				.findViewById(R.id.jyb_zhaiquan_value);
		jyb_gupiao_value = (JYBTextView) headView
				.findViewById(R.id.jyb_gupiao_value);
		jyb_dingqi_value = (JYBTextView) headView
				.findViewById(R.id.jyb_dingqi_value);
		jyb_qingjin_value = (JYBTextView) headView
				.findViewById(R.id.jyb_qingjin_value);
		jyb_jijin = (JYBCircleView) headView.findViewById(R.id.jyb_jijin);
		jyb_more = (JYBTextView) headView.findViewById(R.id.jyb_more);
		jyb_jijin.setHuoBi(true);
	}

	/**
	 * Binds one post into viewHolderItem. Each part is reset first because rows are recycled. The
	 * middle block depends on the post: source "20" with transmsginfo gets a conversion card,
	 * questionsinfo a question card, notemsginfo (when source is not "19") an article card, and
	 * note a fund card.
	 */
	public void initItemData(JYBJhCircleIndexBean.StatesItem item) {
		// Delete is hidden on other users' pages and for posts whose is_qa is "1".
		if (!user_id.equals(JYBConversionUtils
				.getDataFromSharedPrefer("user_id"))) {
			viewHolderItem.jyb_delete.setVisibility(View.INVISIBLE);
		} else if (item.questionsinfo != null
				&& item.questionsinfo.is_qa != null
				&& !item.questionsinfo.is_qa.isEmpty()
				&& item.questionsinfo.is_qa.equals("1")) {
			viewHolderItem.jyb_delete.setVisibility(View.INVISIBLE);
		} else {
			viewHolderItem.jyb_delete.setVisibility(View.VISIBLE);
		}
		// The expert badge appears only when is_daren is "1".
		if (item.is_daren != null && item.is_daren.equals("1")) {
			viewHolderItem.show_dareniv.setVisibility(View.VISIBLE);
		} else {
			viewHolderItem.show_dareniv.setVisibility(View.GONE);
		}
		photoUrl = item.photo;
		setBitmapPicassoSample(JYBCenterActivity.this, photoUrl,
				viewHolderItem.jyb_touxiang, R.drawable.jyb_touxiang);

		// Row names are cut at 15 characters here, while the header cuts at 12.
		if (!JYBConversionUtils.isPhoneNumber("" + item.nick_name)) {
			if (item.nick_name.length() < 15) {
				viewHolderItem.jyb_user_name.setText(item.nick_name);
			} else {
				viewHolderItem.jyb_user_name.setText(""
						+ JYBConversionUtils.getProtectedName(item.nick_name));
				viewHolderItem.jyb_user_name.setLineSpacing(0, 1);
			}
		} else {
			String mobile = JYBConversionUtils
					.getProtectedMobile("" + item.nick_name);
			viewHolderItem.jyb_user_name.setText("" + mobile);
		}

		viewHolderItem.jyb_time.setText(JYBConversionUtils
				.dateFormat(item.create_time));

		// Source "19" with gtmsginfo gets a title built from two clickable spans followed by the
		// linked nick name.
		if (item.source.equals("19") && item.gtmsginfo != null) {
			viewHolderItem.jyb_content_title.setVisibility(View.VISIBLE);
			viewHolderItem.jyb_content_title
					.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"我关注了基金跟投号", "", R.color.jyb_gray_232323,
					new JYBLinkTextViewClickUtils.Clickable(
							new FollowLabelClickListener(this))));
			spanBuilder.append(" ");
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"@" + item.gtmsginfo.nick_name, "",
					R.color.jyb_orange_d00000,
					new JYBLinkTextViewClickUtils.Clickable(
							new FollowNickNameClickListener(this))));
			viewHolderItem.jyb_content_title.setText(spanBuilder);
		} else if (!JYBConversionUtils.isNullOrEmpter(item.msg_title)) {
			viewHolderItem.jyb_content_title.setText("" + item.msg_title);
		} else {
			viewHolderItem.jyb_content_title.setVisibility(View.GONE);
		}

		// Question posts hide the title whatever branch set it above.
		if (item.questionsinfo != null) {
			viewHolderItem.jyb_content_title.setVisibility(View.GONE);
		}

		// "" + operate turns a null into the text "null" instead of throwing.
		String content = "" + item.operate;
		if (content.length() > MAX_LENGTH) {
			content = content.substring(0, MAX_LENGTH) + "...";
		}
		viewHolderItem.jyb_content.setMaxLines(MAX_LINE);

		if (item.source.equals("19") && item.gtmsginfo != null) {
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"近一月收益率", "", R.color.jyb_gray_232323,
					new JYBLinkTextViewClickUtils.Clickable(
							new MonthYieldLabelClickListener(this))));
			spanBuilder.append(" ");
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"" + item.gtmsginfo.yield_1m, "",
					JYBConversionUtils.getColorIDByRateFloat(("" + item.gtmsginfo.yield_1m)
							.replaceAll("%", "")),
					new JYBLinkTextViewClickUtils.Clickable(
							new MonthYieldClickListener(this))));
			spanBuilder.append("  ");
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"累计收益率", "", R.color.jyb_gray_232323,
					new JYBLinkTextViewClickUtils.Clickable(
							new TotalYieldLabelClickListener(this))));
			spanBuilder.append(" ");
			spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
					"" + item.gtmsginfo.yield_all, "",
					JYBConversionUtils.getColorIDByRateFloat(("" + item.gtmsginfo.yield_all)
							.replaceAll("%", "")),
					new JYBLinkTextViewClickUtils.Clickable(
							new TotalYieldClickListener(this))));
			viewHolderItem.jyb_content.setText(spanBuilder);
		} else {
			// A nonzero read record greys the text; other posts use the darker colour.
			if (read_record_sp.getLong(item.msg_id, 0L) != 0L) {
				viewHolderItem.jyb_content.setTextColor(getResources()
						.getColor(R.color.jyb_gray_8b8b8b));
			} else {
				viewHolderItem.jyb_content.setTextColor(getResources()
						.getColor(R.color.jyb_gray_232323));
			}
			viewHolderItem.jyb_content.setText(EmotionUtils.addSmileySpans(
					JYBCenterActivity.this, deleteImgstr(content),
					new ItemContentJumpCallback(this)));
		}

		viewHolderItem.jyb_content_title
				.setOnClickListener(new StatesDetailsClickListener(this, item));
		viewHolderItem.jyb_content
				.setOnClickListener(new StatesItemClickListener(this, item));

		setBitmapPicassoSample(JYBCenterActivity.this, item.level_icon,
				viewHolderItem.jyb_v, R.drawable.v1);

		// Up to four like avatars are shown (i <= 3 gives indices 0 to 3), followed by a count
		// view with the full total.
		viewHolderItem.jyb_circle_views.removeAllViews();
		if (item.zandata != null && item.zandata.size() > 0) {
			viewHolderItem.jyb_item_center_bottom.setVisibility(View.VISIBLE);
			viewHolderItem.jyb_circle_views.removeAllViews();
			viewHolderItem.jyb_circle_views
					.setOrientation(LinearLayout.HORIZONTAL);
			List<JYBJhCircleIndexBean.Zan> zandata = item.zandata;

			for (int i = 0; i < zandata.size() && i <= 3; i++) {
				View view = layoutInflater.inflate(
						R.layout.jyb_center_zan_item, null);
				JYBCircleImageView circleImageView = (JYBCircleImageView) view
						.findViewById(R.id.zanAvatar);
				JYBJhCircleIndexBean.Zan zan = zandata.get(i);

				photoUrl = zan.photo;
				setBitmapPicassoSample(JYBCenterActivity.this, photoUrl,
						circleImageView, R.drawable.jyb_touxiang);
				circleImageView.setOnClickListener(new ZanUserClickListener(
						this, zan));

				viewHolderItem.jyb_circle_views.addView(view);
			}

			if (zandata != null && zandata.size() > 0) {
				View view = layoutInflater.inflate(
						R.layout.jyb_center_zan_item_2, null);
				JYBTextView jyb_zannum = (JYBTextView) view
						.findViewById(R.id.jyb_zannum);
				String length_txt = "" + zandata.size();
				// The count text shrinks as the number gets longer. On a screen of at least 1080 x
				// 1920 it is sized from 4 - digits dp, otherwise from 9 - digits dp, so 12 likes
				// give 2 dp or 7 dp.
				if (JYBConversionUtils.screenWidth()[0] >= 1080
						&& JYBConversionUtils.screenWidth()[1] >= 1920) {
					jyb_zannum.setTextSize(JYBConversionUtils.dp2px(
							JYBCenterActivity.this, 4 - length_txt.length()));
					jyb_zannum.setText(length_txt);
				} else {
					jyb_zannum.setTextSize(JYBConversionUtils.dp2px(
							JYBCenterActivity.this, 9 - length_txt.length()));
					jyb_zannum.setText(length_txt);
				}
				jyb_zannum.setText(length_txt);
				jyb_zannum.setLineSpacing(0, 1);
				viewHolderItem.jyb_circle_views.addView(view);
			}
		}

		// The middle block is cleared so that a recycled row does not keep its previous card.
		viewHolderItem.jyb_item_center.removeAllViews();
		if (item.source.equals("20") && item.transmsginfo != null) {
			View view = layoutInflater.inflate(R.layout.jyb_item_conver, null);
			JYBTextView orfundname = (JYBTextView) view
					.findViewById(R.id.sourceFundName);
			TextView orxffundtype = (TextView) view
					.findViewById(R.id.xffundtype);
			TextView orold_position = (TextView) view
					.findViewById(R.id.old_position);
			TextView orposition = (TextView) view.findViewById(R.id.position);
			JYBTextView xffundname = (JYBTextView) view
					.findViewById(R.id.xffundname);
			TextView xffundtype = (TextView) view
					.findViewById(R.id.xffundtype2);
			TextView xfold_position = (TextView) view
					.findViewById(R.id.old_position2);
			TextView xfposition = (TextView) view.findViewById(R.id.position2);
			orfundname.setText("" + item.transmsginfo.orfundname);
			orxffundtype.setText("基");
			// A position change "a-b" gives its two halves. If the split does not yield two parts,
			// "--" is tried, so "30%--50%" (three parts on "-") gives "30%" and "50%". Anything
			// else shows "-" twice.
			String[] positions = item.transmsginfo.orposition_change.split("-");
			if (positions.length != 2) {
				positions = item.transmsginfo.orposition_change.split("--");
			}

			if (positions.length == 2) {
				orold_position.setText(positions[0]);
				orposition.setText(positions[1]);
			} else {
				orold_position.setText("-");
				orposition.setText("-");
			}

			xffundname.setText("" + item.transmsginfo.fundname);
			xffundtype.setText("基");
			String[] positions2 = item.transmsginfo.position_change.split("-");
			if (positions2.length != 2) {
				positions2 = item.transmsginfo.position_change.split("--");
			}

			if (positions2.length == 2) {
				xfold_position.setText(positions2[0]);
				xfposition.setText(positions2[1]);
			} else {
				xfold_position.setText("-");
				xfposition.setText("-");
			}
			view.setOnClickListener(new StatesDetailsClickListener(this, item));
			viewHolderItem.jyb_content.setText(item.operate);
			viewHolderItem.jyb_item_center.addView(view);
		} else if (item.questionsinfo != null) {
			// Only is_qa "1" or "2" builds a card. "1" shows answer and follow counts, and "2"
			// shows the dynamic text.
			if (item.questionsinfo.is_qa != null
					&& !item.questionsinfo.is_qa.isEmpty()
					&& (item.questionsinfo.is_qa.equals("2") || item.questionsinfo.is_qa
							.equals("1"))) {
				View view = layoutInflater.inflate(
						R.layout.jyb_item_faqisample, null);// 一般提问
				TextView ts = (TextView) view.findViewById(R.id.jyb_qa_title);// 提问
				TextView jyb_dyn_2 = (TextView) view.findViewById(R.id.jyb_dyn);// 动态
				TextView guanzhuandhuida = (TextView) view
						.findViewById(R.id.guanzhuanhuida);// 关注或者回答
				ts.setText("　　 " + item.questionsinfo.title);
				if (item.questionsinfo.is_qa.equals("1")) {
					jyb_dyn_2.setVisibility(View.GONE);
					guanzhuandhuida.setVisibility(View.VISIBLE);
					guanzhuandhuida.setText("回答"
							+ item.questionsinfo.answered_num + "   关注"
							+ item.questionsinfo.foucs_num);
				} else {
					jyb_dyn_2.setVisibility(View.VISIBLE);
					guanzhuandhuida.setVisibility(View.GONE);
					jyb_dyn_2.setText(EmotionUtils.addSmileySpans(
							JYBCenterActivity.this,
							deleteImgstr(item.questionsinfo.dynamic_content),
							new EmptyJumpCallback(this)));
				}
				ts.setOnClickListener(new QuestionDetailsClickListener(this, item));
				view.setOnClickListener(new QuestionOrMsgDetailsClickListener(this, item));

				viewHolderItem.jyb_item_center.addView(view);
			}
		} else if (item.notemsginfo != null && !item.source.equals("19")) {
			// Article card: author photo and level icon, title and summary with emoji spans,
			// comment and read counts. Tapping the card opens NoteDetailsClickListener.
			View view = LayoutInflater.from(JYBCenterActivity.this).inflate(
					R.layout.jyb_good_arcticle_item, null);
			JYBTextView title = (JYBTextView) view.findViewById(R.id.noteTitle);
			JYBTextView user_name = (JYBTextView) view
					.findViewById(R.id.user_name);
			JYBTextView content1 = (JYBTextView) view.findViewById(R.id.fundPurchaseView);
			JYBTextView yueduguanzhu = (JYBTextView) view
					.findViewById(R.id.noteCommentCount);
			JYBTextView read_desc = (JYBTextView) view.findViewById(R.id.notePvCount);
			ImageView level_icon = (ImageView) view
					.findViewById(R.id.level_icon);
			JYBCircleImageView photo = (JYBCircleImageView) view
					.findViewById(R.id.jyb_touxiang);
			setBitmapPicassoSample(JYBCenterActivity.this,
					item.notemsginfo.photo, photo, R.drawable.jyb_touxiang);
			setBitmapPicassoSample(JYBCenterActivity.this,
					item.notemsginfo.level_icon, level_icon, R.drawable.v1);

			title.setText(EmotionUtils.addSmileySpans(JYBCenterActivity.this,
					deleteImgstr(item.notemsginfo.title),
					new NoteTitleJumpCallback(this)));
			user_name.setText(item.notemsginfo.nick_name);
			content1.setText(EmotionUtils.addSmileySpans(
					JYBCenterActivity.this,
					deleteImgstr(item.notemsginfo.dynamic_content),
					new NoteContentJumpCallback(this)));
			yueduguanzhu.setText("   评论" + item.notemsginfo.comment_num);
			read_desc.setText("   阅读" + item.notemsginfo.pv);
			view.setOnClickListener(new NoteDetailsClickListener(this, item));

			viewHolderItem.jyb_item_center.addView(view);
		} else if (item.note != null) {
			View view = null;
			// The compact fund card is used only when is_fs is 1, investment_type is below 100,
			// fund_id differs from the one excluded value, and source is "5" or "6". Source "6"
			// uses the redemption label, and source "5" the purchase label.
			if (item.is_fs == 1 && item.note.investment_type < 100
					&& !item.note.fund_id.equals("82632205")
					&& item.source != null
					&& (item.source.equals("5") || item.source.equals("6"))) {
				view = layoutInflater.inflate(R.layout.jyb_conver, null);
				JYBTextView fundname = (JYBTextView) view
						.findViewById(R.id.sourceFundName);
				TextView xffundtype = (TextView) view
						.findViewById(R.id.xffundtype);
				JYBTextView read_desc = (JYBTextView) view
						.findViewById(R.id.fundCommentView);
				JYBTextView yueduguanzhu = (JYBTextView) view
						.findViewById(R.id.fundPurchaseView);
				TextView moneyvalue = (TextView) view
						.findViewById(R.id.moneyvalue);
				TextView money_name = (TextView) view
						.findViewById(R.id.money_name);
				TextView xfounetvalue = (TextView) view
						.findViewById(R.id.orjingzhi);
				TextView old_position = (TextView) view
						.findViewById(R.id.old_position);
				TextView position = (TextView) view.findViewById(R.id.position);
				// "6" picks the redemption-share label; every other value, including "5", picks
				// the purchase amount label.
				if (item.source.equals("6")) {
					money_name.setText("赎回份额");
				} else {
					money_name.setText("买入金额(元)");
				}
				fundname.setText("" + item.note.fund_name);
				xffundtype.setText("基");
				yueduguanzhu.setText("   评论" + item.note.comment_num);
				read_desc.setText("   购买" + item.note.buy_count);
				moneyvalue.setText(item.note.money);
				xfounetvalue.setText(item.note.netvalue);
				String[] positions2 = item.note.position_change.split("-");
				if (positions2.length != 2) {
					positions2 = item.note.position_change.split("--");
				}

				if (positions2.length == 2) {
					old_position.setText(positions2[0]);
					position.setText(positions2[1]);
				} else {
					old_position.setText("-");
					position.setText("-");
				}
			} else {
				view = layoutInflater.inflate(
						R.layout.jyb_good_arcticle_item_2, null);
				JYBTextView fundname = (JYBTextView) view
						.findViewById(R.id.sourceFundName);
				fundname.setText("" + item.note.fund_name);
				// 基:基金，私:私募，活:活期，定:定期
				TextView jhcircle_title_2 = (TextView) view
						.findViewById(R.id.xffundtype);
				JYBTextView read_desc = (JYBTextView) view
						.findViewById(R.id.firstYield);
				JYBTextView yueduguanzhu = (JYBTextView) view
						.findViewById(R.id.secondYield);
				JYBTextView yueduguanzhu2 = (JYBTextView) view
						.findViewById(R.id.fundCommentView);
				JYBTextView yueduguanzhu3 = (JYBTextView) view
						.findViewById(R.id.fundPurchaseView);
				yueduguanzhu3.setText("   评论" + item.note.comment_num);

				yueduguanzhu2.setText("   购买" + item.note.buy_count);
				// Types below 100 get the fund tag. Type 4 shows a seven-day rate and income per
				// ten thousand; other types show the previous day's percent and the one-month
				// yield when both are present.
				if (item.note.investment_type < 100) {
					jhcircle_title_2.setText("基");
					// The coloured span starts after the 5-character prefix "七日年化 " and covers the
					// number plus "%". For pern "2.35" the range is 5 to 10.
					if (item.note.investment_type == 4) {
						if (item.note.percent_seven_days != null
								&& item.note.income_per_ten_thousand != null) {
							String pern = JYBConversionUtils.getStringByFloat(
									Float.valueOf(item.note.percent_seven_days
											.replaceAll("%", "")).floatValue(), 2);
							String s = "七日年化 " + pern + "%";
							read_desc.setText(JYBConversionUtils
									.getAssignColorString(
											s,
											"七日年化 ".length(),
											pern.length() + "七日年化 ".length() + 1,
											JYBConversionUtils
													.getColorByRateFloat(item.note.percent_seven_days
															.replaceAll("%", ""))));
							String yieldn = JYBConversionUtils.getStringByFloat(
									Float.valueOf(item.note.income_per_ten_thousand
											.replaceAll("%", "")).floatValue(), 2);
							String ss = "万份收益" + yieldn;
							yueduguanzhu.setText(JYBConversionUtils
									.getAssignColorString(
											ss,
											"万份收益".length(),
											yieldn.length() + "万份收益".length(),
											JYBConversionUtils
													.getColorByRateFloat(item.note.income_per_ten_thousand
															.replaceAll("%", ""))));
						}
					} else if (item.note.yield_1m != null
							&& item.note.percent != null) {
						String pern = JYBConversionUtils.getStringByFloat(
								Float.valueOf(item.note.percent.replaceAll("%",
										"")).floatValue(), 2);
						String s = "昨日收益 " + pern + "%";
						read_desc.setText(JYBConversionUtils
								.getAssignColorString(
										s,
										"昨日收益 ".length(),
										pern.length() + "昨日收益 ".length() + 1,
										JYBConversionUtils
												.getColorByRateFloat(item.note.percent
														.replaceAll("%", ""))));
						String yieldn = JYBConversionUtils.getStringByFloat(
								Float.valueOf(item.note.yield_1m.replaceAll(
										"%", "")).floatValue(), 2);
						String ss = "近一月 " + yieldn + "%";
						yueduguanzhu.setText(JYBConversionUtils
								.getAssignColorString(
										ss,
										"近一月 ".length(),
										yieldn.length() + "近一月 ".length() + 1,
										JYBConversionUtils
												.getColorByRateFloat(item.note.yield_1m
														.replaceAll("%", ""))));
					}
				} else {
					// Types 100 and above are tagged by type: 102, 103 and all others get
					// different tags, and oldinvestmenttype "105" overrides the tag. The rate is
					// coloured starting after the 3-character prefix.
					if (item.note.investment_type == 102) {
						jhcircle_title_2.setText("私");
					} else if (item.note.investment_type == 103) {
						jhcircle_title_2.setText("活");
					} else {
						jhcircle_title_2.setText("定");
					}

					if (item.note.oldinvestmenttype != null
							&& item.note.oldinvestmenttype.equals("105")) {
						jhcircle_title_2.setText("交");
					}

					if (item.note.anticipated_income != null
							&& item.note.investment_horizon != null) {
						read_desc.setText(JYBConversionUtils
								.getAssignColorString(
										"年化 " + item.note.anticipated_income
												+ "\t "
												+ item.note.investment_horizon
												+ "天  ",
										"年化 ".length(),
										"年化 ".length()
												+ item.note.anticipated_income
														.length(),
										JYBConversionUtils
												.getColorById(R.color.jyb_orange_e8691b)));
						yueduguanzhu.setText("起售" + item.note.sold_time);
					}
				}
			}
			view.setOnClickListener(new StatesItemClickListener(this, item));

			viewHolderItem.jyb_item_center.addView(view);
		}

		List<JYBJhCircleIndexBean.Img> imgs = item.imgs;
		viewHolderItem.jyb_item_imgs.removeAllViews();
		// Images are shown unless the post is a question with is_qa "1" or "2". The && binds
		// tighter than the ||s, so a null questionsinfo or a null is_qa always shows them.
		if (item.questionsinfo == null
				|| item.questionsinfo.is_qa == null
				|| !item.questionsinfo.is_qa.equals("1")
				&& !item.questionsinfo.is_qa.equals("2")) {
			initItemImgs(imgs, viewHolderItem.jyb_item_imgs);
		}

		viewHolderItem.jyb_ll_discuss_item.removeAllViews();
		viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.GONE);
		viewHolderItem.jyb_ll_discuss_item.setVisibility(View.GONE);
		// 显示评论
		if (item.comment_list != null && item.comment_list.size() > 0) {
			viewHolderItem.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
			viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.VISIBLE);
			// At most five comments are drawn; jyb_total_comments still shows the server's full
			// comment_num.
			if (item.comment_list.size() > 5) {
				showcontentnum = 5;
			} else {
				showcontentnum = item.comment_list.size();
			}

			for (int i = 0; i < showcontentnum; i++) {
				JYBJhCircleIndexBean.Comment commentItem = item.comment_list
						.get(i);
				View view = layoutInflater.inflate(
						R.layout.jyb_conversation_textview, null);
				JYBTextView textView = (JYBTextView) view
						.findViewById(R.id.jyb_user_discuss);

				JYBClickDataBean clickData = new JYBClickDataBean();
				clickData.statesItem = item;
				clickData.userId = commentItem.user_id;
				clickData.flag = 0;

				SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
				String name = "" + commentItem.nick_name;
				// When the comment's target is the post author, only "name：" is shown. Otherwise a
				// reply form follows. For A replying to B this is "A 回复 B：", and when nick_name
				// equals comment_name only "：" is appended.
				if (commentItem.comment_uid.equals(item.user_id)) {
					name += "：";
				}
				spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
						name, commentItem.user_id, R.color.jyb_orange_d00000,
						new JYBLinkTextViewClickUtils.Clickable(
								new ClickableTextViewListener(
										this, clickData))));

				// The second name span opens the reply target's page (flag 1), while the first
				// opens the author's page (flag 0).
				if (!commentItem.comment_uid.equals(item.user_id)) {
					String replyName;
					if (commentItem.nick_name.equals(commentItem.comment_name)) {
						replyName = "：";
					} else {
						spanBuilder.append(JYBLinkTextViewClickUtils
								.getClickableSpan(" 回复 ", commentItem.user_id,
										R.color.jyb_gray_232323,
										new JYBLinkTextViewClickUtils.Clickable(
												new NoOpClickListener(this))));
						replyName = commentItem.comment_name + "：";
					}
					JYBClickDataBean clickData2 = new JYBClickDataBean();
					clickData2.statesItem = item;
					clickData2.commentUserId = commentItem.comment_uid;
					clickData2.flag = 1;
					spanBuilder.append(JYBLinkTextViewClickUtils
							.getClickableSpan(replyName, commentItem.user_id,
									R.color.jyb_orange_d00000,
									new JYBLinkTextViewClickUtils.Clickable(
											new ClickableTextViewListener(
													this, clickData2))));
				}

				// 评论内容点击跳到评论详情
				spanBuilder.append(JYBLinkTextViewClickUtils.getClickableSpan(
						EmotionUtils.parseEmoji(
								commentItem.content.replaceAll("&amp;", "&"),
								this)
								+ " ", "", R.color.jyb_gray_232323,
						new JYBLinkTextViewClickUtils.Clickable(
								new CommentReplyClickListener(this, commentItem, item))));

				// Emoji images are added with colour handling before the builder is set on the
				// view.
				JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(
						textView, insertEmojWithColor2(spanBuilder,
								JYBCenterActivity.this));
				// A long press gets its own listener; isLongClick then stops the click that
				// follows from navigating.
				textView.setOnLongClickListener(new CommentLongClickListener(this,
						commentItem, view, item, textView));
				viewHolderItem.jyb_ll_discuss_item.addView(view);
			}

			viewHolderItem.jyb_total_comments.setText("共" + item.comment_num
					+ "条评论");
		}

		if (item.comment_list != null && item.comment_list.size() != 0) {
			viewHolderItem.jyb_total_comments.setVisibility(View.VISIBLE);
		} else {
			viewHolderItem.jyb_total_comments.setVisibility(View.GONE);
		}
		viewHolderItem.jyb_iv_good
				.setImageResource(R.drawable.jyb_icon_favorate_2);
		// user_zan is recomputed from the like list: 1 when the viewer's id is in it, and 2
		// otherwise. When the list is empty or null the value is left unchanged, and the heart
		// icon keeps its default from just above.
		if (item.zandata != null && item.zandata.size() > 0) {
			List<JYBJhCircleIndexBean.Zan> zandata = item.zandata;
			for (int j = 0; j < zandata.size(); j++) {
				if (JYBConversionUtils.getDataFromSharedPrefer("user_id")
						.equals(zandata.get(j).user_id)) {
					item.user_zan = 1;
					viewHolderItem.jyb_iv_good
							.setImageResource(R.drawable.jyb_icon_favorate_3);
					break;
				}
				item.user_zan = 2;
			}
		}
		// One listener serves delete, comment, like and avatar taps and dispatches on the clicked
		// view's id.
		ViewItemOnClickListener myOnclickListener = new ViewItemOnClickListener(
				this, item);
		viewHolderItem.jyb_delete.setOnClickListener(myOnclickListener);
		viewHolderItem.jyb_iv_discuss.setOnClickListener(myOnclickListener);
		viewHolderItem.jyb_iv_good.setOnClickListener(myOnclickListener);
		viewHolderItem.jyb_touxiang.setOnClickListener(myOnclickListener);
	}

	/**
	 * Stores the row's views in viewHolderItem. getView creates a new holder just before calling
	 * this, so the fields fill the new holder and not a recycled one.
	 */
	public void initItemWidget(View contentView) {
		viewHolderItem.jyb_touxiang = (JYBCircleImageView) contentView
				.findViewById(R.id.jyb_touxiang);
		viewHolderItem.gentou_icon = (AspectRatioImageView) contentView
				.findViewById(R.id.gentou_icon);
		viewHolderItem.show_dareniv = (ImageView) contentView
				.findViewById(R.id.show_darenv);
		viewHolderItem.jyb_user_name = (JYBTextView) contentView
				.findViewById(R.id.jyb_user_name);
		viewHolderItem.jyb_time = (JYBTextView) contentView
				.findViewById(R.id.jyb_time);
		viewHolderItem.jyb_content = (JYBTextView) contentView
				.findViewById(R.id.jyb_content);
		viewHolderItem.jyb_content_title = (JYBTextView) contentView
				.findViewById(R.id.jyb_content_title);
		viewHolderItem.jyb_item_center = (LinearLayout) contentView
				.findViewById(R.id.jyb_item_center);
		viewHolderItem.jyb_item_center_bottom_1 = (LinearLayout) contentView
				.findViewById(R.id.jyb_item_center_bottom_1);
		viewHolderItem.jyb_item_center_bottom = (LinearLayout) contentView
				.findViewById(R.id.jyb_item_center_bottom);
		viewHolderItem.jyb_ll_discuss_item = (LinearLayout) contentView
				.findViewById(R.id.jyb_ll_discuss_item);
		viewHolderItem.jyb_iv_discuss = (ImageView) contentView
				.findViewById(R.id.jyb_iv_discuss);
		viewHolderItem.jyb_iv_good = (ImageView) contentView
				.findViewById(R.id.jyb_iv_good);
		viewHolderItem.jyb_circle_views = (LinearLayout) contentView
				.findViewById(R.id.jyb_circle_views);
		viewHolderItem.jyb_delete = (JYBTextView) contentView
				.findViewById(R.id.jyb_delete);
		viewHolderItem.jyb_total_comments = (JYBTextView) contentView
				.findViewById(R.id.jyb_total_comments);

		viewHolderItem.jyb_v = (ImageView) contentView.findViewById(R.id.jyb_lv);
		viewHolderItem.jyb_item_imgs = (LinearLayout) contentView
				.findViewById(R.id.jyb_item_imgs);
		viewHolderItem.jyb_ll_good_discuss = (RelativeLayout) contentView
				.findViewById(R.id.jyb_ll_good_discuss);
	}

	/**
	 * Rebuilds the holdings gallery. With more than four holdings, cards are grouped four per page
	 * with a 10x10 indicator per page, the first indicator red. Cards beyond the twentieth are not
	 * built. For example, 10 holdings give pages at i = 3 and i = 7, and a last page of two cards
	 * added at i = 9 because 10 % 4 != 0.
	 */
	protected void initTitleInvests(List<Investion.Investion_List_Data> list1) {
		if (viewLists != null && viewLists.size() > 0) {
			viewLists.clear();
		}
		jyb_ll_gallery.removeAllViews();
		if (list1 != null && list1.size() > 0) {
			// Up to four holdings take the single-page branch below, with one red indicator.
			if (list1.size() > 4) {
				View viewPage = layoutInflater.inflate(
						R.layout.jyb_center_viewpage_item, null);
				LinearLayout linearLayout = (LinearLayout) viewPage
						.findViewById(R.id.jyb_top_ll);
				for (int i = 0; i < list1.size(); i++) {
					// Reaching index 20 adds one more indicator and the current page, attaches a
					// new adapter and returns.
					if (i >= 20) {
						JYBTextView textView = new JYBTextView(
								JYBCenterActivity.this);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								10, 10);
						textView.setTag(i);
						textView.setPadding(5, 10, 5, 0);
						textView.setLayoutParams(params2);
						params2.leftMargin = 5;
						params2.rightMargin = 5;
						params2.topMargin = 5;
						textView.setBackgroundColor(Color.parseColor("#D0CECF"));
						jyb_ll_gallery.addView(textView);
						viewLists.add(viewPage);
						myPageAdapte = new MyPageAdapte(this);
						viewPager.setAdapter(myPageAdapte);
						return;
					}
					Investion.Investion_List_Data investion_List_Data = list1.get(i);
					View view = layoutInflater.inflate(
							R.layout.jyb_center_viewpage_item2, null);
					view.setBackgroundColor(JYBConversionUtils
							.getColorById(R.color.jyb_gray_f0eeef));
					JYBTextView title = (JYBTextView) view
							.findViewById(R.id.jyb_gupiao_name);
					JYBTextView tonghuabilv = (JYBTextView) view
							.findViewById(R.id.jyb_tonghuabilv);
					JYBTextView bilv = (JYBTextView) view
							.findViewById(R.id.jyb_month_rate);
					// "占比 " is 3 characters, so the colour starts at 3 and covers amountratio's
					// full length.
					bilv.setText(JYBConversionUtils.getAssignColorString(
							"占比 " + investion_List_Data.amountratio, 3,
							investion_List_Data.amountratio.length() + 3,
							JYBConversionUtils
									.getColorById(R.color.jyb_gray_616161)));

					title.setText(investion_List_Data.fund_name);
					String s = "" + investion_List_Data.attr.title;
					String a = "" + investion_List_Data.attr.value;
					// The attribute title is cut to 4 characters, and its value is coloured by
					// sign using getColorByRateFloat.
					if (s.length() > 4) {
						s = s.substring(0, 4);
					}
					tonghuabilv.setText(JYBConversionUtils
							.getAssignColorString(s + a, s.length(),
									s.length() + a.length(),
									JYBConversionUtils.getColorByRateFloat(a)));
					view.setOnClickListener(new PagedFundClickListener(this,
							investion_List_Data));
					linearLayout.addView(view);
					// Every fourth card closes a page: its indicator is added, the page is stored
					// and a new empty page is inflated.
					if ((i + 1) % 4 == 0) {
						JYBTextView textView = new JYBTextView(
								JYBCenterActivity.this);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								10, 10);
						textView.setTag(i);
						textView.setPadding(5, 10, 5, 0);
						textView.setLayoutParams(params2);
						params2.leftMargin = 5;
						params2.rightMargin = 5;
						params2.topMargin = 5;
						if (i == 3) {
							textView.setBackgroundColor(Color
									.parseColor("#DF0504"));
						} else {
							textView.setBackgroundColor(Color
									.parseColor("#D0CECF"));
						}
						jyb_ll_gallery.addView(textView);
						viewLists.add(viewPage);
						viewPage = layoutInflater.inflate(
								R.layout.jyb_center_viewpage_item, null);
						linearLayout = (LinearLayout) viewPage
								.findViewById(R.id.jyb_top_ll);
					}
					// After the last card, a partial page is stored with its own indicator, and
					// the adapter is set once over all pages.
					if (i == list1.size() - 1) {
						if (list1.size() % 4 != 0) {
							JYBTextView textView = new JYBTextView(
									JYBCenterActivity.this);
							LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
									10, 10);
							textView.setTag(i);
							textView.setPadding(5, 10, 5, 0);
							textView.setLayoutParams(params2);
							params2.leftMargin = 5;
							params2.rightMargin = 5;
							params2.topMargin = 5;
							textView.setBackgroundColor(Color
									.parseColor("#D0CECF"));
							jyb_ll_gallery.addView(textView);
							viewLists.add(viewPage);
						}
						myPageAdapte = new MyPageAdapte(this);
						viewPager.setAdapter(myPageAdapte);
					}
				}
			} else {
				// Four or fewer holdings fill a single page; its adapter is set after the last
				// card.
				View viewPage = layoutInflater.inflate(
						R.layout.jyb_center_viewpage_item, null);
				LinearLayout linearLayout = (LinearLayout) viewPage
						.findViewById(R.id.jyb_top_ll);
				for (int i = 0; i < list1.size(); i++) {
					Investion.Investion_List_Data investion_List_Data = list1.get(i);
					View view = layoutInflater.inflate(
							R.layout.jyb_center_viewpage_item2, null);
					view.setBackgroundColor(JYBConversionUtils
							.getColorById(R.color.jyb_gray_f0eeef));
					JYBTextView title = (JYBTextView) view
							.findViewById(R.id.jyb_gupiao_name);
					JYBTextView tonghuabilv = (JYBTextView) view
							.findViewById(R.id.jyb_tonghuabilv);
					JYBTextView bilv = (JYBTextView) view
							.findViewById(R.id.jyb_month_rate);
					bilv.setText(JYBConversionUtils.getAssignColorString(
							"占比 " + investion_List_Data.amountratio, 3,
							investion_List_Data.amountratio.length() + 3,
							JYBConversionUtils
									.getColorById(R.color.jyb_gray_616161)));
					title.setText(investion_List_Data.fund_name);
					String s = "" + investion_List_Data.attr.title;
					String a = "" + investion_List_Data.attr.value;
					if (s.length() > 4) {
						s = s.substring(0, 4);
					}
					tonghuabilv.setText(JYBConversionUtils
							.getAssignColorString(s + a, s.length(),
									s.length() + a.length(),
									JYBConversionUtils.getColorByRateFloat(a)));
					view.setOnClickListener(new OnePageFundClickListener(this,
							investion_List_Data));
					linearLayout.addView(view);
					if (i == list1.size() - 1) {
						JYBTextView textView = new JYBTextView(
								JYBCenterActivity.this);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								10, 10);
						textView.setTag(i);
						textView.setPadding(5, 10, 5, 0);
						textView.setLayoutParams(params2);
						params2.leftMargin = 5;
						params2.rightMargin = 5;
						params2.topMargin = 5;
						textView.setBackgroundColor(Color.parseColor("#DF0504"));
						jyb_ll_gallery.addView(textView);
						viewLists.add(viewPage);
						myPageAdapte = new MyPageAdapte(this);
						viewPager.setAdapter(myPageAdapte);
					}
				}
			}
		}
	}

	/**
	 * Creates the page lists, binds the activity views, and adds the empty header, the profile
	 * header and the footer to listView. It also builds the chart popup. viewLists must exist here
	 * before initTitleInvests adds to it.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		viewLists = new ArrayList<View>();
		itemView = new ArrayList<View>();
		root_all = (RelativeLayout) findViewById(R.id.root_all);
		pop_back = findViewById(R.id.pop_back);
		jyb_LinearLayout01 = (LinearLayout) findViewById(R.id.jyb_LinearLayout01);
		jyb_center_title = (JYBTextView) findViewById(R.id.jyb_center_title);
		jyb_center_title.setOnClickListener(this);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_back2 = (ImageView) findViewById(R.id.jyb_iv_back2);
		jyb_iv_back2.setOnClickListener(this);
		jyb_edit = (JYBTextView) findViewById(R.id.jyb_edit);
		jyb_edit.setOnClickListener(this);
		jyb_center_edit2 = (JYBTextView) findViewById(R.id.jyb_center_edit2);

		listView = (HeadZoomListView) findViewById(R.id.listview);
		footView = LayoutInflater.from(JYBCenterActivity.this).inflate(
				R.layout.jyb_contact_list_item_foot, null);
		nullHeadView = LayoutInflater.from(JYBCenterActivity.this).inflate(
				R.layout.jyb_null_head_view, null);

		linear = (LinearLayout) footView.findViewById(R.id.load_data_ll);
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.progress_text);
		progressbar = (ProgressBar) footView.findViewById(R.id.progress);

		// Header order matters: nullHeadView comes before v, so the profile header sits below it.
		listView.addHeaderView(nullHeadView);
		listView.addFooterView(footView);

		ll_income_details = (LinearLayout) findViewById(R.id.ll_income_details);

		rl_input = (RelativeLayout) findViewById(R.id.rl_input);
		send_comment = (JYBTextView) findViewById(R.id.send_comment);
		et_comment = (JYBEditText) findViewById(R.id.et_comment);

		jyb_input_rl = (JYBInputRelativeLayout) findViewById(R.id.input_rl);
		jyb_input_rl.setOnSizeChangedListener(getOnSizeChangedListener());
		bgimgurl = JYBConversionUtils.getDataFromSharedPrefer("bgimgurl");
		listView.setScrollHeigh(JYBConversionUtils.dp2px(JYBCenterActivity.this, 100.0F));
		// The profile header is inflated and bound by initHeadWidget before it is added to the
		// list.
		v = LayoutInflater.from(this).inflate(
				R.layout.jyb_renmaile_activity3, null);
		initHeadWidget(v);
		listView.addHeaderView(v);
		listView.setZoomView(top_img);
		listView.setLoadingimg(loading_img);

		gentouPopView = getLayoutInflater().inflate(
				R.layout.jyb_gentou_hao_pop, null);
		pop_content = (LinearLayout) gentouPopView
				.findViewById(R.id.pop_content);
		center_line = gentouPopView.findViewById(R.id.center_line);
		buy_linear = (LinearLayout) gentouPopView.findViewById(R.id.buy_linear);
		sale_linear = (LinearLayout) gentouPopView
				.findViewById(R.id.sale_linear);
		buy_fund_name = (TextView) gentouPopView
				.findViewById(R.id.buy_fund_name);
		sale_fund_name = (TextView) gentouPopView
				.findViewById(R.id.sale_fund_name);

		// The chart popup wraps its content; its position is set each time it is shown.
		gentouPop = new PopupWindow(gentouPopView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Invalidates and then notifies, so the list drops its current views and rebinds every visible
	 * row.
	 */
	public void notifyListViewData() {
		if (centerActivityAdapter != null) {
			centerActivityAdapter.notifyDataSetInvalidated();
			centerActivityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.search_page_out);
	}

	/**
	 * Dispatches on the clicked view id. The range tab ids also set the chart range, and the
	 * follow-investment ids open related pages.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
		case R.id.jyb_iv_back2:
			finish();
			overridePendingTransition(R.anim.share_page_in, R.anim.search_page_out);
			break;
		case R.id.jyb_edit:
			if (user_id != null
					&& user_id.length() > 0
					&& centerAllData != null
					&& centerAllData.jhCircleIndex != null
					&& centerAllData.jhCircleIndex.data != null
					&& user_id.equals(JYBConversionUtils
							.getDataFromSharedPrefer("user_id"))) {
				Intent intent = new Intent(JYBCenterActivity.this,
						JYBPersonModificationActivity.class);
				intent.putExtra("username",
						JYBConversionUtils.getDataFromSharedPrefer("nick_name"));
				intent.putExtra("writename",
						centerAllData.jhCircleIndex.data.user_info.style_sign);
				intent.putExtra("personPhoto",
						centerAllData.jhCircleIndex.data.user_info.photo);
				startActivity(intent);
				overridePendingTransition(R.anim.jyb_get_active_in,
						R.anim.jyb_get_active_out);
			}
			break;
		case R.id.jyb_center_title:
			// A title tap asks for a pull-from-start refresh mode and jumps the list to its top.
			modeFlush = PullToRefreshBase.Mode.PULL_FROM_START;
			listView.setSelection(0);
			break;
		case R.id.send_comment:
			// Non-empty text is kept in sendContent, the box is cleared and the keyboard closes.
			// This branch sends no request itself.
			if (et_comment.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(et_comment.getText()
							.toString())) {
				showLoading();
				soft_input_on = true;
				hideInputEdit();
				sendContent = et_comment.getText().toString();
				et_comment.setText("");
			} else {
				JYBConversionUtils.showToast(JYBCenterActivity.this, "评论内容不能为空!");
			}
			break;
		case R.id.input_rl:
			soft_input_on = true;
			hideInputEdit();
			break;
		case R.id.jyb_relation:
			// Returns quietly while the profile is not loaded.
			if (centerAllData.jhCircleIndex == null || ((centerAllData.jhCircleIndex != null) &&
					(centerAllData.jhCircleIndex.data == null || centerAllData.jhCircleIndex.data.user_info == null))) {
				return;
			}
			if (!JYBConversionUtils.checkLogined(JYBCenterActivity.this)) {
				JYBConversionUtils.showToast(JYBCenterActivity.this, "请先登录");
				return;
			}
			int is_relation = centerAllData.jhCircleIndex.data.user_info.relation;
			int isAttention = 1;
			// relation 2 or 3 means the viewer already follows, so 2 is sent to unfollow; relation
			// 0 or 1 sends 1 to follow.
			if (is_relation == 3 || is_relation == 2) {
				isAttention = 2;
			}
			showLoading();
			focus(isAttention);
			// For follow-investment pages, JYBDiscoverFragment is flagged to reload its fund page.
			if (isGenTouHao == 1) {
				JYBDiscoverFragment.loadJijinUrl = true;
			}
			break;
		case R.id.info_ll:
			// The level page opens only on the viewer's own profile.
			if (user_id.equals(JYBConversionUtils
					.getDataFromSharedPrefer("user_id"))) {
				Intent intent = new Intent(JYBCenterActivity.this,
						JYBHtmlActivity.class);
				intent.putExtra("title", "等级");
				intent.putExtra(
						"url",
						"http://www.site.example/index/userleve?user_id=" + user_id);
				startActivity(intent);
				overridePendingTransition(R.anim.jyb_get_active_in,
						R.anim.jyb_get_active_out);
			}
			break;
		case R.id.jyb_ll_focus:
			Intent intent2 = new Intent(JYBCenterActivity.this,
					JYBFocusAndFansActivity.class);
			intent2.putExtra("user_id", user_id);
			intent2.putExtra("flag", 1);
			startActivity(intent2);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		case R.id.jyb_ll_fans:
			Intent intent3 = new Intent(JYBCenterActivity.this,
					JYBFocusAndFansActivity.class);
			intent3.putExtra("user_id", user_id);
			intent3.putExtra("flag", 2);
			startActivity(intent3);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		case R.id.jyb_ll_collect:
			Intent intent5 = new Intent(JYBCenterActivity.this,
					JYBMyCollectActivity.class);
			startActivity(intent5);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		case R.id.jyb_ll_column:
			Intent intent6 = new Intent(JYBCenterActivity.this,
					JYBColumnActvity2.class);
			intent6.putExtra("user_id", user_id);
			intent6.putExtra("username",
					centerAllData.jhCircleIndex.data.user_info.nick_name);
			intent6.putExtra("column_num", ""
					+ centerAllData.jhCircleIndex.data.user_info.msg_column_num);
			intent6.putExtra("style_sign", ""
					+ centerAllData.jhCircleIndex.data.user_info.style_sign);
			intent6.putExtra("photo", ""
					+ centerAllData.jhCircleIndex.data.user_info.photo);
			intent6.putExtra("is_daren", ""
					+ centerAllData.jhCircleIndex.data.user_info.is_daren);
			intent6.putExtra("specolumn", ""
					+ centerAllData.jhCircleIndex.data.user_info.specolumn);
			startActivity(intent6);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		case R.id.jyb_liuyan_rl: {
			if (!JYBConversionUtils.checkLogined(JYBCenterActivity.this)) {
				JYBConversionUtils.showToast("请先登录");
				return;
			}
			Intent intent = new Intent(JYBCenterActivity.this,
					JYBPubActivity.class);
			intent.putExtra("a_username", ""
					+ centerAllData.jhCircleIndex.data.user_info.nick_name);
			intent.putExtra("user_id_at", "" + user_id);
			startActivity(intent);
			overridePendingTransition(R.anim.share_page_in, 0);
			break;
		}
		case R.id.shengqing_daren_rl:
			// Compares the label with the text onResume sets for is_daren "1". That label opens a
			// fixed post; any other label opens the application page with the shown name.
			if (shenqing_tv.getText().toString().equals("达人特权")) {
				Intent intent1 = new Intent(JYBCenterActivity.this,
						JYBDynamicDetailsActivity.class);
				intent1.putExtra("msg_id", "4239512");
				startActivity(intent1);
				overridePendingTransition(R.anim.jyb_get_active_in,
						R.anim.jyb_get_active_out);
			} else {
				Intent intent1 = new Intent(JYBCenterActivity.this,
						ExpertApplyActivity.class);
				intent1.putExtra("user_name",
						"" + jyb_user_name.getText().toString());
				startActivity(intent1);
				overridePendingTransition(R.anim.jyb_get_active_in,
						R.anim.jyb_get_active_out);
			}
			break;
		case R.id.tv_a_week:
			// Each range tab sets its own range code, reloads the chart, colours itself red and
			// the other four dark grey.
			jiJinLineType = "107";
			fundBight();
			tv_a_week.setTextColor(Color.parseColor("#d00000"));
			tv_3_month.setTextColor(Color.parseColor("#222222"));
			tv_this_year.setTextColor(Color.parseColor("#222222"));
			tv_a_year.setTextColor(Color.parseColor("#222222"));
			tv_from_create.setTextColor(Color.parseColor("#222222"));
			break;
		case R.id.tv_3_month:
			jiJinLineType = "3";
			fundBight();
			tv_a_week.setTextColor(Color.parseColor("#222222"));
			tv_3_month.setTextColor(Color.parseColor("#d00000"));
			tv_this_year.setTextColor(Color.parseColor("#222222"));
			tv_a_year.setTextColor(Color.parseColor("#222222"));
			tv_from_create.setTextColor(Color.parseColor("#222222"));
			break;
		case R.id.tv_this_year:
			jiJinLineType = "100";
			fundBight();
			tv_a_week.setTextColor(Color.parseColor("#222222"));
			tv_3_month.setTextColor(Color.parseColor("#222222"));
			tv_this_year.setTextColor(Color.parseColor("#d00000"));
			tv_a_year.setTextColor(Color.parseColor("#222222"));
			tv_from_create.setTextColor(Color.parseColor("#222222"));
			break;
		case R.id.tv_a_year:
			jiJinLineType = "12";
			fundBight();
			tv_a_week.setTextColor(Color.parseColor("#222222"));
			tv_3_month.setTextColor(Color.parseColor("#222222"));
			tv_this_year.setTextColor(Color.parseColor("#222222"));
			tv_a_year.setTextColor(Color.parseColor("#d00000"));
			tv_from_create.setTextColor(Color.parseColor("#222222"));
			break;
		case R.id.tv_from_create:
			jiJinLineType = "99";
			fundBight();
			tv_a_week.setTextColor(Color.parseColor("#222222"));
			tv_3_month.setTextColor(Color.parseColor("#222222"));
			tv_this_year.setTextColor(Color.parseColor("#222222"));
			tv_a_year.setTextColor(Color.parseColor("#222222"));
			tv_from_create.setTextColor(Color.parseColor("#d00000"));
			break;
		case R.id.gentou_celue:
		case R.id.gentou_celue_content:
			// Both strategy views open the strategy post taken from followInvestion.
			Intent intent7 = new Intent(JYBCenterActivity.this,
					JYBDynamicDetailsActivity.class);
			intent7.putExtra("msg_id", centerAllData.followInvestion.data.msg_id);
			intent7.putExtra("user_id", user_id);
			startActivity(intent7);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		case R.id.gentou_tiaocang_jilu:
			Intent intent8 = new Intent(JYBCenterActivity.this,
					JYBTiaoCangJiLuActivity.class);
			intent8.putExtra("user_id", user_id);
			startActivity(intent8);
			overridePendingTransition(R.anim.jyb_get_active_in,
					R.anim.jyb_get_active_out);
			break;
		default:
			break;
		}
	}

	/**
	 * The read records are opened before init, because rows read them as soon as they bind.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_center_activity);
		// Registering before any data arrives lets initHeadData's FundPopEvent and other posts
		// reach this page.
		EventBus.getDefault().register(this);
		showLoading();
		read_record_sp = getSharedPreferences("read_record_sp", MODE_PRIVATE);
		init();
		// Set last. onDestroy clears it.
		instance = this;
	}

	@Override
	public void onDestroy() {
		// Unregisters first so that no event reaches a page being destroyed.
		EventBus.getDefault().unregister(this);
		if (instance == this) {
			instance = null;
		}
		// The static views are cleared only when they were inflated by this page.
		if (line_data != null && line_data.getContext() == this) {
			line_data = null;
			line_rate = null;
			fund_jinzhi_value = null;
		}
		super.onDestroy();
	}

	/**
	 * Type 0 closes the chart popup. Any other type opens it near the touched point, unless
	 * isPopShow says it is already open.
	 */
	public void onEventMainThread(FundPopEvent event) {
		if (event != null) {
			if (event.getType() == 0) {
				if (gentouPop != null && gentouPop.isShowing()) {
					gentouPop.dismiss();
				}
			} else {
				if (isPopShow == false) {
					isPopShow = true;
					if (gentouPop != null && gentouPop.isShowing()) {
						gentouPop.dismiss();
					}

					int height = 0;
					// The popup is 86dp tall when both buy and sale info exist and 50dp when only
					// one does; the divider shows only in the first case.
					if (event.getBuyInfo() != null && event.getSaleInfo() != null) {
						center_line.setVisibility(View.VISIBLE);
						height = JYBConversionUtils.dp2px(JYBCenterActivity.this, 86.0F);
					} else {
						center_line.setVisibility(View.GONE);
						height = JYBConversionUtils.dp2px(JYBCenterActivity.this, 50.0F);
					}

					if (event.getBuyInfo() != null) {
						buy_linear.setVisibility(View.VISIBLE);
						buy_fund_name.setText(event.getBuyInfo().fundname);
					} else {
						buy_linear.setVisibility(View.GONE);
					}

					if (event.getSaleInfo() != null) {
						sale_linear.setVisibility(View.VISIBLE);
						sale_fund_name.setText(event.getSaleInfo().fundname);
					} else {
						sale_linear.setVisibility(View.GONE);
					}

					int[] location = new int[2];
					jyb_li.getLocationOnScreen(location);

					// Touch coordinates are relative to the chart and are moved to screen
					// coordinates using its location.
					int x = location[0] + (int) event.getX();
					int y = (int) event.getY() + location[1];
					int screenWidth = DisplayUtils.getScreenWidthPixels(this);
					float bottom_height = location[1]
							+ JYBConversionUtils.dp2px(JYBCenterActivity.this, 100.0F);
					boolean isRight = false;
					boolean isBottom = false;
					// In the right half of the screen the popup shifts 176dp left. For example, on
					// a 1080 px screen a touch at x 700 is past 540, so x becomes 700 minus
					// dp2px(176).
					if (x > screenWidth / 2) {
						isRight = true;
						x = x - JYBConversionUtils.dp2px(JYBCenterActivity.this, 176.0F);
					} else {
						isRight = false;
					}
					// Below the chart top plus 100dp, the popup moves up by its own height. Each
					// of the four right/bottom combinations picks a matching background.
					if (y > bottom_height) {
						isBottom = true;
						y = y - height;
					} else {
						isBottom = false;
					}
					if (isRight && isBottom) {
						pop_content.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jyb_fund_buy_sale_bg3));
					} else if (isRight && !isBottom) {
						pop_content.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jyb_fund_buy_sale_bg2));
					} else if (!isRight && isBottom) {
						pop_content.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jyb_fund_buy_sale_bg5));
					} else {
						pop_content.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.jyb_fund_buy_sale_bg4));
					}

					pop_content.setOnClickListener(new RebalanceRecordClickListener(this));

					// A background drawable is set so that outside touches can dismiss the popup.
					gentouPop.setBackgroundDrawable(new BitmapDrawable());
					gentouPop.setOutsideTouchable(true);
					gentouPop.setFocusable(true);
					gentouPop.showAtLocation(getWindow().getDecorView(),
							Gravity.NO_GRAVITY, x, y);

					gentouPop.setOnDismissListener(new GentouPopDismissListener(this));
				}
			}
		}
	}

	/**
	 * Replaces the shown signature with the event's content.
	 */
	public void onEventMainThread(ContentEvent event) {
		jyb_content.setText("" + event.getContent());
	}

	/**
	 * Acts only while the pull-refresh loading image is visible. It resets paging and the footer,
	 * clears getCacheData, and runs doHttp.
	 */
	public void onEventMainThread(RefreshEvent2 event) {
		if (loading_img != null && loading_img.getVisibility() == View.VISIBLE) {
			endlessScrollListener.onLoadAllComplete(false);
			footText.setText("正在努力加载...");
			progressbar.setVisibility(View.VISIBLE);
			mPage_center_item = 1;
			getCacheData = false;
			doHttp();
		}
	}

	/**
	 * Opens a full-screen popup with a reply action and, when firstUrl is set, a link row.
	 * ReplyPopTouchListener and ReplyPopDismissListener handle closing and window alpha.
	 */
	public void onPopWindowByDynameicDetails(JYBJhCircleIndexBean.Comment item,
			View v, String is_qa) {
		View mPopWindow = getLayoutInflater().inflate(R.layout.jyb_pop, null);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
		// The last argument is false, but setFocusable(true) below makes the popup focusable
		// anyway.
		pw = new PopupWindow(mPopWindow, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, false);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View contentView = pw.getContentView();
		// Touches are routed through ReplyPopTouchListener, which closes the popup on taps outside
		// its bounds.
		contentView.setOnTouchListener(new ReplyPopTouchListener(this,
				contentView));

		TextView jyb_first = (TextView) mPopWindow.findViewById(R.id.myComment);
		TextView tv_reply = (TextView) mPopWindow.findViewById(R.id.hisComment);
		jyb_first.setVisibility(View.GONE);
		mPopWindow.findViewById(R.id.id_j_y_b_friend_fragment_1cb).setVisibility(View.GONE);
		tv_reply.setText("回复");
		tv_reply.setOnClickListener(new ReplyClickListener(this, tv_reply,
				item));
		TextView jyb_goview = (TextView) mPopWindow.findViewById(R.id.jubao);
		jyb_goview.setTextColor(Color.BLUE);
		// The link row and its divider show only for a non-blank firstUrl; "&amp;" is shown as
		// "&".
		if (firstUrl != null && !firstUrl.trim().isEmpty()) {
			jyb_goview.setVisibility(View.VISIBLE);
			jyb_goview.setText(firstUrl.replaceAll("&amp;", "&") + " ");
			mPopWindow.findViewById(R.id.id_j_y_b_friend_fragment_1cc).setVisibility(View.VISIBLE);
		} else {
			jyb_goview.setVisibility(View.GONE);
			mPopWindow.findViewById(R.id.id_j_y_b_friend_fragment_1cc).setVisibility(View.GONE);
		}
		jyb_goview.setOnClickListener(new FirstUrlClickListener(this));
		pw.setAnimationStyle(R.style.Animation);
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setOnDismissListener(new ReplyPopDismissListener(this));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		pw.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Applies requests flagged by other screens, then rebinds the rows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A flagged reload also sets scrollTop, so case 1024 jumps to the first row once the page
		// arrives.
		if (refreshCenterActivity) {
			scrollTop = true;
			endlessScrollListener.onLoadAllComplete(false);
			footText.setText("正在努力加载...");
			progressbar.setVisibility(View.VISIBLE);
			mPage_center_item = 1;
			getCacheData = false;
			doHttp();
			refreshCenterActivity = false;
		}
		// Applies is_daren to the badge, and on the viewer's own page to the label. For "1" the
		// entry is made non-clickable.
		if (darenReflsh) {
			darenReflsh = false;
			if (is_daren.equals("1")) {
				show_dareniv.setVisibility(View.VISIBLE);
				if (user_id.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))) {
					shenqing_tv.setText("达人特权");
					shengqing_daren_rl.setVisibility(View.VISIBLE);
					shengqing_daren_rl.setClickable(false);
				}
			} else if (is_daren.equals("2")) {
				show_dareniv.setVisibility(View.GONE);
				if (user_id.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))) {
					shengqing_daren_rl.setVisibility(View.VISIBLE);
					shenqing_tv.setText("认证中");
					shengqing_daren_rl.setClickable(true);
				}
			} else {
				show_dareniv.setVisibility(View.GONE);
				if (user_id.equals(JYBConversionUtils
						.getDataFromSharedPrefer("user_id"))) {
					shengqing_daren_rl.setVisibility(View.VISIBLE);
					shengqing_daren_rl.setClickable(true);
					shenqing_tv.setText("申请认证");
				}
			}
		}

		// Rebinding reapplies read markers and like states held in the rows.
		notifyListViewData();
	}

	/**
	 * Closes the reply popup and hides the keyboard 200 ms later through the focused view. Without
	 * a focused view the keyboard step is skipped.
	 */
	public void popDismiss() {
		if (getCurrentFocus() != null) {
			getCurrentFocus().postDelayed(new HideKeyboardRunnable(this), 200L);
		}
		// Skipped when the activity is finishing.
		if (pw != null && pw.isShowing() && this != null && !isFinishing()) {
			pw.dismiss();
		}
	}

	/**
	 * Attaches the three fund adapters when followInvestion has funds, and hides fund_group
	 * otherwise. Longer lists get a fixed height that shows beginNum rows plus the header.
	 */
	public void setFundListData() {
		if (centerAllData.followInvestion != null
				&& centerAllData.followInvestion.data != null
				&& centerAllData.followInvestion.data.fundlist != null
				&& centerAllData.followInvestion.data.fundlist.size() > 0) {
			fund_group.setVisibility(View.VISIBLE);
			list = centerAllData.followInvestion.data.fundlist;
			GenTouHaoJiJinAdapter adapter = new GenTouHaoJiJinAdapter(
					JYBCenterActivity.this, list);
			listView1.setAdapter(adapter);

			GenTouHaoJiJinGouMaiAdapter adapter2 = new GenTouHaoJiJinGouMaiAdapter(
					JYBCenterActivity.this, list, 2);
			listView2.setAdapter(adapter2);

			GenTouHaoJiJinGouMaiAdapter adapter3 = new GenTouHaoJiJinGouMaiAdapter(
					JYBCenterActivity.this, list, 1);
			listView0.setAdapter(adapter3);

			// The height comes from the first listView1 row measured unbounded, plus the divider.
			// With 48 px rows and a 1 px divider, (5 + 1) x 49 = 294 px.
			if (list.size() > beginNum) {
				View adapterView = listView1.getAdapter().getView(0, null,
						listView1);
				adapterView.measure(0, 0);
				int itemHeight = adapterView.getMeasuredHeight()
						+ listView1.getDividerHeight();
				int defualtHeight = (beginNum + 1) * itemHeight;
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) group
						.getLayoutParams();
				params.height = defualtHeight;
				group.setLayoutParams(params);
			} else {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) group
						.getLayoutParams();
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				group.setLayoutParams(params);
			}
		} else {
			fund_group.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the filter popup below the arrow and pre-checks each toggle whose filter value is
	 * non-empty. Local variable names do not match ids: the variable named title holds the fund
	 * button, and community holds the title button.
	 */
	protected void showChoosePop(View v) {
		if (v != null) {
			View view = layoutInflater.inflate(R.layout.jyb_center_top_choose,
					null);
			pop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, false);
			ToggleButton centen_chose_title_toggle_btn = (ToggleButton) view
					.findViewById(R.id.centen_chose_fund_toggle_btn);
			ToggleButton centen_chose_community_toggle_btn = (ToggleButton) view
					.findViewById(R.id.centen_chose_title_toggle_btn);
			ToggleButton centen_chose_comment_toggle_btn = (ToggleButton) view
					.findViewById(R.id.centen_chose_comment_toggle_btn);

			// Each filter is stored as a string, so a non-empty value means that button starts
			// checked.
			if (!JYBCenterActivity.this.centen_chose_fund_toggle_btn
					.equals("")) {
				centen_chose_title_toggle_btn.setChecked(true);
			}

			if (!JYBCenterActivity.this.centen_chose_title_toggle_btn
					.equals("")) {
				centen_chose_community_toggle_btn.setChecked(true);
			}

			if (!JYBCenterActivity.this.centen_chose_comment_toggle_btn
					.equals("")) {
				centen_chose_comment_toggle_btn.setChecked(true);
			}
			centen_chose_title_toggle_btn
					.setOnCheckedChangeListener(new FundFilterCheckedChangeListener(this,
							centen_chose_community_toggle_btn,
							centen_chose_comment_toggle_btn,
							centen_chose_title_toggle_btn));
			centen_chose_community_toggle_btn
					.setOnCheckedChangeListener(new TitleFilterCheckedChangeListener(this,
							centen_chose_comment_toggle_btn,
							centen_chose_title_toggle_btn,
							centen_chose_community_toggle_btn));
			centen_chose_comment_toggle_btn
					.setOnCheckedChangeListener(new CommentFilterCheckedChangeListener(this,
							centen_chose_community_toggle_btn,
							centen_chose_title_toggle_btn,
							centen_chose_comment_toggle_btn));
			pop.setOnDismissListener(new ChoosePopDismissListener(this));
			pop_back.setVisibility(View.VISIBLE);
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setOutsideTouchable(true);
			pop.setFocusable(true);
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int parentHeight = v.getHeight();
			int popWndWidth = v.getWidth();
			// Placed left of the anchor by 1.58 anchor widths and below it by 0.81 heights. An
			// anchor at (900, 400) that is 100 x 50 gives (742, 440).
			pop.showAtLocation(v, Gravity.NO_GRAVITY,
					(int) (location[0] - popWndWidth * 1.58),
					(int) (parentHeight * 0.81 + location[1]));
		}
	}

	/**
	 * Shows a centred notice that closes itself after 3 s through SurePopDismissRunnable. Its
	 * dismiss listener hides the dim layer and removes the pending runnable, so a manual close
	 * does not leave the timer running.
	 */
	public void showSurePop() {
		View mPopWindow = getLayoutInflater().inflate(
				R.layout.jyb_pop_reminder, null);
		TextView tv_content = (TextView) mPopWindow
				.findViewById(R.id.jyb_content_tv);
		String content = "您没有符合转换条件的基金";
		tv_content.setText(content);
		PopupWindow pw = new PopupWindow(mPopWindow,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		pw.setAnimationStyle(R.style.Animation_For_ShowViewDelay);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		// 3秒后自动关闭
		SurePopDismissRunnable run = new SurePopDismissRunnable(this, pw);
		// Posted on centerHandler so that SurePopDismissListener can cancel it on the same
		// handler.
		centerHandler.postDelayed(run, 3000L);

		pw.setOnDismissListener(new SurePopDismissListener(this, run));
		pop_back.setVisibility(View.VISIBLE);
		pw.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Applies the toggled like to centerList after case 1047. user_zan 1 adds the viewer as a Zan
	 * entry built from saved name, photo and id; 2 removes entries with the viewer's id.
	 */
	protected void zanItemFromList() {
		if (centerList != null && centerList.size() >= 1) {
			for (int i = 0; i < centerList.size(); i++) {
				JYBJhCircleIndexBean.StatesItem searchItem = centerList.get(i);
				if (searchItem.msg_id.equals(zanItem.msg_id)) {
					if (searchItem.zandata == null) {
						centerList.get(i).zandata = new ArrayList<JYBJhCircleIndexBean.Zan>();
					}
					List<JYBJhCircleIndexBean.Zan> zandata = centerList.get(i).zandata;
					// Case 1047 flips user_zan only on success. On failure the unchanged value is
					// applied again, so the list matches its previous state.
					switch (searchItem.user_zan) {
					case 1:
						centerList.get(i).zandata.add(new JYBJhCircleIndexBean.Zan(
								JYBConversionUtils
										.getDataFromSharedPrefer("user_name"),
								JYBConversionUtils
										.getDataFromSharedPrefer("photo"),
								JYBConversionUtils
										.getDataFromSharedPrefer("user_id")));
						break;
					case 2:
						for (int j = 0; j < zandata.size(); j++) {
							if (JYBConversionUtils
									.getDataFromSharedPrefer("user_id").equals(
											zandata.get(j).user_id)) {
								centerList.get(i).zandata.remove(j);
							}
						}
						break;
					default:
						break;
					}
					break;
				}
			}
			notifyListViewData();
		}
	}

	/**
	 * Single dispatcher for every result code. After its switch, each message also hides the
	 * pull-refresh loading image.
	 */
	static class CenterHandlerCallback implements Handler.Callback {

		final JYBCenterActivity activity;

		CenterHandlerCallback(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean handleMessage(Message message) {
			switch(message.what)
			{
			// fund chart data loaded
			case 1016:
				// The chart is drawn only when is_7yield is "0", and the title is derived from the
				// current range code.
				if(activity.jiJinFundDetailsBean.bightBean != null && activity.jiJinFundDetailsBean.bightBean.data != null && "0".equals(activity.jiJinFundDetailsBean.bightBean.data.is_7yield))
				{
					activity.jyb_li.setVisibility(View.VISIBLE);
					activity.drawLine(activity.jiJinFundDetailsBean.bightBean.data, JYBConversionUtils.getGraphTitle(activity.jiJinLineType));
					activity.jyb_li.postInvalidate();
					// date_est is written into creat_time, wrapped in a fixed label.
					activity.creat_time.setText((new StringBuilder()).append("(\u521B\u5EFA\u4E8E").append(activity.jiJinFundDetailsBean.bightBean.data.date_est).append(")").toString());
				}
				break;

			// a page of the user's posts loaded
			case 1024:
				// Paging is told the request finished, and isLoading is cleared before anything
				// else, so an error below cannot leave the list blocked.
				activity.endlessScrollListener.onLoadSingleComplete();
				activity.isLoading = false;
				if(message.obj != null)
				{
					JYBJhCircleIndexBean.Item item = (JYBJhCircleIndexBean.Item)message.obj;
					if(item != null && item.code == 0 && item.data != null)
					{
						if(item.data.list != null && item.data.list.size() > 0)
						{
							// Page 1 or an empty list replaces centerList; later pages are
							// appended.
							if(activity.centerList == null || activity.centerList.size() == 0 || activity.mPage_center_item == 1)
							{
								activity.centerList = item.data.list;
							} else
							{
								activity.centerList.addAll(item.data.list);
							}
							// has_next 0 stops paging and shows the final footer; any other value
							// keeps the loading footer.
							if(item.data.has_next == 0)
							{
								activity.endlessScrollListener.onLoadAllComplete(true);
								activity.footText.setText("\u5DF2\u52A0\u8F7D\u5168\u90E8");
								activity.progressbar.setVisibility(View.GONE);
							} else
							{
								activity.footText.setText("\u6B63\u5728\u52AA\u529B\u52A0\u8F7D...");
								activity.progressbar.setVisibility(View.VISIBLE);
							}
							if(activity.centerActivityAdapter == null)
							{
								activity.centerActivityAdapter = new CenterActivityAdapter(activity);
								activity.listView.setAdapter(activity.centerActivityAdapter);
							} else
							{
								activity.centerActivityAdapter.notifyDataSetInvalidated();
								activity.centerActivityAdapter.notifyDataSetChanged();
							}
							if(activity.scrollTop)
							{
								activity.listView.setSelection(0);
								activity.scrollTop = false;
							}
						} else
						if(item.data.has_next == 1)
						{
							// empty page but more available: request the next one
							if(!activity.isLoading)
							{
								// An empty page that reports more moves straight on to the next
								// page without waiting for a scroll.
								activity.mPage_center_item++;
								activity.getStatesByAsource();
							}
						} else
						{
							activity.endlessScrollListener.onLoadAllComplete(true);
							activity.footText.setText("\u5DF2\u52A0\u8F7D\u5168\u90E8");
							activity.progressbar.setVisibility(View.GONE);
						}
					}
				}
				break;

			// comment posted
			case 1028:
				activity.cancelLoading();
				if(message.obj != null)
				{
					JYBCommentBean jybcommentbean = (JYBCommentBean)message.obj;
					if(jybcommentbean != null)
					{
						if(jybcommentbean.code == 0 && jybcommentbean.data != null)
						{
							JYBConversionUtils.showToastForce("\u8BC4\u8BBA\u6210\u529F!");
							// A reply without a comment list gets a new one, so the local comment
							// can be appended.
							if(activity.commentItem.comment_list == null)
								activity.commentItem.comment_list = new ArrayList();
							// The local comment takes its author from the viewer, its content from
							// sendContent, and its target from addCommentItem or, when that is
							// null, from the viewer.
							JYBJhCircleIndexBean.Comment comment = new JYBJhCircleIndexBean.Comment();
							comment.comment_id = jybcommentbean.data.comment_id;
							if(activity.addCommentItem != null)
							{
								comment.comment_uid = activity.addCommentItem.user_id;
								comment.comment_name = activity.addCommentItem.nick_name;
							} else
							{
								comment.comment_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
								comment.comment_uid = JYBConversionUtils.getDataFromSharedPrefer("user_id");
							}
							comment.nick_name = JYBConversionUtils.getDataFromSharedPrefer("nick_name");
							comment.user_id = JYBConversionUtils.getDataFromSharedPrefer("user_id");
							comment.content = activity.sendContent;
							activity.commentItem.comment_list.add(comment);
							activity.commentItem = activity.commentItem;
						} else
						{
							JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(jybcommentbean.msg).toString());
						}
					}
				}
				if(activity.commentItem != null)
					activity.commentItemFromList();
				break;

			// comment deleted
			case 1029:
				activity.cancelLoading();
				if(message.obj != null)
				{
					BaseData basedata = (BaseData)message.obj;
					if(basedata != null)
					{
						if(basedata.code == 0)
						{
							JYBConversionUtils.showToastForce("\u6210\u529F\u5220\u9664");
							JYBPubDiscussActivity.refreshHotTopicFragment = true;
							JYBFriendFragment.needRefresh = true;
						} else
						{
							activity.deleteItem = null;
							JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(basedata.msg).toString());
						}
					}
				}
				activity.deleteItemCommentFromList();
				break;

			// user profile loaded
			case 1044:
				// A null result keeps the previous profile; the branches below then still use the
				// older data.
				if(message.obj != null)
					activity.centerAllData.jhCircleIndex = (JYBJhCircleIndexBean)message.obj;
				if(activity.centerAllData.jhCircleIndex != null && activity.centerAllData.jhCircleIndex.data != null && activity.centerAllData.jhCircleIndex.data.user_info != null)
				{
					// isGenTouHao becomes 1 only with a session and a fund_show other than "0";
					// the adapter is refreshed because rows depend on it.
					if(activity.centerAllData.jhCircleIndex.data.user_info.is_fs == 1)
					{
						activity.isGenTouHao = 1;
						if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0 || JYBConversionUtils.getDataFromSharedPrefer("fund_show") == null || JYBConversionUtils.getDataFromSharedPrefer("fund_show").equals("0"))
							activity.isGenTouHao = 0;
						if(activity.centerActivityAdapter != null)
						{
							activity.centerActivityAdapter.notifyDataSetInvalidated();
							activity.centerActivityAdapter.notifyDataSetChanged();
						}
					} else
					{
						activity.isGenTouHao = 0;
					}
					// Mirrors onResume's is_daren handling, driven here by the server value.
					if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren != null)
						if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren.equals("1"))
						{
							activity.show_dareniv.setVisibility(View.VISIBLE);
							if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
							{
								activity.shenqing_tv.setText("\u8FBE\u4EBA\u7279\u6743");
								activity.shengqing_daren_rl.setVisibility(View.VISIBLE);
							}
						} else
						if(activity.centerAllData.jhCircleIndex.data.user_info.is_daren.equals("2"))
						{
							activity.show_dareniv.setVisibility(View.GONE);
							if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
							{
								activity.shengqing_daren_rl.setVisibility(View.VISIBLE);
								activity.shenqing_tv.setText("\u8BA4\u8BC1\u4E2D");
								activity.shengqing_daren_rl.setClickable(true);
							}
						} else
						{
							activity.show_dareniv.setVisibility(View.GONE);
							if(activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
							{
								activity.shengqing_daren_rl.setVisibility(View.VISIBLE);
								activity.shengqing_daren_rl.setClickable(true);
								activity.shenqing_tv.setText("\u7533\u8BF7\u8BA4\u8BC1");
							}
						}
					// photoUrl keeps the profile photo; it is used for the RongIM cache update
					// below.
					activity.photoUrl = activity.centerAllData.jhCircleIndex.data.user_info.photo;
					if(activity.jyb_user_name != null && activity.centerAllData.jhCircleIndex.data.user_info.nick_name != null)
						if(!JYBConversionUtils.isPhoneNumber((new StringBuilder()).append("").append(activity.centerAllData.jhCircleIndex.data.user_info.nick_name).toString()))
						{
							if(activity.centerAllData.jhCircleIndex.data.user_info.nick_name.length() < 12)
							{
								activity.jyb_user_name.setText(activity.centerAllData.jhCircleIndex.data.user_info.nick_name);
							} else
							{
								activity.jyb_user_name.setText((new StringBuilder()).append("").append(JYBConversionUtils.getProtectedName(activity.centerAllData.jhCircleIndex.data.user_info.nick_name)).toString());
							}
						} else
						{
							// nick names that are phone numbers are shown masked
							String protectedMobile = JYBConversionUtils.getProtectedMobile((new StringBuilder()).append("").append(activity.centerAllData.jhCircleIndex.data.user_info.nick_name).toString());
							activity.jyb_user_name.setText((new StringBuilder()).append("").append(protectedMobile).toString());
						}
					if(activity.jyb_gender != null && activity.centerAllData.jhCircleIndex.data.user_info.sex != null)
						if(activity.centerAllData.jhCircleIndex.data.user_info.sex.equals("1"))
						{
							activity.jyb_liuyan.setText("\u7ED9\u4ED6\u7559\u8A00");
							activity.jyb_gender.setVisibility(View.VISIBLE);
							activity.jyb_gender.setImageDrawable(activity.getResources().getDrawable(R.drawable.jyb_men));
						} else
						if(activity.centerAllData.jhCircleIndex.data.user_info.sex.equals("0"))
						{
							activity.jyb_liuyan.setText("\u7ED9\u5979\u7559\u8A00");
							activity.jyb_gender.setVisibility(View.VISIBLE);
							activity.jyb_gender.setImageDrawable(activity.getResources().getDrawable(R.drawable.jyb_women));
						} else
						{
							activity.jyb_gender.setVisibility(View.GONE);
						}
					// Refreshes RongIM's cached user info with the name as displayed, which may be
					// masked.
					if(activity.user_id != null && activity.photoUrl != null && activity.jyb_user_name != null && activity.user_id.length() > 0)
					{
						UserInfo userinfo = new UserInfo(activity.user_id, activity.jyb_user_name.getText().toString(), Uri.parse(activity.photoUrl));
						RongIM.getInstance().refreshUserInfoCache(userinfo);
					}
				}
				// Another user's page loads holdings or follow-investment data, and initHeadData
				// runs from their replies. The viewer's own non-follow page has nothing more to
				// load, so the header is filled now.
				if(!activity.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
				{
					// viewing another user's page
					activity.jyb_ll_2.setVisibility(View.VISIBLE);
					activity.viewPager.setVisibility(View.VISIBLE);
					activity.jyb_ll_gallery.setVisibility(View.VISIBLE);
					activity.jyb_ll_collect.setVisibility(View.GONE);
					activity.jyb_edit.setVisibility(View.GONE);
					if(activity.isGenTouHao == 1)
					{
						activity.touzi_layout.setVisibility(View.GONE);
						activity.gentou_layout.setVisibility(View.VISIBLE);
						activity.gentou_icon.setVisibility(View.VISIBLE);
						activity.fundBight();
						activity.getGenTouInvest();
					} else
					{
						activity.touzi_layout.setVisibility(View.VISIBLE);
						activity.gentou_layout.setVisibility(View.GONE);
						activity.gentou_icon.setVisibility(View.GONE);
						activity.getInvest();
					}
				} else
				if(activity.isGenTouHao == 1)
				{
					activity.gentou_icon.setVisibility(View.VISIBLE);
					activity.touzi_layout.setVisibility(View.GONE);
					activity.gentou_layout.setVisibility(View.VISIBLE);
					activity.fundBight();
					activity.getGenTouInvest();
				} else
				{
					activity.gentou_icon.setVisibility(View.GONE);
					activity.touzi_layout.setVisibility(View.GONE);
					activity.gentou_layout.setVisibility(View.GONE);
					activity.v.findViewById(R.id.id_j_y_b_center_activity_2ea).setVisibility(View.GONE);
					activity.initHeadData();
				}
				break;

			// like toggled
			case 1047:
				if(message.obj != null)
				{
					JYBZanBean jybzanbean = (JYBZanBean)message.obj;
					if(jybzanbean != null)
					{
						// Success flips user_zan between 1 and the value 2; any other value
						// becomes 1.
						if(jybzanbean.code == 0)
							activity.zanItem.user_zan = activity.zanItem.user_zan != 1 ? 1 : 2;
						else
							JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(jybzanbean.msg).toString());
					}
				}
				// zanItemFromList runs after both success and failure, and cancels the loading
				// indicator afterwards.
				if(activity.zanItem != null)
				{
					activity.zanItemFromList();
					activity.cancelLoading();
				}
				break;

			// follow state changed
			case 1050:
				activity.cancelLoading();
				if(message.obj != null)
				{
					JYBBaseBean jybbasebean = (JYBBaseBean)message.obj;
					// Success sets relation to 2 when it was 1, and to 1 otherwise, so 3 becomes 1
					// after an unfollow.
					if(jybbasebean.code == 0)
					{
						if(activity.centerAllData.jhCircleIndex == null || activity.centerAllData.jhCircleIndex.data == null || activity.centerAllData.jhCircleIndex.data.user_info == null)
							break;
						// toggle relation between 1 and 2
						activity.centerAllData.jhCircleIndex.data.user_info.relation = activity.centerAllData.jhCircleIndex.data.user_info.relation != 1 ? 1 : 2;
					} else
					{
						JYBConversionUtils.showToast(activity, jybbasebean.msg);
					}
				}
				// The label set here differs from initHeadData's; relation 0 hides only the follow
				// button.
				switch(activity.centerAllData.jhCircleIndex.data.user_info.relation)
				{
				case 0: // '\0'
					activity.jyb_relation.setVisibility(View.GONE);
					break;

				case 1: // '\001'
					activity.jyb_relation.setVisibility(View.VISIBLE);
					if(activity.isGenTouHao == 1)
						activity.jyb_relation.setText(R.string.center_relation_state_1);
					else
						activity.jyb_relation.setText(R.string.group_user_focus_state_1);
					activity.jyb_relation.setSelected(false);
					break;

				case 2: // '\002'
					activity.jyb_relation.setVisibility(View.VISIBLE);
					if(activity.isGenTouHao == 1)
						activity.jyb_relation.setText(R.string.center_relation_state_2);
					else
						activity.jyb_relation.setText(R.string.group_user_focus_state_2);
					activity.jyb_relation.setSelected(true);
					break;

				case 3: // '\003'
					activity.jyb_relation.setVisibility(View.VISIBLE);
					if(activity.isGenTouHao == 1)
						activity.jyb_relation.setText(R.string.center_relation_state_2);
					else
						activity.jyb_relation.setText(R.string.group_user_focus_state_3);
					activity.jyb_relation.setSelected(true);
					break;

				default:
					break;
				}
				activity.centerActivityAdapter.notifyDataSetInvalidated();
				activity.centerActivityAdapter.notifyDataSetChanged();
				break;

			// investments loaded
			case 1055:
				// A null result keeps the previous holdings; the header is rebuilt in both cases.
				if(message.obj != null)
					activity.centerAllData.investion = (Investion)message.obj;
				activity.initHeadData();
				break;

			// post deleted
			case 1072:
				// Success posts RefreshEvent(3), flags two other screens to refresh and drops the
				// post from JYBPubDiscussActivity.
				if(message.obj != null)
				{
					BaseData basedata = (BaseData)message.obj;
					if(basedata != null)
						if(basedata.code == 0)
						{
							JYBConversionUtils.showToastForce("\u6210\u529F\u5220\u9664");
							EventBus.getDefault().post(new RefreshEvent(3));
							JYBPubDiscussActivity.refreshHotTopicFragment = true;
							JYBFriendFragment.needRefresh = true;
							if(activity.deleteItem != null)
								JYBPubDiscussActivity.deletePublicBean(activity.deleteItem.msg_id);
						} else
						{
							activity.deleteItem = null;
							JYBConversionUtils.showToastForce((new StringBuilder()).append("").append(basedata.msg).toString());
						}
				}
				activity.cancelLoading();
				// deleteItem is null after a failed delete, so the list is left intact.
				if(activity.deleteItem != null)
					activity.deleteItemFromList();
				break;

			// followed investments loaded
			case 1255:
				// Fund lists are set before initHeadData so that the header and lists show the
				// same response.
				if(message.obj != null)
					activity.centerAllData.followInvestion = (FollowInvestion)message.obj;
				activity.setFundListData();
				activity.initHeadData();
				break;

			// fund conversion check answered
			case 1307:
				activity.cancelLoading();
				if(message.obj != null)
				{
					ZhuanHuanBean zhuanhuanbean = (ZhuanHuanBean)message.obj;
					if(zhuanhuanbean.code == 0)
					{
						if(zhuanhuanbean.data != null && zhuanhuanbean.data.fund_trans != null)
						{
							// fund_trans "0", or a minshare that is missing, empty or "0", gives
							// the notice popup. Otherwise the conversion page opens with the
							// returned minshare.
							if(zhuanhuanbean.data.fund_trans.equals("0") || zhuanhuanbean.data.minshare == null || zhuanhuanbean.data.minshare.isEmpty() || zhuanhuanbean.data.minshare.trim().equals("0"))
							{
								activity.showSurePop();
							} else
							{
								activity.startActivity((new Intent()).setClass(activity, JYBHtmlActivity.class).putExtra("url", (new StringBuilder()).append("https://www.fundplatform.example/fund/fundtransaction?fundcode=").append(activity.fundCode).append("&sn=").append(JYBConversionUtils.getDataFromSharedPrefer("user_id")).append("&tofundcode=").append(activity.tofundcode).append("&tofundname=").append(activity.tofundname).append("&minshare=").append(zhuanhuanbean.data.minshare).toString()).putExtra("title", "\u57FA\u91D1\u8F6C\u6362"));
								activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
							}
						}
					} else
					{
						JYBConversionUtils.showToast(activity, (new StringBuilder()).append("").append(zhuanhuanbean.msg).toString());
					}
				}
				break;

			// delete request for a post
			case 1990:
				if(message.obj != null)
				{
					// The message carries the post to delete; it becomes deleteItem before the
					// request is sent.
					activity.deleteItem = (JYBJhCircleIndexBean.StatesItem)message.obj;
					activity.deleteItem();
					activity.showLoading();
				}
				break;

			default:
				break;
			}
			// Visibility 0 is View.VISIBLE.
			if(activity.loading_img != null && activity.loading_img.getVisibility() == 0)
			{
				activity.loading_img.clearAnimation();
				activity.loading_img.setVisibility(View.GONE);
			}
			// Returning false lets the Handler's own handleMessage run too.
			return false;
		}
	}

	/**
	 * Stores the chart reply in the bean that fundBight created and posts code 1016. A null reply
	 * only shows a toast.
	 */
	static class FundChartListener implements Response.Listener<BightBean> {
		final JYBCenterActivity activity;

		FundChartListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(BightBean response) {
			if (response != null) {
				this.activity.jiJinFundDetailsBean.bightBean = response;
				this.activity.centerHandler.sendMessage(this.activity.centerHandler.obtainMessage(1016));
				return;
			}
			JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(R.string.fund_details_load_failed));
		}
	}

	/**
	 * Handles the fund toggle. Checking stores "1". Unchecking stores "" unless both other toggles
	 * are off, in which case the button is checked again and "1" restored with a toast. flag is
	 * set either way, so closing the popup saves and reloads.
	 */
	static class FundFilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		final ToggleButton jyb_chose_comment_toggle_btn;
		final ToggleButton jyb_chose_fund_toggle_btn;
		final ToggleButton jyb_chose_title_toggle_btn;
		final JYBCenterActivity activity;

		FundFilterCheckedChangeListener(JYBCenterActivity activity, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3) {
			this.activity = activity;
			this.jyb_chose_title_toggle_btn = toggleButton;
			this.jyb_chose_comment_toggle_btn = toggleButton2;
			this.jyb_chose_fund_toggle_btn = toggleButton3;
		}

		/**
		 * Setting the button back to checked calls this listener again with isChecked true, which
		 * stores "1" once more.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			this.activity.flag = true;
			if (isChecked) {
				this.activity.centen_chose_fund_toggle_btn = "1";
				return;
			}
			this.activity.centen_chose_fund_toggle_btn = "";
			// At least one filter must stay on
			if (!this.jyb_chose_title_toggle_btn.isChecked() && !this.jyb_chose_comment_toggle_btn.isChecked()) {
				JYBConversionUtils.showToast(this.activity, "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
				this.jyb_chose_fund_toggle_btn.setChecked(true);
				this.activity.centen_chose_fund_toggle_btn = "1";
			}
		}
	}

	/**
	 * Handles the title toggle with the same rule, using "2". The constructor takes the comment
	 * button, the fund button and this button, in that order.
	 */
	static class TitleFilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		final ToggleButton jyb_chose_comment_toggle_btn;
		final ToggleButton jyb_chose_fund_toggle_btn;
		final ToggleButton jyb_chose_title_toggle_btn;
		final JYBCenterActivity activity;

		TitleFilterCheckedChangeListener(JYBCenterActivity activity, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3) {
			this.activity = activity;
			this.jyb_chose_comment_toggle_btn = toggleButton;
			this.jyb_chose_fund_toggle_btn = toggleButton2;
			this.jyb_chose_title_toggle_btn = toggleButton3;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			this.activity.flag = true;
			if (isChecked) {
				this.activity.centen_chose_title_toggle_btn = "2";
				return;
			}
			this.activity.centen_chose_title_toggle_btn = "";
			// At least one filter must stay on
			if (!this.jyb_chose_comment_toggle_btn.isChecked() && !this.jyb_chose_fund_toggle_btn.isChecked()) {
				JYBConversionUtils.showToast(this.activity, "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
				this.jyb_chose_title_toggle_btn.setChecked(true);
				this.activity.centen_chose_title_toggle_btn = "2";
			}
		}
	}

	/**
	 * Handles the comment toggle with the same rule, using "3". The constructor takes the title
	 * button, the fund button and this button, in that order.
	 */
	static class CommentFilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		final ToggleButton jyb_chose_comment_toggle_btn;
		final ToggleButton jyb_chose_fund_toggle_btn;
		final ToggleButton jyb_chose_title_toggle_btn;
		final JYBCenterActivity activity;

		CommentFilterCheckedChangeListener(JYBCenterActivity activity, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3) {
			this.activity = activity;
			this.jyb_chose_title_toggle_btn = toggleButton;
			this.jyb_chose_fund_toggle_btn = toggleButton2;
			this.jyb_chose_comment_toggle_btn = toggleButton3;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			this.activity.flag = true;
			if (isChecked) {
				this.activity.centen_chose_comment_toggle_btn = "3";
				return;
			}
			this.activity.centen_chose_comment_toggle_btn = "";
			// At least one filter must stay on
			if (!this.jyb_chose_title_toggle_btn.isChecked() && !this.jyb_chose_fund_toggle_btn.isChecked()) {
				JYBConversionUtils.showToast(this.activity, "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
				this.jyb_chose_comment_toggle_btn.setChecked(true);
				this.activity.centen_chose_comment_toggle_btn = "3";
			}
		}
	}

	/**
	 * Hides the dim layer and resets the arrow. When a filter changed, it saves the three values,
	 * clears flag, resets paging and the footer, and reloads the posts only; the profile is not
	 * requested again.
	 */
	static class ChoosePopDismissListener implements PopupWindow.OnDismissListener {
		final JYBCenterActivity activity;

		ChoosePopDismissListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss() {
			this.activity.pop_back.setVisibility(View.GONE);
			this.activity.isChooseIcon = true;
			this.activity.jyb_chose_iv.setImageResource(R.drawable.jiantou_down);
			if (this.activity.flag) {
				this.activity.flag = false;
				Map<String, String> mapChose = new HashMap<>();
				mapChose.put("centen_chose_fund_toggle_btn", this.activity.centen_chose_fund_toggle_btn);
				mapChose.put("centen_chose_title_toggle_btn", this.activity.centen_chose_title_toggle_btn);
				mapChose.put("centen_chose_comment_toggle_btn", this.activity.centen_chose_comment_toggle_btn);
				JYBConversionUtils.saveToSharedPrefer(mapChose);
				this.activity.endlessScrollListener.onLoadAllComplete(false);
				this.activity.footText.setText("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d...");
				this.activity.progressbar.setVisibility(View.VISIBLE);
				this.activity.mPage_center_item = 1;
				this.activity.getCacheData = false;
				this.activity.getStatesByAsource();
				JYBConversionUtils.showToast(this.activity, "\u8bbe\u7f6e\u6210\u529f");
			}
		}
	}

	/**
	 * Opens the filter popup when closed. When open, it resets the arrow and dismisses the popup.
	 */
	static class ChoosePopToggleClickListener implements View.OnClickListener {
		final JYBCenterActivity activity;

		ChoosePopToggleClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (this.activity.isChooseIcon) {
				this.activity.jyb_chose_iv.setImageResource(R.drawable.jiantou_up);
				this.activity.showChoosePop(v);
				this.activity.isChooseIcon = false;
				return;
			}
			this.activity.isChooseIcon = true;
			this.activity.jyb_chose_iv.setImageResource(R.drawable.jiantou_down);
			// flag is cleared before dismiss, so ChoosePopDismissListener sees it false and skips
			// saving and reloading.
			if (this.activity.pop != null) {
				if (this.activity.flag) {
					this.activity.flag = false;
					JYBConversionUtils.showToast(this.activity, "\u8bbe\u7f6e\u6210\u529f");
				}
				this.activity.pop.dismiss();
			}
		}
	}

	/**
	 * Opens the profile photo in full view using the photo from the user info given at bind time.
	 */
	static class HeadImageClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;
		final JYBJhCircleIndexBean.UserInfo userInfo;

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, JYBBrowseHeadImageActivity.class);
			intent.putExtra("url", userInfo.photo);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.head_image_zoom_in, 0);
		}

		HeadImageClickListener(JYBCenterActivity activity, JYBJhCircleIndexBean.UserInfo userinfo) {
			this.activity = activity;
			this.userInfo = userinfo;
		}
	}

	/**
	 * Opens the details page of the fund bound to a single-page gallery card.
	 */
	static class OnePageFundClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;
		final Investion.Investion_List_Data item;

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
			intent.putExtra("fundId", item.fund_id);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
		}

		OnePageFundClickListener(JYBCenterActivity activity, Investion.Investion_List_Data data) {
			this.activity = activity;
			this.item = data;
		}
	}

	/**
	 * Opens the details page of the fund bound to a multi-page gallery card.
	 */
	static class PagedFundClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;
		final Investion.Investion_List_Data item;

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
			intent.putExtra("fundId", item.fund_id);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
		}

		PagedFundClickListener(JYBCenterActivity activity, Investion.Investion_List_Data data) {
			this.activity = activity;
			this.item = data;
		}
	}

	static class FollowLabelClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		FollowLabelClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class FollowNickNameClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		FollowNickNameClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class MonthYieldLabelClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		MonthYieldLabelClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class MonthYieldClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		MonthYieldClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class TotalYieldLabelClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		TotalYieldLabelClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class TotalYieldClickListener implements View.OnClickListener {

		final JYBCenterActivity activity;

		@Override
		public void onClick(View view) {
		}

		TotalYieldClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	static class ItemContentJumpCallback implements EmotionUtils.JumpCallback {

		final JYBCenterActivity activity;

		@Override
		public void jupmCenter(String s) {
		}

		ItemContentJumpCallback(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Opens the rebalancing record for the profile owner and closes the chart popup if it is still
	 * showing.
	 */
	static class RebalanceRecordClickListener implements View.OnClickListener {
		final JYBCenterActivity activity;

		RebalanceRecordClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.activity, JYBTiaoCangJiLuActivity.class);
			intent.putExtra("user_id", this.activity.user_id);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			if (this.activity.gentouPop != null && this.activity.gentouPop.isShowing()) {
				this.activity.gentouPop.dismiss();
			}
		}
	}

	/**
	 * Allows the next FundPopEvent to open the popup and turns the chart's red line back on.
	 */
	static class GentouPopDismissListener implements PopupWindow.OnDismissListener {
		final JYBCenterActivity activity;

		GentouPopDismissListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss() {
			this.activity.isPopShow = false;
			this.activity.jyb_li.setHasredLine(true);
		}
	}

	static class ReplyPopTouchListener implements View.OnTouchListener {
		final View contentView;
		final JYBCenterActivity activity;

		ReplyPopTouchListener(JYBCenterActivity activity, View view) {
			this.activity = activity;
			this.contentView = view;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// An ACTION_DOWN outside [0, width) x [0, height) closes the popup, and so does
			// ACTION_OUTSIDE. Every other event goes to the content view.
			int x = (int) event.getX();
			int y = (int) event.getY();
			// A press outside the popup bounds or an outside touch dismisses the popup
			if (event.getAction() != MotionEvent.ACTION_DOWN || (x >= 0 && x < this.activity.pw.getWidth() && y >= 0 && y < this.activity.pw.getHeight())) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					this.activity.popDismiss();
					return true;
				}
				return this.contentView.onTouchEvent(event);
			}
			this.activity.popDismiss();
			return true;
		}
	}

	/**
	 * Starts a reply to a comment from the reply popup.
	 */
	static class ReplyClickListener implements View.OnClickListener {
		final JYBCenterActivity activity;
		final TextView cancle;
		final JYBJhCircleIndexBean.Comment item;

		ReplyClickListener(JYBCenterActivity activity, TextView textView, JYBJhCircleIndexBean.Comment comment) {
			this.activity = activity;
			this.cancle = textView;
			this.item = comment;
		}

		@Override
		public void onClick(View v) {
			// Acts only when the label still holds the text set in onPopWindowByDynameicDetails
			// and the viewer is logged in. It records the reply target and opens the composer with
			// flag 10087. The popup closes in every case.
			if (this.cancle.getText().toString().equals("\u56de\u590d") && JYBConversionUtils.checkLogined(this.activity)) {
				this.activity.addCommentItem = this.item;
				this.activity.commentId = this.item.comment_id;
				this.activity.comment_uid = this.item.user_id;
				this.activity.changerName = false;
				this.activity.changerMsg = false;
				Intent intentmsg = new Intent(this.activity, JYBPubActivity.class);
				intentmsg.putExtra("flag", 10087);
				intentmsg.putExtra("hint", "\u56de\u590d" + this.item.nick_name);
				this.activity.startActivity(intentmsg);
				this.activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
			this.activity.popDismiss();
		}
	}

	/**
	 * A product link with no "=" does nothing, and the popup stays open.
	 */
	static class FirstUrlClickListener implements View.OnClickListener {
		final JYBCenterActivity activity;

		FirstUrlClickListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (!(this.activity.firstUrl == null || this.activity.firstUrl.trim().isEmpty())) {
				Intent intent;
				String msgId;
				// Route the url: QQ group, message detail, product detail or plain web page
				if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null && this.activity.firstUrl.contains("" + JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"))) {
					new JYBConversionUtils().joinQQGroup(this.activity, "" + JYBConversionUtils.getDataFromSharedPrefer("androidqqkey"));
					this.activity.popDismiss();
				} else if (this.activity.firstUrl.contains("getmsg") || this.activity.firstUrl.contains("jyblcmsgdetail")) {
					intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
					msgId = JYBHtmlActivity.getKeyFromUrl(this.activity.firstUrl, "msg_id");
					intent.putExtra("msg_id", msgId);
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					this.activity.popDismiss();
				} else if (this.activity.firstUrl.contains("product") && (this.activity.firstUrl.contains("jyblc") || this.activity.firstUrl.contains("baolc"))) {
					if (this.activity.firstUrl.contains("=")) {
						// The id is the text after the first '=' up to the last '&', or to the end
						// when there is no '&'. For example, "product?id=42&t=1" gives "42".
						int end = this.activity.firstUrl.lastIndexOf('&');
						String fundId = this.activity.firstUrl.substring(this.activity.firstUrl.indexOf('=') + 1, end < 0 ? this.activity.firstUrl.length() : end);
						this.activity.getFundCodeByFundId(fundId);
						this.activity.popDismiss();
					}
				} else {
					intent = new Intent(this.activity, JYBHtmlActivity.class);
					intent.putExtra("url", this.activity.firstUrl);
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					this.activity.popDismiss();
				}
			}
		}
	}

	/**
	 * Restores full window opacity when the reply popup closes.
	 */
	static class ReplyPopDismissListener implements PopupWindow.OnDismissListener {
		final JYBCenterActivity activity;

		ReplyPopDismissListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss() {
			WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
			params.alpha = 1.0f;
			this.activity.getWindow().setAttributes(params);
		}
	}

	/**
	 * Runs 200 ms after popDismiss. It hides the keyboard through the view focused at that moment,
	 * and does nothing when no view has focus.
	 */
	static class HideKeyboardRunnable implements Runnable {
		final JYBCenterActivity activity;

		HideKeyboardRunnable(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			View focus = this.activity.getCurrentFocus();
			if (focus == null) {
				return;
			}
			InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService("input_method");
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), 0);
			}
		}
	}

	/**
	 * Opens fund details only when the reply contains a fund_id.
	 */
	static class FundIdListener implements Response.Listener<GetfundId> {
		final JYBCenterActivity activity;

		FundIdListener(JYBCenterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(GetfundId fundId) {
			if (!(fundId == null || fundId.data == null || fundId.data.fund_id == null)) {
				Intent intent = new Intent(this.activity, JYBFundDetailsActivity.class);
				intent.putExtra("fundId", fundId.data.fund_id);
				if (intent != null) {
					this.activity.startActivity(intent);
					this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
				}
			}
		}
	}

	/**
	 * Closes the notice popup when the 3 s delay ends, unless it is already closed.
	 */
	static class SurePopDismissRunnable implements Runnable {
		final PopupWindow pop;
		final JYBCenterActivity activity;

		SurePopDismissRunnable(JYBCenterActivity activity, PopupWindow popupWindow) {
			this.activity = activity;
			this.pop = popupWindow;
		}

		@Override
		public void run() {
			if (this.pop != null && this.pop.isShowing()) {
				this.pop.dismiss();
			}
		}
	}

	/**
	 * Hides the dim layer and removes the pending auto-close runnable from centerHandler.
	 */
	static class SurePopDismissListener implements PopupWindow.OnDismissListener {
		final Runnable runnable;
		final JYBCenterActivity activity;

		SurePopDismissListener(JYBCenterActivity activity, Runnable runnable) {
			this.activity = activity;
			this.runnable = runnable;
		}

		@Override
		public void onDismiss() {
			this.activity.pop_back.setVisibility(View.GONE);
			if (this.runnable != null) {
				this.activity.centerHandler.removeCallbacks(this.runnable);
			}
		}
	}

	/**
	 * Adapter over centerList that binds rows through the activity's shared viewHolderItem.
	 */
	static class CenterActivityAdapter extends BaseAdapter {
		final JYBCenterActivity activity;

		public CenterActivityAdapter(JYBCenterActivity activity) {
			this.activity = activity;
			// Stores the inflater that getView uses to inflate row layouts.
			this.activity.inflater = LayoutInflater.from(activity);
		}

		/**
		 * A null centerList counts as zero rows.
		 */
		@Override
		public int getCount() {
			return this.activity.centerList == null ? 0 : this.activity.centerList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself; rows read their data from centerList directly.
			return Integer.valueOf(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return (long) arg0;
		}

		@Override
		public View getView(int arg0, View contentView, ViewGroup contentViewGroup) {
			// Any focused view loses focus before binding.
			if (this.activity.getCurrentFocus() != null) {
				this.activity.getCurrentFocus().clearFocus();
			}
			// Only recycle views that carry an item view holder
			View view = (contentView == null || (contentView.getTag() instanceof ViewHolderItem)) ? contentView : null;
			// A recycled view is reused only if its tag is a ViewHolderItem; otherwise a new row
			// and holder are created.
			if (view == null) {
				this.activity.viewHolderItem = new ViewHolderItem(this.activity);
				view = this.activity.inflater.inflate(R.layout.jyb_center_list_item, null);
				this.activity.initItemWidget(view);
				view.setTag(this.activity.viewHolderItem);
			} else {
				this.activity.viewHolderItem = (ViewHolderItem) view.getTag();
			}
			// The follow-investment icon and the avatar margin are reset for every row. is_fs 1
			// then shows the icon and sets a 4.5dp margin.
			this.activity.viewHolderItem.gentou_icon.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.viewHolderItem.jyb_touxiang.getLayoutParams();
			lp.leftMargin = 0;
			this.activity.viewHolderItem.jyb_touxiang.setLayoutParams(lp);
			if (this.activity.centerList.get(arg0).is_fs == 1) {
				this.activity.viewHolderItem.gentou_icon.setVisibility(View.VISIBLE);
				lp.leftMargin = JYBConversionUtils.dp2px(this.activity, 4.5f);
				this.activity.viewHolderItem.jyb_touxiang.setLayoutParams(lp);
			}
			view.setBackgroundResource(R.drawable.recycler_bg);
			view.setOnClickListener(new CenterActivityAdapter.RowClickListener(this, arg0));
			this.activity.initItemData(this.activity.centerList.get(arg0));
			// Questions with is_qa "1" hide the like and comment areas, overriding the visibility
			// set in initItemData.
			if (this.activity.centerList.get(arg0).questionsinfo == null || !"1".equals(this.activity.centerList.get(arg0).questionsinfo.is_qa)) {
				this.activity.viewHolderItem.jyb_ll_good_discuss.setVisibility(View.VISIBLE);
				this.activity.viewHolderItem.jyb_ll_discuss_item.setVisibility(View.VISIBLE);
				this.activity.viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.VISIBLE);
				this.activity.viewHolderItem.jyb_item_center_bottom.setVisibility(View.VISIBLE);
			} else {
				this.activity.viewHolderItem.jyb_ll_good_discuss.setVisibility(View.GONE);
				this.activity.viewHolderItem.jyb_ll_discuss_item.setVisibility(View.GONE);
				this.activity.viewHolderItem.jyb_item_center_bottom_1.setVisibility(View.GONE);
				this.activity.viewHolderItem.jyb_item_center_bottom.setVisibility(View.GONE);
			}
			return view;
		}

		/**
		 * Opens the details page for the row's post.
		 */
		static class RowClickListener implements View.OnClickListener {
			final int position;
			final CenterActivityAdapter adapter;

			RowClickListener(CenterActivityAdapter adapter, int i) {
				this.adapter = adapter;
				this.position = i;
			}

			@Override
			public void onClick(View v) {
				// Checks the stored position against the current list, which may have shrunk since
				// the row was bound.
				if (this.adapter.activity.centerList.size() > 0 && this.position < this.adapter.activity.centerList.size()) {
					this.adapter.activity.toDynamicDetailsActivit(this.adapter.activity.centerList.get(this.position).msg_id);
				}
			}
		}
	}

	/**
	 * Handles taps on comment spans. flag 0 opens the author's page, and flag 1 opens the reply
	 * target's page after a login check. flag 2 starts a reply or opens post details, depending on
	 * isComment. Ids matching the page owner only show a toast.
	 */
	static class ClickableTextViewListener implements View.OnClickListener {
		final JYBCenterActivity activity;
		private JYBClickDataBean clickData;

		public ClickableTextViewListener(JYBCenterActivity activity, JYBClickDataBean clickData) {
			this.activity = activity;
			this.clickData = clickData;
		}

		public void onClick(View view) {
			if(this.activity.isLongClick) {
				this.activity.isLongClick = false;
			} else {
				switch(this.clickData.flag) {
					case 0:
						if(this.clickData.userId.equals(this.activity.user_id)) {
							JYBConversionUtils.showToast(this.activity, "已在当前空间");
						} else {
							Intent userIntent = new Intent(this.activity, JYBCenterActivity.class);
							userIntent.putExtra("user_id", this.clickData.userId);
							this.activity.startActivity(userIntent);
							this.activity.overridePendingTransition(R.anim.share_page_in, 0);
						}
						break;
					case 1:
						if(this.clickData.commentUserId.equals(this.activity.user_id)) {
							JYBConversionUtils.showToast(this.activity, "已在当前空间");
						} else if(JYBConversionUtils.checkLogined(this.activity)) {
							Intent commentUserIntent = new Intent(this.activity, JYBCenterActivity.class);
							commentUserIntent.putExtra("user_id", this.clickData.commentUserId);
							this.activity.startActivity(commentUserIntent);
							this.activity.overridePendingTransition(R.anim.share_page_in, 0);
						}
						break;
					case 2:
						if(this.clickData.isComment) {
							if(JYBConversionUtils.checkLogined(this.activity)) {
								this.activity.soft_input_on = false;
								this.activity.commentItem = this.clickData.statesItem;
								this.activity.commentType = "2";
								if(this.clickData.comment != null) {
									this.activity.addCommentItem = this.clickData.comment;
									this.activity.commentId = this.clickData.comment.comment_id;
									this.activity.comment_uid = this.clickData.comment.user_id;
									this.activity.changerName = false;
									this.activity.changerMsg = false;
									Intent replyIntent = new Intent(this.activity, JYBPubActivity.class);
									replyIntent.putExtra("flag", 10087);
									replyIntent.putExtra("hint", "回复" + this.clickData.comment.nick_name);
									this.activity.startActivity(replyIntent);
									this.activity.overridePendingTransition(R.anim.share_page_in, 0);
								}
							}
						} else {
							Intent detailsIntent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
							detailsIntent.putExtra("msg_id", this.clickData.msgId);
							detailsIntent.putExtra("user_id", this.activity.user_id);
							this.activity.startActivity(detailsIntent);
							this.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}
				}

			}
		}
	}

	/**
	 * Row height and top used by getScrollY; a new record is all zero.
	 */
	static class ItemRecod {
		final JYBCenterActivity activity;
		int height;
		int top;

		ItemRecod(JYBCenterActivity activity) {
			this.activity = activity;
			this.height = 0;
			this.top = 0;
		}
	}

	/**
	 * Pager over viewLists, using the View-based PagerAdapter methods.
	 */
	static class MyPageAdapte extends PagerAdapter {
		final JYBCenterActivity activity;

		MyPageAdapte(JYBCenterActivity activity) {
			this.activity = activity;
		}

		/**
		 * Removes the page at position from the pager.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(this.activity.viewLists.get(position));
		}

		public int getCount() {
			return this.activity.viewLists.size();
		}

		public Object instantiateItem(View container, int position) {
			try {
				// A page still attached to an older parent is detached first, because the same
				// view objects are reused when a new adapter is set.
				if(this.activity.viewLists.get(position).getParent() == null) {
					((ViewPager)container).addView(this.activity.viewLists.get(position));
				} else {
					((ViewGroup)this.activity.viewLists.get(position).getParent()).removeView(this.activity.viewLists.get(position));
					((ViewPager)container).addView(this.activity.viewLists.get(position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return this.activity.viewLists.get(position);
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Views of one post row, filled by initItemWidget and read by initItemData and getView.
	 */
	public static class ViewHolderItem {
		public JYBCircleImageView jyb_touxiang;
		public JYBTextView jyb_user_name;
		public JYBTextView jyb_time;
		public JYBTextView jyb_delete;
		public JYBTextView jyb_content;
		public LinearLayout jyb_item_imgs;
		public AspectRatioImageView gentou_icon;
		public LinearLayout jyb_item_center;
		public LinearLayout jyb_item_center_bottom_1;
		RelativeLayout jyb_ll_good_discuss;
		public LinearLayout jyb_item_center_bottom;
		public LinearLayout jyb_ll_discuss_item;
		public LinearLayout jyb_circle_views;
		public ImageView jyb_iv_discuss;
		public ImageView jyb_iv_good;
		public ImageView jyb_v;
		public ImageView show_dareniv;
		public JYBTextView jyb_total_comments;
		public JYBTextView jyb_content_title;

		final JYBCenterActivity activity;

		public ViewHolderItem(JYBCenterActivity activity) {
			this.activity = activity;
		}
	}

	/**
	 * Dispatches row actions on the clicked view id: profile, delete confirmation, like, or
	 * top-level comment.
	 */
	public static class ViewItemOnClickListener implements View.OnClickListener {
		private JYBJhCircleIndexBean.StatesItem item;
		final JYBCenterActivity activity;

		public ViewItemOnClickListener(JYBCenterActivity activity, JYBJhCircleIndexBean.StatesItem item) {
			this.activity = activity;
			this.item = item;
		}

		public void onClick(View view) {
			switch(view.getId()) {
				case R.id.noteAuthorAvatar:
					if(this.item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
						JYBConversionUtils.showToast(this.activity, "已在当前页");
					} else {
						Intent userIntent = new Intent(this.activity, JYBCenterActivity.class);
						userIntent.putExtra("user_id", this.item.user_id);
						this.activity.startActivity(userIntent);
						this.activity.overridePendingTransition(R.anim.share_page_in, 0);
					}
					break;
				case R.id.deleteText:
					// Ask for confirmation before deleting the item
					(new JYBAlertDialog(this.activity, "确认删除么？", this.activity.centerHandler, this.item)).show();
					break;
				// zanItem is set before zan() because zan() reads it.
				case R.id.zanButton:
					this.activity.showLoading();
					this.activity.zanItem = this.item;
					this.activity.zan();
					break;
				case R.id.commentButton:
					// Sets up a top-level comment: type "1", target the post's msg_id, comment_uid
					// "0", and no reply target.
					if(JYBConversionUtils.checkLogined(this.activity)) {
						this.activity.commentType = "1";
						this.activity.commentItem = this.item;
						this.activity.addCommentItem = null;
						this.activity.commentId = this.item.msg_id;
						this.activity.comment_uid = "0";
						this.activity.changerName = false;
						this.activity.changerMsg = false;
						Intent replyIntent = new Intent(this.activity, JYBPubActivity.class);
						replyIntent.putExtra("flag", 10087);
						replyIntent.putExtra("hint", "回复" + this.item.nick_name);
						this.activity.startActivity(replyIntent);
						this.activity.overridePendingTransition(R.anim.share_page_in, 0);
					}
			}

		}
	}
}
