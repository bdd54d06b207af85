/*
 * Holds a user search reply with a text code, a message and a Data block of total and has_next as
 * strings, plus a list of DataList entries with profile and investing figures.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class SearchDarenBean {
	
	public String code;
	public String msg;
	public Data data;
	
	public class Data {
		
        public String total;  
        /**
         * This is text here, while SearchUserBean keeps has_next as an int.
         */
        public String has_next;
        public List<DataList> list;
        public class DataList{
        	
            public String user_id; // 用户ID
            public String nick_name;  // 昵称
            public String photo;   //大头像
            public String level_icon;  //标签
            public String verified_icon; // 认证
            public String is_mutual;  // 是否互粉，0履照 1已关注 2互粉
            public String investing_count; // 投资中 
            public String total_inrate; // 累计收益
            public String funs_count; // 粉丝数
            public String collect_count; // 收藏数
            public String style_sign; // 个性签名
        }
	}
}
