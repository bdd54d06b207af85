/*
 * Lets the user hold up to three images in three thumbnail slots plus a large preview, upload the
 * local ones and send the final list of URLs to the server. When the base class calls doHttp, the
 * images already stored are fetched and handled as message 1379, which fills images and the slot
 * fields; the picker (request 66) appends more. The upload button starts one UploadImageAsycn per
 * local path, and the last task to finish sends the comma-joined list, answered as message 1179.
 * The counters completenum and successurl_num and the string imagesUri are shared by onClick, the
 * tasks and the handler.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.getImgData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.elsavik.garvavex.imageselector.ImageSelectorActivity;
import com.elsavik.garvavex.publish.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class JYBUpImgActivity extends JYBBaseActivity implements
		View.OnClickListener {

	private ImageView jyb_iv_back;

	private TextView jyb_agree;

	/**
	 * Thumbnail for each slot; slot N shows the entry kept in imgUrlN.
	 */
	ImageView jyb_img1;
	ImageView jyb_img2;
	ImageView jyb_img3;
	private ImageView dele_img1;
	private ImageView dele_img2;
	private ImageView dele_img3;
	RelativeLayout jyb_add_photo;

	RelativeLayout  jyb_img_layout1;
	RelativeLayout  jyb_img_layout2;
	RelativeLayout  jyb_img_layout3;

	// 被选中的照片
	ArrayList<String> images;

	private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;

	/**
	 * Counts filled slots so the picker only allows the rest, e.g. two filled slots give
	 * maxselectnum 3 - 2 = 1.
	 */
	public void addPic() {

		num = 0;
		if (imgUrl1 != null && !imgUrl1.isEmpty()) {
			num++;
		}
		if (imgUrl2 != null && !imgUrl2.isEmpty()) {
			num++;
		}
		if (imgUrl3 != null && !imgUrl3.isEmpty()) {
			num++;
		}

		// Before API 23 storage permission is granted at install time, so the picker opens without
		// a runtime check.
		if (Build.VERSION.SDK_INT < 23) {
			Intent intent = new Intent(JYBUpImgActivity.this,
					ImageSelectorActivity.class);
			intent.putExtra("mode", 1);
			intent.putExtra("maxselectnum", 3 - num);
			startActivityForResult(intent, 66);
			overridePendingTransition(R.anim.in_from_right, 0);
		} else {
			requestPermission();
		}

	}

	/**
	 * Opens the picker only if storage permission is already granted; if the check throws it
	 * returns and nothing opens, and if a prompt is shown nothing else happens here.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void requestPermission() {
		int check = 0;
		try {
			check = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} catch (RuntimeException e) {
			return;
		}
		if (check != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					MY_PERMISSIONS_REQUEST_STORAGE);
		} else {
			Intent intent = new Intent(this, ImageSelectorActivity.class);
			intent.putExtra("mode", 1);
			intent.putExtra("maxselectnum", 3 - num);
			startActivityForResult(intent, 66);
			overridePendingTransition(R.anim.in_from_right, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upimg);
		init();
	}

	/**
	 * The lists are created here, so every click and result that touches images or threads relies
	 * on init() having run.
	 */
	@Override
	public void initData() {
		super.initData();
		images = new ArrayList<String>();
		threads = new ArrayList<UploadImageAsycn>();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		jyb_agree = (TextView) findViewById(R.id.jyb_agree);
		jyb_agree.setOnClickListener(this);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);

		dele_img1 = (ImageView) findViewById(R.id.dele_img1);
		dele_img2 = (ImageView) findViewById(R.id.dele_img2);
		dele_img3 = (ImageView) findViewById(R.id.dele_img3);
		dele_img1.setOnClickListener(this);
		dele_img2.setOnClickListener(this);
		dele_img3.setOnClickListener(this);

		// Large preview of whichever image was tapped, or of the first remaining entry after a
		// delete.
		show_img = (ImageView) findViewById(R.id.show_img);

		jyb_img1 = (ImageView) findViewById(R.id.jyb_img1);
		jyb_img2 = (ImageView) findViewById(R.id.jyb_img2);
		jyb_img3 = (ImageView) findViewById(R.id.jyb_img3);
		jyb_img1.setOnClickListener(this);
		jyb_img2.setOnClickListener(this);
		jyb_img3.setOnClickListener(this);

		jyb_add_photo = (RelativeLayout) findViewById(R.id.jyb_add_photo);
		jyb_add_photo.setOnClickListener(this);
		
		jyb_img_layout1 = (RelativeLayout) findViewById(R.id.jyb_img_layout1);
		jyb_img_layout2 = (RelativeLayout) findViewById(R.id.jyb_img_layout2);
		jyb_img_layout3 = (RelativeLayout) findViewById(R.id.jyb_img_layout3);
		
	}

	ImageView show_img;
	/**
	 * Number of filled slots, set by addPic and read again by requestPermission, so addPic must
	 * run first.
	 */
	private int num;

	/**
	 * New picks are appended to images, then all three slots are hidden and refilled from indices
	 * 0 to 2, so slot contents follow list order and entries past the third are not shown.
	 * Example: one stored URL plus two picked files gives slot 1 the URL and slots 2 and 3 the
	 * files.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 66) {
				images.addAll((Collection<? extends String>) data
						.getSerializableExtra("outputList"));
				if (images != null && images.size() > 0) {
					// Reset because the loop below counts the remote entries again; the upload
					// click resets it once more before uploading.
					successurl_num = 0;
					
					jyb_img_layout1.setVisibility(View.GONE);
					jyb_img_layout2.setVisibility(View.GONE);
					jyb_img_layout3.setVisibility(View.GONE);
					for (int i = 0; i < images.size(); i++) {
						if (i == 0) {
							jyb_img_layout1.setVisibility(View.VISIBLE);

							if (images.get(i).contains("http")) {
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, images.get(i),
										jyb_img1, R.drawable.default_img);
								imagesUri = imagesUri + images.get(i) + ",";
								successurl_num++;
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, images.get(i),
										show_img, R.drawable.default_img);
								imgUrl1 = images.get(i);
							} else {
								// The entry shown in each slot is stored in imgUrlN, and that is
								// what the delete buttons remove from images.
								imgUrl1 = images.get(i);
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, "file://"
												+ images.get(i), jyb_img1,
										R.drawable.default_img);
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, "file://"
												+ images.get(i), show_img,
										R.drawable.default_img);
							}
						}
						if (i == 1) {
							jyb_img_layout2.setVisibility(View.VISIBLE);
							if (images.get(i).contains("http")) {
								successurl_num++;
								imagesUri = imagesUri + images.get(i) + ",";
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, images.get(i),
										jyb_img2, R.drawable.default_img);
								imgUrl2 = images.get(i);
							} else {
								imgUrl2 = images.get(i);
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, "file://"
												+ images.get(i), jyb_img2,
										R.drawable.default_img);
							}
						}
						if (i == 2) {
							jyb_img_layout3.setVisibility(View.VISIBLE);
							if (images.get(i).contains("http")) {
								successurl_num++;
								imagesUri = imagesUri + images.get(i) + ",";
								
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, images.get(i),
										jyb_img3, R.drawable.default_img);
								imgUrl3 = images.get(i);
							} else {
								imgUrl3 = images.get(i);
								JYBUpImgActivity.this.setBitmapPicassoSample(
										JYBUpImgActivity.this, "file://"
												+ images.get(i), jyb_img3,
										R.drawable.default_img);
							}

						}
					}
					// The add button hides at three entries; any delete shows it again.
					if (images.size() >= 3) {
						jyb_add_photo.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_agree:// 上传
			if (images != null && images.size() > 0) {
				showLoading();
				completenum = 0;
				successurl_num = 0;
				imagesUri = "";
				ishave_http = true;
				for (int i = 0; i < images.size(); i++) {
					if (!images.get(i).contains("http")) {
						ishave_http = false;
						UploadImageAsycn thread = new UploadImageAsycn(
								JYBUpImgActivity.this, images.get(i));
						thread.execute();
						threads.add(thread);
					} else {
						imagesUri = imagesUri + images.get(i) + ",";
						successurl_num++;
					}
					// ishave_http stays true at the last index only if no local path was seen;
					// then no task will finish to send the list, so it is rebuilt from all entries
					// and sent here.
					if (images.size() - 1 == i && ishave_http) {
						imagesUri = "";
						for (int j = 0; j < images.size(); j++) {
							imagesUri = imagesUri + images.get(j) + ",";
						}
						ishave_http = false;
						String path_over = JYBAllMethodUrl.upImage(imagesUri
								+ "");
						getDataByUrl(path_over, upimgHandler, 1179, false, "");
					}
				}
			} else {
				JYBConversionUtils.showToast("请选择要上传图片");
			}
			break;
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.out_from_left, R.anim.in_to_right);
			break;
		case R.id.jyb_add_photo:
			addPic();
			break;
		// Previews the first entry of the list.
		case R.id.jyb_img1:
			if (images != null && images.size() > 0) {
				if (images.get(0).contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, images.get(0), show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + images.get(0), show_img,
							R.drawable.default_img);
				}
			}

			break;
		case R.id.jyb_img2:
			if (imgUrl2 != null && imgUrl2.length() > 0) {
				if (imgUrl2.contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, imgUrl2, show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + imgUrl2, show_img,
							R.drawable.default_img);
				}
			}
			break;
		case R.id.jyb_img3:
			if (imgUrl3 != null && imgUrl3.length() > 0) {
				if (imgUrl3.contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, imgUrl3, show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + imgUrl3, show_img,
							R.drawable.default_img);
				}
			}
			break;

		// List.remove(Object) removes the first equal entry and does nothing if none matches, e.g.
		// "" after the slot was already cleared. The other slots keep their views; the preview
		// switches to the first remaining entry or the placeholder.
		case R.id.dele_img1:
			images.remove(imgUrl1);
			jyb_img_layout1.setVisibility(View.GONE);
			
			jyb_add_photo.setVisibility(View.VISIBLE);
			imgUrl1 = "";
			if (images != null && images.size() > 0) {

				if (images.get(0).contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, images.get(0), show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + images.get(0), show_img,
							R.drawable.default_img);
				}
			} else {
				show_img.setImageResource(R.drawable.shenfenz);
			}
			break;
		// Same as the first delete button, for the entry shown in slot 2.
		case R.id.dele_img2:
			images.remove(imgUrl2);
			jyb_img_layout2.setVisibility(View.GONE);
			
			jyb_add_photo.setVisibility(View.VISIBLE);
			imgUrl2 = "";

			if (images != null && images.size() > 0) {
				if (images.get(0).contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, images.get(0), show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + images.get(0), show_img,
							R.drawable.default_img);
				}
			} else {
				show_img.setImageResource(R.drawable.shenfenz);
			}
			break;
		// Same as the first delete button, for the entry shown in slot 3.
		case R.id.dele_img3:
			images.remove(imgUrl3);
			jyb_img_layout3.setVisibility(View.GONE);
			
			jyb_add_photo.setVisibility(View.VISIBLE);
			imgUrl3 = "";

			if (images != null && images.size() > 0) {
				if (images.get(0).contains("http")) {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this, images.get(0), show_img,
							R.drawable.default_img);
				} else {
					JYBUpImgActivity.this.setBitmapPicassoSample(
							JYBUpImgActivity.this,
							"file://" + images.get(0), show_img,
							R.drawable.default_img);
				}
			} else {
				show_img.setImageResource(R.drawable.shenfenz);
			}
			break;
		}
	}

	/**
	 * Entry shown in each slot, set to "" when that slot is cleared.
	 */
	String imgUrl3 = "";
	String imgurl = "";
	String imgUrl2 = "";
	String imgUrl1 = "";
	private ArrayList<UploadImageAsycn> threads;
	
	/**
	 * completenum counts tasks finished in the current upload round; successurl_num counts entries
	 * that were already remote; imagesUri is the comma-terminated list sent to the server.
	 */
	int completenum = 0;
	int successurl_num = 0;
	String imagesUri = "";

	/**
	 * Stays true during the upload loop until a local path is met.
	 */
	private boolean ishave_http = true;

	/**
	 * Uploads one local image and keeps the activity so it can update the activity's shared
	 * counters when done.
	 */
	class UploadImageAsycn extends AsyncTask<Void, Void, String> {
		private String imgPath = "";
		final JYBUpImgActivity activity;

		public UploadImageAsycn(JYBUpImgActivity activity, String path) {
			this.activity = activity;
			this.imgPath = path;
		}

		@Override
		protected String doInBackground(Void... params) {
			String sdpath = Environment.getExternalStorageDirectory()
					+ "/jyb/uploads/card/";

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;

			File file = new File(imgPath);
			int rotate = FileUtils.readPictureDegree(file.getAbsolutePath());
			Bitmap bitmap = FileUtils.getScaledBitmap(imgPath);
			long time = System.currentTimeMillis();
			if (bitmap != null) {
				bitmap = FileUtils.rotaingImageView(rotate, bitmap);
				FileUtils.saveBitmap(sdpath, bitmap, time + ".JPEG");
			}

			// If the bitmap could not be produced, the original path is uploaded instead of a
			// saved copy.
			String imgUrl = JYBUploadImage.uploadImage(bitmap != null ? sdpath + time + ".JPEG" : imgPath,
					JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			return imgUrl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result != null && !result.isEmpty()) {

				// The returned value is appended to a fixed host to form the full URL.
				String upload_imgUrl = "https://p1.images.example" + result;
				activity.imagesUri = activity.imagesUri + upload_imgUrl + ",";
			}
			activity.completenum++;

			// The target is the number of local entries; e.g. three entries with one remote means
			// the second finishing task sends the list.
			if (activity.completenum == activity.images.size()
					- activity.successurl_num) {
				String path_over = JYBAllMethodUrl.upImage(activity.imagesUri
						+ "");
				activity.getDataByUrl(path_over, activity.upimgHandler, 1179, false, "");
			}
		}
	}

	/** 获取上传图片 */
	public void getShareImg() {
		getDataByUrl(JYBAllMethodUrl.getImagesUrl(), upimgHandler, 1379, false,
				"");
	}

	int ImgNum = 0;
	/** 上传图片及获取图片的返回处理 */
	@SuppressLint("HandlerLeak")
	Handler upimgHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1179: // 上传图片
				if (msg.obj != null) {
					cancelLoading();
					BaseData beans = (BaseData) msg.obj;
					if (beans != null) {
						// On code 0 the folder of rotated copies written by the tasks is deleted;
						// in every case the server's message is shown.
						if (beans.code == 0) {
							FileUtils.deleteFile(new File(Environment
									.getExternalStorageDirectory()
									+ "/jyb/uploads/card/"));

							JYBConversionUtils.showToast("" + beans.msg);
						} else {
							JYBConversionUtils.showToast("" + beans.msg);
						}

					}
				}
				break;
			case 1379: // 获取分享图片
				if (msg.obj != null) {
					getImgData beans = (getImgData) msg.obj;
					if (beans.data != null && beans.data.list != null) {	
						
							// All slots are hidden first and then shown again only for the fields
							// url, url1 and url2 that are not empty.
							ImgNum = 0;
							jyb_img_layout1.setVisibility(View.GONE);
							jyb_img_layout2.setVisibility(View.GONE);
							jyb_img_layout3.setVisibility(View.GONE);
							
						if (beans.data.list.url != null
								&& beans.data.list.url.length() > 0) {
							imgurl = imgurl + beans.data.list.url + ",";
							// Appended, so entries already in images stay in front of these.
							images.add("" + beans.data.list.url);
							jyb_img_layout1.setVisibility(View.VISIBLE);
							JYBUpImgActivity.this.setBitmapPicassoSample(
									JYBUpImgActivity.this, beans.data.list.url,
									jyb_img1, R.drawable.default_img);
							ImgNum = ImgNum + 1;
							imgUrl1 = beans.data.list.url;
						}
						if (beans.data.list.url1 != null
								&& beans.data.list.url1.length() > 0) {
							images.add("" + beans.data.list.url1);
							imgUrl2 = beans.data.list.url1;
							ImgNum = ImgNum + 1;
							imgurl = imgurl + beans.data.list.url1 + ",";
							jyb_img_layout2.setVisibility(View.VISIBLE);
							JYBUpImgActivity.this.setBitmapPicassoSample(
									JYBUpImgActivity.this, beans.data.list.url1,
									jyb_img2, R.drawable.default_img);
						}
						if (beans.data.list.url2 != null
								&& beans.data.list.url2.length() > 0) {
							images.add("" + beans.data.list.url2);
							imgUrl3 = beans.data.list.url2;
							ImgNum = ImgNum + 1;
							imgurl = imgurl + beans.data.list.url2 + ",";
							jyb_img_layout3.setVisibility(View.VISIBLE);
							JYBUpImgActivity.this.setBitmapPicassoSample(
									JYBUpImgActivity.this, beans.data.list.url2,
									jyb_img3, R.drawable.default_img);
						}
						if (ImgNum >= 3) {
							jyb_add_photo.setVisibility(View.GONE);
						}
						// images.size() - ImgNum is the index of the first entry added by this
						// response, e.g. an empty list plus two URLs gives index 0.
						if (ImgNum > 0) {
							JYBUpImgActivity.this.setBitmapPicassoSample(
									JYBUpImgActivity.this, images.get(images.size() - ImgNum),
									show_img, R.drawable.default_img);
						} else {
							show_img.setImageResource(R.drawable.shenfenz);
						}
					}
				}
				break;

			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public void doHttp() {
		super.doHttp();
		getShareImg();
	}
}
