/*
 * Tests JYBDynamicDetailsActivity and the screens it leads to, against served data reached both
 * through call() and through the screens. Post ids are found by title on the first page of
 * jh.circle.states, so the tests depend on the served feed's titles. Screens send their requests
 * on a Volley RequestQueue. awaitReplies waits until that queue's requests have answered, which
 * several tests need before clicking, so a late reply cannot overwrite what the click changed.
 * Links in a post are checked by calling the WebView's client directly with a URL and reading the
 * intent it starts.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A post's details: it shows the post the stand-in serves, its actions reach the stand-in, its links open,
 * its comment box comments and replies; the topic its category row opens, followed there; the lectures
 * and essay issues; the experts invited to a question.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostDetailsTest {

	/**
	 * Looks up the id of the feed's welcome post by its title; the collection tests and many tests
	 * here use that post.
	 */
	static String firstPostId() throws Exception {
		return postId("欢迎来到金银包");
	}

	@SuppressWarnings("unchecked")
	static String postId(String title) throws Exception {
		Map<String, Object> feed = CommunityTestSupport.call("method", "jh.circle.states", "page", "1");
		List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<String, Object>) feed.get("data")).get("list");
		for (Map<String, Object> p : list) {
			if (title.equals(p.get("msg_title"))) {
				return String.valueOf(p.get("msg_id"));
			}
		}
		return null;
	}

	/**
	 * Opens the details screen with msg_id and a fixed author user_id, 801016; the person centre
	 * and invite tests query the same id.
	 */
	static JYBDynamicDetailsActivity open(String msgId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDynamicDetailsActivity.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("user_id", "801016");
		return Robolectric.buildActivity(JYBDynamicDetailsActivity.class, intent).setup().get();
	}

	@Test
	public void detailsShowThePostAndItsComments() throws Exception {
		CommunityTestSupport.signIn();
		String msgId = firstPostId();
		// The comment is posted through the API before the screen opens, so it can only appear
		// through the screen's own load of comments.
		CommunityTestSupport.call("method", "jh.circle.comment", "msg_id", msgId, "type", "1", "content", "写得真清楚");
		final JYBDynamicDetailsActivity screen = open(msgId);
		await("the served comment", () -> shows(screen.getWindow().getDecorView(), "写得真清楚"));
		// The post's body is shown in a WebView whose last loaded URL must name the post by
		// msg_id.
		assertTrue(shadowOf(screen.jyb_dynamic_webview).getLastLoadedUrl().contains("msg_id=" + msgId));
	}

	/** The comment of the details' list that shows text (null: none). */
	private static View commentRow(JYBDynamicDetailsActivity screen, String text) {
		// Walks only the direct children of the comment container. It returns null until a row
		// with the text is laid out, which lets await poll on it.
		for (int i = 0; i < screen.jyb_ll_discuss_item.getChildCount(); i++) {
			if (shows(screen.jyb_ll_discuss_item.getChildAt(i), text)) {
				return screen.jyb_ll_discuss_item.getChildAt(i);
			}
		}
		return null;
	}

	/** Types text into the comment box the screen opened and sends it. */
	private static void send(final JYBDynamicDetailsActivity screen, String text) throws Exception {
		// The comment box is a DialogFragment tagged custom; await polls until a fragment with
		// that tag exists.
		DialogFragment box = await("the comment box", () -> (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("custom"));
		((EditText) box.getDialog().findViewById(R.id.comment_dialog_edit)).setText(text);
		box.getDialog().findViewById(R.id.comment_dialog_send).performClick();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theCommentBoxAddsACommentAndAReplyUnderItsComment() throws Exception {
		CommunityTestSupport.signIn();
		String msgId = firstPostId();
		// The first comment is made by one user. The next signIn switches to another, so the later
		// reply comes from someone else.
		Map<String, Object> theirs = CommunityTestSupport.call("method", "jh.circle.comment", "msg_id", msgId, "type", "1", "content", "定投贵在坚持");
		String commentId = String.valueOf(((Map<String, Object>) theirs.get("data")).get("comment_id"));
		CommunityTestSupport.signIn();
		final JYBDynamicDetailsActivity screen = open(msgId);
		await("the served comment", () -> commentRow(screen, "定投贵在坚持"));
		// The initial load's requests must all answer before the click, or a late comments reply
		// could redraw the list after the new comment was added.
		TestSupport.awaitReplies("the post and its comments", screen.gsonDataQueue);

		screen.findViewById(R.id.dynamic_details_comment_ll).performClick();
		send(screen, "我也在定投");
		await("the new comment", () -> commentRow(screen, "我也在定投"));
		// the screen takes the next comment reply that comes for the reply's: the comment's first
		TestSupport.awaitReplies("the comment's reply", screen.gsonDataQueue);

		// A tap on a comment's content opens a popup. Its jyb_temp_share_wx item starts the reply,
		// which uses the same comment box.
		commentRow(screen, "定投贵在坚持").findViewById(R.id.jyb_discuss_content_2).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jyb_temp_share_wx).performClick();
		send(screen, "同感");
		// The reply must show in that comment's nested reply view, and jh.circle.getcomment must
		// also return it under the comment's id.
		await("the reply under the comment", () -> shows(commentRow(screen, "定投贵在坚持").findViewById(R.id.jyb_topic_list_guwenpinglun), "同感"));
		assertTrue(String.valueOf(CommunityTestSupport.call("method", "jh.circle.getcomment", "msg_id", msgId, "comment_id", commentId, "page", "1")
				.get("data")).contains("同感"));
	}

	@Test
	public void categoryRowOpensThePostsTopicWhichIsFollowedThere() throws Exception {
		CommunityTestSupport.signIn();
		final JYBDynamicDetailsActivity screen = open(firstPostId());
		final View row = screen.findViewById(R.id.cat_linear);
		// The category row is polled until it is visible and names the post's category, which both
		// depend on the post's reply.
		await("the category row", () -> row.getVisibility() == View.VISIBLE && "理财入门".equals(screen.cat_name.getText().toString()));
		row.performClick();
		Intent topic = shadowOf(screen).getNextStartedActivity();
		assertEquals(JYBChildTopicActivity.class.getName(), topic.getComponent().getClassName());
		// The details screen passes the category's id as an int extra; for this post it is 301.
		assertEquals(301, topic.getIntExtra("cat_id", 0));

		final JYBChildTopicActivity opened = openTopic(topic);
		// The header joins the catusernum int extra and the catpv string extra that the details
		// screen passed.
		assertEquals(topic.getIntExtra("catusernum", 0) + "人关注 | 今日：" + topic.getStringExtra("catpv") + "人参与", opened.cat_user_num.getText().toString());
		final TextView follow = (TextView) opened.findViewById(R.id.focus_text);
		follow.performClick();
		await("the followed topic", () -> follow.isSelected());
		assertEquals(opened.getString(R.string.jyb_focused), follow.getText().toString());
		// the count has the follow; today's line the number who posted in the topic today
		int followers = topic.getIntExtra("catusernum", 0) + 1;
		// After following, the first number must be the passed count plus one; today's number is
		// only checked to be digits.
		assertTrue(opened.cat_user_num.getText().toString().matches(followers + "人关注 \\| 今日：\\d+人参与"));
		// kept: the post's details show its topic followed
		final JYBDynamicDetailsActivity again = open(firstPostId());
		// A fresh details screen showing the followed label proves the follow was stored, not just
		// kept on the topic screen.
		await("the followed row", () -> again.getString(R.string.jyb_guanzhu1).equals(again.add_foucs.getText().toString()));
		// opened from the main screen's topics (as a post's topic link opens it) it has the follow; unfollowed, one less
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		// The main screen's topic list must have loaded before the topic screen opens with only
		// type and cat_id.
		await("the topics", () -> shows(main.findViewById(R.id.jyb_title_names), "理财入门"));
		Intent link = new Intent(RuntimeEnvironment.getApplication(), JYBChildTopicActivity.class).putExtra("type", 0).putExtra("cat_id", 301);
		final JYBChildTopicActivity reopened = openTopic(link);
		final View unfollow = reopened.findViewById(R.id.focus_text);
		unfollow.performClick();
		await("the unfollowed topic", () -> !unfollow.isSelected());
		// followers - 1 is computed before the string is joined, because + and - are evaluated
		// from left to right. With catusernum 5, followers is 6 and the header must start with 5
		// again.
		assertTrue(reopened.cat_user_num.getText().toString().matches(followers - 1 + "人关注 \\| 今日：\\d+人参与"));
	}

	/** Opens the topic screen and waits for both of its pages (each reply sets the header). */
	static JYBChildTopicActivity openTopic(Intent intent) throws Exception {
		// A topic screen holds TabFragment pages in mFragments, each with its own private
		// gsonDataQueue. The inner await waits until that field is non-null; awaitReplies then
		// waits for the page's requests.
		JYBChildTopicActivity topic = Robolectric.buildActivity(JYBChildTopicActivity.class, intent).setup().get();
		for (com.garvavex.jyb.fragment.TabFragment page : topic.mFragments) {
			TestSupport.awaitReplies("the topic's page", await("the page's requests",
					() -> org.robolectric.util.ReflectionHelpers.<com.android.volley.RequestQueue>getField(page, "gsonDataQueue")));
		}
		return topic;
	}

	@Test
	public void theLecturesScreenListsTheLecturesAndOpensTheirTopic() throws Exception {
		CommunityTestSupport.signIn();
		// the topics the main screen loads at start (the header's topic is read from them, not followed then)
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		// The lectures topic must be in the main screen's loaded topics before the lectures screen
		// opens.
		await("the topics", () -> shows(main.findViewById(R.id.jyb_title_names), "微课堂"));
		JYBWeiKeTangActivity screen = Robolectric.buildActivity(JYBWeiKeTangActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.jyb_weike_listview)).getRefreshableView();
		View lecture = await("the lecture", () -> CommunityTestSupport.row(list.getAdapter(), "微课堂：定投入门"));
		lecture.findViewById(R.id.rl_view1).performClick();
		Intent topic = shadowOf(screen).getNextStartedActivity();
		assertEquals(JYBChildTopicActivity.class.getName(), topic.getComponent().getClassName());
		// The lecture row's first view opens topic 13 as the cat_id extra.
		assertEquals(13, topic.getIntExtra("cat_id", 0));
		// the header shows the topic's count and today's number at once; followed there, reopened it shows the follow
		JYBChildTopicActivity opened = openTopic(topic);
		assertTrue(opened.cat_user_num.getText().toString().matches("\\d+人关注 \\| 今日：\\d+人参与"));
		opened.focus_text.performClick();
		await("the followed topic", () -> opened.focus_text.isSelected());
		lecture.findViewById(R.id.rl_view1).performClick();
		final JYBChildTopicActivity reopened = openTopic(shadowOf(screen).getNextStartedActivity());
		// Opening the same topic a second time must show the follow label and an unchanged header,
		// so the count is not raised twice.
		assertEquals(opened.getString(R.string.jyb_focused), reopened.focus_text.getText().toString());
		assertEquals(opened.cat_user_num.getText().toString(), reopened.cat_user_num.getText().toString());
		reopened.focus_text.performClick(); // unfollows
		await("the unfollowed topic", () -> !reopened.focus_text.isSelected());
	}

	@Test
	public void anEssayIssueListsItsOwnPosts() throws Exception {
		CommunityTestSupport.signIn();
		JYBCollectArtilceListActivity issues = Robolectric.buildActivity(JYBCollectArtilceListActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) issues.findViewById(R.id.jyb_outer_listview)).getRefreshableView();
		// The await returns the issue's row once it exists, and tapping it starts the issue detail
		// used below.
		await("the issues", () -> CommunityTestSupport.row(list.getAdapter(), "理财故事征文")).performClick();
		JYBCollectArtilceDetail issue = Robolectric.buildActivity(JYBCollectArtilceDetail.class, shadowOf(issues).getNextStartedActivity()).setup().get();
		final ListView posts = ((PullToRefreshListView) issue.findViewById(R.id.pullToRefreshListViewArticle)).getRefreshableView();
		await("the issue's post", () -> CommunityTestSupport.listShows(posts, "征文：我的第一笔理财"));
		// A feed post outside the issue must not appear, so the list holds only that issue's
		// posts.
		assertFalse(CommunityTestSupport.listShows(posts, "欢迎来到金银包"));
	}

	/** The label of the invite button on the expert's row (null: no row or no button). */
	private static String inviteLabel(JYBInviteUserActivity screen, String nick) {
		// Gives null both when the expert's row is missing and when its button is hidden, so
		// callers that poll for a label keep waiting.
		View row = CommunityTestSupport.row(screen.searchUserAdapter, nick);
		TextView button = row == null ? null : (TextView) row.findViewById(R.id.focus_btn);
		return button == null || button.getVisibility() != View.VISIBLE ? null : button.getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void expertsAreInvitedToAQuestionOnce() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBInviteUserActivity.class);
		intent.putExtra("msg_id", postId("定投怎么选基金？"));
		final JYBInviteUserActivity screen = Robolectric.buildActivity(JYBInviteUserActivity.class, intent).setup().get();
		await("the invite button", () -> "邀请".equals(inviteLabel(screen, "金银包官方")));
		// the row counts the expert's answers and the likes of their posts
		int likes = 0;
		// The expert's own posts are fetched and their zan_num values summed into the expected
		// text: posts with 2 and 3 likes give a total of 5.
		Map<String, Object> theirs = CommunityTestSupport.call("method", "jh.circle.states", "user_id", "801016", "asource", "1", "page", "1");
		for (Map<String, Object> p : (List<Map<String, Object>>) ((Map<String, Object>) theirs.get("data")).get("list")) {
			likes += ((Number) p.get("zan_num")).intValue();
		}
		// The answer count must be zero, and the text, including the two spaces before the like
		// label, must match exactly.
		assertTrue(shows(CommunityTestSupport.row(screen.searchUserAdapter, "金银包官方"), "回答 0  赞 " + likes));
		// After the invite, the button label changes; a rebuilt screen must show the same label
		// from served data.
		CommunityTestSupport.row(screen.searchUserAdapter, "金银包官方").findViewById(R.id.focus_btn).performClick();
		await("the invited expert", () -> "添加".equals(inviteLabel(screen, "金银包官方")));
		// opened again, it shows the invitation the stand-in keeps
		final JYBInviteUserActivity again = Robolectric.buildActivity(JYBInviteUserActivity.class, intent).setup().get();
		await("the kept invitation", () -> "添加".equals(inviteLabel(again, "金银包官方")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void likeAndCollectReachTheStandInAndShowTheReply() throws Exception {
		String me = CommunityTestSupport.signIn();
		String msgId = firstPostId();
		final JYBDynamicDetailsActivity screen = open(msgId);
		// hotDetailBean stays null until the post's reply has been parsed.
		await("the post", () -> screen.hotDetailBean != null);
		TestSupport.awaitReplies("the post's replies", screen.gsonDataQueue); // it may load twice at start
		// The like count is read only after all loads, so the +1 comparison starts from the final
		// value.
		final int likes = screen.hotDetailBean.data.praise_num;

		screen.findViewById(R.id.answer_good).performClick();
		// Liking raises the shown count by one, compared as text: 12 becomes 13.
		await("the like count", () -> String.valueOf(likes + 1).equals(screen.answer_good_num.getText().toString()));

		screen.findViewById(R.id.jyb_collect).performClick();
		await("the collected toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The collection is checked on the backend by searching the stringified data for the
		// post's id.
		Map<String, Object> collected = CommunityTestSupport.call("method", "jh.circle.usermsgcollect", "user_id", me, "page", "1");
		assertTrue(String.valueOf(collected.get("data")).contains(msgId));
	}

	@Test
	public void removingAPostFromTheColumnCountsItOutAgain() throws Exception {
		CommunityTestSupport.signIn();
		String msgId = firstPostId();
		int before = JYBCenterActivity.Colomun2;
		// what the share menu's 添加或取消栏目 button sends: add, then remove
		JYBConversionUtils.Columns("1", msgId, 1143);
		await("the added toast", () -> "添加专栏成功！！".equals(ShadowToast.getTextOfLatestToast()));
		// Adding raises the static Colomun count by one, and removing brings it back to the
		// starting value.
		assertEquals(before + 1, JYBCenterActivity.Colomun);
		JYBConversionUtils.Columns("2", msgId, 1144);
		await("the removed toast", () -> "移出专栏！！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, JYBCenterActivity.Colomun);
	}

	@Test
	public void aTipIsPaidFromThePacketsPoints() throws Exception {
		CommunityTestSupport.signIn();
		// jh.activity.getpacketval is called first so the user has points; the check below needs
		// at least five.
		CommunityTestSupport.call("method", "jh.activity.getpacketval");
		final JYBDynamicDetailsActivity screen = open(firstPostId());
		await("the post", () -> screen.hotDetailBean != null);
		// a post published before has the screen load the post again on resume: both replies first
		TestSupport.awaitReplies("the post's replies", screen.gsonDataQueue);
		final int points = screen.hotDetailBean.data.total_integral, tips = screen.hotDetailBean.data.prize_num;
		assertTrue(points >= 5);

		screen.findViewById(R.id.jyb_dashang).performClick();
		// The tip popup's content comes from the screen's popupWindow field; the second amount is
		// chosen and then the confirm button sends the tip.
		View tip = screen.popupWindow.getContentView();
		tip.findViewById(R.id.jyb_dashang_2).performClick();
		tip.findViewById(R.id.jyb_dashang_btn).performClick();
		await("the tip", () -> "打赏成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The tipper count rises by one and the points fall by two, so this option costs two: 10
		// points leave 8.
		assertEquals("" + (tips + 1), ((TextView) screen.findViewById(R.id.jyb_dashang_total_people)).getText().toString());
		assertEquals(points - 2, screen.hotDetailBean.data.total_integral);
	}

	@Test
	public void aFundLinkInThePostOpensTheFund() throws Exception {
		CommunityTestSupport.signIn();
		JYBDynamicDetailsActivity screen = open(firstPostId());
		// Intents started while the screen opened are cleared, so awaitStarted returns the one the
		// link starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// what the page's WebView asks when a fund's name in the post is tapped
		WebViewClient client = shadowOf(screen.jyb_dynamic_webview).getWebViewClient();
		// shouldOverrideUrlLoading must return true, so the app handles the link instead of the
		// WebView loading it. A URL carrying clientcfundname and fund_code opens the fund detail
		// screen.
		assertTrue(client.shouldOverrideUrlLoading(screen.jyb_dynamic_webview,
				"https://site.example/mobile/getphonemsg?clientcfundname=1&fund_code=000001"));
		Intent fund = TestSupport.awaitStarted("the fund's page");
		assertEquals(JHDetailActivity.class.getName(), fund.getComponent().getClassName());
	}

	@Test
	public void aTopicLinkInThePostOpensTheLinkedTopic() throws Exception {
		CommunityTestSupport.signIn();
		final JYBDynamicDetailsActivity screen = open(firstPostId());
		await("the post's category", () -> "理财入门".equals(screen.cat_name.getText().toString()));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		WebViewClient client = shadowOf(screen.jyb_dynamic_webview).getWebViewClient();
		// The link names topic 302, not the post's own 301, so the opened id must come from the
		// link.
		assertTrue(client.shouldOverrideUrlLoading(screen.jyb_dynamic_webview,
				"https://site.example/mobile/topiccate?cat_id=302"));
		Intent topic = TestSupport.awaitStarted("the linked topic");
		assertEquals(JYBChildTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals(302, topic.getIntExtra("cat_id", 0));
	}

	@Test
	public void aLinkToAnotherSiteInThePostGetsNoSession() throws Exception {
		CommunityTestSupport.signIn();
		JYBDynamicDetailsActivity screen = open(firstPostId());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		WebViewClient client = shadowOf(screen.jyb_dynamic_webview).getWebViewClient();
		// A link to another host opens JYBHtmlActivity, and the url extra must equal the address
		// exactly, so nothing such as a session parameter was appended.
		assertTrue(client.shouldOverrideUrlLoading(screen.jyb_dynamic_webview, "https://news.example/jyblc-report"));
		Intent web = TestSupport.awaitStarted("the linked page");
		assertEquals(JYBHtmlActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://news.example/jyblc-report", web.getStringExtra("url"));
	}
}
