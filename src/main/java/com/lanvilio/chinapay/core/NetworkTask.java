package com.lanvilio.chinapay.core;

/**
 * A request to the payment server run by TaskExecutor; tasks are run in the order they were made.
 */
public abstract class NetworkTask implements Runnable, Comparable<NetworkTask> {
	private static long counter;

	protected final TaskContext container;
	protected volatile boolean cancelled;
	private final long order;

	protected NetworkTask(TaskContext container) {
		this.container = container;
		synchronized (NetworkTask.class) {
			order = counter++;
		}
	}

	public abstract Object call();

	@Override
	public void run() {
		if (!cancelled) {
			call();
		}
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public int compareTo(NetworkTask other) {
		return order < other.order ? -1 : (order == other.order ? 0 : 1);
	}
}
