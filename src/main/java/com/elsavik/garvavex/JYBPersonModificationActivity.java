/*
 * Lets the user edit a nickname, a signature and an avatar, then sends them to the server. The
 * starting values come from intent extras in initData. Tapping the avatar opens a camera/album
 * popup, which checks runtime permissions on API 23 and up and then goes through
 * JYBCropPhotoActivity. UploadImageAsycn uploads the cropped path off the main thread and keeps
 * the returned path in uploadImageUrl. The save button sends that path instead of the original
 * photo only after an upload has succeeded. The save reply is handled by centerHandler under what
 * 1006, which stores nickname and photo in shared preferences, refreshes the RongIM user cache and
 * closes the page.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garvavex.jyb.beans.JYBCenterAllData;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.beans.UserInfoBeans;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.PhotoMenuPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 *               修改昵称、签名和头像的页面
 */
public class JYBPersonModificationActivity extends JYBBaseActivity implements View.OnClickListener{
	/**
	 * Request codes passed to requestPermissions and matched in onRequestPermissionsResult.
	 * requestPermission's type 1 maps to code 1 (storage), while type 2 maps to code 0 (camera).
	 */
	private static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
	private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;
	public static final String IMAGEE_FILE_LOCATION = "file:///sdcard/temp.jpg";// temp file
	private ImageView jyb_iv_back;//返回按钮
	private JYBTextView jyb_Modification;//保存按钮
	private JYBEditText jyb_mod_name;//修改昵称
	private JYBEditText jyb_write_name;//修改签名
	/**
	 * getModName and getWriteName hold the values received from the intent; modName and writeName
	 * hold the edited text read when save is tapped.
	 */
	private String getModName;
	private String getWriteName;
	private String modName;
	private String writeName;
	private String user_id = "";
	ImageView jyb_touxiang;
	/**
	 * Original avatar URL from the intent; it is sent on save when no new image was uploaded.
	 */
	private String personPhoto;
//	启动相机拍照标记
	private static final int IMG_CAM = 505;
//	启动相册标记
	private static final int IMG_FILE = 506;
// 	启动图像裁剪
	private static final int IMG_CROP = 2;
// 	启动第三方裁剪
	public static final int IMG_CROP_OTHER = 3;
	/**
	 * Stays null until UploadImageAsycn succeeds, then holds the server path it returned; used
	 * both for the preview and for the save request.
	 */
	String uploadImageUrl;
	private JYBCenterAllData centerAllData;
	private RetJhUserLogin userLoginBean;
	PhotoMenuPopupWindow menuWindow;
	/**
	 * Set to tmp.jpg and avt.jpg under external storage by ItemsOnClick and again in
	 * onActivityResult. The capture intent writes to mszCamera, so ItemsOnClick must set it before
	 * requestPermission or onRequestPermissionsResult builds that intent.
	 */
	String mszCamera;
	String mszAvatar;

	/**
	 * Receives the save result requested by changerNameOrStyleSign under what 1006. Returning
	 * false lets the Handler's own handleMessage run as well.
	 */
	public Handler centerHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1006:
					if (msg.obj != null ) {
						UserInfoBeans userInfobeans = (UserInfoBeans) msg.obj;
						if(userInfobeans !=null){
							if (userInfobeans.code==0) {
								// The photo key is rewritten only when an image was uploaded on
								// this page; otherwise the stored photo is left as it was.
								if (!JYBConversionUtils.isNullOrEmpter(uploadImageUrl)) {
									Map<String,String> pMap = new HashMap<String,String>();
									pMap.put("photo",userInfobeans.data.photo);
									JYBConversionUtils.saveToSharedPrefer(pMap);
								}
								Map<String,String> pMap = new HashMap<String,String>();
								// 更新下用户信息
								pMap.put("nick_name",userInfobeans.data.nick_name);
								JYBConversionUtils.saveToSharedPrefer(pMap);
								// Set before finish() so the flag is already in place when this
								// page closes.
								JYBCenterActivity.refreshCenterActivity = true;
								finish();
								overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
								JYBConversionUtils.showToast("修改成功");
								// The cache entry is rebuilt from shared preferences, which now
								// hold the new nickname and, if one was uploaded, the new photo.
								if(RongIM.getInstance()!=null){
									RongIM.getInstance().refreshUserInfoCache(new UserInfo(JYBConversionUtils.getDataFromSharedPrefer("user_id"), JYBConversionUtils.getDataFromSharedPrefer("nick_name"), Uri.parse(JYBConversionUtils.getDataFromSharedPrefer("photo"))));
								}
							}else{
								// A non-zero code only shows the server message and the page stays
								// open for another try.
								JYBConversionUtils.showToast(userInfobeans.msg);
							}
						}
					}
					break;
				default:
					break;
			}
			return false;
		}
	});
	/**
	 * 修改昵称、签名和头像
	 */
	private void changerNameOrStyleSign(String getModName,String getWriteName,String image_id) {
		// image_id is whichever photo value onClick chose: the uploaded path or the original
		// photo.
		getDataByUrl(JYBAllMethodUrl.getSaveUserInfoMethod(getModName,getWriteName,image_id), centerHandler, 1006, false,"getSaveUserInfoMethod");
	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_touxiang = (ImageView) findViewById(R.id.jyb_touxiang);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_Modification = (JYBTextView) findViewById(R.id.jyb_Modification);
		jyb_mod_name = (JYBEditText) findViewById(R.id.jyb_mod_name);
		jyb_write_name = (JYBEditText) findViewById(R.id.jyb_write_name);

		jyb_mod_name.setOnClickListener(this);
		jyb_write_name.setOnClickListener(this);
		jyb_touxiang.setOnClickListener(this);
		jyb_iv_back.setOnClickListener(this);
		jyb_Modification.setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();
		// 接收上一页面user_id
		user_id = getIntent().getStringExtra("user_id"); 
		// 原昵称
		getModName = getIntent().getStringExtra("username"); 
		// 原签名
		getWriteName = getIntent().getStringExtra("writename"); 
		// 个人头像
		personPhoto = getIntent().getStringExtra("personPhoto"); 
		//设置修改前的昵称和签名
		jyb_mod_name.setText(getModName);
		jyb_write_name.setText(getWriteName);
		// 设置个人头像
		setBitmapPicassoSample(JYBPersonModificationActivity.this,personPhoto,jyb_touxiang,R.drawable.touxiang);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//		默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.jyb_person_modification);
		init();
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		case R.id.jyb_Modification:
			modName = jyb_mod_name.getText().toString();
			writeName = jyb_write_name.getText().toString();
//			先验证昵称和签名是否为空
			if(JYBConversionUtils.isNullOrEmpter(modName.trim())){
				JYBConversionUtils.showToast("昵称不能为空!");
				return;
			}else if(JYBConversionUtils.isNullOrEmpter(writeName.trim())){
				JYBConversionUtils.showToast("签名不能为空!");
				return;
			}else{
				// Null here means no upload succeeded. An empty string never reaches this field,
				// because onPostExecute only assigns non-empty results.
				if(uploadImageUrl==null){
					changerNameOrStyleSign(modName, writeName,personPhoto);
				}else{
					changerNameOrStyleSign(modName, writeName,uploadImageUrl);
					
				}
			}
			// Reached only when both fields passed validation, since the empty cases return early.
			JYBCenterActivity.refreshCenterActivity = true;
			break;
		case R.id.jyb_touxiang:
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			popuWindow();
			break;

		default:
			break;
		}
	}
	/**
	 * 处理拍照、相册选图和裁剪页面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result, crop results included, is ignored with a toast when no SD card is present.
		if (JYBConversionUtils.existSDCard()) {
			//文件路径
			mszCamera = Environment.getExternalStorageDirectory() + "/tmp.jpg";
			mszAvatar = Environment.getExternalStorageDirectory() + "/avt.jpg";

			// The crop result is checked before resultCode, so any crop intent carrying
			// "uploadImageUrl" starts an upload whatever its result code. Both the album path and
			// the camera path end here.
			if (requestCode == IMG_CROP_OTHER && intent != null) {
				if (null == intent.getStringExtra("uploadImageUrl")) {
					return;
				}
				String imagePaht = intent.getStringExtra("uploadImageUrl");
				showLoading();
				new UploadImageAsycn(imagePaht).execute();//上传图片
			}
			// IMG_FILE passes the picked Uri to startPhotoZoom, which opens the cropper. IMG_CAM
			// sends mszCamera to the cropper, because the capture intent was told to write there
			// through EXTRA_OUTPUT.
			if (resultCode == RESULT_OK) {
				if (requestCode == IMG_FILE) {
					//启动裁剪页面
					startPhotoZoom(intent.getData(), false);
				} else if(requestCode == IMG_CAM){
					File file = new File(mszCamera);
					String imagePaht = file.getAbsolutePath();
					Intent intent1 = new Intent();
					intent1.setClass(JYBPersonModificationActivity.this, JYBCropPhotoActivity.class);
					intent1.putExtra("imageUri",imagePaht);
					startActivityForResult(intent1, IMG_CROP_OTHER);
					overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
				}
					else if (requestCode == IMG_CROP) {
						// Reads a bitmap from the "data" extra and writes it to mszAvatar as JPEG
						// at quality 70, then recycles it. The stream is closed only when the
						// bitmap is non-null.
						Bitmap mBitmap = (Bitmap) intent.getExtras().getParcelable("data");
						//缓存数据
						try {
							OutputStream fileOutputStream = new FileOutputStream(mszAvatar);
							if (mBitmap!=null) {
								mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
								fileOutputStream.close();
								mBitmap.recycle();
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
		}
		}else{
			JYBConversionUtils.showToast("请插入sd卡!");
		}
	}
	/**
	 * doInBackground uploads off the UI thread, and onPostExecute runs on the UI thread to update
	 * the field and the preview. showLoading is called before execute, and cancelLoading runs on
	 * both success and failure.
	 */
	class UploadImageAsycn extends AsyncTask<Void, Void, String>{

		private String imgPath = "";
		public UploadImageAsycn(String imagePaht) {
			imgPath = imagePaht;
		}
		@Override
		protected String doInBackground(Void... params) {
			// This local shadows the outer field; the field itself is set only in onPostExecute,
			// on the main thread.
			String uploadImageUrl = JYBUploadImage.uploadImage(imgPath,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
			return uploadImageUrl;
		}

		@Override
		protected void onPostExecute(String result) {
			if (JYBConversionUtils.isNullOrEmpter(result)) {
				JYBConversionUtils.showToast("头像上传失败!");
			}else{
				uploadImageUrl = result;
				if (uploadImageUrl!=null) {
					// The preview loads from a fixed host prefix plus the returned path, while the
					// field keeps only the path. For example, "/a/b.jpg" is stored as is and shown
					// from host + "/a/b.jpg".
					setBitmapPicassoSample(JYBPersonModificationActivity.this, "https://p1.avatar-host.example"+uploadImageUrl, jyb_touxiang, R.drawable.touxiang);
				}
			}
			cancelLoading();
			super.onPostExecute(result);
		}
	}
	//为弹出窗口实现监听类
	class ItemsOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Dismissing first triggers the dismiss listener, which resets the window alpha.
			menuWindow.dismiss();
			// If storage is not mounted, the tap does nothing and shows no message.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//文件路径
				mszCamera = Environment.getExternalStorageDirectory() + "/tmp.jpg";
				mszAvatar = Environment.getExternalStorageDirectory() + "/avt.jpg";
				switch (v.getId()) {
				case R.id.btn_camera:
//					判断是否是6.0以上系统，是就请求相机权限所有权
					if (Build.VERSION.SDK_INT < 23){
						File file = new File(mszCamera);
						if(file.isFile()){
							file.delete();
						}
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
//						启动相机
						startActivityForResult(intent,IMG_CAM);
						overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					}else{
						// Type 2 asks for the camera permission.
						requestPermission(2);
					}
					break;				
				case R.id.btn_photo:
	//				判断是否是6.0以上系统，是就请求权限所有权
					if (Build.VERSION.SDK_INT < 23){
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					    intent.setType("image/*");
					    startActivityForResult(Intent.createChooser(intent, "选择图片"),IMG_FILE);
					    overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					}else{
						// Type 1 asks for the storage permission.
						requestPermission(1);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	/*		权限回调
	 * 参数1：请求码 参数2：请求的权限 参数3：请求结果*/
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 opens the album chooser and code 0 starts the camera into mszCamera. A denial
		// does nothing and shows no message.
		if(requestCode==MY_PERMISSIONS_REQUEST_STORAGE){
			if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			    intent.setType("image/*");
			    startActivityForResult(Intent.createChooser(intent, "选择图片"), IMG_FILE);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}
		}else if(requestCode == MY_PERMISSIONS_REQUEST_CAMERA){
			if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				// mszCamera was set by ItemsOnClick before the permission was requested.
				File file = new File(mszCamera);
				if(file.isFile()){
					file.delete();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
				startActivityForResult(intent,IMG_CAM);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
  //设置弹出选择头像窗口
	public void popuWindow(){
		// A new popup and ItemsOnClick are built on each tap; menuWindow is replaced, so
		// ItemsOnClick always dismisses the current popup.
		menuWindow = new PhotoMenuPopupWindow(JYBPersonModificationActivity.this, new ItemsOnClick(),true,"照相","相册");
    	//重设弹出窗口透明度
    	WindowManager.LayoutParams lp=getWindow().getAttributes();
    	// Alpha is set to 1 both on show and on dismiss, so the page is never dimmed behind the
    	// popup.
    	lp.alpha=1f;
    	getWindow().setAttributes(lp);
		// A background drawable together with focusable and outside-touchable is the usual
		// PopupWindow setup that lets a touch outside close it.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setFocusable(true);
		menuWindow.setOutsideTouchable(true);
		menuWindow.showAtLocation((View) this.findViewById(R.id.jyb_personModification), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				//重设弹出窗口透明度
		    	WindowManager.LayoutParams lp=getWindow().getAttributes();
		    	lp.alpha=1f;
		    	getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * 权限请求
	 * @param type  1:读写存储   2:获取摄像头权限
	 */
	@TargetApi(23)
	public void requestPermission(int type){
		// If checkSelfPermission throws a RuntimeException, a toast is shown and nothing is
		// launched.
		boolean isAllGranted = false;
		int permissionState;
		try {
			// Type is compared with the storage code 1, so type 1 checks storage and any other
			// type checks the camera.
			if(type == MY_PERMISSIONS_REQUEST_STORAGE){
				permissionState = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}else{
				permissionState = checkSelfPermission(Manifest.permission.CAMERA);
			}
		}catch(RuntimeException exception){
			Toast.makeText(this,"please open this permission",Toast.LENGTH_SHORT).show();
			return;
		}
//		 判断所需操作权限是否已开
		if(permissionState != PackageManager.PERMISSION_GRANTED){
            isAllGranted = false;
        }else{
            isAllGranted = true;
        }
//        权限没有开启，请求权限
        if(!isAllGranted){
			// Type 1 requests with code 1 and type 2 with code 0. The answer comes back in
			// onRequestPermissionsResult, which repeats the launch code below.
			if(type==1){
				requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_STORAGE);
			}else if(type==2){
				requestPermissions(new String[] {Manifest.permission.CAMERA},MY_PERMISSIONS_REQUEST_CAMERA);
			}
        }
//		权限打开，直接启动操作
		else{
			// Already granted: the album or camera starts directly, with the same intents as the
			// pre-API 23 path.
			if(type==1){
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			    intent.setType("image/*");
			    startActivityForResult(Intent.createChooser(intent, "选择图片"), IMG_FILE);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}else if(type==2){
				File file=new File(mszCamera);
				if(file.isFile()){
					file.delete();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
				startActivityForResult(intent,IMG_CAM);
				overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}
		}
	}

      /**
       * 从相册中选取之后启动裁剪页面
       * @param uri 选中图片的Uri
       **/	
	 public void startPhotoZoom(Uri uri, boolean size) {
		 	Intent intent = new Intent();
		 	intent.setClass(JYBPersonModificationActivity.this, JYBCropPhotoActivity.class);
			// On KITKAT and above the Uri is resolved with the activity context through
			// getImagePath; older versions use getImagePathFromUri.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {		//判断手机SDK版本
				intent.putExtra("imageUri", JYBConversionUtils.getImagePath(JYBPersonModificationActivity.this,uri));
			}else{
				intent.putExtra("imageUri", JYBConversionUtils.getImagePathFromUri(uri));
			}
			// The cropper's result comes back to onActivityResult as IMG_CROP_OTHER, which uploads
			// the cropped path.
			startActivityForResult(intent, JYBPersonModificationActivity.IMG_CROP_OTHER);
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	 }


}
