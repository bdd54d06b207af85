/*
 * Turns message text into styled text with emoji images, and back again. Raw emoji code points are
 * first rewritten as bracketed hex tokens, using a code-point table that readMap lazily loads from
 * the asset emoji2.xml. A regex built from the R.array.emotion_tokens string array then finds
 * tokens, and each token is looked up in two static ordered maps, the hex "classic" tokens and the
 * bracketed Chinese "custom" tokens, to attach an image span. The addSmileySpans variants add HTML
 * entity decoding, @name pieces that report to a JumpCallback, a whole-text tap, animated GIF
 * spans, or a trailing coloured title. convertToMsg reverses the process, turning image spans back
 * into emoji characters. parseEmoji calls readMap itself, so callers need no set-up call before
 * converting.
 */
package com.elsavik.garvavex.publish.emoj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.publish.emoj.gifimg.AnimatedImageSpan;
import com.elsavik.garvavex.publish.emoj.gifimg.GifDrawable;
import com.elsavik.garvavex.publish.emoj.gifimg.GifDrawable.UpdateListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * emotion工具类
 */
public class EmotionUtils {
    /**
     * Selector values accepted by getEmojiMap and getImgByName; any other int selects EMPTY_MAP
     * there, or makes getImgByName return -1.
     */
    final static public int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情
    final static public int EMOTION_CUSTOM_TYPE = 0x0002;//自定义表情
    /**
     * Returned by getEmojiMap for an unknown type. It is a single shared mutable instance, so
     * anything put into it is seen by every later caller that receives it.
     */
    static public ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<String, Integer>();
    /**
     * classic emotion map
     */
    static public Map<String, Integer> EMOTION_CLASSIC_MAP;

    /**
     * custom emotion map
     */
    static public Map<String, Integer> EMOTION_CUSTOM_MAP = new LinkedHashMap<>();

    static {

        // LinkedHashMap keeps insertion order, so iterating this map yields the tokens in exactly
        // the order they are put here. Each key is a bracketed token and each value a drawable
        // resource id.
        EMOTION_CUSTOM_MAP.put("[嗨起来]", R.drawable.jyblc001);
        EMOTION_CUSTOM_MAP.put("[舞蹈]", R.drawable.jyblc002);
        EMOTION_CUSTOM_MAP.put("[炸弹]", R.drawable.jyblc003);
        EMOTION_CUSTOM_MAP.put("[委屈]", R.drawable.jyblc004);
        EMOTION_CUSTOM_MAP.put("[看好你呦]", R.drawable.jyblc005);
        EMOTION_CUSTOM_MAP.put("[爱心]", R.drawable.jyblc006);
        EMOTION_CUSTOM_MAP.put("[买买买]", R.drawable.jyblc007);
        EMOTION_CUSTOM_MAP.put("[无奈]", R.drawable.jyblc008);
        EMOTION_CUSTOM_MAP.put("[愤怒]", R.drawable.jyblc009);
        EMOTION_CUSTOM_MAP.put("[难受]", R.drawable.jyblc010);
        EMOTION_CUSTOM_MAP.put("[吃瓜群众]", R.drawable.jyblc011);
        EMOTION_CUSTOM_MAP.put("[红包]", R.drawable.jyblc012);
        EMOTION_CUSTOM_MAP.put("[送花]", R.drawable.jyblc013);
        EMOTION_CUSTOM_MAP.put("[晚安]", R.drawable.jyblc014);
        EMOTION_CUSTOM_MAP.put("[萌萌哒]", R.drawable.jyblc015);

        // Classic keys are hex code-point text in brackets. convertToMsg later parses that text
        // with Integer.parseInt(..., 16), so each key must stay a valid hex number, or two joined
        // by "_", between the brackets.
        EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
        EMOTION_CLASSIC_MAP.put("[1f60a]", R.drawable.emoji_1f60a);
        EMOTION_CLASSIC_MAP.put("[1f614]", R.drawable.emoji_1f614);
        EMOTION_CLASSIC_MAP.put("[1f60f]", R.drawable.emoji_1f60f);
        EMOTION_CLASSIC_MAP.put("[1f601]", R.drawable.emoji_1f601);
        EMOTION_CLASSIC_MAP.put("[1f604]", R.drawable.emoji_1f604);
        EMOTION_CLASSIC_MAP.put("[1f609]", R.drawable.emoji_1f609);
        EMOTION_CLASSIC_MAP.put("[1f612]", R.drawable.emoji_1f612);
        EMOTION_CLASSIC_MAP.put("[1f60c]", R.drawable.emoji_1f60c);
        EMOTION_CLASSIC_MAP.put("[1f616]", R.drawable.emoji_1f616);
        EMOTION_CLASSIC_MAP.put("[1f618]", R.drawable.emoji_1f618);
        EMOTION_CLASSIC_MAP.put("[1f621]", R.drawable.emoji_1f621);
        EMOTION_CLASSIC_MAP.put("[1f628]", R.drawable.emoji_1f628);
        EMOTION_CLASSIC_MAP.put("[1f630]", R.drawable.emoji_1f630);
        EMOTION_CLASSIC_MAP.put("[1f631]", R.drawable.emoji_1f631);
        EMOTION_CLASSIC_MAP.put("[1f633]", R.drawable.emoji_1f633);
        EMOTION_CLASSIC_MAP.put("[1f637]", R.drawable.emoji_1f637);
        EMOTION_CLASSIC_MAP.put("[1f603]", R.drawable.emoji_1f603);
        EMOTION_CLASSIC_MAP.put("[1f61e]", R.drawable.emoji_1f61e);
        EMOTION_CLASSIC_MAP.put("[1f620]", R.drawable.emoji_1f620);
        EMOTION_CLASSIC_MAP.put("[1f61c]", R.drawable.emoji_1f61c);
        EMOTION_CLASSIC_MAP.put("[1f60d]", R.drawable.emoji_1f60d);
        EMOTION_CLASSIC_MAP.put("[1f613]", R.drawable.emoji_1f613);
        EMOTION_CLASSIC_MAP.put("[1f61d]", R.drawable.emoji_1f61d);
        EMOTION_CLASSIC_MAP.put("[1f62d]", R.drawable.emoji_1f62d);
        EMOTION_CLASSIC_MAP.put("[1f602]", R.drawable.emoji_1f602);
        EMOTION_CLASSIC_MAP.put("[1f622]", R.drawable.emoji_1f622);
        EMOTION_CLASSIC_MAP.put("[1f61a]", R.drawable.emoji_1f61a);
        EMOTION_CLASSIC_MAP.put("[1f623]", R.drawable.emoji_1f623);
        EMOTION_CLASSIC_MAP.put("[1f632]", R.drawable.emoji_1f632);
        EMOTION_CLASSIC_MAP.put("[1f62a]", R.drawable.emoji_1f62a);
        EMOTION_CLASSIC_MAP.put("[263a]", R.drawable.emoji_263a);
        EMOTION_CLASSIC_MAP.put("[1f47f]", R.drawable.emoji_1f47f);
        EMOTION_CLASSIC_MAP.put("[1f4aa]", R.drawable.emoji_1f4aa);
        EMOTION_CLASSIC_MAP.put("[1f44a]", R.drawable.emoji_1f44a);
        EMOTION_CLASSIC_MAP.put("[1f44d]", R.drawable.emoji_1f44d);
        EMOTION_CLASSIC_MAP.put("[1f44e]", R.drawable.emoji_1f44e);
        EMOTION_CLASSIC_MAP.put("[1f44f]", R.drawable.emoji_1f44f);
        EMOTION_CLASSIC_MAP.put("[1f64f]", R.drawable.emoji_1f64f);
        EMOTION_CLASSIC_MAP.put("[1f446]", R.drawable.emoji_1f446);
        EMOTION_CLASSIC_MAP.put("[1f447]", R.drawable.emoji_1f447);
        EMOTION_CLASSIC_MAP.put("[261d]", R.drawable.emoji_261d);
        EMOTION_CLASSIC_MAP.put("[270c]", R.drawable.emoji_270c);
        EMOTION_CLASSIC_MAP.put("[1f448]", R.drawable.emoji_1f448);
        EMOTION_CLASSIC_MAP.put("[1f449]", R.drawable.emoji_1f449);
        EMOTION_CLASSIC_MAP.put("[1f44c]", R.drawable.emoji_1f44c);
        EMOTION_CLASSIC_MAP.put("[270b]", R.drawable.emoji_270b);
        EMOTION_CLASSIC_MAP.put("[270a]", R.drawable.emoji_270a);
        EMOTION_CLASSIC_MAP.put("[1f440]", R.drawable.emoji_1f440);
        EMOTION_CLASSIC_MAP.put("[1f443]", R.drawable.emoji_1f443);
        EMOTION_CLASSIC_MAP.put("[1f444]", R.drawable.emoji_1f444);
        EMOTION_CLASSIC_MAP.put("[1f442]", R.drawable.emoji_1f442);
        EMOTION_CLASSIC_MAP.put("[1f35a]", R.drawable.emoji_1f35a);
        EMOTION_CLASSIC_MAP.put("[1f35d]", R.drawable.emoji_1f35d);
        EMOTION_CLASSIC_MAP.put("[1f35c]", R.drawable.emoji_1f35c);
        EMOTION_CLASSIC_MAP.put("[1f35e]", R.drawable.emoji_1f35e);
        EMOTION_CLASSIC_MAP.put("[1f35f]", R.drawable.emoji_1f35f);
        EMOTION_CLASSIC_MAP.put("[1f359]", R.drawable.emoji_1f359);
        EMOTION_CLASSIC_MAP.put("[1f363]", R.drawable.emoji_1f363);
        EMOTION_CLASSIC_MAP.put("[1f382]", R.drawable.emoji_1f382);
        EMOTION_CLASSIC_MAP.put("[1f367]", R.drawable.emoji_1f367);
        EMOTION_CLASSIC_MAP.put("[1f37a]", R.drawable.emoji_1f37a);
        EMOTION_CLASSIC_MAP.put("[1f366]", R.drawable.emoji_1f366);
        EMOTION_CLASSIC_MAP.put("[1f34e]", R.drawable.emoji_1f34e);
        EMOTION_CLASSIC_MAP.put("[1f34a]", R.drawable.emoji_1f34a);
        EMOTION_CLASSIC_MAP.put("[1f353]", R.drawable.emoji_1f353);
        EMOTION_CLASSIC_MAP.put("[1f349]", R.drawable.emoji_1f349);
        EMOTION_CLASSIC_MAP.put("[1f354]", R.drawable.emoji_1f354);
        EMOTION_CLASSIC_MAP.put("[1f37b]", R.drawable.emoji_1f37b);
        EMOTION_CLASSIC_MAP.put("[1f48a]", R.drawable.emoji_1f48a);
        EMOTION_CLASSIC_MAP.put("[1f378]", R.drawable.emoji_1f378);
        EMOTION_CLASSIC_MAP.put("[1f373]", R.drawable.emoji_1f373);
        EMOTION_CLASSIC_MAP.put("[2615]", R.drawable.emoji_2615);
        EMOTION_CLASSIC_MAP.put("[1f6ac]", R.drawable.emoji_1f6ac);
        EMOTION_CLASSIC_MAP.put("[1f384]", R.drawable.emoji_1f384);
        EMOTION_CLASSIC_MAP.put("[1f389]", R.drawable.emoji_1f389);
        EMOTION_CLASSIC_MAP.put("[1f380]", R.drawable.emoji_1f380);
        EMOTION_CLASSIC_MAP.put("[1f388]", R.drawable.emoji_1f388);
        EMOTION_CLASSIC_MAP.put("[1f451]", R.drawable.emoji_1f451);
        EMOTION_CLASSIC_MAP.put("[1f494]", R.drawable.emoji_1f494);
        EMOTION_CLASSIC_MAP.put("[1f334]", R.drawable.emoji_1f334);
        EMOTION_CLASSIC_MAP.put("[1f49d]", R.drawable.emoji_1f49d);
        EMOTION_CLASSIC_MAP.put("[1f339]", R.drawable.emoji_1f339);
        EMOTION_CLASSIC_MAP.put("[1f31f]", R.drawable.emoji_1f31f);
        EMOTION_CLASSIC_MAP.put("[2728]", R.drawable.emoji_2728);
        EMOTION_CLASSIC_MAP.put("[1f48d]", R.drawable.emoji_1f48d);
        EMOTION_CLASSIC_MAP.put("[1f462]", R.drawable.emoji_1f462);
        EMOTION_CLASSIC_MAP.put("[1f3c0]", R.drawable.emoji_1f3c0);
        EMOTION_CLASSIC_MAP.put("[1f3ca]", R.drawable.emoji_1f3ca);
        EMOTION_CLASSIC_MAP.put("[1f4a3]", R.drawable.emoji_1f4a3);
        EMOTION_CLASSIC_MAP.put("[1f4a6]", R.drawable.emoji_1f4a6);
        EMOTION_CLASSIC_MAP.put("[1f4a8]", R.drawable.emoji_1f4a8);
        EMOTION_CLASSIC_MAP.put("[1f4a4]", R.drawable.emoji_1f4a4);
        EMOTION_CLASSIC_MAP.put("[1f4a2]", R.drawable.emoji_1f4a2);
        EMOTION_CLASSIC_MAP.put("[1f004]", R.drawable.emoji_1f004);
        EMOTION_CLASSIC_MAP.put("[1f469]", R.drawable.emoji_1f469);
        EMOTION_CLASSIC_MAP.put("[1f468]", R.drawable.emoji_1f468);
        EMOTION_CLASSIC_MAP.put("[1f467]", R.drawable.emoji_1f467);
        EMOTION_CLASSIC_MAP.put("[1f466]", R.drawable.emoji_1f466);
        EMOTION_CLASSIC_MAP.put("[1f437]", R.drawable.emoji_1f437);
        EMOTION_CLASSIC_MAP.put("[1f435]", R.drawable.emoji_1f435);
        EMOTION_CLASSIC_MAP.put("[1f419]", R.drawable.emoji_1f419);
        EMOTION_CLASSIC_MAP.put("[1f42e]", R.drawable.emoji_1f42e);
        EMOTION_CLASSIC_MAP.put("[1f414]", R.drawable.emoji_1f414);
        EMOTION_CLASSIC_MAP.put("[1f438]", R.drawable.emoji_1f438);
        EMOTION_CLASSIC_MAP.put("[1f424]", R.drawable.emoji_1f424);
        EMOTION_CLASSIC_MAP.put("[1f428]", R.drawable.emoji_1f428);
        EMOTION_CLASSIC_MAP.put("[1f41b]", R.drawable.emoji_1f41b);
        EMOTION_CLASSIC_MAP.put("[1f420]", R.drawable.emoji_1f420);
        EMOTION_CLASSIC_MAP.put("[1f436]", R.drawable.emoji_1f436);
        EMOTION_CLASSIC_MAP.put("[1f42f]", R.drawable.emoji_1f42f);
        EMOTION_CLASSIC_MAP.put("[1f3b5]", R.drawable.emoji_1f3b5);
        EMOTION_CLASSIC_MAP.put("[1f3b8]", R.drawable.emoji_1f3b8);
        EMOTION_CLASSIC_MAP.put("[1f3be]", R.drawable.emoji_1f3be);
        EMOTION_CLASSIC_MAP.put("[1f484]", R.drawable.emoji_1f484);
        EMOTION_CLASSIC_MAP.put("[1f40d]", R.drawable.emoji_1f40d);
        EMOTION_CLASSIC_MAP.put("[1f42c]", R.drawable.emoji_1f42c);
        EMOTION_CLASSIC_MAP.put("[1f42d]", R.drawable.emoji_1f42d);
        EMOTION_CLASSIC_MAP.put("[1f427]", R.drawable.emoji_1f427);
        EMOTION_CLASSIC_MAP.put("[1f433]", R.drawable.emoji_1f433);
        EMOTION_CLASSIC_MAP.put("[1f457]", R.drawable.emoji_1f457);
        EMOTION_CLASSIC_MAP.put("[1f452]", R.drawable.emoji_1f452);
        EMOTION_CLASSIC_MAP.put("[1f455]", R.drawable.emoji_1f455);
        EMOTION_CLASSIC_MAP.put("[1f459]", R.drawable.emoji_1f459);
        EMOTION_CLASSIC_MAP.put("[2614]", R.drawable.emoji_2614);
        EMOTION_CLASSIC_MAP.put("[2601]", R.drawable.emoji_2601);
        EMOTION_CLASSIC_MAP.put("[2600]", R.drawable.emoji_2600);
        EMOTION_CLASSIC_MAP.put("[26a1]", R.drawable.emoji_26a1);
        EMOTION_CLASSIC_MAP.put("[1f319]", R.drawable.emoji_1f319);
        EMOTION_CLASSIC_MAP.put("[2b55]", R.drawable.emoji_2b55);
        EMOTION_CLASSIC_MAP.put("[274c]", R.drawable.emoji_274c);
        EMOTION_CLASSIC_MAP.put("[1f463]", R.drawable.emoji_1f463);
        EMOTION_CLASSIC_MAP.put("[1f525]", R.drawable.emoji_1f525);
        EMOTION_CLASSIC_MAP.put("[1f691]", R.drawable.emoji_1f691);
        EMOTION_CLASSIC_MAP.put("[1f692]", R.drawable.emoji_1f692);
        EMOTION_CLASSIC_MAP.put("[1f693]", R.drawable.emoji_1f693);
        EMOTION_CLASSIC_MAP.put("[00a9]", R.drawable.emoji_00a9);
        EMOTION_CLASSIC_MAP.put("[00ae]", R.drawable.emoji_00ae);
        EMOTION_CLASSIC_MAP.put("[1f493]", R.drawable.emoji_1f493);
        EMOTION_CLASSIC_MAP.put("[1f47b]", R.drawable.emoji_1f47b);
        EMOTION_CLASSIC_MAP.put("[1f480]", R.drawable.emoji_1f480);
        EMOTION_CLASSIC_MAP.put("[303d]", R.drawable.emoji_303d);
        EMOTION_CLASSIC_MAP.put("[1f489]", R.drawable.emoji_1f489);
        EMOTION_CLASSIC_MAP.put("[1f460]", R.drawable.emoji_1f460);
        EMOTION_CLASSIC_MAP.put("[1f3e0]", R.drawable.emoji_1f3e0);
        EMOTION_CLASSIC_MAP.put("[1f3e5]", R.drawable.emoji_1f3e5);
        EMOTION_CLASSIC_MAP.put("[1f3e6]", R.drawable.emoji_1f3e6);
        EMOTION_CLASSIC_MAP.put("[1f3ea]", R.drawable.emoji_1f3ea);
        EMOTION_CLASSIC_MAP.put("[1f3e8]", R.drawable.emoji_1f3e8);
        EMOTION_CLASSIC_MAP.put("[1f3e7]", R.drawable.emoji_1f3e7);
        EMOTION_CLASSIC_MAP.put("[1f4a9]", R.drawable.emoji_1f4a9);
        EMOTION_CLASSIC_MAP.put("[1f4b0]", R.drawable.emoji_1f4b0);
        EMOTION_CLASSIC_MAP.put("[1f6b9]", R.drawable.emoji_1f6b9);
        EMOTION_CLASSIC_MAP.put("[1f6ba]", R.drawable.emoji_1f6ba);
        EMOTION_CLASSIC_MAP.put("[1f6bd]", R.drawable.emoji_1f6bd);
        EMOTION_CLASSIC_MAP.put("[1f6c0]", R.drawable.emoji_1f6c0);
        EMOTION_CLASSIC_MAP.put("[1f41a]", R.drawable.emoji_1f41a);
        EMOTION_CLASSIC_MAP.put("[1f45c]", R.drawable.emoji_1f45c);
        EMOTION_CLASSIC_MAP.put("[1f45f]", R.drawable.emoji_1f45f);
        EMOTION_CLASSIC_MAP.put("[1f47c]", R.drawable.emoji_1f47c);
        EMOTION_CLASSIC_MAP.put("[1f197]", R.drawable.emoji_1f197);
        EMOTION_CLASSIC_MAP.put("[1f340]", R.drawable.emoji_1f340);
        EMOTION_CLASSIC_MAP.put("[1f683]", R.drawable.emoji_1f683);
        EMOTION_CLASSIC_MAP.put("[1f684]", R.drawable.emoji_1f684);
        EMOTION_CLASSIC_MAP.put("[1f697]", R.drawable.emoji_1f697);
        EMOTION_CLASSIC_MAP.put("[26ea]", R.drawable.emoji_26ea);
        EMOTION_CLASSIC_MAP.put("[2122]", R.drawable.emoji_2122);
        EMOTION_CLASSIC_MAP.put("[2708]", R.drawable.emoji_2708);
        EMOTION_CLASSIC_MAP.put("[1f47e]", R.drawable.emoji_1f47e);
        EMOTION_CLASSIC_MAP.put("[2755]", R.drawable.emoji_2755);
        EMOTION_CLASSIC_MAP.put("[1f52b]", R.drawable.emoji_1f52b);
        EMOTION_CLASSIC_MAP.put("[26a0]", R.drawable.emoji_26a0);
        EMOTION_CLASSIC_MAP.put("[1f488]", R.drawable.emoji_1f488);
        EMOTION_CLASSIC_MAP.put("[1f4bb]", R.drawable.emoji_1f4bb);
        EMOTION_CLASSIC_MAP.put("[1f4f1]", R.drawable.emoji_1f4f1);
        EMOTION_CLASSIC_MAP.put("[2668]", R.drawable.emoji_2668);
        EMOTION_CLASSIC_MAP.put("[1f4f7]", R.drawable.emoji_1f4f7);
        EMOTION_CLASSIC_MAP.put("[1f4de]", R.drawable.emoji_1f4de);
        EMOTION_CLASSIC_MAP.put("[1f3c6]", R.drawable.emoji_1f3c6);
        EMOTION_CLASSIC_MAP.put("[1f3b0]", R.drawable.emoji_1f3b0);
        EMOTION_CLASSIC_MAP.put("[1f40e]", R.drawable.emoji_1f40e);
        EMOTION_CLASSIC_MAP.put("[1f6a4]", R.drawable.emoji_1f6a4);
        EMOTION_CLASSIC_MAP.put("[1f6b2]", R.drawable.emoji_1f6b2);
        EMOTION_CLASSIC_MAP.put("[1f6a7]", R.drawable.emoji_1f6a7);
        EMOTION_CLASSIC_MAP.put("[1f3a5]", R.drawable.emoji_1f3a5);
        EMOTION_CLASSIC_MAP.put("[1f4e0]", R.drawable.emoji_1f4e0);
        EMOTION_CLASSIC_MAP.put("[1f6a5]", R.drawable.emoji_1f6a5);
        EMOTION_CLASSIC_MAP.put("[1f302]", R.drawable.emoji_1f302);
        EMOTION_CLASSIC_MAP.put("[1f512]", R.drawable.emoji_1f512);
        EMOTION_CLASSIC_MAP.put("[26c4]", R.drawable.emoji_26c4);
        EMOTION_CLASSIC_MAP.put("[26bd]", R.drawable.emoji_26bd);
        EMOTION_CLASSIC_MAP.put("[1f4eb]", R.drawable.emoji_1f4eb);
        EMOTION_CLASSIC_MAP.put("[1f4bf]", R.drawable.emoji_1f4bf);
        EMOTION_CLASSIC_MAP.put("[1f3a4]", R.drawable.emoji_1f3a4);
        EMOTION_CLASSIC_MAP.put("[1f680]", R.drawable.emoji_1f680);
        EMOTION_CLASSIC_MAP.put("[26f5]", R.drawable.emoji_26f5);
        EMOTION_CLASSIC_MAP.put("[1f511]", R.drawable.emoji_1f511);
        EMOTION_CLASSIC_MAP.put("[2663]", R.drawable.emoji_2663);
        EMOTION_CLASSIC_MAP.put("[3297]", R.drawable.emoji_3297);


        // Created empty here, so readMap's size() == 0 check is true on its first call and it
        // loads the table then.
        convertMap = new HashMap<List<Integer>, String>();

        emoMap = new HashMap<String, ArrayList<String>>();

    }

    /**
     * Keys are lists of code points and values are the hex text from emoji2.xml. ArrayList
     * compares by content, so parseEmoji can look entries up with freshly built lists.
     */
    static HashMap<List<Integer>, String> convertMap;
    /**
     * Filled by readMap with one entry per dict element, mapping the dict's key text to the list
     * of hex strings of its e elements.
     */
    private static HashMap<String, ArrayList<String>> emoMap;


    /**
     * 获取表情
     *
     * @param text    需要显示的带表情的text
     */
    public static CharSequence addSmileySpans(Context context, CharSequence text) {
        // Entities are decoded in one pass. "&amp;quot;" becomes "&quot;", not a quote, because
        // "&quot;" was already replaced before "&amp;" is.
        String textString = text.toString();
        // replaceAll treats its first argument as a regex, but none of these entity strings
        // contain regex metacharacters, so each is replaced literally. &nbsp; becomes an ordinary
        // space.
        textString = textString.replaceAll("&quot;", "\"");
        textString = textString.replaceAll("&ldquo;", "\"");
        textString = textString.replaceAll("&rdquo;", "\"");
        textString = textString.replaceAll("&amp;", "&");
        textString = textString.replaceAll("&lt;", "<");
        textString = textString.replaceAll("&gt;", ">");
        textString = textString.replaceAll("&#039;", "\'");
        textString = textString.replaceAll("&nbsp;", " ");
        text = textString.toString();
        // Raw emoji characters become bracketed hex tokens here, so a message that was typed with
        // real emoji still matches the classic map keys below.
        text = EmotionUtils.parseEmoji(text.toString(), context);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Empty text skips building the pattern, and an empty builder is returned.
        if (text.length() > 0) {
            // The pattern is rebuilt from resources on every call. Only tokens listed in
            // R.array.emotion_tokens can be found, even if they are keys of the maps.
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            Matcher matcher = patten.matcher(text);
            // Setting spans does not change the characters, so the offsets the matcher reports
            // stay valid for the builder throughout the loop.
            while (matcher.find()) {
                // The two map checks are independent. A token in neither map is left as plain
                // text, and a token in both would get two spans; the classic keys here are hex and
                // the custom keys are Chinese, so the shown keys do not overlap.
                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    // applyDimension converts 21dp to pixels for the screen density; for example
                    // 21 × 2.0 = 42px, and 21 × 1.5 = 31.5, which the (int) cast below truncates
                    // to 31.
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        // Bounds fix the drawn size at size × size pixels, whatever the image's
                        // intrinsic size.
                        d.setBounds(0, 0, (int) size, (int) size);
                        // The span covers exactly the token's characters, which stay in the text
                        // underneath. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
                        // of the span.
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Custom images use 25dp instead of 21dp, so at density 2.0 they are 50px square
                // against 42px for classic ones.
                if (mapCustom.containsKey(matcher.group())) {
                    int id = mapCustom.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }
        return spannableString;

    }

    public static CharSequence addSmileySpans(final Context context, CharSequence text, final JumpCallback callback) {
        String textString = text.toString();
        textString = textString.replaceAll("&quot;", "\"");
        textString = textString.replaceAll("&ldquo;", "\"");
        textString = textString.replaceAll("&rdquo;", "\"");
        textString = textString.replaceAll("&amp;", "&");
        textString = textString.replaceAll("&lt;", "<");
        textString = textString.replaceAll("&gt;", ">");
        textString = textString.replaceAll("&#039;", "\'");
        textString = textString.replaceAll("&nbsp;", " ");
        text = textString.toString();
        text = EmotionUtils.parseEmoji(text.toString(), context);
        // Starts empty, unlike the other variants, because its content is built piece by piece
        // from textStr.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The added trailing space gives a name at the very end of the text a space to stop at, so
        // the indexOf(" ") below finds an end.
        String textStr = text.toString() + " ";
        try {
            // Each pass consumes the text before the first "@" plus one name, and ends once no "@"
            // remains.
            while (textStr.contains("@")) {
                // temp is the text before the first "@". It is empty when the text already begins
                // with "@".
                String temp = textStr.substring(0, textStr.indexOf("@"));
                String newString = "";
                // Rejoining the parts after the first with "@" drops temp and keeps the rest. For
                // "hi @a @b " the split gives ["hi ", "a ", "b "], and newString becomes "@a @b ".
                for (int i = 1; i < textStr.split("@").length; i++) {
                    newString += "@" + textStr.split("@")[i];
                }
                if (textStr.split("@").length > 0) {
                    textStr = newString;
                }

                // The plain prefix goes in R.color.black with a listener whose onClick does
                // nothing.
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(temp, "", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));

                // The name runs from "@" up to the first space, so "@Tom(12) ok " gives
                // "@Tom(12)". If no space is left, substring receives -1 and throws
                // StringIndexOutOfBoundsException, which the catch below handles.
                final String name = textStr.substring(textStr.indexOf("@"), textStr.indexOf(" "));
                // Both brackets are only checked for presence anywhere in the name; their order
                // and position are not checked.
                if (name.contains("(") && name.contains(")")) {
                    // na stops before the first "(", so for "@Tom(12)" the shown text keeps "(12)"
                    // while the callback receives only "Tom".
                    final String na = textStr.substring(textStr.indexOf("@"), textStr.indexOf("("));
                    spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", R.color.onclickbluefont, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // replaceAll removes every "@", so the callback never sees the leading
                            // marker.
                            callback.jupmCenter(na.replaceAll("@", ""));
                        }
                    })));
                } else {
                    spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", R.color.onclickbluefont, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without brackets the whole name minus "@" is passed on; for example
                            // "@Ann" gives "Ann".
                            callback.jupmCenter(name.replaceAll("@", ""));
                        }
                    })));
                }

                // Only the first occurrence of this text is removed from the remainder.
                textStr = textStr.substring(0, textStr.indexOf(name)) + textStr.substring(textStr.indexOf(name) + name.length());

                // A black single space, again with an empty listener, follows each name piece. The
                // remainder in textStr still starts with the space that followed the name.
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));

            }
            // Its condition needs "@" together with both brackets. When it runs, each pass takes
            // the name up to the first "(".
            while (textStr.contains("@") && textStr.contains("(") && textStr.contains(")")) {
                String temp = textStr.substring(0, textStr.indexOf("@"));
                String newString = "";
                for (int i = 1; i < textStr.split("@").length; i++) {
                    newString += "@" + textStr.split("@")[i];
                }
                if (textStr.split("@").length > 0) {
                    textStr = newString;
                }
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(temp, "", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));
                // The name stops just before "(", so for "@Tom(12) ok" the shown and reported name
                // is "@Tom".
                final String name = textStr.substring(textStr.indexOf("@"), textStr.indexOf("("));
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", R.color.onclickbluefont, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.jupmCenter(name.replaceAll("@", ""));
                    }
                })));
                textStr = textStr.replace(name, "");
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));
            }
            // Whatever follows the last name, including the trailing space added above, is
            // appended in black.
            spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan("" + textStr, "", R.color.black, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })));
        } catch (Exception e) {
            // On any exception the builder keeps the pieces already appended, and the unprocessed
            // textStr is added after them as plain text with no span.
            spannableString.append(textStr);
        }

        // Emoji spans are placed using offsets found in the rebuilt builder itself.
        if (text.length() > 0) {
            // The guard checks the decoded text and not the builder, although the matcher below
            // runs over the builder.
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            // Matching the builder itself, a CharSequence, gives offsets that include the extra
            // spaces added around names.
            Matcher matcher = patten.matcher(spannableString);
            while (matcher.find()) {

                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (mapCustom.containsKey(matcher.group())) {
                    int id = mapCustom.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;

    }

    /**
     * Same as the plain version, and a tap on the text calls back onClickEmoj (the text view
     * needs a movement method for the tap to reach it).
     */
    public static CharSequence addSmileySpans(Context context, CharSequence text, final ClickEmoj clickEmoj) {
        // The plain version builds and returns a SpannableStringBuilder, so this cast holds.
        SpannableStringBuilder spannableString = (SpannableStringBuilder) addSmileySpans(context, text);
        // The span covers the whole text, 0 to length. For empty text this is a zero-length
        // SPAN_EXCLUSIVE_EXCLUSIVE span, which SpannableStringBuilder rejects with an
        // IllegalArgumentException.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Runs once per tap anywhere on the text, whether or not the tap lands on an emoji
                // image.
                clickEmoj.onClickEmoj();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // keeps the text's own colour, without underline
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Classic tokens get still 21dp images as elsewhere, while custom tokens get animated GIF
     * spans that report frame updates to listener.
     */
    public static CharSequence addSmileySpans(Context context, CharSequence text, UpdateListener listener) {
        // This variant does no entity decoding, so text such as &amp; stays as written.
        text = EmotionUtils.parseEmoji(text.toString(), context);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (text.length() > 0) {
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            Matcher matcher = patten.matcher(text);
            while (matcher.find()) {
                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Custom tokens here are not given a fixed size; the drawable comes from
                // GifDrawable instead of getDrawable.
                if (mapCustom.containsKey(matcher.group())) {
                    int id = mapCustom.get(matcher.group());
                    // The id is a resource id taken from the map. The check skips an id of 0
                    // before the resource is opened.
                    if (id != 0) {
                        // A new GifDrawable is built from the raw stream for every match, so two
                        // equal tokens get two separate drawables. dealExpression_gif, by
                        // contrast, caches them in a table.
                        GifDrawable gifDrawable = new GifDrawable(context, context.getResources().openRawResource(id), listener);
                        AnimatedImageSpan gifspan = new AnimatedImageSpan(gifDrawable);
                        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the
                        // span, and text at its end stay outside it.
                        spannableString.setSpan(gifspan,
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * Removes the title from the text, adds emoji spans, and then appends the title at the end.
     * For text "Nice post Tom" and title "Tom", the result is "Nice post " followed by "Tom" in
     * R.color.bluefont_pinglun.
     */
    public static CharSequence addSmileySpans(Context context, CharSequence text, String title) {
        String textString = text.toString();
        textString = textString.replaceAll("&quot;", "\"");
        textString = textString.replaceAll("&ldquo;", "\"");
        textString = textString.replaceAll("&rdquo;", "\"");
        textString = textString.replaceAll("&amp;", "&");
        textString = textString.replaceAll("&lt;", "<");
        textString = textString.replaceAll("&gt;", ">");
        textString = textString.replaceAll("&#039;", "\'");
        textString = textString.replaceAll("&nbsp;", " ");
        // Pattern.quote makes the title match literally even if it contains regex characters, and
        // replaceAll removes every occurrence, not just the first.
        text = textString.toString().replaceAll(Pattern.quote(title), "").toString();
        text = EmotionUtils.parseEmoji(text.toString(), context);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // The emptiness check runs before the title is appended, so text that is empty after
        // removal still gets the title.
        if (text.length() > 0) {
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            Matcher matcher = patten.matcher(text);
            while (matcher.find()) {

                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (mapCustom.containsKey(matcher.group())) {
                    int id = mapCustom.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }
        // The title is appended after the emoji loop, so any tokens inside the title stay as text.
        // Its listener does nothing.
        spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(title, "", R.color.bluefont_pinglun, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })));
        return spannableString;

    }


    /**
     * build the regex to match the emotion strings
     */
    private static Pattern buildPattern(Context context) {
        // The token list comes from a resource array, so which tokens are recognised can be
        // changed there without touching the maps.
        String[] emptyStr = context.getResources().getStringArray(R.array.emotion_tokens);
        // Only an initial capacity; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(emptyStr.length * 3);
        patternString.append('(');
        // Alternatives are tried in array order at each position. If one token is a prefix of
        // another that appears later, the earlier one wins.
        for (String s : emptyStr) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing "|" for ")". For ["[a]","[b]"] the result is "(\Q[a]\E|\Q[b]\E)".
        // With an empty array the lone "(" is replaced, leaving ")", which Pattern.compile rejects
        // with PatternSyntaxException.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }


    /**
     * Returns plain text in which image spans carrying classic tokens are replaced by the emoji
     * characters they stand for. Other image spans leave their underlying text in place, and all
     * styling is dropped.
     */
    public static String convertToMsg(CharSequence s, Context context) {
        SpannableStringBuilder spann = new SpannableStringBuilder(s);
        // getSpans returns ImageSpan and any of its subclasses attached anywhere in the copied
        // text.
        ImageSpan[] imageSpans = spann.getSpans(0, s.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            ImageSpan imageSpan = imageSpans[i];
            // getSource is the source string the span was built with, and is null when none was
            // given.
            String msg = imageSpan.getSource();
            int start = spann.getSpanStart(imageSpan);
            int end = spann.getSpanEnd(imageSpan);
            // getSpanStart and getSpanEnd return -1 for a span no longer attached to the builder,
            // for example one removed by an earlier replace in this loop.
            if (msg != null && msg.length() > 0 && start >= 0 && end >= 0) {

                // Tokens that contain Chinese characters, the custom ones, and tokens starting
                // "[*" keep their text. Only bracketed tokens without Chinese reach
                // convertUnicode.
                if (msg.contains("[") && !msg.startsWith("[*") && !isContainChinese(msg)) {
                    // The token's characters are replaced by the emoji characters, and the
                    // positions of later spans shift with the change.
                    spann.replace(start, end, convertUnicode(msg));
                }
            }
        }
        spann.clearSpans();
        return spann.toString();
    }

    /**
     * Strips the first and last characters, the brackets, and turns the hex inside into the
     * matching characters.
     */
    private static String convertUnicode(String sourceStr) {
        String code = sourceStr.substring(1, sourceStr.length() - 1);
        String emoji;
        // Codes shorter than six characters are a single code point. "263a" becomes 0x263A = 9786,
        // which is one char, and "1f60a" becomes 0x1F60A = 128522, which needs a two-char
        // surrogate pair.
        if (code.length() < 6) {
            char[] emojiChar = Character.toChars(Integer.parseInt(code, 16));
            emoji = new String(emojiChar);
        } else {
            // Longer codes are two hex code points joined by "_", and only the first two parts are
            // used.
            String[] unicodes = code.split("_");
            char[] c1 = Character.toChars(Integer.parseInt(unicodes[0], 16));
            char[] c2 = Character.toChars(Integer.parseInt(unicodes[1], 16));
            // Copies c1 and then c2 into one array, so the resulting string holds both code points
            // in order.
            char[] emojicc = new char[c1.length + c2.length];

            for (int i = 0; i < c1.length; i++) {
                emojicc[i] = c1[i];
            }
            for (int j = c1.length; j < emojicc.length; j++) {
                emojicc[j] = c2[j - c1.length];
            }
            emoji = new String(emojicc);
        }
        return emoji;
    }


    /**
     * 将字符串中的emoji转换为[编码]形式的文本
     *
     * @param gxstr
     * @return String 返回转换后的数据
     */
    public static String parseEmoji(String gxstr, Context mContext) {
        // Converts null or empty input to "". Otherwise each code point or mapped pair of code
        // points found in convertMap becomes "[hex]", and other characters pass through unchanged.
        String strContent;
        // Called on every conversion, but readMap only parses the asset while convertMap is empty.
        readMap(mContext);

        if (gxstr != null && gxstr.length() > 0) {
            StringBuilder builder = new StringBuilder();

            // Works on code points and not chars, so an emoji made of a surrogate pair is looked
            // up as one value.
            int[] codes = toCodePointArray(gxstr);

            for (int i = 0; i < codes.length; ++i) {
                List<Integer> codeList = new ArrayList<Integer>();
                // The pair is tried before the single code point, so a two-code-point emoji maps
                // as a whole instead of as its first part plus a leftover.
                if (i + 1 < codes.length) {
                    codeList.add(codes[i]);
                    codeList.add(codes[i + 1]);
                    // The lookup works with a fresh list because ArrayList equality and hashing go
                    // by content.
                    if (convertMap.containsKey(codeList)) {
                        String codeStr = convertMap.get(codeList);
                        if (codeStr != null) {
                            builder.append("[" + codeStr + "]");
                        }
                        // Together with the loop's ++i this skips both code points of the pair.
                        i++;// 跳过下一位
                        continue;
                    }
                }

                // The same list is cleared and reused for the single-code-point lookup.
                codeList.clear();
                codeList.add(codes[i]);
                // Example: for code points [0x68, X], where only [X] maps to "abc", the output is
                // "h[abc]".
                if (convertMap.containsKey(codeList)) {
                    String keyStr = convertMap.get(codeList);
                    if (keyStr != null) {
                        builder.append("[" + keyStr + "]");
                    }
                } else {
                    // toChars gives one or two chars, so characters outside the table come back
                    // unchanged, including surrogate pairs.
                    builder.append(Character.toChars(codes[i]));
                }
            }
            strContent = builder.toString();
        } else {
            // Null and empty input both give "", so callers never receive null.
            strContent = "";
        }

        return strContent;
    }

    /**
     * 从assets中的emoji2.xml读取emoji编码映射
     */
    public static void readMap(Context mContext) {

        // Parses emoji2.xml only when the table is empty. If an exception stops parsing after some
        // entries were added, the partial table stays and is not reloaded. If it stops before any
        // entry, the next call tries again.
        if (convertMap == null || convertMap.size() == 0) {
            convertMap = new HashMap<List<Integer>, String>();

            InputStream in = null;
            try {
                XmlPullParserFactory factory;
                factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                in = mContext.getAssets().open("emoji2.xml");
                // The asset is read as UTF-8.
                parser.setInput(in, "UTF-8");
                int event = parser.getEventType();

                String key = null;
                ArrayList<String> arrayList = null;
                // The parser is advanced once per loop pass at the end, so each event is handled
                // by exactly one switch branch.
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            // A key element starts a new group. Its text becomes the group name,
                            // and later e elements are added to that group's list.
                            if (parser.getName().equals("key")) {
                                arrayList = new ArrayList<String>();
                                // nextText reads the element's text and leaves the parser on its
                                // END_TAG. The following next() moves past that tag, so the
                                // END_TAG branch never sees key or e, only dict.
                                key = parser.nextText();
                            }

                            // Each e element holds hex code-point text, and it is added both to
                            // the current group and to convertMap.
                            if (parser.getName().equals("e")) {
                                String keyVaule = parser.nextText();
                                arrayList.add(keyVaule);

                                List<Integer> codeArray = new ArrayList<Integer>();
                                // Text longer than six characters is split on "_" into several
                                // code points; for example "aaaa_bbbb" gives [0xaaaa, 0xbbbb].
                                // Shorter text is parsed as a single code point.
                                if (keyVaule.length() > 6) {
                                    String[] strs = keyVaule.split("\\_");
                                    for (String string : strs) {
                                        codeArray.add(Integer.parseInt(string, 16));
                                    }
                                } else {
                                    codeArray.add(Integer.parseInt(keyVaule, 16));
                                }
                                // The value is the original hex text, which parseEmoji wraps in
                                // brackets to form a token.
                                convertMap.put(codeArray, keyVaule);
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // The end of a dict stores the group built since the last key element.
                            if (parser.getName().equals("dict")) {
                                emoMap.put(key, arrayList);
                            }
                            break;
                        case XmlPullParser.END_DOCUMENT:
                            Log.d("", "parse emoji complete");
                            break;
                        default:
                            break;
                    }
                    // Reaching END_DOCUMENT ends the loop, so the END_DOCUMENT case inside the
                    // switch is only reached if the first event is already END_DOCUMENT.
                    event = parser.next();
                }
            } catch (Exception e) {

            } finally {
                // The finally block closes the asset stream whether parsing succeeded or failed,
                // and ignores any error from close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
    }

    /**
     * For each pattern match, the text between the first and last "#" of the match is prefixed
     * with "f" to form a field name of R.drawable, and the resource with that id is attached as an
     * animated span. A missing field throws NoSuchFieldException to the caller, and spans already
     * set stay on the builder.
     */
    public static void dealExpression_gif(Context context, SpannableStringBuilder spannableString, Pattern patten, int start, Hashtable<Integer, GifDrawable> hashtable, UpdateListener listener)
            throws IllegalAccessException, NoSuchFieldException {
        // The matcher runs over the builder passed in, and spans are added to that same builder.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            int id = 0;
            Class res = R.drawable.class;
            // Example: the key "{53f#012#}" gives the field name "f012".
            Field field = res.getDeclaredField("f" + key.substring(key.indexOf("#") + 1, key.lastIndexOf("#")));
            // The field is static, so get(null) reads it, and the boxed value is turned into an
            // int through its string form.
            id = Integer.parseInt(field.get(null).toString());
            if (id != 0) {
                GifDrawable gifDrawable = null;
                // The caller-owned table maps a resource id to its GifDrawable, so repeated
                // tokens, and later calls given the same table, reuse one drawable.
                if (hashtable.containsKey(id)) {
                    gifDrawable = hashtable.get(id);
                } else {
                    gifDrawable = new GifDrawable(context, context.getResources().openRawResource(id), listener);
                    hashtable.put(id, gifDrawable);
                }

                AnimatedImageSpan gifspan = new AnimatedImageSpan(gifDrawable);
                // start + key.length() equals matcher.end(), so the span covers exactly the
                // matched token.
                spannableString.setSpan(gifspan, matcher.start(), matcher.start() + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

    }

    /**
     * Returns the live static maps, not copies, so a change made through the result affects every
     * later lookup and conversion.
     */
    public static Map<String, Integer> getEmojiMap(int type) {
        Map<String, Integer> emojiMap;

        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                emojiMap = EMOTION_CLASSIC_MAP;
                break;
            case EMOTION_CUSTOM_TYPE:
                emojiMap = EMOTION_CUSTOM_MAP;
                break;
            default:
                emojiMap = EMPTY_MAP;
                break;

        }
        return emojiMap;
    }

    /**
     * Works on a copy of the input, so the caller's builder is left without the new spans.
     */
    public static SpannableStringBuilder getExpressionString(Context context, SpannableStringBuilder spannableString, Hashtable<Integer, GifDrawable> hashtable, UpdateListener listener)
    {
        SpannableStringBuilder spanneable = new SpannableStringBuilder(spannableString);
        // Matches "{53f#" then "0", a digit 0 or 1, any digit, and "#}", so it covers "{53f#000#}"
        // through "{53f#019#}". CASE_INSENSITIVE also accepts "53F".
        Pattern sinaPatten = Pattern.compile("\\{53f\\#[0][0-1][0-9]\\#\\}", Pattern.CASE_INSENSITIVE);
        try{
            dealExpression_gif(context,spanneable,sinaPatten,0, hashtable,listener);
        } catch (Exception e) {
            // Any failure, such as a token with no matching drawable field, is logged, and the
            // copy is returned with the spans set before the failure.
            Log.e("dealExpression",e.toString());
        }
        return spanneable;
    }

    /**
     * 通过key获取img
     *
     * @param type EMOTION_CLASSIC_TYPE,EMOTION_CUSTOM_TYPE
     * @param key  check by check{EMOTION_xxx_MAP}
     * @return the drawable resource id, or -1 if not found
     */
    public static int getImgByName(int type, String key) {
        // Looks the key up in the map chosen by type.
        Integer integer = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(key);
                break;
            case EMOTION_CUSTOM_TYPE:
                integer = EMOTION_CUSTOM_MAP.get(key);
                break;
            default:
                // An unknown type is logged and leaves integer null, which gives -1 below.
                Log.e("", "the emojiMap is null!!");
                break;
        }
        // -1 marks both an unknown type and a key missing from the chosen map.
        return integer == null ? -1 : integer;
    }

    /**
     * 将带表情的文字转换为带表情图片的文本
     */
    public static SpannableStringBuilder getSmileySpans(Context context, CharSequence text) {
        // Performs the same steps as the plain addSmileySpans, decoding entities, converting emoji
        // to tokens and adding 21dp or 25dp image spans, but is declared to return
        // SpannableStringBuilder.
        String textString = text.toString();
        textString = textString.replaceAll("&quot;", "\"");
        textString = textString.replaceAll("&ldquo;", "\"");
        textString = textString.replaceAll("&rdquo;", "\"");
        textString = textString.replaceAll("&amp;", "&");
        textString = textString.replaceAll("&lt;", "<");
        textString = textString.replaceAll("&gt;", ">");
        textString = textString.replaceAll("&#039;", "\'");
        textString = textString.replaceAll("&nbsp;", " ");
        text = textString.toString();
        text = EmotionUtils.parseEmoji(text.toString(), context);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (text.length() > 0) {
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            Matcher matcher = patten.matcher(text);
            while (matcher.find()) {
                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (mapCustom.containsKey(matcher.group())) {
                    int id = mapCustom.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }
        return spannableString;
    }

    /**
     * 将字符串转换为码点数组
     */
    private static int[] toCodePointArray(String str) {
        // Returns one int per Unicode code point, with a surrogate pair combined into a single
        // value.
        char[] ach = str.toCharArray();
        int len = ach.length;
        // The array is sized by code points, not chars, so it is filled exactly. For example "a"
        // followed by one surrogate pair has three chars and two code points.
        int[] acp = new int[Character.codePointCount(ach, 0, len)];
        int j = 0;
        // The loop steps by charCount(cp), one or two chars, so each surrogate pair is read once
        // as a whole.
        for (int i = 0, cp; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(ach, i);
            acp[j++] = cp;
        }
        return acp;
    }


    public static boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        boolean isContainChinese = m.find();

        return isContainChinese;
    }

    /**
     * jupmCenter receives the name with every "@" removed. If the name contained both brackets,
     * everything from the first "(" onward is also removed.
     */
    public interface JumpCallback {
        void jupmCenter(String title);
    }

    /**
     * Hears a tap on text made by addSmileySpans(context, text, clickEmoj).
     */
    public interface ClickEmoj {
        /**
         * Called with no arguments, so the listener does not learn which text or emoji was tapped.
         */
        void onClickEmoj();
    }

}
