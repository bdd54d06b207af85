/*
 * Holds a fund holdings response: an int code, a msg and a list of holding records. Each record
 * can travel through a Parcel, written by writeToParcel and rebuilt by the Parcel constructor that
 * CREATOR calls, and both the outer class and the record implement Serializable. All twenty record
 * fields are Strings, and every one is written and read, in the same order.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LianTaiBeans implements Serializable{

	/**
	 * An int here, while most beans in this package keep code as a String.
	 */
	public int code;
	public String msg;
	public List<LianTaiFundHoldGather> data;

    public static class LianTaiFundHoldGather implements Parcelable,Serializable{
                public String fundName;
                public String fundType;
                public String fundTypeCode;
                public String fundCode;
                public String accumulateEarnings;
                public String availablevol;
                public String costMoney;
                public String floatProfit;
                public String income;
                public String investShare;
                public String isQuickRedemption;
                public String nav;
                public String profit;
                public String rate;
                public String totalfundfrozenvalue;
                public String totalfundvolbalance;
                public String channel;
                public String ShareId;
                public String fundid;
                public String subscribe_state;

                /**
                 * Reads fields in exactly the order writeToParcel writes them, fundName through
                 * subscribe_state. A Parcel carries no field names, so adding, removing or reordering a field
                 * on only one side shifts every later value.
                 */
                public LianTaiFundHoldGather(Parcel pl) {
                    this.fundName = pl.readString();
                    this.fundType = pl.readString();
                    this.fundTypeCode = pl.readString();
                    this.fundCode = pl.readString();
                    this.accumulateEarnings = pl.readString();
                    this.availablevol = pl.readString();
                    this.costMoney = pl.readString();
                    this.floatProfit = pl.readString();
                    this.income = pl.readString();
                    this.investShare = pl.readString();
                    this.isQuickRedemption = pl.readString();
                    this.nav = pl.readString();
                    this.profit = pl.readString();
                    this.rate = pl.readString();
                    this.totalfundfrozenvalue = pl.readString();
                    this.totalfundvolbalance = pl.readString();
                    this.channel = pl.readString();
                    this.ShareId = pl.readString();
                    this.fundid = pl.readString();
                    this.subscribe_state = pl.readString();
                }
                /**
                 * Leaves every field null; only the Parcel constructor fills them all at once.
                 */
                public LianTaiFundHoldGather() {
                    super();
                }
                @Override
                public int describeContents() {
                    // Zero marks that the record carries no special contents such as file
                    // descriptors; it holds only Strings.
                    return 0;
                }
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(fundName);
                    dest.writeString(fundType);
                    dest.writeString(fundTypeCode);
                    dest.writeString(fundCode);
                    dest.writeString(accumulateEarnings);
                    dest.writeString(availablevol);
                    dest.writeString(costMoney);
                    dest.writeString(floatProfit);
                    dest.writeString(income);
                    dest.writeString(investShare);
                    dest.writeString(isQuickRedemption);
                    dest.writeString(nav);
                    dest.writeString(profit);
                    dest.writeString(rate);
                    dest.writeString(totalfundfrozenvalue);
                    dest.writeString(totalfundvolbalance);
                    dest.writeString(channel);
                    dest.writeString(ShareId);
                    dest.writeString(fundid);
                    dest.writeString(subscribe_state);

                }
                /**
                 * Android finds this field by the exact name CREATOR when it rebuilds a record, so
                 * it must stay public, static and final.
                 */
                public static final Parcelable.Creator<LianTaiFundHoldGather> CREATOR = new Parcelable.Creator<LianTaiFundHoldGather>() {
                    @Override
                    public LianTaiFundHoldGather createFromParcel(Parcel source) {
                        // Delegates to the Parcel constructor, which reads the twenty fields in
                        // write order.
                        return new LianTaiFundHoldGather(source);
                    }
                    @Override
                    public LianTaiFundHoldGather[] newArray(int size) {
                        // Used when an array of records is unparceled; every slot starts null.
                        return new LianTaiFundHoldGather[size];
                    }
                };
                @Override
                public String toString() {
                    // Meant for logging; income, channel, ShareId, fundid and subscribe_state do
                    // not appear in this text, so it is not a full dump of the record.
                    return "LianTaiFundHoldGather [fundName=" + fundName + ", fundType=" + fundType + ", fundTypeCode="
                            + fundTypeCode + ", fundCode=" + fundCode + ", accumulateEarnings="
                            + accumulateEarnings + ", availablevol=" + availablevol + ", costMoney=" + costMoney + ", floatProfit="
                            + floatProfit + ",investShare=" + investShare + ",  isQuickRedemption="
                            + isQuickRedemption +  ", isQuickRedemption="
                            + isQuickRedemption + ", nav=" + nav + ", profit="
                            + profit + ", rate=" + rate +  ", totalfundfrozenvalue=" + totalfundfrozenvalue + ", totalfundvolbalance="
                            + totalfundvolbalance
                            + "]";
                }

    }
}
