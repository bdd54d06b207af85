package com.garvavex.jyb.beans.utils;

public class SearchHuatiBean$Item
{

    public String dynamic_content;
    public String nick_name;
    public String msg_id;
    public long create_time;
    public String msg_title;
    public String comment_num;
    public String pv;
    public String user_id;
    public String cat_id;//分类id
}
