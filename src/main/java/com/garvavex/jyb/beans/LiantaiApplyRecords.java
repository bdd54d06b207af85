/*
 * Holds a paged response of apply records: data carries the list, a total kept as a String and an
 * int has_next. Record can be parceled, and writeToParcel and the Parcel constructor move the same
 * fifteen fields in the same order, charge last. The other four, ApplyId, isRevoke,
 * estimateConfirmDate and estimateRedeemPayDate, are not parceled, so after a Parcel round trip
 * they are null.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LiantaiApplyRecords {
    public String code;
    public String msg;
    public Data data;

    public static class Data{
        /**
         * Declared as ArrayList, so the list can be handed to APIs that take that type directly.
         */
        public ArrayList<Record> list;
        public String total;
        /**
         * An int, unlike total above, so paging checks compare numbers.
         */
        public int has_next;
    }

    /**
     * One apply record; its declared field order differs from its Parcel order.
     */
    public static class Record implements Parcelable{
        public String fundCode;
        public String fundName;
        public String charge;
        public String transAmount;
        public String operdate;
        public String opertime;
        public String appsheetserialno;
        public String transactioncfmdate;
        public String businessType;
        public String operateDate;
        public String transStatus;
        public String businessTypeCode;
        public String transStatusCode;
        public String ApplyId;
        public String netvalue;
        public String applyVol;
        public String isRevoke;
        public String estimateConfirmDate;
        public String estimateRedeemPayDate;
        /**
         * Leaves every field null.
         */
        public Record(){}
        /**
         * charge is declared third but read last, matching its position in writeToParcel; a change
         * on one side must be made on the other or every later value shifts.
         */
        public Record(Parcel pl){
            this.fundCode = pl.readString();
            this.fundName = pl.readString();
            this.transAmount = pl.readString();
            this.operdate = pl.readString();
            this.opertime = pl.readString();
            this.appsheetserialno = pl.readString();
            this.transactioncfmdate = pl.readString();
            this.businessType = pl.readString();
            this.operateDate = pl.readString();
            this.transStatus = pl.readString();
            this.businessTypeCode = pl.readString();
            this.transStatusCode = pl.readString();
            this.netvalue = pl.readString();
            this.applyVol = pl.readString();
            this.charge = pl.readString();
        }
        /**
         * Takes the same fifteen values in parceling order, charge last; the four fields not
         * parceled stay null.
         */
        public Record(String fundCode, String fundName, String transAmount, String operdate, String opertime,
                String appsheetserialno, String transactioncfmdate, String businessType, String operateDate,
                String transStatus, String businessTypeCode,
                String transStatusCode,String netvalue,String applyVol,String charge) {
            super();
            this.fundCode = fundCode;
            this.fundName = fundName;
            this.transAmount = transAmount;
            this.operdate = operdate;
            this.opertime = opertime;
            this.appsheetserialno = appsheetserialno;
            this.transactioncfmdate = transactioncfmdate;
            this.businessType = businessType;
            this.operateDate = operateDate;
            this.transStatus = transStatus;
            this.businessTypeCode = businessTypeCode;
            this.transStatusCode = transStatusCode;
            this.netvalue = netvalue;
            this.applyVol = applyVol;
            this.charge = charge;
        }
        @Override
        public int describeContents() {
            // Zero because the record carries only Strings, no file descriptors.
            return 0;
        }
        @Override
        public String toString() {
            // Stops at transStatusCode; netvalue, applyVol, charge and the four unparceled fields
            // are not printed.
            return "Record [fundCode=" + fundCode + ", fundName=" + fundName + ", transAmount=" + transAmount
                    + ", operdate=" + operdate + ", opertime=" + opertime + ", appsheetserialno=" + appsheetserialno
                    + ", transactioncfmdate=" + transactioncfmdate + ", businessType=" + businessType + ", operateDate="
                    + operateDate + ", transStatus=" + transStatus + ", businessTypeCode=" + businessTypeCode
                    + ", transStatusCode=" + transStatusCode + "]";
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fundCode);
            dest.writeString(fundName);
            dest.writeString(transAmount);
            dest.writeString(operdate);
            dest.writeString(opertime);
            dest.writeString(appsheetserialno);
            dest.writeString(transactioncfmdate);
            dest.writeString(businessType);
            dest.writeString(operateDate);
            dest.writeString(transStatus);
            dest.writeString(businessTypeCode);
            dest.writeString(transStatusCode);
            dest.writeString(netvalue);
            dest.writeString(applyVol);
            dest.writeString(charge);
        }
        /**
         * The plain name Creator resolves to Parcelable.Creator because Record implements
         * Parcelable; Android finds this field by the name CREATOR.
         */
        public static final Parcelable.Creator<Record> CREATOR =new Creator<Record>() {
        
            @Override
            public Record[] newArray(int size) {
                // Every slot of the new array starts null.
                return new Record[size];
            }
        
            @Override
            public Record createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads the fifteen fields in write
                // order.
                return new Record(source);
            }
        };
    }
}
