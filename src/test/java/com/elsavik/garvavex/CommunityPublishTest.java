package com.elsavik.garvavex;

import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.publish.richeditor.RichTextEditor;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post and a comment from JYBPublicActivity, and the empty text it refuses. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishTest {

	private static JYBPublicActivity open(int flag, String msgId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("type", "1");
		return Robolectric.buildActivity(JYBPublicActivity.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> reply) {
		return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("list");
	}

	@Test
	public void postIsPublishedAndTheReplyShown() throws Exception {
		String me = CommunityTestSupport.signIn();
		final JYBPublicActivity screen = open(0, null);
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("今天定投了一笔");
		screen.findViewById(R.id.jyb_search).performClick();
		await("the published toast", 20000, () -> "发表动态成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
		Map<String, Object> mine = CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "source", "1", "page", "1");
		assertEquals("今天定投了一笔", list(mine).get(0).get("content"));
	}

	@Test
	public void topicIsPublishedAndItsScreenCloses() throws Exception {
		String me = CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPubDiscussActivity.class);
		intent.putExtra("flag", 2000);
		intent.putExtra("publishtype", "0");
		final JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.jyb_content_title)).setText("定投一年");
		((RichTextEditor) screen.findViewById(R.id.rich_text)).insertText("每月坚持投一笔");
		screen.findViewById(R.id.tv_ok).performClick();
		await("the screen closing", 20000, screen::isFinishing);
		Map<String, Object> mine = CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "source", "1", "page", "1");
		assertEquals("定投一年", list(mine).get(0).get("msg_title"));
	}

	@Test
	public void commentIsSentAndTheReplyShown() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, Object> feed = CommunityTestSupport.call("method", "jh.circle.states", "page", "1");
		final String msgId = String.valueOf(list(feed).get(0).get("msg_id"));
		final JYBPublicActivity screen = open(1000, msgId);
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("说得好");
		screen.findViewById(R.id.jyb_search).performClick();
		await("the comment toast", 20000, () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> comments = CommunityTestSupport.call("method", "jh.circle.getcomment", "msg_id", msgId, "page", "1");
		assertEquals("说得好", list(comments).get(0).get("content"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void replyToACommentIsSentAndTheReplyShown() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, Object> feed = CommunityTestSupport.call("method", "jh.circle.states", "page", "1");
		String msgId = String.valueOf(list(feed).get(0).get("msg_id"));
		Map<String, Object> comment = CommunityTestSupport.call("method", "jh.circle.comment", "msg_id", msgId, "type", "1",
				"content", "定投要坚持");
		String commentId = String.valueOf(((Map<String, Object>) comment.get("data")).get("comment_id"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		intent.putExtra("flag", 2000);
		intent.putExtra("msg_id", commentId);
		intent.putExtra("type", "2");
		final JYBPublicActivity screen = Robolectric.buildActivity(JYBPublicActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("同意");
		screen.findViewById(R.id.jyb_search).performClick();
		await("the reply toast", 20000, () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyPostOrCommentIsRefused() throws Exception {
		CommunityTestSupport.signIn();
		JYBPublicActivity screen = open(1000, "1");
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("");
		screen.findViewById(R.id.jyb_search).performClick();
		assertEquals("发表内容不能为空!", ShadowToast.getTextOfLatestToast());
		int before = ShadowToast.shownToastCount();
		screen.comment("");
		assertEquals(before, ShadowToast.shownToastCount());
		assertTrue(!screen.isFinishing());
	}
}
