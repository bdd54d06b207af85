/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib.model;

/** One chat: its type and target (a user, group or service id), with its newest message. */
public class Conversation {

	public enum ConversationType {
		NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
		CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system");

		private final int value;
		private final String name;

		ConversationType(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		public static ConversationType setValue(int code) {
			for (ConversationType t : values()) {
				if (t.value == code) {
					return t;
				}
			}
			return PRIVATE;
		}
	}

	private ConversationType conversationType;
	private String targetId;
	private String conversationTitle;
	private long sentTime;

	public static Conversation obtain(ConversationType type, String targetId, String title) {
		Conversation c = new Conversation();
		c.conversationType = type;
		c.targetId = targetId;
		c.conversationTitle = title;
		return c;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setConversationTitle(String title) {
		conversationTitle = title;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long time) {
		sentTime = time;
	}
}
