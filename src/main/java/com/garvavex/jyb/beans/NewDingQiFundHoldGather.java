/*
 * Wraps one RetJhUserAccount.NewFundHoldGather behind a plain getter and setter; the field is also
 * public and starts null.
 */
package com.garvavex.jyb.beans;

public class NewDingQiFundHoldGather {
    public RetJhUserAccount.NewFundHoldGather dingQiItem;

    public NewDingQiFundHoldGather(){}

    public RetJhUserAccount.NewFundHoldGather getDingQiItem() {
        return dingQiItem;
    }

    public void setDingQiItem(RetJhUserAccount.NewFundHoldGather dingQiItem) {
        this.dingQiItem = dingQiItem;
    }
}
