package com.seltadex.sdk.data.bean.report;

/**
 * One record sent to the SDK's log server.
 */
public class SeltadexSdkReportRecord {
	public String level;
	public String tag;
	public String message;
	public long time;
}
