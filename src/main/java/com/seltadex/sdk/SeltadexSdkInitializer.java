/*
 * Initializes the SDK environment and Android logging from the given context, then passes the host
 * app's package name to b.a.
 */
package com.seltadex.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanvilio.chinapay.b.b;
import com.seltadex.sdk.env.SeltadexSdkEnv;
import com.seltadex.sdk.ext.logging.SeltadexSdkAndroidLogHandler;
import com.seltadex.sdk.utils.SeltadexSdkAndroidUtil;

/**
 * 【描述】
 * 
 * <pre>
 * 系统初始化设定。
 * </pre>
 *
 */
public class SeltadexSdkInitializer {

    public static void init(Context context) {
        SeltadexSdkEnv.init(context);
        SeltadexSdkAndroidLogHandler.init(true);
        try {
            b.a(SeltadexSdkAndroidUtil.getPackageName(context));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package-name lookup throws, the SDK's own package name is passed instead.
            b.a("com.seltadex.sdk");
        }
    }

}
