/*
 * Stand-in for the Fund123 trading SDK internals (com.fund123.sdk), which no registry serves.
 * Written from the calls of the app's com.seltadex.sdk code: the host-side bridge that gives the
 * SDK the OAuth keys and user and hears of trading events.
 */
package com.fund123.sdk.oauth.model;

/** What the host app knows of the signed-in user. */
public class ConsumerUserInfo {
	public String bankCard;
	public String bankSerial;
	public String emailAddr;
	public String idNumber;
	public String phoneNum;
	public String realName;
}
