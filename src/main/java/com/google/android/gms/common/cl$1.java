package com.google.android.gms.common;

final class cl$1 extends bg {
  cl$1(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
