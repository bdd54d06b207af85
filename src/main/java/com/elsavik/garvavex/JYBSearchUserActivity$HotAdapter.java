package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.SearchHuatiBean;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.view.JYBTextView;

/**
 * Adapter over searchhuati.data.data. It draws each post like the rows in hotTitleView that do not
 * have cat_id "5".
 */
class JYBSearchUserActivity$HotAdapter extends BaseAdapter {
    final JYBSearchUserActivity activity;

    private JYBSearchUserActivity$HotAdapter(JYBSearchUserActivity jybsearchuseractivity) {
        activity = jybsearchuseractivity;
    }


    @Override
    public int getCount() {
        return activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null ? activity.searchhuati.data.data.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        convertView = activity.layoutInflater.inflate(R.layout.jyb_from_home_listview_item, null);
        SearchHuatiBean.Item item = activity.searchhuati.data.data.get(position);
        // A null item becomes a hidden row, so positions still line up with the list.
        if (item == null) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            JYBTextView jyb_recommond_right_content = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_content);
            JYBTextView jyb_from_title_nick = (JYBTextView) convertView.findViewById(R.id.jyb_from_title_nick);
            JYBTextView jyb_recommond_right_contentCantOpen = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_contentCantOpen);
            String msg_title1 = item.msg_title;
            // spanStr is a field shared with the activity and is overwritten for each text. It
            // only holds the latest result.
            activity.spanStr = new StringFormatUtil(activity, msg_title1, activity.searchName, R.color.orange_normal).fillColor();
            if (activity.spanStr != null) {
                jyb_from_title_nick.setText(activity.spanStr.getResult());
                jyb_recommond_right_contentCantOpen.setText(activity.spanStr.getResult());
            } else {
                jyb_from_title_nick.setText(msg_title1);
                jyb_recommond_right_contentCantOpen.setText(msg_title1);
            }
            String timeStr;
            String infoStr;
            timeStr = JYBConversionUtils.getStrDate(item.create_time);
            infoStr = item.nick_name + " " + timeStr + "  评论 " + item.comment_num + "  阅读 " + item.pv;
            activity.spanStr = new StringFormatUtil(activity, infoStr, activity.searchName, R.color.orange_normal).fillColor();
            if (activity.spanStr != null) {
                jyb_recommond_right_content.setText(activity.spanStr.getResult());
            } else {
                jyb_recommond_right_content.setText(infoStr);
            }
            JYBTextView jyb_recommond_right_content2 = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_content2);

            if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {


                // Each pair of CRLF line breaks collapses into a tab plus a newline, the same as
                // in hotTitleView.
                String dongtai_content = "" + item.dynamic_content.replaceAll("\\r\\n\\r\\n", ("\t\n"));
                activity.spanStr = new StringFormatUtil(activity, dongtai_content, activity.searchName, R.color.orange_normal).fillColor();
                if (activity.spanStr != null) {
                    jyb_recommond_right_content2.setText(activity.spanStr.getResult());
                } else {
                    jyb_recommond_right_content2.setText(dongtai_content);
                }
            }
            convertView.setTag(position);

        }
        return convertView;
    }

}
