/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are only kept in memory.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
	/** Records that the user began the action (e.g. viewing a page). */
	void start(GoogleApiClient client, Action action);

	/** Records that the action ended. */
	void end(GoogleApiClient client, Action action);
}
