/*
 * Stand-in for the RongCloud chat SDK (io.rong.*), which no registry serves. Written from the
 * app's calls. The chat runs on a local in-memory store (see RongIMClient): a message sent goes
 * into its conversation and to the receive listener; nothing leaves the device.
 */
package io.rong.imlib;

import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Message;

/**
 * Part of the stand-in only (no such class in the SDK): lets the kit's screens hear of new
 * messages besides the app's single receive listener.
 */
public final class RongIMClientHooks {
	private static final CopyOnWriteArrayList<RongIMClient.OnReceiveMessageListener> LISTENERS =
			new CopyOnWriteArrayList<RongIMClient.OnReceiveMessageListener>();

	private RongIMClientHooks() {
	}

	public static void add(RongIMClient.OnReceiveMessageListener l) {
		LISTENERS.addIfAbsent(l);
	}

	public static void remove(RongIMClient.OnReceiveMessageListener l) {
		LISTENERS.remove(l);
	}

	static void dispatch(Message m) {
		for (RongIMClient.OnReceiveMessageListener l : LISTENERS) {
			l.onReceived(m, 0);
		}
	}
}
