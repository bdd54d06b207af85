/*
 * Builds a CpPay request for the current order and a card, posts it to the payment server from a
 * background thread, and acts on the reply on the main thread. The constructor encodes the request
 * once, from the PayConfig values at that moment. verify then posts it and parses the reply into a
 * PayResult, or returns null when no reply came. onPostExecute opens InfoMain and finishes the
 * screen on code 0000, and shows an error dialog otherwise. Subclasses reuse this flow with
 * another application name.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

import java.io.StringReader;

/**
 * Asks the payment server to verify the order's bank card; on success the card details screen
 * opens.
 */
public class CardVerifyTask extends AsyncTask {
	String signedRequest = "";
	Activity activity;

	public CardVerifyTask(Activity activity, String cardNo) {
		this(activity, cardNo, "CardVerify.Req");
	}

	/** application: the request the payment server gets for the card (CardVerify.Req, Pay.Req). */
	protected CardVerifyTask(Activity activity, String cardNo, String application) {
		this.activity = activity;
		// A null card number gives an empty cardNo element.
		String requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<CpPay application=\"" + application + "\" "
				+ "version=\"" + PayConfig.version + "\" "
				+ "terminalPhysicalNo=\"" + PayConfig.terminalPhysicalNo + "\">"
				+ "<merchantId>" + PayConfig.merchantId + "</merchantId>"
				+ "<merchantOrderId>" + PayConfig.merchantOrderId + "</merchantOrderId>"
				+ "<cardNo>" + (cardNo == null ? "" : cardNo) + "</cardNo>"
				+ "</CpPay>";
		try {
			signedRequest = PayUtils.encodeRequest(requestXml);
		} catch (Exception e) {
			// On failure signedRequest stays empty, and verify still posts it.
			e.printStackTrace();
		}
	}

	protected PayResult verify() {
		PostTask postTask = PayUtils.createPostTask(AppConfig.serverUrl + "/cpServer", signedRequest);
		PayConfig.postTask = postTask;
		postTask.sendPost();
		String responseXml = PayConfig.response;
		// Cleared at once so that a later request does not read this reply.
		PayConfig.response = null;
		if (responseXml == null) {
			return null;
		}
		if (!PayUtils.isValidResponse(responseXml)) {
			return new PayResult(new ParseError2());
		}
		XmlParser parser = new XmlParser();
		try {
			// Mode 3 makes the parser read only respCode and respDesc.
			parser.setMode(3);
			parser.parse(new StringReader(responseXml));
		} catch (Exception e) {
			return new PayResult(new ParseError2());
		}
		return parser.getPayResult();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return verify();
	}

	@Override
	protected void onPostExecute(Object o) {
		PayResult result = (PayResult) o;
		if (result == null) {
			PayUtils.showErrorDialog(activity, "9901", "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6", null);
		} else if ("0000".equals(result.getRespCode())) {
			activity.startActivity(new Intent(activity, InfoMain.class));
			activity.finish();
		} else {
			PayUtils.showErrorDialog(activity, result.getRespCode(),
					"\u94f6\u884c\u5361\u9a8c\u8bc1\u5931\u8d25\uff0c" + result.getRespDesc(), null);
		}
	}
}
