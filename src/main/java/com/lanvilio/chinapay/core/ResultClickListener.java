/*
 * Dialog button handler that closes the activity and records the shown result in
 * PayUtils.resultXml as a respCode element followed by a respDesc element.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.util.PayUtils;

public class ResultClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	private final String desc;
	private final String defaultDesc;
	private final String code;
	
	public ResultClickListener(Activity activity, String code, String desc, String defaultDesc) {
		super();
		this.activity = activity;
		this.code = code;
		this.desc = desc;
		this.defaultDesc = defaultDesc;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		PayUtils.resultXml = "<respCode>"+code+"</respCode>";
		// The default description is used when desc is null or empty: code "9901", desc "" and
		// default "X" give <respCode>9901</respCode><respDesc>X</respDesc>.
		if(desc!=null&& !desc.equals(""))
			PayUtils.resultXml += "<respDesc>"+desc+"</respDesc>";
		else
			PayUtils.resultXml += "<respDesc>"+defaultDesc+"</respDesc>";
	}
}
