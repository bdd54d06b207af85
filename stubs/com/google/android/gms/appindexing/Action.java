/*
 * Stand-in for Google Play services' client and App Indexing (com.google.android.gms.common.api,
 * com.google.android.gms.appindexing), which no registry here serves as a jar. Written from the
 * app's calls. No Play services on the device: the client connects locally and the indexed
 * page views are only kept in memory.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/** A user action on a page of the app (schema.org type, title, web and app addresses). */
public final class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	private final String type;
	private final String name;
	private final Uri webUrl;
	private final Uri appUri;

	private Action(String type, String name, Uri webUrl, Uri appUri) {
		this.type = type;
		this.name = name;
		this.webUrl = webUrl;
		this.appUri = appUri;
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		if (type == null || name == null) {
			throw new IllegalArgumentException("type and name are required");
		}
		return new Action(type, name, webUrl, appUri);
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public Uri getWebUrl() {
		return webUrl;
	}

	public Uri getAppUri() {
		return appUri;
	}
}
