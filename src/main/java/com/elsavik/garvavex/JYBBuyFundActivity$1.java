package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.garvavex.jyb.beans.CQGBuyBean;
import com.garvavex.jyb.beans.CouponBean;
import com.garvavex.jyb.beans.JYBBankLimit;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.P2pBuySuccData;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.lookup.BankLimitStore;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$1 implements Handler.Callback {
	JYBBuyFundActivity$1(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Handles messages posted to the purchase screen: countdown ticks (1, 2) and server replies
	 * (1037, 1038, 1062, 1063, 1089). It returns false, so the Handler's own handleMessage still
	 * runs afterwards.
	 */
	public boolean handleMessage(Message msg) {
            switch (msg.what) {
			case 1:
                    // j holds the seconds left and is shown as mm:ss. For example, j=125 gives
                    // "02:05". Minutes are not capped, so j=6000 shows "100:00".
                    int f = this$0.j / 60;
                    int d = this$0.j % 60;
                    String gg= "";
                    String hh= "";
                    if(d<10){
                    	gg = "0"+d;
                    }else{
                    	gg = d+"";
                    }
                    if(f<10){
                    	hh = "0"+f;
                    }else{
                    	hh = f+"";
                    }
                    this$0.jyb_agree.setText("即将发售 "+hh+":"+gg);
                    // "0" means the product cannot be bought yet. It is set again on every tick.
                    this$0.is_on_sale = "0";
				break;
			// Sent once by the timer task when j reaches 0.
			case 2:
                                double buyMoney = 0.0;
                                // Only all-digit input is parsed. Input with a decimal point or
                                // any other character leaves buyMoney at 0. An empty field matches
                                // the pattern, so it is mapped to "0".
                                if (Pattern.compile("[0-9]*").matcher(this$0.jyb_buy_money.getText().toString()).matches()) {
                                	buyMoney = Double.parseDouble(this$0.jyb_buy_money.getText().toString().equals("") ? "0":this$0.jyb_buy_money.getText().toString());
                                }
        				// The background shows whether the amount reaches purchase_limit_min,
        				// where an empty minimum counts as 0. The button becomes clickable either
        				// way.
        				if (buyMoney
        						>= Double.parseDouble(this$0.purchase_limit_min.equals("")?"0":this$0.purchase_limit_min)) {
        					this$0.jyb_agree.setBackgroundResource(2130838256);
        				}else{
        					this$0.jyb_agree.setBackgroundResource(2130838516);
        				}
                            this$0.is_on_sale = "1";
                            this$0.jyb_agree.setText("立即购买");
                            this$0.jyb_agree.setClickable(true);
				break;
			// Reply to a 存钱罐 purchase. Code 0 with data is success. -99 and -100 open data.url in
			// a web page titled 设置 or 支付. Any other code shows msg.
			case 1037:
				if(msg.obj != null){
					CQGBuyBean cqgBuyBean = (CQGBuyBean) msg.obj;
					if (cqgBuyBean.code == 0) {
						if (cqgBuyBean.data != null) {
							// Closes the fund detail and search screens, so going back from the
							// deal details does not return to them.
							if(JYBFundDetailsActivity.instance != null){
								JYBFundDetailsActivity.instance.finish();
							}
							SysApplication.getInstance().exitNameActivity(
				 					"com.elsavik.garvavex.JYBFundSearchActivity");
							SysApplication.getInstance().exitNameActivity(
									"com.elsavik.garvavex.JYBSearchFund");
							JYBBuyFundActivity.goBankToProperty = true;
		                    Intent intent = new Intent();
		        			intent.setClass(this$0, JYBDingQiDealDetailsActivity.class);
		        			intent.putExtra("record", new WBApplyRecords.Record(cqgBuyBean.data.FundCode, cqgBuyBean.data.FundName, cqgBuyBean.data.ApplyDateTime, cqgBuyBean.data.Amount, cqgBuyBean.data.PayResult, 0,cqgBuyBean.data.detailamount,cqgBuyBean.data.detailbankname,cqgBuyBean.data.detailbankacco,cqgBuyBean.data.detailrate_value,cqgBuyBean.data.detailshouyi));
		        			intent.putExtra("beginners_guide_isdoing", 2);
		        			// Shares the purchase only when the "rytokenshowbuyproduct" preference
		        			// is "1" and the whole fund detail chain is non-null.
		        			if(JYBConversionUtils.getDataFromSharedPrefer("rytokenshowbuyproduct").equals("1")){
		        				if(JYBBuyFundActivity.jiJinFundDetailsBean != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data != null && JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data.info != null){
		        					JYBConversionUtils.sendMessage(JYBBuyFundActivity.jiJinFundDetailsBean, "购买了", JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
		        				}
							}
		        			// Requires JYBMainScreenActivity.instance. It switches both the
		        			// adapter and the radio button, so the tab content and the checked tab
		        			// agree.
		        			JYBMainScreenActivity.instance.fragmentTabAdapter.onCheckedChanged(JYBMainScreenActivity.getInstance().tabGroup, R.id.jyb_rb_deposit) ;
		        			RadioButton btn = (RadioButton) JYBMainScreenActivity.getInstance().tabGroup.findViewById(R.id.jyb_rb_deposit);
		        			btn.setChecked(true);
		        			this$0.startActivity(intent);
		        			this$0.overridePendingTransition(2130968597, 2130968610);
		        			EventBus.getDefault().post(new EventMessage(3));
							JYBConversionUtils.showToast("存钱罐购买成功");
							this$0.finish();
						}
					}else if(cqgBuyBean.code == -99){
						JYBConversionUtils.showToast(cqgBuyBean.msg+"");
						Intent intent = new Intent(this$0,
								JYBHtmlActivity.class);
						intent.putExtra("url", cqgBuyBean.data.url);
						intent.putExtra("isTiaoZhuan", true);
						intent.putExtra("title", "设置");
						this$0.startActivity(intent);
						this$0.overridePendingTransition(2130968597, 2130968610);
					}
					else if(cqgBuyBean.code == -100){
						Intent intent = new Intent(this$0,
								JYBHtmlActivity.class);
						intent.putExtra("url", cqgBuyBean.data.url);
						intent.putExtra("isTiaoZhuan", true);
						intent.putExtra("title", "支付");
						this$0.startActivity(intent);
						this$0.overridePendingTransition(2130968597, 2130968610);
					}else{
						// The +12 skips the 12-character phrase. For example, "...剩余金额为5000" puts
						// "5000" into the amount field and into remain_money.
						if(cqgBuyBean.msg.contains("剩余标量不足,剩余金额为")){
							this$0.jyb_buy_money.setText(cqgBuyBean.msg.substring(cqgBuyBean.msg.indexOf("剩余标量不足,剩余金额为")+12, cqgBuyBean.msg.length()));
							this$0.remain_money = cqgBuyBean.msg.substring(cqgBuyBean.msg.indexOf("剩余标量不足,剩余金额为")+12, cqgBuyBean.msg.length());
							if(this$0.remain_money != null && this$0.remain_money.length() > 0){
								this$0.jyb_total.setText("可投金额:"+JYBConversionUtils.formatTosepara(this$0.remain_money, "#,##0.00"));
							}
						}
						if(this$0.show_popview != null){
							// The popup is shown only while this screen is still open. Without a
							// popup view, a toast is used instead.
							if(!this$0.isFinishing()){
								this$0.onPopWindowSystem_Msg(this$0.show_popview,cqgBuyBean.msg+"");
							}
						}else{
							JYBConversionUtils.showToast(cqgBuyBean.msg+"");
						}
					}
				}
				// Runs for every 1037 reply, including a null obj, so the loading indicator always
				// closes.
				this$0.cancelLoading();
				break;				
			// Reply to a bank card purchase. Success follows the 1037 path but does not close the
			// search screens or switch tabs.
			case 1038:
				if(msg.obj != null && (P2pBuySuccData)msg.obj != null){
					P2pBuySuccData p2pBuySuccData = (P2pBuySuccData) msg.obj;
					if (p2pBuySuccData.code == 0) {
						if(JYBFundDetailsActivity.instance != null){
							JYBFundDetailsActivity.instance.finish();
						}
						JYBBuyFundActivity.goBankToProperty = true;
	                    Intent intent = new Intent();
	        			intent.setClass(this$0, JYBDingQiDealDetailsActivity.class);
	        			intent.putExtra("record", new WBApplyRecords.Record(p2pBuySuccData.data.FundCode, p2pBuySuccData.data.FundName, p2pBuySuccData.data.ApplyDateTime, p2pBuySuccData.data.Amount, p2pBuySuccData.data.PayResult, 0,p2pBuySuccData.data.detailamount,p2pBuySuccData.data.detailbankname,p2pBuySuccData.data.detailbankacco,p2pBuySuccData.data.detailrate_value,p2pBuySuccData.data.detailshouyi));
	        			intent.putExtra("beginners_guide_isdoing", 2);
	        			if(JYBFundDetailsActivity.instance != null){
							JYBFundDetailsActivity.instance.finish();
						}
	        			this$0.startActivity(intent);
	        			this$0.overridePendingTransition(2130968597, 2130968610);
	        			this$0.finish();
	        			JYBConversionUtils.showToast("银行卡购买成功");
					}else{
						JYBConversionUtils.showToast(p2pBuySuccData.msg + "");
					}
				}
				this$0.cancelLoading();				
				break;
			// Card list reply. Only the first 存钱罐 entry is checked. Preferences are saved and the
			// screen refreshed only when its balance is new and not "0.00" or "0".
			case 1062:
				if(msg.obj != null && (JhCardListBean)msg.obj != null){
					JhCardListBean jhCardListBean = (JhCardListBean) msg.obj;
					if (jhCardListBean.code == 0) {
						if(jhCardListBean.data != null && jhCardListBean.data.size() > 0){
							this$0.jhCardListBean = jhCardListBean;
							for (int i = 0; i < jhCardListBean.data.size(); i++) {
								if("存钱罐".equals(this$0.jhCardListBean.data.get(i).bankname)){
									if(jhCardListBean.data.get(i).available_balance != null && 
											!jhCardListBean.data.get(i).available_balance.equals(JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total")) 
											&& !jhCardListBean.data.get(i).available_balance.equals("0.00")
											&& !jhCardListBean.data.get(i).available_balance.equals("0")
											){
										HashMap<String, String> filed = new HashMap<String, String>();
										filed.put("jyb_property_cqg_total", jhCardListBean.data.get(i).available_balance);
										if(jhCardListBean.data.get(i).bank_no != null){
											filed.put("cqg_bank_no", jhCardListBean.data.get(i).bank_no);
										}
										JYBConversionUtils
										.saveToSharedPrefer(filed);
										this$0.initBaseBackData();
									}
									// Leaves the for loop only, not the switch.
									break;
								}
							}
						}
					}else {
						JYBConversionUtils.showToast(jhCardListBean.msg+"");
					}				
				}
				this$0.cancelLoading();
				break;
			case 1063:
				// Stores the coupons, then lets chooseQuan apply them.
				if(msg.obj != null && (CouponBean)msg.obj != null){
					CouponBean couponBean = (CouponBean) msg.obj;
					if(couponBean != null){
						this$0.couponBean = couponBean;
						this$0.chooseQuan();
					}
				}
				this$0.cancelLoading();
				break;
			// The bank limits are kept in a shared static for other screens. This case does not
			// call cancelLoading.
			case 1089:
				if(msg.obj != null && (JYBBankLimit)msg.obj != null){
					BankLimitStore.bankLimit = (JYBBankLimit) msg.obj;
					this$0.initBaseBackData();
				}				
				break;
			default:
				break;
			}
		return false;
	}
	final JYBBuyFundActivity this$0;
}
