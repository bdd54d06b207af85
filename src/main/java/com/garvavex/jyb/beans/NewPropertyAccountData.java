/*
 * Holds one value object per product, along with three string totals. Each product has its own
 * class, though Value2 through Value5 carry the same two fields.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountData {
	final NewPropertyAccount account;

	public NewPropertyAccountData(NewPropertyAccount account) {
		super();
		this.account = account;
	}

	public NewPropertyAccountDataValue cunqianguan;
	public NewPropertyAccountDataValue2 regular;
	public String total_inrate;
	public String y_inrate;
	public String yetshouyi;

	public NewPropertyAccountDataValue5 jinjiaosuo;
	public NewPropertyAccountDataValue4 experience;
	public NewPropertyAccountDataValue3 current;
}
