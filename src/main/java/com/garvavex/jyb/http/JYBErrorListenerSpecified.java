/*
 * An abstract Volley error listener that sends the same numbered handler messages as
 * JYBErrorListener, but lets a subclass retry network errors through repeatMethod. Each network
 * error raises times. While times stays within lastTimes, repeatMethod runs in place of code 0.
 * Once times passes lastTimes it resets to zero and code 0 is sent. The trailing 1001 and -2
 * messages go out after every error, a retried one included.
 */
package com.garvavex.jyb.http;

import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * 异常处理
 */
public abstract class JYBErrorListenerSpecified implements Response.ErrorListener {
	private Handler handler;
	private Handler sendHanler;
	private int lastTimes;// 网络错误时允许重试的次数
	private int times;// 错误次数
	private static JYBBaseBean baseBean = null;
	
	public JYBErrorListenerSpecified(Handler handler,Handler sendHanler,int lastTimes,int times){
		this.handler = handler;
		this.sendHanler = sendHanler;
		this.lastTimes = lastTimes;
		this.times = times;
	};
	
	/**
	 * The second handler given to the constructor; a successful reply of the same request goes
	 * there too.
	 */
	public Handler getSendHandler() {
		return sendHanler;
	}

	public static void setJYBBaseBean(JYBBaseBean bean) {
		baseBean = bean;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		JYBConversionUtils.outputLog("volley", error + "", "error");
			if (error instanceof NetworkError) {// 网络链接异常
				// Example: with lastTimes 2 and times 0, the first two network errors make times 1
				// and 2 and retry. The third makes times 3, which resets it to 0 and reports code
				// 0.
				times++;
				if(times <= lastTimes){
					repeatMethod();
				}else{
					times = 0;
					handler.sendMessage(handler.obtainMessage(0));
				}
			} else if (error instanceof ServerError) {// 服务器异常
				handler.sendMessage(handler.obtainMessage(2));
			} else if (error instanceof AuthFailureError) {
				handler.sendMessage(handler.obtainMessage(3));
			} else if (error instanceof ParseError) {// gson解析异常
				
				// Reads this class's own static bean, set only through its setJYBBaseBean, not the
				// one JYBGsonRequest stores in JYBErrorListener.
				if(baseBean != null){
					handler.sendMessage(handler.obtainMessage(7,baseBean));
				}else{
					handler.sendMessage(handler.obtainMessage(4));
				}
			} else if (error instanceof NoConnectionError) {
			} else if (error instanceof TimeoutError) {// 网络链接超时
			}
			sendHanler.sendMessage(sendHanler.obtainMessage(1001));// 网络请求异常
			handler.sendMessage(sendHanler.obtainMessage(1001));
			handler.sendMessage(sendHanler.obtainMessage(-2));// 网络请求失败
	}
	
	public abstract void repeatMethod();
}
