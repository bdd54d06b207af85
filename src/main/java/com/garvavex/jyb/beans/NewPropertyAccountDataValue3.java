/*
 * Stores shouyi and totalnum strings for the current product.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountDataValue3 {
	final NewPropertyAccountData data;

	public NewPropertyAccountDataValue3(NewPropertyAccountData data) {
		super();
		this.data = data;
	}

	public String shouyi;
	public String totalnum;
}
