/*
 * When the optional-update dialog's update button is tapped, starts JYBDownloadService with the
 * reply's download_url as the "downloadUrl" extra, using the context held by the
 * VersionCheckListener that built the dialog.
 */
package com.garvavex.jyb.beans.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavex.jyb.beans.Retbasicdochannel;
import com.garvavex.jyb.service.JYBDownloadService;

class DownloadListener implements DialogInterface.OnClickListener {
  final VersionCheckListener outer;
  final Retbasicdochannel response;

  DownloadListener(VersionCheckListener versionCheckListener, Retbasicdochannel response) {
    this.outer = versionCheckListener;
    this.response = response;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    Intent i1 = new Intent(outer.context, JYBDownloadService.class);

    // response.data must be non-null here; VersionCheckListener already reads its feature field to
    // build the dialog.
    i1.putExtra("downloadUrl", response.data.download_url);
    outer.context.startService(i1);
  }
}
