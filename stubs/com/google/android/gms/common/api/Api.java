/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are only kept in memory.
 */
package com.google.android.gms.common.api;

/** Names a Play services API that a client may use. */
public final class Api<O extends Api.ApiOptions> {

	public interface ApiOptions {
		interface NotRequiredOptions extends ApiOptions {
		}

		final class NoOptions implements NotRequiredOptions {
			private NoOptions() {
			}
		}
	}

	private final String name;

	public Api(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
