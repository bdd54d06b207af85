/*
 * Takes a bitmap loaded by Glide and sends it to WeChat as an image message, registering the app
 * with the SDK before the request. sendType 0 targets a chat session and any other value the
 * timeline. Both branches build the same message, with a 100 by 100 thumbnail scaled from the
 * image and a transaction id from JYBConversionUtils.buildTransaction("img"). A null bitmap shows
 * a failure toast instead.
 */
package com.garvavex.jyb.beans.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elsavik.garvavex.JYBApplication;

final class WeChatImageShareTarget extends SimpleTarget<Bitmap> {
    /**
     * 0 selects a chat session; every other value, such as 1, selects the timeline.
     */
    final int sendType;

    WeChatImageShareTarget(int sendType) {
        this.sendType = sendType;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (bitmap != null) {
            final IWXAPI wxapi =
                    WXAPIFactory.createWXAPI(JYBApplication.getContext(), "YOUR_WECHAT_APP_ID", true);
            // Registration runs before sendReq so the SDK knows the app id when the request is
            // sent.
            wxapi.registerApp("YOUR_WECHAT_APP_ID");

            if (sendType == 0) {
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // createScaledBitmap does not keep the aspect ratio, so a 400 by 200 image becomes
                // a 100 by 100 thumbnail, while the full bitmap still goes in the image object.
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 100, 100, true));

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = JYBConversionUtils.buildTransaction("img");
                req.message = msg;
                // Within this branch sendType is 0, so the scene resolves to WXSceneSession.
                req.scene =
                        sendType == 0
                                ? SendMessageToWX.Req.WXSceneSession
                                : SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
            } else {
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 100, 100, true));

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = JYBConversionUtils.buildTransaction("img");
                req.message = msg;
                // Within this branch sendType is nonzero, so the scene resolves to
                // WXSceneTimeline.
                req.scene =
                        sendType == 0
                                ? SendMessageToWX.Req.WXSceneSession
                                : SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
            }
        } else {
            android.widget.Toast.makeText(
                            JYBApplication.getContext(), "分享失败,找不到图片", android.widget.Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
