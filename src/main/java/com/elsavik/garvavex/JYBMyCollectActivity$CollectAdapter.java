package com.elsavik.garvavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.garvavex.jyb.beans.UserMsgCollectBean$Item;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.lookup.ImageSizes;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

/** 收藏列表适配器 */
class JYBMyCollectActivity$CollectAdapter extends BaseAdapter {

    final JYBMyCollectActivity activity;
    private LayoutInflater mInflater;

    public JYBMyCollectActivity$CollectAdapter(JYBMyCollectActivity activity, Context context) {
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 while any link from collectBean down to data.list.data is null, so the list
        // can be shown before data arrives.
        return activity.collectBean != null && activity.collectBean.data != null && activity.collectBean.data.list != null && activity.collectBean.data.list.data != null ? activity.collectBean.data.list.data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean. Click handlers read collectBean directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMsgCollectBean$Item item = activity.collectBean.data.list.data.get(position);
        // A new row and holder are built on every call. activity.hodler always refers to the most
        // recently built row.
        convertView = activity.layoutInflater.inflate(R.layout.jyb_item_mycollection, null);
        activity.hodler = new JYBMyCollectActivity$Viewhodler(activity);
        activity.hodler.jyb_img = (AspectRatioImageView) convertView.findViewById(R.id.jyb_img);
        activity.hodler.jyb_title = (JYBTextView) convertView.findViewById(R.id.jyb_title);
        activity.hodler.jyb_who = (JYBTextView) convertView.findViewById(R.id.jyb_who);
        activity.hodler.jyb_comment = (JYBTextView) convertView.findViewById(R.id.jyb_comment);
        activity.hodler.checkBox = (CheckBox) convertView.findViewById(R.id.jyb_selected);
        convertView.setTag(activity.hodler);

        // The check box is visible only in edit mode.
        if (activity.isMycollect_edit == true) {//编辑
            activity.hodler.checkBox.setVisibility(View.VISIBLE);
        } else {//不编辑
            activity.hodler.checkBox.setVisibility(View.GONE);
        }
        if (!JYBConversionUtils.isNullOrEmpter(item.img_url)) {
            // Each known size suffix is stripped before "!600x210" is appended. This rewrites
            // item.img_url in place, so later calls see the stripped URL.
            for (String size : ImageSizes.sizes) {
                item.img_url = item.img_url.replace(size, "");
            }
            GlideImgManager.glideLoader(activity, JYBConversionUtils
                            .formatImageUrl(item.img_url, "!600x210"),
                    R.drawable.jyb_grey_bg_1, R.drawable.jyb_grey_bg_1,
                    activity.hodler.jyb_img);
            activity.hodler.jyb_img.setVisibility(View.VISIBLE);
        } else {
            activity.hodler.jyb_img.setVisibility(View.GONE);
        }

        // 标题
        if (!JYBConversionUtils.isNullOrEmpter(item.title)) {
            // Only double CRLF sequences are removed. Single line breaks remain.
            activity.hodler.jyb_title.setText(""
                    + item.title.replaceAll("\\r\\n\\r\\n", ""));
        }
        // 昵称
        activity.hodler.jyb_who.setText(item.nick_name + "  阅读" + item.pv
                + "  评论" + item.comment_num);
        // 文章内容
        if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
            // Each double CRLF becomes a tab followed by a newline.
            activity.hodler.jyb_comment.setText(""
                    + item.dynamic_content.replaceAll("\\r\\n\\r\\n",
                    "	\n"));
        }
        // Here isSelected is keyed by adapter index, which matches position - 1 in the click
        // handler. A row with no entry keeps the layout's default check state.
        if (activity.isSelected != null
                && activity.isSelected.get(position) != null) {
            if (activity.isSelected.get(position)) {// 选中
                activity.hodler.checkBox
                        .setChecked(true);
                activity.hodler.checkBox
                        .setBackgroundResource(R.drawable.jyb_selector_yes);
            } else {//  没选中
                activity.hodler.checkBox
                        .setChecked(false);
                activity.hodler.checkBox
                        .setBackgroundResource(R.drawable.jyb_no_select);
            }
        }
        return convertView;
    }
}
