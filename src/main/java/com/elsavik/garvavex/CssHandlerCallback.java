/*
 * Takes the reply to a leaderboard request on the UI thread and writes it into the shared state of
 * JYBShouYiBangActivity. The activity's cssHandler passes message 1155 here. The callback reads
 * and updates the activity's fields directly: postion, the page counters, lucky1 or lucky2,
 * hasNext and canLoadmore. It then has the activity rebuild the list of the selected tab.
 */
package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.beans.LuckyNum;

class CssHandlerCallback implements Handler.Callback {

    final JYBShouYiBangActivity activity;

    CssHandlerCallback(JYBShouYiBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1155, the code getCssData requests with, is handled here; any other message
        // skips the switch and returns false.
        switch (msg.what) {
            case 1155:
                // These run before the body is checked, so the refresh header and the loading
                // indicator close even when the reply is null or carries a nonzero code.
                activity.pullToRefreshScrollView.onRefreshComplete();
                activity.cancelLoading();
                LuckyNum data;
                if (msg.obj != null && (LuckyNum) msg.obj != null) {
                    data = (LuckyNum) msg.obj;
                    // Only code 0 changes anything. The reply is routed by activity.postion, the
                    // tab selected when the message is handled.
                    if (data != null && data.code == 0) {
                        switch (activity.postion) {
                        case 0:
                            // Page 1 replaces the stored result, and a later page appends its rows
                            // to the stored list. So lucky1 holds every row loaded so far: pages 1
                            // and 2 of 20 rows each give 40.
                            if(activity.mPage == 1){
                                activity.lucky1 = data;
                            }else{
                                activity.lucky1.data.list.addAll(data.data.list);
                            }
                            if(activity.lucky1.data != null && activity.lucky1.data.list != null){
                                activity.hasNext = activity.lucky1.data.has_next;
                            }
                            if(activity.mPage == 1){
                                activity.hasNext = 0;
                            }
                            // The index header is filled only when the reply carries a composite
                            // block; the month tab below shows only the date from it.
                            if(activity.lucky1 != null && activity.lucky1.data != null && activity.lucky1.data.composite != null){
                                activity.time.setText("上证开盘("+activity.lucky1.data.composite.date+"):");
                                activity.shangzheng.setText(activity.lucky1.data.composite.openindex);
                                activity.shouyi_time.setText(activity.lucky1.data.composite.wed+"收益");
                            }
                            // This rebuilds the whole day list from lucky1, not just the new rows.
                            // mOldPage is set after the call, so initviewYingXiong still sees the
                            // previous page and can tell a return to page 1.
                            activity.initviewYingXiong(1,activity.lucky1,activity.jyb_changsheng_day,activity.mPage);
                            activity.mOldPage = activity.mPage;
                            break;
                        case 1:
                            if(activity.monthpage == 1){
                                activity.lucky2 = data;
                            }else{
                                activity.lucky2.data.list.addAll(data.data.list);
                            }
                            if(activity.lucky2.data != null && activity.lucky2.data.list != null){
                                activity.hasNext = activity.lucky2.data.has_next;
                            }
                            if(activity.monthpage == 1){
                                activity.hasNext = 0;
                            }
                            if(activity.lucky2 != null && activity.lucky2.data != null && activity.lucky2.data.composite != null){
                                activity.time2.setText("晒收益时间:"+activity.lucky2.data.composite.date);
                            }
                            activity.initviewYingXiong(2,activity.lucky2,activity.jyb_changsheng_month,activity.monthpage);
                            activity.mOldPage = activity.monthpage;
                            break;
                        }
                    }

                }
                // This is set whether or not the reply was used, so the scroll-to-bottom check can
                // request again; getCssData cleared it when the request started.
                activity.canLoadmore = true;
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
