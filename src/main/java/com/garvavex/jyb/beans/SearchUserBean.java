/*
 * Holds a user search reply: a text code, a message and a Data block with total, an int has_next
 * and a list of ListData profile entries. Data and ListData are static nested classes, so each can
 * be created without an outer instance; is_fs, is_mutual and is_answered are ints, while is_daren
 * stays text.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class SearchUserBean {
	
	public String code;
	public String msg;
	public Data data;
	public static class Data {
        public String total;
        public int has_next;
        public List<ListData> list;
        public static class ListData{
            public String user_id;
            public String nick_name;
            public String photo;
            public String level_icon;
            public String verified_icon;
            public int is_fs;
            public int is_mutual;
            public String is_daren;
            public String investing_count;
            public String total_inrate;
            public String collect_count;
            public String funs_count;
            public String article_num;
            public String praise_num;
            public String style_sign;
            public String ans_ques;
            public int is_answered;
        }
	}

}
