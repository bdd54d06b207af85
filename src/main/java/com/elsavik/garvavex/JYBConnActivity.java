/*
 * This screen lists ways to reach support: a hotline, a QQ group, a WeChat account, a Weibo page
 * and a feedback box. It also opens a RongIM customer-service chat when the phone is shaken.
 * Widgets are looked up in initWidget and wired in initData, so initWidget must run first.
 * Submitting feedback sends a URL request whose reply returns to connHandler as message 1007. The
 * shake listener is registered in onResume and removed in onPause. Its callback opens the chat at
 * once below API 23; from API 23 it goes through a permission check, and the chat may then open
 * from onRequestPermissionsResult.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

/**
 * 联系我们
 */
public class JYBConnActivity extends JYBBaseActivity implements OnClickListener {
    /**
     * Receives replies from getDataByUrl, keyed by msg.what, and only 1007 (feedback) is handled.
     * Returning false lets the Handler's own handleMessage run as well, and that method does
     * nothing on a plain Handler.
     */
    private Handler connHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            BaseData bd;
            switch (msg.what) {
                case 1007:// 意见反馈
                    // The loading dialog from the submit tap is dismissed before the null check,
                    // so it closes even when no reply object arrives.
                    cancelLoading();
                    if (msg.obj != null) {
                        bd = (BaseData) msg.obj;
                        // Code 0 counts as success: the screen closes with the same fade used by
                        // the back button, then the confirmation toast shows.
                        if (bd.code == 0) {
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.hold);
                            JYBConversionUtils.showToast("提交成功,我们会尽快处理!");
                        } else {
                            // Concatenating with an empty string turns a null server message into
                            // the text "null" instead of passing null to showToast.
                            JYBConversionUtils.showToast("" + bd.msg);
                        }
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private ImageView jyb_iv_back;
    /**
     * Accelerometer listener whose jump callback opens the service chat. It is created in onCreate
     * so that onResume has something to register.
     */
    private ShakeListenerUtils bashakeUtils;

    private JYBEditText jyb_et;
    private JYBTextView jyb_agree;
    private JYBTextView jyb_qq;
    private JYBTextView jyb_phone;
    private JYBTextView jyb_weixing;
    private JYBTextView jyb_weibo;
    /**
     * Assigned in onResume on every resume, and onPause uses this same instance to unregister.
     */
    private android.hardware.SensorManager bamSensorManager; // 摇一摇


    @Override
    public void initData() {
        super.initData();

        // Every clickable view routes to onClick, which switches on the view id, so these views
        // must already have been found by initWidget.
        jyb_agree.setOnClickListener(this);
        jyb_iv_back.setOnClickListener(this);
        jyb_qq.setOnClickListener(this);
        jyb_phone.setOnClickListener(this);
        jyb_weixing.setOnClickListener(this);
        jyb_weibo.setOnClickListener(this);
        // The hotline text reads the "jybmobile" preference, which is the same key the dialer
        // intent uses, so the number shown is the number dialed.
        jyb_phone.setText("客服热线：" + JYBConversionUtils.getDataFromSharedPrefer("jybmobile"));
        jyb_qq.setText("示例客服QQ群：" + JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"));

    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_et = (JYBEditText) findViewById(R.id.jyb_et);
        jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
        jyb_qq = (JYBTextView) findViewById(R.id.jyb_qq);
        jyb_phone = (JYBTextView) findViewById(R.id.jyb_phone);
        jyb_weixing = (JYBTextView) findViewById(R.id.jyb_weixing);
        jyb_weibo = (JYBTextView) findViewById(R.id.jyb_weibo);
    }

    /**
     * 提交意见反馈
     *
     * @param str
     */
    private void submitComment(String str) {
        // The feedback text goes into the request URL, and the stored user id is passed as the
        // request tag. The reply comes back to connHandler with what 1007, matching the case
        // handled there.
        String url = JYBAllMethodUrl.getCommITSugest(str, "");
        String tag = JYBConversionUtils.getDataFromSharedPrefer("user_id");
        getDataByUrl(url, connHandler, 1007, false, tag);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.hold);
                break;

            case R.id.jyb_weibo:

                // Weibo opens inside the app's own web activity, which receives the page address
                // and title as the "url" and "title" extras.
                intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "http://weibo.com/exampleapp");
                intent.putExtra("title", "示例 新浪微博");
                startActivity(intent);
                overridePendingTransition(R.anim.open_next, R.anim.fade_out);
                break;
            case R.id.jyb_phone:
                // ACTION_DIAL only fills in the dialer and does not place the call. If no app can
                // handle it, the ActivityNotFoundException is caught and a toast is shown instead.
                intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + JYBConversionUtils.getDataFromSharedPrefer("jybmobile")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_next, R.anim.fade_out);
                } catch (ActivityNotFoundException e) {
                    JYBConversionUtils.showToast("无法启动拨号!");
                }
                break;
            case R.id.jyb_qq:
                // The group key comes from the "androidqqkey" preference, and the "" prefix turns
                // a missing value into the text "null".
                new JYBConversionUtils().joinQQGroup(JYBConnActivity.this,
                        "" + JYBConversionUtils.getDataFromSharedPrefer("androidqqkey"));
                break;
            case R.id.jyb_weixing:
                // android.content.ClipboardManager exists from API 11 (Honeycomb), and older
                // devices only have android.text.ClipboardManager. Both branches copy the account
                // name and then show it in a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText("示例公众号");
                } else {
                    ((android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText("示例公众号");
                }
                JYBConversionUtils.showToast("官网微信：示例公众号");
                break;
            case R.id.jyb_agree:
                // Text that is null or empty is rejected with a prompt. Text that passes is sent
                // only if checkLogined returns true.
                if (jyb_et.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_et.getText().toString())) {
                    String content = jyb_et.getText().toString();
                    if (JYBConversionUtils.checkLogined(this)) {
                        // The loading dialog shown here is dismissed in connHandler when message
                        // 1007 arrives.
                        showLoading();
                        submitComment(content);
                    }
                } else {
                    JYBConversionUtils.showToast("请输入反馈意见再提交!");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_act);
        // init runs after setContentView, because the findViewById calls need the layout to be
        // inflated.
        init();
        bashakeUtils = new ShakeListenerUtils(this);
        bashakeUtils.setJumpCallback(new ShakeListenerUtils.JumpCallback() {
            @Override
            public void jump() {

                // Before API 23 there are no runtime permissions, so the chat starts directly. If
                // RongIM.getInstance is null, the shake does nothing.
                if (Build.VERSION.SDK_INT < 23) {
                    if (RongIM.getInstance() != null) {
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                        RongIM.getInstance().startCustomerServiceChat(JYBConnActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

                    }
                } else {
                    requestAudioPermission();
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注销传感器监听
        bamSensorManager.unregisterListener(bashakeUtils);

    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The service chat is started here whether or not the permissions were granted, as
            // long as RongIM has an instance.
            case MY_PERMISSIONS_REQUEST_AUDIO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                if (RongIM.getInstance() != null) {
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                    RongIM.getInstance().startCustomerServiceChat(JYBConnActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

                }
            }
            break;
            default:
                // Any other request code is handed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册监听传感器
        bamSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The default accelerometer is sampled at SENSOR_DELAY_UI, and each event goes to
        // bashakeUtils.
        bamSensorManager.registerListener(bashakeUtils,
                bamSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }


    @TargetApi(23)
    public void requestAudioPermission() {
        int hasWriteContactsPermission = 0;
        int hasReadContactsPermission = 0;
        try {

            // If either check throws a RuntimeException, the method returns without opening the
            // chat or asking for permissions.
            hasWriteContactsPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            hasReadContactsPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        } catch (RuntimeException e) {
            return;

        }


        // Both RECORD_AUDIO and READ_PHONE_STATE must already be granted to open the chat at once.
        // Otherwise both are requested together, and the answer comes back in
        // onRequestPermissionsResult.
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED
                && hasReadContactsPermission == PackageManager.PERMISSION_GRANTED) {


            if (RongIM.getInstance() != null) {
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                RongIM.getInstance().startCustomerServiceChat(JYBConnActivity.this, "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);

            }
            return;

        }
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_AUDIO);
    }

    /**
     * Request code 0, which is matched in onRequestPermissionsResult to tell this request apart
     * from others.
     */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;
}
