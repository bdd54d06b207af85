package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group chat: the kit opens ConversationActivity, which sends typed text and lists it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityChatTest {

	@Test
	public void groupChatSendsTypedMessageAndShowsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RongIM.connect("u100", new RongIMClient.ConnectCallback() {
			public void onSuccess(String userId) {
			}

			public void onError(RongIMClient.ErrorCode e) {
			}

			public void onTokenIncorrect() {
			}
		});
		RongIM.getInstance().startGroupChat(app, "g7", "跟投群");
		Intent opened = shadowOf(app).getNextStartedActivity();
		final ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
		assertEquals("g7", screen.targetId);
		assertTrue(shows(screen.findViewById(R.id.conversation_title), "跟投群"));

		((EditText) screen.findViewById(R.id.conversation_input)).setText("大家好");
		screen.findViewById(R.id.conversation_send).performClick();

		await("the sent message in the list", 20000, () -> shows(screen.findViewById(R.id.conversation_list), "大家好"));
		assertEquals(1, RongIM.getInstance().getRongIMClient()
				.getHistoryMessages(Conversation.ConversationType.GROUP, "g7").size());
		assertEquals("", ((EditText) screen.findViewById(R.id.conversation_input)).getText().toString());
	}

	@Test
	public void emptyMessageIsNotSent() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("rong://com.elsavik.garvavex/conversation/group?targetId=g8&title=t"));
		ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.conversation_input)).setText("   ");
		screen.findViewById(R.id.conversation_send).performClick();
		assertEquals(0, ((ListView) screen.findViewById(R.id.conversation_list)).getAdapter().getCount());
	}
}
