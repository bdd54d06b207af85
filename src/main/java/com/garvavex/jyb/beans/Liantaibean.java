/*
 * Holds a code, a message and account data that the constructor builds at once and links back to
 * this bean.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class Liantaibean implements Parcelable{
	public String code;
	public String msg;
	public LiantaibeanAccoutInfoData data;
	
	public Liantaibean(){
		data  = new LiantaibeanAccoutInfoData(this);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
