/*
 * Carries one fund holding's figures (codes, names, holding value, shares, income, net value,
 * flags and dates) between Android components as a Parcelable. writeToParcel writes the fields in
 * a fixed order and the Parcel constructor reads them back in exactly that order, so adding,
 * removing or reordering a field must change both together. Strings travel as strings, the Integer
 * and Double boxes go through writeValue and readValue, and the three Boolean flags travel as
 * their text form. CREATOR is the static hook Android uses to rebuild instances from a parcel.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  交易页面实时基金中的基金item.
 */
public class JYBTradeRealFundGatherItem implements Parcelable {

	public String fundCode;// "110022",
	public String tradeFundCode;// "SZ001857",
	public String fundSimpleName;// "易方达消费行业股票",
	public String fourLengthFundName;// "易消费A" ,
	public Integer fundType;// 3
	public Double todayHoldCityValue;// 1520.46,
	public Double totalShare;// 1454.74,
	public Double holdCost;// -69.12,
	public Double todayHoldIncome;// -1.55,
	public Double todayHoldIncomeRate;// 10.88,
	public Double holdTotalIncome;// 10.88,
	public Double holdTotalIncomeRate;
	public Double totalIncome;//  0,
	public Double unPaidIncome;//  19.63,
	public Double remainBonus;//  0,
	public Double netValue;//  1.045,
	public Double netValuePercent;//  -0.25,
	public String netValueDay;//  "2016-05-05",
	public Boolean ifHasBonus;//  "true",
	public Boolean ifHasUnConfirm;//  false,
	public Boolean ifSharesSplit;//  false,
	public String dealDate;//  "2016-05-05"

	/**
	 * Android needs a public static field named CREATOR to unparcel this class; createFromParcel
	 * hands the parcel to the Parcel constructor.
	 */
	public static final Parcelable.Creator<JYBTradeRealFundGatherItem> CREATOR =
			new Parcelable.Creator<JYBTradeRealFundGatherItem>() {
				@Override
				public JYBTradeRealFundGatherItem createFromParcel(Parcel source) {
					return new JYBTradeRealFundGatherItem(source);
				}

				@Override
				public JYBTradeRealFundGatherItem[] newArray(int size) {
					// Returns an array of the requested size whose slots are all null.
					return new JYBTradeRealFundGatherItem[size];
				}
			};

	/**
	 * Leaves every field null, for instances that are filled in directly.
	 */
	public JYBTradeRealFundGatherItem() {
	}

	/**
	 * Reads with the same call kind and in the same order as writeToParcel; one mismatch shifts
	 * every later field onto the wrong value.
	 */
	public JYBTradeRealFundGatherItem(Parcel source) {
		this.fundCode = source.readString();
		this.tradeFundCode = source.readString();
		this.fundSimpleName = source.readString();
		this.fourLengthFundName = source.readString();
		// readValue rebuilds the boxed type from the tag that writeValue stored, so a fundType of
		// 3 comes back as Integer 3, and the cast must match that type.
		this.fundType = (Integer) source.readValue(Integer.class.getClassLoader());
		this.todayHoldCityValue = (Double) source.readValue(Double.class.getClassLoader());
		this.totalShare = (Double) source.readValue(Double.class.getClassLoader());
		this.holdCost = (Double) source.readValue(Double.class.getClassLoader());
		this.todayHoldIncome = (Double) source.readValue(Double.class.getClassLoader());
		this.todayHoldIncomeRate = (Double) source.readValue(Double.class.getClassLoader());
		this.holdTotalIncome = (Double) source.readValue(Double.class.getClassLoader());
		this.holdTotalIncomeRate = (Double) source.readValue(Double.class.getClassLoader());
		this.totalIncome = (Double) source.readValue(Double.class.getClassLoader());
		this.unPaidIncome = (Double) source.readValue(Double.class.getClassLoader());
		this.remainBonus = (Double) source.readValue(Double.class.getClassLoader());
		this.netValue = (Double) source.readValue(Double.class.getClassLoader());
		this.netValuePercent = (Double) source.readValue(Double.class.getClassLoader());
		this.netValueDay = source.readString();
		// Boolean.valueOf(String) is true only for "true" in any letter case; any other text,
		// including "null", gives false.
		this.ifHasBonus = Boolean.valueOf(source.readString());
		this.ifHasUnConfirm = Boolean.valueOf(source.readString());
		this.ifSharesSplit = Boolean.valueOf(source.readString());
		this.dealDate = source.readString();
	}

	@Override
	public String toString() {
		return "JYBTradeRealFundGatherItem [fundCode=" + fundCode + ", tradeFundCode=" + tradeFundCode + ", fundSimpleName="
				+ fundSimpleName + ", fourLengthFundName=" + fourLengthFundName + ", fundType=" + fundType
				+ ", todayHoldCityValue=" + todayHoldCityValue + ", totalShare=" + totalShare + ", holdCost=" + holdCost
				+ ", todayHoldIncome=" + todayHoldIncome + ", todayHoldIncomeRate=" + todayHoldIncomeRate + ", holdTotalIncome="
				+ holdTotalIncome + ", holdTotalIncomeRate=" + holdTotalIncomeRate + ", totalIncome=" + totalIncome
				+ ", unPaidIncome=" + unPaidIncome + ", remainBonus=" + remainBonus + ", netValue=" + netValue
				+ ", netValuePercent=" + netValuePercent + ", netValueDay=" + netValueDay + ", ifHasBonus=" + ifHasBonus
				+ ", ifHasUnConfirm=" + ifHasUnConfirm + ", ifSharesSplit=" + ifSharesSplit + ", dealDate=" + dealDate + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not consulted, so the same layout is written in every context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every Integer and Double field is written as a value, so a null field comes back as null.
		dest.writeString(this.fundCode);
		dest.writeString(this.tradeFundCode);
		dest.writeString(this.fundSimpleName);
		dest.writeString(this.fourLengthFundName);
		// writeValue stores a type tag ahead of the value, which lets the constructor's readValue
		// rebuild the right boxed type.
		dest.writeValue(this.fundType);
		dest.writeValue(this.todayHoldCityValue);
		dest.writeValue(this.totalShare);
		dest.writeValue(this.holdCost);
		dest.writeValue(this.todayHoldIncome);
		dest.writeValue(this.todayHoldIncomeRate);
		dest.writeValue(this.holdTotalIncome);
		dest.writeValue(this.holdTotalIncomeRate);
		dest.writeValue(this.totalIncome);
		dest.writeValue(this.unPaidIncome);
		dest.writeValue(this.remainBonus);
		dest.writeValue(this.netValue);
		dest.writeValue(this.netValuePercent);
		dest.writeString(this.netValueDay);
		// String.valueOf gives "true", "false" or "null"; an unset flag is written as "null" and
		// read back as false, not null.
		dest.writeString(String.valueOf(this.ifHasBonus));
		dest.writeString(String.valueOf(this.ifHasUnConfirm));
		dest.writeString(String.valueOf(this.ifSharesSplit));
		// Last value written, matching the last value the constructor reads.
		dest.writeString(dealDate);
	}
}
