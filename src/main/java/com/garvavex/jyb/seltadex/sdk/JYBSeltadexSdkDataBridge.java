/*
 * Connects the fund SDK to the app: the SDK reads credentials and user details through the
 * getters, and its success events arrive through the onSdkEvt callbacks. The getters read the
 * shared JYBSeltadexSdkBaseData singleton, and onSdkEvtAuthorized is the only method here that
 * writes to it. Each reporting callback copies the event's key/value pairs into a map, builds a
 * URL from them with JYBAllMethodUrl, queues a JYBGsonRequest on the application's gsonDataQueue
 * and shows the server's result as a toast. The buy, cancel and redeem callbacks also close the
 * property details screen and open the deal details screen.
 */
package com.garvavex.jyb.seltadex.sdk;

import android.content.Intent;

import com.android.volley.Response;
import com.garvavex.jyb.beans.RetJhFundStub;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.seltadex.sdk.ISeltadexSdkDataBridge;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;
import com.elsavik.garvavex.JYBApplication;
import com.elsavik.garvavex.JYBBuyFundActivity;
import com.elsavik.garvavex.JYBDealAllDetailsActivity;
import com.elsavik.garvavex.JYBPropertyItemDetailsActivity;
import com.elsavik.garvavex.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Single bridge the fund SDK calls into. Credentials and user details come from the shared
 * JYBSeltadexSdkBaseData, and each success event is reported to the app's own server.
 */
public class JYBSeltadexSdkDataBridge implements ISeltadexSdkDataBridge {

	/**
	 * 静态单例对象
	 */
	private static JYBSeltadexSdkDataBridge mInstance = null;
	
	/**
	 * 公共数据
	 */
	private JYBSeltadexSdkBaseData seltadexSdkBaseData = null;
	
	/**
	 * The constructor is private, so getInstance is the only way to get an instance. The field is
	 * filled here and refreshed later by getConsumerUserInfo and onSdkEvtAuthorized.
	 */
	private JYBSeltadexSdkDataBridge() {
		seltadexSdkBaseData = JYBSeltadexSdkBaseData.getInstance();
	}
	
	/**
	 * 获取单例实例
	 * @return JYBSeltadexSdkDataBridge
	 */
	public static JYBSeltadexSdkDataBridge getInstance() {
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner test stops two threads that both saw null from each building an instance.
		if (mInstance == null) {
            synchronized (JYBSeltadexSdkDataBridge.class) {
            	if (mInstance == null) {
            		mInstance = new JYBSeltadexSdkDataBridge();
                }
            }
        }
		return mInstance;
	}
	
	@Override
	public String getAccessToken() {
		// The credential getters call JYBSeltadexSdkBaseData.getInstance() on every call instead
		// of using the cached field, so they return whatever onSdkEvtAuthorized stored most
		// recently.
		return JYBSeltadexSdkBaseData.getInstance().getmAccessToken();
	}

	@Override
	public String getAccessTokenSecret() {
		return JYBSeltadexSdkBaseData.getInstance().getmAccessTokenSecret();
	}

	@Override
	public String getConsumerKey() {
		return JYBSeltadexSdkBaseData.getInstance().getmConsumerKey();
	}

	@Override
	public String getConsumerSecret() {
		return JYBSeltadexSdkBaseData.getInstance().getmConsumerSecret();
	}
	/**
	 * 获得真实姓名
	 * @return
	 */
	public String getRealName() {
		// This method is not part of ISeltadexSdkDataBridge, so the SDK does not call it; it
		// returns the same stored name that getConsumerUserInfo puts into setRealName.
		return JYBSeltadexSdkBaseData.getInstance().getmRealName();
	}
	@Override
	public SeltadexSdkConsumerUserInfo getConsumerUserInfo() {
		// Builds a new user-info object on every call from the four stored user fields.
		// onSdkEvtAuthorized does not store an ID number, so the idNumber value here must be set
		// somewhere else.
		seltadexSdkBaseData = JYBSeltadexSdkBaseData.getInstance();
		SeltadexSdkConsumerUserInfo userInfo = new SeltadexSdkConsumerUserInfo();
		userInfo.setIdNumber(seltadexSdkBaseData.getmIdNumber());
		userInfo.setEmailAddr(seltadexSdkBaseData.getmEmailAddr());
		userInfo.setRealName(seltadexSdkBaseData.getmRealName());
		userInfo.setPhoneNum(seltadexSdkBaseData.getmPhoneNum());
		return userInfo;
	}

	/**
	 * Unless isNullOrEmpter reports the stored access token as empty, this copies the token, the
	 * secret and the ID number into the application's own login data first. It then reports the
	 * new card to the app server.
	 */
	@Override
	public void onSdkEvtAddBankCardSuccessed(
			final SeltadexSdkAddBankCardEventArgs eventArgs) {
		//本地登录
		if(!JYBConversionUtils.isNullOrEmpter(JYBSeltadexSdkBaseData.getInstance().getmAccessToken())){
			JYBApplication.applictionData.setToken(getAccessToken());
			JYBApplication.applictionData.setSecret(getAccessTokenSecret());
			JYBApplication.applictionData.setIdnumber(getConsumerUserInfo().getIdNumber());
		}

		// Turns every key of the event into a map entry and uses "" when a key has no value.
		// JYBAllMethodUrl builds the request URL from this map.
		Set<String> keylist = eventArgs.keySet();
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keylist) {
			map.put(key, eventArgs.getValue(key, ""));
		}
		String loginUrl = JYBAllMethodUrl.getAddBankCard(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(0, loginUrl, RetJhFundStub.class,
				null, new Response.Listener<RetJhFundStub>() {

					@Override
					public void onResponse(RetJhFundStub response) {
						// A null response does nothing. A code of 0 shows a fixed success text.
						// Any other code shows response.msg, and the + "" turns a null msg into
						// the text "null".
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("添加银行卡成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg + "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		// The request is only sent once it is added to the queue and the queue is started. Its
		// result arrives later, in the listener above or in the shared error listener.
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();}

	@Override
	public void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs eventArgs) {
		seltadexSdkBaseData = JYBSeltadexSdkBaseData.getInstance();
		// The values must be stored before the report is built so that the getters above return
		// the new token and name. The ID number is not stored, and the user id and user name are
		// stored only here.
		seltadexSdkBaseData.setmAccessToken(eventArgs.getAccessToken());
		seltadexSdkBaseData.setmAccessTokenSecret(eventArgs.getAccessTokenSecret());
		seltadexSdkBaseData.setmRealName(eventArgs.getRealName());
		seltadexSdkBaseData.setmUser_id(eventArgs.getUserId());
		seltadexSdkBaseData.setmUser_name(eventArgs.getUserName());
		
		// The report is one string of comma-separated name:value pairs, for example
		// "authorizedToken:T,tokenSecret:S,idNumber:E,realName:N". E is the ID number encrypted by
		// JYBRsaUtils.encryptByPublic, and the other values are the raw event values.
		String loginUrl = JYBAllMethodUrl.getUpToken("seltadex", "authorizedToken:" + eventArgs.getAccessToken()
						+ ",tokenSecret:" + eventArgs.getAccessTokenSecret() 
						// 身份证号码加密后传递
						+ ",idNumber:" 
						+ JYBRsaUtils.encryptByPublic(eventArgs.getIdNumber())
						+ ",realName:" + eventArgs.getRealName());
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(0, loginUrl, RetJhFundStub.class,
				null, new Response.Listener<RetJhFundStub>() {

					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("认证成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg + "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
	}

	@Override
	public void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs eventArgs) {
		Set<String> keylist = eventArgs.keySet();
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keylist) {
			map.put(key, eventArgs.getValue(key, ""));
		}
		// Uses the same map-and-report pattern as adding a bank card, but
		// JYBAllMethodUrl.getRealAdd builds the URL.
		String loginUrl = JYBAllMethodUrl.getRealAdd(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(0, loginUrl, RetJhFundStub.class,
				null, new Response.Listener<RetJhFundStub>() {

					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("申购成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg + "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
		// 跳到交易明细
		try{
			// Navigation starts right after the request is queued, without waiting for the
			// server's answer. The static goBankToProperty flag is set before the details screen
			// is closed and the deal screen is opened.
			JYBBuyFundActivity.goBankToProperty = true;
			if (JYBPropertyItemDetailsActivity.getInstance() != null) {
				JYBPropertyItemDetailsActivity.getInstance().finish();
			}
			// Extras flag=1 and beginners_guide_isdoing=2 go to JYBDealAllDetailsActivity. Only
			// the buy path adds the second extra.
			Intent it = new Intent(JYBApplication.getInstance(), JYBDealAllDetailsActivity.class);
			it.putExtra("flag", 1);
			it.putExtra("beginners_guide_isdoing", 2);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// Application context and not from an Activity, and Android rejects that start without
			// it.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JYBApplication.getInstance().startActivity(it);
		}catch(Exception e){
			// The exception is caught and printed here, so a navigation failure never reaches the
			// SDK that called this method. The server request has already been queued by this
			// point.
			e.printStackTrace();
		}
		}

	@Override
	public void onSdkEvtCancelOrderSuccessed(
			SeltadexSdkCancelOrderEventArgs eventArgs) {
		Set<String> keylist = eventArgs.keySet();
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keylist) {
			map.put(key, eventArgs.getValue(key, ""));
		}
		// Uses the same report pattern, with the URL from JYBAllMethodUrl.getCancel.
		String loginUrl = JYBAllMethodUrl.getCancel(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(0, loginUrl, RetJhFundStub.class,
				null, new Response.Listener<RetJhFundStub>() {

					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("撤单成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg + "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
		// 跳到交易明细
		try{
			// Uses the same navigation as after a purchase, but sends only the flag=1 extra.
			JYBBuyFundActivity.goBankToProperty = true;
			if (JYBPropertyItemDetailsActivity.getInstance() != null) {
				JYBPropertyItemDetailsActivity.getInstance().finish();
			}
			Intent it = new Intent(JYBApplication.getInstance(), JYBDealAllDetailsActivity.class);
			it.putExtra("flag", 1);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JYBApplication.getInstance().startActivity(it);
		}catch(Exception e){
			e.printStackTrace();
		}
		}

	/**
	 * A mobile-number change is accepted silently: nothing is sent to the app server and no toast
	 * is shown.
	 */
	@Override
	public void onSdkEvtChangeMobileSuccessed(
			SeltadexSdkChangeMobileEventArgs eventArgs) {
	}

	@Override
	public void onSdkEvtCreateOrderSuccessed(
			SeltadexSdkCreateOrderEventArgs eventArgs) {
		// Only a toast is shown: the createOrderSuccessed resource text followed by the event's
		// apply serial. Nothing is reported to the server.
		JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.createOrderSuccessed) + eventArgs.getApplySerial());
	}

	@Override
	public void onSdkEvtNotHandled(SeltadexSdkEventArgs eventArgs) {
		// The SDK calls this for events that have no handler of their own. It shows the notHandled
		// resource text.
		JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.notHandled));
	}

	@Override
	public void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs eventArgs) {
		Set<String> keylist = eventArgs.keySet();
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keylist) {
			map.put(key, eventArgs.getValue(key, ""));
		}
		// Uses the same report pattern, with the URL from JYBAllMethodUrl.getRealBack.
		String loginUrl = JYBAllMethodUrl.getRealBack(map);
		JYBGsonRequest<RetJhFundStub> retJhUserLogin = new JYBGsonRequest<RetJhFundStub>(0, loginUrl, RetJhFundStub.class,
				null, new Response.Listener<RetJhFundStub>() {

					@Override
					public void onResponse(RetJhFundStub response) {
						if (response != null) {
							if (response.code == 0) {
								JYBConversionUtils.showToastForce("赎回成功");
							} else {
								JYBConversionUtils.showToastForce(response.msg + "");
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(JYBApplication.getInstance().applicationHandler,
						JYBApplication.getInstance().applicationHandler));
		JYBApplication.getInstance().gsonDataQueue.add(retJhUserLogin);
		JYBApplication.getInstance().gsonDataQueue.start();
		// 跳到交易明细
		try{
			// Uses the same navigation as after a cancel, with only the flag=1 extra.
			JYBBuyFundActivity.goBankToProperty = true;
			if (JYBPropertyItemDetailsActivity.getInstance() != null) {
				JYBPropertyItemDetailsActivity.getInstance().finish();
			}
			Intent it = new Intent(JYBApplication.getInstance(), JYBDealAllDetailsActivity.class);
			it.putExtra("flag", 1);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JYBApplication.getInstance().startActivity(it);
		}catch(Exception e){
			e.printStackTrace();
		}
		}

}
