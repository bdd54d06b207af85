/*
 * Models a response whose data is a plain list of fund entries rather than a paged block. Each
 * TypeValue holds fund scalars as strings, a list of icon names, a list of Others title/value
 * pairs and a Bight chart block. Bight has min/max bounds and a series of Bean2 points. toString
 * is defined at every level, so printing the outer bean renders the whole tree, with List.toString
 * calling each element's toString.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class InvestmentBean3 {
    public String msg;
    public String code;
    public List<TypeValue> data;

    public class TypeValue {
        public String fund_id;
        public String fund_name;
        public String fundname;
        public String buy_nick_name;
        public String zan_num;
        public String buy_count;
        public List<String> icons;
        public Bight bight;
        public String cat_icon;
        public List<Others> other;
        public String fund_type;
        /**
         * investment_type is a string here, while InvestmentBean2 and InvestmentTypeBean use int
         * for the same name.
         */
        public String investment_type;
        public String group_icon;
        public String purchase_limit_min;
        public String comment_num;
        public String buy_time;
        public String anticipated_income;
        public String investment_horizon;
        public String sold_time;
        public String is_on_sale;

        public class Others {
            public String title;
            public String value;

            @Override
            public String toString() {
                return "Others [title=" + title + ", value=" + value + "]";
            }
        }

        /**
         * min_date/max_date and min_value/max_value are kept as text next to the points in data;
         * nothing here derives them from those points.
         */
        public class Bight {
            public String min_date;
            public String max_date;
            public String min_value;
            public String max_value;
            /**
             * is_7yield is a string flag, not a boolean.
             */
            public String is_7yield;
            public List<Bean2> data;

            @Override
            public String toString() {
                return "Bight [min_date=" + min_date + ", max_date=" + max_date
                        + ", min_value=" + min_value + ", max_value="
                        + max_value + ", is_7yield=" + is_7yield + ", data="
                        + data + "]";
            }
        }

        /**
         * One chart point, with both net_value and value held as strings.
         */
        public class Bean2 {
            public String date;
            public String net_value;
            public String value;

            @Override
            public String toString() {
                return "Bean2 [date=" + date + ", net_value=" + net_value
                        + ", value=" + value + "]";
            }
        }

        /**
         * Lists all twenty fields of TypeValue in declaration order; bight and other print through
         * Bight.toString and Others.toString.
         */
        @Override
        public String toString() {
            return "TypeValue [fund_id=" + fund_id + ", fund_name=" + fund_name
                    + ", fundname=" + fundname + ", buy_nick_name="
                    + buy_nick_name + ", zan_num=" + zan_num + ", buy_count="
                    + buy_count + ", icons=" + icons + ", bight=" + bight
                    + ", cat_icon=" + cat_icon + ", other=" + other
                    + ", fund_type=" + fund_type + ", investment_type="
                    + investment_type + ", group_icon=" + group_icon
                    + ", purchase_limit_min=" + purchase_limit_min
                    + ", comment_num=" + comment_num + ", buy_time="
                    + buy_time + ", anticipated_income="
                    + anticipated_income + ", investment_horizon="
                    + investment_horizon + ", sold_time=" + sold_time
                    + ", is_on_sale=" + is_on_sale + "]";
        }
    }

    @Override
    public String toString() {
        return "InvestmentBean3 [code=" + code + ", msg=" + msg + ", data="
                + data + "]";
    }
}
