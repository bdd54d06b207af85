/*
 * Takes a bitmap loaded by Glide, writes it as a PNG file and passes the file path to the Tencent
 * SDK's shareToQQ, with the result reported through QqShareListener. The file goes in a jyb folder
 * on external storage when that is mounted, otherwise under the app's files directory. A null
 * bitmap shows a failure toast instead.
 */
package com.garvavex.jyb.beans.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.tauth.Tencent;
import com.elsavik.garvavex.JYBApplication;

final class QqImageShareTarget extends SimpleTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (bitmap != null) {

            String parentPath;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                parentPath = Environment.getExternalStorageDirectory() + "/jyb/";
            } else {
                parentPath = JYBApplication.getContext().getFilesDir() + "/jyb/";
            }

            // Naming by the current time in milliseconds gives shares made in different
            // milliseconds distinct files, so one does not overwrite another.
            String filename = System.currentTimeMillis() + ".png";
            JYBConversionUtils.saveBitmap(parentPath, bitmap, filename);
            // imagePath joins the same parent and name passed to saveBitmap, so it points at the
            // file just written.
            String imagePath = parentPath + filename;
            String appid = "YOUR_QQ_APP_ID";
            Tencent mTencent =
                    Tencent.createInstance(appid, JYBApplication.getContext());

            // 本地图片分享
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", imagePath);
            params.putString("appName", JYBConversionUtils.getAppName(JYBApplication.getContext()));
            params.putInt("req_type", 5);
            params.putInt("cflag", 2);
            // JYBConversionUtils.contexts must hold an Activity, because it is cast before the
            // call.
            mTencent.shareToQQ((Activity) JYBConversionUtils.contexts, params, new QqShareListener(this));
        } else {
            android.widget.Toast.makeText(
                            JYBApplication.getContext(), "分享失败,找不到图片", android.widget.Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
