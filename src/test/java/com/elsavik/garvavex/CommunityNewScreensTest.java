/*
 * Builds screens from intents that carry exactly the extras their callers put, then checks that
 * each does its job. The person centre lists the user's post; the image viewer copies numbered
 * image extras into the static JYBBrowseImageActivity.imgs list; the column screen shows and saves
 * the column title. The last test saves a new title in ChangeColumnTitleActivity, then pauses and
 * resumes the column so it reloads and shows the new name.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens written from their callers open with the callers' extras and do their job. */
@RunWith(RobolectricTestRunner.class)
public class CommunityNewScreensTest {

	@Test
	public void personCentreOpensWithTheUidExtra() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPersonCenter_Activity.class);
		// The person centre reads the user from the uid key, unlike the details screen, which is
		// opened with user_id.
		intent.putExtra("uid", "801016");
		final JYBPersonCenter_Activity screen = Robolectric.buildActivity(JYBPersonCenter_Activity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		await("the user's post", () -> listShows(list, "欢迎来到金银包"));
	}

	@Test
	public void imageViewerTakesTheFeedsImageExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBImageGrideviewActivity.class);
		// Extras come in simgarr and bimgarr pairs indexed from zero: two pairs give two entries
		// in imgs, and position 1 points at the second.
		intent.putExtra("simgarr0", CommunityTestSupport.picture("answer_good"));
		intent.putExtra("bimgarr0", CommunityTestSupport.picture("answer_good_2"));
		intent.putExtra("simgarr1", CommunityTestSupport.picture("add_photo"));
		intent.putExtra("bimgarr1", CommunityTestSupport.picture("app_loading_bg"));
		intent.putExtra("position", 1);
		Robolectric.buildActivity(JYBImageGrideviewActivity.class, intent).setup();
		// imgs is static, so it can be read after setup without holding the viewer.
		assertEquals(2, JYBBrowseImageActivity.imgs.size());
		// The second entry's bimg is the bimgarr1 picture, which shows the pairs are kept in index
		// order.
		assertEquals(CommunityTestSupport.picture("app_loading_bg"), JYBBrowseImageActivity.imgs.get(1).bimg);
	}

	@Test
	public void columnHeaderShowsTheColumnsNameAndSize() throws Exception {
		String me = CommunityTestSupport.signIn();
		// The column name is set through jh.circle.updatespeccol before the screen opens, so the
		// header can only get it from the served reply.
		CommunityTestSupport.call("method", "jh.circle.updatespeccol", "specolumn", "定投日记");
		// as a post's "my column" link opens it: with the user's id only
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBColumnActvity2.class);
		intent.putExtra("user_id", me);
		final JYBColumnActvity2 screen = Robolectric.buildActivity(JYBColumnActvity2.class, intent).setup().get();
		await("the column's name", () -> "定投日记".equals(screen.jyb_topic_title.getText().toString()));
		// The intro shows the number of the column's posts; the signed-in user has none there, so
		// it reads zero.
		assertEquals("0篇文章", screen.jyb_topic_intro.getText().toString());
	}

	@Test
	public void columnTitleIsSavedAndTheColumnShowsItOnReturn() throws Exception {
		String me = CommunityTestSupport.signIn();
		CommunityTestSupport.call("method", "jh.circle.updatespeccol", "specolumn", "定投日记");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBColumnActvity2.class);
		intent.putExtra("user_id", me);
		// The controller is kept so the column can be paused and resumed after the title screen
		// finishes.
		ActivityController<JYBColumnActvity2> column = Robolectric.buildActivity(JYBColumnActvity2.class, intent).setup();
		final JYBColumnActvity2 shown = column.get();
		await("the column's name", () -> "定投日记".equals(shown.jyb_topic_title.getText().toString()));
		shown.findViewById(R.id.jyb_center_edit).performClick(); // 编辑
		final ChangeColumnTitleActivity screen = Robolectric.buildActivity(ChangeColumnTitleActivity.class,
				shadowOf(shown).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.jyb_column_title_et)).setText("小白理财笔记");
		screen.findViewById(R.id.jyb_column_title_save).performClick();
		await("the saved toast", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// Saving also stores the title under specolumn in the shared preferences that
		// JYBConversionUtils reads.
		assertEquals("小白理财笔记", JYBConversionUtils.getDataFromSharedPrefer("specolumn"));
		// The title screen finishes itself once the save succeeds.
		assertTrue(screen.isFinishing());
		// Pausing and then resuming stands for coming back from the finished title screen.
		column.pause().resume();
		// the column's list comes in again on return: it keeps the new name
		await("the column's reply", () -> "小白理财笔记".equals(shown.specolumn));
		assertEquals("小白理财笔记", shown.jyb_topic_title.getText().toString());
	}
}
