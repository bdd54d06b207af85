/*
 * Shows a swipeable gallery of the images in the static imgs list, opening at the page index
 * passed as the "position" intent extra, and lets the user save the image on the current page.
 * onCreate sets the layout, registers with EventBus, initializes the image loader, calls the base
 * init() and picks SAVE_PATH. The inner adapter builds one page per list entry and loads its bimg
 * URL through GlideImgManager, while page changes keep currentImg in step. A save click reads
 * currentImg, downloads it on a new thread via getImage, and reports back through mHandler on the
 * main thread.
 */
package com.elsavik.garvavex;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.ImageBrowseEvent;
import com.garvavex.jyb.view.JYBBrowsePhotoView;
import com.garvavex.jyb.view.JYBHackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.elsavik.garvavex.glide.GlideImgManager;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.senab.photoview.PhotoViewAttacher;

public class JYBBrowseImageActivity extends JYBBaseActivity
{

    private JYBHackyViewPager vp;

    /**
     * Static, so it is shared by every instance and must be filled before the activity starts;
     * initData indexes it at position, so it needs at least position + 1 entries.
     */
    public static List<JYBJhCircleIndexBean.Img> imgs = new ArrayList<JYBJhCircleIndexBean.Img>();

    private SamplePagerAdapter pagerAdapter;

    /**
     * Message codes for mHandler; a success message carries the display path in obj.
     */
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAIL = -1;

    private TextView savePic;
    /**
     * Start page read from the intent in initWidget, default 0, and used by initData.
     */
    private int position = 0;
    /**
     * bimg URL of the visible page; a save click copies it, so later swipes don't change a
     * download already started.
     */
    String currentImg = "";

    /**
     * Ends in "/jyb/", because getImage appends the file name with no separator.
     */
    private String SAVE_PATH = "";

    /**
     * Created with no explicit looper, so it binds to the main thread that builds the activity;
     * this lets the download thread show toasts safely.
     */
    private Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case DOWNLOAD_SUCCESS:
                    JYBConversionUtils.showToast("已保存至SD卡：" + msg.obj.toString());
                    break;

                case DOWNLOAD_FAIL:
                    JYBConversionUtils.showToast("保存失败");
                    break;
            }
        }

    };


    /**
     * Reads to end of stream in 1024-byte chunks, writing only the count each read returns; a
     * 2500-byte body takes reads of 1024, 1024 and 452. It closes the input stream itself.
     */
    private byte[] getByte(InputStream inputStream) throws IOException
    {
        byte[] bt = new byte[1024];
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = inputStream.read(bt)) != -1)
        {
            bytestream.write(bt, 0, ch);
        }
        bytestream.close();
        inputStream.close();
        return bytestream.toByteArray();
    }

    /**
     * Swaps the default exit transition for no enter animation and push_bottom_out on the leaving
     * screen.
     */
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    /**
     * Runs on the worker thread; formmat is the whole file name with extension, for example
     * "123.jpg". A non-200 response posts DOWNLOAD_FAIL here, and IOExceptions propagate to the
     * caller, which posts the same code.
     */
    public void getImage(String imgUrl, String formmat) throws IOException
    {
        URL url = null;
        url = new URL(imgUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try
        {
            conn.setRequestMethod("GET");
            // Bounds only the connection phase, at 6000 ms.
            conn.setConnectTimeout(6000);
            // getResponseCode sends the request; only 200 counts as success.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                InputStream inputStream = conn.getInputStream();
                byte[] mContent;
                try
                {
                    mContent = getByte(inputStream);
                } finally
                {
                    inputStream.close();
                }
                File file = new File(SAVE_PATH + formmat);
                FileOutputStream fops = new FileOutputStream(file);
                try
                {
                    fops.write(mContent);
                } finally
                {
                    fops.close();
                }
                try
                {
                    // Also adds the image to the system media store with formmat as its title; a
                    // FileNotFoundException here is only logged, and success is still reported.
                    MediaStore.Images.Media.insertImage(JYBBrowseImageActivity.this.getContentResolver(), file.getAbsolutePath(), formmat, null);
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_SUCCESS;
                // Toast text uses "/jyb/" plus the name, not the absolute path.
                msg.obj = "/jyb/" + formmat;
                mHandler.sendMessage(msg);
            }
            else
            {
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FAIL;
                mHandler.sendMessage(msg);
            }
        } finally
        {
            conn.disconnect();
        }

    }

    /**
     * Depends on vp and position, which initWidget sets.
     */
    @Override
    public void initData()
    {
        super.initData();
        vp.setBackgroundColor(Color.parseColor("#ffffff"));
        pagerAdapter = new SamplePagerAdapter();
        vp.setAdapter(pagerAdapter);
        // Set before the listener is attached, so the initial page never fires onPageSelected; the
        // next line seeds currentImg by hand.
        vp.setCurrentItem(position);
        currentImg = imgs.get(position).bimg;
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int arg0)
            {
                // Keeps the save target on the page now shown.
                currentImg = imgs.get(arg0).bimg;
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        vp = (JYBHackyViewPager) findViewById(R.id.vp_image_browse);
        savePic = (TextView) findViewById(R.id.tv_save_pic);
        position = getIntent().getIntExtra("position", 0);
        savePic.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Runtime permissions exist from API 23. This only checks: if denied it shows a
                // toast and returns without asking, and a RuntimeException from the check returns
                // silently.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    int hasWriteStoragePermissionState = -1;
                    try
                    {
                        hasWriteStoragePermissionState = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
                    } catch (RuntimeException e)
                    {
                        return;
                    }
                    if (hasWriteStoragePermissionState != PackageManager.PERMISSION_GRANTED)
                    {
                        JYBConversionUtils.showToast("保存失败,未获取读写文件的权限");
                        return;
                    }
                }

                // Current time in milliseconds, so each click gets a new name.
                final String fileName = System.currentTimeMillis() + "";
                String type = ".jpg";
                final String imgUrl = currentImg;
                // Extension comes from the last "." in the URL: ".../b.gif" saves as ".gif", while
                // ".../b.png" keeps the ".jpg" default.
                String temp = imgUrl.substring(imgUrl.lastIndexOf("."));
                if (temp.endsWith(".gif"))
                {
                    type = ".gif";
                }
                final String fileName1 = fileName + type;

                // The download runs off the main thread, and currentImg is read at click time,
                // not when the thread runs.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            getImage(imgUrl, fileName1);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            // Any exception, including IOException from getImage, is shown as a
                            // failure toast through the handler.
                            mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Skips the refresh while the list is empty or before initData has built the adapter.
     */
    public void notifyPage()
    {
        if (imgs != null && imgs.size() > 0 && pagerAdapter != null)
        {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        // Paired with unregister in onDestroy; EventBus routes ImageBrowseEvent to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);

        // The loading indicator is hidden after a fixed 1500 ms, not when images finish loading.
        showLoading();
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                cancelLoading();
            }
        }, 1500);
        requestStoragePermission = true;
        init();

        // Uses external storage when mounted, otherwise the app's private files directory, with a
        // "jyb" subfolder in both cases.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            SAVE_PATH = Environment.getExternalStorageDirectory() + "/jyb/";
        }
        else
        {
            SAVE_PATH = getFilesDir() + "/jyb/";
        }
        File file = new File(SAVE_PATH);

        // mkdirs also creates missing parents; its result is not checked.
        if (!file.exists())
        {
            file.mkdirs();
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus chooses this method by its name and calls it on the main thread; a posted event
     * refreshes the pages.
     */
    public void onEventMainThread(ImageBrowseEvent event)
    {
        if (event != null)
        {
            notifyPage();
        }
    }

    /**
     * Picks up changes made to imgs while the activity was paused.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        notifyPage();
    }

    /**
     * Uses each page's root View as the key object, so isViewFromObject can compare identities.
     */
    class SamplePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return imgs == null ? 0 : imgs.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            final String bitmapStr = imgs.get(position).simg;
            // Inflated with no parent, then attached to the pager's container just below.
            View view = layoutInflater.inflate(R.layout.activity_browse_image_childview, null);
            String url = imgs.get(position).bimg;
            final JYBBrowsePhotoView photoView = (JYBBrowsePhotoView) view.findViewById(R.id.photo_view);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
            {
                @Override
                public void onPhotoTap(View view, float x, float y)
                {
                    finish();
                }
            });
            // Loads the large image with two placeholder drawables; a tap on the photo closes the
            // activity.
            GlideImgManager.glideLoaderWithGif(JYBBrowseImageActivity.this, url, R.drawable.img_holder_color, R.drawable.img_holder_color_b, photoView);
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        /**
         * The default getItemPosition keeps existing pages, so a refresh updates the page count
         * but does not reload pages already built.
         */
        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
        }
    }
}
