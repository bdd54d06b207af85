/*
 * Holds a page of application records: Data carries a total as text, the list of records and an
 * int has_next flag. Each Record is Parcelable, so a single record can be passed between Android
 * components. writeToParcel and the Parcel constructor must write and read the fourteen fields in
 * exactly the same order and with the same types, or every value after the first mismatch is read
 * wrongly.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class HuoQiApplyRecords {
	public String code;
	public String msg;
	public Data data;

	/**
	 * Non-static, unlike Record, so only Record can be created without an outer instance.
	 */
	public class Data {
		public String total;
		public ArrayList<Record> list;
		public int has_next;
	}

	public static class Record implements Parcelable {
		/**
		 * 基金代码
		 */
		public String FundCode;
		/**
		 * 基金简称
		 */
		public String FundName;
		/**
		 * 申请时间
		 */
		public String ApplyDateTime;
		/**
		 * 金额
		 */
		public float Amount;
		/**
		 * 状态
		 */
		public int PayResult;

		public double shouyi;
		public String satename;
		public double poundage;
		public long add_time;
		public int investment_horizon;
		public String anticipated_income;
		public int id;
		public int isrevoke;
		public int type;

		public Record() {

		}

		/**
		 * Argument order differs from the parcel order: shouyi comes before payResult, and
		 * isrevoke before id. Mixing up int arguments such as isrevoke, id and type still
		 * compiles.
		 */
		public Record(String fundCode, String fundName, String applyDateTime,
					  float amount, double shouyi, int payResult, String satename,
					  double poundage, long add_time, int investment_horizon,
					  String anticipated_income, int isrevoke, int id, int type) {
			super();
			this.FundCode = fundCode;
			this.FundName = fundName;
			this.ApplyDateTime = applyDateTime;
			this.Amount = amount;
			this.shouyi = shouyi;
			this.PayResult = payResult;
			this.satename = satename;
			this.poundage = poundage;
			this.add_time = add_time;
			this.investment_horizon = investment_horizon;
			this.id = id;
			this.anticipated_income = anticipated_income;
			this.isrevoke = isrevoke;
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.FundCode);
			dest.writeString(this.FundName);
			dest.writeString(this.ApplyDateTime);
			dest.writeFloat(this.Amount);
			dest.writeInt(this.PayResult);
			dest.writeDouble(this.shouyi);
			dest.writeString(this.satename);
			dest.writeDouble(this.poundage);
			dest.writeLong(this.add_time);
			dest.writeInt(this.investment_horizon);
			dest.writeString(this.anticipated_income);
			dest.writeInt(this.id);
			dest.writeInt(this.isrevoke);
			dest.writeInt(this.type);
		}

		/**
		 * Mirrors writeToParcel step for step; adding a field means inserting the write and the
		 * read at the same position in both methods.
		 */
		public Record(Parcel in) {
			this.FundCode = in.readString();
			this.FundName = in.readString();
			this.ApplyDateTime = in.readString();
			this.Amount = in.readFloat();
			this.PayResult = in.readInt();
			this.shouyi = in.readDouble();
			this.satename = in.readString();
			this.poundage = in.readDouble();
			this.add_time = in.readLong();
			this.investment_horizon = in.readInt();
			this.anticipated_income = in.readString();
			this.id = in.readInt();
			this.isrevoke = in.readInt();
			this.type = in.readInt();
		}

		/**
		 * The Parcelable contract requires a static field with exactly this name; Android looks it
		 * up to rebuild records and arrays of records.
		 */
		public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
			@Override
			public Record createFromParcel(Parcel source) {
				return new Record(source);
			}

			@Override
			public Record[] newArray(int size) {
				return new Record[size];
			}
		};

		@Override
		public String toString() {
			// Leaves out investment_horizon, anticipated_income, id, isrevoke and type.
			return "Record [FundCode=" + FundCode + ", FundName=" + FundName
					+ ", ApplyDateTime=" + ApplyDateTime + ", Amount=" + Amount
					+ ", shouyi=" + shouyi + ", PayResult=" + PayResult
					+ ", satename=" + satename + ", poundage=" + poundage
					+ ", add_time=" + add_time + "]";
		}
	}
}
