/*
 * Builds the target file for a camera shot. The folder is under the external storage root when
 * storage is mounted, otherwise under the app's cache directory, and the file name is stamped to
 * the second.
 */
package com.elsavik.garvavex.imageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the picker.
 */
public class FileUtils {

    private static final String POSTFIX = ".JPEG";
    private static final String APP_NAME = "ImageSelector";
    private static final String CAMERA_PATH = "/" + APP_NAME + "/CameraImage/";

    /** A new, named file for a camera shot: in the pictures folder when storage is there. */
    public static File createCameraFile(Context context) {
        File folderDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folderDir = new File(Environment.getExternalStorageDirectory() + CAMERA_PATH);
        }
        if (folderDir == null) {
            folderDir = new File(context.getCacheDir(), CAMERA_PATH);
        }
        // Only the folder is made here; the returned file itself is not created.
        if (!folderDir.exists()) {
            folderDir.mkdirs();
        }
        // The name is the app name, the local time as yyyyMMdd_HHmmss, and .JPEG. Two calls within
        // the same second return the same file.
        String fileName = APP_NAME + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + POSTFIX;
        return new File(folderDir, fileName);
    }
}
