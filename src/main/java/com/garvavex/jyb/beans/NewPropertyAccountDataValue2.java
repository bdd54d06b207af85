/*
 * The regular product's shouyi and totalnum, stored as strings.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountDataValue2 {
	final NewPropertyAccountData data;

	public NewPropertyAccountDataValue2(NewPropertyAccountData data) {
		super();
		this.data = data;
	}

	public String shouyi;
	public String totalnum;
}
