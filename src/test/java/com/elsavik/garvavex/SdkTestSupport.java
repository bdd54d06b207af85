package com.elsavik.garvavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.lanvilio.chinapaystub.ChinaPayStubServer;
import com.seltadex.tradingstub.TradingStubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the sdk tests: the trading and payment stand-ins (started once, on 127.0.0.1), and
 * waiting for work that runs on background threads and comes back to the main looper.
 */
final class SdkTestSupport {
	private static TradingStubServer trading;
	private static ChinaPayStubServer chinaPay;

	private SdkTestSupport() {
	}

	/**
	 * Starts the stand-ins once per run: trading and payment servers (they set seltadex.server and
	 * chinapay.server) and, unless one runs already, the app's API stand-in (jyb.api).
	 */
	static synchronized void startStandIns() throws IOException {
		if (System.getProperty("jyb.api") == null) {
			System.setProperty("jyb.api", JYBApiServer.start(0).baseUrl());
		}
		if (trading == null) {
			trading = TradingStubServer.start(0);
		}
		if (chinaPay == null) {
			chinaPay = ChinaPayStubServer.start(0);
		}
	}

	/** Runs the main looper (advancing its clock) until check gives a non-null, non-false value. */
	static <T> T await(String what, Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
		return null;
	}

	/** The first view of type in the tree under root, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
