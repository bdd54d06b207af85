package com.elsavik.garvavex;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.h.h;
import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils$Clickable;
import com.garvavex.jyb.view.CheckOverSizeTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

/**
 * List adapter for JYBMsgManagerActivity's messages. It reads everything from the activity's
 * allMsgstates, and message.type picks the layout and how each row is bound.
 */
class JYBMsgManagerActivity$ManagerAdapter extends BaseAdapter
{

    final JYBMsgManagerActivity this$0;

    JYBMsgManagerActivity$ManagerAdapter(JYBMsgManagerActivity activity)
    {
        this$0 = activity;
    }

    public int getCount()
    {
        // Returns 0 when allMsgstates, its data or its list is null. getView relies on all three
        // being non-null and the position being inside the list.
        if(this$0.allMsgstates == null || this$0.allMsgstates.data == null)
            return 0;
        if(this$0.allMsgstates.data.list != null)
            return this$0.allMsgstates.data.list.size();
        else
            return 0;
    }

    public Object getItem(int i)
    {
        // Returns the position boxed, not the message. To get the message, index
        // allMsgstates.data.list.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        // Ids are positions, so they are not stable when the list changes.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Dispatch on message.type: 18 is an old-to-new fund note, 16/17 a buy or redeem note,
        // 14/15 a fund note with rates, 13 two yields, 10/11/12 a comment title, 9 a bill, 8 an ad
        // image, and everything else the generic comment layout.
        final JhCircleNewstates$jhCircleNewstatesDataStatesList message = this$0.allMsgstates.data.list.get(i);
        View itemView;
        if(message.type == 18)
        {
            itemView = this$0.layoutInflater.inflate(0x7f030106, null);
            JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
            this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
            AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
            // The badge is hidden first (8 is View.GONE) and made visible (0) only when
            // comment.is_fs is 1.
            badgeView.setVisibility(8);
            if(message.comment != null && message.comment.is_fs == 1)
                badgeView.setVisibility(0);
            ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
            ((JYBTextView)itemView.findViewById(0x7f0d0335)).setVisibility(8);
            JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
            ((LinearLayout)itemView.findViewById(0x7f0d05b1)).setVisibility(8);
            LinearLayout noteContainer = (LinearLayout)itemView.findViewById(0x7f0d05b2);
            noteContainer.setVisibility(0);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Names longer than 15 characters go through getProtectedName, and shorter ones are
            // shown as they are. A null nick_name throws here.
            if(message.comment.nick_name.length() > 15)
                builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
            else
                builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
            // The operate text is added after one space as a clickable span, so the name and the
            // action share operateView.
            builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", 0x7f0c0041, new JYBLinkTextViewClickUtils$Clickable(new JYBMsgManagerActivity$ManagerAdapter$1(this))));
            operateView.setText(builder);
            if(message.msg != null && message.msg.note != null)
            {
                View noteView = this$0.layoutInflater.inflate(0x7f0300f5, null);
                LinearLayout noteContent = (LinearLayout)noteView.findViewById(0x7f0d04f0);
                JYBTextView oldFundNameView = (JYBTextView)noteView.findViewById(0x7f0d033d);
                TextView oldFundTagView = (TextView)noteView.findViewById(0x7f0d03ee);
                TextView oldPositionFromView = (TextView)noteView.findViewById(0x7f0d0547);
                TextView oldPositionToView = (TextView)noteView.findViewById(0x7f0d0548);
                JYBTextView newFundNameView = (JYBTextView)noteView.findViewById(0x7f0d054f);
                TextView newFundTagView = (TextView)noteView.findViewById(0x7f0d054e);
                TextView newPositionFromView = (TextView)noteView.findViewById(0x7f0d0550);
                TextView newPositionToView = (TextView)noteView.findViewById(0x7f0d0551);
                // Concatenating with "" turns a null fund name into the text "null" instead of
                // throwing.
                oldFundNameView.setText((new StringBuilder()).append("").append(message.msg.note.orfundname).toString());
                oldFundTagView.setText("\u57FA");
                // Position strings are split on "-" first and split again on "--" if that does not
                // give exactly two parts. "10%-20%" gives ["10%","20%"]. "1--2" gives ["1","","2"]
                // on "-", which is three parts, but ["1","2"] on "--". Input like "-5-10" or "5-"
                // (split drops trailing empty strings) ends up with the dash placeholders.
                String oldPositions[] = message.msg.note.orposition_change.split("-");
                if(oldPositions.length != 2)
                    oldPositions = message.msg.note.orposition_change.split("--");
                // Only exactly two parts are shown as from and to. Any other count puts "-" in
                // both views.
                if(oldPositions.length == 2)
                {
                    oldPositionFromView.setText(oldPositions[0]);
                    oldPositionToView.setText(oldPositions[1]);
                } else
                {
                    oldPositionFromView.setText("-");
                    oldPositionToView.setText("-");
                }
                newFundNameView.setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                newFundTagView.setText("\u57FA");
                // Same two-step split and two-part rule as the old position above, applied to
                // position_change.
                String newPositions[] = message.msg.note.position_change.split("-");
                if(newPositions.length != 2)
                    newPositions = message.msg.note.position_change.split("--");
                if(newPositions.length == 2)
                {
                    newPositionFromView.setText(newPositions[0]);
                    newPositionToView.setText(newPositions[1]);
                } else
                {
                    newPositionFromView.setText("-");
                    newPositionToView.setText("-");
                }
                noteView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$2(this, message));
                noteContainer.addView(noteView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)noteContent.getLayoutParams();
                // Note content width is the screen width minus 75dp. If dp2px scales by a density
                // of 3.0, a 1080px screen gives 1080 - 225 = 855px.
                layoutParams.width = DisplayUtils.getScreenWidthPixels(this$0) - JYBConversionUtils.dp2px(this$0, 75F);
                noteContent.setLayoutParams(layoutParams);
            }
            avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$3(this, message));
            itemView.setBackgroundResource(0x7f0203cf);
            itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$4(this, message));
        } else
        if(message.type != 16 && message.type != 17)
        {
            // Types 14 and 15 take the branch just before the 16/17 one.
            if(message.type != 14 && message.type != 15)
            {
                if(message.type == 13)
                {
                    itemView = this$0.layoutInflater.inflate(0x7f030106, null);
                    JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                    this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
                    AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                    badgeView.setVisibility(8);
                    if(message.comment != null && message.comment.is_fs == 1)
                        badgeView.setVisibility(0);
                    ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                    ((JYBTextView)itemView.findViewById(0x7f0d0335)).setVisibility(8);
                    JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                    TextView monthYieldView = (TextView)itemView.findViewById(0x7f0d022c);
                    TextView totalYieldView = (TextView)itemView.findViewById(0x7f0d036c);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if(message.comment.nick_name.length() > 15)
                        builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                    else
                        builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                    builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", 0x7f0c0041, new JYBLinkTextViewClickUtils$Clickable(new JYBMsgManagerActivity$ManagerAdapter$12(this))));
                    operateView.setText(builder);
                    if(message.msg.yield_1m != null && message.msg.yield_1m.length() > 0)
                    {
                        // After every "%" is removed, yield_1m must parse as a float, or
                        // Float.valueOf throws NumberFormatException. The check above rules out
                        // only null and the empty string.
                        String rate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.yield_1m.replaceAll("%", "")).floatValue(), 2);
                        String text = (new StringBuilder()).append("\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ").append(rate).append("%").toString();
                        // start and prefixLength hold the same value. The coloured span runs from
                        // the end of the prefix to rate length + prefix length + 1, where the +1
                        // covers the appended "%". With this 7-character prefix (six characters
                        // and a space) and a rate of "3.25", the span is 7..12. That equals the
                        // text length, so only the number and "%" are coloured.
                        int start = "\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ".length();
                        int prefixLength = "\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ".length();
                        monthYieldView.setText(JYBConversionUtils.getAssignColorString(text, start, rate.length() + prefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.yield_1m.replaceAll("%", ""))));
                    }
                    if(message.msg.yield_all != null && message.msg.yield_all.length() > 0)
                    {
                        // Same parse rule as the monthly yield: yield_all without "%" must be a
                        // valid float.
                        String rate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.yield_all.replaceAll("%", "")).floatValue(), 2);
                        String text = (new StringBuilder()).append("\u7D2F\u8BA1\u6536\u76CA\u7387 ").append(rate).append("%").toString();
                        // Same span rule as the monthly yield: the range starts after the prefix
                        // and ends one past the rate, so the "%" is included.
                        int start = "\u7D2F\u8BA1\u6536\u76CA\u7387 ".length();
                        int prefixLength = "\u7D2F\u8BA1\u6536\u76CA\u7387 ".length();
                        totalYieldView.setText(JYBConversionUtils.getAssignColorString(text, start, rate.length() + prefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.yield_all.replaceAll("%", ""))));
                    }
                    avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$13(this, message));
                    itemView.setBackgroundResource(0x7f0203cf);
                    itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$14(this, message));
                } else
                if(message.type != 10 && message.type != 11 && message.type != 12)
                {
                    if(message.type == 9)
                    {
                        LayoutInflater inflater = this$0.layoutInflater;
                        itemView = LayoutInflater.from(this$0).inflate(0x7f030109, null);
                        JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                        AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                        badgeView.setVisibility(8);
                        if(message.comment != null && message.comment.is_fs == 1)
                            badgeView.setVisibility(0);
                        JYBTextView timeView = (JYBTextView)itemView.findViewById(0x7f0d041c);
                        JYBTextView contentView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                        JYBTextView billTitleView = (JYBTextView)itemView.findViewById(0x7f0d00d8);
                        JYBTextView buyLabelView = (JYBTextView)itemView.findViewById(0x7f0d05b6);
                        JYBTextView principalLabelView = (JYBTextView)itemView.findViewById(0x7f0d05b7);
                        JYBTextView interestLabelView = (JYBTextView)itemView.findViewById(0x7f0d05b8);
                        JYBTextView interestView = (JYBTextView)itemView.findViewById(0x7f0d05bb);
                        JYBTextView principalView = (JYBTextView)itemView.findViewById(0x7f0d05ba);
                        JYBTextView buyView = (JYBTextView)itemView.findViewById(0x7f0d05b9);
                        // Each amount gets a "+" prefix and "#,##0" grouping. A null amount leaves
                        // its view untouched, not empty.
                        if(message.comment.mbill.buymoney != null)
                            buyView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.buymoney).toString(), "#,##0")).toString());
                        if(message.comment.mbill.soldmoney != null)
                            principalView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.soldmoney).toString(), "#,##0")).toString());
                        if(message.comment.mbill.paidinterest != null)
                            interestView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.paidinterest).toString(), "#,##0")).toString());
                        // datatime is a string of seconds and is multiplied by 1000 to get
                        // milliseconds before formatting. For example, "1500000000" becomes
                        // 1500000000000L. A non-numeric value makes Long.valueOf throw.
                        if(message.comment.mbill.datatime != null)
                            billTitleView.setText((new StringBuilder()).append(JYBConversionUtils.getStringlongDate(Long.valueOf(Long.valueOf(message.comment.mbill.datatime).longValue() * 1000L), "yyyy\u5E74MM\u6708")).append("\u5B9A\u671F/\u6D3B\u671F\u8D26\u5355").toString());
                        // The three amount labels are set only when datatime is present. Without
                        // it they keep the layout's text.
                        if(message.comment.mbill.datatime != null)
                        {
                            buyLabelView.setText("\u672C\u6708\u8D2D\u4E70");
                            principalLabelView.setText("\u6536\u5230\u672C\u91D1");
                            interestLabelView.setText("\u6536\u5230\u5229\u606F");
                        }
                        if(message.comment.comment_content != null)
                            contentView.setText((new StringBuilder()).append("").append(message.comment.comment_content).toString());
                        timeView.setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                        avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$18(this, message));
                        itemView.setBackgroundResource(0x7f0203cf);
                        itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$19(this, message));
                    } else
                    if(message.type == 8)
                    {
                        LayoutInflater inflater = this$0.layoutInflater;
                        itemView = LayoutInflater.from(this$0).inflate(0x7f030105, null);
                        JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                        AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                        badgeView.setVisibility(8);
                        if(message.comment != null && message.comment.is_fs == 1)
                            badgeView.setVisibility(0);
                        JYBTextView timeView = (JYBTextView)itemView.findViewById(0x7f0d041c);
                        JYBTextView contentView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                        AspectRatioImageView adImageView = (AspectRatioImageView)itemView.findViewById(0x7f0d05b0);
                        contentView.setText((new StringBuilder()).append("").append(message.comment.comment_content).toString());
                        timeView.setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                        if(h.c())
                            GlideImgManager.glideLoader(this$0, message.comment.ad.material_url, 0x7f020518, 0, adImageView, 1, 3);
                        avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$20(this, message));
                        itemView.setBackgroundResource(0x7f0203cf);
                        itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$21(this, message));
                    } else
                    {
                        itemView = this$0.layoutInflater.inflate(0x7f030108, null);
                        JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                        this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
                        AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                        badgeView.setVisibility(8);
                        ImageView darenView = (ImageView)itemView.findViewById(0x7f0d01b6);
                        // The daren icon shows only when is_daren equals the string "1". A null or
                        // any other value hides it.
                        if(message.comment.is_daren != null && message.comment.is_daren.equals("1"))
                            darenView.setVisibility(0);
                        else
                            darenView.setVisibility(8);
                        if(message.comment != null && message.comment.is_fs == 1)
                            badgeView.setVisibility(0);
                        ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                        JYBTextView nickNameView = (JYBTextView)itemView.findViewById(0x7f0d0335);
                        if(message.comment.nick_name.length() > 15)
                            nickNameView.setText((new StringBuilder()).append("").append(JYBConversionUtils.getProtectedName(message.comment.nick_name)).toString());
                        else
                            nickNameView.setText((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                        JYBTextView titleView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                        JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d1);
                        CheckOverSizeTextView contentView = (CheckOverSizeTextView)itemView.findViewById(0x7f0d04d2);
                        TextView expandView = (TextView)itemView.findViewById(0x7f0d05b4);
                        JYBTextView replyView = (JYBTextView)itemView.findViewById(0x7f0d05b5);
                        // These four views start hidden. Each case in the switch below shows only
                        // the ones it fills.
                        operateView.setVisibility(8);
                        contentView.setVisibility(8);
                        replyView.setVisibility(8);
                        expandView.setVisibility(8);
                        replyView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$22(this, message));
                        // This trims operate in place on the list item. The stored message keeps
                        // the trimmed text for later rebinds and for the listeners that hold it.
                        message.msg.operate = message.msg.operate.trim();
                        String commentContent = message.comment.comment_content;
                        switch(message.type)
                        {
                        case 1:
                        case 19:
                            // Type 19 shares case 1's binding but shows a different title and
                            // hides the reply button, which case 1 shows.
                            if(message.type == 19)
                            {
                                titleView.setText("\u7ED9\u4F60\u7559\u8A00");
                                replyView.setVisibility(8);
                            } else
                            {
                                titleView.setText("\u8BC4\u8BBA\u4E86\u8FD9\u6761\u52A8\u6001");
                                replyView.setVisibility(0);
                            }
                            operateView.setVisibility(0);
                            operateView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                            contentView.setVisibility(0);
                            contentView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            // The over-line listener receives expandView, so the expand link's
                            // state follows whether contentView overflows. The expand click acts
                            // on contentView.
                            contentView.setOnOverLineChangedListener(new JYBMsgManagerActivity$ManagerAdapter$23(this, expandView));
                            expandView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$24(this, contentView));
                            int maxWidth = DisplayUtils.getScreenWidthPixels(this$0) - JYBConversionUtils.dp2px(this$0, 75F);
                            break;

                        case 2:
                            titleView.setText("\u8D5E\u4E86\u8FD9\u6761\u52A8\u6001");
                            operateView.setVisibility(0);
                            operateView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                            break;

                        case 3:
                            // Types 3, 6 and unknown types put the comment text in the title and
                            // leave operate and content hidden.
                            titleView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            break;

                        case 4:
                            titleView.setText("\u8D5E\u4E86\u4F60\u7684\u8BC4\u8BBA");
                            operateView.setVisibility(0);
                            operateView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            break;

                        case 5:
                            titleView.setText("\u7ED9\u4F60\u53D1\u6765\u4E86\u4E00\u6761\u6D88\u606F");
                            operateView.setVisibility(0);
                            operateView.setBackgroundResource(0x7f0203cf);
                            operateView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$25(this, message));
                            // Case 5 fills operateView from comment_content through addUrl, not
                            // from msg.operate, and makes the view itself clickable.
                            this$0.addUrl(commentContent, operateView);
                            break;

                        case 6:
                            titleView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            break;

                        // Type 7 shows the comment as the title and msg.operate beneath it.
                        case 7:
                            titleView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            operateView.setVisibility(0);
                            operateView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                            break;

                        default:
                            titleView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                            break;
                        }
                        itemView.setBackgroundResource(0x7f0203cf);
                        itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$26(this, message));
                        avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$27(this, message));
                    }
                } else
                {
                    itemView = this$0.layoutInflater.inflate(0x7f03010a, null);
                    JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                    this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
                    AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                    badgeView.setVisibility(8);
                    if(message.comment != null && message.comment.is_fs == 1)
                        badgeView.setVisibility(0);
                    ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                    ((JYBTextView)itemView.findViewById(0x7f0d0335)).setVisibility(8);
                    JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                    TextView commentTitleView = (TextView)itemView.findViewById(0x7f0d04d1);
                    JYBTextView commentContentView = (JYBTextView)itemView.findViewById(0x7f0d04d2);
                    commentTitleView.setVisibility(0);
                    commentContentView.setVisibility(0);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if(message.comment.nick_name.length() > 15)
                        builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                    else
                        builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                    builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", 0x7f0c0041, new JYBLinkTextViewClickUtils$Clickable(new JYBMsgManagerActivity$ManagerAdapter$15(this))));
                    operateView.setText(builder);
                    // The title is indented by two ideographic spaces (U+3000) and one plain
                    // space.
                    commentTitleView.setText((new StringBuilder()).append("\u3000\u3000 ").append(message.comment.comment_title).toString());
                    // Type 12 shows only the comment title. Types 10 and 11 also show the content.
                    if(message.type == 12)
                    {
                        commentContentView.setVisibility(8);
                    } else
                    {
                        commentContentView.setVisibility(0);
                        commentContentView.setText(EmotionUtils.addSmileySpans(this$0, this$0.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                    }
                    avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$16(this, message));
                    itemView.setBackgroundResource(0x7f0203cf);
                    itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$17(this, message));
                }
            } else
            {
                itemView = this$0.layoutInflater.inflate(0x7f030106, null);
                JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
                this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
                AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
                badgeView.setVisibility(8);
                if(message.comment != null && message.comment.is_fs == 1)
                    badgeView.setVisibility(0);
                ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                ((JYBTextView)itemView.findViewById(0x7f0d0335)).setVisibility(8);
                JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
                ((LinearLayout)itemView.findViewById(0x7f0d05b1)).setVisibility(8);
                LinearLayout noteContainer = (LinearLayout)itemView.findViewById(0x7f0d05b2);
                noteContainer.setVisibility(0);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if(message.comment.nick_name.length() > 15)
                    builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                else
                    builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", 0x7f0c0041, new JYBLinkTextViewClickUtils$Clickable(new JYBMsgManagerActivity$ManagerAdapter$8(this))));
                operateView.setText(builder);
                if(message.msg != null && message.msg.note != null)
                {
                    View noteView = this$0.layoutInflater.inflate(0x7f03010b, null);
                    ((JYBTextView)noteView.findViewById(0x7f0d033d)).setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                    TextView fundTagView = (TextView)noteView.findViewById(0x7f0d03ee);
                    JYBTextView firstRateView = (JYBTextView)noteView.findViewById(0x7f0d04f1);
                    JYBTextView secondRateView = (JYBTextView)noteView.findViewById(0x7f0d0543);
                    JYBTextView buyCountView = (JYBTextView)noteView.findViewById(0x7f0d0541);
                    ((JYBTextView)noteView.findViewById(0x7f0d0542)).setText((new StringBuilder()).append("\u8BC4\u8BBA").append(message.msg.note.comment_num).toString());
                    buyCountView.setText((new StringBuilder()).append("\u8D2D\u4E70").append(message.msg.note.buy_count).toString());
                    // The tag and both rate lines are filled only when investment_type is below
                    // 100. Otherwise these views keep whatever text the layout gives them.
                    if(message.msg.note.investment_type < 100)
                    {
                        fundTagView.setText("\u57FA");
                        // Type 4 uses the seven-day and per-ten-thousand fields, and other types
                        // use percent and yield_1m. If either field of the pair is null, neither
                        // rate view is set.
                        if(message.msg.note.investment_type == 4)
                        {
                            if(message.msg.note.percent_seven_days != null && message.msg.note.income_per_ten_thousand != null)
                            {
                                // percent_seven_days and income_per_ten_thousand must both parse
                                // as floats once "%" is stripped, or this throws before either
                                // view is set.
                                String sevenDayRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.percent_seven_days.replaceAll("%", "")).floatValue(), 2);
                                String sevenDayText = (new StringBuilder()).append("\u4E03\u65E5\u5E74\u5316 ").append(sevenDayRate).append("%").toString();
                                // This prefix is 5 characters (four plus a space). A rate of
                                // "2.50" gives a span of 5..10, which is the whole number plus
                                // "%".
                                int sevenDayStart = "\u4E03\u65E5\u5E74\u5316 ".length();
                                int sevenDayPrefixLength = "\u4E03\u65E5\u5E74\u5316 ".length();
                                firstRateView.setText(JYBConversionUtils.getAssignColorString(sevenDayText, sevenDayStart, sevenDayRate.length() + sevenDayPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.percent_seven_days.replaceAll("%", ""))));
                                String incomeRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.income_per_ten_thousand.replaceAll("%", "")).floatValue(), 2);
                                String incomeText = (new StringBuilder()).append("\u4E07\u5206\u6536\u76CA ").append(incomeRate).toString();
                                int incomeStart = "\u4E07\u5206\u6536\u76CA ".length();
                                int incomePrefixLength = "\u4E07\u5206\u6536\u76CA ".length();
                                // No "%" is appended to incomeText, so the span end has no +1 and
                                // stops exactly at the end of the text.
                                secondRateView.setText(JYBConversionUtils.getAssignColorString(incomeText, incomeStart, incomeRate.length() + incomePrefixLength, JYBConversionUtils.getColorByRateFloat(message.msg.note.income_per_ten_thousand.replaceAll("%", ""))));
                            }
                        } else
                        if(message.msg.note.yield_1m != null && message.msg.note.percent != null)
                        {
                            String dayRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.percent.replaceAll("%", "")).floatValue(), 2);
                            String dayText = (new StringBuilder()).append("\u6628\u65E5\u6536\u76CA ").append(dayRate).append("%").toString();
                            // The 5-character prefix (four plus a space) is skipped. The span
                            // covers dayRate and the "%" that follows it.
                            int dayStart = "\u6628\u65E5\u6536\u76CA ".length();
                            int dayPrefixLength = "\u6628\u65E5\u6536\u76CA ".length();
                            firstRateView.setText(JYBConversionUtils.getAssignColorString(dayText, dayStart, dayRate.length() + dayPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.percent.replaceAll("%", ""))));
                            String monthRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.yield_1m.replaceAll("%", "")).floatValue(), 2);
                            String monthText = (new StringBuilder()).append("\u8FD1\u4E00\u6708 ").append(monthRate).append("%").toString();
                            // This prefix is 4 characters (three plus a space). A monthRate of
                            // "1.20" gives a span of 4..9.
                            int monthStart = "\u8FD1\u4E00\u6708 ".length();
                            int monthPrefixLength = "\u8FD1\u4E00\u6708 ".length();
                            secondRateView.setText(JYBConversionUtils.getAssignColorString(monthText, monthStart, monthRate.length() + monthPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.yield_1m.replaceAll("%", ""))));
                        }
                    }
                    noteView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$9(this, message));
                    noteContainer.addView(noteView);
                }
                avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$10(this, message));
                itemView.setBackgroundResource(0x7f0203cf);
                itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$11(this, message));
            }
        } else
        {
            itemView = this$0.layoutInflater.inflate(0x7f030106, null);
            ImageView darenView = (ImageView)itemView.findViewById(0x7f0d01b6);
            if(message.comment.is_daren != null && message.comment.is_daren.equals("1"))
                darenView.setVisibility(0);
            else
                darenView.setVisibility(8);
            JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(0x7f0d0242);
            this$0.setBitmapPicassoSample(this$0, message.comment.photo, avatarView, 0x7f02043f);
            AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(0x7f0d0288);
            badgeView.setVisibility(8);
            if(message.comment != null && message.comment.is_fs == 1)
                badgeView.setVisibility(0);
            ((JYBTextView)itemView.findViewById(0x7f0d041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
            ((JYBTextView)itemView.findViewById(0x7f0d0335)).setVisibility(8);
            JYBTextView operateView = (JYBTextView)itemView.findViewById(0x7f0d04d0);
            ((LinearLayout)itemView.findViewById(0x7f0d05b1)).setVisibility(8);
            LinearLayout noteContainer = (LinearLayout)itemView.findViewById(0x7f0d05b2);
            noteContainer.setVisibility(0);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if(message.comment.nick_name.length() > 15)
                builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
            else
                builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
            builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", 0x7f0c0041, new JYBLinkTextViewClickUtils$Clickable(new JYBMsgManagerActivity$ManagerAdapter$5(this))));
            operateView.setText(builder);
            if(message.msg != null && message.msg.note != null)
            {
                View noteView = this$0.layoutInflater.inflate(0x7f0300f4, null);
                JYBTextView fundNameView = (JYBTextView)noteView.findViewById(0x7f0d033d);
                TextView fundTagView = (TextView)noteView.findViewById(0x7f0d03ee);
                JYBTextView buyCountView = (JYBTextView)noteView.findViewById(0x7f0d0541);
                JYBTextView commentCountView = (JYBTextView)noteView.findViewById(0x7f0d0542);
                TextView moneyView = (TextView)noteView.findViewById(0x7f0d0545);
                TextView moneyLabelView = (TextView)noteView.findViewById(0x7f0d0544);
                TextView netValueView = (TextView)noteView.findViewById(0x7f0d0546);
                TextView positionFromView = (TextView)noteView.findViewById(0x7f0d0547);
                TextView positionToView = (TextView)noteView.findViewById(0x7f0d0548);
                // Type 17 gets one money label and type 16 the other. The amount itself is shown
                // unformatted, exactly as money arrives.
                if(message.type == 17)
                    moneyLabelView.setText("\u8D4E\u56DE\u4EFD\u989D");
                else
                    moneyLabelView.setText("\u4E70\u5165\u91D1\u989D(\u5143)");
                fundNameView.setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                fundTagView.setText("\u57FA");
                commentCountView.setText((new StringBuilder()).append("\u8BC4\u8BBA").append(message.msg.note.comment_num).toString());
                // The buy count text has three leading spaces, while the comment count text in the
                // line above has none.
                buyCountView.setText((new StringBuilder()).append("   \u8D2D\u4E70").append(message.msg.note.buy_count).toString());
                moneyView.setText(message.msg.note.money);
                netValueView.setText(message.msg.note.netvalue);
                // Same two-step split as the other notes: try "-", then "--", and fall back to "-"
                // in both views unless there are exactly two parts.
                String positions[] = message.msg.note.position_change.split("-");
                if(positions.length != 2)
                    positions = message.msg.note.position_change.split("--");
                if(positions.length == 2)
                {
                    positionFromView.setText(positions[0]);
                    positionToView.setText(positions[1]);
                } else
                {
                    positionFromView.setText("-");
                    positionToView.setText("-");
                }
                noteContainer.addView(noteView);
            }
            avatarView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$6(this, message));
            itemView.setBackgroundResource(0x7f0203cf);
            itemView.setOnClickListener(new JYBMsgManagerActivity$ManagerAdapter$7(this, message));
        }
        return itemView;
    }
}
