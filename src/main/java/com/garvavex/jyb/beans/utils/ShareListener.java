/*
 * Handles clicks on the share popup and sends each button, by view id, to one action. The actions
 * are WeChat friend or timeline, QQ, Weibo, copy link, edit, add or remove a column, and text-size
 * controls. Most state is read from and written to static fields of JYBConversionUtils: the
 * context, URL, title, message id, popup, seek bar and text-size panel. When type is 1 and the
 * share model has a non-blank image URL, the share buttons share that image; otherwise they call
 * the ShareCallback. After each click the popup is dismissed unless dismissPop has been set to 0.
 */
package com.garvavex.jyb.beans.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.event.ProgressEvent;
import com.garvavex.jyb.share.ShareCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.publish.JYBPubActivity;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.wxapi.Util;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

class ShareListener implements View.OnClickListener {

    private ShareCallback jybShare;
    /**
     * A non-zero value dismisses the popup at the end of onClick. Only the text-size button sets
     * it to 0, and nothing shown sets it back, so for this listener's lifetime later clicks also
     * leave the popup open.
     */
    private int dismissPop = 1;
    private Context context;
    /**
     * Only the value 1 turns on the image-sharing path.
     */
    private int type = 0;
    private JYBShareModel jybShareModel;
    /**
     * jybShareModel is read only when type is 1, because the && checks short-circuit, so it may be
     * null for other types.
     */
    public ShareListener(int type,ShareCallback jybShare,JYBShareModel jybShareModel) {
        this.jybShare = jybShare;
        this.type = type;
        this.jybShareModel = jybShareModel;
    }

    /**
     * Builds a WeChat webpage message from the URL and title of JYBConversionUtils.ShareModel,
     * with a thumbnail only when JYBConversionUtils.bm is set. It sends the message to the
     * timeline scene.
     */
    private void shareWxFriend() {
        IWXAPI api = WXAPIFactory.createWXAPI(JYBApplication.getContext(), "YOUR_WECHAT_APP_ID",true);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = JYBConversionUtils.ShareModel.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = JYBConversionUtils.ShareModel.getTitle();
        msg.description = "";

        if (JYBConversionUtils.bm != null) {
            msg.thumbData = Util.bmpToByteArray(JYBConversionUtils.bm, false); // 设置缩略图
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request so that WeChat's response can be matched to it.
        req.transaction = JYBConversionUtils.buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_share_wxpy: // 微信朋友
                // The friend button passes 0 to the image path and 1 to the callback. The timeline
                // button below passes 1 and 2.
                if(type == 1 && jybShareModel.getImageUrl() != null && !jybShareModel.getImageUrl().trim().isEmpty()){
                    JYBConversionUtils.imageShareWX(jybShareModel.getImageUrl(),0);
                }else {
                    jybShare.shareToWeChat(1);
                }
                break;
            case R.id.jyb_share_wxpyq: // 微信朋友圈
                // The "isShareWeChatFriend" flag is saved as "true" only by the timeline button,
                // and it is saved before either share path runs.
                Map<String, String> mapvalue = new HashMap<String, String>();
                mapvalue.put("isShareWeChatFriend", "true");//微信朋友圈
                JYBConversionUtils.saveToSharedPrefer(mapvalue);
                if(type ==1 && jybShareModel.getImageUrl() != null && !jybShareModel.getImageUrl().trim().isEmpty()){
                    JYBConversionUtils.imageShareWX(jybShareModel.getImageUrl(),1);
                }else {
                    jybShare.shareToWeChat(2);
                }
                break;
            case R.id.jyb_share_qq: // qq
                if(type ==1 && jybShareModel.getImageUrl() != null && !jybShareModel.getImageUrl().trim().isEmpty()){
                    JYBConversionUtils.shareImgQQ(jybShareModel.getImageUrl());
                }else {
                    jybShare.shareToQQ();
                }
                break;
            case R.id.jyb_share_wb: // 微博
                jybShare.shareToWeibo();
                break;
            case R.id.jyb_share_link:
                // Both branches copy the URL and show a toast. Only a non-empty Title also fills
                // the topic fields. For URL "u" and Title "t", topicmsg becomes "<a
                // href='u'>t</a>".
                if (JYBConversionUtils.Title == null || JYBConversionUtils.Title.length() <= 0) {
                    JYBConversionUtils.copylink(JYBConversionUtils.URL, JYBConversionUtils.contexts);
                    JYBConversionUtils.showToast("链接已复制剪贴板");
                } else {
                    JYBConversionUtils.copylink(JYBConversionUtils.URL, JYBConversionUtils.contexts);
                    JYBConversionUtils.showToast("链接已复制剪贴板");
                    JYBConversionUtils.topicmsg = "<a href='" + JYBConversionUtils.URL + "'>" + JYBConversionUtils.Title + "</a>";
                    JYBConversionUtils.topictitle = JYBConversionUtils.Title;
                    JYBConversionUtils.topicurl = JYBConversionUtils.URL;
                }
                break;
            case R.id.jyb_share_edit: // 编辑
                Intent intent;
                // is_edit must be non-null. "0" opens JYBPubActivity with only the message id and
                // the hot-topic flag. Any other value opens JYBPubDiscussActivity with the full
                // set of extras.
                if (JYBConversionUtils.is_edit.equals("0")) {
                    intent = new Intent(JYBConversionUtils.contexts, JYBPubActivity.class);
                    intent.putExtra("msg_id", JYBConversionUtils.msg_id);
                    intent.putExtra("isEditHotTopic", JYBConversionUtils.ispersonal_center);
                } else {
                    if (JYBConversionUtils.topictitle != null && JYBConversionUtils.topictitle.length() != 0) {
                        // Copies the stored topic title, not the URL, to the clipboard before the
                        // discuss editor opens.
                        JYBConversionUtils.copylink(JYBConversionUtils.topictitle, JYBConversionUtils.contexts);
                    }
                    intent = new Intent(JYBConversionUtils.contexts, JYBPubDiscussActivity.class);
                    intent.putExtra("flag", 2000);
                    intent.putExtra("is_orig", JYBConversionUtils.is_orig);
                    intent.putExtra("title", "");
                    intent.putExtra("must_title", JYBConversionUtils.Title);
                    intent.putExtra("isEditHotTopic", JYBConversionUtils.ispersonal_center);
                    intent.putExtra("msg_id", JYBConversionUtils.msg_id);
                }
                // contexts must be an Activity, because the cast just after this call sets the
                // slide-in transition for the screen just started.
                JYBConversionUtils.contexts.startActivity(intent);
                ((Activity) JYBConversionUtils.contexts).overridePendingTransition(R.anim.share_page_in, 0);

                break;
            case R.id.jyb_right_dele: // 添加或取消栏目
                // isAdd_columns chooses between Columns("2", …, 1144) and Columns("1", …, 1143)
                // for the current msg_id.
                if (JYBConversionUtils.isAdd_columns) {
                    JYBConversionUtils.Columns("2", JYBConversionUtils.msg_id, 1144);
                } else {
                    JYBConversionUtils.Columns("1", JYBConversionUtils.msg_id, 1143);
                }
                break;
            case R.id.jyb_share_text_size: // 字体大小
                if (JYBConversionUtils.text_set_linear != null) {
                    // The text-size panel is given the full width and the current height of
                    // bottom_scroll, so it covers the same area as the share buttons.
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            JYBConversionUtils.bottom_scroll.getHeight());
                    JYBConversionUtils.text_set_linear.setLayoutParams(linearParams);
                    JYBConversionUtils.text_set_linear.setVisibility(View.VISIBLE);
                    JYBConversionUtils.jyb_cancle.setText("返回");
                }
                // Set even when the panel is null, so the popup stays open either way.
                dismissPop = 0;
                break;
            case R.id.jyb_set_text_super_small:// 字体大小
                // The four size buttons set the seek bar to 0, 33, 66 and 100, evenly spread over
                // 0–100. Each posts ProgressEvent 2, 3, 4 or 5 in the same order.
                JYBConversionUtils.jyb_seekbar.setProgress(0);
                EventBus.getDefault().post(new ProgressEvent(2));
                break;
            case R.id.jyb_set_text_small:
                JYBConversionUtils.jyb_seekbar.setProgress(33);
                EventBus.getDefault().post(new ProgressEvent(3));
                break;
            case R.id.jyb_set_text_middle:
                JYBConversionUtils.jyb_seekbar.setProgress(66);
                EventBus.getDefault().post(new ProgressEvent(4));
                break;
            case R.id.jyb_set_text_big:
                JYBConversionUtils.jyb_seekbar.setProgress(100);
                EventBus.getDefault().post(new ProgressEvent(5));
                break;
        }
        // Reached after every case, including ids that match no case, so an unhandled click still
        // dismisses the popup while dismissPop is non-zero.
        if (dismissPop != 0) {
            JYBConversionUtils.popuWindow.dismiss();
        }
    }
}
