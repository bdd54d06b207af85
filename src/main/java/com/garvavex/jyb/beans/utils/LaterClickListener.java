/*
 * Closes the optional-update dialog when its later button is tapped, cancelling the dialog that
 * VersionCheckListener stored in JYBConversionUtils.builder before showing it.
 */
package com.garvavex.jyb.beans.utils;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
  final VersionCheckListener outer;

  LaterClickListener(VersionCheckListener versionCheckListener) {
    this.outer = versionCheckListener;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    JYBConversionUtils.builder.cancel();
  }
}
