package com.garvavex.jyb.beans;

public class MsgBean {
	public int code;
	public String msg;
	public MsgBeanMsgData data;

	/**
	 * Creates tokens and seltadex when absent, then overwrites all four credentials. data itself must
	 * already be non-null.
	 */
	public void settoken(String authorizedtoken, String tokensecret,
			String realname, String idnumber) {
		if (data.tokens == null) {
			data.tokens = new MsgBeanTokens(this);
		}
		if (data.tokens.seltadex == null) {
			data.tokens.seltadex = new MsgBeanSeltadex(this);
		}
		data.tokens.seltadex.idNumber = idnumber;
		data.tokens.seltadex.realName = realname;
		data.tokens.seltadex.authorizedToken = authorizedtoken;
		data.tokens.seltadex.tokenSecret = tokensecret;
	}

	@Override
	public String toString() {
		return "msgBean [code=" + code + ", msg=" + msg + ", data=" + data
				+ "]";
	}


}
