package com.seltadex.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class SeltadexSdkClipboardUtil {

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cm != null) {
			cm.setPrimaryClip(ClipData.newPlainText("seltadex", text == null ? "" : text));
		}
	}
}
