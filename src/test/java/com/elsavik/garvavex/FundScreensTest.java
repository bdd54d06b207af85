/*
 * Walks the fund screens end to end under Robolectric, against the "fund" API that
 * TestSupport.startApi starts before each test. Tests set up an account with FundTestSupport.user,
 * given a starting pot balance, or with signUp. They place trades through the screens or through
 * JYBAllMethodUrl requests, and backdate the account's records so that income builds. Each screen
 * is built from the intent the previous one started, read through FundTestSupport.next, and
 * TestSupport.await polls until a reply has filled a screen. Many checked figures are daily
 * interest on a yearly rate, amounts divided or multiplied by a net value, or a fee taken off.
 */
package com.elsavik.garvavex;

import static com.elsavik.garvavex.FundTestSupport.buy;
import static com.elsavik.garvavex.FundTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.JYBOrderCQGBean;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.google.gson.Gson;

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
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * Each fund job against the API stand-in: a screen opens with the extras its caller gives, shows
 * what the stand-in serves, and its action sends the request and shows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class FundScreensTest {

	@Before
	public void setUp() throws Exception {
		// Starts the "fund" API for each test; tests that call startApi("fund") again use its
		// state() for backdating and SMS codes.
		TestSupport.startApi("fund");
	}

	/** The fund details as the fund lists open them, showing the part taken; its buy button opens the buy screen. */
	private static Intent buyIntentFromDetails(String fundId, String fundCode, String fundName, String taken) throws Exception {
		// Opens the fund details the way a fund list does, by id, code and name.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBFundDetailsActivity.class);
		intent.putExtra("fundId", fundId);
		intent.putExtra("fundCode", fundCode);
		intent.putExtra("fundName", fundName);
		intent.putExtra("type", 0);
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, intent).setup().get();
		// isfirst ends with the first card list, which stores the pot balance the buy screen shows
		TestSupport.await("the fund and the card list", () -> fundCode.equals(details.jyb_jijin_flag.getText().toString())
				&& !details.isfirst);
		assertEquals(fundName, details.jyb_jijin_title.getText().toString());
		// taken is a regular expression for the sold ratio, for example "[1-9][0-9]%" for a
		// product partly sold and "0%" for one untouched.
		assertTrue(FundTestSupport.text(details.getWindow().getDecorView(), R.id.jyb_buy_value_rate_1).matches(taken));
		details.jyb_buy.performClick();
		// Polls FundTestSupport.next until the buy button has started an activity, then checks the
		// buy screen gets the product's code and lower limit.
		Intent buy = TestSupport.await("the buy screen", FundTestSupport::next);
		assertEquals(JYBBuyFundActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(fundCode, buy.getStringExtra("fundCode"));
		assertEquals("100", buy.getStringExtra("purchase_limit_min"));
		return buy;
	}

	@Test
	public void buyingFromThePotPlacesTheOrder() throws Exception {
		// The account starts with 5000 in the pot, which the buy screen shows as 5000.00 once its
		// reply is in.
		FundTestSupport.user(5000);
		Robolectric.buildActivity(JYBMainScreenActivity.class).setup();
		JYBBuyFundActivity buy = Robolectric.buildActivity(JYBBuyFundActivity.class,
				buyIntentFromDetails("102", "JYB180", "金银包定期180天", "[1-9][0-9]%")).setup().get();
		// The balance comes in a reply, so the test waits for it before entering an amount.
		TestSupport.await("the pot balance", () -> "5000.00".equals(buy.jyb_bank_num.getText().toString()));

		buy.jyb_buy_money.setText("1000");
		buy.jyb_agree.performClick();
		// The confirm popup states the amount as a decimal (1000.0) followed by the product name.
		assertEquals("使用存钱罐购买1000.0元,金银包定期180天", FundTestSupport.text(buy.pw.getContentView(), R.id.show_msg));
		// Confirming places the order; the screen then opens the deal details, toasts success and
		// finishes.
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();

		Intent deal = TestSupport.await("the deal details", FundTestSupport::next);
		assertEquals(JYBDingQiDealDetailsActivity.class.getName(), deal.getComponent().getClassName());
		// The deal screen is built from the record extra the buy screen passes on.
		assertNotNull(deal.getExtras().get("record"));
		assertTrue(ShadowToast.showedToast("存钱罐购买成功"));
		assertTrue(buy.isFinishing());
		JYBDingQiDealDetailsActivity record = Robolectric.buildActivity(JYBDingQiDealDetailsActivity.class, deal).setup().get();
		// startsWith leaves open how many decimals the shown amount has.
		assertTrue(FundTestSupport.text(record.getWindow().getDecorView(), R.id.jyb_detail_buy_money).startsWith("1000"));

		// the agreement line lists the fund's agreements; its first link opens the service terms
		Spanned agreement = (Spanned) ((TextView) buy.findViewById(R.id.agree_deal)).getText();
		// The agreement line is read from the buy screen's views, which remain reachable after it
		// finished.
		assertTrue(agreement.toString().contains("《产品服务协议》"));
		Thread.sleep(1200); // past the screen's double-tap guard
		agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(buy.findViewById(R.id.agree_deal));
		// The first agreement link starts the web screen.
		assertEquals(JYBWebActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void theCurrentProductBoughtFromThePotIsHeldAsCurrent() throws Exception {
		FundTestSupport.user(5000);
		// as after the login screen, the main screen's start loads the account: let it end before buying,
		// or its last reply takes the summary refresh that the purchase asks for
		com.garvavex.jyb.fragment.JYBPropertyFragment.needRefresh = true;
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		View tab = com.garvavex.jyb.fragment.JYBPropertyFragment.getInstance().getView();
		// "****" in the current-holdings figure means the account has loaded with the amounts
		// hidden.
		TestSupport.await("the account", () -> "****".equals(FundTestSupport.text(tab, R.id.hold_cqgfragment_huoqihold_text)));
		JYBBuyFundActivity buy = Robolectric.buildActivity(JYBBuyFundActivity.class,
				buyIntentFromDetails("107", "JYB002", "金银包活期", "0%")).setup().get();
		TestSupport.await("the pot balance", () -> "5000.00".equals(buy.jyb_bank_num.getText().toString()));
		buy.jyb_buy_money.setText("500");
		buy.jyb_agree.performClick();
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();
		TestSupport.await("the deal details", FundTestSupport::next);

		// the 资产 tab shows it under 活期, which opens the 活期 holdings
		((android.widget.RadioButton) main.findViewById(R.id.jyb_property_rb)).performClick();
		tab.findViewById(R.id.hold_log_in_fragment_eye_open_icon).performClick(); // shows the amounts
		// The tab's figure changes only after the purchase's refresh, so it is awaited.
		TestSupport.await("the 活期 figure", () -> "500.00".equals(FundTestSupport.text(tab, R.id.hold_cqgfragment_huoqihold_text)));
		tab.findViewById(R.id.hold_log_in_fragment_huoqi_layout).performClick();
		JYBHuoQiDetailsActivity current = Robolectric.buildActivity(JYBHuoQiDetailsActivity.class, next()).setup().get();
		// The current-holdings page lists exactly one holding, the 500.00 bought.
		TestSupport.await("the 活期 holding", () -> current.huoQiBean != null && current.huoQiBean.data.list.size() == 1
				&& "500.00".equals(current.huoQiBean.data.list.get(0).CityValue));
	}

	@Test
	public void theJinJiaoSuoProductIsBoughtFromItsTabWithTheWholePot() throws Exception {
		String mobile = FundTestSupport.user(3500);
		// The account's records go four days back, so the pot has earned before the buy: 3500 x
		// 2.58% / 365 x 4 = 0.9896, shown as 0.99.
		TestSupport.startApi("fund").state().backdate(mobile, 4);
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		View tab = com.garvavex.jyb.fragment.JYBPropertyFragment.getInstance().getView();
		// await returns the list view once the first tab page has been built.
		TestSupport.await("the tab pages", () -> main.fragments.get(0).getView().findViewById(R.id.lv_content));
		// the discover page's fifth tab lists the 金交所 product; its row opens its details, and they the buy screen
		main.fragments.get(0).getView().findViewById(R.id.rbtn_buy_4).performClick();
		// listBondTab is read by reflection; getRefreshableView gives the plain ListView inside
		// the pull-to-refresh wrapper.
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) org.robolectric.util.ReflectionHelpers.getField(
				main.fragments.get(0), "listBondTab")).getRefreshableView();
		// Three adapter positions mean the product has arrived; it sits at position 1.
		TestSupport.await("the 金交所 product", () -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("金交所稳盈90天", FundTestSupport.text(row, R.id.investment_name));
		// performItemClick with position and id 1 runs the row's click as a tap would.
		list.performItemClick(row, 1, 1);
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, next()).setup().get();
		TestSupport.await("the product and the card list", () -> "JJS090".equals(details.jyb_jijin_flag.getText().toString()) && !details.isfirst);
		details.jyb_buy.performClick();
		JYBBuyFundActivity buy = Robolectric.buildActivity(JYBBuyFundActivity.class, next()).setup().get();
		// four days of 3500.00 at 2.58% (0.99) are in the pot: all of it as shown buys
		TestSupport.await("the pot balance", () -> "3500.99".equals(buy.jyb_bank_num.getText().toString()));
		// The amount is the shown balance text itself, so the whole pot, interest included, is
		// spent.
		buy.jyb_buy_money.setText(buy.jyb_bank_num.getText());
		buy.jyb_agree.performClick();
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();
		TestSupport.await("the deal details", FundTestSupport::next);

		// the 资产 tab's 金交所 row shows it and opens the 金交所 holdings
		((android.widget.RadioButton) main.findViewById(R.id.jyb_property_rb)).performClick();
		tab.findViewById(R.id.hold_log_in_fragment_eye_open_icon).performClick();
		// The tab groups thousands with a comma, unlike the buy screen's 3500.99.
		TestSupport.await("the 金交所 figure", () -> "3,500.99".equals(FundTestSupport.text(tab, R.id.hold_cqgfragment_daoqihold_text)));
		tab.findViewById(R.id.hold_log_in_fragment_jinjiaoqi_layout).performClick();
		JYBJinJiaoSuoDetailsActivity held = Robolectric.buildActivity(JYBJinJiaoSuoDetailsActivity.class, next()).setup().get();
		TestSupport.await("the 金交所 holding", () -> held.dingQiBean != null && held.dingQiBean.data.list.size() == 1
				&& "3500.99".equals(held.dingQiBean.data.list.get(0).CityValue));
		// FundTestSupport.pot opens the pot details; after buying with all of it, the balance must
		// read 0.00.
		JYBPropertyCunQianGuanDetailsActivity pot = FundTestSupport.pot();
		TestSupport.await("the empty pot", () -> "0.00".equals(pot.cuanguan_banlance.getText().toString()));
	}

	@Test
	public void aTransferPaysThePriceLessItsFee() throws Exception {
		// user returns the account's mobile, which is needed later to read its SMS code.
		String mobile = FundTestSupport.user(5000);
		// buy places a 100 purchase of JYB180, the holding the transfer then offers.
		buy("JYB180", "100");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferApplicationActivity.class);
		intent.putExtra("fundcode", "JYB180");
		TransferApplicationActivity transfer = Robolectric.buildActivity(TransferApplicationActivity.class, intent).setup().get();
		// highlimit reaching 100, the amount held, shows the transfer's terms have come.
		TestSupport.await("the transfer's terms", () -> transfer.highlimit == 100);
		// At a price of 98 the fee shows 0.49, which is 0.5% of 98, and the payout 98 - 0.49 =
		// 97.51.
		transfer.transfer_priace.setText("98");
		assertEquals("0.49", transfer.transfer_poundagemoney.getText().toString());
		assertEquals("97.51", transfer.transfer_final_money.getText().toString());

		// sent with the SMS code, it opens its tracking: applied when it was made, then a transfer's steps
		transfer.jyb_agree.performClick();
		View code = transfer.pw.getContentView();
		// The get-code label turns into a resend countdown once the code has been sent.
		TestSupport.await("the code", () -> FundTestSupport.text(code, R.id._jyb_cqg_getverficode_tv).startsWith("重发"));
		((TextView) code.findViewById(R.id._jyb_protecttwolifit_tips_tv)).setText(TestSupport.lastCode("fund", mobile));
		// Submitting with the code from TestSupport.lastCode sends the transfer, and the screen
		// then starts its record screen.
		code.findViewById(R.id._jyb_protecttwolifit_tv).performClick();
		Intent deal = TestSupport.await("the transfer's record", FundTestSupport::next);
		JYBTransferApplictionDealDetailsActivity tracking = Robolectric.buildActivity(JYBTransferApplictionDealDetailsActivity.class, deal).setup().get();
		TestSupport.await("the transfer's steps", () -> "转让申请已受理".equals(tracking.jyb_detail_select_1_tip.getText().toString()));
		// The first step's title is the record's ApplyDateTime with the T between day and time
		// replaced by a space.
		assertEquals(((com.garvavex.jyb.beans.TransFerApplyRecords.Record) deal.getParcelableExtra("record")).ApplyDateTime.replace('T', ' '),
				tracking.jyb_detail_select_1_title.getText().toString());
	}

	@Test
	public void aFundHoldingShowsItsUnitsAtTheNetValue() throws Exception {
		FundTestSupport.user(0);
		// fundBought places a 300 purchase of a fund, the holding listed below.
		FundTestSupport.fundBought("300");
		JYBJiJinDetailsActivity funds = Robolectric.buildActivity(JYBJiJinDetailsActivity.class).setup().get();
		ViewGroup rows = (ViewGroup) funds.findViewById(R.id.record_list_item);
		// One row once the holding list has loaded; tapping it opens the holding's details.
		TestSupport.await("the holding", () -> rows.getChildCount() == 1);
		rows.getChildAt(0).performClick();
		// 300 at the net value 1.5837 is 300 / 1.5837 = 189.43 units.
		JYBPropertyItemDetailsActivity held = Robolectric.buildActivity(JYBPropertyItemDetailsActivity.class, next()).setup().get();
		// 300 at the net value 1.5837
		assertEquals("189.43", FundTestSupport.text(held.getWindow().getDecorView(), R.id.jyb_value_5));
	}

	@Test
	public void redeemingSendsTheApplication() throws Exception {
		FundTestSupport.user(5000);
		// Places a 1000 purchase of JYB180 through the API, so that there is a holding to redeem.
		TestSupport.get(JYBAllMethodUrl.getCreateHostIngcolLectTrade("101", JYBRsaUtils.encryptByPublic("cunqianguan"),
				"JYB180", "1000", "0", true, "0"));
		// The redeem screen with principal 1000 at 4.50% a year, 10 days held and no fee.
		JYBPropertyRedeemActivity redeem = FundTestSupport.redeem("1000", "4.50%", 10, "0");

		redeem.jyb_value_2.setText("600");
		// 600 is within the principal, so the commit opens a confirm dialog instead of a toast.
		redeem.jyb_commit.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The dialog's positive button sends the redemption.
		confirm.findViewById(R.id.jyb_dialog_positive).performClick();

		Intent deal = TestSupport.await("the redeem record", FundTestSupport::next);
		assertEquals(JYBHuoQiDealDetailsActivity.class.getName(), deal.getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("赎回成功！"));
		// the record screen shows the application's steps as the stand-in serves them
		JYBHuoQiDealDetailsActivity record = Robolectric.buildActivity(JYBHuoQiDealDetailsActivity.class, deal).setup().get();
		// The steps come in a reply, so the first step's tip is awaited.
		TestSupport.await("the steps", () -> "申请已受理".equals(record.jyb_detail_select_1_tip.getText().toString()));
		assertEquals("4.50%", FundTestSupport.text(record.getWindow().getDecorView(), R.id.jyb_buy_money));
	}

	@Test
	public void theRedeemPreviewTakesTheItemsFee() throws Exception {
		// The same holding with a fee rate of 0.005.
		JYBPropertyRedeemActivity redeem = FundTestSupport.redeem("1000", "4.50%", 10, "0.005");

		// 1000 x 4.50% x 10 / 365 = 1.2329 interest shows as 1.23, and the fee of 5.0 keeps one
		// decimal.
		redeem.jyb_value_2.setText("1000");
		// fee 1000 * 0.005; payout 1.23 interest + 1000 - 5.00 fee
		assertEquals("5.0", redeem.jyb_value_4.getText().toString());
		assertEquals("996.23", redeem.jyb_value_5.getText().toString());
	}

	@Test
	public void aTopUpReachesThePotOnlyWhenPaid() throws Exception {
		// Starts the payment services SdkTestSupport provides, which answer the top-up.
		SdkTestSupport.startStandIns();
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGInActivity.class);
		intent.putExtra("typemethod", "sina");
		intent.putExtra("fundCode", "000397");
		intent.putExtra("fundName", "存钱罐");
		JYBCQGInActivity in = Robolectric.buildActivity(JYBCQGInActivity.class, intent).setup().get();
		// The bound card comes in a reply: a bank card whose number ends in 1234.
		TestSupport.await("the card", () -> in.selectItem != null && "工商银行".equals(in.selectItem.bankname));
		assertTrue(in.jyb_bank_name.getText().toString().endsWith("1234"));

		// the payment stand-in answers unpaid: the screen shows why and the pot stays empty
		in.jyb_in_money.setText("200");
		// 200 is sent for payment; the first answer is unpaid.
		in.jyb_agree.performClick();
		// cqgpw is only set once the payment's answer has come.
		TestSupport.await("the payment's answer", () -> in.cqgpw != null);
		assertTrue(TestSupport.visibleTexts(in.cqgpw.getContentView()).contains("订单未支付"));
		// cqgData("") reads the pot straight from the API: nothing has reached it yet.
		assertTrue(TestSupport.get(JYBAllMethodUrl.cqgData("")).contains("\"available_balance\":0.0,"));
		// Dismissed so the second tap starts from a clean screen.
		in.cqgpw.dismiss();

		// SdkTestSupport.paid runs the block with the payment answered as paid; the block taps
		// again and returns the intent of the payment page.
		Intent pay = SdkTestSupport.paid(() -> {
			in.jyb_agree.performClick();
			return TestSupport.await("the payment page", FundTestSupport::next);
		});
		assertEquals(JYBHtmlActivity.class.getName(), pay.getComponent().getClassName());
		// Only after the paid answer does the pot show the 200 available.
		assertTrue(TestSupport.get(JYBAllMethodUrl.cqgData("")).contains("\"available_balance\":200.0,"));
	}

	@Test
	public void cashingOutOfThePotSendsTheWithdrawal() throws Exception {
		String mobile = FundTestSupport.user(3500);
		// Four days back: 3500 x 2.58% / 365 x 4 = 0.9896, shown as 0.99, so 3500.99 can be cashed
		// out.
		TestSupport.startApi("fund").state().backdate(mobile, 4);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGEnchashmentActivity.class);
		intent.putExtra("typemethod", "sina");
		JYBCQGEnchashmentActivity out = Robolectric.buildActivity(JYBCQGEnchashmentActivity.class, intent).setup().get();
		// The account reply fills the bank line, which starts with the bank name.
		TestSupport.await("the pot account", () -> out.jyb_bank.getText().toString().startsWith("工商银行"));
		// the pot's income of four days at 2.58% (0.99, shown to the cent) is in it, and all of it is cashed out
		assertEquals("可取现份额：3500.99", out.jyb_enchashment_total.getHint().toString());

		// enchashment_all fills in the whole 3500.99 before the request is sent.
		out.findViewById(R.id.enchashment_all).performClick();
		out.jyb_agree.performClick();
		Intent page = TestSupport.await("the cash-out page", FundTestSupport::next);
		assertEquals(JYBHtmlActivity.class.getName(), page.getComponent().getClassName());
		// The withdrawal goes on in the web screen, titled 取现.
		assertEquals("取现", page.getStringExtra("title"));
	}

	@Test
	public void aCardIsBoundWithTheSmsCodeAndListed() throws Exception {
		// A fresh account with no card; signUp returns its mobile, which is entered as the card's
		// phone.
		String mobile = FundTestSupport.signUp();
		JYBAddWBCardActivity add = Robolectric.buildActivity(JYBAddWBCardActivity.class).setup().get();
		TestSupport.await("the bank list", () -> add.cardBean != null);
		// Opens the bank popup, and its first bank is picked.
		add.tv_select_card.performClick();
		((ViewGroup) add.pw.getContentView().findViewById(R.id.btn_parent)).getChildAt(0)
				.findViewById(R.id.tv_card_name).performClick();
		((TextView) add.findViewById(R.id.et_card_num)).setText("6222020000005678");
		((TextView) add.findViewById(R.id.et_ipone_num)).setText(mobile);
		// Asks for an SMS code for the entered phone.
		add.tv_send.performClick();
		TestSupport.await("the code", () -> ShadowToast.showedToast("验证码已发送!"));
		((TextView) add.findViewById(R.id.et_verfy)).setText(TestSupport.startApi("fund").state().lastCode(mobile));
		// The code read from the API's state is entered, and the card is bound.
		add.findViewById(R.id.jyb_agree).performClick();
		TestSupport.await("the binding", () -> ShadowToast.showedToast("绑定成功!"));

		JYBMyCardsActivity cards = Robolectric.buildActivity(JYBMyCardsActivity.class).setup().get();
		// The card list masks 6222020000005678 down to its first four and last four digits.
		TestSupport.await("the card list", () -> TestSupport.visibleTexts(cards).contains("6222********5678"));
	}

	@Test
	public void aCardChangeIsAppliedForWithThreePhotos() throws Exception {
		FundTestSupport.user(0);
		JYBChangeCardActivity change = Robolectric.buildActivity(JYBChangeCardActivity.class).setup().get();
		// is_on turns 1 once the earlier applications have loaded.
		TestSupport.await("the earlier applications", () -> change.is_on == 1);
		for (int i = 0; i < 3; i++) {
			// For each of the three photo slots, an 8x8 PNG is written to the cache dir and its
			// path is stored in imgArray.
			File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			change.imgArray[i] = photo.getPath();
		}
		// Submitting sends the application with the three photos; success is toasted and the
		// screen closes.
		change.findViewById(R.id.jyb_change_card_submit).performClick();
		TestSupport.await("the reply", () -> ShadowToast.showedToast("申请成功！"));
		assertTrue(change.isFinishing());
	}

	@Test
	public void theCardBagListsTheCardsAndTopsUpThePot() throws Exception {
		// 300 in the pot, which the card bag shows to two decimals.
		FundTestSupport.user(300);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCardbagActivity.class);
		intent.putExtra("remain_money", "");
		intent.putExtra("fundCode", "000397");
		intent.putExtra("fundName", "金银包定期180天");
		intent.putExtra("user_flag", "JYBBuyFundActivity");
		intent.putExtra("fundforcetojyblc", "0");
		JYBCardbagActivity bag = Robolectric.buildActivity(JYBCardbagActivity.class, intent).setup().get();
		// One card row once the card list has loaded.
		TestSupport.await("the cards", () -> bag.jyb_ll_cards.getChildCount() == 1);
		assertEquals("存钱罐余额:300.00", bag.jyb_cqg_money.getText().toString());
		View card = bag.jyb_ll_cards.getChildAt(0);
		assertEquals("尾号1234", FundTestSupport.text(card, R.id.jyb_card_num));

		// Tapping the card starts the top-up screen, passing on the bag's fund code 000397.
		card.performClick();
		Intent in = next();
		assertEquals(JYBCQGInActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("000397", in.getStringExtra("fundCode"));
	}

	@Test
	public void theCardBagSendsAUserWithoutACardToBindOne() throws Exception {
		FundTestSupport.signUp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCardbagActivity.class);
		intent.putExtra("fundCode", "000397");
		// For an account without a card, the bag starts the bind screen by itself.
		Robolectric.buildActivity(JYBCardbagActivity.class, intent).setup();
		Intent bind = TestSupport.await("the bind screen", FundTestSupport::next);
		assertEquals(JYBAddWBCardActivity.class.getName(), bind.getComponent().getClassName());
	}

	@Test
	public void aPurchaseAndThePotEarnForEachWholeDayHeld() throws Exception {
		String mobile = FundTestSupport.user(5000);
		// 1000 goes into JYB180, leaving 4000 in the pot.
		buy("JYB180", "1000");
		// Ten days back, so both the purchase and the pot have earned.
		View tab = propertyTabTenDaysOn(mobile);
		tab.findViewById(R.id.hold_login_fragment_eye_button).performClick(); // the amounts shown
		// ten days of 1000.00 at 4.50% (1.23) and of the pot's 4000.00 at 2.58% (2.83)
		TestSupport.await("the tab's income", () -> "4.06".equals(FundTestSupport.text(tab, R.id.hold_cqgfragment_totalincome_text)));
		// 1000 x 4.50% / 365 = 0.1233 a day makes 1.23 over ten days; 4000 x 2.58% / 365 = 0.2827
		// a day makes 2.83; 1.23 + 2.83 = 4.06.
		assertEquals("1.23", FundTestSupport.text(tab, R.id.hold_cqgfragment_dingqiincome_text));
		tab.findViewById(R.id.hold_income_linear).performClick();
		JYBIncomeDetailsActivity income = Robolectric.buildActivity(JYBIncomeDetailsActivity.class, next()).setup().get();
		assertEquals("4.06", income.jyb_income_total.getText().toString().trim());
		// One income row for each day held.
		TestSupport.await("ten days of income", () -> income.jyb_ll_income_list.getChildCount() == 10);
		// One day's row: 0.1233 + 0.2827 = 0.4060, shown as +0.41.
		assertEquals("+0.41", FundTestSupport.text(income.jyb_ll_income_list.getChildAt(0), R.id.jyb_income_money));
	}

	@Test
	public void thePotDetailsShowThePotsOwnIncome() throws Exception {
		// 50000 in the pot, with the records moved ten days back.
		String mobile = FundTestSupport.user(50000);
		TestSupport.startApi("fund").state().backdate(mobile, 10);
		JYBPropertyCunQianGuanDetailsActivity pot = FundTestSupport.pot();
		// the pot's yield curve, its last whole day's income and ten days of 50000.00 at 2.58% in its balance,
		// each day's on all it held that day (its income so far too)
		TestSupport.await("the pot", () -> pot.jyb_li.getVisibility() == View.VISIBLE && "3.54".equals(pot.cqg_shouyi.getText().toString()));
		// Each day earns on all that was held that day, so the first day's 50000 x 2.58% / 365 =
		// 3.5342 (3.53) grows to 3.54 by the last day, and the balance reaches 50,035.35.
		assertEquals("50,035.35", pot.cuanguan_banlance.getText().toString());
		assertFalse(ShadowToast.showedToast("产品不存在"));
	}

	@Test
	public void eachHoldingShowsTheIncomeTheTabCountsForIt() throws Exception {
		String mobile = FundTestSupport.user(5000);
		buy("JYB180", "1000");
		// Also 1000 into JYB002, the current product.
		buy("JYB002", "1000");
		View tab = propertyTabTenDaysOn(mobile);
		// ten days of 1000.00 at 4.50% (0.12 a day) under 定期 and at 3.20% (0.09 a day) under 活期; the
		// tab hands its figure of each to its page
		tab.findViewById(R.id.hold_log_in_fragment_dingqi_layout).performClick();
		// The fixed-term page shows the tab's figure, written with a leading space.
		JYBDingQiDetailsActivity fixed = Robolectric.buildActivity(JYBDingQiDetailsActivity.class, next()).setup().get();
		assertEquals(" 1.23", FundTestSupport.text(fixed.getWindow().getDecorView(), R.id.qingqi_shouyi));
		View row = TestSupport.await("the 定期 row", () -> ((ViewGroup) fixed.findViewById(R.id.dingqi_list_linearlayout)).getChildAt(0));
		assertEquals("1.23", FundTestSupport.text(row, R.id.income));
		// The row's rate and its daily income: 1000 x 4.50% / 365 = 0.12.
		assertEquals("4.50%\n 0.12", FundTestSupport.text(row, R.id.daoqidata));

		tab.findViewById(R.id.hold_log_in_fragment_huoqi_layout).performClick();
		JYBHuoQiDetailsActivity current = Robolectric.buildActivity(JYBHuoQiDetailsActivity.class, next()).setup().get();
		// 1000 x 3.20% / 365 = 0.0877 a day, 0.88 over ten days; the latest day's income shows as
		// 0.09.
		assertEquals(" 0.88", FundTestSupport.text(current.getWindow().getDecorView(), R.id.huoqi_shouyi));
		TestSupport.await("the 活期 holding", () -> " 0.09".equals(FundTestSupport.text(current.getWindow().getDecorView(), R.id.huoqi_yetshouyi)));
		((ViewGroup) current.viewList.get(0).findViewById(R.id.huoqi_hode_content)).getChildAt(0).performClick();
		// The holding row opens the item details, which show the same 0.88 once their replies have
		// been handled.
		JYBPropertyItemDetailsActivity item = Robolectric.buildActivity(JYBPropertyItemDetailsActivity.class, next()).setup().get();
		TestSupport.awaitReplies("the holding's details", item.gsonDataQueue);
		assertEquals("0.88", item.jyb_value_2.getText().toString());
	}

	@Test
	public void aFundCircleCanBeFollowed() throws Exception {
		FundTestSupport.user(0);
		// The circle details, opened as a list opens them, not yet followed (is_guanzhu 0).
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
		// Following sends a request; on the reply is_guanzhu turns 1 and the button relabels.
		jh.jyb_jh_focus.performClick();
		TestSupport.await("the follow reply", () -> jh.is_guanzhu == 1);
		assertEquals("已关注", jh.jyb_jh_focus.getText().toString());
	}

	@Test
	public void searchingFundsShowsTheMatches() throws Exception {
		FundTestSupport.user(0);
		JYBSearchFund search = Robolectric.buildActivity(JYBSearchFund.class).setup().get();
		((TextView) search.findViewById(R.id.jyb_search_fund_name)).setText("金银包");
		// At least two funds match the typed name, and the result list is shown.
		TestSupport.await("the matches", () -> search.jyb_search_fund.getAdapter() != null
				&& search.jyb_search_fund.getAdapter().getCount() >= 2);
		assertEquals(View.VISIBLE, search.jyb_search_fund.getVisibility());
	}

	@Test
	public void theFundSearchScreenListsTheFundsFoundByName() throws Exception {
		FundTestSupport.user(0);
		JYBFundSearchActivity search = Robolectric.buildActivity(JYBFundSearchActivity.class).setup().get();
		// The category list must have loaded before the search is sent.
		TestSupport.await("the category list", () -> search.searchBean != null);
		search.jyb_search_name.setText("示例");
		// The search button sends the typed name, and the adapter fills with the funds found.
		search.findViewById(R.id.jyb_search_btn).performClick();
		TestSupport.await("the funds found", () -> search.fundAdapter.getCount() > 0);
	}

	@Test
	public void eachFundRowOfTheMainScreenOpensItsOwnFund() throws Exception {
		FundTestSupport.user(1000);
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		// the tab pages are built when the tab titles come
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) TestSupport.await("the tab pages",
				() -> main.findViewById(R.id.lv_content))).getRefreshableView();
		// More than three positions mean the fund rows have come.
		TestSupport.await("the funds", () -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
		// the pull indicator's header row comes first: the second fund row is list position 2
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("金银包定期180天", FundTestSupport.text(row, R.id.investment_name));
		// The number of buyers is the text before 人购买 on the row's bottom line.
		String buyers = FundTestSupport.text(row, R.id.textview_bottom2).split("人购买")[0];
		// each row: a rate, then a term in days, or for a fund (基) a second rate
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			View each = list.getAdapter().getView(i, null, list);
			// A row classed 基 shows a second rate in tv_income_value2, and any other row a term in
			// textview_name2; both must be plain numbers.
			String second = FundTestSupport.text(each, "基".equals(FundTestSupport.text(each, R.id.tv_investment_classify))
					? R.id.tv_income_value2 : R.id.textview_name2);
			assertTrue(second, FundTestSupport.text(each, R.id.tv_income_value1).matches("[0-9.]+") && second.matches("[0-9.]+"));
		}
		list.performItemClick(row, 2, 2);
		Intent intent = TestSupport.await("the fund details", FundTestSupport::next);
		// Position 2 opens fund 102, the JYB180 row.
		assertEquals("102", intent.getStringExtra("fundId"));
		// the row's buyers are those its details show; a new buyer's purchase adds one
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, intent).setup().get();
		TestSupport.await("the fund and the card list", () -> "JYB180".equals(details.jyb_jijin_flag.getText().toString()) && !details.isfirst);
		// The details state the same number of buyers as the row.
		assertTrue(FundTestSupport.text(details.getWindow().getDecorView(), R.id.jyb_value_rate_tips).startsWith(buyers + "人购买"));
		// A purchase from this account adds one buyer, and the pull-to-refresh reloads the list.
		buy("JYB180", "100");
		((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.lv_content)).setRefreshing();
		TestSupport.await("one buyer more", () -> FundTestSupport.text(list.getAdapter().getView(2, null, list), R.id.textview_bottom2)
				.startsWith((Integer.parseInt(buyers) + 1) + "人购买"));
	}

	@Test
	public void theFundPickerAndSearchBoxShowEachFundsTypeAndCode() throws Exception {
		FundTestSupport.user(0);
		JYBSelectFundActivity select = Robolectric.buildActivity(JYBSelectFundActivity.class).setup().get();
		// the first list's reply goes to whichever list is shown when it comes: let it come first
		TestSupport.await("the first list", () -> org.robolectric.util.ReflectionHelpers.getField(select, "fundSearchBean") != null);
		((TextView) select.findViewById(R.id.jyb_search_name)).setText("示例");
		// Searches for 示例; position 1 is the first fund, right after the header.
		select.findViewById(R.id.jyb_search_btn).performClick();
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) select.findViewById(R.id.pullToRefreshListView))
				.getRefreshableView();
		TestSupport.await("the funds", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		View first = list.getAdapter().getView(1, null, list);
		// The row shows the fund's code and its type.
		assertEquals("000001", FundTestSupport.text(first, R.id.jyb_title3));
		assertEquals("基金", FundTestSupport.text(first, R.id.jyb_title2));

		// the search box gives each fund's code, quoted after its name
		JYBSearchUserAndFundActivity search = Robolectric.buildActivity(JYBSearchUserAndFundActivity.class).setup().get();
		// jyb_fund_title switches the search box to funds, and typing alone brings the matches.
		search.findViewById(R.id.jyb_fund_title).performClick();
		((TextView) search.findViewById(R.id.jyb_search_name)).setText("示例");
		ViewGroup found = (ViewGroup) search.findViewById(R.id.search_fundlist_ll);
		TestSupport.await("the matches", () -> found.getChildCount() == 2);
		assertEquals("000001", FundTestSupport.text(found.getChildAt(0), R.id.jyb_fund_num));
		// Tapping a match sets the result the caller receives: the fund's name with its code in
		// brackets.
		found.getChildAt(0).performClick();
		assertEquals("示例成长混合(000001)", shadowOf(search).getResultIntent().getStringExtra("content"));
	}

	@Test
	public void theTrialMoneyIsTakenUpAndHeld() throws Exception {
		String mobile = FundTestSupport.user(0);
		JYBTiYanJinActivity trial = Robolectric.buildActivity(JYBTiYanJinActivity.class).setup().get();
		// Taking the trial money sends a request, and the screen closes on the reply.
		trial.findViewById(R.id.know).performClick();
		TestSupport.await("the reply and the close", trial::isFinishing);

		// taken ten days back, it has earned at the pot's rate (0.71 a day on 10000.00) on the 资产 tab and its list
		View tab = propertyTabTenDaysOn(mobile);
		tab.findViewById(R.id.hold_log_fragment_tiyanjin_layout).performClick();
		JYBTiYanJinDetailsActivity held = Robolectric.buildActivity(JYBTiYanJinDetailsActivity.class, next()).setup().get();
		assertEquals(" 7.07", FundTestSupport.text(held.getWindow().getDecorView(), R.id.qingqi_shouyi)); // the tab's figure
		TestSupport.await("the trial holding", () -> held.tiYanBean != null && held.tiYanBean.data.list.size() == 1);
		// the 体验金 list holds the amount the version check tells of
		Map<?, ?> check = (Map<?, ?>) new Gson().fromJson(TestSupport.get(JYBAllMethodUrl.getGetSettingPageMethod()), Map.class).get("data");
		// The held amount must equal tiyanjinmoney from the settings reply, compared as numbers to
		// within 0.001.
		assertEquals(Double.parseDouble(String.valueOf(check.get("tiyanjinmoney"))), Double.parseDouble(held.tiYanBean.data.list.get(0).CityValue), 0.001);
		View row = ((ViewGroup) held.findViewById(R.id.record_ll_left)).getChildAt(0);
		assertEquals("7.07", FundTestSupport.text(row, R.id.tv_shouyi));
		// The row shows the rate and the daily income that make up the tab's figure.
		assertEquals(" 2.58%\n0.71", FundTestSupport.text(row, R.id.tv_draw));
	}

	@Test
	public void aFundNotOnSaleYetCountsDownToItsSale() throws Exception {
		FundTestSupport.user(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBFundDetailsActivity.class);
		// Fund 106 is opened by its id alone.
		intent.putExtra("fundId", "106");
		intent.putExtra("type", 0);
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, intent).setup().get();
		// JYB365 opens for sale half an hour after the stand-in starts; its year runs from the next day
		TestSupport.await("the countdown", () -> details.jyb_buy.getText().toString().matches("即将发售 [0-2][0-9]:[0-5][0-9]"));
		// The due date reads as 预计 followed by yy-MM-dd.
		String due = FundTestSupport.text(details.getWindow().getDecorView(), R.id.dingqi_daoqi_time);
		// Midnight of the due day minus now, divided by 86400000 ms and truncated, gives whole
		// days; the range allows for the time of day and a term that starts the next day.
		long days = (new SimpleDateFormat("'预计'yy-MM-dd").parse(due).getTime() - System.currentTimeMillis()) / 86400000L;
		assertTrue(due, days >= 364 && days <= 367);
	}

	@Test
	public void theDealRecordsShowEachDealsTimeAndOpenItsOwnDetails() throws Exception {
		String mobile = FundTestSupport.user(5000);
		buy("JYB180", "1000");
		buy("JYB090", "100");
		// a fund purchase (a day back: confirmed) and a sale of 100 of its units as the trading screen reports them
		Map<String, String> sale = FundTestSupport.fundBought("200");
		// One day back, so the fund purchase counts as confirmed.
		TestSupport.startApi("fund").state().backdate(mobile, 1);
		sale.put("amount", "100");
		// The sale of 100 units is sent the way the trading screen reports it.
		TestSupport.get(JYBAllMethodUrl.getRealBack(sale));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDealAllDetailsActivity.class);
		intent.putExtra("flag", 0);
		JYBDealAllDetailsActivity deals = Robolectric.buildActivity(JYBDealAllDetailsActivity.class, intent).setup().get();
		ListView list = deals.pullToRefreshListView.getRefreshableView();
		// the pull indicator's header row, the two purchases (newest first), the footer
		TestSupport.await("the purchases", () -> list.getAdapter().getCount() == 4);
		// Newest first, so JYB090 is at 1 and the older JYB180 purchase at 2.
		View older = list.getAdapter().getView(2, null, list);
		assertEquals("JYB180", FundTestSupport.text(older, R.id.jyb_fundcode));
		// The second date field holds the time of day.
		assertTrue(FundTestSupport.text(older, R.id.jyb_deal_detals_data_2).matches("[0-2][0-9]:[0-5][0-9]"));
		list.performItemClick(older, 2, 2);
		Intent record = next();
		assertEquals(JYBDingQiDealDetailsActivity.class.getName(), record.getComponent().getClassName());
		// The record passed on is the JYB180 purchase itself.
		assertEquals("JYB180", ((WBApplyRecords.Record) record.getExtras().get("record")).FundCode);

		// the category list: 基金 shows the fund orders, with their day and time; a row opens its tracking
		TestSupport.await("the categories", () -> deals.titleBean != null);
		// choose_month_ll opens the category popup; 基金 is found by its text and tapped.
		deals.findViewById(R.id.choose_month_ll).performClick();
		LinearLayout titles = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.all_details_ll);
		for (int i = 0; i < titles.getChildCount(); i++) {
			if ("基金".equals(((TextView) titles.getChildAt(i)).getText().toString())) {
				titles.getChildAt(i).performClick();
			}
		}
		TestSupport.await("the fund orders", () -> list.getAdapter().getCount() == 4
				&& "000001".equals(FundTestSupport.text(list.getAdapter().getView(1, null, list), R.id.jyb_fundcode)));
		// the sale (newest first) pays its 100 units at the net value 1.5837; the purchase bought 126.29 units; both confirmed
		String[][] kinds = { { "赎回", "确认赎回，停止计算收益", "158.37", "100.00" }, { "买入", "确认份额，开始计算收益", "200.00", "126.29" } };
		for (int at = 1; at <= 2; at++) {
			String[] deal = kinds[at - 1];
			View order = list.getAdapter().getView(at, null, list);
			assertEquals(deal[2], FundTestSupport.text(order, R.id.jyb_deal_detals_money));
			String day = FundTestSupport.text(order, R.id.jyb_deal_detals_data), time = FundTestSupport.text(order, R.id.jyb_deal_detals_data_2);
			assertTrue(day.matches("20[0-9]{2}-[01][0-9]-[0-3][0-9]") && time.matches("[0-2][0-9]:[0-5][0-9]"));
			list.performItemClick(order, at, at);
			// its tracking: its own kind, applied when the row says, then its kind's steps
			View tracking = Robolectric.buildActivity(JYBTiantiandealDetailsActivity.class, next()).setup().get().getWindow().getDecorView();
			TestSupport.await("the " + deal[0] + " steps", () -> deal[1].equals(FundTestSupport.text(tracking, R.id.jyb_detail_select_2_tip)));
			assertEquals("示例成长混合(" + deal[0] + ")", FundTestSupport.text(tracking, R.id.jyb_jijin_title));
			assertEquals(deal[2], FundTestSupport.text(tracking, R.id.jyb_buy_money));
			assertEquals(deal[3], FundTestSupport.text(tracking, R.id.jyb_title_buy_fen));
			assertEquals(deal[2], FundTestSupport.text(tracking, R.id.jyb_jin_money));
			// The first step's title begins with the row's day and time.
			assertTrue(FundTestSupport.text(tracking, R.id.jyb_detail_select_1_title).startsWith(day + " " + time));
		}
	}

	@Test
	public void theHoldingPagesListTheirOwnKindWithWhatIsLeft() throws Exception {
		FundTestSupport.user(5000);
		buy("JYB180", "1000");
		// Redeems 600 of the 1000, leaving 400 fixed-term.
		TestSupport.get(JYBAllMethodUrl.redeemHuoQi("JYB180", "600"));
		buy("JYB002", "1000");
		// Redeems 300 of the 1000, leaving 700 and one redemption in progress.
		TestSupport.get(JYBAllMethodUrl.redeemHuoQi("JYB002", "300"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDingQiDetailsActivity.class);
		// The extras the tab hands over; the page reads the holding list itself.
		intent.putExtra("dingqi_shouyi", "0.00");
		intent.putExtra("dingqi_totaloney", "400.00");
		JYBDingQiDetailsActivity fixed = Robolectric.buildActivity(JYBDingQiDetailsActivity.class, intent).setup().get();
		TestSupport.await("the holding", () -> fixed.dingQiBean != null && fixed.dingQiBean.data.list.size() == 1);
		assertEquals("400.00", fixed.dingQiBean.data.list.get(0).CityValue);

		// the due list of the property tab takes the repayment day in seconds: 180 days on
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((android.widget.RadioButton) main.findViewById(R.id.jyb_property_rb)).performClick();
		com.garvavex.jyb.fragment.JYBPropertyFragment property = com.garvavex.jyb.fragment.JYBPropertyFragment.getInstance();
		// groupedByTime is keyed by due time in seconds.
		TestSupport.await("the due list", () -> property.groupedByTime != null && !property.groupedByTime.isEmpty());
		// Seconds to the due time over 86400, truncated, give 179 or 180 for a 180-day term.
		long days = (property.groupedByTime.keySet().iterator().next() - System.currentTimeMillis() / 1000) / 86400;
		assertTrue(days >= 179 && days <= 180);
		// the plan sums what is left as principal (本金) and its interest for the term (利息)
		assertEquals(400f, property.monthPrincipal.values().iterator().next(), 0.001f);
		// 400 x 4.50% x 180 / 365 = 8.876, which shows as 8.88.
		assertEquals(8.88f, property.monthInterest.values().iterator().next(), 0.001f);
		// the due calendar shows the due month's total, and none in the month after it
		JYBDaoQiActivity due = Robolectric.buildActivity(JYBDaoQiActivity.class).setup().get();
		// daoqi_viewll being hidden marks the due days as loaded.
		TestSupport.await("the due days", () -> due.daoqi_viewll.getVisibility() == View.GONE);
		// monthPrincipal's key holds benJin and the year and month; removing benJin and splitting
		// on '-' gives those two.
		String[] month = property.monthPrincipal.keySet().iterator().next().replace("benJin", "").split("-");
		// 121 plus the months from the calendar's current month to the due month; a due month six
		// months on gives page 127.
		int page = 121 + (Integer.parseInt(month[0]) - due.sys_year) * 12 + Integer.parseInt(month[1]) - due.sys_month;
		due.viewpager.setCurrentItem(page);
		// The due month's summary adds the principal and interest: 400.00 + 8.88 = 408.88.
		assertTrue(TestSupport.visibleTexts(due).contains("408.88=400.00本金+8.88利息"));
		due.viewpager.setCurrentItem(page + 1);
		// The month after has no due summary.
		assertFalse(TestSupport.visibleTexts(due).toString().contains("本金+"));

		// 活期: the holding with what is left; the processing page lists its redemption in progress
		intent = new Intent(RuntimeEnvironment.getApplication(), JYBHuoQiDetailsActivity.class);
		intent.putExtra("huoqi_shouyi", "0.00");
		intent.putExtra("huoqi_totaloney", "700.00");
		JYBHuoQiDetailsActivity current = Robolectric.buildActivity(JYBHuoQiDetailsActivity.class, intent).setup().get();
		TestSupport.await("the 活期 holding", () -> current.huoQiBean != null && current.huoQiBean.data.list.size() == 1);
		assertEquals("700.00", current.huoQiBean.data.list.get(0).CityValue);
		// huoqi_chuli_tv shows the processing list.
		current.huoqi_chuli_tv.performClick();
		TestSupport.await("the redemption in progress", () -> current.chuLiBean != null && current.chuLiBean.data.list.size() == 1);
		assertEquals("JYB002", current.chuLiBean.data.list.get(0).FundCode);
		assertEquals("300.00", current.chuLiBean.data.list.get(0).CityValue);
		assertEquals("赎回中", current.chuLiBean.data.list.get(0).sate);
		// its row opens its tracking: applied when it was made, then a redemption's steps
		((ViewGroup) current.viewList.get(1).findViewById(R.id.huoqi_content)).getChildAt(0).performClick();
		JYBHuoQiShuHuiDealDetailsActivity tracking = Robolectric.buildActivity(JYBHuoQiShuHuiDealDetailsActivity.class, next()).setup().get();
		TestSupport.await("the redemption's steps", () -> "赎回资金到账".equals(tracking.jyb_detail_select_3_tip.getText().toString()));
		// add_time is in seconds; multiplied by 1000 and formatted in this machine's zone, it is
		// the first step's title.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(1000 * Long.parseLong(
				current.chuLiBean.data.list.get(0).add_time))), tracking.jyb_detail_select_1_title.getText().toString());
	}

	@Test
	public void thePositionRecordsListTheUsersOwnFundTrades() throws Exception {
		FundTestSupport.user(0);
		Map<String, String> trade = FundTestSupport.fundBought("300");
		// a sale is in units: 300 at the net value 1.5837 holds 189.43 units, and no more
		trade.put("amount", "189.44");
		// 189.44 is one hundredth over the 189.43 units held, so the sale is refused.
		assertTrue(TestSupport.get(JYBAllMethodUrl.getRealBack(trade)).contains("赎回份额超过可用份额"));
		trade.put("amount", "189.43");
		// This sells all 189.43 units.
		TestSupport.get(JYBAllMethodUrl.getRealBack(trade));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBTiaoCangJiLuActivity.class);
		// The records are asked for the signed-in user's own id.
		intent.putExtra("user_id", com.garvavex.jyb.beans.utils.JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		JYBTiaoCangJiLuActivity records = Robolectric.buildActivity(JYBTiaoCangJiLuActivity.class, intent).setup().get();
		// Both trades fall on one day, so the adapter has one item.
		TestSupport.await("the day's trades", () -> records.adapter.getCount() == 1);
		View day = records.adapter.getView(0, null, null);
		// llLeft holds the purchases and llRight the sales.
		ViewGroup bought = (ViewGroup) day.findViewById(R.id.llLeft), sold = (ViewGroup) day.findViewById(R.id.llRight);
		assertEquals(1, bought.getChildCount());
		assertEquals("300.00", FundTestSupport.text(bought, R.id.labelname));
		assertEquals("0%", FundTestSupport.text(bought, R.id.value));
		assertEquals(1, sold.getChildCount());
		assertEquals("189.43", FundTestSupport.text(sold, R.id.labelname));
		assertEquals("0%", FundTestSupport.text(sold, R.id.profit)); // none left
	}

	@Test
	public void aRedemptionInProgressIsRevokedFromTheDealRecords() throws Exception {
		FundTestSupport.user(5000);
		buy("JYB002", "1000");
		TestSupport.get(JYBAllMethodUrl.redeemHuoQi("JYB002", "300"));
		buy("JYB180", "100");
		// Built after the trades, so its first load lists them.
		JYBDealDetailsActivity records = Robolectric.buildActivity(JYBDealDetailsActivity.class).setup().get();
		TestSupport.await("the redemption", () -> records.huoqi_ListAdapter.getCount() == 1
				&& "撤单".equals(FundTestSupport.text(records.huoqi_ListAdapter.getView(0, null, null), R.id.jyb_deal_detals_type)));
		// the 定期 section lists the 定期 purchase
		TestSupport.await("the 定期 purchase", () -> records.dingqi_ListAdapter.getCount() == 1
				&& "JYB180".equals(FundTestSupport.text(records.dingqi_ListAdapter.getView(0, null, null), R.id.jyb_fundcode)));
		// The 撤单 label on the redemption row revokes it.
		records.huoqi_ListAdapter.getView(0, null, null).findViewById(R.id.jyb_deal_detals_type).performClick();
		// the holding has its money back, and the list read again shows the redemption revoked
		TestSupport.await("the revoke", () -> "1000.00".equals(new Gson().fromJson(TestSupport.get(
				JYBAllMethodUrl.getDingQiAccount("current", "0", 1)), JYBDingQiBean.class).data.list.get(0).CityValue));
		// huoQi() reads the current-product records again, so the row shows 已撤销.
		records.huoQi();
		TestSupport.await("the revoked redemption", () -> "已撤销".equals(
				FundTestSupport.text(records.huoqi_ListAdapter.getView(0, null, null), R.id.jyb_deal_detals_type)));
	}

	@Test
	public void theMonthlyBillStartsFromWhatWasHeld() throws Exception {
		FundTestSupport.user(5000);
		buy("JYB180", "1000");
		// The month is read both before and after the bill loads, so a change of month during the
		// test still passes.
		String before = new SimpleDateFormat("yyyy年MM月").format(new java.util.Date());
		JYBMonthlyBillActivity bill = Robolectric.buildActivity(JYBMonthlyBillActivity.class).setup().get();
		TestSupport.await("the bill", () -> bill.billBean != null);
		// the bill's month is this month, read in this machine's zone as the stand-in sends it
		String month = FundTestSupport.text(bill.getWindow().getDecorView(), R.id.jyb_chose_monthlytv);
		assertTrue(month, month.equals(before) || month.equals(new SimpleDateFormat("yyyy年MM月").format(new java.util.Date())));
		// nothing was held when the month began: the balance is this month's purchase
		assertEquals("￥1,000.00", FundTestSupport.text(bill.getWindow().getDecorView(), R.id.topview_money));
		// the months newest first: the bill shows the first as its month
		assertTrue(Long.parseLong(bill.billBean.data.list.get(0).datatime) > Long.parseLong(bill.billBean.data.list.get(1).datatime));
	}

	@Test
	public void thePotRecordsListAllAndTheBookingShowsTheBalance() throws Exception {
		FundTestSupport.user(500);
		// Withdraws 200 of the 500 through the API; the records then list the money in and out as
		// two rows.
		TestSupport.get(JYBAllMethodUrl.getEnchashment("jh.user.newcreatehostingwithdraw", "工商银行", "JYB001", "200"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBCQGInOrOutActivity.class);
		intent.putExtra("fundCode", "JYB001");
		JYBCQGInOrOutActivity records = Robolectric.buildActivity(JYBCQGInOrOutActivity.class, intent).setup().get();
		TestSupport.await("the money in and out", () -> records.adapter.getCount() == 2);

		// A booking with its fields set directly, sent with updataYuYue; the booking screen then
		// shows the 300.00 left in the pot.
		JYBOrderCQGBean booking = new JYBOrderCQGBean();
		booking.data = new JYBOrderCQGBean.Data();
		booking.data.minmoney = "100";
		booking.data.pstarttime = "15";
		booking.data.pendtime = "180";
		booking.data.anticipated_income = "10";
		TestSupport.get(JYBAllMethodUrl.updataYuYue(booking, "1"));
		JYBOrderCQGActivity order = Robolectric.buildActivity(JYBOrderCQGActivity.class).setup().get();
		TestSupport.await("the pot balance", () -> order.jyb_cqg_total.getText().toString().contains("存钱罐有300.00元"));
	}

	@Test
	public void theDailyPacketsPointsBuyAnAward() throws Exception {
		FundTestSupport.user(0);
		// Opening the daily screen hands out today's packet.
		JYBAwardDayActivity day = Robolectric.buildActivity(JYBAwardDayActivity.class).setup().get();
		TestSupport.await("the packet", () -> day.jyb_title_get.getText().toString().contains("今天领到了"));

		JYBAwardExchangeActivity exchange = Robolectric.buildActivity(JYBAwardExchangeActivity.class).setup().get();
		TestSupport.await("the awards", () -> exchange.exchangeAdapter.getCount() > 0);
		View row = exchange.exchangeAdapter.getView(0, null, null);
		assertEquals("金银包定制书签", FundTestSupport.text(row, R.id.exchange_item_title));
		// exchange_textview opens the exchange form, which states the price of 5 points.
		row.findViewById(R.id.exchange_textview).performClick();
		View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("需支付5元宝", FundTestSupport.text(form, R.id.exchange_popupwindow_number));
		// The form's two input fields, in their order in etl.
		exchange.etl.get(0).setText("张三");
		exchange.etl.get(1).setText("上海市浦东新区1号");
		form.findViewById(R.id.exchange_popupwindow_click).performClick();
		TestSupport.await("the success", () -> ShadowToast.showedToast("兑换成功!"));

		// A successful exchange starts the points log.
		Intent used = TestSupport.await("the points log", FundTestSupport::next);
		JYBMyAwardDetailsActivity log = Robolectric.buildActivity(JYBMyAwardDetailsActivity.class, used).setup().get();
		TestSupport.await("the exchange in the log", () -> log.awardUse != null && log.awardUse.data.list.size() == 1
				&& "兑换金银包定制书签".equals(log.awardUse.data.list.get(0).detail));
		// The log entry's method and value joined give -5.
		assertEquals("-5", log.awardUse.data.list.get(0).method + log.awardUse.data.list.get(0).value);
	}

	@Test
	public void aDueMonthChosenInTheYearBeforeShowsThatMonth() throws Exception {
		// No account is set up; daoqi_viewll being hidden marks the screen ready.
		JYBDaoQiActivity due = Robolectric.buildActivity(JYBDaoQiActivity.class).setup().get();
		TestSupport.await("the due days", () -> due.daoqi_viewll.getVisibility() == View.GONE);
		// the year calendar answers with December of the year before the one shown
		Intent chosen = new Intent();
		chosen.putExtra("year", due.sys_year - 1);
		chosen.putExtra("month", 12);
		// Hands the calendar's answer to the screen directly, as the year calendar would return
		// it.
		due.onActivityResult(10086, 10086, chosen);
		// The adapter of the page now shown holds the year before and month 12.
		JYBDaoQiActivity.CalendarAdapter shown = (JYBDaoQiActivity.CalendarAdapter) due.viewList.get(due.viewpager.getCurrentItem()).getAdapter();
		assertEquals((due.sys_year - 1) + "-12", shown.getYear() + "-" + shown.getMonth());
		assertEquals((due.sys_year - 1) + "年12月", FundTestSupport.text(due.getWindow().getDecorView(), R.id.jyb_year_and_month));
	}

	@Test
	public void theAllDueDatesScreenOpensOnItsYearAndScrollsOnTheMainThread() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBAllDaoQiActivity.class);
		intent.putExtra("year", "2026");
		// all_time holds due times in seconds.
		intent.putExtra("all_time", new long[] { 1780000000L });
		JYBAllDaoQiActivity all = Robolectric.buildActivity(JYBAllDaoQiActivity.class, intent).setup().get();
		assertTrue(TestSupport.visibleTexts(all).contains("所有产品"));
		assertTrue(TestSupport.visibleTexts(all).contains("2026"));
		// a moment after opening, the screen scrolls down into the years
		Thread[] scrolledBy = new Thread[1];
		all.pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
			// Only the first scroll below the top is recorded.
			if (y > 0 && scrolledBy[0] == null) {
				scrolledBy[0] = Thread.currentThread();
			}
		});
		TestSupport.await("the scroll", () -> scrolledBy[0] != null);
		// The scroll must have run on the main looper's thread.
		assertEquals(android.os.Looper.getMainLooper().getThread(), scrolledBy[0]);
	}

	@Test
	public void theAllDueDatesScreenMarksADueDateEachTimeItsCellIsDrawn() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBAllDaoQiActivity.class);
		intent.putExtra("year", "2026");
		// Two due days, given in seconds; one falls in March.
		intent.putExtra("all_time", new long[] { day.parse("2026-3-10").getTime() / 1000, day.parse("2026-5-20").getTime() / 1000 });
		JYBAllDaoQiActivity all = Robolectric.buildActivity(JYBAllDaoQiActivity.class, intent).setup().get();
		android.widget.GridView year = (android.widget.GridView) all.findViewById(R.id.gridview);
		// Position 2 of the year grid is March, with months counted from 0.
		android.widget.GridView march = (android.widget.GridView) year.getAdapter().getView(2, null, year)
				.findViewById(R.id.gridview_day);
		// a scroll or a new layout draws a cell again: 10 March stays marked
		for (int cell = 0; cell < march.getAdapter().getCount(); cell++) {
			TextView drawn = (TextView) march.getAdapter().getView(cell, null, march);
			if ("10".equals(drawn.getText().toString())) {
				// Opaque white text marks a due cell, and drawing the same cell again must keep
				// it.
				assertEquals(0xffffffff, drawn.getCurrentTextColor());
				TextView again = (TextView) march.getAdapter().getView(cell, null, march);
				assertEquals(0xffffffff, again.getCurrentTextColor());
			} else {
				// No other cell of March is white.
				assertFalse(0xffffffff == drawn.getCurrentTextColor());
			}
		}
	}

	@Test
	public void aNetWorthPageThatFailedIsAskedForAgain() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBNetWorthActivity.class);
		intent.putExtra("fundcode", "000001");
		intent.putExtra("fundtype", "混合型");
		JYBNetWorthActivity net = Robolectric.buildActivity(JYBNetWorthActivity.class, intent).setup().get();
		// The first page brings 20 rows.
		TestSupport.await("the first page", () -> net.focusAndFansListAdapter.getCount() == 20);
		// the next page fails (the stand-in knows no such fund), then the list asks on
		org.robolectric.util.ReflectionHelpers.setField(net, "fundcode", "999999");
		net.endlessScrollListener.OnLoadMore();
		// awaitReplies waits until the failed reply has been taken from gsonDataQueue, and idle
		// then runs what it posted to the main thread.
		TestSupport.awaitReplies("the failed page", net.gsonDataQueue);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// With the real code back, the failed page is asked for again.
		org.robolectric.util.ReflectionHelpers.setField(net, "fundcode", "000001");
		net.endlessScrollListener.OnLoadMore();
		TestSupport.await("the last page", () -> "已加载全部".equals(net.footText.getText().toString()));
		// 20 + 10 = 30 rows, and the footer says all have loaded.
		assertEquals(30, net.focusAndFansListAdapter.getCount());
	}

	/** The 资产 tab of a new main screen ten days after what mobile did, once its account has loaded (the amounts hidden). */
	private static View propertyTabTenDaysOn(String mobile) throws Exception {
		// Moves the account's records ten days back before the main screen loads them.
		TestSupport.startApi("fund").state().backdate(mobile, 10);
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		((android.widget.RadioButton) main.findViewById(R.id.jyb_property_rb)).performClick();
		View tab = com.garvavex.jyb.fragment.JYBPropertyFragment.getInstance().getView();
		// "****" in the current-holdings figure shows the account has loaded with the amounts
		// hidden.
		TestSupport.await("the account", () -> "****".equals(FundTestSupport.text(tab, R.id.hold_cqgfragment_huoqihold_text)));
		return tab;
	}
}
