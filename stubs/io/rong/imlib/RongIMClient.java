/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The chat client. Its store keeps every conversation's messages in memory, per user, in the order
 * they came. A message sent is stored as sent and then handed to the receive listener. Unread counts
 * are the received messages not yet cleared.
 */
public class RongIMClient {

	public enum ErrorCode {
		UNKNOWN(-1, "unknown"), PARAMETER_ERROR(33003, "parameter error"),
		IPC_DISCONNECT(-2, "not connected"), RC_NET_UNAVAILABLE(30002, "network unavailable"),
		NOT_IN_GROUP(22406, "not in group");

		private final int code;
		private final String msg;

		ErrorCode(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}

		public int getValue() {
			return code;
		}

		public String getMessage() {
			return msg;
		}
	}

	public enum ConnectionStatusListener_Status {
		CONNECTED, DISCONNECTED, CONNECTING
	}

	public abstract static class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode e);
	}

	public abstract static class OperationCallback extends ResultCallback<Object> {
		public abstract void onSuccess();

		@Override
		public final void onSuccess(Object o) {
			onSuccess();
		}
	}

	public abstract static class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	/** Told of a sent message by its id. */
	public abstract static class SendMessageCallback {
		public abstract void onSuccess(Integer messageId);

		public abstract void onError(Integer messageId, ErrorCode e);
	}

	public interface OnReceiveMessageListener {
		/** @param left how many more messages are waiting to be delivered */
		boolean onReceived(Message message, int left);
	}

	private static final RongIMClient INSTANCE = new RongIMClient();

	private final Map<String, List<Message>> store = new LinkedHashMap<String, List<Message>>();
	private final Map<String, String> titles = new LinkedHashMap<String, String>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnReceiveMessageListener receiveListener;
	private String currentUserId;
	private int nextId = 1;

	public static RongIMClient getInstance() {
		return INSTANCE;
	}

	/** Connects with the token the app server gave. An empty token is refused. */
	public static RongIMClient connect(final String token, final ConnectCallback callback) {
		INSTANCE.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (token == null || token.length() == 0) {
					INSTANCE.currentUserId = null;
					if (callback != null) {
						callback.onTokenIncorrect();
					}
					return;
				}
				INSTANCE.currentUserId = token;
				if (callback != null) {
					callback.onSuccess(token);
				}
			}
		});
		return INSTANCE;
	}

	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		INSTANCE.receiveListener = listener;
	}

	public boolean isConnected() {
		return currentUserId != null;
	}

	public void disconnect() {
		currentUserId = null;
	}

	public void logout() {
		currentUserId = null;
	}

	/** A conversation is kept per user connected: each user sees only their own history. */
	private String key(Conversation.ConversationType type, String targetId) {
		return currentUserId + "/" + type.getName() + "/" + targetId;
	}

	private synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
		String k = key(type, targetId);
		List<Message> list = store.get(k);
		if (list == null) {
			list = new ArrayList<Message>();
			store.put(k, list);
		}
		return list;
	}

	private static String objectName(MessageContent content) {
		MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
		return tag == null ? null : tag.value();
	}

	/** Stores the message in its conversation as sent, then hands it to the receive listener. */
	public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, SendMessageCallback callback, ResultCallback<Message> resultCallback) {
		if (type == null || targetId == null || content == null) {
			if (resultCallback != null) {
				resultCallback.onError(ErrorCode.PARAMETER_ERROR);
			}
			if (callback != null) {
				callback.onError(-1, ErrorCode.PARAMETER_ERROR);
			}
			return null;
		}
		Message m = Message.obtain(targetId, type, content);
		m.setSenderUserId(currentUserId);
		m.setMessageDirection(Message.MessageDirection.SEND);
		m.setObjectName(objectName(content));
		m.setRead(true);
		long now = System.currentTimeMillis();
		m.setSentTime(now);
		m.setReceivedTime(now);
		synchronized (this) {
			m.setMessageId(nextId++);
			messages(type, targetId).add(m);
		}
		if (resultCallback != null) {
			resultCallback.onSuccess(m);
		}
		if (currentUserId == null) {
			m.setSentStatus(Message.SentStatus.FAILED);
			if (callback != null) {
				callback.onError(m.getMessageId(), ErrorCode.IPC_DISCONNECT);
			}
			return m;
		}
		m.setSentStatus(Message.SentStatus.SENT);
		if (callback != null) {
			callback.onSuccess(m.getMessageId());
		}
		deliver(m);
		return m;
	}

	public Message sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback,
			ResultCallback<Message> resultCallback) {
		return sendMessage(message.getConversationType(), message.getTargetId(), message.getContent(), pushContent,
				pushData, callback, resultCallback);
	}

	private void deliver(Message m) {
		OnReceiveMessageListener l = receiveListener;
		if (l != null) {
			l.onReceived(m, 0);
		}
		RongIMClientHooks.dispatch(m);
	}

	/** The newest count messages of the conversation, newest first. */
	public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		List<Message> all = messages(type, targetId);
		List<Message> out = new ArrayList<Message>();
		for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
			out.add(all.get(i));
		}
		return out;
	}

	public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
			ResultCallback<List<Message>> callback) {
		callback.onSuccess(getLatestMessages(type, targetId, count));
	}

	/** All messages of the conversation, oldest first. */
	public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
		return Collections.unmodifiableList(new ArrayList<Message>(messages(type, targetId)));
	}

	public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
		int n = 0;
		for (Message m : messages(type, targetId)) {
			if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.isRead()) {
				n++;
			}
		}
		return n;
	}

	public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
		for (Message m : messages(type, targetId)) {
			m.setRead(true);
		}
		return true;
	}

	/** Not in the SDK: the kit records a conversation's title when it opens it. */
	public synchronized void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
		messages(type, targetId);
		titles.put(key(type, targetId), title);
	}

}
