package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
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

/** Searching users by nickname lists the users the stand-in finds; the invite screen suggests them while typing. */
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
	}
}
