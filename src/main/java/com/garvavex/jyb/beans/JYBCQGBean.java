package com.garvavex.jyb.beans;

public class JYBCQGBean {
    public int code;
    public Data data;
    public String msg;

    public class Data {
        /**
         * As a float, 113915.20 is stored as 113915.203125, because float steps near that value
         * are 0.0078125.
         */
        public float balance; // "balance": "113915.20", ?可用余额
        public float available_balance; // "available_balance": "113915.20", ?可提现余额
        public float TodayIncome; // "TodayIncome": "", ?今日收益
        public String HoldTotalIncome; // "HoldTotalIncome": "", ?累计收益
        public String percent_seven_days; // "percent_seven_days": "", ?7日年化收益率
        public String FundCode; // "FundCode": "", ?基金代码
        public String FundName; // "FundName": "", ?基金名称
        public String FundSimpleName; // "FundSimpleName": "", ?基金名称(英文)
        public String NetValue; // "NetValue": "", ?基金净值
    }
}
