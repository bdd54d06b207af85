package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.call;
import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.TestSupport.await;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message manager lists what others did to the user's posts (here: a comment). */
@RunWith(RobolectricTestRunner.class)
public class CommunityMessagesTest {

	@Test
	@SuppressWarnings("unchecked")
	public void commentOnMyPostShowsInMessages() throws Exception {
		CommunityTestSupport.signIn();
		Map<String, String> author = CommunityTestSupport.session();
		Map<String, Object> post = call("method", "jh.circle.public", "user_id", author.get("user_id"), "source", "1",
				"content", "我的第一条动态");
		String msgId = String.valueOf(((Map<String, Object>) post.get("data")).get("msg_id"));

		CommunityTestSupport.signIn();
		call("method", "jh.circle.comment", "msg_id", msgId, "type", "1", "content", "欢迎欢迎");

		CommunityTestSupport.use(author);
		final JYBMsgManagerActivity screen = Robolectric.buildActivity(JYBMsgManagerActivity.class).setup().get();
		final ListView list = screen.pullToRefreshListView.getRefreshableView();
		await("the comment in the messages", 20000, () -> listShows(list, "欢迎欢迎"));
	}
}
