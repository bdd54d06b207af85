/*
 * Checks that the built resources keep the numeric ids written in the code and in the R$ source
 * files. One test reads every int constant from the R$ files of seven resource types. It compares
 * each with the id the built resources give for that name, skipping names the build lacks. The
 * other tests resolve and load ids written as numbers.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt builds keep the ids that the code and its R$ files write as numbers. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {

	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void numberWrittenInCodeResolvesToItsRName() {
		// FundDetailsHandlerCallback: setBackgroundResource(2130838256); R$drawable: onsale_btn
		assertEquals("onsale_btn", res.getResourceEntryName(2130838256));
		assertEquals("drawable", res.getResourceTypeName(2130838256));
		assertNotNull(res.getDrawable(2130838256, null));
	}

	@Test
	public void everyPinnedNameThatExistsKeepsItsValue() throws Exception {
		Pattern field = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+);");
		int checked = 0;
		for (String type : new String[] {"color", "dimen", "drawable", "layout", "integer", "raw", "menu"}) {
			File f = new File("src/main/java/com/elsavik/garvavex/R$" + type + ".java");
			Matcher m = field.matcher(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
			while (m.find()) {
				int id = res.getIdentifier(m.group(1), type, "com.elsavik.garvavex");
				if (id != 0) {
					// Long.decode reads both decimal and hex values, and the cast back to int
					// keeps ids above Integer.MAX_VALUE as the same bits.
					assertEquals(type + "/" + m.group(1), (int) Long.decode(m.group(2)).longValue(), id);
					checked++;
				}
			}
		}
		// A count over 300 shows the files were found and parsed; with no matches the loop alone
		// would pass.
		assertTrue("checked " + checked, checked > 300);
	}

	@Test
	public void layoutOfTheAppInflates() {
		// JYBFriendFragment: layoutInflater.inflate(2130903198, null), the feed's header
		View header = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130903198, null);
		assertNotNull(header);
		assertEquals("layout", res.getResourceTypeName(2130903198));
	}
}
