/*
 * Full-screen picker that lists device images in a grid grouped by folder and returns the user's
 * choice. onCreate reads the mode, limits and slot index from the launching Intent. initView then
 * builds the views and adapter, wires the listeners and starts an asynchronous media load that
 * fills the folder window and shows the first folder. onResult returns picks as an activity result
 * under REQUEST_OUTPUT, while single taps and camera shots also post an ImageSelectEvent carrying
 * picPosition. A photo may first pass through the runtime camera permission request, and its file
 * path is kept in cameraPath across recreation.
 */
package com.elsavik.garvavex.imageselector;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavik.garvavex.R;
import com.garvavex.jyb.event.ImageSelectEvent;
import com.elsavik.garvavex.imageselector.adapter.ImageFolderAdapter;
import com.elsavik.garvavex.imageselector.adapter.ImageListAdapter;
import com.elsavik.garvavex.imageselector.model.LocalMedia;
import com.elsavik.garvavex.imageselector.model.LocalMediaFolder;
import com.elsavik.garvavex.imageselector.utils.FileUtils;
import com.elsavik.garvavex.imageselector.utils.GridSpacingItemDecoration;
import com.elsavik.garvavex.imageselector.utils.LocalMediaLoader;
import com.elsavik.garvavex.imageselector.utils.ScreenUtils;
import com.elsavik.garvavex.imageselector.widget.FolderWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends FragmentActivity {
    /**
     * Request code for the camera permission dialog, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;
    FolderWindow folderWindow;

    RelativeLayout topBar;
    TextView foldname;
    private TextView cancelText;
    TextView doneText;
    TextView previewText;
    private RecyclerView recyclerView;
    private LinearLayout allList;

    public static final String REQUEST_OUTPUT = "outputList";
    public static final String BUNDLE_CAMERA_PATH = "CameraPath";

    public static final int REQUEST_IMAGE = 66;
    /**
     * Request code for the capture Intent; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_CAMERA = 67;
    /**
     * Values compared with the "mode" extra; the default of 1 means multiple selection.
     */
    public static final int MODE_SINGLE = 2;
    public static final int MODE_MULTIPLE = 1;
    int maxSelectNum = 20;
    int selectMode = 1;
    private boolean showCamera = true;
    boolean enablePreview = false;
    boolean enableCrop = false;
    private int spanCount = 3;
    /**
     * Count of images the caller already holds, added to the current selection count in the done
     * label.
     */
    int existNum = 0;
    /**
     * Slot index from the caller, echoed back in both ImageSelectEvent posts so the receiver knows
     * which place the image fills.
     */
    int picPosition = 1;
    ImageListAdapter imageAdapter;

    /**
     * Absolute path of the file the camera app is told to write to. It is set in startCamera and
     * saved in onSaveInstanceState so it survives the activity being recreated while the camera is
     * in front.
     */
    private String cameraPath;

    /**
     * Must run after setContentView and after the Intent extras are read, because the done and
     * preview visibility and the adapter's limits come from those fields. registerListener in turn
     * needs the adapter and the views created above it.
     */
    public void initView() {

        folderWindow = new FolderWindow(this);
        topBar = (RelativeLayout) findViewById(R.id.title_bar);
        allList = (LinearLayout) findViewById(R.id.titles);
        foldname = (TextView) findViewById(R.id.fold_name);
        cancelText = (TextView) findViewById(R.id.cancel_pic);
        doneText = (TextView) findViewById(R.id.done);
        doneText.setVisibility(selectMode == MODE_MULTIPLE?View.VISIBLE:View.GONE);
        previewText = (TextView) findViewById(R.id.preview);
        previewText.setVisibility(enablePreview?View.VISIBLE:View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.gridViewInScrollView);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                ScreenUtils.dip2px(this, 2), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        imageAdapter = new ImageListAdapter(this, existNum, maxSelectNum, selectMode,
                showCamera,
                enablePreview);

        recyclerView.setAdapter(imageAdapter);
        registerListener();
        LocalMediaLoader mediaLoader = new LocalMediaLoader(this, 1);
        // The callback binds all folders to the popup and the first folder's images to the grid.
        // An empty or null result leaves the grid empty.
        mediaLoader.loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                if (folders != null && folders.size() > 0) {
                    folderWindow.bindFolder(folders);
                    imageAdapter.bindImages(folders.get(0).getImages());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored; nothing is returned until the
        // user picks again or leaves.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            // The scan broadcast adds the new photo to the media store so that later loads list
            // it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
            if (!enableCrop) {
                // Without cropping, the photo goes back two ways: as the activity result and as an
                // event for picPosition.
                onSelectDone(cameraPath);
                EventBus.getDefault().post(new ImageSelectEvent(picPosition,cameraPath));
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED; the override swaps the
        // exit animation.
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselector);
        // When the caller omits them, the extras default to a limit of 20, no existing images,
        // multiple mode and slot 1.
        maxSelectNum = getIntent().getIntExtra("maxselectnum", 20);
        existNum = getIntent().getIntExtra("exist", 0);
        selectMode = getIntent().getIntExtra("mode", 1);
        picPosition = getIntent().getIntExtra("picPosition", 1);
        if (selectMode == MODE_MULTIPLE) {
            enableCrop = false;
        } else {
            enablePreview = false;
        }
        // Restores the pending capture path when the activity is rebuilt while the camera app was
        // open.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
        initView();

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // Only a granted first result opens the camera; a denial or an empty result array
                // leaves the screen as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    public void onResult(ArrayList<String> imgs) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(REQUEST_OUTPUT, imgs));
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(BUNDLE_CAMERA_PATH, cameraPath);
        super.onSaveInstanceState(outState);
    }

    public void onSelectDone(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        onResult(paths);
    }

    public void onSelectDone(List<LocalMedia> images) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : images) {
            paths.add(media.getPath());
        }
        onResult(paths);
    }

    public void registerListener() {

        allList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title toggles the folder popup, anchored under the top bar.
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    folderWindow.showAsDropDown(topBar);
                }
            }
        });
        imageAdapter.setOnImageSelectChangedListener(new ImageListAdapter
                .OnImageSelectChangedListener() {
            @Override
            public void onChange(List<LocalMedia> selectImages) {
                // Both buttons are disabled for an empty selection. Otherwise, for example, 3
                // picked with existNum 2 and a limit of 20 formats the done label with 5 and 20.
                boolean enable = selectImages.size() != 0;
                doneText.setEnabled(enable);
                previewText.setEnabled(enable);
                if (enable) {
                    doneText.setText(getString(R.string.done_num, selectImages.size() + existNum,
                            maxSelectNum));
                    previewText.setText(getString(R.string.preview_num, selectImages.size()));
                } else {
                    doneText.setText(R.string.done);
                    previewText.setText(R.string.preview);
                }


            }

            @Override
            public void onPictureClick(LocalMedia media, int position) {
                if (enablePreview) {
                }

                else if (enableCrop) {

                }
                // Only single mode reacts here: the tapped path is posted with picPosition and the
                // screen closes without setting a result. In multiple mode the tap does nothing
                // here.
                switch (selectMode){
                    case MODE_SINGLE:
                        EventBus.getDefault().post(new ImageSelectEvent(picPosition,media.getPath()));
                        finish();
                        overridePendingTransition(0, R.anim.activity_close);
                        break;
                }



            }

            @Override
            public void onTakePhoto() {
                // Below Android M the camera permission is granted at install time, so no runtime
                // request is needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startCamera();
                } else {
                    requestPermission();
                }

            }
        });
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_close);
            }
        });
        doneText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectDone(imageAdapter.getSelectedImages());
            }
        });
        previewText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        folderWindow.setOnItemClickListener(new ImageFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                // Picking a folder closes the popup, swaps the grid contents and shows the folder
                // name in the title.
                folderWindow.dismiss();
                imageAdapter.bindImages(images);
                foldname.setText(folderName);
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission() {
        int hasWriteContactsPermission;
        // A RuntimeException from the check shows a toast and returns without opening the camera.
        try {
            hasWriteContactsPermission = checkSelfPermission(Manifest.permission.CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(ImageSelectorActivity.this, "please open this permission", Toast
                    .LENGTH_SHORT).show();
            return;
        }
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; if it is granted, the camera opens later from
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
            return;
        }
        startCamera();
    }

    public void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture Intent, nothing happens and no path is stored.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = FileUtils.createCameraFile(this);
            // The path is stored before launching because onActivityResult does not read the
            // returned Intent and relies on this field instead.
            cameraPath = cameraFile.getAbsolutePath();
            Uri imageUri = Uri.fromFile(cameraFile);
            // EXTRA_OUTPUT makes the camera app write the full image to that file.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }
}
