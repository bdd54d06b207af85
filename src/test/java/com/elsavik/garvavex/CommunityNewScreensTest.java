package com.elsavik.garvavex;

import static com.elsavik.garvavex.CommunityTestSupport.listShows;
import static com.elsavik.garvavex.CommunityTestSupport.shows;
import static com.elsavik.garvavex.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens written from their callers open with the callers' extras and do their job. */
@RunWith(RobolectricTestRunner.class)
public class CommunityNewScreensTest {

	@Test
	public void personCentreOpensWithTheUidExtra() throws Exception {
		CommunityTestSupport.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPersonCenter_Activity.class);
		intent.putExtra("uid", "801016");
		final JYBPersonCenter_Activity screen = Robolectric.buildActivity(JYBPersonCenter_Activity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		await("the user's post", 20000, () -> listShows(list, "欢迎来到金银包"));
	}

	@Test
	public void imageViewerTakesTheFeedsImageExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBImageGrideviewActivity.class);
		intent.putExtra("simgarr0", "https://p1.images.example/s0.jpg");
		intent.putExtra("bimgarr0", "https://p1.images.example/b0.jpg");
		intent.putExtra("simgarr1", "https://p1.images.example/s1.jpg");
		intent.putExtra("bimgarr1", "https://p1.images.example/b1.jpg");
		intent.putExtra("position", 1);
		Robolectric.buildActivity(JYBImageGrideviewActivity.class, intent).setup();
		assertEquals(2, JYBBrowseImageActivity.imgs.size());
		assertEquals("https://p1.images.example/b1.jpg", JYBBrowseImageActivity.imgs.get(1).bimg);
	}

	@Test
	public void pushedMessageShowsItsExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDoublePushActivity.class);
		intent.putExtra("nick_name", "理财师小王");
		intent.putExtra("comment_title", "定投提醒");
		intent.putExtra("comment_content", "本周的定投已经完成");
		intent.putExtra("create_time", "2026-12-17 10:00:00");
		JYBDoublePushActivity screen = Robolectric.buildActivity(JYBDoublePushActivity.class, intent).setup().get();
		assertTrue(shows(screen.getWindow().getDecorView(), "本周的定投已经完成"));
		assertTrue(shows(screen.getWindow().getDecorView(), "理财师小王"));
	}

	@Test
	public void columnTitleIsSavedAndTheColumnRefreshes() throws Exception {
		CommunityTestSupport.signIn();
		JYBColumnActvity2.isReflsh = false;
		final ChangeColumnTitleActivity screen = Robolectric.buildActivity(ChangeColumnTitleActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.jyb_column_title_et)).setText("小白理财笔记");
		screen.findViewById(R.id.jyb_column_title_save).performClick();
		await("the saved toast", 20000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小白理财笔记", JYBConversionUtils.getDataFromSharedPrefer("specolumn"));
		assertTrue(JYBColumnActvity2.isReflsh);
		assertTrue(screen.isFinishing());
	}
}
