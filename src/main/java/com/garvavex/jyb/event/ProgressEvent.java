package com.garvavex.jyb.event;

/**
 * Text size step chosen on the share panel's seekbar (2 to 5).
 */
public class ProgressEvent {
	private int progress;

	public ProgressEvent(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}
}
