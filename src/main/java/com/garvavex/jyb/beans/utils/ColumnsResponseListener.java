/*
 * Reacts to a column add or remove reply. A zero code with types 1143 counts as an add and any
 * other types value as a removal, and each updates the shared flag and counters held by two
 * activities. A nonzero code toasts the server message, and a null reply does nothing.
 */
package com.garvavex.jyb.beans.utils;

import com.android.volley.Response;
import com.garvavex.jyb.beans.ColumnsData;
import com.elsavik.garvavex.JYBCenterActivity;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;

final class ColumnsResponseListener implements Response.Listener<ColumnsData> {
  final int types;

  ColumnsResponseListener(int types) {
    this.types = types;
  }

  @Override
  public void onResponse(ColumnsData response) {
    if (response != null) {
      if (response.code == 0) {
        if (1143 == types) {
          JYBConversionUtils.showToast("添加专栏成功！！");
          JYBDynamicDetailsActivity.AddCancleColumn = true;
          // Colomun2 is the running count and Colomun is overwritten from it, so with Colomun2 at
          // 5 an add leaves both at 6 and a removal leaves both at 4.
          JYBCenterActivity.Colomun2++;
          JYBCenterActivity.Colomun = JYBCenterActivity.Colomun2;
        } else {
          JYBConversionUtils.showToast("移出专栏！！");
          JYBDynamicDetailsActivity.AddCancleColumn = false;
          JYBCenterActivity.Colomun2--;
          JYBCenterActivity.Colomun = JYBCenterActivity.Colomun2;
        }
      } else {
        JYBConversionUtils.showToast(response.msg + "");
      }
    }
  }
}
