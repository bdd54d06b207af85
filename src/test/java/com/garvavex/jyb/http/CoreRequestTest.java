/*
 * Checks the request address that JYBAllMethodUrl builds and how JYBGsonRequest parses replies,
 * using a JDK HttpServer on a loopback port. The server records each raw query and answers every
 * request with whatever JSON the test put in reply. pointAppAtServer sets jyb.api to that server;
 * send() adds the request to the application's own queue and keeps idling the main looper until
 * the listener has an answer or time runs out. The conflict test also registers this object on
 * EventBus to collect the event raised for code 109.
 */
package com.garvavex.jyb.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.SysApplication;
import com.elsavik.garvavex.TestSupport;
import com.garvavex.jyb.beans.RetJhUserAccount;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.garvavex.jyb.event.LoginConflictEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The request address that JYBAllMethodUrl builds (method, parameters, signature, the jyb.api
 * setting) and a reply from the server parsed by JYBGsonRequest into its bean, including the
 * reply that reports the account signed in elsewhere (code 109).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRequestTest {

	private HttpServer server;
	/**
	 * volatile because the server thread reads what the test thread wrote.
	 */
	private volatile String reply;
	/**
	 * Filled on the server thread under its own lock.
	 */
	private final List<String> queries = new ArrayList<String>();
	private final List<LoginConflictEvent> conflicts = new ArrayList<LoginConflictEvent>();

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			synchronized (queries) {
				// The raw query, still percent-encoded, as the client sent it.
				queries.add(exchange.getRequestURI().getRawQuery());
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
			// The body length is known in advance, so it is sent with a fixed length.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Closes the activities SysApplication still tracks, so the conflict test starts with only
		// its own screen registered.
		SysApplication.getInstance().exit();
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("jyb.api");
		// Only the conflict test registers, so the others are skipped here.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * EventBus finds this method by its name and calls it on the main thread, so the main looper
	 * must be idled before an event is recorded.
	 */
	public void onEventMainThread(LoginConflictEvent event) {
		conflicts.add(event);
	}

	@Test
	public void requestAddressCarriesMethodParametersAndSignature() throws Exception {
		System.setProperty("jyb.api", "https://api.test.example/index.php");
		Map<String, String> session = new HashMap<String, String>();
		session.put("guid", "g-1");
		session.put("sess_id", "s-1");
		// The saved guid and sess_id are expected to appear in every address built afterwards.
		JYBConversionUtils.saveToSharedPrefer(session);

		String url = JYBAllMethodUrl.getGetLoginMethod("13800000000", "my pw", "bb");

		assertTrue(url, url.startsWith("https://api.test.example/index.php?"));
		// The query after '?' is split into decoded key/value pairs in their original order.
		List<String[]> params = params(url.substring(url.indexOf('?') + 1));
		Map<String, String> values = new HashMap<String, String>();
		StringBuilder signed = new StringBuilder();
		String previous = "";
		// Every pair but the last is checked for strictly ascending keys and appended as key then
		// value: pairs a=1, b=2 give "a1b2", the text the signature covers.
		for (int i = 0; i < params.size() - 1; i++) {
			String[] p = params.get(i);
			values.put(p[0], p[1]);
			signed.append(p[0]).append(p[1]);
			assertTrue("parameters go in key order", previous.compareTo(p[0]) < 0);
			previous = p[0];
		}
		assertEquals("jh.user.login", values.get("method"));
		assertEquals("13800000000", values.get("user_name"));
		assertEquals("my pw", values.get("password"));
		assertEquals("bb", values.get("blackBox"));
		assertEquals("the saved session goes along", "s-1", values.get("sess_id"));
		assertEquals("g-1", values.get("guid"));
		assertEquals("2", values.get("ct"));
		assertEquals("5.2.5", values.get("v"));
		assertEquals("1", values.get("ver"));
		String[] sign = params.get(params.size() - 1);
		assertEquals("sign comes last", "sign", sign[0]);
		// sign is the lowercase hex MD5 of that concatenation followed by the app's fixed signing
		// text.
		assertEquals(md5(signed + "YOUR_SIGN_SECRET"), sign[1]);

		System.clearProperty("jyb.api");
		// With the property cleared, the builders fall back to their built-in base address.
		assertTrue(JYBAllMethodUrl.getLoginOut().startsWith("https://api.example/index.php?"));
		assertEquals("https://api.example/index.php", JYBMapToUrlUtils.getBaseUrl());
	}

	@Test
	public void replyIsParsedIntoItsBean() throws Exception {
		pointAppAtServer();
		// CityValue arrives as text "100.50" and is parsed into a number, 100.5.
		reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"FundName\":\"存钱罐\",\"CityValue\":\"100.50\"}],"
				+ "\"cunqianguan\":{\"FundName\":\"存钱罐\",\"available_balance\":\"12.30\",\"bankname\":\"招商银行\"}}}";
		final List<RetJhUserAccount> got = new ArrayList<RetJhUserAccount>();

		send(JYBAllMethodUrl.getGetUserAccount(), RetJhUserAccount.class, got);

		RetJhUserAccount account = got.get(0);
		assertEquals(0, account.code);
		assertEquals(100.5, account.data.list.get(0).CityValue, 0);
		assertEquals("12.30", account.data.cunqianguan.available_balance);
		assertEquals("招商银行", account.data.cunqianguan.bankname);
		// Proves the request really reached this server with a jh. method.
		assertTrue(queries.get(0), queries.get(0).contains("method=jh."));
	}

	@Test
	public void signedInElsewhereReturnsToTheMainScreenAndAsksToLogInAgain() throws Exception {
		pointAppAtServer();
		EventBus.getDefault().register(this);
		// A plain activity is added to SysApplication's list so the 109 handling has a screen to
		// close.
		Activity openScreen = Robolectric.buildActivity(Activity.class).create().get();
		SysApplication.getInstance().addActivity(openScreen);
		reply = "{\"code\":109,\"msg\":\"signed in elsewhere\"}";
		final List<RetJhUserAccount> got = new ArrayList<RetJhUserAccount>();

		send(JYBAllMethodUrl.getGetUserAccount(), RetJhUserAccount.class, got);
		// Lets the main-thread conflict handling and the event delivery run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		// The listener still receives the bean despite code 109.
		assertEquals("the reply still reaches the screen", 109, got.get(0).code);
		assertTrue("screens other than the main one are closed", openScreen.isFinishing());
		assertEquals(1, conflicts.size());
		assertEquals("您的账号已在其他设备登录\n需要重新登录吗?", conflicts.get(0).getMsg());
	}

	private void pointAppAtServer() {
		System.setProperty("jyb.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/index.php");
	}

	private <T> void send(String url, Class<T> clazz, final List<T> got) throws Exception {
		// The error listener gets a main-looper handler for both of its handler arguments.
		Handler handler = new Handler(Looper.getMainLooper());
		JYBGsonRequest<T> request = new JYBGsonRequest<T>(0, url, clazz, null, new Response.Listener<T>() {
			@Override
			public void onResponse(T response) {
				got.add(response);
			}
		}, JYBErrorListener.getRespnseErrorListener(handler, handler));
		// Goes through the application's gsonDataQueue, so the app's own Volley setup handles the
		// request.
		JYBApplication.getInstance().gsonDataQueue.add(request);
		JYBApplication.getInstance().gsonDataQueue.start();
		// Every 10 ms the main looper is idled, which lets anything posted to it run, until a
		// reply is in got or TestSupport.WAIT ms have passed.
		long end = System.currentTimeMillis() + TestSupport.WAIT;
		while (got.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (got.isEmpty()) {
			fail("no reply reached the listener");
		}
		assertNotNull(got.get(0));
	}

	/**
	 * Each pair is split at its first '='; the key stays raw and the value is URL-decoded, so
	 * "password=my+pw" gives ["password", "my pw"].
	 */
	private static List<String[]> params(String query) throws Exception {
		List<String[]> list = new ArrayList<String[]>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			list.add(new String[] { pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8") });
		}
		return list;
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		// b & 0xff turns a signed byte into 0 to 255 so %02x gives exactly two hex digits: byte -1
		// becomes "ff".
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
