package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

/**
 * Adapter over searchUser.data.list for the user result list. Each row carries a follow-state
 * button.
 */
class JYBSearchUserActivity$SearchUserAdapter extends BaseAdapter {
    final JYBSearchUserActivity activity;

    JYBSearchUserActivity$SearchUserAdapter(JYBSearchUserActivity jybsearchuseractivity) {
        activity = jybsearchuseractivity;
    }


    @Override
    public int getCount() {
        return activity.searchUser != null && activity.searchUser.data != null && activity.searchUser.data.list != null ? activity.searchUser.data.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, whether or not convertView is null.
        convertView = activity.layoutInflater.inflate(R.layout.jyb_center_listview_item, null);
        final SearchUserBean.Data.ListData data = activity.searchUser.data.list.get(position);
        ImageView iv_daren = (ImageView) convertView.findViewById(R.id.iv_daren);
        if (data.is_daren != null && data.is_daren.equals("1")) {
            iv_daren.setVisibility(View.VISIBLE);
        } else {
            iv_daren.setVisibility(View.GONE);
        }
        JYBCircleImageView usericon = (JYBCircleImageView) convertView.findViewById(R.id.center_listview_item_imgheader);
        AspectRatioImageView jyb_rongyi_icon = (AspectRatioImageView) convertView.findViewById(R.id.jyb_rongyi_icon);

        if (data.is_fs == 0) {
            jyb_rongyi_icon.setVisibility(View.GONE);
        } else {
            jyb_rongyi_icon.setVisibility(View.VISIBLE);
        }

        activity.setBitmapPicassoSample(activity, data.photo, usericon, R.drawable.jyb_default_userhead);
        String name = "";

        JYBTextView username = (JYBTextView) convertView.findViewById(R.id.jyb_center_listview_item_username);
        if (data.nick_name != null && data.nick_name.length() > 0) {
            // Phone-number names are masked and left uncoloured. Names of 15 or more characters
            // pass through getProtectedName first.
            if (JYBConversionUtils.isPhoneNumber("" + data.nick_name)) {
                name = JYBConversionUtils.getProtectedMobile("" + data.nick_name);
                username.setText("" + name);
                username.setText("" + name);
            } else {
                if (data.nick_name.length() < 15) {
                    String msg_title = data.nick_name;
                    activity.spanStr = new StringFormatUtil(activity, msg_title, activity.searchName, R.color.orange_normal).fillColor();
                    if (activity.spanStr != null) {
                        username.setText(activity.spanStr.getResult());
                    } else {
                        username.setText(msg_title);
                    }
                } else {
                    activity.spanStr = new StringFormatUtil(activity, JYBConversionUtils.getProtectedName(data.nick_name), activity.searchName, R.color.orange_normal).fillColor();
                    if (activity.spanStr != null) {
                        username.setText(activity.spanStr.getResult());
                    } else {
                        username.setText(JYBConversionUtils.getProtectedName(data.nick_name));
                    }
                    username.setLineSpacing(0f, 1f);
                }
            }
        }
        ImageView center_listview_item_level = (ImageView) convertView.findViewById(R.id.center_listview_item_level);
        activity.setBitmapPicassoSample(activity, data.level_icon, center_listview_item_level, R.drawable.jyb_lv_1);
        JYBTextView center_listview_item_earnRate_num = (JYBTextView) convertView.findViewById(R.id.center_listview_item_earnRate_num);
        String str = "赚钱指数 " + data.total_inrate + " 文章数" + data.article_num;
        // The range comes from "赚钱指数: " (6 characters): it starts at 5 and ends at 6 plus the rate
        // length, e.g. 5 to 9 for "12%".
        center_listview_item_earnRate_num.setText(JYBConversionUtils.getAssignColorString(str, "赚钱指数: ".length() - 1, ("赚钱指数: ").length() + data.total_inrate.length(),
					JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));

        TextView is_mutual = (TextView) convertView.findViewById(R.id.jyb_search_user_focus_state);

        // 1 shows main_user_state_mutual unselected, 2 shows main_user_state_focus selected, and 3
        // or any other value shows main_user_state_cancle_focus selected.
        switch (data.is_mutual) {
            case 1:
                is_mutual.setVisibility(View.VISIBLE);
                is_mutual.setText(R.string.main_user_state_mutual);
                is_mutual.setSelected(false);
                break;
            case 2:
                is_mutual.setVisibility(View.VISIBLE);
                is_mutual.setText(R.string.main_user_state_focus);
                is_mutual.setSelected(true);
                break;
            case 3:
                is_mutual.setVisibility(View.VISIBLE);
                is_mutual.setText(R.string.main_user_state_cancle_focus);
                is_mutual.setSelected(true);
                break;
            default:
                is_mutual.setVisibility(View.VISIBLE);
                is_mutual.setText(R.string.main_user_state_cancle_focus);
                is_mutual.setSelected(true);
                break;
        }

        is_mutual.setLineSpacing(0f, 1f);

        is_mutual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.showLoading();
                int type;
                // Stored before the request so the 1050 reply knows which row to flip. If two taps
                // happen before a reply arrives, only the last index is kept.
                activity.focusPosition = position;


                // Sends type 1 for is_mutual 1 and type 2 otherwise, with this row's user_id.
                if (data.is_mutual == 1) {
                    type = 1;
                } else {
                    type = 2;
                }
                activity.doFocus(type, data.user_id);
            }
        });
        return convertView;
    }

}
