/*
 * Sets up the payment run: stores the application context in PayUtils, shows a progress bar with a
 * status line, reads the order fields from the launch intent's xml extra into PayConfig, records
 * the device's Android ID and starts InitTask. If the extra is missing or lacks the required
 * fields, an error dialog is shown and nothing is started.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvilio.chinapay.core.AbortClickListener;
import com.lanvilio.chinapay.core.InitTask;
import com.lanvilio.chinapay.util.PayConfig;
import com.lanvilio.chinapay.util.PayUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * First screen of the bank-card payment: takes the order from the "xml" extra, then registers
 * with the payment server (InitTask) and checks the order (CheckOrderTask), showing each step in
 * statusText.
 */
public class Initialize extends Activity {

	/**
	 * Public and static, so code outside this activity can reach it; each onCreate replaces it.
	 */
	public static TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the application context rather than the activity.
		PayUtils.appContext = getApplicationContext();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.addView(new ProgressBar(this));
		statusText = new TextView(this);
		statusText.setGravity(Gravity.CENTER);
		statusText.setText("\u6b63\u5728\u521d\u59cb\u5316");
		root.addView(statusText);
		setContentView(root);

		String order = getIntent().getStringExtra("xml");
		if (order == null || !readOrder(order)) {
			PayUtils.showErrorDialog(this, "9903", "\u8ba2\u5355\u4fe1\u606f\u9519\u8bef", null);
			return;
		}
		String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null Android ID becomes an empty string.
		PayConfig.terminalPhysicalNo = androidId == null ? "" : androidId;
		new InitTask(this).execute(new Integer[0]);
	}

	/**
	 * Copies the order of the launch message into PayConfig; false when it names no order.
	 */
	static boolean readOrder(String xml) {
		PayConfig.merchantId = element(xml, "merchantId");
		PayConfig.merchantOrderId = element(xml, "merchantOrderId");
		PayConfig.merchantOrderTime = element(xml, "merchantOrderTime");
		PayConfig.orderKey = element(xml, "orderKey");
		PayConfig.sign = element(xml, "sign");
		// True only when both merchantId and merchantOrderId are non-empty; the other fields may
		// be empty. For example, <merchantId> 12 </merchantId> yields 12.
		return PayConfig.merchantId.length() > 0 && PayConfig.merchantOrderId.length() > 0;
	}

	private static String element(String xml, String name) {
		// Non-greedy and DOTALL: takes the first element's text, which may span lines. An opening
		// tag with attributes does not match, and a missing element gives an empty string.
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("\u786e\u5b9a\u9000\u51fa\u652f\u4ed8\uff1f")
				.setPositiveButton("\u786e\u5b9a", new AbortClickListener(this))
				.setNegativeButton("\u53d6\u6d88", null)
				.show();
	}
}
