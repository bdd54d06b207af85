package com.elsavik.garvavex;

import static com.elsavik.garvavex.FundTestSupport.buy;
import static com.elsavik.garvavex.FundTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Transfers of fixed-term holdings (转让): applied for from the holding, bought by another user on
 * the discover page's 转让 tab, or called off when nobody buys within three days.
 */
@RunWith(RobolectricTestRunner.class)
public class FundTransferTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startApi("fund");
	}

	/** A new user with 5000.00 in the pot who bought 1000.00 of JYB180 from it; gives the mobile number. */
	private static String holder() throws Exception {
		String mobile = FundTestSupport.user(5000);
		buy("JYB180", "1000");
		return mobile;
	}

	/** The 定期 holdings page as the 资产 tab's 定期 row opens it, once its list has come. */
	private static JYBDingQiDetailsActivity fixed() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDingQiDetailsActivity.class);
		intent.putExtra("dingqi_shouyi", "0.00");
		intent.putExtra("dingqi_totaloney", "0.00");
		JYBDingQiDetailsActivity fixed = Robolectric.buildActivity(JYBDingQiDetailsActivity.class, intent).setup().get();
		TestSupport.await("the 定期 holdings", () -> fixed.dingQiBean != null);
		return fixed;
	}

	/** The details of the first 定期 holding, as its row opens them. */
	private static JYBPropertyItemDetailsActivity holding() throws Exception {
		JYBDingQiDetailsActivity fixed = fixed();
		TestSupport.await("the 定期 row", () -> ((ViewGroup) fixed.findViewById(R.id.dingqi_list_linearlayout)).getChildAt(0)).performClick();
		JYBPropertyItemDetailsActivity item = Robolectric.buildActivity(JYBPropertyItemDetailsActivity.class, next()).setup().get();
		TestSupport.awaitReplies("the holding's details", item.gsonDataQueue);
		return item;
	}

	/** Applies on the transfer screen that intent opens to transfer the whole holding at price, with the code sent to mobile; gives the screen. */
	private static TransferApplicationActivity applyToTransfer(Intent intent, String mobile, String price) throws Exception {
		TransferApplicationActivity transfer = Robolectric.buildActivity(TransferApplicationActivity.class, intent).setup().get();
		TestSupport.await("the transfer's terms", () -> transfer.highlimit > 0);
		transfer.transfer_priace.setText(price);
		transfer.jyb_agree.performClick();
		View code = transfer.pw.getContentView();
		TestSupport.await("the code", () -> FundTestSupport.text(code, R.id._jyb_cqg_getverficode_tv).startsWith("重发"));
		((TextView) code.findViewById(R.id._jyb_protecttwolifit_tips_tv)).setText(TestSupport.lastCode("fund", mobile));
		code.findViewById(R.id._jyb_protecttwolifit_tv).performClick();
		return transfer;
	}

	/** The tracking of the user's newest transfer, opened from the transfer records; its record row showed state. */
	private static View newestTransfer(String state) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBDealAllDetailsActivity.class);
		intent.putExtra("flag", 4);
		JYBDealAllDetailsActivity deals = Robolectric.buildActivity(JYBDealAllDetailsActivity.class, intent).setup().get();
		ListView list = deals.pullToRefreshListView.getRefreshableView();
		TestSupport.await("the transfer records", () -> list.getAdapter().getCount() > 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(state, FundTestSupport.text(row, R.id.jyb_deal_detals_type));
		list.performItemClick(row, 1, 1);
		JYBTransferApplictionDealDetailsActivity tracking = Robolectric.buildActivity(JYBTransferApplictionDealDetailsActivity.class, next()).setup().get();
		TestSupport.await("the transfer's steps", () -> tracking.jyb_detail_select_3_tip.getText().length() > 0);
		return tracking.getWindow().getDecorView();
	}

	/** Whether the tracking shows its third (last) step active. */
	private static boolean lastStepActive(View tracking) {
		return shadowOf(((ImageView) tracking.findViewById(R.id.jyb_detail_select_3)).getDrawable()).getCreatedFromResId() == R.drawable.jyb_follow_select_pic;
	}

	@Test
	public void anotherUserBuysATransferOnTheTransferTab() throws Exception {
		String seller = holder();
		Map<String, String> sellerSession = CommunityTestSupport.session();
		JYBPropertyItemDetailsActivity held = holding();
		held.jyb_agreement.performClick();
		// offered at 990: the buyer's rate brings the price to the holding's worth at its end (1,022.19) in 180 days
		TransferApplicationActivity transfer = applyToTransfer(next(), seller, "990");
		assertEquals("6.59%", transfer.transfer_rate.getText().toString());
		TestSupport.await("the transfer's record", FundTestSupport::next);

		// the buyer finds it on the discover page's 转让 tab: the buyer's rate, the product's rate before, the days left and the price
		FundTestSupport.user(5000);
		JYBMainScreenActivity main = Robolectric.buildActivity(JYBMainScreenActivity.class).setup().get();
		JYBDiscoverFragment discover = (JYBDiscoverFragment) main.fragments.get(0);
		TestSupport.await("the tab pages", () -> discover.getView().findViewById(R.id.lv_content));
		discover.getView().findViewById(R.id.rbtn_buy_transfer).performClick();
		ListView list = ((PullToRefreshListView) ReflectionHelpers.getField(discover, "listFundTab")).getRefreshableView();
		// the pull indicator's header row, the transfers on offer (this one the newest user's, last), the footer
		TestSupport.await("the transfers", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		int at = list.getAdapter().getCount() - 2;
		View row = list.getAdapter().getView(at, null, list);
		assertEquals("金银包定期180天转", FundTestSupport.text(row, R.id.investment_name));
		assertEquals("6.59", FundTestSupport.text(row, R.id.tv_income_value1));
		assertEquals("转让前4.50%", FundTestSupport.text(row, R.id.tv_plus_income3));
		assertEquals("180", FundTestSupport.text(row, R.id.textview_name2));
		assertEquals("990", FundTestSupport.text(row, R.id.textview_income2));
		list.performItemClick(row, at, at);

		// its details' buy button opens the buy screen, which buys it from the pot
		JYBFundDetailsActivity details = Robolectric.buildActivity(JYBFundDetailsActivity.class, next()).setup().get();
		TestSupport.await("the transfer's details and the card list", () -> details.jyb_jijin_title.getText().toString()
				.equals("金银包定期180天转") && !details.isfirst);
		details.jyb_buy.performClick();
		JYBBuyFundActivity buy = Robolectric.buildActivity(JYBBuyFundActivity.class, TestSupport.await("the buy screen", FundTestSupport::next)).setup().get();
		TestSupport.await("the pot balance", () -> "5000.00".equals(buy.jyb_bank_num.getText().toString()));
		buy.jyb_buy_money.setText("990");
		buy.jyb_agree.performClick();
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();
		TestSupport.await("the deal details", FundTestSupport::next);
		JYBDingQiBean.Value.Value2 bought = fixed().dingQiBean.data.list.get(0);
		assertEquals("金银包定期180天转", bought.FundName);
		assertEquals("990.00", bought.CityValue);
		// it earns that rate, and ends within the cents of the rate's rounding at the seller's worth at the end
		assertEquals("6.59", bought.anticipated_income);
		assertEquals(transfer.futuremoney, Float.parseFloat(bought.CityValue) + Float.parseFloat(bought.TotalIncome), 0.03);

		// the seller holds it no more, the transfer is done and the price less the fee (985.05) is in the seller's pot
		CommunityTestSupport.use(sellerSession);
		assertEquals(0, fixed().dingQiBean.data.list.size());
		View tracking = newestTransfer("转让成功");
		assertEquals("转让成功，资金到账", FundTestSupport.text(tracking, R.id.jyb_detail_select_3_tip));
		assertTrue(lastStepActive(tracking));
		JYBPropertyCunQianGuanDetailsActivity pot = FundTestSupport.pot();
		TestSupport.await("the seller's pot", () -> "4,985.05".equals(pot.cuanguan_banlance.getText().toString()));
	}

	@Test
	public void aTransferOnOfferEarnsNothingAndNobodyBuyingItCallsItOff() throws Exception {
		String mobile = holder();
		TestSupport.startApi("fund").state().backdate(mobile, 10);
		JYBPropertyItemDetailsActivity before = holding();
		assertEquals("1.23", before.jyb_value_2.getText().toString());
		before.jyb_agreement.performClick();
		Intent application = next();
		// its screen reads the interest so far as the holding does, and at the full price a buyer earns
		// about the product's rate: 1,022.19 at the end of the 170 days left
		TransferApplicationActivity transfer = applyToTransfer(application, mobile, "1000");
		assertEquals("剩余本金1,000.00+至今未付利息1.23元", transfer.transfer_money_explain.getText().toString());
		assertEquals("4.76%", transfer.transfer_rate.getText().toString());
		TestSupport.await("the transfer's record", FundTestSupport::next);

		// two days on it is on offer: 转让中 with no 转让 button, and of the 12 days held the last earned
		// nothing (11 days of 1000.00 at 4.50%: 1.36)
		TestSupport.startApi("fund").state().backdate(mobile, 2);
		JYBPropertyItemDetailsActivity held = holding();
		assertEquals("转让中", FundTestSupport.text(held.getWindow().getDecorView(), R.id.jyb_transfering));
		assertEquals(View.GONE, held.jyb_agreement.getVisibility());
		assertEquals("1.36", held.jyb_value_2.getText().toString());
		// a second application is refused
		applyToTransfer(application, mobile, "1000");
		TestSupport.await("the refusal", () -> ShadowToast.showedToast("该产品正在转让中"));

		// nobody bought it within three days: called off, and the holding may be transferred again
		TestSupport.startApi("fund").state().backdate(mobile, 2);
		View tracking = newestTransfer("已取消");
		assertEquals("未能转让，已自动取消", FundTestSupport.text(tracking, R.id.jyb_detail_select_3_tip));
		assertTrue(lastStepActive(tracking));
		held = holding();
		assertEquals(View.VISIBLE, held.jyb_agreement.getVisibility());
		assertEquals(View.GONE, held.findViewById(R.id.progress_ll).getVisibility());
		assertEquals("1000.00", held.jyb_value_1.getText().toString());
	}

	@Test
	public void theCodePopupClosedByBackOpensAgainOnAgree() throws Exception {
		holder();
		holding().jyb_agreement.performClick();
		TransferApplicationActivity transfer = Robolectric.buildActivity(TransferApplicationActivity.class, next()).setup().get();
		TestSupport.await("the transfer's terms", () -> transfer.highlimit > 0);
		transfer.transfer_priace.setText("1000");
		transfer.jyb_agree.performClick();
		// as the back key closes it
		transfer.pw.dismiss();
		transfer.jyb_agree.performClick();
		assertTrue(transfer.pw.isShowing());
	}

	@Test
	public void theLoadingGoesWhenNoTransferRecordComes() throws Exception {
		holder();
		holding().jyb_agreement.performClick();
		TransferApplicationActivity transfer = Robolectric.buildActivity(TransferApplicationActivity.class, next()).setup().get();
		TestSupport.await("the transfer's terms", () -> transfer.highlimit > 0);
		// as after a verified code, for a holder with no transfer on record
		transfer.transFer();
		TestSupport.awaitReplies("the transfer records", transfer.gsonDataQueue);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(transfer.jybProgressBar);
	}
}
