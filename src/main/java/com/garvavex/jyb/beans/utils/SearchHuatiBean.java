/*
 * Holds search results for a paged query. Data carries the list of Item entries along with paging
 * fields, and BaseItemData is a parcelable copy of most Item fields so it can travel between
 * Android components. ADData holds the fields of one advertisement. Nothing here parses or
 * validates values; each class is a plain field holder.
 */
package com.garvavex.jyb.beans.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchHuatiBean
{
    public int code;
    public Data data;
    public String msg;

    /**
     * has_next and page are ints, while total is a String. list is another Data, so one page can
     * nest a second object of the same shape.
     */
    public static class Data
    {
        public ArrayList<Item> data;
        public int has_next;
        public int page;
        public String total;
        //分词结果
        public String wordseg;
        public Data list;
    }

    /**
     * create_time is a long here but a String in BaseItemData, and cat_id has no counterpart in
     * BaseItemData.
     */
    public static class Item
    {

        public String dynamic_content;
        public String nick_name;
        public String msg_id;
        public long create_time;
        public String msg_title;
        public String comment_num;
        public String pv;
        public String user_id;
        public String cat_id;//分类id
    }

    public static class BaseItemData implements Parcelable
    {
        public String dynamic_content;
        public String nick_name;
        public String msg_id;
        public String create_time;
        public String msg_title;
        public String comment_num;
        public String pv;
        public String user_id;

        /**
         * Android's Parcel code looks up this static field by the exact name CREATOR to rebuild
         * instances.
         */
        public static final Parcelable.Creator<BaseItemData> CREATOR = new SearchHuatiBaseItemDataCreator();

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Reordering one side
         * without the other would shift every value into the wrong field.
         */
        public BaseItemData(Parcel in)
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
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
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

    /**
     * Every field, including the start and end times and the ended flag, is kept as a raw String
     * and is not converted here.
     */
    public static class ADData {

    	public String ad_title; //标题
    	public String huodongend_time; //结束时间
    	public String huodongstart_time; //开始时间
    	public String is_jieshu; //是否结束
    	public String material_url; //图片地址
    	public String redirect_url; //跳转地址
    }
}
