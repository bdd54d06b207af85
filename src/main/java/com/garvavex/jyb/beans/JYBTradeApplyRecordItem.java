/*
 * Carries one trade application between screens through an Intent's Parcel. writeToParcel writes
 * nine fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trade application shown on the deal details screens; passed to them as the "item" extra.
 */
public class JYBTradeApplyRecordItem implements Parcelable {
	public String FundCode;
	public String FundName;
	public String BusinessType;
	/**
	 * These are boxed types, so a missing value can stay null. writeValue and readValue carry that
	 * null across the parcel.
	 */
	public Double Amount;
	public Double Shares;
	public Double PoundAge;
	public Integer Status;
	public Integer PayResult;
	public String ApplyDateTime;

	public JYBTradeApplyRecordItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public JYBTradeApplyRecordItem(Parcel in) {
		FundCode = in.readString();
		FundName = in.readString();
		BusinessType = in.readString();
		// readValue returns Object, which is cast back to the boxed type that was written. A null
		// written by writeValue comes back as null.
		Amount = (Double) in.readValue(Double.class.getClassLoader());
		Shares = (Double) in.readValue(Double.class.getClassLoader());
		PoundAge = (Double) in.readValue(Double.class.getClassLoader());
		Status = (Integer) in.readValue(Integer.class.getClassLoader());
		PayResult = (Integer) in.readValue(Integer.class.getClassLoader());
		ApplyDateTime = in.readString();
	}

	@Override
	public int describeContents() {
		// The parcel holds no file descriptors, so 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly. Adding or moving a field in
		// only one place shifts every later read.
		dest.writeString(FundCode);
		dest.writeString(FundName);
		dest.writeString(BusinessType);
		dest.writeValue(Amount);
		dest.writeValue(Shares);
		dest.writeValue(PoundAge);
		dest.writeValue(Status);
		dest.writeValue(PayResult);
		dest.writeString(ApplyDateTime);
	}

	/**
	 * Android looks up this static field by the name CREATOR when unparcelling. Renaming or
	 * removing it breaks reading the extra back.
	 */
	public static final Parcelable.Creator<JYBTradeApplyRecordItem> CREATOR = new Parcelable.Creator<JYBTradeApplyRecordItem>() {
		@Override
		public JYBTradeApplyRecordItem createFromParcel(Parcel source) {
			return new JYBTradeApplyRecordItem(source);
		}

		@Override
		public JYBTradeApplyRecordItem[] newArray(int size) {
			return new JYBTradeApplyRecordItem[size];
		}
	};
}
