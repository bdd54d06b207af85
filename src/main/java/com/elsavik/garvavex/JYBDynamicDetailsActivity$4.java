package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.f;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Refresh listener of the details scroll view; the pull direction comes from the pull-event
 * listener.
 */
class JYBDynamicDetailsActivity$4
implements f<ScrollView> {
final JYBDynamicDetailsActivity this$0;

JYBDynamicDetailsActivity$4(final JYBDynamicDetailsActivity activity) {
super();
this.this$0 = activity;
}

// Pull from start reloads everything, pull from end loads the next comment page
@Override
public void onRefresh(final PullToRefreshBase<ScrollView> base) {
if (this.this$0.jyb_foot_loadmore != null) {
// 8 is View.GONE.
this.this$0.jyb_foot_loadmore.setVisibility(8);
}
// The direction is matched by enum constant name, so it depends on those names.
if (this.this$0.modeFlush.name().equals("PULL_FROM_START")) {
// Back to the first comment page, with getCacheData cleared before the request.
this.this$0.mPage = 1;
this.this$0.getCacheData = false;
this.this$0.doHttp();
// Session and user values are appended as stored, without URL encoding.
this.this$0.jyb_dynamic_webview.loadUrl(new StringBuilder()
.append("https://app.example/mobile/getphonemsg?msg_id=")
.append(this.this$0.msg_id).append("&sess_id=")
.append(JYBConversionUtils.getDataFromSharedPrefer("sess_id"))
.append("&user_id=")
.append(JYBConversionUtils.getDataFromSharedPrefer("user_id"))
.append("&ver=520").toString());
}

// The two directions are distinct, so at most one branch runs.
if (this.this$0.modeFlush.name().equals("PULL_FROM_END")) {
this.this$0.mPage += 1;

this.this$0.comment();

}
}
}
