package com.garvavex.jyb.event;

/**
 * Select-all state: 1 selects all, 0 clears, 2 is a partial selection.
 */
public class SelectAllEvent {
	private int selectState;

	public SelectAllEvent(int selectState) {
		this.selectState = selectState;
	}

	public int getSelectState() {
		return selectState;
	}
}
