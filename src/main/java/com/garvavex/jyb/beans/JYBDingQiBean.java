package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Fixed-term holdings (codes 1266, 1267, 1270, 1273).
 */
public class JYBDingQiBean {
	public int code;
	public String msg;
	public Value data;

	public static class Value {
		public int has_next;
		public String oldregularshouyi;
		public String totalaccruedincome;
		public List<Value2> list;

		/**
		 * One fixed-term holding (also the data of FundDeatilsBean).
		 */
		public static class Value2 {
			public String FundCode;
			public String FundName;
			public String anticipated_income;
			public String investment_horizon;
			public String freeze_investment_horizon;
			public String regularinvestment_horizon;
			public String TotalIncome; // 持有收益
			public String TodayHoldIncomeRate; // 持有收益率
			public String TodayIncome; // 昨日收益
			public String CityValue; // 持有金额
			public List<RetJhUserAccount.Coupon> couponlist;
			public List<RetJhUserAccount.redpackets> redpacketslist;
			public String accruedincome; // 累计收益
			public String userrankyb; // 等级
			public String sate; // 基金状态（ 01：申购中 、02：投资中 、03：投资结束-收益已派发 、04：提前结束-未派发收益 ）
			public String transfer_on; // 基金是否允许转让 1允许 0不允许
			public String poundage;
			public String FundType; // 锁定产品 传01
			public String fundforcetojyblc;
			public String manbiaojindu; // 满标进度
			public String is_on_sale; // 申购开关 1申购中 0结束
			public String newfundid; // 新基金id
			public String templetid; // 模板id
			public String templetidurl; // 模板地址
			public String add_time; // 转让时间
			public int keepday; // 默认：展示 0不展示 1展示
		}
	}
}
