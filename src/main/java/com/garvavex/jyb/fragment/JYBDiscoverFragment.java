/*
 * Builds and runs a product-browsing page: a ViewPager of tab pages, each either a paged
 * pull-to-refresh product list or a WebView, plus a rotating advert carousel, a one-off popup
 * advert and an unread-message badge. MainPageChangeListener decides once per page, until an
 * EventMessage of type 12 resets the needLoad flags, whether to call loadTabData, which requests a
 * list through uiHandler, or to load a URL carrying the session id. List replies sit in the
 * typeBean fields, which DiscoverListAdapter reads by type code and draws through the shared
 * holder fields and bind methods. initData wires listeners onto the views that initViews finds.
 */
package com.garvavex.jyb.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.BaseAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.DiscoverTopTitle;
import com.garvavex.jyb.beans.InvestmentBean2;
import com.garvavex.jyb.beans.JYBBaseDataActivityBean;
import com.garvavex.jyb.beans.JYBGetImgBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.ShowViewBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBChildViewPager;
import com.garvavex.jyb.view.JYBRoundProgressBar;
import com.garvavex.jyb.view.JYBRoundProgressBar2;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.JYBWebView;
import com.garvavex.jyb.view.RoundAngleImageView2;
import com.garvavex.jyb.view.dis_Floatingbutton;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBFundDetailsActivity;
import com.elsavik.garvavex.JYBFundSearchActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import com.garvavex.jyb.view.OnAdClickListener;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBLoginActivity;
import android.app.Activity;
import android.widget.AbsListView;

/**
 * 出借页面（列表加载出借内容）
 */
public class JYBDiscoverFragment extends JYBBaseFragment implements View.OnClickListener {

	/**
	 * Static copy of the cached "JYBBaseDataActivityBean" object; its all_ad_list drives the
	 * carousel, and the static click listeners read it through the class rather than through a
	 * fragment instance.
	 */
	static JYBBaseDataActivityBean baseData;
	/**
	 * One ImageView per advert, shared statically with AdPagerAdapter and AdPageChangeListener;
	 * its length is the modulus that maps the carousel's huge page numbers back to advert indexes.
	 */
	static ImageView[] adImageViews;
	/**
	 * Gate checked by initData before loadBannerAds is called; it starts true.
	 */
	private static boolean firstLoad = true; // app主页广告第一次加载
	/**
	 * One-shot flag read by onResume: when true, the main list's current page is requested again
	 * and tabReselected is armed, then the flag is cleared.
	 */
	public static boolean refreshOnResume = true;
	/**
	 * Set by both WebView clients when they send the user to the login screen, so that the next
	 * onResume reloads jijinUrl with whatever session id is stored by then.
	 */
	public static boolean loadJijinUrl = false;
	JYBWebView newsWebView;
	JYBWebView fundWebView;
	PullToRefreshScrollView newsRefreshScroll;
	PullToRefreshScrollView fundRefreshScroll;
	private View rootView;
	/**
	 * Rows shown by ShortcutAdapter; while it is null, tapping profitRangeIcon only shows a toast
	 * instead of opening the notice layout.
	 */
	List<Map<String, String>> profitRanges;
	View headerView;
	TextView buyTabOne;
	private ImageView messageIcon;
	ImageView profitRangeIcon;
	private ImageView hintCloseIcon;
	ImageView saleIcon;
	/**
	 * Holder of the invest row being bound at this moment; DiscoverListAdapter.getView sets it
	 * right before calling bindInvestItem, so the bind methods always write into the row passed
	 * through this field.
	 */
	InvestItemHolder investItemHolder;
	/**
	 * Holder of the advert row being bound, set by getView before bindBannerItem in the same way
	 * as investItemHolder.
	 */
	BannerHolder bannerHolder;
	/**
	 * Holder of the fund row being bound, set by getView before bindFundItem.
	 */
	FundInfoHolder fundInfoHolder;
	/**
	 * Daemon timer that runs UiRefreshTask every five seconds for the carousel; it is cancelled
	 * and nulled when the advert is closed and in onDestroy, and initData only creates it while it
	 * is null.
	 */
	private Timer autoScrollTimer;
	JYBTextView unreadBadge;
	JYBTextView profitRangeText;
	PullToRefreshListView listFundTab;
	PullToRefreshListView listBondTab;
	/**
	 * Tab titles reply; while it is null the retry button and the bottom tab item post
	 * EventMessage 12 to fetch it, and page changes load nothing.
	 */
	DiscoverTopTitle topTitleData;
	/**
	 * Adapter of the type 1000 list; the main list's pull refresh replaces it with a fresh
	 * instance to drop old rows.
	 */
	DiscoverListAdapter listAdapterMain;
	DiscoverListAdapter listAdapterSecond;
	DiscoverListAdapter listAdapterFour;
	DiscoverListAdapter listAdapterBond;
	private ShortcutAdapter shortcutAdapter;
	PopupWindow popupWindow; // 显示主页的弹框广告
	private TextView closeTextView;
	TextView buyTabTwo;
	TextView buyTabThree;
	TextView buyTabFour;
	TextView buyTabTransfer;
	/**
	 * Recomputed on every bindInvestItem call and divided to size the progress ring's text and
	 * stroke, e.g. 1080 px gives text 40, smaller text 32 and stroke 5.
	 */
	int screenWidth;
	int headerCount;
	/**
	 * Index of the page currently shown; a repeated tap on the bottom tab uses it to choose which
	 * list scrollListToTop resets.
	 */
	int selectedIndex;
	/**
	 * Reply holder for type 101; by type code the holders map as One to 101, Three to 99, Four to
	 * 1000, Five to 105 and Six to 104, while typeBeanTwo feeds the round buy button.
	 */
	InvestmentBean2 typeBeanOne;
	InvestmentBean2 typeBeanTwo;
	InvestmentBean2 typeBeanThree;
	JYBTextView investTextOne;
	JYBTextView soldTextOne;
	JYBTextView soldTextTwo;
	private View footerViewOne;
	private View footerViewTwo;
	private View footerViewThree;
	private View footerViewFive;
	private View footerViewFour;
	LinearLayout footerLayoutOne;
	LinearLayout footerLayoutTwo;
	LinearLayout footerLayoutThree;
	LinearLayout footerLayoutFour;
	LinearLayout footerLayoutFive;
	private LinearLayout searchLayout;
	TextView footerTextOne;
	TextView footerTextTwo;
	TextView footerTextThree;
	TextView footerTextFour;
	TextView footerTextFive;
	ProgressBar footerProgressOne;
	ProgressBar footerProgressTwo;
	ProgressBar footerProgressThree;
	ProgressBar footerProgressFour;
	ProgressBar footerProgressFive;
	PullToRefreshListView listFundMain;
	PullToRefreshListView listFundSecond;
	private View tabViewFour;
	private View tabViewFive;
	private View tabViewSix;
	private View tabReselectedView;
	TabPagerAdapter tabPagerAdapter;
	JYBTextView investButtonOne;
	JYBTextView investButtonTwo;
	private LinearLayout bottomLayout;
	EndlessScrollListener scrollListenerOne;
	EndlessScrollListener scrollListenerTwo;
	EndlessScrollListener scrollListenerThree;
	EndlessScrollListener scrollListenerFour;
	EndlessScrollListener scrollListenerFive;
	dis_Floatingbutton slidingButton;
	Timer countdownTimer;
	/**
	 * Seconds left before a sale opens; CountdownTask lowers it once a second and posts message 1
	 * to uiHandler when it drops below zero.
	 */
	int countdownSeconds;
	InvestmentBean2 typeBeanFour;
	InvestmentBean2 typeBeanFive;
	InvestmentBean2 typeBeanSix;
	private ImageView topRightIcon;
	ImageView headerIconOne;
	ImageView headerIconTwo;
	private ListView shortcutList;
	private RelativeLayout noticeLayout;
	private ImageView noticeCloseIcon;
	private ImageView adCloseIcon;
	private RelativeLayout adLayout;
	JYBChildViewPager adViewPager;
	private LinearLayout adDotsLayout;
	private ImageView[] adDotViews;
	private AdPagerAdapter adPagerAdapter;
	int adLastIndex;
	int adCurrentIndex;
	JYBRoundProgressBar2 roundProgressView;
	private ViewPager mainPager;
	ArrayList<View> pageViews; // ViewPager 视图数组
	private View tabViewOne;
	private View tabViewTwo;
	private View tabViewThree;
	private View tabViewEight;
	private View tabViewNine;
	public RadioButton loginRadio;
	/**
	 * Number of buy tabs that clearBuyHints hid because their stored title was empty; two or more
	 * switches the remaining tabs to the larger layout.
	 */
	int buyHintCount = 0;
	/**
	 * Per-page flags that let MainPageChangeListener load each page only on its first selection;
	 * onEventMainThread sets all five back to true.
	 */
	boolean needLoadFirstPage = true;
	boolean needLoadSecondPage = true;
	boolean needLoadThirdPage = true;
	boolean needLoadFourthPage = true;
	boolean needLoadFifthPage = true;
	/**
	 * Public search text field, starting empty.
	 */
	public String searchKeyword = "";
	/**
	 * One-based page numbers of the paged lists; pull refresh puts a list back to 1 and the scroll
	 * listeners add 1 before asking for the next page.
	 */
	int pageIndexOne = 1;
	int pageIndexFour = 1;
	int pageIndexTwo = 1;
	int pageIndexThree = 1;
	int pageIndexFive = 1;
	private int pageIndexSix = 1;
	private boolean hasMore = true;
	/**
	 * False right after onResume unless a refresh was requested there; the first tap on the bottom
	 * tab only arms it, and later taps scroll the selected list to the top.
	 */
	private boolean tabReselected = false;
	/**
	 * Only the type 104 list reads this; while it is true, loading more shows the "all loaded"
	 * footer instead of sending a request, and a request for page 1 clears it.
	 */
	boolean noMoreData = false;
	/**
	 * URL of the tab titled 基金 (fund), kept with a session id appended so onResume can reload it
	 * after a login.
	 */
	String jijinUrl = "";
	/** Pull direction of the last pull on one of the lists. */
	PullToRefreshBase.Mode currentMode;
	/**
	 * Cleared when a list request finishes and on each pull refresh of the two first lists.
	 */
	boolean loadingMore = false;
	int currentPageIndex;
	/**
	 * Inflated popup layout; once it exists ShowViewListener schedules no further popup, so at
	 * most one popup is built per fragment instance.
	 */
	View tabIndicatorView;
	ImageView floatingButton;
	JYBTextView profitRangeValue;
	/**
	 * Main-thread handler given to every list and title request and to the error listeners;
	 * CountdownTask also posts message 1 here from its timer thread.
	 */
	public Handler uiHandler = new Handler(new DiscoverMessageHandler(this));

	/** 根据产品类型取对应的tab视图 */
	View getTabView(String url, String investmentType, String styleName) {
		// A non-empty URL only yields the web page tabViewSix when the style name is "基金"; other
		// URL tabs and unknown type codes fall through to tabViewFive, and both "1000" and "99"
		// share tabViewOne, e.g. an empty URL with type "103" returns tabViewEight.
		if (url != null && url.length() > 0) {
			if (styleName.equals("基金")) {
				return tabViewSix;
			}
		} else {
			if (investmentType.equals("1000")) {
				return tabViewOne;
			}
			if (investmentType.equals("105")) {
				return tabViewThree;
			}
			if (investmentType.equals("101")) {
				return tabViewTwo;
			}
			if (investmentType.equals("104")) {
				return tabViewFour;
			}
			if (investmentType.equals("99")) {
				return tabViewOne;
			}
			if (investmentType.equals("103")) {
				return tabViewEight;
			}
		}
		return tabViewFive;
	}

	/** banner区域数据绑定 */
	void bindBannerItem(int position, int type) {
		// Chooses the reply list by type code; a type with no branch, such as 103, leaves currItem
		// null and the row untouched, and position must lie inside the chosen list or get throws.
		InvestmentBean2.TypeValue.TypeValue2 currItem = null;
		if (type == 1000) {
			currItem = typeBeanFour.data.list.get(position);
		} else if (type == 101) {
			currItem = typeBeanOne.data.list.get(position);
		} else if (type == 105) {
			currItem = typeBeanFive.data.list.get(position);
		} else if (type == 99) {
			currItem = typeBeanThree.data.list.get(position);
		} else if (type == 104) {
			currItem = typeBeanSix.data.list.get(position);
		}
		if (currItem != null) {
			// 页面未关闭时才加载图片
			if (com.bumptech.glide.util.Util.isOnMainThread() && getActivity() != null && !getActivity().isFinishing()) {
				GlideImgManager.glideLoader(getActivity(),
						JYBConversionUtils.formatImageUrl(currItem.ad_list.img_url, "!600x210"),
						R.drawable.default_content_background, 0, bannerHolder.adImage, 1, 0);
			}
			bannerHolder.titleText.setText("" + currItem.ad_list.title);
			final String url = currItem.ad_list.url;
			// New listeners are attached on every bind so a recycled row opens the URL of the item
			// it now shows, not the one it showed before.
			bannerHolder.itemLayout.setOnClickListener(new BannerItemClickListener(this, url));
			bannerHolder.adImage.setOnClickListener(new BannerImageClickListener(this, url));
		}
	}

	/** 获取列表数据 @param displayType 产品类型 @param fragmentCode 请求标识 @param pageIndex 页码 */
	void requestInvestList(int displayType, int fragmentCode, int pageIndex) {
		// The cache key always carries the fixed middle part "1000" whatever displayType is, e.g.
		// user id 42 on page 3 gives "42@1000@3".
		String url = JYBAllMethodUrl.getInvestment(pageIndex, displayType);
		JYBConversionUtils.outputLog("zts", url, "invest");
		sendRequest(url, uiHandler, fragmentCode, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@1000@" + pageIndex);
	}

	/** banner数据绑定 */
	void initBannerViews(View view) {
		// Fills whatever BannerHolder is in bannerHolder, so getView must assign a new holder
		// before calling this.
		bannerHolder.vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
		bannerHolder.adImage = (AspectRatioImageView) view.findViewById(R.id.img_ad);
		bannerHolder.titleText = (TextView) view.findViewById(R.id.tv_titile);
		bannerHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.bannerItem);
		bannerHolder.headLine = view.findViewById(R.id.imv_head_line);
	}

	/** @param position 当前选中的广告序号 */
	void updateAdDots(int position) {
		// Expects a position already reduced modulo the advert count; the matching dot gets the
		// selected drawable and all others the normal one.
		for (int i = 0; i < adDotViews.length; i++) {
			if (i == position) {
				adDotViews[i].setImageResource(R.drawable.jyb_adv_dot_d);
			} else {
				adDotViews[i].setImageResource(R.drawable.jyb_adv_dot_n);
			}
		}
	}

	/** 基金tab数据绑定 */
	final void bindFundItem(int position, int type) {
		// Unlike the other bind methods there is no branch for type 104 here, so a fund row in
		// that list only gets its reserve label hidden and keeps its recycled content.
		InvestmentBean2.TypeValue.TypeValue2 currItem = null;
		if (type == 1000) {
			currItem = typeBeanFour.data.list.get(position);
		} else if (type == 101) {
			currItem = typeBeanOne.data.list.get(position);
		} else if (type == 105) {
			currItem = typeBeanFive.data.list.get(position);
		} else if (type == 99) {
			currItem = typeBeanThree.data.list.get(position);
		}
		//标签
		if (currItem != null && currItem.fundtoyuyue != null && currItem.fundtoyuyue.equals("1")) {
			fundInfoHolder.reserveText.setVisibility(View.VISIBLE);
		} else {
			fundInfoHolder.reserveText.setVisibility(View.GONE);
		}

		if (currItem != null) {
			//动态添加标签
			if (currItem.labellist != null && currItem.labellist.size() > 0) {
				// Old tags are removed before inflating new ones because holders come from
				// recycled rows; an empty or null label list just clears the row.
				fundInfoHolder.tagLayout.removeAllViews();
				for (int i = 0; i < currItem.labellist.size(); i++) {
					View typeTag = LayoutInflater.from(getActivity()).inflate(R.layout.tag_investment_textview, null);
					TextView textTag = (TextView) typeTag.findViewById(R.id.tag_tv);
					textTag.setText("" + currItem.labellist.get(i));
					fundInfoHolder.tagLayout.addView(typeTag);
				}
			} else {
				fundInfoHolder.tagLayout.removeAllViews();
			}
			fundInfoHolder.bottomLayout.setVisibility(View.VISIBLE);
			fundInfoHolder.buyNumText.setText(currItem.buy_num);
			fundInfoHolder.nameText.setText(currItem.fundname + "");
			fundInfoHolder.buyerText.setLineSpacing(0f, 1f);
			fundInfoHolder.buyCommentText.setLineSpacing(0f, 1f);
			fundInfoHolder.buyCommentText.setText(currItem.buy_num + "人购买 " + currItem.comment_num + "人评论");
			// Type codes below 100 are funds; their state text stays hidden unless is_on_sale is
			// "2", which shows a yellow sold-out label, and the progress ring is never shown for
			// them.
			if (currItem.investment_type < 100) {
				fundInfoHolder.classifyText.setText("基");
				fundInfoHolder.stateText.setVisibility(View.GONE);
				fundInfoHolder.stateProgress.setVisibility(View.GONE);
				if ("2".equals(currItem.is_on_sale)) {
					fundInfoHolder.stateText.setVisibility(View.VISIBLE);
					fundInfoHolder.stateText.setBackgroundColor(JYBConversionUtils.getColorById(R.color.android_yellow));
					fundInfoHolder.stateText.setText("售罄");
					fundInfoHolder.stateProgress.setVisibility(View.GONE);
				}
			}

			// With no buyer nickname the line shows "--"; otherwise the formatted buy time and the
			// nickname, joined by a space.
			if (JYBConversionUtils.isNullOrEmpter(currItem.buy_nick_name)) {
				fundInfoHolder.buyerText.setText("--");
			} else {
				fundInfoHolder.buyerText.setText(JYBConversionUtils.dateFormat(currItem.buy_time + "")
						+ " " + currItem.buy_nick_name);
			}
			if (currItem.otherlist != null && currItem.otherlist.size() > 0) {
				if (currItem.otherlist.get(0) != null) {
					// A minus sign anywhere in the value colours value and unit green, otherwise
					// red, and the percent sign is dropped from the text, e.g. "-1.25%" is shown
					// green as "-1.25".
					if (currItem.otherlist.get(0).value.contains("-")) {
						fundInfoHolder.incomeValueText.setTextColor(Color.parseColor("#4a9f40"));// 收益为负数时颜色
						fundInfoHolder.firstUnitText.setTextColor(Color.parseColor("#4a9f40"));// 收益为负数时颜色
					} else {
						fundInfoHolder.incomeValueText.setTextColor(Color.parseColor("#d00000"));
						fundInfoHolder.firstUnitText.setTextColor(Color.parseColor("#d00000"));
					}
					fundInfoHolder.incomeValueText.setText("" + currItem.otherlist.get(0).value.replace("%", ""));
					fundInfoHolder.incomeTitleText.setText(currItem.otherlist.get(0).title + "");
				}
				// The second figure is filled only for funds; its unit view is hidden when the
				// title contains 万份收益 and shown otherwise, with the same sign-based colouring as
				// the first figure.
				if (currItem.otherlist.size() > 1 && currItem.otherlist.get(1) != null) {
					if (currItem.investment_type < 100) {
						if (currItem.otherlist.get(1).title.contains("万份收益")) {
							fundInfoHolder.secondUnitText.setVisibility(View.GONE);
						} else {
							fundInfoHolder.secondUnitText.setVisibility(View.VISIBLE);
						}
						if (currItem.otherlist.get(1).value.contains("-")) {
							fundInfoHolder.secondValueText.setTextColor(Color.parseColor("#4a9f40"));
							fundInfoHolder.secondUnitText.setTextColor(Color.parseColor("#4a9f40"));
						} else {
							fundInfoHolder.secondValueText.setTextColor(Color.parseColor("#d00000"));
							fundInfoHolder.secondUnitText.setTextColor(Color.parseColor("#d00000"));
						}
						fundInfoHolder.secondTitleText.setText(currItem.otherlist.get(1).title + "");
						fundInfoHolder.secondValueText.setText("" + currItem.otherlist.get(1).value.replace("%", ""));
					}
				}
			}
		}
	}

	/** 安全出借tab数据绑定 */
	void initInvestItemViews(View view) {
		// Fills whatever InvestItemHolder is in investItemHolder, so getView must assign a fresh
		// holder first; the same layout ids serve fund rows in initFundInfoViews.
		investItemHolder.classifyText = (TextView) view.findViewById(R.id.tv_investment_classify);
		investItemHolder.reserveText = (TextView) view.findViewById(R.id.tv_addurl);
		investItemHolder.plusIncomeText = (JYBTextView) view.findViewById(R.id.tv_plus_income3);
		investItemHolder.incomePercentText = (TextView) view.findViewById(R.id.textview_income3);
		investItemHolder.tagLayout = (LinearLayout) view.findViewById(R.id.ll_tag_content);
		investItemHolder.nameText = (TextView) view.findViewById(R.id.investment_name);
		investItemHolder.incomeTitleText = (JYBTextView) view.findViewById(R.id.tv_income_title1);
		investItemHolder.moneyUnitText = (TextView) view.findViewById(R.id.typeTwoFundMoneyUnit);
		investItemHolder.incomeValueText = (JYBTextView) view.findViewById(R.id.tv_income_value1);
		investItemHolder.periodText = (JYBTextView) view.findViewById(R.id.textview_name2);
		investItemHolder.amountText = (JYBTextView) view.findViewById(R.id.textview_income2);
		investItemHolder.secondTitleText = (JYBTextView) view.findViewById(R.id.textview_income1);
		investItemHolder.secondValueText = (JYBTextView) view.findViewById(R.id.tv_income_value2);
		investItemHolder.buyNumText = (JYBTextView) view.findViewById(R.id.tv_investment);
		investItemHolder.buyerText = (JYBTextView) view.findViewById(R.id.textview_bottom1);
		investItemHolder.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_line);
		investItemHolder.buyCommentText = (JYBTextView) view.findViewById(R.id.textview_bottom2);
		investItemHolder.stateIconLayout = view.findViewById(R.id.layout_state_iconOld);
		investItemHolder.stateText = (JYBTextView) view.findViewById(R.id.tv_stateOld);
		investItemHolder.stateProgress = (JYBRoundProgressBar) view.findViewById(R.id.progressbar_stateTwo);
	}

	/** 安全出借tab数据绑定 */
	final void bindInvestItem(int position, int type) {
		// The window service gives the current screen width on every bind, and the progress ring
		// is forced to 55 dp square before any state is drawn into it.
		screenWidth = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = investItemHolder.stateProgress.getLayoutParams();
		params.height = JYBConversionUtils.dp2px(getActivity(), 55);
		params.width = JYBConversionUtils.dp2px(getActivity(), 55);
		investItemHolder.stateProgress.setLayoutParams(params);
		InvestmentBean2.TypeValue.TypeValue2 currItem = null;
		if (type == 1000) {
			currItem = typeBeanFour.data.list.get(position);
		} else if (type == 101) {
			currItem = typeBeanOne.data.list.get(position);
		} else if (type == 105) {
			currItem = typeBeanFive.data.list.get(position);
		} else if (type == 99) {
			currItem = typeBeanThree.data.list.get(position);
		} else if (type == 104) {
			currItem = typeBeanSix.data.list.get(position);
		}
		//标签
		if (currItem != null && currItem.fundtoyuyue != null && currItem.fundtoyuyue.equals("1")) {
			investItemHolder.reserveText.setVisibility(View.VISIBLE);
		} else {
			investItemHolder.reserveText.setVisibility(View.GONE);
		}

		if (currItem != null) {
			// Type 104 shows the pre-transfer rate; otherwise a plus_income of "0.00" counts as
			// none, and any other non-empty value shows as a bonus, e.g. "1.50" becomes "+1.50%".
			if (currItem.investment_type == 104) {
				investItemHolder.plusIncomeText.setVisibility(View.VISIBLE);
				investItemHolder.plusIncomeText.setText("转让前" + currItem.old_income + "%");
				investItemHolder.incomePercentText.setVisibility(View.VISIBLE);
			} else if (currItem.plus_income != null && currItem.plus_income.length() > 0) {
				if (currItem.plus_income.equals("0.00")) {
					investItemHolder.incomePercentText.setVisibility(View.VISIBLE);
					investItemHolder.plusIncomeText.setVisibility(View.GONE);
				} else {
					investItemHolder.plusIncomeText.setVisibility(View.VISIBLE);
					investItemHolder.incomePercentText.setVisibility(View.GONE);
					investItemHolder.plusIncomeText.setText("+" + currItem.plus_income + "%");
				}
			} else {
				investItemHolder.incomePercentText.setVisibility(View.VISIBLE);
				investItemHolder.plusIncomeText.setVisibility(View.GONE);
			}
			//动态添加标签
			if (currItem.labellist != null && currItem.labellist.size() > 0) {
				investItemHolder.tagLayout.removeAllViews();
				for (int i = 0; i < currItem.labellist.size(); i++) {
					View typeTag = LayoutInflater.from(getActivity()).inflate(R.layout.tag_investment_textview, null);
					TextView textTag = (TextView) typeTag.findViewById(R.id.tag_tv);
					textTag.setText("" + currItem.labellist.get(i));
					investItemHolder.tagLayout.addView(typeTag);
				}
			} else {
				investItemHolder.tagLayout.removeAllViews();
			}
			investItemHolder.bottomLayout.setVisibility(View.VISIBLE);
			investItemHolder.buyNumText.setText(currItem.buy_num);
			investItemHolder.nameText.setText(currItem.fundname + "");
			investItemHolder.buyerText.setLineSpacing(0f, 1f);
			investItemHolder.buyCommentText.setLineSpacing(0f, 1f);
			investItemHolder.buyCommentText.setText(currItem.buy_num + "人购买 " + currItem.comment_num + "人评论");
			if (currItem.investment_type < 100) {
				investItemHolder.classifyText.setText("基");
				investItemHolder.stateText.setVisibility(View.GONE);
				investItemHolder.stateProgress.setVisibility(View.GONE);
				if ("2".equals(currItem.is_on_sale)) {
					investItemHolder.stateText.setVisibility(View.VISIBLE);
					investItemHolder.stateText.setBackgroundColor(JYBConversionUtils.getColorById(R.color.android_yellow));
					investItemHolder.stateText.setText("售罄");
					investItemHolder.stateProgress.setVisibility(View.GONE);
				}
			} else {// 非基金产品：按类型显示标识和销售状态
				// The classify letter is 私 for 102, 活 for 103 and 定 for every other non-fund type,
				// then replaced by 交 when oldinvestmenttype is "105"; that field must not be null
				// here.
				if (currItem.investment_type == 102) {
					investItemHolder.classifyText.setText("私");
				} else if (currItem.investment_type == 103) {
					investItemHolder.classifyText.setText("活");
				} else {
					investItemHolder.classifyText.setText("定");
				}
				if (currItem.oldinvestmenttype.equals("105")) {
					investItemHolder.classifyText.setText("交");
				}
				investItemHolder.stateText.setVisibility(View.GONE);
				investItemHolder.stateProgress.setVisibility(View.VISIBLE);
				// State "0" expects sold_time with a space in it: the part after the first space
				// becomes the ring's main text and the part before it the smaller second line.
				if ("0".equals(currItem.is_on_sale)) {
					String saleTime[] = currItem.sold_time.split(" ");
					investItemHolder.stateProgress.setText(saleTime[1]);
					investItemHolder.stateProgress.setOthertext(saleTime[0]);
					investItemHolder.stateProgress.setCricleColor(Color.parseColor("#FED095"));
					investItemHolder.stateProgress.setTextSize(screenWidth / 27);
					investItemHolder.stateProgress.setOthertextSize(screenWidth / 33);
					investItemHolder.stateProgress.setTextColor(Color.parseColor("#E6373C"));
					investItemHolder.stateProgress.setRoundWidth(screenWidth / 182);
					investItemHolder.stateProgress.invalidate();
				} else if ("2".equals(currItem.is_on_sale)) {
					investItemHolder.stateProgress.setText("售罄");
					investItemHolder.stateProgress.setOthertext("");
					investItemHolder.stateProgress.setCricleColor(Color.parseColor("#cfcfcf"));
					investItemHolder.stateProgress.setTextColor(Color.parseColor("#8b8b8b"));
					investItemHolder.stateProgress.setTextSize(screenWidth / 27);
					investItemHolder.stateProgress.setRoundWidth(screenWidth / 182);
					investItemHolder.stateProgress.invalidate();
				}
				// State "1" is tested on its own rather than as an else branch; manbiaojindu is a
				// fraction scaled by 100 and printed with no decimals, e.g. "0.5" shows "50", and
				// an empty value counts as "0".
				if ("1".equals(currItem.is_on_sale)) {
					if (currItem.manbiaojindu != null) {
						investItemHolder.stateProgress.setText(JYBConversionUtils.formatTosepara(Float.valueOf((currItem.manbiaojindu.equals("")) ? "0" : currItem.manbiaojindu) * 100 + "", "###0"));
					}
					investItemHolder.stateProgress.setCricleColor(Color.parseColor("#FED095"));
					investItemHolder.stateProgress.setCricleProgressColor(Color.parseColor("#E6373C"));
					investItemHolder.stateProgress.setTextColor(Color.parseColor("#E6373C"));
					investItemHolder.stateProgress.setRoundWidth(screenWidth / 182);
					investItemHolder.stateProgress.setTextSize(screenWidth / 27);
					investItemHolder.stateProgress.invalidate();
				}
				if ("3".equals(currItem.is_on_sale)) {
					investItemHolder.stateProgress.setText("已还款");
					investItemHolder.stateProgress.setOthertext("");
					investItemHolder.stateProgress.setCricleColor(Color.parseColor("#cfcfcf"));
					investItemHolder.stateProgress.setTextColor(Color.parseColor("#8b8b8b"));
					investItemHolder.stateProgress.setTextSize(screenWidth / 27);
					investItemHolder.stateProgress.setRoundWidth(screenWidth / 182);
					investItemHolder.stateProgress.invalidate();
				}
			}
			// Same buyer line rule as for fund rows: "--" without a nickname, otherwise formatted
			// time and nickname.
			if (JYBConversionUtils.isNullOrEmpter(currItem.buy_nick_name)) {
				investItemHolder.buyerText.setText("--");
			} else {
				investItemHolder.buyerText.setText(JYBConversionUtils.dateFormat(currItem.buy_time + "")
						+ " " + currItem.buy_nick_name);
			}
			if (currItem.otherlist != null && currItem.otherlist.size() > 0) {
				if (currItem.otherlist.get(0) != null) {

					// The view is coloured from the raw value first; a value that is zero apart
					// from its signs has its minus removed in the bean itself, so "-0.00%" is
					// shown as "0.00" and later binds see the cleaned value.
					JYBConversionUtils.setColorTyTextView(investItemHolder.incomeValueText,
							"" + currItem.otherlist.get(0).value);
					if (currItem.otherlist.get(0).value.replace("%", "").replace("-", "").equals("0.00"))
						currItem.otherlist.get(0).value = currItem.otherlist.get(0).value.replaceAll("-", "");
					investItemHolder.incomeValueText.setText("" + currItem.otherlist.get(0).value.replace("%", ""));
				}
				if (currItem.otherlist.size() > 1 && currItem.otherlist.get(1) != null) {
					if (currItem.investment_type < 100) {
						// Funds show a second labelled figure, cleaned of a minus sign on zero in
						// the same way as the first figure.
						investItemHolder.secondLineLayout.setVisibility(View.VISIBLE);
						investItemHolder.secondTitleText.setText(currItem.otherlist.get(1).title + "");

						JYBConversionUtils.setColorTyTextView(investItemHolder.secondValueText, "" + currItem.otherlist.get(1).value);
						if (currItem.otherlist.get(1).value.replace("%", "").replace("-", "").equals("0.00"))
							currItem.otherlist.get(1).value = currItem.otherlist.get(1).value.replaceAll("-", "");

						investItemHolder.secondValueText.setText("" + currItem.otherlist.get(1).value);

					} else {
						// Other products show the period with 期限 and 天 removed, e.g. a title
						// "期限30天" gives "30"; sold_momey must parse as an integer, and a multiple
						// of 10000 is shown in 万, e.g. 50000 as "5", anything else grouped with
						// the 元 unit.
						investItemHolder.periodText.setText(currItem.otherlist.get(1).title.replace("期限", "").replace("天", ""));
						if (Integer.valueOf(currItem.sold_momey) % 10000 == 0) {
							investItemHolder.amountText.setText(Integer.valueOf(currItem.sold_momey) / 10000 + "");
							investItemHolder.moneyUnitText.setText("万");
						} else {
							investItemHolder.amountText.setText(JYBConversionUtils.formatTosepara(currItem.sold_momey, "#,##0") + "");
							investItemHolder.moneyUnitText.setText("元");
						}

					}
				}
			}
		}
	}

	/** 基金tab数据绑定 */
	void initFundInfoViews(View view) {
		// Fills whatever FundInfoHolder is in fundInfoHolder, using the fund layout's two extra
		// unit views; getView assigns a fresh holder before calling this.
		fundInfoHolder.firstUnitText = (TextView) view.findViewById(R.id.typeThreeFundIncomeUnit);
		fundInfoHolder.secondUnitText = (TextView) view.findViewById(R.id.typeThreeFundValueUnit);
		fundInfoHolder.classifyText = (TextView) view.findViewById(R.id.tv_investment_classify);
		fundInfoHolder.reserveText = (TextView) view.findViewById(R.id.tv_addurl);
		fundInfoHolder.plusIncomeText = (JYBTextView) view.findViewById(R.id.tv_plus_income3);
		fundInfoHolder.tagLayout = (LinearLayout) view.findViewById(R.id.ll_tag_content);
		fundInfoHolder.nameText = (TextView) view.findViewById(R.id.investment_name);
		fundInfoHolder.incomeTitleText = (JYBTextView) view.findViewById(R.id.tv_income_title1);
		fundInfoHolder.incomeValueText = (JYBTextView) view.findViewById(R.id.tv_income_value1);
		fundInfoHolder.periodText = (JYBTextView) view.findViewById(R.id.textview_name2);
		fundInfoHolder.amountText = (JYBTextView) view.findViewById(R.id.textview_income2);
		fundInfoHolder.secondTitleText = (JYBTextView) view.findViewById(R.id.textview_income1);
		fundInfoHolder.secondValueText = (JYBTextView) view.findViewById(R.id.tv_income_value2);
		fundInfoHolder.buyNumText = (JYBTextView) view.findViewById(R.id.tv_investment);
		fundInfoHolder.buyerText = (JYBTextView) view.findViewById(R.id.textview_bottom1);
		fundInfoHolder.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_line);
		fundInfoHolder.buyCommentText = (JYBTextView) view.findViewById(R.id.textview_bottom2);
		fundInfoHolder.stateIconLayout = view.findViewById(R.id.layout_state_iconOld);
		fundInfoHolder.stateText = (JYBTextView) view.findViewById(R.id.tv_stateOld);
		fundInfoHolder.stateProgress = (JYBRoundProgressBar) view.findViewById(R.id.progressbar_stateTwo);
	}

	/** @param switch_flag select the tab scrollTop */
	private void scrollListToTop(String switch_flag) {
		// Sets currentMode to PULL_FROM_START before jumping to the first row, because the list
		// refresh listeners ignore any refresh unless that mode is recorded; codes without a list
		// here, such as 99 or 103, do nothing.
		if (switch_flag.equals("1000")) {
			if (listFundMain != null) {
				currentMode = PullToRefreshBase.Mode.PULL_FROM_START;
				listFundMain.getRefreshableView().setSelection(0);
			}
		} else if (switch_flag.equals("101")) {
			if (listFundSecond != null) {
				currentMode = PullToRefreshBase.Mode.PULL_FROM_START;
				listFundSecond.getRefreshableView().setSelection(0);
			}
		} else if (switch_flag.equals("104")) {
			if (listFundTab != null) {
				currentMode = PullToRefreshBase.Mode.PULL_FROM_START;
				listFundTab.getRefreshableView().setSelection(0);
			}
		} else if (switch_flag.equals("105") && listBondTab != null) {
			currentMode = PullToRefreshBase.Mode.PULL_FROM_START;
			listBondTab.getRefreshableView().setSelection(0);
		}
	}

	/** @param switch_flag 页面切换的情况加载fragment中的数据 */
	final void loadTabData(String switch_flag) {
		// Maps a tab's type code to a display type, request code and page counter; "99" shares the
		// type 1000 request, and any unmatched code requests type 103 with request code 1133.
		if (switch_flag.equals("1000") || switch_flag.equals("99")) {
			requestInvestList(1000, 1013, pageIndexOne);
		} else if (switch_flag.equals("105")) {
			requestInvestList(105, 1390, pageIndexFive);
		} else if (switch_flag.equals("101")) {
			requestInvestList(101, 1132, pageIndexTwo);
		} else if (switch_flag.equals("104")) {
			// The type 104 list pages here too: page 1 clears noMoreData and asks again, later
			// calls advance the page unless noMoreData is set, in which case the footer reports
			// everything loaded.
			if (pageIndexFour == 1) {
				noMoreData = false;
				requestInvestList(104, 1177, pageIndexFour);
			} else if (noMoreData) {
				footerLayoutFour.setVisibility(View.VISIBLE);
				footerTextFour.setText("已加载全部");
				footerProgressFour.setVisibility(View.GONE);
			} else {
				pageIndexFour++;
				requestInvestList(104, 1177, pageIndexFour);
			}
		} else {
			requestInvestList(103, 1133, pageIndexThree);
		}
	}

	/** load the app-index loadBannerAds */
	private void loadBannerAds() {
		// Runs only while adDotViews is still null, so the carousel is built once per fragment
		// even though adImageViews is static and shared.
		if (JYBConversionUtils.readobject(getActivity(), "JYBBaseDataActivityBean") != null) {
			baseData = (JYBBaseDataActivityBean) JYBConversionUtils.readobject(getActivity(), "JYBBaseDataActivityBean");
			if (baseData != null && baseData.data != null && baseData.data.all_ad_list != null && adDotViews == null) {
				adImageViews = new ImageView[baseData.data.all_ad_list.size()];
				adPagerAdapter = new AdPagerAdapter(this);
				adViewPager.setAdapter(adPagerAdapter);
				final AdClickListener adClickListener = new AdClickListener(this);
				// A single tap on the pager opens the advert at adLastIndex through
				// AdClickListener, next to the per-image click listeners set further down.
				adViewPager.setOnSingleTouchListener(new JYBChildViewPager.OnSingleTouchListener() {

					@Override
					public void onSingleTouch() {
						adClickListener.onAdClick();
					}
				});
				adViewPager.setOnPageChangeListener(new AdPageChangeListener(this));
				adDotViews = new ImageView[baseData.data.all_ad_list.size()];
				for (int i = 0; i < adDotViews.length; i++) {
					ImageView imageView = new ImageView(getActivity());
					// Dots are 10 by 10 raw pixels with 5-pixel side margins, not density-scaled
					// units; the first dot starts selected to match the starting page.
					imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
					adDotViews[i] = imageView;
					if (i == 0) {
						adDotViews[i].setImageResource(R.drawable.jyb_adv_dot_d);
					} else {
						adDotViews[i].setImageResource(R.drawable.jyb_adv_dot_n);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
					params.leftMargin = 5;
					params.rightMargin = 5;
					adDotsLayout.addView(imageView, params);
				}
				// Until the first page change adLastIndex points at the last advert, so a tap
				// before any swipe opens that advert.
				adLastIndex = adImageViews.length - 1;

				for (int i = 0; i < adImageViews.length; i++) {
					ImageView imageView = new ImageView(getActivity());
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					loadImage(getActivity(), baseData.data.all_ad_list.get(i).sandroidimg_url, imageView, R.drawable.default_content_background);
					// The tag carries the advert's index so AdImageClickListener can look up its
					// redirect URL.
					imageView.setTag(i);
					adImageViews[i] = imageView;
					imageView.setOnClickListener(new AdImageClickListener(this));
					if ((adImageViews.length - 1) == i) {
						adLayout.setVisibility(View.VISIBLE);
					}
				}
				// The start page is the advert count times 100, deep inside the huge page range so
				// the user can also swipe backwards; being a multiple of the count it shows advert
				// 0, e.g. 4 adverts start at page 400.
				adViewPager.setCurrentItem((adImageViews.length) * 100);
			} else if (adDotViews == null)
				adLayout.setVisibility(View.GONE);
		}
	}

	/** 获取首页顶部tab的title */
	private void requestTitle() {
		// Request code 1200 lets the handler recognise the titles reply; the user id serves as
		// cache key.
		String url = JYBAllMethodUrl.getTitle();
		JYBConversionUtils.outputLog("zts", url, "title");
		sendRequest(url, uiHandler, 1200, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/** 获取银行卡列表 */
	private void requestBankCards() {
		// Request code 1062 marks the bank card list reply, with the fixed cache key
		// "getBankCardList".
		sendRequest(JYBAllMethodUrl.getBankCardListWeiBo(), uiHandler, 1062, false, "getBankCardList");
	}

	/** 获取弹框广告、启动图片和消息信息 */
	private void requestStartupData() {
		// Sends up to three independent requests: the popup advert unless "istiyanjin_tankuan" is
		// "true", the start image when "updateimg" is "true", and the message info only when a
		// session id is stored.
		if (!JYBConversionUtils.getDataFromSharedPrefer("istiyanjin_tankuan").equals("true")) {
			String url = "";
			// A new user asks for popup kind "1" and records "istwo_login" as "false"; a returning
			// user flagged by "isXinShou_exit" asks for kind "0".
			if (JYBConversionUtils.getDataFromSharedPrefer("isXinShou").equals("true")) {
				url = JYBAllMethodUrl.getShowViewInfo("1");
				Map<String, String> map = new HashMap<String, String>();
				map.put("istwo_login", "false");
				JYBConversionUtils.saveToSharedPrefer(map);
			} else if (JYBConversionUtils.getDataFromSharedPrefer("isXinShou_exit").equals("true")) {
				url = JYBAllMethodUrl.getShowViewInfo("0");
			}
			JYBGsonRequest<ShowViewBean> gsonRequest = new JYBGsonRequest<ShowViewBean>(0, url, ShowViewBean.class, null,
					new ShowViewListener(this), JYBErrorListener.getRespnseErrorListener(this.context, uiHandler));
			requestQueue.add(gsonRequest);
		}
		if (JYBConversionUtils.getDataFromSharedPrefer("updateimg").equals("true")) {
			String getImgInfoUrl = JYBAllMethodUrl.getImgInfo();
			JYBGsonRequest<JYBGetImgBean> gsonRequest = new JYBGsonRequest<JYBGetImgBean>(0, getImgInfoUrl, JYBGetImgBean.class, null,
					new ImgInfoListener(this), JYBErrorListener.getRespnseErrorListener(this.context, uiHandler));
			requestQueue.add(gsonRequest);
		}

		// 是否登录
		if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
			String getInfoUrl = JYBAllMethodUrl.getGetInfo();
			JYBConversionUtils.outputLog("zts", "" + getInfoUrl, "getGetInfo");
			JYBGsonRequest<MsgBean> gsonRequest2 = new JYBGsonRequest<MsgBean>(0, getInfoUrl, MsgBean.class, null,
					new MsgInfoListener(this), JYBErrorListener.getRespnseErrorListener(this.context, uiHandler));
			requestQueue.add(gsonRequest2);
		}
	}

	/**
	 * Every listener gets a header count of 0; the fifth, NoLoadMoreScrollListener, never loads
	 * further pages.
	 */
	private void initScrollListeners() {
		scrollListenerOne = new MainListScrollListener(this, getActivity(), 0);
		scrollListenerTwo = new SecondListScrollListener(this, getActivity(), 0);
		scrollListenerThree = new BondTabScrollListener(this, getActivity(), 0);
		scrollListenerFour = new FundTabScrollListener(this, getActivity(), 0);
		scrollListenerFive = new NoLoadMoreScrollListener(this, getActivity(), 0);
	}

	/** 绑定银行卡 */
	final void requestBindBankCard() {
		// Request code 1060 marks the bind-card reply; MsgInfoListener calls this when the stored
		// "isopentiyanjin" flag is "1".
		sendRequest(JYBAllMethodUrl.getWeiBoBindBankCard(), uiHandler, 1060, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/** 1 显示悬浮按钮，2 隐藏悬浮按钮 */
	public void setFloatButtonVisible(int state) {
		// Only 1 shows and 2 hides; any other value leaves the floating button as it is.
		if (state == 1) {
			slidingButton.show();
		} else if (state == 2) {
			slidingButton.hide();
		}
	}

	/** 显示首页广告弹框 @param contentView @param dataItem 首页广告信息 */
	public void showPopup(View contentView, final ShowViewBean dataItem) {
		// The content view must contain the popup layout ids looked up here; dataItem.data.list
		// supplies the mark text, picture and title.
		RelativeLayout saleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_popup_ad);
		LinearLayout adCloseLayout = (LinearLayout) contentView.findViewById(R.id.ad_close);
		RoundAngleImageView2 adImage = (RoundAngleImageView2) contentView.findViewById(R.id.saleImage);
		JYBTextView adTitle = (JYBTextView) contentView.findViewById(R.id.ad_title);
		((JYBTextView) contentView.findViewById(R.id.tv_materials)).setText(dataItem.data.list.mark);

		loadImage(getActivity(), dataItem.data.list.material_url, adImage, R.drawable.default_content_background);
		adTitle.setText(dataItem.data.list.ad_title);
		// Full-screen, focusable and closable by touching outside; the background's alpha byte
		// 0x50 (about 31 percent) dims the page behind it.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable background = new ColorDrawable(0x50000000);
		popupWindow.setBackgroundDrawable(background);
		// Both listeners dismiss the window and null popupWindow, which lets ShowViewListener
		// accept a later popup again.
		saleLayout.setOnClickListener(new PopupAdClickListener(this, dataItem));
		adCloseLayout.setOnClickListener(new PopupCloseClickListener(this));
		if (popupWindow != null && getActivity() != null) {
			popupWindow.showAtLocation((View) getActivity().findViewById(R.id.main_table), Gravity.CENTER, 0, 0);
		}
	}

	/** 根据保存的tab标题隐藏没有内容的tab并调整tab文字大小 */
	void clearBuyHints() {
		// A tab whose stored title is empty is hidden and counted, e.g. empty "jyb_buy_3" and
		// "jyb_buy_4" give a count of 2, which selects 18 dp text with 30 dp left padding instead
		// of 16 dp with about 13 dp.
		buyHintCount = 0;
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_1") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_1").length() == 0) {
			buyTabOne.setVisibility(View.GONE);
			buyHintCount++;
		}
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_2") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_2").length() == 0) {
			buyTabTwo.setVisibility(View.GONE);
			buyHintCount++;
		}
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_3") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_3").length() == 0) {
			buyTabThree.setVisibility(View.GONE);
			buyHintCount++;
		}
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_4") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_4").length() == 0) {
			buyTabFour.setVisibility(View.GONE);
			buyHintCount++;
		}
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_transfer") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_transfer").length() == 0) {
			buyTabTransfer.setVisibility(View.GONE);
			buyHintCount++;
		}


		if (buyHintCount >= 2) {
			buyTabOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			buyTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			buyTabThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			buyTabFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			buyTabTransfer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			buyTabOne.setPadding(0, JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabTwo.setPadding(JYBConversionUtils.dp2px(getActivity(), 30), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabThree.setPadding(JYBConversionUtils.dp2px(getActivity(), 30), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabFour.setPadding(JYBConversionUtils.dp2px(getActivity(), 30), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabTransfer.setPadding(JYBConversionUtils.dp2px(getActivity(), 30), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);

		} else {
			buyTabOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			buyTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			buyTabThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			buyTabFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			buyTabTransfer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			buyTabOne.setPadding(0, JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabTwo.setPadding(JYBConversionUtils.dp2px(getActivity(), 13), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabThree.setPadding(JYBConversionUtils.dp2px(getActivity(), 13), JYBConversionUtils.dp2px(getActivity(), 5), 0, 0);
			buyTabFour.setPadding(JYBConversionUtils.dp2px(getActivity(), 10), JYBConversionUtils.dp2px(getActivity(), 6), JYBConversionUtils.dp2px(getActivity(), 3), 0);
			buyTabTransfer.setPadding(JYBConversionUtils.dp2px(getActivity(), 13), JYBConversionUtils.dp2px(getActivity(), 5), JYBConversionUtils.dp2px(getActivity(), 3), 0);
		}
		// Titles are written only for non-empty stored values, so a tab with no stored title keeps
		// its layout text.
		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_1") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_1").length() > 0)
			buyTabOne.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_1") + "");

		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_2") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_2").length() > 0)
			buyTabTwo.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_2") + "");

		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_3") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_3").length() > 0)
			buyTabThree.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_3") + "");

		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_4") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_4").length() > 0)
			buyTabFour.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_4") + "");

		if (JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_transfer") != null && JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_transfer").length() > 0)
			buyTabTransfer.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_buy_transfer") + "");

	}

	@Override
	public void initData() {
		// Stored tab titles are applied before any adapter is attached, so the tab row is laid out
		// before data arrives.
		super.initData();
		clearBuyHints();
		fundWebView.setWebViewClient(new FundWebViewClient(this));
		newsWebView.setWebViewClient(new NewsWebViewClient(this));
		tabPagerAdapter = new TabPagerAdapter(this);
		mainPager.setAdapter(tabPagerAdapter);
		mainPager.setOffscreenPageLimit(-1);

		buyTabOne.setOnClickListener(this);
		buyTabTwo.setOnClickListener(this);
		buyTabThree.setOnClickListener(this);
		buyTabFour.setOnClickListener(this);
		buyTabTransfer.setOnClickListener(this);

		investButtonOne.setOnClickListener(this);
		profitRangeIcon.setOnClickListener(this);
		topRightIcon.setOnClickListener(this);
		noticeCloseIcon.setOnClickListener(this);
		hintCloseIcon.setOnClickListener(this);
		adCloseIcon.setOnClickListener(this);
		shortcutAdapter = new ShortcutAdapter(this);

		shortcutList.setAdapter(shortcutAdapter);

		// The main list's adapter goes in before the page change listener is set; the other three
		// list adapters are attached at the end of this method.
		listAdapterMain = new DiscoverListAdapter(this, 1000);
		listFundMain.setAdapter(listAdapterMain);
		mainPager.setCurrentItem(0);
		/** ListView事件处理 */
		listFundMain.setOnPullEventListener(new MainListPullModeListener(this));
		listFundSecond.setOnPullEventListener(new SecondListPullModeListener(this));
		listBondTab.setOnPullEventListener(new BondTabPullModeListener(this));
		listFundTab.setOnPullEventListener(new FundTabPullModeListener(this));
		listFundMain.setOnRefreshListener(new MainListRefreshListener(this));
		listFundSecond.setOnRefreshListener(new SecondListRefreshListener(this));
		listFundTab.setOnRefreshListener(new FundTabRefreshListener(this));
		listBondTab.setOnRefreshListener(new BondTabRefreshListener(this));
		listFundMain.setOnItemClickListener(new MainListItemClickListener(this));
		listFundSecond.setOnItemClickListener(new SecondListItemClickListener(this));
		listBondTab.setOnItemClickListener(new BondTabItemClickListener(this));
		listFundTab.setOnItemClickListener(new FundTabItemClickListener(this));

		// 广告自动轮播
		TimerTask task = new UiRefreshTask(this);
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer(true);
			autoScrollTimer.schedule(task, 5000, 5000);
		}

		// The carousel is built only when the cached base data has a top advert with a non-empty
		// picture URL and firstLoad is still true.
		baseData = (JYBBaseDataActivityBean) JYBConversionUtils.readobject(getActivity(), "JYBBaseDataActivityBean");
		if (baseData != null && baseData.data != null && baseData.data.ad_list != null && firstLoad
				&& !JYBConversionUtils.isNullOrEmpter(baseData.data.ad_list.sandroidimg_url)) {
			loadBannerAds();
		}

		mainPager.setOnPageChangeListener(new MainPageChangeListener(this));
		listAdapterSecond = new DiscoverListAdapter(this, 101);
		listFundSecond.setAdapter(listAdapterSecond);
		listAdapterBond = new DiscoverListAdapter(this, 105);
		listBondTab.setAdapter(listAdapterBond);
		listAdapterFour = new DiscoverListAdapter(this, 104);
		listFundTab.setAdapter(listAdapterFour);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initViews() {
		super.initViews();

		// floatingButton is the same object as slidingButton, so visibility changes to one apply
		// to both names.
		slidingButton = (dis_Floatingbutton) tabViewOne.findViewById(R.id.slidingButton);
		slidingButton.setOnClickListener(this);
		floatingButton = slidingButton;
		headerIconOne = (ImageView) rootView.findViewById(R.id.custImv);
		headerIconTwo = (ImageView) rootView.findViewById(R.id.iv_header_icon);
		closeTextView = (TextView) tabReselectedView.findViewById(R.id.tv_btn1);
		closeTextView.setOnClickListener(this);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_info_layout);
		newsRefreshScroll = (PullToRefreshScrollView) tabViewFive.findViewById(R.id.webview_header);
		fundRefreshScroll = (PullToRefreshScrollView) tabViewSix.findViewById(R.id.webview_header);
		newsRefreshScroll.setOnRefreshListener(new NewsRefreshListener(this));
		fundRefreshScroll.setOnRefreshListener(new FundRefreshListener(this));
		fundWebView = (JYBWebView) tabViewSix.findViewById(R.id.webview);
		fundWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// Appends a fixed marker to the WebView's default user agent so loaded pages can see they
		// run inside the app; both WebViews get the same settings.
		String ua = fundWebView.getSettings().getUserAgentString();
		fundWebView.getSettings().setUserAgentString(ua + ";JYBLCWEB");
		fundWebView.getSettings().setJavaScriptEnabled(true);
		fundWebView.getSettings().setSupportZoom(true);
		fundWebView.getSettings().setBuiltInZoomControls(true);
		fundWebView.getSettings().setDisplayZoomControls(false);
		fundWebView.getSettings().setLoadWithOverviewMode(true);
		fundWebView.getSettings().setUseWideViewPort(true);
		fundWebView.getSettings().setDomStorageEnabled(true);

		newsWebView = (JYBWebView) tabViewFive.findViewById(R.id.webview);
		newsWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		String ua2 = newsWebView.getSettings().getUserAgentString();
		newsWebView.getSettings().setUserAgentString(ua2 + ";JYBLCWEB");
		newsWebView.getSettings().setJavaScriptEnabled(true);
		newsWebView.getSettings().setSupportZoom(true);
		newsWebView.getSettings().setBuiltInZoomControls(true);
		newsWebView.getSettings().setDisplayZoomControls(false);
		newsWebView.getSettings().setLoadWithOverviewMode(true);
		newsWebView.getSettings().setUseWideViewPort(true);
		newsWebView.getSettings().setDomStorageEnabled(true);
		// Only the news WebView refuses mixed HTTP content, and only on API 21 and later where the
		// setting exists.
		if (Build.VERSION.SDK_INT >= 21) {
			newsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		mainPager = (ViewPager) rootView.findViewById(R.id.main_pager);
		adViewPager = (JYBChildViewPager) tabViewOne.findViewById(R.id.ad_viewPager);
		loginRadio = (RadioButton) getActivity().findViewById(R.id.main_tabitem_0);
		loginRadio.setOnClickListener(this);
		adDotsLayout = (LinearLayout) tabViewOne.findViewById(R.id.adDotsLayout);
		// One footer per list, each starting hidden; the scroll listeners show it 300 ms after
		// scrolling once the list has entries.
		footerViewOne = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_layout, null);
		footerLayoutOne = (LinearLayout) footerViewOne.findViewById(R.id.footer_layout);
		footerLayoutOne.setVisibility(View.GONE);
		footerTextOne = (TextView) footerViewOne.findViewById(R.id.footer_text);
		footerProgressOne = (ProgressBar) footerViewOne.findViewById(R.id.footer_progress);

		// Crossed names: footerViewFour carries the footer widgets named Five and is attached to
		// listBondTab, whose scroll listener shows footerLayoutFive.
		footerViewFour = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_layout, null);
		footerLayoutFive = (LinearLayout) footerViewFour.findViewById(R.id.footer_layout);
		footerLayoutFive.setVisibility(View.GONE);
		footerTextFive = (TextView) footerViewFour.findViewById(R.id.footer_text);
		footerProgressFive = (ProgressBar) footerViewFour.findViewById(R.id.footer_progress);

		footerViewTwo = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_layout, null);
		footerLayoutTwo = (LinearLayout) footerViewTwo.findViewById(R.id.footer_layout);
		footerLayoutTwo.setVisibility(View.GONE);
		footerTextTwo = (TextView) footerViewTwo.findViewById(R.id.footer_text);
		footerProgressTwo = (ProgressBar) footerViewTwo.findViewById(R.id.footer_progress);

		footerViewThree = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_layout, null);
		footerLayoutThree = (LinearLayout) footerViewThree.findViewById(R.id.footer_layout);
		footerLayoutThree.setVisibility(View.GONE);
		footerTextThree = (TextView) footerViewThree.findViewById(R.id.footer_text);
		footerProgressThree = (ProgressBar) footerViewThree.findViewById(R.id.footer_progress);


		// Crossed names again: footerViewFive carries the widgets named Four and is attached to
		// listFundTab, whose load-more logic writes into footerLayoutFour.
		footerViewFive = LayoutInflater.from(getActivity()).inflate(R.layout.item_foot_layout, null);
		footerLayoutFour = (LinearLayout) footerViewFive.findViewById(R.id.footer_layout);
		footerLayoutFour.setVisibility(View.GONE);
		footerTextFour = (TextView) footerViewFive.findViewById(R.id.footer_text);
		footerProgressFour = (ProgressBar) footerViewFive.findViewById(R.id.footer_progress);

		// Must run before the lists below, which would otherwise be given null scroll listeners.
		initScrollListeners();

		listFundMain = (PullToRefreshListView) tabViewOne.findViewById(R.id.lv_content);
		// Each list only refreshes by pulling from the top; older pages come from the scroll
		// listeners' load-more calls.
		listFundMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listFundMain.getRefreshableView().addFooterView(footerViewOne);
		listFundMain.setOnScrollListener(scrollListenerOne);

		listFundSecond = (PullToRefreshListView) tabViewTwo.findViewById(R.id.lv_content);
		listFundSecond.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listFundSecond.getRefreshableView().addFooterView(footerViewTwo);
		listFundSecond.setOnScrollListener(scrollListenerTwo);

		listBondTab = (PullToRefreshListView) tabViewThree.findViewById(R.id.lv_content);
		listBondTab.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listBondTab.getRefreshableView().addFooterView(footerViewFour);
		listBondTab.setOnScrollListener(scrollListenerThree);

		listFundTab = (PullToRefreshListView) tabViewFour.findViewById(R.id.lv_content);
		listFundTab.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listFundTab.getRefreshableView().addFooterView(footerViewFive);
		listFundTab.setOnScrollListener(scrollListenerFour);
		//动画
		roundProgressView = (JYBRoundProgressBar2) tabViewEight.findViewById(R.id.RoundProgressView);
		roundProgressView.setOnClickListener(this);
		saleIcon = (ImageView) tabViewEight.findViewById(R.id.saleIcon);
		noticeLayout = (RelativeLayout) rootView.findViewById(R.id.notice_layout);
		hintCloseIcon = (ImageView) rootView.findViewById(R.id.btn_notify_close);
		investButtonTwo = (JYBTextView) tabViewFour.findViewById(R.id.total_invest_amount_l);
		investButtonOne = (JYBTextView) tabViewEight.findViewById(R.id.roundButton_Earn);
		profitRangeText = (JYBTextView) tabViewEight.findViewById(R.id.profitRange);
		profitRangeValue = (JYBTextView) tabViewEight.findViewById(R.id.profitRangeValue);
		profitRangeIcon = (ImageView) tabViewEight.findViewById(R.id.profitRangeIcon);
		investTextOne = (JYBTextView) tabViewEight.findViewById(R.id.invest_total_amount_r);
		shortcutList = (ListView) rootView.findViewById(R.id.shortcutList);
		messageIcon = (ImageView) rootView.findViewById(R.id.messageIcon);

		searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLayout);
		searchLayout.setOnClickListener(this);
		buyTabOne = (TextView) rootView.findViewById(R.id.rbtn_buy_1);
		buyTabThree = (TextView) rootView.findViewById(R.id.rbtn_buy_3);
		buyTabFour = (TextView) rootView.findViewById(R.id.rbtn_buy_4);
		buyTabTwo = (TextView) rootView.findViewById(R.id.rbtn_buy_2);
		buyTabTransfer = (TextView) rootView.findViewById(R.id.rbtn_buy_transfer);
		unreadBadge = (JYBTextView) rootView.findViewById(R.id.txt_badge);
		topRightIcon = (ImageView) rootView.findViewById(R.id.btn_btn1);
		soldTextOne = (JYBTextView) tabViewEight.findViewById(R.id.invest_total_amount);
		soldTextTwo = (JYBTextView) tabViewEight.findViewById(R.id.total_invest_amount_second);
		noticeCloseIcon = (ImageView) tabViewOne.findViewById(R.id.iv_ad_notice);
		adLayout = (RelativeLayout) tabViewOne.findViewById(R.id.ad_layout);
		adCloseIcon = (ImageView) tabViewOne.findViewById(R.id.btn_ad_close);
	}

	@Override
	public void reloadData() {
		super.reloadData();
		// A cached "bean2" is put into typeBeanFour so the main list shows old data at once, then
		// the current page and the titles are requested again.
		if (JYBConversionUtils.readobject(getActivity(), "bean2") != null) {
			typeBeanFour = (InvestmentBean2) JYBConversionUtils.readobject(getActivity(), "bean2");
			listAdapterMain.notifyDataSetInvalidated();
			listAdapterMain.notifyDataSetChanged();
		}
		requestInvestList(1000, 1013, pageIndexOne);
		requestTitle();
	}

	/** 距开售的倒计时，每秒减一，到时刷新顶部产品 */
	public void startCountdown() {
		// An existing timer is reused; each call schedules another task that starts immediately
		// and ticks every second.
		if (countdownTimer == null)
			countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTask(this), 0L, 1000L);
	}

	/** 网页加载完成后关闭加载框 */
	void hideLoadingView() {
		// Called by both WebView clients when a page finishes loading.
		dismissLoading();
	}

	/** 一次列表请求结束：允许再次加载更多 */
	void onRequestFinished() {
		// Marks that a list request has ended so a further page may be asked for.
		loadingMore = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opening the message manager also hides a visible unread badge straight away.
		case R.id.btn_btn1:
			JYBConversionUtils.skipToMsgManager(getActivity());
			if (unreadBadge != null && unreadBadge.getVisibility() == View.VISIBLE) {
				unreadBadge.setVisibility(View.GONE);
			}
			break;
		// The tab buttons map to pager pages in this order: buy_1 to 0, buy_2 to 1, buy_3 to 2,
		// the transfer tab to 3 and buy_4 to 4.
		case R.id.rbtn_buy_transfer:
			prepareTabSwitch();
			mainPager.setCurrentItem(3);
			break;
		case R.id.tv_btn1:
			// The retry button does nothing offline but show a toast; online it refetches titles
			// only while none are loaded, through EventMessage 12 and onEventMainThread.
			if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
				JYBConversionUtils.showToast("网络不给力，请检查网络");
				break;
			}
			if (topTitleData == null) {
				showLoading();
				EventBus.getDefault().post(new EventMessage(12));
			}
			break;
		case R.id.searchLayout: {
			Intent intent = new Intent(getActivity(), JYBFundSearchActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
		case R.id.rbtn_buy_1:
			prepareTabSwitch();
			mainPager.setCurrentItem(0);
			break;
		case R.id.rbtn_buy_2:
			prepareTabSwitch();
			mainPager.setCurrentItem(1);
			break;
		case R.id.rbtn_buy_3:
			prepareTabSwitch();
			mainPager.setCurrentItem(2);
			break;
		case R.id.rbtn_buy_4:
			prepareTabSwitch();
			mainPager.setCurrentItem(4);
			break;
		case R.id.btn_notify_close: // 公告区域关闭按钮
			noticeLayout.setVisibility(View.GONE);
			break;
		// Closing the advert also stops the rotation timer for good; initData recreates it only
		// when that method runs again.
		case R.id.btn_ad_close:
			adLayout.setVisibility(View.GONE);
			if (autoScrollTimer != null) {
				autoScrollTimer.cancel();
				autoScrollTimer = null;
			}
			break;
		case R.id.slidingButton:
			// Opens the advert URL of the main list reply with the stored user id appended;
			// nothing happens until that reply holds an advert URL.
			if (typeBeanFour != null && typeBeanFour.data != null && typeBeanFour.data.ad_list != null && typeBeanFour.data.ad_list.url != null) {
				Intent intent1 = new Intent(getActivity(), JYBHtmlActivity.class);
				intent1.putExtra("url", typeBeanFour.data.ad_list.url + "?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
				getActivity().startActivity(intent1);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.RoundProgressView: // 中间动画
		case R.id.roundButton_Earn:
			// Uses the first item of typeBeanTwo, so its list must not be empty: on sale ("1") it
			// checks the login and fetches bank cards, otherwise it opens the detail page with
			// type 2 for funds and 0 for anything else.
			if (typeBeanTwo != null && typeBeanTwo.data != null && typeBeanTwo.data.list != null) {

				if ("1".equals(typeBeanTwo.data.list.get(0).is_on_sale)) {
					if (JYBConversionUtils.checkLogined(getActivity())) {
						showLoading();
						requestBankCards();
					}
				} else { // 产品详情跳转
					Intent goProductInfo = new Intent(getActivity(), JYBFundDetailsActivity.class);
					InvestmentBean2.TypeValue.TypeValue2 temp = typeBeanTwo.data.list.get(0);
					goProductInfo.putExtra("fundId", temp.fund_id);
					goProductInfo.putExtra("fundCode", temp.fundcode);
					goProductInfo.putExtra("fundName", temp.fundname);
					if (temp.investment_type < 100) {
						goProductInfo.putExtra("type", 2);
					} else {
						goProductInfo.putExtra("type", 0);
					}
					getActivity().startActivity(goProductInfo);
					getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
			break;
		case R.id.profitRangeIcon:
			// Returning here ends onClick the same way the break would.
			if (profitRanges == null) {
				JYBConversionUtils.showToast("获取收益区间失败");
				return;
			}
			shortcutAdapter.notifyDataSetChanged();
			noticeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.main_tabitem_0:
			// The first tap after onResume only sets tabReselected; later taps scroll the list of
			// the selected page to its top, and missing titles are fetched as with the retry
			// button.
			LoginSession.prefsEnabled = true;
			if (tabReselected) {
				if (topTitleData != null && topTitleData.data != null && topTitleData.data.list.size() > 0)
					scrollListToTop("" + topTitleData.data.list.get(selectedIndex).investment_type);
			} else {
				tabReselected = true;
			}
			if (topTitleData == null) {
				showLoading();
				EventBus.getDefault().post(new EventMessage(12));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All tab pages are inflated up front; pageViews only receives the retry page, and only
		// when offline.
		rootView = inflater.inflate(R.layout.activity_jyb_investmain, null);
		pageViews = new ArrayList<View>();
		tabReselectedView = inflater.inflate(R.layout.activity_common_list_reselect, null);
		tabViewOne = inflater.inflate(R.layout.activity_common_list_invest, null);
		tabViewTwo = inflater.inflate(R.layout.activity_common_list_invest, null);
		tabViewThree = inflater.inflate(R.layout.activity_common_list_invest, null);
		tabViewEight = inflater.inflate(R.layout.activity_common_list_fund, null);
		tabViewNine = inflater.inflate(R.layout.activity_common_list_invest, null);
		tabViewFour = inflater.inflate(R.layout.activity_common_list_invest, null);

		tabViewFive = inflater.inflate(R.layout.activity_common_list_invest_webview, null);
		tabViewSix = inflater.inflate(R.layout.activity_common_list_invest_webview, null);

		if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
			pageViews.add(tabReselectedView);
		}

		// Registered before initAll so type 12 events reach onEventMainThread; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);

		initAll();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Timer and both WebViews are released before the base class is told, so no carousel tick
		// or page load runs into a destroyed fragment.
		EventBus.getDefault().unregister(this);
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		if (newsWebView != null) {
			newsWebView.removeAllViews();
			newsWebView.destroy();
		}
		if (fundWebView != null) {
			fundWebView.removeAllViews();
			fundWebView.destroy();
		}
		super.onDestroy();
	}

	//刷新出借
	public void onEventMainThread(EventMessage message) {
		// Type 12 makes every page load again on its next selection, reapplies the stored titles
		// and asks the server for fresh ones.
		if (message.getType() == 12) {
			needLoadFirstPage = true;
			needLoadSecondPage = true;
			needLoadThirdPage = true;
			needLoadFourthPage = true;
			needLoadFifthPage = true;
			clearBuyHints();
			requestTitle();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		tabReselected = false;

		// An empty or zero "new_at_my_count" hides the badge; the stored value must otherwise
		// parse as an integer.
		if ((JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count").length()) == 0
				|| (Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count")) == 0)) {
			unreadBadge.setVisibility(View.GONE);
		}
		unreadBadge.setTextColor(JYBConversionUtils.getColorById(R.color.common_white));
		JYBConversionUtils.setShapeColor(unreadBadge, R.color.android_red);
		requestStartupData();
		if (refreshOnResume) {
			requestInvestList(1000, 1013, pageIndexOne);
			tabReselected = true;
		}
		refreshOnResume = false;
		//基金
		if (loadJijinUrl && jijinUrl.length() == 0) {
			loadJijinUrl = false;
		}
		if (loadJijinUrl) {
			// A URL with a session value gets it swapped for the stored one, a URL ending in an
			// empty "sess_id=" gets the stored id appended, and any other URL gains "?sess_id="
			// plus the id, e.g. "p?sess_id=" becomes "p?sess_id=S".
			if (jijinUrl.contains("sess_id=")) {
				String sessId = JYBHtmlActivity.getKeyFromUrl(jijinUrl, "sess_id");
				if (sessId != null && !sessId.isEmpty()) {
					jijinUrl = jijinUrl.replace(sessId, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
				} else {
					jijinUrl = jijinUrl + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
				}
			} else
				jijinUrl = jijinUrl + "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			JYBConversionUtils.outputLog("zts", "" + jijinUrl, "jijinUrl");
			fundWebView.loadUrl(jijinUrl);
			loadJijinUrl = false;
		}
	}

	/**
	 * Reloads the news WebView on pull; NewsWebViewClient.onPageFinished ends the refresh
	 * animation, and offline a toast is shown as well.
	 */
	static class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	    final JYBDiscoverFragment fragment;

	    NewsRefreshListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	        this.fragment.newsWebView.reload();
	        if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
	            JYBConversionUtils.showToast("网络不给力，请检查网络");
	        }
	    }
	}

	static class MainListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		final JYBDiscoverFragment fragment;

		MainListRefreshListener(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Ignores the refresh unless currentMode records a pull from the start; otherwise it
			// resets the footer and page to 1, re-requests, and swaps in a new adapter so old rows
			// vanish at once.
			if ((this.fragment.currentMode == null)
					|| (!this.fragment.currentMode.name().equals("PULL_FROM_START")))
				return;
			this.fragment.scrollListenerOne.onLoadAllComplete(false);
			this.fragment.footerTextOne.setText("正在努力加载...");
			this.fragment.footerProgressOne.setVisibility(View.VISIBLE);
			this.fragment.loadingMore = false;
			this.fragment.pageIndexOne = 1;
			this.fragment.requestInvestList(1000, 1013,
					this.fragment.pageIndexOne);
			this.fragment.listAdapterMain = new DiscoverListAdapter(this.fragment,
					1000);
			this.fragment.listFundMain.setAdapter(this.fragment.listAdapterMain);
		}
	}

	static class SecondListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		final JYBDiscoverFragment fragment;

		SecondListRefreshListener(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Same guard and reset as the main list, but the existing adapter is kept.
			if ((this.fragment.currentMode == null)
					|| (!this.fragment.currentMode.name().equals("PULL_FROM_START")))
				return;
			this.fragment.scrollListenerTwo.onLoadAllComplete(false);
			this.fragment.footerTextTwo.setText("正在努力加载...");
			this.fragment.footerProgressTwo.setVisibility(View.VISIBLE);
			this.fragment.loadingMore = false;
			this.fragment.pageIndexTwo = 1;
			this.fragment.requestInvestList(101, 1132,
					this.fragment.pageIndexTwo);
		}
	}

	static class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	    final JYBDiscoverFragment fragment;

	    MainPageChangeListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    // Cuts the url before the session id so the id is not written to the log
	    private static String withoutSession(String url) {
	        // Cuts the URL at its first "sess_id" so the session value is never logged, e.g.
	        // "a?x=1&sess_id=S" becomes "a?x=1&".
	        int cut = url.indexOf("sess_id");
	        return cut >= 0 ? url.substring(0, cut) : url;
	    }

	    @Override
	    public void onPageSelected(int position) {
	        // Every page switch clears the load-all state of all five scroll listeners and puts
	        // every footer back to its loading text.
	        this.fragment.scrollListenerOne.onLoadAllComplete(false);
	        this.fragment.scrollListenerTwo.onLoadAllComplete(false);
	        this.fragment.scrollListenerFour.onLoadAllComplete(false);
	        this.fragment.scrollListenerFive.onLoadAllComplete(false);
	        this.fragment.scrollListenerThree.onLoadAllComplete(false);
	        this.fragment.footerTextFive.setText("正在努力加载...");
	        this.fragment.footerProgressFive.setVisibility(View.VISIBLE);
	        this.fragment.footerTextOne.setText("正在努力加载...");
	        this.fragment.footerProgressOne.setVisibility(View.VISIBLE);
	        this.fragment.footerTextTwo.setText("正在努力加载...");
	        this.fragment.footerProgressTwo.setVisibility(View.VISIBLE);
	        this.fragment.footerTextThree.setText("正在努力加载...");
	        this.fragment.footerProgressThree.setVisibility(View.VISIBLE);
	        this.fragment.footerTextFour.setText("正在努力加载...");
	        this.fragment.footerProgressFour.setVisibility(View.VISIBLE);
	        this.fragment.selectedIndex = position;
	        this.fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(R.color.back));
	        this.fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(R.color.back));
	        this.fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(R.color.back));
	        this.fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(R.color.back));
	        this.fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(R.color.back));
	        // Page 0 only loads URL titles here; a product title on it loads nothing in this
	        // branch.
	        if (position == 0) {
	            this.fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(R.color.red));
	            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadFirstPage) {
	                if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
	                    if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
	                        this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
	                        // Same session rule as onResume: replace an existing value, fill an
	                        // empty one, or add "?sess_id=".
	                        if (this.fragment.jijinUrl.contains("sess_id=")) {
	                            String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
	                            if (preKey == null || preKey.isEmpty()) {
	                                this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                            } else {
	                                this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                            }
	                        } else {
	                            this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                        }
	                        JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
	                        this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
	                    } else {
	                        String url = this.fragment.topTitleData.data.list.get(position).url;
	                        String fullUrl;
	                        // On page 0 a non-fund URL always gets the session id added, with "&"
	                        // or "?" depending on whether it already has a query; the later pages
	                        // skip URLs that already contain "sess_id".
	                        if (url.contains("?")) {
	                            fullUrl = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                        } else {
	                            fullUrl = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                        }
	                        this.fragment.newsWebView.loadUrl(fullUrl);
	                    }
	                }
	                this.fragment.needLoadFirstPage = false;
	            }
	        }
	        if (position == 1) {
	            this.fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(R.color.red));
	            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadSecondPage) {
	                // A title without URL is a product list, loaded through loadTabData with its
	                // type code after the tab row is refreshed.
	                if (this.fragment.topTitleData.data.list.get(position).url == null || this.fragment.topTitleData.data.list.get(position).url.length() <= 0) {
	                    this.fragment.clearBuyHints();
	                    this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
	                } else if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
	                    this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
	                    if (this.fragment.jijinUrl.contains("sess_id=")) {
	                        String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
	                        if (preKey == null || preKey.isEmpty()) {
	                            this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                        } else {
	                            this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                        }
	                    } else {
	                        this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                    }
	                    JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
	                    this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
	                } else {
	                    String url = this.fragment.topTitleData.data.list.get(position).url;
	                    if (!url.contains("sess_id")) {
	                        if (url.contains("?")) {
	                            url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                        } else {
	                            url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                        }
	                    }
	                    this.fragment.newsWebView.loadUrl(url);
	                }
	                this.fragment.needLoadSecondPage = false;
	            }
	        }
	        if (position == 2) {
	            this.fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(R.color.red));
	            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0) && this.fragment.needLoadThirdPage) {
	                this.fragment.clearBuyHints();
	                if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
	                    if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
	                        this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
	                        if (this.fragment.jijinUrl.contains("sess_id=")) {
	                            String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
	                            if (preKey == null || preKey.isEmpty()) {
	                                this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                            } else {
	                                this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                            }
	                        } else {
	                            this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                        }
	                        JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
	                        this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
	                    } else {
	                        String strWebUrl = this.fragment.topTitleData.data.list.get(position).url;
	                        if (!strWebUrl.contains("sess_id")) {
	                            if (strWebUrl.contains("?")) {
	                                strWebUrl = strWebUrl + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                            } else {
	                                strWebUrl = strWebUrl + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                            }
	                        }
	                        this.fragment.newsWebView.loadUrl(strWebUrl);
	                    }
	                } else {
	                    this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
	                }
	                this.fragment.needLoadThirdPage = false;
	            }
	        }
	        if (position == 3) {
	            this.fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(R.color.red));
	            // The transfer icon is hidden each time page 3 is shown with a title of 转让, even
	            // after the page has loaded once; MsgInfoListener shows it again.
	            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0)) {
	                if (this.fragment.topTitleData.data.list.get(position).title.equals("转让")) {
	                    this.fragment.headerIconOne.setVisibility(View.GONE);
	                }
	                if (this.fragment.needLoadFourthPage) {
	                    this.fragment.clearBuyHints();
	                    if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
	                        if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
	                            this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
	                            if (this.fragment.jijinUrl.contains("sess_id=")) {
	                                String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
	                                if (preKey == null || preKey.isEmpty()) {
	                                    this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                                } else {
	                                    this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                }
	                            } else {
	                                this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                            }
	                            JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
	                            this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
	                        } else {
	                            String url = this.fragment.topTitleData.data.list.get(position).url;
	                            if (!url.contains("sess_id")) {
	                                if (url.contains("?")) {
	                                    url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                } else {
	                                    url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                }
	                            }
	                            this.fragment.newsWebView.loadUrl(url);
	                        }
	                    } else {
	                        this.fragment.clearBuyHints();
	                        this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
	                    }
	                    this.fragment.needLoadFourthPage = false;
	                }
	            }
	        }
	        if (position == 4) {
	            this.fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(R.color.red));
	            // Page 4 mirrors page 3, hiding headerIconTwo for a 转让 title; the title list must
	            // have at least five entries to reach here.
	            if (!(this.fragment.topTitleData == null || this.fragment.topTitleData.data == null || this.fragment.topTitleData.data.list.size() <= 0)) {
	                if (this.fragment.topTitleData.data.list.get(position).title.equals("转让")) {
	                    this.fragment.headerIconTwo.setVisibility(View.GONE);
	                }
	                if (this.fragment.needLoadFifthPage) {
	                    if (this.fragment.topTitleData.data.list.get(position).url != null && this.fragment.topTitleData.data.list.get(position).url.length() > 0) {
	                        if (this.fragment.topTitleData.data.list.get(position).title.equals("基金")) {
	                            this.fragment.jijinUrl = this.fragment.topTitleData.data.list.get(position).url;
	                            if (this.fragment.jijinUrl.contains("sess_id=")) {
	                                String preKey = JYBHtmlActivity.getKeyFromUrl(this.fragment.jijinUrl, "sess_id");
	                                if (preKey == null || preKey.isEmpty()) {
	                                    this.fragment.jijinUrl += JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                                } else {
	                                    this.fragment.jijinUrl = this.fragment.jijinUrl.replace(preKey, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                }
	                            } else {
	                                this.fragment.jijinUrl += "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
	                            }
	                            JYBConversionUtils.outputLog("zts", withoutSession(this.fragment.jijinUrl) + "", "jijinUrl");
	                            this.fragment.fundWebView.loadUrl(this.fragment.jijinUrl);
	                        } else {
	                            String url = this.fragment.topTitleData.data.list.get(position).url;
	                            if (!url.contains("sess_id")) {
	                                if (url.contains("?")) {
	                                    url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                } else {
	                                    url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                                }
	                            }
	                            this.fragment.newsWebView.loadUrl(url);
	                        }
	                    } else {
	                        this.fragment.clearBuyHints();
	                        this.fragment.loadTabData(this.fragment.topTitleData.data.list.get(position).investment_type);
	                    }
	                    this.fragment.needLoadFifthPage = false;
	                }
	            }
	        }
	        this.fragment.currentPageIndex = position;
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    }

	    @Override
	    public void onPageScrollStateChanged(int state) {
	        // State 1 is the start of a drag; focus is taken from the focused view so it does not
	        // keep focus while pages move.
	        if (state == 1 && this.fragment.getActivity() != null && this.fragment.getActivity().getCurrentFocus() != null) {
	            this.fragment.getActivity().getCurrentFocus().clearFocus();
	        }
	    }
	}

	static class AdClickListener implements OnAdClickListener {
	    final JYBDiscoverFragment fragment;

	    AdClickListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onAdClick() {
	        String str;
	        // Links to the portal address get the session and user ids appended with "&" or "?",
	        // while other links are used as they are; message links then go to the message detail
	        // screen.
	        if (!JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url.contains("finance-portal")) {
	            str = JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url;
	        } else if (JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url.contains("?")) {
	            str = JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	        } else {
	            str = JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	        }
	        if (str.contains("xiaoxixianqing") || str.contains("getmsg")) {
	            Intent intent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
	            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(str, "msg_id"));
	            this.fragment.getActivity().startActivity(intent);
	            this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	            return;
	        }
	        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
	        // The page title always comes from the single top advert, not from the advert that was
	        // tapped.
	        intent.putExtra("title", "" + JYBDiscoverFragment.baseData.data.ad_list.ad_title);
	        if (str.contains("getmsg?msg_id")) {
	            intent.putExtra("isclose", "true");
	        } else {
	            intent.putExtra("isclose", "false");
	        }
	        intent.putExtra("url", str);
	        this.fragment.getActivity().startActivity(intent);
	        this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class FundRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	    final JYBDiscoverFragment fragment;

	    FundRefreshListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	        // Unlike the news page, the toast comes before the reload here; the refresh ends in
	        // FundWebViewClient.onPageFinished.
	        if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
	            JYBConversionUtils.showToast("网络不给力，请检查网络");
	        }
	        this.fragment.fundWebView.reload();
	    }
	}

	static class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	    final JYBDiscoverFragment fragment;

	    AdPageChangeListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onPageSelected(int position) {
	        // Pages are mapped back to adverts modulo the count, e.g. with 3 adverts page 301
	        // selects advert 1 and its dot.
	        this.fragment.adCurrentIndex = position;
	        this.fragment.adLastIndex = position % JYBDiscoverFragment.adImageViews.length;
	        this.fragment.updateAdDots(position % JYBDiscoverFragment.adImageViews.length);
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    }

	    @Override
	    public void onPageScrollStateChanged(int state) {
	        if (state == 1 && this.fragment.getActivity() != null && this.fragment.getActivity().getCurrentFocus() != null) {
	            this.fragment.getActivity().getCurrentFocus().clearFocus();
	        }
	    }
	}

	static class AdImageClickListener implements View.OnClickListener {
	    final JYBDiscoverFragment fragment;

	    AdImageClickListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onClick(View view) {
	        // The tag set in loadBannerAds gives the advert index; portal links only get the
	        // session id, not the user id.
	        int adIndex = ((Integer) view.getTag()).intValue();
	        String str = JYBDiscoverFragment.baseData.data.all_ad_list.get(adIndex).redirect_url;
	        if (str.contains("finance-portal")) {
	            str = str.contains("?") ? str + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id")) : str + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	        }
	        if (str.contains("xiaoxixianqing") || str.contains("getmsg")) {
	            Intent intent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
	            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(str, "msg_id"));
	            this.fragment.getActivity().startActivity(intent);
	            this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	            return;
	        }
	        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
	        intent.putExtra("title", "" + JYBDiscoverFragment.baseData.data.ad_list.ad_title);
	        intent.putExtra("url", str);
	        this.fragment.getActivity().startActivity(intent);
	        this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class CountdownTask extends TimerTask {
	    final JYBDiscoverFragment fragment;

	    CountdownTask(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void run() {
	        // Runs on the timer thread; it ticks down once a second and, past zero, posts message
	        // 1 to the main thread and stops its own timer, e.g. starting at 3 the message goes
	        // out on the fourth tick, about three seconds in.
	        this.fragment.countdownSeconds--;
	        if (this.fragment.countdownSeconds < 0) {
	            this.fragment.uiHandler.sendEmptyMessage(1);
	            this.fragment.countdownTimer.cancel();
	            this.fragment.countdownTimer = null;
	        }
	    }
	}

	static class BannerItemClickListener implements View.OnClickListener {
	    final JYBDiscoverFragment fragment;
	    final String url;

	    BannerItemClickListener(JYBDiscoverFragment fragment, String url) {
	        this.fragment = fragment;
	        this.url = url;
	    }

	    @Override
	    public void onClick(View v) {
	        // Message links open the message detail screen with the msg_id from the URL;
	        // everything else opens in the HTML screen.
	        if (this.url.contains("xiaoxixianqing") || this.url.contains("getmsg")) {
	            Intent msgIntent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
	            msgIntent.putExtra("msg_id", JYBConversionUtils.getKeyFromUrl(this.url, "msg_id"));
	            this.fragment.getActivity().startActivity(msgIntent);
	            this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	            return;
	        }
	        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
	        intent.putExtra("url", "" + this.url);
	        this.fragment.startActivity(intent);
	        this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class BannerImageClickListener implements View.OnClickListener {
	    final JYBDiscoverFragment fragment;
	    final String url;

	    BannerImageClickListener(JYBDiscoverFragment fragment, String url) {
	        this.fragment = fragment;
	        this.url = url;
	    }

	    @Override
	    public void onClick(View v) {
	        // Same routing as BannerItemClickListener, attached to the advert picture instead of
	        // the whole row.
	        if (this.url.contains("xiaoxixianqing") || this.url.contains("getmsg")) {
	            Intent msgIntent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
	            msgIntent.putExtra("msg_id", JYBConversionUtils.getKeyFromUrl(this.url, "msg_id"));
	            this.fragment.getActivity().startActivity(msgIntent);
	            this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	            return;
	        }
	        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
	        intent.putExtra("url", "" + this.url);
	        this.fragment.startActivity(intent);
	        this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	    }
	}

	static class ShowViewListener implements Response.Listener<ShowViewBean> {
	    final JYBDiscoverFragment fragment;

	    ShowViewListener(JYBDiscoverFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onResponse(ShowViewBean mshowViewBean) {
	        // Acts only on a successful reply while no popup is open; it stops when the popup is
	        // switched off or shows the same picture and link already recorded as seen.
	        if (mshowViewBean != null && mshowViewBean.code == 0 && mshowViewBean.data.list != null && this.fragment.popupWindow == null) {
	            this.fragment.dismissLoading();
	            if (mshowViewBean.data.is_on != 1 || (mshowViewBean.data.list.material_url.equals(JYBConversionUtils.getDataFromSharedPrefer("material_url")) && mshowViewBean.data.list.redirect_url.equals(JYBConversionUtils.getDataFromSharedPrefer("redirect_url")))) {
	                return;
	            }
	            if (this.fragment.getActivity() != null) {
	                // The layout is inflated only once and the popup appears 1.5 seconds later,
	                // giving the page time to lay out before the window is anchored to it.
	                if (this.fragment.tabIndicatorView == null) {
	                    this.fragment.tabIndicatorView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.jyb_showview, null);
	                    this.fragment.uiHandler.postDelayed(new ShowPopupRunnable(this, mshowViewBean), 1500L);
	                }
	            }
	            Map<String, String> shareMap = new HashMap<>();
	            // A new user's popup is not recorded as seen, but the user stops counting as new,
	            // so the next popup reply is judged against the recorded values.
	            if (!JYBConversionUtils.getDataFromSharedPrefer("isXinShou").equals("true")) {
	                shareMap.put("material_url", mshowViewBean.data.list.material_url);
	                shareMap.put("redirect_url", mshowViewBean.data.list.redirect_url);
	            }
	            shareMap.put("isXinShou", "false");
	            JYBConversionUtils.saveToSharedPrefer(shareMap);
	        }
	    }
	}

	static class ShowPopupRunnable implements Runnable {
	    final ShowViewBean bean;
	    final ShowViewListener listener;

	    ShowPopupRunnable(ShowViewListener listener, ShowViewBean showViewBean) {
	        this.listener = listener;
	        this.bean = showViewBean;
	    }

	    @Override
	    public void run() {
	        // The activity is checked again because it may be gone when the delayed runnable runs.
	        if (this.listener.fragment.getActivity() != null) {
	            this.listener.fragment.showPopup(this.listener.fragment.tabIndicatorView, this.bean);
	        }
	    }
	}

	static class ImgInfoListener implements Response.Listener<JYBGetImgBean> {
		final JYBDiscoverFragment fragment;

		ImgInfoListener(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void handleImgBean(JYBGetImgBean jybGetImgBean) {
			// A successful reply is cached as "jybImgBean" and clears "updateimg" so the next
			// requestStartupData skips this request; status "1" stores "getfrombackground" as
			// "yes", anything else "no".
			if ((jybGetImgBean != null) && (jybGetImgBean.code == 0)) {
				JYBConversionUtils.saveObject(jybGetImgBean, this.fragment
						.getActivity(), "jybImgBean");
				Map map = new HashMap();
				map.put("updateimg", "false");
				if (jybGetImgBean.data.status.equals("1"))
					map.put("getfrombackground", "yes");
				else
					map.put("getfrombackground", "no");
				JYBConversionUtils.saveToSharedPrefer(map);
			}
		}

		public void onResponse(JYBGetImgBean jybGetImgBean) {
			handleImgBean(jybGetImgBean);
		}
	}

	static class MsgInfoListener implements Response.Listener<MsgBean> {
		final JYBDiscoverFragment fragment;

		MsgInfoListener(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void handleMsgBean(MsgBean msgBean) {
			if ((msgBean == null) || (msgBean.data == null))
				return;
			// Each new trans_on value other than "0" shows the transfer icon of page 3 or 4 when
			// that page's title is 转让, then stores the value so the same value does not show it
			// again.
			if ((!msgBean.data.trans_on.equals("0"))
					&& (!msgBean.data.trans_on.equals(JYBConversionUtils
							.getDataFromSharedPrefer("trans_on")))) {
				if ((this.fragment.topTitleData != null)
						&& (this.fragment.topTitleData.data != null)
						&& (this.fragment.topTitleData.data.list != null)
						&& (this.fragment.topTitleData.data.list.size() >= 4)
						&& (this.fragment.topTitleData.data.list.get(3).title != null)
						&& (this.fragment.topTitleData.data.list.get(3).title
								.equals("转让"))) {
					this.fragment.headerIconOne.setVisibility(View.VISIBLE);
				}
				if ((this.fragment.topTitleData != null)
						&& (this.fragment.topTitleData.data != null)
						&& (this.fragment.topTitleData.data.list != null)
						&& (this.fragment.topTitleData.data.list.size() >= 5)
						&& (this.fragment.topTitleData.data.list.get(4).title != null)
						&& (this.fragment.topTitleData.data.list.get(4).title
								.equals("转让"))) {
					this.fragment.headerIconTwo.setVisibility(View.VISIBLE);
				}
				Map tempMap = new HashMap();
				tempMap.put("trans_on", msgBean.data.trans_on + "");
				JYBConversionUtils.saveToSharedPrefer(tempMap);
			}
			// save APPGoldAd info...
			Map map = new HashMap();
			if ((msgBean.data != null) && (msgBean.data.goldad != null)
					&& (msgBean.data.goldad.img != null)) {
				map.put("goldad_img", msgBean.data.goldad.img + "");
			}
			// The gold advert link gets the session id added unless it already contains one.
			if ((msgBean.data != null) && (msgBean.data.goldad != null)
					&& (msgBean.data.goldad.url != null)) {
				String sess_id = msgBean.data.goldad.url;
				if (sess_id.contains("sess_id"))
					;
				else {
					if (sess_id.contains("?"))
						sess_id += "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					else 
						sess_id += "?sess_id=" +JYBConversionUtils.getDataFromSharedPrefer("sess_id");
				} 
				map.put("goldad_url",sess_id + "");
			}
			JYBConversionUtils.saveToSharedPrefer(map);

			// Every flag is stored as text, so a null field is saved as "null"; only rytoken is
			// stored without conversion.
			Map savePrefer = new HashMap();
			savePrefer.put("specolumn", msgBean.data.specolumn + "");
			savePrefer.put("is_daren", msgBean.data.is_daren + "");
			savePrefer.put("is_card", msgBean.data.is_card + "");
			savePrefer.put("is_fs", msgBean.data.is_fs + "");
			savePrefer.put("fund_show", msgBean.data.fund_show + "");
			savePrefer.put("huishanguser", msgBean.data.huishanguser + "");
			savePrefer.put("is_sethuishang_paypass", msgBean.data.is_sethuishang_paypass + "");
			savePrefer.put("mycodeshare",msgBean.data.mycodeshare + "");
			savePrefer.put("focus_num",msgBean.data.focus_num + "");

			savePrefer.put("forcetojyblc",msgBean.data.forcetojyblc + "");
			savePrefer.put("yuyueisclose",msgBean.data.yuyueisclose + "");
			savePrefer.put("isbuyhtml",msgBean.data.isbuyhtml + "");
			savePrefer.put("userriskno",msgBean.data.userriskno + "");
			savePrefer.put("isopenuserriskname",msgBean.data.isopenuserriskname + "");
			savePrefer.put("isopentiyanjin",msgBean.data.isopentiyanjin + "");
			savePrefer.put("funs_num",msgBean.data.funs_num + "");
			savePrefer.put("isnew",msgBean.data.isnew + "");
			savePrefer.put("pro_collect_num",msgBean.data.pro_collect_num + "");
			savePrefer.put("new_at_my_count",msgBean.data.new_at_my_count + "");

			savePrefer.put("rytokenshowcollectproduct",msgBean.data.rytokenshowcollectproduct + "");
			savePrefer.put("rytokenshowcommentproduct",msgBean.data.rytokenshowcommentproduct + "");
			savePrefer.put("rytokenshowbuyproduct",msgBean.data.rytokenshowbuyproduct + "");
			savePrefer.put("rytoken",msgBean.data.rytoken);

			JYBConversionUtils.saveToSharedPrefer(savePrefer);

			// The badge is refreshed from the count just stored; if the stored "isopentiyanjin"
			// flag is "1" a bind-card request follows.
			JYBConversionUtils.showMsgCount(this.fragment.unreadBadge);

			if (JYBConversionUtils.getDataFromSharedPrefer("isopentiyanjin")
					.equals("1"))
				this.fragment.requestBindBankCard();
		}

		public void onResponse(MsgBean msgBean) {
			handleMsgBean(msgBean);
		}
	}

	static class PopupAdClickListener implements View.OnClickListener {
		final JYBDiscoverFragment fragment;
		final ShowViewBean bean;

		PopupAdClickListener(JYBDiscoverFragment fragment,
				ShowViewBean bean) {
			this.fragment = fragment;
			this.bean = bean;
		}

		public void onClick(View view) {
			Intent intent = new Intent(this.fragment.getActivity(),
					JYBHtmlActivity.class);
			intent.putExtra("title", "金元宝活动");
			String str = this.bean.data.list.redirect_url;
			// Portal links get the session id; after starting the HTML screen the popup is
			// dismissed and released so a later popup can be shown.
			if (str.contains("finance-portal")) {
				if (str.contains("?"))
					str = str + "&sess_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
				else
					str = str + "?sess_id="
							+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			}
			if (str.contains("getmsg?msg_id"))
				intent.putExtra("isclose", "true");
			else
				intent.putExtra("isclose", "false");
			intent.putExtra("url", str);
			this.fragment.getActivity().startActivity(intent);
			this.fragment.getActivity().overridePendingTransition(R.anim.note_details_in,
					R.anim.note_details_hold);
			if (this.fragment.popupWindow != null) {
				this.fragment.popupWindow.dismiss();
				this.fragment.popupWindow = null;
			}
		}
	}

	static class FundWebViewClient extends WebViewClient {
		final JYBDiscoverFragment fragment;

		FundWebViewClient(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Ends both the loading dialog and any running pull refresh when a fund page finishes.
			this.fragment.hideLoadingView();
			if (this.fragment.fundRefreshScroll != null)
				this.fragment.fundRefreshScroll.onRefreshComplete();
		}

		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load instead of proceeding.
			handler.cancel();
		}

		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			JYBConversionUtils.outputLog("dev", url, "jyb_wb2url");
			// Returning true for every URL keeps navigation under this method: only the fund index
			// address loads inside this WebView, profile links open the user centre when logged
			// in, and other links open the HTML screen.
			if (url.startsWith("http://www.finance-portal.example/fund/index"))
				this.fragment.fundWebView.loadUrl(url);
			else if (url.contains("toprofile")) {
				if (JYBConversionUtils.checkLogined(this.fragment.getActivity())) {
					String str = JYBHtmlActivity.getKeyFromUrl(url, "user_id");
					Intent intent = new Intent(this.fragment.getActivity(),
							JYBCenterActivity.class);
					intent.putExtra("user_id", str);
					this.fragment.startActivity(intent);
					this.fragment.getActivity().overridePendingTransition(
							R.anim.share_page_in, 0);
				}
			} else if (url.contains("followstatus=2")) {
				Intent intent = new Intent(this.fragment.getActivity(),
						JYBLoginActivity.class);
				LoginOutBean.Bean loginOutBean = (LoginOutBean.Bean) JYBObjectCacheToFile
						.getCache("jh.user.logout",
								new TypeToken<LoginOutBean.Bean>() {
								}, this.fragment.getActivity());
				if (loginOutBean != null)
					intent.putExtra("loginOut", loginOutBean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.fragment.startActivity(intent);
				this.fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
				JYBDiscoverFragment.loadJijinUrl = true;
			} else {
				Intent intent = new Intent(this.fragment.getActivity(),
						JYBHtmlActivity.class);
				intent.putExtra("url", url);
				this.fragment.startActivity(intent);
				this.fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
			}
			return true;
		}
	}

	static class PopupCloseClickListener implements View.OnClickListener {
		final JYBDiscoverFragment fragment;

		PopupCloseClickListener(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		public void onClick(View view) {
			// Closing is allowed more than once; the second call finds popupWindow null and does
			// nothing.
			if (this.fragment.popupWindow != null) {
				this.fragment.popupWindow.dismiss();
				this.fragment.popupWindow = null;
			}
		}
	}

	static class MainListScrollListener extends EndlessScrollListener {
		final JYBDiscoverFragment fragment;

		MainListScrollListener(JYBDiscoverFragment fragment,
				Activity activity, int headerNum) {
			super(activity, headerNum);
			this.fragment = fragment;
		}

		/**
		 * Loads the next main-list page, advancing pageIndexOne before the request.
		 */
		public void OnLoadMore() {
			this.fragment.pageIndexOne = (1 + this.fragment.pageIndexOne);
			this.fragment.requestInvestList(1000, 1013,
					this.fragment.pageIndexOne);
		}

		public void ShowTop(int direction) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Idle state (0) shows the floating button; touch scrolling (1) and fling (2) hide it.
			switch (scrollState) {
			case 0:
				this.fragment.setFloatButtonVisible(1);
				break;
			case 1:
			case 2:
				this.fragment.setFloatButtonVisible(2);
				break;
			default:
				break;
			}
			// The footer is shown 300 ms after a scroll change once the list has more than one
			// entry; the base class then runs its own endless-scroll handling.
			if (view.getCount() > 1)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						MainListScrollListener.this.fragment.footerLayoutOne
								.setVisibility(View.VISIBLE);
					}
				}, 300L);
			super.onScrollStateChanged(view, scrollState);
		}
	}

	static class SecondListScrollListener extends EndlessScrollListener {
		final JYBDiscoverFragment fragment;

		SecondListScrollListener(JYBDiscoverFragment fragment,
				Activity activity, int headerNum) {
			super(activity, headerNum);
			this.fragment = fragment;
		}

		/**
		 * Loads the next page of the type 101 list.
		 */
		public void OnLoadMore() {
			this.fragment.pageIndexTwo = (1 + this.fragment.pageIndexTwo);
			this.fragment.requestInvestList(101, 1132,
					this.fragment.pageIndexTwo);
		}

		public void ShowTop(int direction) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getCount() > 1)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						SecondListScrollListener.this.fragment.footerLayoutTwo
								.setVisibility(View.VISIBLE);
					}
				}, 300L);
			super.onScrollStateChanged(view, scrollState);
		}
	}

	static class BondTabScrollListener extends EndlessScrollListener {
		final JYBDiscoverFragment fragment;

		BondTabScrollListener(JYBDiscoverFragment fragment,
				Activity activity, int headerNum) {
			super(activity, headerNum);
			this.fragment = fragment;
		}

		/**
		 * Loads the next page of the type 105 list, counted in pageIndexFive.
		 */
		public void OnLoadMore() {
			this.fragment.pageIndexFive = (1 + this.fragment.pageIndexFive);
			this.fragment.requestInvestList(105, 1390,
					this.fragment.pageIndexFive);
		}

		public void ShowTop(int direction) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getCount() > 1)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						BondTabScrollListener.this.fragment.footerLayoutFive
								.setVisibility(View.VISIBLE);
					}
				}, 300L);
			super.onScrollStateChanged(view, scrollState);
		}
	}

	static class FundTabScrollListener extends EndlessScrollListener {
		final JYBDiscoverFragment fragment;

		FundTabScrollListener(JYBDiscoverFragment fragment,
				Activity activity, int headerNum) {
			super(activity, headerNum);
			this.fragment = fragment;
		}

		public void OnLoadMore() {
			// Once noMoreData is set no request is sent and the footer states that all items are
			// loaded.
			if (this.fragment.noMoreData) {
				this.fragment.footerLayoutFour.setVisibility(View.VISIBLE);
				this.fragment.footerTextFour.setText("已加载全部");
				this.fragment.footerProgressFour.setVisibility(View.GONE);
			} else {
				this.fragment.pageIndexFour = (1 + this.fragment.pageIndexFour);
				this.fragment.requestInvestList(104, 1177,
						this.fragment.pageIndexFour);
			}
		}

		public void ShowTop(int direction) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getCount() > 1)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// The footer of the type 104 list is shown only when its reply holds more
						// than two items.
						if (fragment.typeBeanSix != null
								&& fragment.typeBeanSix.data != null
								&& fragment.typeBeanSix.data.list != null
								&& fragment.typeBeanSix.data.list
								.size() > 2
								&& FundTabScrollListener.this.fragment.footerLayoutFour != null)
							FundTabScrollListener.this.fragment.footerLayoutFour
									.setVisibility(View.VISIBLE);
					}
				}, 300L);
			super.onScrollStateChanged(view, scrollState);
		}
	}

	static class NoLoadMoreScrollListener extends EndlessScrollListener {
		final JYBDiscoverFragment fragment;

		NoLoadMoreScrollListener(JYBDiscoverFragment fragment,
				Activity activity, int headerNum) {
			super(activity, headerNum);
			this.fragment = fragment;
		}

		/**
		 * Loads nothing; this listener only reveals its footer after scrolling.
		 */
		public void OnLoadMore() {
		}

		public void ShowTop(int direction) {
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (view.getCount() > 1)
				new Handler().postDelayed(new Runnable() {
					public void run() {
						NoLoadMoreScrollListener.this.fragment.footerLayoutThree
								.setVisibility(View.VISIBLE);
					}
				}, 300L);
			super.onScrollStateChanged(view, scrollState);
		}
	}

	static class NewsWebViewClient extends WebViewClient {
		final JYBDiscoverFragment fragment;

		NewsWebViewClient(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Ends the loading dialog and the news page's pull refresh when loading finishes.
		 */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			this.fragment.hideLoadingView();
			if (this.fragment.newsRefreshScroll != null)
				this.fragment.newsRefreshScroll.onRefreshComplete();
		}

		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			handler.cancel();
		}

		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			JYBConversionUtils.outputLog("dev", url, "url");
			// Follow status 1 opens the user centre for the "userid" parameter when logged in;
			// status 2 goes to login and marks the fund page for reload; any other link opens the
			// HTML screen, and the method always returns true.
			if (url.contains("followstatus=1")) {
				if (JYBConversionUtils.checkLogined(this.fragment.getActivity())) {
					Intent intent = new Intent(this.fragment.getActivity(),
							JYBCenterActivity.class);
					intent.putExtra("user_id",
							JYBHtmlActivity.getKeyFromUrl(url, "userid"));
					this.fragment.startActivity(intent);
					this.fragment.getActivity().overridePendingTransition(
							R.anim.share_page_in, 0);
				}
			} else if (url.contains("followstatus=2")) {
				Intent intent = new Intent(this.fragment.getActivity(),
						JYBLoginActivity.class);
				LoginOutBean.Bean loginOutBean = (LoginOutBean.Bean) JYBObjectCacheToFile
						.getCache("jh.user.logout", new TypeToken<LoginOutBean.Bean>() {
						}, this.fragment.getActivity());
				if (loginOutBean != null)
					intent.putExtra("loginOut", loginOutBean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.fragment.startActivity(intent);
				this.fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
				JYBDiscoverFragment.loadJijinUrl = true;
			} else {
				Intent intent = new Intent(this.fragment.getActivity(),
						JYBHtmlActivity.class);
				intent.putExtra("url", url);
				this.fragment.startActivity(intent);
				this.fragment.getActivity().overridePendingTransition(
						R.anim.note_details_in, R.anim.note_details_hold);
			}
			return true;
		}
	}

	/** Views of an investment row of the product lists. */
	static class InvestItemHolder {
		/**
		 * Filled by initInvestItemViews; secondLineLayout is not among the views it looks up.
		 */
		TextView classifyText;
		TextView reserveText;
		JYBTextView plusIncomeText;
		TextView incomePercentText;
		LinearLayout tagLayout;
		TextView nameText;
		JYBTextView incomeTitleText;
		TextView moneyUnitText;
		JYBTextView incomeValueText;
		JYBTextView periodText;
		JYBTextView amountText;
		JYBTextView secondTitleText;
		JYBTextView secondValueText;
		JYBTextView buyNumText;
		JYBTextView buyerText;
		LinearLayout bottomLayout;
		JYBTextView buyCommentText;
		View stateIconLayout;
		JYBTextView stateText;
		JYBRoundProgressBar stateProgress;
		View secondLineLayout;
	}

	/** Views of a fund row of the product lists. */
	static class FundInfoHolder {
		/**
		 * Filled by initFundInfoViews; the two unit views are the only fields missing from the
		 * invest holder's layout lookup.
		 */
		TextView firstUnitText;
		TextView secondUnitText;
		TextView classifyText;
		TextView reserveText;
		JYBTextView plusIncomeText;
		LinearLayout tagLayout;
		TextView nameText;
		JYBTextView incomeTitleText;
		JYBTextView incomeValueText;
		JYBTextView periodText;
		JYBTextView amountText;
		JYBTextView secondTitleText;
		JYBTextView secondValueText;
		JYBTextView buyNumText;
		JYBTextView buyerText;
		LinearLayout bottomLayout;
		JYBTextView buyCommentText;
		View stateIconLayout;
		JYBTextView stateText;
		JYBRoundProgressBar stateProgress;
	}

	/** Views of an advertising row of the product lists. */
	static class BannerHolder {
		/**
		 * Filled by initBannerViews from the advert row layout.
		 */
		ImageView vipIcon;
		AspectRatioImageView adImage;
		TextView titleText;
		RelativeLayout itemLayout;
		View headLine;
	}

	/**
	 * One product list of the discover page (type 1000 main, 101 second, 105 bond, 104 transfer,
	 * 99). A row with an advert picture shows the advert, a fund (type below 100) the fund row, anything
	 * else the investment row; the fragment's bind methods fill them.
	 */
	static class DiscoverListAdapter extends BaseAdapter {
		final JYBDiscoverFragment fragment;
		final int type;

		DiscoverListAdapter(JYBDiscoverFragment fragment, int type) {
			this.fragment = fragment;
			this.type = type;
		}

		private InvestmentBean2 bean() {
			// Type codes map to reply holders; 103 has no holder, so such an adapter always counts
			// zero rows.
			switch (type) {
			case 1000:
				return fragment.typeBeanFour;
			case 101:
				return fragment.typeBeanOne;
			case 105:
				return fragment.typeBeanFive;
			case 99:
				return fragment.typeBeanThree;
			case 104:
				return fragment.typeBeanSix;
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			InvestmentBean2 bean = bean();
			// A missing reply, data or list counts as an empty list instead of failing.
			return bean != null && bean.data != null && bean.data.list != null ? bean.data.list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return bean().data.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			// Row kinds must stay below getViewTypeCount's 3: an item whose advert has a picture
			// URL is 0, a type below 100 is 1, anything else 2.
			InvestmentBean2.TypeValue.TypeValue2 item = bean().data.list.get(position);
			if (item.ad_list != null && !JYBConversionUtils.isNullOrEmpter(item.ad_list.img_url)) {
				return 0;
			}
			return item.investment_type < 100 ? 1 : 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			switch (getItemViewType(position)) {
			case 0:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.jyb_discover_fragment_list_aditem, null);
					// The shared holder field is set before the bind call, because the bind
					// methods write only through that field.
					fragment.bannerHolder = new BannerHolder();
					fragment.initBannerViews(convertView);
					convertView.setTag(fragment.bannerHolder);
				} else {
					fragment.bannerHolder = (BannerHolder) convertView.getTag();
				}
				fragment.bindBannerItem(position, type);
				break;
			case 1:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.jyb_discover_fragment_list_item_jijin, null);
					fragment.fundInfoHolder = new FundInfoHolder();
					fragment.initFundInfoViews(convertView);
					convertView.setTag(fragment.fundInfoHolder);
				} else {
					fragment.fundInfoHolder = (FundInfoHolder) convertView.getTag();
				}
				fragment.bindFundItem(position, type);
				break;
			default:
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.jyb_discover_fragment_list_item, null);
					fragment.investItemHolder = new InvestItemHolder();
					fragment.initInvestItemViews(convertView);
					convertView.setTag(fragment.investItemHolder);
				} else {
					fragment.investItemHolder = (InvestItemHolder) convertView.getTag();
				}
				fragment.bindInvestItem(position, type);
				break;
			}
			return convertView;
		}
	}

	/** The pages of the product tabs (built from the tab titles reply). */
	static class TabPagerAdapter extends PagerAdapter {
		final JYBDiscoverFragment fragment;

		TabPagerAdapter(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return fragment.pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = fragment.pageViews.get(position);
			// A page may still hang in an old container, and a view can have only one parent, so
			// it is detached before being added.
			if (page.getParent() != null) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, picking up
			// changes to pageViews.
			return POSITION_NONE;
		}
	}

	/** The advert carousel: it goes round, so page n shows advert n modulo the advert count. */
	static class AdPagerAdapter extends PagerAdapter {
		final JYBDiscoverFragment fragment;

		AdPagerAdapter(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			// Zero adverts give zero pages; otherwise the count is the largest int so the carousel
			// can keep turning in either direction.
			return adImageViews == null || adImageViews.length == 0 ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages n and n plus the advert count share one ImageView, so it is detached from
			// wherever it sits before being added again.
			ImageView image = adImageViews[position % adImageViews.length];
			if (image.getParent() != null) {
				((ViewGroup) image.getParent()).removeView(image);
			}
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}

	/** The profit ranges of the top product, one line each. */
	static class ShortcutAdapter extends BaseAdapter {
		final JYBDiscoverFragment fragment;

		ShortcutAdapter(JYBDiscoverFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return fragment.profitRanges == null ? 0 : fragment.profitRanges.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.profitRanges.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled TextView is reused; otherwise a new one is created for the row.
			TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(fragment.getActivity());
			StringBuilder text = new StringBuilder();
			// All values of the row's map are joined with two spaces in the map's own iteration
			// order, e.g. "3 months" and "4.5%" become "3 months  4.5%".
			for (String value : fragment.profitRanges.get(position).values()) {
				if (text.length() > 0) {
					text.append("  ");
				}
				text.append(value);
			}
			line.setText(text.toString());
			return line;
		}
	}
}
