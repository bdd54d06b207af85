package com.google.android.gms.common;

final class n {
    static final e[] a;

    n() {
    }

    static {
        e[] entries = new e[2];
        entries[0] = new n$1(e.a(""));
        entries[1] = new n$2(e.a(""));
        a = entries;
    }
}
