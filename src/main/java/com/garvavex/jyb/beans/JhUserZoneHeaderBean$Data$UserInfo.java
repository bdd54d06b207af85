package com.garvavex.jyb.beans;

/**
 * Profile summary for the zone header. Counts such as funs_num, focus_num and group_num are
 * strings, so parse them before any arithmetic.
 */
public class JhUserZoneHeaderBean$Data$UserInfo {
    public String user_id;
    public String funs_num;                //粉丝数量
    /**
     * relation is a string code, so compare it as text, not as an int.
     */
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
    final JhUserZoneHeaderBean$Data outer;

    public JhUserZoneHeaderBean$Data$UserInfo(JhUserZoneHeaderBean$Data data) {
        outer = data;
    }
}
