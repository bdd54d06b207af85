/*
 * Send callback that ignores both outcomes, so a message sent with it reports nothing back.
 */
package com.garvavex.jyb.beans.utils;

import io.rong.imlib.RongIMClient;

final class NoOpSendCallbackA extends RongIMClient.SendMessageCallback {
  @Override
  public void onError(Integer integer, RongIMClient.ErrorCode e) {}

  @Override
  public void onSuccess(Integer integer) {}
}
