/*
 * Registers through two screens. The number screen asks for confirmation in a popup, then starts
 * the completion screen with the phone extra, where the SMS code and a password finish the account
 * and log in. Codes are read back from the test API with TestSupport.lastCode in group account.
 * The other tests check refusals on the screens: a wrong code, a short phone number and a password
 * under six characters.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.AccountTestSupport.awaitToast;
import static com.elsavik.garvavex.AccountTestSupport.pref;
import static com.elsavik.garvavex.TestSupport.await;
import static com.elsavik.garvavex.TestSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code: JYBRegisterActivity (the number) then JYBRegisterCompleteActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	@Before
	public void startApi() throws Exception {
		AccountTestSupport.startApi();
	}

	@Test
	public void registerWithCodeLogsIn() throws Exception {
		String mobile = TestSupport.newMobile();
		JYBRegisterActivity first = Robolectric.buildActivity(JYBRegisterActivity.class).setup().get();
		((EditText) first.findViewById(R.id.jyb_phone)).setText(mobile);
		first.findViewById(R.id.jyb_agree).performClick();
		// The latest popup is the confirmation; its own jyb_agree button sends the code and moves
		// to the second step.
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.jyb_agree).performClick();

		Intent next = awaitStarted("the second step");
		assertEquals(JYBRegisterCompleteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(mobile, next.getStringExtra("phone"));

		JYBRegisterCompleteActivity second = Robolectric.buildActivity(JYBRegisterCompleteActivity.class, next)
				.setup().get();
		((EditText) second.findViewById(R.id.jyb_code)).setText(TestSupport.lastCode("account", mobile));
		((EditText) second.findViewById(R.id.jyb_phone)).setText("newpass1");
		// The password is typed into the view with id jyb_phone, the id this screen uses for it.
		second.findViewById(R.id.jyb_next).performClick();

		await("the session", () -> pref("sess_id").length() > 0);
		assertEquals(mobile, pref("user_name"));
		assertEquals("newpass1", pref("userPsw"));
		// After the session is kept, the app opens the profile editor.
		assertEquals(JYBEditInfoActivity.class.getName(), awaitStarted("the profile").getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		String mobile = TestSupport.newMobile();
		// The code is requested at the server directly, so one exists for this mobile.
		TestSupport.get(com.garvavex.jyb.beans.utils.JYBAllMethodUrl.getCetCode(mobile, "1", ""));
		Intent intent = new Intent().putExtra("phone", mobile);
		// The code typed is whichever of 000000 and 111111 differs from the real one. If the real
		// code is 000000, 111111 is typed, so the code is always wrong.
		JYBRegisterCompleteActivity second = Robolectric.buildActivity(JYBRegisterCompleteActivity.class, intent)
				.setup().get();
		((EditText) second.findViewById(R.id.jyb_code)).setText("000000".equals(TestSupport.lastCode("account", mobile)) ? "111111" : "000000");
		((EditText) second.findViewById(R.id.jyb_phone)).setText("newpass1");
		second.findViewById(R.id.jyb_next).performClick();

		awaitToast("验证码错误");
		assertEquals("", pref("sess_id"));
	}

	@Test
	public void phoneIsCheckedBeforeTheCodeIsSent() throws Exception {
		JYBRegisterActivity first = Robolectric.buildActivity(JYBRegisterActivity.class).setup().get();
		((EditText) first.findViewById(R.id.jyb_phone)).setText("139123");
		first.findViewById(R.id.jyb_agree).performClick();

		assertEquals("您输入手机号不正确", ShadowToast.getTextOfLatestToast());
		// The six-digit 139123 is refused before the confirmation popup is shown.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void passwordUnderSixIsRefused() throws Exception {
		Intent intent = new Intent().putExtra("phone", TestSupport.newMobile());
		JYBRegisterCompleteActivity second = Robolectric.buildActivity(JYBRegisterCompleteActivity.class, intent)
				.setup().get();
		((EditText) second.findViewById(R.id.jyb_code)).setText("123456");
		((EditText) second.findViewById(R.id.jyb_phone)).setText("12345");
		// The code here is made up, and the five-character password is refused with a toast on the
		// screen.
		second.findViewById(R.id.jyb_next).performClick();

		assertEquals("登录密码不能为空并且不能小于6位!", ShadowToast.getTextOfLatestToast());
	}
}
