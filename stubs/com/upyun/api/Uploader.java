/*
 * Stand-in for the UpYun form-upload SDK (com.upyun.api), which no registry serves. Written from
 * the app's calls: makePolicy/signature build the signed upload policy and Uploader.upload
 * stores the file under the policy's save-key. Nothing goes to UpYun: the "bucket" is a local
 * folder, given by the system property upyun.dir (default: <java.io.tmpdir>/upyun).
 */
package com.upyun.api;

import android.util.Base64;

import com.upyun.api.utils.UpYunException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Uploader {

	/** The folder standing for the buckets. */
	public static File root() {
		String dir = System.getProperty("upyun.dir");
		if (dir == null || dir.length() == 0) {
			dir = new File(System.getProperty("java.io.tmpdir"), "upyun").getPath();
		}
		return new File(dir);
	}

	/**
	 * Uploads the file at filePath under the policy's save-key. Answers the upload result as JSON
	 * (code 200, url = save-key); a bad policy, a past expiry or a missing file throws.
	 */
	public static String upload(String policy, String signature, String bucket, String filePath)
			throws UpYunException {
		if (policy == null || signature == null || signature.length() == 0) {
			throw new UpYunException(10, "miss param policy or signature");
		}
		File source = filePath == null ? null : new File(filePath);
		if (source == null || !source.isFile()) {
			throw new UpYunException(10, "file not found: " + filePath);
		}
		String saveKey;
		try {
			JSONObject p = new JSONObject(new String(Base64.decode(policy, Base64.DEFAULT), StandardCharsets.UTF_8));
			saveKey = p.getString("save-key");
			long expiration = p.getLong("expiration");
			if (expiration < System.currentTimeMillis() / 1000) {
				throw new UpYunException(401, "policy expired");
			}
		} catch (JSONException | IllegalArgumentException e) {
			throw new UpYunException(400, "bad policy");
		}
		String key = saveKey.replace('\\', '/');
		while (key.startsWith("/")) {
			key = key.substring(1);
		}
		if (key.contains("..")) {
			throw new UpYunException(400, "bad save-key");
		}
		File target = new File(new File(root(), bucket == null ? "" : bucket), key);
		File parent = target.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new UpYunException(500, "cannot make " + parent);
		}
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new UpYunException(500, e.getMessage());
		}
		try {
			JSONObject result = new JSONObject();
			result.put("code", 200);
			result.put("message", "ok");
			result.put("url", saveKey);
			result.put("time", System.currentTimeMillis() / 1000);
			return result.toString();
		} catch (JSONException e) {
			throw new UpYunException(500, e.getMessage());
		}
	}
}
