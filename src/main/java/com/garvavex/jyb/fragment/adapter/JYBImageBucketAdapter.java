/*
 * Builds one cell per album in dataList: getView reuses or inflates the row, sets the name and
 * picture count, and loads the cover from the album's first picture file with Picasso, falling
 * back to the default drawable when the album has no pictures.
 */
package com.garvavex.jyb.fragment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBImageBucket;
import com.elsavik.garvavex.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The albums of the picture picker (JYBSelectImgActivity): each cell shows the album's first
 * picture, its name and how many pictures it holds.
 */
public class JYBImageBucketAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<JYBImageBucket> dataList;

    public JYBImageBucketAdapter(Activity activity, List<JYBImageBucket> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty adapter.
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_item_image_bucket, null);
        }
        ImageView coverView = (ImageView) convertView.findViewById(R.id.jyb_image_bucket_cover);
        TextView nameView = (TextView) convertView.findViewById(R.id.jyb_image_bucket_name);
        TextView countView = (TextView) convertView.findViewById(R.id.jyb_image_bucket_count);
        JYBImageBucket bucket = dataList.get(position);
        nameView.setText(bucket.bucketName);
        // Joined with "" because setText with an int would read it as a resource id.
        countView.setText("" + bucket.count);
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            // The first picture's thumbnail is preferred; its full image path is used when there
            // is none.
            String path = bucket.imageList.get(0).thumbnailPath != null ? bucket.imageList.get(0).thumbnailPath
                    : bucket.imageList.get(0).imagePath;
            // The placeholder shows while the file loads; fit and centerCrop scale it to fill the
            // cover view.
            Picasso.with(activity).load(new File(path)).placeholder(R.drawable.default_content_background)
                    .fit().centerCrop().into(coverView);
        } else {
            // Needed because a recycled row may still show another album's cover.
            coverView.setImageResource(R.drawable.default_content_background);
        }
        return convertView;
    }
}
