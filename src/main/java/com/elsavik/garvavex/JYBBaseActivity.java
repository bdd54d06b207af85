/*
 * A base activity that subclasses extend to get shared networking, image loading, a loading
 * dialog, pull-to-refresh control, HTML body parsing, emoji and link spans, and an animated
 * comment input bar. A subclass calls init(), which may first ask for storage permission and then
 * runs initSDK, initWidget, initData and doHttp in that order. Network results go to the caller's
 * Handler under its flag, and status codes go to the shared baseHandler, which drives the dialog
 * and the pull-to-refresh views. Loaded bitmaps go into a static memory map shared with
 * JYBApplication and, from background threads, into a file cache. onDestroy cancels the recorded
 * request tags and stops both request queues.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.anim.AnimationHelper;
import com.garvavex.jyb.beans.ImagePath;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBBimp;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBDiskBitmapCache;
import com.garvavex.jyb.beans.utils.JYBFileCacheUtils;
import com.garvavex.jyb.beans.utils.JYBMsgTextUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LoadingDialog;
import com.garvavex.jyb.view.SizeChangeListener;
import com.squareup.picasso.Picasso;
import com.elsavik.garvavex.publish.PicassoTransformation;
import com.elsavik.garvavex.publish.emoj.CenterImg;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity的基类
 */
public abstract class JYBBaseActivity extends Activity implements OnTouchListener
{

    /**
     * Set in initData, so it stays null until init() has run.
     */
    protected LayoutInflater layoutInflater;
    protected static final String TAG="JYBBaseActivity";
    protected RequestQueue gsonDataQueue;//文本请求队列
    protected RequestQueue imageDataQueue;//图片请求队列
    /**
     * Built in initSDK over imageDataQueue, with a disk cache in the app's cache directory.
     */
    protected ImageLoader imageLoader;
    /**
     * Created by initWidget, or created again when a -1 message finds it null. The -2 message and
     * onDestroy cancel it and set it back to null.
     */
    LoadingDialog jybProgressBar;
    /**
     * Holds every tag passed to addToRequestQueue(req, tag), plus TAG from initData, so
     * cancelAllRequest can cancel them. The list is created in initData, which must run before the
     * tagged overload is used.
     */
    private ArrayList<String> tags;
    /**
     * The request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;
    /**
     * A subclass sets this to true before calling init() so that WRITE_EXTERNAL_STORAGE is
     * requested on API 23 and above.
     */
    protected boolean requestStoragePermission = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This runs before super.onCreate. The activity is then registered with SysApplication.
        JYBConversionUtils.fullScreenLearnNotice(this);
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The activity is finished here if the default back handling has not already done so,
        // and the slide transition is applied either way.
        if(!isFinishing())
        {
            finish();
        }
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }

    /**
     * The pattern is compiled on every call, and find stops at the first character in U+4E00 to
     * U+9FA5. For example, "abc中" gives true and "abc" gives false.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }
    /**
     * If the preference "jyblcqq" is set and its text occurs in str, that text is returned as it
     * is. Otherwise the first run beginning at "http" or "www" and ending at the next space is
     * returned, trailing space included. If there is no such run, "" is returned.
     */
    public String getFirstUrl(String str)
    {
        String lcStr="";
        if(JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")!=null&&str.contains(""+JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")))
        {
            lcStr=JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")+"";
        }else
        {
            ArrayList<String> downstr=new ArrayList<String>();
            if(str.contains("http://")||str.contains("https://"))
            {
                Pattern p = Pattern.compile("http([\\s\\S]*?) ");
                Matcher m = p.matcher(str);
                while (m.find()) {
                    String downstr_str=m.group();
                    downstr.add(downstr_str);
                }
            }else if(str.contains("www"))
            {
                Pattern p = Pattern.compile("www([\\s\\S]*?) ");
                Matcher m = p.matcher(str);
                while (m.find()) {
                    String downstr_str=m.group();
                    downstr.add(downstr_str);
                }
            }
            // Only the first match is used; downstr is never null here.
            if(downstr!=null&&downstr.size()>0)
            {
                lcStr=downstr.get(0);
            }
        }
        return lcStr;
    }
    /**
     * 检测应用是否处于前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for a running process whose name equals this package and whose importance is
        // IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    public boolean isApplicationBroughtToBackground(final Context context) {
        // Only the top task is read. It returns true when the top activity belongs to another
        // package, and false when the list is empty or the top activity is this app's own.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    protected <T> void addToRequestQueue(Request<T> req, String tag)
    {
        // A null or empty tag falls back to TAG. Every tag is recorded, so the same tag can appear
        // several times and is then cancelled several times.
        tag = JYBConversionUtils.isNullOrEmpter(tag) ? TAG : tag;
        req.setTag(tag);
        gsonDataQueue.add(req);
        tags.add(tag);
    }

    /**
     * This overload always tags the request with TAG and records nothing. TAG is put into tags by
     * initData, so cancelAllRequest still covers these requests once initData has run.
     */
    protected <T> void addToRequestQueue(Request<T> req)
    {
        req.setTag(TAG);
        gsonDataQueue.add(req);
    }

    protected void cancelAllRequest()
    {
        // tags stays null until initData runs, so before that nothing is cancelled.
        if(tags != null)
        {
            for(String string : tags)
                cancelRequest(string);
        }
    }
    /**
     * The three load methods post 1001, 1002 or 1003 to baseHandler. Each ends the current refresh
     * and sets the pull mode to BOTH, PULL_FROM_START or DISABLED. Because they post messages,
     * they can be called from any thread.
     */
    public void onLoad() {

        baseHandler.sendMessage(baseHandler.obtainMessage(1001));
    }
    /**
     * PULL_FROM_START leaves only pull-down refresh, which stops further pull-to-load at the end.
     */
    public void onLoadStart() {

        baseHandler.sendMessage(baseHandler.obtainMessage(1002));
    }
    /**
     * DISABLED turns off pulling in both directions until another mode is posted.
     */
    public void onDisabledLoad() {

        baseHandler.sendMessage(baseHandler.obtainMessage(1003));
    }
    protected void cancelRequest(Object tag)
    {
        // Guarded because the queue only exists after initSDK.
        if(gsonDataQueue != null)
            gsonDataQueue.cancelAll(tag);
    }
    /**
     * A cap of 10 * 1024 * 1024 = 10,485,760 bytes, passed to JYBDiskBitmapCache for the image
     * loader's disk cache.
     */
    private static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * The singleton assigned in initData; it holds the file cache used by getBitmapByUrl2 and by
     * the image listeners' background writes.
     */
    protected JYBFileCacheUtils fileCacheUtils;
    @Override
    protected void onDestroy()
    {
        // Tagged requests are cancelled before the queues stop, so their listeners are not called
        // after the activity is destroyed. The dialog is then cancelled and dropped before
        // super.onDestroy.
        cancelAllRequest();
        if(gsonDataQueue != null)
        {
            gsonDataQueue.stop();
        }
        if(imageDataQueue != null)
        {
            imageDataQueue.stop();
        }
        if(jybProgressBar != null)
        {
            jybProgressBar.cancel();
            jybProgressBar = null;
        }
        super.onDestroy();
    }

    protected void init()
    {
        // The permission request is asynchronous, so init carries on without waiting for the
        // answer.
        if(requestStoragePermission&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requestPermission();
        }
        // The order matters. initSDK creates the queues and imageLoader, initWidget creates the
        // dialog, and initData creates tags. doHttp runs last so its requests find all of these
        // ready.
        initSDK();
        initWidget();
        initData();
        doHttp();

    }
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission()
    {
        // If the check throws a RuntimeException, the method returns without asking. It also
        // returns early when the permission is already granted; otherwise it asks with
        // MY_PERMISSIONS_REQUEST_STORAGE.
        try {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }catch (RuntimeException e)
        {
            return;
        }
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_STORAGE);

    }
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // An empty result array or a denial does nothing. A grant creates a "jyb" directory on
            // external storage if it is mounted, or under getFilesDir() if not.
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // 授权后创建存储目录
                    String jybPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?Environment.getExternalStorageDirectory() + "/jyb/" :getFilesDir() + "/jyb/";
                    File file = new File(jybPath);
                    if(!file.exists())
                        file.mkdirs();

                }
                return;
            }
            default:
                // Any other request code is left to the default Activity handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public static  Pattern buildPattern(Context context) {
        // Builds one alternation from R.array.compound_key, quoting each key so it matches
        // literally. For example, keys "[a]" and "[b]" give "(\Q[a]\E|\Q[b]\E)".
        String[] compoundKeys = context.getResources().getStringArray(R.array.compound_key);
        final int N = compoundKeys.length;
        StringBuilder patternBld = new StringBuilder(compoundKeys.length * 3);
        patternBld.append('(');
        for (int n = 0; n < N; ++n) {
            String key = compoundKeys[n];
            patternBld.append(Pattern.quote(key)).append('|');
        }
        // The trailing '|' is swapped for ')'. The array must not be empty: with no keys the lone
        // "(" becomes ")", which Pattern.compile rejects.
        patternBld.replace(patternBld.length() - 1, patternBld.length(), ")");
        Pattern p = Pattern.compile(patternBld.toString());
        return p;
    }
    /**
     * Adds the same emoji spans as insertEmojWithColor, then colours links blue in the same
     * builder and returns it.
     */
    public SpannableStringBuilder insertEmojWithColor2(SpannableStringBuilder content, Context context) {
        Pattern p = buildPattern(this);
        Map<String, Integer> emotionClassicMap = EmotionUtils.EMOTION_CLASSIC_MAP;
        Map<String, Integer> emotionCustomMap = EmotionUtils.EMOTION_CUSTOM_MAP;
        Matcher m = p.matcher(content);
        while (m.find()) {
            // Classic emoji are drawn 21dp square from this activity's resources; at density 2.0
            // the bounds are 42 by 42 px. Custom emoji are drawn 25dp square from the given
            // context's resources. A key found in both maps gets both spans.
            if (emotionClassicMap.containsKey(m.group())) {
                int rId = emotionClassicMap.get(m.group());
                Drawable drawable = getResources().getDrawable(rId);
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics());
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) fontSize, (int) fontSize);
                    CenterImg imageSpan = new CenterImg(drawable, m.group());
                    content.setSpan(imageSpan, m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (emotionCustomMap.containsKey(m.group())) {
                int rId = emotionCustomMap.get(m.group());
                Drawable drawable = context.getResources().getDrawable(rId);
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) fontSize, (int) fontSize);
                    CenterImg imageSpan = new CenterImg(drawable, m.group());
                    content.setSpan(imageSpan, m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if(content.toString().contains("http://")||content.toString().contains("https://"))
        {
            Pattern p1 = Pattern.compile("http([\\s\\S]*?) ");
            Matcher m1 = p1.matcher(content);
            while (m1.find()) {
                // 获取Pattern匹配的结果
                int m1End=m1.end();
                String m1Str=m1.group();
                content.setSpan(
                        new ForegroundColorSpan(Color.BLUE),
                        m1End - m1Str.length(), m1End,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(content.toString().contains("www"))
        {
            Pattern p1 = Pattern.compile("www([\\s\\S]*?) ");
            Matcher m1 = p1.matcher(content);
            while (m1.find()) {
                // 获取Pattern匹配的结果
                int m1End=m1.end();
                String m1Str=m1.group();
                content.setSpan(
                        new ForegroundColorSpan(Color.BLUE),
                        m1End - m1Str.length(), m1End,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")!=null&&content.toString().contains(""+JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")))
        {
            Pattern p1 = Pattern.compile(""+JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"));
            Matcher m1 = p1.matcher(content);
            while (m1.find()) {
                // 获取Pattern匹配的结果
                int m1End=m1.end();
                String m1Str=m1.group();
                content.setSpan(
                        new ForegroundColorSpan(Color.BLUE),
                        m1End - m1Str.length(), m1End,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return content;
    }
    /**
     * The emoji-only version: the builder is changed in place and returned. Its buildPattern call
     * rebuilds the regex from resources on each call.
     */
    public SpannableStringBuilder insertEmojWithColor(SpannableStringBuilder content, Context context) {
        Pattern p = buildPattern(this);
        Map<String, Integer> emotionClassicMap = EmotionUtils.EMOTION_CLASSIC_MAP;
        Map<String, Integer> emotionCustomMap = EmotionUtils.EMOTION_CUSTOM_MAP;
        Matcher m = p.matcher(content);
        while (m.find()) {
            if (emotionClassicMap.containsKey(m.group())) {
                int rId = emotionClassicMap.get(m.group());
                Drawable drawable = getResources().getDrawable(rId);
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics());
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) fontSize, (int) fontSize);
                    CenterImg imageSpan = new CenterImg(drawable, m.group());
                    content.setSpan(imageSpan, m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (emotionCustomMap.containsKey(m.group())) {
                int rId = emotionCustomMap.get(m.group());
                Drawable drawable = context.getResources().getDrawable(rId);
                float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) fontSize, (int) fontSize);
                    CenterImg imageSpan = new CenterImg(drawable, m.group());
                    content.setSpan(imageSpan, m.start(), m.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return content;
    }
    public void initSDK()
    {
        // Each object is only created when it is null, so calling this again reuses them. Text and
        // images go through separate queues.
        if(gsonDataQueue == null)
            gsonDataQueue = Volley.newRequestQueue(this);
        if(imageDataQueue == null)
            imageDataQueue = Volley.newRequestQueue(this);

        if(imageLoader == null)
        {
            ImageLoader.ImageCache imageCache = new JYBDiskBitmapCache(getCacheDir(),MAX_CACHE_SIZE);
            imageLoader = new ImageLoader(imageDataQueue,imageCache);
        }
    }

    /**
     * Static, so every activity built on this class shares it. initData points it at
     * JYBApplication.allBitmaps, and getBitmapByUrl creates a new map if it is still null.
     */
    protected static HashMap<String,Bitmap> allBitmaps;
    public void initData()
    {
        getCacheData=true;
        layoutInflater = LayoutInflater.from(this);
        // The detector is used by onTouch, so touches passed to onTouch before initData would find
        // it null.
        mGesture = new GestureDetector(this,new GestureListener());
        // A new list is created on each call, and TAG is added to it so that requests queued with
        // the untagged overload are also cancelled in onDestroy.
        tags = new ArrayList<String>();
        allBitmaps = JYBApplication.allBitmaps;
        fileCacheUtils = JYBFileCacheUtils.getInstance();
        tags.add(TAG);
    }
    public void initWidget()
    {
        // A fresh dialog; a later -1 message creates another one if -2 has cleared this one.
        jybProgressBar = LoadingDialog.create(this);
    }

    public void initPullView(final PullToRefreshListView listView)
    {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This only runs when scrolling stops. If the last visible position is the last
                // row (count - 1, for example 19 of 20), the list switches to PULL_FROM_END and
                // starts refreshing. modeFlush records that mode. Any exception counts as not at
                // the end.
                if(view!=null&&scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    boolean isLoadAll = false;
                    try{
                        isLoadAll = listView.getRefreshableView().getCount()-1==view.getLastVisiblePosition();
                    }catch(Exception e){
                        isLoadAll = false;
                    }
                    if (isLoadAll) {
                        modeFlush=Mode.PULL_FROM_END;
                        listView.setMode(Mode.PULL_FROM_END);
                        listView.setRefreshing();
                    }
                }
            }
        });
    }
    /**
     * An empty hook, run last by init(); subclasses put their first requests here.
     */
    public void doHttp()
    {

    }

    public void getDataByUrl(String url, final Handler handler, final int flag, boolean showLoading, String tag)
    {
        // The flag chooses the Gson target class, with JYBBaseBean as the fallback. The same flag
        // later becomes msg.what for the caller's handler.
        Class clazz = JYBConversionUtils.getClassByFlag(flag);
        clazz = clazz == null ? JYBBaseBean.class : clazz;
        if(showLoading)
            showLoading();
        addToRequestQueue(new JYBGsonRequest<Object>(
                Request.Method.POST,
                url,
                clazz,
                null,
                new Response.Listener<Object>()
                {
                    public void onResponse(Object response)
                    {
                        // On success, the dialog is cancelled only if this call showed it. The
                        // pull views are then reset through 1001, and a non-null response reaches
                        // the caller's handler as obj. A null response posts only the reset.
                        if(showLoading)
                            cancelLoading();
                        baseHandler.sendMessage(baseHandler.obtainMessage(1001));


                        if(response != null)
                            handler.sendMessage(handler.obtainMessage(flag, response));
                    }
                },
                JYBErrorListener.getRespnseErrorListener(baseHandler, handler)
        ), tag);
    }
    public void getDataByUrl2(String url, final Handler handler, final int flag, boolean showLoading, String tag, Response.ErrorListener errorListener)
    {
        // A GET variant that uses the caller's own error listener and the untagged queue overload,
        // so the request carries TAG. It never shows or cancels the loading dialog.
        Class clazz = JYBConversionUtils.getClassByFlag(flag);
        clazz = clazz == null ? JYBBaseBean.class : clazz;
        addToRequestQueue(new JYBGsonRequest<Object>(
                Request.Method.GET,
                url,
                clazz,
                null,
                new Response.Listener<Object>()
                {
                    public void onResponse(Object response)
                    {
                        baseHandler.sendMessage(baseHandler.obtainMessage(1001));


                        if(response != null)
                            handler.sendMessage(handler.obtainMessage(flag, response));
                    }
                },
                errorListener
        ));
    }
    protected boolean getCacheData=true;
    /**
     * Created in a field initializer without a Looper, so it runs on the thread that builds the
     * activity. Messages are handled in the order they are posted. -1 shows the dialog and -2
     * drops it. 0 to 7 cancel the loading dialog, some also showing a message. 1001 to 1003 set
     * the pull modes.
     */
    protected Handler baseHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    if(jybProgressBar!=null)
                    {
                        jybProgressBar.cancel();
                        jybProgressBar=null;
                    }
                    break;
                case -1:
                    if(jybProgressBar==null)
                    {
                        jybProgressBar = LoadingDialog.create(JYBBaseActivity.this);
                    }
                    // show is skipped once the activity is finishing, so no dialog is shown on a
                    // closing window.
                    if(jybProgressBar!=null&&JYBBaseActivity.this!=null&&!isFinishing())
                    {
                        jybProgressBar.show();
                    }
                    break;
                case 7:
                {
                    cancelLoading();
                    // For code 7, msg.obj must be a JYBBaseBean; its msg text is shown as a toast.
                    JYBBaseBean jyb= (JYBBaseBean) msg.obj;
                    JYBConversionUtils.showToast(JYBBaseActivity.this, jyb.msg);
                }
                    break;
                case 6:
                {

                    cancelLoading();
                }
                    break;
                case 5:

                    cancelLoading();
                    break;
                case 4:

                    cancelLoading();
                    JYBConversionUtils.showToast(JYBBaseActivity.this, JYBMsgTextUtils.getMsg(4));
                    break;
                case 3:

                    cancelLoading();
                    JYBConversionUtils.showToast(JYBBaseActivity.this, JYBMsgTextUtils.getMsg(3));

                    break;
                case 2:
                    cancelLoading();
                    JYBConversionUtils.showToast(JYBBaseActivity.this, JYBMsgTextUtils.getMsg(2));

                    break;
                // Case 0 falls through into case 1 and posts -2 twice. The first -2 cancels and
                // nulls the dialog, and the second finds it null and does nothing.
                case 0:
                    cancelLoading();
                    if(!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext()))
                    {
                        JYBConversionUtils.showToast(JYBBaseActivity.this, JYBConversionUtils.getStringById(R.string.networkproblems));
                    }
                    // 继续执行下一个分支
                case 1:
                    cancelLoading();
                    break;
                case 1001:
                    // Null views are skipped, so a subclass only assigns the views it uses.
                    // pullToRefreshListView2 and pullToRefreshListView3 are not touched here.
                    if(pullToRefreshListView!=null)
                    {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(Mode.BOTH);
                    }
                    if(pullToRefreshScrollView!=null)
                    {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(Mode.BOTH);
                    }
                    break;
                case 1002:

                    if(pullToRefreshListView!=null)
                    {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(Mode.PULL_FROM_START);
                    }
                    if(pullToRefreshScrollView!=null)
                    {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
                    }
                    break;
                case 1003:
                    if(pullToRefreshListView!=null)
                    {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(Mode.DISABLED);
                    }
                    if(pullToRefreshScrollView!=null)
                    {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(Mode.DISABLED);
                    }
                    break;
            }
            // Returning false also passes the message to Handler.handleMessage.
            return false;
        }
    });
    protected Bitmap getBitmapByUrl(String url)
    {
        // Checks memory only. The map is created on first use if initData has not yet linked it to
        // the application map.
        if(allBitmaps == null)
            allBitmaps = new HashMap<String, Bitmap>();
        return allBitmaps.get(url) != null ? allBitmaps.get(url) : null;
    }
    protected Bitmap getBitmapByUrl2(String url)
    {
        if(allBitmaps == null)
            allBitmaps = new HashMap<String, Bitmap>();
        // Tries memory first and then the file cache. A file-cache hit is not put back into memory
        // here.
        return allBitmaps.get(url) != null ? allBitmaps.get(url) : fileCacheUtils.getBMFromFileCache(url);
    }
    protected ImageLoader.ImageListener getCommImageListener(final ImageView imageView, final String url, final int resId)
    {
        // The error case shows the resId placeholder. Volley can call onResponse at once with a
        // null bitmap before the network result arrives, so only a non-null bitmap is shown and
        // cached.
        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.setImageResource(resId);
            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                if(response.getBitmap() != null)
                {
                    imageView.setImageBitmap(response.getBitmap());
                    // 内存缓存在主线程写入，文件缓存在后台线程写入
                    allBitmaps.put(url, response.getBitmap());
                    // A new thread is started for each loaded image, so the file write stays off
                    // the callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fileCacheUtils.addToFileCache(url, response.getBitmap());
                        }
                    }).start();
                }
            }
        };
    }
    protected ImageLoader.ImageListener getCommImageListener2(final String url)
    {
        return new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                if(response.getBitmap() != null)
                {
                    // The "!130x130xc" suffix is removed and the key is the text after the last
                    // "_new". For example, ".../a_new12.jpg!130x130xc" gives the key "12.jpg".
                    // Without "_new", lastIndexOf gives -1, and -1 + 4 = 3, so the key becomes the
                    // URL from its fourth character on.
                    String url1 = url.replace("!130x130xc", "");
                    String key = url1.substring(url1.lastIndexOf("_new") + 4);
                    JYBBimp.bmp.add(response.getBitmap());
                    JYBBimp.map.put(key, response.getBitmap());
                    // 内存缓存在主线程写入，文件缓存在后台线程写入
                    allBitmaps.put(url, response.getBitmap());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fileCacheUtils.addToFileCache(url, response.getBitmap());
                        }
                    }).start();
                }
            }
        };
    }
    public void setBitmapToImageView(final String url)
    {
        // url1 is url without the "!130x130xc" suffix; url itself stays the memory-cache key.
        String url1="";
        if(url.contains("!130x130xc"))
        {
            url1=url.replace("!130x130xc","");
        }
        else
        {
            url1=url;
        }
        if(!JYBConversionUtils.isNullOrEmpter(url))
        {
            Bitmap bitmap = getBitmapByUrl(url);
            if(bitmap != null)
            {
                // On a memory hit the bitmap goes into JYBBimp.bmp. The text after the last "_" of
                // url1 (for example "9.jpg" from ".../p_9.jpg") is looked up in the stored
                // ImagePath map, and the result becomes the JYBBimp.map key. A miss loads the
                // image through getCommImageListener2, which keys by the "_new" suffix instead.
                JYBBimp.bmp.add(bitmap);
                if(url1.contains("_")) {
                    String temp=url1.substring(url1.lastIndexOf("_")+1,url1.length());
                    ImagePath sampleObject = (ImagePath) JYBConversionUtils.readobject(JYBBaseActivity.this, "ImgAddressMap");
                    if(sampleObject!=null)
                    {
                        String imgMap2=sampleObject.imgMap.get(temp);
                        JYBBimp.map.put(imgMap2, bitmap);
                    }

                }
            }else{

                imageLoader.get(url,getCommImageListener2(url));
            }
        }

    }
    public void setBitmapToImageView(ImageView imageView, String url, int resId)
    {
        // An empty URL shows the placeholder. A memory hit is shown straight away; otherwise the
        // image is loaded through the image loader.
        if(JYBConversionUtils.isNullOrEmpter(url))
            imageView.setImageResource(resId);
        else
        {
            Bitmap bitmap = getBitmapByUrl(url);
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
            else{

                imageLoader.get(url,getCommImageListener(imageView,url,resId));
            }
        }

    }
    public void setBitmapToImageView2(ImageView imageView, String url, int resId)
    {
        // Skips the shared memory map and always asks the image loader, which uses its own disk
        // cache.
        if(JYBConversionUtils.isNullOrEmpter(url))
            imageView.setImageResource(resId);
        else

            imageLoader.get(url, getCommImageListener(imageView, url, resId));
    }
    public void setBitmapToImageView3(ImageView imageView, String url, int resId)
    {
        if(JYBConversionUtils.isNullOrEmpter(url))
            imageView.setImageResource(resId);
        else
        {
            Bitmap bitmap = getBitmapByUrl(url);
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
            else{

                imageLoader.get(url,getCommImageListener(imageView,url,resId));
            }
        }

    }
    public void setBitmapToImageView4(ImageView imageView,String url,int resId)
    {
        // The placeholder is set first, so a view being reused does not keep its old image while
        // loading. A hit then replaces it.
        imageView.setImageResource(resId);
        if (!JYBConversionUtils.isNullOrEmpter(url)) {
            Bitmap bitmap = getBitmapByUrl(url);
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
            else{

                imageLoader.get(url,getCommImageListener(imageView,url,resId));
            }
        }

    }
    public void setBitmapToImageView5(ImageView imageView, String url, int resId)
    {
        if(JYBConversionUtils.isNullOrEmpter(url))
            imageView.setImageResource(resId);
        else
        {
            // The same as the first ImageView variant, except the lookup also checks the file
            // cache before the network.
            Bitmap bitmap = getBitmapByUrl2(url);
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
            else{

                imageLoader.get(url,getCommImageListener(imageView,url,resId));
            }
        }

    }
    public void setBitmapPicasso(Context context, String url, ImageView imageView, int resId)
    {
        // A load needs a non-empty URL and a non-null context; otherwise the placeholder is shown.
        // resId also serves as Picasso's error image, and PicassoTransformation is given the
        // target view.
        if (url!=null&&url.length()>0&&context!=null) {
            Picasso.with(context)
                    .load(url+"")
                    .error(context.getResources().getDrawable(resId))
                    .transform(new PicassoTransformation(imageView))
                    .into(imageView);
        } else {
            imageView.setImageResource(resId);
        }

    }
    public void setBitmapPicassoSample(Context context, String url, ImageView imageView, int resId)
    {
        // The same Picasso load without the transformation.
        if (url!=null&&url.length()>0&&context!=null) {
            Picasso.with(context)
                    .load(url+"")
                    .error(context.getResources().getDrawable(resId))
                    .into(imageView);
        } else {
            imageView.setImageResource(resId);
        }

    }
    protected void showLoading()
    {

        // Both methods only post to baseHandler, so they can be called from any thread. A show
        // posted before a cancel is also handled before it.
        baseHandler.sendMessage(baseHandler.obtainMessage(-1));
    }
    public void cancelLoading()
    {

        baseHandler.sendMessage(baseHandler.obtainMessage(-2));
    }
    /**
     * Set to PULL_FROM_END by initPullView when the list hits the end.
     */
    protected PullToRefreshBase.Mode modeFlush;
    /**
     * Subclasses assign these. The 1001 to 1003 messages only update pullToRefreshScrollView and
     * pullToRefreshListView.
     */
    protected PullToRefreshScrollView pullToRefreshScrollView;
    protected PullToRefreshListView pullToRefreshListView;
    protected PullToRefreshListView pullToRefreshListView2;
    protected PullToRefreshListView pullToRefreshListView3;

    /**
     * 解析图文混排
     *
     * @param body
     */
    public ArrayList<String> matchStrFromContent(String body) {
        // Anchor tags are removed but their inner text is kept. <br>, </li> and </p> become
        // newlines, and any run of three or more newlines becomes exactly three. The result then
        // alternates text with src values: "a<img src=\"x.png\">b" gives ["a", "x.png", "b"].
        String body_=body.replaceAll("<a(.*?)>", "").replaceAll("</a>", "");

        body= replaceAllBr(body_,"\n")
                .replaceAll("<li>", "")
                .replaceAll("</li>", "\n")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "\n")
                .replaceAll("\n{3,}+", "\n\n\n");
        ArrayList<String> bodylist = new ArrayList<String>();
        Pattern pImg = Pattern.compile("<img(.*?)>");
        Matcher mImg = pImg.matcher(body);
        int lastIndex = 0;
        while (mImg.find()) {
            String text = body.substring(lastIndex, mImg.start());
            // Remaining tags are removed from text segments only, and &nbsp; becomes a plain
            // space.
            text = text.replaceAll("<([^>]*)>", "")
                    .replaceAll("&nbsp;", " ");
            bodylist.add(text);
            String srctemp = mImg.group(); // 当前img节点
            Pattern p = Pattern.compile("src=\"(.*?)\""); // 抓取img节点里的src地址
            Matcher m = p.matcher(srctemp);
            while (m.find()) {
                if (m.group().startsWith("src=")) {
                    String temp = m.group();
                    temp = temp.replace("src=\"", "").replace("\"", "");
                    bodylist.add(temp);
                }
            }
            // Text after this image starts where the img tag ends.
            lastIndex = mImg.end();
        }
        // The tail is always added, so a body without images gives a one-item list and the list
        // always ends with text.
        String temp = body.substring(lastIndex, body.length());
        temp = temp.replaceAll("<([^>]*)>", "").replaceAll("&nbsp;", " ");
        bodylist.add(temp);
        return bodylist;
    }
    /**
     * 提取内容中的图片地址
     *
     * @param body
     */
    public ArrayList<String> getImgsFromContent(String body) {

        // Keeps only src values that start with "http"; a relative "/a.png" is dropped. Order
        // follows the body.
        ArrayList<String> imgarrList = new ArrayList<>();
        Pattern pImg = Pattern.compile("<img(.*?)>");
        Matcher mImg = pImg.matcher(body);
        while (mImg.find()) {
            String srctemp = mImg.group(); // 当前img节点
            Pattern p = Pattern.compile("src=\"(.*?)\""); // 抓取img节点里的src地址
            Matcher m = p.matcher(srctemp);
            while (m.find()) {
                if (m.group().startsWith("src=")) {
                    String temp = m.group();
                    temp = temp.replace("src=\"", "").replace("\"", "");
                    if (temp.startsWith("http")) {
                        imgarrList.add(temp);
                    }
                }
            }
        }
        return imgarrList;
    }

    public String deleteImgstr(String body)
    {
        // Anchor tags are removed but their inner text is kept. <br> tags are deleted and every
        // img tag is removed; other tags stay.
        String body_=body.replaceAll("<a(.*?)>", "").replaceAll("</a>", "");
        body = replaceAllBr(body_,"");
        Pattern pImg = Pattern.compile("<img(.*?)>");
        Matcher mImg = pImg.matcher(body);
        body = mImg.replaceAll("");
        return body;
    }

    public String replaceAllBr(String source, String replacestr)
    {
        // Each found tag text is used as a regex in String.replaceAll, which replaces every copy
        // at once. The matcher keeps walking the first string. For "a<br/>b<br/>c" with "\n", the
        // first find replaces both, the second find changes nothing, and the result is "a\nb\nc".
        Pattern pImg1 = Pattern.compile("<br(.*?)>");
        Matcher mImg1 = pImg1.matcher(source);

       while(mImg1.find())
       {
           String currentStr=mImg1.group();
           source=source.replaceAll(currentStr,replacestr);
       }

        // A second pass handles the spaced form "< br ...>".
        Pattern pImg2 = Pattern.compile("< br(.*?)>");
        Matcher mImg2 = pImg2.matcher(source);

        while(mImg2.find())
        {
            String currentStr=mImg2.group();
            source=source.replaceAll(currentStr,replacestr);
        }
        return source;
    }

    public boolean isContains(String urlFirst, String imgStr)
    {
        urlFirst=urlFirst.replaceAll("https","http");
        imgStr=imgStr.replaceAll("https","http");
        if(urlFirst.contains(imgStr)||imgStr.contains(urlFirst))
        {
            return true;
        }
        return false;
    }
    protected SizeChangeListener getOnSizeChangedListener()
    {
        return new SizeChangeListener()
        {
            public void onSizeChanged(int w, int h, int w1, int h1) {
                // Does nothing if w1 or h1 is 0. When h1 is smaller than h, the input is hidden if
                // it is showing. The bar then plays input_bar_layout_in, and at its end rl_input
                // and jyb_input_rl become GONE and rl_sell VISIBLE. rl_input and jyb_input_rl must
                // be assigned; only rl_sell is null-checked.
                if (!(w1 == 0 || h1 == 0))
                {
                    if (h1 < h)
                    {
                        if (soft_input_on)
                        {
                            hideInputEdit();
                            soft_input_on = false;
                        }
                        rl_input.setLayoutAnimation(AnimationHelper.loadAnimation(
                                JYBBaseActivity.this, R.anim.input_bar_layout_in));
                        rl_input.startLayoutAnimation();
                        rl_input
                                .setLayoutAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        jyb_input_rl.setVisibility(View.GONE);
                                        rl_input.setVisibility(View.GONE);
                                        if (rl_sell != null) {
                                            rl_sell.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                    }
                }
            }
        };
    }
    public boolean onTouch(View view, MotionEvent event)
    {
        // Returns the detector's result; GestureListener keeps the default answers, so touches are
        // not consumed.
        return mGesture.onTouchEvent(event);
    }

    /**
     * Each override calls SimpleOnGestureListener, so every hook keeps its default result of
     * false.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public boolean onSingleTapUp(MotionEvent event)
        {
            return super.onSingleTapUp(event);
        }

        public void onLongPress(MotionEvent event)
        {
            super.onLongPress(event);
        }

        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
        {
            return super.onScroll(event1, event2, distanceX, distanceY);
        }

        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
        {
            return super.onFling(event1, event2, velocityX, velocityY);
        }

        public boolean onDoubleTap(MotionEvent event)
        {
            return super.onDoubleTap(event);
        }

        public boolean onDown(MotionEvent event)
        {
            return super.onDown(event);
        }
    }


    private GestureDetector mGesture = null;
    /**
     * Input-bar views that subclasses assign. showInputEdit and hideInputEdit need rl_input and
     * jyb_input_rl; rl_sell is optional.
     */
    protected RelativeLayout rl_input;
    protected RelativeLayout rl_sell;
    protected JYBInputRelativeLayout jyb_input_rl;
    protected LinearLayout jyb_ll_comment;
    protected JYBEditText et_comment;
    protected JYBTextView send_comment;
    /**
     * Starts true; showInputEdit, hideInputEdit and the size-change listener each set it to false.
     */
    protected boolean soft_input_on=true;

    protected void hideInputMethod(View v)
    {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden for
        // v's window.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService("input_method");
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    protected void showInputEdit(String hintStr)
    {

        // Only runs when et_comment is set. The "" + hintStr concatenation turns a null hint into
        // "null". The bar is made visible before and after the translate_in animation, and the
        // keyboard is then shown on et_comment.
        if(et_comment!=null) {
            et_comment.setHint("" + hintStr);
            rl_input.setVisibility(View.VISIBLE);
            jyb_input_rl.setVisibility(View.VISIBLE);
            soft_input_on = false;
            rl_input.setLayoutAnimation(AnimationHelper.loadAnimation(
                    JYBBaseActivity.this, R.anim.translate_in));
            rl_input.startLayoutAnimation();
            rl_input
                    .setLayoutAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            jyb_input_rl.setVisibility(View.VISIBLE);
                            rl_input.setVisibility(View.VISIBLE);
                        }
                    });
            JYBConversionUtils.showInputMethod(et_comment);
        }

    }
    protected void hideInputEdit()
    {
        // Needs both input views. The keyboard is hidden first, then the bar plays
        // input_bar_layout_in and is set to GONE when it ends. rl_sell is shown if present.
        if(rl_input!=null&&jyb_input_rl!=null) {
            soft_input_on = false;
            JYBConversionUtils.hideInputMethod(this);

            rl_input.setLayoutAnimation(AnimationHelper.loadAnimation(
                    this, R.anim.input_bar_layout_in));
            rl_input.startLayoutAnimation();
            rl_input
                    .setLayoutAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            jyb_input_rl.setVisibility(View.GONE);
                            rl_input.setVisibility(View.GONE);
                            if (rl_sell != null) {
                                rl_sell.setVisibility(View.VISIBLE);
                            }

                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // FLAG_TRANSLUCENT_STATUS is added to the window flags when on is true and cleared when it
        // is false; other bits are kept. The changed attributes are then applied to the window.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();

    }
}
