/*
 * Opens JYBMainScreenActivity against the "start" group's local API server and checks its tab row,
 * what each tab shows, the screens the tabs lead to, and the version check at start-up with the
 * download and install that follow. Tests act by clicking views and then running the main looper
 * with TestSupport.idle or await, since API replies and fragment switches land there. Tests that
 * need a user sign up a mobile first. Some also store a "false" entry under the user id so the
 * trial-money prompt does not start. Started intents are taken from the application's queue, so a
 * test that causes one consumes it itself.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.fragment.JYBSelfFragment;
import com.garvavex.jyb.fragment.JYBTopicFragment;
import com.garvavex.jyb.service.JYBDownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its tab row switches the tab fragments, each tab shows what the API serves, and
 * its version check at start-up stores the server's settings and offers the update.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreenTest {

	@Before
	public void startApi() throws Exception {
		// The group's server is reused across the run, so accounts and comments written by one
		// test can be seen by later ones.
		TestSupport.startApi("start");
	}

	private static JYBMainScreenActivity open() {
		// setup() takes the activity through create, start, resume and visible, so the tab
		// fragments exist on return; API replies still need the looper to run.
		return Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
	}

	private static boolean shows(JYBMainScreenActivity main, String text) {
		// Matches whole trimmed texts of visible views, not parts of them.
		return TestSupport.visibleTexts(main).contains(text);
	}

	private static void tap(JYBMainScreenActivity main, int tabId) throws Exception {
		((RadioButton) main.tabGroup.findViewById(tabId)).performClick();
		// The click goes through the tab group like a real tap; the 300 ms idle lets the fragment
		// transaction finish before callers read the current fragment.
		TestSupport.idle(300);
	}

	@Test
	public void tabRowSwitchesTheFragments() throws Exception {
		JYBMainScreenActivity main = open();
		// The static accessor must return the activity just built.
		assertSame(main, JYBMainScreenActivity.getInstance());
		assertTrue(main.fragments.get(0) instanceof JYBDiscoverFragment);
		// Index 0 of fragments is the discover tab, shown without any tap.
		assertTrue(main.fragments.get(0).isVisible());

		tap(main, R.id.friendTab);
		Fragment friend = main.fragmentTabAdapter.getCurrentFragment();
		assertTrue(friend instanceof JYBFriendFragment);
		assertTrue(friend.isVisible());
		assertTrue(main.fragments.get(0).isHidden());

		// other screens switch the tab the way JYBHtmlActivity does after a purchase
		main.fragmentTabAdapter.onCheckedChanged(main.tabGroup, R.id.jyb_property_rb);
		// The handler was called directly, bypassing the RadioButton; the friend fragment shown
		// before must now be hidden, not removed.
		TestSupport.idle(300);
		assertTrue(main.fragmentTabAdapter.getCurrentFragment() instanceof JYBPropertyFragment);
		assertTrue(friend.isHidden());

		tap(main, R.id.topicTab);
		assertTrue(main.fragmentTabAdapter.getCurrentFragment() instanceof JYBTopicFragment);

		tap(main, R.id.radio_button_four);
		assertTrue(main.fragmentTabAdapter.getCurrentFragment() instanceof JYBSelfFragment);
		// Index 4 is the fifth tab, the one radio_button_four selects.
		assertEquals(4, main.fragmentTabAdapter.getCurrentTab());
	}

	/** The first view under root showing text (its row, where the row takes the tap). */
	private static View shown(View root, String text) {
		// isShown requires the view and all its ancestors to be visible, so text inside hidden tab
		// fragments is not matched; the search is depth-first in child order and yields null when
		// nothing matches.
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = shown(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void topicTabShowsTheTopicsAndTakesAComment() throws Exception {
		// a stand-in of its own: the comment would change the feed the other tests read
		RetJhUserLogin login = TestSupport.signUp("topic", TestSupport.newMobile());
		// the trial-money prompt of a user with no card (which moves to the "me" tab) was seen before
		JYBConversionUtils.saveToSharedPrefer(Collections.singletonMap(login.data.user_id + "", "false"));
		JYBMainScreenActivity main = open();
		tap(main, R.id.topicTab);
		// await returns the first non-null value, here the label view once the channels have
		// arrived; the tap then goes to its parent row, which holds the listener.
		View latest = TestSupport.await("the topic channels", () -> shown(main.getWindow().getDecorView(), "最新"));
		((View) latest.getParent()).performClick();
		View comment = TestSupport.await("the latest posts", () -> main.findViewById(R.id.jyb_discuss));
		comment.performClick();
		android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager) main
				.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		// The keyboard must open on the comment tap and close again once the comment is sent.
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		((TextView) main.findViewById(R.id.et_comment)).setText("写得好");
		main.findViewById(R.id.send_comment).performClick();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		// The "topic" group has its own server, so the first post's count starts from zero and
		// reads exactly one comment after this send.
		TestSupport.await("the comment", () -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(TestSupport.visibleTexts(main).contains("共1条评论"));

		// a topic link (type 0) finds the channel among the user's channels
		Intent link = new Intent(main, JYBChildTopicActivity.class).putExtra("type", 0).putExtra("cat_id", 301);
		JYBChildTopicActivity topic = Robolectric.buildActivity(JYBChildTopicActivity.class, link).setup().get();
		// Asserted right after setup, with no looper wait: the channel must be found among the
		// user's channels already loaded.
		assertTrue(TestSupport.visibleTexts(topic).contains("理财入门"));
	}

	@Test
	public void startUpCheckStoresTheSettingsAndOffersTheUpdate() throws Exception {
		JYBMainScreenActivity main = open();
		// getLatestAlertDialog stays null until a dialog shows, so await polls until the version
		// check's reply opens the offer.
		AlertDialog update = TestSupport.await("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog());
		// These screens are opened after the check so they read the settings it stored: the trial
		// amount and the hotline text.
		JYBTiYanJinActivity trial = Robolectric.buildActivity(JYBTiYanJinActivity.class).setup().get();
		assertTrue(TestSupport.visibleTexts(trial).contains("10000"));
		JYBAboutActivity about = Robolectric.buildActivity(JYBAboutActivity.class).setup().get();
		assertTrue(TestSupport.visibleTexts(about).contains("客户热线: 4000-000-000"));
		tap(main, R.id.radio_button_four);
		main.findViewById(R.id.id_mine_safaty).performClick();
		Intent safety = TestSupport.awaitStarted("the safety page");
		// Fetching the page's url over HTTP checks the content the server serves for it.
		assertTrue(TestSupport.get(safety.getStringExtra("url")).contains("安全保障"));

		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button starts the download here; the idle lets the click's work reach
		// startService.
		TestSupport.idle(200);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(JYBDownloadService.class.getName(), download.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread, so the file is written when it
		// returns.
		Robolectric.buildIntentService(JYBDownloadService.class, download).handleIntent();
		File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/jyb.apk");
		// The served file starts with a text line, so reading it as UTF-8 is enough to check its
		// content.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("jyb 5.2.6"));
		// the installer is handed a link it may read, not a file of the app's own folder
		Intent install = TestSupport.await("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("content", install.getData().getScheme());
		// The read-grant flag must be set for the installer to open the content URI.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
			// Reading the first byte through the ContentResolver shows the URI resolves to the
			// downloaded file.
			assertEquals('j', in.read());
		}
	}

	@Test
	public void selfTabOpensPasswordSettingsWhenLoggedIn() throws Exception {
		// A fresh mobile gives a new user with no card, whose start reply opens the trial-money
		// prompt.
		TestSupport.signUp("start", TestSupport.newMobile());
		JYBMainScreenActivity main = open();
		// the start's reply for a user with no card opens the trial-money prompt: let it come here, not in a later test
		TestSupport.awaitStarted("the trial-money prompt");
		tap(main, R.id.radio_button_four);
		main.findViewById(R.id.id_mine_paypassword).performClick();
		Intent next = TestSupport.awaitStarted("the password settings");
		assertEquals(JYBSettingActivity.class.getName(), next.getComponent().getClassName());
		// The settings screen gets its title through the "title" extra.
		assertEquals("密码管理", next.getStringExtra("title"));
	}

	@Test
	public void adsScreenListsTheAdvertisedFund() throws Exception {
		JYBAdvertisingActivity ads = Robolectric.buildActivity(JYBAdvertisingActivity.class).setup().get();
		TestSupport.await("the ad", () -> TestSupport.visibleTexts(ads).contains("新手专享 金银包定期180天"));
	}

	@Test
	public void discoverTabShowsTheProductsOfTheApi() throws Exception {
		JYBMainScreenActivity main = open();
		// Discover is the first tab, so no tap is needed.
		TestSupport.await("the product list", () -> shows(main, "金银包定期180天"));
	}

	@Test
	public void friendTabShowsTheFeedOfTheApi() throws Exception {
		JYBMainScreenActivity main = open();
		tap(main, R.id.friendTab);
		TestSupport.await("the feed", () -> shows(main, "欢迎来到金银包"));
	}

	@Test
	public void selfTabShowsTheSignedInUser() throws Exception {
		RetJhUserLogin login = TestSupport.signUp("start", "13800001111");
		// a second start reads the app info the first one kept
		for (int start = 0; start < 2; start++) {
			JYBMainScreenActivity main = open();
			tap(main, R.id.radio_button_four);
			// The nickname is the one the server assigned at sign-up; the self tab must show it on
			// both starts.
			TestSupport.await("the user's name", () -> shows(main, login.data.nick_name));
		}
	}

	@Test
	public void propertyTabShowsTheSignedInUsersAssets() throws Exception {
		RetJhUserLogin login = TestSupport.signUp("start", "13800002222");
		// the trial-money prompt of a user with no card (which moves to the "me" tab) was seen before
		JYBConversionUtils.saveToSharedPrefer(Collections.singletonMap(login.data.user_id + "", "false"));
		JYBMainScreenActivity main = open();
		tap(main, R.id.jyb_property_rb);
		JYBPropertyFragment property = (JYBPropertyFragment) main.fragmentTabAdapter.getCurrentFragment();
		// The property tab must be shown, not only attached, before its content is checked.
		assertFalse(property.isHidden());
		// the savings pot's seven-day rate, from jh.user.myaccount
		TestSupport.await("the assets", () -> {
			for (String text : TestSupport.visibleTexts(main)) {
				// Only the label and its trailing space are matched, since the rate value after it
				// varies.
				if (text.startsWith("七日年化收益率 ")) {
					return true;
				}
			}
			return false;
		});
	}
}
