/*
 * Collects a nickname, a message text and an optional avatar, then saves them to the server as the
 * user's profile. Tapping the avatar row opens a camera/gallery popup, which checks permissions on
 * API 23+, launches the capture or picker intent and hands the resulting file path to
 * JYBCropPhotoActivity. The crop result's "uploadImageUrl" extra replaces mszAvatar. Tapping next
 * runs UploadImageAsycn on mszAvatar, stores the returned string in uploadImageUrl and sends
 * message 1000 to editInfoHandler. That handler builds the save URL, gets the response back as
 * message 1006, writes nick_name and photo to shared preferences and finishes.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.garvavex.jyb.beans.UserInfoBeans;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBImageCacheUtils;
import com.garvavex.jyb.beans.utils.JYBUploadImage;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.PhotoMenuPopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request codes split into two groups: IMG_CAM, IMG_FILE, IMG_CROP and IMG_CROP_OTHER route
 * onActivityResult, while the two MY_PERMISSIONS_ codes route onRequestPermissionsResult.
 */
public class JYBEditInfoActivity extends JYBBaseActivity implements View.OnClickListener {
    private JYBTextView jyb_next;
    JYBEditText jyb_name;
    JYBEditText jyb_msg;
    private JYBCircleImageView jyb_user_photo;
    private LinearLayout jyb_ll_base_msg;
    PhotoMenuPopupWindow menuWindow;
    private static final int IMG_CROP = 2;
    public static final int IMG_CROP_OTHER = 3;
    private static final int IMG_CAM = 505;
    private static final int IMG_FILE = 506;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;
    public static final String IMAGEE_FILE_LOCATION = "file:///sdcard/temp.jpg";
    /**
     * Target file for the camera's EXTRA_OUTPUT. It is set to "<external storage>/tmp.jpg" by
     * ItemsOnClick before requestPermission(2) reads it, and again on every activity result when
     * the SD card is present.
     */
    String mszCamera;
    /**
     * Path handed to the upload task when next is tapped. It starts as "" and is reset to
     * "<external storage>/avt.jpg" on each popup choice and each activity result; a crop result
     * carrying "uploadImageUrl" then overwrites it with that value.
     */
    String mszAvatar = "";
    /**
     * Filled by UploadImageAsycn.onPostExecute. It is sent as the photo argument of the save URL,
     * and when it is null or empty the stored "photo" preference is cleared rather than taken from
     * the response.
     */
    String uploadImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        init();
    }

    @Override
    public void initData() {
        // Uses jyb_user_photo, jyb_next and jyb_ll_base_msg, so initWidget must already have bound
        // them. The avatar view shows the "photo" preference, with the male user icon as
        // placeholder.
        super.initData();
        setBitmapPicassoSample(this, JYBConversionUtils.getDataFromSharedPrefer("photo"), jyb_user_photo, R.mipmap.usercenter_male_user_icon);
        jyb_next.setOnClickListener(this);
        jyb_ll_base_msg.setOnClickListener(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_next = (JYBTextView) findViewById(R.id.jyb_next);
        jyb_name = (JYBEditText) findViewById(R.id.jyb_name);
        jyb_msg = (JYBEditText) findViewById(R.id.jyb_msg);
        jyb_ll_base_msg = (LinearLayout) findViewById(R.id.jyb_ll_base_msg);
        jyb_user_photo = (JYBCircleImageView) findViewById(R.id.jyb_user_photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_ll_base_msg:
                // Switches to resize mode and keeps the keyboard hidden, so the keyboard is not
                // showing while the bottom popup is up.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                popuWindow();
                break;
            case R.id.jyb_next:
                if (jyb_name.getText() == null || JYBConversionUtils.isNullOrEmpter(jyb_name.getText().toString().trim()) || jyb_name.getText().toString().trim().length() < 1) {
                    JYBConversionUtils.showToast("请输入用户名!");
                    return;
                }
                editInfo();
                break;
        }
    }

    private void editInfo() {
        // The loading indicator stays up across both network steps (upload, then save) and is
        // cancelled only in the 1006 branch.
        showLoading();
        new UploadImageAsycn(this,mszAvatar).execute();
    }

    /**
     * Two-stage state machine. Message 1000 comes from UploadImageAsycn once the avatar upload has
     * finished, and message 1006 is the what code passed to getDataByUrl for the save response, so
     * the save request always follows the upload.
     */
    Handler editInfoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // Builds the save request from the current nickname, message text and the
                    // upload result. The response is delivered back to this same handler with what
                    // 1006.
                    String nick_name=jyb_name.getText().toString();
                    String url = JYBAllMethodUrl.getSaveUserInfoMethod(nick_name, jyb_msg.getText().toString(), uploadImageUrl);
                    getDataByUrl(url, editInfoHandler, 1006, false, "getSaveUserInfoMethod");
                    break;
                case 1006:
                    // Pairs with showLoading in editInfo. It runs before the response is
                    // inspected, so the indicator is removed on both success and error codes.
                    cancelLoading();
                    if (msg.obj != null && (UserInfoBeans) msg.obj != null) {
                        UserInfoBeans baseBean = (UserInfoBeans) msg.obj;
                        if (baseBean != null) {
                            if (baseBean.code == 0) {
                                Map<String, String> map = new HashMap<>();
                                map.put("nick_name", jyb_name.getText().toString());
                                // An empty upload result stores an empty photo. Otherwise the
                                // server's data.photo is stored, not the local path.
                                if (JYBConversionUtils.isNullOrEmpter(uploadImageUrl)) {
                                    map.put("photo", "");
                                } else {
                                    map.put("photo", baseBean.data.photo);
                                }
                                JYBConversionUtils.saveToSharedPrefer(map);
                                JYBConversionUtils.showToast("注册成功");
                                finish();
                            } else {
                                JYBConversionUtils.showToast("" + baseBean.msg);
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Back presses are consumed without calling super, so this screen closes only through finish()
     * after a save that returns code 0.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without external storage every result is ignored and only a toast is shown. With it,
        // both working paths are reset to their defaults first, so a crop result's path set just
        // below takes precedence.
        if (JYBConversionUtils.existSDCard()) {
            mszCamera = Environment.getExternalStorageDirectory() + "/tmp.jpg";
            mszAvatar = Environment.getExternalStorageDirectory() + "/avt.jpg";
            // The crop activity returns its output path as "uploadImageUrl" and its preview under
            // the cache name "crop_image.png". The avatar view is updated only when that bitmap
            // loads.
            if (requestCode == IMG_CROP_OTHER && null != data) {
                if(null!=data.getStringExtra("uploadImageUrl")) {
                    mszAvatar=data.getStringExtra("uploadImageUrl");
                    final Bitmap newImageBmp = JYBImageCacheUtils.getBitmap(JYBEditInfoActivity.this, "crop_image.png");
                    if (null != newImageBmp) {
                        jyb_user_photo.setImageBitmap(newImageBmp);
                    }
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                // Gallery flow: the picked content Uri goes through startPhotoZoom, which resolves
                // it to a file path for the crop screen.
                if (requestCode == IMG_FILE) {
                    startPhotoZoom(data.getData());
                } else if (requestCode == IMG_CAM) {
                    // The camera wrote its image to mszCamera through EXTRA_OUTPUT, so that
                    // absolute path is handed straight to the crop screen.
                    File cameraFile = new File(mszCamera);
                    String strCapturePath = cameraFile.getAbsolutePath();
                    Intent intent = new Intent();
                    intent.setClass(this, JYBCropPhotoActivity.class);
                    intent.putExtra("imageUri", strCapturePath);
                    startActivityForResult(intent, IMG_CROP_OTHER);
                    overridePendingTransition(R.anim.alpha_main_in,
                            R.anim.alpha_main_out);
                } else if (requestCode == IMG_CROP) {
                    // Expects a bitmap under the "data" extra. It is written to mszAvatar as JPEG
                    // at quality 70, and the stream is closed and the bitmap recycled only when
                    // the bitmap is non-null.
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.getParcelable("data");

                    try {
                        FileOutputStream fos = new FileOutputStream(mszAvatar);
                        if (photo != null) {
                            photo.compress(Bitmap.CompressFormat.JPEG, 70,
                                    fos);
                            fos.close();
                            photo.recycle();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            JYBConversionUtils.showToast("请插入sd卡!");
        }
    }

    public void popuWindow() {
        // 实例化PhotoMenuPopupWindow
        menuWindow = new PhotoMenuPopupWindow(JYBEditInfoActivity.this, new ItemsOnClick(this), true, "照相", "相册");
        // The window alpha is set to 1 both when showing and on dismiss, so the screen behind the
        // popup is not dimmed.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 1f;
        this.getWindow().setAttributes(lp);
        // A background drawable is set along with focusable and outside-touchable so that taps
        // outside the popup can dismiss it.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);

        // 设置layout在PopupWindow中显示的位置
        menuWindow.showAtLocation((View) findViewById(R.id.jyb_edit_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Handles the popup's two buttons, btn_camera and btn_photo, and acts through the given
     * activity.
     */
    class ItemsOnClick implements View.OnClickListener {
        JYBEditInfoActivity activity;

        ItemsOnClick(JYBEditInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The popup is dismissed before the storage check, so with no mounted storage the tap
            // closes the menu and does nothing else.
            activity.menuWindow.dismiss();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                activity.mszCamera = Environment.getExternalStorageDirectory() + "/tmp.jpg";
                activity.mszAvatar = Environment.getExternalStorageDirectory() + "/avt.jpg";
                switch (v.getId()) {
                    case R.id.btn_camera:
                        // On API 23+ the intent launch is deferred to requestPermission: 2 checks
                        // the camera permission and 1 checks storage. Below 23 the intent is
                        // started here directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermission(2);
                        } else {
                            File cameraFile = new File(activity.mszCamera);
                            // Deletes any leftover capture so the camera writes to a fresh
                            // tmp.jpg.
                            if (cameraFile.isFile()) {
                                cameraFile.delete();
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                            activity.startActivityForResult(intent, IMG_CAM);
                            activity.overridePendingTransition(R.anim.alpha_main_in,
                                    R.anim.alpha_main_out);
                        }
                        break;
                    case R.id.btn_photo:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermission(1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), IMG_FILE);
                            activity.overridePendingTransition(R.anim.alpha_main_in,
                                    R.anim.alpha_main_out);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs after the system permission dialog. Code 1 (storage) opens the image chooser and code 0
     * (camera) starts capture into mszCamera, only if the first result was granted. A denial does
     * nothing, and other codes go to super.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), IMG_FILE);
                overridePendingTransition(R.anim.alpha_main_in,
                        R.anim.alpha_main_out);
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File cameraFile = new File(mszCamera);
                if (cameraFile.isFile()) {
                    cameraFile.delete();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, IMG_CAM);
                overridePendingTransition(R.anim.alpha_main_in,
                        R.anim.alpha_main_out);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Checks storage when permissionsType equals MY_PERMISSIONS_REQUEST_STORAGE (1) and the camera
     * for any other value. If checkSelfPermission throws a RuntimeException, it shows a toast and
     * stops. If not granted it requests the permission; if granted it starts the matching intent
     * at once. Types other than 1 or 2 do nothing after the check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(int permissionsType) {
        int hasWriteContactsPermission;
        try {
            if (permissionsType == MY_PERMISSIONS_REQUEST_STORAGE) {
                hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                hasWriteContactsPermission = checkSelfPermission(Manifest.permission.CAMERA);
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "please open this permission", Toast.LENGTH_SHORT).show();
            return;
        }
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (permissionsType == 1) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
            } else if (permissionsType == 2) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            if (permissionsType == 1) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), IMG_FILE);
                overridePendingTransition(R.anim.alpha_main_in,
                        R.anim.alpha_main_out);
            } else if (permissionsType == 2) {
                File cameraFile = new File(mszCamera);
                if (cameraFile.isFile()) {
                    cameraFile.delete();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, IMG_CAM);
                overridePendingTransition(R.anim.alpha_main_in,
                        R.anim.alpha_main_out);
            }
        }
    }

    // 裁剪图片方法实现
    public void startPhotoZoom(Uri uri) {
        // Both the gallery and camera paths end in JYBCropPhotoActivity under IMG_CROP_OTHER,
        // whose result supplies the avatar path.
        Intent intent = new Intent();
        intent.setClass(this, JYBCropPhotoActivity.class);
        String imagePath;
        // From KitKat on, the Uri is resolved with the context-aware helper; older versions use
        // the Uri-only variant. Either way the crop screen receives a file path string as
        // "imageUri".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            imagePath = JYBConversionUtils.getImagePath(this, uri);
        } else {
            imagePath = JYBConversionUtils.getImagePathFromUri(uri);
        }
        intent.putExtra("imageUri", imagePath);
        startActivityForResult(intent, IMG_CROP_OTHER);
        overridePendingTransition(R.anim.alpha_main_in,
                R.anim.alpha_main_out);
    }

    /**
     * Runs the avatar upload off the main thread and then drives editInfoHandler. imgPath is
     * mszAvatar as it was when next was tapped, "" if no avatar path was ever set.
     */
    class UploadImageAsycn extends AsyncTask<Void, Void, String> {
        JYBEditInfoActivity activity;

        public UploadImageAsycn(JYBEditInfoActivity activity, String bitmap) {
            this.activity = activity;
            this.imgPath = bitmap;
        }

        private String imgPath = "";

        @Override
        protected String doInBackground(Void... params) {
            // Uploads with the "user_id" preference as the owner. The returned string becomes
            // uploadImageUrl.
            return JYBUploadImage.uploadImage(this.imgPath, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (JYBConversionUtils.isNullOrEmpter(result)) {

            }
            // The result is stored and message 1000 is sent whatever the upload returned, so the
            // profile save runs even when the result is empty.
            activity.uploadImageUrl = result;
            activity.editInfoHandler.sendMessage(activity.editInfoHandler.obtainMessage(1000));
        }
    }
}
