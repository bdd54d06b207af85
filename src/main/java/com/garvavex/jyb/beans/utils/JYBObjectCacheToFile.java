package com.garvavex.jyb.beans.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Modifier;

/**
 * Caches replies as JSON files under the app's files ("objcache/"), one file per key.
 * Final instance fields (links back to an owning object) are left out.
 */
public class JYBObjectCacheToFile {

	private static final Gson GSON = new GsonBuilder()
			.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.FINAL).create();

	private static File fileFor(String key, Context context) {
		File dir = new File(context.getFilesDir(), "objcache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, JYBMapToUrlUtils.getMD5Str(key));
	}

	public static void doCache(String key, Object object, Context context) {
		if (object == null || context == null) {
			return;
		}
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(fileFor(key, context)), "UTF-8");
			GSON.toJson(object, writer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The object cached under key, read as type; null when there is none.
	 */
	public static Object getCache(String key, TypeToken<?> type, Context context) {
		if (context == null) {
			return null;
		}
		File file = fileFor(key, context);
		if (!file.exists()) {
			return null;
		}
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			return GSON.fromJson(reader, type.getType());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
