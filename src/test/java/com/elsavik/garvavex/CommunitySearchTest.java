package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.TestSupport.await;

import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching users by nickname lists the users the stand-in finds. */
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
		await("the found user", 20000, () -> listShows(list, "理财师小王"));
	}
}
