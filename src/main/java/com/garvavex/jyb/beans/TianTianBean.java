/*
 * Holds a reply with an int code, a msg and one Data object whose fields are all Strings,
 * including two near-duplicate names, outfundname and outFundname, kept as separate fields.
 */
package com.garvavex.jyb.beans;

public class TianTianBean {
	public class Data{
		public String amount;
		public String ApplyAmount;
		public String BusinType;
		public String fundName;
		public String transOutVol;
		public String outfundname;
		public String outFundname;
		public String FundCode;
		public String Charge;
		public String ApplyDate;
		public String ApplyTime;
		public String CfmVol;
		public String CfmAmount;
		public String CfmState;
		public String ApplyState;
		public String Status;
		public String netvalue;
		public String netmoney;
	}
	public int code;//错误码
	public String msg;//错误描述
	public Data data;
}
