/*
 * Holds a paged reply of records: Data carries a total, a has_next flag and a list of Record.
 * Record is a static nested Parcelable, so records can be passed between Android components. Its
 * Parcel constructor and writeToParcel must keep the same order of the fourteen string fields.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TransFerApplyRecords {
	public int code;
	public String msg;
	public Data data;

	/**
	 * Non-static inner class, so building one needs a TransFerApplyRecords instance; Record is
	 * static and needs none.
	 */
	public class Data {
		public String total;
		public int has_next;
		public ArrayList<Record> list;
	}

	public static class Record implements Parcelable {
		public String id;
		public String FundID;
		public String FundCode;
		public String FundName;
		public String ApplyDateTime;
		public String FundType;
		/**
		 * 收益
		 */
		public String pro_value;
		/**
		 * 手续费
		 */
		public String tans_price;
		public String poundage;
		public String trans_rate;
		public String jianli;
		public String act_arrival;
		public String satename;
		public String add_time;

		/**
		 * Reads the fields in the exact order writeToParcel writes them. Swapping any two would
		 * hand each field the other's string; for example, reading poundage before tans_price
		 * gives each the other's value.
		 */
		public Record(Parcel in) {
			id = in.readString();
			FundID = in.readString();
			FundCode = in.readString();
			FundName = in.readString();
			ApplyDateTime = in.readString();
			FundType = in.readString();
			pro_value = in.readString();
			tans_price = in.readString();
			poundage = in.readString();
			trans_rate = in.readString();
			jianli = in.readString();
			act_arrival = in.readString();
			satename = in.readString();
			add_time = in.readString();
		}

		public Record() {
			super();
		}

		/**
		 * Takes poundage as the last argument, although it sits between tans_price and trans_rate
		 * in the parcel order, so check argument positions when calling.
		 */
		public Record(String id, String FundID, String fundCode,
				String fundName, String applyDateTime, String fundType,
				String pro_value, String tans_price, String trans_rate,
				String jianli, String act_arrival, String satename,
				String add_time,String poundage) {
			super();
			this.id = id;
			this.FundID = FundID;
			FundCode = fundCode;
			FundName = fundName;
			ApplyDateTime = applyDateTime;
			FundType = fundType;
			this.pro_value = pro_value;
			this.tans_price = tans_price;
			this.trans_rate = trans_rate;
			this.jianli = jianli;
			this.act_arrival = act_arrival;
			this.satename = satename;
			this.add_time = add_time;
			this.poundage = poundage;
		}

		@Override
		public String toString() {
			// Lists every field except FundID.
			return "Record [id=" + id + ", FundCode=" + FundCode
					+ ", FundName=" + FundName + ", ApplyDateTime="
					+ ApplyDateTime + ", FundType=" + FundType
					+ ", pro_value=" + pro_value + ", tans_price="
					+ tans_price + ", trans_rate=" + trans_rate + ", jianli="
					+ jianli + ", act_arrival=" + act_arrival + ", satename="
					+ satename + ", add_time=" + add_time + ", poundage=" + poundage + "]";
		}

		@Override
		public int describeContents() {
			// Zero: no file descriptors are written into the parcel.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(FundID);
			dest.writeString(FundCode);
			dest.writeString(FundName);
			dest.writeString(ApplyDateTime);
			dest.writeString(FundType);
			dest.writeString(pro_value);
			dest.writeString(tans_price);
			dest.writeString(poundage);
			dest.writeString(trans_rate);
			dest.writeString(jianli);
			dest.writeString(act_arrival);
			dest.writeString(satename);
			dest.writeString(add_time);
		}

		/**
		 * Used by Android to rebuild Records from a Parcel. createFromParcel delegates to the
		 * Parcel constructor, and newArray returns an array of nulls of the given size.
		 */
		public static final Parcelable.Creator<Record> CREATOR = new Creator<TransFerApplyRecords.Record>() {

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
