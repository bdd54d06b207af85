package com.garvavex.jyb.beans;

import java.util.List;

public class LuckyNumValue {
	final LuckyNum num;
	public String total;
	public int has_next;
	public List<LuckyNumValueValue2> list;
	public LuckyNumValueValue3 composite;

	/**
	 * Back-reference to the owning LuckyNum. list stays null until assigned.
	 */
	public LuckyNumValue(LuckyNum num) {
		super();
		this.num = num;
	}
}
