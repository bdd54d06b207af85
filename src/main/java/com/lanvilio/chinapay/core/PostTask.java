/*
 * Posts a request body to a URL and publishes the reply through PayConfig instead of a return
 * value. sendPost builds a fresh HttpClient for each call, sends the stored session id and cookie
 * as headers, and writes the body through an EntityWriter. A non-empty reply goes into
 * PayConfig.response; an empty reply or any error leaves it null and clears PayConfig.postTask, so
 * polling tasks stop waiting. It then keeps the server's JSESSIONID cookie for the next request.
 */
package com.lanvilio.chinapay.core;

import java.util.List;

import com.lanvilio.chinapay.util.PayConfig;

import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public class PostTask extends NetworkTask {

	private String url = null;
	private String postBody = null;

	public PostTask(TaskContext container, String url, String postBody) {
		super(container);
		this.url = url;
		this.postBody = postBody;
		// Resets the cancelled flag inherited from NetworkTask.
		this.cancelled = false;
	}

	public Integer sendPost() {
		// Cleared first, so a stale reply from an earlier request is not read as this one's.
		PayConfig.response = null;

		// Platform default factory: verifies the server certificate and host name
		SSLSocketFactory sslsf = SSLSocketFactory.getSocketFactory();
		HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		SchemeRegistry registry  = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", sslsf, 443));
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, registry);
		HttpClient httpclient = new DefaultHttpClient(manager, httpParams);
		httpclient.getParams().setIntParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);
		httpclient.getParams()
				.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
		httpclient.getParams().setIntParameter(
				CoreConnectionPNames.SOCKET_BUFFER_SIZE, 4096);
		HttpPost request = new HttpPost(url.trim());
		
		
		// These headers carry session state saved by earlier calls; the cookie value is the
		// JSESSIONID pair captured at the end of this method.
		request.setHeader("sessionId", PayConfig.sessionId);
		request.setHeader("cookie", PayConfig.cookie);
		EntityTemplate reqEntity;
		EntityWriter content = new EntityWriter(this);
		content.content = postBody;
		content.charset = "utf-8";
		reqEntity = new EntityTemplate(content);
		request.setEntity(reqEntity);
		//请求httpClient，取得HttSession
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		String respXml = null;
		
		try {
			// BasicResponseHandler returns the body as a string and throws for statuses of 300 and
			// above, so error replies land in the catch block.
			respXml = httpclient.execute(request, responseHandler);
			if(respXml!=null && !respXml.equals(""))
				PayConfig.response = respXml;
			else{
				PayConfig.response = null;
				PayConfig.postTask = null;
			}
		} catch (Exception e) {
			PayConfig.response = null;
			PayConfig.postTask = null;
			e.printStackTrace();
		} 
		AbstractHttpClient httpclient1 = (AbstractHttpClient) httpclient;
		CookieStore cookiestore = httpclient1.getCookieStore();
		List<Cookie> cookies = cookiestore.getCookies();
		// Only the first JSESSIONID cookie is kept, stored as "JSESSIONID=value" ready to send as
		// the cookie header; this runs after failures too.
		for (int i = 0; i < cookies.size(); i++) {
			if ("JSESSIONID".equals(cookies.get(i).getName())) {
				PayConfig.cookie = "JSESSIONID=" + cookies.get(i).getValue();
				break;
			}
		}
		manager.shutdown();
		// Always returns 0; callers learn the outcome only from PayConfig.response and
		// PayConfig.postTask.
		return 0;
	}

	@Override
	public Object call() {
		return sendPost();
	}

}
