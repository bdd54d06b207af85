/*
 * Holds a fund-detail response as plain public fields: a numeric code and msg at the top, and data
 * nesting an Info that wraps one Infomation record with the fund's values. The nested types are
 * non-static inner classes, so each level can only be created through an instance of the level
 * enclosing it: FundDetailBean1, then Info, then Infomation, whose own inner classes hold its
 * lists and maps. There is no logic beyond the toString methods, which print the chain from the
 * outer bean down by relying on each nested object's own toString.
 */
package com.garvavex.jyb.beans;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FundDetailBean1 {
    public int code;
    public String msg;

    /**
     * Stays null until set, and toString then prints "data=null".
     */
    public Info data;

    @Override
    public String toString() {
        return "FundDetailBean1 [code=" + code + ", msg=" + msg + ", data="
                + data + "]";
    }

    /**
     * Being an inner class, it needs an enclosing FundDetailBean1 to be constructed in Java, as in
     * outer.new Info().
     */
    public class Info {

        public Infomation info;

        @Override
        public String toString() {
            return "Info [info=" + info + "]";
        }

        public class Infomation {
            /**
             * Nearly all values here, including counts such as zan_count and flags such as
             * has_zan, are strings, so any arithmetic or comparison must parse them first.
             */
            public String fund_id;
            public String is_group;
            public String fund_code;
            public String fund_name;
            public String zan_count;
            public String buy_count;
            public String cai_count;
            public String total_income;
            public String risk_level;
            public String has_zan;
            public String has_cai;
            public String has_shoucang;
            public String purchase_limit_min;
            public String purchase_limit_max;
            public String img;

            public String fund_type;
            public String share_type;
            public String buy_info;
            public String fund_company;
            public String fund_company_xing;
            public String is_currency;
            public String is_trans;
            public String is_on_sale;

            /**
             * Kept as an array, unlike labellist, which is why toString formats it with
             * Arrays.toString instead of printing the array's identity.
             */
            public String[] labels;
            public List<Other> other;

            public String reason;

            public List<String> labellist;

            public String netvalue;

            public List<xiyiVule> xiyi_url;

            public String fundtoyuyue;

            public String oldfundid;
            public String oldinvestmenttype;

            public String fundforcetojyblc;
            /**
             * A boxed Long, so it can stay null, while huankuantime, daozhangtime and detail_time
             * are primitive longs that read 0 when unset.
             */
            public Long systime;

            public long huankuantime;
            public long daozhangtime;
            public int biaotype;

            public String moreurl;
            public String jhfundnum;
            public String curr_date;
            public String assurance;
            public String sold_momey;
            public String investment_horizon;
            public String sold_time;
            public String dateofvalue;
            public String incomedate;
            public String img_url;
            public String manbiaojindu;
            public String manbiaojine;
            public String repayment_type;
            public String huoqiinvestment_horizon;
            public String huoqirepayment_type;

            public long detail_time;
            public String anticipated_income;
            public String plus_income;

            public List<adVule> adlist;
            public String comment_num;
            public String templetid;
            public String templetorg;
            public String templetidurl;
            /**
             * An int here, whereas Fundinfo keeps investment_type as a string.
             */
            public int investment_type;
            /**
             * Wraps a list of string-to-string maps whose keys are not fixed by this class.
             */
            public HuoQiSHouYi huoqishouyi;
            public String is_aip;
            public String risk;
            public String share_url;


            /**
             * Prints only part of the fields; is_trans, purchase_limit_max, netvalue, xiyi_url,
             * adlist and systime, among others, are left out, so a field has to be added here to
             * appear in this output.
             */
            @Override
            public String toString() {
                return "Infomation [fund_id=" + fund_id + ", is_group=" + is_group
                        + ", fund_code=" + fund_code + ", fund_name=" + fund_name
                        + ", zan_count=" + zan_count + ", buy_count=" + buy_count
                        + ", cai_count=" + cai_count + ", total_income="
                        + total_income + ", risk_level=" + risk_level + ", other="
                        + other + ", labels=" + Arrays.toString(labels) + ", reason="
                        + reason + ", has_zan=" + has_zan + ", has_cai=" + has_cai
                        + ", has_shoucang=" + has_shoucang + ", purchase_limit_min="
                        + purchase_limit_min + ", img=" + img + ", fund_type="
                        + fund_type + ", share_type=" + share_type + ", buy_info="
                        + buy_info + ", fund_company=" + fund_company
                        + ", fund_company_xing=" + fund_company_xing + ", is_currency="
                        + is_currency + ", is_on_sale=" + is_on_sale
                        + ", investment_type=" + investment_type
                        + ",biaotype=" + biaotype
                        + ",  anticipated_income=" + anticipated_income
                        + ", sold_momey=" + sold_momey + ", investment_horizon="
                        + investment_horizon + ", assurance=" + assurance
                        + ", sold_time=" + sold_time + ", dateofvalue=" + dateofvalue
                        + ", img_url=" + img_url + ", manbiaojindu=" + manbiaojindu
                        + ", moreurl=" + moreurl + ", incomedate=" + incomedate
                        + ", manbiaojine=" + manbiaojine + ", repayment_type="
                        + repayment_type + "]";
            }

            public class HuoQiSHouYi {
                public List<Map<String, String>> list;
            }

            /**
             * Title-value pair whose toString is what appears inside the other list when
             * Infomation is printed.
             */
            public class Other {
                public String title;
                public String value;

                @Override
                public String toString() {
                    return "Other [title=" + title + ", value=" + value + "]";
                }
            }

            /**
             * adVule and xiyiVule define no toString, so printing one shows the default
             * class-name-and-hash form.
             */
            public class adVule {
                public String ad_title;
                public String redirect_url;
            }

            public class xiyiVule {
                public String name;
                public String url;
            }
        }
    }
}
