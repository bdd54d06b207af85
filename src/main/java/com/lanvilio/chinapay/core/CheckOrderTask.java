/*
 * Sends a signed order check request for the current merchant order and, on success, moves the
 * payment flow on. The constructor builds the XML from PayConfig and encodes it. doInBackground
 * hands it to a PostTask on a fresh TaskExecutor and polls the shared PayConfig.response, which
 * PostTask fills, or leaves null while clearing PayConfig.postTask on failure. onPostExecute then
 * opens InfoMain when the order already carries card info, otherwise starts CardVerifyTask, or
 * shows an error dialog.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.StringReader;

public class CheckOrderTask extends AsyncTask{
	String requestXml = "";
	String signedRequest = "";
	Activity activity;
	/**
	 * Order details from the last parsed response; set in doInBackground and read by showResult on
	 * the UI thread.
	 */
	public static OrderInfo orderInfo;
	public CheckOrderTask( Activity s) {
		this.activity = s;
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<CpPay application=\"CheckOrder.Req\" "
				+ "version=\""+PayConfig.version+"\" "
				+ "pluginVersion=\""+PayConfig.pluginVersion+"\" "
				+ "terminalModel=\""+PayConfig.terminalModel+"\" "
				+ "terminalOs=\""+PayConfig.terminalOs+"\" "
				+ "pluginSerialNo=\""+PayConfig.pluginSerialNo+"\" "
				+ "terminalPhysicalNo=\""+PayConfig.terminalPhysicalNo+"\">"
				+ "<merchantId>"+PayConfig.merchantId+"</merchantId>"
				+ "<merchantOrderId>"+PayConfig.merchantOrderId+"</merchantOrderId>"
				+ "<merchantOrderTime>"+PayConfig.merchantOrderTime+"</merchantOrderTime>"
				+ "<orderKey>"+PayConfig.orderKey+"</orderKey>"
				+ "<sign>"+PayConfig.sign+"</sign>" + "</CpPay>";
		try {
			// If encoding throws, signedRequest stays empty and that empty body is what gets
			// posted.
			signedRequest = PayUtils.encodeRequest(requestXml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected PayResult requestOrder(Integer... params) {
		PostTask postTask = PayUtils.createPostTask(AppConfig.serverUrl + "/cpServer", signedRequest);
		PayConfig.taskExecutor = new TaskExecutor(activity);
		PayConfig.postTask = postTask;
		PayConfig.taskExecutor.execute(postTask);
		String responseXml = null;
		int i = 0;
		// Polls every 300 ms; the sleeps run for i from 0 to 300, so the wait gives up after 301
		// sleeps, about 90 s. A null PayConfig.postTask means PostTask reported a failed or empty
		// reply, so the loop returns null at once.
		while (PayConfig.response == null) {
			if (PayConfig.postTask == null) {
				PayConfig.postTask = null;
				return null;
			}
			if(i > 300)
				break;
			i++;
			try {
				Thread.sleep(300);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		if(PayConfig.response==null)
			return null;
		else if(PayConfig.response != null){
			boolean isNetOk = false;
			isNetOk = PayUtils.isValidResponse(PayConfig.response);
			// A reply that fails PayUtils.isValidResponse is discarded and reported as a parse
			// error rather than as a timeout.
			if(!isNetOk) {
				PayConfig.response = null;
				return new PayResult(new ParseError2());
			}
		}
		responseXml = PayConfig.response;
		XmlParser parser = new XmlParser();
		try {
			parser.setMode(2);
			parser.parse(new StringReader(responseXml));
			orderInfo = parser.getOrderInfo();
		} catch (Exception e) {
			e.printStackTrace();
			return new PayResult(new ParseError2());
		}
		
		return parser.getPayResult();
	}

	protected void showResult(PayResult result) {
		// Clears the shared reply so the next request's poll does not pick up this one.
		PayConfig.response = null;
		if (result == null) {
			if (!activity.isFinishing())
				PayUtils.showErrorDialog(activity,"9901", "网络链接超时",null);
		} else if (result.getRespCode() != null && !result.getRespCode().equals("")){
			if (result.getRespCode().equals("0000")) {
				if(orderInfo.getCardInfo()!=null && !orderInfo.getCardInfo().equals("")){
					Intent intent = new Intent(activity, InfoMain.class);
					activity.startActivity(intent);
					activity.finish();
				}
				else{
					Initialize.statusText.setText("正在验证银行卡信息");
					new CardVerifyTask(activity, orderInfo.getCardNo()).execute(new Integer[0]);
				}
			} else {
				PayUtils.showErrorDialog(activity, result.getRespCode(), "订单验证失败，" + result.getRespDesc(),null);
			}
		} else if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")) {
			if(!activity.isFinishing()){
				PayUtils.showErrorDialog(activity, AppConfig.errorCode, AppConfig.errorMessage,null);
			}
		}
		else {
			if (!activity.isFinishing())
				PayUtils.showErrorDialog(activity, "9903", "报文解析失败", null);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestOrder((Integer[]) params);
	}

	protected void onPostExecute(Object result) {
		showResult((PayResult) result);
	}

}
