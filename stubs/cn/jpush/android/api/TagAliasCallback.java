/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. Written from the
 * app's calls. No push service here: the alias and tags are kept in memory only.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
