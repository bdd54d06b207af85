/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib.model;

/** What a customer-service chat tells about the user. */
public class CSCustomServiceInfo {
	private String nickName;

	public static class Builder {
		private String nickName;

		public Builder nickName(String nickName) {
			this.nickName = nickName;
			return this;
		}

		public CSCustomServiceInfo build() {
			CSCustomServiceInfo info = new CSCustomServiceInfo();
			info.nickName = nickName;
			return info;
		}
	}
}
