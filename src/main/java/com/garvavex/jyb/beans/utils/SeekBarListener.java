/*
 * Turns a seek bar into a four-stop selector at 0, 33, 66 and 100, posting ProgressEvent 2, 3, 4
 * or 5 for each stop. A change that lands exactly on a stop posts at once. On release, the shared
 * JYBConversionUtils.jyb_seekbar is snapped to the nearest stop and that stop's event is posted.
 */
package com.garvavex.jyb.beans.utils;

import android.widget.SeekBar;

import com.garvavex.jyb.event.ProgressEvent;

import de.greenrobot.event.EventBus;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    int progress = seekBar.getProgress();
    // Values between stops, such as 40, post nothing here; only the exact stop values do.
    if (progress == 0) {
      EventBus.getDefault().post(new ProgressEvent(2));
    } else if (progress == 33) {
      EventBus.getDefault().post(new ProgressEvent(3));

    } else if (progress == 66) {
      EventBus.getDefault().post(new ProgressEvent(4));
    } else if (progress == 100) {
      EventBus.getDefault().post(new ProgressEvent(5));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Reads the shared jyb_seekbar rather than the seekBar argument, so this listener assumes it
    // is attached to that bar.
    int progress = JYBConversionUtils.jyb_seekbar.getProgress();
    // The thresholds 17, 50 and 83 sit about midway between stops, so releasing at 40 snaps to 33
    // and posts ProgressEvent(3), and releasing at 90 snaps to 100 and posts ProgressEvent(5).
    if (progress < 17) {
      JYBConversionUtils.jyb_seekbar.setProgress(0);
      EventBus.getDefault().post(new ProgressEvent(2));
    } else if (progress >= 17 && progress < 50) {
      JYBConversionUtils.jyb_seekbar.setProgress(33);
      EventBus.getDefault().post(new ProgressEvent(3));
    } else if (progress >= 50 && progress < 83) {
      JYBConversionUtils.jyb_seekbar.setProgress(66);
      EventBus.getDefault().post(new ProgressEvent(4));
    } else if (progress >= 83 && progress < 100) {
      JYBConversionUtils.jyb_seekbar.setProgress(100);
      EventBus.getDefault().post(new ProgressEvent(5));
    }
  }
}
