/*
 * Holds monthly totals as strings, including paid and unpaid interest, buy and sold amounts and
 * two time strings, along with a list of bill items; the owning bean is fixed at construction.
 */
package com.garvavex.jyb.beans;

import java.util.List;

/**
 * @decription 账单结果的类
 */
public class MonthlyBillBeanBillData {
	final MonthlyBillBean bean;

	public MonthlyBillBeanBillData(MonthlyBillBean bean) {
		super();
		this.bean = bean;
	}

	public String paidinterest;
	public String buymoney;
	public String startmpaidinterest;
	public String soldmoney;
	public String unpaidinterest;
	public String datalasttime;
	public String add_time;
	public String startmbuymoney;
	public List<MonthlyBillBeanBillDataBillItem> list;
}
