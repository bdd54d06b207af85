package com.google.android.gms.common;

final class bj$2 extends bg {
    bj$2(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
