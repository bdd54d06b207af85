package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Groups: the list the stand-in serves, and joining then leaving one. */
@RunWith(RobolectricTestRunner.class)
public class CommunityGroupTest {

	@Test
	public void groupListShowsServedGroups() throws Exception {
		CommunityTestSupport.signIn();
		final JYBAllGroupList screen = Robolectric.buildActivity(JYBAllGroupList.class).setup().get();
		await("the groups", 20000, () -> shows(screen.getWindow().getDecorView(), "基金定投群"));
	}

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
		await("the group", 20000, () -> shows(screen.getWindow().getDecorView(), "群名称: 定期理财交流群"));
		assertEquals("加入该群", button.getText().toString());

		button.performClick();
		await("the joined toast", 20000, () -> "加入群组成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent chat = shadowOf(screen).getNextStartedActivity();
		assertTrue(chat.getData().toString().startsWith("rong://"));

		final JYBGroupData again = openGroup();
		final TextView exit = (TextView) again.findViewById(R.id.jyb_exitgroup);
		await("the member's label", 20000, () -> "退出该群".equals(exit.getText().toString()));
		exit.performClick();
		PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		confirm.getContentView().findViewById(R.id.jyb_my_yes).performClick();
		await("the left toast", 20000, () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("加入该群", exit.getText().toString());
	}
}
