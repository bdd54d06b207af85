/*
 * Holds five String token fields; expires_in needs parsing before numeric use.
 */
package com.garvavex.jyb.beans;

public class WXAccessBean {
	public String access_token;
	public String expires_in;
	public String refresh_token;
	public String openid;
	public String scope;
}
