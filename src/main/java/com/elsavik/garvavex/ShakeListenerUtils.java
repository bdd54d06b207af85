/*
 * Turns sensor readings into a shake gesture. onSensorChanged accepts a reading at most every 70
 * ms and computes a scaled speed from the change in x, y and z since the last accepted reading.
 * When that speed reaches the threshold, it vibrates and calls showlog1. showlog1 builds a single
 * dialog held in myDialog. Its buttons either dial a stored number or check login and call the
 * registered JumpCallback, and each path sets myDialog back to null so a later shake can open a
 * new dialog.
 */
package com.elsavik.garvavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

public class ShakeListenerUtils implements SensorEventListener {
    /**
     * Compared with the scaled speed in onSensorChanged, not a physical unit; the worked example
     * there shows the scale.
     */
    private static final int SPEED_SHRESHOLD = 1200;// 默认摇一摇摇晃的最小速度
    /**
     * Minimum gap in milliseconds between two accepted readings; readings that arrive sooner are
     * dropped without updating any state.
     */
    private static final int UPTATE_INTERVAL_TIME = 70;
    private Activity context;
    private Vibrator vibrator;
    /**
     * Starts at 0, so the first reading gets a huge diffTime and a speed near zero, and cannot
     * trigger a shake.
     */
    private long lastUpdateTime;// 最后一次更改时间
    /**
     * Non-null while a shake dialog is showing; showlog1 checks it so repeated shakes do not stack
     * dialogs.
     */
    AlertDialog myDialog=null;
    /**
     * Last accepted reading for each axis, updated only after the interval check passes, so each
     * delta spans at least 70 ms.
     */
    private float lastX=0.0f;
    private float lastY=0.0f;
    private float lastZ=0.0f;
    public ShakeListenerUtils(Activity context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public JumpCallback getJumpCallback() {
        return jumpCallback;
    }

    public void setJumpCallback(JumpCallback jumpCallback) {
        this.jumpCallback = jumpCallback;
    }

    /**
     * Optional; it is called only from the login button, and only when the login check passes.
     */
    JumpCallback jumpCallback;
    public interface JumpCallback{
        public void jump();
    }
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    /*重力感应监听器*/
    @Override public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - lastUpdateTime;
        if (diffTime < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = curTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x- lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000: a change of length 10 over 80 ms gives 10 / 80 * 10000 = 1250, which reaches the
        // 1200 threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
        // 达到速度阀值，发出提示

        if (speed >= SPEED_SHRESHOLD)
        {
            // Vibrates for 200 ms on every qualifying reading, even while a dialog is already
            // open.
            vibrator.vibrate(200);
            if (context!=null){
                showlog1(context);
            }
        }
    }
    //重力感应大弹窗
    public void showlog1(final Context context) {
        // Only one dialog can exist; myDialog is reset to null by the dismiss listener and by each
        // button.
        if (myDialog==null){
            myDialog = new AlertDialog.Builder(context).create();
            // show() runs before setContentView, so the custom layout replaces the content of a
            // window the dialog has already set up.
            myDialog.show();
            myDialog.getWindow().setContentView(R.layout.shake_ayout);
            myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    myDialog =null;
                }
            });
            myDialog.getWindow().findViewById(R.id.gesture_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myDialog!=null){
                        myDialog.dismiss();
                    }
                    myDialog =null;}
            });
            final JYBTextView tv= (JYBTextView) myDialog.getWindow().findViewById(R.id.lockshopping);
            // Shows the value stored under the key jybmobile; the dial button reads the same key
            // again when building the tel: URI.
            tv.setText(""+ JYBConversionUtils.getDataFromSharedPrefer("jybmobile"));
            myDialog.getWindow().findViewById(R.id.lockshopping).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取系统的电话拨打功能
                    Intent intent = new Intent
                            (Intent.ACTION_DIAL, Uri.parse("tel:"+JYBConversionUtils.getDataFromSharedPrefer("jybmobile")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // The cast below needs context to be an Activity, which onSensorChanged
                        // always passes; if no dialer exists, ActivityNotFoundException shows a
                        // toast instead, and the dialog is closed either way.
                        context.startActivity(intent);
                        //取消对话框
                        ((Activity)context).overridePendingTransition(R.anim.animatephone1, R.anim.animatephone2);
                    } catch (ActivityNotFoundException e) {
                        JYBConversionUtils.showToast("无法启动拨号!");
                    }
                    if (myDialog!=null){
                        myDialog.dismiss();
                    }
                    myDialog =null;
                }
            });
            myDialog.getWindow().findViewById(R.id.logingesture_shake).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches close the dialog; only a logged-in user also triggers the jump
                    // callback.
                    if (JYBConversionUtils.checkLogined(context)){
                        if (jumpCallback!=null){
                            jumpCallback.jump();
                        }
                        if (myDialog!=null){
                            myDialog.dismiss();
                        }
                        myDialog =null;
                    }else {
                        if (myDialog!=null){
                            myDialog.dismiss();
                        }
                        myDialog =null;
                    }
                }
            });
        }
    }

}
