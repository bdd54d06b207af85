package com.lanvilio.chinapay.core;

import android.content.Context;

/**
 * What a network task runs for.
 */
public class TaskContext {
	final Context context;

	public TaskContext(Context context) {
		this.context = context;
	}
}
