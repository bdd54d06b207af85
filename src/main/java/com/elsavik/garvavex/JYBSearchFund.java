/*
 * Runs a fund search screen: it shows a hot-search list fetched by doHttp, a search history kept
 * in shared preferences under "searchhistory", and server results as the user types. Every server
 * reply goes to fundSearchHandler, keyed by code: 1138 for name search results, 1139 for the hot
 * list and 1147 for the click-count update. Terms that are entered or clicked collect in the
 * in-memory set seachHistory. That set is written back only in onResume, which merges it with the
 * stored set, and by the clear button. initWidget must run before initData, because it creates the
 * collections and views that initData uses.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.jyb.adapter.JYBSearchFundAdapter;
import com.garvavex.jyb.adapter.JYBSearchFundItemAdapter;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchFundBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JYBSearchFund extends JYBBaseActivity implements View.OnClickListener{
	LinearLayout jyb_search_ll;
	View history_search_line,hotsearch_line;
	JYBTextView hotsearch_title;
	private JYBTextView clean_history;
	JYBEditText jyb_search_fund_name ;
	private JYBTextView jyb_search_fund_cancle;
	ListView jyb_search_fund;
	private ListView search_historylist;
	ListView hot_search;
	private LinearLayout jyb_ll_clean;
	/**
	 * Names from the hot-search reply, rebuilt on each 1139 reply in the same order as
	 * hotbean.data.list, so a list position indexes both.
	 */
	List<String> datas;
	/**
	 * Backs the history list; it holds the stored terms other than "".
	 */
	List<String> historyDatas;
	/**
	 * In-memory history; it reaches preferences only through onResume or the clear button.
	 */
	Set<String> seachHistory;
	/**
	 * Kept so that a click at a result position can look up that fund's ids and name.
	 */
	SearchFundBean searchbean;
	SearchFundBean hotbean;
	
	Handler fundSearchHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// A usable reply replaces the results adapter and shows the list; a reply without a
			// list leaves the previous results on screen.
			case 1138:// 查询搜索基金
				if (msg.obj!=null) {
					 searchbean=(SearchFundBean) msg.obj;
					if (searchbean!=null&& searchbean.data!=null&&searchbean.data.list!=null) {
						JYBSearchFundItemAdapter adapter=new JYBSearchFundItemAdapter(JYBSearchFund.this, searchbean);
						jyb_search_fund.setAdapter(adapter);
						jyb_search_fund.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 1139://热搜
				if (msg.obj!=null) {
					hotbean=(SearchFundBean) msg.obj;
					// The hot section is shown only for a non-empty list, but cancelLoading below
					// runs for every 1139 reply, matching the showLoading in hotSearch.
					if (hotbean!=null&& hotbean.data!=null&&hotbean.data.list!=null&&hotbean.data.list.size()>0) {
						hotsearch_title.setVisibility(View.VISIBLE);
						hotsearch_line.setVisibility(View.VISIBLE);
						history_search_line.setVisibility(View.VISIBLE);
						datas=new ArrayList<String>();
						for (int i = 0; i < hotbean.data.list.size(); i++) {
							datas.add(hotbean.data.list.get(i).name);
						}
						if (datas!=null&&datas.size()>0) {
							JYBSearchFundAdapter adapter=new JYBSearchFundAdapter(JYBSearchFund.this, datas);
							hot_search.setAdapter(adapter);
						}
						
					}
				}
				cancelLoading();
				break;
			case 1147://更新基金点选次数
				if (msg.obj!=null) {
					JYBBaseBean bean=(JYBBaseBean) msg.obj;
					// Only a non-zero code shows its message; a success is silent.
					if (bean!=null&& bean.code!=0) {
						JYBConversionUtils.showToast(bean.msg);
					}
				}
				
				break;
			}
			return false;
		}
	});
	
	/**
	 * 更新点选个数
	 * @param id
	 */
	final void UpFundId(String id){
		// Reports a click on a fund using its id; the reply comes back as 1147.
		getDataByUrl(JYBAllMethodUrl.hotsearchset(id), fundSearchHandler, 1147, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 热门搜索
	 */
	private void hotSearch(){
		showLoading();
		String loginUrl=JYBAllMethodUrl.hotSearch(JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		JYBConversionUtils.outputLog("zts", ""+loginUrl, "hotSearch");
		getDataByUrl(loginUrl, fundSearchHandler, 1139, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	

	final void investFundByName(String name){
		String loginUrl=JYBAllMethodUrl.getSearchByName(name, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		// The results arrive as 1138 and replace the result list.
		getDataByUrl(loginUrl, fundSearchHandler, 1138, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void doHttp() {
		super.doHttp();
		hotSearch();
	}

	@Override
	public void initData() {
		super.initData();
		clean_history.setOnClickListener(this);
		jyb_search_fund_cancle.setOnClickListener(this);
		Set<String> set=JYBConversionUtils.getSetDataFromSharedPrefer("searchhistory");
		historyDatas.clear();
		// Entries equal to "" are skipped, because the clear button stores an empty string in
		// place of the history.
		if (set!=null&&set.size()>0) {
			for (String string : set) {
				if (!string.equals(""))
				historyDatas.add(string);
			}
			JYBSearchFundAdapter adapter=new JYBSearchFundAdapter(JYBSearchFund.this, historyDatas);
			search_historylist.setAdapter(adapter);
			if (historyDatas.size()!=0) {
				jyb_ll_clean.setVisibility(View.VISIBLE);
			}else {
				jyb_ll_clean.setVisibility(View.GONE);
			}
		}
		
		
		jyb_search_fund_name.addTextChangedListener(new TextWatcher() {//搜索监听
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				// Clearing the box brings back the history and hot panel and hides the results.
				if (s.toString().equals("")) {
					jyb_search_ll.setVisibility(View.VISIBLE);
					jyb_search_fund.setVisibility(View.GONE);
				}else {
					jyb_search_ll.setVisibility(View.GONE);
					// Each edit schedules its own search 500 ms later, and earlier ones are not
					// cancelled. Because s is the live text, typing "abc" quickly sends three
					// searches that all read "abc". If the box is emptied first, the length check
					// skips the search.
					Runnable run = new Runnable() {
						@Override
						public void run() {
							if (s.toString().length() > 0) {
								investFundByName(s.toString());
							}
						}
					};
					fundSearchHandler.postDelayed(run, 500); 
					
				}
			}
		});

		
		jyb_search_fund_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Fires on the IME send action or on an Enter key event; it hides the keyboard,
				// searches, and records the term.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				      // 得到InputMethodManager的实例  
				      
				      imm.hideSoftInputFromWindow(jyb_search_fund_name.getWindowToken(),0);
				      if (!jyb_search_fund_name.getText().toString().equals("")) {
				    	investFundByName(jyb_search_fund_name.getText().toString());
				    	if (!seachHistory.contains(jyb_search_fund_name.getText().toString())) {//历史记录
							// At 6 or more entries, one entry is removed before adding. Which one
							// depends on HashSet iteration order, not age, so this path keeps the
							// set at no more than 6.
							if (seachHistory.size()>5) {
								seachHistory.remove(seachHistory.iterator().next());
								seachHistory.add(jyb_search_fund_name.getText().toString());
							}else {
								seachHistory.add(jyb_search_fund_name.getText().toString());
							}
						}
					}
					// The action is consumed even when the box is empty.
					return true;
				}
				return false;
			}
		});
		
		search_historylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {//历史记录点击监听

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (historyDatas!=null) {
					// Setting the text triggers afterTextChanged, which schedules a search for
					// this term.
					jyb_search_fund_name.setText(historyDatas.get(position));
					if (!seachHistory.contains(historyDatas.get(position))) {//历史记录
						// A term not already recorded replaces one existing entry, so the set size
						// does not change; with an empty set nothing is recorded.
						if (seachHistory.size()>0) {
							seachHistory.remove(seachHistory.iterator().next());
							seachHistory.add(historyDatas.get(position));
						}
					}
				}

			}
		});
		
		jyb_search_fund.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击监听

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long _id) {
				if (searchbean!=null&&searchbean.data!=null&&searchbean.data.list!=null) {
				// Reports the click with id, while the details screen below is opened with
				// fund_id, a separate field.
				UpFundId(searchbean.data.list.get(position).id);
					if (!seachHistory.contains(searchbean.data.list.get(position).name)) {//历史记录
						if (seachHistory.size()>5) {
							seachHistory.remove(seachHistory.iterator().next());
							seachHistory.add(searchbean.data.list.get(position).name);
						}else {
							seachHistory.add(searchbean.data.list.get(position).name);
						}
					}
					Intent intent=new Intent(JYBSearchFund.this, JYBFundDetailsActivity.class);
					intent.putExtra("fundId", searchbean.data.list.get(position).fund_id);
					startActivity(intent);
					overridePendingTransition(R.anim.in_right, R.anim.out_left);
				}
			}
		});
		
		hot_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long _id) {
				if (hotbean!=null&&hotbean.data!=null&&hotbean.data.list!=null) {
					// Same flow as a result click, using the hot-list bean; positions line up
					// because datas was built from this list in order.
					UpFundId(hotbean.data.list.get(position).id);
					if (!seachHistory.contains(hotbean.data.list.get(position).name)) {//历史记录
						if (seachHistory.size()>5) {
							seachHistory.remove(seachHistory.iterator().next());
							seachHistory.add(hotbean.data.list.get(position).name);
							
						}else {
							seachHistory.add(hotbean.data.list.get(position).name);
						}
					}
					Intent intent=new Intent(JYBSearchFund.this, JYBFundDetailsActivity.class);
					intent.putExtra("fundId", hotbean.data.list.get(position).fund_id);
					startActivity(intent);
					overridePendingTransition(R.anim.in_right, R.anim.out_left);
				}
			}
		});
		
	}

	@Override
	public void initWidget() {
		super.initWidget();
		history_search_line=findViewById(R.id.history_search_line);
		hotsearch_line=findViewById(R.id.hotsearch_line);
		hotsearch_title=(JYBTextView) findViewById(R.id.hotsearch_title);
		clean_history=(JYBTextView) findViewById(R.id.clean_history);
		jyb_search_ll=(LinearLayout) findViewById(R.id.jyb_search_ll);
		jyb_ll_clean=(LinearLayout) findViewById(R.id.jyb_ll_clean);
		jyb_search_fund_name=(JYBEditText) findViewById(R.id.jyb_search_fund_name);
		jyb_search_fund_cancle=(JYBTextView) findViewById(R.id.jyb_search_fund_cancle);
		// Created here so that initData and the listeners find them non-null.
		seachHistory=new HashSet<String>();
		datas=new ArrayList<String>();
		historyDatas=new ArrayList<String>();
		search_historylist=(ListView) findViewById(R.id.search_historylist);
		jyb_search_fund=(ListView) findViewById(R.id.jyb_search_fund);//ListView
		hot_search=(ListView) findViewById(R.id.hot_search);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_search_fund_cancle:
			finish();
			overridePendingTransition(R.anim.in_left, R.anim.out_right);
			break;
		case R.id.clean_history:
			Set<String> set=JYBConversionUtils.getSetDataFromSharedPrefer("searchhistory");
			seachHistory.clear();
			historyDatas.clear();
			// The stored set is read only to test whether it is non-empty; adding "" to a HashSet
			// yields at most one entry, so the saved history becomes {""} or empty.
			if (set!=null&&set.size()>0) {
				for (String string : set) {
					seachHistory.add("");
				}
			}
			JYBConversionUtils.saveSetToSharedPrefer("searchhistory", seachHistory);
			JYBSearchFundAdapter adapter=new JYBSearchFundAdapter(JYBSearchFund.this, historyDatas);
			search_historylist.setAdapter(adapter);
			jyb_ll_clean.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_search_fund);
		init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Merges the stored terms into the in-memory set and saves the union, so terms recorded
		// before opening the details screen persist on return. For example, stored {a} and memory
		// {b} save {a, b}.
		Set<String> set=JYBConversionUtils.getSetDataFromSharedPrefer("searchhistory");
		if (set!=null&&set.size()>0) {
			for (String string : set) {
				if (!seachHistory.contains(string)) {//历史记录
					seachHistory.add(string);
				}
			}
			JYBConversionUtils.saveSetToSharedPrefer("searchhistory", seachHistory);
		}else {
			JYBConversionUtils.saveSetToSharedPrefer("searchhistory", seachHistory);
		}
		
		Set<String> getset=JYBConversionUtils.getSetDataFromSharedPrefer("searchhistory");
		historyDatas.clear();
		// When the stored set is empty, the existing adapter and clear-button visibility are left
		// unchanged.
		if (getset!=null&&getset.size()>0) {
			for (String string : getset) {
				if (!string.equals("")) {
					historyDatas.add(string);
				}
			}
			JYBSearchFundAdapter adapter=new JYBSearchFundAdapter(JYBSearchFund.this, historyDatas);
			search_historylist.setAdapter(adapter);
			if (historyDatas.size()!=0) {
				jyb_ll_clean.setVisibility(View.VISIBLE);
			}else {
				jyb_ll_clean.setVisibility(View.GONE);
			}
		}
	}
	
	
}
