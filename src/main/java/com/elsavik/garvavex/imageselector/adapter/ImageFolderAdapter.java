/*
 * A RecyclerView adapter that lists LocalMediaFolder entries in rows built in code: a 60 dp
 * thumbnail that Glide loads from the folder's first image file, the name, and the count in
 * brackets. checkedIndex marks one row with a grey background. A tap moves the mark to the tapped
 * row, redraws the list and passes the folder's name and images to the listener. bindFolder
 * replaces the whole list and redraws.
 */
package com.elsavik.garvavex.imageselector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsavik.garvavex.imageselector.model.LocalMedia;
import com.elsavik.garvavex.imageselector.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of picture folders: the first picture, the name and the count of each. A tap
 * chooses the folder and hands its name and pictures to the listener.
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    private Context context;
    /**
     * Starts empty so getItemCount works before bindFolder. bindFolder stores the caller's list
     * itself, not a copy.
     */
    private List<LocalMediaFolder> folders = new ArrayList<LocalMediaFolder>();
    /**
     * Row 0 starts highlighted.
     */
    private int checkedIndex = 0;
    private OnItemClickListener onItemClickListener;

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        // The list must not be null, since getItemCount calls size on it.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        holder.folderName.setText(folder.getName());
        // The count is shown in brackets, so a folder of 12 images shows (12).
        holder.imageNum.setText("(" + folder.getImageNum() + ")");
        holder.itemView.setBackgroundColor(position == checkedIndex ? Color.parseColor("#eeeeee") : Color.WHITE);
        // A folder without a first image path clears any pending Glide load and the drawable, so a
        // recycled row does not keep another folder's picture.
        if (folder.getFirstImagePath() != null) {
            Glide.with(context).load(new File(folder.getFirstImagePath())).centerCrop().into(holder.firstImage);
        } else {
            Glide.clear(holder.firstImage);
            holder.firstImage.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind time, because
                    // rows can move after binding. The highlight moves only when a listener is
                    // set.
                    checkedIndex = holder.getAdapterPosition();
                    // A full refresh is used so the previously highlighted row also loses its
                    // grey.
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(folder.getName(), folder.getImages());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView firstImage;
        TextView folderName;
        TextView imageNum;

        ViewHolder(Context context) {
            // The row is built in code: 10 dp padding and a 60 dp square thumbnail, both converted
            // with the screen density.
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            int size = (int) (60 * context.getResources().getDisplayMetrics().density);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            firstImage = new ImageView(context);
            firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(firstImage, new LinearLayout.LayoutParams(size, size));
            folderName = new TextView(context);
            folderName.setPadding(pad, 0, 0, 0);
            folderName.setTextColor(Color.parseColor("#333333"));
            row.addView(folderName);
            imageNum = new TextView(context);
            imageNum.setTextColor(Color.parseColor("#999999"));
            row.addView(imageNum);
        }
    }
}
