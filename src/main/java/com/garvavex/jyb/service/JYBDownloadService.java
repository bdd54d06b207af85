/*
 * Downloads a file over HTTP into a fixed path under the app's private files folder, then asks the
 * system to open it as an Android package through a content URI. onHandleIntent runs on the
 * IntentService worker thread: it validates the URL, fetches the file, copies it to disk and
 * starts the install activity. The nested provider opens that same fixed path for each read, so
 * the writer and the reader share only the file location.
 */
package com.garvavex.jyb.service;

import android.app.IntentService;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新下载: downloads the new version from the "downloadUrl" extra into the app's files
 * ("download/jyb.apk") and opens the package installer on it, through {@link ApkProvider}.
 */
public class JYBDownloadService extends IntentService {

	public JYBDownloadService() {
		super("JYBDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent or an empty URL ends the work before anything is created or fetched.
		String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
		if (downloadUrl == null || downloadUrl.length() == 0) {
			return;
		}
		// The result of mkdirs is not checked; if the folder is still missing, FileOutputStream
		// throws and the catch below logs it.
		File dir = new File(getFilesDir(), "download");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Each download overwrites the file left by the one before.
		File apk = new File(dir, "jyb.apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Any status but 200 returns without writing, and the finally block still disconnects.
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
			// The install activity can read this URI only if the provider is declared under the
			// authority of the package name plus ".download".
			install.setDataAndType(Uri.parse("content://" + getPackageName() + ".download/jyb.apk"),
					"application/vnd.android.package-archive");
			// NEW_TASK is needed to start an activity from a service; the read grant lets the
			// installer open the file through the provider.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(install);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Lets the installer read the downloaded package: it can't open a file in the app's own
	 * folder, and a file link throws on newer systems. Only "download/jyb.apk" is served.
	 */
	public static class ApkProvider extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The URI and mode are ignored: every open returns this one file read-only, and
			// FileNotFoundException is thrown if no download has finished yet.
			return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), "download/jyb.apk"),
					ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "application/vnd.android.package-archive";
		}

		/**
		 * Only file reads are served; query, insert, delete and update change nothing and return
		 * null or 0.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
