package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching users by nickname lists the users the stand-in finds; the invite screen suggests them while typing;
 * the invite screen and the user search each show their own search row of the layout they share; the people
 * screens label each user as the user follows them, and a tap does what the label says.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchTest {

	@Test
	public void searchListsMatchingUsers() throws Exception {
		CommunityTestSupport.signIn();
		final JYBSearchFriend screen = Robolectric.buildActivity(JYBSearchFriend.class).setup().get();
		((EditText) screen.findViewById(R.id.jyb_search_friendname)).setText("理财师");
		screen.findViewById(R.id.jyb_searchfriend_cancle).performClick();
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.search_friend_pullToRefreshListView))
				.getRefreshableView();
		await("the found user", () -> listShows(list, "理财师小王"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void inviteSuggestionsShowWhileTyping() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, Object> question = (Map<String, Object>) CommunityTestSupport.call("method", "jh.circle.public",
				"source", "1", "is_qa", "1", "msg_title", "债基怎么挑？", "content", "债基怎么挑？").get("data");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBInviteUserActivity.class);
		intent.putExtra("msg_id", String.valueOf(question.get("msg_id")));
		JYBInviteUserActivity screen = Robolectric.buildActivity(JYBInviteUserActivity.class, intent).setup().get();
		// the first list's reply hides the suggestions: let it come first
		await("the first list", () -> screen.searchUser);
		((EditText) screen.findViewById(R.id.center_of_jyb_search)).setText("官方");
		final View panel = screen.findViewById(R.id.jyb_search_ScrollView);
		await("the typed suggestion", () -> panel.getVisibility() == View.VISIBLE && shows(panel, "金银包官方"));
		// invited from the suggestion, its row turns to 添加
		assertTrue(shows(panel, "邀请"));
		panel.findViewById(R.id.focus_btn).performClick();
		await("the invited suggestion", () -> shows(panel, "添加"));
		// its one search row: the user search's row (the shared layout's other) is not shown; 取消 closes
		assertFalse(screen.findViewById(R.id.jyb_search_name).isShown());
		screen.findViewById(R.id.left_of_jyb_search).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void userSearchShowsOnlyItsOwnSearchRow() throws Exception {
		CommunityTestSupport.signIn();
		JYBSearchUserActivity screen = Robolectric.buildActivity(JYBSearchUserActivity.class).setup().get(); // as the topic tab's search opens it
		TestSupport.awaitReplies("the experts", screen.gsonDataQueue);
		assertFalse(screen.findViewById(R.id.center_of_jyb_search).isShown()); // the invite screen's row
		assertTrue(screen.findViewById(R.id.jyb_search_name).isShown());
		screen.findViewById(R.id.jyb_search).performClick(); // 取消
		assertTrue(screen.isFinishing());
	}

	/** The user follows id at the stand-in. */
	private static void follow(String id) throws Exception {
		CommunityTestSupport.call("method", "jh.circle.focus", "op_user_id", id, "type", "1");
	}

	private static String label(ListAdapter rows, String nick, int id) {
		return ((TextView) CommunityTestSupport.row(rows, nick).findViewById(id)).getText().toString();
	}

	/**
	 * Reads each row's label (nick, label in pairs), taps that of the followed one (已关注): it reads follow and
	 * the stand-in has me no longer following them; then follows them again.
	 */
	private static void labelsAndTap(ListAdapter rows, int id, String me, String followedId, String follow, String... nickLabel)
			throws Exception {
		for (int i = 0; i < nickLabel.length; i += 2) {
			assertEquals(nickLabel[i], nickLabel[i + 1], label(rows, nickLabel[i], id));
			if ("已关注".equals(nickLabel[i + 1])) {
				String followed = nickLabel[i];
				CommunityTestSupport.row(rows, followed).findViewById(id).performClick();
				await("the unfollowed row", () -> follow.equals(label(rows, followed, id)));
			}
		}
		Object mine = CommunityTestSupport.call("method", "jh.circle.myfocus", "user_id", me, "page", "1").get("data");
		assertFalse(String.valueOf(mine).contains("user_id=" + followedId + ","));
		follow(followedId);
	}

	@Test
	public void thePeopleScreensLabelEachUserAsFollowedOrNotAndTheirTapsDoIt() throws Exception {
		String me = CommunityTestSupport.signIn();
		Map<String, String> mine = CommunityTestSupport.session();
		// 甲 follows the user, the user follows 乙, 丙 and the user follow each other
		String key = "友" + me, a = key + "甲", b = key + "乙", c = key + "丙";
		String[] id = new String[3];
		for (int i = 0; i < 3; i++) {
			id[i] = CommunityTestSupport.signIn();
			CommunityTestSupport.call("method", "jh.user.edit", "nick_name", key + "甲乙丙".charAt(i));
			if (i != 1) {
				follow(me);
			}
		}
		CommunityTestSupport.use(mine);
		for (String followed : new String[] { id[1], id[2], "801016" }) {
			follow(followed);
		}

		// the user search, searched by their names
		JYBSearchUserActivity search = Robolectric.buildActivity(JYBSearchUserActivity.class).setup().get();
		TestSupport.awaitReplies("the experts", search.gsonDataQueue);
		EditText box = (EditText) search.findViewById(R.id.jyb_search_name);
		box.setText(key);
		await("the typed suggestions", () -> shows(search.findViewById(R.id.search_think_ll), a));
		TestSupport.awaitReplies("the suggestions", search.gsonDataQueue);
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		TestSupport.awaitReplies("the found users", search.gsonDataQueue);
		labelsAndTap(search.searchUserAdapter, R.id.jyb_search_user_focus_state, me, id[1], "+ 关注", a, "+ 关注", b, "已关注", c, "互相关注");
		// 更多达人, from the search's more link
		search.findViewById(R.id.jyb_username_more).performClick();
		JYBDarenAlllistActivity more = Robolectric.buildActivity(JYBDarenAlllistActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		TestSupport.awaitReplies("the users", more.gsonDataQueue);
		labelsAndTap(more.searchUserAdapter, R.id.jyb_tv_focus_it, me, id[1], "关注", a, "关注", b, "已关注", c, "互相关注");
		// the @ search's experts (no expert follows back)
		JYBSearchUserAndFundActivity at = Robolectric.buildActivity(JYBSearchUserAndFundActivity.class).setup().get();
		TestSupport.awaitReplies("the experts", at.gsonDataQueue);
		labelsAndTap(at.searchUserAdapter, R.id.jyb_focus_ll, me, "801016", "关注", "理财师小王", "关注", "金银包官方", "已关注");
		// the user's 关注 and 粉丝 lists
		Intent list = new Intent(RuntimeEnvironment.getApplication(), JYBFocusAndFansActivity.class).putExtra("user_id", me);
		JYBFocusAndFansActivity focus = Robolectric.buildActivity(JYBFocusAndFansActivity.class, list.putExtra("flag", 1)).setup().get();
		TestSupport.awaitReplies("the followed", focus.gsonDataQueue);
		labelsAndTap(focus.focusAndFansListAdapter, R.id.jyb_focus, me, id[1], "关注", b, "已关注", c, "互相关注");
		JYBFocusAndFansActivity fans = Robolectric.buildActivity(JYBFocusAndFansActivity.class, list.putExtra("flag", 2)).setup().get();
		TestSupport.awaitReplies("the fans", fans.gsonDataQueue);
		assertEquals("关注", label(fans.focusAndFansListAdapter, a, R.id.jyb_focus));
		assertEquals("互相关注", label(fans.focusAndFansListAdapter, c, R.id.jyb_focus));
	}
}
