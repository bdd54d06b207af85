package com.garvavex.jyb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Asks to confirm an action on an item (e.g. "确认删除么？"). On 确定 it sends message 1990 with the
 * item to the given handler; 取消 only closes.
 */
public class JYBAlertDialog {

    /** The message the screens' handlers take as "confirmed". */
    public static final int CONFIRMED = 1990;

    private Context context;
    private String message;
    private Handler handler;
    private Object item;

    public JYBAlertDialog(Context context, String message, Handler handler, Object item) {
        this.context = context;
        this.message = message;
        this.handler = handler;
        this.item = item;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Message msg = Message.obtain();
                        msg.what = CONFIRMED;
                        msg.obj = item;
                        handler.sendMessage(msg);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
