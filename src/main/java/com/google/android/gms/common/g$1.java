package com.google.android.gms.common;

final class g$1 extends bg {
     g$1(final byte[] arr) {
        super(arr);
    }
    
    @Override
    protected byte[] b() {
        return e.a("");
    }
}
