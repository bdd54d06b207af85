/*
 * Holds the ID of one menu resource, which MenuInflater.inflate uses to build a menu.
 */
package com.elsavik.garvavex;

public final class R$menu {
	public static final int main = 2131623936;
}
