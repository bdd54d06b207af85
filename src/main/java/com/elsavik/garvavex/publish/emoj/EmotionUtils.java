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
     * Type values accepted by getEmojiMap and getImgByName.
     */
    final static public int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情
    final static public int EMOTION_CUSTOM_TYPE = 0x0002;//自定义表情
    /**
     * A shared, mutable instance returned for unknown types.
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

        // Custom keys are bracketed Chinese names. LinkedHashMap keeps insertion order for
        // anything that iterates this map. Values are used both with getDrawable and
        // openRawResource.
        EMOTION_CUSTOM_MAP.put("[嗨起来]", 2130838179);
        EMOTION_CUSTOM_MAP.put("[舞蹈]", 2130838180);
        EMOTION_CUSTOM_MAP.put("[炸弹]", 2130838181);
        EMOTION_CUSTOM_MAP.put("[委屈]", 2130838182);
        EMOTION_CUSTOM_MAP.put("[看好你呦]", 2130838183);
        EMOTION_CUSTOM_MAP.put("[爱心]", 2130838184);
        EMOTION_CUSTOM_MAP.put("[买买买]", 2130838185);
        EMOTION_CUSTOM_MAP.put("[无奈]", 2130838186);
        EMOTION_CUSTOM_MAP.put("[愤怒]", 2130838187);
        EMOTION_CUSTOM_MAP.put("[难受]", 2130838188);
        EMOTION_CUSTOM_MAP.put("[吃瓜群众]", 2130838189);
        EMOTION_CUSTOM_MAP.put("[红包]", 2130838190);
        EMOTION_CUSTOM_MAP.put("[送花]", 2130838191);
        EMOTION_CUSTOM_MAP.put("[晚安]", 2130838192);
        EMOTION_CUSTOM_MAP.put("[萌萌哒]", 2130838193);

        // Classic keys are a hex code point in brackets. This is the form parseEmoji emits and
        // convertUnicode reads back.
        EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
        EMOTION_CLASSIC_MAP.put("[1f60a]", 2130837938);
        EMOTION_CLASSIC_MAP.put("[1f614]", 2130837944);
        EMOTION_CLASSIC_MAP.put("[1f60f]", 2130837941);
        EMOTION_CLASSIC_MAP.put("[1f601]", 2130837933);
        EMOTION_CLASSIC_MAP.put("[1f604]", 2130837936);
        EMOTION_CLASSIC_MAP.put("[1f609]", 2130837937);
        EMOTION_CLASSIC_MAP.put("[1f612]", 2130837942);
        EMOTION_CLASSIC_MAP.put("[1f60c]", 2130837939);
        EMOTION_CLASSIC_MAP.put("[1f616]", 2130837945);
        EMOTION_CLASSIC_MAP.put("[1f618]", 2130837946);
        EMOTION_CLASSIC_MAP.put("[1f621]", 2130837952);
        EMOTION_CLASSIC_MAP.put("[1f628]", 2130837955);
        EMOTION_CLASSIC_MAP.put("[1f630]", 2130837958);
        EMOTION_CLASSIC_MAP.put("[1f631]", 2130837959);
        EMOTION_CLASSIC_MAP.put("[1f633]", 2130837961);
        EMOTION_CLASSIC_MAP.put("[1f637]", 2130837962);
        EMOTION_CLASSIC_MAP.put("[1f603]", 2130837935);
        EMOTION_CLASSIC_MAP.put("[1f61e]", 2130837950);
        EMOTION_CLASSIC_MAP.put("[1f620]", 2130837951);
        EMOTION_CLASSIC_MAP.put("[1f61c]", 2130837948);
        EMOTION_CLASSIC_MAP.put("[1f60d]", 2130837940);
        EMOTION_CLASSIC_MAP.put("[1f613]", 2130837943);
        EMOTION_CLASSIC_MAP.put("[1f61d]", 2130837949);
        EMOTION_CLASSIC_MAP.put("[1f62d]", 2130837957);
        EMOTION_CLASSIC_MAP.put("[1f602]", 2130837934);
        EMOTION_CLASSIC_MAP.put("[1f622]", 2130837953);
        EMOTION_CLASSIC_MAP.put("[1f61a]", 2130837947);
        EMOTION_CLASSIC_MAP.put("[1f623]", 2130837954);
        EMOTION_CLASSIC_MAP.put("[1f632]", 2130837960);
        EMOTION_CLASSIC_MAP.put("[1f62a]", 2130837956);
        EMOTION_CLASSIC_MAP.put("[263a]", 2130837986);
        EMOTION_CLASSIC_MAP.put("[1f47f]", 2130837904);
        EMOTION_CLASSIC_MAP.put("[1f4aa]", 2130837920);
        EMOTION_CLASSIC_MAP.put("[1f44a]", 2130837882);
        EMOTION_CLASSIC_MAP.put("[1f44d]", 2130837884);
        EMOTION_CLASSIC_MAP.put("[1f44e]", 2130837885);
        EMOTION_CLASSIC_MAP.put("[1f44f]", 2130837886);
        EMOTION_CLASSIC_MAP.put("[1f64f]", 2130837963);
        EMOTION_CLASSIC_MAP.put("[1f446]", 2130837878);
        EMOTION_CLASSIC_MAP.put("[1f447]", 2130837879);
        EMOTION_CLASSIC_MAP.put("[261d]", 2130837985);
        EMOTION_CLASSIC_MAP.put("[270c]", 2130837998);
        EMOTION_CLASSIC_MAP.put("[1f448]", 2130837880);
        EMOTION_CLASSIC_MAP.put("[1f449]", 2130837881);
        EMOTION_CLASSIC_MAP.put("[1f44c]", 2130837883);
        EMOTION_CLASSIC_MAP.put("[270b]", 2130837997);
        EMOTION_CLASSIC_MAP.put("[270a]", 2130837996);
        EMOTION_CLASSIC_MAP.put("[1f440]", 2130837874);
        EMOTION_CLASSIC_MAP.put("[1f443]", 2130837876);
        EMOTION_CLASSIC_MAP.put("[1f444]", 2130837877);
        EMOTION_CLASSIC_MAP.put("[1f442]", 2130837875);
        EMOTION_CLASSIC_MAP.put("[1f35a]", 2130837823);
        EMOTION_CLASSIC_MAP.put("[1f35d]", 2130837825);
        EMOTION_CLASSIC_MAP.put("[1f35c]", 2130837824);
        EMOTION_CLASSIC_MAP.put("[1f35e]", 2130837826);
        EMOTION_CLASSIC_MAP.put("[1f35f]", 2130837827);
        EMOTION_CLASSIC_MAP.put("[1f359]", 2130837822);
        EMOTION_CLASSIC_MAP.put("[1f363]", 2130837828);
        EMOTION_CLASSIC_MAP.put("[1f382]", 2130837836);
        EMOTION_CLASSIC_MAP.put("[1f367]", 2130837830);
        EMOTION_CLASSIC_MAP.put("[1f37a]", 2130837833);
        EMOTION_CLASSIC_MAP.put("[1f366]", 2130837829);
        EMOTION_CLASSIC_MAP.put("[1f34e]", 2130837819);
        EMOTION_CLASSIC_MAP.put("[1f34a]", 2130837818);
        EMOTION_CLASSIC_MAP.put("[1f353]", 2130837820);
        EMOTION_CLASSIC_MAP.put("[1f349]", 2130837817);
        EMOTION_CLASSIC_MAP.put("[1f354]", 2130837821);
        EMOTION_CLASSIC_MAP.put("[1f37b]", 2130837834);
        EMOTION_CLASSIC_MAP.put("[1f48a]", 2130837909);
        EMOTION_CLASSIC_MAP.put("[1f378]", 2130837832);
        EMOTION_CLASSIC_MAP.put("[1f373]", 2130837831);
        EMOTION_CLASSIC_MAP.put("[2615]", 2130837984);
        EMOTION_CLASSIC_MAP.put("[1f6ac]", 2130837974);
        EMOTION_CLASSIC_MAP.put("[1f384]", 2130837837);
        EMOTION_CLASSIC_MAP.put("[1f389]", 2130837839);
        EMOTION_CLASSIC_MAP.put("[1f380]", 2130837835);
        EMOTION_CLASSIC_MAP.put("[1f388]", 2130837838);
        EMOTION_CLASSIC_MAP.put("[1f451]", 2130837887);
        EMOTION_CLASSIC_MAP.put("[1f494]", 2130837912);
        EMOTION_CLASSIC_MAP.put("[1f334]", 2130837814);
        EMOTION_CLASSIC_MAP.put("[1f49d]", 2130837913);
        EMOTION_CLASSIC_MAP.put("[1f339]", 2130837815);
        EMOTION_CLASSIC_MAP.put("[1f31f]", 2130837813);
        EMOTION_CLASSIC_MAP.put("[2728]", 2130837999);
        EMOTION_CLASSIC_MAP.put("[1f48d]", 2130837910);
        EMOTION_CLASSIC_MAP.put("[1f462]", 2130837895);
        EMOTION_CLASSIC_MAP.put("[1f3c0]", 2130837846);
        EMOTION_CLASSIC_MAP.put("[1f3ca]", 2130837848);
        EMOTION_CLASSIC_MAP.put("[1f4a3]", 2130837915);
        EMOTION_CLASSIC_MAP.put("[1f4a6]", 2130837917);
        EMOTION_CLASSIC_MAP.put("[1f4a8]", 2130837918);
        EMOTION_CLASSIC_MAP.put("[1f4a4]", 2130837916);
        EMOTION_CLASSIC_MAP.put("[1f4a2]", 2130837914);
        EMOTION_CLASSIC_MAP.put("[1f004]", 2130837809);
        EMOTION_CLASSIC_MAP.put("[1f469]", 2130837900);
        EMOTION_CLASSIC_MAP.put("[1f468]", 2130837899);
        EMOTION_CLASSIC_MAP.put("[1f467]", 2130837898);
        EMOTION_CLASSIC_MAP.put("[1f466]", 2130837897);
        EMOTION_CLASSIC_MAP.put("[1f437]", 2130837872);
        EMOTION_CLASSIC_MAP.put("[1f435]", 2130837870);
        EMOTION_CLASSIC_MAP.put("[1f419]", 2130837858);
        EMOTION_CLASSIC_MAP.put("[1f42e]", 2130837867);
        EMOTION_CLASSIC_MAP.put("[1f414]", 2130837857);
        EMOTION_CLASSIC_MAP.put("[1f438]", 2130837873);
        EMOTION_CLASSIC_MAP.put("[1f424]", 2130837862);
        EMOTION_CLASSIC_MAP.put("[1f428]", 2130837864);
        EMOTION_CLASSIC_MAP.put("[1f41b]", 2130837860);
        EMOTION_CLASSIC_MAP.put("[1f420]", 2130837861);
        EMOTION_CLASSIC_MAP.put("[1f436]", 2130837871);
        EMOTION_CLASSIC_MAP.put("[1f42f]", 2130837868);
        EMOTION_CLASSIC_MAP.put("[1f3b5]", 2130837843);
        EMOTION_CLASSIC_MAP.put("[1f3b8]", 2130837844);
        EMOTION_CLASSIC_MAP.put("[1f3be]", 2130837845);
        EMOTION_CLASSIC_MAP.put("[1f484]", 2130837906);
        EMOTION_CLASSIC_MAP.put("[1f40d]", 2130837855);
        EMOTION_CLASSIC_MAP.put("[1f42c]", 2130837865);
        EMOTION_CLASSIC_MAP.put("[1f42d]", 2130837866);
        EMOTION_CLASSIC_MAP.put("[1f427]", 2130837863);
        EMOTION_CLASSIC_MAP.put("[1f433]", 2130837869);
        EMOTION_CLASSIC_MAP.put("[1f457]", 2130837890);
        EMOTION_CLASSIC_MAP.put("[1f452]", 2130837888);
        EMOTION_CLASSIC_MAP.put("[1f455]", 2130837889);
        EMOTION_CLASSIC_MAP.put("[1f459]", 2130837891);
        EMOTION_CLASSIC_MAP.put("[2614]", 2130837983);
        EMOTION_CLASSIC_MAP.put("[2601]", 2130837982);
        EMOTION_CLASSIC_MAP.put("[2600]", 2130837981);
        EMOTION_CLASSIC_MAP.put("[26a1]", 2130837990);
        EMOTION_CLASSIC_MAP.put("[1f319]", 2130837812);
        EMOTION_CLASSIC_MAP.put("[2b55]", 2130838002);
        EMOTION_CLASSIC_MAP.put("[274c]", 2130838000);
        EMOTION_CLASSIC_MAP.put("[1f463]", 2130837896);
        EMOTION_CLASSIC_MAP.put("[1f525]", 2130837931);
        EMOTION_CLASSIC_MAP.put("[1f691]", 2130837967);
        EMOTION_CLASSIC_MAP.put("[1f692]", 2130837968);
        EMOTION_CLASSIC_MAP.put("[1f693]", 2130837969);
        EMOTION_CLASSIC_MAP.put("[00a9]", 2130837807);
        EMOTION_CLASSIC_MAP.put("[00ae]", 2130837808);
        EMOTION_CLASSIC_MAP.put("[1f493]", 2130837911);
        EMOTION_CLASSIC_MAP.put("[1f47b]", 2130837901);
        EMOTION_CLASSIC_MAP.put("[1f480]", 2130837905);
        EMOTION_CLASSIC_MAP.put("[303d]", 2130838003);
        EMOTION_CLASSIC_MAP.put("[1f489]", 2130837908);
        EMOTION_CLASSIC_MAP.put("[1f460]", 2130837894);
        EMOTION_CLASSIC_MAP.put("[1f3e0]", 2130837849);
        EMOTION_CLASSIC_MAP.put("[1f3e5]", 2130837850);
        EMOTION_CLASSIC_MAP.put("[1f3e6]", 2130837851);
        EMOTION_CLASSIC_MAP.put("[1f3ea]", 2130837854);
        EMOTION_CLASSIC_MAP.put("[1f3e8]", 2130837853);
        EMOTION_CLASSIC_MAP.put("[1f3e7]", 2130837852);
        EMOTION_CLASSIC_MAP.put("[1f4a9]", 2130837919);
        EMOTION_CLASSIC_MAP.put("[1f4b0]", 2130837921);
        EMOTION_CLASSIC_MAP.put("[1f6b9]", 2130837976);
        EMOTION_CLASSIC_MAP.put("[1f6ba]", 2130837977);
        EMOTION_CLASSIC_MAP.put("[1f6bd]", 2130837978);
        EMOTION_CLASSIC_MAP.put("[1f6c0]", 2130837979);
        EMOTION_CLASSIC_MAP.put("[1f41a]", 2130837859);
        EMOTION_CLASSIC_MAP.put("[1f45c]", 2130837892);
        EMOTION_CLASSIC_MAP.put("[1f45f]", 2130837893);
        EMOTION_CLASSIC_MAP.put("[1f47c]", 2130837902);
        EMOTION_CLASSIC_MAP.put("[1f197]", 2130837810);
        EMOTION_CLASSIC_MAP.put("[1f340]", 2130837816);
        EMOTION_CLASSIC_MAP.put("[1f683]", 2130837965);
        EMOTION_CLASSIC_MAP.put("[1f684]", 2130837966);
        EMOTION_CLASSIC_MAP.put("[1f697]", 2130837970);
        EMOTION_CLASSIC_MAP.put("[26ea]", 2130837993);
        EMOTION_CLASSIC_MAP.put("[2122]", 2130837980);
        EMOTION_CLASSIC_MAP.put("[2708]", 2130837995);
        EMOTION_CLASSIC_MAP.put("[1f47e]", 2130837903);
        EMOTION_CLASSIC_MAP.put("[2755]", 2130838001);
        EMOTION_CLASSIC_MAP.put("[1f52b]", 2130837932);
        EMOTION_CLASSIC_MAP.put("[26a0]", 2130837989);
        EMOTION_CLASSIC_MAP.put("[1f488]", 2130837907);
        EMOTION_CLASSIC_MAP.put("[1f4bb]", 2130837922);
        EMOTION_CLASSIC_MAP.put("[1f4f1]", 2130837927);
        EMOTION_CLASSIC_MAP.put("[2668]", 2130837988);
        EMOTION_CLASSIC_MAP.put("[1f4f7]", 2130837928);
        EMOTION_CLASSIC_MAP.put("[1f4de]", 2130837924);
        EMOTION_CLASSIC_MAP.put("[1f3c6]", 2130837847);
        EMOTION_CLASSIC_MAP.put("[1f3b0]", 2130837842);
        EMOTION_CLASSIC_MAP.put("[1f40e]", 2130837856);
        EMOTION_CLASSIC_MAP.put("[1f6a4]", 2130837971);
        EMOTION_CLASSIC_MAP.put("[1f6b2]", 2130837975);
        EMOTION_CLASSIC_MAP.put("[1f6a7]", 2130837973);
        EMOTION_CLASSIC_MAP.put("[1f3a5]", 2130837841);
        EMOTION_CLASSIC_MAP.put("[1f4e0]", 2130837925);
        EMOTION_CLASSIC_MAP.put("[1f6a5]", 2130837972);
        EMOTION_CLASSIC_MAP.put("[1f302]", 2130837811);
        EMOTION_CLASSIC_MAP.put("[1f512]", 2130837930);
        EMOTION_CLASSIC_MAP.put("[26c4]", 2130837992);
        EMOTION_CLASSIC_MAP.put("[26bd]", 2130837991);
        EMOTION_CLASSIC_MAP.put("[1f4eb]", 2130837926);
        EMOTION_CLASSIC_MAP.put("[1f4bf]", 2130837923);
        EMOTION_CLASSIC_MAP.put("[1f3a4]", 2130837840);
        EMOTION_CLASSIC_MAP.put("[1f680]", 2130837964);
        EMOTION_CLASSIC_MAP.put("[26f5]", 2130837994);
        EMOTION_CLASSIC_MAP.put("[1f511]", 2130837929);
        EMOTION_CLASSIC_MAP.put("[2663]", 2130837987);
        EMOTION_CLASSIC_MAP.put("[3297]", 2130838004);


        // Created empty so readMap's size check loads it on first use.
        convertMap = new HashMap<List<Integer>, String>();

        // Must be non-null before readMap runs, because readMap writes into it.
        emoMap = new HashMap<String, ArrayList<String>>();

    }

    /**
     * Keys are lists of one or two code points. Values are the raw code strings from emoji2.xml.
     */
    static HashMap<List<Integer>, String> convertMap;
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
        textString = textString.replaceAll("&quot;", "\"");
        textString = textString.replaceAll("&ldquo;", "\"");
        textString = textString.replaceAll("&rdquo;", "\"");
        textString = textString.replaceAll("&amp;", "&");
        textString = textString.replaceAll("&lt;", "<");
        textString = textString.replaceAll("&gt;", ">");
        textString = textString.replaceAll("&#039;", "\'");
        textString = textString.replaceAll("&nbsp;", " ");
        text = textString.toString();
        // Converts real emoji characters into bracketed tokens so the pattern below can match
        // them.
        text = EmotionUtils.parseEmoji(text.toString(), context);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Empty text skips the pattern build and returns an empty builder.
        if (text.length() > 0) {
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
            Matcher matcher = patten.matcher(text);
            while (matcher.find()) {
                if (mapClassic.containsKey(matcher.group())) {
                    int id = mapClassic.get(matcher.group());
                    Drawable d = context.getResources().getDrawable(id);
                    // 21dp at a density of 2.0 gives 42px. The cast truncates any fraction.
                    float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
                    if (d != null) {
                        d.setBounds(0, 0, (int) size, (int) size);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                        // span.
                        spannableString.setSpan(new CenterImg(d, matcher.group()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Custom tokens are drawn at 25dp; classic tokens are drawn at 21dp.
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
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String textStr = text.toString() + " ";
        try {
            while (textStr.contains("@")) {
                // temp is everything before the first '@'. Rebuilding from the split pieces from
                // index 1 on drops that prefix. Split discards trailing empty pieces, and an empty
                // piece between "@@" comes back as a lone '@'.
                String temp = textStr.substring(0, textStr.indexOf("@"));
                String newString = "";
                for (int i = 1; i < textStr.split("@").length; i++) {
                    newString += "@" + textStr.split("@")[i];
                }
                if (textStr.split("@").length > 0) {
                    textStr = newString;
                }

                // Plain segments and mentions pass different resource ids to getClickableSpan. The
                // plain segments get a listener that does nothing.
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(temp, "", 2131492879, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));

                // A mention runs from its '@' to the first space, so it cannot contain spaces.
                final String name = textStr.substring(textStr.indexOf("@"), textStr.indexOf(" "));
                // For a mention like "@name(extra)" the whole text is shown, but only the part
                // before '(' is passed to the callback, without the '@'.
                if (name.contains("(") && name.contains(")")) {
                    final String na = textStr.substring(textStr.indexOf("@"), textStr.indexOf("("));
                    spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", 2131492999, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.jupmCenter(na.replaceAll("@", ""));
                        }
                    })));
                } else {
                    spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", 2131492999, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.jupmCenter(name.replaceAll("@", ""));
                        }
                    })));
                }

                // Only the first occurrence of this text is removed from the remainder.
                textStr = textStr.substring(0, textStr.indexOf(name)) + textStr.substring(textStr.indexOf(name) + name.length());

                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "", 2131492879, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));

            }
            while (textStr.contains("@") && textStr.contains("(") && textStr.contains(")")) {
                String temp = textStr.substring(0, textStr.indexOf("@"));
                String newString = "";
                for (int i = 1; i < textStr.split("@").length; i++) {
                    newString += "@" + textStr.split("@")[i];
                }
                if (textStr.split("@").length > 0) {
                    textStr = newString;
                }
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(temp, "", 2131492879, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));
                final String name = textStr.substring(textStr.indexOf("@"), textStr.indexOf("("));
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(name + " ", "", 2131492999, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.jupmCenter(name.replaceAll("@", ""));
                    }
                })));
                textStr = textStr.replace(name, "");
                spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(" ", "", 2131492879, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })));
            }
            spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan("" + textStr, "", 2131492879, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })));
        } catch (Exception e) {
            // On any exception the unconsumed remainder is appended as plain text, after the
            // segments that were already built.
            spannableString.append(textStr);
        }

        // Emoji spans are placed using offsets found in the rebuilt builder itself.
        if (text.length() > 0) {
            Pattern patten = buildPattern(context);
            Map<String, Integer> mapClassic = EmotionUtils.EMOTION_CLASSIC_MAP;
            Map<String, Integer> mapCustom = EmotionUtils.EMOTION_CUSTOM_MAP;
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
        SpannableStringBuilder spannableString = (SpannableStringBuilder) addSmileySpans(context, text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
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
     * Same as the plain version, but there is no entity decoding, and custom tokens become
     * animated GIF spans driven by listener.
     */
    public static CharSequence addSmileySpans(Context context, CharSequence text, UpdateListener listener) {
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
                    if (id != 0) {
                        // The custom id is opened as a raw stream, so the resource must be
                        // readable that way.
                        GifDrawable gifDrawable = new GifDrawable(context, context.getResources().openRawResource(id), listener);
                        AnimatedImageSpan gifspan = new AnimatedImageSpan(gifDrawable);
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the token
                        // join the span.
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
     * Removes every literal occurrence of title; Pattern.quote stops regex characters in it from
     * being interpreted. The title is then appended once, at the end, as a clickable span. For
     * "ab#T#cd" with title "#T#" the result is "abcd#T#". A null title throws.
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
        text = textString.toString().replaceAll(Pattern.quote(title), "").toString();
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
        // The title span's listener does nothing.
        spannableString.append(JYBLinkTextViewClickUtils.getClickableSpan(title, "", 2131492884, new JYBLinkTextViewClickUtils.Clickable(new View.OnClickListener() {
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
        // Builds one alternation of every token in the string array. Each token is quoted so '['
        // and ']' match literally. For "[a]" and "[b]" the pattern is (\Q[a]\E|\Q[b]\E). An empty
        // array leaves just ")", which fails to compile with PatternSyntaxException.
        String[] emptyStr = context.getResources().getStringArray(2131427329);
        StringBuilder patternString = new StringBuilder(emptyStr.length * 3);
        patternString.append('(');
        for (String s : emptyStr) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Swaps the trailing '|' for the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }


    /**
     * Turns image spans back into plain text before sending. Spans whose source has '[', does not
     * start with "[*" and has no Chinese character become the real emoji. Custom tokens such as
     * "[委屈]" stay as bracketed text.
     */
    public static String convertToMsg(CharSequence s, Context context) {
        SpannableStringBuilder spann = new SpannableStringBuilder(s);
        ImageSpan[] imageSpans = spann.getSpans(0, s.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            ImageSpan imageSpan = imageSpans[i];
            String msg = imageSpan.getSource();
            // Start and end are read on each pass, after the earlier replacements, so they follow
            // the shifted text.
            int start = spann.getSpanStart(imageSpan);
            int end = spann.getSpanEnd(imageSpan);
            if (msg != null && msg.length() > 0 && start >= 0 && end >= 0) {

                if (msg.contains("[") && !msg.startsWith("[*") && !isContainChinese(msg)) {
                    spann.replace(start, end, convertUnicode(msg));
                }
            }
        }
        // Clearing spans keeps non-image spans from mattering; only the characters are returned.
        spann.clearSpans();
        return spann.toString();
    }

    /**
     * Strips the brackets. For "[1f60a]" the code "1f60a" is shorter than 6, so it becomes one
     * code point, which is two UTF-16 chars because it is above 0xFFFF. Longer codes are split on
     * '_', and only the first two parts are joined.
     */
    private static String convertUnicode(String sourceStr) {
        String code = sourceStr.substring(1, sourceStr.length() - 1);
        String emoji;
        if (code.length() < 6) {
            char[] emojiChar = Character.toChars(Integer.parseInt(code, 16));
            emoji = new String(emojiChar);
        } else {
            String[] unicodes = code.split("_");
            char[] c1 = Character.toChars(Integer.parseInt(unicodes[0], 16));
            char[] c2 = Character.toChars(Integer.parseInt(unicodes[1], 16));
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
        // Rewrites real emoji as "[code]" tokens, where code is the raw string from emoji2.xml
        // (two code points are joined by '_'). Null or empty input gives "". Code points with no
        // mapping are copied unchanged.
        String strContent;
        readMap(mContext);

        if (gxstr != null && gxstr.length() > 0) {
            StringBuilder builder = new StringBuilder();

            int[] codes = toCodePointArray(gxstr);

            // Pairs are tried before single code points, so a two-code-point emoji becomes one
            // token instead of two.
            for (int i = 0; i < codes.length; ++i) {
                List<Integer> codeList = new ArrayList<Integer>();
                if (i + 1 < codes.length) {
                    codeList.add(codes[i]);
                    codeList.add(codes[i + 1]);
                    // Lists compare by content, so a freshly built list finds the key stored by
                    // readMap. A null value still consumes both code points but emits nothing.
                    if (convertMap.containsKey(codeList)) {
                        String codeStr = convertMap.get(codeList);
                        if (codeStr != null) {
                            builder.append("[" + codeStr + "]");
                        }
                        i++;// 跳过下一位
                        continue;
                    }
                }

                codeList.clear();
                codeList.add(codes[i]);
                if (convertMap.containsKey(codeList)) {
                    String keyStr = convertMap.get(codeList);
                    if (keyStr != null) {
                        builder.append("[" + keyStr + "]");
                    }
                } else {
                    builder.append(Character.toChars(codes[i]));
                }
            }
            strContent = builder.toString();
        } else {
            strContent = "";
        }

        return strContent;
    }

    /**
     * 从assets中的emoji2.xml读取emoji编码映射
     */
    public static void readMap(Context mContext) {

        // Loads the map once. If the parse fails before adding anything, the map stays empty and
        // the next call tries again. If it fails part way, the partial map is kept and never
        // reloaded.
        if (convertMap == null || convertMap.size() == 0) {
            convertMap = new HashMap<List<Integer>, String>();

            InputStream in = null;
            try {
                XmlPullParserFactory factory;
                factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                in = mContext.getAssets().open("emoji2.xml");
                parser.setInput(in, "UTF-8");
                int event = parser.getEventType();

                String key = null;
                ArrayList<String> arrayList = null;
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("key")) {
                                arrayList = new ArrayList<String>();
                                key = parser.nextText();
                            }

                            if (parser.getName().equals("e")) {
                                String keyVaule = parser.nextText();
                                // An "e" that comes before any "key" finds arrayList null. The
                                // outer catch then ends the parse, keeping only the entries read
                                // so far.
                                arrayList.add(keyVaule);

                                List<Integer> codeArray = new ArrayList<Integer>();
                                // Values longer than 6 characters are split on '_' into several
                                // hex code points. Shorter values are one hex code point.
                                if (keyVaule.length() > 6) {
                                    String[] strs = keyVaule.split("\\_");
                                    for (String string : strs) {
                                        codeArray.add(Integer.parseInt(string, 16));
                                    }
                                } else {
                                    codeArray.add(Integer.parseInt(keyVaule, 16));
                                }
                                convertMap.put(codeArray, keyVaule);
                            }

                            break;
                        case XmlPullParser.END_TAG:
                            // Each closing "dict" stores the group under the most recent "key".
                            // emoMap must already exist here, which the static block ensures.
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
                    event = parser.next();
                }
            } catch (Exception e) {

            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
    }

    public static void dealExpression_gif(Context context, SpannableStringBuilder spannableString, Pattern patten, int start, Hashtable<Integer, GifDrawable> hashtable, UpdateListener listener)
            throws IllegalAccessException, NoSuchFieldException {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            int id = 0;
            Class res = R.drawable.class;
            // "{53f#012#}" looks up the field "f012" of R.drawable by reflection. A missing field
            // throws NoSuchFieldException to the caller.
            Field field = res.getDeclaredField("f" + key.substring(key.indexOf("#") + 1, key.lastIndexOf("#")));
            // The field is static, so get(null) reads it.
            id = Integer.parseInt(field.get(null).toString());
            if (id != 0) {
                GifDrawable gifDrawable = null;
                // The table caches one GifDrawable per resource id, so repeated tokens share an
                // animation.
                if (hashtable.containsKey(id)) {
                    gifDrawable = hashtable.get(id);
                } else {
                    gifDrawable = new GifDrawable(context, context.getResources().openRawResource(id), listener);
                    hashtable.put(id, gifDrawable);
                }

                AnimatedImageSpan gifspan = new AnimatedImageSpan(gifDrawable);
                spannableString.setSpan(gifspan, matcher.start(), matcher.start() + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }

    }

    /**
     * Returns the live map, not a copy. Unknown types get EMPTY_MAP.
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

    public static SpannableStringBuilder getExpressionString(Context context, SpannableStringBuilder spannableString, Hashtable<Integer, GifDrawable> hashtable, UpdateListener listener)
    {
        // Works on a copy, so the caller's builder is never changed. If an exception occurs, spans
        // added before it remain.
        SpannableStringBuilder spanneable = new SpannableStringBuilder(spannableString);
        // Matches "{53f#000#}" through "{53f#019#}". Case-insensitive, so "{53F#...#}" matches
        // too.
        Pattern sinaPatten = Pattern.compile("\\{53f\\#[0][0-1][0-9]\\#\\}", Pattern.CASE_INSENSITIVE);
        try{
            dealExpression_gif(context,spanneable,sinaPatten,0, hashtable,listener);
        } catch (Exception e) {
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
        Integer integer = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(key);
                break;
            case EMOTION_CUSTOM_TYPE:
                integer = EMOTION_CUSTOM_MAP.get(key);
                break;
            default:
                // An unknown type is logged and falls through to -1.
                Log.e("", "the emojiMap is null!!");
                break;
        }
        return integer == null ? -1 : integer;
    }

    /**
     * 将带表情的文字转换为带表情图片的文本
     */
    public static SpannableStringBuilder getSmileySpans(Context context, CharSequence text) {
        // Same steps as the two-argument addSmileySpans, but returns the builder type.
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
        // A surrogate pair becomes one entry, so three chars holding "a" plus a pair give an array
        // of 2. An unpaired surrogate is kept as its own entry.
        char[] ach = str.toCharArray();
        int len = ach.length;
        int[] acp = new int[Character.codePointCount(ach, 0, len)];
        int j = 0;
        for (int i = 0, cp; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(ach, i);
            acp[j++] = cp;
        }
        return acp;
    }


    public static boolean isContainChinese(String str) {

        // Only the range U+4E00 to U+9FA5 counts as Chinese. Punctuation and the other CJK blocks
        // do not. The pattern is compiled on every call.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        boolean isContainChinese = m.find();

        return isContainChinese;
    }

    /**
     * Receives the mention name without '@'.
     */
    public interface JumpCallback {
        void jupmCenter(String title);
    }

    /**
     * Hears a tap on text made by addSmileySpans(context, text, clickEmoj).
     */
    public interface ClickEmoj {
        void onClickEmoj();
    }

}
