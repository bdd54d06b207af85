package com.elsavik.garvavex;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.h.h;
import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.CheckOverSizeTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

/**
 * Binds the activity's message list. Type 9 and type 8 each get their own layout, and every other
 * type shares one layout whose texts and click target depend on the type.
 */
class JYBMsgManagerActivity$ZanAdapter extends BaseAdapter
{
    final com.elsavik.garvavex.JYBMsgManagerActivity this$0;

    public int getCount()
    {
        int count;
        // Any missing link in the chain counts as an empty list, so nothing is rendered rather
        // than throwing.
        if(this$0.zanMsgstates == null || this$0.zanMsgstates.data == null || this$0.zanMsgstates.data.list == null)
            count = 0;
        else
            count = this$0.zanMsgstates.data.list.size();
        return count;
    }

    public Object getItem(int position)
    {
        // Returns the boxed position, not the list entry. Callers that need the entry must index
        // zanMsgstates themselves.
        return Integer.valueOf(position);
    }

    public long getItemId(int pos)
    {
        // Position doubles as id, so ids are not stable once the list changes.
        return pos;
    }

    public View getView(final int position, View convertView, ViewGroup container)
    {
        // The list is read without null checks. This relies on getCount having reported a non-zero
        // size. Type 9 rows also require item.comment and item.comment.mbill to be non-null.
        final JhCircleNewstates$jhCircleNewstatesDataStatesList item = this$0.zanMsgstates.data.list.get(position);
        if(item.type == 9)
        {
            LayoutInflater inflater = this$0.layoutInflater;
            // convertView is never reused. Every call inflates a fresh layout, so no state carries
            // over from a recycled row, at the cost of one inflation per bind.
            convertView = LayoutInflater.from(this$0).inflate(0x7f030109, null);
            JYBCircleImageView viewById = (JYBCircleImageView)convertView.findViewById(0x7f0d0242);
            AspectRatioImageView fsImage = (AspectRatioImageView)convertView.findViewById(0x7f0d0288);
            fsImage.setVisibility(8);
            if(item.comment != null && item.comment.is_fs == 1)
                fsImage.setVisibility(0);
            JYBTextView jybTextView = (JYBTextView)convertView.findViewById(0x7f0d041c);
            JYBTextView jybTextView1 = (JYBTextView)convertView.findViewById(0x7f0d04d0);
            JYBTextView jybTextView2 = (JYBTextView)convertView.findViewById(0x7f0d00d8);
            JYBTextView jybTextView3 = (JYBTextView)convertView.findViewById(0x7f0d05b6);
            JYBTextView jybTextView4 = (JYBTextView)convertView.findViewById(0x7f0d05b7);
            JYBTextView jybTextView5 = (JYBTextView)convertView.findViewById(0x7f0d05b8);
            JYBTextView jybTextView6 = (JYBTextView)convertView.findViewById(0x7f0d05bb);
            JYBTextView jybTextView7 = (JYBTextView)convertView.findViewById(0x7f0d05ba);
            JYBTextView jybTextView8 = (JYBTextView)convertView.findViewById(0x7f0d05b9);
            // In DecimalFormat syntax "#,##0" groups thousands and drops fraction digits, e.g.
            // 1234567 shown as "+1,234,567". Each amount is written only when present, otherwise
            // the layout's default text stays.
            if(item.comment.mbill.buymoney != null)
                jybTextView8.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.buymoney, "#,##0"));
            if(item.comment.mbill.soldmoney != null)
                jybTextView7.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.soldmoney, "#,##0"));
            if(item.comment.mbill.paidinterest != null)
                jybTextView6.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.paidinterest, "#,##0"));
            // datatime is taken as whole seconds and scaled to milliseconds for the date
            // formatter, e.g. 1500000000 becomes 1500000000000.
            if(item.comment.mbill.datatime != null)
                jybTextView2.setText((new StringBuilder()).append(JYBConversionUtils.getStringlongDate(Long.valueOf(1000L * Long.valueOf(item.comment.mbill.datatime).longValue()), "yyyy\u5E74MM\u6708")).append("\u5B9A\u671F/\u6D3B\u671F\u8D26\u5355").toString());
            // The three column labels are set only for rows that carry a datatime.
            if(item.comment.mbill.datatime != null)
            {
                jybTextView3.setText("\u672C\u6708\u8D2D\u4E70");
                jybTextView4.setText("\u6536\u5230\u672C\u91D1");
                jybTextView5.setText("\u6536\u5230\u5229\u606F");
            }
            if(item.comment.comment_content != null)
                jybTextView1.setText("" + item.comment.comment_content);
            jybTextView.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
            // Listeners capture the final item, so a click acts on the entry this row was bound
            // to.
            viewById.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(this$0, JYBCenterActivity.class);
                    intent.putExtra("user_id", "" + item.comment.create_id);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(0x7f040013, 0);
                }
            }
);
            convertView.setBackgroundResource(0x7f0203cf);
            convertView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(this$0, JYBDynamicDetailsActivity.class);
                    intent.putExtra("msg_id", "" + item.msg.msg_id);
                    intent.putExtra("user_id", "" + item.comment.create_id);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                }
            }
);
        } else
        if(item.type == 8)
        {
            LayoutInflater inflater = this$0.layoutInflater;
            convertView = LayoutInflater.from(this$0).inflate(0x7f030105, null);
            JYBCircleImageView viewById2 = (JYBCircleImageView)convertView.findViewById(0x7f0d0242);
            AspectRatioImageView fsImage2 = (AspectRatioImageView)convertView.findViewById(0x7f0d0288);
            fsImage2.setVisibility(8);
            if(item.comment != null && item.comment.is_fs == 1)
                fsImage2.setVisibility(0);
            JYBTextView jybTextView9 = (JYBTextView)convertView.findViewById(0x7f0d041c);
            JYBTextView jybTextView10 = (JYBTextView)convertView.findViewById(0x7f0d04d0);
            AspectRatioImageView hrefImage = (AspectRatioImageView)convertView.findViewById(0x7f0d05b0);
            jybTextView10.setText("" + item.comment.comment_content);
            jybTextView9.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
            // The banner loads only when h.c() returns true; otherwise hrefImage keeps whatever
            // the layout gives it.
            if(h.c())
                GlideImgManager.glideLoader(this$0, JYBConversionUtils.formatImageUrl(item.comment.ad.material_url, "!600x240"), 0x7f020518, 0, hrefImage, 1, 3);
            viewById2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(this$0, JYBCenterActivity.class);
                    intent.putExtra("user_id", "" + item.comment.create_id);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(0x7f040013, 0);
                }
            }
);
            convertView.setBackgroundResource(0x7f0203cf);
            convertView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(this$0, JYBDynamicDetailsActivity.class);
                    intent.putExtra("msg_id", "" + item.msg.msg_id);
                    intent.putExtra("user_id", "" + item.comment.create_id);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                }
            }
);
        } else
        {
            convertView = this$0.layoutInflater.inflate(0x7f030108, null);
            JYBCircleImageView viewById3 = (JYBCircleImageView)convertView.findViewById(0x7f0d0242);
            AspectRatioImageView fsImage3 = (AspectRatioImageView)convertView.findViewById(0x7f0d0288);
            fsImage3.setVisibility(8);
            if(item.comment != null && item.comment.is_fs == 1)
                fsImage3.setVisibility(0);
            ImageView diyinImage = (ImageView)convertView.findViewById(0x7f0d01b6);
            if(item.comment.is_daren != null && item.comment.is_daren.equals("1"))
                diyinImage.setVisibility(0);
            else
                diyinImage.setVisibility(8);
            // Only this layout loads the commenter's photo; types 8 and 9 leave the avatar as
            // inflated.
            this$0.setBitmapPicassoSample(this$0, item.comment.photo, viewById3, 0x7f02043f);
            JYBTextView timeText = (JYBTextView)convertView.findViewById(0x7f0d041c);
            timeText.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
            JYBTextView jybTextView13 = (JYBTextView)convertView.findViewById(0x7f0d0335);
            jybTextView13.setText("" + item.comment.nick_name);
            JYBTextView jybTextView14 = (JYBTextView)convertView.findViewById(0x7f0d04d0);
            JYBTextView jybTextView15 = (JYBTextView)convertView.findViewById(0x7f0d04d1);
            final CheckOverSizeTextView contentText = (CheckOverSizeTextView)convertView.findViewById(0x7f0d04d2);
            final TextView expandView = (TextView)convertView.findViewById(0x7f0d05b4);
            final JYBTextView addText = (JYBTextView)convertView.findViewById(0x7f0d05b5);
            // Optional views start hidden. Each case below shows only what its type uses.
            jybTextView15.setVisibility(8);
            contentText.setVisibility(8);
            addText.setVisibility(8);
            expandView.setVisibility(8);
            // The empty listener makes addText clickable, so taps on it are consumed there and
            // never reach the row's click listener set further down.
            addText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                }
            }
);
            String commentContent = item.comment.comment_content;
            switch(item.type)
            {
            case 1:
            case 19:
                if(item.type == 19)
                {
                    jybTextView14.setText("\u7ED9\u4F60\u7559\u8A00");
                    addText.setVisibility(8);
                } else
                {
                    jybTextView14.setText("\u8BC4\u8BBA\u4E86\u8FD9\u6761\u52A8\u6001");
                    addText.setVisibility(0);
                }
                jybTextView15.setVisibility(0);
                // "" + value turns a null field into the text "null" instead of throwing. Image
                // markup is stripped before smiley spans are applied.
                jybTextView15.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.msg.operate)));
                contentText.setVisibility(0);
                addText.setVisibility(0);
                contentText.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                // The expand toggle appears only when the content actually overflows its line
                // limit.
                contentText.setOnOverLineChangedListener(new CheckOverSizeTextView.OnOverLineChangedListener() {

                    public void isOverLine(boolean isOverLine)
                    {
                        if(isOverLine)
                            expandView.setVisibility(0);
                        else
                            expandView.setVisibility(8);
                    }
                }
);
                expandView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        // the clicked view is the expand/collapse toggle itself
                        TextView toggle = (TextView)view;
                        // The toggle's own label is the only expand/collapse state. The trimmed
                        // text is compared with a fixed literal, so the layout's initial label
                        // must match one of the two literals exactly, or the first tap picks the
                        // wrong branch.
                        if(toggle.getText().toString().trim().equals("\u90E8\u5206"))
                        {
                            toggle.setText("\u5168\u6587");
                            contentText.expand();
                        } else
                        {
                            toggle.setText("\u90E8\u5206");
                            contentText.putAway();
                        }
                    }
                }
);
                int textWidth = DisplayUtils.getScreenWidthPixels(this$0) - JYBConversionUtils.dp2px(this$0, 75F);
                break;

            case 2:
                jybTextView14.setText("\u8D5E\u4E86\u8FD9\u6761\u52A8\u6001");
                jybTextView15.setVisibility(0);
                jybTextView15.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.msg.operate)));
                break;

            case 3:
                jybTextView14.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                break;

            case 4:
                jybTextView14.setText("\u8D5E\u4E86\u4F60\u7684\u8BC4\u8BBA");
                jybTextView15.setVisibility(0);
                jybTextView15.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                break;

            case 5:
                jybTextView14.setText("\u7ED9\u4F60\u53D1\u6765\u4E86\u4E00\u6761\u6D88\u606F");
                jybTextView15.setVisibility(0);
                jybTextView15.setBackgroundResource(0x7f0203cf);
                jybTextView15.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(this$0, JYBSystemNoticeActivity.class);
                        intent.putExtra("create_time", item.comment.create_time);
                        intent.putExtra("comment_title", item.comment.comment_title);
                        intent.putExtra("comment_content", item.comment.comment_content);
                        intent.putExtra("nick_name", item.comment.nick_name);
                        this$0.startActivity(intent);
                        this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                    }
                }
);
                // Uses the content captured before the switch so links in it become tappable.
                this$0.addUrl(commentContent, jybTextView15);
                break;

            case 6:
                jybTextView14.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                break;

            case 7:
                jybTextView14.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                jybTextView15.setVisibility(0);
                jybTextView15.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.msg.operate)));
                break;

            default:
                jybTextView14.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr("" + item.comment.comment_content)));
                break;
            }
            convertView.setBackgroundResource(0x7f0203cf);
            convertView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    // Click routing by type: 1, 2, 4 and 19 open the detail screen scrolled via
                    // isScrollTo, 7 opens it without scrolling, 3 and 6 open the user page only
                    // when logged in, 5 opens the notice screen, and any other type does nothing.
                    switch(item.type)
                    {
                    case 1:
                    case 2:
                    case 4:
                    case 19:
                    {
                        Intent intent = new Intent(this$0, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", "" + item.msg.msg_id);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        intent.putExtra("isScrollTo", true);
                        this$0.startActivity(intent);
                        this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                        break;
                    }

                    case 3:
                        if(JYBConversionUtils.checkLogined(this$0))
                        {
                            Intent intent = new Intent(this$0, JYBCenterActivity.class);
                            intent.putExtra("user_id", item.comment.create_id);
                            this$0.startActivity(intent);
                            this$0.overridePendingTransition(0x7f040013, 0);
                        }
                        break;

                    case 5:
                    {
                        Intent intent = new Intent(this$0, JYBSystemNoticeActivity.class);
                        intent.putExtra("create_time", item.comment.create_time);
                        intent.putExtra("comment_title", item.comment.comment_title);
                        intent.putExtra("comment_content", item.comment.comment_content);
                        intent.putExtra("nick_name", item.comment.nick_name);
                        this$0.startActivity(intent);
                        this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                        break;
                    }

                    case 6:
                        if(JYBConversionUtils.checkLogined(this$0))
                        {
                            Intent intent = new Intent(this$0, JYBCenterActivity.class);
                            intent.putExtra("user_id", "" + item.comment.create_id);
                            this$0.startActivity(intent);
                            this$0.overridePendingTransition(0x7f040013, 0);
                        }
                        break;

                    case 7:
                    {
                        Intent intent = new Intent(this$0, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", "" + item.msg.msg_id);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        this$0.startActivity(intent);
                        this$0.overridePendingTransition(0x7f040015, 0x7f040022);
                        break;
                    }

                    default:
                        break;
                    }
                }
            }
);
            viewById3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(this$0, JYBCenterActivity.class);
                    intent.putExtra("user_id", "" + item.comment.create_id);
                    this$0.startActivity(intent);
                    this$0.overridePendingTransition(0x7f040013, 0);
                }
            }
);
        }
        return convertView;
    }


    JYBMsgManagerActivity$ZanAdapter(com.elsavik.garvavex.JYBMsgManagerActivity activity)
    {
        this$0 = activity;
    }
}
