/*
 * Maps a bank name to an integer bank code, then returns limit details for that code. The details
 * are a display text of the per-transaction and daily limits, plus a first-transaction amount.
 * Callers normally get the code from getBackType and pass it to getBackLimitInfo. When the static
 * xianE holds data, getBackLimitInfo builds the result from its three per-bank tables. Otherwise
 * it fills the static backInfo map with fixed defaults on the first such call and reads from it
 * after that.
 */
package com.garvavex.jyb.constacts;

import com.garvavex.jyb.beans.JYBBankLimit;

import java.util.HashMap;

public class JYBBankLimitUtils {
	/**
	 * Default table keyed by bank code. It stays null until a call finds no data in xianE. Once
	 * filled it is never cleared or rebuilt, even if xianE gains data later.
	 */
	public static HashMap<Integer ,BankBaseLimitMoneyInfo> backInfo ;
	
	/**
	 * When it and its data field are both non-null, its tables take precedence over backInfo for
	 * every code handled in the switch.
	 */
	public static JYBBankLimit xianE;

	/**
	 * A code not covered by the switch, such as the -1 that getBackType returns for an unknown
	 * name, falls through to the final return. That return uses backInfo if it was filled by an
	 * earlier call, or the generic default otherwise.
	 */
	public static BankBaseLimitMoneyInfo getBackLimitInfo(int bankType) {
		if(xianE==null || xianE.data==null){
			if (backInfo == null) {
				backInfo = new HashMap<Integer, BankBaseLimitMoneyInfo>();
				backInfo.put(BC, new BankBaseLimitMoneyInfo("单笔50000/日100w", "50000"));
				backInfo.put(ABC, new BankBaseLimitMoneyInfo("单笔50000/日10W", "50000"));
				backInfo.put(CBC, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(ICBC, new BankBaseLimitMoneyInfo("单笔50000/日10W", "50000"));
				backInfo.put(CMBC, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(CITIC, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(CGB, new BankBaseLimitMoneyInfo("单笔50000/日100W", "10000"));
				backInfo.put(CIB, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(CEB, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(BOS, new BankBaseLimitMoneyInfo("单笔5000/日50000", "5000"));
				backInfo.put(PSBC, new BankBaseLimitMoneyInfo("单笔5000/日5000", "5000"));
				backInfo.put(HXB, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(PAB, new BankBaseLimitMoneyInfo("单笔50000/日100W", "50000"));
				backInfo.put(CMSB, new BankBaseLimitMoneyInfo("单笔5000/日5000", "5000"));
				backInfo.put(PF, new BankBaseLimitMoneyInfo("单笔50000/日5W", "50000"));
			}
		}else{
			// Each case reads three tables of xianE.data: duocixiane and rixiane feed the display
			// text, and shoucixiane, converted with +"", gives the second field.
			switch (bankType) {
			case BC:
				// Suppose duocixiane.BC is 50000 and rixiane.BC is 1000000. The display text is
				// then 单50000/日1000000, and the second field is the string form of shoucixiane.BC.
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.BC+"/日"+xianE.data.rixiane.BC, xianE.data.shoucixiane.BC+"");
			case ABC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.ABC+"/日"+xianE.data.rixiane.ABC, xianE.data.shoucixiane.ABC+"");
			case CBC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CBC+"/日"+xianE.data.rixiane.CBC, xianE.data.shoucixiane.CBC+"");
			case ICBC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.ICBC+"/日"+xianE.data.rixiane.ICBC, xianE.data.shoucixiane.ICBC+"");
			case CMBC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CMBC+"/日"+xianE.data.rixiane.CMBC, xianE.data.shoucixiane.CMBC+"");
			case CITIC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CITIC+"/日"+xianE.data.rixiane.CITIC, xianE.data.shoucixiane.CITIC+"");
			case CGB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CGB+"/日"+xianE.data.rixiane.CGB, xianE.data.shoucixiane.CGB+"");
			case CIB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CIB+"/日"+xianE.data.rixiane.CIB, xianE.data.shoucixiane.CIB+"");
			case CEB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CEB+"/日"+xianE.data.rixiane.CEB, xianE.data.shoucixiane.CEB+"");
			case BOS:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.BOS+"/日"+xianE.data.rixiane.BOS, xianE.data.shoucixiane.BOS+"");
			case PSBC:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.PSBC+"/日"+xianE.data.rixiane.PSBC, xianE.data.shoucixiane.PSBC+"");
			case HXB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.HXB+"/日"+xianE.data.rixiane.HXB, xianE.data.shoucixiane.HXB+"");
			case PAB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.PAB+"/日"+xianE.data.rixiane.PAB, xianE.data.shoucixiane.PAB+"");
			case CMSB:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.CMSB+"/日"+xianE.data.rixiane.CMSB, xianE.data.shoucixiane.CMSB+"");
			case PF:
				return new BankBaseLimitMoneyInfo("单"+xianE.data.duocixiane.PF+"/日"+xianE.data.rixiane.PF, xianE.data.shoucixiane.PF+"");
			}
		}
		
		// Last resort for codes absent from both sources. It always returns a new object and never
		// returns null.
		return backInfo!=null && backInfo.get(bankType)!=null ? backInfo.get(bankType) : new BankBaseLimitMoneyInfo("单笔5000/日2W", "5000");

	}

	/**
	 * Checks the substrings in the order written, and the first match wins. It returns -1 when
	 * none match. A null backName throws NullPointerException at the first contains call.
	 */
	public static int getBackType(String backName) {
		int type = -1;
		if (backName.contains("中国银行")) {
			type = BC;
		} else if (backName.contains("农业银行")) {
			type = ABC;
		} else if (backName.contains("建设银行")) {
			type = CBC;
		} else if (backName.contains("工商银行")) {
			type = ICBC;
		} else if (backName.contains("招商银行")) {
			type = CMBC;
		} else if (backName.contains("中信银行")) {
			type = CITIC;
		} else if (backName.contains("民生银行")) {
			type = CMSB;
		} else if (backName.contains("广发银行")) {
			type = CGB;
		} else if (backName.contains("兴业银行")) {
			type = CIB;
		} else if (backName.contains("光大银行")) {
			type = CEB;
		} else if (backName.contains("上海银行")) {
			type = BOS;
		} else if (backName.contains("邮政储蓄")) {
			type = PSBC;
		} else if (backName.contains("华夏银行")) {
			type = HXB;
		}else if (backName.contains("平安银行")) {
			type = PAB;
		}else if (backName.contains("浦发银行")) {
			type = PF;
		}

		return type;
	}

	/**
	 * Codes 0 to 14 serve as both switch labels and map keys. They must stay distinct compile-time
	 * constants.
	 */
	public static final int BC = 0;
	public static final int ABC = 1;
	public static final int CBC = 2;
	public static final int ICBC = 3;
	public static final int CMBC = 4;
	public static final int CITIC = 5;
	public static final int CGB = 6;
	public static final int CIB = 7;
	public static final int CEB = 8;
	public static final int BOS = 9;
	public static final int PSBC = 10;
	public static final int HXB = 11;
	public static final int PAB = 12;
	public static final int CMSB = 13;
	public static final int PF = 14;

	/**
	 * Value pair returned to callers. has_card holds the limit display text, and first_has_card
	 * holds the first-transaction amount as a string.
	 */
	public static class BankBaseLimitMoneyInfo {
		String has_card;
		String first_has_card;

		public String getHas_card() {
			return has_card;
		}

		public void setHas_card(String has_card) {
			this.has_card = has_card;
		}

		public String getFirst_has_card() {
			return first_has_card;
		}

		public void setFirst_has_card(String first_has_card) {
			this.first_has_card = first_has_card;
		}

		public BankBaseLimitMoneyInfo(String has_card, String first_has_card) {
			this.has_card = has_card;
			this.first_has_card = first_has_card;
		}
	}
}
