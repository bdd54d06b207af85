package com.google.android.gms.common;

final class bj$1 extends bg {
    bj$1(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
