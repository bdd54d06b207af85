package com.google.android.gms.common;

final class cb$1 extends bg {
        cb$1(byte[] bytes) {
            super(bytes);
        }

        @Override
        protected byte[] b() {
            return e.a("");
        }
    }
