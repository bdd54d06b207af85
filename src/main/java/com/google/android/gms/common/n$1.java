package com.google.android.gms.common;

final class n$1 extends bg {
    n$1(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
