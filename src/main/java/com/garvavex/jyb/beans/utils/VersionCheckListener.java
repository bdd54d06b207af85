/*
 * Handles the version-check reply. It copies up to five config values from the reply's data into
 * shared preferences, then picks an update dialog by reply code. Code 202 shows a dialog that
 * cannot be cancelled and has only an update button. Code 201 shows one with update and later
 * buttons, stored in JYBConversionUtils.builder so LaterClickListener can close it. Any other code
 * shows no dialog.
 */
package com.garvavex.jyb.beans.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volley.Response;
import com.garvavex.jyb.beans.Retbasicdochannel;

import java.util.HashMap;
import java.util.Map;

public final class VersionCheckListener implements Response.Listener<Retbasicdochannel> {
  /**
   * This context both builds the dialogs and starts the download service in DownloadListener and
   * DownloadWithFlagListener.
   */
  final Context context;

  public VersionCheckListener(Context context) {
    this.context = context;
  }

  @Override
  public void onResponse(final Retbasicdochannel response) {
    if (response != null) {
      // 将返回的各配置项保存到 SharedPreferences
      if (response.data != null && response.data.tiyanjinmoney != null) {
        // Each value is saved through its own one-entry map, and a null field is skipped, so an
        // earlier saved value stays. The "" prefix stores the field's string form.
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("tiyanjinmoney", "" + response.data.tiyanjinmoney);
        JYBConversionUtils.saveToSharedPrefer(propValues);
      }
      if (response.data != null && response.data.istwoxieyi != null) {
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("istwoxieyi", "" + response.data.istwoxieyi);
        JYBConversionUtils.saveToSharedPrefer(propValues);
      }
      if (response.data != null && response.data.phonesafety != null) {
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("phonesafety", "" + response.data.phonesafety);
        JYBConversionUtils.saveToSharedPrefer(propValues);
      }
      if (response.data != null && response.data.jiugongge != null) {
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("jiugongge", "" + response.data.jiugongge);
        JYBConversionUtils.saveToSharedPrefer(propValues);
      }
      if (response.data != null && response.data.jybmobile != null) {
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("jybmobile", "" + response.data.jybmobile);
        JYBConversionUtils.saveToSharedPrefer(propValues);
      }

      // response.data must be non-null when the code is 201 or 202, since its feature is read
      // without a check.
      if (response.code == 202) {
        // 强制更新
        final AlertDialog dialog =
            new AlertDialog.Builder(context)
                .setNegativeButton("立刻更新", new DownloadWithFlagListener(this, response))
                .setMessage(response.data.feature)
                .setCancelable(false)
                .create();
        dialog.show();
      } else if (response.code == 201) {
        // 有可升级版本,非强制
        JYBConversionUtils.builder =
            new AlertDialog.Builder(context)
                .setNegativeButton("立刻更新", new DownloadListener(this, response))
                .setMessage(response.data.feature)
                .setCancelable(false)
                .setPositiveButton("以后再说", new LaterClickListener(this))
                .create();
        JYBConversionUtils.builder.show();
      }
    }
  }
}
