/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are only kept in memory.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class AppIndex {
	public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("AppIndex.API");

	/** Keeps the actions in progress; start on a client that is not connected is ignored. */
	public static final AppIndexApi AppIndexApi = new AppIndexApi() {
		@Override
		public void start(GoogleApiClient client, Action action) {
			if (client != null && client.isConnected()) {
				synchronized (ACTIVE) {
					ACTIVE.add(action);
				}
			}
		}

		@Override
		public void end(GoogleApiClient client, Action action) {
			synchronized (ACTIVE) {
				for (int i = ACTIVE.size() - 1; i >= 0; i--) {
					Action a = ACTIVE.get(i);
					if (a.getType().equals(action.getType()) && a.getName().equals(action.getName())) {
						ACTIVE.remove(i);
						break;
					}
				}
			}
		}
	};

	static final List<Action> ACTIVE = new ArrayList<Action>();

	private AppIndex() {
	}

	public static List<Action> getActiveActions() {
		synchronized (ACTIVE) {
			return new ArrayList<Action>(ACTIVE);
		}
	}
}
