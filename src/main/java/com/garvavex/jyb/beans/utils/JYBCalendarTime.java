package com.garvavex.jyb.beans.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for "updated at" lines.
 */
public class JYBCalendarTime {

	/**
	 * A stored time (milliseconds as text) as "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this year or
	 * "yyyy-MM-dd HH:mm"; "" when there is none.
	 */
	public static String formatDateTime(String time) {
		if (time == null || time.trim().length() == 0) {
			return "";
		}
		long millis;
		try {
			millis = Long.parseLong(time.trim());
		} catch (NumberFormatException e) {
			return "";
		}
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar today = Calendar.getInstance();
		Date date = new Date(millis);
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		if (sameDay(then, today)) {
			return "今天 " + hm;
		}
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(then, yesterday)) {
			return "昨天 " + hm;
		}
		if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
