package com.seltadex.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SeltadexSdkZipUtil {

	/**
	 * Unpacks the zip read from in into the directory dest; entries leaving dest are refused.
	 */
	public static void unzip(InputStream in, String dest) throws IOException {
		File destDir = new File(dest);
		if (!destDir.isDirectory() && !destDir.mkdirs()) {
			throw new IOException("cannot create " + dest);
		}
		String destPath = destDir.getCanonicalPath() + File.separator;
		ZipInputStream zin = new ZipInputStream(in);
		try {
			byte[] buf = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File out = new File(destDir, entry.getName());
				if (!out.getCanonicalPath().startsWith(destPath)) {
					throw new IOException("zip entry outside target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = zin.read(buf)) != -1) {
						os.write(buf, 0, n);
					}
				} finally {
					os.close();
				}
			}
		} finally {
			zin.close();
		}
	}
}
