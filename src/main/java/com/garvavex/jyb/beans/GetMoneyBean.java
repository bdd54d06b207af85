/*
 * Wraps a response of code, msg and one Item whose fields can travel through an Android Parcel.
 * Item is a static nested class, so it can be built without a GetMoneyBean, and CREATOR lets
 * Android rebuild it from a Parcel.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GetMoneyBean {
	public int code;
	public String msg;	
	public Item data;

	public static class Item implements Parcelable{
		public String FundName,FundCode,ApplyDateTime;
		public float Amount;
		public int PayResult;
		public int is_huankuan;
		
		public String detailamount,detailbankname,detailbankacco,detailrate_value,detailshouyi;
		
		public Item() {
			
		}
		
		/**
		 * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no
		 * field names, so swapping or adding a field on only one side shifts every later value.
		 */
		public Item(Parcel in) {
			FundName = in.readString();
			FundCode = in.readString();
			ApplyDateTime = in.readString();
			Amount = in.readFloat();
			PayResult = in.readInt();
			is_huankuan = in.readInt();
			detailamount = in.readString();
			detailbankname = in.readString();
			detailbankacco = in.readString();
			detailrate_value = in.readString();
			detailshouyi = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(FundName);
			dest.writeString(FundCode);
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
		 * Parcelable types need this static CREATOR for the platform to unmarshal them; newArray
		 * only allocates an empty array of the given size.
		 */
		public static final Creator<Item> CREATOR = new Creator<Item>() {

			@Override
			public Item createFromParcel(Parcel source) {
				return new Item(source);
			}

			@Override
			public Item[] newArray(int size) {
				return new Item[size];
			}
		};
		
		
	}
}
