/*
 * Builds Volley error listeners that turn a failed request into numbered messages for two
 * handlers. It also keeps a static JYBBaseBean that JYBGsonRequest stores when a reply fails to
 * parse. On each error the listener posts EventMessage 9 on the default EventBus and logs the
 * error. It then sends handler a code by error type: 0 network, 2 server, 3 auth, and 4 for a
 * parse error, or 7 carrying the stored bean. A timeout sends no type code. Every error then ends
 * with 1001 to sendHanler, and 1001 and -2 to handler.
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
import com.garvavex.jyb.event.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 异常处理
 */
public class JYBErrorListener {
	/**
	 * Shared by every listener built here, and it keeps its value until the next set, so a parse
	 * error reads whatever bean was stored last.
	 */
	static JYBBaseBean baseBean = null;
	public static Response.ErrorListener getRespnseErrorListener(
			final Handler handler, final Handler sendHanler) {
		Response.ErrorListener listener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new EventMessage(9));
				JYBConversionUtils.outputLog("volley", error + "", "VolleyError");
				if (error instanceof NetworkError) {// 网络链接异常
					handler.sendMessage(handler.obtainMessage(0));
				} else if (error instanceof ServerError) {// 服务器异常
					handler.sendMessage(handler.obtainMessage(2));
				} else if (error instanceof AuthFailureError) {
					handler.sendMessage(handler.obtainMessage(3));
				} else if (error instanceof ParseError) {// gson解析异常
					if(baseBean != null){
						handler.sendMessage(handler.obtainMessage(7,baseBean));
					}else{
						handler.sendMessage(handler.obtainMessage(4));
					}
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {// 网络链接超时
				}
				sendHanler.sendMessage(sendHanler
						.obtainMessage(1001));// 网络请求异常
				handler.sendMessage(sendHanler.obtainMessage(1001));
				handler.sendMessage(sendHanler.obtainMessage(-2));// 网络请求失败

			}
		};
		return listener;
	}
	
	public static void setJYBBaseBean(JYBBaseBean bean) {
		baseBean = bean;
	}
}
