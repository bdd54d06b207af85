package com.garvavex.jyb.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBMsgTextUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LoadingDialog;
import com.garvavex.jyb.view.OnSizeChangedListener;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.elsavik.garvavex.JYBMainScreenActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the main screen's tab fragments (and of the other fragments of the app). It gives each
 * fragment the request queue, the shared message handler, the loading dialog, image loading and
 * the order in which a fragment builds itself:
 * initFragment: initViews, initData, onInitData, refreshUi, loadInitialData;
 * init: initWidget, initData, doHttp.
 * onVisible runs whenever the fragment is shown by the tab bar, onFirstVisible the first time.
 */
public class JYBBaseFragment extends Fragment {

    protected static final String TAG = "JYBBaseFragment";
    protected LayoutInflater layoutInflater;
    protected RequestQueue gsonDataQueue;
    protected RequestQueue requestQueue;
    protected PullToRefreshListView pullToRefreshListView;
    protected PullToRefreshScrollView pullToRefreshScrollView;
    protected PullToRefreshBase.Mode refreshMode;
    /** Direction of the pull that started the current load. */
    protected PullToRefreshBase.Mode modeFlush;
    protected boolean getCacheData = true;
    public static boolean isEditDynamic = false;
    /** The comment bar that some fragments show over their list. */
    protected RelativeLayout inputBar;
    protected JYBTextView sendButton;
    protected JYBEditText commentEdit;
    protected JYBInputRelativeLayout inputLayout;
    protected boolean soft_input_on = true;
    private LoadingDialog loadingDialog;
    private boolean firstVisible = true;

    /**
     * Shared handler: -1 shows the loading dialog, -2 closes it, 0 to 7 are the error codes of
     * JYBErrorListener (closing the dialog, some with a toast), 1001 ends pull-to-refresh.
     */
    protected Handler baseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialog.create(getActivity());
                        }
                        loadingDialog.show();
                    }
                    break;
                case -2:
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                        loadingDialog = null;
                    }
                    break;
                case 0:
                case 1:
                case 5:
                case 6:
                    dismissLoading();
                    break;
                case 2:
                case 3:
                case 4:
                    dismissLoading();
                    JYBConversionUtils.showToast(JYBMsgTextUtils.getMsg(msg.what));
                    break;
                case 7:
                    dismissLoading();
                    if (msg.obj instanceof JYBBaseBean) {
                        JYBConversionUtils.showToast(((JYBBaseBean) msg.obj).msg);
                    }
                    break;
                case 1001:
                case 1002:
                case 1003:
                    // 1001 allows pulling both ways, 1002 only from the start, 1003 not at all.
                    PullToRefreshBase.Mode mode = msg.what == 1001 ? PullToRefreshBase.Mode.BOTH
                            : msg.what == 1002 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED;
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(mode);
                    }
                    if (pullToRefreshScrollView != null) {
                        pullToRefreshScrollView.onRefreshComplete();
                        pullToRefreshScrollView.setMode(mode);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /** The handler given to JYBErrorListener as the one that closes the dialog. */
    protected Handler context = baseHandler;
    protected Handler baseContext = baseHandler;

    /** Creates the request queue and the inflater once. */
    public void initSDK() {
        if (gsonDataQueue == null && getActivity() != null) {
            gsonDataQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue = gsonDataQueue;
        if (layoutInflater == null && getActivity() != null) {
            layoutInflater = LayoutInflater.from(getActivity());
        }
    }

    /** Builds the fragment after its root view is inflated. */
    public void initFragment() {
        initSDK();
        initViews();
        initData();
        onInitData();
        refreshUi();
        loadInitialData();
    }

    /** initFragment followed by the first load of the data. */
    public void initAll() {
        initFragment();
        reloadData();
    }

    /** Activity-like order used by the list fragments. */
    public void init() {
        initSDK();
        initWidget();
        initData();
        doHttp();
    }

    public void initViews() {
    }

    public void initWidget() {
    }

    public void initData() {
        getCacheData = true;
    }

    public void onInitData() {
    }

    public void refreshUi() {
    }

    public void loadInitialData() {
    }

    public void doHttp() {
    }

    public void reloadData() {
    }

    /** Called before a fragment switches its own inner tab: ends a running refresh. */
    public void prepareTabSwitch() {
        dismissLoading();
        baseHandler.sendEmptyMessage(1001);
    }

    public void onVisible() {
    }

    public void onFirstVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (firstVisible) {
                firstVisible = false;
                onFirstVisible();
            }
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && firstVisible) {
            firstVisible = false;
            onFirstVisible();
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        if (gsonDataQueue != null) {
            gsonDataQueue.cancelAll(TAG);
            gsonDataQueue.stop();
        }
        dismissLoading();
        super.onDestroy();
    }

    public void showLoading() {
        baseHandler.sendMessage(baseHandler.obtainMessage(-1));
    }

    public void cancelLoading() {
        dismissLoading();
    }

    /** The list may load more: pulling works both ways. */
    public void onLoad() {
        baseHandler.sendMessage(baseHandler.obtainMessage(1001));
    }

    /** Everything is loaded: only pulling from the start (reload) is left. */
    public void onLoadStart() {
        baseHandler.sendMessage(baseHandler.obtainMessage(1002));
    }

    public void onDisabledLoad() {
        baseHandler.sendMessage(baseHandler.obtainMessage(1003));
    }

    public void hideLoading() {
        dismissLoading();
    }

    /** A request of the fragment came back with data: the loading state ends. */
    public void onRequestSuccess() {
        dismissLoading();
        baseHandler.sendEmptyMessage(1001);
    }

    public void showProgress() {
        showLoading();
    }

    public void dismissLoading() {
        baseHandler.sendMessage(baseHandler.obtainMessage(-2));
    }

    /**
     * GET request whose reply is parsed into the bean class of whatapi and sent to handler as
     * message whatapi. With cache set, the reply is also kept under whatapi@parms so that
     * getDataFromCache can show it before the next reply arrives.
     */
    public void sendRequest(String url, final Handler handler, final int whatapi, final boolean cache, final String parms) {
        if (cache) {
            getDataByUrl2(url, handler, whatapi, true, parms, JYBErrorListener.getRespnseErrorListener(baseHandler, handler));
        } else {
            getDataByUrl(url, handler, whatapi, false, parms);
        }
    }

    public void getDataByUrl(String url, final Handler handler, final int whatapi, boolean flag, String parms) {
        getDataByUrl2(url, handler, whatapi, false, parms, JYBErrorListener.getRespnseErrorListener(baseHandler, handler));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void getDataByUrl2(String url, final Handler handler, final int whatapi, final boolean flag, final String parms,
                              Response.ErrorListener errorListener) {
        initSDK();
        Class className = JYBConversionUtils.getClassByFlag(whatapi);
        if (className == null) {
            className = JYBBaseBean.class;
        }
        JYBGsonRequest<Object> request = new JYBGsonRequest<Object>(Request.Method.GET, url, className, null,
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        baseHandler.sendMessage(baseHandler.obtainMessage(1001));
                        if (response != null) {
                            handler.sendMessage(handler.obtainMessage(whatapi, response));
                            if (flag && getActivity() != null) {
                                JYBObjectCacheToFile.doCache(whatapi + "@" + parms, response, getActivity());
                            }
                        }
                    }
                }, errorListener);
        request.setTag(TAG);
        if (gsonDataQueue != null) {
            gsonDataQueue.add(request);
        }
    }

    /**
     * Sends the reply kept by an earlier request (whatapi@parms) to handler as message whatapi.
     * Returns whether there was one.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean getDataFromCache(Handler handler, int whatapi, String parms) {
        Class className = JYBConversionUtils.getClassByFlag(whatapi);
        if (className == null || getActivity() == null) {
            return false;
        }
        Object cached = JYBObjectCacheToFile.getCache(whatapi + "@" + parms, TypeToken.get(className), getActivity());
        if (cached == null) {
            return false;
        }
        handler.sendMessage(handler.obtainMessage(whatapi, cached));
        return true;
    }

    /** Loads an image address into view, showing resId while it loads and when there is none. */
    public void loadImage(Context context, String url, ImageView view, int resId) {
        if (view == null) {
            return;
        }
        if (context == null || JYBConversionUtils.isNullOrEmpter(url)) {
            view.setImageResource(resId);
            return;
        }
        Picasso.with(context).load(url).placeholder(resId).error(resId).into(view);
    }

    public void setBitmapToImageView(ImageView imageView, String url, int resId) {
        loadImage(getActivity(), url, imageView, resId);
    }

    public void setBitmapToImageView2(ImageView imageView, String url, int resId) {
        loadImage(getActivity(), url, imageView, resId);
    }

    public void setBitmapToImageView4(ImageView imageView, String url, int resId) {
        loadImage(getActivity(), url, imageView, resId);
    }

    /** When a scroll stops on the last row, the list starts loading from its end. */
    public void initPullView(final PullToRefreshListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                PullToRefreshBase.Mode current = listView.getMode();
                if (scrollState == SCROLL_STATE_IDLE && !listView.isRefreshing()
                        && (current == PullToRefreshBase.Mode.BOTH || current == PullToRefreshBase.Mode.PULL_FROM_END)
                        && view != null && view.getCount() - 1 == view.getLastVisiblePosition()) {
                    refreshMode = PullToRefreshBase.Mode.PULL_FROM_END;
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    listView.setRefreshing();
                }
            }
        });
    }

    /** Text of the server with its line-break tags made into line breaks. */
    public String formatText(String text) {
        if (text == null) {
            return "";
        }
        Matcher brTags = Pattern.compile("<\\s?br\\s*/?>").matcher(text);
        return brTags.replaceAll("\n");
    }

    /** Emoticons and coloured links of the main screen, applied to a built comment. */
    public SpannableStringBuilder formatSpan(SpannableStringBuilder text, Activity activity) {
        if (activity instanceof JYBMainScreenActivity) {
            return ((JYBMainScreenActivity) activity).insertEmojWithColor2(text, activity);
        }
        return text;
    }

    /** Hides the comment bar when the keyboard goes away (the layout grows back). */
    protected OnSizeChangedListener getOnSizeChangedListener() {
        return new OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (oldw == 0 || oldh == 0 || oldh >= h) {
                    return;
                }
                if (soft_input_on) {
                    soft_input_on = false;
                    if (inputBar != null) {
                        inputBar.setVisibility(View.GONE);
                    }
                }
            }
        };
    }
}
