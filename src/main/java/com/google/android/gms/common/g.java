package com.google.android.gms.common;

final class g {
	static final e[] a = {new g$1(e.a("")), new g$2(e.a(""))};
}
