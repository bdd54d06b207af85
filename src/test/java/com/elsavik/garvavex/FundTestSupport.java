package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.apistub.JYBApiServer;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the fund tests: the API stand-in on 127.0.0.1 (the app pointed at it through
 * jyb.api), a signed-up user with a bound card and money in the savings pot, and waiting for
 * replies that come back to the main looper.
 */
final class FundTestSupport {
	static final String CARD = "6222020000001234";
	private static JYBApiServer api;
	private static int users;

	private FundTestSupport() {
	}

	static synchronized JYBApiServer startApi() throws IOException {
		if (api == null) {
			api = JYBApiServer.start(0);
		}
		System.setProperty("jyb.api", api.baseUrl());
		return api;
	}

	/** A new user, signed in, with a bound card and pot money in the savings pot. */
	static String user(double pot) throws IOException {
		String mobile = signUp();
		ok(get(JYBAllMethodUrl.getUserBindBankCard(mobile, CARD, "工商银行")));
		ok(get(JYBAllMethodUrl.getUserBindeBankCardAdvance(CARD, api.state().lastCode(mobile))));
		if (pot > 0) {
			P2pTradNumberBean order = ok(get(JYBAllMethodUrl.getCqgInCode("jh.user.newpayavailablebalance",
					JYBRsaUtils.encryptByPublic(CARD), "" + pot, "JYB001")));
			ok(get(JYBAllMethodUrl.getCqgInSure(order.data, api.state().lastCode(mobile))));
		}
		return mobile;
	}

	/** A new user with no card yet, signed in as the app keeps it; gives the mobile number. */
	static String signUp() throws IOException {
		startApi();
		String mobile = "1390000" + String.format("%04d", ++users + (int) (System.nanoTime() % 5000));
		get(JYBAllMethodUrl.getCetCode(mobile, "1", ""));
		RetJhUserLogin login = new Gson().fromJson(get(JYBAllMethodUrl.getRegister("", "secret1",
				api.state().lastCode(mobile), mobile, "")), RetJhUserLogin.class);
		assertEquals("sign-up: " + login.msg, 0, login.code);
		LoginSession.saveLogin(login);
		return mobile;
	}

	private static P2pTradNumberBean ok(String json) {
		P2pTradNumberBean reply = new Gson().fromJson(json, P2pTradNumberBean.class);
		assertEquals(json, 0, reply.code);
		return reply;
	}

	static String get(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}

	/** Runs the main looper until check gives a non-null, non-false value (at most 15 s). */
	static <T> T await(String what, Callable<T> check) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = check.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
		return null;
	}

	/** Runs the main looper for millis of real time, so that replies come in. */
	static void idle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** Whether a shown text view of the activity holds text. */
	static boolean shows(android.app.Activity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	private static boolean shows(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
