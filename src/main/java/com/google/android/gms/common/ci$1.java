package com.google.android.gms.common;

final class ci$1 extends bg {

    ci$1(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
