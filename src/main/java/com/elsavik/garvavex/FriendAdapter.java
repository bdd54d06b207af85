/*
 * Builds one list row per friend entry held in the activity's friendsBean, reading the data
 * straight from the activity rather than keeping a copy. Each row shows an avatar, nickname, level
 * icon and contact name, plus a follow button whose text and selected state come from is_mutual.
 * The follow button and the whole row each get their own listener, which reach back to the
 * activity through this adapter. After a reply changes friendsBean, the activity's message handler
 * notifies this adapter so that rows are rebuilt.
 */
package com.elsavik.garvavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.jyb.beans.MyNewFriendsBean.Data;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

class FriendAdapter extends BaseAdapter {

    /**
     * Shared with the listeners, which read the activity's fields and call its methods through it.
     */
    final JYBMyFriendActivity activity;

    FriendAdapter(JYBMyFriendActivity jybMyFriendActivity) {
        activity = jybMyFriendActivity;
    }

    @Override
    public int getCount() {
        // Any null level (bean, data or list) yields zero rows, so getView is never asked for a
        // row before the first page reply arrives.
        return activity.friendsBean  != null && activity.friendsBean.data != null && activity.friendsBean.data.list != null ? activity.friendsBean.data.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the friend entry; callers that want the entry read
        // friendsBean directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView= activity.layoutInflater.inflate(R.layout.jyb_item_friendmine,null);
        // Only positions below getCount reach here, so data and list are non-null at this point.
        final Data.Value item = activity.friendsBean.data.list.get(position);//获取当前行数据
        JYBCircleImageView jyb_civ_recent_detail_listview = (JYBCircleImageView) convertView.findViewById(R.id.jyb_civ_recent_detail_listview);//用户头像
        activity.setBitmapPicassoSample(activity, item.photo, jyb_civ_recent_detail_listview, R.drawable.jyb_mainonthis_tempuserpho);

        JYBTextView jyb_tv_nickname_listview = (JYBTextView) convertView.findViewById(R.id.jyb_tv_nickname_listview);//用户昵称
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        jyb_tv_nickname_listview.setText(item.nick_name+"");

        ImageView jyb_iv_emerge_listview = (ImageView) convertView.findViewById(R.id.jyb_iv_levelimg_listview);//用户等级图
        activity.setBitmapPicassoSample(activity, item.level_icon, jyb_iv_emerge_listview, R.drawable.jyb_rote_next);

        JYBTextView tv_other_userinfo= (JYBTextView) convertView.findViewById(R.id.tv_other_userinfo);
        tv_other_userinfo.setText("手机联系人:"+item.friend_name);

        TextView magic_business = (TextView) convertView.findViewById(R.id.magic_business);
        // Case 1 shows the jyb_cooldodone text unselected; cases 2 and 3 and any other value show
        // selected, and 3 shares its text with the default.
        switch (item.is_mutual) {
            case 1:
                magic_business.setVisibility(View.VISIBLE);
                magic_business.setText(R.string.jyb_cooldodone);
                magic_business.setSelected(false);
                break;
            case 2:
                magic_business.setVisibility(View.VISIBLE);
                magic_business.setText(R.string.jyb_completed);
                magic_business.setSelected(true);
                break;
            case 3:
                magic_business.setVisibility(View.VISIBLE);
                magic_business.setText(R.string.jyb_focus_succese);
                magic_business.setSelected(true);
                break;
            default:
                magic_business.setVisibility(View.VISIBLE);
                magic_business.setText(R.string.jyb_focus_succese);
                magic_business.setSelected(true);
                break;
        }

        magic_business.setLineSpacing(0,1.0f);
        // The position is captured so the follow reply can find and toggle this same entry.
        magic_business.setOnClickListener(new FocusClickListener(this,position,item));
        convertView.setOnClickListener(new ItemClickListener(this,item));
        return convertView;
    }
}
