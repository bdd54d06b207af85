/*
 * Runs the plugin's initialization exchange with the payment server and, if it succeeds, starts
 * the order check. The constructor builds an Init.Req XML from PayConfig and encodes it.
 * doInBackground posts it through a PostTask on a fresh TaskExecutor and polls the shared
 * PayConfig.response. onPostExecute checks the response code and any configuration data in
 * PayConfig, then either saves that data and starts CheckOrderTask or shows an error dialog.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.StringReader;

public class InitTask extends AsyncTask{
	String requestXml = "";
	String signedRequest = "";
	Activity activity;
	
	public InitTask(Activity s) {
		this.activity = s;
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<CpPay application=\"Init.Req\" "
				+ "version=\""+PayConfig.version+"\" "
				+ "pluginVersion=\""+PayConfig.pluginVersion+"\" "
				+ "terminalModel=\""+PayConfig.terminalModel+"\" "
				+ "terminalOs=\""+PayConfig.terminalOs+"\" "
				+ "terminalPhysicalNo=\""+PayConfig.terminalPhysicalNo+"\">"
				+ "<configVersion>"+PayConfig.pluginVersion+"</configVersion>"
				+ "<merchantId>"+PayConfig.merchantId+"</merchantId>"
				+ "</CpPay>";

		try {
			signedRequest = PayUtils.encodeRequest(requestXml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected PayResult requestInit(Integer... params) {
		PostTask postTask = PayUtils.createPostTask(AppConfig.serverUrl + "/cpServer", signedRequest);
		PayConfig.taskExecutor = new TaskExecutor(activity);
		PayConfig.postTask = postTask;
		PayConfig.taskExecutor.execute(postTask);
		String responseXml = null;
		int iterator = 0;
		// Same 300 ms polling as the order check, but capped at 201 sleeps, about 60 s; a null
		// PayConfig.postTask signals that PostTask failed and ends the wait with null.
		while (PayConfig.response == null) {
			if (PayConfig.postTask == null) {
				PayConfig.postTask = null;
				return null;
			}
			if(iterator > 200)
				break;
			iterator ++;
			// 线程随眠
			try {
				Thread.sleep(300);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		if(PayConfig.response == null)
			return null;
		else if(PayConfig.response != null){
			boolean isNetOk = false;
			isNetOk = PayUtils.isValidResponse(PayConfig.response);
			if(!isNetOk) {
				PayConfig.response = null;
				return new PayResult(new ParseError2());
			}
		}
		responseXml = PayConfig.response;
		XmlParser parser = new XmlParser();
		// Unlike the order check, a parse failure here is only logged, and getPayResult is still
		// returned from the partly filled parser.
		try {
			parser.setMode(1);
			parser.parse(new StringReader(responseXml));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parser.getPayResult();
	}

	protected void showResult(PayResult result) {
		// Clears the shared reply before acting, so later requests start from null.
		PayConfig.response = null;
		if (result == null) {
			if (!activity.isFinishing())
				PayUtils.showErrorDialog(activity, "9901", "网络连接超时", null);
		} else if (result.getRespCode() != null && !result.getRespCode().equals("")) {
			if (result.getRespCode().equals("0000")) {
				// Configuration data is accepted only if the digest of its trimmed text followed
				// by the terminal physical number equals PayConfig.configSign; only then is it
				// saved and the order check started.
				if(PayConfig.configData!=null && !PayConfig.configData.equals("")){
					if(PayUtils.digest(PayConfig.configData.trim()+PayConfig.terminalPhysicalNo).equals(PayConfig.configSign) ){
						PayUtils.saveConfig(activity,PayConfig.configData);
						Initialize.statusText.setText("正在验证订单");
						new CheckOrderTask(activity).execute(new Integer[0]);
					}
					else{
						PayUtils.showErrorDialog(activity, "9902", "配置文件被篡改，请重新期启动插件", null);
					}
				}
				else{
					// With no configuration data, the order check starts directly.
					Initialize.statusText.setText("正在验证订单");
					new CheckOrderTask(activity).execute(new Integer[0]);
				}
			}  else
				PayUtils.showErrorDialog(activity, result.getRespCode(), "初始化失败，" + result.getRespDesc(), null);
		} else if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")){
			if(!activity.isFinishing()){
				PayUtils.showErrorDialog(activity, AppConfig.errorCode, AppConfig.errorMessage, null);
			}
		}else {
			if (!activity.isFinishing())
				PayUtils.showErrorDialog(activity, "9903", "报文解析失败", null);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestInit((Integer[]) params);
	}
	
	protected void onPostExecute(Object result) {
		showResult((PayResult) result);
	}

}
