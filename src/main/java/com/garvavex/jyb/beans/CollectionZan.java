/*
 * Holds a string code, a message and a paged comment feed, with has_next stored as a string, a
 * main list and a toplist. Entries in both lists carry ids, time, text, zannum, haszan, type,
 * operate, a nested reply list and a user record. List entries add msg_id, and toplist entries add
 * user_name. Every type here overrides toString, so printing the root prints the whole tree
 * through List.toString.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class CollectionZan {

    public String code;
    public String msg;
    public CollectionZan_MessageInfo data;

    /**
     * has_next is a String here, while Attention, Collection and CollectArticlesData store
     * has_next as an int.
     */
    public class CollectionZan_MessageInfo {
        public String has_next;
        public List<CollectionZan_List> list;
        public List<CollectionZan_TopList> toplist;

        @Override
        public String toString() {
            return "CollectionZan_MessageInfo [has_next=" + has_next
                    + ", list=" + list + ", toplist=" + toplist + "]";
        }
    }

    /**
     * Replies use CollectionZan_CommentList, the same type as in toplist entries, so changing that
     * type changes both lists.
     */
    public class CollectionZan_List {
        public String fp_id;
        public String create_time;
        public String fund_id;
        public String msg_id;
        public String comment_msg;
        public List<CollectionZan_CommentList> comment_list;
        public String zannum;
        public String haszan;
        /**
         * The author is a nested object here, while each reply in comment_list stores user_id,
         * photo and user_name directly.
         */
        public CollectionZan_CommentUser user;
        public String type;
        public String operate;

        @Override
        public String toString() {
            return "CollectionZan_List [fp_id=" + fp_id + ", create_time="
                    + create_time + ", fund_id=" + fund_id + ", msg_id="
                    + msg_id + ", comment_msg=" + comment_msg
                    + ", comment_list=" + comment_list + ", zannum=" + zannum
                    + ", haszan=" + haszan + ", user=" + user + ", type="
                    + type + ", operate=" + operate + "]";
        }
    }

    /**
     * Each reply stores its user fields directly instead of nesting a CollectionZan_CommentUser.
     */
    public class CollectionZan_CommentList {
        public String fp_id;
        public String create_time;
        public String msg_id;
        public String comment_msg;
        public String user_id;
        public String photo;
        public String user_name;

        @Override
        public String toString() {
            return "CollectionZan_CommentList [fp_id=" + fp_id
                    + ", create_time=" + create_time + ", msg_id=" + msg_id
                    + ", comment_msg=" + comment_msg + ", user_id=" + user_id
                    + ", photo=" + photo + ", user_name=" + user_name + "]";
        }
    }

    /**
     * Shared by list and toplist entries; level_icon and verified_icon are stored as strings.
     */
    public class CollectionZan_CommentUser {
        public String user_id;
        public String photo;
        public String user_name;
        public String level_icon;
        public String verified_icon;

        @Override
        public String toString() {
            return "CollectionZan_CommentUser [user_id=" + user_id + ", photo="
                    + photo + ", user_name=" + user_name + ", level_icon="
                    + level_icon + ", verified_icon=" + verified_icon + "]";
        }

    }

    /**
     * Has the fields of CollectionZan_List without msg_id, plus a top-level user_name next to the
     * nested user.
     */
    public class CollectionZan_TopList {
        public String fp_id;
        public String create_time;
        public String fund_id;
        public String comment_msg;
        public List<CollectionZan_CommentList> comment_list;
        public String zannum;
        public String haszan;
        public CollectionZan_CommentUser user;
        public String user_name;
        public String type;
        public String operate;

        @Override
        public String toString() {
            // Prints user through CollectionZan_CommentUser.toString; a null user or a null
            // comment_list prints as the text null.
            return "CollectionZan_TopList [fp_id=" + fp_id + ", create_time="
                    + create_time + ", fund_id=" + fund_id + ", comment_msg="
                    + comment_msg + ", comment_list=" + comment_list
                    + ", zannum=" + zannum + ", haszan=" + haszan + ", user="
                    + user + ", user_name=" + user_name + ", type=" + type
                    + ", operate=" + operate + "]";
        }
    }

    @Override
    public String toString() {
        // A null data prints as null instead of throwing, because string concatenation turns a
        // null reference into the text null.
        return "CollectionZan [code=" + code + ", msg=" + msg + ", data="
                + data + "]";
    }

}
