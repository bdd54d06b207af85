/*
 * Stand-in for Umeng analytics internals (com.umeng.*), which no registry serves. Written from
 * the calls of the app's com.umeng.analytics.a.c.a_2 (the page-path aggregator): nothing is sent
 * anywhere.
 */
package com.umeng.analytics.a.a;

import java.util.ArrayList;
import java.util.List;

public class d {
	/** The ids of a path written "id1;id2;id3". */
	public static List<String> b(String path) {
		List<String> ids = new ArrayList<String>();
		if (path != null) {
			for (String id : path.split(";")) {
				if (id.length() > 0) {
					ids.add(id);
				}
			}
		}
		return ids;
	}
}
