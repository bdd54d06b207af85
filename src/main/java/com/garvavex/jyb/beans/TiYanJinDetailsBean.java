/*
 * Holds a detail reply whose data wraps a list of holding entries with income, rate, status, code
 * and due date. Each of these is kept as a string, so callers must parse any numbers.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * 体验金详情js解析
 */
public class TiYanJinDetailsBean {
	
	public int code;
	public String msg;
	public Value data;
	
	public class Value{
		public List<Value2> list;
		public class Value2 {
			public String TodayIncome;  // 今日收益
			public String FundName;   // 基金名称
			public String sate;  // 持有状态
			public String fundCode;  // 基金代码
			public String TodayHoldIncomeRate;  // 年化金额
			public String CityValue; // as收益
			public String endtime;  // 到期时间
			public String url;   // as理财
			public String accruedincome; // 预期收益
		}
		
	}

}
