/*
 * Parses a monthly bill detail response: a total as a string plus a page of Detail entries, where
 * has_next flags more pages and each entry's type is a numeric code held as a string, per the
 * field's own list.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBMonthlyBillDetail {
    public int code;
    public String msg;
    public BillDetail data;

    public class BillDetail {
        public String total;
        public int has_next;
        public List<Detail> list;

        public class Detail {
            public String sourcename; // 投资名
            public String datatime; // 投资时间
            public String money;  // 投资金额
            public String fundname;  // 收入
            public String type; // 1买数字币,2:卖数字币;3:买基金,4:定投,5:分红,6强制;赎回,7:数字币转入,8:数字币转出,9:基金转出,10再投资,11基金转入,12返利奖励,13,流动性挖矿,14红包,15持币返佣,16,理财奖励,不需要加减
            public String id;  // id
            public String typename; // 事件
        }
    }
}
