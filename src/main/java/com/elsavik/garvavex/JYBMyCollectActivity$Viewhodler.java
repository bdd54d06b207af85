package com.elsavik.garvavex;

import android.widget.CheckBox;

import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

/**
 * Holds the views of one article row. It is filled in CollectAdapter.getView and read back from
 * the row tag on click.
 */
public class JYBMyCollectActivity$Viewhodler {

    final JYBMyCollectActivity activity;

    public JYBMyCollectActivity$Viewhodler(JYBMyCollectActivity activity) {
        this.activity = activity;
    }

    AspectRatioImageView jyb_img;// 图片
    JYBTextView jyb_title;// 标题
    JYBTextView jyb_who;// 作者
    JYBTextView jyb_comment;// 内容
    CheckBox checkBox;// 选择框
}
