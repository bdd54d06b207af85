/*
 * Shows one discussion message with its paged comment list and lets the user open comments, post a
 * reply and jump to a fund named by an "@" mention. Page loads from commentDetails come back to
 * commentHandler, which merges them into commentBean, and CommentAdapter renders that bean as a
 * header row followed by the comments. Pull-from-start reloads page 1 and pull-from-end fetches
 * the next page, with loadingMore and reloadPending keeping the two from overlapping. Clicking a
 * mention runs a fund search whose first hit opens the fund detail screen.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.JYBDiscussCommentBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class JYBDiscussCommentActivity extends JYBBaseActivity implements View.OnClickListener{

	private ImageView jyb_iv_back;
	private RelativeLayout jyb_answer;

	/**
	 * Read from the launching intent in initData and sent with every comment-page and reply
	 * request.
	 */
	private String msg_id;
	/**
	 * 1-based page of the last requested comment page; raised before a load-more request and
	 * lowered again if that page fails.
	 */
	private int mPage=1;
	private CommentAdapter adapter;
	/**
	 * True while a next-page request is in flight, so a failure message (1001) is handled only for
	 * that request.
	 */
	private boolean loadingMore;
	/**
	 * Set when a pull-from-start happens during a load-more; the reload is then made once the
	 * pending page returns.
	 */
	private boolean reloadPending;

	/**
	 * Holds the header fields plus every comment loaded so far; null until the first successful
	 * page.
	 */
	private JYBDiscussCommentBean commentBean;
	
	private Handler commentHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			//搜索基金并打开基金详情
			case 1020:
				cancelLoading();
				// Only the first search result is used; investment_type below 100 gives type 2, so
				// a value of 50 sends type 2 and 150 sends type 0.
				if(msg.obj!=null){
					SearchAllBean response=(SearchAllBean)msg.obj;
					if(response!=null){
						if(response.code==0){
							if(response.data!=null&&response.data.list!=null&&response.data.list.size()>0){
								SearchAllBean.Content.Value value=response.data.list.get(0);
								Intent intent=new Intent(JYBDiscussCommentActivity.this, JYBFundDetailsActivity.class);
								intent.putExtra("fundId", value.fund_id);
								intent.putExtra("fundCode", value.FundCode);
								intent.putExtra("fundName", value.FundName);
								if(value.investment_type<100){
									intent.putExtra("type", 2);
								}else{
									intent.putExtra("type",0);
								}
								startActivity(intent);
								overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
							}else{
								JYBConversionUtils.showToast("\u4e0d\u5b58\u5728\u8be5\u4ea7\u54c1!");
							}
						}else{
							JYBConversionUtils.showToast(response.msg+"");
						}
					}
				}
				break;	
				
			// A failed request sends 1001 here with no data; a failed next page gives its page back.
			case 1001:
				// With no next-page request pending, a failure is ignored here; otherwise it falls
				// through and is handled like an empty page result.
				if(!loadingMore){
					break;
				}
			//获取评论列表
			case 1092:
				loadingMore=false;
				// A page that returns while a reload is pending is discarded, and page 1 is
				// requested instead.
				if(reloadPending){
					reloadPending=false;
					mPage=1;
					doHttp();
					break;
				}
				// A failed next page rolls mPage back, so pulling again asks for the same page:
				// page 3 failing leaves mPage at 2.
				if((msg.obj==null||((JYBDiscussCommentBean)msg.obj).code!=0)&&mPage>1){
					mPage-=1;
				}
				if(msg.obj!=null){
					JYBDiscussCommentBean response=(JYBDiscussCommentBean)msg.obj;
					if(response!=null){
						if(response.code==0){
							// Page 1, or having no earlier data, replaces the whole bean; later
							// pages only append their comments to the existing list.
							if(mPage==1||commentBean==null||commentBean.data==null){
								commentBean=response;
							}else if(response.data!=null&&response.data.comment_list!=null){
								if(commentBean.data.comment_list==null){
									commentBean.data.comment_list=new ArrayList<JYBDiscussCommentBean.CommentList>();
								}
								commentBean.data.comment_list.addAll(response.data.comment_list);
							}
							if(response.data!=null){
								// hasNext picks onLoadStart when it is 0 and onLoad otherwise.
								if(response.data.hasNext==0){
									onLoadStart();
								}else{
									onLoad();
								}
							}
						}else{
							JYBConversionUtils.showToast(response.msg+"");
						}
					}
				}
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				break;

			}
			
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_discuss_comment_activity);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back=(ImageView) findViewById(R.id.jyb_iv_back);
		pullToRefreshListView=(PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		jyb_answer=(RelativeLayout) findViewById(R.id.jyb_answer);
	}

	@Override
	public void initData() {
		super.initData();
		msg_id=getIntent().getStringExtra("msg_id");
		jyb_iv_back.setOnClickListener(this);
		jyb_answer.setOnClickListener(this);
		adapter=new CommentAdapter();
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				modeFlush = direction;
			}
		});

		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// modeFlush holds the direction recorded by the pull-event listener above,
				// compared by its enum name.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData = false;
					// Resetting mPage now would corrupt the in-flight next page, so the reload is
					// deferred to the handler.
					if (loadingMore) {
						reloadPending = true;
						return;
					}
					mPage = 1;
					doHttp();
				}
				if (modeFlush.name().equals("PULL_FROM_END")) {
					loadingMore = true;
					mPage +=1;
					commentDetails();
				}
			}
		});
	}

	@Override
	public void doHttp() {
		super.doHttp();
		commentDetails();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The reply screen sets this static flag; the new comment is put at the top of the list
		// locally instead of reloading from the server.
		if(JYBPublicDiscussActivity.refreshDiscussComment){
			JYBCommentBean bean=JYBPublicDiscussActivity.instance.getCommentBean();
			if(bean!=null){
				// If no page has loaded yet, the reply is not inserted, but the flag is still
				// cleared below.
				if(commentBean!=null){
					if(commentBean.data==null){
						commentBean.data=new JYBDiscussCommentBean.Data();
					}
					if(commentBean.data.comment_list==null){
						commentBean.data.comment_list=new ArrayList<JYBDiscussCommentBean.CommentList>();
					}
					JYBDiscussCommentBean.CommentList commentList=new JYBDiscussCommentBean.CommentList();
					commentList.comment_content=bean.data.comment;
					commentList.photo=bean.data.photo;
					commentList.nick_name=bean.data.nick_name;
					commentList.like_count=bean.data.like_num;
					commentList.comment_id=bean.data.comment_id;
					// Index 0 of the list is adapter row 1, just under the header row.
					commentBean.data.comment_list.add(0,commentList);
					adapter.notifyDataSetInvalidated();
					adapter.notifyDataSetChanged();
				}
			}
			JYBPublicDiscussActivity.refreshDiscussComment=false;
		}
	}

	
	/**
	 * 获取评论列表
	 */
	private void commentDetails() {
		
		String loadUrl = JYBAllMethodUrl.getCommentByMsgId(mPage+"", msg_id);
		// The cache key includes the page number, so each page is stored apart.
		getDataByUrl(loadUrl, commentHandler, 1092, false, "getCommentByMsgId@"+mPage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
			break;
		case R.id.jyb_answer:
			Intent intent=new Intent(JYBDiscussCommentActivity.this, JYBPublicDiscussActivity.class);
			// Opens the reply screen for this message; onResume picks up its result.
			intent.putExtra("flag", 1000);
			intent.putExtra("msg_id", msg_id);
			intent.putExtra("type", "1");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_bottom, 0);
			break;
		default:
			break;
		}
	}

	private class CommentAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			// Row 0 is always the message header, so a loaded bean with a null list gives 1 row,
			// and with 5 comments gives 6; no bean or no data gives 0.
			return commentBean!=null&&commentBean.data!=null?(commentBean.data.comment_list==null?1:(1+commentBean.data.comment_list.size())):0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View conventView, ViewGroup parent) {
			// A new row is inflated on each call and the recycled view is not reused.
			View view=layoutInflater.inflate(R.layout.jyb_discuss_comment_list_item, null);
			JYBTextView jyb_title1=(JYBTextView) view.findViewById(R.id.jyb_title1);
			JYBTextView jyb_title2=(JYBTextView) view.findViewById(R.id.jyb_title2);
			JYBTextView jyb_title3=(JYBTextView) view.findViewById(R.id.jyb_title3);
			JYBTextView jyb_title4=(JYBTextView) view.findViewById(R.id.jyb_title4);
			JYBTextView jyb_title5=(JYBTextView) view.findViewById(R.id.jyb_title5);
			JYBTextView jyb_title6=(JYBTextView) view.findViewById(R.id.jyb_title6);
			LinearLayout jyb_ll_comment=(LinearLayout) view.findViewById(R.id.jyb_ll_comment);
			JYBCircleImageView jyb_touxiang=(JYBCircleImageView) view.findViewById(R.id.jyb_touxiang);
			View jyb_line=view.findViewById(R.id.jyb_line);
			
			if(position==0){
				jyb_title1.setVisibility(View.VISIBLE);
				jyb_title2.setVisibility(View.VISIBLE);
				jyb_title3.setVisibility(View.VISIBLE);
				jyb_line.setVisibility(View.GONE);
				jyb_ll_comment.setVisibility(View.GONE);
				jyb_title1.setText(commentBean.data.msg_title+"");
				JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(jyb_title2, addColorToText(commentBean.data.dynamic_content+""));
				jyb_title3.setText(commentBean.data.nick_name+"   "+"评论数"+commentBean.data.comment_num);
			}else{
				jyb_title1.setVisibility(View.GONE);
				jyb_title2.setVisibility(View.GONE);
				jyb_title3.setVisibility(View.GONE);
				if(commentBean.data.comment_list!=null&&commentBean.data.comment_list.size()>0){
					// Rows after the header map to list index position-1.
					final JYBDiscussCommentBean.CommentList comment=commentBean.data.comment_list.get(position-1);
					setBitmapPicassoSample(
							JYBDiscussCommentActivity.this, comment.photo, jyb_touxiang, R.drawable.touxiang);
					jyb_title4.setText(comment.like_count+"");
					jyb_title5.setText(comment.nick_name+"");
					jyb_title6.setText(addColorToText(comment.comment_content+""));
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(JYBDiscussCommentActivity.this, JYBCommentDetailsActivity.class);
							intent.putExtra("msg_id", commentBean.data.msg_id+"");
							intent.putExtra("comment_id", comment.comment_id+"");
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
						}
					});
				}
			}
			
			return view;
		}	
		
	}
	
	public SpannableStringBuilder addColorToText(String string){
		string+=" ";
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// 每个 "@名称 " 片段变为可点击的蓝色文字，其余为灰色
		while(string.contains("@")){
			String start=string.substring(0, string.indexOf("@"));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(start, "", R.color.top_gray, new JYBLinkTextViewClickUtils.Clickable(
					new ClickableTextViewListener(false, ""))));
			// start is a prefix of string, so its first match is at index 0 and string2 begins
			// with "@"; an empty start changes nothing.
			String string2=string.replaceFirst(Pattern.quote(start), "");
			String mid=string2.substring(string2.indexOf("@"), string2.indexOf(" "));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(mid+" ", "", R.color.onclickbluefont, new JYBLinkTextViewClickUtils.Clickable(
					new ClickableTextViewListener(true, mid.replaceAll("@", "")))));
			string=string2.replaceFirst(Pattern.quote(mid), "");
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan("", "", R.color.top_gray, new JYBLinkTextViewClickUtils.Clickable(
					new ClickableTextViewListener(false, ""))));
		}
		ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(string+"", "", R.color.top_gray, new JYBLinkTextViewClickUtils.Clickable(
				new ClickableTextViewListener(false, ""))));
		return ssb;
	}
	
	/**
	 * Only the blue mention spans are built with canClick true; gray spans ignore clicks.
	 */
	public class ClickableTextViewListener implements View.OnClickListener{

		private boolean canClick;
		private String fundName;
		public ClickableTextViewListener(boolean canClick, String fundName) {
			this.canClick=canClick;
			this.fundName=fundName;
		}

		@Override
		public void onClick(View v) {
			if (canClick) {
				// The loading indicator started here is cancelled when the search result arrives
				// as message 1020.
				showLoading();
				investDetails(fundName);
			}
		}
	}
	
	private void investDetails(String key) {
		// Searches with the mention text as the key; the handler opens only the first match.
		String loadUrl = JYBAllMethodUrl.getSearch("", "1", key+"", 1);
		getDataByUrl(loadUrl, commentHandler, 1020, false, JYBConversionUtils.getDataFromSharedPrefer("user_id")+"@getSearch@"+mPage);
	}
}
