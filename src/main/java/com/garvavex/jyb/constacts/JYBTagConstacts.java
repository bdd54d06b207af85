/*
 * Holds fixed String tags. Each tag's value is the simple name its constant is named after, except
 * TAG_ERROR, whose value "JYBError" matches no other tag.
 */
package com.garvavex.jyb.constacts;

public class JYBTagConstacts {
	
	public static final String TAG_JYBAPPLICATION = "JYBApplication";
	
	public static final String TAG_JYBMAINACTIVITY = "JYBMainActivity";
	
	public static final String TAG_JYBDISCOVERFRAGMENT = "JYBDiscoverFragment";
	
	public static final String TAG_JYBDISCUSSFRAGMENT = "JYBDiscussFragment";
	
	public static final String TAG_JYBPROPERTYFRAGMENT = "JYBPropertyFragment";
	
	public static final String TAG_JYBSELFFRAGMENT = "JYBSelfFragment";
	
	public static final String TAG_JYBFRIENDFRAGMENT = "JYBFriendFragment";
	
	public static final String TAG_ERROR = "JYBError";
	
}
