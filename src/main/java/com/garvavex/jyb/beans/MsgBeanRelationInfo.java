/*
 * Holds one available count, tied to the MsgBean passed at construction.
 */
package com.garvavex.jyb.beans;

public class MsgBeanRelationInfo {
    final MsgBean bean;
    public int available_count;

    public MsgBeanRelationInfo(MsgBean bean) {
        super();
        this.bean = bean;
    }

}
