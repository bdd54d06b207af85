/*
 * Grid adapter for one emoji page. Each emoji name gets a square ImageView whose picture is looked
 * up through EmotionUtils.getImgByName, and one extra delete cell follows them. The caller sets
 * the cell size; getItem returns null for the delete cell.
 */
package com.elsavik.garvavex.publish.emoj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsavik.garvavex.R;

import java.util.List;

/**
 * One page of the emoji panel: the emoji of the names given, then a delete key as the last cell.
 */
public class EmojGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> emojiNames;
    private int itemWidth;
    private int emotionMapType;

    public EmojGridViewAdapter(Context context, List<String> emojiNames, int itemWidth, int emotionMapType) {
        this.context = context;
        this.emojiNames = emojiNames;
        this.itemWidth = itemWidth;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // One more than the number of names, for the delete cell.
        return emojiNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < emojiNames.size() ? emojiNames.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is built on every call; convertView is not reused.
        ImageView iv = new ImageView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
        iv.setLayoutParams(params);
        // Padding is an eighth of the cell on each side, so a 64 px cell draws its picture in 48
        // px.
        int padding = itemWidth / 8;
        iv.setPadding(padding, padding, padding, padding);
        if (position == getCount() - 1) {
            iv.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            int id = EmotionUtils.getImgByName(emotionMapType, emojiNames.get(position));
            // A result of -1 means no picture exists for that name, and the cell stays blank.
            if (id != -1) {
                iv.setImageResource(id);
            }
        }
        return iv;
    }
}
