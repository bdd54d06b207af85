/*
 * Shows the captured text as a short toast on the application context each time it runs, so it can
 * be handed to anything that executes a Runnable.
 */
package com.garvavex.jyb.beans.utils;

import com.elsavik.garvavex.JYBApplication;

final class ToastRunnable implements Runnable {
  final String text;

  ToastRunnable(String text) {
    this.text = text;
  }

  @Override
  public void run() {
    android.widget.Toast.makeText(
            JYBApplication.getContext(), text, android.widget.Toast.LENGTH_SHORT)
        .show();
  }
}
