package com.elsavik.garvavex;

import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.publish.richeditor.RichTextEditor;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a post and a comment from JYBPublicActivity, and the empty text it refuses; a fund
 * picked for the post; a comment made in the feed; a question and a topic with a picture from
 * JYBPubDiscussActivity.
 */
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

	@Test
	public void pickedFundIsAddedToThePost() throws Exception {
		CommunityTestSupport.signIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		ActivityController<JYBPublicActivity> publish = Robolectric.buildActivity(JYBPublicActivity.class, open).setup();
		publish.get().findViewById(R.id.jyb_add_fund).performClick();
		Intent select = shadowOf(publish.get()).getNextStartedActivity();
		final JYBSelectFundActivity picker = Robolectric.buildActivity(JYBSelectFundActivity.class, select).setup().get();
		picker.findViewById(R.id.jyb_search).performClick();
		((EditText) picker.findViewById(R.id.jyb_search_name)).setText("存钱罐");
		picker.findViewById(R.id.jyb_search_btn).performClick();
		final ListView list = ((PullToRefreshListView) picker.findViewById(R.id.pullToRefreshListView2)).getRefreshableView();
		final View row = await("the funds", 20000, () -> {
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (CommunityTestSupport.shows(adapter.getView(i, null, list), "JYB001")) {
					return adapter.getView(i, null, list);
				}
			}
			return null;
		});
		row.performClick();
		assertTrue(picker.isFinishing());

		publish.pause().resume();
		assertEquals("@金银包存钱罐(JYB001) ", ((EditText) publish.get().findViewById(R.id.jyb_content_public)).getText().toString());
	}

	/** The row of the feed's list that shows text. */
	private static View feedRow(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) != android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				View row = adapter.getView(i, null, list);
				if (CommunityTestSupport.shows(row, text)) {
					return row;
				}
			}
		}
		return null;
	}

	@Test
	public void commentMadeInTheFeedShowsAtOnce() throws Exception {
		CommunityTestSupport.signIn();
		CommunityTestSupport.call("method", "jh.circle.public", "content", "月底再加仓", "msg_title", "加仓", "source", "1");
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.friendTab)).performClick();
		final View feed = ((JYBFriendFragment) main.fragmentTabAdapter.getCurrentFragment()).getView();
		final ListView list = ((PullToRefreshListView) feed.findViewById(2131558602)).getRefreshableView();
		await("the post in the feed", 20000, () -> feedRow(list, "月底再加仓")).findViewById(2131559059).performClick();
		((EditText) feed.findViewById(2131560140)).setText("跟一个");
		feed.findViewById(2131560141).performClick();
		await("the comment under the post", 20000, () -> CommunityTestSupport.shows(feedRow(list, "月底再加仓"), "跟一个"));
	}

	private static JYBPubDiscussActivity openPubDiscuss(String publishtype) throws Exception {
		// as the feed's menu opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPubDiscussActivity.class);
		intent.putExtra("flag", 2000);
		intent.putExtra("publishtype", publishtype);
		JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, intent).setup().get();
		TestSupport.idle(600); // its draft (none) is read in
		return screen;
	}

	private static void write(JYBPubDiscussActivity screen, String title, String text) {
		((EditText) screen.findViewById(R.id.jyb_content_title)).setText(title);
		ViewGroup rich = (ViewGroup) screen.findViewById(R.id.rich_text);
		for (int i = rich.getChildCount() - 1; i >= 0; i--) {
			if (rich.getChildAt(i) instanceof EditText) {
				((EditText) rich.getChildAt(i)).setText(text);
				return;
			}
		}
	}

	/** The newest post of me, as the stand-in serves it. */
	private static Map<String, Object> myLatest(String me) throws Exception {
		List<Map<String, Object>> mine = list(CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "asource", "1", "page", "1"));
		return mine.isEmpty() ? new java.util.HashMap<String, Object>() : mine.get(0);
	}

	@Test
	public void questionIsPublishedAsAQuestion() throws Exception {
		final String me = CommunityTestSupport.signIn();
		JYBPubDiscussActivity screen = openPubDiscuss("1");
		write(screen, "新手该怎么定投？", "每月定投多少合适");
		screen.findViewById(R.id.tv_ok).performClick();
		await("the question", 20000, () -> "新手该怎么定投？".equals(myLatest(me).get("msg_title")));
		assertTrue(String.valueOf(CommunityTestSupport.call("method", "jh.circle.searchQuestion", "key", "新手该怎么定投").get("data"))
				.contains("新手该怎么定投？"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void topicWithAPictureIsPublished() throws Exception {
		final String me = CommunityTestSupport.signIn();
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "topic.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		JYBPubDiscussActivity screen = openPubDiscuss("0");
		screen.findViewById(R.id.jyb_rl_images).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra("outputList", new ArrayList<String>(Arrays.asList(picture.getAbsolutePath()))));
		write(screen, "晒晒收益", "这个月的收益");

		screen.findViewById(R.id.tv_ok).performClick();
		await("the topic", 20000, () -> "晒晒收益".equals(myLatest(me).get("msg_title")));
		assertEquals(1, ((List<Object>) myLatest(me).get("imgs")).size());
		assertTrue(String.valueOf(myLatest(me).get("content")).contains("<img src="));
	}
}
