package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 基金赎回 申购 记录
 * 
 * 
 */
public class JYBJiJinChuliBean {
	public int code;
	public String msg;
	public Value data;
	public class Value {
		/**
		 * Paging here uses next_page, not the has_next used by the other list beans.
		 */
		public int next_page;
		public List<Value2> list;
		public class Value2 {
			public String ApplyId; // 申请ID
			public String fundid; // 基金ID
			public String businessType; // 业务名称
			public String transAmount; // 成交金额
			public String transStatus; // 交易状态描述
			public String fundName; // 基金名称
			public String fundCode; // 基金代码
			public String netvalue; // 净值
			public String charge; // 费率
			public String income; // 收益(赎回时才有)
			public String applyVol; // 申请份额
			public String operdate; // 业务日期
			/**
			 * This is eight digits with no separators, so parse it with the pattern yyyyMMdd.
			 */
			public String operateDate; // 操作日期：yyyyMMdd
			public String opertime; // 操作时间

		}
	}
}
