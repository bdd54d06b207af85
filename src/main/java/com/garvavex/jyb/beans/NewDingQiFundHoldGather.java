package com.garvavex.jyb.beans;

public class NewDingQiFundHoldGather {
    /**
     * Public and also reached through the getter and setter, which all touch the same field.
     */
    public RetJhUserAccountNewFundHoldGather dingQiItem;

    public NewDingQiFundHoldGather(){}

    public RetJhUserAccountNewFundHoldGather getDingQiItem() {
        return dingQiItem;
    }

    public void setDingQiItem(RetJhUserAccountNewFundHoldGather dingQiItem) {
        this.dingQiItem = dingQiItem;
    }
}
