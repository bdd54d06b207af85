/*
 * Lazily created singleton that stores bitmaps as PNG files in a jyb/imgs directory. The directory
 * is on external storage when it is mounted and in the app's files directory otherwise. The first
 * getInstance call creates the directory, or, if it already exists, deletes files last modified
 * more than CACHE_TIME seconds ago. Each url maps to one file name through urlToFileName;
 * addToFileCache writes to that file and getBMFromFileCache decodes it. I/O errors are printed and
 * swallowed. cacheDir is static and set only by the constructor, so getInstance must have run
 * before the lookup methods are used.
 */
package com.garvavex.jyb.beans.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.elsavik.garvavex.JYBApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类功能说明：记录图片的缓存到文件
 *
 *
 */
public class JYBFileCacheUtils {

	private static JYBFileCacheUtils instance = null;
	public static File cacheDir;              //缓存的文件目录
	/**
	 * Value in seconds: 24*3600 = 86400, one day; it is multiplied by 1000 before being compared
	 * with millisecond timestamps.
	 */
	public static final long CACHE_TIME = 24*3600;

	/**
	 * 功能说明：创建缓存目录，已存在时清理过期文件
	 *  @param context     void
	 */
	private JYBFileCacheUtils(Context context) {

		// 如果有SD卡则在SD卡中建一个jyb/imgs的目录存放缓存的图片,没有SD卡则存放在应用的files目录中
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory() +  "/jyb/imgs");
		}else {
			cacheDir = new File(context.getFilesDir() +  "/jyb/imgs") ;
		}

		// Expired files are cleared only once per process, when the singleton is built; later
		// writes are never pruned.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		} else {
			if (cacheDir.isDirectory()) {
				clearSdcardCache();
			}
		}
	}

	/**
	 * 功能说明：删除缓存目录中超过CACHE_TIME（秒）的文件
	 */
	private void clearSdcardCache() {
		File[] fileList = cacheDir.listFiles();
		long curTime = System.currentTimeMillis();
		if (fileList != null) {
			for (File file : fileList) {
				// Example: a file modified 90,000,000 ms ago is older than 86,400,000 ms and is
				// deleted; one modified 80,000,000 ms ago is kept.
				if (curTime - file.lastModified() > CACHE_TIME * 1000) {
					file.delete();
				}
			}
		}
	}

	/**
	 * 功能说明：获取单例
	 *  @return     JYBFileCacheUtils
	 */
	public static JYBFileCacheUtils getInstance() {
		if (instance == null) {
			synchronized (JYBFileCacheUtils.class) {
				if (instance == null) {
					instance = new JYBFileCacheUtils(JYBApplication.getContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 功能说明：将图片url和生成的位图图片添加到缓存
	 *  @param url
	 *  @param bm     void
	 */
	public void addToFileCache(String url, Bitmap bm) {
		// A null or empty url, or a null bitmap, writes nothing.
		if (url == null || (url.length() <= 0) || bm == null) {
			return;
		}
		// An existing file for the same url is overwritten, because FileOutputStream truncates it.
		File f = getFromFileCache(url);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			/**Bitmap.CompressFormat 有效格式有JPEG PNG WEBP
			 * 第三个参数：0-100范围的压缩质量*/
			bm.compress(Bitmap.CompressFormat.PNG, 50, fos);	
			fos.flush();
			fos.close();
			// Nulling the stream after a successful close stops the finally block from closing it
			// a second time.
			fos = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 功能说明：根据url从缓存找到对应的图片
	 *  @param url
	 *  @return     Bitmap
	 */
	public Bitmap getBMFromFileCache(String url) {
		Bitmap b = null;
		File f = this.getFromFileCache(url);
		// A missing file returns null, and decodeStream also gives null when the bytes do not form
		// an image.
		if (f.exists()) {
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			try {
				fis = new FileInputStream(f);
				bis = new BufferedInputStream(fis);
				b = BitmapFactory.decodeStream(bis);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The buffered wrapper is closed first and then the underlying stream, each in its
				// own try block so that one failure does not skip the other close.
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return b;
	}

	/**
	 * 功能说明：根据URL返回缓存到文件后的路径
	 *  @param url
	 *  @return     File
	 */
	public File getFromFileCache(String url) {
		String fileText = this.urlToFileName(url);
		File f = new File(cacheDir, fileText);
		return f;
	}

	/**
	 * 功能说明：对URL进行处理返回一个字符串
	 *  @param url
	 *  @return     String
	 */
	public String urlToFileName(String url) {
		String fileText = "";
		// The text after the last '/' is combined with a hash of the whole url, so "a/x.png" and
		// "b/x.png" get different files; a null url throws NullPointerException.
		if (url.contains("/")) {
			int idx = url.lastIndexOf("/");
			fileText = url.substring(idx + 1, url.length());
		}else {
			fileText = url;
		}
		// Only the hash of the last segment is kept, not its text, so cached files have no
		// extension.
		fileText = "" + url.hashCode() + "_" + fileText.hashCode();
		return fileText;
	}



}
