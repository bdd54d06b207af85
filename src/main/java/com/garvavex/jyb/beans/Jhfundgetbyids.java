/*
 * Holds a fund lookup response: a code and msg, and a list of fund entries, each with display
 * fields, icon strings, title/value rows and an optional bight block of dated values with its
 * lowest and highest points. It has no logic, and each leaf value is a String.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Jhfundgetbyids {
    public String code;
    public String msg;
    public List<jhfundgetbyidsData> data;

    public static class jhfundgetbyidsData{
        public String fund_id;
        public String fund_type;
        public String fund_name;
        public String investment_horizon;
        public String purchase_limit_min;//起购金额
        public String zan_num;
        public String comment_num;
        public String cat_icon;
        public String group_icon;
        public String sold_time;
        public String buy_count;
        public String  investment_type;
        public List<String> icons;
        public List<jhfundgetbyidsOther> other;

        public jhfundgetbyidsbight bight;
    }

    public static class jhfundgetbyidsOther{
        public String title;
        public String value;
    }

    //近7日年化（%）表格内容
    public static class jhfundgetbyidsPair{
        public String date;
        public String value;
    }

    //近7日年化（%）表格数据 最高 最低
    public static class jhfundgetbyidsbight{
        /**
         * A String, not a boolean, so checks on it compare text.
         */
        public String is_7yield;
        public String min_date;
        public String min_value;
        public String max_date;
        public String max_value;
        /**
         * Dated points behind the table; the min and max fields above are set separately and are
         * not computed from this list here.
         */
        public List<jhfundgetbyidsPair> data;
    }
}
