package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span drawn in a fixed colour with no underline. A tap opens text as the url in the in-app
 * web page, with a fixed title.
 */
class JYBMsgManagerActivity$NoLineClickSpan extends ClickableSpan
    implements android.view.View.OnClickListener
{

    final JYBMsgManagerActivity activity;
    String text;

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, JYBHtmlActivity.class);
        intent.putExtra("url", text);
        intent.putExtra("title", "金元宝");
        activity.startActivity(intent);
        activity.overridePendingTransition(2130968597, 2130968610);
    }

    public void updateDrawState(TextPaint textpaint)
    {
        // parseColor throws on a malformed string, so this literal must stay a valid #RRGGBB.
        textpaint.setColor(Color.parseColor("#597EA8"));
        textpaint.setUnderlineText(false);
    }

    public JYBMsgManagerActivity$NoLineClickSpan(JYBMsgManagerActivity activity, String s)
    {
        super();
        this.activity = activity;
        text = s;
    }
}
