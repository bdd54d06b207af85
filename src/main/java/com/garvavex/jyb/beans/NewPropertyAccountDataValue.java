/*
 * Holds the cunqianguan product's values, all strings: balance, income, fund name and code, tied
 * to the parent data.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountDataValue {
	public String anticipated_income;
	final NewPropertyAccountData data;
	public String available_balance;
	public String HoldTotalIncome;
	public String FundSimpleName;
	public String FundCode;

	public NewPropertyAccountDataValue(NewPropertyAccountData data) {
		super();
		this.data = data;
	}

}
