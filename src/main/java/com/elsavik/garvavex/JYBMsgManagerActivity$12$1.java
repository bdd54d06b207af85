package com.elsavik.garvavex;

// 显示系统消息列表的底部加载栏
class JYBMsgManagerActivity$12$1
        implements Runnable {

    final JYBMsgManagerActivity$12 scrollListener;

    @Override
    public void run() {
        // 0 equals View.VISIBLE, so this shows the system-messages footer.
        scrollListener.activity.linear3.setVisibility(0);
    }

    JYBMsgManagerActivity$12$1(JYBMsgManagerActivity$12 listener) {
        super();
        scrollListener = listener;
    }
}
