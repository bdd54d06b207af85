/*
 * Shows one comment with its author, time, body, reply count and like state, loaded for the msg_id
 * and comment_id extras. A single Handler takes three responses, told apart by their what codes:
 * 1093 fills the screen, 1096 confirms a like toggle, and 1020 answers a search started by tapping
 * an @mention in the body. The loaded bean is kept in commentBean, and zan reads it to choose the
 * like action, so likes wait until it is set.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.JYBCommentZan;
import com.garvavex.jyb.beans.JYBMsgCommentBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

import java.util.regex.Pattern;

public class JYBCommentDetailsActivity extends JYBBaseActivity implements
		OnClickListener {
	/**
	 * Page sent with the detail and search requests; nothing in this class changes it, so it stays
	 * 1.
	 */
	private int mPage = 1;
	private ImageView jyb_iv_back, jyb_iv_answer_good;
	private JYBTextView jyb_title, jyb_name, jyb_time, jyb_content,
			answer_topic_num, answer_good_num;
	private JYBCircleImageView jyb_touxiang;
	private RelativeLayout answer_topic, answer_good;
	/**
	 * Read from the launching Intent in initData; every request here uses them, so initData must
	 * have run before doHttp.
	 */
	private String msg_id, comment_id;
	/**
	 * Null until a 1093 response with data arrives; the like button does nothing while it is null.
	 */
	private JYBMsgCommentBean commentBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_comment_details_activity);
		showLoading();
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		jyb_touxiang = (JYBCircleImageView) findViewById(R.id.jyb_touxiang);
		jyb_name = (JYBTextView) findViewById(R.id.jyb_name);
		jyb_time = (JYBTextView) findViewById(R.id.jyb_time);
		jyb_content = (JYBTextView) findViewById(R.id.jyb_content);
		answer_topic = (RelativeLayout) findViewById(R.id.answer_topic);
		answer_good = (RelativeLayout) findViewById(R.id.answer_good);
		answer_topic_num = (JYBTextView) findViewById(R.id.answer_topic_num);
		answer_good_num = (JYBTextView) findViewById(R.id.answer_good_num);
		jyb_iv_answer_good = (ImageView) findViewById(R.id.jyb_iv_answer_good);
	}

	@Override
	public void initData() {
		super.initData();
		msg_id = getIntent().getStringExtra("msg_id");
		comment_id = getIntent().getStringExtra("comment_id");
		jyb_iv_back.setOnClickListener(this);
		answer_good.setOnClickListener(this);
		answer_topic.setOnClickListener(this);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		commentDetails();
	}

	private void commentDetails() {
		// The result comes back to the commentDetails handler with what 1093.
		String url = JYBAllMethodUrl.getMsgCommentById(mPage + "", msg_id,
				comment_id);
		getDataByUrl(url, commentDetails, 1093, false,
				"getMsgCommentById@");
	}

	/**
	 * Every case first calls cancelLoading to close the indicator opened by onCreate, the like
	 * click or a mention click.
	 */
	private Handler commentDetails = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1093:
				cancelLoading();
				if (msg.obj != null) {
					JYBMsgCommentBean bean = (JYBMsgCommentBean) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							if (bean.data != null) {
								commentBean = bean;
								// Joining with "" turns a null field into the text null.
								jyb_title.setText(bean.data.msg_title + "");
								setBitmapPicassoSample(
										JYBCommentDetailsActivity.this,
										bean.data.photo + "", jyb_touxiang,
										R.drawable.touxiang);
								jyb_name.setText(bean.data.nick_name + "");
								jyb_time.setText("创建于" + bean.data.create_time);
								// addColorToText splits the body into plain and @mention spans so
								// mentions can be tapped.
								JYBLinkTextViewClickUtils
										.setSpannableStringBuilderToTextView(
												jyb_content,
												addColorToText(bean.data.comment_content
														+ ""));
								answer_topic_num
										.setText(bean.data.comment_num + "");
								answer_good_num.setText(bean.data.like_count);
								// has_zan 0 means not liked and shows answer_good; any other value
								// shows answer_good_2.
								jyb_iv_answer_good
										.setImageResource(commentBean.data.has_zan == 0 ? R.drawable.answer_good
												: R.drawable.answer_good_2);
							}
						} else {
							JYBConversionUtils
									.showToast(bean.msg + "");
						}
					}
				}
				break;
			case 1096:
				cancelLoading();
				if (msg.obj != null) {
					JYBCommentZan bean = (JYBCommentZan) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							// The server accepted the toggle, so the local flag is flipped instead
							// of reloading; e.g. has_zan 0 was sent as action 1 by zan, becomes 1
							// here, and the icon switches to answer_good_2.
							if (commentBean.data.has_zan == 1) {// has_zan 1
								commentBean.data.has_zan = 0;
							} else {
								commentBean.data.has_zan = 1;
							}
							jyb_iv_answer_good
									.setImageResource(commentBean.data.has_zan == 0 ? R.drawable.answer_good
											: R.drawable.answer_good_2);
						} else {
							JYBConversionUtils.showToast(bean.msg
									+ "");
						}
					}
				}
				break;
			case 1020:
				cancelLoading();
				if (msg.obj != null) {
					SearchAllBean bean = (SearchAllBean) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							if (bean.data != null && bean.data.list != null
									&& bean.data.list.size() > 0) {
								SearchAllBean.Content.Value value = bean.data.list.get(0);
								Intent intent = new Intent(
										JYBCommentDetailsActivity.this,
										JYBFundDetailsActivity.class);
								intent.putExtra("fundId", value.fund_id);
								intent.putExtra("fundCode", value.FundCode);
								intent.putExtra("fundName", value.FundName);
								// Types below 100 open the details screen with type 2, others with
								// type 0; e.g. investment_type 50 gives 2 and 150 gives 0.
								if (value.investment_type < 100) {
									intent.putExtra("type", 2);
								} else {
									intent.putExtra("type", 0);
								}
								startActivity(intent);
								overridePendingTransition(
										R.anim.in_from_right,
										R.anim.out_from_left);
							} else {
								// An empty or missing result list shows a toast instead of opening
								// a screen.
								JYBConversionUtils.showToast(
										"不存在该产品!");
							}
						} else {
							JYBConversionUtils
									.showToast(bean.msg + "");
						}
					}
				}

				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
			break;
		case R.id.answer_topic:
			// Nothing happens when checkLogined returns false.
			if (JYBConversionUtils
					.checkLogined(JYBCommentDetailsActivity.this)) {
				Intent intent = new Intent(JYBCommentDetailsActivity.this,
						JYBCommentDetailsListActivity.class);
				intent.putExtra("msg_id", msg_id);
				intent.putExtra("comment_id", comment_id);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			}
			break;
		case R.id.answer_good:
			if (JYBConversionUtils
					.checkLogined(JYBCommentDetailsActivity.this)
					&& commentBean != null) {
				showLoading();
				zan();
			}
			break;
		}
	}

	private void zan() {
		// Action "1" is sent when not yet liked and "2" when liked, so each request toggles the
		// current state; the reply comes back as what 1096.
		String url = JYBAllMethodUrl.getCommentZan((commentBean.data.has_zan == 0 ? "1"
				: "2"), msg_id, comment_id);
		getDataByUrl(url, commentDetails, 1096, false, "getCommentZan"
				+ msg_id);
	}

	public SpannableStringBuilder addColorToText(String content) {
		content += " ";
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		while (content.contains("@")) {
			String beforeText = content.substring(0, content.indexOf("@"));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(beforeText,
					"", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(false, ""))));
			content = content.replaceFirst(Pattern.quote(beforeText), "");
			String atText = content.substring(content.indexOf("@"),
					content.indexOf(" "));
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(
					atText + " ",
					"",
					R.color.onclickbluefont,
					new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(true, atText.replaceAll("@", "")))));
			content = content.replaceFirst(Pattern.quote(atText), "");
			ssb.append(JYBLinkTextViewClickUtils.getClickableSpan("", "",
					R.color.black, new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(false, ""))));
		}
		/*------------ 最后剩余的字符串 ------------*/
		ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(content + "", "",
				R.color.black, new JYBLinkTextViewClickUtils.Clickable(new ClickableTextViewListener(false, ""))));
		return ssb;
	}

	/**
	 * Only mention spans are built with canClick true; the others ignore taps.
	 */
	public class ClickableTextViewListener implements OnClickListener {

		private boolean canClick;
		private String fundName;

		public ClickableTextViewListener(boolean canClick, String fundName) {
			this.canClick = canClick;
			this.fundName = fundName;
		}

		@Override
		public void onClick(View v) {
			if (canClick) {
				showLoading();
				investDetails(fundName);
			}
		}

	}

	private void investDetails(String fundCode) {
		// Searches for the tapped mention text; the result arrives as what 1020.
		String url = JYBAllMethodUrl.getSearch("", "1", fundCode + "", 1);
		getDataByUrl(url, commentDetails, 1020, false,
				JYBConversionUtils
						.getDataFromSharedPrefer("user_id")
						+ "@getSearch@" + mPage);
	}
}
