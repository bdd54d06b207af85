/*
 * Paged response like GroupListData: total is a string, has_next an int, and each Value2 entry
 * holds string fields plus two ints.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class GroupUser {
    public int code;
    public String msg;
    public Value data;

    public class Value {
        public List<Value2> list;
        public int has_next;
        public String total;

        public class Value2 {
            public String photo, nick_name, style_sign, user_id, level_icon,
                    total_inrate;
            public int is_fs, is_mutual;
        }
    }
}
