/*
 * Writes the user's login state to shared preferences through JYBConversionUtils. resetUserPrefs
 * blanks the user keys, and saveLogin copies fields from a login response and then sets the user
 * id as the push alias. Both methods first set the same static flag on JYBDiscoverFragment.
 * saveLogin reads back the stored user_id to choose the default-open flag, so its first save must
 * come before that lookup.
 */
package com.garvavex.jyb.basedata;

import cn.jpush.android.api.JPushInterface;

import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.elsavik.garvavex.JYBApplication;

import java.util.HashMap;

/**
 * 登录信息的保存与清除
 */
public class LoginSession {

	public static boolean prefsEnabled = true;

	/**
	 * Puts empty strings over the user keys and "0" for type_default_open; keys that saveLogin
	 * also writes but that are missing from this map, such as othermobile, are not touched here.
	 */
	public static void resetUserPrefs() {
		JYBDiscoverFragment.loadJijinUrl = true;
		/** 储存关于用户的信息 */
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("type_default_open", "0");
		info.put("sess_id", "");
		info.put("is_fs", "");
		info.put("user_id", "");
		info.put("user_name", "");
		info.put("focus_num", "");
		info.put("funs_num", "");
		info.put("msg_collect_num", "");
		info.put("nick_name", "");
		info.put("photo", "");
		info.put("new_at_my_count", "");
		info.put("style_sign", "");
		info.put("level_icon", "");
		info.put("big_photo", "");
		info.put("lianTaiUserId", "");

		info.put("isbuy", "");
		info.put("mobile", "");
		info.put("new_msg_count", "");
		info.put("rytoken", "");

		info.put("realName", "");
		info.put("idNumber", "");
		JYBConversionUtils.saveToSharedPrefer(info);

	}

	/**
	 * info and info.data must be non-null; tokens, seltadex and liantai may each be null and are
	 * then skipped, though lianTaiUserId is put whenever liantai exists, even if its userId is
	 * null.
	 */
	public static void saveLogin(RetJhUserLogin info) {

		JYBDiscoverFragment.loadJijinUrl = true;
		HashMap<String, String> sharedUserPrefs = new HashMap<String, String>();
		sharedUserPrefs.put("sess_id", info.data.sess_id);
		sharedUserPrefs.put("user_id", info.data.user_id);
		sharedUserPrefs.put("user_name", info.data.user_name);
		sharedUserPrefs.put("nick_name", info.data.nick_name);
		sharedUserPrefs.put("photo", info.data.photo);
		sharedUserPrefs.put(info.data.mobile + "", info.data.photo);

		sharedUserPrefs.put("style_sign", info.data.style_sign);
		sharedUserPrefs.put("level_icon", info.data.level_icon);
		sharedUserPrefs.put("big_photo", info.data.big_photo);

		sharedUserPrefs.put("isbuy", info.data.isbuy);
		sharedUserPrefs.put("mobile", info.data.mobile);
		sharedUserPrefs.put("othermobile", info.data.user_name + "");
		sharedUserPrefs.put("new_msg_count", info.data.new_at_my_count + "");
		// liantai entries are put after seltadex ones, so when both carry a real name or ID number,
		// liantai's win; empty values are not put.
		if (info.data.tokens != null) {
			if (info.data.tokens.seltadex != null) {
				if (info.data.tokens.seltadex.realName != null && info.data.tokens.seltadex.realName.length() > 0) {
					sharedUserPrefs.put("realName", info.data.tokens.seltadex.realName);
				}
				if (info.data.tokens.seltadex.idNumber != null && info.data.tokens.seltadex.idNumber.length() > 0) {
					sharedUserPrefs.put("idNumber", info.data.tokens.seltadex.idNumber);
				}
			}
			if (info.data.tokens.liantai != null) {
				if (!JYBConversionUtils.isNullOrEmpter(info.data.tokens.liantai.realName)) {
					sharedUserPrefs.put("realName", info.data.tokens.liantai.realName);
				}
				if (!JYBConversionUtils.isNullOrEmpter(info.data.tokens.liantai.idNumber)) {
					sharedUserPrefs.put("idNumber", info.data.tokens.liantai.idNumber);
				}
				sharedUserPrefs.put("lianTaiUserId", info.data.tokens.liantai.userId);
			}
		}
		sharedUserPrefs.put("new_msg_count", "" + info.data.new_at_my_count);

		JYBConversionUtils.saveToSharedPrefer(sharedUserPrefs);
		// Reads user_id back after the save above, so the key checked is shouShiPwd followed by
		// the new user's id; when that entry is "true", type_default_open is set to "1" and saved.
		if (JYBConversionUtils.getDataFromSharedPrefer("shouShiPwd" + JYBConversionUtils.getDataFromSharedPrefer("user_id")).equals("true")) {
			sharedUserPrefs.put("type_default_open", "1");
		}
		JYBConversionUtils.saveToSharedPrefer(sharedUserPrefs);

		JYBConversionUtils.saveToSharedPrefer(sharedUserPrefs);

		// Binds the JPush alias to the user id; the null callback means the result is not
		// observed.
		JPushInterface.setAlias(JYBApplication.getContext(), info.data.user_id, null);
	}
}
