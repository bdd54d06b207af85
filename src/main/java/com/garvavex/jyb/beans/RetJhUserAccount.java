package com.garvavex.jyb.beans;

import java.util.List;

/**
 * The user's account of one kind (current, fixed, fund): its holdings and the savings pot.
 */
public class RetJhUserAccount {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public List<NewFundHoldGather> list;
		public NewFundHoldGather cunqianguan;
	}

	/**
	 * One holding: amounts and rates are numbers, the rest text.
	 */
	public static class NewFundHoldGather {
		public String FundCode;
		public String FundName;
		public double CityValue; // 持有金额
		public double TodayIncome; // 昨日收益
		public double TodayHoldIncomeRate; // 持有收益率
		public double accruedincome; // 累计收益
		public String available_balance;
		public String bankname;
		public String bankacco;
		public double paylimit;
		public String tishi;
	}

	/**
	 * Account information of the fund account.
	 */
	public static class AccoutInfoListData {
	}

	/**
	 * An interest coupon used on a holding: name, amount, extra rate and days.
	 */
	public static class Coupon {
		public String title;
		public String money;
		public String interest;
		public String addday;
	}

	/**
	 * A cash coupon used on a holding.
	 */
	public static class redpackets {
		public String title;
		public String money;
	}
}
