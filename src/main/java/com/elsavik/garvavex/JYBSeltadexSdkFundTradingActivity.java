/*
 * Hosts a fund trading screen from an external SDK. On create it reads an operation code from the
 * intent and restores a cached login result into application-wide session data and the SDK's token
 * store. It then places a fragment subclass in R.id.content, wired with a data bridge, slide
 * animations and the intent extras. Key presses go to that fragment first, and quitting the SDK
 * finishes the activity with a reverse slide.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.gson.reflect.TypeToken;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.seltadex.sdk.JYBSeltadexSdkBaseData;
import com.garvavex.jyb.seltadex.sdk.JYBSeltadexSdkDataBridge;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;

import java.util.Map;

public class JYBSeltadexSdkFundTradingActivity extends SherlockFragmentActivity {
	/**
	 * Static, so it is shared by every instance and overwritten on each onCreate; it is 10 when
	 * the intent has no "operation" extra.
	 */
	public static int operation = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seltadex_sdk_component_fund_trading);
		
		Intent intent = getIntent();
		operation = intent.getIntExtra("operation", 10);
		
		// If nothing is cached under "jh.user.login", no credentials are restored. Session and
		// user ids are set even when tokens is null.
		Object obj = JYBObjectCacheToFile.getCache("jh.user.login",
				new TypeToken<RetJhUserLogin>() {
				}, getApplicationContext());
		if (obj != null) {
			RetJhUserLogin retData =  (RetJhUserLogin) obj;
			if (retData != null) {
				if(retData.data!=null){
					JYBApplication.applictionData.setSess_id(retData.data.sess_id);
					JYBApplication.applictionData.setUser_id(retData.data.user_id);
					if(retData.data.tokens!=null){
						JYBApplication.applictionData.setToken(retData.data.tokens.seltadex.authorizedToken);
						JYBApplication.applictionData.setSecret(retData.data.tokens.seltadex.tokenSecret);
						JYBApplication.applictionData.setIdnumber(retData.data.tokens.seltadex.idNumber);
						JYBApplication.applictionData.setRealname(retData.data.tokens.seltadex.realName);
						
						// Only the token and secret also go to the SDK singleton, so it holds the
						// same credentials as the application data.
						JYBSeltadexSdkBaseData.getInstance().setmAccessToken(retData.data.tokens.seltadex.authorizedToken);
						JYBSeltadexSdkBaseData.getInstance().setmAccessTokenSecret(retData.data.tokens.seltadex.tokenSecret);
					}
				}
			}
		}

		// replace swaps out any fragment already in R.id.content, including one restored from
		// savedInstanceState, for a fresh one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, createSeltadexSdkFundTradingFragment())
				.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressLint("SimpleDateFormat")
	public void toMailFunds(Map<String, String> fund123EventInfo){
	}
	
	@SuppressLint("SimpleDateFormat")
	public void toBuydetail(Map<String, String> fund123EventInfo , String businessType){
	}
	
    /**
     * Public and static, so the fragment manager can re-create it by reflection without an
     * enclosing activity instance.
     */
    public static class FundTradingFragment extends SeltadexSdkFundTradingFragment {
        @Override
        public void doQuitSdk() {
        	getActivity().finish();
        	// Called right after finish, so the closing transition slides in from the left instead
        	// of the default animation.
        	getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }

		@Override
		protected View getLoadingView() {
			return getActivity().getLayoutInflater().inflate(R.layout.shumisdk_loading, null);
		}
    }

	/**
	 * 交易基金
	 */
	protected SeltadexSdkFundTradingFragment createSeltadexSdkFundTradingFragment() {
		SeltadexSdkFundTradingFragment fragment = new FundTradingFragment();
		fragment.setDataBridge(JYBSeltadexSdkDataBridge.getInstance());

		Animation inAnimation = AnimationUtils.loadAnimation(this,	R.anim.slide_right_in);
		Animation outAnimation = AnimationUtils.loadAnimation(this,	R.anim.slide_left_out);
		fragment.setPageAnimation(inAnimation, outAnimation);

		// All extras are forwarded, including "operation", so the fragment sees the same values
		// the activity read.
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
		if (fragment instanceof SeltadexSdkFundTradingFragment) {
			SeltadexSdkFundTradingFragment fundTradingFragment = (SeltadexSdkFundTradingFragment) fragment;
			// Returning true when the fragment consumes the key keeps the activity's default
			// handling, such as Back, from also running.
			if (fundTradingFragment.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
