/*
 * Watches the broadcast sent when system dialogs close and, when its reason is a Home key press,
 * starts a countdown that ticks once per second and ends by calling SysApplication's exit. Other
 * reasons are only logged. The static timer also marks that a countdown is already running, so
 * more Home presses while it runs do not restart or extend it.
 */
package com.elsavik.garvavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面home键监听广播接受者
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = "zts";
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
	private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

	/**
	 * Static, so every receiver instance shares it. It is non-null only while a countdown runs,
	 * and the final tick sets it back to null.
	 */
	public static Timer mTimer2;
	/**
	 * This is per instance, unlike the timer. The timer task decrements the countdown of the
	 * receiver that started it.
	 */
	private int countdown;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i(LOG_TAG, "onReceive: action: " + action);
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			Log.i(LOG_TAG, "reason: " + reason);
			if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) { // 短按Home键
				if (mTimer2 == null) {
					countdown = 150;
					startTimer2();
				}
			} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
				Log.i(LOG_TAG, "long press home key or activity switch");
			} else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
				Log.i(LOG_TAG, "lock");
			} else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
				Log.i(LOG_TAG, "assist");
			}


		}

	}


	public void startTimer2() {
		if (mTimer2 == null) {
			mTimer2 = new Timer();
		}
		
		// The delay is zero and the period is 1000 ms. The first tick runs at once and leaves 149,
		// so the tick about 150 seconds after the Home press takes the countdown to -1, cancels
		// the timer and calls exit.
		mTimer2.schedule(new TimerTask() {
			@Override
			public void run() {
				countdown--;
				
				if (countdown >= 0) {
					Log.i("zts", "11111111111111"+ countdown);
				} else {

					mTimer2.cancel();
					mTimer2 = null;
					SysApplication.getInstance().exit();

				}
			}
		}, 0, 1000);
	}
}
