/*
 * Lets page JavaScript call into Java through a WebView bridge, where each final annotated method
 * passes its string to an overridable hook that does nothing by default.
 */
package com.altalia.android.html;

import android.webkit.JavascriptInterface;

public abstract class AbstractJavaScript {
    /**
     * Only methods with this annotation are callable from page script on Android 4.2 and later, so
     * the overridable hooks stay hidden from the page.
     */
    @JavascriptInterface
    public final void quitMsg(String msg) {
        quit(msg);
    }

    /**
     * Empty so subclasses override only the hooks they need.
     */
    public void quit(String msg) {

    }

    @JavascriptInterface
    public final void finishMsg(String msg) {
        finish(msg);
    }


    public void finish(String msg) {

    }

    @JavascriptInterface
    public final void callbackMsg(String msg) {
        callback(msg);
    }

    public void callback(String msg) {

    }


}
