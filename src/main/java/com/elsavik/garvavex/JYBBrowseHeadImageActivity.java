/*
 * Displays one image full screen, loaded from the "url" extra with the size markers in
 * ImageSizes.sizes removed, and closes on a tap. The top-right button downloads that image on a
 * worker thread through getImage, writes it under SAVE_PATH, adds it to the media store and
 * requests a media scan. The worker reports back through mHandler, which shows a success or
 * failure toast on the main thread. onCreate sets SAVE_PATH to a "jyb" folder on external storage
 * when it is mounted, or under the app's files directory otherwise.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.lookup.ImageSizes;
import com.garvavex.jyb.view.JYBBrowsePhotoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

public class JYBBrowseHeadImageActivity extends JYBBaseActivity {
	private JYBBrowsePhotoView iv;
	private TextView savePic;
	String url = "";
	private static final int DOWNLOAD_SUCCESS = 0;

	private static final int DOWNLOAD_FAIL = -1;

	/**
	 * Directory ending in "/jyb/", set in onCreate and put in front of each saved file name.
	 */
	private String SAVE_PATH = "";

	/**
	 * 将输入流转换为byte[]
	 * 
	 * @param inStream
	 * @return
	 * @throws IOException
	 */
	private byte[] getByte(InputStream inStream) throws IOException {
		// Reads 1024-byte chunks until read() returns -1, then closes both streams; the caller's
		// finally block closes the input stream again.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		bos.close();
		inStream.close();
		return bos.toByteArray();
	}

	/**
	 * 拿到URL和名字之后，下载图片，从文件流中将下载好的图片存起来
	 * 
	 * @param path
	 * @param file_name
	 * @throws IOException
	 */
	public void getImage(final String path, String file_name)
			throws IOException {
		final String file_path = file_name;
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置相关的参数
		conn.setRequestMethod("GET");
		// Only connecting is limited to 6 seconds; no read timeout is set.
		conn.setConnectTimeout(6 * 1000);

		// 拿到相关响应码，200成功
		int code = conn.getResponseCode();
		// Any status other than 200 is reported as a failure and no file is written.
		if (code == 200) {
			InputStream is = conn.getInputStream(); // 获取一个输入流
			byte[] data;
			try {
				data = getByte(is);
			} finally {
				is.close();
				conn.disconnect();
			}
			// 另存至sd卡
			File file = new File(SAVE_PATH + file_path);// 文件类
			// An existing file with the same name is overwritten; names are millisecond
			// timestamps, so this needs two saves in the same millisecond.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			// 更新图库

			try {
				// Copies the file into the gallery with file_path as its title; a
				// FileNotFoundException here is only logged and the save is still reported as a
				// success.
				MediaStore.Images.Media
						.insertImage(getContentResolver(),
								file.getAbsolutePath(), file_path, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// 发送广播通知更新
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

			Message msg = mHandler.obtainMessage();
			msg.what = DOWNLOAD_SUCCESS;
			// The toast shows "/jyb/" plus the name, e.g. "/jyb/<millis>.jpg", even when SAVE_PATH
			// is under internal storage.
			msg.obj = "/jyb/"+file_path;
			mHandler.sendMessage(msg);

		} else {
			conn.disconnect();
			Message msg = mHandler.obtainMessage();
			msg.what = DOWNLOAD_FAIL;

			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Built with the no-argument constructor when the activity is created, so messages sent from
	 * the download thread are handled on that thread's looper, where toasts can be shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				JYBConversionUtils.showToast("已保存至SD卡：" + msg.obj.toString());
				break;
			case DOWNLOAD_FAIL:
				JYBConversionUtils.showToast("保存失败");
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_layout_browse_image_single);
		requestStoragePermission = true;
		
		/**
		 * 处理路径
		 */
		init();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			SAVE_PATH = Environment.getExternalStorageDirectory() + "/jyb/";
		} else {
			SAVE_PATH = getFilesDir() + "/jyb/";
		}
		// The folder is created up front so getImage can open a file inside it.
		File file = new File(SAVE_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}

	}

	@Override
	public void initData() {
		super.initData();
		url = getIntent().getStringExtra("url");
		// replace removes every occurrence of each listed size string, so the viewer and the save
		// button both use the URL without it.
		for (String size : ImageSizes.sizes) {
			if (url.contains(size))
				url = url.replace(size, "");
		}

		iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
				overridePendingTransition(R.anim.image_modle_in,
						R.anim.image_modle_out);
			}
		});
		setBitmapPicassoSample(this, url, iv, R.drawable.ic_moren_tupian);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		iv = (JYBBrowsePhotoView) findViewById(R.id.pv_browse);
		savePic = (TextView) findViewById(R.id.jyb_tv_top_right);

		savePic.setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onClick(View v) {
				// From API 23 on, saving stops with a toast when write permission is not granted,
				// and stops silently if the check itself throws.
				if (Build.VERSION.SDK_INT >= 23) {  
					int checkCallPhonePermission = 0;
					try {
						checkCallPhonePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					} catch (RuntimeException ex) {
						return;
					}
		            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){  
		             JYBConversionUtils.showToast("保存失败,未获取读写文件的权限");
		               return;  
		            }  
		        }  
				final String file_path = System.currentTimeMillis() + "";
				// The extension is taken from the last ".", e.g. ".../abc.gif" gives ".gif" and a
				// name like "<millis>.gif"; endsWith is case-sensitive, so ".GIF" or any other
				// type is saved as ".jpg". The url must contain a ".", since lastIndexOf returns
				// -1 otherwise and substring(-1) throws.
				String type = url.substring(url.lastIndexOf("."));
				final String file_name = file_path
						+ (type.endsWith(".gif") ? ".gif" : ".jpg");
				// Download and file writes run off the main thread. Exceptions thrown there are
				// logged, and a failure toast is shown.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							getImage(url, file_name);
						} catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
						}
					}
				}).start();
			}
		});
	}
}
