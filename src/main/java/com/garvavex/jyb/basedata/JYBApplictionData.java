/*
 * Writes the logged-in user's session into shared preferences and clears it again.
 * loginSuccSetData copies fields from a login response, the two logout methods overwrite keys with
 * empty strings, and instance setters write single keys. Every write goes through
 * JYBConversionUtils.saveToSharedPrefer with a String map, so the values persist there rather than
 * in this class. Login also registers the user id as the push alias, and an instance field carries
 * a page-data bean for whoever holds this object.
 */
package com.garvavex.jyb.basedata;

import cn.jpush.android.api.JPushInterface;

import com.garvavex.jyb.beans.JYBBaseDataActivityBean;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBApplication;

import java.util.HashMap;
import java.util.Map;

public class JYBApplictionData {

	/**
	 * Process-wide flag that starts true; being static, it is shared by every instance and lasts
	 * until the process ends.
	 */
	public static boolean ispropertyOnclick = true;

	/**
	 * loginBaseData and its data field must be non-null, since both are dereferenced before any
	 * check; only tokens and the parts under it are optional.
	 */
	public static void loginSuccSetData(RetJhUserLogin loginBaseData) {

		Map<String, String> saveData = new HashMap<String, String>();
		saveData.put("sess_id", loginBaseData.data.sess_id);
		saveData.put("user_id", loginBaseData.data.user_id);
		saveData.put("user_name", loginBaseData.data.user_name);
		saveData.put("nick_name", loginBaseData.data.nick_name);
		saveData.put("photo", loginBaseData.data.photo);
		saveData.put("style_sign", loginBaseData.data.style_sign);
		saveData.put("level_icon", loginBaseData.data.level_icon);
		saveData.put("big_photo", loginBaseData.data.big_photo);
		saveData.put("isbuy", loginBaseData.data.isbuy);
		saveData.put("mobile", loginBaseData.data.mobile);
		saveData.put("new_msg_count",
				loginBaseData.data.new_at_my_count + "");

		// tokens, seltadex and liantai are each optional; a missing one just leaves its keys out of
		// this save.
		if (loginBaseData.data.tokens != null) {
			if (loginBaseData.data.tokens.seltadex != null) {
				if (loginBaseData.data.tokens.seltadex.realName != null
						&& loginBaseData.data.tokens.seltadex.realName.length() > 0) {
					saveData.put("realName",
							loginBaseData.data.tokens.seltadex.realName);
				}
				if (loginBaseData.data.tokens.seltadex.idNumber != null
						&& loginBaseData.data.tokens.seltadex.idNumber.length() > 0) {
					saveData.put("idNumber",
							loginBaseData.data.tokens.seltadex.idNumber);
				}
			}
			// liantai is applied after seltadex, so when both carry a non-empty realName or idNumber,
			// the liantai value is the one stored.
			if (loginBaseData.data.tokens.liantai != null) {
				if (!JYBConversionUtils
						.isNullOrEmpter(loginBaseData.data.tokens.liantai.realName)) {
					saveData.put("realName",
							loginBaseData.data.tokens.liantai.realName);
				}
				if (!JYBConversionUtils
						.isNullOrEmpter(loginBaseData.data.tokens.liantai.idNumber)) {
					saveData.put("idNumber",
							loginBaseData.data.tokens.liantai.idNumber);
				}
				// lianTaiUserId is put whenever liantai exists, even when its userId is null,
				// unlike the realName and idNumber fields above, which need a non-empty value.
				saveData.put("lianTaiUserId",
						loginBaseData.data.tokens.liantai.userId);
			}
		}

		saveData.put("new_msg_count",
				loginBaseData.data.new_at_my_count + "");

		// This first save must come before the lookup below, which reads user_id back from the
		// preferences to build its key.
		JYBConversionUtils.saveToSharedPrefer(saveData);
		// Per-user key: for user_id "42" this is "shouShiPwd42", so the flag read next belongs to
		// the user just saved.
		String shouShiPwd = "shouShiPwd" + JYBConversionUtils.getDataFromSharedPrefer("user_id");
		if (JYBConversionUtils.getDataFromSharedPrefer(shouShiPwd)
				.equals("true")) {
			saveData.put("type_default_open", "1");// 用户完全登录
		}
		// Saves the whole map again, now with type_default_open added when the flag was "true";
		// the other keys are simply written a second time.
		JYBConversionUtils.saveToSharedPrefer(saveData);

		// 极光推送设置别名
		JPushInterface.setAlias(JYBApplication.getContext(),
				loginBaseData.data.user_id, null);

	}

	/**
	 * Blanks the session and profile keys with empty strings rather than removing them, and sets
	 * type_default_open to "0"; token and secret are not among these keys, so their stored values
	 * remain.
	 */
	public static void logOutSuccSetData() {
		Map<String, String> saveData = new HashMap<String, String>();
		saveData.put("type_default_open", "0");// 用户登出系统
		saveData.put("sess_id", "");
		saveData.put("user_id", "");
		saveData.put("user_name", "");

		saveData.put("focus_num", "");
		saveData.put("funs_num", "");
		saveData.put("msg_collect_num", "");
		saveData.put("nick_name", "");
		saveData.put("photo", "");
		saveData.put("new_at_my_count", "");
		saveData.put("style_sign", "");
		saveData.put("level_icon", "");
		saveData.put("big_photo", "");
		saveData.put("lianTaiUserId", "");
		saveData.put("isbuy", "");
		saveData.put("mobile", "");
		saveData.put("new_msg_count", "");
		saveData.put("rytoken", "");

		saveData.put("realName", "");
		saveData.put("idNumber", "");

		JYBConversionUtils.saveToSharedPrefer(saveData);

	}

	/**
	 * Same blanking as logOutSuccSetData minus sess_id, type_default_open, mobile and rytoken,
	 * which keep their stored values.
	 */
	public static void logOutSuccSetData2() {
		Map<String, String> saveData = new HashMap<String, String>();
		saveData.put("user_id", "");
		saveData.put("user_name", "");

		saveData.put("focus_num", "");
		saveData.put("funs_num", "");
		saveData.put("msg_collect_num", "");
		saveData.put("nick_name", "");
		saveData.put("photo", "");
		saveData.put("new_at_my_count", "");
		saveData.put("style_sign", "");
		saveData.put("level_icon", "");
		saveData.put("big_photo", "");
		saveData.put("lianTaiUserId", "");
		saveData.put("isbuy", "");
		saveData.put("new_msg_count", "");

		saveData.put("realName", "");
		saveData.put("idNumber", "");

		JYBConversionUtils.saveToSharedPrefer(saveData);

	}

	// ///////////////////////////交易账户登录信息//////////////////////////////////
	// Set when the trading SDK logs in; kept in the preferences with the rest of the session.

	public void setSess_id(String sess_id) {
		// Each setter is an instance method that touches no instance state; it writes one key at
		// once through saveOne.
		saveOne("sess_id", sess_id);
	}

	public void setUser_id(String user_id) {
		saveOne("user_id", user_id);
	}

	public void setToken(String token) {
		saveOne("token", token);
	}

	public void setSecret(String secret) {
		saveOne("secret", secret);
	}

	public void setIdnumber(String idnumber) {
		saveOne("idNumber", idnumber);
	}

	public void setRealname(String realname) {
		saveOne("realName", realname);
	}

	/**
	 * Wraps a single pair in a fresh map, so each call is its own saveToSharedPrefer write.
	 */
	private static void saveOne(String key, String value) {
		Map<String, String> saveData = new HashMap<String, String>();
		saveData.put(key, value);
		JYBConversionUtils.saveToSharedPrefer(saveData);
	}

	// ///////////////////////////页面数据数据传递设置//////////////////////////////////
	private JYBBaseDataActivityBean baseDataActivity;

	/**
	 * The bean is held per instance, so only code holding this same JYBApplictionData object sees
	 * what setBaseDataActivity stored.
	 */
	public JYBBaseDataActivityBean getBaseDataActivity() {
		return baseDataActivity;
	}

	public void setBaseDataActivity(
			JYBBaseDataActivityBean baseDataActivity) {
		this.baseDataActivity = baseDataActivity;
	}

}
