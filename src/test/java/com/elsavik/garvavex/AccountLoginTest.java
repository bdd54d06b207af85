/*
 * Exercises login and logout: JYBLoginActivity is filled and clicked, and results are read from
 * shared preferences, toasts and the activities the app starts. Accounts come from the test API
 * through AccountTestSupport.register, which starts the API itself as well. Later tests cover a
 * logout the server refuses, a session expiry hit by several requests at once, and a renewal
 * answered after a logout. The last of these drives the app's session code directly through
 * JYBConversionUtils and LoginSession.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.AccountTestSupport.awaitToast;
import static com.elsavik.garvavex.AccountTestSupport.pref;
import static com.elsavik.garvavex.TestSupport.PASSWORD;
import static com.elsavik.garvavex.TestSupport.await;
import static com.elsavik.garvavex.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.garvavex.jyb.beans.LoginOutBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login (JYBLoginActivity against the API stand-in) and logging out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	@Before
	public void startApi() throws Exception {
		AccountTestSupport.startApi();
	}

	private static JYBLoginActivity login(String mobile, String password) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the fields are filled.
		JYBLoginActivity screen = Robolectric.buildActivity(JYBLoginActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.jyb_user_name)).setText(mobile);
		((EditText) screen.findViewById(R.id.jyb_psw)).setText(password);
		// The click only sends the request, so callers wait for its effects with await or
		// awaitToast instead of checking at once.
		screen.findViewById(R.id.jyb_login).performClick();
		return screen;
	}

	@Test
	public void loginKeepsTheSession() throws Exception {
		String mobile = TestSupport.newMobile();
		RetJhUserLogin account = AccountTestSupport.register(mobile);

		JYBLoginActivity screen = login(mobile, PASSWORD);

		// sess_id is polled until it is non-empty, because the reply is handled later. The other
		// keys are checked only after it appears.
		await("the session", () -> pref("sess_id").length() > 0);
		assertEquals(account.data.user_id, pref("user_id"));
		assertEquals(mobile, pref("user_name"));
		assertEquals("kept for logging in again", PASSWORD, pref("userPsw"));
		assertTrue(screen.isFinishing());
		// the reply the trading screen reads the user from
		RetJhUserLogin cached = (RetJhUserLogin) JYBObjectCacheToFile.getCache("jh.user.login",
				new TypeToken<RetJhUserLogin>() { }, screen);
		// The cached login reply under jh.user.login must carry the same user_id the registration
		// returned.
		assertEquals(account.data.user_id, cached.data.user_id);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String mobile = TestSupport.newMobile();
		AccountTestSupport.register(mobile);

		login(mobile, "wrong-pw");

		awaitToast("密码错误");
		// A refused login leaves sess_id empty.
		assertEquals("", pref("sess_id"));
	}

	@Test
	public void unknownUserIsRefused() throws Exception {
		login(TestSupport.newMobile(), PASSWORD);

		awaitToast("用户不存在");
		assertEquals("", pref("sess_id"));
	}

	@Test
	public void phoneAndPasswordAreCheckedBeforeSending() throws Exception {
		// 1380000 has seven digits, so the phone check refuses it on the screen. The retry then
		// uses a valid number with a five-digit password, which the length check refuses.
		JYBLoginActivity screen = login("1380000", PASSWORD);
		assertEquals("您输入手机号不正确", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.jyb_user_name)).setText("13800000000");
		((EditText) screen.findViewById(R.id.jyb_psw)).setText("12345");
		screen.findViewById(R.id.jyb_login).performClick();
		assertEquals("登录密码不能为空并且不能小于6位!", ShadowToast.getTextOfLatestToast());
		// Neither refusal finishes the screen.
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void thirdPartySignInIsNotAvailable() throws Exception {
		JYBLoginActivity screen = Robolectric.buildActivity(JYBLoginActivity.class).setup().get();
		// The third-party button ends in the cancel toast with no session and the screen still
		// open.
		screen.findViewById(R.id.jyb_login_weixin).performClick();

		awaitToast("取消登录");
		assertEquals("", pref("sess_id"));
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void logoutClearsTheSessionAndOpensLogin() throws Exception {
		RetJhUserLogin account = AccountTestSupport.loggedIn();
		JYBSettingActivity settings = Robolectric.buildActivity(JYBSettingActivity.class).setup().get();

		// Logout starts the login screen with a loginOut parcel in the intent.
		settings.findViewById(R.id.jyb_exit).performClick();

		Intent next = awaitStarted("the login screen");
		assertEquals(JYBLoginActivity.class.getName(), next.getComponent().getClassName());
		LoginOutBean.Bean loginOut = next.getParcelableExtra("loginOut");
		assertNotNull(loginOut);
		// Building the login screen from that intent lets the test check that the user name field
		// is filled from it.
		JYBLoginActivity login = Robolectric.buildActivity(JYBLoginActivity.class, next).setup().get();
		assertEquals("the login screen shows who logged out", account.data.user_name,
				((EditText) login.findViewById(R.id.jyb_user_name)).getText().toString());
		// All three session keys are cleared after logout.
		assertEquals("", pref("sess_id"));
		assertEquals("", pref("user_id"));
		assertEquals("", pref("user_name"));
	}

	@Test
	public void aRefusedLogoutClosesItsLoadingAndConnectsTheChatAgain() throws Exception {
		AccountTestSupport.loggedIn();
		// A chat token is saved so the test can check that the chat client is connected again
		// after the refusal.
		AccountTestSupport.prefs("rytoken", "chat-1");
		// a server that refuses every logout
		com.sun.net.httpserver.HttpServer refusing = com.sun.net.httpserver.HttpServer
				.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Every request, on any path, gets a JSON reply with code 1 and that message.
		refusing.createContext("/", exchange -> {
			byte[] body = "{\"code\":1,\"msg\":\"退出失败\"}".getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		// Setting jyb.api to the refusing server's port sends this test's logout there. The
		// finally block stops the server.
		System.setProperty("jyb.api", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/index.php");
		try {
			JYBSettingActivity settings = Robolectric.buildActivity(JYBSettingActivity.class).setup().get();
			settings.findViewById(R.id.jyb_exit).performClick();
			awaitToast("退出失败");
			// Runs the main looper's pending tasks so the dialog dismissal and the reconnect are
			// done before the checks.
			AccountTestSupport.idle();
			assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
			assertTrue(io.rong.imlib.RongIMClient.getInstance().isConnected());
			// A refused logout keeps the session.
			assertTrue(pref("sess_id").length() > 0);
		} finally {
			refusing.stop(0);
		}
	}

	@Test
	public void anExpiryHitByRequestsTogetherIsRenewedOnce() throws Exception {
		AccountTestSupport.loggedIn();
		// the stand-in ends the session; the app still holds it
		TestSupport.get(JYBAllMethodUrl.getLoginOut());
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		// the property tab asks for the user, the income and the accounts together: each answered 106
		main.findViewById(R.id.jyb_property_rb).performClick();
		// Polls the info request until it answers code 0, that is until a renewed session is in
		// place.
		await("a session the stand-in takes", () -> new Gson().fromJson(
				TestSupport.get(JYBAllMethodUrl.getGetInfo()), MsgBean.class).code == 0);

		main.findViewById(R.id.hold_log_in_fragment_deal_details).performClick();
		JYBDealAllDetailsActivity deals = Robolectric.buildActivity(JYBDealAllDetailsActivity.class,
				awaitStarted("交易记录")).setup().get();
		// The deals reply must come back with code 0 and the screen must stay open, so the renewal
		// left one working session for later requests.
		await("the deals", () -> deals.detailsBean.wbApplyRecords != null);
		assertEquals("0", deals.detailsBean.wbApplyRecords.code);
		assertTrue(!deals.isFinishing());
		assertEquals(0, new Gson().fromJson(TestSupport.get(JYBAllMethodUrl.getGetInfo()), MsgBean.class).code);
	}

	@Test
	public void aRenewalAnsweredAfterALogoutLogsNobodyIn() throws Exception {
		AccountTestSupport.loggedIn();
		// a 106 renews the session; the logout's answer clears it before the renewal's answer comes
		JYBConversionUtils.login(false, pref("sess_id"));
		LoginSession.resetUserPrefs();
		TestSupport.awaitReplies("the renewal", JYBApplication.getInstance().gsonDataQueue);
		// The late reply must not put the session or the user back.
		assertEquals("", pref("sess_id"));
		assertEquals("", pref("user_id"));
	}
}
