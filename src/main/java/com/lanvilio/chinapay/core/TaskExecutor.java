/*
 * Wraps a thread pool that runs NetworkTask instances for the context it was created with.
 */
package com.lanvilio.chinapay.core;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	protected Context context;
	private BlockingQueue queue;
	private ThreadPoolExecutor executor;

	public TaskExecutor(Context context) {
		this.context = context;
		this.queue = new PriorityBlockingQueue(5);
		// Three core threads and at most five, with idle extra threads stopping after 3 s; on
		// rejection the oldest queued task is dropped.
		this.executor = new ThreadPoolExecutor(3, 5, 3L,
				TimeUnit.SECONDS, this.queue,
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	public void execute(NetworkTask task) {
		this.executor.execute(task);
	}
}
