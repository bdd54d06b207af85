package com.garvavex.jyb.beans;

/**
 * One month of the monthly bill chart: the month (1 to 12) and its value.
 */
public class PageViewData {
	private int month;
	private int value;

	public PageViewData(int month, int value) {
		this.month = month;
		this.value = value;
	}

	public int getMonth() {
		return month;
	}

	public int getValue() {
		return value;
	}
}
