/*
 * Shows a gesture unlock screen that checks the user's drawn pattern against the code stored under
 * type_save_gesture. onCreate runs the base-class init, then setUpViews, which shows the avatar
 * and masked user name when a session id is stored and builds the gesture grid with the stored
 * code, then setUpListeners, which wires the text links. A correct pattern jumps to the main
 * screen through skitToMainTag and finishes; a wrong one shows a red error and shakes the tip. The
 * forget and other-account links open the login screen on tab 1, passing any cached logout data.
 */
package com.elsavik.garvavex.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.elsavik.garvavex.JYBBaseActivity;
import com.elsavik.garvavex.JYBLoginActivity;
import com.elsavik.garvavex.R;
import com.wujay.fund.widget.GestureContentView;
import com.wujay.fund.widget.GestureDrawline;

public class JYBGestureVerifyActivity extends JYBBaseActivity implements View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    GestureContentView mGestureContentView;
    TextView mTextTip;
    private TextView mTextCancel;
    private TextView mTextPhoneNumber;
    private FrameLayout mGestureContainer;
    private TextView mTextForget;
    private TextView mTextOther;
    private JYBCircleImageView mImgUserLogo;

    private String getProtectedMobile(final String sender) {
        // Returns an empty string for null, empty or shorter-than-11-character input, so a short
        // user name shows nothing.
        if (TextUtils.isEmpty(sender) || sender.length() < 11) {
            return "";
        }
        // Keeps the first three characters and characters 7 to 10, putting four asterisks over
        // positions 3 to 6; "13812345678" becomes "138****5678", and anything past the eleventh
        // character is dropped.
        final StringBuffer sb = new StringBuffer();
        sb.append(sender.subSequence(0, 3));
        sb.append("****");
        sb.append(sender.subSequence(7, 11));
        return sb.toString();
    }

    private void ObtainExtraData() {
    }

    private void setUpListeners() {
        // textCancel gets this listener, but onClick has no case for its id, so a tap falls
        // through to default and does nothing.
        mTextCancel.setOnClickListener(this);
        mTextForget.setOnClickListener(this);
        mTextOther.setOnClickListener(this);
    }

    private void setUpViews() {
        mTextCancel = (TextView) findViewById(R.id.textCancel);
        mImgUserLogo = (JYBCircleImageView) findViewById(R.id.img_user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.textPhoneNumber);

        // Avatar and masked name are filled only when a session id is stored, and the name
        // additionally needs a non-empty user_name; otherwise both keep their layout defaults.
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {

            // Passes the stored photo value, the avatar view and R.drawable.zhanwei to the
            // base-class image helper.
            setBitmapPicassoSample(this, JYBConversionUtils.getDataFromSharedPrefer("photo"), mImgUserLogo, R.drawable.zhanwei);

            if (JYBConversionUtils.getDataFromSharedPrefer("user_name").length() > 0) {
                mTextPhoneNumber.setText(getProtectedMobile(JYBConversionUtils.getDataFromSharedPrefer("user_name")) + "");
            }
        }

        mTextTip = (TextView) findViewById(R.id.textTip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gestureContainer);
        mTextForget = (TextView) findViewById(R.id.textForget);
        mTextOther = (TextView) findViewById(R.id.textOther);

        // 初始化一个显示各个点的viewGroup
        // 验证手势密码
        mGestureContentView = new GestureContentView(this, true, JYBConversionUtils.getDataFromSharedPrefer("type_save_gesture"),
                new GestureDrawline.GestureCallBack() {

                    @Override
                    public void onGestureCodeInput(String inputCode) {

                    }

                    @Override
                    public void checkedSuccess() {
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText(Html
                                .fromHtml("<font color='#575757'>密码正确!</font>"));
                        // Clears the drawn line with 0L, unlike the 1300L used on failure, because
                        // the screen is about to close.
                        mGestureContentView.clearDrawlineState(0L);

                        // Hands off to the main screen with argument 1 before finishing, so this
                        // screen is removed once the target is started.
                        JYBConversionUtils.skitToMainTag(1, JYBGestureVerifyActivity.this);

                        finish();
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_right_out);

                    }

                    @Override
                    public void checkedFail() {
                        // Clears with 1300L and shows the error in #c70c1e instead of the #575757
                        // used for the success text.
                        mGestureContentView.clearDrawlineState(1300L);
                        mTextTip.setVisibility(View.VISIBLE);
                        mTextTip.setText(Html
                                .fromHtml("<font color='#c70c1e'>密码错误!</font>"));
                        // 左右移动动画
                        Animation shake = AnimationUtils.loadAnimation(
                                JYBGestureVerifyActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shake);
                    }
                });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.textForget:
            case R.id.textOther:

                Intent intent = new Intent(this,
                        JYBLoginActivity.class);

                // Reads the logout bean cached under jh.user.logout; it is attached only when the
                // cache returns one, so the login screen may receive no loginOut extra.
                LoginOutBean.Bean loginOutBean = (LoginOutBean.Bean) JYBObjectCacheToFile.getCache("jh.user.logout", new TypeToken<LoginOutBean.Bean>() {
                }, JYBGestureVerifyActivity.this);

                if (loginOutBean != null && loginOutBean != null) {
                    intent.putExtra("loginOut", loginOutBean);
                }


                intent.putExtra("tabIndex", 1);
                // FLAG_ACTIVITY_NEW_TASK starts the login screen as a new task; this screen
                // finishes right after, so it is not left behind.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_left_out);

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvavex_gesture_verify_view);
        // init runs before ObtainExtraData and setUpViews, and setUpViews must come before
        // setUpListeners because the listeners are attached to the views it looks up.
        init();
        ObtainExtraData();
        setUpViews();
        setUpListeners();

    }

}
