/*
 * Checks the emoji helpers against the application context, whose assets hold the code mapping.
 * parseEmoji rewrites mapped characters into bracketed tokens; addSmileySpans does the same and
 * then puts a CenterImg span over each known token; convertToMsg reads those spans back to text,
 * restoring standard emoji but leaving custom tokens. Unknown tokens and HTML entities are
 * expected to come out as plain text.
 */
package com.elsavik.garvavex.publish.emoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * EmotionUtils turns emoji in text into [code] tokens (from assets/emoji2.xml) and tokens into
 * pictures, and back into text for sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsEmotionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The code point 0x1f60a lies beyond the basic plane, so this string is a surrogate pair of
     * two chars.
     */
    private static final String SMILE = new String(Character.toChars(0x1f60a));

    @Test
    public void emojiBecomeTokens() {
        // The token is the code point in lowercase hex inside brackets: two chars become the seven
        // of "[1f60a]".
        assertEquals("hi [1f60a]!", EmotionUtils.parseEmoji("hi " + SMILE + "!", context));
        // a character with no mapping stays as it is
        assertEquals("a\u00e9", EmotionUtils.parseEmoji("a\u00e9", context));
        assertEquals("", EmotionUtils.parseEmoji("", context));
    }

    @Test
    public void tokensBecomePicturesAndGoBackToText() {
        CharSequence shown = EmotionUtils.addSmileySpans(context, "ok " + SMILE + "[委屈]");

        assertEquals("ok [1f60a][委屈]", shown.toString());
        CenterImg[] spans = ((Spanned) shown).getSpans(0, shown.length(), CenterImg.class);
        assertEquals(2, spans.length);
        assertEquals("[1f60a]", spans[0].getSource());
        // "ok " is three chars, so the first span starts at index 3, right where the emoji stood.
        assertEquals(3, ((Spanned) shown).getSpanStart(spans[0]));
        assertEquals("[委屈]", spans[1].getSource());

        // a classic emoji goes back to the character, a custom one stays a token
        assertEquals("ok " + SMILE + "[委屈]", EmotionUtils.convertToMsg(shown, context));
    }

    @Test
    public void entitiesAreDecodedAndUnknownTokensStayText() {
        // Entities are decoded before tokens are matched, and "[nope]" has no picture, so it stays
        // text with no span.
        CharSequence shown = EmotionUtils.addSmileySpans(context, "&lt;b&gt; &quot;x&quot; [nope]");

        assertEquals("<b> \"x\" [nope]", shown.toString());
        assertTrue(((Spanned) shown).getSpans(0, shown.length(), CenterImg.class).length == 0);
    }

    @Test
    public void aNameMentionedTwiceIsShownTwice() {
        CharSequence shown = EmotionUtils.addSmileySpans(context, "@amy hi @amy ok", new EmotionUtils.JumpCallback() {
            public void jupmCenter(String title) {
            }
        });

        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // mentions: two mentions give three pieces.
        assertEquals(2, shown.toString().split("@amy", -1).length - 1);
        assertTrue(shown.toString().contains("ok"));
    }
}
