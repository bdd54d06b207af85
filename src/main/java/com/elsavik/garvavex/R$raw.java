/*
 * Holds raw resource IDs, which Resources.openRawResource opens as byte streams.
 */
package com.elsavik.garvavex;

public final class R$raw {
	public static final int logo_2code = 2131034112;
	public static final int seltadex_sdk_dict = 2131034113;
}
