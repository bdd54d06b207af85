package com.google.android.gms.common;

final class bm$1 extends bg {
    bm$1(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
