package com.google.android.gms.common;

final class br$2 extends bg {
  br$2(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
