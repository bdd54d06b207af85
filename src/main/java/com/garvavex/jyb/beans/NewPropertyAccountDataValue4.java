/*
 * Product values for experience: two strings, shouyi and totalnum.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountDataValue4 {
	final NewPropertyAccountData data;

	public NewPropertyAccountDataValue4(NewPropertyAccountData data) {
		super();
		this.data = data;
	}

	public String shouyi;
	public String totalnum;
}
