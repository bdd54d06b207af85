/*
 * Shows one album's pictures in a grid for choosing a single picture: getView reuses or inflates
 * each cell and loads the picture's thumbnail, or its full image when there is no thumbnail, with
 * Picasso. The adapter keeps no selection state; picking is left to the screen's item click.
 */
package com.garvavex.jyb.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBImageItem;
import com.elsavik.garvavex.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The pictures of one album when a single picture is wanted (JYBImagesGridForOneActivity); the
 * screen's item click takes the picture.
 */
public class JYBImageGridForOneAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<JYBImageItem> dataList;
    final Handler handler;

    public JYBImageGridForOneAdapter(Activity activity, List<JYBImageItem> dataList, Handler handler) {
        this.activity = activity;
        this.dataList = dataList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is given.
            convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_images_grid_one_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.jyb_images_grid_one_image);
        JYBImageItem item = dataList.get(position);
        // The thumbnail is preferred as the lighter file; the full image path is the fallback.
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
        // The placeholder shows until the file loads and replaces what a recycled cell last
        // showed.
        Picasso.with(activity).load(new File(path)).placeholder(R.drawable.default_content_background)
                .fit().centerCrop().into(imageView);
        return convertView;
    }
}
