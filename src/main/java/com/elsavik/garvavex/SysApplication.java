package com.elsavik.garvavex;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The list of open screens. Every base screen adds itself on create; exit closes all of them,
 * exitNameActivity closes those of one class, returnMainActivity closes all but the main screen.
 */
public class SysApplication {

	private static SysApplication instance;

	private List<Activity> mList = new LinkedList<Activity>();

	private SysApplication() {
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		for (int i = mList.size() - 1; i >= 0; i--) {
			Activity old = mList.get(i);
			if (old == null || old.isFinishing()) {
				mList.remove(i);
			}
		}
		mList.add(activity);
	}

	/**
	 * Closes every open screen whose class has the given full name.
	 */
	public synchronized void exitNameActivity(String name) {
		for (int i = mList.size() - 1; i >= 0; i--) {
			Activity activity = mList.get(i);
			if (activity.getClass().getName().equals(name)) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
				mList.remove(i);
			}
		}
	}

	/**
	 * Closes every open screen except the main screen.
	 */
	public synchronized void returnMainActivity() {
		for (int i = mList.size() - 1; i >= 0; i--) {
			Activity activity = mList.get(i);
			if (!(activity instanceof JYBMainScreenActivity)) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
				mList.remove(i);
			}
		}
	}

	/**
	 * Closes every open screen.
	 */
	public synchronized void exit() {
		for (Activity activity : mList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		mList.clear();
	}
}
