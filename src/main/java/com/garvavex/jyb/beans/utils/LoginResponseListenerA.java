/*
 * Handles a login reply. Data present: saves it in LoginSession and posts EventMessage(12)
 * whatever JYBConversionUtils.showTo holds. Only when showTo is true does it also toast success
 * and post LoginConflictEvent(3), or post LoginConflictEvent(4) when the reply or its data is
 * null.
 */
package com.garvavex.jyb.beans.utils;

import com.android.volley.Response;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.RetJhUserLogin;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.LoginConflictEvent;

import de.greenrobot.event.EventBus;

final class LoginResponseListenerA implements Response.Listener<RetJhUserLogin> {
  @Override
  public void onResponse(RetJhUserLogin res) {
    if (res != null) {
      if (res.data != null) {
        // Saving first means the session is already stored when any subscriber receives the events
        // posted below.
        LoginSession.saveLogin(res);
        EventBus.getDefault().post(new EventMessage(12));
        if (JYBConversionUtils.showTo) {
          JYBConversionUtils.showToast("登录成功");
          EventBus.getDefault().post(new LoginConflictEvent(3));
        }
      } else {

        if (JYBConversionUtils.showTo) {
          EventBus.getDefault().post(new LoginConflictEvent(4));
        }
      }
    } else {
      if (JYBConversionUtils.showTo) {
        EventBus.getDefault().post(new LoginConflictEvent(4));
      }
    }
  }
}
