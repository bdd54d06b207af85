/*
 * Holds one fund's holdings with the money and share figures as ints, while LianTaiFundHoldGather
 * keeps fields with similar names as Strings; a decimal amount must be rounded or truncated before
 * it is stored here. The fields are public, so the setters are optional, and toString prints every
 * field.
 */
package com.garvavex.jyb.beans;

public class LiantaiFundBean {
	public String fundName;
	public String fundCode;
	public int availablevol;
	public int investShare;
	public int totalfundvolbalance;
	public int totalfundfrozenvalue;
	public int accumulateEarnings;
	public int costmoney;
	public int floatprofit;
	
	
	/**
	 * The field is spelled costmoney, all lower case, unlike costMoney in LianTaiFundHoldGather,
	 * so mapping code must use this spelling.
	 */
	public void setCostmoney(int costmoney) {
		this.costmoney = costmoney;
	}

	/**
	 * Same lower-case spelling as costmoney; floatProfit in LianTaiFundHoldGather is a different
	 * name.
	 */
	public void setFloatprofit(int floatprofit) {
		this.floatprofit = floatprofit;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	/**
	 * Any fractional part must be dropped by the caller; an int holds whole units only.
	 */
	public void setAvailablevol(int availablevol) {
		this.availablevol = availablevol;
	}

	public void setInvestShare(int investShare) {
	    this.investShare = investShare;
	}

	   public void setTotalfundvolbalance(int totalfundvolbalance) {
        this.totalfundvolbalance = totalfundvolbalance;
    }

    public void setTotalfundfrozenvalue(int totalfundfrozenvalue) {
        this.totalfundfrozenvalue = totalfundfrozenvalue;
    }

    /**
     * Stores the value as given, with no check for negative numbers or overflow.
     */
    public void setAccumulateEarnings(int accumulateEarnings) {
        this.accumulateEarnings = accumulateEarnings;
    }

    @Override
	public String toString() {
		return "LiantaiFundBean [fundName=" + fundName + ", fundCode=" + fundCode + ", availablevol=" + availablevol + ",  investShare="
				+ investShare + ", costmoney=" + costmoney + ", floatprofit=" + floatprofit + ", totalfundvolbalance="
				+ totalfundvolbalance + ", totalfundfrozenvalue=" + totalfundfrozenvalue + ", accumulateEarnings="
				+ accumulateEarnings + "]";
	}

}
