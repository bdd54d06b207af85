/*
 * Holds an integer code, a message and a purchase result payload. The payload has amount, pay
 * result, apply time, fund code and name, detail strings, out_trade_no and url.
 */
package com.garvavex.jyb.beans;

public class CQGBuyBean {
    public int code;
    public String msg;
    public Value data;
    public class Value{
        /**
         * Amount is the only float in this payload; the detail amounts and rates are strings.
         */
        public float Amount;
        public int PayResult;
        public String ApplyDateTime;
        public String FundCode;
        public String FundName;
        public String detailamount;
        public String detailbankacco;
        public String detailbankname;
        public String detailrate_value;
        public String detailshouyi;
        public String out_trade_no;
        public String url;
    }
}
