/*
 * Covers the account screens a logged-in user reaches: a password change with an SMS code, the
 * phone change, profile editing, message switches, cropping a head picture, and the two web-page
 * screens. The @Before starts the test API and keeps the new account in account. Its user_name,
 * the mobile, and its user_id are used by the tests. Results are checked in shared preferences, in
 * replies fetched with TestSupport.get, and in the intents and results the screens produce.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.AccountTestSupport.pref;
import static com.elsavik.garvavex.AccountTestSupport.prefs;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBMapToUrlUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Password and phone changes, the profile, the head-picture crop and the plain web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
	/**
	 * Replaced before each test by loggedIn, so no test sees another's account.
	 */
	private RetJhUserLogin account;

	@Before
	public void loggedIn() throws Exception {
		AccountTestSupport.startApi();
		account = AccountTestSupport.loggedIn();
	}

	@Test
	public void changePasswordWithTheCode() throws Exception {
		String mobile = account.data.user_name;
		JYBChangerPSWActivity screen = Robolectric.buildActivity(JYBChangerPSWActivity.class).setup().get();
		// Opening the screen asks for a code. await returns it once lastCode finds one for this
		// mobile in group account.
		String code = await("the code", () -> TestSupport.lastCode("account", mobile));
		((EditText) screen.findViewById(R.id.jyb_code)).setText(code);
		((EditText) screen.findViewById(R.id.jyb_psw)).setText("changed9");
		screen.findViewById(R.id.jyb_agree).performClick();

		// userPsw holds the new password once the change succeeds. A fresh login request with it
		// must then answer code 0.
		await("the new password kept", () -> "changed9".equals(pref("userPsw")));
		RetJhUserLogin again = new Gson().fromJson(TestSupport.get(
				JYBAllMethodUrl.getGetLoginMethod(mobile, "changed9", "")), RetJhUserLogin.class);
		assertEquals("the new password logs in: " + again.msg, 0, again.code);
	}

	@Test
	public void changePhoneOpensTheProviderPage() throws Exception {
		prefs("realName", "张三");
		JYBSettingActivity settings = Robolectric.buildActivity(JYBSettingActivity.class,
				new Intent().putExtra("title", "密码管理")).setup().get();
		// The title extra puts the settings in password mode, where this button is shown.
		settings.findViewById(R.id.jyb_ll_changer_phone).performClick();

		// (the settings ask for storage permission first: that intent names no screen)
		Intent page = await("the provider page", () -> {
			// The first started intent is the storage-permission request with no component, so
			// intents are taken until one names an activity.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return next != null && next.getComponent() != null ? next : null;
		});
		assertEquals(JYBHtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("修改新浪认证手机号", page.getStringExtra("title"));
		// Only a non-empty url is required; its value comes from the app.
		assertTrue(page.getStringExtra("url").length() > 0);
	}

	@Test
	public void editProfileSavesNickAndSignature() throws Exception {
		// The extras give the screen its current nick name, signature and an empty photo.
		Intent intent = new Intent().putExtra("user_id", account.data.user_id).putExtra("username", "old")
				.putExtra("writename", "old sign").putExtra("personPhoto", "");
		Activity screen = Robolectric.buildActivity(JYBPersonModificationActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.jyb_mod_name)).setText("新昵称" + account.data.user_id);
		((EditText) screen.findViewById(R.id.jyb_write_name)).setText("每天进步");
		screen.findViewById(R.id.jyb_Modification).performClick();

		// The nick name includes the user_id, so each run's value is distinct.
		await("the nick name kept", () -> ("新昵称" + account.data.user_id).equals(pref("nick_name")));
		assertTrue(screen.isFinishing());
		// The signature is checked at the server through the info reply rather than in
		// preferences.
		String base = TestSupport.get(JYBAllMethodUrl.getGetInfo());
		assertTrue(base, base.contains("每天进步"));
	}

	@Test
	public void messageSettingIsKeptAtTheServer() throws Exception {
		JYBMsgSetting first = Robolectric.buildActivity(JYBMsgSetting.class).setup().get();
		// awaitReplies waits for the screen's reply queue, so the switch shows the server's value
		// before it is read.
		TestSupport.awaitReplies("the switch read", first.gsonDataQueue);
		ToggleButton aboutMe = (ToggleButton) first.findViewById(R.id.mTogBtn);
		// A new account starts with the first switch off. One click turns it on, and the set
		// request is awaited.
		assertFalse(aboutMe.isChecked());
		aboutMe.performClick();
		TestSupport.awaitReplies("the switch set", first.gsonDataQueue);

		// A second screen reads the switches from the server again: the first is now on and the
		// transfer switch is still off.
		JYBMsgSetting again = Robolectric.buildActivity(JYBMsgSetting.class).setup().get();
		await("the switch read back on", () -> ((ToggleButton) again.findViewById(R.id.mTogBtn)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.transfer_toggle_btn)).isChecked());
	}

	@Test
	public void cropSavesTheSquareAndReturnsItsPath() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
		// A 400 by 200 red bitmap is written as PNG, so the crop gets a picture that is not
		// square.
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent().putExtra("imageUri", picture.getAbsolutePath());
		JYBCropPhotoActivity crop = Robolectric.buildActivity(JYBCropPhotoActivity.class, intent).setup().get();

		crop.findViewById(R.id.jyb_crop_ok).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String path = shadowOf(crop).getResultIntent().getStringExtra("uploadImageUrl");
		// The crop is saved as crop_image.png in the cache directory. Its absolute path is
		// returned under uploadImageUrl with RESULT_OK, and the file must not be empty.
		assertEquals(new File(crop.getCacheDir(), "crop_image.png").getAbsolutePath(), path);
		assertTrue(new File(path).length() > 0);
	}

	@Test
	public void webPageShowsTheAddressAndTitle() throws Exception {
		String address = JYBAllMethodUrl.getZXYTiaoKuan();
		Intent intent = new Intent().putExtra("url", address).putExtra("top", "三方协议");
		JYBWebActivity web = Robolectric.buildActivity(JYBWebActivity.class, intent).setup().get();

		assertEquals("三方协议", ((TextView) web.findViewById(R.id.jyb_jijin_title)).getText().toString());
		// The title comes from the top extra, and the url is loaded unchanged.
		assertEquals(address, shadowOf((WebView) web.findViewById(R.id.jyb_web)).getLastLoadedUrl());
	}

	@Test
	public void htmlPageBlocksInsecureContentAndListsOnlyTheLastPagesImages() throws Exception {
		// The page address is the base URL with index.php replaced by pages/safety.html.
		String page = JYBMapToUrlUtils.getBaseUrl().replace("index.php", "pages/safety.html");
		JYBHtmlActivity html = Robolectric.buildActivity(JYBHtmlActivity.class,
				new Intent().putExtra("url", page).putExtra("title", "安全保障")).setup().get();
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
				((WebView) html.findViewById(R.id.jyb_wb_web)).getSettings().getMixedContentMode());

		// A leftover image is added first, so getImages on a page without images must clear the
		// list rather than keep it.
		html.imgs.add(new JYBJhCircleIndexBean.Img("a page before", "a page before"));
		html.getImages(page);
		assertTrue("the page has no image", html.imgs.isEmpty());
	}

	@Test
	public void htmlPageShowsItsTitleOnItsOwnScreen() throws Exception {
		String page = JYBMapToUrlUtils.getBaseUrl().replace("index.php", "pages/safety.html");
		// Two screens on the same page check that a title change reaches only the screen whose web
		// view loaded the new address.
		JYBHtmlActivity first = Robolectric.buildActivity(JYBHtmlActivity.class,
				new Intent().putExtra("url", page).putExtra("title", "安全保障")).setup().get();
		JYBHtmlActivity second = Robolectric.buildActivity(JYBHtmlActivity.class,
				new Intent().putExtra("url", page).putExtra("title", "安全保障")).setup().get();

		WebView web = (WebView) first.findViewById(R.id.jyb_wb_web);
		String next = page + "?part=2";
		// The load callbacks are fired on first's web view, then a second address is loaded and
		// the looper idled. first's title must show that address, while second's must not.
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		web.loadUrl(next);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(next, ((TextView) first.findViewById(R.id.jyb_jijin_title)).getText().toString());
		assertFalse(next.equals(((TextView) second.findViewById(R.id.jyb_jijin_title)).getText().toString()));
	}
}
