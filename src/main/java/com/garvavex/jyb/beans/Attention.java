/*
 * Holds an integer code, a message and one page of user entries. Each entry has profile fields,
 * sign, grade, yield and count fields. The toString methods nest, so printing the outer object
 * prints the payload and, through List.toString, every entry.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Attention {
    public int code;
    public String msg;
    public Attention_Data data;

    @Override
    public String toString() {
        return "Attention [code=" + code + ", msg=" + msg + ", data=" + data
                + "]";
    }
    /**
     * This is a non-static inner class, so each instance needs an enclosing Attention instance.
     * The same holds for Attention_Data_List.
     */
    public class Attention_Data {
        public int has_next;
        public List<Attention_Data_List> list;
        @Override
        public String toString() {
            return "Attention_Data [has_next=" + has_next + ", list=" + list
                    + "]";
        }
    }

    public class Attention_Data_List {
        public String user_id;
        public String photo;
        public String nick_name;
        public String style_sign;
        public String grade;
        public String verified_icon;
        public String is_daren;
        public int is_mutual;
        public String yield_3m;
        public String total_inrate;
        public String dynamic_count;
        public int is_fs;
        @Override
        public String toString() {
            // Leaves out is_daren, dynamic_count and is_fs, so two entries that differ only in
            // those fields print the same text.
            return "Attention_Data_List [user_id=" + user_id + ", photo=" + photo
                    + ", nick_name=" + nick_name + ", style_sign=" + style_sign
                    + ", grade=" + grade + ", verified_icon=" + verified_icon
                    + ", is_mutual=" + is_mutual + ", yield_3m=" + yield_3m
                    + ", total_inrate=" + total_inrate + "]";
        }
    }
}
