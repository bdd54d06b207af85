/*
 * Handles the reply to a base request. On code 0 it saves "isShareWeChatFriend" as "false" to
 * shared preferences, on any other code it toasts the server message, and a null reply does
 * nothing.
 */
package com.garvavex.jyb.beans.utils;

import com.android.volley.Response;
import com.garvavex.jyb.beans.JYBBaseBean;

import java.util.HashMap;
import java.util.Map;

final class BaseResponseListener implements Response.Listener<JYBBaseBean> {
  @Override
  public void onResponse(JYBBaseBean jybBaseBean) {
    if (jybBaseBean != null) {
      if (jybBaseBean.code == 0) {
        Map<String, String> propValues = new HashMap<String, String>();
        propValues.put("isShareWeChatFriend", "false");
        JYBConversionUtils.saveToSharedPrefer(propValues);
      } else {
        // Concatenating with "" turns a null msg into the text "null" rather than throwing.
        JYBConversionUtils.showToast(jybBaseBean.msg + "");
      }
    }
  }
}
