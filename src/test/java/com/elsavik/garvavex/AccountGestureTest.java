/*
 * Drives the gesture-lock screens: setting a pattern from the settings, refusing short or
 * mismatched patterns, checking the pattern at start, changing it after the old one is given, and
 * closing the lock. Before each test, the test API is started and a logged-in account is saved.
 * Patterns are drawn with AccountTestSupport.draw, and results are read back from the app's shared
 * preferences through pref. type_save_gesture holds the pattern and type_default_open holds the
 * open flag. The lock flag is stored per user, under shouShiPwd followed by the user_id.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.AccountTestSupport.draw;
import static com.elsavik.garvavex.AccountTestSupport.pref;
import static com.elsavik.garvavex.AccountTestSupport.prefs;
import static com.elsavik.garvavex.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsavik.garvavex.gesture.JYBChangeGestureEditActivity;
import com.elsavik.garvavex.gesture.JYBCloseGestureEditActivity;
import com.elsavik.garvavex.gesture.JYBGestureEditActivity;
import com.elsavik.garvavex.gesture.JYBGestureVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The gesture lock: set (from the settings), check at start, change and close. */
@RunWith(RobolectricTestRunner.class)
public class AccountGestureTest {

	@Before
	public void loggedIn() throws Exception {
		// startApi runs first, and loggedIn starts the API again through register before the
		// account is made, so the account always exists at a running API.
		AccountTestSupport.startApi();
		AccountTestSupport.loggedIn();
	}

	/** The settings in password mode: they keep the lock flags when a gesture is set or closed. */
	private static JYBSettingActivity passwordSettings() {
		// The title extra puts the settings in password mode, the mode that, per the comment
		// above, keeps the lock flags in step with the gesture screens.
		Intent intent = new Intent().putExtra("title", "密码管理");
		return Robolectric.buildActivity(JYBSettingActivity.class, intent).setup().get();
	}

	private static String tip(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void waitOutRefusal() {
		// Advances the main looper's clock by 1.5 s so a refusal shown after a wrong pattern has
		// passed before the next draw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
	}

	@Test
	public void settingAGestureTurnsTheLockOn() throws Exception {
		JYBSettingActivity settings = passwordSettings();
		settings.findViewById(R.id.jyb_ll_gesture).performClick();
		Intent intent = awaitStarted("the gesture editor");
		assertEquals(JYBGestureEditActivity.class.getName(), intent.getComponent().getClassName());
		JYBGestureEditActivity edit = Robolectric.buildActivity(JYBGestureEditActivity.class, intent).setup().get();
		ViewGroup lock = (ViewGroup) edit.findViewById(R.id.gesture_container);

		// The first draw enters the pattern and the second confirms it. If the lock has no size
		// yet, draw lays it out at 600 by 600, so each cell is 200 pixels and 1, 2, 3, 5 are
		// touched at (100,100), (300,100), (500,100) and (300,300).
		draw(lock, "1235");
		draw(lock, "1235");

		assertEquals("1235", pref("type_save_gesture"));
		assertEquals("1", pref("type_default_open"));
		// The key is built from the user_id saved by loggedIn, so the flag belongs to that account
		// only.
		assertEquals("true", pref("shouShiPwd" + pref("user_id")));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void aGestureTooShortOrNotMatchingIsNotKept() throws Exception {
		JYBGestureEditActivity edit = Robolectric.buildActivity(JYBGestureEditActivity.class).setup().get();
		ViewGroup lock = (ViewGroup) edit.findViewById(R.id.gesture_container);

		// Three cells are refused as too simple, and the test keeps drawing on the same screen.
		draw(lock, "123");
		assertTrue(tip(edit, R.id.text_tip), tip(edit, R.id.text_tip).contains("手势密码过于简单"));

		draw(lock, "1235");
		draw(lock, "1236");
		assertTrue(tip(edit, R.id.text_tip), tip(edit, R.id.text_tip).contains("手势密码不符"));
		// After a first pattern and a different confirmation, nothing is saved and the screen
		// stays open for another try.
		assertEquals("", pref("type_save_gesture"));
		assertFalse(edit.isFinishing());
	}

	@Test
	public void theGestureIsCheckedAtStart() throws Exception {
		// The verify screen compares against the saved pattern and the open flag, so both are
		// written before it is built.
		prefs("type_save_gesture", "1235");
		prefs("type_default_open", "1");
		JYBGestureVerifyActivity verify = Robolectric.buildActivity(JYBGestureVerifyActivity.class).setup().get();
		ViewGroup lock = (ViewGroup) verify.findViewById(R.id.gestureContainer);

		draw(lock, "1236");
		assertEquals("密码错误!", tip(verify, R.id.textTip));
		assertFalse(verify.isFinishing());

		// The wait lets the refusal pass before the right pattern is drawn on the same lock.
		waitOutRefusal();
		draw(lock, "1235");
		// The right pattern starts the main screen and finishes the verify screen.
		assertEquals(JYBMainScreenActivity.class.getName(), awaitStarted("the main screen").getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}

	@Test
	public void changingAsksForTheOldGestureFirst() throws Exception {
		prefs("type_save_gesture", "1235");
		JYBChangeGestureEditActivity change = Robolectric.buildActivity(JYBChangeGestureEditActivity.class).setup().get();
		ViewGroup lock = (ViewGroup) change.findViewById(R.id.gesture_container);

		// The first draw must match the saved 1235, so 14789 is refused here. Then the old
		// pattern, the new one and its confirmation are drawn in that order.
		draw(lock, "14789");
		assertTrue(tip(change, R.id.text_tip).contains("原密码输入错误"));
		waitOutRefusal();

		draw(lock, "1235");
		draw(lock, "14789");
		draw(lock, "14789");
		assertEquals("14789", pref("type_save_gesture"));
		assertTrue(change.isFinishing());
	}

	@Test
	public void closingWithTheGestureTurnsTheLockOff() throws Exception {
		prefs("type_save_gesture", "1235");
		prefs("type_default_open", "1");
		// All three values are set as an enabled lock leaves them, so the close screen has
		// something to turn off.
		prefs("shouShiPwd" + pref("user_id"), "true");
		// The settings screen is only built, not kept, for its password-mode effect on the flags.
		passwordSettings();
		JYBCloseGestureEditActivity close = Robolectric.buildActivity(JYBCloseGestureEditActivity.class).setup().get();

		// One draw of the saved pattern closes the lock: the open flag becomes 0 and the per-user
		// flag false.
		draw((ViewGroup) close.findViewById(R.id.gestureContainer), "1235");

		assertEquals("0", pref("type_default_open"));
		assertEquals("false", pref("shouShiPwd" + pref("user_id")));
		assertTrue(close.isFinishing());
	}
}
