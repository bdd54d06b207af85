package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.StringReader;

/**
 * Asks the payment server to pay the checked order from its bank card; only its 0000 answer
 * makes the result the plugin reports to its host paid.
 */
public class PayTask extends AsyncTask {
	String signedRequest = "";
	Activity activity;

	public PayTask(Activity activity, String cardNo) {
		this.activity = activity;
		String requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<CpPay application=\"Pay.Req\" "
				+ "version=\"" + PayConfig.version + "\" "
				+ "terminalPhysicalNo=\"" + PayConfig.terminalPhysicalNo + "\">"
				+ "<merchantId>" + PayConfig.merchantId + "</merchantId>"
				+ "<merchantOrderId>" + PayConfig.merchantOrderId + "</merchantOrderId>"
				+ "<cardNo>" + (cardNo == null ? "" : cardNo) + "</cardNo>"
				+ "</CpPay>";
		try {
			signedRequest = PayUtils.encodeRequest(requestXml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected PayResult pay() {
		PostTask postTask = PayUtils.createPostTask(AppConfig.serverUrl + "/cpServer", signedRequest);
		PayConfig.postTask = postTask;
		postTask.sendPost();
		String responseXml = PayConfig.response;
		PayConfig.response = null;
		if (responseXml == null) {
			return null;
		}
		if (!PayUtils.isValidResponse(responseXml)) {
			return new PayResult(new ParseError2());
		}
		XmlParser parser = new XmlParser();
		try {
			parser.parse(new StringReader(responseXml));
		} catch (Exception e) {
			return new PayResult(new ParseError2());
		}
		return parser.getPayResult();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return pay();
	}

	@Override
	protected void onPostExecute(Object o) {
		PayResult result = (PayResult) o;
		if (result == null) {
			PayUtils.showErrorDialog(activity, "9901", "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6", null);
		} else if ("0000".equals(result.getRespCode())) {
			PayUtils.resultXml = "<respCode>0000</respCode><respDesc>\u652f\u4ed8\u6210\u529f</respDesc>";
			new AlertDialog.Builder(activity)
					.setMessage("\u652f\u4ed8\u6210\u529f")
					.setCancelable(false)
					.setPositiveButton("\u786e\u5b9a", new FinishClickListener(activity))
					.show();
		} else {
			PayUtils.showErrorDialog(activity, result.getRespCode(),
					"\u652f\u4ed8\u5931\u8d25\uff0c" + result.getRespDesc(), null);
		}
	}
}
