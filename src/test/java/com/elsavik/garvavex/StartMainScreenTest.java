package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.fragment.JYBSelfFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its tab row switches the tab fragments, and each tab shows what the API serves. */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreenTest {

	@Before
	public void startApi() throws Exception {
		TestSupport.startApi("start");
	}

	private static JYBMainScreenActivity open() {
		return Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
	}

	private static boolean shows(JYBMainScreenActivity main, String text) {
		return TestSupport.visibleTexts(main).contains(text);
	}

	private static void tap(JYBMainScreenActivity main, int tabId) throws Exception {
		((RadioButton) main.tabGroup.findViewById(tabId)).performClick();
		TestSupport.idle(300);
	}

	@Test
	public void tabRowSwitchesTheFragments() throws Exception {
		JYBMainScreenActivity main = open();
		assertSame(main, JYBMainScreenActivity.getInstance());
		assertTrue(main.fragments.get(0) instanceof JYBDiscoverFragment);
		assertTrue(main.fragments.get(0).isVisible());

		tap(main, R.id.friendTab);
		Fragment friend = main.fragmentTabAdapter.getCurrentFragment();
		assertTrue(friend instanceof JYBFriendFragment);
		assertTrue(friend.isVisible());
		assertTrue(main.fragments.get(0).isHidden());

		// other screens switch the tab the way JYBHtmlActivity does after a purchase
		main.fragmentTabAdapter.onCheckedChanged(main.tabGroup, R.id.jyb_property_rb);
		TestSupport.idle(300);
		assertTrue(main.fragmentTabAdapter.getCurrentFragment() instanceof JYBPropertyFragment);
		assertTrue(friend.isHidden());

		tap(main, R.id.radio_button_four);
		assertTrue(main.fragmentTabAdapter.getCurrentFragment() instanceof JYBSelfFragment);
		assertEquals(3, main.fragmentTabAdapter.getCurrentTab());
	}

	@Test
	public void discoverTabShowsTheProductsOfTheApi() throws Exception {
		JYBMainScreenActivity main = open();
		TestSupport.await("the product list", 15000, () -> shows(main, "金银包定期180天"));
	}

	@Test
	public void friendTabShowsTheFeedOfTheApi() throws Exception {
		JYBMainScreenActivity main = open();
		tap(main, R.id.friendTab);
		TestSupport.await("the feed", 15000, () -> shows(main, "欢迎来到金银包"));
	}

	@Test
	public void selfTabShowsTheSignedInUser() throws Exception {
		RetJhUserLogin login = TestSupport.signUp("start", "13800001111");
		JYBMainScreenActivity main = open();
		tap(main, R.id.radio_button_four);
		TestSupport.await("the user's name", 15000, () -> shows(main, login.data.nick_name));
	}

	@Test
	public void propertyTabShowsTheSignedInUsersAssets() throws Exception {
		RetJhUserLogin login = TestSupport.signUp("start", "13800002222");
		// the trial-money prompt of a user with no card (which moves to the "me" tab) was seen before
		JYBConversionUtils.saveToSharedPrefer(Collections.singletonMap(login.data.user_id + "", "false"));
		JYBMainScreenActivity main = open();
		tap(main, R.id.jyb_property_rb);
		JYBPropertyFragment property = (JYBPropertyFragment) main.fragmentTabAdapter.getCurrentFragment();
		assertFalse(property.isHidden());
		// the savings pot's seven-day rate, from jh.user.myaccount
		TestSupport.await("the assets", 15000, () -> {
			for (String text : TestSupport.visibleTexts(main)) {
				if (text.startsWith("七日年化收益率 ")) {
					return true;
				}
			}
			return false;
		});
	}
}
