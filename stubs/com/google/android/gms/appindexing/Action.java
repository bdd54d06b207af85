/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are not recorded.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/** A user action on a page of the app (schema.org type, title, web and app addresses). */
public final class Action {

	private Action() {
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		if (type == null || name == null) {
			throw new IllegalArgumentException("type and name are required");
		}
		return new Action();
	}

}
