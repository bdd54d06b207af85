package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Searching users by nickname lists the users the stand-in finds; the invite screen suggests them while typing;
 * the invite screen and the user search each show their own search row of the layout they share.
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
}
