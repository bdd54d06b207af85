package com.google.android.gms.common;

final class ci$2 extends bg {

    ci$2(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
