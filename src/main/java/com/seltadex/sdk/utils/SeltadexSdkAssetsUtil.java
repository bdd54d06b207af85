/*
 * Puts a version's bundled web assets onto external storage in one of two ways. One unzips that
 * version's android_bundle.zip into the SeltadexSdkEnv base directory; the other copies each file
 * listed in the version's JSON manifest into the directory given by SeltadexSdkSdCardUtil. Every
 * entry point turns the version string into an asset-folder prefix that ends in a slash, or leaves
 * it empty for the asset root. clearSDCardAsset recursively deletes the SeltadexSdkEnv base tree,
 * and getAssetVersionManifest only parses the manifest without writing any files.
 */
package com.seltadex.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.seltadex.sdk.data.bean.FileMD5Bean;
import com.seltadex.sdk.data.bean.VersionManifestBean;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.logging.SeltadexSdkLogger;
import com.seltadex.sdk.oauth.OAuthUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

/**
 * 
 * @Description: sd卡文件操作的工具类
 */
public class SeltadexSdkAssetsUtil {
	
	private static String LogTag = SeltadexSdkAssetsUtil.class.getName();
	
	private final static String ANDROID_BUNDLE_FILE_NAME = "android_bundle.zip";
	
	/**
	 * Copy buffer of 8192 bytes, allocated once for each file copied.
	 */
	private final static int BUFFER_SIZE = 1024 * 8;
	
	/**
	 * Name of the JSON manifest inside each version folder; it is parsed into VersionManifestBean
	 * and also copied out as a file.
	 */
	private final static String MANIFEST_FILE_NAME = "version.android.manifest";

	
	/**
	 * 清空sd卡中assets的所有文件
	 * 
	 */
	public static synchronized void clearSDCardAsset() {
		
		// The method is synchronized on the class, so two callers cannot walk and delete the tree
		// at the same time. A failure is logged as a warning, not thrown.
		try {
			String baseDir = SeltadexSdkEnv.getBaseDir();
			
			SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "delete older file, path:" + baseDir);
			deleteFile(new File(baseDir));
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.WARN, LogTag, e);
		}
	}
		
	/**
	 * 解压android_bundle.zip文件到SD卡
	 * 
	 * @param context
	 * @param version
	 * @throws IOException
	 */
	
	public static void copyFund123AssetsBundleToSDCard(
			Context context, String version) throws IOException {
		AssetManager assetManager = context.getAssets();
		String path = SeltadexSdkEnv.getBaseDir();
		SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag,
				"fund123 assets path:" + path);
		
		version = SeltadexSdkFileUtil.formatPath(version);
		// Example: if formatPath returns "1.5.5", the prefix becomes "1.5.5/" and the asset opened
		// is "1.5.5/android_bundle.zip"; an empty version stays empty, so the zip is read from the
		// asset root.
		if (version.length() != 0 && (!version.endsWith("/"))) {
			version = version + "/";
		}
		InputStream in = assetManager.open(version + ANDROID_BUNDLE_FILE_NAME);
		SeltadexSdkZipUtil.unzip(in, path);
		
	}

	/**
	 * 递归删除文件或文件夹
	 * 
	 * @param file
	 */
	private static void deleteFile(File file) {
		// Deletion is depth-first, because children must go before their directory; File.delete
		// only removes empty directories.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
				
				// 先重命名为随机名称再删除
				File tmpName = new File(file.getPath() + "_" + OAuthUtils.getRandomString(10));
				file.renameTo(tmpName);
				tmpName.delete();
			}
		}
	}
	
	/**
	 * 按manifest列出的文件将assets资源拷贝到SD卡
	 * 
	 * @param context
	 * @param version
	 * @throws IOException
	 */
	public static void copyFund123AssetsToSDCard(Context context, String version) throws IOException {
		
		AssetManager assetManager = context.getAssets();
        // Unlike the zip path, the target directory here comes from SeltadexSdkSdCardUtil using
        // the context, not from SeltadexSdkEnv.
        String path = SeltadexSdkSdCardUtil.getBaseDir(context);
        SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "fund123 assets path:" + path);
		
		/* 拷贝所有Assets资源文件 */
        
		version = SeltadexSdkFileUtil.formatPath(version);
		if (version.length() != 0 && (!version.endsWith("/"))) {
			version = version + "/";
		}
		InputStream versionIs = assetManager.open(version + MANIFEST_FILE_NAME);
		try {
		InputStreamReader reader = new InputStreamReader(versionIs, "UTF-8");
		VersionManifestBean versionManifest = new Gson().fromJson(reader, VersionManifestBean.class);
		
		List<FileMD5Bean> fileMD5List = versionManifest.getFileMD5List();
		// The manifest is added to the parsed list with only a path set, so the loop below copies
		// the manifest along with the listed assets.
		FileMD5Bean versionManifestBean = new FileMD5Bean();
		versionManifestBean.setPath(MANIFEST_FILE_NAME);
		fileMD5List.add(versionManifestBean);
		
		for (FileMD5Bean fileMD5 : fileMD5List) {				
			byte[] tmp = new byte[BUFFER_SIZE];
			String srcAssetsPath = version + fileMD5.getPath();
			// getAbsoluteFile creates any missing parent folders before the output stream opens.
			// For example, a manifest path css/app.css lands under path/css.
			OutputStream out = new BufferedOutputStream(new FileOutputStream(getAbsoluteFile(path, fileMD5.getPath())));
			try {
			BufferedInputStream input = new BufferedInputStream(assetManager.open(srcAssetsPath, AssetManager.ACCESS_BUFFER));
			try {
				
			// Copies until read returns -1, and each write uses only len bytes, so a short last
			// read of 300 bytes writes 300 bytes, not 8192.
			while (true) {
				int len = input.read(tmp, 0, BUFFER_SIZE);
				if (len == -1) {
					break;
				} else {
					out.write(tmp, 0, len);
				}
			}
			} finally {
				// Each stream is closed in its own finally block, so the output file is closed
				// even when opening or reading the asset fails.
				input.close();
			}
			} finally {
				out.close();
			}
		}
		} finally {
			versionIs.close();
		}
	}
	
	/**
	 * 创建给定路径文件的父目录/文件
	 * 
	 * @param base
	 * @param absolute_path
	 * @return
	 */
	private static File getAbsoluteFile(String base, String absolute_path) {
        // Example: for base /b and path a/c/d.js, the folders /b/a/c are created if missing and
        // /b/a/c/d.js is returned. A path with no slash maps straight to /b/name without creating
        // anything.
        String[] dirs  =absolute_path.split("/");
        File ret = new File(base);
        if (dirs.length > 1) {
    
	        for (int i = 0; i < dirs.length-1; i++) {
	            String dir = dirs[i];
	            
				ret = new File(ret, dir);
	        }
	        if (!ret.exists()) {
	            ret.mkdirs();
	        }
	        String file = dirs[dirs.length-1];
	        ret = new File(ret, file);
	        
	        return ret;
        } else {
        	ret = new File(base,absolute_path);	
        	return ret;
        }
    }
	
	/**
	 * 获取指定版本的manifest文件
	 * 
	 * @param version
	 * @return
	 * @throws IOException
	 */
	public static VersionManifestBean getAssetVersionManifest(Context context, String version) throws IOException {
		
		version = SeltadexSdkFileUtil.formatPath(version);
		if (version.length() != 0 && (!version.endsWith("/"))) {
			version = version + "/";
		}
		
		String manifestPath = version + MANIFEST_FILE_NAME;
		AssetManager assetManager = context.getAssets();
		InputStream versionIs = assetManager.open(manifestPath, AssetManager.ACCESS_BUFFER);
		try {
			InputStreamReader reader = new InputStreamReader(versionIs, "UTF-8");
			// Gson returns null for an empty manifest. The stream is closed in the finally block
			// whether parsing succeeds or throws.
			return new Gson().fromJson(reader, VersionManifestBean.class);
		} finally {
			versionIs.close();
		}
	}
}
