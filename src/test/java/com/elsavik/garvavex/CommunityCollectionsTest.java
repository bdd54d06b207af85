package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collections: a collected post is listed, and removing it takes it off the stand-in and the list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCollectionsTest {

	private static boolean listed(JYBMyCollectActivity screen, String text) {
		FrameLayout parent = new FrameLayout(screen);
		for (int i = 0; screen.mycollectAdapter != null && i < screen.mycollectAdapter.getCount(); i++) {
			if (shows(screen.mycollectAdapter.getView(i, null, parent), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void collectedPostIsListedAndCanBeRemoved() throws Exception {
		String me = CommunityTestSupport.signIn();
		String msgId = CommunityPostDetailsTest.firstPostId();
		call("method", "jh.circle.domsgcollect", "msg_id", msgId, "type", "1");
		final JYBMyCollectActivity screen = Robolectric.buildActivity(JYBMyCollectActivity.class).setup().get();
		screen.findViewById(R.id.rl_wenzhang).performClick();
		await("the collected post", 20000, () -> listed(screen, "欢迎来到金银包"));

		screen.deleteEssay(msgId);
		await("the emptied list", 20000, () -> !listed(screen, "欢迎来到金银包"));
		assertFalse(String.valueOf(call("method", "jh.circle.usermsgcollect", "user_id", me, "page", "1").get("data"))
				.contains(msgId));
	}
}
