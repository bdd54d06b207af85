/*
 * Splits every repayment entry reached through the static daoqi_items and spliteDaoQi maps into
 * two groups: entries whose huankuantime has passed and entries still pending, judged against the
 * current time in seconds. Each group is summed into principal and interest, the sums become a
 * styled header string, and the group fills its own ListView on one of two ViewPager pages.
 * initWidget inflates both pages and looks up the views, and initData wires the tabs and paging
 * and then builds both groups. Paging or tab clicks swap the header between the two strings.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.adapter.JYBAllDateAdapter;
import com.garvavex.jyb.beans.JYBDaoQiBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/*
 * JYBAllDateActivity
 * 所有基金的所有期 看看多少到期的，还有多少未到期的
 */
public class JYBAllDateActivity extends JYBBaseActivity implements
		OnClickListener {
	private ImageView jyb_iv_back;
	private JYBTextView jyb_jijin_title;
	JYBTextView jyb_tv_alltotalnum;
	private ViewPager viewPager;

	public static JYBDaoQiBean daoQiBean; // 拆分期的实体类
	/**
	 * Only the key set of daoqi_items is read here. It is a TreeMap, so keys are visited in
	 * ascending order, and each key picks from spliteDaoQi the entry list to scan. Neither map is
	 * assigned within this activity.
	 */
	public static TreeMap<Long, ArrayList<JYBDaoQiBean.Data>> daoqi_items;
	public static long[] allTime;
	public static HashMap<Long, ArrayList<JYBDaoQiBean.Data>> spliteDaoQi;

	private SimpleDateFormat sdf;
	private String sysDate;

	private ListView jyb_ll_daoqi;
	private ListView jyb_ll_notdaoqi;
	private int sys_day;
	JYBTextView jyb_buy_1;
	private JYBTextView jyb_buy_1_other;
	private JYBTextView jyb_buy_2;
	JYBTextView jyb_buy_2_other;
	RelativeLayout jyb_daoqi_left_line;
	RelativeLayout jyb_daoqi_right_line;
	List<View> viewList;
	private View allView;
	private View noDaoqiView, daoqiView, onDaoqiView;
	private LinearLayout jyb_daoqi_line3, jyb_ll_daoqi2, jyb_daoqi_line4;

	private DaoqiPageAdapter myAdapter;

	/**
	 * styledText holds the pending totals shown with page 0, and daoqistyledText the totals of
	 * entries already due, shown with page 1. The page listener swaps them into
	 * jyb_tv_alltotalnum.
	 */
	SpannableString styledText, daoqistyledText;
	private List<JYBDaoQiBean.Data> daoqidatas, daoqidatas2, notdaoqidatas;
	private JYBTextView jyb_daoqi_title_all;
	/**
	 * Sums filled by viewPagerData2 (due) and viewPagerData1 (pending). Only the total fields are
	 * set to 0 at the start of those methods; the principal and interest fields start at 0 and are
	 * added to.
	 */
	private double daoTotalNum, daobenJin, daoliXi;
	private double noDaoTotalNum, noDaobenJin, noDaoliXi;
	private int year, month;

	public JYBAllDateActivity() {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Depends on initWidget having run, since it dereferences the views looked up there. Page 0 is
	 * selected and its tab styled by hand because the page listener is registered only afterwards,
	 * so setCurrentItem(0) here triggers no callback.
	 */
	@Override
	public void initData() {
		super.initData();
		myAdapter = new DaoqiPageAdapter();

		jyb_iv_back.setOnClickListener(this);
		jyb_jijin_title.setLineSpacing(0, 1);

		// Both extras default to 0 when the intent lacks them.
		year = getIntent().getIntExtra("year", 0);
		month = getIntent().getIntExtra("month", 0);

		viewPager.setAdapter(myAdapter);
		viewPager.setCurrentItem(0);
		jyb_buy_1.setTextColor(JYBConversionUtils.getColorById(R.color.gray_3));
		jyb_buy_2_other.setTextColor(JYBConversionUtils
				.getColorById(R.color.txt_color_gray));
		jyb_daoqi_left_line.setVisibility(View.VISIBLE);
		jyb_daoqi_right_line.setVisibility(View.INVISIBLE);

		jyb_buy_2_other.setOnClickListener(this);
		jyb_buy_1.setOnClickListener(this);

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			// Highlights the selected page's tab and underline and shows that page's header: the
			// pending totals for page 0, the due totals for page 1.
			public void onPageSelected(int position) {
				if (position == 0) {
					jyb_buy_1.setTextColor(JYBConversionUtils
							.getColorById(R.color.gray_3));
					jyb_buy_2_other.setTextColor(JYBConversionUtils
							.getColorById(R.color.txt_color_gray));
					jyb_daoqi_left_line.setVisibility(View.VISIBLE);
					jyb_daoqi_right_line.setVisibility(View.INVISIBLE);
					jyb_tv_alltotalnum.setText(styledText,
							TextView.BufferType.SPANNABLE);
				}
				if (position == 1) {
					jyb_buy_2_other.setTextColor(JYBConversionUtils
							.getColorById(R.color.gray_3));
					jyb_buy_1.setTextColor(JYBConversionUtils
							.getColorById(R.color.txt_color_gray));
					jyb_daoqi_left_line.setVisibility(View.INVISIBLE);
					jyb_daoqi_right_line.setVisibility(View.VISIBLE);
					jyb_tv_alltotalnum.setText(daoqistyledText,
							TextView.BufferType.SPANNABLE);
				}

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		// Order matters: both methods write jyb_tv_alltotalnum, so building the pending totals
		// last leaves the header matching page 0, the page shown first.
		viewPagerData2();
		viewPagerData1();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		getLayoutInflater();

		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated without a parent; DaoqiPageAdapter attaches them to the pager. The order of
		// viewList fixes page order: daoqiView is page 0 and noDaoqiView is page 1.
		daoqiView = mInflater.inflate(R.layout.jyb_item_call_details, null);
		noDaoqiView = mInflater.inflate(R.layout.jyb_item_call_details2, null);
		viewList = new ArrayList<View>();
		viewList.add(daoqiView);
		viewList.add(noDaoqiView);

		viewPager = (ViewPager) this.findViewById(R.id.jyb_viewPager);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_date_back);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_tv_alltotalnum = (JYBTextView) findViewById(R.id.jyb_tv_alltotalnum);

		// These lists live in the inflated pages, not in the activity layout, so they are looked
		// up on the page views.
		jyb_ll_notdaoqi = (ListView) daoqiView
				.findViewById(R.id.jyb_ll_daoqi);// 未到期
		jyb_ll_daoqi = (ListView) noDaoqiView
				.findViewById(R.id.jyb_ll_daoqi2);// 已到期

		jyb_daoqi_line3 = (LinearLayout) daoqiView
				.findViewById(R.id.jyb_daoqi_line3);
		jyb_daoqi_line4 = (LinearLayout) noDaoqiView
				.findViewById(R.id.jyb_daoqi_line4);

		// Tabs jyb_buy_1 and jyb_buy_2_other select pages 0 and 1; the two line layouts are their
		// selection underlines.
		jyb_buy_1 = (JYBTextView) findViewById(R.id.jyb_buy_1);
		jyb_buy_2_other = (JYBTextView) findViewById(R.id.jyb_buy_2_other);
		jyb_daoqi_left_line = (RelativeLayout) findViewById(R.id.jyb_daoqi_left_line);
		jyb_daoqi_right_line = (RelativeLayout) findViewById(R.id.jyb_daoqi_right_line);
		jyb_daoqi_title_all = (JYBTextView) daoqiView
				.findViewById(R.id.jyb_daoqi_title_all);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jyb_iv_date_back:
			finish();
			// Applied right after finish so the given enter and exit animations replace the
			// default transition for this close.
			overridePendingTransition(R.anim.jyb_push_null,
					R.anim.jyb_push_right_out);
			break;
		case R.id.jyb_buy_1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.jyb_buy_2_other:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the two fixed views in viewList as pager pages, and each page's key object is the
	 * View itself.
	 */
	class DaoqiPageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		/**
		 * POSITION_NONE tells the pager to treat every page as changed, so a notifyDataSetChanged
		 * call destroys and re-instantiates both pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {
				// A View can have only one parent, so a page still attached elsewhere is first
				// removed from it; addView on an attached view throws IllegalStateException.
				if (viewList.get(position).getParent() == null) {
					container.addView(viewList.get(position));
				} else {
					((ViewGroup) viewList.get(position).getParent())
							.removeView(viewList.get(position));
					container.addView(viewList.get(position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning the view itself makes isViewFromObject a plain identity check.
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() so that views looked up with findViewById on the
		// activity exist.
		setContentView(R.layout.jyb_activity_all_date_page);
		init();
	}

	/**
	 * Collects entries not yet due, sums them into styledText and fills the page 0 list. Does
	 * nothing when daoqi_items is null, and styledText then stays null.
	 */
	public void viewPagerData1() {
		if (daoqi_items != null && daoqi_items.keySet() != null) {
			notdaoqidatas = new ArrayList<JYBDaoQiBean.Data>();
			for (Long item : daoqi_items.keySet()) {
				List<JYBDaoQiBean.Data> spline_item = spliteDaoQi.get(item);
				for (JYBDaoQiBean.Data data : spline_item) {
					// currentTimeMillis is divided by 1000 to compare in seconds with
					// huankuantime. An entry due exactly now goes to the due group, since
					// viewPagerData2 tests with >=.
					if ((System.currentTimeMillis() / 1000) < data.huankuantime) {
						if (data.fundname.equals("元宝3号187期")) {
						}
						notdaoqidatas.add(data);
					}
				}
			}
			JYBAllDateAdapter adapter = new JYBAllDateAdapter(notdaoqidatas,
					this);
			noDaoTotalNum = 0;

			for (int i = 0; i < notdaoqidatas.size(); i++) { // 所有本金和利息的总计...
				// Each amount is added through BigDecimal values built from Double.toString, so
				// decimal amounts add as written: 0.1 plus 0.2 gives 0.3, not the
				// 0.30000000000000004 of plain double addition. Entries whose typename is neither
				// interest nor principal are listed but not counted.
				double sum = notdaoqidatas.get(i).applysum;
				if (notdaoqidatas.get(i).typename.equals("利息")) {
					BigDecimal b1 = new BigDecimal(Double.toString(sum));
					BigDecimal b2 = new BigDecimal(Double.toString(noDaoliXi));
					noDaoliXi = b1.add(b2).doubleValue();
				} else if (notdaoqidatas.get(i).typename.equals("本金")) {
					BigDecimal b1 = new BigDecimal(Double.toString(sum));
					BigDecimal b2 = new BigDecimal(Double.toString(noDaobenJin));
					noDaobenJin = b1.add(b2).doubleValue();
				}
			}
			noDaoTotalNum = noDaoliXi + noDaobenJin;
			// The pattern groups thousands and keeps two decimals: 1234.5 becomes 1,234.50.
			DecimalFormat df = new DecimalFormat("#,##0.00");
			String buff = df.format(noDaoTotalNum);
			String buff2 = df.format(noDaobenJin);
			String buff3 = df.format(noDaoliXi);
			// With no principal, the string drops the principal part and reads total=interest
			// followed by the interest label.
			if (noDaobenJin > 0) {
				String str = buff + "=" + buff2 + "本金" + "+" + buff3 + "利息";
				styledText = new SpannableString(str);
				// Span offsets are measured on the same concatenations that built str, and each
				// covers the two-character label after an amount. For total 1,050.00, principal
				// 1,000.00 and interest 50.00, the text before the principal label is 17
				// characters long, so that label spans 17 to 19. The interest label spans 25 to
				// 27, and the total gets its own style over 0 to 8.
				styledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff2
						+ "本金" + "+" + buff3).length(), (buff + "=" + buff2
						+ "本金" + "+" + buff3).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff2)
						.length(), (buff + "=" + buff2).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle3), 0, buff.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				jyb_tv_alltotalnum.setText(styledText,
						TextView.BufferType.SPANNABLE);
			} else {
				// For interest 50.00 only, the string is 50.00=50.00 followed by the label, which
				// the span covers at 11 to 13.
				String str = buff + "=" + buff3 + "利息";
				styledText = new SpannableString(str);
				styledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff3)
						.length(), (buff + "=" + buff3).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle3), 0, buff.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				jyb_tv_alltotalnum.setText(styledText,
						TextView.BufferType.SPANNABLE);
			}
			// The pending list keeps the ascending key order of daoqi_items.
			jyb_ll_notdaoqi.setAdapter(adapter);
		}
	}

	/**
	 * Collects entries whose repayment time has passed, sums them into daoqistyledText and fills
	 * the page 1 list in reverse of the scan order.
	 */
	public void viewPagerData2() {
		if (daoqi_items != null && daoqi_items.keySet() != null) {
			daoqidatas = new ArrayList<JYBDaoQiBean.Data>();
			for (Long item : daoqi_items.keySet()) {
				List<JYBDaoQiBean.Data> spline_item2 = spliteDaoQi.get(item);
				for (JYBDaoQiBean.Data data : spline_item2) {
					if ((System.currentTimeMillis() / 1000) >= data.huankuantime) {
						daoqidatas.add(data);
					}
				}

			}
			daoTotalNum = 0;

			for (int i = 0; i < daoqidatas.size(); i++) { // 所有本金和利息的总计...
				double sum = daoqidatas.get(i).applysum;
				if (daoqidatas.get(i).typename.equals("利息")) {
					BigDecimal b1 = new BigDecimal(Double.toString(sum));
					BigDecimal b2 = new BigDecimal(Double.toString(daoliXi));
					daoliXi = b1.add(b2).doubleValue();
				} else if (daoqidatas.get(i).typename.equals("本金")) {
					BigDecimal b1 = new BigDecimal(Double.toString(sum));
					BigDecimal b2 = new BigDecimal(Double.toString(daobenJin));
					daobenJin = b1.add(b2).doubleValue();
				}
			}
			daoTotalNum = daobenJin + daoliXi;
			DecimalFormat df = new DecimalFormat("#,##0.00");
			String buff = df.format(daoTotalNum);
			String buff2 = df.format(daobenJin);
			String buff3 = df.format(daoliXi);
			if (daobenJin > 0) {
				String str = buff + "=" + buff2 + "本金" + "+" + buff3 + "利息";
				daoqistyledText = new SpannableString(str);
				daoqistyledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff2
						+ "本金" + "+" + buff3).length(), (buff + "=" + buff2
						+ "本金" + "+" + buff3).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				daoqistyledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff2)
						.length(), (buff + "=" + buff2).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				daoqistyledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle3), 0, buff.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				jyb_tv_alltotalnum.setText(daoqistyledText,
						TextView.BufferType.SPANNABLE);
			} else {
				String str = buff + "=" + buff3 + "利息";
				daoqistyledText = new SpannableString(str);
				daoqistyledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle2), (buff + "=" + buff3)
						.length(), (buff + "=" + buff3).length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				daoqistyledText.setSpan(new TextAppearanceSpan(this,
						R.style.jybtransFormTxtStyle3), 0, buff.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				jyb_tv_alltotalnum.setText(daoqistyledText,
						TextView.BufferType.SPANNABLE);
			}
			// Keys are scanned in ascending TreeMap order, so reversing puts the entries of the
			// largest key first. Entries under the same key also come out in reverse of their
			// stored order.
			daoqidatas2 = new ArrayList<JYBDaoQiBean.Data>();

			// reverse order, newest first
			for (int i=daoqidatas.size()-1; i >= 0; i--) {
				daoqidatas2.add(daoqidatas.get(i));
			}
			// Page 1 shows the reversed copy, and daoqidatas keeps the scan order.
			JYBAllDateAdapter adapter = new JYBAllDateAdapter(daoqidatas2,
					this);
			jyb_ll_daoqi.setAdapter(adapter);
		}
	}
}
