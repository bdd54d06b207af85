package com.google.android.gms.common;

final class ck$1 extends bg {
  ck$1(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
