/*
 * Robolectric tests that open community and main screens, wait with await until lists or views
 * show expected text, and then check what is drawn and where. The helpers work together: postId
 * finds a post's id by its title through the API, open starts a screen with string extras, and
 * layOut with onScreen checks that a view lies inside the screen height. Tests that call
 * CommunityTestSupport.signIn rely on it for the session, while the two that never sign in start
 * the "community" API themselves.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elsavik.garvavex.publish.JYBAddTopicTagActivity;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBSelfFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Screens whose layouts were flat lists of views: their lists draw rows, their pages open, and
 * what they show stays on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsScreensTest {

	@SuppressWarnings("unchecked")
	private static String postId(String title) throws Exception {
		// Only the first page of jh.circle.states is read, so a post further down the feed is not
		// found.
		Map<String, Object> feed = call("method", "jh.circle.states", "page", "1");
		for (Map<String, Object> p : (List<Map<String, Object>>) ((Map<String, Object>) feed.get("data")).get("list")) {
			if (title.equals(p.get("msg_title"))) {
				// String.valueOf gives the id as text whatever type the parsed value has, as
				// intent extras and call arguments take strings.
				return String.valueOf(p.get("msg_id"));
			}
		}
		// No title matched; callers pass this null straight on as msg_id.
		return null;
	}

	private static <T extends Activity> T open(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras are read as key, value pairs; with an odd count the last key is dropped, e.g.
		// ("user_id", "7", "x") gives i=0 (1<3, added) then i=2 (3<3 fails), so only user_id is
		// put.
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the window lay the screen out; returns the screen height. */
	private static int layOut(Activity screen) throws Exception {
		// Requesting layout and then idling lets the main looper run a layout pass, so the sizes
		// and positions read afterwards are current.
		screen.getWindow().getDecorView().requestLayout();
		TestSupport.idle(200);
		// The limit is the display height, not the window's own height.
		return screen.getResources().getDisplayMetrics().heightPixels;
	}

	/** Whether view is shown, has a size and lies inside the screen. */
	private static boolean onScreen(View view, int height) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Only the vertical bounds are tested: with height 800 a view at y 760 that is 60 tall
		// ends at 820 and fails, while its horizontal position is never checked.
		return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= height;
	}

	@Test
	public void topicTagsAndQuestionSearchDrawTheirRows() throws Exception {
		CommunityTestSupport.signIn();
		JYBAddTopicTagActivity tags = open(JYBAddTopicTagActivity.class);
		ListView tagList = (ListView) tags.findViewById(R.id.search_tag_listView);
		await("the tag rows", () -> listShows(tagList, "基金"));

		JYBSearchQuestionActivity search = open(JYBSearchQuestionActivity.class);
		EditText box = (EditText) search.findViewById(R.id.jyb_search_name);
		box.setText("基金");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		await("the found question", () -> listShows(search.search_result, "定投怎么选基金？"));
		// the found result sends the request that keeps the search (addSearchName): let its reply come first
		TestSupport.awaitReplies("the kept search", search.gsonDataQueue);
		// the search is kept and offered as a hot search on the next visit
		JYBSearchQuestionActivity again = open(JYBSearchQuestionActivity.class);
		// A freshly opened search screen must offer the kept term in its flowLayout.
		await("the hot search", () -> shows(again.flowLayout, "基金"));
	}

	@Test
	public void columnAndCollectedQuestionsDrawTheirRows() throws Exception {
		String me = CommunityTestSupport.signIn();
		// Both posts are found by title before the screens open, so the column and the collection
		// each have a row; a missing title would send a null msg_id.
		call("method", "jh.circle.domsgcolumns", "msg_id", postId("欢迎来到金银包"), "type", "1");
		call("method", "jh.circle.domsgcollect", "msg_id", postId("定投怎么选基金？"), "type", "1");

		JYBColumnActvity2 column = open(JYBColumnActvity2.class, "user_id", me);
		// The adapter is checked first because the list has nothing to show before it is set.
		await("the column's post", () -> column.colmnsAdapter != null
				&& listShows(column.pullToRefreshListView.getRefreshableView(), "欢迎来到金银包"));

		JYBMyCollectActivity collect = open(JYBMyCollectActivity.class);
		collect.findViewById(R.id.rl_wenda).performClick();
		// After switching to the question tab, a refresh is forced so that its list loads.
		collect.wendaListView.setRefreshing();
		await("the collected question", () -> listShows(collect.wendaListView.getRefreshableView(), "定投怎么选基金？"));
	}

	@Test
	public void discoverFundPageOpensWithItsSaleIcon() throws Exception {
		TestSupport.startApi("community");
		JYBMainScreenActivity main = open(JYBMainScreenActivity.class);
		// Index 0 of fragments is the discover page, whose lv_content marks that its tab pages are
		// built.
		View discover = main.fragments.get(0).getView();
		await("the tab pages", () -> discover.findViewById(R.id.lv_content));
		discover.findViewById(R.id.rbtn_buy_3).performClick();
		await("the fund page's product", () -> "金银包存钱罐".equals(
				((TextView) discover.findViewById(R.id.invest_total_amount_r)).getText().toString()));
		// Once the product shows, the sale icon's background must be a running AnimationDrawable.
		assertTrue(((AnimationDrawable) discover.findViewById(R.id.saleIcon).getBackground()).isRunning());
	}

	@Test
	public void nickNameShowsAfterLogin() throws Exception {
		TestSupport.startApi("community");
		ActivityController<JYBMainScreenActivity> controller = Robolectric.buildActivity(JYBMainScreenActivity.class).setup();
		((RadioButton) controller.get().tabGroup.findViewById(R.id.radio_button_four)).performClick();
		// Idling lets the self tab's fragment attach before getCurrentFragment reads it.
		TestSupport.idle(300);
		JYBSelfFragment self = (JYBSelfFragment) controller.get().fragmentTabAdapter.getCurrentFragment();
		TextView name = (TextView) self.getView().findViewById(R.id.id_mine_name);
		// Before sign-in the name is either hidden or empty.
		assertTrue(!name.isShown() || name.getText().length() == 0);

		CommunityTestSupport.signIn();
		// The same screen is paused and resumed rather than rebuilt, and the name must then match
		// the nick_name kept in shared preferences.
		controller.pause().resume();
		assertTrue(name.isShown());
		assertEquals(JYBConversionUtils.getDataFromSharedPrefer("nick_name"), name.getText().toString());
	}

	@Test
	public void detailScreensKeepTheirBarsOnScreen() throws Exception {
		CommunityTestSupport.signIn();
		JYBDynamicDetailsActivity post = open(JYBDynamicDetailsActivity.class, "msg_id", postId("欢迎来到金银包"), "user_id", "801016");
		// The 详情 title marks that the post has loaded before layout is measured.
		await("the post", () -> "详情".equals(post.jyb_dingqi_title.getText().toString()));
		int height = layOut(post);
		// the post's web view sits in jyb_hottopic_ll
		assertTrue(onScreen(post.findViewById(R.id.jyb_hottopic_ll), height));
		assertTrue(onScreen(post.findViewById(R.id.dynamic_details_comment_ll), height));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBFundDetailsActivity.class);
		intent.putExtra("fundId", "104");
		intent.putExtra("fundCode", "000001");
		intent.putExtra("type", 2);
		JYBFundDetailsActivity fund = Robolectric.buildActivity(JYBFundDetailsActivity.class, intent).setup().get();
		// Waiting for the fund code to show ensures its details have loaded before the buy button
		// and rate are checked against the screen height.
		await("the fund", () -> "000001".equals(fund.jyb_jijin_flag.getText().toString()));
		height = layOut(fund);
		assertTrue(onScreen(fund.jyb_buy, height));
		assertTrue(onScreen(fund.findViewById(R.id.jijin_fund_rate), height));
	}
}
