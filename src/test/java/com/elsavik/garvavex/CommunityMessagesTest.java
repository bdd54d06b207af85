/*
 * Checks the message manager from the author's side. One session posts; a second user signs in and
 * comments, likes or follows; then use(author) switches back before JYBMsgManagerActivity is
 * built. Each tab's adapter is searched with row(), which gives the matching row view or null, so
 * await can poll on it and assertNull can show that a tab leaves out other kinds of message. A
 * last test gives JYBSystemNoticeActivity a notice with a link and checks that the tapped span
 * passes the full address as the url extra.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.row;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message manager lists what others did to the user's posts, the likes and the system's notices on their tabs. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessagesTest {

	/**
	 * Publishes a post as the current session's user through jh.circle.public and returns the
	 * msg_id from the reply's data map. String.valueOf converts the id whether it was served as a
	 * number or as a string.
	 */
	@SuppressWarnings("unchecked")
	private static String post(String content) throws Exception {
		Map<String, Object> post = call("method", "jh.circle.public", "user_id", CommunityTestSupport.session().get("user_id"),
				"source", "1", "content", content);
		return String.valueOf(((Map<String, Object>) post.get("data")).get("msg_id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void commentOnMyPostShowsInMessagesAndIsReplied() throws Exception {
		CommunityTestSupport.signIn();
		// The author's session is captured before the next signIn replaces it, so use(author) can
		// restore it later.
		Map<String, String> author = CommunityTestSupport.session();
		String msgId = post("我的第一条动态");

		CommunityTestSupport.signIn();
		// The comment is made by the second user; its comment_id is kept to read the replies back
		// afterwards.
		Map<String, Object> comment = (Map<String, Object>) call("method", "jh.circle.comment", "msg_id", msgId, "type", "1",
				"content", "欢迎欢迎").get("data");

		CommunityTestSupport.use(author);
		final JYBMsgManagerActivity screen = Robolectric.buildActivity(JYBMsgManagerActivity.class).setup().get();
		final ListView list = screen.pullToRefreshListView.getRefreshableView();
		await("the comment in the messages", () -> listShows(list, "欢迎欢迎"));

		// the row's 回复 opens the reply box; the reply is stored under the comment
		View reply = row(screen.adapter, "欢迎欢迎").findViewById(R.id.reply_view_05b5);
		// The reply view found by its id must carry the reply label, proving it is the row's reply
		// action.
		assertTrue(shows(reply, "回复"));
		reply.performClick();
		// The reply box is a DialogFragment tagged fundcustom. await polls until the fragment
		// exists and its getDialog is no longer null.
		Dialog box = await("the reply box", () -> ((DialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("fundcustom")).getDialog());
		((EditText) box.findViewById(R.id.comment_dialog_edit)).setText("谢谢");
		box.findViewById(R.id.comment_dialog_send).performClick();
		await("the reply's toast", () -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Replies are read back under the comment's id; the stringified data must contain the
		// reply text.
		Map<String, Object> replies = call("method", "jh.circle.getcommentlistbymsgcommentid", "msg_id", msgId,
				"comment_id", String.valueOf(comment.get("comment_id")));
		assertTrue(String.valueOf(replies.get("data")).contains("谢谢"));
	}

	@Test
	public void likesAndTheSystemNoticeHaveTheirTabs() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, String> author = CommunityTestSupport.session();
		String msgId = post("今天的理财心得");

		CommunityTestSupport.signIn();
		// The second user both likes the post and follows the author. The all tab then shows the
		// follow, while the likes tab must show only the like.
		call("method", "jh.circle.domsgpraise", "msg_id", msgId, "type", "1");
		call("method", "jh.circle.focus", "op_user_id", author.get("user_id"), "type", "1");

		CommunityTestSupport.use(author);
		final JYBMsgManagerActivity screen = Robolectric.buildActivity(JYBMsgManagerActivity.class).setup().get();
		final ListView all = screen.pullToRefreshListView.getRefreshableView();
		await("the follow in all messages", () -> listShows(all, "关注了你"));

		screen.jyb_zan_Msg.performClick();
		// row returns null until the like's row appears, so await polls on it.
		await("the like on its tab", () -> row(screen.zanadapter, "赞了这条动态"));
		assertNull(row(screen.zanadapter, "关注了你"));

		screen.jyb_system_Msg.performClick();
		// The system notice is served without any action by the test.
		View notice = await("the system notice on its tab", () -> row(screen.systemadapter, "金银包社区上线了"));
		assertNull(row(screen.systemadapter, "赞了这条动态"));
		// A tap on the row opens the notice screen, and a tap on its content view opens the push
		// screen. Each is checked by the class of the next started intent.
		notice.performClick();
		assertTrue(shows(open(screen, JYBSystemNoticeActivity.class), "系统通知"));
		notice.findViewById(R.id.jyb_content).performClick();
		assertTrue(shows(open(screen, JYBDoublePushActivity.class), "金银包社区上线了"));
	}

	@Test
	public void aLinkInANoticeOpensTheWholeAddress() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBSystemNoticeActivity.class);
		// The link sits between other words and carries a query with two parameters, so the check
		// below proves the span covers the whole address, query included.
		intent.putExtra("comment_content", "活动详情见 https://site.example/act?id=7&from=notice 欢迎参加");
		JYBSystemNoticeActivity screen = Robolectric.buildActivity(JYBSystemNoticeActivity.class, intent).setup().get();
		TextView content = (TextView) screen.findViewById(R.id.jyb_msg_content);
		// Exactly one ClickableSpan must cover the text, so the link is not split at the query's
		// characters.
		ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(content);
		assertEquals("https://site.example/act?id=7&from=notice", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
	}

	/** The screen the tap started, opened with the intent the app gave it. */
	private static View open(Activity from, Class<? extends Activity> type) {
		// Takes the next intent started from the activity and asserts its component is the
		// expected class. It then builds that activity with the same intent so its extras are read
		// as the app set them, and returns its decor view for text checks.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView();
	}
}
