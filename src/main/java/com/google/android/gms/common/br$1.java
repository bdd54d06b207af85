package com.google.android.gms.common;

final class br$1 extends bg {
  br$1(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
