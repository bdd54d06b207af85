package com.elsavik.garvavex;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.Map;

/**
 * Run by Robolectric as it sets up each test (META-INF/services): it waits until the requests that
 * the test before left on their way are answered, so that their replies reach the main looper before
 * Robolectric empties it for this test. Otherwise such a reply was handled in this test, and one
 * that came while this test was being set up, before it had an application, failed it.
 */
public class ReplyDrain implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		if (RuntimeEnvironment.application == null) {
			return; // no test before this one
		}
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (quiet()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** No request on its way: each Volley dispatcher waits for the next one and no stand-in is answering. */
	private static boolean quiet() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			String type = thread.getKey().getClass().getName();
			boolean dispatcher = type.startsWith("com.android.volley.") && type.endsWith("Dispatcher");
			boolean waiting = false;
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				if (name.contains("stub.") && name.contains("Server")) {
					return false;
				}
				waiting |= frame.getMethodName().equals("take");
			}
			if (dispatcher && !waiting) {
				return false;
			}
		}
		return true;
	}
}
