/*
 * The jinjiaosuo entry, with shouyi and totalnum kept as text.
 */
package com.garvavex.jyb.beans;

public class NewPropertyAccountDataValue5 {
	final NewPropertyAccountData data;

	public NewPropertyAccountDataValue5(NewPropertyAccountData data) {
		super();
		this.data = data;
	}

	public String shouyi;
	public String totalnum;
}
