/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.common;

import android.os.Parcel;

/** Writes and reads a nullable string to a Parcel (a flag, then the value). */
public class ParcelUtils {
	public static final int EXIST_SEPARATOR = 1;
	public static final int NON_SEPARATOR = 0;

	public static void writeToParcel(Parcel out, String value) {
		if (value != null) {
			out.writeInt(EXIST_SEPARATOR);
			out.writeString(value);
		} else {
			out.writeInt(NON_SEPARATOR);
		}
	}

	public static String readFromParcel(Parcel in) {
		if (in.readInt() == EXIST_SEPARATOR) {
			return in.readString();
		}
		return null;
	}
}
