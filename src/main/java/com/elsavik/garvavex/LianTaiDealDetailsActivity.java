/*
 * Shows one trade record passed in as the "record" Parcelable extra. record.is_huankuan chooses
 * the row titles and values, and for values other than 1 a tracking timeline is loaded from the
 * server. initData fills views that initWidget finds, and doHttp uses the record and type set by
 * initData, so the order must be initWidget, initData, then doHttp. The Volley response is relayed
 * to detailHandler under what 1068, which draws up to three timeline steps. finish() may reopen
 * JYBDealDetailsActivity, depending on is_quxian or a static flag on JYBBuyFundActivity.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

public class LianTaiDealDetailsActivity extends JYBBaseActivity implements View.OnClickListener{

	private ImageView jyb_iv_back;
	private JYBTextView jyb_dingqi_title;
	private JYBTextView jyb_detail_buy_money;
	private JYBTextView jyb_detail_predict_get;
	private JYBTextView jyb_detail_predict_get_year;
	private JYBTextView jyb_detail_type;
	
	/**
	 * Title, tip text and dot icon for each of the three timeline steps. detailHandler fills them
	 * from data entries 0, 1 and 2.
	 */
	JYBTextView jyb_detail_select_1_title,jyb_detail_select_2_title,jyb_detail_select_3_title;
	JYBTextView jyb_detail_select_1_tip,jyb_detail_select_2_tip,jyb_detail_select_3_tip;
	ImageView jyb_detail_select_1,jyb_detail_select_2,jyb_detail_select_3;
	private SharedPreferences login_sp;
	LinearLayout ll_follow;
	private JYBTextView jyb_title_buy_money;
	private JYBTextView jyb_title_predict_get;
	private JYBTextView jyb_title_predict_get_year;
	/**
	 * line_1 is shown with step 2 and line_2 with step 3. Each takes the color_sub_info background
	 * only when its step is active.
	 */
	View line_1,line_2;
	private View line_interest;
	
	/** Trade type: "1" for buy, "2" for withdrawal */
	private String type = "1";
	private LinearLayout ll_interest;
	private JYBTextView jyb_title_predict_get_interest;
	private JYBTextView jyb_detail_predict_get_interest;
	/** Whether the screen was opened for a withdrawal */
	private boolean is_quxian = false;
	private RelativeLayout rl_cunqianguan;
	private WBApplyRecords.Record record;
	private int beginners_guide_isdoing;
	
	private boolean beginners_guide_isdoing_3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_deal_details);
		init();
	}
	
	@Override
	public void initData() {
		super.initData();
		// A "record" extra is required. Every later step in initData and doHttp dereferences it,
		// so an intent without one throws a NullPointerException at the FundName comparison below.
		record = (WBApplyRecords.Record) getIntent().getParcelableExtra("record");
		
		beginners_guide_isdoing = getIntent().getIntExtra("beginners_guide_isdoing", 0);
		
		// Sets the static JYBFundDetailsActivity.isBuyFund when this record's fund name equals the
		// static fundName held there. TextUtils.equals treats two nulls as equal, so two null
		// names also set it.
		if(TextUtils.equals(record.FundName, JYBFundDetailsActivity.fundName)){ JYBFundDetailsActivity.isBuyFund = true; }
		
		is_quxian = getIntent().getBooleanExtra("is_quxian", false);
		
		// Cases 0 and 2 set type to "1" and "2" for the tracking request. Case 1 shows the
		// interest row and hides the tracking list. Any other value leaves the layout as inflated
		// and type at its default "1".
		switch (record.is_huankuan) {
		case 0:
			// Records named exactly "存钱罐" show the amount, the bank name with the last four
			// account characters, and hide the rl_shouyi row. Other purchase records show the
			// detail fields unchanged.
			if("存钱罐".equals(record.FundName)){
				jyb_dingqi_title.setText(record.FundName+"(买入)");
				jyb_detail_buy_money.setText(record.Amount+"");
				
				jyb_title_predict_get.setText("购买银行");
				// substring(length-4, length) keeps the last four characters; for example,
				// "12345678" becomes "5678". An account string shorter than four characters throws
				// StringIndexOutOfBoundsException.
				jyb_detail_predict_get.setText(record.detailbankname+record.detailbankacco.substring(record.detailbankacco.length()-4, record.detailbankacco.length()));
				
				jyb_title_predict_get_year.setText("购买日期");
				// The date title and value are both given text and then hidden, so the date is set
				// but never visible.
				jyb_title_predict_get_year.setVisibility(View.GONE);
				jyb_detail_predict_get_year.setText(record.ApplyDateTime);
				jyb_detail_predict_get_year.setVisibility(View.GONE);
				
				findViewById(R.id.rl_shouyi).setVisibility(View.GONE);
				
				jyb_detail_type.setText("买入跟踪");
				type = "1";
			}else{
				jyb_dingqi_title.setText(record.FundName+"(买入)");
				jyb_detail_buy_money.setText(record.detailamount);
				jyb_detail_predict_get.setText(record.detailshouyi);
				jyb_detail_predict_get_year.setText(record.detailrate_value);
				jyb_detail_type.setText("买入跟踪");
				type = "1";
			}
			
			break;
		case 1:
			rl_cunqianguan.setVisibility(View.VISIBLE);
			
			jyb_dingqi_title.setText(record.FundName+"(还款)");
			ll_follow.setVisibility(View.GONE);
			jyb_detail_type.setVisibility(View.GONE);
			
			ll_interest.setVisibility(View.VISIBLE);
			line_interest.setVisibility(View.VISIBLE);
			
			// The shown total is principal plus interest: Amount 100.0 and detailshouyi "2.5" give
			// 102.5, passed to getStringByFloat with 2 as the precision. A detailshouyi that is
			// not a number makes Float.valueOf throw NumberFormatException.
			jyb_detail_buy_money.setText(JYBConversionUtils.getStringByFloat(record.Amount+Float.valueOf(record.detailshouyi),2));
			jyb_detail_buy_money.setTextColor(JYBConversionUtils.getColorById(R.color.fund_value_down));
			jyb_detail_predict_get.setText("存钱罐");
			jyb_detail_predict_get_year.setText(JYBConversionUtils.getStringByFloat(record.Amount,2));
			jyb_detail_predict_get_year.setTextColor(JYBConversionUtils.getColorById(R.color.fund_value_down));
			jyb_detail_predict_get_interest.setText(record.detailshouyi);
			jyb_detail_predict_get_interest.setTextColor(JYBConversionUtils.getColorById(R.color.fund_value_down));
			
			jyb_title_buy_money.setText("还款金额");
			jyb_title_predict_get.setText("还款到");
			jyb_title_predict_get_year.setText("还款本金");
			jyb_title_predict_get_interest.setText("还款利息");
			
			break;
		case 2:
			jyb_dingqi_title.setText(record.FundName+"(取现)");
			jyb_detail_buy_money.setText(record.detailamount);
			// Unlike the named purchase branch, this shows the full account string, not just its
			// last four characters.
			jyb_detail_predict_get.setText(record.detailbankname+record.detailbankacco);
			jyb_detail_predict_get_year.setText(record.detailrate_value);
			jyb_detail_type.setText("取现跟踪");
			
			jyb_title_buy_money.setText("取现金额");
			jyb_title_predict_get.setText("取现银行");
			jyb_title_predict_get_year.setText("年化收益率");
			type = "2";
			break;
		default:
			break;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		
		jyb_dingqi_title = (JYBTextView) findViewById(R.id.jyb_dingqi_title);
		jyb_detail_buy_money = (JYBTextView) findViewById(R.id.jyb_detail_buy_money);
		jyb_detail_predict_get = (JYBTextView) findViewById(R.id.jyb_detail_predict_get);
		jyb_detail_predict_get_year = (JYBTextView) findViewById(R.id.jyb_detail_predict_get_year);
		jyb_detail_type = (JYBTextView) findViewById(R.id.jyb_detail_type);
		
		jyb_detail_select_1_title = (JYBTextView) findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title = (JYBTextView) findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title = (JYBTextView) findViewById(R.id.jyb_detail_select_3_title);
		
		jyb_title_buy_money = (JYBTextView) findViewById(R.id.jyb_title_buy_money);
		jyb_title_predict_get = (JYBTextView) findViewById(R.id.jyb_title_predict_get);
		jyb_title_predict_get_year = (JYBTextView) findViewById(R.id.jyb_title_predict_get_year);
		
		jyb_detail_select_1_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_1_tip);
		jyb_detail_select_2_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_2_tip);
		jyb_detail_select_3_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_3_tip);
		
		jyb_detail_select_1 = (ImageView)findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2 = (ImageView)findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3 = (ImageView)findViewById(R.id.jyb_detail_select_3);
		
		line_1 = findViewById(R.id.line_1);
		line_2 = findViewById(R.id.line_2);
		line_interest = findViewById(R.id.line_interest);
		
		ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
		
		ll_interest = (LinearLayout) findViewById(R.id.ll_interest);
		jyb_title_predict_get_interest = (JYBTextView) findViewById(R.id.jyb_title_predict_get_interest);
		jyb_detail_predict_get_interest = (JYBTextView) findViewById(R.id.jyb_detail_predict_get_interest);
		
		rl_cunqianguan = (RelativeLayout) findViewById(R.id.rl_cunqianguan);
	}

	@Override
	public void doHttp() {
		super.doHttp();

		// Records with is_huankuan 1 make no request. initData already hid ll_follow for them, so
		// no timeline appears.
		if(record.is_huankuan!=1){
			tradeDetails();
		}
	}
	
	private void tradeDetails() {
		// The query uses ApplyDateTime, the type chosen in initData and FundCode.
		String url = JYBAllMethodUrl.getTradeDetail(record.ApplyDateTime, type, record.FundCode);
		Request<JhOrderTradedetail> request = new JYBGsonRequest<JhOrderTradedetail>(
				Request.Method.GET, url,
				JhOrderTradedetail.class, null, new Response.Listener<JhOrderTradedetail>() {
					@Override
					public void onResponse(JhOrderTradedetail response) {
						// The parsed JhOrderTradedetail is forwarded with what 1068 so the view
						// updates run in detailHandler. Errors go to the listener from
						// JYBErrorListener, which receives both baseHandler and detailHandler.
						detailHandler.sendMessage(detailHandler.obtainMessage(1068, response));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,detailHandler));
		gsonDataQueue.add(request);
	}
	
	/**
	 * Created without a Looper argument during field initialisation, so it binds to the thread
	 * constructing the activity, and its view updates run there.
	 */
	Handler detailHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1068:
					if(msg.obj!=null){
						JhOrderTradedetail  tradeDetail = (JhOrderTradedetail) msg.obj;
						
						// Only entries 0 to 2 are drawn, and any further entries hit default and
						// are ignored. A null or empty list leaves ll_follow as it was.
						if(tradeDetail.data!=null&&tradeDetail.data.size()>0){
							ll_follow.setVisibility(View.VISIBLE);
							for(int i=0;i<tradeDetail.data.size();i++){
								JhOrderTradedetail.DataList dataList = tradeDetail.data.get(i);
								switch (i) {
								case 0:
									jyb_detail_select_1_title.setText(dataList.date);
									jyb_detail_select_1_title.setLineSpacing(0, 1);
									jyb_detail_select_1_tip.setText(dataList.tips);
									jyb_detail_select_1_tip.setLineSpacing(0, 1);
									jyb_detail_select_1.setVisibility(View.VISIBLE);
									// is_active 1 selects jyb_round_select and, for steps 2 and 3,
									// recolors the line. Any other value selects
									// jyb_round_selected and leaves the line color unchanged.
									if(dataList.is_active==1){
										jyb_detail_select_1.setImageResource(R.drawable.jyb_round_select);
									}else{
										jyb_detail_select_1.setImageResource(R.drawable.jyb_round_selected);
									}
									break;
								case 1:
									jyb_detail_select_2_title.setText(dataList.date);
									jyb_detail_select_2_tip.setText(dataList.tips);
									jyb_detail_select_2_tip.setLineSpacing(0, 1);
									jyb_detail_select_2_title.setLineSpacing(0, 1);
									jyb_detail_select_2.setVisibility(View.VISIBLE);
									line_1.setVisibility(View.VISIBLE);
									if(dataList.is_active==1){
										jyb_detail_select_2.setImageResource(R.drawable.jyb_round_select);
										line_1.setBackgroundColor(JYBConversionUtils.getColorById(R.color.color_sub_info));
									}else{
										jyb_detail_select_2.setImageResource(R.drawable.jyb_round_selected);
									}
									break;
								case 2:
									jyb_detail_select_3_title .setText(dataList.date);
									jyb_detail_select_3_tip.setText(dataList.tips);
									jyb_detail_select_3_title.setLineSpacing(0, 1);
									jyb_detail_select_3_tip.setLineSpacing(0, 1);
									jyb_detail_select_3.setVisibility(View.VISIBLE);
									line_2.setVisibility(View.VISIBLE);
									if(dataList.is_active==1){
										jyb_detail_select_3.setImageResource(R.drawable.jyb_round_select);
										line_2.setBackgroundColor(JYBConversionUtils.getColorById(R.color.color_sub_info));
									}else{
										jyb_detail_select_3.setImageResource(R.drawable.jyb_round_selected);
									}
									break;
								default:
									break;
								}
							}
						}
					}
					break;
			}	
			
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	@Override
	public void onBackPressed() {
		// Goes through this class's finish(), so a back press follows the same reopen rule as the
		// back icon.
		finish();
		overridePendingTransition(R.anim.base_slide_remain,
				R.anim.base_slide_right_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		// After closing, reopens JYBDealDetailsActivity with is_quxian true when this screen was
		// opened with is_quxian or JYBBuyFundActivity.goBankToProperty is true. The static flag is
		// only read here, never reset.
		if(is_quxian || JYBBuyFundActivity.goBankToProperty){
			Intent intent = new Intent(this, JYBDealDetailsActivity.class);
			intent.putExtra("is_quxian", true);
			startActivity(intent);
			// When the reopen runs, the caller's own overridePendingTransition runs after this
			// one.
			overridePendingTransition(R.anim.base_slide_remain,
					R.anim.base_slide_right_out);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.base_slide_remain,
					R.anim.base_slide_right_out);
			break;
		default:
			break;
		}
	}
}
