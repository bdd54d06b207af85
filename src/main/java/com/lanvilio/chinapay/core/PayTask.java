package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanvilio.chinapay.util.PayUtils;

/**
 * Asks the payment server to pay the checked order from its bank card; only its 0000 answer
 * makes the result the plugin reports to its host paid.
 */
public class PayTask extends CardVerifyTask {

	public PayTask(Activity activity, String cardNo) {
		super(activity, cardNo, "Pay.Req");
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
