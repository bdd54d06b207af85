/*
 * Lets the saved user change their password once a verification code has been requested for their
 * saved user name. getVerfiCode and changerPsw both send requests through getDataByUrl with the
 * same handler, tagged 1039 and 1009, and the handler's callback reacts to each reply. A
 * successful code request makes the resend area unclickable and starts a Timer that posts messages
 * 1 and 2 back to that handler, first to show the countdown and then to restore the resend button.
 * The timer field and the countdown are guarded by the activity's monitor because the TimerTask
 * runs on the timer's own thread, and onDestroy stops the timer and clears pending messages.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fraudmetrix.android.FMAgent;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改密码
 */
public class JYBChangerPSWActivity extends JYBBaseActivity implements
        View.OnClickListener {

    private ImageView jyb_iv_back;
    private JYBTextView jyb_phone;
    JYBTextView jyb_code_send;
    JYBTextView jyb_code_resend;
    RelativeLayout jyb_resend;
    private JYBEditText jyb_code;
    JYBEditText jyb_psw;
    private JYBTextView jyb_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changerpsw);
        // FMAgent is set up here, before getVerfiCode calls FMAgent.onEvent(), whose result goes
        // into the code request.
        FMAgent.init(this, true);
        showLoading();
        init();
    }

    /**
     * Sends the new password and the entered code with the saved user name and user id, and the
     * reply reaches changerPSWHandler as what 1009.
     */
    private void changerPsw(String newPsw,String verifyCode) {
        getDataByUrl(
                JYBAllMethodUrl.getChangePsw(JYBConversionUtils.getDataFromSharedPrefer("user_name"),
                       newPsw, "2",verifyCode), changerPSWHandler,
                1009, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

      /**
     * 获取验证码
     */
    private void getVerfiCode() {
        String blackBox= FMAgent.onEvent();
        getDataByUrl(
                JYBAllMethodUrl.getCetCode(JYBConversionUtils.getDataFromSharedPrefer("user_name"),"2", blackBox), changerPSWHandler,
                1039, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // After the base class's own work, a verification code is requested whenever doHttp runs.
        getVerfiCode();
    }

    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that creates the
     * activity, so the countdown ticks (1, 2) posted from the timer thread are handled on that
     * thread.
     */
    Handler changerPSWHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 1039:
                cancelLoading();
                if (msg.obj != null) {
                    BaseData bs = (BaseData) msg.obj;
                    if (bs != null) {
                        if (bs.code == 0) {
                            // The resend area stays unclickable until message 2 arrives, so a
                            // second code cannot be requested during the countdown.
                            jyb_resend.setClickable(false);
                            startTimer();
                        } else {
                            // On a non-zero code the server's msg is shown, and appending "" turns
                            // a null msg into the text "null".
                            JYBConversionUtils.showToast(bs.msg + "");
                        }
                    }
                }
                break;
            case 1009:
                cancelLoading();
                if (msg.obj != null) {
                    BaseData bs = (BaseData) msg.obj;
                    if (bs != null) {
                        if (bs.code == 0) {
                           Map<String, String>  map=new HashMap<String, String>();
                           // The password is read from the field when the reply arrives, not when
                           // the request was sent, and it is saved locally under "userPsw" only
                           // after the server returns code 0.
                           map.put("userPsw", jyb_psw.getText().toString()+"");
                           JYBConversionUtils.saveToSharedPrefer(map);
                            JYBConversionUtils.showToast("修改成功!");
                            finish();
                            overridePendingTransition(R.anim.shake, R.anim.tips_exit);
                        } else {
                            JYBConversionUtils.showToast(bs.msg + "");
                        }
                    }
                }
                break;
           case 1:
                jyb_code_resend.setVisibility(View.GONE);
                jyb_code_send.setVisibility(View.VISIBLE);
                // arg1 carries the remaining seconds, for example 59 on the first tick.
                jyb_code_send.setText("重发(" + msg.arg1 + ")");
                break;
            case 2:
                jyb_code_resend.setVisibility(View.VISIBLE);
                jyb_code_send.setVisibility(View.GONE);
                jyb_resend.setClickable(true);
                break;
            default:
                break;
            }
            return false;
        }
    });

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_phone = (JYBTextView) findViewById(R.id.jyb_phone);
        jyb_code_send = (JYBTextView) findViewById(R.id.jyb_code_send);
        jyb_code_resend = (JYBTextView) findViewById(R.id.jyb_code_resend);
        jyb_resend = (RelativeLayout) findViewById(R.id.jyb_resend);
        jyb_code = (JYBEditText) findViewById(R.id.jyb_code);
        jyb_psw= (JYBEditText) findViewById(R.id.jyb_psw);
        jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();

        jyb_iv_back.setOnClickListener(this);
        jyb_code_send.setOnClickListener(this);
        jyb_resend.setOnClickListener(this);
        jyb_agree.setOnClickListener(this);
        jyb_phone.setText(JYBConversionUtils.getDataFromSharedPrefer("user_name"));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jyb_iv_back:
            finish();
            overridePendingTransition(R.anim.shake, R.anim.tips_exit);
            break;
        case R.id.jyb_resend://再次发送验证码
            getVerfiCode();
            break;
        case R.id.jyb_agree://确认
            // Each check returns early with a toast, so loading and the request start only when
            // both the code and the password pass.
            if(jyb_code.getText()==null||JYBConversionUtils.isNullOrEmpter(jyb_code.getText().toString())){
                JYBConversionUtils.showToast("验证码为空!");
                return;
            }
            // Passwords shorter than six characters are rejected, so "12345" shows the toast while
            // "123456" goes on.
            if(jyb_psw.getText()==null||JYBConversionUtils.isNullOrEmpter(jyb_psw.getText().toString())||jyb_psw.getText().toString().length()<6){//密码输入的是否正确
                JYBConversionUtils.showToast("密码为空或密码长度小于6位!");
                return;
            }
            showLoading();
            changerPsw(jyb_psw.getText().toString(), jyb_code.getText().toString());
            break;
        }
    }

    // 定时器
    Timer mTimer;
    // 验证码重发倒计时(秒)
    int countdownSeconds = 60;

   

    /**
     * Each call cancels any running timer and resets the countdown to 60 inside the lock, so there
     * is only one countdown at a time.
     */
    public void startTimer() {
        final Timer timer;
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            timer = mTimer;
            // 每次发送后重新从60秒开始倒计时
            countdownSeconds = 60;
        }
        // With delay 0 and period 1000 the first tick runs at once and decrements 60 to 59. The
        // 60th tick, about 59 seconds later, reaches 0, cancels the timer and sends message 2
        // instead of 1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int seconds;
                synchronized (JYBChangerPSWActivity.this) {
                    // A task from a timer that has since been replaced may still be running, and
                    // this check makes it leave without touching the new countdown.
                    if (mTimer != timer) {
                        return;
                    }
                    seconds = --countdownSeconds;
                    if (seconds <= 0) {
                        timer.cancel();
                        mTimer = null;
                    }
                }
                // The message is sent after the lock is released, using the value copied while the
                // lock was held.
                if (seconds > 0) {
                    changerPSWHandler.obtainMessage(1, seconds, 0).sendToTarget();
                } else {
                    changerPSWHandler.sendEmptyMessage(2);
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        // Every message still queued on this handler, such as a late countdown tick, is dropped so
        // it is not handled after destruction.
        changerPSWHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
