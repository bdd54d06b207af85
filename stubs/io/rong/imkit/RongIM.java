/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The chat kit: connects the client, keeps the registered message types, their views and the
 * user-info cache, and opens a conversation screen. A conversation opens as the intent
 * ACTION_VIEW on rong://<package>/conversation/<type>?targetId=<id>&title=<title>, which the
 * app's ConversationActivity answers.
 */
public class RongIM {

	private static final RongIM INSTANCE = new RongIM();

	private final Map<String, Class<? extends MessageContent>> messageTypes =
			new LinkedHashMap<String, Class<? extends MessageContent>>();
	private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates =
			new LinkedHashMap<Class<?>, IContainerItemProvider.MessageProvider<?>>();
	private final Map<String, UserInfo> userInfoCache = new LinkedHashMap<String, UserInfo>();
	private boolean newComingMessageIcon;
	private boolean unreadMessageIcon;
	private CSCustomServiceInfo customServiceInfo;

	public static RongIM getInstance() {
		return INSTANCE;
	}

	public static void init(Context context) {
	}

	public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
		return RongIMClient.connect(token, callback);
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		RongIMClient.setOnReceiveMessageListener(listener);
	}

	/** Registers a message type by the name in its MessageTag. */
	public static void registerMessageType(Class<? extends MessageContent> type) {
		MessageTag tag = type.getAnnotation(MessageTag.class);
		if (tag == null) {
			throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
		}
		INSTANCE.messageTypes.put(tag.value(), type);
	}

	/** Registers the view of a message type, named by the provider's ProviderTag. */
	public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
		ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
		if (tag == null) {
			throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
		}
		INSTANCE.templates.put(tag.messageContent(), provider);
	}

	public RongIMClient getRongIMClient() {
		return RongIMClient.getInstance();
	}

	public void enableNewComingMessageIcon(boolean enable) {
		newComingMessageIcon = enable;
	}

	public void enableUnreadMessageIcon(boolean enable) {
		unreadMessageIcon = enable;
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		if (userInfo != null && userInfo.getUserId() != null) {
			userInfoCache.put(userInfo.getUserId(), userInfo);
		}
	}

	public UserInfo getUserInfo(String userId) {
		return userInfoCache.get(userId);
	}

	public void disconnect() {
		getRongIMClient().disconnect();
	}

	public void logout() {
		getRongIMClient().logout();
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		if (context == null || type == null || targetId == null || targetId.length() == 0) {
			throw new IllegalArgumentException();
		}
		getRongIMClient().setConversationTitle(type, targetId, title);
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(type.getName().toLowerCase())
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(context.getPackageName());
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public void startGroupChat(Context context, String targetGroupId, String title) {
		startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
	}

	public void startCustomerServiceChat(Context context, String customerServiceId, String title,
			CSCustomServiceInfo info) {
		customServiceInfo = info;
		startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
	}
}
