/*
 * Shows one chat conversation and sends text into it. onCreate reads the conversation type, target
 * and title from the intent URI before init builds the views. refresh refills the shared messages
 * list from the chat client's stored history, clears the unread state and selects the last row;
 * MessageAdapter draws that list. refresh runs during data setup, after each send whether it
 * succeeds or fails, and on resume when the static isrefesh flag is set.
 */
package com.elsavik.garvavex;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 会话界面（群聊、客服）。The chat kit opens it with RongIM.startGroupChat /
 * startCustomerServiceChat as the intent data rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
 * It shows the conversation's messages and sends text typed in the input box.
 */
public class ConversationActivity extends JYBBaseActivity implements View.OnClickListener {
	/**
	 * Set by the friend tab before opening a group with unread messages, so the list is read again
	 * and the unread mark cleared when the screen shows. Cleared once used.
	 */
	public static boolean isrefesh = false;

	/**
	 * These stay null when the intent has no data URI; refresh and send then do nothing with the
	 * client.
	 */
	Conversation.ConversationType conversationType;
	String targetId;
	String title;
	private TextView conversation_title;
	private ListView conversation_list;
	private EditText conversation_input;
	private TextView conversation_send;
	/**
	 * This is the only list the adapter reads. refresh clears and refills it in place instead of
	 * replacing it, so the adapter's view of it stays current.
	 */
	final List<Message> messages = new ArrayList<Message>();
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation);
		Uri data = getIntent().getData();
		if (data != null) {
			// The last path segment of the URI names the conversation type.
			conversationType = typeOf(data.getLastPathSegment());
			targetId = data.getQueryParameter("targetId");
			title = data.getQueryParameter("title");
		}
		init();
	}

	/**
	 * Compares the name, ignoring case, with each constant's getName(). A null or unknown name
	 * matches none, because equalsIgnoreCase(null) is false, and falls back to PRIVATE.
	 */
	static Conversation.ConversationType typeOf(String name) {
		for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
			if (t.getName().equalsIgnoreCase(name)) {
				return t;
			}
		}
		return Conversation.ConversationType.PRIVATE;
	}

	@Override
	public void initWidget() {
		super.initWidget();
		((ImageView) findViewById(R.id.jyb_iv_back)).setOnClickListener(this);
		conversation_title = (TextView) findViewById(R.id.conversation_title);
		conversation_list = (ListView) findViewById(R.id.conversation_list);
		conversation_input = (EditText) findViewById(R.id.conversation_input);
		conversation_send = (TextView) findViewById(R.id.conversation_send);
		conversation_send.setOnClickListener(this);
		conversation_title.setText(title == null ? "" : title);
		adapter = new MessageAdapter();
		conversation_list.setAdapter(adapter);
	}

	@Override
	public void initData() {
		super.initData();
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isrefesh) {
			isrefesh = false;
			refresh();
		}
	}

	/** Reads the conversation's messages again and marks them read. */
	void refresh() {
		messages.clear();
		// With no target the list stays empty, but the adapter is still notified so any old rows
		// disappear.
		if (targetId != null) {
			messages.addAll(RongIM.getInstance().getRongIMClient()
					.getHistoryMessages(conversationType, targetId));
			RongIM.getInstance().getRongIMClient()
					.clearMessagesUnreadStatus(conversationType, targetId);
		}
		adapter.notifyDataSetChanged();
		conversation_list.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			break;
		case R.id.conversation_send:
			// The raw text is what gets sent; trim is used only for the blank check, so leading
			// and trailing spaces stay in the message.
			String text = conversation_input.getText().toString();
			if (text.trim().length() == 0 || targetId == null) {
				return;
			}
			// The input is cleared only on success, so failed text stays in the box to be sent
			// again. Both callbacks refresh, so the list shows the message with its sent status; a
			// failed one gets the failure suffix in getView.
			RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId,
					TextMessage.obtain(text), null, null, new RongIMClient.SendMessageCallback() {
						@Override
						public void onSuccess(Integer messageId) {
							conversation_input.setText("");
							refresh();
						}

						@Override
						public void onError(Integer messageId, RongIMClient.ErrorCode e) {
							refresh();
							JYBConversionUtils.showToast("发送失败");
						}
					}, null);
			break;
		}
	}

	/** The text a message shows: a text message's own text, a fund message's fund name. */
	static String textOf(MessageContent content) {
		if (content instanceof TextMessage) {
			return ((TextMessage) content).getContent();
		}
		// The fund message type from JYBLoadingActivity shows its fund name as the row text.
		if (content instanceof JYBLoadingActivity.TextMessage) {
			return ((JYBLoadingActivity.TextMessage) content).getFundName();
		}
		// Any other content type shows as an empty line.
		return "";
	}

	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Message getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused. Sender and content are set on every call, so nothing from
			// an earlier message stays in the row.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.conversation_message_item, parent, false);
			}
			Message message = getItem(position);
			TextView sender = (TextView) convertView.findViewById(R.id.conversation_item_sender);
			TextView content = (TextView) convertView.findViewById(R.id.conversation_item_content);
			boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
			// Messages this device sent show a fixed label; received ones show the sender's user
			// id.
			sender.setText(mine ? "我" : "" + message.getSenderUserId());
			content.setText(textOf(message.getContent()));
			// The suffix is appended after setText, so it follows the message text on the same
			// line.
			if (message.getSentStatus() == Message.SentStatus.FAILED) {
				content.append("（发送失败）");
			}
			return convertView;
		}
	}
}
