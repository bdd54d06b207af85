/*
 * Checks the my-collections screen against the backend that call() reaches. A post or question is
 * collected through the API, JYBMyCollectActivity is built with Robolectric, and await polls until
 * the screen's adapter or list shows the expected title. Removing a post is checked twice: on
 * screen, and by asking jh.circle.usermsgcollect again. The last test ticks the fixed-term group
 * in edit mode and leaves edit mode, then expects the screen's warning toast instead of a
 * deletion.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My collections: a collected post is listed, and removing it takes it off the stand-in and the
 * list; a collected question is listed on the questions tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityCollectionsTest {

	/**
	 * Renders each row of the collect adapter into a throwaway parent and searches the row for
	 * text. A null adapter, as the screen has before its list arrives, counts as not listed, so
	 * await keeps polling instead of failing.
	 */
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
		// The post is collected through the API before the screen is built, so the row can only
		// come from the screen's own load.
		call("method", "jh.circle.domsgcollect", "msg_id", msgId, "type", "1");
		final JYBMyCollectActivity screen = Robolectric.buildActivity(JYBMyCollectActivity.class).setup().get();
		// The articles tab is tapped so the adapter holds posts; the await polls because the
		// adapter fills only once the reply arrives.
		screen.findViewById(R.id.rl_wenzhang).performClick();
		await("the collected post", () -> listed(screen, "欢迎来到金银包"));

		// deleteEssay is called directly rather than through a row's button.
		screen.deleteEssay(msgId);
		await("the emptied list", () -> !listed(screen, "欢迎来到金银包"));
		// The whole data payload is turned into a string and searched for the id, so the id in any
		// field would fail the check.
		assertFalse(String.valueOf(call("method", "jh.circle.usermsgcollect", "user_id", me, "page", "1").get("data"))
				.contains(msgId));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void collectedQuestionIsListedOnTheQuestionsTab() throws Exception {
		CommunityTestSupport.signIn();
		// The question is looked up by title on the first page of the feed only; if the title is
		// not there, nothing is collected and the await below times out.
		Map<String, Object> feed = call("method", "jh.circle.states", "page", "1");
		for (Map<String, Object> p : (List<Map<String, Object>>) ((Map<String, Object>) feed.get("data")).get("list")) {
			if ("定投怎么选基金？".equals(p.get("msg_title"))) {
				call("method", "jh.circle.domsgcollect", "msg_id", String.valueOf(p.get("msg_id")), "type", "1");
			}
		}
		final JYBMyCollectActivity screen = Robolectric.buildActivity(JYBMyCollectActivity.class).setup().get();
		screen.findViewById(R.id.rl_wenda).performClick();
		await("the collected question",
				() -> CommunityTestSupport.listShows(screen.wendaListView.getRefreshableView(), "定投怎么选基金？"));
	}

	@Test
	public void aGroupTickedThenLeftInEditModeIsNotDeletedLater() throws Exception {
		CommunityTestSupport.signIn();
		// One collected fund means collect1 holds exactly one entry, so the await waits for that
		// reply before edit mode is entered.
		call("method", "jh.fund.collect", "fund_id", "102");
		final JYBMyCollectActivity screen = Robolectric.buildActivity(JYBMyCollectActivity.class).setup().get();
		await("the collected product", () -> screen.collect1 != null && screen.collect1.size() == 1);
		View edit = screen.findViewById(R.id.my_collect_edit);
		edit.performClick();
		screen.findViewById(R.id.rl_dingqi_check).performClick();
		edit.performClick(); // leaves edit mode: the tick is dropped
		edit.performClick();
		// With no tick left, confirming must stop at the toast; a tick kept from the first edit
		// session would send a deletion instead.
		screen.findViewById(R.id.my_collect_agree).performClick();
		assertEquals("请选择取消收藏的产品", ShadowToast.getTextOfLatestToast());
	}
}
