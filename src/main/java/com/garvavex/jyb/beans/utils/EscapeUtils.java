/*
 * Makes a single pass over the text, turning percent sequences into characters and copying
 * everything else as it is.
 */
package com.garvavex.jyb.beans.utils;

/**
 * Undoes JavaScript escape(): %XX and %uXXXX sequences back to characters.
 */
public class EscapeUtils {

	public static String unescape(String src) {
		if (src == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(src.length());
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			if (c == '%') {
				// %u needs four hex digits after it. "%u0041" gives 'A' and skips 6 characters.
				// With fewer than four digits it falls through to the two-digit check.
				if (i + 1 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
					sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				}
				// "%41" gives 'A' and skips 3 characters. A % without two hex digits after it, as
				// in "100%", is kept as a plain character.
				if (isHex(src, i + 1, 2)) {
					sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
					i += 3;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static boolean isHex(String s, int start, int count) {
		// A span that runs past the end counts as not hex, so a % near the end never reads beyond
		// the text.
		if (start + count > s.length()) {
			return false;
		}
		for (int i = start; i < start + count; i++) {
			if (Character.digit(s.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}
}
