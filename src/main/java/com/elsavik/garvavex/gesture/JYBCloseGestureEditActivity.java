/*
 * Turns off the saved gesture password once the user redraws it correctly. setUpViews builds the
 * gesture grid and compares each drawn code with the preference stored under type_save_gesture. On
 * a match it posts MessageEvent types 5 and 4 over EventBus, shows a toast and finishes; otherwise
 * it shows an error and shakes the tip. The activity registers with EventBus in onCreate,
 * unregisters in onDestroy, and closes itself whenever a type 5 event arrives, while the reset
 * link sends the user to the login screen instead.
 */
package com.elsavik.garvavex.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.MessageEvent;
import com.elsavik.garvavex.JYBLoginActivity;
import com.elsavik.garvavex.R;
import com.wujay.fund.widget.GestureContentView;
import com.wujay.fund.widget.GestureDrawline;
import com.wujay.fund.widget.LockIndicator;

import de.greenrobot.event.EventBus;

/**
 * 关闭手势密码
 */
public class JYBCloseGestureEditActivity extends Activity implements View.OnClickListener {


    TextView mTextTip;
    GestureContentView mGestureContentView;
    private TextView mTextCancel;
    private TextView mTextReset;
    private FrameLayout mGestureContainer;
    private LockIndicator mLockIndicator;

    private TextView text_title;
    private TextView text_reset;

    /**
     * 判断手势密码输入是否有效
     */
    private boolean isInputPassValidate(String check) {
        // Rejects null, empty and any code shorter than four characters; for example "123" gives
        // false and "1234" gives true.
        if (TextUtils.isEmpty(check) || check.length() < 4) {
            return false;
        }
        return true;
    }

    private void setUpListeners() {
        mTextCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting a click listener also marks a view clickable, so this undoes the
        // setClickable(false) done in setUpViews; taps on the reset link go to onClick below.
        mTextReset.setOnClickListener(this);
    }

    private void setUpViews() {
        text_title = (TextView) findViewById(R.id.text_left);
        text_title.setText("");

        // Looks up the same textReset view that mTextReset takes again below, so both fields point
        // to one view and its listener is set more than once.
        text_reset = (TextView) findViewById(R.id.textReset);
        text_reset.setOnClickListener(this);
        text_reset.setText("忘记密码？");

        mTextCancel = (TextView) findViewById(R.id.textCancel);
        mTextReset = (TextView) findViewById(R.id.textReset);
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) findViewById(R.id.lockIndicator);
        mTextTip = (TextView) findViewById(R.id.textTip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gestureContainer);

        mTextTip.setText(Html
                .fromHtml("<font color='#575757'>请输入原手势密码!</font>"));

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        // Compares the drawn code with the value stored under type_save_gesture
                        // using equals, so only an exact string match closes the password;
                        // checkedSuccess and checkedFail stay empty on this screen.
                        if (inputCode
                                .equals(JYBConversionUtils.getDataFromSharedPrefer("type_save_gesture"))) {
                            // Because this activity is registered, type 5 is also delivered to its
                            // own onEventMainThread, which calls finish; the explicit finish below
                            // closes the screen regardless.
                            MessageEvent messageEvent = new MessageEvent(5);
                            EventBus.getDefault().post(messageEvent);

                            MessageEvent messageEvent3 = new MessageEvent(4);
                            EventBus.getDefault().post(messageEvent3);

                            JYBConversionUtils.showToast("已关闭手势密码");
                            finish();
                        } else {
                            mTextTip.setText(Html
                                    .fromHtml("<font color='#575757'>原密码输入错误!</font>"));
                            Animation shake = AnimationUtils.loadAnimation(
                                    JYBCloseGestureEditActivity.this,
                                    R.anim.shake);
                            mTextTip.startAnimation(shake);
                            // Clears the drawn line with 1300L so the user can try again while the
                            // error text stays visible.
                            mGestureContentView.clearDrawlineState(1300L);
                        }
                    }

                    @Override
                    public void checkedSuccess() {

                    }

                    @Override
                    public void checkedFail() {

                    }
                });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);

        // Starts the lock indicator with an empty path.
        updateCodeList("");
    }

    /**
     * 更新手势指示器的路径
     */
    private void updateCodeList(String inputCode) {
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void finish() {
        // Every close of this screen, whether from cancel, a correct pattern or a type 5 event,
        // goes through here and plays the left-in, right-out transition.
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.textReset:

                Intent intent3 = new Intent(this,
                        JYBLoginActivity.class);
                // Opens the login screen with tabIndex 6 and type "close"; this activity is not
                // finished, so it stays beneath the login screen and can still react to a type 5
                // event.
                intent3.putExtra("tabIndex", 6);
                intent3.putExtra("type", "close");
                startActivity(intent3);

                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_left_out);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvavex_gesture_modify_view);
        // Registered before the views are built so type 5 events reach onEventMainThread for the
        // whole lifetime; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        setUpViews();
        setUpListeners();
    }

    /**
     * 注销EventBus
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(MessageEvent messageEvent) {
        // Ignores null events and every type other than 5.
        if (null != messageEvent) {
            if (messageEvent.getType() == 5) {
                finish();
            }
        }
    }
}
