/*
 * Gives the cancel button two steps. If text_set_linear is showing, it hides that view and resets
 * the button text to "取消"; otherwise it dismisses the popup window.
 */
package com.garvavex.jyb.beans.utils;

import android.view.View;

final class ToggleCancelClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    if (JYBConversionUtils.text_set_linear.getVisibility() == View.VISIBLE) {
      JYBConversionUtils.text_set_linear.setVisibility(View.GONE);
      JYBConversionUtils.jyb_cancle.setText("取消");

    } else {
      JYBConversionUtils.popuWindow.dismiss();
    }
  }
}
