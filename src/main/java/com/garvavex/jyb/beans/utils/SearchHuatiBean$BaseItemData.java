package com.garvavex.jyb.beans.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchHuatiBean$BaseItemData implements Parcelable
{
    public String dynamic_content;
    public String nick_name;
    public String msg_id;
    public String create_time;
    public String msg_title;
    public String comment_num;
    public String pv;
    public String user_id;

    public static final Parcelable.Creator<SearchHuatiBean$BaseItemData> CREATOR = new SearchHuatiBaseItemDataCreator();

    public SearchHuatiBean$BaseItemData(Parcel in)
    {
        msg_id = in.readString();
        user_id = in.readString();
        nick_name = in.readString();
        create_time = in.readString();
        comment_num = in.readString();
        pv = in.readString();
        msg_title = in.readString();
        dynamic_content = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(msg_id);
        dest.writeString(user_id);
        dest.writeString(nick_name);
        dest.writeString(create_time);
        dest.writeString(comment_num);
        dest.writeString(pv);
        dest.writeString(msg_title);
        dest.writeString(dynamic_content);
    }
}
