/*
 * One bill entry: a time string with the paid interest and buy amount for that time, tied to its
 * parent bill data.
 */
package com.garvavex.jyb.beans;

/**
 * @decription 账单详情对应的类
 */
public class MonthlyBillBeanBillDataBillItem {
	final MonthlyBillBeanBillData data;

	public MonthlyBillBeanBillDataBillItem(MonthlyBillBeanBillData data) {
		super();
		this.data = data;
	}

	public String datatime;
	public String paidinterest;
	public String buymoney;
}
