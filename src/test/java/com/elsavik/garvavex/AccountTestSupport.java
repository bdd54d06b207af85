package com.elsavik.garvavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.wujay.fund.widget.GestureContentView;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Shared by the account tests: accounts made at the API stand-in (TestSupport, group "account"),
 * the app's preferences, toasts, and drawing a gesture on the lock as a finger does.
 */
final class AccountTestSupport {

	private AccountTestSupport() {
	}

	/** Starts the API stand-in (TestSupport, group "account") and points the app at it. */
	static JYBApiServer startApi() throws IOException {
		JYBApiServer api = TestSupport.startApi("account");
		// the app drops a toast equal to the last one within 2 s: start each test from another text
		JYBConversionUtils.showToast("account test " + System.nanoTime());
		return api;
	}

	/** Registers mobile at the stand-in with PASSWORD; the app keeps no session. */
	static RetJhUserLogin register(String mobile) throws IOException {
		startApi();
		return TestSupport.register("account", mobile);
	}

	/** A new account, logged in as the login screen keeps it. */
	static RetJhUserLogin loggedIn() throws IOException {
		RetJhUserLogin login = register(TestSupport.newMobile());
		LoginSession.saveLogin(login);
		prefs("userPsw", TestSupport.PASSWORD);
		return login;
	}

	static void prefs(String key, String value) {
		java.util.Map<String, String> map = new java.util.HashMap<String, String>();
		map.put(key, value);
		JYBConversionUtils.saveToSharedPrefer(map);
	}

	static String pref(String key) {
		return JYBConversionUtils.getDataFromSharedPrefer(key);
	}

	static void awaitToast(final String text) throws Exception {
		TestSupport.await("toast " + text, () -> ShadowToast.showedToast(text));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws code (digits 1..9, row by row) on the lock shown in container. */
	static void draw(ViewGroup container, String code) {
		GestureContentView content = null;
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof GestureContentView) {
				content = (GestureContentView) container.getChildAt(i);
			}
		}
		if (content == null) {
			fail("no gesture lock in " + container);
		}
		View lock = content.getChildAt(0);
		if (lock.getWidth() == 0) {
			lock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
			lock.layout(0, 0, lock.getMeasuredWidth(), lock.getMeasuredHeight());
		}
		float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < code.length(); i++) {
			int p = code.charAt(i) - '1';
			float x = cell * (p % 3) + cell / 2, y = cell * (p / 3) + cell / 2;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
			if (i == code.length() - 1) {
				lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idle();
	}
}
