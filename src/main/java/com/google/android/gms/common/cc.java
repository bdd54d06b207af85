package com.google.android.gms.common;

final class cc {
    static final e[] a = {
            new cc$1(e.a("")),
            new cc$2(e.a(""))
    };
}
