package com.google.android.gms.common;

final class g$2 extends bg {
     g$2(final byte[] arr) {
        super(arr);
    }
    
    @Override
    protected byte[] b() {
        return e.a("");
    }
}
