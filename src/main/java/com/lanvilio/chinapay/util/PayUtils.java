package com.lanvilio.chinapay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;

import com.lanvilio.chinapay.core.PostTask;
import com.lanvilio.chinapay.core.ResultClickListener;
import com.lanvilio.chinapay.core.TaskContext;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Helpers of the payment plugin. resultXml holds the result the plugin reports to its host; it
 * stays unset (unpaid) until the payment server confirms a payment.
 */
public class PayUtils {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static volatile String resultXml;
	public static Context appContext;

	/**
	 * A request as the payment server takes it: the message, Base64 encoded.
	 */
	public static String encodeRequest(String requestXml) throws Exception {
		return Base64.encodeToString(requestXml.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static PostTask createPostTask(String url, String body) {
		return new PostTask(new TaskContext(appContext), url, body);
	}

	/**
	 * A reply is usable when it is a CpPay message.
	 */
	public static boolean isValidResponse(String response) {
		return response != null && response.contains("<CpPay") && response.contains("</CpPay>");
	}

	/**
	 * Shows the error; confirming it ends the payment screen with code as the result.
	 */
	public static void showErrorDialog(Activity activity, String code, String desc, String defaultDesc) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(desc != null && desc.length() > 0 ? desc : defaultDesc)
				.setCancelable(false)
				.setPositiveButton("\u786e\u5b9a", new ResultClickListener(activity, code, desc, defaultDesc))
				.show();
	}

	/**
	 * The id of a resource of the host app by type and name; 0 when it has none.
	 */
	public static int getResourceId(Context context, String type, String name) {
		String pkg = PayConfig.hostPackageName != null ? PayConfig.hostPackageName : context.getPackageName();
		return context.getResources().getIdentifier(name, type, pkg);
	}

	/**
	 * SHA-1 of the text, as lower-case hex.
	 */
	public static String digest(String text) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void saveConfig(Activity activity, String configData) {
		activity.getSharedPreferences("chinapay", Context.MODE_PRIVATE).edit().putString("config", configData).apply();
	}
}
