/*
 * Sets the given view to GONE whenever its popup window closes, whatever triggered the dismissal.
 */
package com.garvavex.jyb.beans.utils;

import android.view.View;
import android.widget.PopupWindow;

final class HideOnDismissListener implements PopupWindow.OnDismissListener {
  final View backView;

  HideOnDismissListener(View backView) {
    this.backView = backView;
  }

  @Override
  public void onDismiss() {
    backView.setVisibility(View.GONE);
  }
}
