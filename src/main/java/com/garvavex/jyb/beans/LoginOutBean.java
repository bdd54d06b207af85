/*
 * Carries a login response: an int code, a message and a parcelable Bean holding four strings.
 * Only Bean is Parcelable; the outer class is not. Bean writes its fields as user_id, photo,
 * user_name, tokens and reads them back in that same order.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginOutBean {
	public int code;
	public String msg;
	public Bean data;

	public static class Bean implements Parcelable {
		public String user_id;
		public String photo;
		public String user_name;
		public String tokens;

		/**
		 * The read order must match writeToParcel exactly, or the values land in the wrong fields.
		 */
		public Bean(Parcel in) {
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

		public static final Creator<Bean> CREATOR = new Creator<Bean>() {
			@Override
			public Bean createFromParcel(Parcel in) {
				return new Bean(in);
			}

			@Override
			public Bean[] newArray(int size) {
				return new Bean[size];
			}
		};

		/**
		 * Leaves all four strings null until they are set.
		 */
		public Bean() {
		}

	}
}
