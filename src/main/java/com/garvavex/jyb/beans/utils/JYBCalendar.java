package com.garvavex.jyb.beans.utils;

import java.util.Calendar;

/**
 * Calendar sums for the month grids.
 */
public class JYBCalendar {

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * Days of the month (1 to 12).
	 */
	public static int getDaysOfMonth(boolean isLeapYear, int month) {
		switch (month) {
		case 2:
			return isLeapYear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/**
	 * Weekday of the first day of the month (1 to 12): 1 Monday ... 7 Sunday.
	 */
	public static int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
	}
}
