package com.garvavex.jyb.beans;

public class GetfundId {
    /**
     * code is a String here, so compare it with equals, not ==.
     */
    public String code;
    public String msg;
    public GetfundIdData data;

    public class GetfundIdData {
        public String fund_id;
    }
}
