package com.elsavik.garvavex;

// 显示全部消息列表的底部加载栏
class JYBMsgManagerActivity$10$1
        implements Runnable {

    final JYBMsgManagerActivity$10 scrollListener;

    @Override
    public void run() {
        // 0 equals View.VISIBLE, so this shows the all-messages footer.
        scrollListener.activity.linear.setVisibility(0);
    }

    JYBMsgManagerActivity$10$1(JYBMsgManagerActivity$10 listener) {
        super();
        scrollListener = listener;
    }
}
