/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are only kept in memory.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleApiClient {

	public static final class Builder {
		private final Context context;
		private final List<Api<?>> apis = new ArrayList<Api<?>>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
			apis.add(api);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, apis);
		}
	}

	private final Context context;
	private final List<Api<?>> apis;
	private boolean connected;

	GoogleApiClient(Context context, List<Api<?>> apis) {
		this.context = context;
		this.apis = Collections.unmodifiableList(new ArrayList<Api<?>>(apis));
	}

	public Context getContext() {
		return context;
	}

	public boolean hasApi(Api<?> api) {
		return apis.contains(api);
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
