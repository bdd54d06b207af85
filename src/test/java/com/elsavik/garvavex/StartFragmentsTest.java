/*
 * Hosts the app's fragments and a list adapter in a bare FragmentActivity and checks what they
 * display. Before each test the app is pointed at the "start" group's local API server. The topic
 * test adds a TabFragment and then runs the main looper until the posts it fetched appear. The
 * adapter test builds one collected-fund row by hand and reads its rate field, with no request
 * made.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.Collection;
import com.garvavex.jyb.fragment.TabFragment;
import com.garvavex.jyb.fragment.adapter.JYBDiscoverFragmentCollectAdapter;

import java.util.Collections;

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
		// The container takes R.id.main_content before the add transaction below runs, so the
		// transaction finds a view with the id it names.
		content.setId(R.id.main_content);
		host.setContentView(content);
		host.getSupportFragmentManager().beginTransaction()
				.add(R.id.main_content, TabFragment.newInstance("最新", 301, "新手")).commit();
		// commit() does not run at once; the fragment's views and its API reply arrive only as
		// await runs the main looper, so the check polls the visible texts instead of asserting
		// straight away.
		TestSupport.await("the topic's posts",
				() -> TestSupport.visibleTexts(host).contains("欢迎来到金银包"));
	}

	@Test
	public void aCollectedFundsLossKeepsItsMinusSign() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Collection_Data_List and its Item are inner classes, so each one is created through an
		// enclosing instance: new Collection().new ..., then fund.new Item().
		Collection.Collection_Data_List fund = new Collection().new Collection_Data_List();
		fund.fund_name = "示例成长混合";
		fund.fund_code = "000001";
		Collection.Collection_Data_List.Item rate = fund.new Item();
		rate.title = "日涨幅";
		rate.value = "-10.00%";
		fund.otherlist = Collections.singletonList(rate);
		JYBDiscoverFragmentCollectAdapter adapter = new JYBDiscoverFragmentCollectAdapter(
				Collections.singletonList(fund), host, 0, 1, false, Collections.singletonMap(0, false));
		// A null convertView makes the adapter inflate a new row; the assertion expects the rate
		// text exactly as set, minus sign included.
		View row = adapter.getView(0, null, new FrameLayout(host));
		assertEquals("-10.00%", ((TextView) row.findViewById(R.id.collect_rate_text)).getText().toString());
	}
}
