package com.garvavex.jyb.beans;

/**
 * Verification states of the account (code 1078).
 */
public class VerifyBean {
	public int code;
	public String msg;
	public Data data;

	public static class Data {
		public int card_verify_state;
		public int identity_verify_state;
		public int login_verify;
	}
}
