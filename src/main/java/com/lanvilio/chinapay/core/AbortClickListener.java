/*
 * Dialog button handler that stores an abort result, code 9902 with its description, in
 * PayUtils.resultXml and then closes the given activity.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.util.PayUtils;

public class AbortClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	
	public AbortClickListener(Activity  activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		PayUtils.resultXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
		activity.finish();
	}
}
