package com.seltadex.sdk.utils;

import com.seltadex.sdk.data.bean.FileMD5Bean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SeltadexSdkFileUtil {

	static final String UPDATE_FOLDER = "update";
	static final String VERSION_MANIFEST_FILE_NAME = "version.android.manifest";

	/**
	 * Forward slashes only, no doubled slashes; null gives "".
	 */
	public static String formatPath(String path) {
		if (path == null) {
			return "";
		}
		String result = path.trim().replace('\\', '/');
		while (result.contains("//")) {
			result = result.replace("//", "/");
		}
		return result;
	}

	/**
	 * Every file under dir with its MD5, paths relative to dir; the "update" folder and the
	 * version manifest itself are left out.
	 */
	public static List<FileMD5Bean> getDirectoryMD5ListWithoutUpdateFolder(String dir) {
		List<FileMD5Bean> result = new ArrayList<FileMD5Bean>();
		File root = new File(dir);
		collect(root, "", result);
		return result;
	}

	private static void collect(File dir, String prefix, List<FileMD5Bean> out) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String rel = prefix + f.getName();
			if (f.isDirectory()) {
				if (prefix.length() == 0 && UPDATE_FOLDER.equals(f.getName())) {
					continue;
				}
				collect(f, rel + "/", out);
			} else if (!(prefix.length() == 0 && VERSION_MANIFEST_FILE_NAME.equals(f.getName()))) {
				try {
					out.add(new FileMD5Bean(rel, SeltadexSdkMd5Util.getFileMD5String(f)));
				} catch (IOException e) {
					// an unreadable file counts as missing
				}
			}
		}
	}
}
