/*
 * Fetches the list of supported banks from the payment server on a background thread and shows it
 * in a SustainBankList screen. A progress dialog is shown before the request and dismissed when
 * the result arrives. doInBackground returns the raw body from fetchBankList, and onPostExecute
 * hands it to showBankList. showBankList parses the body and binds it to the activity's list view
 * through a SimpleAdapter, or shows a timeout error dialog when nothing came back.
 */
package com.lanvilio.chinapay.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.lanvilio.chinapay.activity.SustainBankList;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.IOException;
import java.io.StringReader;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class BankListTask extends AsyncTask {
	ProgressDialog progressDialog; 
	final SustainBankList activity;

	public BankListTask(SustainBankList activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity); 
	}
	
	/**
	 * Sends a GET to the server's supportBank.jsp with 30 s connect and read timeouts; returns the
	 * UTF-8 body only on status 200, and null on any other status or any network or parse error.
	 */
	protected String fetchBankList(Void... args) {
		String response = null;
		HttpGet request = new HttpGet(
				AppConfig.serverUrl + "/supportBank.jsp");
		BasicHttpParams httpParameters = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);  
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		HttpClient httpclient =  new DefaultHttpClient(httpParameters);
		try {
			HttpResponse httpResponse = httpclient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200)
				try {
					response = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager in finally releases the connection whatever the
			// outcome.
			httpclient.getConnectionManager().shutdown();
		}
		return response;
	}

	protected void showBankList(String result) {
		// Null and empty both count as a failed fetch.
		if (result != null && !result.equals(""))
		{
			XmlParser parser = new XmlParser();
			parser.setMode(7);
			try {
				parser.parse(new StringReader(result.trim()));
				SustainBankList.setBankData(activity, parser.getBankList());
			} catch (Exception e) {
				e.printStackTrace();
				// On a parse failure the bank data is set to null, and the list is still rebound
				// over it below.
				SustainBankList.setBankData(activity, null);
			}
			SimpleAdapter adapter = new SimpleAdapter(this.activity,
					SustainBankList.getBankData(activity), PayUtils.getResourceId(PayUtils.appContext,
							"layout", "chinapay_bank_item"),
					SustainBankList.getFromKeys(activity), SustainBankList.getToIds(activity));
			SustainBankList.getListView(activity).setAdapter(adapter);
			progressDialog.dismiss();
		} else {
			progressDialog.dismiss();
			// No dialog is shown once the activity is already finishing.
			if (!activity.isFinishing())
				PayUtils.showErrorDialog(this.activity, "9901", "网络连接超时",null);
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchBankList((Void[]) params);
	}
	
	protected void onPreExecute() {
		progressDialog.setMessage("正在获取银行列表,请稍后");
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}
	
	protected void onPostExecute(Object result) {
		showBankList((String) result);
	}

}
