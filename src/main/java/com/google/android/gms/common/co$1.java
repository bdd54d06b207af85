package com.google.android.gms.common;

final class co$1 extends bg {

  co$1(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
