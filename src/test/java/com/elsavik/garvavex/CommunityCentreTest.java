/*
 * Opens the community centre of user 801016 after signing in through CommunityTestSupport. The
 * first test waits for that user's post and name to show. The second clicks follow, waits for the
 * button to be selected, then asks the API for the signed-in user's followed list and expects
 * 801016 in it.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's community centre: it shows the user and the posts the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCentreTest {

	@Test
	public void centreShowsTheUsersPosts() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCenterActivity.class);
		intent.putExtra("user_id", "801016");
		final JYBCenterActivity screen = Robolectric.buildActivity(JYBCenterActivity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		await("the user's post", () -> listShows(list, "欢迎来到金银包"));
		await("the user's name", () -> shows(screen.getWindow().getDecorView(), "金银包官方"));
	}

	@Test
	public void followFromTheCentreReachesTheStandIn() throws Exception {
		String me = CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCenterActivity.class);
		intent.putExtra("user_id", "801016");
		final JYBCenterActivity screen = Robolectric.buildActivity(JYBCenterActivity.class, intent).setup().get();
		final View follow = screen.findViewById(R.id.jyb_relation);
		// Waiting for a listener and an unselected state makes the click act on a loaded,
		// not-yet-followed button.
		await("the follow button", () -> follow.hasOnClickListeners() && !follow.isSelected());

		follow.performClick();
		await("the followed state", () -> follow.isSelected());
		// The follow is checked at the server with jh.circle.myfocus, not only in the button
		// state.
		assertTrue(String.valueOf(CommunityTestSupport.call("method", "jh.circle.myfocus", "user_id", me, "page", "1")
				.get("data")).contains("801016"));
	}
}
