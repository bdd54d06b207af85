package com.google.android.gms.common;

final class cb$2 extends bg {
        cb$2(byte[] bytes) {
            super(bytes);
        }

        @Override
        protected byte[] b() {
            return e.a("");
        }
    }
