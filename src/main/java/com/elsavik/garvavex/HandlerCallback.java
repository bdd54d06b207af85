/*
 * Receives the activity's network replies on its Handler and applies them to the shared
 * friendsBean. Code 1025 carries a page of friends: page 1 replaces the data, later pages are
 * appended, and has_next decides whether more loading stays enabled. Code 1050 carries the follow
 * result and toggles is_mutual of the row stored in focusPosition. Both paths cancel the loading
 * indicator and refresh the adapter, even when the reply object is null.
 */
package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.MyNewFriendsBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class HandlerCallback implements Handler.Callback {

    final JYBMyFriendActivity activity;

    HandlerCallback(JYBMyFriendActivity jybMyFriendActivity) {
        activity = jybMyFriendActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1025://获取通讯录朋友列表
                activity.cancelLoading();
                // A null reply skips all data changes but still falls through to the adapter
                // refresh below.
                if (msg.obj!=null&&(MyNewFriendsBean) msg.obj!=null) {
                    MyNewFriendsBean friendsBeanTemp = (MyNewFriendsBean) msg.obj;
                    if (friendsBeanTemp.code == 0) {
                        /**
                         * 如果是第一页，则将当前数据对象赋值
                         * 否则将除第一页的所有数据添加到第一页的list集合中
                         * */
                        if (activity.mPage == 1) activity.friendsBean = friendsBeanTemp;
                        else {
                            // Appending happens only when both the existing list and the new
                            // page's list are present; otherwise the new page is dropped.
                            if (activity.friendsBean.data != null && activity.friendsBean.data.list != null) {
                                if (friendsBeanTemp.data != null && friendsBeanTemp.data.list != null) {
                                    activity.friendsBean.data.list.addAll(friendsBeanTemp.data.list);
                                }
                            }
                        }
                        /**
                         * 判断是否有下一页数据
                         */
                        if (activity.friendsBean.data != null && activity.friendsBean.data.has_next != 0) {
                            // Any non-zero has_next calls onLoad; zero, or a null data object,
                            // calls onLoadStart.
                            activity.onLoad();//还有更多数据
                        } else {
                            activity.onLoadStart();//数据加载结束
                        }
                    } else {
                        //获取朋友列表失败
                        JYBConversionUtils.showToast(friendsBeanTemp.msg + "");
                    }
                }
                //通知界面数据改变，刷新界面
                activity.adapter.notifyDataSetInvalidated();
                // Runs on every 1025 reply, including failures, so the list always redraws from
                // the current friendsBean.
                activity.adapter.notifyDataSetChanged();
                break;
            case 1050://关注或取消关注
                activity.cancelLoading();
                if (msg.obj!=null&&(JYBBaseBean) msg.obj!=null) {
                    JYBBaseBean baseBeanTemp = (JYBBaseBean) msg.obj;
                    if (baseBeanTemp.code == 0) {
                        // Toggles the stored row: 1 becomes 2, and any other value becomes 1, so 3
                        // turns into 1. This relies on focusPosition still matching the row that
                        // was tapped.
                        if (activity. friendsBean != null && activity. friendsBean.data != null && activity. friendsBean.data.list != null)
                            activity. friendsBean.data.list.get(activity.focusPosition).is_mutual=activity. friendsBean.data.list.get(activity.focusPosition).is_mutual==1?2:1;
                    } else {
                        JYBConversionUtils.showToast(baseBeanTemp.msg + "");
                    }
                }
                //通知界面数据改变，刷新界面
                activity.adapter.notifyDataSetInvalidated();
                activity.adapter.notifyDataSetChanged();
                break;
        }
        // Returning false also lets the Handler run its own handleMessage after this callback.
        return false;
    }
}
