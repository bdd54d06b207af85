/*
 * Binds a list of JYBWeiKeTangBean.Item groups to list rows, each showing a category tag, up to
 * three featured articles and a list of extra article links. getView inflates a fresh row on each
 * call, fills a new WeiKeTangHolder and attaches click handlers that open the topic screen or an
 * article's detail screen. The SharedPreferences key weiketang_click links clicks to rendering:
 * each article click stores that article's msg_id, and getView marks the matching title or link as
 * selected. The list is held by reference, so changes the caller makes to it are seen on the next
 * getView.
 */
package com.garvavex.jyb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBWeiKeTangBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBChildTopicActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.R;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

import java.util.List;

public class WeiKeTangAdapter extends BaseAdapter {
    /**
     * Used for inflating, image loading and starting activities; the click handlers cast it to
     * Activity for the transition animation, so it must be an Activity when a row is clicked.
     */
    Context context;
    /**
     * Holds the weiketang_click entry, the msg_id of the last article clicked from any row; null
     * when the adapter was built with a null context.
     */
    public SharedPreferences read_record_sp;
    /**
     * Reassigned on every getView call, so it only refers to the most recently built row; the
     * listeners capture item and article locals instead of reading it.
     */
    private WeiKeTangHolder holder;
    public List<JYBWeiKeTangBean.Item> datas;

    /**
     * A null context is accepted here and only leaves read_record_sp null.
     */
    public WeiKeTangAdapter(Context context, List<JYBWeiKeTangBean.Item> list) {
        this.context = context;
        this.datas = list;
        read_record_sp = context == null ? null : context.getSharedPreferences("read_record_sp", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public JYBWeiKeTangBean.Item getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        return datas == null || datas.size() == 0 ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Indexes the list directly, so position must be below getCount().
        final JYBWeiKeTangBean.Item item = datas.get(position);
        // The first three articles fill the three fixed slots; a slot with no article gets null
        // and its layout is hidden further down.
        JYBWeiKeTangBean.Article view1Article = item.sublist.size() >= 1 ? item.sublist.get(0) : null;
        JYBWeiKeTangBean.Article view2Article = item.sublist.size() >= 2 ? item.sublist.get(1) : null;
        JYBWeiKeTangBean.Article view3Article = item.sublist == null || item.sublist.size() < 3 ? null : item.sublist.get(2);
        //最近点击的文章 msg_id
        String msg_id = read_record_sp == null ? "" : read_record_sp.getString("weiketang_click", "");
        // A new row is inflated on every call and convertView is overwritten, so state set on an
        // earlier row, such as a hidden layout, never carries over.
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_header, null);
        holder = new WeiKeTangHolder(this);
        //view1
        holder.topicLayout = (RelativeLayout) convertView.findViewById(R.id.rl_view1);
        holder.tagText = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_tag);
        holder.firstLayout = (LinearLayout) convertView.findViewById(R.id.view1_2);
        holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.view1_3);
        holder.moreLine = convertView.findViewById(R.id.adapter_hot_header_view_line);
        //view2
        holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.view2_2);
        holder.thirdLayout = (LinearLayout) convertView.findViewById(R.id.view3_2);
        //图片
        holder.firstImage = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_head);
        holder.secondImage = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_itemhead);
        holder.thirdImage = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_itemhead2);
        //图标
        holder.firstVideoIcon = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_vedioplay);
        holder.secondVideoIcon = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_itemplay);
        holder.thirdVideoIcon = (AspectRatioImageView) convertView.findViewById(R.id.adapter_hot_header_iv_itemplay2);
        //Text
        holder.firstTitle = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_des);
        holder.secondTitle = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemdes);
        holder.thirdTitle = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemdes2);
        //Text
        holder.firstNickName = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_visitornumber);
        holder.secondNickName = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemvisit);
        holder.thirdNickName = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemvisit2);
        //Text
        holder.firstReadCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_visit);
        holder.secondReadCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemread);
        holder.thirdReadCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemread2);
        //Text
        holder.firstCommentCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_message);
        holder.secondCommentCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemmessage);
        holder.thirdCommentCount = (TextView) convertView.findViewById(R.id.adapter_hot_header_tv_itemmessage2);
        // The tag is set, but the next call inflates anew and does not read it back.
        convertView.setTag(holder);
        convertView.setBackgroundResource(R.drawable.adapter_mainlist_selector);
        holder.topicLayout.setBackgroundResource(R.drawable.adapter_mainlist_selector);
        holder.firstLayout.setBackgroundResource(R.drawable.adapter_mainlist_selector);
        holder.secondLayout.setBackgroundResource(R.drawable.adapter_mainlist_selector);
        holder.thirdLayout.setBackgroundResource(R.drawable.adapter_mainlist_selector);
        //view1
        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }
                // parseInt throws NumberFormatException when newcat_id is not a decimal integer,
                // so that field must hold a number for this click to work.
                Intent intent = new Intent(context, JYBChildTopicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("cat_id", Integer.parseInt(item.newcat_id));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.from_right, R.anim.to_left);
            }
        });
        //view2
        holder.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked msg_id is stored before the detail screen opens, so the next getView
                // shows this title as selected; commit writes synchronously. The layout is GONE
                // when there is no first article, so get(0) is only reached when it exists.
                read_record_sp.edit().putString("weiketang_click", item.sublist.get(0).msg_id).commit();
                Intent intent = new Intent(context, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", item.sublist.get(0).msg_id);
                intent.putExtra("user_id", item.sublist.get(0).user_id);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.from_right, R.anim.to_left);
            }
        });
        holder.secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for the second article, reachable only when sublist has at least two
                // entries.
                read_record_sp.edit().putString("weiketang_click", item.sublist.get(1).msg_id).commit();
                Intent intent = new Intent(context, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", item.sublist.get(1).msg_id);
                intent.putExtra("user_id", item.sublist.get(1).user_id);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.from_right, R.anim.to_left);
            }
        });
        holder.thirdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for the third article, reachable only with at least three entries.
                read_record_sp.edit().putString("weiketang_click", item.sublist.get(2).msg_id).commit();
                Intent intent = new Intent(context, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", item.sublist.get(2).msg_id);
                intent.putExtra("user_id", item.sublist.get(2).user_id);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.from_right, R.anim.to_left);
            }
        });
        holder.tagText.setText(item.cat_smallname);
        if (view1Article != null) {
            // The first slot uses the !600x210 suffix, while the second and third use !600x300.
            String imgUrl = JYBConversionUtils.formatImageUrl(view1Article.img_url, "!600x210");
            GlideImgManager.glideLoader(context, imgUrl, R.drawable.message_img, R.drawable.message_img, holder.firstImage, 1, 2);
            // Only is_video equal to 1 shows the play icon; any other value, including 0, hides
            // it.
            if (view1Article.is_video == 1) {
                holder.firstVideoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.firstVideoIcon.setVisibility(View.GONE);
            }
            // Appending "" turns a null title into the text null instead of passing null to
            // setText.
            holder.firstTitle.setText(view1Article.title + "");
            // Selection marks the last-clicked article: the stored id must be non-empty after
            // trimming, so nothing is selected before the first click. For example, a stored " 42
            // " matches an article whose msg_id is "42".
            if (msg_id != null && !msg_id.trim().isEmpty() && msg_id.trim().equals(view1Article.msg_id)) {
                holder.firstTitle.setSelected(true);
            } else {
                holder.firstTitle.setSelected(false);
            }
            holder.firstNickName.setText(view1Article.nick_name + "");
            // Counts follow fixed labels, so pv 15 is shown as 阅读15 and comment_num 3 as 评论3.
            holder.firstReadCount.setText("阅读" + view1Article.pv);
            holder.firstCommentCount.setText("评论" + view1Article.comment_num);
        } else {
            // Hiding the layout also makes its click handler unreachable, which the get(0) lookup
            // depends on.
            holder.firstLayout.setVisibility(View.GONE);
        }
        if (view2Article != null) {
            String imgUrl = JYBConversionUtils.formatImageUrl(view2Article.img_url, "!600x300");
            GlideImgManager.glideLoader(context, imgUrl, R.drawable.message_img, R.drawable.message_img, holder.secondImage, 1, 2);

            if (view2Article.is_video == 1) {
                holder.secondVideoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.secondVideoIcon.setVisibility(View.GONE);
            }
            holder.secondTitle.setText(view2Article.title + "");

            if (msg_id != null && !msg_id.trim().isEmpty() && msg_id.trim().equals(view2Article.msg_id)) {
                holder.secondTitle.setSelected(true);
            } else {
                holder.secondTitle.setSelected(false);
            }

            holder.secondNickName.setText(view2Article.nick_name + "");
            holder.secondReadCount.setText("阅读" + view2Article.pv);
            holder.secondCommentCount.setText("评论" + view2Article.comment_num);
        } else {
            holder.secondLayout.setVisibility(View.GONE);
        }

        if (view3Article != null) {
            String imgUrl = JYBConversionUtils.formatImageUrl(view3Article.img_url, "!600x300");
            GlideImgManager.glideLoader(context, imgUrl, R.drawable.message_img, R.drawable.message_img, holder.thirdImage, 1, 2);

            if (view3Article.is_video == 1) {
                holder.thirdVideoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.thirdVideoIcon.setVisibility(View.GONE);
            }
            holder.thirdTitle.setText(view3Article.title + "");

            if (msg_id != null && !msg_id.trim().isEmpty() && msg_id.trim().equals(view3Article.msg_id)) {
                holder.thirdTitle.setSelected(true);
            } else {
                holder.thirdTitle.setSelected(false);
            }

            holder.thirdNickName.setText(view3Article.nick_name + "");
            holder.thirdReadCount.setText("阅读" + view3Article.pv);
            holder.thirdCommentCount.setText("评论" + view3Article.comment_num);
        } else {
            holder.thirdLayout.setVisibility(View.GONE);
        }

        // The link list appears only with two or more articles and starts at index 1, so the
        // second and third articles show both in their fixed slots and as links. With four
        // articles it gets three rows, for indices 1 to 3.
        if (item.sublist.size() > 1) {
            holder.moreLine.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.VISIBLE);
            // Clears any existing children so each link is added once.
            holder.moreLayout.removeAllViews();
            for (int i = 1; i < item.sublist.size(); i++) {
                final JYBWeiKeTangBean.Article article = item.sublist.get(i);
                // Null entries in sublist are skipped rather than shown as blank rows.
                if (article == null) {
                    continue;
                }
                View ly_weiketang_item2_more_tiaoqian = LayoutInflater.from(context).inflate(R.layout.ly_weiketang_item2_more_tiaoqian, null);
                ImageView iv_img = (ImageView) ly_weiketang_item2_more_tiaoqian.findViewById(R.id.ly_weiketang_item2_more_tiaoqian_iv_star);
                TextView tv_text = (TextView) ly_weiketang_item2_more_tiaoqian.findViewById(R.id.ly_weiketang_item2_more_tiaoqian_tv_text);
                // Both the star icon and the text take the selected state, using the same trimmed
                // comparison as the fixed slots.
                if (msg_id != null && !msg_id.trim().isEmpty() && msg_id.trim().equals(article.msg_id)) {
                    iv_img.setSelected(true);
                    tv_text.setSelected(true);
                } else {
                    iv_img.setSelected(false);
                    tv_text.setSelected(false);
                }

                // Titles starting with 【, 《 or （ are shown flush; others get two leading spaces,
                // so 《A》 stays as is while B becomes "  B".
                tv_text.setText((article.title.startsWith("【") || article.title.startsWith("《") || article.title.startsWith("（") ? "" : "  ") + article.title);
                ly_weiketang_item2_more_tiaoqian.setBackgroundResource(R.drawable.adapter_mainlist_selector);
                ly_weiketang_item2_more_tiaoqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each link records its own article's msg_id and opens the detail screen
                        // in the same way as the fixed slots.
                        read_record_sp.edit().putString("weiketang_click", article.msg_id).commit();
                        Intent intent = new Intent(context, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", article.msg_id);
                        intent.putExtra("user_id", article.user_id);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.from_right, R.anim.to_left);
                    }
                });
                holder.moreLayout.addView(ly_weiketang_item2_more_tiaoqian);
            }
        } else {
            // With zero or one article, both the divider and the link list are hidden.
            holder.moreLine.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

	/** The views of one row. */
	static class WeiKeTangHolder {
		final WeiKeTangAdapter adapter;
		RelativeLayout topicLayout;
		TextView tagText;
		LinearLayout firstLayout;
		LinearLayout moreLayout;
		View moreLine;
		LinearLayout secondLayout;
		LinearLayout thirdLayout;
		AspectRatioImageView firstImage;
		AspectRatioImageView secondImage;
		AspectRatioImageView thirdImage;
		AspectRatioImageView firstVideoIcon;
		AspectRatioImageView secondVideoIcon;
		AspectRatioImageView thirdVideoIcon;
		TextView firstTitle;
		TextView secondTitle;
		TextView thirdTitle;
		TextView firstNickName;
		TextView secondNickName;
		TextView thirdNickName;
		TextView firstReadCount;
		TextView secondReadCount;
		TextView thirdReadCount;
		TextView firstCommentCount;
		TextView secondCommentCount;
		TextView thirdCommentCount;

		WeiKeTangHolder(WeiKeTangAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
