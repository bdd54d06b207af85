/*
 * Sorts image buckets newest first by their newest image. Each compare sorts both buckets' lists
 * in place with JYBComparater, then compares the createTime of their first items. A bucket with a
 * null or empty imageList throws.
 */
package com.garvavex.jyb.beans.utils;

import java.util.Collections;
import java.util.Comparator;

public class JYBModifiedComparator implements Comparator<JYBImageBucket> {
	@Override
	public int compare(JYBImageBucket lhs, JYBImageBucket rhs) {
		Collections.sort(lhs.imageList, new JYBComparater());
		Collections.sort(rhs.imageList, new JYBComparater());
		long time = rhs.imageList.get(0).createTime - lhs.imageList.get(0).createTime;
		return (int) time;
	}
}
