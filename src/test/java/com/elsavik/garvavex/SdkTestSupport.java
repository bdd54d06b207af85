package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.chinapaystub.ChinaPayStubServer;
import com.seltadex.tradingstub.TradingStubServer;

import java.io.IOException;

/**
 * Shared by the sdk tests: the trading and payment stand-ins (started once, on 127.0.0.1), and
 * finding views in a screen.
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
			TestSupport.startApi("sdk");
		}
		if (trading == null) {
			trading = TradingStubServer.start(0);
		}
		if (chinaPay == null) {
			chinaPay = ChinaPayStubServer.start(0);
		}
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
