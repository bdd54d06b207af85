package com.garvavex.jyb.beans.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a search word in a text (search results).
 */
public class StringFormatUtil {
	private Context context;
	private String text;
	private String keyword;
	private int colorId;
	private SpannableStringBuilder result;

	/**
	 * @param colorId colour resource of the marked words
	 */
	public StringFormatUtil(Context context, String text, String keyword, int colorId) {
		this.context = context;
		this.text = text == null ? "" : text;
		this.keyword = keyword;
		this.colorId = colorId;
	}

	/**
	 * Marks the occurrences (case-insensitive) and returns this.
	 */
	public StringFormatUtil fillColor() {
		result = new SpannableStringBuilder(text);
		if (keyword == null || keyword.length() == 0) {
			return this;
		}
		int color = context.getResources().getColor(colorId);
		String lowerText = text.toLowerCase();
		String lowerKey = keyword.toLowerCase();
		int index = lowerText.indexOf(lowerKey);
		while (index >= 0) {
			result.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			index = lowerText.indexOf(lowerKey, index + keyword.length());
		}
		return this;
	}

	/**
	 * The marked text (after fillColor).
	 */
	public SpannableStringBuilder getResult() {
		return result;
	}
}
