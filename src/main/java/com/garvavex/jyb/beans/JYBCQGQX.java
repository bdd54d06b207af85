/*
 * Holds a page of records: Data gives total, has_next and a list of Item records, each with bank,
 * card, amount, balance, time, type and withdraw status.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

public class JYBCQGQX {
    public int code;
    public String msg;
    public Data data;

    public class Data {
        public int total; // "total": "0",
        public int has_next; // "has_next": 0,
        public ArrayList<Item> list;
    }

    /**
     * Item sits beside Data rather than inside it; Data.list refers to it.
     */
    public class Item {
        public String bankname;// : "兴业银行",
        public String card_no;
        public float amount;// : "1000.00",
        public String sourcetype;// : "D",
        public String mark;// : "",
        public long add_time;// : 1475038801,
        public int type;// : 1,
        public float balance;// : "1000.69",转账时发生额为卡内余额
        public String detailrate_value;
        public int withdraw_status; // "withdraw_status": 2, ?提现状态:0代表待审核,2代表提现成功
    }
}
