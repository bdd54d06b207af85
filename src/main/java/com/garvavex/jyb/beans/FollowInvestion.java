/*
 * Holds a response with String code and msg and one Invest_Data record of String totals, counts
 * and yields. That record also holds a list of held funds, each with its code, name, asset,
 * proportion and FloatProfitLoss.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class FollowInvestion {
	public String code;
	public String msg;
	public Invest_Data data;

	/**
	 * Inner classes are non-static, so each one needs an enclosing FollowInvestion instance.
	 */
	public class Invest_Data {
		public String current_as;
		public String touru_bj;
		public String gentou_gm;
		public String yield_yes;
		public String policy_des;
		public String dis_num;
		public String gentou_num;
		public String yield_all;
		public String msg_id;
		public String operate_time;
		public List<List_Data> fundlist;// 持有基金

		@Override
		public String toString() {
			return "Invest_Data , data=";
		}
	}

	public class List_Data {
		public String fund_id;
		public String fund_code;
		public String fund_name;

		public String asset;
		public String proportion;
		public String FloatProfitLoss;

		@Override
		public String toString() {
			return "List_Data ";
		}

	}
}
