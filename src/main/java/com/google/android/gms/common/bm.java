package com.google.android.gms.common;

final class bm {

    static final e[] a = {new bm$1(e.a(""))};

}
