package com.google.android.gms.common;

final class bj {

    static final e[] a = {new bj$1(e.a("")), new bj$2(e.a(""))};

}
