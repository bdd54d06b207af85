/*
 * Binds a bank card in two server steps. The user picks a bank from a server-supplied list and
 * enters a card and phone number to get an SMS code, then submits the code to finish binding. Each
 * request goes through getDataByUrl, and the addCardActivity handler handles the reply by request
 * id: 1061 for the bank list, 1035 for code sent, 1036 for the bind result. The handler also takes
 * ids 1 and 2 from the countdown timer. mTimer and countdownSeconds are shared by the UI and timer
 * threads under the activity's lock.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBankCardBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 添加银行卡
 */
public class JYBAddWBCardActivity extends JYBBaseActivity implements View.OnClickListener {
    /**
     * Shows the chosen bank name. Text still containing 请选择 counts as no bank picked, and this
     * text is sent as the bank in the code request.
     */
    JYBTextView tv_select_card;
    /**
     * Send-code button. Its text becomes the countdown label, and its clickable flag blocks repeat
     * requests while one is pending or counting down.
     */
    JYBTextView tv_send;
    /**
     * Note line that becomes visible when the picked bank carries a non-empty mark.
     */
    JYBTextView showmsg;
    private JYBEditText et_card_num;
    private JYBEditText et_ipone_num;
    private JYBEditText et_verfy;
    private JYBTextView jyb_agree;
    private ImageView jyb_connection_service;
    private ImageView jyb_iv_back;
    /**
     * Last bank list reply. It is stored even when its code is non-zero, and showCardList builds
     * the picker from its data.
     */
    JYBBankCardBean cardBean;
    /**
     * Bank picker popup. A new one is created on each showCardList call that has bank data.
     */
    PopupWindow pw;
    /**
     * Sends the phone, card number and bank name text. The reply is handled under case 1035, which
     * starts the countdown on success.
     */
    private void getVerifyCode() {// 获取验证码
        showLoading();
        String url = JYBAllMethodUrl.getUserBindBankCard(et_ipone_num.getText().toString(),
                et_card_num.getText().toString(), tv_select_card.getText().toString());
        getDataByUrl(url, addCardActivity, 1035, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id") );
    }

    /**
     * Sends the card number and the typed code to complete binding. The reply is handled under
     * case 1036.
     */
    private void completeVerify() {// 完成验证码
        showLoading();
        String url = JYBAllMethodUrl.getUserBindeBankCardAdvance(et_card_num.getText().toString(), et_verfy.getText()
                .toString());
        getDataByUrl(url, addCardActivity, 1036, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id") );
    }

    /**
     * Unlike the other two requests, this one shows no loading dialog, and case 1061 does not
     * cancel one.
     */
    private void getBankList() { // 获取银行列表
        String url = JYBAllMethodUrl.getBankCardList();
        getDataByUrl(url, addCardActivity, 1061, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id") );
    }

    /**
     * Adds the bank list fetch to the base request step so cardBean can be filled before the
     * picker opens.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        getBankList();
    }

    /**
     * Built in a field initializer, so it runs on the thread that creates the activity. This is
     * why the timer posts ids 1 and 2 here instead of touching tv_send from its own thread.
     */
    Handler addCardActivity = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1035:
                    cancelLoading();
                    if (msg.obj != null) {
                        BaseData bean = (BaseData) msg.obj;
                        if (bean != null) {
                            if (bean.code == 0) {
                                JYBConversionUtils.showToast("验证码已发送!");
                                // tv_send stays unclickable here. The timer's last tick (case 2)
                                // makes it clickable again.
                                startTimer();
                            } else {
                                // A failed send makes the button clickable again at once, and no
                                // countdown starts.
                                tv_send.setClickable(true);
                                JYBConversionUtils.showToast(bean.msg + "");
                            }
                        }
                    }
                    break;
                case 1036:
                    cancelLoading();
                    if (msg.obj != null) {
                        P2pTradNumberBean bean = (P2pTradNumberBean) msg.obj;
                        if (bean != null) {
                            if (bean.code == 0) {
                                JYBConversionUtils.showToast("绑定成功!");
                                finish();
                                overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
                            } else if (bean.code == -97) {
                                JYBConversionUtils.showToast("按照央行新规，请先设置新浪支付密码，并开通【委托扣款-账户余额】");
                                Intent intent = new Intent(JYBAddWBCardActivity.this, JYBHtmlActivity.class);
                                intent.putExtra("url", bean.data);
                                intent.putExtra("isTiaoZhuan", true);
                                intent.putExtra("title", "设置");
                                startActivity(intent);
                                overridePendingTransition(R.anim.activity_open, R.anim.no_action);
                                finish();

                            }else if(bean.code== -100)
                            {
                                // On -100 the countdown is stopped under the same lock the timer
                                // task takes, and the button is reset so a new code can be
                                // requested at once.
                                synchronized (JYBAddWBCardActivity.this) {
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                }
                                tv_send.setText("获取验证码");
                                tv_send.setClickable(true);
                                JYBConversionUtils.showToast(bean.msg+ "");
                            }
                            else {
                                 JYBConversionUtils.showToast(bean.msg+ "");
                            }
                        }
                    }
                    break;
                case 1061:
                    if (msg.obj != null) {
                        // Stored even on failure, so the picker still reads whatever data the
                        // reply carries. A non-zero code only adds a toast.
                        cardBean = (JYBBankCardBean) msg.obj;

                        if (cardBean.code != 0) {
                            JYBConversionUtils.showToast(cardBean.msg + "");
                        }
                    }
                    break;
                // Timer tick. It shows countdownSeconds as read when the message is handled.
                case 1:
                    tv_send.setText("重发(" + countdownSeconds + ")");
                    break;
                // Countdown finished: restore the label and allow a new request.
                case 2:
                    tv_send.setText("获取验证码");
                    tv_send.setClickable( true );
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Non-null only while a countdown runs. It is read and replaced only inside the activity's
     * monitor.
     */
    Timer mTimer;
    /**
     * Reset to 60 in onClick before each request. The timer thread counts it down.
     */
    volatile int countdownSeconds = 60;

    /**
     * Schedules a tick at once and then every 1000 ms, and each tick decrements first. The label
     * starts at 重发(59) immediately, shows 重发(1) after 58 s, and at 59 s the value reaches 0. Then
     * id 2 is posted and the timer is discarded.
     */
    public void startTimer() {
        synchronized (this) {
            // A running timer is reused. A cancelled one has already been set to null, so a fresh
            // Timer is made.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimer.schedule(new TimerTask() {
                public void run() {
                    synchronized (JYBAddWBCardActivity.this) {
                        countdownSeconds = countdownSeconds - 1;
                        if (countdownSeconds > 0) {
                            addCardActivity.sendEmptyMessage(1);
                        } else {
                            addCardActivity.sendEmptyMessage(2);
                            // Cancels this task, then the whole Timer. mTimer is nulled because a
                            // cancelled Timer refuses new tasks, so the next startTimer needs a
                            // fresh one.
                            cancel();
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                        }
                    }

                }
            }, 0, 1000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_add_wb_card_activity);

        init();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued messages, so no tick or late reply reaches the
        // handler after the activity is destroyed.
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        addCardActivity.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initWidget() {
        super.initWidget();
       jyb_connection_service= (ImageView)findViewById(R.id.jyb_connection_service);
       showmsg=(JYBTextView) findViewById(R.id.jyb_show_msg);
        tv_select_card = (JYBTextView) findViewById(R.id.tv_select_card);
        tv_send = (JYBTextView) findViewById(R.id.tv_send);
        jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
        et_card_num = (JYBEditText) findViewById(R.id.et_card_num);
        et_ipone_num = (JYBEditText) findViewById(R.id.et_ipone_num);
        et_verfy = (JYBEditText) findViewById(R.id.et_verfy);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
    }

    @Override
    public void initData() {
        super.initData();
        jyb_connection_service.setOnClickListener( this );
        tv_select_card.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        jyb_agree.setOnClickListener(this);
        jyb_iv_back.setOnClickListener(this);
    }

    /**
    Class: JYBAddWBCardActivity
    Description: 判断权限
     **/

    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;

    /**
     * Checks both permissions. If both are held it opens the chat at once; otherwise it requests
     * both and onRequestPermissionsResult opens the chat. A RuntimeException from the check ends
     * the call with no chat and no request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestAudioPermission() {

        boolean result1 = false;
        boolean result2 = false;

        try {
            result1 = (PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.RECORD_AUDIO));
            result2 = (PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        } catch (RuntimeException e) {
            return;
        }
        if (result1 && result2) {
            if(RongIM.getInstance() != null) {
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                        .nickName("融云")
                        .build();
                RongIM.getInstance().startCustomerServiceChat(this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

            }

        } else {
            //申请权限
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO},
                    MY_PERMISSIONS_REQUEST_AUDIO);

        }

    }

    /**
     * For this request code the chat opens whatever grantResults holds. Other codes go to the base
     * class.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_AUDIO) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if(RongIM.getInstance() != null) {
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                        .nickName("融云")
                        .build();
                RongIM.getInstance().startCustomerServiceChat(JYBAddWBCardActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

            }

        } else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

   /**
  Class: JYBAddWBCardActivity
  Description: 点击事件的处理
   **/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_connection_service:
                // Below API 23 permissions are granted at install time, so the chat opens without
                // a runtime request.
                if (Build.VERSION.SDK_INT < 23) {
                    if(RongIM.getInstance() != null) {
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                                .nickName("融云")
                                .build();
                        RongIM.getInstance().startCustomerServiceChat(this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

                    }


                }else {
                    requestAudioPermission();
                }



                break;
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
                break;
            case R.id.tv_select_card:
                showCardList(tv_select_card);
                break;
            case R.id.tv_send:
                // Checks run in this order: bank, card number, phone. The first failure shows a
                // toast and returns, leaving the button clickable.
                if (tv_select_card.getText() != null && tv_select_card.getText().toString().contains("请选择")) {
                    JYBConversionUtils.showToast("请选择银行卡");
                    return;
                }
                if (et_card_num.getText() != null && "".equals(et_card_num.getText().toString())) {
                    JYBConversionUtils.showToast("请输入卡号");
                    return;
                }
                if (et_ipone_num.getText() != null && "".equals(et_ipone_num.getText().toString())) {
                    JYBConversionUtils.showToast("请输入手机号码");
                    return;
                }
                // The counter is reset before the request so the countdown restarts from 60. The
                // button is disabled until case 1035 on failure or the timer's last tick makes it
                // clickable again.
                countdownSeconds = 60;
                tv_send.setClickable( false );
                getVerifyCode();
                break;
            case R.id.jyb_agree:
                // Binding checks the code, then the card number. The phone number is not checked
                // again here.
                if (et_verfy.getText() != null && "".equals(et_verfy.getText().toString())) {
                    JYBConversionUtils.showToast("请输入验证码");
                    return;
                }
                if (et_card_num.getText() != null && "".equals(et_card_num.getText().toString())) {
                    JYBConversionUtils.showToast("请输入卡号");
                    return;
                }
                completeVerify();
                break;

            default:
                break;
        }
    }

    /**
     * Adds one row per bank in cardBean.data to the popup. When the bean or its data is null,
     * nothing is shown and pw keeps its earlier value.
     */
    protected void showCardList(final View view) {
        View popupWindowContentView = layoutInflater.inflate(R.layout.jyb_popupwindow_card_list, null);
        LinearLayout btn_quxiao = (LinearLayout) popupWindowContentView.findViewById(R.id.btn_parent);
        // 关闭
        JYBTextView jyb_btn_close = (JYBTextView) popupWindowContentView.findViewById(R.id.jyb_btn_close);
        jyb_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        if (cardBean != null) {
            if (cardBean.data != null) {
                for (int i = 0; i < cardBean.data.size(); i++) {
                    View view_line = layoutInflater.inflate(R.layout.jyb_sheet_line, null);
                    JYBTextView tv_card_name = (JYBTextView) view_line.findViewById(R.id.tv_card_name);
                    // The list index is stored as the tag. The click handler casts it back to look
                    // up the bank's name and mark.
                    tv_card_name.setTag( i );
                    tv_card_name.setText(cardBean.data.get(i).name);
                    tv_card_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 关闭弹窗口
                            pw.dismiss();

                            int position = ( int )v.getTag();
                            tv_select_card.setText( cardBean.data.get( position ).name);
                            // Only a non-empty mark changes showmsg. An empty or null mark leaves
                            // it as it was.
                            if(cardBean.data.get( position ).mark !=null && cardBean.data.get( position ).mark.length()>0) {
                                showmsg.setVisibility(View.VISIBLE);
                                showmsg.setText(cardBean.data.get( position ).mark);
                            }
                        }
                    });

                    btn_quxiao.addView(view_line);
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().setAttributes(lp);
                pw = new PopupWindow(popupWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                pw.setAnimationStyle(R.style.MyPopupWindow_anim_style);// 添加动画
                pw.setOutsideTouchable(false); // 设置是否允许在外点击使其消失

                // Made focusable after construction so the popup takes input while shown.
                pw.setFocusable(true);
                // 设置当popupWindow消失时，背景重新设为不透明
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // 去掉半透明背景
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }

                });
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Shows the popup centred in the window, whatever the position of the clicked
                // view.
                pw.showAtLocation( view, Gravity.CENTER, 0, 0 );
            }
        }
    }
}
