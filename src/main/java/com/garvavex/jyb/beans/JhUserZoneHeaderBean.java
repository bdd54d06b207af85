/*
 * Holds a user-zone response as plain public fields: a code and msg pair, plus a Data object with
 * a paged list of state entries and the profile of one user. No member has logic beyond toString,
 * and each scalar value, counts and flags included, is kept as a String, so callers parse numbers
 * themselves. LatestPublishBean reuses the nested Forward_list and Note types from here, so
 * renaming or moving them changes that class too.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JhUserZoneHeaderBean {
    public String code;
    public String msg;
    public Data data;
    @Override
    public String toString() {
        // Data does not override toString, so this output shows only its class name and hash code,
        // not the states or user fields.
        return "JhUserZoneHeaderBean [code=" + code + ", msg=" + msg + ", data=" + data + "]";
    }

    public static class Data{
        public States states;
        public UserInfo user_info;

        public static class States {
            /**
             * Kept as a String rather than a boolean, so any check on it compares text.
             */
            public String has_next;
            public List<StatesValue> list;

            public static class StatesValue {
                public String msg_id;
                public String photo;
                public String nick_name;
                public String real_nick;
                public String user_id;
                public String operate;
                public String msg_update_time;
                /**
                 * Holds one Forward_list object, not a collection; its own note and img_json
                 * describe the forwarded content apart from this entry's note and imgs.
                 */
                public Forward_list forward_list;
                public Note note;
                public List<ImageBean> imgs;
                public String level_icon;
                public String forward_msgid;
                public InvestmentBean3 investmentBean3;

                /**
                 * People listed for this entry, each with only an id, photo and nick name.
                 */
                public List<Zandata> zandata;

                /**
                 * Comments on this entry, each carrying both a comment_uid and a user_id.
                 */
                public List<Comment_list> comment_list;

                /**
                 * One comment inside a state entry.
                 */
                public static class Comment_list {
                    public String comment_id;
                    public String comment_uid;
                    public String type;
                    public String nick_name;
                    public String user_id;
                    public String content;
                    public String comment_name;
                }

                /**
                 * Forwarded content inside a state entry. It has its own note and image list.
                 */
                public static class Forward_list {
                    public String user_id;
                    public String nick_name;
                    public String dynamic_content;
                    public Note note;
                    /**
                     * Same element type as imgs on the entry, so the same image handling fits
                     * both.
                     */
                    public List<ImageBean> img_json;
                }

                public static class Note {
                    public String fund_name;
                    public String fund_id;
                }

                public static class Zandata {
                    public String user_id;
                    public String photo;
                    public String nick_name;
                }
            }
        }

        /**
         * Every count here, such as funs_num or focus_num, is a String and must be parsed before
         * arithmetic.
         */
        public static class UserInfo {
            public String user_id;
            public String funs_num;                //粉丝数量
            public String relation;                //"relation": "0:无关系，1:我关注的，2:关注我的, 3:关注对方",
            public String photo;
            public String nick_name;
            public String real_nick;                //真实姓名
            public String hide_nick_name;          //状态签名
            public String verified_icon;          //v认证 认证图标
            public String style_sign;                  //个人分户风格
            public String level_icon;                  //等级
            public String total_inrate;
            public String yield_3m;
            public String investing_num;               //持仓数量
            public String big_photo;
            public String new_contact_count;       //新增联系人
            public String new_funs_num;
            public String collect_num;
            public String group_num;                   //组合数
            public String focus_num;                   //关注数量
        }
    }
}
