/*
 * Sorts image items newest first by comparing their createTime values, and casts the difference to
 * int.
 */
package com.garvavex.jyb.beans.utils;

import java.util.Comparator;

public class JYBComparater implements Comparator<JYBImageItem> {
	@Override
	public int compare(JYBImageItem lhs, JYBImageItem rhs) {
		long time = rhs.createTime - lhs.createTime;
		return (int) time;
	}
}
