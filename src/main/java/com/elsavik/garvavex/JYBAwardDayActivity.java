/*
 * Shows the result of a daily reward claim: it starts with a running total passed in by the
 * caller, requests the day's reward for the stored user id, and animates the outcome. The response
 * arrives as message 1076 on dayHandler, which fills in the texts and starts a timer that counts
 * the total upward. The same handler posts an event 1.2 seconds later and scatters floating icons
 * over jyb_rl. The field timer belongs only to the icon burst; the counting timer is a separate
 * local.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvavex.jyb.animation.AnimationHelper2;
import com.garvavex.jyb.beans.GetPacketvalBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

public class JYBAwardDayActivity extends JYBBaseActivity implements View.OnClickListener {

    private ImageView jyb_iv_back;
    private JYBCircleImageView jyb_touxiang;
    JYBTextView jyb_total_get, jyb_add, jyb_title_get;
    RelativeLayout jyb_rl;
    GetPacketvalBean packetvalBean;
    Timer timer;
    /**
     * Starting total read from the launching intent; the reward count-up adds to it.
     */
    int total = 0;
    /**
     * Step of the count-up, shared with the timer callback and advanced only on the UI thread.
     */
    int i = 0;
    /**
     * Returning false lets the message also reach the Handler's own handleMessage, which is not
     * overridden here.
     */
    Handler dayHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1076:
                    if (msg.obj != null) {
                        GetPacketvalBean bean = (GetPacketvalBean) msg.obj;
                        if (bean != null) {
                            packetvalBean = bean;
                            // A nonzero code or missing data shows the server's msg as a toast
                            // instead of animating.
                            if (packetvalBean.code == 0 && packetvalBean.data != null) {

                                jyb_add.setText("+" + packetvalBean.data.value);
                                // Values above 10 get the first title line, and values up to 10
                                // the second.
                                if (packetvalBean.data.value > 10) {
                                    jyb_title_get.setText("手气真不错 今天领到了" + packetvalBean.data.value + "个元宝");
                                } else {
                                    jyb_title_get.setText("继续加油哦 今天领到了" + packetvalBean.data.value + "个元宝");
                                }
                                jyb_add.setVisibility(View.VISIBLE);
                                AnimationHelper2.startAnimation(JYBAwardDayActivity.this, jyb_add, R.anim.award_add_float);
                                // Count the displayed total up to the new value within about two seconds
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (i <= packetvalBean.data.value) {
                                                    jyb_total_get.setText("" + (total + i));
                                                    i++;
                                                } else {
                                                    timer.cancel();
                                                }

                                            }
                                        });
                                    }
                                }, 0, (2000 / (packetvalBean.data.value + 1)));

                                // Posting through dayHandler runs the event on the main thread
                                // after a 1200 ms delay.
                                dayHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new EventMessage(7));
                                    }
                                }, 1200);

                                startAllViewAnim();

                            } else {
                                JYBConversionUtils.showToast("" + packetvalBean.msg);
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });

    private void getPacketval() {
        // The reply comes back to dayHandler as what 1076, which matches the case in
        // handleMessage.
        getDataByUrl(JYBAllMethodUrl.getPacketval(), dayHandler, 1076, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    @Override
    public void doHttp() {
        super.doHttp();
        getPacketval();
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the caller passes no total, so the count-up then starts from zero.
        total = getIntent().getIntExtra("total", 0);
        jyb_iv_back.setOnClickListener(this);
        jyb_touxiang.setOnClickListener(this);
        jyb_total_get.setText("" + total);
        setBitmapPicassoSample(this, JYBConversionUtils.getDataFromSharedPrefer("photo"), jyb_touxiang, R.drawable.touxiang);
    }

    @Override
    public void initWidget() {
        // Fills the view fields that initData and the response handler use, so it must run before
        // them.
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_touxiang = (JYBCircleImageView) findViewById(R.id.jyb_touxiang);
        jyb_total_get = (JYBTextView) findViewById(R.id.jyb_total_get);
        jyb_add = (JYBTextView) findViewById(R.id.jyb_add);
        jyb_rl = (RelativeLayout) findViewById(R.id.jyb_rl);
        jyb_title_get = (JYBTextView) findViewById(R.id.jyb_title_get);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                // Called after finish() so this exit animation replaces the default transition.
                overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidget looks up its views.
        setContentView(R.layout.jyb_award_day_activity);
        init();
    }

    /**
     * Icon count for the current burst: written on the timer thread, then read in the UI-thread
     * runnable.
     */
    int nums = 0;

    /**
     * Although the timer has a 2000 ms period, the UI runnable cancels and clears it after its
     * first batch, so one burst is added per call.
     */
    protected void startAllViewAnim() {
        final int[] screen = JYBConversionUtils.screenWidth();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                nums = JYBConversionUtils.random(0, 8) + 4;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < nums; i++) {
                            ImageView imageView = new ImageView(JYBAwardDayActivity.this);
                            imageView.setImageResource(R.drawable.get);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Left margin is random between 20 and the first value from
                            // screenWidth(), and top margin between 0 and 200. This spreads the
                            // icons across the top of the layout.
                            layoutParams.setMargins(JYBConversionUtils.random(20, screen[0]), JYBConversionUtils.random(0, 200), 0, 0);
                            jyb_rl.addView(imageView, layoutParams);
                            // Icons are kept so that stopAllViewAnim can later remove them from
                            // jyb_rl.
                            views.add(imageView);
                            AnimationHelper2.playAnimation(JYBAwardDayActivity.this, R.anim.award_add_float, imageView);
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                });
            }
        }, 0, 2000);
    }

    ArrayList<ImageView> views = new ArrayList<>();

    /**
     * Removes every icon added so far and cancels the burst timer if it has not fired yet.
     */
    protected void stopAllViewAnim() {
        for (ImageView imageView : views) {
            jyb_rl.removeView(imageView);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
