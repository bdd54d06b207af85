package com.garvavex.jyb.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新下载: downloads the new version from the "downloadUrl" extra into the app's files
 * ("download/jyb.apk") and opens the package installer on it.
 */
public class JYBDownloadService extends IntentService {

	public JYBDownloadService() {
		super("JYBDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
		if (downloadUrl == null || downloadUrl.length() == 0) {
			return;
		}
		File dir = new File(getFilesDir(), "download");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File apk = new File(dir, "jyb.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != 200) {
				return;
			}
			InputStream in = conn.getInputStream();
			try {
				OutputStream out = new FileOutputStream(apk);
				try {
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
