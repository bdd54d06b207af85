/*
 * Holds the user profile and counters inside a MsgBean, with a final back-reference to that bean.
 * Most counters, such as new_msg_count, are ints, while flags such as is_daren and is_card are
 * strings. The nested objects tokens, relation_info and goldad are not created here.
 */
package com.garvavex.jyb.beans;

public class MsgBeanMsgData {
    public int income_display;
    final MsgBean bean;
    public String user_amount;
    public String fund_show;
    public String level_icon;
    public String user_id;
    public String big_photo;
    public String nick_name;
    public String photo;
    public String rytoken;
    public String is_daren;
    public String user_name;
    public String mobile;
    public int new_at_my_count;

    public int new_funs_count;
    public String hide_nick_name;
    public int new_msg_count;
    public String is_sethuishang_paypass;
    public String mycodeshare;
    public String huishanguser;
    public String style_sign;
    public String is_card;
    public String bgimgurl;
    public int isbuy;
    public String isbuyhtml;
    public String yuyueisclose;
    /**
     * Starts null; MsgBean.settoken creates this, and its seltadex, when absent before writing
     * credentials.
     */
    public MsgBeanTokens tokens;
    public String userriskno;
    public String isopenuserriskname;
    public int new_contact_count;
    public String specolumn;
    public int new_sysmsg_count;
    public String forcetojyblc;
    public String verified_icon;
    public String pro_collect_num;
    public int focus_num;
    public String rytokenshowbuyproduct;

    public String trans_on;
    public int funs_num;
    public String rytokenshowcommentproduct;

    public String is_fs;
    public int msg_collect_num;
    /**
     * Null until assigned; callers must check it before reading available_count.
     */
    public MsgBeanRelationInfo relation_info;
    public int is_weibo;
    public String rytokenshowcollectproduct;

    public String isnew;

    public String tiyanjinmoney;
    public String isopentiyanjin;
    public String usersignature;
    public String userriskname;
    /**
     * Like tokens, this starts null and is never built by this class.
     */
    public MsgBeanMsgDataGold goldad;


    public MsgBeanMsgData(MsgBean bean) {
        super();
        this.bean = bean;
        // This assignment matches the int default of zero. Because field initializers run before
        // the constructor body, whatever their position in the file, this line would still win
        // over any initializer later added at the declaration.
        this.is_anniversary = 0;
    }

    public int is_anniversary;

    /**
     * Prints only eighteen fields and skips mobile, rytoken and the others. Because MsgBeanTokens
     * and MsgBeanRelationInfo do not override toString, those two appear as a class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "msgData [user_amount=" + user_amount + ", user_id=" + user_id
                + ", user_name=" + user_name + ", nick_name=" + nick_name
                + ", hide_nick_name=" + hide_nick_name + ", photo=" + photo
                + ", tokens=" + tokens + ", new_sysmsg_count="
                + new_sysmsg_count + ", income_display=" + income_display
                + ", new_at_my_count=" + new_at_my_count + ", style_sign="
                + style_sign + ", level_icon=" + level_icon
                + ", verified_icon=" + verified_icon + ", big_photo="
                + big_photo + ", new_msg_count=" + new_msg_count
                + ", new_contact_count=" + new_contact_count
                + ", new_funs_count=" + new_funs_count + ", relation_info="
                + relation_info + "]";
    }


}
