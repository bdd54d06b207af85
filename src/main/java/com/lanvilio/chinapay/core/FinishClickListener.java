/*
 * Dialog button handler that only closes the activity it was given, leaving PayUtils.resultXml
 * untouched.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishClickListener  implements DialogInterface.OnClickListener{

	private final Activity activity;
	public FinishClickListener(Activity  activity) {
		super();
		this.activity=activity;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
