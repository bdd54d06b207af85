/*
 * Holds a has_next string and a list of state entries for the Mine given at construction. The list
 * stays null until it is assigned.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class MineMineDataStates {
	final Mine mine;

	public MineMineDataStates(Mine mine) {
		super();
		this.mine = mine;
	}

	public String has_next;
	public List<MineMineDataStateList> list;
	@Override
	public String toString() {
		return "MineData_States [has_next=" + has_next + ", list=" + list + "]";
	}
	
	
}
