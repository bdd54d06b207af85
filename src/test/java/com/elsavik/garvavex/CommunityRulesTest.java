/*
 * Exercises community screens under Robolectric against the API that TestSupport.startApi serves,
 * with accounts made by CommunityTestSupport.signIn. Each test calls a screen method directly: the
 * mention and link spans, the feed's load-more listener, or comment deletion. It then checks the
 * intent the screen starts, the toast it shows, its paging fields, or what the API lists
 * afterwards. Every signIn registers a fresh account and overwrites the stored session, so the
 * latest signIn decides which account acts.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the community jobs rest on: @-mentions and links in text, paging, deleting a comment. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

	@Test
	@SuppressWarnings("unchecked")
	public void mentionInAPostOpensThatUsersPage() throws Exception {
		CommunityTestSupport.signIn();
		// The first account takes the nickname that the mention names, plus a photo built from one
		// of the app's drawables.
		call("method", "jh.user.edit", "nick_name", "小李理财", "photo", CommunityTestSupport.picture("add_photo"));
		// The id is read now, before the second signIn overwrites the stored session; the mention
		// must lead back to this id.
		String li = CommunityTestSupport.session().get("user_id");
		// The viewer is a second account, so the mentioned user is someone other than the one
		// tapping.
		CommunityTestSupport.signIn();
		final JYBDynamicDetailsActivity screen = CommunityPostDetailsTest.open(CommunityPostDetailsTest.firstPostId());

		// addColorToText returns the text with its spans; the mention runs from @ to the bracketed
		// tag that follows the nickname.
		Spanned text = screen.addColorToText("看看@小李理财(专栏) 的建议");
		ClickableSpan mention = null;
		// The last span whose text starts with the mention is kept; if none matches, mention stays
		// null and the click below fails the test.
		for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
			if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().startsWith("@小李理财")) {
				mention = span;
			}
		}
		mention.onClick(new TextView(screen));
		// Polls until a started intent targets the user page; other started intents taken off the
		// queue on the way are dropped.
		Intent opened = await("the mentioned user's page", () -> {
			Intent next = shadowOf(screen).getNextStartedActivity();
			return next != null && next.getComponent() != null
					&& JYBMyAttentionMainActivity.class.getName().equals(next.getComponent().getClassName())
					? next : null;
		});
		// The page receives the first account's id together with the nickname, so the nickname in
		// the text was matched to that user.
		assertEquals(li, opened.getStringExtra("user_id"));
		assertEquals("小李理财", opened.getStringExtra("nickname"));
	}

	@Test
	public void linkInAMessageOpensTheWebPage() throws Exception {
		JYBMsgManagerActivity screen = Robolectric.buildActivity(JYBMsgManagerActivity.class).setup().get();
		TextView view = new TextView(screen);
		// addUrl sets the spanned text on the view it is given; the one span must cover the URL
		// with its query string and stop at the space after it.
		screen.addUrl("活动详情见 https://site.example/act?id=7 欢迎参加", view);
		Spanned text = (Spanned) view.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		assertEquals("https://site.example/act?id=7", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		// Clicking the span starts the in-app web screen with the URL as its url extra.
		links[0].onClick(view);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(JYBHtmlActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://site.example/act?id=7", web.getStringExtra("url"));

		TextView plain = new TextView(screen);
		screen.addUrl("没有链接的消息", plain);
		// Text without a URL still comes back as Spanned, but with no clickable span.
		assertEquals(0, ((Spanned) plain.getText()).getSpans(0, plain.getText().length(), ClickableSpan.class).length);
	}

	@Test
	public void feedLoadsTheNextPageOnlyWhenNotLoading() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCenterActivity.class);
		intent.putExtra("user_id", "801016");
		final JYBCenterActivity screen = Robolectric.buildActivity(JYBCenterActivity.class, intent).setup().get();
		// Page 1 has loaded once the list exists and isLoading is back to false.
		await("page 1", () -> screen.centerList != null && !screen.isLoading);
		assertEquals(1, screen.mPage_center_item);

		// An accepted load-more raises the page by one and sets isLoading until its reply has been
		// handled.
		screen.endlessScrollListener.OnLoadMore();
		assertEquals(2, screen.mPage_center_item);
		assertTrue(screen.isLoading);
		screen.endlessScrollListener.OnLoadMore();
		assertEquals("no second request while one is loading", 2, screen.mPage_center_item);
		await("page 2", () -> !screen.isLoading);

		// The listener reads centerList when it is called, so swapping in an empty list takes
		// effect on the next call.
		screen.centerList = new ArrayList<>();
		screen.endlessScrollListener.OnLoadMore();
		assertEquals("an empty list starts again at page 1", 1, screen.mPage_center_item);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void commentCanBeDeletedOnlyAMinuteAfterPosting() throws Exception {
		CommunityTestSupport.signIn();
		String msgId = CommunityPostDetailsTest.firstPostId();
		// The comment is posted through the API, not the screen, so the test alone supplies the
		// posting time given to deleteItemMsg below.
		Map<String, Object> reply = call("method", "jh.circle.comment", "msg_id", msgId, "type", "1", "content", "发错了");
		// comment_id sits under data in the parsed reply; String.valueOf turns whatever type Gson
		// gave it into the string the screen expects.
		final String commentId = String.valueOf(((Map<String, Object>) reply.get("data")).get("comment_id"));
		final JYBDynamicDetailsActivity screen = CommunityPostDetailsTest.open(msgId);
		await("the post", () -> screen.hotDetailBean != null);
		// Seconds since the epoch, the unit of deleteItemMsg's last argument.
		long now = System.currentTimeMillis() / 1000;

		// Posted 10 seconds ago, under a minute: the screen refuses with a toast and sends
		// nothing, so the comment is still listed.
		screen.deleteItemMsg(msgId, commentId, 1029, "0", "" + (now - 10));
		assertEquals("评论成功一分钟后才能删除哦", ShadowToast.getTextOfLatestToast());
		assertTrue(comments(msgId).contains(commentId));

		// Posted 120 seconds ago, past the minute: the delete is sent, and the comment is gone
		// from the list once the success toast shows.
		screen.deleteItemMsg(msgId, commentId, 1029, "0", "" + (now - 120));
		await("the deleted toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(comments(msgId).contains(commentId));
	}

	/**
	 * The first page of the post's comments as one string; callers check for a comment id by
	 * substring.
	 */
	private static String comments(String msgId) throws Exception {
		return String.valueOf(call("method", "jh.circle.getcomment", "msg_id", msgId, "page", "1").get("data"));
	}
}
