/*
 * Holds the seltadex credentials, which MsgBean.settoken creates when they are null.
 */
package com.garvavex.jyb.beans;

public class MsgBeanTokens {
    final MsgBean bean;
    public MsgBeanSeltadex seltadex;

    public MsgBeanTokens(MsgBean bean) {
        super();
        this.bean = bean;
    }

}
