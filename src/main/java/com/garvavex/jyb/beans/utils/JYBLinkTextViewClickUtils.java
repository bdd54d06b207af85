/*
 * Builds clickable, coloured text and puts it into the app's text views. getClickableSpan wraps
 * the whole title in the given Clickable span and a colour span taken from a resource id. The two
 * setters place that text in a JYBEditText or JYBTextView, request focus and install
 * LinkMovementMethod; without that method, touches would not reach the span. Clickable forwards
 * onClick to its listener and draws in the paint's link colour with no underline. LinkItem holds a
 * range, a title and two resource ids.
 */
package com.garvavex.jyb.beans.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;

import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 类功能说明：可点击文字的处理
 *
 */
public class JYBLinkTextViewClickUtils {

	/**
	 * 功能说明：可点击文字的处理
	 *  @param title
	 *  @param realTitle
	 *  @param colorID
	 *  @param l
	 *  @return     SpannableStringBuilder
	 */
	public static SpannableStringBuilder getClickableSpan(String title,String realTitle,int colorID,final Clickable l) {
		SpannableStringBuilder style = new SpannableStringBuilder(title);
		int start=0;
		// The spans cover the whole title, from 0 to its length; an empty title gives zero-length
		// spans.
		int end=style.length();
		// With EXCLUSIVE_EXCLUSIVE, text typed at either edge is not clickable; the colour span
		// below is INCLUSIVE at its start, so text inserted at the front also takes the colour.
		style.setSpan(l, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置文字点击事件
		style.setSpan(new ForegroundColorSpan(JYBConversionUtils.getColorById(colorID)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return style;
	}

	/**
	 * 功能说明：会将文字变成可点击的EidtText中
	 *  @param editText
	 *  @param style     void
	 */
	public static void setSpannableStringBuilderToEditView(JYBEditText editText,SpannableStringBuilder style){
		editText.setText(style);
		editText.requestFocus();
		editText.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件
	}
	/**
	 * 功能说明：会将文字变成可点击TextView中
	 *  @param textView
	 *  @param style     void
	 */
	public static void setSpannableStringBuilderToTextView(JYBTextView textView,SpannableStringBuilder style){
		textView.setText(style);
		textView.requestFocus();
		textView.setMovementMethod(LinkMovementMethod.getInstance()); // 开始响应点击事件
	}

	public static class Clickable extends ClickableSpan implements OnClickListener {
		private final OnClickListener mListener;
		public Clickable(OnClickListener l) {
			mListener = l;
		}
		@Override
		public void onClick(View v) {
			// The listener given to the constructor is called with no null check, so it must not
			// be null.
			mListener.onClick(v);
		}
		@Override
		public void updateDrawState(TextPaint ds) {// 字体颜色属性
			// linkColor comes from the view's link text colour, so the colour resource passed to
			// getClickableSpan does not drive this drawing step.
			ds.setColor(ds.linkColor); // 链接颜色
			ds.setUnderlineText(false); // 是否显示下划线
		}
	}

	/**
	 * A click on a link of the text; Clickable forwards its clicks here.
	 */
	public interface ClickableTextViewListener extends OnClickListener {
	}

	public static class LinkItem {
		public int start;
		public int end;
		public String linkTitle;

		//最终以上属性就够了，以下属性是为扩展用的，为了使下面的属性生设置不影响效果，故设置初始状态为0，请注意
		public int textColorResId;
		public int textBGResId;

		@Override
		public String toString() {
			// linkTitle is left out of this text.
			return "LinkItem [start=" + start + ", end=" + end + ", textColorResId=" + textColorResId + ", textBGResId="
					+ textBGResId + "]";
		}
	}

}
