/*
 * Holds the response to a recharge request: code, msg and a Data with balance, link, order id,
 * limits and coupon options. Data is static, so it can be built without an outer instance.
 * minmoney is a String while maxmoney is a double, so comparing them needs parsing first;
 * coupon_type_list maps strings to strings.
 */
package com.garvavex.jyb.beans;

import java.util.Map;

/**
 * 点击充值数字币，接受图文链接 Bean类
 * 
 * 
 *
 */
public class JYBOrderCQGBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String available_balance;//可用余额
        public String url; // url
        public String id; // 充值减呢奖励订单ID
        public String user_id;  // 充值用插HID
        public String minmoney;  //最小充值
        public double maxmoney;  // 最大充值金额
        public double ytmoney;  // 已冻结金额
        public double ytotalmoney;  // 折算金额
        public String coupon_type;  // 可用品约券
        public String add_time; // 充值成功时间
        public String pendtime;
        public String pstarttime;
        public String mysortnum;
        public int isclose;
        public String closezrfund;
        public String totalsortnum;
        public Map<String, String> coupon_type_list;
        public String anticipated_income; // 预期收益
    }
}
