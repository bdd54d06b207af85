/*
 * Uploads a local image file to UpYun storage. It builds an upload policy for a remote path, signs
 * the policy, and passes both to Uploader.upload. uploadImage also generates the remote path and
 * signals failure by returning an empty string. new_uploadImage takes the remote path as given and
 * only prints failures.
 */
package com.garvavex.jyb.beans.utils;

import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.File;

public class JYBUploadImage {

    public static void new_uploadImage(String local_path, String upyunPath){

        try {

            String policy = UpYunUtils.makePolicy(upyunPath, Long.MAX_VALUE, "");

            String signature = UpYunUtils.signature(policy + "");
            Uploader.upload(policy, signature, "", local_path);
        } catch (UpYunException e) {
            // The error is only printed, so the caller gets no sign that the upload failed.
            e.printStackTrace();
        }

    }

    /**
     * 上传图片，返回保存路径，失败时返回空串
     */
    public static String uploadImage(String local_path, String key){
        // Any path not ending in ".gif" gets a ".jpg" name, whatever the file's real format. The
        // check is case-sensitive, so "a.GIF" is named ".jpg".
        String file_type = ".jpg";
        if(local_path.endsWith(".gif"))
            file_type = ".gif";
        long current_time = System.currentTimeMillis();
        String Date = JYBConversionUtils.getDate(current_time);
        // Example: key "u12" at 1700000000000 ms gives separator, "uploads", the date folder, then
        // "u121700000000000.jpg". The millisecond stamp keeps repeated uploads under one key
        // distinct.
        String upyunPath = File.separator+"uploads"+ File.separator+Date+ File.separator +key+ "" +current_time+file_type;
        try {
            
            String policy = UpYunUtils.makePolicy(upyunPath, Long.MAX_VALUE, "");

            String signature = UpYunUtils.signature(policy + "");
            Uploader.upload(policy, signature, "", local_path);
        } catch (UpYunException e) {
            e.printStackTrace();
            upyunPath = "";
        }
        return upyunPath;
    }

}
