package com.google.android.gms.common;

final class ck$2 extends bg {
  ck$2(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
