/*
 * Base activity that screens extend to get Volley request queues, a shared UI handler, image
 * caching and text helpers. Subclasses call init(), which runs initSDK (creates the queues and the
 * ImageLoader), initWidget (creates the loading dialog), initData (creates the tag list, links the
 * shared bitmap map and the file cache) and then the doHttp hook. Request callbacks and helpers
 * post numeric codes to baseHandler, which shows or cancels the loading dialog, shows toasts and
 * ends pull-to-refresh on whichever refresh view a subclass assigned. Images are looked up in the
 * memory map allBitmaps, then in the file cache, then fetched through ImageLoader, and each
 * fetched result is written back to the file cache. onDestroy cancels every recorded request tag
 * and stops both queues, so initSDK must have run before the activity is destroyed.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.anim.AnimationHelper;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBDiskBitmapCache;
import com.garvavex.jyb.beans.utils.JYBFileCacheUtils;
import com.garvavex.jyb.beans.utils.JYBMsgTextUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LoadingDialog;
import com.garvavex.jyb.view.OnSizeChangedListener;
import com.squareup.picasso.Picasso;
import com.elsavik.garvavex.glide.ImageCatchUtil;
import com.elsavik.garvavex.publish.emoj.CenterImg;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JYBBaseFramentActivity extends FragmentActivity {
    protected static final String TAG = "JYBBaseActivity";
    /**
     * Static map shared by every instance; initData points it at JYBApplication.allBitmaps, and
     * the getters create an empty map if it is still null, so it is non-null after either runs.
     */
    protected static HashMap<String, Bitmap> allBitmaps;
    protected RequestQueue gsonDataQueue;
    protected RequestQueue imageDataQueue;
    protected ImageLoader imageLoader;
    protected PullToRefreshListView pullToRefreshListView;
    protected PullToRefreshScrollView pullToRefreshScrollView;
    protected LayoutInflater layoutInflater;
    /**
     * Tags recorded by addToRequestQueue(request, tag), plus TAG added in initData;
     * cancelAllRequest cancels each entry, and a tag listed twice is simply cancelled twice.
     */
    private ArrayList<String> tags;
    protected boolean getCacheData = true;
    protected PullToRefreshBase.Mode modeFlush;
    protected JYBEditText et_comment;
    protected JYBTextView send_comment;
    protected LinearLayout jyb_ll_comment;
    protected JYBInputRelativeLayout jyb_input_rl;
    protected RelativeLayout rl_input;
    protected boolean requestStoragePermission = false;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the size limit handed to JYBDiskBitmapCache in initSDK.
     */
    private static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;// 缓存的大小 10MB
    /**
     * Created in initWidget, created again by handler code -1 when a previous -2 or onDestroy set
     * it to null.
     */
    LoadingDialog jybProgressBar;
    /**
     * Last bitmap and drawable used by setBitmapToDrawable and its listener; they are instance
     * fields, so each call overwrites the previous values.
     */
    private Bitmap bm;
    BitmapDrawable tab_expert_sle = null;
    /**
     * Starts true; showInputEdit and hideInputEdit both set it false, and the size-change listener
     * calls hideInputEdit only while it is still true.
     */
    protected boolean soft_input_on = true;
    protected JYBFileCacheUtils fileCacheUtils;

    public boolean isContains(String url1, String url) {
        boolean result = false;
        url1 = url1.replaceAll("https", "http");
        url = url.replaceAll("https", "http");
        if(url1.contains(url) || url.contains(url1)) {
            result = true;
        }
        return result;
    }

    /**
     * Shows the dialog by posting code -1 instead of calling show() directly, so callers on any
     * thread reach the handler's looper thread.
     */
    protected void showLoading() {
        baseHandler.sendMessage(baseHandler
                .obtainMessage(-1));
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives indexes 0 to 6 into an
     * array that starts with Sunday. Example: a Wednesday gives 4 - 1 = 3, which selects "星期三".
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = { "星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六" };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekOfDays[w];
    }

    /**
     * Empty hook that init() calls last, after the queues and tag list exist; subclasses override
     * it to start their requests.
     */
    public void doHttp() {

    }
    /**
     * 公共的handler
     */
    protected Handler baseHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Creates the dialog lazily because code -2 sets the field to null after
                // cancelling.
                case -1:
                    if (jybProgressBar == null) {
                        jybProgressBar = LoadingDialog.create(JYBBaseFramentActivity.this);
                    }
                    jybProgressBar.show();
                    break;
                case -2:
                    if (jybProgressBar != null) {
                        jybProgressBar.cancel();
                        jybProgressBar = null;
                    }
                    break;
                // Cancels loading; when there is no network, a toast with the network error string
                // is posted 3000 ms later.
                case 0:
                    // cancelLoading only posts a -2 message, so here and in the cases below the
                    // dialog closes on a later pass through this handler, not during this call.
                    cancelLoading();
                    if(!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
                        baseHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.network_exception));
                            }
                        }, 3000);
                    }
                    break;

                case 1:
                    cancelLoading();
                    break;

                // Codes 2, 3 and 4 each show the text that JYBMsgTextUtils.getMsg returns for that
                // same code.
                case 2:
                    cancelLoading();
                    JYBConversionUtils.showToast(JYBMsgTextUtils.getMsg(2));
                    break;

                case 3:
                    cancelLoading();
                    JYBConversionUtils.showToast(JYBMsgTextUtils.getMsg(3));
                    break;

                case 4:
                    cancelLoading();
                    JYBConversionUtils.showToast(JYBMsgTextUtils.getMsg(4));
                    break;

                case 5:
                    cancelLoading();
                    break;

                case 6:
                    cancelLoading();
                    break;

                case 7:
                    cancelLoading();
                    // Requires msg.obj to be a JYBBaseBean; any other object throws
                    // ClassCastException, and a null obj throws NullPointerException when msg is
                    // read.
                    JYBConversionUtils.showToast(((JYBBaseBean) msg.obj).msg);
                    break;
                // Ends refreshing on whichever refresh views are set and allows pulling from both
                // ends again.
                case 1001:
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (pullToRefreshScrollView != null) {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    break;
                // Ends refreshing but allows pulling from the start only.
                case 1002:
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (pullToRefreshScrollView != null) {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });


    /**
     * Posts code -2; because a single handler queue processes messages in order, a -1 posted
     * earlier is handled before this cancel.
     */
    protected void cancelLoading() {
        baseHandler.sendMessage(baseHandler
                .obtainMessage(-2));
    }


    /**
     * Reads only the memory map, returning null on a miss; it never consults the file cache.
     */
    protected Bitmap getBitmapByUrl(String url) {
        if (allBitmaps == null) {
            allBitmaps = new HashMap<String, Bitmap>();
        }
        return allBitmaps.get(url) != null ? allBitmaps.get(url) : null;
    }
    /**
     * Falls back to the file cache on a memory miss when initData has set fileCacheUtils,
     * otherwise returns null; a bitmap found in the file is not copied into allBitmaps.
     */
    protected Bitmap getBitmapByUrl2(String url) {
        if (allBitmaps == null) {
            allBitmaps = new HashMap<String, Bitmap>();
        }
        return allBitmaps.get(url) != null ? allBitmaps.get(url) : (fileCacheUtils != null ? fileCacheUtils.getBMFromFileCache(url)
                : null);
    }


    /**
     * Posts 1001 (refresh done, both directions allowed); onLoadStart below posts 1002 (start
     * only).
     */
    public void onLoad() {
        baseHandler.sendMessage(baseHandler
                .obtainMessage(1001));
    }

    public void onLoadStart() {
        baseHandler.sendMessage(baseHandler
                .obtainMessage(1002));
    }


    /**
     * gson请求的方法
     *
     * @param request
     * @param tag
     */
    protected <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG. Requires initSDK for gsonDataQueue and initData
        // for tags; recording the tag lets cancelAllRequest cancel the request later.
        tag = JYBConversionUtils.isNullOrEmpter(tag) ? TAG : tag;
        request.setTag(tag);
        gsonDataQueue.add(request);
        tags.add(tag);
    }

    /**
     * Tags with TAG without recording it; initData already put TAG in tags, so cancelAllRequest
     * still reaches these requests.
     */
    protected <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        gsonDataQueue.add(request);
    }

    /**
     * Does nothing before initData creates the list; otherwise it cancels every queued request
     * under each recorded tag.
     */
    protected void cancelAllRequest() {
        if (tags != null) {
            for (@SuppressWarnings("rawtypes")
            Iterator iterator = tags.iterator(); iterator.hasNext();) {
                String tag = (String) iterator.next();
                cancelRequest(tag);
            }
        }
    }

    /**
     * No-op when initSDK has not created the queue yet.
     */
    protected void cancelRequest(Object tag) {
        if (gsonDataQueue != null) {
            gsonDataQueue.cancelAll(tag);
        }
    }

    /**
     * 设置图片方法
     *
     * @param changeImageView
     * @param url
     * @param defaultImage
     */
    public void setBitmapToImageView(ImageView changeImageView, String url,
                                     int defaultImage) {
        // An empty URL gets the default image at once; a memory-cache hit is shown without a
        // request; otherwise ImageLoader, backed by the disk cache, loads it and the listener
        // fills in the view.
        if (JYBConversionUtils.isNullOrEmpter(url)) {
            changeImageView.setImageResource(defaultImage);
            return;
        }
        Bitmap bm = getBitmapByUrl(url);
        if (bm != null) {
            changeImageView.setImageBitmap(bm);
        } else {
            imageLoader.get(
                    url,
                    getCommImageListener(changeImageView, url, defaultImage));
        }
    }
    /**
     * Removes "<a …>" openings and "</a>", then "<font …>" and "</font>", then br tags through
     * replaceAllBr, and finally "<img …>" tags, keeping the text between tags. The non-greedy
     * (.*?) stops at the first '>'. Example: "<a href='x'>hi</a><br/><img src='y'>" becomes "hi".
     * The patterns are case-sensitive, so "<A>" stays.
     */
    public String deleteImgstr(String htmlStr) {
        String regEx_link="<a(.*?)>";
        Pattern p_link=Pattern.compile(regEx_link);
        Matcher m_link=p_link.matcher(htmlStr);
        htmlStr=m_link.replaceAll("");
        htmlStr=htmlStr.replaceAll("</a>", "");

        regEx_link="<font(.*?)>";
        p_link=Pattern.compile(regEx_link);
        m_link=p_link.matcher(htmlStr);
        htmlStr=m_link.replaceAll("");
        htmlStr=htmlStr.replaceAll("</font>", "");
        htmlStr = replaceAllBr(htmlStr,"");
        String regEx="<img(.*?)>"; //regEx是指<img以至结尾的字符串。
        Pattern p = Pattern.compile(regEx); //Pattern类，正则表达式的编译表示形式
        Matcher m = p.matcher(htmlStr); //Matcher:正则表达式的匹配器，用一个待匹配的htmlStr和一个正则表达式来初始化，p是要匹配的模式
        return m.replaceAll(""); //用""替换所有的符合regEx的字符串
    }

    public ArrayList<String> getImgsFromContent(String string) {
        ArrayList<String> imgs = new ArrayList<String>();
        Matcher m = Pattern.compile("<img(.*?)>").matcher(string);
        while (m.find()) {
            Matcher m1 = Pattern.compile("src=\"(.*?)\"").matcher(m.group());
            while (m1.find()) {
                if(m1.group().startsWith("src=")) {
                    String url = m1.group().replace("src=\"", "").replace("\"", "");
                    if (url.startsWith("http")) {
                        imgs.add(url);
                    }
                }
            }
        }
        return imgs;
    }

    /**
     * Builds the ImageLoader callback for setBitmapToImageView: a failure shows the default
     * resource, and a non-null bitmap is shown and cached in memory and on file.
     */
    protected ImageListener getCommImageListener(final ImageView changeImageView, final String url, final int defaultImage) {

        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                changeImageView.setImageResource(defaultImage);
            }

            @Override
            public void onResponse(final ImageContainer arg0,
                                   boolean arg1) {
                // Volley's ImageLoader calls onResponse once at once with a null bitmap when
                // nothing is cached, then again with the real result. This check skips the first
                // call. The memory cache is written here on the main thread; the file cache write
                // runs on a new thread and needs fileCacheUtils, which initData sets.
                if (arg0.getBitmap() != null) {
                    changeImageView.setImageBitmap(arg0.getBitmap());
                    // allBitmaps is non-null here because setBitmapToImageView calls
                    // getBitmapByUrl, which creates the map, before it starts the load.
                    allBitmaps.put(url, arg0.getBitmap());
                    new Thread(new Runnable() {
                        public void run() {
                            fileCacheUtils.addToFileCache(url, arg0.getBitmap());
                        }
                    }).start();
                }
            }

        };
    }

    /**
     * 按文字宽度截断字符串，超出时加上后缀
     */
    public String getSubString(TextView textView, float width, String text, float lines, String suffix) {
        float textWidth = textView.getPaint().measureText(text);
        return textWidth / width > lines + 0.6
                ? text.substring(0, (int) (text.length() / (textWidth / width) * (lines + 0.6))) + suffix
                : text;
    }

    /**
     * The order matters: the queues from initSDK and the tag list from initData must exist before
     * doHttp enqueues requests. The storage permission request runs only when a subclass set
     * requestStoragePermission and the API level is 23 or higher.
     */
    protected void init() {
        if(requestStoragePermission) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissionStorage();
            }
        }
        initSDK();// 初始化sdk
        initWidget();// 初始化控件
        initData();// 初始化数据
        doHttp();// 发送网络请求
    }

    /**
     * Ignores the first layout, where the old size is 0, and every event where the height shrinks
     * or stays the same. Only growth, for example from 1200 to 1800 px, plays anim_out on rl_input
     * and then hides both input containers, so rl_input and jyb_input_rl must be set.
     */
    protected OnSizeChangedListener getOnSizeChangedListener() {
        return new OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (oldw == 0 || oldh == 0) {
                    return;
                }
                if (oldh >= h) {
                    return;
                }
                // hideInputEdit also starts anim_out; the animation and listener set just below
                // replace the ones it installed.
                if (soft_input_on) {
                    hideInputEdit();
                    soft_input_on = false;
                }
                LayoutAnimationController hideClickAnimationSet = AnimationHelper.loadAnimation(
                        JYBBaseFramentActivity.this, R.anim.anim_out);
                rl_input.setLayoutAnimation(hideClickAnimationSet);
                rl_input.startLayoutAnimation();
                rl_input.setLayoutAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding waits for the animation to end so the panel stays visible while
                        // it slides out.
                        jyb_input_rl.setVisibility(View.GONE);
                        rl_input.setVisibility(View.GONE);

                    }
                });
            }
        };
    }

    /**
     * Does nothing until a subclass sets et_comment; rl_input and jyb_input_rl must then be
     * non-null too. "" + hintStr turns a null hint into the text "null".
     */
    public void showInputEdit(String hintStr) {
        if (et_comment != null) {
            et_comment.setHint("" + hintStr);
            // The containers are made visible before the layout animation starts so that
            // comment_in has something to play on.
            rl_input.setVisibility(View.VISIBLE);
            jyb_input_rl.setVisibility(View.VISIBLE);
            soft_input_on = false;
            LayoutAnimationController hideClickAnimationSet = AnimationHelper.loadAnimation(
                    JYBBaseFramentActivity.this, R.anim.comment_in);
            rl_input.setLayoutAnimation(hideClickAnimationSet);
            rl_input.startLayoutAnimation();
            rl_input.setLayoutAnimationListener(new Animation.AnimationListener() {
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

            // Opens the keyboard for et_comment after the panel animation has been started.
            JYBConversionUtils.showInputMethod(et_comment);
        }
    }

    /**
     * No-op unless both containers are set; it hides the keyboard at once, but the containers
     * become GONE only when anim_out ends.
     */
    protected void hideInputEdit() {
        if (rl_input != null && jyb_input_rl != null) {
            soft_input_on = false;
            JYBConversionUtils.hideInputMethod(this);
            LayoutAnimationController hideClickAnimationSet = AnimationHelper.loadAnimation(
                    JYBBaseFramentActivity.this, R.anim.anim_out);
            rl_input.setLayoutAnimation(hideClickAnimationSet);
            rl_input.startLayoutAnimation();
            rl_input.setLayoutAnimationListener(new Animation.AnimationListener() {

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

                }
            });
        }
    }

    /**
     * 发送网络请求拿到数据
     *
     * @param url
     * @param handler
     * @param whatapi
     */
    public void getDataByUrl2(String url, final android.os.Handler handler,
                              final int whatapi, final boolean flag, final String parms,
                              Response.ErrorListener errorListener) {
        // whatapi picks the Gson target class through getClassByFlag, with JYBBaseBean as the
        // fallback.
        Class className = JYBConversionUtils.getClassByFlag(whatapi);
        if (className == null) {
            className = JYBBaseBean.class;
        }
        addToRequestQueue(new JYBGsonRequest<Object>(Request.Method.GET, url,
                className, null, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // Every successful response posts 1001 to end pull-to-refresh; a non-null body
                // goes to the caller's handler with what = whatapi.
                baseHandler.sendMessage(baseHandler
                        .obtainMessage(1001));
                if (response != null) {

                    handler.sendMessage(handler.obtainMessage(whatapi, response));

                }
                // When flag is set the response, even a null one, is cached under whatapi + "@" +
                // parms; for example 12 and "p=1" give the key "12@p=1". Errors go to the caller's
                // errorListener.
                if (flag) {
                    JYBObjectCacheToFile.doCache(whatapi + "@" + parms, response,
                            JYBBaseFramentActivity.this);
                }
            }
        }, errorListener));
    }
    /**
     * 发送网络请求拿到数据
     *
     * @param url
     * @param handler
     * @param whatapi
     */
    public void getDataByUrl(String url, final android.os.Handler handler, final int whatapi, final boolean flag, final String parms) {
        Class classname = JYBConversionUtils.getClassByFlag(whatapi);
        if (classname == null) {
            classname = JYBBaseBean.class;
        }
        addToRequestQueue(new JYBGsonRequest<Object>(Request.Method.GET, url,
                classname, null, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                baseHandler.sendMessage(baseHandler
                        .obtainMessage(1001));
                if (response != null) {
                    handler.sendMessage(handler.obtainMessage(whatapi, response));
                }
            }
        }, JYBErrorListener.getRespnseErrorListener(baseHandler, handler)));
    }

    /**
     * Each call makes a new tag list, dropping tags recorded earlier, and seeds it with TAG so
     * requests added without a tag can still be cancelled.
     */
    public void initData() {
        getCacheData = true;
        layoutInflater = LayoutInflater.from(this);
        tags = new ArrayList<String>();
        allBitmaps = JYBApplication.allBitmaps;
        fileCacheUtils = JYBFileCacheUtils.getInstance();
        tags.add(TAG);
    }

    /**
     * Each queue and the loader are created only once. Images use their own queue, and ImageLoader
     * writes through JYBDiskBitmapCache in the app cache directory, capped at MAX_CACHE_SIZE.
     */
    public void initSDK() {

        if (gsonDataQueue == null) {
            gsonDataQueue = Volley.newRequestQueue(this);
        }
        if (imageDataQueue == null) {
            imageDataQueue = Volley.newRequestQueue(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(imageDataQueue,
                    new JYBDiskBitmapCache(this.getCacheDir(), MAX_CACHE_SIZE));
        }
    }

    public void initWidget() {
        jybProgressBar = LoadingDialog.create(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Joins every quoted smiley text into one alternation: "(" then each Pattern.quote(s) followed
     * by '|', and the trailing '|' is replaced with ")". Example: ["[a]", "[b]"] gives
     * "(\Q[a]\E|\Q[b]\E)". An empty array leaves "(", which the replacement turns into ")", and
     * Pattern.compile rejects that. emotions.length * 3 is only the initial capacity.
     */
    public static Pattern buildPattern(Context context) {

        String[] emotions = context.getResources().getStringArray(
                R.array.default_smiley_texts);
        StringBuilder patternString = new StringBuilder(emotions.length * 3);

        patternString.append('(');
        for (String s : emotions) {
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        patternString.replace(patternString.length() - 1,
                patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    /**
     * replace emotion text with emotion image spans
     *
     **/
    public SpannableStringBuilder insertEmojWithColor(
            SpannableStringBuilder text, Context context) {
        Matcher matcher = buildPattern(this).matcher(text);
        Map<String, Integer> classicMap = EmotionUtils.EMOTION_CLASSIC_MAP;
        Map<String, Integer> customMap = EmotionUtils.EMOTION_CUSTOM_MAP;
        // The loop ends only through the return when find() fails; text is changed in place
        // and returned.
        while (true) {
            if (!matcher.find()) {
                return text;
            }

            if (classicMap.containsKey(matcher.group())) {
                int i = classicMap.get(matcher.group()).intValue();
                Drawable drawable = getResources().getDrawable(i);

                // Converted to pixels with the display density; for example, density 2.0 gives 42
                // px and 3.0 gives 63 px.
                float dpValue = 21f;
                // get metrics as TypedValue value, then convert to int
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dpValue, getResources().getDisplayMetrics());

                // and we get pixels
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) px, (int) px);
                    ImageSpan imageSpan = new CenterImg(drawable,
                            matcher.group());
                    text.setSpan(imageSpan, matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (customMap.containsKey(matcher.group())) {
                int i = customMap.get(matcher.group()).intValue();
                Drawable drawable = context.getResources().getDrawable(i);

                // At density 3.0, 25 dp gives 75 px.
                float dpValue = 25f;
                // get metrics as TypedValue value, then convert to int
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dpValue, context.getResources().getDisplayMetrics());
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) px, (int) px);
                    ImageSpan imageSpan = new CenterImg(drawable,
                            matcher.group());
                    text.setSpan(imageSpan, matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
    }

    /**
     * replace emotion text with emotion image spans and color links
     *
     **/
    public SpannableStringBuilder insertEmojWithColor2(
            SpannableStringBuilder text, Context context) {
        Matcher matcher = buildPattern(this).matcher(text);
        Map<String, Integer> classicMap = EmotionUtils.EMOTION_CLASSIC_MAP;
        Map<String, Integer> customMap = EmotionUtils.EMOTION_CUSTOM_MAP;
        while (matcher.find()) {
            if (classicMap.containsKey(matcher.group())) {
                int i = classicMap.get(matcher.group()).intValue();
                Drawable drawable = getResources().getDrawable(i);
                float dpValue = 21f;
                // get metrics as TypedValue value, then convert to int
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dpValue, getResources().getDisplayMetrics());

                // and we get pixels
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) px, (int) px);
                    ImageSpan imageSpan = new CenterImg(drawable,
                            matcher.group());
                    text.setSpan(imageSpan, matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (customMap.containsKey(matcher.group())) {
                int i = customMap.get(matcher.group()).intValue();
                Drawable drawable = context.getResources().getDrawable(i);

                float dpValue = 25f;
                // get metrics as TypedValue value, then convert to int
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        dpValue, context.getResources().getDisplayMetrics());
                // and we get pixels
                if (drawable != null) {
                    drawable.setBounds(0, 0, (int) px, (int) px);
                    ImageSpan imageSpan = new CenterImg(drawable,
                            matcher.group());
                    text.setSpan(imageSpan, matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        if(text.toString().contains("http://")||text.toString().contains("https://")){
            Matcher wwwTags = Pattern.compile("http([\\s\\S]*?) ").matcher(text);
            while (wwwTags.find()){
                int linkPositionEnd = wwwTags.end();
                String wwwString = wwwTags.group();
                text.setSpan(new ForegroundColorSpan(Color.BLUE), linkPositionEnd-wwwString.length(), linkPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(text.toString().contains("www")){
            Matcher wwwTags = Pattern.compile("www([\\s\\S]*?) ").matcher(text);
            while (wwwTags.find()){
                int linkPositionEnd = wwwTags.end();
                String wwwString = wwwTags.group();
                text.setSpan(new ForegroundColorSpan(Color.BLUE), linkPositionEnd-wwwString.length(), linkPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")!=null&&text.toString().contains(JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")+"")) {
            // The stored value is compiled as a regular expression, so any regex metacharacters in
            // it act as pattern syntax.
            Matcher wwwTags = Pattern.compile(""+JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")).matcher(text);
            while (wwwTags.find()) {
                int linkPositionEnd = wwwTags.end();
                String wwwString = wwwTags.group();
                text.setSpan(new ForegroundColorSpan(Color.BLUE), linkPositionEnd - wwwString.length(), linkPositionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }



    /**
     * 取出字符串里面的http 或 www
     * @param stt
     * @return
     */
    public  String getFirstUrl(String stt){
        String searchImgReg = "";
        if(JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")!=null&&stt.contains(""+JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"))) {
            searchImgReg = JYBConversionUtils.getDataFromSharedPrefer("jyblcqq")+"";
            return searchImgReg;
        }else{
            ArrayList<String> imgs = new  ArrayList<String>();
            if (stt.contains("http://") || stt.contains("https://")) {
                Matcher wwwTags = Pattern.compile("http([\\s\\S]*?) ").matcher(stt);
                while (wwwTags.find()) {
                    imgs.add(wwwTags.group());
                }
            }else if (stt.contains("www")) {
                Matcher wwwTags = Pattern.compile("www([\\s\\S]*?) ").matcher(stt);
                while (wwwTags.find()) {
                    imgs.add(wwwTags.group());
                }
            }
            if (imgs != null && imgs.size() > 0) {
                searchImgReg = imgs.get(0);
            }
        }
        return searchImgReg;
    }

    /**
     * Each br tag found is used in turn as the regex for replaceAll, so every identical copy is
     * replaced at once. A second pass handles the spaced form "< br…>". Example: "a<br>b<br/>c"
     * with "" becomes "abc".
     */
    public String replaceAllBr(String text, String replacement) {
        Matcher brTags = Pattern.compile("<br(.*?)>").matcher(text);
        while (brTags.find()) {
            text = text.replaceAll(brTags.group(), replacement);
        }
        Matcher spacedBrTags = Pattern.compile("< br(.*?)>").matcher(text);
        while (spacedBrTags.find()) {
            text = text.replaceAll(spacedBrTags.group(), replacement);
        }
        return text;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        JYBConversionUtils.fullScreenLearnNotice(this);
        super.onCreate(arg0);
        SysApplication.getInstance().addActivity(this);
        ImageCatchUtil.setMemoryCacheSize(this);
    }



    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the code requestPermissionStorage uses; its result is taken here and nothing
        // further happens, while other codes go to the superclass.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public  void requestPermissionStorage(){
        // Returns without asking when the permission is already granted or when the check throws a
        // RuntimeException; otherwise it requests it with code 0.
        try {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }catch (RuntimeException e) {
            return;
        }
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }



    public void setBitmapPicassoSample(Context context,String images,ImageView view,int error){
        // A null or empty URL or a null context shows the error resource directly; otherwise
        // Picasso loads the URL and falls back to that drawable when the load fails.
        if(images==null||images.length()<=0||context==null) {
            view.setImageResource(error);
        }else {
            Picasso.with(context)
                    .load(images + "")//图片的地址或url,不能为null
                    .error(context.getResources().getDrawable(error))//出现错误的图片,可以是drawable或resId
                    .into(view);//设置到指定的imageView中
        }

    }
    /**
     * 设置图片方法
     *
     * @param tv_iv
     * @param url
     * @param defaultImage
     */
    public void setBitmapToDrawable(final RadioButton tv_iv, final String url,
                                    String name, final int defaultImage) {
        // Like setBitmapToImageView, but it sets the RadioButton background and also looks in the
        // file cache through getBitmapByUrl2 before fetching.
        if (JYBConversionUtils.isNullOrEmpter(url)) {
            tv_iv.setBackgroundResource(defaultImage);
            return;
        }
        bm = getBitmapByUrl2(url);
        if (bm != null) {
            tab_expert_sle = new BitmapDrawable(bm);
            tv_iv.setBackgroundDrawable(tab_expert_sle);

        } else {
            imageLoader.get(
                    url,
                    getDrawableCommImageListener(tv_iv, url, name,
                            defaultImage));
        }
    }

    /**
     * A failure leaves the background unchanged. A non-null bitmap is wrapped in a drawable,
     * written to the file cache on a new thread (fileCacheUtils must be set by initData) and set
     * as the background. It is not added to allBitmaps.
     */
    protected ImageListener getDrawableCommImageListener(final RadioButton tv_iv, final String url, String name, final int defaultImage) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

            @Override
            public void onResponse(final ImageContainer arg0,
                                   boolean arg1) {
                if (arg0.getBitmap() != null) {
                    tab_expert_sle = new BitmapDrawable(arg0.getBitmap());
                    new Thread() {
                        public void run() {
                            fileCacheUtils.addToFileCache(url, arg0.getBitmap());
                        }
                    }.start();
                    if (tab_expert_sle != null) {
                        tv_iv.setBackgroundDrawable(tab_expert_sle);
                    } else {
                        tv_iv.setBackgroundResource(defaultImage);
                    }
                }
            }

        };
    }
    /**
     * Same value as the literal request code 0 used by requestPermissionStorage and
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;

    /**
     * 判断当前应用程序处于前台还是后台
     *
     * @return true:前台，false:后台
     */
    public boolean isAppOnForeground() {
        // Returns true only when a running process whose name equals the package name has
        // IMPORTANCE_FOREGROUND; a null process list gives false.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * When runnable runs while isActivebf is false it calls SysApplication's exit; while the flag
     * is true the run does nothing.
     */
    boolean isActivebf = true;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isActivebf) {
                SysApplication.getInstance().exit();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled by tag before the queues stop; both stop calls need the queues
        // that initSDK creates.
        cancelAllRequest();
        gsonDataQueue.stop();
        imageDataQueue.stop();
        // Cancelling the dialog here keeps it from staying attached to the window of a destroyed
        // activity.
        if (jybProgressBar != null) {
            jybProgressBar.cancel();
            jybProgressBar = null;
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Subtracts the usable height from the real display height, e.g. 1920 - 1794 = 126 px; it
        // returns 0 when there is no difference. getRealMetrics needs API 17, hence the TargetApi
        // annotation.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }
    boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Keyboard is treated as shown when the hidden part below the visible frame, minus the
        // navigation bar, exceeds 100 px. Example: decor 1920, visible bottom 1100, bar 0 gives
        // 820, which returns true.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() > 100;
    }
    public static boolean isContainChinese(String str) {
        // True when at least one character falls in U+4E00 to U+9FA5; for example "abc中" returns
        // true and "abc" returns false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
