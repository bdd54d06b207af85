/*
 * Models a response made of a string code, a message and a Data block, with no logic beyond
 * toString. Data holds a has_next flag as text, a ZhanBi set of share values and a list of fund
 * entries. Each entry carries an Investion_Attr title/value pair plus a list of Item title/value
 * pairs. All nested types are non-static inner classes, so creating one with new needs an
 * enclosing instance.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Investion {
    public String code;
    public String msg;
    public Investion_Data data;

    @Override
    public String toString() {
        return "Investion [code=" + code + ", msg=" + msg + ", data=" + data
                + "]";
    }

    public class Investion_Data {

        public String has_next;
        public ZhanBi zanbi;
        public List<Investion_List_Data> data;

        /**
         * Leaves zanbi out, so the share values never appear in this text.
         */
        @Override
        public String toString() {
            return "Investion_Data [has_next=" + has_next + ", data=" + data
                    + "]";
        }
    }

    public class ZhanBi {
        public String dingqibaozhanbi;
        public String gupiaozhanbi;
        public String huobizhanbi;
        public String qingjinmoney;
        public String zhaiquanzhanbi;
    }

    public class Investion_List_Data {

        public String fund_id;
        public String fund_code;
        public String fund_name;
        public Investion_Attr attr;
        public String buy_count;
        public String icon;
        public String risk_level;
        public String fund_type;
        public String zan_num;
        public int investment_type;
        public List<Item> otherlist;
        public String amountratio;

        public class Item {
            public String title;
            public String value;
        }

        /**
         * Only fund-level scalars and attr appear; investment_type, otherlist and amountratio are
         * left out of the output.
         */
        @Override
        public String toString() {
            return "Investion_List_Data [fund_id=" + fund_id + ", fund_code="
                    + fund_code + ", fund_name=" + fund_name + ", attr=" + attr
                    + ", buy_count=" + buy_count + ", icon=" + icon
                    + ", risk_level=" + risk_level + ", fund_type=" + fund_type
                    + ", zan_num=" + zan_num + "]";
        }

    }

    public class Investion_Attr {
        public String title;
        public String value;

        @Override
        public String toString() {
            return "Investion_Attr [title=" + title + ", value=" + value + "]";
        }

    }
}
