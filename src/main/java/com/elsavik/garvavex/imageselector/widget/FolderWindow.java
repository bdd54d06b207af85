/*
 * Pop-up list of picture folders: a white, vertical RecyclerView backed by an ImageFolderAdapter,
 * spanning the screen width and 60% of its height. bindFolder and setOnItemClickListener only pass
 * on to that adapter, so folder data and clicks are handled there.
 */
package com.elsavik.garvavex.imageselector.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elsavik.garvavex.imageselector.adapter.ImageFolderAdapter;
import com.elsavik.garvavex.imageselector.model.LocalMediaFolder;

import java.util.List;

/**
 * The drop-down list of picture folders under the picker's title bar.
 */
public class FolderWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private ImageFolderAdapter adapter;

    public FolderWindow(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ImageFolderAdapter(context);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed share of the full display height, e.g. 1920 px gives 1152 px.
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        // Being focusable with a background drawable set, the window takes key focus and closes on
        // back or on a touch outside it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.bindFolder(folders);
    }

    public void setOnItemClickListener(ImageFolderAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
