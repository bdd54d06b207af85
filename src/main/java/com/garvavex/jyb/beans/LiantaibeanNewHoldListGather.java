/*
 * Describes one fund holding: a name, a code and seven int amounts, linked to an owning
 * Liantaibean and its own account data. Only the nine value fields travel through a Parcel. The
 * owner is dropped and data is rebuilt empty, so after a round trip data has null info and an
 * empty holdlist.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LiantaibeanNewHoldListGather implements Parcelable {
	public int availablevol;
	public String fundName;
	public String fundCode;
	public int costmoney;
	public int floatprofit;
	public int investShare;
	public int totalfundvolbalance;
	public int totalfundfrozenvalue;
	public int accumulateEarnings;

	/**
	 * The owner is not parcelled. On read it is null.
	 */
	final Liantaibean liantaibean;
	public LiantaibeanAccoutInfoData data;

	/**
	 * A new LiantaibeanAccoutInfoData is made for each holding and is not shared with the owner's
	 * data; with a null owner it still builds, holding a null back-reference.
	 */
	public LiantaibeanNewHoldListGather(Liantaibean liantaibean) {
		super();
		this.liantaibean = liantaibean;
		data = new LiantaibeanAccoutInfoData(this.liantaibean);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors or other special objects.
		return 0;
	}

	/**
	 * Reads the nine values in the order writeToParcel writes them: one int, two strings, then six
	 * ints. Swapping two reads, such as fundName and fundCode, would silently mix them up, and
	 * moving an int read past a string would misread every value after it.
	 */
	public LiantaibeanNewHoldListGather(Liantaibean liantaibean, Parcel source) {
		super();
		this.liantaibean = liantaibean;
		data = new LiantaibeanAccoutInfoData(this.liantaibean);
		availablevol = source.readInt();
		fundName = source.readString();
		fundCode = source.readString();
		costmoney = source.readInt();
		floatprofit = source.readInt();
		investShare = source.readInt();
		totalfundvolbalance = source.readInt();
		totalfundfrozenvalue = source.readInt();
		accumulateEarnings = source.readInt();
	}

	/**
	 * Android finds this field by its exact name when rebuilding holdings from a Parcel, so it
	 * must stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<LiantaibeanNewHoldListGather> CREATOR = new Parcelable.Creator<LiantaibeanNewHoldListGather>() {

		@Override
		public LiantaibeanNewHoldListGather[] newArray(int size) {
			// Returns an array of the given size whose slots are all null.
			return new LiantaibeanNewHoldListGather[size];
		}

		@Override
		public LiantaibeanNewHoldListGather createFromParcel(Parcel source) {
			// The owner is not parcelled, so unparcelled items have no owner.
			return new LiantaibeanNewHoldListGather(null, source);
		}
	};

	@Override
	public String toString() {
		return "NewFundHoldGather [FundName=" + fundName + ", FundCode="
				+ fundCode + ", availablevol=" + availablevol
				+ ",  investShare=" + investShare + ", costmoney=" + costmoney
				+ ", floatprofit=" + floatprofit + ", totalfundvolbalance="
				+ totalfundvolbalance + ", totalfundfrozenvalue="
				+ totalfundfrozenvalue + ", accumulateEarnings="
				+ accumulateEarnings + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// same order and types as the Parcel constructor reads them
		dest.writeInt(availablevol);
		dest.writeString(fundName);
		dest.writeString(fundCode);
		dest.writeInt(costmoney);
		dest.writeInt(floatprofit);
		dest.writeInt(investShare);
		dest.writeInt(totalfundvolbalance);
		dest.writeInt(totalfundfrozenvalue);
		dest.writeInt(accumulateEarnings);

	}
}
