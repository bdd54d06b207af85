/*
 * Runs the app's own request builders and JYBGsonRequest over a real Volley queue against
 * JYBApiServer on a free local port, whose base address reaches the builders through the jyb.api
 * system property. One server serves the whole class, so each test registers its own mobile
 * number. LoginSession.saveLogin stores the session that later addresses carry, and send() blocks
 * on a future until the reply arrives. Verification codes are read straight from the server's
 * state rather than from any message. The first test walks login, card binding, fund detail,
 * purchase and deal records; the others check refusals, session replacement, cancellation and the
 * Liantai account.
 */
package com.garvavex.jyb.apistub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.elsavik.garvavex.SdkTestSupport;
import com.elsavik.garvavex.TestSupport;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.CQGBuyBean;
import com.garvavex.jyb.beans.FundDetailBean1;
import com.garvavex.jyb.beans.JYBJiJinBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.LiantaiApplyRecords;
import com.garvavex.jyb.beans.LiantaiCardItem;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.RetJhFundStub;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.http.JYBGsonRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's own request code (JYBAllMethodUrl, JYBMapToUrlUtils, JYBGsonRequest over Volley) against
 * the API stand-in on 127.0.0.1: log in, read a fund, buy it, find the order in the deal records;
 * then the refusals those steps rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiFlowTest {

    /**
     * Shared by every test in the class; its accounts and orders persist from test to test, which
     * is why the mobile numbers differ.
     */
    private static JYBApiServer server;
    private RequestQueue queue;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() then reports the one actually bound.
        server = JYBApiServer.start(0);
        // Set before any address is built, so every JYBAllMethodUrl builder points at this server.
        System.setProperty("jyb.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so the setting does not reach other test classes that expect the built-in
        // address.
        System.clearProperty("jyb.api");
        server.stop();
    }

    /**
     * A fresh queue for each test, with no cache so every request reaches the server, and a single
     * network thread.
     */
    @Before
    public void startQueue() {
        // answers are delivered on the network thread, so the test can wait for them directly
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(Runnable::run));
        queue.start();
    }

    @After
    public void stopQueue() {
        // Ends the queue's network thread so none outlives the test.
        queue.stop();
    }

    @Test
    public void logInReadAFundBuyItAndFindTheOrderInTheDealRecords() throws Exception {
        register("13900000001", "secret1");
        // Code 0 means the login succeeded and data carries the session.
        RetJhUserLogin login = send(JYBAllMethodUrl.getGetLoginMethod("13900000001", "secret1", ""), RetJhUserLogin.class);
        assertEquals(0, login.code);
        // Saving the login writes sess_id to shared preferences, from where the builders add it to
        // every later address.
        LoginSession.saveLogin(login);
        assertEquals(login.data.sess_id, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));

        // The returned bank_no is in the encrypted form the card list gives.
        String bankNo = bindCard("13900000001", "6222020000001234");

        // Fund "102" is expected to be JYB180 with a minimum purchase of 100.
        FundDetailBean1 fund = send(JYBAllMethodUrl.getGetFunDetailInfo("102"), FundDetailBean1.class);
        assertEquals(0, fund.code);
        assertEquals("JYB180", fund.data.info.fund_code);
        assertEquals("100", fund.data.info.purchase_limit_min);

        // the buy screen sends the picked card's number decrypted and encrypted again; the card's
        // payment answers unpaid and nothing is booked, paid (from this test code) it is
        String byCard = JYBAllMethodUrl.getCreateHostIngcolLectTrade("0", JYBRsaUtils.encryptByPublic(JYBRsaUtils.decryptByPublic(bankNo)),
                fund.data.info.fund_code, "1000", "", false, "");
        assertEquals("订单未支付", send(byCard, CQGBuyBean.class).msg);
        // The same address sent again inside SdkTestSupport.paid now books the order; the single
        // record found below shows the unpaid attempt booked nothing.
        CQGBuyBean buy = SdkTestSupport.paid(() -> send(byCard, CQGBuyBean.class));
        // The reply's message is the failure text, so a refusal shows its reason.
        assertEquals(buy.msg, 0, buy.code);
        assertEquals("JYB180", buy.data.FundCode);

        // Page size 10, page 1, under the named order-list method.
        WBApplyRecords records = send(JYBAllMethodUrl.getWeiBoOrDerlist(10, 1, "jh.user.getweiboorderlist"), WBApplyRecords.class);
        // This reply carries its code as text, unlike the login reply's number.
        assertEquals("0", records.code);
        assertEquals(1, records.data.list.size());
        WBApplyRecords.Record found = null;
        for (WBApplyRecords.Record r : records.data.list) {
            // The order is matched by fund code and by the apply time that the buy reply reported.
            if (r.FundCode.equals("JYB180") && r.ApplyDateTime.equals(buy.data.ApplyDateTime)) found = r;
        }
        assertNotNull("the purchase is in the deal records", found);
        // Amount is a float, compared within 0.001.
        assertEquals(1000f, found.Amount, 0.001f);
        assertEquals("金银包定期180天", found.FundName);
    }

    @Test
    public void aWrongPasswordOrAnUnknownUserIsRefused() throws Exception {
        register("13900000002", "secret2");
        RetJhUserLogin wrong = send(JYBAllMethodUrl.getGetLoginMethod("13900000002", "nope", ""), RetJhUserLogin.class);
        assertEquals("密码错误", wrong.msg);
        // A refused login carries a non-zero code and no data.
        assertTrue(wrong.code != 0 && wrong.data == null);
        RetJhUserLogin unknown = send(JYBAllMethodUrl.getGetLoginMethod("13900000999", "secret2", ""), RetJhUserLogin.class);
        assertEquals("用户不存在", unknown.msg);
        assertTrue(unknown.code != 0);
    }

    @Test
    public void anAmountOverWhatIsLeftIsRefusedWithTheAmountLeft() throws Exception {
        register("13900000003", "secret3");
        LoginSession.saveLogin(send(JYBAllMethodUrl.getGetLoginMethod("13900000003", "secret3", ""), RetJhUserLogin.class));
        // JYB090: 50000 in all, 49000 sold; the buy screen reads the amount after this phrase
        CQGBuyBean over = send(JYBAllMethodUrl.getCreateHostIngcolLectTrade("0", "6222020000001234", "JYB090", "5000", "", false, ""), CQGBuyBean.class);
        // The card number goes unencrypted here; the refusal is about the amount: 50000 − 49000
        // leaves 1000, less than the 5000 asked, and the message gives it with two decimals.
        assertTrue(over.code != 0);
        assertEquals("剩余标量不足,剩余金额为1000.00", over.msg);
    }

    @Test
    public void aLaterLoginOfTheSameAccountEndsTheEarlierSession() throws Exception {
        register("13900000004", "secret4");
        RetJhUserLogin here = send(JYBAllMethodUrl.getGetLoginMethod("13900000004", "secret4", ""), RetJhUserLogin.class);
        RetJhUserLogin elsewhere = send(JYBAllMethodUrl.getGetLoginMethod("13900000004", "secret4", ""), RetJhUserLogin.class);
        LoginSession.saveLogin(here);
        // Both logins succeed, but the first session, once saved, gets code 109 on the info
        // request; CoreRequestTest treats 109 as the account being signed in elsewhere.
        assertEquals(109, send(JYBAllMethodUrl.getGetInfo(), MsgBean.class).code);
        LoginSession.saveLogin(elsewhere);
        // The later session still works and answers with the account's mobile.
        MsgBean info = send(JYBAllMethodUrl.getGetInfo(), MsgBean.class);
        assertEquals(0, info.code);
        assertEquals("13900000004", info.data.mobile);
    }

    @Test
    public void dealRecordsNeedASession() throws Exception {
        Map<String, String> none = new HashMap<>();
        none.put("sess_id", "");
        // Saving an empty sess_id leaves the app without a session for the next request.
        JYBConversionUtils.saveToSharedPrefer(none);
        WBApplyRecords records = send(JYBAllMethodUrl.getWeiBoOrDerlist(10, 1, "jh.user.getweiboorderlist"), WBApplyRecords.class);
        // Without a session the records reply has code "10086" and no data.
        assertEquals("10086", records.code);
        assertEquals(null, records.data);
    }

    @Test
    public void aCancelTakesBackTheOrderOfItsSerialAndItsHolding() throws Exception {
        register("13900000005", "secret5");
        LoginSession.saveLogin(send(JYBAllMethodUrl.getGetLoginMethod("13900000005", "secret5", ""), RetJhUserLogin.class));
        // two purchases as the trading screen reports them (JYBSeltadexSdkDataBridge), then the first is cancelled
        SdkTestSupport.paid(() -> send(JYBAllMethodUrl.getRealAdd(params("fundcode", "000001", "amount", "100", "applySerial", "S1")), RetJhFundStub.class));
        SdkTestSupport.paid(() -> send(JYBAllMethodUrl.getRealAdd(params("fundcode", "000001", "amount", "200", "applySerial", "S2")), RetJhFundStub.class));
        // Cancelling by applySerial S1 is expected to succeed with code 0.
        assertEquals(0, send(JYBAllMethodUrl.getCancel(params("applySerial", "S1")), RetJhFundStub.class).code);

        // Page size 20, page 1.
        LiantaiApplyRecords orders = send(JYBAllMethodUrl.getLiantaiRedeemList(20, 1), LiantaiApplyRecords.class);
        for (LiantaiApplyRecords.Record r : orders.data.list) {
            // An order is revoked ("1") only when its amount is 100.00, the S1 purchase; S2 at
            // 200.00 stays "0". The amount is the failure text.
            assertEquals(r.transAmount, r.transAmount.equals("100.00") ? "1" : "0", r.isRevoke);
        }
        JYBJiJinBean held = send(JYBAllMethodUrl.getJiJInAccount("0", 1), JYBJiJinBean.class);
        // The holding keeps only the 200.00 of the purchase that was not cancelled.
        assertEquals("200.00", held.data.list.get(0).costMoney);
    }

    @Test
    public void theLiantaiAccountOutlivesALoginAndItsHoldingsRedeemThere() throws Exception {
        register("13900000006", "secret6");
        LoginSession.saveLogin(send(JYBAllMethodUrl.getGetLoginMethod("13900000006", "secret6", ""), RetJhUserLogin.class));
        // the account the Liantai screen opened (JYBMyLiantaiCallbackListener), and a purchase made there
        send(JYBAllMethodUrl.getUpToken("liantai", "userId:42"), RetJhFundStub.class);
        // After the token call links Liantai user 42 to this account, the purchase goes through
        // the Liantai add request.
        SdkTestSupport.paid(() -> send(JYBAllMethodUrl.getLiantaiAdd(params("fundcode", "000002", "amount", "100")), RetJhFundStub.class));

        // A fresh login must bring lianTaiUserId back as 42, so the link is kept by the server and
        // not only in the earlier saved session.
        LoginSession.saveLogin(send(JYBAllMethodUrl.getGetLoginMethod("13900000006", "secret6", ""), RetJhUserLogin.class));
        assertEquals("42", JYBConversionUtils.getDataFromSharedPrefer("lianTaiUserId"));
        // The holding from the Liantai purchase reports channel "1".
        assertEquals("1", send(JYBAllMethodUrl.getJiJInAccount("0", 1), JYBJiJinBean.class).data.list.get(0).channel);
        // no fund-account card was bound there
        assertTrue(send(JYBAllMethodUrl.getFundBankCard(), LiantaiCardItem.class).data.isEmpty());
    }

    /**
     * Pairs alternating arguments into a map; a trailing key with no value is dropped, because the
     * loop needs i + 1 in range: ("a", "1", "b") gives {a=1}.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Registration needs a code: the first request makes the server issue one, and the server's
     * state is read for the code last issued to that mobile.
     */
    private void register(String mobile, String password) throws Exception {
        BaseData sent = send(JYBAllMethodUrl.getCetCode(mobile, "1", ""), BaseData.class);
        assertEquals(0, sent.code);
        RetJhUserLogin reg = send(JYBAllMethodUrl.getRegister("", password, server.state().lastCode(mobile), mobile, ""), RetJhUserLogin.class);
        // The server's message is the failure text if registration is refused.
        assertEquals(reg.msg, 0, reg.code);
    }

    /** Binds a card as the add-card screen does; answers the card's bank_no as the card list gives it. */
    private String bindCard(String mobile, String cardNo) throws Exception {
        // Binding takes two requests: this one makes the server issue a code, and the next
        // confirms the card with that code.
        BaseData sent = send(JYBAllMethodUrl.getUserBindBankCard(mobile, cardNo, "工商银行"), BaseData.class);
        assertEquals(sent.msg, 0, sent.code);
        P2pTradNumberBean bound = send(JYBAllMethodUrl.getUserBindeBankCardAdvance(cardNo, server.state().lastCode(mobile)), P2pTradNumberBean.class);
        assertEquals(bound.msg, 0, bound.code);
        // The list gives card numbers encrypted; each is decrypted to find the card just bound,
        // and its encrypted form is returned as the buy screen would send it.
        JhCardListBean cards = send(JYBAllMethodUrl.getBankCardListWeiBo(), JhCardListBean.class);
        for (JhCardListBean.Data card : cards.data) {
            if (cardNo.equals(JYBRsaUtils.decryptByPublic(card.bank_no))) return card.bank_no;
        }
        // Reached only when no listed card decrypts to the number that was bound.
        throw new AssertionError("the bound card is not in the card list");
    }

    /**
     * The request completes the future from its success or error listener on the network thread;
     * get waits at most TestSupport.WAIT ms, then fails with a TimeoutException, and a Volley
     * error comes back wrapped in an ExecutionException.
     */
    private <T> T send(String url, Class<T> type) throws Exception {
        CompletableFuture<T> answer = new CompletableFuture<>();
        queue.add(new JYBGsonRequest<T>(Request.Method.GET, url, type, null, answer::complete, answer::completeExceptionally));
        return answer.get(TestSupport.WAIT, TimeUnit.MILLISECONDS);
    }
}
