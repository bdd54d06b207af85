/*
 * Holds a paged reply whose Data lists Record entries; code is a String here. Record is a static
 * nested Parcelable of mixed types, so its Parcel constructor and writeToParcel must keep the same
 * order: three Strings, a float, two ints, then five Strings.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WBApplyRecords {
	public String code;
	public String msg;
	public Data data;

	public class Data {
		public String total;
		public int has_next;
		public ArrayList<Record> list;
	}

	public static class Record implements Parcelable {
		public String FundCode;
		public String FundName;
		public String ApplyDateTime;
		/**
		 * Held as a float, so amounts go through writeFloat/readFloat and carry only float
		 * precision.
		 */
		public float Amount;
		public int PayResult;
		public int is_huankuan;
		public String detailamount;
		public String detailbankname;
		public String detailbankacco;
		public String detailrate_value;
		public String detailshouyi;

		/**
		 * Must read in writeToParcel's order and with matching types, since the Parcel carries no
		 * field names. A change to only one side corrupts every later field.
		 */
		public Record(Parcel parcel) {
			FundCode = parcel.readString();
			FundName = parcel.readString();
			ApplyDateTime = parcel.readString();
			Amount = parcel.readFloat();
			PayResult = parcel.readInt();
			is_huankuan = parcel.readInt();
			detailamount = parcel.readString();
			detailbankname = parcel.readString();
			detailbankacco = parcel.readString();
			detailrate_value = parcel.readString();
			detailshouyi = parcel.readString();
		}

		/**
		 * Leaves every field at its default: null Strings, and 0 for Amount, PayResult and
		 * is_huankuan.
		 */
		public Record() {

		}

		public Record(String fundCode, String fundName, String applyDateTime,
				float amount, int payResult, int is_huankuan,
				String detailamount, String detailbankname,
				String detailbankacco, String detailrate_value,
				String detailshouyi) {
			super();
			FundCode = fundCode;
			FundName = fundName;
			ApplyDateTime = applyDateTime;
			Amount = amount;
			PayResult = payResult;
			this.is_huankuan = is_huankuan;
			this.detailamount = detailamount;
			this.detailbankname = detailbankname;
			this.detailbankacco = detailbankacco;
			this.detailrate_value = detailrate_value;
			this.detailshouyi = detailshouyi;
		}

		@Override
		public String toString() {
			// Also prints CREATOR, which shows the anonymous Creator's default Object form rather
			// than record data.
			return "Record [FundCode=" + FundCode + ", FundName=" + FundName
					+ ", ApplyDateTime=" + ApplyDateTime + ", Amount=" + Amount
					+ ", PayResult=" + PayResult + ", is_huankuan="
					+ is_huankuan + ", detailamount=" + detailamount
					+ ", detailbankname=" + detailbankname + ", detailbankacco="
					+ detailbankacco + ", detailrate_value=" + detailrate_value
					+ ", detailshouyi=" + detailshouyi + ", CREATOR=" + CREATOR
					+ "]";
		}

		@Override
		public int describeContents() {
			// Zero: the parcel holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(FundCode);
			dest.writeString(FundName);
			dest.writeString(ApplyDateTime);
			dest.writeFloat(Amount);
			dest.writeInt(PayResult);
			dest.writeInt(is_huankuan);
			dest.writeString(detailamount);
			dest.writeString(detailbankname);
			dest.writeString(detailbankacco);
			dest.writeString(detailrate_value);
			dest.writeString(detailshouyi);
		}

		/**
		 * Android uses this to rebuild Records. createFromParcel calls the Parcel constructor, and
		 * newArray returns an array of nulls.
		 */
		public static final Parcelable.Creator<Record> CREATOR = new Creator<WBApplyRecords.Record>() {

			@Override
			public Record[] newArray(int size) {
				return new Record[size];
			}

			@Override
			public Record createFromParcel(Parcel source) {
				return new Record(source);
			}
		};
	}
}
