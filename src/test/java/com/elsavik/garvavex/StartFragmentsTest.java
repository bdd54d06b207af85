package com.elsavik.garvavex;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.garvavex.jyb.fragment.TabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The part's fragments that other screens host, shown with what the API stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentsTest {

	@Before
	public void startApi() throws Exception {
		TestSupport.startApi("start");
	}

	@Test
	public void topicPageShowsTheTopicsPosts() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout content = new FrameLayout(host);
		content.setId(R.id.main_content);
		host.setContentView(content);
		host.getSupportFragmentManager().beginTransaction()
				.add(R.id.main_content, TabFragment.newInstance("最新", 301, "新手")).commit();
		TestSupport.await("the topic's posts",
				() -> TestSupport.visibleTexts(host).contains("欢迎来到金银包"));
	}
}
