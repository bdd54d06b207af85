package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Img;
import com.garvavex.jyb.beans.LoginOutBean$Bean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.event.ImageBrowseEvent;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;

class JYBDynamicDetailsActivity$HelloWebViewClient extends WebViewClient {

    final JYBDynamicDetailsActivity activity;

    JYBDynamicDetailsActivity$HelloWebViewClient(JYBDynamicDetailsActivity activity0) {

        super();
        this.activity = activity0;
    }

    public void onLoadResource(WebView view, String url) {

        activity.dynamicDetailsHandler.postDelayed(new JYBDynamicDetailsActivity$HelloWebViewClient$ResizeOnLoadRunnable(this), 1200L);
        super.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url) {

        activity.dynamicDetailsHandler.postDelayed(new JYBDynamicDetailsActivity$HelloWebViewClient$ResizeOnPageFinishedRunnable(this), 3200L);
        if (activity.isScrollTo)
            activity.dynamicDetailsHandler.postDelayed(new JYBDynamicDetailsActivity$HelloWebViewClient$ScrollToTitleRunnable(this), 1200L);
        Timer t = new Timer();
        t.schedule(new JYBDynamicDetailsActivity$HelloWebViewClient$RefreshTimerTask(this), 0L, 2000L);
        activity.center_linear.setVisibility(0);
        activity.bottom_linear.setVisibility(0);
        activity.Bottom_ll.setVisibility(0);
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Invalid certificates are rejected
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        JYBConversionUtils.outputLog("huihui", "" + url, "url");
        if (url.contains("jyblc") || url.contains("baolc"))
            if (url.contains("?"))
                url = url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
            else
                url = url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
        if (url.contains("toprofile")) {
            if (JYBConversionUtils.checkLogined(activity)) {
                String id = JYBHtmlActivity.getKeyFromUrl(url, "user_id");
                Intent intent = new Intent(activity, JYBCenterActivity.class);
                intent.putExtra("user_id", id);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_open_in, 0);
            }
        } else if (url.contains("myOwn")) {
            if (JYBConversionUtils.checkLogined(activity)) {
                String id = JYBHtmlActivity.getKeyFromUrl(url, "user_id");
                Intent intent = new Intent(activity, JYBColumnActvity2.class);
                intent.putExtra("user_id", id);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
            }
        } else {
            Intent intent;
            if (url.contains("followstatus=2")) {
                intent = new Intent(activity, JYBLoginActivity.class);
                Object o = JYBObjectCacheToFile.getCache("jh.user.logout", new JYBDynamicDetailsActivity$HelloWebViewClient$LoginOutTypeToken(this), activity);
                if (o != null) {
                    LoginOutBean$Bean loginOut = (LoginOutBean$Bean) o;
                    if (loginOut != null)
                        intent.putExtra("loginOut", loginOut);
                }
                intent.setFlags(268435456);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
                JYBDynamicDetailsActivity.refreshHotFragment = true;
            } else if (url.contains("sendSMS")) {
                String sendNum = JYBConversionUtils.getKeyFromUrl(url, "sendNum");
                String sendStr = JYBConversionUtils.getKeyFromUrl(url, "sendStr");
                activity.sendSMS(sendNum, sendStr);
            } else if (url.contains("getmsg") || url.contains("xiaoxixiangqing=1")) {
                String msg_id = JYBHtmlActivity.getKeyFromUrl(url, "msg_id");
                intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", msg_id);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
            } else if (url.contains("from=answered")) {
                if (activity.hotDetailBean != null && activity.hotDetailBean.data != null && activity.hotDetailBean.data.msg_title != null && activity.hotDetailBean.data.is_qa.equals("2"))
                    if (activity.hotDetailBean.data.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")))
                        JYBConversionUtils.showToast("你已回答过此问题，请不要重复回答");
                    else if (activity.hotDetailBean.data.answered_id != null && !activity.hotDetailBean.data.answered_id.equals("0")) {
                        JYBConversionUtils.showToast("你已回答过此问题，请不要重复回答");
                        intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", activity.hotDetailBean.data.answered_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
                    } else {
                        intent = new Intent(activity, JYBPubDiscussActivity.class);
                        intent.putExtra("pmsg_id", "" + activity.pmsg_id);
                        intent.putExtra("publishtype", "2");
                        intent.putExtra("from_answer", "1");
                        intent.putExtra("cat_id", "5");
                        intent.putExtra("msg_title", "" + activity.hotDetailBean.data.msg_title);
                        intent.putExtra("flag", 2000);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_open_in, 0);
                    }
            } else if (url.contains("clientcnickname")) {
                String nick_name = JYBConversionUtils.getKeyFromUrl(url, "nick_name");
                activity.useridByName2(java.net.URLDecoder.decode(nick_name));
            } else if (url.contains("clientcfundname")) {
                String fund_code = JYBConversionUtils.getKeyFromUrl(url, "fund_code");
                activity.getFundCodeByFundId(fund_code);
            } else if (url.contains("product") && (url.contains("jyblc") || url.contains("baolc"))) {
                if (url.contains("=")) {
                    int start = url.indexOf('=');
                    int end = url.lastIndexOf('&');
                    String fundCode = url.substring(start + 1, end);
                    activity.getFundCodeByFundId(fundCode);
                }
            } else if (url.contains("topiccate")) {
                String catId = activity.getCatId(url);
                if (catId != null && !catId.isEmpty()) {
                    int cat_id = Integer.parseInt(activity.getCatId(url));
                    if (cat_id == 14)
                        intent = new Intent(activity, JYBCollectArtilceListActivity.class);
                    else
                        intent = new Intent(activity, JYBChildTopicActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("cat_id", cat_id);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
                }
            } else if (url.contains("&jyblcimg") || url.contains("&;jyblcimg") || url.contains("&amp;jyblcimg")) {
                int position = 0;
                if (activity.imgs != null && activity.imgs.size() != 0) {
                    ArrayList<String> imgsUrls = activity.getImgsFromContent(activity.operate);
                    activity.imgs = new ArrayList<>();
                    for (int i = 0; i < imgsUrls.size(); i++) {
                        activity.imgs.add(new JYBJhCircleIndexBean$Img((String) imgsUrls.get(i), (String) imgsUrls.get(i)));
                        if (activity.isContains((String) imgsUrls.get(i), url))
                            position = i;
                    }
                } else {
                    ArrayList<String> imgsUrls = activity.getImgsFromContent(activity.operate);
                    activity.imgs = new ArrayList<>();
                    for (int i = 0; i < imgsUrls.size(); i++) {
                        activity.imgs.add(new JYBJhCircleIndexBean$Img((String) imgsUrls.get(i), (String) imgsUrls.get(i)));
                        if (activity.isContains((String) imgsUrls.get(i), url))
                            position = i;
                    }
                }
                if (activity.imgs != null && activity.imgs.size() > 0) {
                    if (!activity.imgClicked) {
                        intent = new Intent(activity, JYBBrowseImageActivity.class);
                        JYBBrowseImageActivity.imgs = activity.imgs;
                        EventBus.getDefault().post(new ImageBrowseEvent());
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.zoom_enter, 0);
                        activity.imgClicked = true;
                    }
                    new Handler().postDelayed(new JYBDynamicDetailsActivity$HelloWebViewClient$ResetImgClickedRunnable(this), 1000L);
                }
            } else {
                intent = new Intent(activity, JYBHtmlActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.commit_fade_in, R.anim.commit_fade_out);
            }
        }
        return true;
    }
}
