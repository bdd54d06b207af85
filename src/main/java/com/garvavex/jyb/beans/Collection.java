/*
 * Holds a string code, a message and one page of fund entries. Each entry has an investment type,
 * fund id, code and name, an icon, several counts, a list of title/value items in otherlist, and
 * one title/value attr.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Collection {
    public String code;
    public String msg;
    public Collection_Data data;

    public class Collection_Data {
        public int has_next;
        public List<Collection_Data_List> data;
    }

    /**
     * This class is a member of Collection, not of Collection_Data, so creating one needs a
     * Collection outer instance.
     */
    public class Collection_Data_List {
        public int investment_type;
        public String fund_id;
        public String fund_code;
        public String fund_name;
        public String icon;
        public String fund_type;
        public List<Item> otherlist;
        public Collection_DataList_Attr attr;
        public String buy_count;
        public String zan_num;
        public String user_id;
        public String comment_num;
        public String curr_date;

        public class Item {
            public String title;
            public String value;
        }
    }

    public class Collection_DataList_Attr {
        public String title;
        public String value;

        /**
         * Only this type overrides toString in this file, so printing the other types gives the
         * default Object form.
         */
        @Override
        public String toString() {
            return "Collection_DataList_Attr [title=" + title + ", value="
                    + value + "]";
        }
    }

}
