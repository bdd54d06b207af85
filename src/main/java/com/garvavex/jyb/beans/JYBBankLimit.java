/*
 * Holds three Limit groups under LimitData, each with one string field per bank code, alongside
 * the usual code and msg.
 */
package com.garvavex.jyb.beans;

public class JYBBankLimit {
	public int code;
	public String msg;
	public LimitData data;

	public class LimitData {
		public Limit rixiane;
		public Limit duocixiane;
		public Limit shoucixiane;
	}

	/**
	 * Every value is a string; nothing here parses it.
	 */
	public class Limit {
		public String ICBC;
		public String ABC;
		public String BOS;
		public String BC;
		public String CITIC;
		public String CEB;
		public String HXB;
		public String CMBC;
		public String CBC;
		public String CGB;
		public String CMSB;
		public String PAB;
		public String PSBC;
		public String CIB;
		public String PF;
	}
}
