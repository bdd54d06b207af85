/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Makes and fills the view of an item in a conversation. */
public interface IContainerItemProvider<T> {

	View newView(Context context, ViewGroup group);

	void bindView(View v, int position, T data);

	/** The view of one message type, registered through RongIM.registerMessageTemplate. */
	abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

		@Override
		public final void bindView(View v, int position, UIMessage data) {
			bindView(v, position, (K) data.getContent(), data);
		}

		public abstract void bindView(View v, int position, K content, UIMessage message);

		public abstract Spannable getContentSummary(K data);

		public abstract void onItemClick(View view, int position, K content, UIMessage message);

		public void onItemLongClick(View view, int position, K content, UIMessage message) {
		}
	}
}
