/*
 * Four credential strings that MsgBean.settoken overwrites together, tied to the owning MsgBean.
 */
package com.garvavex.jyb.beans;

public class MsgBeanSeltadex {
    final MsgBean bean;
    public String idNumber;
    public String realName;
    public String authorizedToken;
    public String tokenSecret;

    public MsgBeanSeltadex(MsgBean bean) {
        super();
        this.bean = bean;
    }

}
