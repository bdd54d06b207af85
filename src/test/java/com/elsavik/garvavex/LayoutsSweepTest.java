/*
 * Drives two screens under Robolectric and checks that the popup each one opens shows the views
 * its code looks up and closes once a choice is made. Each test seeds a user through
 * FundTestSupport and builds the activity. It then waits with TestSupport.await until the screen's
 * loaded data has arrived, clicks the trigger view and inspects the latest popup Robolectric has
 * recorded for the application.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Popups whose layouts lacked the views their code looks up: they open from the screen that
 * shows them and do their job.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsSweepTest {

	/**
	 * Robolectric's shadow application records each popup window shown and this returns the most
	 * recent one, so it is read right after the click that opens the popup.
	 */
	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void theDueDatesMonthPickerOpensAndCloses() throws Exception {
		// The month title contains 月 only after the screen's data has loaded, so the test waits
		// for it before clicking the chooser.
		FundTestSupport.user(2000);
		JYBDaoQiActivity daoqi = Robolectric.buildActivity(JYBDaoQiActivity.class).setup().get();
		TestSupport.await("the month title",
				() -> FundTestSupport.text(daoqi.getWindow().getDecorView(), R.id.jyb_year_and_month).contains("月"));

		daoqi.findViewById(R.id.jyb_choosedata_rl).performClick();
		PopupWindow picker = latestPopup();
		assertTrue(picker.isShowing());
		assertEquals("确定", FundTestSupport.text(picker.getContentView(), R.id.tv_ok));
		// The picker is closed through its own OK view, so the assertion covers the dismissal the
		// popup's code performs.
		picker.getContentView().findViewById(R.id.tv_ok).performClick();
		assertFalse(picker.isShowing());
	}

	@Test
	public void movingMoneyIntoThePotListsTheCardsToChooseFrom() throws Exception {
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGInActivity.class);
		intent.putExtra("typemethod", "sina");
		intent.putExtra("fundCode", "000397");
		intent.putExtra("fundName", "存钱罐");
		JYBCQGInActivity in = Robolectric.buildActivity(JYBCQGInActivity.class, intent).setup().get();
		// The bank name is clicked only after the screen has set selectItem from its loaded card
		// data, so the popup opened next has cards to list.
		TestSupport.await("the card", () -> in.selectItem != null);

		in.jyb_bank_name.performClick();
		PopupWindow cards = latestPopup();
		assertTrue(cards.isShowing());
		ViewGroup list = (ViewGroup) cards.getContentView().findViewById(R.id.expandable_container);
		// Exactly one row is expected for the seeded user; clicking it chooses that card, closes
		// the popup and writes a card number ending in 1234 into the bank name view.
		assertEquals(1, list.getChildCount());
		assertTrue(FundTestSupport.text(list.getChildAt(0), R.id.jyb_tv_bankcard).startsWith("工商银行"));
		list.getChildAt(0).performClick();
		assertFalse(cards.isShowing());
		assertTrue(in.jyb_bank_name.getText().toString().endsWith("1234"));
	}
}
