package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each fund job against the API stand-in: a screen opens with the extras its caller gives, shows
 * what the stand-in serves, and its action sends the request and shows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class FundScreensTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startApi("fund");
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The fund details of JYB180 as the fund lists open them; its buy button opens the buy screen. */
	private static Intent buyIntentFromDetails() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBFundDetailsActivity.class);
		intent.putExtra("fundId", "102");
		intent.putExtra("fundCode", "JYB180");
		intent.putExtra("fundName", "金银包定期180天");
		intent.putExtra("type", 0);
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, intent).setup().get();
		TestSupport.await("the fund and the card list", 15000, () -> "JYB180".equals(details.jyb_jijin_flag.getText().toString())
				&& details.isAddBank);
		assertEquals("金银包定期180天", details.jyb_jijin_title.getText().toString());
		details.jyb_buy.performClick();
		Intent buy = TestSupport.await("the buy screen", 15000, FundScreensTest::next);
		assertEquals(JYBBuyFundActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("JYB180", buy.getStringExtra("fundCode"));
		assertEquals("100", buy.getStringExtra("purchase_limit_min"));
		return buy;
	}

	@Test
	public void buyingFromThePotPlacesTheOrder() throws Exception {
		FundTestSupport.user(5000);
		Robolectric.buildActivity(JYBMainScreenActivity.class).setup();
		JYBBuyFundActivity buy = Robolectric.buildActivity(JYBBuyFundActivity.class, buyIntentFromDetails()).setup().get();
		TestSupport.await("the pot balance", 15000, () -> "5000.00".equals(buy.jyb_bank_num.getText().toString()));

		buy.jyb_buy_money.setText("1000");
		buy.jyb_agree.performClick();
		assertEquals("使用存钱罐购买1000.0元,金银包定期180天", FundTestSupport.text(buy.pw.getContentView(), R.id.show_msg));
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();

		Intent deal = TestSupport.await("the deal details", 15000, FundScreensTest::next);
		assertEquals(JYBDingQiDealDetailsActivity.class.getName(), deal.getComponent().getClassName());
		assertNotNull(deal.getExtras().get("record"));
		assertTrue(ShadowToast.showedToast("存钱罐购买成功"));
		assertTrue(buy.isFinishing());
		JYBDingQiDealDetailsActivity record = Robolectric.buildActivity(JYBDingQiDealDetailsActivity.class, deal).setup().get();
		assertTrue(FundTestSupport.text(record.getWindow().getDecorView(), R.id.jyb_detail_buy_money).startsWith("1000"));
	}

	@Test
	public void redeemingSendsTheApplication() throws Exception {
		FundTestSupport.user(5000);
		TestSupport.get(JYBAllMethodUrl.getCreateHostIngcolLectTrade("101", JYBRsaUtils.encryptByPublic("cunqianguan"),
				"JYB180", "1000", "0", true, "0"));
		JYBDingQiBean.Value.Value2 item = new JYBDingQiBean.Value.Value2();
		item.FundCode = "JYB180";
		item.FundName = "金银包定期180天";
		item.CityValue = "1000";
		item.anticipated_income = "4.50%";
		item.keepday = 10;
		item.poundage = "0";
		JYBPropertyRedeemActivity.dingQiItem = item;
		JYBPropertyRedeemActivity redeem = Robolectric.buildActivity(JYBPropertyRedeemActivity.class).setup().get();

		redeem.jyb_value_2.setText("600");
		redeem.jyb_commit.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.jyb_dialog_positive).performClick();

		Intent deal = TestSupport.await("the redeem record", 15000, FundScreensTest::next);
		assertEquals(JYBHuoQiDealDetailsActivity.class.getName(), deal.getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("赎回成功！"));
		// the record screen shows the application's steps as the stand-in serves them
		JYBHuoQiDealDetailsActivity record = Robolectric.buildActivity(JYBHuoQiDealDetailsActivity.class, deal).setup().get();
		TestSupport.await("the steps", 15000, () -> "申请已受理".equals(record.jyb_detail_select_1_tip.getText().toString()));
	}

	@Test
	public void aTopUpReachesThePotOnlyWhenPaid() throws Exception {
		SdkTestSupport.startStandIns();
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGInActivity.class);
		intent.putExtra("typemethod", "sina");
		intent.putExtra("fundCode", "000397");
		intent.putExtra("fundName", "存钱罐");
		JYBCQGInActivity in = Robolectric.buildActivity(JYBCQGInActivity.class, intent).setup().get();
		TestSupport.await("the card", 15000, () -> in.selectItem != null && "工商银行".equals(in.selectItem.bankname));
		assertTrue(in.jyb_bank_name.getText().toString().endsWith("1234"));

		// the payment stand-in answers unpaid: the screen shows why and the pot stays empty
		in.jyb_in_money.setText("200");
		in.jyb_agree.performClick();
		TestSupport.await("the payment's answer", 15000, () -> in.cqgpw != null);
		assertTrue(TestSupport.visibleTexts(in.cqgpw.getContentView()).contains("订单未支付"));
		assertTrue(TestSupport.get(JYBAllMethodUrl.cqgData("")).contains("\"available_balance\":0.0,"));
		in.cqgpw.dismiss();

		Intent pay = SdkTestSupport.paid(() -> {
			in.jyb_agree.performClick();
			return TestSupport.await("the payment page", 15000, FundScreensTest::next);
		});
		assertEquals(JYBHtmlActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(TestSupport.get(JYBAllMethodUrl.cqgData("")).contains("\"available_balance\":200.0,"));
	}

	@Test
	public void cashingOutOfThePotSendsTheWithdrawal() throws Exception {
		FundTestSupport.user(500);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGEnchashmentActivity.class);
		intent.putExtra("typemethod", "sina");
		JYBCQGEnchashmentActivity out = Robolectric.buildActivity(JYBCQGEnchashmentActivity.class, intent).setup().get();
		TestSupport.await("the pot account", 15000, () -> out.jyb_bank.getText().toString().startsWith("工商银行"));
		assertEquals("可取现份额：500.00", out.jyb_enchashment_total.getHint().toString());

		out.jyb_enchashment_total.setText("200");
		out.jyb_agree.performClick();
		Intent page = TestSupport.await("the cash-out page", 15000, FundScreensTest::next);
		assertEquals(JYBHtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("取现", page.getStringExtra("title"));
	}

	@Test
	public void aCardIsBoundWithTheSmsCodeAndListed() throws Exception {
		String mobile = FundTestSupport.signUp();
		JYBAddWBCardActivity add = Robolectric.buildActivity(JYBAddWBCardActivity.class).setup().get();
		TestSupport.await("the bank list", 15000, () -> add.cardBean != null);
		add.tv_select_card.performClick();
		((ViewGroup) add.pw.getContentView().findViewById(R.id.btn_parent)).getChildAt(0)
				.findViewById(R.id.tv_card_name).performClick();
		((TextView) add.findViewById(R.id.et_card_num)).setText("6222020000005678");
		((TextView) add.findViewById(R.id.et_ipone_num)).setText(mobile);
		add.tv_send.performClick();
		TestSupport.await("the code", 15000, () -> ShadowToast.showedToast("验证码已发送!"));
		((TextView) add.findViewById(R.id.et_verfy)).setText(TestSupport.startApi("fund").state().lastCode(mobile));
		add.findViewById(R.id.jyb_agree).performClick();
		TestSupport.await("the binding", 15000, () -> ShadowToast.showedToast("绑定成功!"));

		JYBMyCardsActivity cards = Robolectric.buildActivity(JYBMyCardsActivity.class).setup().get();
		TestSupport.await("the card list", 15000, () -> TestSupport.visibleTexts(cards).contains("6222********5678"));
	}

	@Test
	public void aCardChangeIsAppliedForWithThreePhotos() throws Exception {
		FundTestSupport.user(0);
		JYBChangeCardActivity change = Robolectric.buildActivity(JYBChangeCardActivity.class).setup().get();
		TestSupport.await("the earlier applications", 15000, () -> change.is_on == 1);
		for (int i = 0; i < 3; i++) {
			File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			change.imgArray[i] = photo.getPath();
		}
		change.findViewById(R.id.jyb_change_card_submit).performClick();
		TestSupport.await("the reply", 15000, () -> ShadowToast.showedToast("申请成功！"));
		assertTrue(change.isFinishing());
	}

	@Test
	public void theCardBagListsTheCardsAndTopsUpThePot() throws Exception {
		FundTestSupport.user(300);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCardbagActivity.class);
		intent.putExtra("remain_money", "");
		intent.putExtra("fundCode", "000397");
		intent.putExtra("fundName", "金银包定期180天");
		intent.putExtra("user_flag", "JYBBuyFundActivity");
		intent.putExtra("fundforcetojyblc", "0");
		JYBCardbagActivity bag = Robolectric.buildActivity(JYBCardbagActivity.class, intent).setup().get();
		TestSupport.await("the cards", 15000, () -> bag.jyb_ll_cards.getChildCount() == 1);
		assertEquals("存钱罐余额:300.00", bag.jyb_cqg_money.getText().toString());
		View card = bag.jyb_ll_cards.getChildAt(0);
		assertEquals("尾号1234", FundTestSupport.text(card, R.id.jyb_card_num));

		card.performClick();
		Intent in = next();
		assertEquals(JYBCQGInActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("000397", in.getStringExtra("fundCode"));
	}

	@Test
	public void theIncomeDetailsShowWhatTheTabHandsOver() throws Exception {
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBIncomeDetailsActivity.class);
		intent.putExtra("income_total", "12.34");
		intent.putExtra("parent", "1.20");
		intent.putExtra("y_inrate", "0.01");
		JYBIncomeDetailsActivity income = Robolectric.buildActivity(JYBIncomeDetailsActivity.class, intent).setup().get();
		assertEquals("12.34", income.jyb_income_total.getText().toString());
		assertEquals("累计收益率:1.20%", income.jyb_income_inrate.getText().toString());
		TestSupport.await("the income log reply", 15000, () -> income.jyb_income_more.getVisibility() == View.GONE);
	}

	@Test
	public void aFundCircleCanBeFollowed() throws Exception {
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JHDetailActivity.class);
		intent.putExtra("jhCode", "JYB180");
		intent.putExtra("cat_id", "1");
		intent.putExtra("cat_nam", "定期理财");
		intent.putExtra("is_show", 1);
		intent.putExtra("is_top1", 1);
		intent.putExtra("isdingqi", 1);
		intent.putExtra("is_guanzhu", 0);
		JHDetailActivity jh = Robolectric.buildActivity(JHDetailActivity.class, intent).setup().get();
		assertEquals("定期理财", jh.jyb_title.getText().toString());
		jh.jyb_jh_focus.performClick();
		TestSupport.await("the follow reply", 15000, () -> jh.is_guanzhu == 1);
		assertEquals("已关注", jh.jyb_jh_focus.getText().toString());
	}

	@Test
	public void searchingFundsShowsTheMatches() throws Exception {
		FundTestSupport.user(0);
		JYBSearchFund search = Robolectric.buildActivity(JYBSearchFund.class).setup().get();
		((TextView) search.findViewById(R.id.jyb_search_fund_name)).setText("金银包");
		TestSupport.await("the matches", 15000, () -> search.jyb_search_fund.getAdapter() != null
				&& search.jyb_search_fund.getAdapter().getCount() >= 2);
		assertEquals(View.VISIBLE, search.jyb_search_fund.getVisibility());
	}

	@Test
	public void theTrialMoneyIsTakenUp() throws Exception {
		FundTestSupport.user(0);
		JYBTiYanJinActivity trial = Robolectric.buildActivity(JYBTiYanJinActivity.class).setup().get();
		trial.findViewById(R.id.know).performClick();
		TestSupport.await("the reply and the close", 15000, trial::isFinishing);
	}

	@Test
	public void theDailyPacketsPointsBuyAnAward() throws Exception {
		FundTestSupport.user(0);
		JYBAwardDayActivity day = Robolectric.buildActivity(JYBAwardDayActivity.class).setup().get();
		TestSupport.await("the packet", 15000, () -> day.jyb_title_get.getText().toString().contains("今天领到了"));

		JYBAwardExchangeActivity exchange = Robolectric.buildActivity(JYBAwardExchangeActivity.class).setup().get();
		TestSupport.await("the awards", 15000, () -> exchange.exchangeAdapter.getCount() > 0);
		View row = exchange.exchangeAdapter.getView(0, null, null);
		assertEquals("金银包定制书签", FundTestSupport.text(row, R.id.exchange_item_title));
		row.findViewById(R.id.exchange_textview).performClick();
		View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("需支付5元宝", FundTestSupport.text(form, R.id.exchange_popupwindow_number));
		exchange.etl.get(0).setText("张三");
		exchange.etl.get(1).setText("上海市浦东新区1号");
		form.findViewById(R.id.exchange_popupwindow_click).performClick();
		TestSupport.await("the success", 15000, () -> ShadowToast.showedToast("兑换成功!"));

		Intent used = TestSupport.await("the points log", 15000, FundScreensTest::next);
		JYBMyAwardDetailsActivity log = Robolectric.buildActivity(JYBMyAwardDetailsActivity.class, used).setup().get();
		TestSupport.await("the exchange in the log", 15000, () -> log.awardUse != null && log.awardUse.data.list.size() == 1
				&& "兑换金银包定制书签".equals(log.awardUse.data.list.get(0).detail));
		assertEquals("-5", log.awardUse.data.list.get(0).method + log.awardUse.data.list.get(0).value);
	}
}
