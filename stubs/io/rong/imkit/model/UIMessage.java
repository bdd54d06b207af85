/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** A message as a conversation screen shows it. */
public class UIMessage {
	private final Message message;

	public UIMessage(Message message) {
		this.message = message;
	}

	public static UIMessage obtain(Message message) {
		return new UIMessage(message);
	}

	public Message getMessage() {
		return message;
	}

	public Message.MessageDirection getMessageDirection() {
		return message.getMessageDirection();
	}

	public MessageContent getContent() {
		return message.getContent();
	}

	public String getTargetId() {
		return message.getTargetId();
	}

	public Conversation.ConversationType getConversationType() {
		return message.getConversationType();
	}

	public long getSentTime() {
		return message.getSentTime();
	}

	public String getSenderUserId() {
		return message.getSenderUserId();
	}
}
