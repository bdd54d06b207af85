package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ListView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group chat: the launcher connects the chat with the token the app stored from jh.user.getinfo
 * (after a first login the "me" tab connects once the token arrives), and the kit's
 * ConversationActivity then sends typed text and lists it; each user of the device has their own lines.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityChatTest {

	@Test
	public void groupChatSendsTypedMessageAndShowsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RongIM.getInstance().disconnect(); // no connection left from an earlier test
		// a user who has seen the guide signs in; the "me" tab asks jh.user.getinfo and stores the chat token
		app.getSharedPreferences("login_4.0", Context.MODE_PRIVATE).edit().putBoolean("firstLogin5.2.5", false).commit();
		String me = CommunityTestSupport.signIn();
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.radio_button_four)).performClick();
		// the stand-in's token names its user (a late answer of an earlier test may store another's first)
		await("the stored chat token", () -> JYBConversionUtils.getDataFromSharedPrefer("rytoken").equals(me));
		// the next start of the app connects with it
		RongIM.getInstance().disconnect(); // as a restart leaves it
		Robolectric.buildActivity(JYBLoadingActivity.class, StartTestSupport.launcherIntent()).setup();
		await("the chat connection", () -> RongIM.getInstance().getRongIMClient().isConnected());

		RongIM.getInstance().startGroupChat(app, "g7", "跟投群");
		Intent opened;
		do { // passes by the screens the launcher opened
			opened = shadowOf(app).getNextStartedActivity();
		} while (opened.getData() == null);
		final ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, opened).setup().get();
		assertEquals("g7", screen.targetId);
		assertTrue(shows(screen.findViewById(R.id.conversation_title), "跟投群"));

		((EditText) screen.findViewById(R.id.conversation_input)).setText("大家好");
		screen.findViewById(R.id.conversation_send).performClick();

		await("the sent message in the list", () -> shows(screen.findViewById(R.id.conversation_list), "大家好"));
		assertFalse(shows(screen.findViewById(R.id.conversation_list), "发送失败"));
		assertEquals(me, RongIM.getInstance().getRongIMClient()
				.getHistoryMessages(Conversation.ConversationType.GROUP, "g7").get(0).getSenderUserId());
		assertEquals("", ((EditText) screen.findViewById(R.id.conversation_input)).getText().toString());
	}

	/** Logs mobile in on the login screen; the "me" tab connects the chat with its token; 在线客服 opens from the message list. */
	private static ConversationActivity serviceChat(String mobile) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JYBLoginActivity login = Robolectric.buildActivity(JYBLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.jyb_user_name)).setText(mobile);
		((EditText) login.findViewById(R.id.jyb_psw)).setText(TestSupport.PASSWORD);
		login.findViewById(R.id.jyb_login).performClick();
		await("the session", () -> JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0);

		// the "me" tab gets the token and connects the chat
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((RadioButton) main.tabGroup.findViewById(R.id.radio_button_four)).performClick();
		await("the chat connection", () -> RongIM.getInstance().getRongIMClient().isConnected()
				&& JYBConversionUtils.getDataFromSharedPrefer("rytoken").equals(JYBConversionUtils.getDataFromSharedPrefer("user_id")));
		main.findViewById(R.id.id_mine_msg).performClick();
		Intent opened;
		do { // passes by the screens the launcher and the login opened
			opened = TestSupport.awaitStarted("the message list");
		} while (!opened.getComponent().getClassName().equals(JYBMsgManagerActivity.class.getName()));
		JYBMsgManagerActivity messages = Robolectric.buildActivity(JYBMsgManagerActivity.class, opened).setup().get();
		shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE);
		messages.findViewById(R.id.jyb_Service_btn).performClick();
		ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		assertTrue(shows(chat.findViewById(R.id.conversation_title), "在线客服"));
		return chat;
	}

	/** Logs out from the settings and waits for the logout's answer, which clears the session. */
	private static void logOut() throws Exception {
		Robolectric.buildActivity(JYBSettingActivity.class).setup().get().findViewById(R.id.jyb_exit).performClick();
		// a login screen the start opened may come first: the cleared session tells the logout is done
		await("the logout", () -> JYBConversionUtils.getDataFromSharedPrefer("sess_id").isEmpty());
	}

	@Test
	public void customerServiceChatsAfterAFirstLoginAndKeepsEachUsersLines() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RongIM.getInstance().disconnect();
		app.getSharedPreferences("login_4.0", Context.MODE_PRIVATE).edit().putBoolean("firstLogin5.2.5", false).commit();
		Robolectric.buildActivity(JYBLoadingActivity.class, StartTestSupport.launcherIntent()).setup(); // no token yet
		String mobile = TestSupport.newMobile(), other = TestSupport.newMobile();
		TestSupport.register("community", mobile);
		TestSupport.register("community", other);
		final ConversationActivity chat = serviceChat(mobile);
		for (String line : new String[] { "你好", "怎么赎回" }) {
			((EditText) chat.findViewById(R.id.conversation_input)).setText(line);
			chat.findViewById(R.id.conversation_send).performClick();
			await("the sent line", () -> shows(chat.findViewById(R.id.conversation_list), line));
		}
		assertFalse(shows(chat.findViewById(R.id.conversation_list), "发送失败"));

		// another user of the device sees only their own lines; the first one, back, sees theirs
		logOut();
		final ConversationActivity theirs = serviceChat(other);
		assertFalse(shows(theirs.findViewById(R.id.conversation_list), "你好"));
		((EditText) theirs.findViewById(R.id.conversation_input)).setText("查下余额");
		theirs.findViewById(R.id.conversation_send).performClick();
		await("their line", () -> shows(theirs.findViewById(R.id.conversation_list), "查下余额"));
		logOut();
		ConversationActivity again = serviceChat(mobile);
		assertTrue(shows(again.findViewById(R.id.conversation_list), "怎么赎回"));
		assertFalse(shows(again.findViewById(R.id.conversation_list), "查下余额"));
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
