/*
 * Checks that the local image loader groups media-store rows into folders and that the selector
 * screen fills its grid from them. MediaStoreStandIn is registered under the media store authority
 * and answers every query from its static rows, so each test sets rows first and then loads.
 * load() returns its list straight after loadAllImage, so the tests rely on the listener having
 * run before that call returns. The expected result is an aggregate folder first, then one folder
 * per parent directory, each keeping the rows' order. With no rows there is no folder at all, not
 * even the aggregate one.
 */
package com.elsavik.garvavex.imageselector;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.elsavik.garvavex.R;
import com.elsavik.garvavex.imageselector.adapter.ImageListAdapter;

import com.elsavik.garvavex.imageselector.model.LocalMedia;
import com.elsavik.garvavex.imageselector.model.LocalMediaFolder;
import com.elsavik.garvavex.imageselector.utils.LocalMediaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker lists the pictures of each folder the media store holds, newest first, after
 * "所有图片".
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsImagePickerTest {

    /** Stands in for the device's media store: the pictures, newest first as asked. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Each entry is {absolute path, date added}; static and shared, so every test overwrites
         * it before the provider is queried.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes whatever projection the loader asks for and each row fills it by
            // position; sortOrder is ignored, so rows must already be listed newest first.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The display name is the text after the last slash, so "/sdcard/DCIM/Trip/c.jpg"
            // gives "c.jpg"; the date string is reused as the id.
            for (String[] row : rows) {
                // projection: data, display name, date added, id
                cursor.addRow(new Object[]{row[0], row[0].substring(row[0].lastIndexOf('/') + 1), row[1], row[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private List<LocalMediaFolder> load() {
        // Routes the loader's media queries to MediaStoreStandIn, so the rows set by the test are
        // what it reads.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        final List<LocalMediaFolder> result = new ArrayList<LocalMediaFolder>();
        new LocalMediaLoader(RuntimeEnvironment.getApplication(), LocalMediaLoader.TYPE_IMAGE)
                .loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
                    public void loadComplete(List<LocalMediaFolder> folders) {
                        result.addAll(folders);
                    }
                });
        // Holds only what the listener added by the time loadAllImage returned; if it had not been
        // called yet the list is empty.
        return result;
    }

    @Test
    public void listsThePicturesOfTheFolderGiven() {
        MediaStoreStandIn.rows = new String[][]{
                {"/sdcard/DCIM/Trip/c.jpg", "300"},
                {"/sdcard/Pictures/x.png", "200"},
                {"/sdcard/DCIM/Trip/a.jpg", "100"}};

        List<LocalMediaFolder> folders = load();

        // Three folders: "所有图片" holding all three pictures, then Trip (directory of the first row,
        // date 300), then Pictures.
        assertEquals(3, folders.size());
        assertEquals("所有图片", folders.get(0).getName());
        assertEquals(3, folders.get(0).getImageNum());
        LocalMediaFolder trip = folders.get(1);
        assertEquals("Trip", trip.getName());
        // The folder's first image is its newest row, c.jpg with date 300, not a.jpg with date
        // 100.
        assertEquals("/sdcard/DCIM/Trip/c.jpg", trip.getFirstImagePath());
        List<String> paths = new ArrayList<String>();
        for (LocalMedia media : trip.getImages()) {
            paths.add(media.getPath());
        }
        assertEquals(2, paths.size());
        assertEquals("/sdcard/DCIM/Trip/c.jpg", paths.get(0));
        assertEquals("/sdcard/DCIM/Trip/a.jpg", paths.get(1));
        assertEquals("Pictures", folders.get(2).getName());
        assertEquals(1, folders.get(2).getImageNum());
    }

    @Test
    public void thePickerOpensOnAllPicturesAfterTheCameraCell() {
        MediaStoreStandIn.rows = new String[][]{
                {"/sdcard/DCIM/Trip/c.jpg", "300"},
                {"/sdcard/Pictures/x.png", "200"}};
        // The activity runs the loader itself, so the provider is registered here instead of
        // through load().
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        ImageSelectorActivity activity = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.gridViewInScrollView);
        // Two pictures plus the camera cell at position 0 give 3 grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(ImageListAdapter.TYPE_CAMERA, grid.getAdapter().getItemViewType(0));
    }

    @Test
    public void noPicturesGiveNoFolders() {
        MediaStoreStandIn.rows = new String[][]{};

        // Empty rows are expected to give an empty list, so the "所有图片" folder appears only when
        // there is at least one picture.
        assertEquals(0, load().size());
    }
}
