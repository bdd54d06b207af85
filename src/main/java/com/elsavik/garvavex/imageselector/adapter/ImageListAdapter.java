/*
 * A RecyclerView adapter for a grid of LocalMedia pictures, built in code as square cells. When
 * showCamera is set, adapter position 0 is the camera cell and every picture sits one position
 * later, so the picture index is position - 1. Selection lives in selectImages, matched by path,
 * and each toggle reports the whole list through onChange. In single mode the check is hidden and
 * a tap on the picture goes to onPictureClick, as it also does in multiple mode when preview is
 * on. The limit counts existNum together with the pictures selected here.
 */
package com.elsavik.garvavex.imageselector.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.imageselector.model.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a folder's pictures, with a camera cell first when showCamera. In multiple mode a
 * tap on a picture's check selects it, up to maxSelectNum together with the existNum already
 * chosen; a tap on the picture itself is reported as a picture click.
 */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface OnImageSelectChangedListener {
        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);

        void onTakePhoto();
    }

    private Context context;
    private boolean showCamera;
    private boolean enablePreview;
    private int maxSelectNum;
    /**
     * Pictures already chosen before this grid opened. They count against maxSelectNum but are not
     * in selectImages.
     */
    private int existNum;
    private int selectMode;
    private List<LocalMedia> images = new ArrayList<LocalMedia>();
    /**
     * Entries are matched by path, not by object, so rebinding with new LocalMedia objects keeps
     * the checks.
     */
    private List<LocalMedia> selectImages = new ArrayList<LocalMedia>();
    private OnImageSelectChangedListener imageSelectChangedListener;

    public ImageListAdapter(Context context, int existNum, int maxSelectNum, int mode, boolean showCamera,
                            boolean enablePreview) {
        this.context = context;
        this.existNum = existNum;
        this.selectMode = mode;
        this.maxSelectNum = maxSelectNum;
        this.showCamera = showCamera;
        this.enablePreview = enablePreview;
    }

    public void bindImages(List<LocalMedia> images) {
        // Replaces the shown list but leaves selectImages as it is.
        this.images = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getSelectedImages() {
        // Returns the live list, so later toggles change what the caller holds.
        return selectImages;
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener listener) {
        this.imageSelectChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera on, position 0 is always the camera cell.
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // For example, 10 pictures with the camera give 11 items.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell, the camera cell included, is a SquareLayout stretched to the column width,
        // so its height follows its width.
        SquareLayout cell = new SquareLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(context);
            camera.setText("拍摄照片");
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.parseColor("#e0e0e0"));
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new HeaderViewHolder(cell);
        }
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final ViewHolder contentHolder = (ViewHolder) holder;
        // Shifts back past the camera cell: with showCamera, position 3 shows images[2].
        final LocalMedia image = images.get(showCamera ? position - 1 : position);
        Glide.with(context).load(new File(image.getPath())).centerCrop().into(contentHolder.picture);
        contentHolder.check.setVisibility(selectMode == ImageSelectorActivity.MODE_SINGLE ? View.GONE : View.VISIBLE);
        // The check look is rebuilt from selectImages on every bind, so a recycled cell does not
        // keep the look of the picture it showed before.
        selectImage(contentHolder, isSelected(image));
        contentHolder.check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changeCheckboxState(contentHolder, image);
            }
        });
        contentHolder.picture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Single mode, or preview turned on, sends the tap to the listener with the
                // picture index (the adapter position minus the camera cell). Otherwise, including
                // when no listener is set, the tap toggles the selection just as the check does.
                if ((selectMode == ImageSelectorActivity.MODE_SINGLE || enablePreview)
                        && imageSelectChangedListener != null) {
                    imageSelectChangedListener.onPictureClick(image, showCamera
                            ? contentHolder.getAdapterPosition() - 1 : contentHolder.getAdapterPosition());
                } else {
                    changeCheckboxState(contentHolder, image);
                }
            }
        });
    }

    private void changeCheckboxState(ViewHolder contentHolder, LocalMedia image) {
        boolean isChecked = contentHolder.check.isSelected();
        // Only adding is capped. With maxSelectNum 9, existNum 3 and 6 selected, 6 + 3 >= 9, so a
        // seventh picture is refused with a toast, while unchecking always works.
        if (!isChecked && selectImages.size() + existNum >= maxSelectNum) {
            Toast.makeText(context, "你最多可以选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isChecked) {
            // Removes the first entry with the same path. The break leaves the loop right after
            // the removal, before the iterator would touch the changed list.
            for (LocalMedia media : selectImages) {
                if (media.getPath().equals(image.getPath())) {
                    selectImages.remove(media);
                    break;
                }
            }
        } else {
            selectImages.add(image);
        }
        // The cell's look follows the new state first, and then the listener gets the full list.
        selectImage(contentHolder, !isChecked);
        if (imageSelectChangedListener != null) {
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    private boolean isSelected(LocalMedia image) {
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    private void selectImage(ViewHolder holder, boolean isChecked) {
        holder.check.setSelected(isChecked);
        holder.check.setText(isChecked ? "✓" : "");
        holder.check.setBackgroundColor(isChecked ? Color.parseColor("#d00000") : Color.parseColor("#80000000"));
        // A dim filter darkens a checked picture, and TRANSPARENT removes it.
        holder.picture.setColorFilter(isChecked ? Color.parseColor("#80000000") : Color.TRANSPARENT);
    }

    /** A cell as tall as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the cell, and its match-parent
            // children, as tall as they are wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * Holds the camera cell. Its click is set in onBindViewHolder, not here.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView check;

        ViewHolder(SquareLayout itemView) {
            super(itemView);
            Context context = itemView.getContext();
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            // A 24 dp check sits in the top-right corner, drawn over the picture because
            // FrameLayout draws later children above earlier ones.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
            itemView.addView(check, lp);
        }
    }
}
