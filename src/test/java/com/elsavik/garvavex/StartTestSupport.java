package com.elsavik.garvavex;

import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the start tests and the start command: the launcher intent of the manifest (the API
 * stand-in, waiting and reading screens are in TestSupport, group "start").
 */
final class StartTestSupport {
	private StartTestSupport() {
	}

	/**
	 * The intent Android starts the app with: MAIN / LAUNCHER in the app's package, resolved by the
	 * package manager from the manifest to its launcher activity.
	 */
	static Intent launcherIntent() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = pm.resolveActivity(intent, 0);
		if (launcher == null || launcher.activityInfo == null) {
			fail("the manifest names no launcher activity");
		}
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
