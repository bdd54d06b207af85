/*
 * Response bean whose code starts at -1; data carries one fund record in info plus a remain count.
 */
package com.garvavex.jyb.beans;

public class Getfirstuserfund {
    public int code;
    public String msg;
    public Data data;

    public Getfirstuserfund() {
        code = -1;
    }

    public class Data {
        public DataInfor info;
        public int remain;
    }

    public class DataInfor {
        public long fund_id;
        /**
         * Numeric here, while other beans keep fund_id and fund_code as strings.
         */
        public long fund_code;
        public String fund_name;
        public long zan_count;
        public long buy_count;
        public long cai_count;
        public int is_currency;
        public Other other;
    }

    public class Other {
        public String title;
        public String value;
    }
}
