/*
 * Queries the media store for JPEG and PNG pictures, newest added first, and groups them into
 * folders by parent directory. The listener is called on the calling thread before loadAllImage
 * returns. It receives a leading folder holding every picture, then one folder per directory, in
 * the order each directory's newest picture came up. With no cursor or no pictures, the listener
 * gets an empty list.
 */
package com.elsavik.garvavex.imageselector.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elsavik.garvavex.imageselector.model.LocalMedia;
import com.elsavik.garvavex.imageselector.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the device's pictures from the media store, newest first, grouped by the folder they
 * are in. The first folder handed back is "所有图片" (every picture); the others follow, each
 * with its own pictures.
 */
public class LocalMediaLoader {

    public static final int TYPE_IMAGE = 1;

    /**
     * Only DATA, the file path, is read below; DATE_ADDED at index 2 sets the sort order.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private Context context;
    private int type;

    public LocalMediaLoader(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void loadAllImage(LocalMediaLoadListener listener) {
        List<LocalMediaFolder> folders = new ArrayList<LocalMediaFolder>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                IMAGE_PROJECTION[2] + " DESC");
        if (cursor == null) {
            listener.loadComplete(folders);
            return;
        }
        try {
            LocalMediaFolder allFolder = new LocalMediaFolder();
            allFolder.setName("所有图片");
            // Keyed by the parent's absolute path. Insertion order keeps folders in the order of
            // their newest picture, because rows arrive newest first.
            Map<String, LocalMediaFolder> byDir = new LinkedHashMap<String, LocalMediaFolder>();
            int dataIndex = cursor.getColumnIndex(IMAGE_PROJECTION[0]);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                // Rows without a path are skipped and appear in no folder.
                if (path == null) {
                    continue;
                }
                LocalMedia image = new LocalMedia(path);
                File dir = new File(path).getParentFile();
                // A path with no parent directory goes only into the all-pictures folder.
                if (dir != null) {
                    LocalMediaFolder folder = byDir.get(dir.getAbsolutePath());
                    if (folder == null) {
                        folder = new LocalMediaFolder();
                        folder.setName(dir.getName());
                        // The first row seen for a directory is its newest picture, so it becomes
                        // that folder's cover.
                        folder.setFirstImagePath(path);
                        byDir.put(dir.getAbsolutePath(), folder);
                    }
                    folder.getImages().add(image);
                }
                allFolder.getImages().add(image);
            }
            // Directory folders are added only when at least one picture exists, so an empty store
            // yields an empty list rather than an empty all-pictures folder.
            if (allFolder.getImageNum() > 0) {
                allFolder.setFirstImagePath(allFolder.getImages().get(0).getPath());
                folders.add(allFolder);
                folders.addAll(byDir.values());
            }
        } finally {
            // The cursor is closed even if reading a row throws. In that case the exception leaves
            // this method and the listener is not called.
            cursor.close();
        }
        listener.loadComplete(folders);
    }
}
