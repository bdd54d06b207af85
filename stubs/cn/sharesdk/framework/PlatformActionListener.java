/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Written from the app's calls.
 * No platform client is installed here: sign-in (showUser, authorize) and sharing report
 * cancelled to the PlatformActionListener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
