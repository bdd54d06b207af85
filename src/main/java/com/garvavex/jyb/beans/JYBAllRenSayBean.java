/*
 * Models a feed response in which AllData bundles ad entries, a CatId category header, a paged
 * Data list and a separate upup list, both lists holding Item posts. Each Item can carry a
 * BaseItemData category plus lists of DaRen user cards and AdKeTang and AdQa links, along with one
 * AdValue banner. Only BaseItemData also implements Android Parcelable, writing and reading the
 * same fields in one fixed order.
 */
package com.garvavex.jyb.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JYBAllRenSayBean implements Serializable {
    public String msg;
    public int code;
    public AllData data;

    /**
     * The top-level types are static nested classes, so they can be created without a
     * JYBAllRenSayBean instance, unlike the inner classes inside Item.
     */
    public static class AllData implements Serializable {
        public ArrayList<ADData> ad;
        public CatId cat_list;
        public Data list;
        public List<Item> upup;
    }

    public static class ADData implements Serializable {
        public String redirect_url;
        public String ad_title;
        public String material_url;
        public String huodongend_time;
        public String huodongstart_time;
        public String is_jieshu;
    }

    public static class CatId implements Serializable {
        public String xuniguanzhu;
        /**
         * is_guanzhu, isnodelcat and catusernum are ints, while the other CatId fields are
         * strings.
         */
        public int is_guanzhu;
        public String bgimg_url;
        public String describe;
        public String cat_id;
        public int isnodelcat;
        public String cat_name;
        public String icon;
        public String is_show;
        public String mark;
        public String add_time;
        public String sort_order;
        public String pcat_id;
        public String cat_color;
        public String logoimg_url;
        public String cat_smallname;
        public int catusernum;
    }

    public static class Data implements Serializable {
        public List<Item> data;
        public int has_next;
        public int page;
    }

    public static class Item implements Serializable {
        public String is_qa;
        public String pv;
        public int is_hot;
        public String create_time;
        /**
         * Category data here is a BaseItemData, not a CatId, so this is the part of an Item that
         * can travel through a Parcel.
         */
        public BaseItemData cat_list;
        public String title;
        public String img_url;
        public List<DaRen> ad_daren;
        public int is_video;
        public String answered_num;
        public String msg_id;
        public String nick_name;
        public int comment_num;
        public List<AdKeTang> ad_weikedang;
        public AdValue ad_list;
        public List<AdQa> ad_qa;
        public int hot_sort_num;
        public String photo;
        public int is_fs;
        public String dynamic_content;
        public String foucs_num;
        public String user_id;

        /**
         * AdKeTang, AdQa, AdValue and DaRen are non-static inner classes of Item. Each instance
         * needs an Item to exist, and serializing one also writes that Item.
         */
        public class AdKeTang implements Serializable {
            public String pv;
            public String img_url;
            public String msg_id;
        }

        public class AdQa implements Serializable {
            public String title;
            public String msg_id;
            public String num;
        }

        public class AdValue implements Serializable {
            public String ad_childtitle;
            public String backgroundimgurl;
            public String iconname;
            public String textposition;
            public String iconnamecolor;
            public String img_url;
            public String buttonname;
            public String ad_id;
            public String title;
            public String url;
            public String rightimgurl;
        }

        public class DaRen implements Serializable {
            public int is_mutual;
            public String nick_name;
            public String total_inrate;
            public String level_icon;
            public String photo;
            public int is_fs;
            public String investing_count;
            public String user_id;
            public String collect_count;
            public String funs_count;
            public String style_sign;
        }
    }

    public static class BaseItemData implements Parcelable, Serializable {
        /**
         * Reads nine strings in exactly the order writeToParcel writes them; a change to one order
         * must be mirrored in the other, or fields shift into the wrong slots. pcat_id is not
         * read, so it stays null after a parcel round trip.
         */
        public BaseItemData(Parcel parcel) {
            cat_id = parcel.readString();
            cat_name = parcel.readString();
            icon = parcel.readString();
            is_show = parcel.readString();
            sort_order = parcel.readString();
            add_time = parcel.readString();
            mark = parcel.readString();
            cat_color = parcel.readString();
            cat_smallname = parcel.readString();
        }

        public String cat_id;
        public String cat_name;
        public String icon;
        public String is_show;
        public String sort_order;
        public String add_time;
        public String mark;
        public String cat_color;
        public String pcat_id;
        public String cat_smallname;

        /**
         * Zero, because the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used; only plain strings are written, and pcat_id is excluded.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cat_id);
            dest.writeString(cat_name);
            dest.writeString(icon);
            dest.writeString(is_show);
            dest.writeString(sort_order);
            dest.writeString(add_time);
            dest.writeString(mark);
            dest.writeString(cat_color);
            dest.writeString(cat_smallname);
        }

        /**
         * Android looks up this public static final CREATOR to rebuild instances; createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an empty typed array.
         */
        public static final Parcelable.Creator<BaseItemData> CREATOR = new Parcelable.Creator<BaseItemData>() {

            @Override
            public BaseItemData[] newArray(int size) {
                return new BaseItemData[size];
            }

            @Override
            public BaseItemData createFromParcel(Parcel source) {
                return new BaseItemData(source);
            }
        };
    }

}
