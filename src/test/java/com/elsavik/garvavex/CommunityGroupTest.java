/*
 * Tests the group screens with Robolectric: the full group list, the JYBGroupData screen opened by
 * its groupId and groupName extras, the people screen, and the feed's group button on the main
 * screen. Each test signs in first and then polls with await until the served replies reach the
 * views. The join test opens group 201 twice, once to join and once as a member, to leave through
 * a confirm popup.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvavex.jyb.fragment.JYBFriendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Groups and people: the lists the stand-in serves, joining then leaving a group, its chat from the feed. */
@RunWith(RobolectricTestRunner.class)
public class CommunityGroupTest {

	@Test
	public void groupListShowsServedGroups() throws Exception {
		CommunityTestSupport.signIn();
		final JYBAllGroupList screen = Robolectric.buildActivity(JYBAllGroupList.class).setup().get();
		await("the groups", () -> shows(screen.getWindow().getDecorView(), "基金定投群"));
	}

	/**
	 * Builds the group screen for group 201 with its name. The name is what the join test's first
	 * await matches in the screen's text.
	 */
	private static JYBGroupData openGroup() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBGroupData.class);
		intent.putExtra("groupId", "201");
		intent.putExtra("groupName", "定期理财交流群");
		return Robolectric.buildActivity(JYBGroupData.class, intent).setup().get();
	}

	@Test
	public void joinThenLeaveAGroup() throws Exception {
		CommunityTestSupport.signIn();
		final JYBGroupData screen = openGroup();
		final TextView button = (TextView) screen.findViewById(R.id.jyb_exitgroup);
		await("the group", () -> shows(screen.getWindow().getDecorView(), "群名称: 定期理财交流群"));
		// The join label shows only while the signed-in user is not yet a member of 201.
		assertEquals("加入该群", button.getText().toString());

		button.performClick();
		await("the joined toast", () -> "加入群组成功".equals(ShadowToast.getTextOfLatestToast()));
		// Joining also starts the group chat, whose data URI uses the rong scheme.
		Intent chat = shadowOf(screen).getNextStartedActivity();
		assertTrue(chat.getData().toString().startsWith("rong://"));

		// A fresh screen is built so membership is read back from the served reply, not from the
		// first screen's state.
		final JYBGroupData again = openGroup();
		final TextView exit = (TextView) again.findViewById(R.id.jyb_exitgroup);
		await("the member's label", () -> "退出该群".equals(exit.getText().toString()));
		exit.performClick();
		// Leaving asks for confirmation in a PopupWindow, found through the application shadow as
		// the latest one shown.
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.jyb_my_yes).performClick();
		await("the left toast", () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once the leave succeeds, the same button goes back to the join label.
		assertEquals("加入该群", exit.getText().toString());
	}

	@Test
	public void aGroupOutsideTheHotListClosesItsLoading() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBGroupData.class);
		intent.putExtra("groupId", "999");
		intent.putExtra("groupName", "不在热门里的群");
		final JYBGroupData screen = Robolectric.buildActivity(JYBGroupData.class, intent).setup().get();
		// Group 999 is not in the list the screen fetches. Every request on the screen's private
		// gsonDataQueue must have answered, and the main looper is then idled so posted callbacks
		// run, before the loading dialog is checked.
		TestSupport.awaitReplies("the group list", ReflectionHelpers.getField(screen, "gsonDataQueue"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aTabOfThePeopleScreenShowsItsPeople() throws Exception {
		CommunityTestSupport.signIn();
		final JYBSheQuPeopleActivity screen = Robolectric.buildActivity(JYBSheQuPeopleActivity.class).setup().get();
		// The hot tab's people arrive in the jyb_changsheng_year view, which is searched for the
		// served name.
		screen.findViewById(R.id.jyb_hot_people).performClick();
		await("the hot tab's people", () -> shows(screen.jyb_changsheng_year, "理财师小王"));
	}

	@Test
	public void theFeedsGroupButtonAsksTheChatsPermissionsThenOpensTheJoinedGroup() throws Exception {
		CommunityTestSupport.signIn();
		// The user joins 201 through the API first, so the feed's group button has a joined group
		// to open.
		CommunityTestSupport.call("method", "jh.user.ryaddgroup", "groupid", "201");
		final JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.friendTab)).performClick();
		final JYBFriendFragment feed = (JYBFriendFragment) main.fragmentTabAdapter.getCurrentFragment();
		// Activities started while the main screen was set up are cleared, so the search below
		// sees only what the button starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		// tapped until the hot groups have come in: then it asks for the chat's permissions
		ShadowActivity.PermissionsRequest asked = await("the permission request", () -> {
			// The button is found by a raw numeric view id. The click is repeated inside await
			// because nothing is asked until the hot groups have loaded, and the lambda returns
			// null until a permission request is recorded.
			feed.getView().findViewById(2131558618).performClick();
			return shadowOf(main).getLastRequestedPermission();
		});
		assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.RECORD_AUDIO"));
		// The grant is simulated by calling onRequestPermissionsResult with two granted results,
		// one for each of the two permissions this step expects to be requested.
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		Intent chat = await("the group chat", () -> {
			Intent next = shadowOf(main).getNextStartedActivity();
			while (next != null && next.getData() == null) { // passes by the permission request
				next = shadowOf(main).getNextStartedActivity();
			}
			return next;
		});
		assertTrue(chat.getData().toString().startsWith("rong://"));
		// The targetId in the chat URI's query carries the group id joined through the API.
		assertEquals("201", chat.getData().getQueryParameter("targetId"));
	}
}
