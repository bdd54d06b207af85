/*
 * Shows one step of a three-step new-user guide, chosen by the "beginners_guide_isdoing" intent
 * extra. Step 1 shows the yuanbao balance and leads to verification or card binding, step 2
 * promotes a first purchase and returns to the main screen, and step 3 confirms an investment and
 * offers award withdrawal or invitation records. Leaving a step writes false to a per-user flag in
 * the "login_4.0" preferences, keyed by "beginners_guide_isdoing", the step number and the user
 * id. Step 1 adds this screen to the main screen's activityList, and step 2 finishes and clears
 * that list. doHttp requests award data, which guideHandler stores in awardIndexBean.
 */
package com.elsavik.garvavex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.AwardIndexBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 新人指导
 */

public class JYBBeginnerGuideActivity extends JYBBaseActivity{
    private JYBTextView yuanbao_value;
    private JYBTextView add_cards;
    /**
     * Guide step from the intent, 1 to 3; any other value, including the default 0, leaves the
     * step-specific text and buttons untouched, though the close button still works.
     */
    int beginners_guide_isdoing;
    RelativeLayout jyb_rl_addcard;
    private ImageView newman_delete;
    /**
     * Balance shown in step 1; it is 0 when the extra is absent.
     */
    private int yuanbaoTotal;
    private JYBTextView state_text;
    private ImageView iv_ad;
    private JYBTextView tixian;
    private JYBTextView yaoqing;
    /**
     * Holds the per-user guide flags; every write uses commit(), so a flag is stored before the
     * next screen is started.
     */
    SharedPreferences guide_sp;
    /**
     * Set by guideHandler from the award request result.
     */
    AwardIndexBean awardIndexBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beginners_guide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init() is called on each resume rather than in onCreate, so setup repeats whenever the
        // screen returns to the front.
        init();
    }
    /**
     * Requests the award data for the user id kept in shared preferences; the result is delivered
     * to guideHandler under code 1002.
     */
    private void award() {
        getDataByUrl(JYBAllMethodUrl.getMyAwardMethod(), guideHandler, 1002, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }
    private Handler guideHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 每条消息都按奖励请求结果处理
            switch (1002) {
                case 1002:
                    // The loading indicator is dismissed before the bean is stored; when msg.obj
                    // is null, awardIndexBean keeps its earlier value.
                    cancelLoading();
                    onLoadStart();
                    if (msg.obj != null && (AwardIndexBean) msg.obj != null) {
                        awardIndexBean = (AwardIndexBean) msg.obj;
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void initWidget() {
        super.initWidget();
        // All views are looked up here, and initData sets listeners and text on them, so it
        // depends on this method having run first.
        yuanbao_value = (JYBTextView) findViewById(R.id.yuanbao_value);
        jyb_rl_addcard = (RelativeLayout) findViewById(R.id.jyb_rl_addcard);
        add_cards = (JYBTextView) findViewById(R.id.add_cards);
        newman_delete = (ImageView) findViewById(R.id.newman_delete);
        state_text = (JYBTextView) findViewById(R.id.state_text);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        tixian = (JYBTextView) findViewById(R.id.tixian);
        yaoqing = (JYBTextView) findViewById(R.id.yaoqing);
    }

    @Override
    public void initData() {
        super.initData();
        guide_sp = getSharedPreferences("login_4.0", MODE_PRIVATE);
        yuanbaoTotal = getIntent().getIntExtra("yuanbaoTotal", 0);
        beginners_guide_isdoing = getIntent().getIntExtra("beginners_guide_isdoing", 0);
        jyb_rl_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅拦截点击，防止穿透到下层
            }
        });

        newman_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jyb_rl_addcard.setVisibility(View.GONE);
                // The key joins the current step and the user id, e.g. step 2 for user id 57 gives
                // "beginners_guide_isdoing257"; writing false before finish() marks that step as
                // dismissed.
                guide_sp.edit().putBoolean("beginners_guide_isdoing" + beginners_guide_isdoing+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), false).commit();
                finish();
            }
        });
        switch (beginners_guide_isdoing) {
            case 1:
                String yuanbao_and_value = "您账户已有" + yuanbaoTotal + "元宝";
                // Colors only the number, e.g. yuanbaoTotal 300 gives "您账户已有300元宝", where "有" is
                // at index 4 and the first "元" at 8, so the span is 5 to 8, covering "300".
                SpannableStringBuilder value_length = JYBConversionUtils.getAssignColorString(yuanbao_and_value, yuanbao_and_value.indexOf("有") + 1, yuanbao_and_value.indexOf("元"), JYBConversionUtils.getColorById(R.color.global_red));
                yuanbao_value.setText(value_length);
                add_cards.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(com.garvavex.jyb.beans.utils.JYBConversionUtils.checkLogined(JYBBeginnerGuideActivity.this)){
                            // A non-empty realName counts as verified; only then is the step-1
                            // flag cleared and the card screen opened, otherwise the user goes to
                            // verification and the flag stays set.
                            if (JYBConversionUtils.getDataFromSharedPrefer("realName").length() != 0) {
                                guide_sp.edit().putBoolean("beginners_guide_isdoing1"+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), false).commit();
                                Intent intent = new Intent(JYBBeginnerGuideActivity.this, JYBAddWBCardActivity.class);
                                // Registering this screen lets step 2 close it once the card is
                                // bound.
                                JYBMainScreenActivity.getInstance().activityList.add(JYBBeginnerGuideActivity.this);
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                JYBConversionUtils.showToast("您还没有认证，请先认证!");
                                Intent intent = new Intent(JYBBeginnerGuideActivity.this, JYBVerifyWBActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
            case 2:
                // Finishes every screen collected in activityList, which can include an earlier
                // step-1 guide, and then empties the list.
                for (Activity a : JYBMainScreenActivity.getInstance().activityList) {
                    a.finish();
                }
                if (JYBMainScreenActivity.getInstance().activityList != null) {
                    JYBMainScreenActivity.getInstance().activityList.clear();
                }
                yuanbao_value.setText("已绑定银行卡");
                // The value passed to setTextSize shrinks as the first element of screenWidth()
                // grows: 4 for 1080 and above, 8 for 720 to 1079, 9 below 720.
                if (JYBConversionUtils.screenWidth()[0] >= 1080) {
                    state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 4.0F));
                } else if (JYBConversionUtils.screenWidth()[0] >= 720) {
                    state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 8.0F));
                } else {
                    state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 9.0F));
                }
                state_text.setTextColor(Color.parseColor("#a4a4a4"));
                String string = "首次购买理财产品，满500元，送10元";
                SpannableStringBuilder value_length2 = new SpannableStringBuilder(string);
                // In this text "满" is at index 9, the first "元" at 13, "送" at 15 and the last "元"
                // at 18, so the two spans color "500" (10 to 13) and "10" (16 to 18).
                value_length2.setSpan(new ForegroundColorSpan(JYBConversionUtils.getColorById(R.color.global_red)), string.indexOf("满") + 1, string.indexOf("元"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                value_length2.setSpan(new ForegroundColorSpan(JYBConversionUtils.getColorById(R.color.global_red)), string.indexOf("送") + 1, string.lastIndexOf("元"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                state_text.setText(value_length2);
                add_cards.setText("立即购买");
                iv_ad.setImageResource(R.drawable.ic_ad_cangchu);
                add_cards.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        guide_sp.edit().putBoolean("beginners_guide_isdoing2"+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), false).commit();
                        // Besides clearing the step-2 flag, sets "isdoingdiscover" to true for
                        // this user before the main screen opens.
                        guide_sp.edit().putBoolean("isdoingdiscover"+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), true).commit();
                        Intent intent = new Intent(JYBBeginnerGuideActivity.this, JYBMainScreenActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top);
                    }
                });
                break;
            case 3:
            String string1 = "投资成功，奖励会尽快发放";

            SpannableStringBuilder value_length3 = new SpannableStringBuilder(string1);
            // "，" is at index 4 and the text is 12 characters long, so indices 5 to 12, "奖励会尽快发放",
            // are shown in red.
            value_length3.setSpan(new ForegroundColorSpan(JYBConversionUtils.getColorById(R.color.global_red)), string1.indexOf("，") + 1, string1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            yuanbao_value.setText(value_length3);

            if (JYBConversionUtils.screenWidth()[0] >= 1080) {
                state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 4.0F));
            } else if (JYBConversionUtils.screenWidth()[0] >= 720) {
                state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 8.0F));
            } else {
                state_text.setTextSize(JYBConversionUtils.dp2px(JYBBeginnerGuideActivity.this, 9.0F));
            }
            state_text.setTextColor(Color.parseColor("#a4a4a4"));
            state_text.setText("邀请好友投资，送1000元宝，\n还可获得好友投资分成哦！");
            // Step 3 replaces the single action button with the tixian and yaoqing buttons.
            add_cards.setVisibility(View.GONE);
            iv_ad.setImageResource(R.drawable.ic_ad_yaoqing);
            tixian.setVisibility(View.VISIBLE);
            yaoqing.setVisibility(View.VISIBLE);
            tixian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no realName, the withdrawal path only shows a toast and keeps the
                    // step-3 flag set.
                    if (JYBConversionUtils.isNullOrEmpter(JYBConversionUtils.getDataFromSharedPrefer("realName"))) {
                        JYBConversionUtils.showToast("未添加银行卡!");
                    } else {
                        guide_sp.edit().putBoolean("beginners_guide_isdoing3"+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), false).commit();
                        Intent intent = new Intent(JYBBeginnerGuideActivity.this, JYBMyAwardActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_bottom,R.anim.out_to_top);
                    }
                }
            });
            yaoqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The step-3 flag is cleared and the invitation-record page opened only when
                    // checkLogined passes; the page gets the stored user id as a query parameter.
                    if(com.garvavex.jyb.beans.utils.JYBConversionUtils.checkLogined(JYBBeginnerGuideActivity.this)){
                        guide_sp.edit().putBoolean("beginners_guide_isdoing3"+ JYBConversionUtils.getDataFromSharedPrefer("user_id"), false).commit();
                        Intent intent = new Intent(JYBBeginnerGuideActivity.this, JYBHtmlActivity.class);
                        intent.putExtra("title", "邀请记录");
                        intent.putExtra("url", "http://www.invest.example/index/userhaoyoujilu?user_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            });
            break;
    }
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // Adds the award request after the base class's own doHttp work.
        award();
    }

    //    监听返回按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down keeps back from leaving the guide, so newman_delete and the
        // step buttons are the ways out.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
