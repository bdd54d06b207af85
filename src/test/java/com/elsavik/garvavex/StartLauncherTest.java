/*
 * Starts the launcher activity from the intent the manifest resolves to, under four stored states,
 * and checks which screen it starts next. Each test writes preferences before building
 * JYBLoadingActivity, because the launcher reads them while it is set up. awaitStarted then runs
 * the main looper until an intent with a component in the app has been started. The first-run flag
 * lives in the "login_4.0" preferences, and the guid and gesture entries are stored through
 * JYBConversionUtils.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.gesture.JYBGestureVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The launcher (JYBLoadingActivity, started by the manifest's launcher intent) and its three ways on. */
@RunWith(RobolectricTestRunner.class)
public class StartLauncherTest {

	@Before
	public void startApi() throws Exception {
		TestSupport.startApi("start");
	}

	/**
	 * Clears the first-run flag and stores a guid, the state that the gesture and main-screen
	 * tests start from; commit() writes at once, so the launcher sees the flag during setup.
	 */
	private static void notFirstRun() {
		RuntimeEnvironment.getApplication().getSharedPreferences("login_4.0", Context.MODE_PRIVATE).edit()
				.putBoolean("firstLogin5.2.5", false).commit();
		Map<String, String> prefs = new HashMap<String, String>();
		prefs.put("guid", "start-test-guid");
		JYBConversionUtils.saveToSharedPrefer(prefs);
	}

	@Test
	public void firstRunOpensTheGuide() throws Exception {
		Intent launch = StartTestSupport.launcherIntent();
		// Only this test checks that the manifest resolves to JYBLoadingActivity; the others build
		// that class directly.
		assertEquals(JYBLoadingActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(JYBLoadingActivity.class, launch).setup();

		Intent next = TestSupport.awaitStarted("the guide");
		assertEquals(JYBNavigationActivity.class.getName(), next.getComponent().getClassName());
		// The extra is compared as the string "true", so a boolean extra would fail here.
		assertEquals("true", next.getStringExtra("isdo"));
	}

	@Test
	public void gestureLockOpensTheGestureCheck() throws Exception {
		notFirstRun();
		Map<String, String> prefs = new HashMap<String, String>();
		prefs.put("type_default_open", "1");
		prefs.put("type_save_gesture", "0124678");
		// Both gesture entries are stored together on top of the not-first-run state, and with
		// them the launcher is expected to open the gesture check instead of the main screen.
		JYBConversionUtils.saveToSharedPrefer(prefs);
		Robolectric.buildActivity(JYBLoadingActivity.class, StartTestSupport.launcherIntent()).setup();

		Intent next = TestSupport.awaitStarted("the gesture check");
		assertEquals(JYBGestureVerifyActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutAnInstallIdTheInstallGivesOne() throws Exception {
		// Only the first-run flag is cleared and no guid is stored, so the launcher has to obtain
		// one; the assertion after the start checks that the stored guid is no longer empty.
		RuntimeEnvironment.getApplication().getSharedPreferences("login_4.0", Context.MODE_PRIVATE).edit()
				.putBoolean("firstLogin5.2.5", false).commit();
		Robolectric.buildActivity(JYBLoadingActivity.class, StartTestSupport.launcherIntent()).setup();

		Intent next = TestSupport.awaitStarted("the main screen");
		assertEquals(JYBMainScreenActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(JYBConversionUtils.getDataFromSharedPrefer("guid").isEmpty());
	}

	@Test
	public void otherwiseOpensTheMainScreen() throws Exception {
		notFirstRun();
		Robolectric.buildActivity(JYBLoadingActivity.class, StartTestSupport.launcherIntent()).setup();

		Intent next = TestSupport.awaitStarted("the main screen");
		assertEquals(JYBMainScreenActivity.class.getName(), next.getComponent().getClassName());
	}
}
