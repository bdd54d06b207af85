/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

/** The body of a message; a type encodes itself to bytes and has a constructor taking them back. */
public abstract class MessageContent implements Parcelable {

	private UserInfo userInfo;

	protected MessageContent() {
	}

	public MessageContent(byte[] data) {
	}

	public abstract byte[] encode();

	public UserInfo getUserInfo() {
		return userInfo;
	}

}
