/*
 * Models a paged response: msg, code and a TypeValue holding an int has_next, a list of TypeValue2
 * entries, one AdValue and a list of string maps for income rows. Every class is Serializable, but
 * the nested ones are non-static inner classes. Serializing any of them therefore also writes its
 * enclosing instances, up to InvestmentBean2.
 */
package com.garvavex.jyb.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InvestmentBean2 implements Serializable {
    public String msg;
    public String code;
    public TypeValue data;

    public class TypeValue implements Serializable {
        public int has_next;
        public List<TypeValue2> list;
        public AdValue ad_list;
        public List<Map<String, String>> incomelist;

        /**
         * Only detail_time, systime, investment_type and istuijian are numeric; every other
         * scalar, including buy_time and sold_time, is kept as a string, and each entry has its
         * own ad_list besides the one on TypeValue.
         */
        public class TypeValue2 implements Serializable {
            public long detail_time;
            public String freeze_investment_horizon;
            public String sold_time;
            public String investment_horizon;
            public String buy_nick_name;
            public String fund_name;
            public String buy_num;
            public String fund_id;
            public String is_on_sale;
            public String plus_income;
            public String fundcode;
            public String purchase_limit_min;
            public String sold_momey;
            public String buy_time;
            public String fundname;
            public String comment_num;
            public int investment_type;
            public String oldinvestmenttype;
            public String old_income;
            public String anticipated_income;
            public String fundtoyuyue;
            public String manbiaojine;
            public String manbiaojindu;
            public int istuijian;
            public long systime;
            public List<String> labellist;
            public List<Item> otherlist;
            public AdValue ad_list;
        }

        public class AdValue implements Serializable {
            public String title;
            public String url;
            public String ad_id;
            public String img_url;
        }

        public class Item implements Serializable {
            public String title;
            public String value;
        }
    }
}
