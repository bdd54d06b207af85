/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are not recorded.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
	public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("AppIndex.API");

	public static final AppIndexApi AppIndexApi = new AppIndexApi() {
		@Override
		public void start(GoogleApiClient client, Action action) {
		}

		@Override
		public void end(GoogleApiClient client, Action action) {
		}
	};

	private AppIndex() {
	}

}
