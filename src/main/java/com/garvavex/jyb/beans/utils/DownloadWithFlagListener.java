/*
 * When the forced-update dialog's button is tapped, starts JYBDownloadService with the reply's
 * download_url as the "downloadUrl" extra. It differs from DownloadListener only in setting
 * FLAG_ACTIVITY_NEW_TASK on the intent first.
 */
package com.garvavex.jyb.beans.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavex.jyb.beans.Retbasicdochannel;
import com.garvavex.jyb.service.JYBDownloadService;

class DownloadWithFlagListener implements DialogInterface.OnClickListener {
  final VersionCheckListener outer;
  final Retbasicdochannel response;

  DownloadWithFlagListener(
      VersionCheckListener versionCheckListener, Retbasicdochannel response) {
    this.outer = versionCheckListener;
    this.response = response;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    Intent i1 = new Intent(outer.context, JYBDownloadService.class);

    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i1.putExtra("downloadUrl", response.data.download_url);
    // outer.context is the context the VersionCheckListener was built with, the same one the
    // dialog was created from.
    outer.context.startService(i1);
  }
}
