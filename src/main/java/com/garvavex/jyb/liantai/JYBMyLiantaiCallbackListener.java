/*
 * Handles results that the fund trading activity reports back, by sending GET requests built by
 * JYBAllMethodUrl. The account, purchase and redeem callbacks each add a request to the
 * application-wide gsonDataQueue, start the queue and later show a toast with the outcome.
 * Purchase and redeem also set JYBBuyFundActivity.goBankToProperty and close the open property
 * details screen. A single shared instance is created lazily through getInstance.
 */
package com.garvavex.jyb.liantai;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.beans.RetJhFundStub;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBBuyFundActivity;
import com.elsavik.garvavex.JYBPropertyItemDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class JYBMyLiantaiCallbackListener implements JYBLiantaiFundTradingActivity.JYBLiantaiCallbackListener {

	/**
	 * Created on the first getInstance call and kept in this static field from then on.
	 */
	private static JYBMyLiantaiCallbackListener mInstance;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private JYBMyLiantaiCallbackListener() {
		super();
	}

	public static JYBMyLiantaiCallbackListener getInstance() {
		if (null == mInstance) {
			synchronized (JYBMyLiantaiCallbackListener.class) {
				// The second check inside the lock stops a thread that waited on the lock from
				// creating a second instance.
				if (null == mInstance) {
					mInstance = new JYBMyLiantaiCallbackListener();
				}
			}
		}
		return mInstance;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onAccountCallback(final Map map) {
		// The user ID returned in the map is put into the URL; for example, a map with userId U1
		// gives "userId:U1".
		String loginUrl = JYBAllMethodUrl
				.getUpToken("liantai", "userId:" + map.get("userId"));
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(
				Request.Method.GET, loginUrl, RetJhFundStub.class, null,
				new Response.Listener<RetJhFundStub>() {
					@Override
					public void onResponse(RetJhFundStub response) {
						// A null reply is ignored: no toast is shown and nothing is saved.
						if (response != null) {
							if (response.code == 0) {
								Map<String, String> saveData = new HashMap<String, String>();
								// Saved only on code 0, under lianTaiUserId; the map must hold a
								// userId here, or toString throws.
								saveData.put("lianTaiUserId", map.get("userId").toString());
								// 保存到本地
								JYBConversionUtils.saveToSharedPrefer(saveData);
								JYBConversionUtils.showToastForce("开户成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg
										+ "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication
						.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		// The request uses the application's queue and handlers, not a screen's, and the queue is
		// started right after the add.
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onResetTradePasswordCallback(Map map) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onManagementBankCardsCallback(Map map) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onPurchaseCallback(final Map map) {
		// The request parameters come from the callback map through getLiantaiAdd.
		String loginUrl = JYBAllMethodUrl.getLiantaiAdd(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(
				Request.Method.GET, loginUrl, RetJhFundStub.class, null,
				new Response.Listener<RetJhFundStub>() {
					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("申购成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg
										+ "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication
						.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
		// These steps run right after the request is queued, without waiting for its reply, so the
		// details screen closes whatever the outcome.
		try {
			// A static flag set here for JYBBuyFundActivity to read.
			JYBBuyFundActivity.goBankToProperty = true;
			if (null != JYBPropertyItemDetailsActivity.getInstance())
				JYBPropertyItemDetailsActivity.getInstance().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onNormalRedeemCallback(final Map map) {
		// Same flow as the purchase callback, except the URL comes from getLiantaiBack and the
		// success toast reads 赎回成功.
		String loginUrl = JYBAllMethodUrl.getLiantaiBack(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(
				Request.Method.GET, loginUrl, RetJhFundStub.class, null,
				new Response.Listener<RetJhFundStub>() {
					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("赎回成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg
										+ "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication
						.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
		try {
			JYBBuyFundActivity.goBankToProperty = true;
			if (null != JYBPropertyItemDetailsActivity.getInstance())
				JYBPropertyItemDetailsActivity.getInstance().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
