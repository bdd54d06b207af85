/*
 * Holds a paged list of published entries under data.list.data, with has_next and page kept as
 * Strings. Each entry reuses the Forward_list and Note types nested in JhUserZoneHeaderBean, so
 * both beans read those sub-objects with the same fields.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class LatestPublishBean {
    public String code;
    public String msg;
    public Value data;

    /**
     * Wrapper around the list holder only.
     */
    public static class Value{
        public Value1 list;

        /**
         * Page holder: the entries of one page plus the has_next and page markers.
         */
        public static class Value1{
            public String has_next;
            public String page;
            public List<Value3> data;

            /**
             * Unlike StatesValue, an entry here carries comment_num but no comment, zandata or
             * investment fields.
             */
            public static class Value3{
                public String user_id;
                public String msg_id;
                public String forward_msgid;
                public String photo;
                public String nick_name;
                public String msg_update_time;
                public String level_icon;
                public String operate;
                public String comment_num;
                public JhUserZoneHeaderBean.Data.States.StatesValue.Forward_list forward_list;
                public JhUserZoneHeaderBean.Data.States.StatesValue.Note note;
                public List<ImageBean> imgs;
            }
        }
    }
}
