package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 持有基金查询
 * 
 * 
 */
public class JYBJiJinBean {
	public int code;
	public String msg;
	public Value data;

	/**
	 * Value, Value2 and aip are non-static inner classes, so creating one directly needs an
	 * enclosing instance.
	 */
	public class Value {
		public String fundtotalmoney, fundshouyi, fundyetshouyi;
		public String is_fund;
		public int has_next;
		public List<Value2> list;

		public class Value2 {
			/**
			 * Amounts, shares, rates and flags here are Strings. Parse them before arithmetic, and
			 * compare is_aip with "1" or "0".
			 */
			public String fundCode; // 基金代码
			public String fundName; // 基金名称
			public String costMoney; // 投资金额
			public String floatProfit; // 持有收益
			public String investShare; // 投资份额
			public String channel; // 交易渠道
			public String fundid; // 基金id
			public String is_aip; // 是否开放定投功能：开通1，未开通0
			public String fund_trans; // 是否开通转换业务(单向)
			public String fundType; // 投资品种（股票，债券、混合、货币）
			public String fundTypeCode; // 基金类型码（001-股票型；002-债券型；003-混合型；005-货币型）
			public String nav; // 净值
			public String accumulateEarnings; // 累计收益
			public String profit; // 昨日收益
			public String isQuickRedemption; // 是否支持快速赎回
			public String income; // 可取收益
			public String subscribe_state; // 暂停申购：开放，暂停大额，暂停小额，暂停
			public String totalfundfrozenvalue; // 在途交易总金额，主要指赎回的金额
			public String totalfundvolbalance; // ,份额余额，主要指已确认的可用份额
			public String availablevol; // 可用份额(份额余额+预约赎回份额-在途冻结份额
			public String ShareId; // 基金份额标志
			public String rate;//收益率

			/**
			 * This is null until set, so check it before reading the plan fields.
			 */
			public aip aip_set;

			public class aip {
				public String update_time; // 更新时间
				public String add_time; // 添加时间
				public String aip_time; // 定投执行时间
				public String money; // 定投金额
				public String next_day; // 距离下次定投时间

			}

		}

	}
}
