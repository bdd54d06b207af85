/*
 * Shows one album's pictures and keeps each item's isSelected in step with the shared JYBBimp.drr
 * list of picked paths. The constructor marks items already in drr, so picks made earlier stay
 * checked. Each tap drops a picked path, or adds a new one while drr holds fewer than MAX_PICK; at
 * the limit nothing changes and the screen's handler is told instead.
 */
package com.garvavex.jyb.fragment.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.beans.utils.JYBImageItem;
import com.elsavik.garvavex.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The pictures of one album for a post (JYBImagesGridActivity). Tapping a picture picks or drops
 * it (JYBBimp.drr); a tenth pick is refused and the screen's handler gets message 0.
 */
public class JYBImageGridAdapter extends BaseAdapter {
    /**
     * The limit counts all of drr, so picks from other albums count too.
     */
    private static final int MAX_PICK = 9;
    private final Activity activity;
    private final List<JYBImageItem> dataList;
    private final Handler handler;

    public JYBImageGridAdapter(Activity activity, List<JYBImageItem> dataList, Handler handler) {
        this.activity = activity;
        this.dataList = dataList;
        this.handler = handler;
        // Needs a non-null dataList, and a path picked in another album shows as checked here too.
        for (JYBImageItem item : dataList) {
            item.isSelected = JYBBimp.drr.contains(item.imagePath);
        }
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_select_imgs_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.jyb_select_imgs_image);
        final ImageView checkView = (ImageView) convertView.findViewById(R.id.jyb_select_imgs_check);
        final JYBImageItem item = dataList.get(position);
        String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
        Picasso.with(activity).load(new File(path)).placeholder(R.drawable.default_content_background)
                .fit().centerCrop().into(imageView);
        // Set on every bind, since a recycled row may still show the last picture's check.
        checkView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        // A new listener per bind holds this row's item and check view, so a recycled row acts on
        // the picture it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected) {
                    item.isSelected = false;
                    // Removes by path, the same key the constructor and the add below use.
                    JYBBimp.drr.remove(item.imagePath);
                    checkView.setVisibility(View.GONE);
                } else if (JYBBimp.drr.size() >= MAX_PICK) {
                    handler.sendEmptyMessage(0);
                } else {
                    item.isSelected = true;
                    JYBBimp.drr.add(item.imagePath);
                    checkView.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }
}
