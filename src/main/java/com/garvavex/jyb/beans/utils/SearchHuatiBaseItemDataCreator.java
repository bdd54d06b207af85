/*
 * Builds SearchHuatiBean.BaseItemData objects during Android unparceling. createFromParcel passes
 * the parcel to the BaseItemData parcel constructor, which reads the fields. newArray allocates a
 * typed array of the requested size with null slots.
 */
package com.garvavex.jyb.beans.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchHuatiBaseItemDataCreator implements Parcelable.Creator<SearchHuatiBean.BaseItemData>
{

    @Override
    public SearchHuatiBean.BaseItemData createFromParcel(Parcel source)
    {

        return new SearchHuatiBean.BaseItemData(source);
    }

    @Override
    public SearchHuatiBean.BaseItemData[] newArray(int size)
    {

        return new SearchHuatiBean.BaseItemData[size];
    }

}
