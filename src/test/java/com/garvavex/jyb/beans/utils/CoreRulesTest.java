/*
 * Checks the JYBConversionUtils helpers the screens use, calling each static helper directly and
 * comparing its text or number output. The Robolectric runner supplies the Android environment
 * that the preference helpers need. The cases pin down edge behaviour: null and unset preference
 * values, half-up rounding, text that is not a number, and the cut-offs of the time labels.
 */
package com.garvavex.jyb.beans.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchAllBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The rules of JYBConversionUtils that the screens rest on: the preferences round trip, money
 * and number formatting, masking, time labels and the reply class of a request code.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void preferencesRoundTrip() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", "42");
		// A null value is expected to be stored and read back as empty text, not as a missing key.
		map.put("nick_name", null);
		JYBConversionUtils.saveToSharedPrefer(map);

		assertEquals("42", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
		assertEquals("a null value is kept as empty text", "", JYBConversionUtils.getDataFromSharedPrefer("nick_name"));
		assertEquals("an unset key reads as empty text", "", JYBConversionUtils.getDataFromSharedPrefer("never_set"));

		// Saving "" must replace the earlier "42", not leave it in place.
		map.put("user_id", "");
		JYBConversionUtils.saveToSharedPrefer(map);
		assertEquals("", JYBConversionUtils.getDataFromSharedPrefer("user_id"));

		Set<String> history = new HashSet<String>();
		history.add("存钱罐");
		JYBConversionUtils.saveSetToSharedPrefer("searchhistory", history);
		// Changing the set after saving must not alter what was stored, so the read set still has
		// one element.
		history.add("changed after saving");
		Set<String> read = JYBConversionUtils.getSetDataFromSharedPrefer("searchhistory");
		assertEquals(1, read.size());
		assertTrue(read.contains("存钱罐"));
	}

	@Test
	public void moneyIsFormattedWithSeparatorsAndRoundedHalfUp() {
		assertEquals("1,234,567.89", JYBConversionUtils.formatTosepara("1234567.891", "#,##0.00"));
		// 0.005 becomes 0.01, which shows half-up rounding; half-even rounding would give 0.00.
		assertEquals("0.01", JYBConversionUtils.formatTosepara("0.005", "#,##0.00"));
		assertEquals("-1,234.50", JYBConversionUtils.formatTosepara("-1234.5", "#,##0.00"));
		assertEquals("12.30", JYBConversionUtils.formatTosepara("12.3", "###0.00"));
		// The literal text "null" is not an amount and formats as zero.
		assertEquals("text that is no amount counts as 0", "0.00", JYBConversionUtils.formatTosepara("null", "#,##0.00"));

		// 1.01 is expected although the binary value of 1.005f lies just below 1.005.
		assertEquals("1.01", JYBConversionUtils.getStringByFloat(1.005f, 2));
		assertEquals("7.00", JYBConversionUtils.getStringByFloat("7", 2));
		// Whole numbers are grouped by thousands and get no decimals.
		assertEquals("1,234,567", JYBConversionUtils.fenGeiMoney(1234567));
		// A trailing percent sign is stripped before parsing.
		assertEquals(3.25f, JYBConversionUtils.getFloatByString("3.25%"), 0f);
	}

	@Test
	public void phoneNumbersAreMasked() {
		// Eleven digits keep the first three and the last four, with four stars between.
		assertEquals("138****5678", JYBConversionUtils.getProtectedMobile("13812345678"));
		// A two-character name comes back unchanged.
		assertEquals("老王", JYBConversionUtils.getProtectedName("老王"));
		// Sixteen digits keep the first four and the last four, with eight stars between.
		assertEquals("6222********1234", JYBConversionUtils.getChangedString("6222000011111234"));
	}

	@Test
	public void unixSecondsBecomeTimeLabels() {
		// Unix seconds; each offset gets 5 extra seconds to stay clear of a boundary: 305 s ago
		// gives 5 minutes, 10805 s ago gives 3 hours.
		long now = System.currentTimeMillis() / 1000L;
		assertEquals("刚刚", JYBConversionUtils.dateFormat("" + (now - 10)));
		assertEquals("5分钟前", JYBConversionUtils.dateFormat("" + (now - 5 * 60 - 5)));
		assertEquals("3小时前", JYBConversionUtils.dateFormat("" + (now - 3 * 3600 - 5)));
		// Text that is not a count of seconds is returned as it is.
		assertEquals("2016-07-05", JYBConversionUtils.dateFormat("2016-07-05"));
	}

	@Test
	public void requestCodesPickTheirReplyClass() {
		// Code 1020 maps to SearchAllBean; an unmapped code such as 4242 falls back to
		// JYBBaseBean.
		assertEquals(SearchAllBean.class, JYBConversionUtils.getClassByFlag(1020));
		assertEquals(JYBBaseBean.class, JYBConversionUtils.getClassByFlag(4242));
	}
}
