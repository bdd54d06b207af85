package com.elsavik.garvavex;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garvavex.jyb.basedata.JYBApplictionData;
import com.garvavex.jyb.beans.JYBBaseDataActivityBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListenerSpecified;
import com.garvavex.jyb.http.JYBGsonRequest;

import java.util.HashMap;

/**
 * The manifest's application class. Android creates it before any screen; onCreate makes it
 * reachable through getInstance / getContext and sets up the shared request queue, the main-thread
 * handler and the shared data holders.
 */
public class JYBApplication extends Application {

	private static JYBApplication instance;
	private static Context context;

	/** 存钱罐类型: "sina" or "cunguan" */
	public static String CQG_type;
	/** 投资类型, e.g. "101" / "105" */
	public static String inver_type;
	/** 0: launched with a scheme data string, 1: normal launch */
	public static int style;
	/** 页面间共享的数据 */
	public static JYBApplictionData applictionData;
	/** 内存中的图片缓存 (url -> bitmap) */
	public static HashMap<String, Bitmap> allBitmaps;

	/** 异步请求队列 */
	public RequestQueue gsonDataQueue;
	/** Handler on the main thread, for requests made outside a screen. */
	public Handler applicationHandler;

	public static JYBApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		applictionData = new JYBApplictionData();
		allBitmaps = new HashMap<String, Bitmap>();
		applicationHandler = new Handler(Looper.getMainLooper());
		gsonDataQueue = Volley.newRequestQueue(this);
	}

	/**
	 * 获取启动图 (首页活动): loads jh.basic.getactivity; the result is kept in applictionData, cached to
	 * file under "JYBBaseDataActivityBean" for the discover tab and sent as message 1106 to the
	 * listener's second handler.
	 */
	public void getLoadingBitmap(final JYBErrorListenerSpecified errorListener) {
		String url = JYBAllMethodUrl.getBaseDataActivity();
		JYBGsonRequest<JYBBaseDataActivityBean> request = new JYBGsonRequest<JYBBaseDataActivityBean>(0, url,
				JYBBaseDataActivityBean.class, null, new Response.Listener<JYBBaseDataActivityBean>() {
					@Override
					public void onResponse(JYBBaseDataActivityBean response) {
						if (response != null && response.code == 0) {
							applictionData.setBaseDataActivity(response);
							JYBConversionUtils.saveObject(response, JYBApplication.this, "JYBBaseDataActivityBean");
						}
						// The screen that asked shows the picture (message 1106 on its second handler).
						Handler sendHandler = errorListener.getSendHandler();
						if (sendHandler != null) {
							sendHandler.sendMessage(sendHandler.obtainMessage(1106, response));
						}
					}
				}, errorListener);
		gsonDataQueue.add(request);
		gsonDataQueue.start();
	}
}
