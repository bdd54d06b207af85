/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib.model;

/** A message in a conversation: content, sender, direction and times. */
public class Message {

	public enum MessageDirection {
		SEND(1), RECEIVE(2);

		private final int value;

		MessageDirection(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum SentStatus {
		SENDING, FAILED, SENT, RECEIVED, READ
	}

	private int messageId;
	private Conversation.ConversationType conversationType;
	private String targetId;
	private String senderUserId;
	private MessageDirection messageDirection;
	private SentStatus sentStatus;
	private boolean read;
	private long sentTime;
	private long receivedTime;
	private String objectName;
	private MessageContent content;

	public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
		Message m = new Message();
		m.targetId = targetId;
		m.conversationType = type;
		m.content = content;
		return m;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int id) {
		messageId = id;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String id) {
		senderUserId = id;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection direction) {
		messageDirection = direction;
	}

	public SentStatus getSentStatus() {
		return sentStatus;
	}

	public void setSentStatus(SentStatus status) {
		sentStatus = status;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long time) {
		sentTime = time;
	}

	public void setReceivedTime(long time) {
		receivedTime = time;
	}

	public void setObjectName(String name) {
		objectName = name;
	}

	public MessageContent getContent() {
		return content;
	}

	public void setContent(MessageContent content) {
		this.content = content;
	}
}
