package com.garvavex.jyb.beans;

public class LuckyNumValueValue3 {
	final LuckyNumValue value;
	public String date;
	public String openindex;
	public String wed;

	/**
	 * Keeps the parent value. date, openindex and wed stay raw strings.
	 */
	public LuckyNumValueValue3(LuckyNumValue value) {
		super();
		this.value = value;
	}
}
