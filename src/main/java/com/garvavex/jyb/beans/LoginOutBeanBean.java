package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginOutBeanBean implements Parcelable {
	public String user_id;
	public String photo;
	public String user_name;
	public String tokens;

	/**
	 * Reads the four strings in the order writeToParcel writes them. Reordering either side swaps
	 * values between fields.
	 */
	public LoginOutBeanBean(Parcel in) {
		user_id = in.readString();
		photo = in.readString();
		user_name = in.readString();
		tokens = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(photo);
		dest.writeString(user_name);
		dest.writeString(tokens);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoginOutBeanBean> CREATOR = new Creator<LoginOutBeanBean>() {
		@Override
		public LoginOutBeanBean createFromParcel(Parcel in) {
			return new LoginOutBeanBean(in);
		}

		@Override
		public LoginOutBeanBean[] newArray(int size) {
			return new LoginOutBeanBean[size];
		}
	};

	/**
	 * Leaves every field null, for building an instance without a Parcel.
	 */
	public LoginOutBeanBean() {
	}

}
