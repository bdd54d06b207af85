/*
 * Stand-in for the UpYun form-upload SDK (com.upyun.api), which no registry serves. Written from
 * the app's calls: makePolicy/signature build the signed upload policy and Uploader.upload
 * stores the file under the policy's save-key. Nothing goes to UpYun: the "bucket" is a local
 * folder, given by the system property upyun.dir (default: <java.io.tmpdir>/upyun).
 */
package com.upyun.api.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpYunUtils {

	/** The upload policy: save-key, expiry (seconds since 1970) and bucket, as base64 JSON. */
	public static String makePolicy(String saveKey, long expiration, String bucket) throws UpYunException {
		if (saveKey == null || saveKey.length() == 0) {
			throw new UpYunException(10, "miss param saveKey");
		}
		if (expiration <= 0) {
			throw new UpYunException(10, "miss param expiration");
		}
		if (bucket == null) {
			throw new UpYunException(10, "miss param bucket");
		}
		try {
			JSONObject obj = new JSONObject();
			obj.put("save-key", saveKey);
			obj.put("expiration", expiration);
			obj.put("bucket", bucket);
			return Base64.encodeToString(obj.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		} catch (JSONException e) {
			throw new UpYunException(11, e.getMessage());
		}
	}

	/** The lowercase hex MD5 of the source (the policy joined with the form API key). */
	public static String signature(String source) {
		return md5(source);
	}

	public static String md5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
