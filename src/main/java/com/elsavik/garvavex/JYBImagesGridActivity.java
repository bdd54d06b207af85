/*
 * Shows the images of one album in a grid and, when confirmed, loads each selected path from
 * JYBBimp.drr on its own ImageBitmaThread. Each thread decodes a bitmap sized to one grid cell,
 * records it and its upload path in the shared JYBBimp collections, and writes a compressed JPEG
 * under the uploads folder on external storage. Every thread posts message 1000 to mHandler when
 * done, whether or not decoding worked. The handler counts these messages and closes this screen
 * and the JYBSelectImgActivity instance once the count reaches the number of started threads.
 */
package com.elsavik.garvavex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvavex.jyb.beans.utils.JYBAlbumHelper;
import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.beans.utils.JYBComparater;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBImageItem;
import com.garvavex.jyb.fragment.adapter.JYBImageGridAdapter;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JYBImagesGridActivity extends JYBBaseActivity implements
		OnClickListener {
	private ImageView jyb_iv_back;
	private GridView jyb_gridview;
	JYBImageGridAdapter adapter;
	private List<JYBImageItem> dataList;
	private JYBAlbumHelper helper;
	private JYBTextView jyb_agree;

	/**
	 * Side length in pixels of one grid cell, used as the decode size for each selected image; set
	 * in initData.
	 */
	int width;
	private ArrayList<ImageBitmaThread> threads;
	/**
	 * Count of 1000 messages handled so far; mHandler is created on the main thread and only
	 * changes it there, so it needs no lock.
	 */
	private int finishedThreads;

	// Loads one selected image, saves a compressed copy for upload and notifies the handler
	public class ImageBitmaThread extends Thread {
		public String imagePath;
		public int index;

		/**
		 * i is the position of the path in JYBBimp.drr, so JYBBimp.path keeps selection order even
		 * though threads finish in any order.
		 */
		public ImageBitmaThread(String imagePath, int i) {
			super();
			this.imagePath = imagePath.replace("_tmp.", ".");
			index = i;
		}

		@Override
		public void run() {
			super.run();
			Bitmap bitmap = JYBConversionUtils.getBitmapFromUri(imagePath,
					width, width);
			// When decoding fails nothing is stored or saved; the handler is still notified.
			if (bitmap != null) {
				// The millisecond timestamp names the saved file, so the address recorded in
				// upAddress and path matches the file written below.
				long time = System.currentTimeMillis();
				String imgaePath = Environment.getExternalStorageDirectory()
						+ "/jyb/uploads/";
				// one thread at a time: the threads of one confirm add to the same lists
				synchronized (JYBBimp.class) {
					JYBBimp.map.put(imagePath, bitmap);
					JYBBimp.bmp.add(bitmap);
					// upAddress grows in completion order, unlike path, which is keyed by the
					// selection index.
					JYBBimp.upAddress.add(imgaePath + time + ".JPEG");
					JYBBimp.path.put(index, imgaePath + time + ".JPEG");
				}
				Bitmap sb = JYBConversionUtils
						.compressImageFromFile(imagePath);
				sb = JYBConversionUtils.comp(sb);
				JYBConversionUtils.saveBitmap(imgaePath, sb, time + ".JPEG");
			}
			// Sent even when the bitmap is null, so the handler's count still reaches the number
			// of threads.
			mHandler.sendMessage(mHandler
					.obtainMessage(1000));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		requestStoragePermission = true;
		init();
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		jyb_agree.setOnClickListener(this);
		helper = new JYBAlbumHelper();
		// For example, a screen width of 1080 and dp2px returning 180 give (1080 - 180) / 4 = 225.
		width = (JYBConversionUtils.screenWidth()[0] - (JYBConversionUtils
				.dp2px(this, 60))) / 4;
		threads = new ArrayList<JYBImagesGridActivity.ImageBitmaThread>();
		helper.init(getApplicationContext());
		// The extra must be present, since Collections.sort throws NullPointerException on a null
		// list; sorting before the adapter is built makes grid positions follow JYBComparater's
		// order.
		dataList = (List<JYBImageItem>) getIntent().getSerializableExtra(
				"imagelist");
		Collections.sort(dataList, new JYBComparater());
		jyb_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new JYBImageGridAdapter(this, dataList, mHandler);
		jyb_gridview.setAdapter(adapter);

		jyb_gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_gridview = (GridView) findViewById(R.id.jyb_gridview);
		jyb_agree = (JYBTextView) findViewById(R.id.jyb_agree);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			break;
		case R.id.jyb_agree:
			// Only bmp and upAddress are emptied here; map and path keep entries from earlier
			// confirms, and path entries with the same index are overwritten.
			JYBBimp.bmp.clear();
			JYBBimp.upAddress.clear();
			int i = 0;
			// With an empty drr no thread starts, so no 1000 message arrives and the screen stays
			// open.
			for (String string : JYBBimp.drr) {
				String address = string.replace("_tmp.", ".");
				ImageBitmaThread thread = new ImageBitmaThread(address, i);
				thread.start();
				threads.add(thread);
				i++;
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when no thread in threads is still running, including when none was started.
	 */
	final boolean imageLoadComplete() {
		boolean complete = true;
		for (ImageBitmaThread t : threads) {
			if (t.isAlive()) {
				complete = false;
				break;
			}
		}
		return complete;
	}

	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				finishedThreads++;
				// For example, with three threads the first two messages stop here and the third
				// falls through to close the screens.
				if (finishedThreads < threads.size()) {
					break;
				}
				cancelLoading();
			// Any exception while finishing is printed and swallowed.
			try {
                if (JYBSelectImgActivity.instance != null) {
					JYBSelectImgActivity.instance.finish();
				}
				finish();
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
			// Shows a fixed toast message; mHandler is also handed to the adapter in initData.
			case 0:
				JYBConversionUtils.showToast("最多选择9张图片");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
