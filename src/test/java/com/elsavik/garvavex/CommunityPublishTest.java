/*
 * Drives the community screens under Robolectric. Each test signs in through CommunityTestSupport,
 * builds an activity from an Intent carrying the extras it reads, types into its views and clicks
 * its send control. It then checks the outcome twice: on screen (toast text, finishing state, list
 * rows) and by querying the backend through CommunityTestSupport.call. Some tests share static
 * state: JYBBimp's picture lists, Album.files and the session that signIn and use switch, so these
 * must be set before the screen that reads them is built. Feed tests go through openFeed, which
 * first drains the fragment's queued replies, and feedRow, which reads the rows.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.elsavik.garvavex.publish.JYBAddTopicTagActivity;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import com.elsavik.garvavex.publish.richeditor.RichTextEditor;
import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.fragment.JYBFriendFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.upyun.api.Uploader;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Publishing a post and a comment from JYBPublicActivity, and the empty text it refuses; a fund
 * picked for the post; a comment, a reply and a like (unlike, like again) made in the feed; a
 * question and a topic with a picture from JYBPubDiscussActivity; a topic's post published from the
 * topic; the album grid's confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityPublishTest {

	/**
	 * Builds JYBPublicActivity with type fixed to "1". The tests use flag 0 with a null id to
	 * publish a post and flag 1000 with a post's msg_id to comment on it. setup() takes the
	 * activity through create, start and resume, so its views exist when this returns.
	 */
	private static JYBPublicActivity open(int flag, String msgId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("type", "1");
		return Robolectric.buildActivity(JYBPublicActivity.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Map<String, Object> reply) {
		// Replies nest their rows under data.list. A reply without data throws
		// NullPointerException here rather than returning an empty list.
		return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("list");
	}

	@Test
	public void postIsPublishedAndTheReplyShown() throws Exception {
		// The returned user id later filters jh.circle.states by user_id, so only this user's
		// posts are read back.
		String me = CommunityTestSupport.signIn();
		final JYBPublicActivity screen = open(0, null);
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("今天定投了一笔");
		// On this screen jyb_search is the send control.
		screen.findViewById(R.id.jyb_search).performClick();
		await("the published toast", () -> "发表动态成功".equals(ShadowToast.getTextOfLatestToast()));
		// The screen is expected to have finished only once the success toast has shown.
		assertTrue(screen.isFinishing());
		Map<String, Object> mine = CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "source", "1", "page", "1");
		// Index 0 of page 1 is taken as the newest post.
		assertEquals("今天定投了一笔", list(mine).get(0).get("content"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void postWithAPictureIsSentOnceThePictureIsUploaded() throws Exception {
		String me = CommunityTestSupport.signIn();
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "post.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final List<Runnable> uploads = new ArrayList<Runnable>();
		// Every AsyncTask started after this line is captured in uploads instead of running, so
		// the state right after the click can be checked before any upload has happened.
		ShadowPausedAsyncTask.overrideExecutor(uploads::add); // the upload waits until let go
		final JYBPublicActivity screen = open(0, null);
		// The same path goes into both static JYBBimp lists before the click, where a picture
		// picker would leave them.
		JYBBimp.upAddress.add(picture.getAbsolutePath());
		JYBBimp.drr.add(picture.getAbsolutePath());
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("晒一张收益图");
		screen.findViewById(R.id.jyb_search).performClick();
		// uploadComplete() is still false right after the click, while the upload sits unrun in
		// the list; this proves the publish is held back for the picture.
		assertFalse(screen.uploadComplete()); // the post waits for the picture
		// Each captured task runs on its own thread, which releases the upload and, after it, the
		// held post.
		for (Runnable upload : uploads) {
			new Thread(upload).start();
		}
		await("the published toast", () -> "发表动态成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> post = list(CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "source", "1", "page", "1")).get(0);
		assertEquals("晒一张收益图", post.get("content"));
		// The first image's bimg key must name a file under Uploader.root(), which shows the bytes
		// reached the uploader's store.
		String key = String.valueOf(((List<Map<String, Object>>) post.get("imgs")).get(0).get("bimg"));
		assertTrue(new File(Uploader.root(), key).isFile());
	}

	@Test
	public void tagSearchListsOnlyTheMatchingTags() throws Exception {
		CommunityTestSupport.signIn();
		final JYBAddTopicTagActivity screen = Robolectric.buildActivity(JYBAddTopicTagActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.search_tag_listView);
		// The initial tag rows, including one showing "定期", are in before the search, so the later
		// absence of that row shows the search replaced them.
		await("the tags", () -> CommunityTestSupport.listShows(list, "定期"));
		((EditText) screen.findViewById(R.id.jyb_search_name)).setText("基金");
		screen.findViewById(R.id.jyb_search).performClick();
		// The activity's private gsonDataQueue is read by reflection so the search's reply can be
		// waited on. Idling the main looper next runs the posted list update before the rows are
		// checked.
		TestSupport.awaitReplies("the search", ReflectionHelpers.getField(screen, "gsonDataQueue"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CommunityTestSupport.listShows(list, "基金"));
		assertFalse(CommunityTestSupport.listShows(list, "定期"));
	}

	@Test
	public void topicIsPublishedAndItsScreenCloses() throws Exception {
		String me = CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPubDiscussActivity.class);
		// These are the same extras openPubDiscuss sets when given "0".
		intent.putExtra("flag", 2000);
		intent.putExtra("publishtype", "0");
		final JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.jyb_content_title)).setText("定投一年");
		((RichTextEditor) screen.findViewById(R.id.rich_text)).insertText("每月坚持投一笔");
		// tv_ok sends here; success is judged by the screen finishing, as no toast is checked.
		screen.findViewById(R.id.tv_ok).performClick();
		await("the screen closing", screen::isFinishing);
		Map<String, Object> mine = CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "source", "1", "page", "1");
		// The title typed into jyb_content_title comes back as msg_title, apart from the rich
		// text.
		assertEquals("定投一年", list(mine).get(0).get("msg_title"));
	}

	@Test
	public void commentIsSentAndTheReplyShown() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, Object> feed = CommunityTestSupport.call("method", "jh.circle.states", "page", "1");
		// The first row of the unfiltered feed supplies the post to comment on, so the backend
		// must already hold at least one post.
		final String msgId = String.valueOf(list(feed).get(0).get("msg_id"));
		final JYBPublicActivity screen = open(1000, msgId);
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("说得好");
		screen.findViewById(R.id.jyb_search).performClick();
		// A comment's success toast differs from the one for a new post.
		await("the comment toast", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> comments = CommunityTestSupport.call("method", "jh.circle.getcomment", "msg_id", msgId, "page", "1");
		assertEquals("说得好", list(comments).get(0).get("content"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void replyToACommentIsSentAndTheReplyShown() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, Object> feed = CommunityTestSupport.call("method", "jh.circle.states", "page", "1");
		String msgId = String.valueOf(list(feed).get(0).get("msg_id"));
		// The comment to reply to is made directly through the backend with type "1"; its
		// comment_id comes back under data.
		Map<String, Object> comment = CommunityTestSupport.call("method", "jh.circle.comment", "msg_id", msgId, "type", "1",
				"content", "定投要坚持");
		String commentId = String.valueOf(((Map<String, Object>) comment.get("data")).get("comment_id"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		// For a reply, msg_id carries the comment's id and type is "2", which open() cannot set
		// because it fixes type to "1".
		intent.putExtra("flag", 2000);
		intent.putExtra("msg_id", commentId);
		intent.putExtra("type", "2");
		final JYBPublicActivity screen = Robolectric.buildActivity(JYBPublicActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("同意");
		screen.findViewById(R.id.jyb_search).performClick();
		await("the reply toast", () -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyPostOrCommentIsRefused() throws Exception {
		CommunityTestSupport.signIn();
		// Comment mode with an arbitrary id; the empty text is refused before any id is sent.
		JYBPublicActivity screen = open(1000, "1");
		((EditText) screen.findViewById(R.id.jyb_content_public)).setText("");
		screen.findViewById(R.id.jyb_search).performClick();
		assertEquals("发表内容不能为空!", ShadowToast.getTextOfLatestToast());
		// The toast count taken here lets the next check prove that calling comment("") directly
		// shows no further toast at all.
		int before = ShadowToast.shownToastCount();
		screen.comment("");
		assertEquals(before, ShadowToast.shownToastCount());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void pickedFundIsAddedToThePost() throws Exception {
		CommunityTestSupport.signIn();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), JYBPublicActivity.class);
		// Built with no extras, and the controller is kept so the publisher can later be paused
		// and resumed.
		ActivityController<JYBPublicActivity> publish = Robolectric.buildActivity(JYBPublicActivity.class, open).setup();
		publish.get().findViewById(R.id.jyb_add_fund).performClick();
		// The fund picker's start intent is read back and used to build the picker itself.
		Intent select = shadowOf(publish.get()).getNextStartedActivity();
		final JYBSelectFundActivity picker = Robolectric.buildActivity(JYBSelectFundActivity.class, select).setup().get();
		// the first list's reply goes to whichever list is shown when it comes: let it come first
		await("the first list", () -> ReflectionHelpers.getField(picker, "fundSearchBean") != null);
		// This click on jyb_search switches the picker to its search input before the query is
		// typed and sent with jyb_search_btn.
		picker.findViewById(R.id.jyb_search).performClick();
		((EditText) picker.findViewById(R.id.jyb_search_name)).setText("存钱罐");
		picker.findViewById(R.id.jyb_search_btn).performClick();
		final ListView list = ((PullToRefreshListView) picker.findViewById(R.id.pullToRefreshListView2)).getRefreshableView();
		// Scans the adapter for a row showing the fund code and returns null until one appears;
		// the matching row is inflated again for the return value.
		final View row = await("the funds", () -> {
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (CommunityTestSupport.shows(adapter.getView(i, null, list), "JYB001")) {
					return adapter.getView(i, null, list);
				}
			}
			return null;
		});
		// Picking a row finishes the picker.
		row.performClick();
		assertTrue(picker.isFinishing());

		// The fund is checked only after a pause and resume of the publisher. It lands in the text
		// field as "@name(code) " with a trailing space, as the expected string shows.
		publish.pause().resume();
		assertEquals("@金银包存钱罐(JYB001) ", ((EditText) publish.get().findViewById(R.id.jyb_content_public)).getText().toString());
	}

	/** The row of the feed's list that shows text. */
	private static View feedRow(ListView list, String text) {
		// Header and footer positions are skipped. Every other row is inflated fresh with
		// getView(i, null, list), and the first one showing text is returned; null means no row
		// matches yet.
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
		// The post is made through the backend before the feed opens, so the feed's first load
		// already holds it.
		CommunityTestSupport.call("method", "jh.circle.public", "content", "月底再加仓", "msg_title", "加仓", "source", "1");
		final View feed = openFeed();
		final ListView list = ((PullToRefreshListView) feed.findViewById(2131558602)).getRefreshableView();
		// A control in the post's row is clicked, text is typed into an EditText of the feed, and
		// another control is clicked. The test passes once the same post's row shows the comment.
		await("the post in the feed", () -> feedRow(list, "月底再加仓")).findViewById(2131559059).performClick();
		((EditText) feed.findViewById(2131560140)).setText("跟一个");
		feed.findViewById(2131560141).performClick();
		await("the comment under the post", () -> CommunityTestSupport.shows(feedRow(list, "月底再加仓"), "跟一个"));
	}

	/** The feed tab of the main screen. */
	private static View openFeed() throws Exception {
		// Builds the main screen and clicks friendTab so its tab adapter's current fragment is the
		// feed.
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.friendTab)).performClick();
		JYBFriendFragment feed = (JYBFriendFragment) main.fragmentTabAdapter.getCurrentFragment();
		// a login made before has the feed load again on resume besides the tab's load: both replies first
		TestSupport.awaitReplies("the feed", ReflectionHelpers.getField(feed, "gsonDataQueue"));
		// The fragment's root view is returned so callers can find the list and the input box
		// inside it.
		return feed.getView();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void replyMadeInTheFeedLandsUnderItsCommentAndReadsAsAReply() throws Exception {
		CommunityTestSupport.signIn();
		// Two sign-ins, each saved: the first session becomes other and the second becomes me.
		// use() later switches between them.
		Map<String, String> other = CommunityTestSupport.session();
		CommunityTestSupport.signIn();
		Map<String, String> me = CommunityTestSupport.session();
		// The post, made as me, returns its msg_id under data.
		String msgId = String.valueOf(((Map<String, Object>) CommunityTestSupport.call("method", "jh.circle.public", "content", "下周调仓",
				"msg_title", "调仓", "source", "1").get("data")).get("msg_id"));
		CommunityTestSupport.use(other); // comments on my post
		Map<String, Object> theirs = CommunityTestSupport.call("method", "jh.circle.comment", "msg_id", msgId, "type", "1", "content", "先观望");
		String commentId = String.valueOf(((Map<String, Object>) theirs.get("data")).get("comment_id"));
		// Switching back before the feed opens means the feed is read as the post's author.
		CommunityTestSupport.use(me);
		final View feed = openFeed();
		final ListView list = ((PullToRefreshListView) feed.findViewById(2131558602)).getRefreshableView();
		// A control in the comment's row opens a popup; the newest popup's content holds the reply
		// option clicked next.
		await("the comment in the feed", () -> feedRow(list, "先观望")).findViewById(2131559515).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131558660).performClick(); // 回复
		((EditText) feed.findViewById(2131560140)).setText("同意观望");
		feed.findViewById(2131560141).performClick();
		// The backend is checked first: getcomment for this comment_id must return the reply.
		await("the reply under the comment", () -> String.valueOf(CommunityTestSupport.call("method", "jh.circle.getcomment",
				"msg_id", msgId, "comment_id", commentId, "page", "1").get("data")).contains("同意观望"));
		// the comment reads "name：text", the reply "name 回复 other：text"
		View row = await("the reply in the feed", () -> feedRow(list, me.get("nick_name") + " 回复 " + other.get("nick_name") + "：同意观望"));
		// The original comment's row still reads as a plain comment, with the other user's
		// nickname and a full-width colon.
		assertTrue(CommunityTestSupport.shows(row, other.get("nick_name") + "：先观望"));
	}

	@Test
	public void likeInTheFeedListsTheUserUnlikeDropsThemAndLikeAgainListsThem() throws Exception {
		String me = CommunityTestSupport.signIn();
		CommunityTestSupport.call("method", "jh.circle.public", "content", "今天不追涨", "msg_title", "不追涨", "source", "1");
		View feed = openFeed();
		final ListView list = ((PullToRefreshListView) feed.findViewById(2131558602)).getRefreshableView();
		// Liking from the post's row must add a liker view and switch the button's drawable to
		// good_ok.
		await("the post in the feed", () -> feedRow(list, "今天不追涨")).findViewById(R.id.zanButton).performClick();
		View liker = await("the liker", () -> feedRow(list, "今天不追涨").findViewById(2131559200));
		ImageView icon = (ImageView) feedRow(list, "今天不追涨").findViewById(R.id.zanButton);
		assertEquals(R.drawable.good_ok, shadowOf(icon.getDrawable()).getCreatedFromResId());
		liker.performClick();
		// Clicking the liker starts an activity whose user_id extra is the signed-in user.
		assertEquals(me, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("user_id"));

		// icon comes from a row inflated earlier, but its click still acts on the post: the liker
		// goes away.
		icon.performClick();
		await("the liker gone", () -> feedRow(list, "今天不追涨").findViewById(2131559200) == null);
		// The second like uses a freshly inflated row's button rather than the held icon.
		feedRow(list, "今天不追涨").findViewById(R.id.zanButton).performClick(); // liked again
		await("the liker again", () -> feedRow(list, "今天不追涨").findViewById(2131559200));
		icon = (ImageView) feedRow(list, "今天不追涨").findViewById(R.id.zanButton);
		assertEquals(R.drawable.good_ok, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Builds the publisher with the given publishtype and waits long enough for its draft to be
	 * read, so write() fills the editor's settled views.
	 */
	private static JYBPubDiscussActivity openPubDiscuss(String publishtype) throws Exception {
		// as the feed's menu opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPubDiscussActivity.class);
		intent.putExtra("flag", 2000);
		intent.putExtra("publishtype", publishtype);
		JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, intent).setup().get();
		TestSupport.idle(600); // its draft (none) is read in
		return screen;
	}

	/**
	 * Fills the title, then the last EditText child of the rich editor, scanning from the end. If
	 * the editor has no EditText, the text is silently dropped.
	 */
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
		// With no posts, an empty map is returned, so the awaits that compare msg_title see null
		// rather than an IndexOutOfBoundsException.
		List<Map<String, Object>> mine = list(CommunityTestSupport.call("method", "jh.circle.states", "user_id", me, "asource", "1", "page", "1"));
		return mine.isEmpty() ? new java.util.HashMap<String, Object>() : mine.get(0);
	}

	@Test
	public void questionIsPublishedAsAQuestion() throws Exception {
		final String me = CommunityTestSupport.signIn();
		// the feed's menu opens the publisher for a question
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.friendTab)).performClick();
		((JYBFriendFragment) main.fragmentTabAdapter.getCurrentFragment()).getView().findViewById(2131559505).performClick();
		// An item in the menu popup starts the publisher; the intent the main screen started is
		// used to build it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131560117).performClick();
		JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TestSupport.idle(600); // its draft (none) is read in
		write(screen, "新手该怎么定投？", "每月定投多少合适");
		screen.findViewById(R.id.tv_ok).performClick();
		await("the question", () -> "新手该怎么定投？".equals(myLatest(me).get("msg_title")));
		// The parsed number arrives as a Double, so it is compared with 5.0; an Integer 5 would
		// not be equal.
		assertEquals(5.0, myLatest(me).get("cat_id")); // the questions' category
		// A search key without the question mark still finds the full title.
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
		// The storage permission is granted before the image control is clicked, and the picker
		// intent is then read back as started for a result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
		JYBPubDiscussActivity screen = openPubDiscuss("0");
		screen.findViewById(R.id.jyb_rl_images).performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Answers the picker with RESULT_OK and an outputList holding the one picture's path.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra("outputList", new ArrayList<String>(Arrays.asList(picture.getAbsolutePath()))));
		write(screen, "晒晒收益", "这个月的收益");

		screen.findViewById(R.id.tv_ok).performClick();
		await("the topic", () -> "晒晒收益".equals(myLatest(me).get("msg_title")));
		assertEquals(1, ((List<Object>) myLatest(me).get("imgs")).size());
		// The picture is listed once in imgs and also embedded in the content as an img tag.
		assertTrue(String.valueOf(myLatest(me).get("content")).contains("<img src="));
	}

	@Test
	public void aTopicListsItsOwnPostsAndOnePublishedFromIt() throws Exception {
		CommunityTestSupport.signIn();
		// as the details' category row opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBChildTopicActivity.class).putExtra("type", 1)
				.putExtra("cat_id", 302).putExtra("cat_name", "基金投资").putExtra("icon", "").putExtra("describe", "基金讨论");
		// The topic screen gets category 302 and its name, icon and description as extras.
		JYBChildTopicActivity topic = Robolectric.buildActivity(JYBChildTopicActivity.class, intent).setup().get();
		// The floating button starts the publisher; its intent is used to build the screen.
		topic.findViewById(R.id.floatingbutton).performClick();
		JYBPubDiscussActivity screen = Robolectric.buildActivity(JYBPubDiscussActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
		TestSupport.idle(600);
		write(screen, "基金怎么定投", "选指数基金");
		screen.findViewById(R.id.tv_ok).performClick();
		await("the screen closing", screen::isFinishing);

		// A second topic screen built from the same intent loads the list afresh, now including
		// the new post.
		JYBChildTopicActivity again = Robolectric.buildActivity(JYBChildTopicActivity.class, intent).setup().get();
		// mFragments[0] is the first tab's fragment; its list is read through
		// PullToRefreshListView.
		final ListView list = ((PullToRefreshListView) again.mFragments[0].getView().findViewById(R.id.tab_fragment_list)).getRefreshableView();
		await("the new post in its topic", () -> CommunityTestSupport.listShows(list, "基金怎么定投"));
		// A post already in this topic must be listed, while one from another topic must not be.
		assertTrue(CommunityTestSupport.listShows(list, "定投怎么选基金？"));
		assertFalse(CommunityTestSupport.listShows(list, "欢迎来到金银包")); // another topic's post
	}

	/** Stands in for the device's media store: one album (bucket 1) of the pictures in files. */
	public static class Album extends ContentProvider {
		/**
		 * This field is static and is set by the test before the provider is registered.
		 */
		static String[] files = {};

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// the album helper asks _ID, BUCKET_ID, BUCKET_DISPLAY_NAME, DATA, DATE_MODIFIED
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < files.length; i++) {
				// Each file becomes one row: id i+1, bucket "1" named "Camera", its path, and a
				// modified date of i+1. So two files give ids 1 and 2, both in the same bucket.
				cursor.addRow(new Object[] { i + 1, "1", "Camera", files[i], i + 1 });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The writes and getType do nothing; only query serves the album screens.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void albumGridConfirmSavesACopyOfEachPickedPicture() throws Exception {
		List<String> files = new ArrayList<String>();
		for (String name : new String[] { "a.png", "b.png" }) {
			File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
			try (FileOutputStream out = new FileOutputStream(picture)) {
				Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			files.add(picture.getAbsolutePath());
		}
		// The files are set before registering under MediaStore.AUTHORITY, so the album screens'
		// media queries are answered by Album.
		Album.files = files.toArray(new String[0]);
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
		// drr is static, and other tests add to it, so it is cleared before picking.
		JYBBimp.drr.clear();
		JYBSelectImgActivity albums = Robolectric.buildActivity(JYBSelectImgActivity.class).setup().get();
		GridView albumGrid = (GridView) albums.findViewById(R.id.jyb_gridview);
		// Clicking the first, and only, album starts the picture grid; its intent builds
		// JYBImagesGridActivity.
		albumGrid.performItemClick(albumGrid.getAdapter().getView(0, null, albumGrid), 0, 0);
		final JYBImagesGridActivity grid = Robolectric.buildActivity(JYBImagesGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView pictures = (GridView) grid.findViewById(R.id.jyb_gridview);
		for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
			// Clicking each picture's image selects all of them, two here.
			pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.jyb_select_imgs_image).performClick();
		}
		grid.findViewById(R.id.jyb_agree).performClick();
		// Confirming must finish the grid and leave one saved path in upAddress per picked
		// picture.
		await("both screens closing", () -> grid.isFinishing() && JYBBimp.upAddress.size() == 2);
		assertTrue(albums.isFinishing());
		for (String copy : JYBBimp.upAddress) {
			// Each saved copy is waited on until it has bytes, then its path must lie under
			// /jyb/uploads/.
			await("the saved copy", () -> new File(copy).length() > 0);
			assertTrue(copy.contains("/jyb/uploads/"));
		}
	}
}
