/*
 * Models a paged reply for a recent-reading feed. A result code and message wrap a Data block,
 * which carries a more-pages flag, a total count kept as text and a list of Item entries. Every
 * Item field is a String, so counts, flags and times arrive as text and callers must parse them
 * before doing arithmetic or comparisons.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class RecentReadBean {
	
	public int code;
	public String msg;
	public Data data;
	
	public  class Data {
		
		/**
		 * The paging flag is an int, while the totalCount beside it is text.
		 */
		public int hasNext;
		public String totalCount;
		public List<Item> list;
		
	}
	
	public class Item {
		
        /**
         * The field is a String, so code that picks a list by this marker compares text values,
         * not ints.
         */
        public String order_type; // 取list的标识     0:读取数据失败；1:热门文章；2:最新回答                        
        public String hot_time; // 热文时间                           
        public String hot_sort_num; // 排序计数                      
        public String create_time; // 圈子创建时间                      
        public String title; // 圈子问题主题                          
        public String label; // 圈子标签                              
        public String user_id; // 创建者ID                           
        public String img_url; // 图片地址        
        public String msg_id; // 圈子ID                               
        public String nick_name; // 创建者昵称      
        public String comment_num; // 客户端显示的评论数
        public String realcomment_num; // 实际评论数                              
        public String last_update_time; // 最后更新时间                 
        public String source; // 信息来源                            
        public String is_del; // 是否删除  
        public String pv; // 浏览数
        public String is_qa;
        public String user_name;
        public String cat_id; 
        public String cat_sort; 
        public String is_hot;
        public String is_orig; // 是否原创	0 非原创
        public String is_video;
        public String newhot;
        public String is_hot_del;
        public String is_tuijian; // 是否被推荐	0 未推荐   是否推荐
        public String not_hot;
	}


}
