/*
 * Shows the user's income details. initData fills the header from the total and rates the opener
 * passed, and doHttp asks for page mPage of PAGE_SIZE rows through getIncomeLogs. The reply
 * arrives on incomeHandler as message 1164: page 1 clears the list, each record becomes a row
 * through addIncomeItem, and the more button shows only while has_next is 1. Tapping more advances
 * mPage and repeats the request, and a failed page steps mPage back so the same page is asked for
 * again.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JhIncomeLogs;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 收益明细: the total income and rates handed over by the property tab, and the day-by-day income
 * records of jh.user.incomelogs, one page at a time.
 */
public class JYBIncomeDetailsActivity extends JYBBaseActivity implements OnClickListener {

	/**
	 * Rows asked for per request; the reply's has_next says whether another page follows.
	 */
	private static final int PAGE_SIZE = 20;

	private ImageView jyb_iv_back;
	JYBTextView jyb_title, jyb_income_total, jyb_income_inrate, jyb_income_y_inrate, jyb_income_more;
	LinearLayout jyb_ll_income_list;
	String income_total, parent, y_inrate;
	/**
	 * 1-based page to request; raised before a more request and lowered again if that request
	 * fails.
	 */
	int mPage = 1;
	/**
	 * has_next of the last good reply; 1 means another page exists, and it gates the more button's
	 * click.
	 */
	int hasNext = 0;

	private Handler incomeHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// 1164 is the what code that getIncomeLogs passes to getDataByUrl, so its replies land
			// here.
			case 1164:
				cancelLoading();
				if (msg.obj != null) {
					JhIncomeLogs logs = (JhIncomeLogs) msg.obj;
					if (logs.code == 0) {
						if (logs.data != null) {
							hasNext = logs.data.has_next;
							// Only the first page replaces the rows; later pages are appended,
							// e.g. page 2 adds rows 21 to 40 under the first 20.
							if (mPage == 1) {
								jyb_ll_income_list.removeAllViews();
							}
							if (logs.data.list != null) {
								for (int i = 0; i < logs.data.list.size(); i++) {
									addIncomeItem(logs.data.list.get(i));
								}
							}
							jyb_income_more.setVisibility(hasNext == 1 ? View.VISIBLE : View.GONE);
						}
					} else {
						// On an error reply the counter is undone so the next tap asks for the
						// same page; it never drops below 1.
						if (mPage > 1) {
							mPage--;
						}
						JYBConversionUtils.showToastForce(logs.msg + "");
					}
				} else if (mPage > 1) {
					mPage--;
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_income_details_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_income_total = (JYBTextView) findViewById(R.id.jyb_income_total);
		jyb_income_inrate = (JYBTextView) findViewById(R.id.jyb_income_inrate);
		jyb_income_y_inrate = (JYBTextView) findViewById(R.id.jyb_income_y_inrate);
		jyb_income_more = (JYBTextView) findViewById(R.id.jyb_income_more);
		jyb_ll_income_list = (LinearLayout) findViewById(R.id.jyb_ll_income_list);
	}

	@Override
	public void initData() {
		super.initData();
		income_total = getIntent().getStringExtra("income_total");
		parent = getIntent().getStringExtra("parent");
		y_inrate = getIntent().getStringExtra("y_inrate");
		jyb_title.setText("收益明细");
		// Missing extras show as 0.00 instead of empty text.
		jyb_income_total.setText(income_total == null ? "0.00" : income_total);
		jyb_income_inrate.setText("累计收益率:" + (parent == null ? "0.00" : parent) + "%");
		jyb_income_y_inrate.setText("昨日收益率:" + (y_inrate == null ? "0.00" : y_inrate) + "%");
		jyb_iv_back.setOnClickListener(this);
		jyb_income_more.setOnClickListener(this);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		getIncomeLogs();
	}

	final void getIncomeLogs() {
		String url = JYBAllMethodUrl.getGetIncomeLogs(mPage, PAGE_SIZE);
		// The user id from shared preferences goes to getDataByUrl together with the handler and
		// the what code 1164.
		getDataByUrl(url, incomeHandler, 1164, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	final void addIncomeItem(JhIncomeLogs.JhDataList item) {
		View view = layoutInflater.inflate(R.layout.jyb_income_details_item, null);
		JYBTextView jyb_income_day = (JYBTextView) view.findViewById(R.id.jyb_income_day);
		JYBTextView jyb_income_money = (JYBTextView) view.findViewById(R.id.jyb_income_money);
		JYBTextView jyb_income_rate = (JYBTextView) view.findViewById(R.id.jyb_income_rate);
		jyb_income_day.setText(item.log_day + "");
		// Only positive income gets a leading plus; e.g. income_d 1.5 gets "+", while 0 and -0.3
		// get none and keep their own sign.
		jyb_income_money.setText((item.income_d > 0 ? "+" : "")
				+ JYBConversionUtils.getStringByFloat(item.income_d, 2));
		jyb_income_rate.setText((item.rate_d == null ? "0.00" : item.rate_d) + "%");
		jyb_ll_income_list.addView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			break;
		case R.id.jyb_income_more:
			// Taps after the last page do nothing; hasNext changes only when a reply arrives.
			if (hasNext == 1) {
				mPage++;
				showLoading();
				getIncomeLogs();
			}
			break;
		default:
			break;
		}
	}
}
