/*
 * Shows the order held in CheckOrderTask.orderInfo and offers two buttons. One starts a PayTask
 * with the order's card number, the other opens SustainBankList. The back key opens a two-button
 * dialog instead of closing the screen.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.core.AbortClickListener;
import com.lanvilio.chinapay.core.CheckOrderTask;
import com.lanvilio.chinapay.core.OrderInfo;
import com.lanvilio.chinapay.core.PayTask;

/**
 * The checked order with its bank card; from here the user pays it, sees the supported banks or
 * leaves the payment.
 */
public class InfoMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView info = new TextView(this);
		OrderInfo order = CheckOrderTask.orderInfo;
		// With no order the text view stays empty.
		if (order != null) {
			info.setText("\u8ba2\u5355\u53f7\uff1a" + order.getOrderId() + "\n\u91d1\u989d\uff1a" + order.getOrderAmount()
					+ "\n\u94f6\u884c\u5361\uff1a" + order.getCardInfo());
		}
		root.addView(info);
		Button pay = new Button(this);
		pay.setText("\u786e\u8ba4\u652f\u4ed8");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order is read again at click time; with no order, PayTask gets a null card
				// number.
				OrderInfo order = CheckOrderTask.orderInfo;
				new PayTask(InfoMain.this, order == null ? null : order.getCardNo()).execute(new Integer[0]);
			}
		});
		root.addView(pay);
		Button banks = new Button(this);
		banks.setText("\u652f\u6301\u7684\u94f6\u884c");
		banks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InfoMain.this, SustainBankList.class));
			}
		});
		root.addView(banks);
		setContentView(root);
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so the screen stays open unless the positive button's
		// AbortClickListener acts. The negative button has no listener and only closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage("\u786e\u5b9a\u9000\u51fa\u652f\u4ed8\uff1f")
				.setPositiveButton("\u786e\u5b9a", new AbortClickListener(this))
				.setNegativeButton("\u53d6\u6d88", null)
				.show();
	}
}
