/*
 * Collects a real name and an ID number, sends them for identity verification, and on success
 * saves both to shared preferences and moves on to JYBAddWBCardActivity. The next button checks
 * both fields, copies them into realName and reanNum, shows loading and calls verify. The response
 * arrives in verifyHandler under what 1034. The service icon opens a customer-service chat
 * directly below API 23. On newer versions it first goes through requestAudioPermission, and the
 * chat opens either there or in onRequestPermissionsResult.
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

import java.util.HashMap;
import java.util.Map;

public class JYBVerifyWBActivity extends JYBBaseActivity implements OnClickListener {

    private ImageView jyb_connection_service, jyb_iv_back;

    private JYBEditText jyb_num, jyb_name;
    private JYBTextView jyb_next;

    /**
     * realName and reanNum are set only after the next button's checks pass. The handler reads
     * them again when the response comes back, so the values saved are the ones that were sent.
     */
    String realName; // 用户输入的真实姓名

    String reanNum; // 输入的身份证号

    /**
     * Handles the result of verify, so case 1034 must match the code passed in verify. Every
     * branch dismisses the loading indicator, including the one where the response object is null,
     * and the callback always returns false.
     */
    private Handler verifyHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            // 身份认证
            case 1034:
                if (msg.obj != null) {
                    if ((BaseData) msg.obj != null) {
                        BaseData data = (BaseData) msg.obj;
                        // Code 0 is the only success value. Any other code leaves the user on this
                        // screen with the server's message shown as a toast.
                        if (data.code == 0) {
                            JYBConversionUtils.showToast("身份认证成功!");
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("realName", realName);
                            map.put("idNumber", reanNum);
                            // Stored under the keys realName and idNumber.
                            JYBConversionUtils.saveToSharedPrefer(map);
                            
                            cancelLoading();
                            Intent intent = new Intent(JYBVerifyWBActivity.this, JYBAddWBCardActivity.class);
                            startActivity(intent);
                            // Finishing here means Back from the card screen does not return to
                            // this form.
                            JYBVerifyWBActivity.this.finish();
                            overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        } else {
                            cancelLoading();
                            JYBConversionUtils.showToast(data.msg + "");
                        }
                    }
                } else {
                    cancelLoading();
                }
                break;
            }
            return false;
        }
    });

    /**
     * The request is sent with code 1034, so its answer is delivered to case 1034 of
     * verifyHandler.
     */
    private void verify() {
        getDataByUrl(
                JYBAllMethodUrl.getSetRealName(reanNum, realName),
                verifyHandler,
                1034, false, "getSetRealName@");
    }

    /**
     * 给组件监听器赋初始值
     */
    public void initData() {
        // Needs initWidget to have assigned the views first; otherwise these calls throw
        // NullPointerException.
        super.initData();
        jyb_connection_service.setOnClickListener(this);
        jyb_iv_back.setOnClickListener(this);
        jyb_next.setOnClickListener(this);
    }

    /**
     * 把xml文件中的组件和activity中的组件联系在一起
     */
    public void initWidget() {
        super.initWidget();
        jyb_connection_service = (ImageView) this.findViewById(R.id.jyb_connection_service);
        jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
        jyb_next = (JYBTextView) this.findViewById(R.id.jyb_next);
        jyb_num = (JYBEditText) this.findViewById(R.id.jyb_num);
        jyb_name = (JYBEditText) this.findViewById(R.id.jyb_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jyb_connection_service:
            // Below API 23 there are no runtime permissions, so the chat starts without asking.
            if (Build.VERSION.SDK_INT < 23) {
                if (RongIM.getInstance() != null) {
                    CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                    RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
                }
            } else {
                requestAudioPermission();
            }
            break;
        case R.id.jyb_iv_back:
            finish();
            overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
            break;
        case R.id.jyb_next:
            // The name is checked before the ID number, so when both are empty only the
            // missing-name toast appears.
            if (jyb_name.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_name.getText().toString())) {
                if (jyb_num.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_num.getText().toString())) {
                    realName = jyb_name.getText().toString();
                    reanNum = jyb_num.getText().toString();
                    showLoading();
                    verify();
                } else {
                    JYBConversionUtils.showToast("请输入身份证!");
                }
            } else {
                JYBConversionUtils.showToast("请输入账户名!");
            }

            break;

        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_verify_wb_activity);
        init();
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * requestAudioPermission.
     */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        // Only results for MY_PERMISSIONS_REQUEST_AUDIO are handled here; any other request code
        // goes to the superclass.
        switch (requestCode) {
        case MY_PERMISSIONS_REQUEST_AUDIO: {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            if (RongIM.getInstance() != null) {
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
            }
            break;
        }
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    /**
     * Checks RECORD_AUDIO and READ_PHONE_STATE. If both are granted, the chat opens at once;
     * otherwise both are requested together, and the answer arrives in onRequestPermissionsResult.
     * If checkSelfPermission throws a RuntimeException, the method returns without opening the
     * chat or asking.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestAudioPermission() {
        int hasAudioPermission = 0;
        int hasSdcardPermission = 0;
        try {
            hasAudioPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            hasSdcardPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        } catch (RuntimeException ex) {
            return;
        }
        if (hasAudioPermission == PackageManager.PERMISSION_GRANTED && hasSdcardPermission == PackageManager.PERMISSION_GRANTED) {
            if (RongIM.getInstance() != null) {
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
            }
        } else {
            requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO }, this.MY_PERMISSIONS_REQUEST_AUDIO);
        }
    }
}
