/*
 * Holds an integer code, a message and a payload that wraps one list object. That object holds
 * has_next as an int, page as a string, the article entries and a colinfo author record. Article
 * entries carry ids, comment count, pv, image, title, nick name and content.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class ColumnsAddBaseData {
    public int code;
    public String msg;
    public ColumnsAddBaseData_Data data;
    /**
     * data holds one object named list, not a collection; the articles are at data.list.data.
     */
    public class ColumnsAddBaseData_Data{
        public ColumnsAddBaseData_List list;
    }
    public class ColumnsAddBaseData_List{
        public int has_next;
        public String page;
        public List<ColumnsAddBaseData_ListData> data;		//专栏文章列表
        public ColInfo colinfo;

        /**
         * Leaves out colinfo, so author details never appear when this object is printed.
         */
        @Override
        public String toString() {
            return "ColumnsAddBaseData_List [has_next="
                    + has_next + ", page=" + page
                    + ", data=" + data + "]";
        }

    }

    /**
     * Has no toString of its own, so printing it directly gives the default Object form.
     */
    public class ColInfo{
        public String user_id;
        public String photo;
        public String nick_name;
        public String style_sign;
        public String is_daren;
        public String column;
        public String specolumn;
    }


    public class ColumnsAddBaseData_ListData{
        public String msg_id;
        public String user_id;
        public String comment_num;
        public String pv;
        public String img_url;
        public String title;
        public String nick_name;
        public String dynamic_content;


        @Override
        public String toString() {
            return "ColumnsAddBaseData_ListData [msg_id=" + msg_id + "user_id=" + user_id
                    + ", comment_num=" + comment_num
                    + ", pv=" + pv
                    + ", img_url=" + img_url
                    + ", title=" + title
                    + ", nick_name=" + nick_name
                    + ", dynamic_content=" + dynamic_content
                    + "]";
        }
    }

    public class Daren_ListDataLabels{
        public String title;
        public String value;

        @Override
        public String toString() {
            return "Daren_ListDataLabels [title=" + title + ", value=" + value
                    + "]";
        }

    }

    /**
     * The printed label is Daren, not the class name, so log lines from this bean begin with Daren
     * [.
     */
    @Override
    public String toString() {
        return "Daren [code=" + code + ", msg=" + msg
                + ", data=" + data + "]";
    }

}
