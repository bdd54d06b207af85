package com.elsavik.garvavex;

// 显示点赞消息列表的底部加载栏
class JYBMsgManagerActivity$11$1
        implements Runnable {

    final JYBMsgManagerActivity$11 scrollListener;

    @Override
    public void run() {
        // 0 equals View.VISIBLE, so this shows the zan footer.
        scrollListener.activity.linear2.setVisibility(0);
    }

    JYBMsgManagerActivity$11$1(JYBMsgManagerActivity$11 listener) {
        super();
        scrollListener = listener;
    }
}
