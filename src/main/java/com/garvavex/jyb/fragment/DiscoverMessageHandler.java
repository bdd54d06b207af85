/*
 * Turns result messages for the discover screen into screen updates, with a switch on msg.what.
 * Each case casts msg.obj to the response bean it expects, writes the data into
 * JYBDiscoverFragment fields and views, and most cases end by dismissing the loading indicator.
 * State is shared across messages. The 1133 case keeps the top product in typeBeanTwo, and the
 * 1062 case later reads it. The four paged list cases add each page to a bean kept on the
 * fragment, based on the matching page index. Because most cases touch views, the Handler that
 * uses this callback must dispatch on the main looper.
 */
package com.garvavex.jyb.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.DiscoverTopTitle;
import com.garvavex.jyb.beans.InvestmentBean2;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.WeiboCardItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBBuyFundActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.JYBMainScreenActivity;
import com.elsavik.garvavex.JYBTiYanJinActivity;
import com.elsavik.garvavex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Bound to one fragment and holds no state of its own, so every effect lands in that fragment's
 * fields, views or SharedPreferences. The fragment's views must already exist when messages
 * arrive.
 */
class DiscoverMessageHandler implements Handler.Callback {
     /**
      * The fragment whose fields and views each case reads and writes. It is set once in the
      * constructor and never reassigned.
      */
     final JYBDiscoverFragment fragment;
     
     DiscoverMessageHandler(final JYBDiscoverFragment fragment) {
         this.fragment = fragment;
     }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case -1000: // 广告轮播
            // Moves the ad pager forward one page and wraps to the first page. Nothing happens
            // while the static adImageViews is null. This case only moves the pager and posts no
            // follow-up message.
            if (null != JYBDiscoverFragment.adImageViews) {
                // With three images, index 2 goes to page 0, while index 0 or 1 goes to index + 1.
                if (fragment.adCurrentIndex == JYBDiscoverFragment.adImageViews.length - 1) {
                	fragment.adViewPager.setCurrentItem(0);
                } else {
                	fragment.adViewPager.setCurrentItem(fragment.adCurrentIndex + 1);
                }
            }
            break;
        case 1:
            // Passes 1133, the code handled by the next case, along with pageIndexThree. This case
            // neither touches views nor dismisses loading.
            fragment.requestInvestList(103, 1133, fragment.pageIndexThree);
            break;
        case 1133: // 顶部产品
            if (msg.obj != null) {
                // typeBeanTwo stays set after this message. The 1062 case later reads its first
                // list item to fill the purchase intent.
                fragment.typeBeanTwo = (InvestmentBean2) msg.obj;
                // Only a non-empty list is rendered, and only its first item is used from here on.
                // A null or empty list leads to the else branch, which finishes the request and
                // breaks early.
                if(fragment.typeBeanTwo != null && fragment.typeBeanTwo.data != null &&
                		fragment.typeBeanTwo.data.list != null && fragment.typeBeanTwo.data.list.size() != 0){
                    // The countdown starts only when detail_time minus systime lies in 0..600
                    // inclusive. A difference of 300 sets countdownSeconds to 300, while 601 or -1
                    // leaves countdownSeconds as it was.
                    if((fragment.typeBeanTwo.data.list.get(0).detail_time - fragment.typeBeanTwo.data.list.get(0).systime) >= 0
                      && (fragment.typeBeanTwo.data.list.get(0).detail_time - fragment.typeBeanTwo.data.list.get(0).systime) <= 10*60){
                    	fragment.countdownSeconds = (int) (fragment.typeBeanTwo.data.list.get(0).detail_time - fragment.typeBeanTwo.data.list.get(0).systime);
                        // The timer starts only when none exists. A repeated 1133 message can
                        // update countdownSeconds but never starts a second timer.
                        if(fragment.countdownTimer==null){
                        	fragment.startCountdown();
                        }
                    }
                    // incomelist is assigned as it is, so profitRanges becomes null if the
                    // response has none.
                    fragment.profitRanges = fragment.typeBeanTwo.data.incomelist;
                    // manbiaojindu is parsed as a float and scaled by 100. For example "0.5"
                    // becomes 50.0, which is formatted with pattern "###0" before "%" is appended.
                    // The text is hidden right away, and only the is_on_sale "1" branch shows it
                    // again.
                    fragment.soldTextOne.setText(JYBConversionUtils.formatTosepara(""+Float.valueOf(fragment.typeBeanTwo.data.list.get(0).manbiaojindu).floatValue()*100, "###0")+"%");
                    fragment.soldTextOne.setVisibility(View.GONE);
                    fragment.investTextOne.setText(fragment.typeBeanTwo.data.list.get(0).fund_name);
                    WindowManager wm = (WindowManager) fragment.getActivity()
                        .getSystemService(Context.WINDOW_SERVICE);
                    // Screen width in pixels. Every size below is derived from it with integer
                    // division.
                    fragment.screenWidth = wm.getDefaultDisplay().getWidth();
                    String string = ""+fragment.typeBeanTwo.data.list.get(0).freeze_investment_horizon+"日后 随时赎回"; //"34日后 随时赎回";
                    // For the string "34日后 随时赎回", indexOf finds 日 at index 2, so characters 0..2
                    // ("34") get the highlight style.
                    int index = string.indexOf("日");
                    SpannableString ss = JYBConversionUtils.getStyleString2(string, 0, index, Color.parseColor("#FF8179"));
                    fragment.soldTextTwo.setText(ss);
                    
                    // 设置buttond 的大小
                    ViewGroup.LayoutParams params1 = fragment.investButtonOne.getLayoutParams();
                    params1.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Dividing before multiplying truncates first. A width of 1080 gives 180*5 =
                    // 900, and 1000 gives 166*5 = 830 rather than 833.
                    params1.width = fragment.screenWidth/6*5;
                    fragment.investButtonOne.setLayoutParams(params1);
                    
                    ViewGroup.LayoutParams params2 = fragment.roundProgressView.getLayoutParams();
                    // The round progress view is a square two thirds of the screen width, for
                    // example 720 by 720 on a 1080-wide screen.
                    params2.height = fragment.screenWidth/3*2;
                    params2.width = fragment.screenWidth/3*2;
                    fragment.roundProgressView.setLayoutParams(params2);
                    // is_on_sale is compared as a string with "0", "1" and "2". Any other value
                    // skips all three branches, so the progress view and button keep whatever text
                    // and style they had before.
                    if("0".equals(fragment.typeBeanTwo.data.list.get(0).is_on_sale)) {
                    	// Integer division. A width of 1080 gives a ring width of 8, and 1080/10
                    	// and 1080/26 below give 108 and 41.
                    	fragment.roundProgressView.setRoundWidth(fragment.screenWidth/130);
                        // Integer.valueOf throws NumberFormatException for text such as "1500.5",
                        // and nothing here catches it. Amounts of 10000 or more are shown in units
                        // of 万 after truncation, so 250000 shows 25 and 15000 shows 1.
                        if(Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue() >= 10000){
                        	fragment.roundProgressView.setText("总金额："+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue()/10000+"万"+" 时间："+fragment.typeBeanTwo.data.list.get(0).sold_time);
                        } else {
                        	fragment.roundProgressView.setText("总金额："+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey)+" "+"时间："+fragment.typeBeanTwo.data.list.get(0).sold_time);
                        }
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA500"));
                    	fragment.roundProgressView.setOthertext("6.5-11%");
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA92B"));
                    	fragment.roundProgressView.setOthertextColor(Color.parseColor("#FF1900"));
                    	fragment.roundProgressView.setOthertextSize(fragment.screenWidth/10);
                    	fragment.roundProgressView.setCricleColor(Color.parseColor("#FFE8C3"));
                        fragment.roundProgressView.setTextSize(fragment.screenWidth/26);
                        // The progress value uses the same scaling as the percentage text, so
                        // "0.5" sets it to 50.
                        fragment.roundProgressView.setPro(Float.valueOf(fragment.typeBeanTwo.data.list.get(0).manbiaojindu)*100);
                        fragment.investButtonOne.setText("即将发售");
                        fragment.investButtonOne.setBackgroundResource(R.drawable.button_red_selector);
                        fragment.roundProgressView.invalidate();
                    } else if("1".equals(fragment.typeBeanTwo.data.list.get(0).is_on_sale)) { // 1-在售 2-售罄
                    	fragment.saleIcon.setVisibility(View.VISIBLE);
                    	fragment.soldTextOne.setVisibility(View.VISIBLE);
			            // The cast requires saleIcon's background to be an AnimationDrawable.
			            // Otherwise ClassCastException is thrown before the animation starts.
			            AnimationDrawable animationDrawable = (AnimationDrawable) fragment.saleIcon.getBackground();

			            animationDrawable.start();
                    	fragment.roundProgressView.setRoundWidth(fragment.screenWidth/130);
                    	// Remaining amount is sold_momey minus manbiaojine. For example 250000 -
                    	// 100000 = 150000, which is cast to int before formatting.
                    	float shengMoney = Float.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey)-Float.valueOf(fragment.typeBeanTwo.data.list.get(0).manbiaojine);
                        if(Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue() >= 10000){
                        	// For 250000 and 150000 this builds the formatted remainder of 150000,
                        	// then "/25万 ".
                        	fragment.roundProgressView.setText("剩余金额："+JYBConversionUtils.fenGeiMoney((int) shengMoney)+"/"+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue()/10000+"万 ");
                        } else {
                        	fragment.roundProgressView.setText("剩余金额："+JYBConversionUtils.fenGeiMoney((int) shengMoney)+"/"+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey));
                        }
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA500"));
                    	fragment.roundProgressView.setOthertext("6.5-11%");
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA92B"));
                    	fragment.roundProgressView.setOthertextColor(Color.parseColor("#FF1900"));
                    	fragment.roundProgressView.setOthertextSize(fragment.screenWidth/10);
                    	fragment.roundProgressView.setCricleColor(Color.parseColor("#FFE8C3"));
                        fragment.roundProgressView.setTextSize(fragment.screenWidth/26);
                        fragment.roundProgressView.setPro(Float.valueOf(fragment.typeBeanTwo.data.list.get(0).manbiaojindu)*100);
                        fragment.investButtonOne.setText("立即购买");
                        fragment.investButtonOne.setBackgroundResource(R.drawable.bt_com_selector);
                        fragment.roundProgressView.invalidate();
                    } else if("2".equals(fragment.typeBeanTwo.data.list.get(0).is_on_sale)) { // 1-在售 2-售罄
                    	// The sold-out branch hides the icon and percentage, shows the remainder
                    	// as the fixed text 0.0, and paints both circle colours the same grey.
                    	fragment.saleIcon.setVisibility(View.GONE);
                    	fragment.soldTextOne.setVisibility(View.GONE);
                    	fragment.roundProgressView.setRoundWidth(fragment.screenWidth/130);
                        if(Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue() >= 10000){
                        	fragment.roundProgressView.setText("剩余金额："+"0.0/"+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey).intValue()/10000+"万 ");
                        } else {
                        	fragment.roundProgressView.setText("剩余金额："+"0.0/"+Integer.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey));
                        }
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA500"));
                    	fragment.roundProgressView.setOthertext("6.5-11%");
                    	fragment.roundProgressView.setTextColor(Color.parseColor("#FFA92B"));
                    	fragment.roundProgressView.setOthertextColor(Color.parseColor("#FF1900"));
                    	fragment.roundProgressView.setOthertextSize(fragment.screenWidth/10);
                    	fragment.roundProgressView.setCricleColor(Color.parseColor("#D9D9D9"));
                    	fragment.roundProgressView.setCricleProgressColor(Color.parseColor("#D9D9D9"));
                        fragment.roundProgressView.setTextSize(fragment.screenWidth/26);
                        // The progress is fixed at 100 no matter what manbiaojindu says, so the
                        // ring is drawn full.
                        fragment.roundProgressView.setPro(100);
                        fragment.investButtonOne.setText("已售罄");
                        fragment.investButtonOne.setBackgroundResource(R.drawable.button_grey_line_selector);
                        fragment.roundProgressView.invalidate();
                    }
                	// The profit range label and its value are both placed below
                	// item_invest_first_layout with the same top margin, screenWidth/8 + 15 (150
                	// on a 1080-wide screen), so they start at the same height.
                	RelativeLayout.LayoutParams tvParamsr=new RelativeLayout.LayoutParams(
                		android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvParamsr.addRule(RelativeLayout.BELOW, R.id.item_invest_first_layout);   
                    tvParamsr.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tvParamsr.setMargins(0, (fragment.screenWidth/8)+15, 0, 0);
                    fragment.profitRangeText.setLayoutParams(tvParamsr);
                    RelativeLayout.LayoutParams tvParamsr1=new RelativeLayout.LayoutParams(
                    		android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The value sits to the right of item_header_sale_title with a 2-pixel left
                    // margin, while the label is centred on its own.
                    tvParamsr1.addRule(RelativeLayout.RIGHT_OF, R.id.item_header_sale_title);   
                    tvParamsr1.addRule(RelativeLayout.BELOW, R.id.item_invest_first_layout);
                    tvParamsr1.setMargins(2, (fragment.screenWidth/8)+15, 0, 0);
                    fragment.profitRangeValue.setLayoutParams(tvParamsr1);
                } else {
                    // 没有产品数据时直接结束
                    fragment.onRequestFinished();
                    fragment.dismissLoading();
                    break;
                }
            }
            // This is reached even when msg.obj is null. Only the empty-list branch above breaks
            // out early, after calling onRequestFinished and dismissLoading itself.
            fragment.onRequestFinished();
            fragment.dismissLoading();
            break;
        case 1062:
            // Loading is dismissed first, so the indicator goes away even when msg.obj is null or
            // the response carries an error code.
            fragment.dismissLoading();
            if (null != msg.obj && null != (JhCardListBean) msg.obj) {
                JhCardListBean bean = (JhCardListBean) msg.obj;
                // Code 0 with a non-empty card list leads to the purchase screen. Code 0 with no
                // cards leads to a web page for identity or bank card setup.
                if(bean.code==0){
                    if(bean.data != null && bean.data.size() > 0){
                        Intent intent = new Intent(fragment.getActivity(), JYBBuyFundActivity.class);
                        // This case requires that an earlier 1133 message stored typeBeanTwo with
                        // a non-empty list. Otherwise get(0) or the field access throws.
                        intent.putExtra("fundCode", fragment.typeBeanTwo.data.list.get(0).fundcode);
                        intent.putExtra("fundName", fragment.typeBeanTwo.data.list.get(0).fundname);
                        intent.putExtra("anticipated_income", fragment.typeBeanTwo.data.list.get(0).anticipated_income);
                        intent.putExtra("investment_horizon", fragment.typeBeanTwo.data.list.get(0).investment_horizon);
                        intent.putExtra("investment_type", fragment.typeBeanTwo.data.list.get(0).investment_type);
                        intent.putExtra("purchase_limit_min", fragment.typeBeanTwo.data.list.get(0).purchase_limit_min);
                        // The remaining amount is computed as in the on-sale display and passed as
                        // a string. For example 250000 - 100000 gives 150000.0f, which becomes
                        // "150000.0".
                        float shengEr = Float.valueOf(fragment.typeBeanTwo.data.list.get(0).sold_momey)-Float.valueOf(fragment.typeBeanTwo.data.list.get(0).manbiaojine);
                        intent.putExtra("remain_money", ""+shengEr);
                        fragment.startActivity(intent);
                        // Called right after startActivity, so the open and left_out animations
                        // apply to this transition.
                        fragment.getActivity().overridePendingTransition(R.anim.activity_open, R.anim.left_out);
                    } else {// 身份证是否实名认证
                    	// An empty stored realName sends the user to the real-name page, and
                    	// anything else sends them to the add-bank-card page. Both URLs get the
                    	// stored user_id appended as a query parameter.
                    	if(JYBConversionUtils.getDataFromSharedPrefer("realName").length() ==0) { // 实名
                            Intent intent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
                            intent.putExtra("url", "https://finance.example/pay/mobilesinrealname?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                            fragment.startActivity(intent);
                            fragment.getActivity().overridePendingTransition(R.anim.activity_open, R.anim.left_out);
                    	} else { //- 已实名/ 添加银行卡
                            Intent intent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
                            intent.putExtra("url", "https://finance.example/pay/mobilesinaddbankcard?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                            fragment.startActivity(intent);
                            fragment.getActivity().overridePendingTransition(R.anim.activity_open, R.anim.left_out);
                    	}
                    }
                }else {
                    // A non-zero code only shows a toast. Prefixing with "" means a null msg is
                    // shown as the text "null".
                    JYBConversionUtils.showToast(""+bean.msg);
                }
            }
            break;
        case 1060:
            fragment.dismissLoading();
            if (null != msg.obj) {
            	WeiboCardItem bean = (WeiboCardItem) msg.obj;
                // The prompt applies when the code is non-zero or the data list is null or empty.
                // A successful response with entries does nothing beyond dismissing loading.
                if((bean.code!=0 || (bean.data==null || bean.data.size() <=0))){
                    // 仅提示一次
                    if (!JYBConversionUtils.getDataFromSharedPrefer(JYBConversionUtils.getDataFromSharedPrefer("user_id")+"").equals("false")) {
                        Map<String, String> addMap = new HashMap<String, String>();
                        addMap.put(JYBConversionUtils.getDataFromSharedPrefer("user_id")+"", "false");
                        JYBConversionUtils.saveToSharedPrefer(addMap);
                        Intent intent = new Intent(fragment.getActivity(), JYBTiYanJinActivity.class);
                        fragment.startActivity(intent);
                        fragment.getActivity().overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
                        // Switches the main screen to the fourth tab in two steps: it calls the
                        // tab adapter's onCheckedChanged, then checks the radio button. Both steps
                        // require JYBMainScreenActivity.instance to be non-null.
                        JYBMainScreenActivity.instance.fragmentTabAdapter.onCheckedChanged(
                        		JYBMainScreenActivity.getInstance().tabGroup, R.id.radio_button_four);
                        ((RadioButton)JYBMainScreenActivity.getInstance().tabGroup.findViewById(R.id.radio_button_four)).setChecked(true);
                    }
                }
            }
            break;
        case 1013:
        	// The load-more and pull-to-refresh states are closed before msg.obj is checked, so
        	// the list stops its loading state even for a null response.
        	fragment.scrollListenerOne.onLoadSingleComplete();
        	fragment.listFundMain.onRefreshComplete(); // 底拉刷新
            if (msg.obj != null) {
            	InvestmentBean2 typeBeanTwoTab = (InvestmentBean2) msg.obj;
                // A non-null list is enough here, even an empty one, unlike the 1177 case, which
                // requires at least one item.
                if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                    // Page 1 replaces typeBeanFour, and later pages append to it. This handler
                    // only reads pageIndexOne and never changes it.
                    if(fragment.pageIndexOne==1){
                    	fragment.typeBeanFour = typeBeanTwoTab;
                    	// Only the first page is cached under "bean2". Later pages are merged into
                    	// the same in-memory bean but not saved again here.
                    	JYBConversionUtils.saveObject(typeBeanTwoTab, fragment.getActivity(), "bean2");
                    	// A non-null ad_list shows the floating button with its image. Otherwise
                    	// the button is hidden. This runs on first pages only.
                    	if(typeBeanTwoTab.data.ad_list != null){
                    		fragment.floatingButton.setVisibility(View.VISIBLE);
                            fragment.loadImage(fragment.getActivity(), typeBeanTwoTab.data.ad_list.img_url, fragment.floatingButton, R.drawable.image_loading_bg_card);
                    	} else {
                    		fragment.floatingButton.setVisibility(View.GONE);
                    	}
                    } else {
                        // A later page is appended only if a first-page bean with a list is
                        // already held. Otherwise the page is dropped. Page 1 with 10 items plus
                        // page 2 with 10 gives 20.
                        if(fragment.typeBeanFour!=null && fragment.typeBeanFour.data!=null && fragment.typeBeanFour.data.list!=null){
                            if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                            	fragment.typeBeanFour.data.list.addAll(typeBeanTwoTab.data.list);
                            }
                        }
                    }
                    // has_next of 0 stops further loading and marks the footer as complete. Any
                    // other value leaves the footer and scroll listener as they were.
                    if(typeBeanTwoTab.data.has_next==0){
                    	fragment.scrollListenerOne.onLoadAllComplete(true);
                    	fragment.footerTextOne.setText("已加载全部");
                    	fragment.footerProgressOne.setVisibility(View.GONE);
                    }
                    if(fragment.listAdapterMain!=null){
                    	fragment.listAdapterMain.notifyDataSetInvalidated();
                    	fragment.listAdapterMain.notifyDataSetChanged();
                    }
                }
            }
            // Finishing and dismissing run on every path of this case, including a null or invalid
            // response.
            fragment.onRequestFinished();
            fragment.dismissLoading();
            break;
        case 1132:
        	// Same paging rules as the 1013 case, applied to typeBeanOne, pageIndexTwo and the
        	// second footer, without caching or the floating button.
        	fragment.scrollListenerTwo.onLoadSingleComplete();
        	fragment.listFundSecond.onRefreshComplete(); // 底拉刷新
            if (msg.obj != null && (InvestmentBean2) msg.obj != null) {
            	InvestmentBean2 typeBeanTwoTab = (InvestmentBean2) msg.obj;
                if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                    if(fragment.pageIndexTwo==1){
                    	fragment.typeBeanOne = typeBeanTwoTab;
                    } else {
                        if(fragment.typeBeanOne!=null && fragment.typeBeanOne.data!=null && fragment.typeBeanOne.data.list!=null){
                            if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                            	fragment.typeBeanOne.data.list.addAll(typeBeanTwoTab.data.list);
                            }
                        }
                    }
                    if(typeBeanTwoTab.data.has_next==0){
                    	fragment.scrollListenerTwo.onLoadAllComplete(true);
                    	fragment.footerTextTwo.setText("已加载全部");
                    	fragment.footerProgressTwo.setVisibility(View.GONE);
                    }
                    if(fragment.listAdapterSecond!=null){
                    	fragment.listAdapterSecond.notifyDataSetInvalidated();
                    	fragment.listAdapterSecond.notifyDataSetChanged();
                    }
                }
            }
            fragment.onRequestFinished();
            fragment.dismissLoading();
            break;
        case 1390:
        	// Same paging rules again, for typeBeanFive, pageIndexFive, the bond list and the
        	// fifth footer.
        	fragment.scrollListenerThree.onLoadSingleComplete();
        	fragment.listBondTab.onRefreshComplete();
            if (null != msg.obj) {
            	InvestmentBean2 typeBeanTwoTab = (InvestmentBean2) msg.obj;
                if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                    if(fragment.pageIndexFive == 1){
                    	fragment.typeBeanFive = typeBeanTwoTab;
                    } else {
                        if(fragment.typeBeanFive!=null && fragment.typeBeanFive.data!=null && fragment.typeBeanFive.data.list!=null){
                            if(typeBeanTwoTab!=null && typeBeanTwoTab.data!=null && typeBeanTwoTab.data.list!=null){
                            	fragment.typeBeanFive.data.list.addAll(typeBeanTwoTab.data.list);
                            }
                        }
                    }
                    if(typeBeanTwoTab.data.has_next==0){
                    	fragment.scrollListenerThree.onLoadAllComplete(true);
                    	fragment.footerTextFive.setText("已加载全部");
                    	fragment.footerProgressFive.setVisibility(View.GONE);
                    }
                    if(fragment.listAdapterBond!=null){
                    	fragment.listAdapterBond.notifyDataSetInvalidated();
                    	fragment.listAdapterBond.notifyDataSetChanged();
                    }
                }
            }
            fragment.onRequestFinished();
            fragment.dismissLoading();
            break;
        case 1177:
        	fragment.scrollListenerFour.onLoadSingleComplete();
        	fragment.listFundTab.onRefreshComplete();
            if (null != msg.obj) {
            	InvestmentBean2 typeBeanSixTab = (InvestmentBean2) msg.obj;
                // This case requires at least one item. When items arrive, investButtonTwo is
                // hidden whichever page it is.
                if(typeBeanSixTab!=null && typeBeanSixTab.data!=null 
                		&& typeBeanSixTab.data.list != null && typeBeanSixTab.data.list.size() >0){
                	fragment.investButtonTwo.setVisibility(View.GONE);
                    if(fragment.pageIndexFour == 1){
                    	fragment.typeBeanSix = typeBeanSixTab;
                    } else {
                        if(fragment.typeBeanSix!=null && fragment.typeBeanSix.data!=null && fragment.typeBeanSix.data.list!=null){
                            if(typeBeanSixTab!=null && typeBeanSixTab.data!=null && typeBeanSixTab.data.list!=null){
                            	fragment.typeBeanSix.data.list.addAll(typeBeanSixTab.data.list);
                            }
                        }
                    }
                    // noMoreData follows has_next: true when it is 0, false otherwise. It is only
                    // updated when items arrive.
                    if(typeBeanSixTab.data.has_next==0){
                    	fragment.noMoreData = true;
                    	fragment.scrollListenerFour.onLoadAllComplete(true);
                    	fragment.footerTextFour.setText("已加载全部");
                    	fragment.footerProgressFour.setVisibility(View.GONE);
                    } else {
                    	fragment.noMoreData = false;
                    }
                    if(fragment.listAdapterFour!=null){
                    	fragment.listAdapterFour.notifyDataSetInvalidated();
                    	fragment.listAdapterFour.notifyDataSetChanged();
                    }
                } else if(fragment.pageIndexFour == 1) {
                	if(fragment.footerLayoutFour != null){
                		fragment.footerLayoutFour.setVisibility(View.GONE);
                	}
                	fragment.investButtonTwo.setVisibility(View.VISIBLE);
                }
            }
            fragment.onRequestFinished();
            fragment.dismissLoading();
            break;
        
        case 1345:
            // Only non-zero codes are reported, as a toast. Code 0 is silent, and loading is
            // dismissed either way.
            if (null != msg.obj && null != (JYBBaseBean) msg.obj) {
            	JYBBaseBean bean = (JYBBaseBean) msg.obj;
                if(bean.code!=0){
                    JYBConversionUtils.showToast(""+bean.msg);
                }
            }
            fragment.dismissLoading();
            break;
        case 1200:
            if (null != msg.obj && null != (DiscoverTopTitle) msg.obj) {
            	// The bean is stored before its code is checked, so an error response still
            	// replaces the titles held in topTitleData.
            	fragment.topTitleData = (DiscoverTopTitle) msg.obj;
                if(fragment.topTitleData != null) {
                    if(fragment.topTitleData.code==0){
                        if(fragment.topTitleData.data.list != null && fragment.topTitleData.data.list.size() > 0) {
                        	// The hint count and page list are reset only for code 0 with at least
                        	// one entry. An empty list leaves the current tabs and pages as they
                        	// are.
                        	fragment.buyHintCount = 0;
                        	fragment.pageViews.clear();
                            // Tab slots are hidden, and their stored titles cleared to "", by
                            // entry count: fewer than 3 hides buyTabThree, fewer than 4 hides
                            // buyTabTransfer, fewer than 5 hides buyTabFour. With 4 entries only
                            // buyTabFour is hidden and jyb_buy_4 is cleared.
                            if ((this.fragment.topTitleData.data.list).size() < 3) {
                                fragment.buyTabThree.setVisibility(View.GONE);
                                Map<String, String> valueMap = new HashMap<String, String>();
                                valueMap.put("jyb_buy_3", "");
                                JYBConversionUtils.saveToSharedPrefer(valueMap);
                            }
                            if ((this.fragment.topTitleData.data.list).size() < 4) {
                                fragment.buyTabTransfer.setVisibility(View.GONE);
                                Map<String, String> transfervalueMap = new HashMap<String, String>();
                                transfervalueMap.put("jyb_buy_transfer", "");
                                JYBConversionUtils.saveToSharedPrefer(transfervalueMap);
                            }
                            if ((this.fragment.topTitleData.data.list).size() < 5) {
                                fragment.buyTabFour.setVisibility(View.GONE);
                                Map<String, String> valueMap2 = new HashMap<String, String>();
                                valueMap2.put("jyb_buy_4", "");
                                JYBConversionUtils.saveToSharedPrefer(valueMap2);
                            }
                            // More than three tabs get 16 dp text and tighter padding. Three or
                            // fewer get 18 dp.
                            if((fragment.topTitleData.data.list).size() > 3) {
                                fragment.buyTabOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                fragment.buyTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                fragment.buyTabThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                fragment.buyTabFour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                fragment.buyTabTransfer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                                fragment.buyTabOne.setPadding(0, JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                                fragment.buyTabTwo.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 13),JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                                fragment.buyTabThree.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 13), JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                                fragment.buyTabFour.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 10), JYBConversionUtils.dp2px(fragment.getActivity(), 6), JYBConversionUtils.dp2px(fragment.getActivity(), 3), 0);
                                fragment.buyTabTransfer.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 13), JYBConversionUtils.dp2px(fragment.getActivity(), 5), JYBConversionUtils.dp2px(fragment.getActivity(), 3), 0);
                            } else {
                                // With three or fewer entries, the checks above have already
                                // hidden buyTabTransfer and buyTabFour, so this branch styles only
                                // the first three tabs.
                                fragment.buyTabOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                                fragment.buyTabTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                                fragment.buyTabThree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                                fragment.buyTabOne.setPadding(0, JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                                fragment.buyTabTwo.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 30), JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                                fragment.buyTabThree.setPadding(JYBConversionUtils.dp2px(fragment.getActivity(), 30), JYBConversionUtils.dp2px(fragment.getActivity(), 5), 0, 0);
                            }
                            
                            // Entry index maps to tab and preference key as follows: 0 is
                            // buyTabOne and jyb_buy_1, 1 is buyTabTwo and jyb_buy_2, 2 is
                            // buyTabThree and jyb_buy_3, 3 is buyTabTransfer and jyb_buy_transfer,
                            // 4 is buyTabFour and jyb_buy_4. Entries past index 4 get no tab.
                            for (int i = 0; i < (this.fragment.topTitleData.data.list).size(); i++) {
                                if (i == 0) {
                                	// Titles are joined to "", so a null title is shown and saved
                                	// as the text "null".
                                	fragment.buyTabOne.setText("" + this.fragment.topTitleData.data.list.get(0).title);
                                    Map<String, String> addMap = new HashMap<String, String>();
                                    addMap.put("jyb_buy_1", "" + this.fragment.topTitleData.data.list.get(0).title);
                                    JYBConversionUtils.saveToSharedPrefer(addMap);
                                    fragment.buyTabOne.setVisibility(View.VISIBLE);
                                }
                                if (i == 1) {
                                    Map<String, String> addMap2 = new HashMap<String, String>();
                                    addMap2.put("jyb_buy_2", "" + this.fragment.topTitleData.data.list.get(1).title);
                                    JYBConversionUtils.saveToSharedPrefer(addMap2);
                                    fragment.buyTabTwo.setText("" + this.fragment.topTitleData.data.list.get(1).title);
                                    fragment.buyTabTwo.setVisibility(View.VISIBLE);
                                }
                                if (i == 2) {
                                    Map<String, String> addMap3 = new HashMap<String, String>();
                                    addMap3.put("jyb_buy_3", "" + this.fragment.topTitleData.data.list.get(2).title);
                                    JYBConversionUtils.saveToSharedPrefer(addMap3);
                                    fragment.buyTabThree.setText("" + this.fragment.topTitleData.data.list.get(2).title);
                                    fragment.buyTabThree.setVisibility(View.VISIBLE);
                                }
                                if (i == 3) {
                                    Map<String, String> addMap7 = new HashMap<String, String>();
                                    addMap7.put("jyb_buy_transfer", "" + this.fragment.topTitleData.data.list.get(3).title);
                                    JYBConversionUtils.saveToSharedPrefer(addMap7);
                                    fragment.buyTabTransfer.setText("" + this.fragment.topTitleData.data.list.get(3).title);
                                    fragment.buyTabTransfer.setVisibility(View.VISIBLE);
                                }
                                if (i == 4) {
                                    Map<String, String> addMap5 = new HashMap<String, String>();
                                    addMap5.put("jyb_buy_4", "" + this.fragment.topTitleData.data.list.get(4).title);
                                    JYBConversionUtils.saveToSharedPrefer(addMap5);
                                    fragment.buyTabFour.setText("" + this.fragment.topTitleData.data.list.get(4).title);
                                    fragment.buyTabFour.setVisibility(View.VISIBLE);
                                }
                            }
                            // At most five pages are built, one per shown tab. Seven entries give
                            // 5 pages, and three entries give 3.
                            if (this.fragment.topTitleData.data.list.size() > 5) {
                                for(int i = 0; i < 5; i++) {
                                	fragment.pageViews.add(fragment.getTabView(this.fragment.topTitleData.data.list.get(i).url,
                                          	this.fragment.topTitleData.data.list.get(i).investment_type, this.fragment.topTitleData.data.list.get(i).title));
                                	// The adapter is notified once, after the last page is added.
                                	// The text colours are then reset so that tab one is marked as
                                	// current.
                                	if (i == 4) {
                                		fragment.tabPagerAdapter.notifyDataSetChanged();
                                          fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                          fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                          fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                          fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                          fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(R.color.selector_current_text_color));
                                      }
                                }
                            } else {
                                for (int i = 0; i < this.fragment.topTitleData.data.list.size(); i++) {
                                	fragment.pageViews.add(fragment.getTabView(fragment.topTitleData.data.list.get(i).url, 
                                			fragment.topTitleData.data.list.get(i).investment_type, fragment.topTitleData.data.list.get(i).title));
                                	if (i == this.fragment.topTitleData.data.list.size()-1) {
                                		fragment.tabPagerAdapter.notifyDataSetChanged();
                                        fragment.buyTabTwo.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                        fragment.buyTabThree.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                        fragment.buyTabFour.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                        fragment.buyTabTransfer.setTextColor(JYBConversionUtils.getColorById(R.color.discover_tab_text_color));
                                        fragment.buyTabOne.setTextColor(JYBConversionUtils.getColorById(R.color.selector_current_text_color));
                                    }
                                }
                            }
                        }
                    }else if(fragment.topTitleData.code == 10086) {
                        
                    }else {
                        // Any other non-zero code shows the server message as a toast.
                        JYBConversionUtils.showToast(""+fragment.topTitleData.msg);
                    }
                }
            }
            // Loading is dismissed for every 1200 message, whether or not the tabs were rebuilt.
            fragment.dismissLoading();
            break;
        }
        return false;
    }
}
