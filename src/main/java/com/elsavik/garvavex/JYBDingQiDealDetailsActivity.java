/*
 * Shows the details of one fixed-term trade record passed in the launching Intent, choosing labels
 * and values by the record's is_huankuan value (0 buy, 1 repayment, 2 withdrawal). For buys and
 * withdrawals it then asks the server for a progress timeline and draws up to three of its steps.
 * initWidget must bind the views before initData fills them, and initData must set type before
 * tradeDetails builds its URL. The network callback passes the parsed response to detailHandler,
 * and the views are updated in that Handler's callback. Closing the screen may move on to the
 * all-deals list, depending on the is_quxian extra and a static flag on the buy activity.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.JhOrderTradedetail.DataList;
import com.garvavex.jyb.beans.WBApplyRecords.Record;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 定期交易详情
 */
public class JYBDingQiDealDetailsActivity extends JYBBaseActivity implements OnClickListener{
	private SharedPreferences login_sp;
	private ImageView jyb_iv_back;
	private JYBTextView jyb_dingqi_title;
	private JYBTextView jyb_detail_buy_money, jyb_detail_predict_get;
	private JYBTextView jyb_detail_predict_get_year,jyb_detail_type;
	private JYBTextView jyb_title_buy_money, jyb_title_predict_get,jyb_title_predict_get_year;
	JYBTextView jyb_detail_select_1_title,jyb_detail_select_2_title,jyb_detail_select_3_title;
	JYBTextView jyb_detail_select_1_tip,jyb_detail_select_2_tip,jyb_detail_select_3_tip;
	LinearLayout ll_follow;
	ImageView jyb_detail_select_1,jyb_detail_select_2,jyb_detail_select_3;
	View line_1,line_2; 
	private LinearLayout ll_interest;//利息模块
	private JYBTextView jyb_title_predict_get_interest,jyb_detail_predict_get_interest;
	private RelativeLayout rl_cunqianguan;//存钱罐
	/**
	 * The trade being shown, read from the "record" Parcelable extra; the launching Intent must
	 * supply it, since initData and doHttp read its fields directly.
	 */
	private Record record;
	private int beginners_guide_isdoing;
	private boolean beginners_guide_isdoing_3;
	
	/**
	 * Sent as the second argument of the trade-detail URL; it stays "1" when is_huankuan is none
	 * of 0, 1 or 2.
	 */
	private String type = "1";//1买入跟踪 2取现跟踪 
	/**
	 * Read from the Intent in initData; in finish, this or JYBBuyFundActivity.goBankToProperty
	 * sends the user on to the all-deals list.
	 */
	private boolean is_quxian = false;//判断是否取现的交易详情
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init() because every widget lookup uses findViewById on
		// it.
		setContentView(R.layout.jyb_activity_dingqi_deal_details);
		init();
	}
	
	@Override
	public void onBackPressed() {
		// Goes through finish() so the all-deals redirect there also applies to the back key, then
		// plays the slide-out animation.
		finish();
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_left);
	}
	
	@Override
	public void initData() {
		super.initData();
		record = getIntent().getParcelableExtra("record");
		beginners_guide_isdoing = getIntent().getIntExtra("beginners_guide_isdoing", 0);
		// When this record is for the fund named in JYBFundDetailsActivity's static fundName, that
		// activity's static isBuyFund flag is set to true; nothing here clears it.
		if(TextUtils.equals(record.FundName, JYBFundDetailsActivity.fundName)){
			JYBFundDetailsActivity.isBuyFund=true;
		}
		
		is_quxian = getIntent().getBooleanExtra("is_quxian", false);
//		0表示不是还款，1表示还款，2表示取现
		switch (record.is_huankuan) {
		case 0:
			// The piggy-bank fund shows the paying bank instead of expected earnings; its date row
			// is filled but hidden.
			if("存钱罐".equals(record.FundName)){
				jyb_dingqi_title.setText(record.FundName + "(买入)");
				jyb_detail_buy_money.setText(record.Amount+"");
				jyb_title_predict_get.setText("购买银行");
				// Bank name plus the last four characters of the account, so account "6222001234"
				// adds "1234"; the account needs at least four characters or substring throws.
				jyb_detail_predict_get.setText(record.detailbankname+record.detailbankacco.substring(record.detailbankacco.length()-4, record.detailbankacco.length()));
				
				jyb_title_predict_get_year.setText("购买日期");
				jyb_title_predict_get_year.setVisibility(View.GONE);
				jyb_detail_predict_get_year.setText(record.ApplyDateTime);
				jyb_detail_predict_get_year.setVisibility(View.GONE);
				jyb_detail_type.setText("买入跟踪");
				type = "1";
			}else{
				// Other funds show amount, expected earnings and expected annual rate, and hide
				// the two already-returned rows.
				jyb_dingqi_title.setText(record.FundName + "(买入)");
				jyb_detail_buy_money.setText(record.detailamount);
				jyb_detail_predict_get.setText(record.detailshouyi);
				jyb_detail_predict_get_year.setText(record.detailrate_value);
				jyb_detail_type.setText("买入跟踪");
				type = "1";
				findViewById(R.id.ll_hasreturn_money).setVisibility(View.GONE);
				findViewById(R.id.ll_hasreturn_money_next).setVisibility(View.GONE);
			}
			break;
		case 1:
			// Repayment shows the returned-money, piggy-bank and interest rows and hides the
			// tracking block; doHttp sends no request here, so ll_follow stays hidden.
			findViewById(R.id.ll_hasreturn_money).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_hasreturn_money_next).setVisibility(View.VISIBLE);
			rl_cunqianguan.setVisibility(View.VISIBLE);
			jyb_dingqi_title.setText(record.FundName+ "(还款)");
			ll_follow.setVisibility(View.GONE);//无跟踪
			jyb_detail_type.setVisibility(View.GONE);
			ll_interest.setVisibility(View.VISIBLE);
			// Total repaid is principal plus interest: Amount 1000 with detailshouyi "12.5" passes
			// 1012.5 to getStringByFloat with two decimals; detailshouyi must parse as a float or
			// Float.valueOf throws NumberFormatException.
			jyb_detail_buy_money.setText(JYBConversionUtils.getStringByFloat(record.Amount+Float.valueOf(record.detailshouyi),2));
			jyb_detail_buy_money.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
			
			jyb_detail_predict_get.setText("存钱罐");
			jyb_detail_predict_get_year.setText(JYBConversionUtils.getStringByFloat(record.Amount,2));//本金
			jyb_detail_predict_get_year.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
			
			jyb_detail_predict_get_interest.setText(record.detailshouyi);
			jyb_detail_predict_get_interest.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
			
			jyb_title_buy_money.setText("还款金额");
			jyb_title_predict_get.setText("还款到");
			jyb_title_predict_get_year.setText("还款本金");
			jyb_title_predict_get_interest.setText("还款利息");
			break;
		case 2:
			// Unlike a buy, the full account number is shown, and type becomes "2" so the server
			// returns the withdrawal timeline.
			jyb_dingqi_title.setText(record.FundName + "(取现)");
			jyb_detail_buy_money.setText(record.detailamount);
			jyb_detail_predict_get.setText(record.detailbankname+record.detailbankacco);
			jyb_detail_predict_get_year.setText(record.detailrate_value);
			
			jyb_detail_type.setText("取现跟踪");
			jyb_title_buy_money.setText("取现金额");
			jyb_title_predict_get.setText("取现银行");
			jyb_title_predict_get_year.setText("预期年化利率");
			type = "2";
			break;
		}
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		// Every view that initData writes to is bound here, so this must run before initData.
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		jyb_dingqi_title = (JYBTextView) findViewById(R.id.jyb_dingqi_title);
		jyb_detail_buy_money = (JYBTextView) findViewById(R.id.jyb_detail_buy_money);
		jyb_detail_predict_get = (JYBTextView) findViewById(R.id.jyb_detail_predict_get);
		jyb_detail_predict_get_year = (JYBTextView) findViewById(R.id.jyb_detail_predict_get_year);
		jyb_detail_type=(JYBTextView) findViewById(R.id.jyb_detail_type);
		
		jyb_detail_select_1_title=(JYBTextView)findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title=(JYBTextView)findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title=(JYBTextView)findViewById(R.id.jyb_detail_select_3_title);
		
		jyb_title_buy_money = (JYBTextView) findViewById(R.id.jyb_title_buy_money);
		jyb_title_predict_get = (JYBTextView) findViewById(R.id.jyb_title_predict_get);
		jyb_title_predict_get_year = (JYBTextView) findViewById(R.id.jyb_title_predict_get_year);
		
		jyb_detail_select_1_tip=(JYBTextView)findViewById(R.id.jyb_detail_select_1_tip);
		jyb_detail_select_2_tip=(JYBTextView)findViewById(R.id.jyb_detail_select_2_tip);
		jyb_detail_select_3_tip=(JYBTextView)findViewById(R.id.jyb_detail_select_3_tip);
		
		jyb_detail_select_1=(ImageView)findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2=(ImageView)findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3=(ImageView)findViewById(R.id.jyb_detail_select_3);
		
		line_1=findViewById(R.id.line_1);
		line_2=findViewById(R.id.line_2);
		ll_follow=(LinearLayout)findViewById(R.id.ll_follow);
		
		ll_interest=(LinearLayout) findViewById(R.id.ll_hasreturn_interest);
		jyb_title_predict_get_interest=(JYBTextView) findViewById(R.id.jyb_title_predict_get_interest);
		jyb_detail_predict_get_interest=(JYBTextView) findViewById(R.id.jyb_detail_predict_get_interest);
		rl_cunqianguan=(RelativeLayout) findViewById(R.id.rl_cunqianguan);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// Only buys and withdrawals have a timeline to fetch; the repayment layout hides
		// ll_follow.
		if(record.is_huankuan!=1){ 
			tradeDetails();
		}
	}

	@Override
	public void finish() {
		// super.finish() runs first. The redirect then starts JYBDealAllDetailsActivity with flag
		// 7 when JYBApplication.inver_type is "105", and 0 otherwise, including when inver_type is
		// null.
		super.finish();
		//是否取现的交易详情
		if(is_quxian||JYBBuyFundActivity.goBankToProperty){
			Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
			if(JYBApplication.inver_type!=null&&JYBApplication.inver_type.equals("105")){
				intent.putExtra("flag", 7);
			}else{
				intent.putExtra("flag", 0);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_left);
		}
	}
	
	/**
	 * Handles the trade-detail response that tradeDetails posts as message 1068 and ignores other
	 * what values. Returning false also passes the message to the Handler's own handleMessage,
	 * which does nothing for a plain Handler.
	 */
	Handler detailHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1068:
				if (msg.obj != null) {
					JhOrderTradedetail dt = (JhOrderTradedetail) msg.obj;
					// ll_follow is shown only for a non-empty list. Entries map by index to three
					// fixed step slots, and any entries after the third are skipped.
					if (dt.data != null && dt.data.size() > 0) {
						ll_follow.setVisibility(View.VISIBLE);
						for (int i = 0; i < dt.data.size(); i++) {
							DataList data = dt.data
									.get(i);
							switch (i) {
							case 0:
								jyb_detail_select_1_title.setText(data.date);
								jyb_detail_select_1_title.setLineSpacing(0, 1);
								jyb_detail_select_1_tip.setText(data.tips);
								jyb_detail_select_1_tip.setLineSpacing(0, 1);
								jyb_detail_select_1.setVisibility(View.VISIBLE);
								// An active step gets the yellow coin, otherwise the white one.
								if (data.is_active == 1) {
									jyb_detail_select_1
											.setImageResource(R.drawable.order_detail_coin_yellow);
								} else {
									jyb_detail_select_1
											.setImageResource(R.drawable.order_detail_coin_white);
								}
								break;
							case 1:
								jyb_detail_select_2_title.setText(data.date);
								jyb_detail_select_2_tip.setText(data.tips);
								jyb_detail_select_2_tip.setLineSpacing(0, 1);
								jyb_detail_select_2_title.setLineSpacing(0, 1);
								jyb_detail_select_2.setVisibility(View.VISIBLE);
								// The connector before step two (and line_2 before step three)
								// turns yellow only when that later step is active; otherwise it
								// keeps its layout colour.
								line_1.setVisibility(View.VISIBLE);
								if (data.is_active == 1) {
									jyb_detail_select_2
											.setImageResource(R.drawable.order_detail_coin_yellow);
									line_1.setBackgroundColor(JYBConversionUtils
											.getColorById(R.color.jyb_yellow));
								} else {
									jyb_detail_select_2
											.setImageResource(R.drawable.order_detail_coin_white);
								}
								break;
							case 2:
								jyb_detail_select_3_title.setText(data.date);
								jyb_detail_select_3_tip.setText(data.tips);
								jyb_detail_select_3_title.setLineSpacing(0, 1);
								jyb_detail_select_3_tip.setLineSpacing(0, 1);
								jyb_detail_select_3.setVisibility(View.VISIBLE);
								line_2.setVisibility(View.VISIBLE);
								if (data.is_active == 1) {
									jyb_detail_select_3
											.setImageResource(R.drawable.order_detail_coin_yellow);
									line_2.setBackgroundColor(JYBConversionUtils
											.getColorById(R.color.jyb_yellow));
								} else {
									jyb_detail_select_3
											.setImageResource(R.drawable.order_detail_coin_white);
								}
								break;
							}
						}
					}
				}
				break;

			}
			return false;
		}
	});
	
	/**
	 * 查看详情
	 */
	private void tradeDetails() {
		// Identifies the trade by its application time, the tracking type set in initData and the
		// fund code.
		String url = JYBAllMethodUrl.getTradeDetail(record.ApplyDateTime,type,record.FundCode);
		JYBGsonRequest<JhOrderTradedetail> jhOrderDetailsRequest = new JYBGsonRequest<JhOrderTradedetail>(
				Method.GET, url,JhOrderTradedetail.class, null, new Listener<JhOrderTradedetail>() {
					@Override
					public void onResponse(JhOrderTradedetail response) {
						// The response is not handled here but forwarded through detailHandler, so
						// all view changes happen in its handleMessage.
						detailHandler.sendMessage(detailHandler.obtainMessage(1068, response));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler, detailHandler));
		// The request is sent only once it is added to the shared gsonDataQueue.
		gsonDataQueue.add(jhOrderDetailsRequest);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow acts like the back key: finish(), with its possible redirect, then the
		// slide animation.
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_left);
			break;
		
		default:
			break;
		}
	}
}
